/*
 * Stand-in for the JDK's old internal BASE64Encoder, which current JDKs do not hold: encodes with java.util.Base64.
 */
package sun.misc;

public class BASE64Encoder {

    public String encode(byte[] data) {
        return java.util.Base64.getEncoder().encodeToString(data);
    }
}
