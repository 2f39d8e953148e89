// Stand-in for a bean of OER's client library; not Oracle's code.
package com.flashline.registry.openapi.entity;

/**
 * A project and the IDs of the assets it holds.
 */
public class Project extends NamedEntity {
    private String description;
    private long[] assetIDs = new long[0];

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long[] getAssetIDs() {
        return assetIDs;
    }

    public void setAssetIDs(long[] assetIDs) {
        this.assetIDs = assetIDs;
    }
}
