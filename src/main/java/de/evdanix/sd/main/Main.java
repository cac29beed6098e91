package de.evdanix.sd.main;

import com.comphenix.protocol.ProtocolLibrary;
import com.comphenix.protocol.ProtocolManager;

import de.evdanix.sd.cmd.ActivateT;
import de.evdanix.sd.cmd.DevMode;
import de.evdanix.sd.cmd.DontTry;
import de.evdanix.sd.cmd.GlobalMute;
import de.evdanix.sd.cmd.Heaven;
import de.evdanix.sd.cmd.KillerTools;
import de.evdanix.sd.cmd.Sd;
import de.evdanix.sd.cmd.SetTurm;
import de.evdanix.sd.events.Chat;
import de.evdanix.sd.events.Death;
import de.evdanix.sd.events.Hit;
import de.evdanix.sd.events.Join;
import de.evdanix.sd.events.Life;
import de.evdanix.sd.events.Move;
import de.evdanix.sd.events.NoStart;
import de.evdanix.sd.events.Quit;
import de.evdanix.sd.events.Respawn;
import de.evdanix.sd.inv.DontTryInv;
import de.evdanix.sd.inv.HeavenInv;
import de.evdanix.sd.inv.KillerToolInv;
import de.evdanix.sd.inv.Revive;
import de.evdanix.sd.recepts.ReceptLoader;
import de.evdanix.sd.utils.Config;
import de.evdanix.sd.utils.ScoreboardManager;
import de.evdanix.sd.utils.Utils;

import java.io.IOException;
import java.util.Calendar;
import java.util.Date;

import org.bukkit.Bukkit;
import org.bukkit.Difficulty;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	public static Main instance;

	public static ProtocolManager protocolManager;
	/**
	 * Its time is set once at enable, so date checks use the server's start date, not the current
	 * day.
	 */
	public static Calendar calendar = Calendar.getInstance();

	@Override
	public void onEnable() {
		Main.protocolManager = ProtocolLibrary.getProtocolManager();
		Main.instance = this;
		Main.calendar.setTime(new Date());
		// The configs are loaded before anything that reads Config.config or Config.user.
		new Config().init();
		new Config().init2();
		ReceptLoader.load();
		registerListener();
		registerCommands();
		ScoreboardManager.animate();
		// These date checks run only at startup.
		delay();
		delay2();

		if (Utils.started()) {
			// Needs "map.world" to name a loaded world. Otherwise getWorld returns null and
			// enabling fails.
			Bukkit.getWorld(Config.config.getString("map.world")).setAmbientSpawnLimit(300);
			Bukkit.getWorld(Config.config.getString("map.world")).setAnimalSpawnLimit(300);
			Bukkit.getWorld(Config.config.getString("map.world")).setMonsterSpawnLimit(300);
			Bukkit.getWorld(Config.config.getString("map.world")).setTicksPerAnimalSpawns(200);
			Bukkit.getWorld(Config.config.getString("map.world")).setTicksPerMonsterSpawns(200);
			Bukkit.getWorld(Config.config.getString("map.world")).setDifficulty(Difficulty.NORMAL);
		}
	}

	@Override
	public void onDisable() {

	}

	public static Main getInstance() {
		return Main.instance;
	}

	public void delay() {
		// Clears the delay on a start one day or more after it was stamped. For example, a stamp on
		// the 31st clears on a start on the 1st or later.
		if (passed("Delay", 1)) {
			Config.config.set("Delay.delay", false);
			try {
				Config.config.save(Config.getFile2());
			} catch (final IOException e) {
				e.printStackTrace();
			}
		}
	}

	public void delay2() {
		// The reviver comes back online two days after it was turned off. For example, off on
		// the 10th, back on a start on the 12th or later.
		if (passed("Turm", 2)) {
			Config.config.set("Turm.offline", false);
			try {
				Config.config.save(Config.getFile2());
			} catch (final IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Whether the start date is the given days or more after the stamp path.Month/Day, taken as the
	 * last such date up to the start, so across a month's and a year's end.
	 */
	private boolean passed(String path, int days) {
		Calendar stamp = (Calendar) Main.calendar.clone();
		stamp.set(Calendar.MONTH, Config.config.getInt(path + ".Month") - 1);
		stamp.set(Calendar.DAY_OF_MONTH, Config.config.getInt(path + ".Day"));
		if (stamp.after(Main.calendar)) {
			stamp.add(Calendar.YEAR, -1);
		}
		stamp.add(Calendar.DAY_OF_MONTH, days);
		return !Main.calendar.before(stamp);
	}

	public void registerListener() {
		Bukkit.getPluginManager().registerEvents(new Join(), this);
		Bukkit.getPluginManager().registerEvents(new Quit(), this);
		Bukkit.getPluginManager().registerEvents(new Death(), this);
		Bukkit.getPluginManager().registerEvents(new Respawn(), this);
		Bukkit.getPluginManager().registerEvents(new Revive(), this);
		Bukkit.getPluginManager().registerEvents(new HeavenInv(), this);
		Bukkit.getPluginManager().registerEvents(new KillerToolInv(), this);
		Bukkit.getPluginManager().registerEvents(new Move(), this);
		Bukkit.getPluginManager().registerEvents(new DontTryInv(), this);
		Bukkit.getPluginManager().registerEvents(new Hit(), this);
		Bukkit.getPluginManager().registerEvents(new Life(), this);
		Bukkit.getPluginManager().registerEvents(new Chat(), this);
		// After Hit, whose damage handler uncancels with pvp on, so the lobby stays protected.
		Bukkit.getPluginManager().registerEvents(new NoStart(), this);

	}

	public void registerCommands() {
		// Each command must be declared in plugin.yml. Otherwise getCommand returns null.
		getCommand("sd").setExecutor(new Sd());
		getCommand("actt").setExecutor(new ActivateT());
		getCommand("sttower").setExecutor(new SetTurm());
		getCommand("heaven").setExecutor(new Heaven());
		getCommand("tools").setExecutor(new KillerTools());
		getCommand("devmode").setExecutor(new DevMode());
		getCommand("dt").setExecutor(new DontTry());
		getCommand("gb").setExecutor(new GlobalMute());
	}
}
