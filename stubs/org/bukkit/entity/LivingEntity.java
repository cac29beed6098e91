// Stand-in for the host: Bukkit 1.8.8 API, only what the plugin calls.
package org.bukkit.entity;

import org.bukkit.potion.PotionEffect;

public interface LivingEntity extends Entity {

    boolean addPotionEffect(PotionEffect effect);

    void damage(double amount);

    double getHealth();

    void setHealth(double health);
}
