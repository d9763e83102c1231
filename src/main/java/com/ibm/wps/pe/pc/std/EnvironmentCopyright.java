package com.ibm.wps.pe.pc.std;

/**
 * The copyright line of the standard portlet container's classes (their COPYRIGHT constants).
 */
public final class EnvironmentCopyright {

    public static final String COPYRIGHT = com.ibm.wps.Copyright.DISPLAY[1];

    private EnvironmentCopyright() {
    }
}
