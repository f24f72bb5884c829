// Stand-in for the host (Minecraft 1.20.1 / Forge 47 / Brigadier): not the real class, only what the mod needs.
package net.minecraft.world.entity;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.entity.projectile.LargeFireball;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistries;

public class EntityType<T extends Entity> {
    public interface EntityFactory<T extends Entity> { T m_20721_(EntityType<T> type, Level level); }

    private final EntityFactory<T> factory;
    public final MobCategory category;
    public final String id;
    public final float width, height;
    public final int trackingRange;
    public final boolean fireImmune;

    public EntityType(EntityFactory<T> factory, MobCategory category, String id, float width, float height, int trackingRange, boolean fireImmune) {
        this.factory = factory; this.category = category; this.id = id; this.width = width; this.height = height; this.trackingRange = trackingRange; this.fireImmune = fireImmune;
    }

    // Vanilla types the mod names only by field: a plain monster with zombie attributes (spawner
    // mobs) or a plain animal without attack damage (the types ModEventHandler gives attack damage).
    // The id is "minecraft:" + the field name.
    private static <E extends Mob> EntityType<E> vanilla(String fieldName, EntityFactory<E> make, MobCategory c, AttributeSupplier.Builder attrs) {
        // Every named vanilla type gets the same 0.6 by 1.9 size and tracking range 8 here, while
        // in Minecraft sizes differ between types.
        EntityType<E> t = new EntityType<>(make, c, "minecraft:" + fieldName, 0.6f, 1.9f, 8, false);
        DefaultAttributes.put(t, attrs.m_22265_());
        return t;
    }
    private static EntityType<Mob> monster(String fieldName) { return vanilla(fieldName, (t, l) -> new Mob(t, l) {}, MobCategory.MONSTER, Zombie.m_34328_()); }
    private static EntityType<Animal> animal(String fieldName) { return vanilla(fieldName, (t, l) -> new Animal(t, l) {}, MobCategory.CREATURE, new AttributeSupplier.Builder().m_22268_(Attributes.f_22276_, 10).m_22268_(Attributes.f_22279_, 0.25)); }
    public static final EntityType<Mob> f_20455_ = monster("f_20455_"), f_20458_ = monster("f_20458_"),
        f_20479_ = monster("f_20479_"), f_20481_ = monster("f_20481_"), f_20493_ = monster("f_20493_"),
        f_20495_ = monster("f_20495_"), f_20497_ = monster("f_20497_"), f_20501_ = monster("f_20501_"),
        f_20513_ = monster("f_20513_"), f_20523_ = monster("f_20523_"), f_20524_ = monster("f_20524_"),
        f_20526_ = monster("f_20526_"), f_20551_ = monster("f_20551_"), f_20554_ = monster("f_20554_"),
        f_20558_ = monster("f_20558_"), f_20562_ = monster("f_20562_"), f_20563_ = monster("f_20563_"),
        f_20568_ = monster("f_20568_");
    public static final EntityType<Animal> f_147035_ = animal("f_147035_"), f_20452_ = animal("f_20452_"),
        f_20457_ = animal("f_20457_"), f_20466_ = animal("f_20466_"), f_20490_ = animal("f_20490_"),
        f_20503_ = animal("f_20503_"), f_20504_ = animal("f_20504_"), f_20508_ = animal("f_20508_"),
        f_20510_ = animal("f_20510_"), f_20517_ = animal("f_20517_"), f_20520_ = animal("f_20520_"),
        f_20553_ = animal("f_20553_"), f_20555_ = animal("f_20555_"), f_20557_ = animal("f_20557_"),
        f_20560_ = animal("f_20560_"), f_217012_ = animal("f_217012_"), f_243976_ = animal("f_243976_"),
        f_271264_ = animal("f_271264_");
    // Host types the mod does not name: the skeletons' arrow and the summoned fireball.
    public static final EntityType<Arrow> ARROW = new EntityType<>(Arrow::new, MobCategory.MISC, "minecraft:arrow", 0.5f, 0.5f, 4, false);
    public static final EntityType<LargeFireball> FIREBALL = new EntityType<>(LargeFireball::new, MobCategory.MISC, "minecraft:fireball", 1f, 1f, 4, false);

    public T m_20615_(Level level) { return factory.m_20721_(this, level); }
    // getKey: the registry name, else the id given when built.
    public static ResourceLocation m_20613_(EntityType<?> type) { ResourceLocation k = ForgeRegistries.ENTITY_TYPES.getKey(type); return k != null ? k : new ResourceLocation(type.id); }
    public String toString() { return id; }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6f, height = 1.8f;
        private int range = 5;
        private boolean fireImmune;
        private Builder(EntityFactory<T> f, MobCategory c) { factory = f; category = c; }
        public static <T extends Entity> Builder<T> m_20704_(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory, category); }
        public Builder<T> m_20699_(float w, float h) { width = w; height = h; return this; }
        public Builder<T> m_20702_(int chunks) { range = chunks; return this; }
        /**
         * The update interval is ignored in this stub, unlike Minecraft, which stores it on the
         * built type.
         */
        public Builder<T> m_20717_(int interval) { return this; }
        public Builder<T> m_20719_() { fireImmune = true; return this; }
        public EntityType<T> m_20712_(String id) { return new EntityType<>(factory, category, id, width, height, range, fireImmune); }
    }
}
