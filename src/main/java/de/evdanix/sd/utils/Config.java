/*
 * Locates three YAML files in the plugins/SD folder and loads two of them into static
 * FileConfiguration fields that other classes read directly. init fills user and init2 fills
 * config; each must run before code reads its field, or that field stays null. When a file is
 * missing, its init writes it to disk with a header, and for config a pvp default of false.
 */
package de.evdanix.sd.utils;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;

public class Config {

    public static FileConfiguration user;
    public static FileConfiguration config;

    /*
    INIT user
     */

    public void init(){
        // loadConfiguration on a file that does not exist yet gives an empty configuration, which
        // is then saved below.
        user = getUser();

        // Only a first run, with no file on disk, gets the header written; an existing file is
        // kept as loaded.
        if(!getFile().exists()){
            user.options().copyDefaults(true);
            user.options().copyHeader(true);
            user.options().header("###############################\n" +
                                  "#                             #\n" +
                                  "# UFF by Nordan        #\n" +
                                  "# Game Files                  #\n" +
                                  "#                             #\n" +
                                  "###############################");

            try {
                // A failed save is only printed, so the in-memory configuration is still used for
                // the rest of the run.
                user.save(getFile());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }



    public void init2(){
        config = getConfig();

        if(!getFile2().exists()){
            config.options().copyDefaults(true);
            config.options().copyHeader(true);
            config.options().header("###############################\n" +
                                  "#                             #\n" +
                                  "# UFF by Nordan        #\n" +
                                  "# Config File                 #\n" +
                                  "#                             #\n" +
                                  "###############################");
            // With copyDefaults on, this default is written out by the save below, so a new
            // config.yml holds pvp: false.
            config.addDefault("pvp", false);

            try {
                config.save(getFile2());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }



    /**
     * Each getter reads its file again and returns a new object; it does not touch the static
     * fields.
     */
    public static FileConfiguration getUser(){
        return YamlConfiguration.loadConfiguration(getFile());
    }

    public static FileConfiguration getConfig(){
        return YamlConfiguration.loadConfiguration(getFile2());
    }

    /**
     * The game code elsewhere checks only whether started.yml exists (see Utils.started), not what
     * this loads.
     */
    public static FileConfiguration getTmp(){
        return YamlConfiguration.loadConfiguration(getFile3());
    }

    /**
     * The folder path is relative to the server's working directory.
     */
    public static File getFile(){
        return new File("plugins/SD", "user.yml");
    }

    public static File getFile2(){
        return new File("plugins/SD", "config.yml");
    }

    public static File getFile3(){
        return new File("plugins/SD", "started.yml");
    }
}
