// Stand-in of Forge, not Forge: a plain replacement that lets buddymod build and run here.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class InputEvent extends Event {
    /** A key was pressed. */
    public static class Key extends InputEvent {
    }
}
