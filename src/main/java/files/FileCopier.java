/*
 * Copies a single file into a directory, keeping its name.
 */
package files;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileCopier {

    /**
     * Copies src into destDir under the same name, creating destDir if needed and replacing a file
     * already there.
     */
    public static void copyToDirectory(File src, File destDir) throws IOException {
        // When destDir already exists as a plain file, isDirectory is false and mkdirs fails, so
        // the method throws instead of writing.
        if (!destDir.isDirectory() && !destDir.mkdirs()) {
            throw new IOException("Cannot create directory " + destDir);
        }
        try (InputStream in = new FileInputStream(src);
             OutputStream out = new FileOutputStream(new File(destDir, src.getName()))) {
            byte[] buffer = new byte[8192];
            int len;
            // read returns -1 at end of stream, so the loop stops there and copies files of any
            // size in 8192-byte pieces.
            while ((len = in.read(buffer)) > 0) {
                out.write(buffer, 0, len);
            }
        }
    }
}
