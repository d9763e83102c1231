/*
 * Return-code helper whose insertSQL returns null; searching and the largest-ID query come
 * unchanged from DBTokenLocatorHelperRC.
 */
package com.ibm.wcp.runtime.feedback.sa.webmart;

import com.ibm.wcp.runtime.feedback.sa.logging.Logger;

public class DBTokenLocatorHelperRCIFX extends DBTokenLocatorHelperRC {
    //****************************************************
    /** make a logger associated with this class for tracing */
    //***************************************************
    private static Logger mLogger =
        new Logger("com.ibm.wcp.runtime.feedback.sa.webmart.DBTokenLocatorHelperRCIFX", "WebMart");

    /**
     * With DEFAULT the database supplies the ID and only the name is bound; the batched template
     * binds ID first, then the name.
     */
    private static String NON_BATCHED_INSERT = "RETURNCODES(ID, name) VALUES (DEFAULT, ?)";
    private static String BATCHED_INSERT = "RETURNCODES(ID, name) VALUES (?, ?)";

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Vendor\n\n5724-B88\n\n© Copyright Example Vendor Corp.  2001, 2002";

    protected String insertSQL() {

        return null;
    } //insertSQL
}
