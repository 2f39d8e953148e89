/*
 * Supplies the oer1013 FileInfoImpl whenever the FileInfoFactory creates a file record.
 */
package oracle.jdeveloper.oer1013.impl;

import oracle.jdeveloper.oer.FileInfo;
import oracle.jdeveloper.oer.FileInfoFactory;

public class FileInfoFactoryImpl extends FileInfoFactory {
    
    @Override
    public FileInfo create() {
        return new FileInfoImpl();
    }
    
}
