// Stand-in for a bean of OER's client library; not Oracle's code.
package com.flashline.registry.openapi.entity;

import java.io.Serializable;

public class AcceptableValue implements Serializable {
    private long id;
    private String displayName;
    private String value;

    public long getID() {
        return id;
    }

    public void setID(long id) {
        this.id = id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
