/*
 * Gives players with the tr perk regeneration when a damage event hits them at exactly 3 health.
 * The tr counter climbs 0 to 3, each step giving a shorter but lower-level effect. Stage 1 gives
 * amplifier 4 for 5 ticks, stage 2 gives amplifier 3 for 6, and stage 3 amplifier 2 for 7. After
 * that, each further trigger gives amplifier 1 for 8 ticks without changing the counter.
 */
package de.evdanix.sd.events;

import de.evdanix.sd.utils.Config;

import java.io.IOException;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Life implements Listener {
	
	@EventHandler
	public void on(EntityDamageEvent e) {
		if(e.getEntity() instanceof Player) {
			Player p = (Player) e.getEntity();
			if(Config.user.getString(p.getName() + ".perk").equalsIgnoreCase("tr")) {
				// The event fires before this hit's damage is applied, so this is health before
				// the hit, and only an exact 3.0 matches.
				if(p.getHealth() == 3) {
					if(!(Config.user.getInt(p.getName() + ".tr") == 0)) {
						if(Config.user.getInt(p.getName() + ".tr") == 1) {
							Config.user.set(p.getName() + ".tr", 2);
							p.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION,6,3));
							try {
								Config.user.save(Config.getFile());
							} catch (IOException e1) {
								e1.printStackTrace();
							}
						} else 
							if(Config.user.getInt(p.getName() + ".tr") == 2) {
								Config.user.set(p.getName() + ".tr", 3);
								p.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION,7,2));
								try {
									Config.user.save(Config.getFile());
								} catch (IOException e1) {
									e1.printStackTrace();
								}
							} else 
								if(Config.user.getInt(p.getName() + ".tr") == 3) {
									// Counter 3 is the final stage: the effect repeats but nothing
									// is stored, so no save is needed.
									p.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION,8,1));
								}
			} else {
					Config.user.set(p.getName() + ".tr", 1);
					p.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION,5,4));
					try {
						Config.user.save(Config.getFile());
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
			}
		}
	}
}
}
