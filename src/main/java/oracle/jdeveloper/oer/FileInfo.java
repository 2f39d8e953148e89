/*
 * Describes a file attached to an asset: its name, description, download URI and relative URI,
 * each with a getter and a setter.
 */
package oracle.jdeveloper.oer;

public interface FileInfo {

    String getDescription();

    String getDownloadURI();

    String getName();

    String getRelativeURI();

    void setDescription(String description);

    void setDownloadURI(String downloadURI);

    void setName(String name);

    void setRelativeURI(String relativeURI);
}
