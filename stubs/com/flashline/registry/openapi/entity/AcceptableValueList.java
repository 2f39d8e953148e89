// Stand-in for a bean of OER's client library; not Oracle's code.
package com.flashline.registry.openapi.entity;

import java.io.Serializable;

public class AcceptableValueList implements Serializable {
    private long id;
    private String name;
    private AcceptableValue[] acceptableValues = new AcceptableValue[0];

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

    public AcceptableValue[] getAcceptableValues() {
        return acceptableValues;
    }

    public void setAcceptableValues(AcceptableValue[] acceptableValues) {
        this.acceptableValues = acceptableValues;
    }
}
