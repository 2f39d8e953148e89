// Stand-in for a bean of OER's client library; not Oracle's code.
package com.flashline.registry.openapi.entity;

import java.io.Serializable;

public class AssetSummary implements Serializable {
    private long id;
    private String name;
    private String version;
    private long typeID;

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

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public long getTypeID() {
        return typeID;
    }

    public void setTypeID(long typeID) {
        this.typeID = typeID;
    }
}
