/* Stand-in for the application server's response helper (com.ibm.websphere.servlet.response.ResponseUtils):
 * escapes text for HTML markup. */
package com.ibm.websphere.servlet.response;

public class ResponseUtils {
    public static String encodeDataString(String s) {
        if (s == null) {
            return null;
        }
        StringBuilder b = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '<': b.append("&lt;"); break;
                case '>': b.append("&gt;"); break;
                case '&': b.append("&amp;"); break;
                case '"': b.append("&quot;"); break;
                case '\'': b.append("&#39;"); break;
                default: b.append(c);
            }
        }
        return b.toString();
    }
}
