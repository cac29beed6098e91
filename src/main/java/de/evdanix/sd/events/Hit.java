/*
 * Runs perk counters for hits between two players; every counter change is saved to the user file
 * straight away. If the damager's perk is ML, each hit raises the damager's ml counter one stage,
 * from 0 to 6. Each stage grants a 200-tick potion effect. Otherwise the victim's nt or sleep perk
 * cycles a counter through 0 to 5 and back to 0. On the first and fourth hit of each six-hit
 * cycle, the attacker is knocked back or has Utils.sleep applied. A second handler cancels or
 * allows all damage from the pvp config value.
 */
package de.evdanix.sd.events;

import de.evdanix.sd.utils.Config;
import de.evdanix.sd.utils.Utils;

import java.io.IOException;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class Hit implements Listener{
	
	@SuppressWarnings("deprecation")
	@EventHandler 
		public void on(EntityDamageByEntityEvent e) {
			// Only player-on-player hits count, so mob or projectile damage never moves any
			// counter.
			if(e.getEntity() instanceof Player && e.getDamager() instanceof Player) {
				Player damager = (Player) e.getDamager();
				Player victim = (Player) e.getEntity();
				// The victim's perk is checked only when the damager's perk is not ML, so an ML
				// attacker never triggers the victim's nt or sleep reaction.
				if(Config.user.getString(damager.getName() + ".perk").equalsIgnoreCase("ML")) {
					// Stage trace: 0 gives Speed amplifier 1 and stores 1. Then 1 to 2 gives
					// Strength 1, 2 to 3 gives Speed 2, 3 to 4 gives Strength 2, 4 to 5 gives
					// Speed 3, and 5 to 6 gives Strength 3. At 6 or any value above, no branch
					// matches and hits add nothing more.
					if(!(Config.user.getInt(damager.getName() + ".ml") == 0)) {
						if(Config.user.getInt(damager.getName() + ".ml") == 1) {
						Config.user.set(damager.getName() + ".ml", 2);
						damager.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 200, 1));
						damager.sendMessage("§cYour Power is growing!");
						try {
							Config.user.save(Config.getFile());
						} catch (IOException e1) {
							e1.printStackTrace();
						}
					} else 
						if(Config.user.getInt(damager.getName() + ".ml") == 2) {
							Config.user.set(damager.getName() + ".ml", 3);
							damager.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 200, 2));
							try {
								Config.user.save(Config.getFile());
							} catch (IOException e1) {
								e1.printStackTrace();
							}
						} else
								if(Config.user.getInt(damager.getName() + ".ml") == 3) {
									Config.user.set(damager.getName() + ".ml", 4);
									damager.sendMessage("§cStage 4 of 6!");
									damager.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 200, 2));
									try {
										Config.user.save(Config.getFile());
									} catch (IOException e1) {
										e1.printStackTrace();
									}
								} else 
										if(Config.user.getInt(damager.getName() + ".ml") == 4) {		
											Config.user.set(damager.getName() + ".ml", 5);
											damager.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 200, 3));
											try {
												Config.user.save(Config.getFile());
											} catch (IOException e1) {
												e1.printStackTrace();
											}
										} else 
												if(Config.user.getInt(damager.getName() + ".ml") == 5) {		
													Config.user.set(damager.getName() + ".ml", 6);
													damager.sendMessage("§cYour Full Power is ready!");
													damager.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 200, 3));
													try {
														Config.user.save(Config.getFile());
													} catch (IOException e1) {
														e1.printStackTrace();
													}
												}
					} else {
					// Counter 0, including a missing key, which Bukkit reads as 0, starts the
					// ladder at stage 1.
					Config.user.set(damager.getName() + ".ml", 1);
					damager.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 200, 1));
					try {
						Config.user.save(Config.getFile());
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
			} else
			if(Config.user.getString(victim.getName() + ".perk").equalsIgnoreCase("nt")) {
				if(!(Config.user.getInt(victim.getName() + ".nt") == 0)) {
					if(!(Config.user.getInt(victim.getName() + ".nt") == 1)) {
						if(!(Config.user.getInt(victim.getName() + ".nt") == 2)) {
							if(!(Config.user.getInt(victim.getName() + ".nt") == 3)) {
								if(!(Config.user.getInt(victim.getName() + ".nt") == 4)) {
									if(Config.user.getInt(victim.getName() + ".nt") == 5) {
										Config.user.set(victim.getName() + ".nt", 0);
										try {
											Config.user.save(Config.getFile());
										} catch (IOException e1) {
											e1.printStackTrace();
										}
									}
								} else {
									Config.user.set(victim.getName() + ".nt", 5);
									try {
										Config.user.save(Config.getFile());
									} catch (IOException e1) {
										e1.printStackTrace();
									}

								}
							} else {
								// Knockback at counter 3 equals the one at counter 0. The
								// damager's facing vector is reversed and scaled by 3.3, with Y
								// forced to 0.7. A damager facing (1,0,0) is flung to
								// (-3.3,0.7,0), backward and up.
								Vector v = 	damager.getLocation().getDirection().multiply(-3.3).setY(0.7);
								damager.setVelocity(v);
								Config.user.set(victim.getName() + ".nt", 4);
								try {
									Config.user.save(Config.getFile());
								} catch (IOException e1) {
									e1.printStackTrace();
								}

							}
					}else {
						Config.user.set(victim.getName() + ".nt", 3);
						try {
							Config.user.save(Config.getFile());
						} catch (IOException e1) {
							e1.printStackTrace();
						}

					}
					} else {
						Config.user.set(victim.getName() + ".nt", 2);
						try {
							Config.user.save(Config.getFile());
						} catch (IOException e1) {
							e1.printStackTrace();
						}

					}
				} else {
					// First hit of the nt cycle, or a missing counter read as 0: knock the damager
					// back and store 1.
					Vector v = 	damager.getLocation().getDirection().multiply(-3.3).setY(0.7);
					damager.setVelocity(v);
					Config.user.set(victim.getName() + ".nt", 1);
					try {
						Config.user.save(Config.getFile());
					} catch (IOException e1) {
						e1.printStackTrace();
					}
				}
			} else {
				// The sleep perk uses the same six-step cycle as nt, but calls Utils.sleep on the
				// damager instead of knocking them back.
				if(Config.user.getString(victim.getName() + ".perk").equalsIgnoreCase("sleep")) {
					if(!(Config.user.getInt(victim.getName() + ".sleep") == 0)) {
						if(!(Config.user.getInt(victim.getName() + ".sleep") == 1)) {
							if(!(Config.user.getInt(victim.getName() + ".sleep") == 2)) {
								if(!(Config.user.getInt(victim.getName() + ".sleep") == 3)) {
									if(!(Config.user.getInt(victim.getName() + ".sleep") == 4)) {
										if(Config.user.getInt(victim.getName() + ".sleep") == 5) {
											Config.user.set(victim.getName() + ".sleep", 0);
											try {
												Config.user.save(Config.getFile());
											} catch (IOException e1) {
												e1.printStackTrace();
											}
										}
									}else {
										Config.user.set(victim.getName() + ".sleep", 5);
										try {
											Config.user.save(Config.getFile());
										} catch (IOException e1) {
											e1.printStackTrace();
										}
									}
								} else {
									// Counter 3 is the second trigger point in the cycle. After it
									// the counter moves to 4, so the next two hits pass quietly
									// before the wrap to 0.
									Utils.sleep(damager);
									Config.user.set(victim.getName() + ".sleep", 4);
									try {
										Config.user.save(Config.getFile());
									} catch (IOException e1) {
										e1.printStackTrace();
									}

								}
							}else {
								Config.user.set(victim.getName() + ".sleep", 3);
								try {
									Config.user.save(Config.getFile());
								} catch (IOException e1) {
									e1.printStackTrace();
								}

							}
						} else {
							Config.user.set(victim.getName() + ".sleep", 2);
							try {
								Config.user.save(Config.getFile());
							} catch (IOException e1) {
								e1.printStackTrace();
							}

						}
					} else {
						// Counter 0, or a missing key, fires Utils.sleep on the first hit and
						// stores 1.
						Utils.sleep(damager);
						Config.user.set(victim.getName() + ".sleep", 1);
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
		/**
		 * Runs for every damage event, not just player hits, and both cancels and uncancels; NoStart
		 * is registered after this, so its lobby cancel stands.
		 */
		@EventHandler 
		public void onDamage(EntityDamageEvent e) {
				// A missing pvp key reads as false, so damage is cancelled unless pvp is set to
				// true.
				if(Config.config.getBoolean("pvp") == false) {
					e.setCancelled(true);
			} else
				e.setCancelled(false);
				
		}
}
