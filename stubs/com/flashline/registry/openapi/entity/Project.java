// Stand-in for a bean of OER's client library; not Oracle's code.
package com.flashline.registry.openapi.entity;

import java.io.Serializable;

/**
 * A project and the IDs of the assets it holds.
 */
public class Project implements Serializable {
    private long id;
    private String name;
    private String displayName;
    private String description;
    private long[] assetIDs = new long[0];

    public long getID() {
        return id;
    }

    public void setID(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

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
