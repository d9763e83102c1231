package com.ibm.wps;

/**
 * The portal's copyright notice, as the log manager writes it line by line at its start.
 */
public final class Copyright {

    public static final String YEARS = "2001, 2009";

    public static final String[] DISPLAY = {
        "Licensed Materials - Property of Example Corp.",
        "(C) Copyright Example Corp. " + YEARS + " - All Rights Reserved.",
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."
    };

    private Copyright() {
    }
}
