package com.ibm.wps.xmlaccess;

/**
 * The copyright notice that the XML access classes hold, the portal's own in one line.
 */
final class Copyright {

    static final String COPYRIGHT = com.ibm.wps.Copyright.DISPLAY[0] + " " + com.ibm.wps.Copyright.DISPLAY[1] + " "
            + com.ibm.wps.Copyright.DISPLAY[2];

    private Copyright() {
    }
}
