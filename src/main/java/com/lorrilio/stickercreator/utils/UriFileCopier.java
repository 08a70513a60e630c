/*
 * Copies the bytes behind a content Uri into a local file through the context's content resolver.
 * It is reached through the static Companion instance.
 */
package com.lorrilio.stickercreator.utils;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Objects;

public final class UriFileCopier {
    public static final UriFileCopier.Companion Companion = new UriFileCopier.Companion();

    public static final class Companion {
        /**
         * The copy uses 1 KB chunks. On any failure both streams are closed, the partial file is
         * deleted and an IOException tells the caller.
         */
        public final void copyUriToFile(Uri uri, File file, Context context) throws IOException {
            Log.d("aaaaaaEXCCC", ":aaa");

            // If the resolver returns a null stream, requireNonNull throws, and the catch below
            // turns that into an IOException.
            try (InputStream inputStream = Objects.requireNonNull(context.getContentResolver().openInputStream(uri));
                 OutputStream out = new FileOutputStream(file)) {
                Log.d("aaaaaaEXCCC", "==" + inputStream);
                byte[] buffer = new byte[1024];

                while(true) {
                    int len;
                    // read returns −1 at the end of the stream; the copy also stops on a read of
                    // 0.
                    if ((len = inputStream.read(buffer)) <= 0) {
                        out.close();
                        inputStream.close();
                        return;
                    }

                    out.write(buffer, 0, len);
                    Log.d("aaaaaaEXCCC", "calledd" + len);
                }
            } catch (Exception e) {
                Log.d("aaaaaaEXCCC", "" + e);
                file.delete();
                throw new IOException(e);
            }

        }

        /**
         * Private, so the static Companion field is the only instance.
         */
        private Companion() {
        }
    }
}
