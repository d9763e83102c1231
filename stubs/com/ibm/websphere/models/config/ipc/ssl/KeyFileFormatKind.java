/* Stand-in for the application server's configuration model: the key file formats
 * (com.ibm.websphere.models.config.ipc.ssl.KeyFileFormatKind): only the members the project calls. */
package com.ibm.websphere.models.config.ipc.ssl;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class KeyFileFormatKind {
    public static final KeyFileFormatKind JKS_LITERAL = new KeyFileFormatKind(0, "JKS");
    public static final KeyFileFormatKind JCEK_LITERAL = new KeyFileFormatKind(1, "JCEK");
    public static final KeyFileFormatKind PKCS12_LITERAL = new KeyFileFormatKind(2, "PKCS12");
    public static final List VALUES = Collections.unmodifiableList(Arrays.asList(new KeyFileFormatKind[] {JKS_LITERAL, JCEK_LITERAL, PKCS12_LITERAL}));

    private final int value;
    private final String name;

    private KeyFileFormatKind(int value, String name) {
        this.value = value;
        this.name = name;
    }

    /** The literal of the given value, or null. */
    public static KeyFileFormatKind get(int value) {
        for (Object o : VALUES)
            if (((KeyFileFormatKind) o).value == value)
                return (KeyFileFormatKind) o;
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
