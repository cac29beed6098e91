// Stand-in for the host: Bukkit 1.8.8 API, only what the plugin calls.
package org.bukkit.potion;

public abstract class PotionEffectType {

    public static final PotionEffectType SPEED = new PotionEffectType("SPEED") {};
    public static final PotionEffectType SLOW = new PotionEffectType("SLOW") {};
    public static final PotionEffectType INCREASE_DAMAGE = new PotionEffectType("INCREASE_DAMAGE") {};
    public static final PotionEffectType REGENERATION = new PotionEffectType("REGENERATION") {};
    public static final PotionEffectType BLINDNESS = new PotionEffectType("BLINDNESS") {};

    private final String name;

    /**
     * Takes a name here; Bukkit's constructor takes a numeric id instead.
     */
    protected PotionEffectType(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
