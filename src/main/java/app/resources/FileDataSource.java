/*
 * Glide resource that holds a File through SimpleResource.
 */
package app.resources;

import com.bumptech.glide.load.resource.SimpleResource;

import java.io.File;

public class FileDataSource extends SimpleResource<File> {
    public FileDataSource(File file) {
        super(file);
    }
}
