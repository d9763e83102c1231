/*
 * Builds the value of an HTTP Basic authentication header. It joins the username and password with
 * a colon, Base64-encodes the UTF-8 bytes and puts "Basic " in front. The nested encoder removes
 * the line breaks that the JDK encoder adds to long output.
 */
package com.ibm.wps.config;

import java.io.UnsupportedEncodingException;

import sun.misc.BASE64Encoder;

public abstract class HttpUtil {

    private static final class Base64Encoder {

        private final BASE64Encoder encoder = new BASE64Encoder();
        
        public Base64Encoder() {
        }
        
        public String encode(byte[] data) {
            StringBuffer encodedAuthorization = new StringBuffer(encoder.encode(data));
            for (int i = 0; i < encodedAuthorization.length(); i++) {
                char c = encodedAuthorization.charAt(i);

                // Base64 uses CR and LF as line termination characters
                // that need to be stripped when using as an HTTP header
                if (c == '\n' || c == '\r') {
                    // The index is stepped back after the delete so the character that moved into
                    // this position is checked too; a CRLF pair is removed in full.
                    encodedAuthorization.deleteCharAt(i--);
                }
            }
            return encodedAuthorization.toString();
        }
    }
    
    /**
     * The private constructor and the abstract modifier together keep this class from being
     * instantiated; only the static method is meant to be used.
     */
    private HttpUtil() {
    }
    
    public static String encodeBasicAuthHeader(String username, String password) throws UnsupportedEncodingException {
        // Sized for the username, the colon and the password.
        StringBuffer authInfo = new StringBuffer(username.length() + password.length() + 1);
        authInfo.append(username);
        authInfo.append(":");
        authInfo.append(password);
        
        String encodedAuthorization = new Base64Encoder().encode(authInfo.toString().getBytes("UTF-8"));
        
        // The 6 is the length of the "Basic " prefix.
        StringBuffer basicAuthHeader = new StringBuffer(6 + encodedAuthorization.length());
        basicAuthHeader.append("Basic ");
        basicAuthHeader.append(encodedAuthorization);
        
        return basicAuthHeader.toString();
    }
    
}
