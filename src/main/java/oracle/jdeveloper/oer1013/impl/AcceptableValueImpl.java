/*
 * Wraps one registry acceptable-value entity, copying its ID and display name into the base class
 * and keeping its value string.
 */
package oracle.jdeveloper.oer1013.impl;

import oracle.jdeveloper.oer.AcceptableValue;

public class AcceptableValueImpl
  extends IdentifiableBase
  implements AcceptableValue {
    private String value;

    public AcceptableValueImpl(com.flashline.registry.openapi.entity.AcceptableValue av) {
        super(av.getID(), av.getDisplayName(), av.getDisplayName(), null);
        value = av.getValue();
    }

    public String getValue() {
        return value;
    }
}
