// Stand-in for a bean of OER's client library; not Oracle's code.
package com.flashline.registry.openapi.entity;

/**
 * A relationship type as seen from one asset: primaryIDs are the sources that point to it, secondaryIDs the targets it points to.
 */
public class RelationshipType extends NamedEntity {
    private String displayPrimary;
    private String displaySecondary;
    private String direction;
    private long[] primaryIDs = new long[0];
    private long[] secondaryIDs = new long[0];

    public String getDisplayPrimary() {
        return displayPrimary;
    }

    public void setDisplayPrimary(String displayPrimary) {
        this.displayPrimary = displayPrimary;
    }

    public String getDisplaySecondary() {
        return displaySecondary;
    }

    public void setDisplaySecondary(String displaySecondary) {
        this.displaySecondary = displaySecondary;
    }

    public String getDirection() {
        return direction;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public long[] getPrimaryIDs() {
        return primaryIDs;
    }

    public void setPrimaryIDs(long[] primaryIDs) {
        this.primaryIDs = primaryIDs;
    }

    public long[] getSecondaryIDs() {
        return secondaryIDs;
    }

    public void setSecondaryIDs(long[] secondaryIDs) {
        this.secondaryIDs = secondaryIDs;
    }
}
