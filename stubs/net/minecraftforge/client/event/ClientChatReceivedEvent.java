// Stand-in of Forge, not Forge: a plain replacement that lets buddymod build and run here.
package net.minecraftforge.client.event;

import net.minecraft.network.chat.Component;
import net.minecraftforge.eventbus.api.Event;

/** A message about to show in chat; cancelled, it does not show. */
public class ClientChatReceivedEvent extends Event {
    private final Component message;

    public ClientChatReceivedEvent(Component message) { this.message = message; }

    public Component getMessage() { return message; }

    @Override
    public boolean isCancelable() { return true; }

    public static class Player extends ClientChatReceivedEvent {
        public Player(Component message) { super(message); }
    }

    public static class System extends ClientChatReceivedEvent {
        public System(Component message) { super(message); }
    }
}
