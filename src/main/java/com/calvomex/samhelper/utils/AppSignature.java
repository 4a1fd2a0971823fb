/*
 * Computes the SHA-1 fingerprint of this app's first signing certificate and stores it in
 * signatureHash as colon-separated uppercase hex. The constructor also stores the given key hash
 * in a static field shared by every instance, so the last one constructed wins. A failure in the
 * digest step is printed and leaves signatureHash null.
 */
package com.calvomex.samhelper.utils;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public final class AppSignature {
    public static String sourceKey;
    public String signatureHash =null;

    public AppSignature(Activity activity, String keyHash) {
        sourceKey = keyHash;
        PackageManager pm = activity.getPackageManager();
        String pkgname = activity.getPackageName();
        PackageInfo mPackageInfo = null;
        try {
            mPackageInfo = pm.getPackageInfo(pkgname, PackageManager.GET_SIGNATURES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        Signature[] sigs = mPackageInfo.signatures;
        byte[] cert = sigs[0].toByteArray();
        InputStream input = new ByteArrayInputStream(cert);
        CertificateFactory cf = null;
        try {
            cf = CertificateFactory.getInstance("X509");
        } catch (Exception e) {
            e.printStackTrace();
        }
        X509Certificate c = null;
        try {
            c = (X509Certificate) cf.generateCertificate(input);
        } catch (Exception j) {
            j.printStackTrace();
        }
        String hexString = null;
        try {
            MessageDigest md = MessageDigest.getInstance("SHA1");
            // The digest covers the whole encoded certificate, not only its public key.
            byte[] publicKey = md.digest(c.getEncoded());
            hexString = bytesToHex(publicKey);
        } catch (NoSuchAlgorithmException | CertificateEncodingException e1) {
            e1.printStackTrace();
        }
        signatureHash = hexString;
    }

    /**
     * Example: {0x0A, (byte) 0xFF} gives "0A:FF". Masking with 0xFF turns negative bytes into 0 to
     * 255, single digits get a leading zero, and no colon follows the last byte. An empty array
     * gives an empty string.
     */
    public static String bytesToHex(byte[] bytes) {
        StringBuilder hexString = new StringBuilder(2 * bytes.length);
        for (int i = 0; i < bytes.length; i++) {
            String hex = Integer.toHexString(0xFF & bytes[i]);
            if (hex.length() == 1) {
                hexString.append('0');
            }
            if (hex.length() > 2) {
                hex = hex.substring(hex.length() - 2, hex.length());
            }
            hexString.append(hex.toUpperCase());
            if (i < bytes.length - 1) {
                hexString.append(':');
            }
        }
        return hexString.toString();
    }
}
