package unnamed;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Build;
import android.util.Base64;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.nio.file.Files;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PatchTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private static final byte[] PATCH = "classes of the patch".getBytes();

    @Test
    public void startUpReportsTheSdkAndTheBlackListRefusesADevice() {
        SophixBootstrap.initHotfix(RuntimeEnvironment.getApplication());
        assertEquals("3.2.0", AmsReporter.lastReport(AmsReporter.SdkType.AMS_HOTFIX)
                .get(AmsReporter.ExtInfoKey.AMS_EXTINFO_KEY_VERSION.toString()));
        assertTrue(SupportUtils.isSupported());

        SupportUtils.addModelToBlackList(Build.MODEL, 0);

        assertFalse(SupportUtils.isSupported());
    }

    @Test
    public void aSignedEncryptedPatchIsVerifiedAndDecryptedATamperedOneRefused() throws Exception {
        KeyPair pair = rsaPair();
        String token = seal(pair, "0123456789abcdef|fedcba9876543210");
        String privateKey = Base64.encodeToString(pair.getPrivate().getEncoded(), Base64.DEFAULT);
        File zip = encryptedPatch("patch.zip");
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec("sign-key".getBytes(), "HmacSHA1"));
        String signature = String.format("%040x", new BigInteger(1, mac.doFinal(Files.readAllBytes(zip.toPath()))));

        assertEquals(signature, HmacUtils.hmacSha1OfFile(zip, "sign-key"));
        File out = new File(folder.getRoot(), "patch.jar");
        assertTrue(DecryptUtils.decryptAndRenamePatch(zip.getPath(), out.getPath(), token, privateKey));
        assertArrayEquals(PATCH, Files.readAllBytes(out.toPath()));
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(PATCH)));
        assertEquals(md5, Md5Utils.fileMd5(out));

        File tampered = encryptedPatch("tampered.zip");
        byte[] bytes = Files.readAllBytes(tampered.toPath());
        bytes[40] ^= 1;
        Files.write(tampered.toPath(), bytes);
        assertNotEquals(signature, HmacUtils.hmacSha1OfFile(tampered, "sign-key"));
        String foreignToken = seal(rsaPair(), "0123456789abcdef|fedcba9876543210");
        assertFalse(DecryptUtils.decryptAndRenamePatch(encryptedPatch("other.zip").getPath(),
                new File(folder.getRoot(), "other.jar").getPath(), foreignToken, privateKey));
    }

    private static KeyPair rsaPair() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        return generator.generateKeyPair();
    }

    private static String seal(KeyPair pair, String keyAndIv) throws Exception {
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.ENCRYPT_MODE, pair.getPublic());
        return Base64.encodeToString(rsa.doFinal(keyAndIv.getBytes("UTF-8")), Base64.NO_WRAP);
    }

    private File encryptedPatch(String name) throws Exception {
        Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec("0123456789abcdef".getBytes(), "AES"),
                new IvParameterSpec("fedcba9876543210".getBytes()));
        File zip = folder.newFile(name);
        ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip));
        out.putNextEntry(new ZipEntry("classes.dex"));
        out.write(aes.doFinal(PATCH));
        out.close();
        return zip;
    }
}
