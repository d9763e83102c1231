/* Stand-in for the application server's xsd:NCName type (com.ibm.ws.webservices.engine.types.NCName):
 * a name without colon that starts with a letter or underscore. */
package com.ibm.ws.webservices.engine.types;

import java.io.Serializable;

public class NCName implements Serializable {
    private final String value;

    public NCName(String value) {
        if (value == null || value.length() == 0 || !(Character.isLetter(value.charAt(0)) || value.charAt(0) == '_')) {
            throw new IllegalArgumentException("Not an NCName: " + value);
        }
        for (int i = 1; i < value.length(); i++) {
            char c = value.charAt(i);
            if (!(Character.isLetterOrDigit(c) || c == '.' || c == '-' || c == '_')) {
                throw new IllegalArgumentException("Not an NCName: " + value);
            }
        }
        this.value = value;
    }

    public boolean equals(Object o) {
        return o instanceof NCName && ((NCName) o).value.equals(value);
    }

    public int hashCode() {
        return value.hashCode();
    }

    public String toString() {
        return value;
    }
}
