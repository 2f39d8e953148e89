/*
 * Holds id, name, display name and description, all set once by the constructor. Equality and hash
 * code use only the runtime class and the id, so separately built objects of one class with the
 * same id are equal.
 */
package oracle.jdeveloper.oer1013.impl;

import oracle.jdeveloper.oer.Identifiable;

public class IdentifiableBase implements Identifiable {
    protected Object id;
    protected String name;
    protected String displayName;
    protected String description;

    protected IdentifiableBase(Object id, String name, String displayName, String description) {
        this.id = id;
        this.name = name;
        this.displayName = displayName;
        this.description = description;
    }

    public Object getID() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public boolean equals(Object obj) {
        // getClass, not instanceof, keeps equals symmetric between different subclasses.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        return ObjectUtil.equalsWithNull(id, ((IdentifiableBase)obj).id);
    }

    @Override
    public int hashCode() {
        // Taking the class into the hash keeps hashCode consistent with equals, which also
        // compares classes.
        return ObjectUtil.hashCodeWithNull(getClass(), id);
    }
}
