/*
 * Creates FileInfo objects, such as those passed to Asset.addFileInfo.
 */
package oracle.jdeveloper.oer;

public abstract class FileInfoFactory {

    public abstract FileInfo create();
}
