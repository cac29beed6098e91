// Stand-in for the host: Bukkit 1.8.8 API, only what the plugin calls.
package org.bukkit.event.entity;

import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class FoodLevelChangeEvent extends Event implements Cancellable {

    private int level;

    public FoodLevelChangeEvent(int level) {
        this.level = level;
    }

    public int getFoodLevel() {
        return level;
    }

    public void setFoodLevel(int level) {
        // Stores any value; Bukkit clamps to 0 through 20.
        this.level = level;
    }
}
