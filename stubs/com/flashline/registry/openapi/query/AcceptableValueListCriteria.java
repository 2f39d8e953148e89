// Stand-in for a query of OER's client library, written from what this project calls; not Oracle's code.
package com.flashline.registry.openapi.query;

import java.io.Serializable;

/**
 * Finds the acceptable value lists with the given name.
 */
public class AcceptableValueListCriteria implements Serializable {
    private String nameCriteria;

    public String getNameCriteria() {
        return nameCriteria;
    }

    public void setNameCriteria(String nameCriteria) {
        this.nameCriteria = nameCriteria;
    }
}
