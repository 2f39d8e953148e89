// Stand-in for a bean of OER's client library, written from what this project calls; not Oracle's code.
package com.flashline.registry.openapi.entity;

import java.io.Serializable;

/**
 * The token that the registry issues at login and checks on every call.
 */
public class AuthToken implements Serializable {
    private String token;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
