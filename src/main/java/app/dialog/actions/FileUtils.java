/*
 * Static file helpers copy single files, folder trees and bundled assets into storage, list
 * folders and read text. copyRecursive walks a folder and hands each file to copyFile, while a
 * single source file goes to copyFileToDirectory. exportApkToDownloads requests
 * MANAGE_EXTERNAL_STORAGE through PermissionRequest; once it is granted, it copies into
 * Downloads/SamHelper/<folder>/ and reports the outcome in a toast. Errors are caught and turned
 * into false, an empty string or a printed stack trace rather than thrown.
 */
package app.dialog.actions;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.List;

import com.calvomex.samhelper.R;
import permission.PermissionCallback;
import permission.PermissionRequest;
import com.calvomex.samhelper.utils.ToastUtils;

// File operations helper class
public final class FileUtils {

    /**
     * Copies a file or a directory tree. Names are appended directly, so targetPath should end in
     * "/". Returns false when the source is missing or a single file fails to copy; copy failures
     * inside a tree are ignored.
     */
    public static boolean copyRecursive(String sourcePath, String targetPath, String newName) {
        File sourceFile = new File(sourcePath);
        if (!sourceFile.exists()) return false;
        
        File targetFile = new File(targetPath);
               
        if (sourceFile.isDirectory()) {    
            File[] subFiles = sourceFile.listFiles();
            if (!targetFile.exists()) targetFile.mkdirs();

            for (int i = 0; i < subFiles.length; i++) {
                if (subFiles[i].isDirectory()) {            
                    // A subfolder's source and target both get a trailing "/", so child names can
                    // be appended directly; newName is passed down unchanged.
                    copyRecursive(subFiles[i].getPath() + "/", new StringBuilder(targetPath).append(subFiles[i].getName()).append("/").toString(), newName);
                } else {
                    // An empty newName keeps each file's own name; otherwise newName becomes the
                    // file name under targetPath.
                    String dest = newName.equals("") 
                        ? new StringBuilder(targetPath).append(subFiles[i].getName()).toString()
                        : new StringBuilder(targetPath).append(newName).toString();
                    copyFile(subFiles[i].getPath(), dest);
                }
            }
            return true;
        } 

        // For a single file, targetPath is created as a folder and the file is copied into it.
        if (!targetFile.exists()) targetFile.mkdirs();
        
        if (newName.equals("")) {
            return copyFileToDirectory(sourcePath, targetPath, newName);
        } else {
            return copyFileToDirectory(sourcePath, targetPath, newName);
        }
    }

    public static Boolean exportApkToDownloads(Context context, String source, String folder, String name) {
        // A one-element array lets the anonymous callback write the flag that the method returns.
        boolean[] successFlag = {false};
        
        PermissionRequest request = new PermissionRequest(context);
        request.addPermission("android.permission.MANAGE_EXTERNAL_STORAGE");
        request.request(new PermissionCallback() {
                @Override
                public void onDenied(List<String> deniedPerms, boolean permanentlyDenied) {
                    successFlag[0] = false;
                    ToastUtils.showToastDelayed(2000, context, context.getString(R.string.failed_to_save));
                }

                @Override
                public void onGranted(boolean allGranted) {
                    // For example, a folder of "apps" gives <external
                    // storage>/Download/SamHelper/apps/, since DIRECTORY_DOWNLOADS is "Download".
                    String targetPath = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS + "/SamHelper/" + folder  + "/";
                    // The ".apk" extension is added here, so name must not already include it.
                    successFlag[0] = copyRecursive(source, targetPath, name + ".apk");
                    String msg = !successFlag[0] ? context.getString(R.string.failed_to_save)
                            : context.getString(R.string.saved) + ": /" + Environment.DIRECTORY_DOWNLOADS + "/SamHelper/" + folder  + "/";
                    ToastUtils.showToastDelayed(2000, context, msg);
                }
            });
        
        return successFlag[0];
    }

    /**
     * Creates destDir with mkdir, which makes one level only, then copies srcFile in 1 KB chunks.
     * The copy goes to destDir/newName, or to destDir/<source file name> when newName is empty.
     * Any exception, such as a missing parent folder or an unreadable source, returns false.
     */
    public static boolean copyFileToDirectory(String srcFile, String destDir, String newName) {        
        File dirFile = new File(destDir);  
        if (!dirFile.exists()) dirFile.mkdir();
        
        String targetPath = newName.equals("") 
            ? new StringBuilder(destDir).append("/").append(new File(srcFile).getName()).toString() 
            : destDir + "/" + newName;
        
        try (InputStream inputStream = new FileInputStream(srcFile);
             OutputStream outputStream = new FileOutputStream(targetPath)) {
            byte[] buffer = new byte[1024];
            int bytesRead;
            // The loop stops at the end of the stream, where read returns -1.
            while ((bytesRead = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, bytesRead);
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Copies the asset srcDir to destDir, recursing into folders; "" stands for the asset root.
     * Each recursive call has its own catch, so a failure is printed and skips only that entry,
     * and its siblings are still copied.
     */
    public static void copyAssets(Context context, String srcDir, String destDir) {
        try {
            String[] assetList = context.getResources().getAssets().list(srcDir);
            // An empty listing means srcDir is a file, not a folder
            if (assetList.length <= 0) {
                File destFile = new File(destDir);
                // The parent folders are created so that nested asset paths can be written.
                destFile.getParentFile().mkdirs();
                try (InputStream is = context.getResources().getAssets().open(srcDir);
                     FileOutputStream fos = new FileOutputStream(new File(destDir))) {
                    byte[] buffer = new byte[1024];
                    int byteCount;
                    while ((byteCount = is.read(buffer)) != -1) {
                        fos.write(buffer, 0, byteCount);
                    }
                    fos.flush();
                }
            } else {
                for (String subDir : assetList) {
                    String subSrc = "";
                    // For the root ("" or "/") children are listed by bare name; otherwise they
                    // are joined with a single slash. For example, srcDir "web" and child "a.html"
                    // give "web/a.html", while srcDir "" gives "a.html".
                    if (srcDir != null && !"".equals(srcDir) && !"/".equals(srcDir)) {
                        subSrc = srcDir.endsWith("/") ? (srcDir + subDir) : (srcDir + "/" + subDir);
                    } else {
                        subSrc = subDir;
                    }
                    copyAssets(context, subSrc, destDir + "/" + subDir);
                }
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * The source is checked in order: it must exist, be a regular file and be readable. Each
     * failed check is logged and returns false. The copy then writes newPath in 1 KB chunks and
     * overwrites any file already there. An I/O exception is printed and returns false.
     */
    public static boolean copyFile(String oldPath, String newPath) {     
        try {  
            int byteread = 0;  
            File oldFile = new File(oldPath);   
            if (!oldFile.exists()) {   
                Log.e("--Method--", "copyFile:  oldFile not exist.");
                return false;
            }   
            if (!oldFile.isFile()) {  
                Log.e("--Method--", "copyFile:  oldFile not file.");
                return false;
            }   
            if (!oldFile.canRead()) {   
                Log.e("--Method--", "copyFile:  oldFile cannot read.");
                return false;
            }  
            try (FileInputStream inputStream = new FileInputStream(oldPath);
                 FileOutputStream outputStream = new FileOutputStream(newPath)) {
                byte[] buffer = new byte[1024];
                while ((byteread = inputStream.read(buffer)) != -1) {
                    outputStream.write(buffer, 0, byteread);
                }
                outputStream.flush();
            }
        } catch (Exception e) {   
            e.printStackTrace();  
            return false;
        }
        return true;
    }

    /**
     * Returns File.listFiles as is, which is null when the path is not a folder or cannot be read.
     */
    public static File[] listFiles(String folderPath) {
        File folder = new File(folderPath);
        File[] fileList = folder.listFiles();        
        return fileList;
    }
    
    /**
     * Each line is prefixed with "\n", so line endings are normalised and a non-empty file yields
     * a leading newline. For example, a file holding "a" and "b" on two lines returns "\na\nb". A
     * missing or unreadable file is logged and returns "". Bytes are decoded with the default
     * charset.
     */
    public static String readTextFile(String filePath) {
        File targetFile = new File(filePath);
        try (FileInputStream fis = new FileInputStream(targetFile)) {
            InputStreamReader inputStreamReader = new InputStreamReader(fis);
            BufferedReader reader = new BufferedReader(inputStreamReader);
            StringBuilder stringBuilder = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                stringBuilder.append("\n").append(line);
            }
            return stringBuilder.toString();
        } catch (FileNotFoundException e) {
            Log.e("login activity", "File not found: " + e.toString());
        } catch (IOException e) {
            Log.e("login activity", "Can not read file: " + e.toString());
        }
        return "";
    }
}
