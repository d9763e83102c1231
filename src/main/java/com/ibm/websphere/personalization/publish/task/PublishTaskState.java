/*
 * Defines a fixed set of six source-side publish task states, each a singleton carrying its state
 * string. valueOf maps a stored string back to its singleton through s_stateMap. readResolve keeps
 * deserialized copies identical to these singletons, which is what makes the identity-based equals
 * and hashCode correct.
 */
package com.ibm.websphere.personalization.publish.task;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.Hashtable;
import java.util.Map;

/**
 * PublishTaskState holds the states of the current status of the publish task.
 */
public class PublishTaskState implements Serializable {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private String _state = null;

    private PublishTaskState(String state) {
        _state = state;
    }

    public String toString() {
        return _state;
    }

    public static PublishTaskState valueOf(String state) {
        // Returns null for both null and unknown strings. For example, "source_finished" gives
        // SOURCE_COMPLETED, because the lookup key is the string and not the constant's name.
        return (state != null) ? (PublishTaskState) s_stateMap.get(state) : null;
    }

    public static final PublishTaskState SOURCE_NOT_STARTED = new PublishTaskState("source_notStarted");
    public static final PublishTaskState SOURCE_RUNNING = new PublishTaskState("source_running");
    public static final PublishTaskState SOURCE_CANCELLED = new PublishTaskState("source_cancelled");
    public static final PublishTaskState SOURCE_COMPLETED = new PublishTaskState("source_finished");
    public static final PublishTaskState SOURCE_PAUSED = new PublishTaskState("source_paused");
    public static final PublishTaskState SOURCE_FAILED = new PublishTaskState("source_failed");

    /**
     * The map is declared after the constants, so static initialization creates them first and the
     * block below then registers each one.
     */
    private static final Map s_stateMap = new Hashtable();
    static {
        s_stateMap.put(SOURCE_NOT_STARTED.toString(), SOURCE_NOT_STARTED);
        s_stateMap.put(SOURCE_RUNNING.toString(), SOURCE_RUNNING);
        s_stateMap.put(SOURCE_CANCELLED.toString(), SOURCE_CANCELLED);
        s_stateMap.put(SOURCE_COMPLETED.toString(), SOURCE_COMPLETED);
        s_stateMap.put(SOURCE_PAUSED.toString(), SOURCE_PAUSED);
        s_stateMap.put(SOURCE_FAILED.toString(), SOURCE_FAILED);
    }

    /**
     * @see Object#equals(Object)
     */
    public final boolean equals(Object other) {
        // This is identity comparison; it is made final so subclasses cannot weaken the singleton
        // equality.
        return super.equals(other);
    }

    /**
     * @see Object#hashCode()
     */
    public final int hashCode()  {
        return super.hashCode();
    }

    /**
     * readResolve method preserves singleton property upon deserialization.
     *
     * @see Serializable
     */
    private Object readResolve() throws ObjectStreamException{
        // Swaps the deserialized copy for the registered instance; a state string absent from the
        // map makes this return null.
        return PublishTaskState.valueOf(_state);
    }

}
