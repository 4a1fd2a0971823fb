/*
 * Computes the SHA-1 fingerprint of the running app's first signing certificate and keeps it in
 * signatureHash as colon-separated upper-case hex. The constructor does all the work in order:
 * package info with signatures, X.509 parsing, digest, then toHex.
 */
package app.dialog.actions;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public final class SignatureHash {

    /**
     * This field is static, so every construction overwrites the one value shared by all
     * instances. The constructor only stores it and hashes its own package instead.
     */
    public static String packageName;
    public String signatureHash;

    public SignatureHash(Context context, String packageName) {
        String hash = null;
        this.signatureHash = null;
        SignatureHash.packageName = packageName;
        PackageManager packageManager = context.getPackageManager();
        String ownPackageName = context.getPackageName();
        PackageInfo packageInfo;
        try {
            // 64 is PackageManager.GET_SIGNATURES, which is needed for packageInfo.signatures to
            // be filled.
            packageInfo = packageManager.getPackageInfo(ownPackageName, 64);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            packageInfo = null;
        }
        // Only the first signature is hashed.
        ByteArrayInputStream inputStream = new ByteArrayInputStream(packageInfo.signatures[0].toByteArray());

        CertificateFactory factory;
        try {
            factory = CertificateFactory.getInstance("X509");
        } catch (Exception e) {
            e.printStackTrace();
            factory = null;
        }

        X509Certificate cert;
        try {
            cert = (X509Certificate) factory.generateCertificate(inputStream);
        } catch (Exception e) {
            e.printStackTrace();
            cert = null;
        }

        // SHA-1 over the DER encoding gives 20 bytes, so toHex returns 59 characters: 40 hex
        // digits and 19 colons. signatureHash stays null if this step throws either of the two
        // caught exceptions.
        try {
            hash = toHex(MessageDigest.getInstance("SHA1").digest(cert.getEncoded()));
        } catch (NoSuchAlgorithmException | CertificateEncodingException ex) {
            ex.printStackTrace();
        }
        this.signatureHash = hash;
    }

    // Formats the bytes as upper-case hex pairs separated by colons.
    public final String toHex(byte[] bytes) {
        String hex;
        StringBuilder builder = new StringBuilder(bytes.length * 2);

            for(int index = 0; index < bytes.length; ++index) {
                // toHexString sign-extends negative bytes, so (byte) -1 gives "ffffffff" and only
                // the last two digits, "ff", are kept. A one-digit result such as "a" for 10 is
                // padded to "0a".
                hex = Integer.toHexString(bytes[index]);
                int length = hex.length();
                if(length == 1) {
                    hex = "0" + hex;
                }

                if(length > 2) {
                    hex = hex.substring(length - 2, length);
                }

                builder.append(hex.toUpperCase());
                // No colon follows the last pair, so the bytes {10, -1} give "0A:FF".
                if(index < bytes.length - 1) {
                    builder.append(':');
                }
            }

            return builder.toString();
    }

}
