package com.ibm.wps.engine;

/**
 * Defines compile-time switches.
 */
public interface Switches {
    /**
     * Interface fields are implicitly public static final, so this is a compile-time constant.
     */
    boolean NEWSTATE=true;
}
