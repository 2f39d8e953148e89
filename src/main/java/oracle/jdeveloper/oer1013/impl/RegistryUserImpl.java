/*
 * Wraps a registry user, using the user name as the name and "last, first" as the display name,
 * with no description.
 */
package oracle.jdeveloper.oer1013.impl;

import oracle.jdeveloper.oer.RegistryUser;

public class RegistryUserImpl extends IdentifiableBase implements RegistryUser {

    public RegistryUserImpl(final com.flashline.registry.openapi.entity.RegistryUser regUser) {
        // Example: a last name L and a first name F give the display name "L, F".
        super(regUser.getID(),regUser.getUserName(),regUser.getLastName()+", "+regUser.getFirstName(),null);
    }
    
    @Override
    public Object getID() {
        return this.id;
    }

}
