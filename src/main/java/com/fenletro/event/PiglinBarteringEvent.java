package com.fenletro.event;

import com.fenletro.ModItems;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.EmptyLootItem;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.functions.SetItemCountFunction;
import net.minecraft.world.level.storage.loot.providers.number.ConstantValue;
import net.minecraftforge.event.LootTableLoadEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * ピグリンの金インゴット交換テーブルにコランダム(Corundum)を追加
 */
@Mod.EventBusSubscriber(modid = "blood_hardcore_survival")
public class PiglinBarteringEvent {

    private static final ResourceLocation PIGLIN_BARTERING =
            new ResourceLocation("minecraft", "gameplay/piglin_bartering");

    @SubscribeEvent
    public static void onLootTableLoad(LootTableLoadEvent event) {
        // This event fires for every loot table load. Only the bartering table is changed, and any
        // other name returns at once.
        if (!PIGLIN_BARTERING.equals(event.getName())) return;

        // 新しいプールを追加し、Corundum 1個を重み付きで登録
        LootPool.Builder pool =
                LootPool.m_79043_()
                        .m_165133_(ConstantValue.m_165692_(1.0F))
                        .m_79076_(LootItem.m_79579_(ModItems.CORUNDUM.get())
                                .m_79707_(5)
                                .m_79078_(SetItemCountFunction.m_165412_(ConstantValue.m_165692_(1.0F))))
                        // Nothing on a weight of 459, the vanilla bartering pool's total, so corundum
                        // comes with 5 in 464 barters.
                        .m_79076_(EmptyLootItem.m_79533_().m_79707_(459));

        // The entry goes in its own new pool, so its weight of 5 competes only with the empty entry
        // beside it and not with the existing bartering entries.
        event.getTable().addPool(pool.m_79082_());
    }
}
