/*
 * Turns an encrypted, zipped patch back into a plain file, and also decrypts single files in place
 * with two AES schemes. decryptAndRenamePatch RSA-decrypts a token into an AES key and IV, then
 * runs unzipSingleFile, then decryptByPair, and renames the result; each step returns null on
 * failure, so the chain stops there. oldAesDecrypt and newAesDecrypt stand alone and each
 * overwrite the input file with its decrypted form through a temp file and a rename. Errors are
 * logged and turned into a false or null result rather than thrown.
 */
package unnamed;

import android.util.Base64;
import android.util.Pair;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class DecryptUtils {

    private static final String TAG = "DecryptUtils";

    private static final String RSA = "RSA";
    private static final String RSA_CHIPER = "RSA/ECB/PKCS1Padding";
    /**
     * A regex, because String.split takes one: the escaped pipe matches a literal pipe character
     * between the AES key and the IV.
     */
    private static final String FILE_TOKEN_SEPARATOR = "\\|";

    private static final String AES = "AES";
    private static final String HASH_NAME_SHA_1 = "SHA-1";
    private static final String DIR_NAME_UNZIP = "unzip";
    private static final String AES_CIPHER_OLD = "AES/ECB/PKCS5Padding";
    private static final String AES_CIPHER_NEW = "AES/CBC/PKCS7PADDING";

    /**
     * 解压并且解密patch包
     */
    public static boolean decryptAndRenamePatch(final String zipDecryptFile, final String decryptFile, final String encryptedAesInfo, final String privateKey) {
        File zipDecrypt = new File(zipDecryptFile);
        File decrypt = new File(decryptFile);

        // If the token does not yield exactly two parts, nothing else runs and the zip is left
        // untouched.
        Pair<String, String> keyAndIv = decryptFileToken(encryptedAesInfo, privateKey);

        if (keyAndIv != null) {
            String aesKey = keyAndIv.first;
            String iv = keyAndIv.second;

            // Unzips beside the zip itself, into its unzip subfolder; the zip is deleted however
            // this call ends.
            File unzipFile = unzipSingleFile(zipDecrypt.getAbsolutePath(), zipDecrypt.getParent());
            if (unzipFile != null) {
                File decryptedFile = decryptByPair(unzipFile, aesKey, iv);
                if (decryptedFile != null) {
                    // Returns false if the rename fails, leaving the decrypted temp file in the
                    // unzip folder.
                    return decryptedFile.renameTo(decrypt);
                }
            }
        }

        return false;
    }


    /**
     * Base64-decodes both the token and a PKCS#8 private key, RSA-decrypts the token, and reads
     * the result as UTF-8 text of the form key|iv. Any crypto failure is logged and yields null.
     */
    private static Pair<String, String> decryptFileToken(String token, String privateKey) {
        byte[] decrypt = null;
        try {
            byte[] data = Base64.decode(token, Base64.DEFAULT);
            KeyFactory keyFactory = KeyFactory.getInstance(RSA);
            PrivateKey priKey = keyFactory.generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(privateKey, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance(RSA_CHIPER);
            cipher.init(Cipher.DECRYPT_MODE, priKey);
            decrypt = cipher.doFinal(data);
        } catch (Exception e) {
            SafeLog.errorWithThrowable(TAG, "decryptFileToken", e);
        }

        if (decrypt != null) {
            try {
                String tokenStr = new String(decrypt, "utf-8");
                String[] storageData = tokenStr.split(FILE_TOKEN_SEPARATOR);
                // split drops trailing empty strings, so "abc|def" gives ("abc","def"), while
                // "abc|" yields one element and text with two or more pipes yields three or more;
                // both are rejected.
                if (storageData != null && storageData.length == 2) {
                    String aes = storageData[0];
                    String iv = storageData[1];
                    return new Pair<>(aes, iv);
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * 解压缩Zip文件中的第一个文件到目标文件夹下的unzip目录, 会先清空该目录, 结束后删除zip文件
     *
     * @param path      zip文件路径
     * @param targetDir 要放到的目标文件夹
     * @return 第一个成功解压的文件, 没有时返回null
     */
    private static File unzipSingleFile(String path, String targetDir) {
        File zip = null;
        ZipInputStream zipInputStream = null;
        FileOutputStream fileOut = null;
        try {
            zip = new File(path);
            if (!zip.exists()) {
                SafeLog.info(TAG, "unZipSingleFile file don't exist");
                return null;
            }

            String destDir = targetDir + File.separator + DIR_NAME_UNZIP;
            File destDirFile = new File(destDir);
            // Empties the unzip folder first so it holds only what this call extracts.
            FileUtils.deleteRecursively(destDirFile);
            if (!destDirFile.exists()) {
                destDirFile.mkdirs();
            }

            zipInputStream = new ZipInputStream(new FileInputStream(zip));
            ZipEntry zipEntry = null;
            while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                String fileName = zipEntry.getName();
                if (zipEntry.isDirectory()) {
                    // Directory entry names end in a slash; dropping it gives the folder path to
                    // create.
                    fileName = fileName.substring(0, fileName.length() - 1);
                    File f = new File(destDir + File.separator + fileName);
                    f.mkdirs();
                } else {
                    File targetFile = new File(destDir + File.separator + fileName);
                    // skip entries that would be written outside the unzip directory
                    if (!targetFile.getCanonicalPath().startsWith(destDirFile.getCanonicalPath() + File.separator)) {
                        // With a destination of /d/unzip, an entry named ../x resolves to /d/x,
                        // fails the prefix test and is skipped.
                        continue;
                    }
                    targetFile.createNewFile();
                    try {
                        fileOut = new FileOutputStream(targetFile);
                        byte[] buf = new byte[1024];
                        int len;
                        // ZipInputStream.read returns -1 at the end of the current entry, not of
                        // the archive, so only this entry's bytes are copied.
                        while ((len = zipInputStream.read(buf)) != -1) {
                            fileOut.write(buf, 0, len);
                            fileOut.flush();
                        }
                        // Only the first regular file written is returned and later entries are
                        // never read; a write error is logged and the loop moves on to the next
                        // entry.
                        return targetFile;
                    } catch (Exception e) {
                        SafeLog.warnWithThrowable(TAG, "unZipSingleFile unZip hotfix patch file error", e);
                    } finally {
                        FileUtils.closeQuietly(fileOut);
                    }
                }
            }
        } catch (Exception e) {
            SafeLog.warnWithThrowable(TAG, "unZipSingleFile unZip hotfix patch file error", e);
        } finally {
            FileUtils.closeQuietly(zipInputStream);
            if (zip != null) {
                // Runs on every exit, including the successful return, so the zip is consumed by
                // the call.
                zip.delete();
            }
        }

        return null;
    }

    private static File decryptByPair(File file, String encryptKey, String iv) {
        boolean ret = false;
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        CipherInputStream cipherInputStream = null;
        File decryptFile = null;
        try {
            // The temp file sits beside the input, in the unzip folder, with a .decrypt suffix.
            decryptFile = File.createTempFile(file.getName(), ".decrypt", file.getParentFile());
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv.getBytes("UTF-8"));
            // Key and IV are the raw UTF-8 bytes of the strings; AES needs a 16, 24 or 32 byte key
            // and CBC a 16 byte IV, otherwise init throws and null is returned.
            SecretKeySpec secretKey = new SecretKeySpec(encryptKey.getBytes("UTF-8"), "AES");
            Cipher cipher = Cipher.getInstance(AES_CIPHER_NEW);
            cipher.init(Cipher.DECRYPT_MODE, secretKey, ivParameterSpec);
            fileInputStream = new FileInputStream(file);
            cipherInputStream = new CipherInputStream(fileInputStream, cipher);
            fileOutputStream = new FileOutputStream(decryptFile);
            byte[] buf = new byte[1024];
            int len;
            while ((len = cipherInputStream.read(buf)) != -1) {
                fileOutputStream.write(buf, 0, len);
            }
            ret = true;
        } catch (Exception e) {
            SafeLog.warnWithThrowable(TAG, "decryptByPair decrypt hotfix patch file error", e);
            if (decryptFile != null) {
                decryptFile.delete();
                decryptFile = null;
            }
            ret = false;
        } finally {
            FileUtils.closeQuietly(fileInputStream);
            FileUtils.closeQuietly(cipherInputStream);
            FileUtils.closeQuietly(fileOutputStream);
        }
        if (ret) {
            // The encrypted input is deleted only after the copy finished; on failure it stays and
            // the partial output is deleted instead.
            file.delete();
            return decryptFile;
        }
        return null;
    }

    /**
     * Decrypts the file at path in place with AES in ECB mode, using the UTF-8 bytes of sk as the
     * key. Output goes to a .ldecrypt temp file in the same folder, which is then renamed over the
     * original; the rename result is the return value.
     */
    public static boolean oldAesDecrypt(String path, String sk) {
        File fileToDecrypt = new File(path);
        FileOutputStream fileOutputStream = null;
        CipherInputStream cipherInputStream = null;
        FileInputStream fileInputStream = null;
        File decryptFile = null;
        Exception exception = null;
        try {
            decryptFile = File.createTempFile(fileToDecrypt.getName(), ".ldecrypt", fileToDecrypt.getParentFile());
            Cipher cipher = Cipher.getInstance(AES_CIPHER_OLD);
            Key key = new SecretKeySpec(sk.getBytes("UTF-8"), AES);
            // ECB takes no IV, so only the key and a random source are passed to init.
            cipher.init(Cipher.DECRYPT_MODE, key, new SecureRandom());
            fileInputStream = new FileInputStream(fileToDecrypt);
            cipherInputStream = new CipherInputStream(fileInputStream, cipher);
            fileOutputStream = new FileOutputStream(decryptFile);
            byte[] buf = new byte[1024];
            int len;
            while ((len = cipherInputStream.read(buf)) != -1) {
                fileOutputStream.write(buf, 0, len);
            }
            // A failed rename returns false and leaves the decrypted temp file beside the
            // original.
            return decryptFile.renameTo(fileToDecrypt);

        } catch (Exception e) {
            // On failure the original file is left as it was and the temp output removed; the
            // error is logged only after the streams are closed.
            if (decryptFile != null) {
                decryptFile.delete();
                decryptFile = null;
            }
            exception = e;
        } finally {
            FileUtils.closeQuietly(fileInputStream);
            FileUtils.closeQuietly(cipherInputStream);
            FileUtils.closeQuietly(fileOutputStream);
        }
        if (exception != null) {
            SafeLog.errorWithThrowable(TAG, "oldAesDecrypt", exception);
        }
        return false;
    }

    /**
     * Same in-place flow as oldAesDecrypt, but with a key derived from sk and the provider's
     * default mode and padding for a plain AES transformation.
     */
    public static boolean newAesDecrypt(String path, String sk) {
        File fileToDecrypt = new File(path);
        FileOutputStream fileOutputStream = null;
        CipherInputStream cipherInputStream = null;
        FileInputStream fileInputStream = null;
        File decryptFile = null;
        Exception exception = null;
        try {
            fileInputStream = new FileInputStream(fileToDecrypt);
            decryptFile = File.createTempFile(fileToDecrypt.getName(), ".ldecrypt", fileToDecrypt.getParentFile());
            fileOutputStream = new FileOutputStream(decryptFile);

            // The UTF-8 bytes of the string Md5Utils.md5 returns for sk are SHA-1 hashed into 20
            // bytes and cut to the first 16, giving a 128-bit AES key.
            byte[] md5 = Md5Utils.md5(sk).getBytes("UTF-8");
            MessageDigest md = MessageDigest.getInstance(HASH_NAME_SHA_1);
            byte[] key = md.digest(md5);
            key = Arrays.copyOf(key, 16);

            Key secretKey = new SecretKeySpec(key, AES);  // 生成密钥
            Cipher cipher = Cipher.getInstance(AES);    // 生成密码器
            cipher.init(Cipher.DECRYPT_MODE, secretKey);    // 初始化密码器
            cipherInputStream = new CipherInputStream(fileInputStream, cipher);
            // The 8-byte buffer only sets the copy chunk size; the output is the same as with a
            // larger one.
            byte[] cache = new byte[8];
            int nRead;
            while ((nRead = cipherInputStream.read(cache)) != -1) {
                fileOutputStream.write(cache, 0, nRead);
            }
            fileOutputStream.flush();
            // As in oldAesDecrypt, a failed rename returns false and leaves the temp file in
            // place.
            return decryptFile.renameTo(fileToDecrypt);

        } catch (Exception e) {
            if (decryptFile != null) {
                decryptFile.delete();
                decryptFile = null;
            }
            exception = e;
        } finally {
            FileUtils.closeQuietly(fileOutputStream);
            FileUtils.closeQuietly(cipherInputStream);
            FileUtils.closeQuietly(fileInputStream);
        }
        if (exception != null) {
            SafeLog.errorWithThrowable(TAG, "newAesDecrypt", exception);
        }
        return false;
    }


}
