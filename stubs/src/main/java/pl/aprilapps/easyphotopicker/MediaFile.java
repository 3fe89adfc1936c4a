// Stand-in for EasyImage's MediaFile (pl.aprilapps.easyphotopicker, not served): a picked image, as a
// file in the app's cache directory.
package pl.aprilapps.easyphotopicker;

import java.io.File;

public class MediaFile {
    private final File file;

    MediaFile(File file) {
        this.file = file;
    }

    public File getFile() {
        return file;
    }
}
