package com.ibm.wps.portlets.admin.search;

/**
 * The copyright line of the search classes (their COPYRIGHT constants).
 */
final class Copyright {

    static final String Short = com.ibm.wps.Copyright.DISPLAY[1];

    private Copyright() {
    }
}
