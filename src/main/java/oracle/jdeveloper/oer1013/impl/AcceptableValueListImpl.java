/*
 * Converts a registry acceptable-value list into a named list of AcceptableValueImpl wrappers. The
 * list is built once in the constructor and returned unchanged by getValues.
 */
package oracle.jdeveloper.oer1013.impl;

import java.util.ArrayList;
import java.util.List;

import oracle.jdeveloper.oer.AcceptableValue;
import oracle.jdeveloper.oer.AcceptableValueList;

public class AcceptableValueListImpl
  extends IdentifiableBase
  implements AcceptableValueList {
    private List<AcceptableValue> values;

    public AcceptableValueListImpl(com.flashline.registry.openapi.entity.AcceptableValueList oerAVL) {
        super(oerAVL.getID(), oerAVL.getName(), oerAVL.getName(), null);
        values = createAcceptableValues(oerAVL.getAcceptableValues());
    }

    public List<AcceptableValue> getValues() {
        // Returns the field itself, so changes a caller makes to this list show up in later calls.
        return values;
    }

    /**
     * Builds a new ArrayList in source array order with one AcceptableValueImpl per element, so an
     * empty array yields an empty list.
     */
    private List<AcceptableValue> createAcceptableValues(com.flashline.registry.openapi.entity.AcceptableValue[] acceptableValues) {
        List<AcceptableValue> theValues = new ArrayList<AcceptableValue>();
        for (com.flashline.registry.openapi.entity.AcceptableValue acceptableValue : acceptableValues) {
            theValues.add(new AcceptableValueImpl(acceptableValue));
        }
        return theValues;
    }
}
