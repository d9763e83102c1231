/* Stand-in for the application server's configuration model: the class loading modes
 * (com.ibm.websphere.models.config.classloader.ClassLoadingMode): only the members the project calls. */
package com.ibm.websphere.models.config.classloader;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ClassLoadingMode {
    public static final ClassLoadingMode PARENT_FIRST_LITERAL = new ClassLoadingMode(0, "PARENT_FIRST");
    public static final ClassLoadingMode PARENT_LAST_LITERAL = new ClassLoadingMode(1, "PARENT_LAST");
    public static final List VALUES = Collections.unmodifiableList(Arrays.asList(new ClassLoadingMode[] {PARENT_FIRST_LITERAL, PARENT_LAST_LITERAL}));

    private final int value;
    private final String name;

    private ClassLoadingMode(int value, String name) {
        this.value = value;
        this.name = name;
    }

    /** The literal of the given value, or null. */
    public static ClassLoadingMode get(int value) {
        for (Object o : VALUES)
            if (((ClassLoadingMode) o).value == value)
                return (ClassLoadingMode) o;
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
