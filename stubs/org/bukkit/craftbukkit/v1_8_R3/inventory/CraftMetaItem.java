// Stand-in for the host: CraftBukkit's item meta, one class for every item, a skull's owner included.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import org.bukkit.inventory.meta.SkullMeta;

public class CraftMetaItem implements SkullMeta {

    private String displayName;
    private String owner;

    @Override
    public boolean hasDisplayName() {
        return displayName != null;
    }

    @Override
    public String getDisplayName() {
        return displayName;
    }

    @Override
    public void setDisplayName(String name) {
        displayName = name;
    }

    @Override
    public String getOwner() {
        return owner;
    }

    @Override
    public boolean setOwner(String owner) {
        // Any name is taken, where CraftBukkit's skull meta refuses one longer than 16 characters
        // and returns false.
        this.owner = owner;
        return true;
    }

    @Override
    public CraftMetaItem clone() {
        CraftMetaItem copy = new CraftMetaItem();
        copy.displayName = displayName;
        copy.owner = owner;
        return copy;
    }

    @Override
    public String toString() {
        return (displayName == null ? "" : " \"" + displayName + "\"") + (owner == null ? "" : " of " + owner);
    }
}
