package com.selreren.buddymod;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.loading.FMLEnvironment;

@Mod(BuddyMod.MOD_ID)
public class BuddyMod {

    public static final String MOD_ID = "buddymod";
    public BuddyMod() {
        if (FMLEnvironment.dist == Dist.CLIENT) {
            FriendManager.load();
            ModSettings.load();
        }
    }
}
