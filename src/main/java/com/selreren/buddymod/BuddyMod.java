package com.selreren.buddymod;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;

@Mod(BuddyMod.MOD_ID)
public class BuddyMod {

    public static final String MOD_ID = "buddymod";
    public BuddyMod() {
        if (FMLEnvironment.dist == Dist.CLIENT) {
            FriendManager.load();
            ModSettings.load();
            // Key mappings are registered on the mod's own bus, not on the game bus KeyHandler sits on.
            FMLJavaModLoadingContext.get().getModEventBus().addListener(KeyHandler::registerKeys);
        }
    }
}
