/*
 * Holds one file's metadata (name, relative URI, download URI, description, id) and converts it to
 * and from the registry's FileInfo entity. Equality and hashing rest on name and download URI, and
 * the id is consulted only when both sides have a positive one.
 */
package oracle.jdeveloper.oer1013.impl;

import oracle.jdeveloper.oer.FileInfo;

public class FileInfoImpl implements FileInfo {

    private long id;
    private String name;
    private String relativeUri;
    private String downloadUri;
    private String description;

    /**
     * The id stays at 0, which equals treats as unknown, so a new object can match a
     * registry-loaded one on name and download URI alone.
     */
    public FileInfoImpl() {
        id = 0;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        result = prime * result + ((downloadUri == null) ? 0 : downloadUri.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        if (getClass() != obj.getClass()) {
            return false;
        }
        FileInfoImpl other = (FileInfoImpl) obj;
        // Ids decide only when both are positive: ids 5 and 7 make the objects unequal, while ids
        // 0 and 7 fall through to the name and URI checks.
        if (id > 0 && other.id > 0) {
            if (id != other.id) {
                return false;
            }
        }

        if (name == null) {
            if (other.name != null) {
                return false;
            }
        } else if (!name.equals(other.name)) {
            return false;
        }
        if (downloadUri == null) {
            if (other.downloadUri != null) {
                return false;
            }
        } else if (!downloadUri.equals(other.downloadUri)) {
            return false;
        }
        return true;
    }

    /**
     * Copies every field, including the id, from the registry entity; getOERFileInfo performs the
     * reverse conversion.
     */
    protected FileInfoImpl(com.flashline.registry.openapi.entity.FileInfo fileInfo) {
        name = fileInfo.getName();
        relativeUri = fileInfo.getRelativeUri();
        downloadUri = fileInfo.getDownloadURI();
        description = fileInfo.getDescription();
        id = fileInfo.getID();
    }


    public String getDescription() {
        return description;
    }

    public String getDownloadURI() {
        return downloadUri;
    }

    public String getName() {
        return name;
    }

    public String getRelativeURI() {
        return relativeUri;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDownloadURI(String downloadURI) {
        this.downloadUri = downloadURI;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRelativeURI(String relativeURI) {
        this.relativeUri = relativeURI;
    }
    
    protected com.flashline.registry.openapi.entity.FileInfo getOERFileInfo() {
        // Builds a new registry entity on each call, and downloadUri is written both as the URI
        // and as the download URI.
        com.flashline.registry.openapi.entity.FileInfo oerFileInfo =  new com.flashline.registry.openapi.entity.FileInfo();
        oerFileInfo.setDescription(description);
        oerFileInfo.setName(name);
        oerFileInfo.setURI(downloadUri);
        oerFileInfo.setRelativeUri(relativeUri);
        oerFileInfo.setDownloadURI(downloadUri);
        oerFileInfo.setID(id);
        return oerFileInfo;
    }
    
    @Override
    public String toString() {
        // The output leaves out the relative URI and the description, e.g. "ID: 0 Name: a.jar
        // DownloadURI: null".
        StringBuilder buf = new StringBuilder();
        buf.append("ID: "); buf.append(id); buf.append(" ");
        buf.append("Name: "); buf.append(name); buf.append(" ");
        buf.append("DownloadURI: "); buf.append(downloadUri);
        return buf.toString();
    }
}
