// Stand-in for the host: Bukkit 1.8.8 API, only what the plugin calls.
package org.bukkit.event;

/** Holds the cancelled flag for the events that implement Cancellable. */
public abstract class Event {

    /**
     * Every event carries this flag here, but in Bukkit only events that implement Cancellable do.
     */
    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }

    public String getEventName() {
        return getClass().getSimpleName();
    }
}
