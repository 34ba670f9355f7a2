/*
 * Hashes a string with MD5 and renders the digest as lowercase hexadecimal, two characters per
 * byte, so the result is 32 characters long.
 */
package app.resources;

import java.security.MessageDigest;

public class Md5Util {

    public static final String[] HEX_DIGITS = {"0", "1", "2", "3",
            "4", "5", "6", "7", "8", "9", "a", "b", "c", "d", "e",
            "f"};

    public static String md5(String origin) {
        return md5WithCharset(origin, "UTF-8");
    }
    public static String md5WithCharset(String origin, String charsetname) {
        String resultString = origin;
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // A null or empty charset name falls back to the platform default encoding. Any
            // exception, such as an unknown charset name, leaves resultString as the original
            // input, which is then returned unchanged.
            if (charsetname == null || "".equals(charsetname))
                resultString = bytesToHex(md.digest(resultString.getBytes()));
            else
                resultString = bytesToHex(md.digest(resultString
                        .getBytes(charsetname)));
        } catch (Exception exception) {

        }
        return resultString;
    }

    public static String bytesToHex(byte[] bytes) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < bytes.length; i++) {
            sb.append(byteToHex(bytes[i]));
        }
        return sb.toString();
    }

    public static String byteToHex(byte b) {
        int n = b;
        // Maps a signed byte into 0..255. For example, -1 becomes 255, which yields the digits "f"
        // and "f".
        if (n < 0)
            n = 256 + n;
        // d1 is the high nibble and d2 the low one. For example, 0x3c gives 60 / 16 = 3 and 60 %
        // 16 = 12, producing "3c".
        int d1 = n / 16;
        int d2 = n % 16;
        return HEX_DIGITS[d1] + HEX_DIGITS[d2];
    }
}
