// Part of the stand-in for the app's servers (test classpath; see StandInServer and the README).
package standin;

/** The app's own protocol code, shared with the stand-in: DES for passwords and the lottery feed, the feed's MD5 signature. */
final class Wire {
    private Wire() {
    }

    /** A password as the app sends it (UserInfoService: DES.EncodeCBC). */
    static String pwd(String plain) {
        return encode(plain);
    }

    static String encode(String text) {
        return com.telrador.lotterynews.newhttp.DES.EncodeCBC(text);
    }

    static String decode(String cipher) {
        return com.telrador.lotterynews.newhttp.DES.DecodeCBC(cipher);
    }

    static String md5(String text) {
        return com.telrador.lotterynews.util.http.Md5.encoderByMd5(text);
    }
}
