package cn.zenmedor.edr_t.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Encoders for the share link parameter.
 */
public class URIEncoder {

    /**
     * Characters that encodeURI leaves as they are, besides letters and digits.
     */
    private static final String KEEP = ";,/?:@&=+$#-_.!~*'()";

    private URIEncoder() {
    }

    /**
     * Percent-encodes the UTF-8 bytes like JavaScript's encodeURI, so "shareUserid=12" stays
     * "shareUserid=12" and a space becomes "%20".
     */
    public static String encodeURI(String uri) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < uri.length(); ) {
            int codePoint = uri.codePointAt(i);
            String ch = new String(Character.toChars(codePoint));
            if (codePoint < 128 && (Character.isLetterOrDigit(codePoint) || KEEP.indexOf(codePoint) >= 0)) {
                sb.append(ch);
            } else {
                sb.append(URLEncoder.encode(ch, "UTF-8").replace("+", "%20"));
            }
            i += ch.length();
        }
        return sb.toString();
    }

    /**
     * Base64 of the UTF-8 bytes on one line, e.g. "abc" gives "YWJj".
     */
    public static String base64Encrypt(String text) throws UnsupportedEncodingException {
        return Base64.encodeToString(text.getBytes("UTF-8"), Base64.NO_WRAP);
    }
}
