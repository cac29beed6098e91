package de.evdanix.sd.recepts;

public class ReceptLoader {

    /**
     * Builds each recipe object in turn: iron, diamond, gold.
     */
    public static void load(){

        Iron.recIron();
        Diamond.recDia();
        Gold.recGold();
    }

}
