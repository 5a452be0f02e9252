package com.norravan.towerdefenseunits;

import com.norravan.towerdefenseunits.config.TowerDefenseConfig;
import com.norravan.towerdefenseunits.init.ModEntityTypes;
import com.norravan.towerdefenseunits.util.RegistryHandler;
import com.norravan.towerdefenseunits.util.TowerDefenseSoundEvents;

import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * The class the game constructs to load the mod. The constructor only queues work on the mod bus:
 * items, entity types and sounds exist once the registry events fire after it returns.
 */
@Mod(TowerDefenseUnitsMod.MOD_ID)
public class TowerDefenseUnitsMod {
    public static final String MOD_ID = "towerdefenseunits";

    /**
     * The creative tab every unit item is put in. Its icon is built only when the tab is drawn,
     * after the items are registered.
     */
    public static final CreativeModeTab TOWERDEFENSEUNITS_GROUP = new CreativeModeTab(MOD_ID) {
        @Override
        public ItemStack m_6976_() {
            return new ItemStack(RegistryHandler.TURRET.get());
        }
    };

    public TowerDefenseUnitsMod() {
        IEventBus modEventBus = FMLJavaModLoadingContext.get().getModEventBus();

        RegistryHandler.itemInit();
        ModEntityTypes.ENTITY_TYPES.register(modEventBus);
        TowerDefenseSoundEvents.SOUND_EVENTS.register(modEventBus);
        // Attributes can only be put once the entity types exist, so this runs after the registry events.
        modEventBus.addListener(ModEntityTypes::onAttribute);

        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, TowerDefenseConfig.SPEC);
    }
}
