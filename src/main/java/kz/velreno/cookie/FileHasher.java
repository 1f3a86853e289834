/*
 * Streams a file through SHA-256 in 8 KB chunks and returns the digest as single-line Base64 text
 * from TextHelper.
 */
package kz.velreno.cookie;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class FileHasher {
    public static String computeSha256(File file) throws IOException {
        try {
            MessageDigest md = MessageDigest.getInstance("SHA-256");

            try (InputStream is = new FileInputStream(file)) {
                byte[] buffer = new byte[8192];
                int read = 0;
                while((read = is.read(buffer)) != -1) {
                    // Only the bytes actually read are hashed, so a short final chunk adds nothing
                    // left over from an earlier read.
                    if (read > 0) md.update(buffer, 0, read);
                }
            }

            return TextHelper.base64Encode(md.digest());
        } catch (FileNotFoundException e) {
            // A missing file surfaces as IllegalArgumentException; other read errors still
            // propagate as IOException.
            throw new IllegalArgumentException("Input file was not found");
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        // Reached only when SHA-256 is unavailable, in which case the caller gets null.
        return null;
    }
}
