// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;
import net.minecraft.network.chat.Component;
import net.minecraft.stats.Stat;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    // What the player was told (action bar lines start with "[actionbar] ") and what was dropped.
    public final List<String> messages = new ArrayList<>();
    public final List<ItemStack> dropped = new ArrayList<>();
    public boolean creative, spectator;
    public int shieldCooldown;
    private int containerCounter;
    // containerMenu: the open menu, null when none
    public AbstractContainerMenu f_36096_;

    public Player(Level level) { super(null, level); }

    public Inventory m_150109_() { return inventory; }
    public Abilities m_150110_() { return abilities; }
    // isCreative / isSpectator
    public boolean m_7500_() { return creative; }
    public boolean m_5833_() { return spectator; }
    /**
     * Eye height is fixed at 1.62 here, while the host's eye height changes with pose and is lower
     * when crouching or swimming.
     */
    @Override public double getEyeY() { return m_20186_() + 1.62; }

    @Override
    public void m_8119_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        if (shieldCooldown > 0) shieldCooldown--;
        super.m_8119_();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }

    // Creative and spectator players take only kill damage.
    @Override
    public boolean m_6469_(DamageSource source, float amount) {
        // The host lets through every damage type that bypasses invulnerability, such as falling
        // out of the world, not only kill damage.
        return (!creative && !spectator || source.m_276093_(DamageTypes.GENERIC_KILL)) && super.m_6469_(source, amount);
    }

    @Override
    public ItemStack m_6844_(EquipmentSlot slot) {
        return slot == EquipmentSlot.MAINHAND ? inventory.getSelected() : inventory.m_8020_(Inventory.slotOf(slot));
    }
    @Override
    public void m_8061_(EquipmentSlot slot, ItemStack stack) {
        inventory.m_6836_(slot == EquipmentSlot.MAINHAND ? inventory.selected : Inventory.slotOf(slot), stack);
    }

    // addItem / drop
    public boolean m_36356_(ItemStack stack) { return inventory.m_36054_(stack); }
    /**
     * The host spawns an item entity in the world and returns it, but this stub only records a
     * non-empty stack in dropped and returns null.
     */
    public ItemEntity m_36176_(ItemStack stack, boolean traceItem) { if (!stack.m_41619_()) dropped.add(stack); return null; }
    // disableShield: stops blocking for 5 seconds
    public void m_36384_(boolean sprinting) { shieldCooldown = 100; stopUsingItem(); }
    @Override public void m_6672_(net.minecraft.world.InteractionHand hand) { if (shieldCooldown == 0 || !isShield(m_21120_(hand))) super.m_6672_(hand); }
    public void m_36246_(Stat<?> stat) {}

    // openMenu / closeContainer
    public OptionalInt m_5893_(MenuProvider provider) {
        if (provider == null) return OptionalInt.empty();
        if (f_36096_ != null) closeContainer();
        AbstractContainerMenu menu = provider.m_7208_(++containerCounter, inventory, this);
        if (menu == null) return OptionalInt.empty();
        f_36096_ = menu;
        return OptionalInt.of(containerCounter);
    }
    public void closeContainer() { if (f_36096_ != null) f_36096_.m_6877_(this); f_36096_ = null; }

    // displayClientMessage / sendSystemMessage
    public void m_5661_(Component message, boolean actionBar) { tell((actionBar ? "[actionbar] " : "") + message.getString()); }
    protected void tell(String text) { messages.add(text); }
}
