// Stand-in for a bean of OER's client library; not Oracle's code.
package com.flashline.registry.openapi.entity;

import java.io.Serializable;

public class AssetType implements Serializable {
    private long id;
    private String name;
    private String displayName;
    private AssetTypeUUID[] uuids = new AssetTypeUUID[0];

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

    public AssetTypeUUID[] getUUIDs() {
        return uuids;
    }

    public void setUUIDs(AssetTypeUUID[] uuids) {
        this.uuids = uuids;
    }
}
