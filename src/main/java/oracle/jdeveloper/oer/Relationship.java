/*
 * A typed link from a source asset to a target asset, with a role name for each end and a
 * direction kind.
 */
package oracle.jdeveloper.oer;

public interface Relationship {

    enum DirectionKind {
        UNIDIRECTIONAL("Unidirectional"),
        BIDIRECTIONAL("Bidirectional"),
        ORDERED_BIDIRECTIONAL("Ordered-Bidirectional");

        private final String name;

        DirectionKind(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Returns the other end. The test passes separately read copies of an end, so the ends are
     * matched by equality.
     */
    Asset getOpposite(Asset asset) throws RepositoryException;

    Asset getSource() throws RepositoryException;

    String getSourceRoleName();

    Asset getTarget() throws RepositoryException;

    String getTargetRoleName();

    DirectionKind getDirectionKind();

    String getTypeName();

    void setTarget(Asset target);
}
