package app.resources;

import java.io.File;

/**
 * Data source over a File; the constructor only hands the file to the superclass.
 */
public class FileDataSource extends DataSource2<File> {
    public FileDataSource(File file) {
        super(file);
    }
}
