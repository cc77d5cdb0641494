// Stand-in of the game, not the game: a plain replacement that lets buddymod build and run here.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.server.IntegratedServer;

/** The client's state; the host (net.minecraft.client.main.Main) fills it. */
public class Minecraft {
    private static Minecraft instance;

    public final Window window = new Window(960, 540);
    public final Font f_91062_ = new Font();
    public LocalPlayer f_91074_;
    public ClientLevel f_91073_;
    public ClientPacketListener connection;
    public ServerData serverData;
    public IntegratedServer server;
    public Screen screen;

    public Minecraft() { instance = this; }

    public static Minecraft m_91087_() { return instance; }

    public ClientPacketListener m_91403_() { return connection; }

    public boolean m_257720_() { return server != null; }

    public ServerData m_91089_() { return serverData; }

    /**
     * Unlike the game, this never calls the old screen's removed(); it only stores the new screen
     * and initialises it.
     */
    public void m_91152_(Screen screen) {
        this.screen = screen;
        if (screen != null) screen.init(this, window.width, window.height);
    }
}
