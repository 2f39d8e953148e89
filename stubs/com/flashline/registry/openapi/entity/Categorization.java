// Stand-in for a bean of OER's client library; not Oracle's code.
package com.flashline.registry.openapi.entity;

import java.io.Serializable;

/**
 * A node of a categorization tree: parentID 0 is the top level of its type.
 */
public class Categorization implements Serializable {
    private long id;
    private String name;
    private String displayName;
    private String recursiveName;
    private long typeID;
    private long parentID;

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

    public String getRecursiveName() {
        return recursiveName;
    }

    public void setRecursiveName(String recursiveName) {
        this.recursiveName = recursiveName;
    }

    public long getTypeID() {
        return typeID;
    }

    public void setTypeID(long typeID) {
        this.typeID = typeID;
    }

    public long getParentID() {
        return parentID;
    }

    public void setParentID(long parentID) {
        this.parentID = parentID;
    }
}
