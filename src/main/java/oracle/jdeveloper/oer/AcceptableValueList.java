/*
 * A named list of acceptable values, returned by getValues.
 */
package oracle.jdeveloper.oer;

import java.util.List;

public interface AcceptableValueList extends Identifiable {

    List<AcceptableValue> getValues();
}
