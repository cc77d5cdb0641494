// Stand-in of Forge, not Forge: a plain replacement that lets buddymod build and run here.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

/** A line the player is about to send; cancelled, it is not sent. */
public class ClientChatEvent extends Event {
    private final String message;

    public ClientChatEvent(String message) { this.message = message; }

    public String getMessage() { return message; }

    @Override
    public boolean isCancelable() { return true; }
}
