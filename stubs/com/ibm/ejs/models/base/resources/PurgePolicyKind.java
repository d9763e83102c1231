/* Stand-in for the application server's configuration model: the purge policies of a connection pool
 * (com.ibm.ejs.models.base.resources.PurgePolicyKind): only the members the project calls. */
package com.ibm.ejs.models.base.resources;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class PurgePolicyKind {
    public static final PurgePolicyKind ENTIRE_POOL_LITERAL = new PurgePolicyKind(0, "EntirePool");
    public static final PurgePolicyKind FAILING_CONNECTION_ONLY_LITERAL = new PurgePolicyKind(1, "FailingConnectionOnly");
    public static final List VALUES = Collections.unmodifiableList(Arrays.asList(new PurgePolicyKind[] {ENTIRE_POOL_LITERAL, FAILING_CONNECTION_ONLY_LITERAL}));

    private final int value;
    private final String name;

    private PurgePolicyKind(int value, String name) {
        this.value = value;
        this.name = name;
    }

    /** The literal of the given value, or null. */
    public static PurgePolicyKind get(int value) {
        for (Object o : VALUES)
            if (((PurgePolicyKind) o).value == value)
                return (PurgePolicyKind) o;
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
