// Stand-in for a query of OER's client library, written from what this project calls; not Oracle's code.
package com.flashline.registry.openapi.query;

import java.io.Serializable;

import java.util.ArrayList;
import java.util.List;

/**
 * Finds the assets that meet every term: a term compares the asset field named by its key with its value,
 * by the operator EQ, NEQ or LIKE.
 */
public class AssetCriteria implements Serializable {
    private List<String[]> terms = new ArrayList<String[]>();

    public void addTerm(String key, String operator, String value) {
        terms.add(new String[] { key, operator, value });
    }

    public List<String[]> getTerms() {
        return terms;
    }
}
