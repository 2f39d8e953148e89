// Stand-in for a bean of OER's client library; not Oracle's code.
package com.flashline.registry.openapi.entity;

/**
 * A node of a categorization tree: parentID 0 is the top level of its type.
 */
public class Categorization extends NamedEntity {
    private String recursiveName;
    private long typeID;
    private long parentID;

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
