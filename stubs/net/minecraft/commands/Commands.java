// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.List;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.TagParser;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.registries.ForgeRegistries;

// The server's command dispatcher, holding the one vanilla command the mod runs:
// "summon <entity> <x> <y> <z> [nbt]". Every command run through m_230957_ is kept in performed.
public class Commands {
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    public final List<String> performed = new ArrayList<>();

    public Commands() {
        // Coordinates parse as plain doubles here, so relative forms such as ~ are a syntax error,
        // unlike the host's position argument.
        ArgumentType<Double> num = w -> { try { return Double.parseDouble(w); } catch (NumberFormatException e) { throw new CommandSyntaxException("Invalid double '" + w + "'"); } };
        ArgumentType<String> id = w -> w;
        dispatcher.register(m_82127_("summon").requires(s -> s.m_6761_(2)).then(m_82129_("entity", id)
            .then(m_82129_("x", num).then(m_82129_("y", num).then(m_82129_("z", num).executes(c -> summon(c, null))
                .then(m_82129_("nbt", TagParser::parseTag).executes(c -> summon(c, c.getArgument("nbt", CompoundTag.class)))))))));
    }

    private static int summon(CommandContext<CommandSourceStack> c, CompoundTag nbt) throws CommandSyntaxException {
        ResourceLocation loc = new ResourceLocation(c.getArgument("entity", String.class));
        EntityType<?> type = ForgeRegistries.ENTITY_TYPES.getValue(loc);
        if (type == null && loc.toString().equals(EntityType.FIREBALL.id)) type = EntityType.FIREBALL;
        if (type == null) throw new CommandSyntaxException("Unknown entity: " + loc);
        // Unlike the host's summon, a mob summoned without nbt gets no spawn setup, and no check
        // rejects a position outside the world.
        Entity e = type.m_20615_(c.getSource().m_81372_());
        if (nbt != null) e.load(nbt);
        e.setPos(c.getArgument("x", Double.class), c.getArgument("y", Double.class), c.getArgument("z", Double.class));
        c.getSource().m_81372_().m_7967_(e);
        // The host's success message shows the entity's name, not its id.
        c.getSource().m_288197_(() -> Component.m_237113_("Summoned new " + loc), true);
        return 1;
    }

    public static LiteralArgumentBuilder<CommandSourceStack> m_82127_(String name) { return LiteralArgumentBuilder.literal(name); }
    public static <T> RequiredArgumentBuilder<CommandSourceStack, T> m_82129_(String name, ArgumentType<T> type) { return RequiredArgumentBuilder.argument(name, type); }
    public CommandDispatcher<CommandSourceStack> getDispatcher() { return dispatcher; }

    // Runs "/cmd" or "cmd"; a syntax error goes back to the source as a failure and returns 0.
    public int m_230957_(CommandSourceStack source, String command) {
        String c = command.startsWith("/") ? command.substring(1) : command;
        performed.add(c);
        try { return dispatcher.execute(c, source); } catch (CommandSyntaxException e) { source.sendFailure(Component.m_237113_(e.getMessage())); return 0; }
    }
}
