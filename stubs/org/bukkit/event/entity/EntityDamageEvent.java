// Stand-in for the host: Bukkit 1.8.8 API, only what the plugin calls.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class EntityDamageEvent extends Event implements Cancellable {

    private final Entity entity;
    private final double damage;

    /**
     * This stub takes no damage cause, unlike Bukkit, and the damage here cannot be changed after
     * construction.
     */
    public EntityDamageEvent(Entity damagee, double damage) {
        entity = damagee;
        this.damage = damage;
    }

    public Entity getEntity() {
        return entity;
    }

    public double getDamage() {
        return damage;
    }
}
