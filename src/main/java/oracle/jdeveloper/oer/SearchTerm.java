package oracle.jdeveloper.oer;

/**
 * One condition of a query: the field named by the key compared by the operator with the value.
 */
public class SearchTerm {
    private String key;
    private String operator;
    private String value;

    /**
     * No checks are made here. QueryHelper builds key and operator from enum names, and a null
     * value arrives as the text "null".
     */
    public SearchTerm(String key, String operator, String value) {
        this.key = key;
        this.operator = operator;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getOperator() {
        return operator;
    }

    public String getValue() {
        return value;
    }
}
