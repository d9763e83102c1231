/* Stand-in for the application server's configuration model: the application class loader policies
 * (com.ibm.websphere.models.config.classloader.ClassLoaderPolicy): only the members the project calls. */
package com.ibm.websphere.models.config.classloader;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ClassLoaderPolicy {
    public static final ClassLoaderPolicy MULTIPLE_LITERAL = new ClassLoaderPolicy(0, "MULTIPLE");
    public static final ClassLoaderPolicy SINGLE_LITERAL = new ClassLoaderPolicy(1, "SINGLE");
    public static final List VALUES = Collections.unmodifiableList(Arrays.asList(new ClassLoaderPolicy[] {MULTIPLE_LITERAL, SINGLE_LITERAL}));

    private final int value;
    private final String name;

    private ClassLoaderPolicy(int value, String name) {
        this.value = value;
        this.name = name;
    }

    /** The literal of the given value, or null. */
    public static ClassLoaderPolicy get(int value) {
        for (Object o : VALUES)
            if (((ClassLoaderPolicy) o).value == value)
                return (ClassLoaderPolicy) o;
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
