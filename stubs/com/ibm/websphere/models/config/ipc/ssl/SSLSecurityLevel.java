/* Stand-in for the application server's configuration model: the SSL security levels
 * (com.ibm.websphere.models.config.ipc.ssl.SSLSecurityLevel): only the members the project calls. */
package com.ibm.websphere.models.config.ipc.ssl;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class SSLSecurityLevel {
    public static final SSLSecurityLevel HIGH_LITERAL = new SSLSecurityLevel(0, "HIGH");
    public static final SSLSecurityLevel MEDIUM_LITERAL = new SSLSecurityLevel(1, "MEDIUM");
    public static final SSLSecurityLevel LOW_LITERAL = new SSLSecurityLevel(2, "LOW");
    public static final List VALUES = Collections.unmodifiableList(Arrays.asList(new SSLSecurityLevel[] {HIGH_LITERAL, MEDIUM_LITERAL, LOW_LITERAL}));

    private final int value;
    private final String name;

    private SSLSecurityLevel(int value, String name) {
        this.value = value;
        this.name = name;
    }

    /** The literal of the given value, or null. */
    public static SSLSecurityLevel get(int value) {
        for (Object o : VALUES)
            if (((SSLSecurityLevel) o).value == value)
                return (SSLSecurityLevel) o;
        return null;
    }

    public int getValue() {
        return value;
    }

    public String getName() {
        return name;
    }

    public String toString() {
        return name;
    }
}
