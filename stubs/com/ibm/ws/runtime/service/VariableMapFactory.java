/* Stand-in for the application server's variable map factory (com.ibm.ws.runtime.service.VariableMapFactory):
 * the variables are the JVM's system properties, then its environment. A reference to an unknown
 * variable stays as written. */
package com.ibm.ws.runtime.service;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VariableMapFactory {
    private static final Pattern REF = Pattern.compile("\\$\\{([^}]+)\\}");

    public static VariableMap createVariableMap() {
        return new VariableMap() {
            public String expand(String expression) {
                if (expression == null) {
                    return null;
                }
                Matcher m = REF.matcher(expression);
                StringBuffer b = new StringBuffer();
                while (m.find()) {
                    String v = System.getProperty(m.group(1), System.getenv(m.group(1)));
                    m.appendReplacement(b, Matcher.quoteReplacement(v != null ? v : m.group(0)));
                }
                m.appendTail(b);
                return b.toString();
            }

            public void refresh() {
            }
        };
    }
}
