/*
 * Unlit torch block item that turns the whole held stack into an equal count of Items.f_42000_
 * when the other hand holds Items.f_42409_. It then calls m_41622_ with 1 on that other item.
 * Without it, m_7203_ falls back to StandingAndWallBlockItem, which the constructor sets up with
 * Direction.DOWN.
 */
package com.fenletro.item;

import net.minecraft.core.Direction;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.StandingAndWallBlockItem;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class UnlitTorchItem extends StandingAndWallBlockItem {

    public UnlitTorchItem(Block standingBlock, Block wallBlock, Item.Properties properties) {
        super(standingBlock, wallBlock, properties, Direction.DOWN);
    }

    @Override
    public InteractionResultHolder<ItemStack> m_7203_(Level level, Player player, InteractionHand hand) {
        ItemStack heldStack = player.m_21120_(hand);
        // The f_42409_ item is looked for in whichever hand is not in use, so the pairing works
        // with either hand holding the torch.
        InteractionHand otherHand = hand == InteractionHand.MAIN_HAND ? InteractionHand.OFF_HAND : InteractionHand.MAIN_HAND;
        ItemStack otherStack = player.m_21120_(otherHand);

        if (otherStack.m_150930_(Items.f_42409_)) {
            if (!level.f_46443_) {
                // The count has to be read before m_41774_ empties the stack; read afterwards it
                // would be 0. With 16 held, the held stack drops to 0 and 16 f_42000_ are handed
                // out.
                int count = heldStack.m_41613_();
                heldStack.m_41774_(count);
                ItemStack torchStack = new ItemStack(Items.f_42000_, count);
                // When m_36356_ refuses the new stack, it is dropped with m_36176_ instead.
                if (!player.m_36356_(torchStack)) {
                    player.m_36176_(torchStack, false);
                }
                // The callback passes otherHand to m_21190_, tying the breakage to the hand that
                // held the item.
                otherStack.m_41622_(1, player, breaker -> breaker.m_21190_(otherHand));
            }
            // This sound sits outside the f_46443_ check, so it plays on both sides.
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                SoundEvents.f_11942_, SoundSource.PLAYERS, 1.0f, 1.0f);
            return InteractionResultHolder.m_19092_(heldStack, level.f_46443_);
        }

        return super.m_7203_(level, player, hand);
    }
}
