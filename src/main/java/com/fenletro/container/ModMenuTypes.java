/*
 * Registers the backpack menu type under the blood_hardcore_survival namespace through a deferred
 * register. IForgeMenuType.create gives the client a factory that also receives the opening
 * buffer, which clientConstructor reads, so the server must write the equipped boolean first when
 * opening it.
 */
package com.fenletro.container;

import net.minecraft.world.inventory.MenuType;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModMenuTypes {
    public static final DeferredRegister<MenuType<?>> MENUS =
        DeferredRegister.create(ForgeRegistries.MENU_TYPES, "blood_hardcore_survival");

    public static final RegistryObject<MenuType<BackpackMenu>> BACKPACK =
        MENUS.register("backpack", () ->
            IForgeMenuType.create(BackpackMenu::clientConstructor)
        );
}
