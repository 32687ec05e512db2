package moudle.cj.common.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;
import java.text.DecimalFormat;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Exact money arithmetic (BigDecimal over the decimal text of each double), money formatting
 * rounded down, ids and the ciphers the server's data and the password fields use.
 */
public class MathUtils {
    /**
     * Key of the product fields the server sends encrypted (decrypt); the server hands it out.
     */
    public static String DECRYPT_KEY = "";
    /**
     * The public RSA key passwords are encrypted with (X.509, Base64).
     */
    private static final String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDI8wpTuUaOK70zUisOovJTa32/cwO3RxUuBM3GK8wBN28qXqtiq22OW0SwAMjpqjkImZWQm2aGReaf4gHYp5v2gRAlxH8YzK8eSddmailVuTUEKZD5FgUP3AdqPSa7I1lgaKpTQm2OCjOZJuzoSqC1qGKauJ4WXgqxvwfMYd4wfwIDAQAB";

    public static double add(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).add(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double subtract(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).subtract(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double multiply(double v1, double v2) {
        return new BigDecimal(Double.toString(v1)).multiply(new BigDecimal(Double.toString(v2))).doubleValue();
    }

    public static double divide(double v1, double v2, int scale, RoundingMode roundingMode) {
        return new BigDecimal(Double.toString(v1)).divide(new BigDecimal(Double.toString(v2)), scale, roundingMode).doubleValue();
    }

    /**
     * Two decimals, rounded down: 12.349 gives "12.34", 5 gives "5.00".
     */
    public static String formatString2DotMoneyByFloorMode(double value) {
        return floor(value, 2).toPlainString();
    }

    /**
     * The same for a number in text; text that is no number gives "0.00".
     */
    public static String formatString2DotMoneyByFloorMode(String value) {
        return formatString2DotMoneyByFloorMode(canParseDouble(value) ? Double.parseDouble(value) : 0);
    }

    public static String formatString3DotMoneyByFloorMode(double value) {
        return floor(value, 3).toPlainString();
    }

    /**
     * The value rounded down to two decimals: 3.456 gives 3.45.
     */
    public static double format2DotMoneyByFloorMode(double value) {
        return floor(value, 2).doubleValue();
    }

    public static double formatMoneybyFloorMode(double value, int scale) {
        return floor(value, scale).doubleValue();
    }

    /**
     * Grouped by thousands with the given decimals, rounded down: 1234567.891 with 2 gives
     * "1,234,567.89".
     */
    public static String format2ThousandNum(double value, int scale) {
        StringBuilder pattern = new StringBuilder("#,##0");
        if (scale > 0) {
            pattern.append('.');
            for (int i = 0; i < scale; i++) {
                pattern.append('0');
            }
        }
        return new DecimalFormat(pattern.toString()).format(floor(value, scale));
    }

    private static BigDecimal floor(double value, int scale) {
        return new BigDecimal(Double.toString(value)).setScale(scale, RoundingMode.FLOOR);
    }

    public static boolean canParseDouble(String value) {
        if (TextUtils.isEmpty(value)) {
            return false;
        }
        try {
            Double.parseDouble(value);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static String getUUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * Lower-case hex MD5 of the UTF-8 text.
     */
    public static String getStringMD5(String value) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(String.valueOf(value).getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * AES (ECB, PKCS5) with DECRYPT_KEY over Base64 text. Throws when the text or the key does not
     * fit.
     */
    public static String decrypt(String content) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(DECRYPT_KEY.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(Base64.decode(content, Base64.DEFAULT)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException("decrypt failed", e);
        }
    }

    public static String encryptByPublicKey(String data) {
        return encryptByPublicKey(data.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * RSA (PKCS1) with PUBLIC_KEY; the result is Base64 without line breaks.
     */
    public static String encryptByPublicKey(byte[] data) {
        try {
            PublicKey publicKey = KeyFactory.getInstance("RSA")
                    .generatePublic(new X509EncodedKeySpec(Base64.decode(PUBLIC_KEY, Base64.DEFAULT)));
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.ENCRYPT_MODE, publicKey);
            return Base64.encodeToString(cipher.doFinal(data), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
