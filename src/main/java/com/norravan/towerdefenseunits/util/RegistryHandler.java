/*
 * Declares the mod's items through a Forge DeferredRegister in the towerdefenseunits namespace.
 * Each RegistryObject is a handle that holds its UnitItemBase item once Forge runs the
 * registration, and itemInit attaches the register to the mod event bus so that this happens.
 */
package com.norravan.towerdefenseunits.util;

import com.norravan.towerdefenseunits.items.UnitItemBase;

import net.minecraft.world.item.Item;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class RegistryHandler {
	/**
	 * ITEMS is declared before the item fields because static initializers run in textual order;
	 * if it came after them, it would still be null when they call register.
	 */
	public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "towerdefenseunits");

	/**
	 * The first call to this method loads the class, so every ITEMS.register line below runs
	 * before the register is attached to the bus.
	 */
	public static void itemInit() {
		ITEMS.register(FMLJavaModLoadingContext.get().getModEventBus());
	}

	//ITEMS
	public static final RegistryObject<Item> ANGERER = ITEMS.register("angerer", UnitItemBase::new);
	public static final RegistryObject<Item> TURRET = ITEMS.register("turret", UnitItemBase::new);
	public static final RegistryObject<Item> SNIPING_TURRET = ITEMS.register("sniping_turret", UnitItemBase::new);
	public static final RegistryObject<Item> PLAGUING_TURRET = ITEMS.register("plaguing_turret", UnitItemBase::new);
	public static final RegistryObject<Item> CATADYNAMITE = ITEMS.register("catadynamite", UnitItemBase::new);
	public static final RegistryObject<Item> DOOMTOMB = ITEMS.register("doomtomb", UnitItemBase::new);
}
