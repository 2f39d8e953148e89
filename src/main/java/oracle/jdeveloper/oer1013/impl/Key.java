package oracle.jdeveloper.oer1013.impl;

/**
 * The asset fields a query can search on.
 */
public enum Key {
    /**
     * name() is sent as the search key, so renaming a constant changes the query.
     */
    NAME, VERSION, ID, ASSET_TYPE, HARVESTER_SCOPE, OAC_API_STATUS, SERVICE_TYPE, SHORT_NAME, PROJECT_NAME
}
