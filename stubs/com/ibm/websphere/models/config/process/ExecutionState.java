/* Stand-in for the application server's configuration model: the execution states
 * (com.ibm.websphere.models.config.process.ExecutionState): only the members the project calls. */
package com.ibm.websphere.models.config.process;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class ExecutionState {
    public static final ExecutionState START_LITERAL = new ExecutionState(0, "START");
    public static final ExecutionState STOP_LITERAL = new ExecutionState(1, "STOP");
    public static final ExecutionState PREVIOUS_LITERAL = new ExecutionState(2, "PREVIOUS");
    public static final List VALUES = Collections.unmodifiableList(Arrays.asList(new ExecutionState[] {START_LITERAL, STOP_LITERAL, PREVIOUS_LITERAL}));

    private final int value;
    private final String name;

    private ExecutionState(int value, String name) {
        this.value = value;
        this.name = name;
    }

    /** The literal of the given value, or null. */
    public static ExecutionState get(int value) {
        for (Object o : VALUES)
            if (((ExecutionState) o).value == value)
                return (ExecutionState) o;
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
