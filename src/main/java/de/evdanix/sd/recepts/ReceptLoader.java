package de.evdanix.sd.recepts;

public class ReceptLoader {

    /**
     * Adds each recipe to the server in turn: iron, diamond, gold.
     */
    public static void load(){

        Iron.recIron();
        Diamond.recDia();
        Gold.recGold();
    }

}
