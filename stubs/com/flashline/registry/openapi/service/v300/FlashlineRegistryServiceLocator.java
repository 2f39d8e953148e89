// Stand-in for the service locator of OER's client library, written from this project's calls; not Oracle's code.
package com.flashline.registry.openapi.service.v300;

import java.net.URL;

public class FlashlineRegistryServiceLocator {

    /**
     * Declares no ServiceException, unlike the locators Axis generates.
     */
    public FlashlineRegistry getFlashlineRegistry(URL endpoint) {
        return new FlashlineRegistryStub(endpoint);
    }
}
