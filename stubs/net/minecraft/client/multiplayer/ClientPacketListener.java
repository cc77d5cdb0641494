// Stand-in of the game, not the game: a plain replacement that lets buddymod build and run here.
package net.minecraft.client.multiplayer;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;

import com.mojang.authlib.GameProfile;

/** The connection: the tab list, and where command lines go. */
public class ClientPacketListener {
    private final Map<String, PlayerInfo> tabList = new LinkedHashMap<>();
    private final Consumer<String> commands;

    public ClientPacketListener(Consumer<String> commands) { this.commands = commands; }

    public void m_246623_(String command) { commands.accept(command); }

    public Collection<PlayerInfo> m_105142_() { return tabList.values(); }

    public PlayerInfo m_104938_(String name) { return tabList.get(name); }

    public void add(String name) { tabList.put(name, new PlayerInfo(new GameProfile(name))); }

    public void remove(String name) { tabList.remove(name); }
}
