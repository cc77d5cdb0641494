// Stand-in of Forge, not Forge: a plain replacement that lets buddymod build and run here.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class ClientPlayerNetworkEvent extends Event {
    /** The player leaves the world. */
    public static class LoggingOut extends ClientPlayerNetworkEvent {
    }
}
