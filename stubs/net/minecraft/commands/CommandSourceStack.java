// Stand-in of the game, not the game: a plain replacement that lets buddymod build and run here.
package net.minecraft.commands;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.network.chat.Component;

/** Who runs a command on the integrated server; its answers go to the local player's chat. */
public class CommandSourceStack {
    private final Consumer<Component> chat;

    public CommandSourceStack(Consumer<Component> chat) { this.chat = chat; }

    public void m_288197_(Supplier<Component> message, boolean broadcastToOps) { chat.accept(message.get()); }
}
