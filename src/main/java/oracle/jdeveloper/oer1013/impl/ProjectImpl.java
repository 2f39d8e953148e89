/*
 * Wraps a registry project, copying its ID, name, display name and description into the shared
 * identifiable base.
 */
package oracle.jdeveloper.oer1013.impl;

import oracle.jdeveloper.oer.Project;

public class ProjectImpl extends IdentifiableBase implements Project {

    public ProjectImpl(final com.flashline.registry.openapi.entity.Project project) {
        super(project.getID(),project.getName(),project.getDisplayName(),project.getDescription());
    }
    
    /**
     * Returns the inherited id field, which holds the project's ID.
     */
    @Override
    public Object getID() {
        return this.id;
    }
}
