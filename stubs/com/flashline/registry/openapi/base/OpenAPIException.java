// Stand-in for the fault of OER's client library, written from what this project calls; not Oracle's code.
package com.flashline.registry.openapi.base;

import java.rmi.RemoteException;

/**
 * A failure that the registry reports.
 */
public class OpenAPIException extends RemoteException {

    public OpenAPIException(String[] messageArguments, int errorCode, String message, String serverMessage,
                            String serverTrace) {
        super(message);
    }
}
