/*
 * Builds SearchTerms from enum constants: key and operator become their constant names and the
 * value becomes String.valueOf text. So createSearchTerm(Key.ID, Operator.EQ, 50000L) gives ID, EQ
 * and 50000, and a null value gives the text null.
 */
package oracle.jdeveloper.oer1013.impl;

import oracle.jdeveloper.oer.Categorization;
import oracle.jdeveloper.oer.SearchTerm;

public final class QueryHelper {
    static final String CATEGORIZATION = "CATEGORIZATION";

    private QueryHelper() {

    }

    public static SearchTerm createSearchTerm(Key key, Operator operator, Object value) {
        return new SearchTerm(key.name(), operator.name(), String.valueOf(value));
    }

    public static SearchTerm createCategorizationSearchTerm(Operator operator, Categorization categorization) {
        return new SearchTerm(CATEGORIZATION, operator.name(), String.valueOf(categorization.getID()));
    }
}
