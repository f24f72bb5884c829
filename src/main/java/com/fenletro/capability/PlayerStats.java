/*
 * Holds one player's survival state: body temperature, thirst, infection and bleeding with their
 * timers, a coal-mining count and timer, a double-jump flag and an equipped backpack stack. It
 * also turns that state into a CompoundTag and back. The temperature, thirst and infection-level
 * setters clamp into fixed ranges, while the timer and count setters store any value. Each tick
 * method moves its timer one step per call. save and load use the same key names, and copyFrom
 * takes every field from another instance, as PlayerStatsCapability does when a player is cloned.
 */
package com.fenletro.capability;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.ItemStack;

public class PlayerStats {
    private float temperature = 36.5f; // Ideal vücut ısısı
    private float thirst = 20.0f; // 0-20 arası, 20 tam su
    private int infectionLevel = 0; // 0=sağlıklı, 1=soğuk algınlığı, 2=grip
    private boolean bleeding = false;
    /**
     * Counts down in tickBleedingTimer, and the bleeding flag is cleared on the step that brings
     * it to 0.
     */
    private int bleedingTimer = 0; 
    private int infectionTimer = 0; // Enfeksiyon geçiş sayacı
    private int coalMineCount = 0; // Kaç tane maden kırıldığını sayar
    private int coalMinerTimer = -1; // Kömür madencisi olunduktan sonraki süre (-1 = kapalı)
    
    // Kuşanılmış sırt çantası (ayrı slot için)
    private ItemStack equippedBackpack = ItemStack.f_41583_;

    // Çift zıplama
    private boolean hasDoubleJump = false;

    public float getTemperature() { return temperature; }
    /**
     * Clamps into 30..42, so addTemperature(8) at 36.5 stores 42, not 44.5.
     */
    public void setTemperature(float temp) { this.temperature = Math.max(30f, Math.min(42f, temp)); }
    public void addTemperature(float delta) { setTemperature(this.temperature + delta); }

    public float getThirst() { return thirst; }
    /**
     * Clamps into 0..20, so addThirst(3) at 19 stores 20 and addThirst(-25) at 20 stores 0.
     */
    public void setThirst(float thirst) { this.thirst = Math.max(0f, Math.min(20f, thirst)); }
    public void addThirst(float delta) { setThirst(this.thirst + delta); }

    public int getInfectionLevel() { return infectionLevel; }
    /**
     * Clamps into 0..2, so a request for level 3 stores 2.
     */
    public void setInfectionLevel(int level) { this.infectionLevel = Math.max(0, Math.min(2, level)); }

    public int getInfectionTimer() { return infectionTimer; }
    public void setInfectionTimer(int timer) { this.infectionTimer = timer; }
    /**
     * Stops at 0 and never goes negative.
     */
    public void tickInfectionTimer() { if (infectionTimer > 0) infectionTimer--; }

    public boolean isBleeding() { return bleeding; }
    public void setBleeding(boolean bleeding) { this.bleeding = bleeding; }

    public int getBleedingTimer() { return bleedingTimer; }
    public void setBleedingTimer(int timer) { this.bleedingTimer = timer; }
    /**
     * Bleeding ends only on the step from 1 to 0, so if bleeding is set while the timer is already
     * 0, ticking leaves it on.
     */
    public void tickBleedingTimer() { 
        if (bleedingTimer > 0) {
            bleedingTimer--;
            if (bleedingTimer <= 0) bleeding = false;
        }
    }

    public int getCoalMineCount() { return coalMineCount; }
    public void setCoalMineCount(int count) { this.coalMineCount = count; }
    public void addCoalMineCount(int val) { this.coalMineCount += val; }

    public int getCoalMinerTimer() { return coalMinerTimer; }
    public void setCoalMinerTimer(int timer) { this.coalMinerTimer = timer; }
    /**
     * Counts up rather than down, with -1 meaning off, so after setCoalMinerTimer(0) successive
     * ticks give 1, 2, 3 and so on.
     */
    public void tickCoalMinerTimer() { if (coalMinerTimer >= 0) coalMinerTimer++; }

    public boolean hasDoubleJump() { return hasDoubleJump; }
    public void setDoubleJump(boolean state) { this.hasDoubleJump = state; }

    public ItemStack getEquippedBackpack() { return equippedBackpack; }
    /**
     * A null stack is replaced with ItemStack.f_41583_, so the field is never null for save and
     * copyFrom.
     */
    public void setEquippedBackpack(ItemStack stack) { this.equippedBackpack = (stack != null) ? stack : ItemStack.f_41583_; }

    public CompoundTag save() {
        CompoundTag nbt = new CompoundTag();
        nbt.m_128350_("temperature", temperature);
        nbt.m_128350_("thirst", thirst);
        nbt.m_128405_("infectionLevel", infectionLevel);
        nbt.m_128379_("bleeding", bleeding);
        nbt.m_128405_("bleedingTimer", bleedingTimer);
        nbt.m_128405_("infectionTimer", infectionTimer);
        nbt.m_128405_("coalMineCount", coalMineCount);
        nbt.m_128405_("coalMinerTimer", coalMinerTimer);
        nbt.m_128379_("hasDoubleJump", hasDoubleJump);
        // The backpack entry is written only when m_41619_ is false, and load then falls back to
        // ItemStack.f_41583_ because the key is absent.
        if (!equippedBackpack.m_41619_()) {
            nbt.m_128365_("equippedBackpack", equippedBackpack.m_41739_(new CompoundTag()));
        }
        return nbt;
    }

    public void load(CompoundTag nbt) {
        // load assigns the stored values directly, without the setter clamps.
        temperature = nbt.m_128457_("temperature");
        thirst = nbt.m_128457_("thirst");
        infectionLevel = nbt.m_128451_("infectionLevel");
        bleeding = nbt.m_128471_("bleeding");
        bleedingTimer = nbt.m_128451_("bleedingTimer");
        infectionTimer = nbt.m_128451_("infectionTimer");
        coalMineCount = nbt.m_128451_("coalMineCount");
        // A tag without a coalMinerTimer entry leaves the timer at -1, which means off, rather
        // than at a running value.
        coalMinerTimer = nbt.m_128441_("coalMinerTimer") ? nbt.m_128451_("coalMinerTimer") : -1;
        equippedBackpack = nbt.m_128441_("equippedBackpack") ? ItemStack.m_41712_(nbt.m_128469_("equippedBackpack")) : ItemStack.f_41583_;
        hasDoubleJump = nbt.m_128471_("hasDoubleJump");
    }

    public void copyFrom(PlayerStats other) {
        this.temperature = other.temperature;
        this.thirst = other.thirst;
        this.infectionLevel = other.infectionLevel;
        this.bleeding = other.bleeding;
        this.bleedingTimer = other.bleedingTimer;
        this.infectionTimer = other.infectionTimer;
        this.coalMineCount = other.coalMineCount;
        this.coalMinerTimer = other.coalMinerTimer;
        // The backpack is taken through m_41777_ rather than as the other instance's own
        // reference.
        this.equippedBackpack = other.equippedBackpack.m_41777_();
        this.hasDoubleJump = other.hasDoubleJump;
    }
}
