package oracle.jdeveloper.oer1013.impl;

/**
 * How a query compares an asset field with a value.
 */
public enum Operator {
    /**
     * name() is sent as the operator text, so renaming a constant changes the query.
     */
    EQ, NEQ, LIKE
}
