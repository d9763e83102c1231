/*
 * Carries one request to switch tracing on or off for a named component at a given level, built
 * either from an "enabled"/"disabled" string or from a boolean.
 */
package com.ibm.wps.logging;

/**
 * Encapsulates a trace state.
 * This class is used for communicating commands related to the trace state.
 */

class TraceEnableEvent {
    /**
     * Level codes meant for ivType; neither constructor checks that the type passed in is one of
     * them.
     */
    final static int ALL = 0;
    final static int TRACE_HIGH = 1;
    final static int TRACE_MEDIUM = 2;
    final static int TRACE_LOW = 3;

    private int ivType;
    private boolean ivEnable;
    private String ivComponent;

    /**
     * The name is checked before the flag is parsed, case-insensitively: "Enabled" gives true and
     * "DISABLED" gives false, while any other text, null included, throws.
     */
    TraceEnableEvent(String enable, int type, String name) {
        if ((name != null) && !name.equals("")) {
            this.ivComponent = name;
        } else {
            throw new IllegalArgumentException("specified name is null or empty which is invalid");
        }
        this.ivType = type;
        if ("enabled".equalsIgnoreCase(enable))
            this.ivEnable = true;
        else if ("disabled".equalsIgnoreCase(enable))
            this.ivEnable = false;
        else
            throw new IllegalArgumentException("enable " + enable + " is not a valid value");
    }

    /**
     * Stores the flag and name as given, without the non-empty name check of the string
     * constructor.
     */
    TraceEnableEvent(boolean enable, int type, String name) {
        this.ivEnable = enable;
        this.ivType = type;
        this.ivComponent = name;
    }

    int getType() {
        return this.ivType;
    }

    boolean enabled() {
        return this.ivEnable;
    }

    String getComponentName() {
        return this.ivComponent;
    }
}
