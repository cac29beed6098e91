// Stand-in for the host: Bukkit 1.8.8 API, only what the plugin calls.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

public class EntityDamageByBlockEvent extends EntityDamageEvent {

    public EntityDamageByBlockEvent(Entity damagee, double damage) {
        super(damagee, damage);
    }
}
