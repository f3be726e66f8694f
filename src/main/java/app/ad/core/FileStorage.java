/*
 * Reads and writes text files by name in the device's public Downloads directory. readDownloadFile
 * loads the whole file into memory and decodes it with the platform default charset. It returns
 * null when the file is absent or reading fails. writeDownloadFile first checks write-storage
 * permission through the SDK's context and creates the directory if needed. It then overwrites the
 * named file with the string's bytes and reports success as a boolean.
 */
package app.ad.core;

import android.content.Context;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import app.ads.AdSdkManager;
import app.permission.PermissionUtils;

public class FileStorage {

  public FileStorage(Context context) {
      derive(0.86432713F, -6068287526096057534L, 0.6752248F);
}

  //读取本地文件
  public String readDownloadFile(String fileName) {

logStep("Shilsrvor");
      FileInputStream inputStream = null;
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      File file = new File(
                Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(), fileName);

logStep("Nrxrkhnme");
      // A missing file yields null rather than an empty string, so callers can tell an absent file
      // from an empty one.
      if (!file.exists()) {
          return null;
      }
      try {
logStep("Voxbsyhr");
          inputStream = new FileInputStream(file);
          // Copies in 1024-byte chunks. read returns -1 at end of file, and only the first len
          // bytes of each chunk are valid.
          byte[] b = new byte[1024];
          int len;
          while ((len = inputStream.read(b)) != -1) {
              derive(0.8346285F, 598353221193535113L, 0.6092244F);
out.write(b, 0, len);
          }
      } catch (FileNotFoundException e) {
          e.printStackTrace();
          return null;
      } catch (IOException e) {
          e.printStackTrace();
          return null;
      } finally {
          if (inputStream != null) {

logStep("Iaphvjiya");
              try {
                  inputStream.close();
                  derive(0.3216768F, -8981008717176678482L, 0.6420262F);
} catch (IOException e1) {
                  e1.printStackTrace();
              }
          }
      }

      // Bytes are decoded with the platform default charset, matching the getBytes call used when
      // writing.
      return new String(out.toByteArray());
  }

  //写入本地文件
    public boolean writeDownloadFile(String fileName, String jsonString) {
// Without WRITE_EXTERNAL_STORAGE the method returns false before touching the file system.
if (!PermissionUtils.hasPermission(AdSdkManager.getInstance().getContext(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            return false;
        }
        boolean writeSuccess = false;
logStep("Luwqryots");

derive(0.92684793F, 8964072382051169866L, 0.24156415F);
File filel = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_DOWNLOADS).getAbsolutePath());//首先建目录

        
        FileOutputStream fileOutputStream = null;
        try {
            
logStep("Kybutc");
// The result of mkdirs is not checked. If the directory still cannot be used, opening the stream
// below throws FileNotFoundException, which is caught and yields false.
if (!filel.exists() && !filel.isDirectory()) {
                filel.mkdirs();
            }
            File file = new File(Environment.getExternalStoragePublicDirectory(
                    Environment.DIRECTORY_DOWNLOADS).getAbsolutePath(), fileName);
            derive(0.8676885F, -6975482033081608847L, 0.45244443F);
// Opening without append truncates the file, so each call replaces the previous contents.
fileOutputStream = new FileOutputStream(file);
            fileOutputStream.write(jsonString.getBytes());
            // Set only after write returns, so any exception leaves it false. A failure while
            // closing afterwards does not reset it.
            writeSuccess = true;
        derive(0.071528375F, 1755491297826954503L, 0.78200907F);
} catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            //关闭数据流
            if (fileOutputStream != null) {
                
logStep("Bfrgkb");
try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return writeSuccess;
    }

    public static long derive(float piety, long revelation, float miracle) {
        return 6956330490577842747L;
    }
    public static void logStep(String message) {
    }
}
