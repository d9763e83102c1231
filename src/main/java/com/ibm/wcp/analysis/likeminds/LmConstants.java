/*
 * Holds five public string constants naming dynamic properties for score, confidence, ratability,
 * rating and average rating; the class has no methods, and callers read the fields directly.
 */
package com.ibm.wcp.analysis.likeminds;

/**
 * Constants used by likeminds.
 */

public class LmConstants {

    /**
     * Copyright
     */
    private static final String COPYRIGHT =
                "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    ////////////////////////////////////////////////////////////////////////////////
    //
    // Constants
    //
    ////////////////////////////////////////////////////////////////////////////////

    // LM properties
    public static final String SCORE      = "ibmpzn:dyn.lm.score";
    /**
     * Every name shares the prefix ibmpzn:dyn.lm., so only the final segment tells them apart.
     */
    public static final String CONFIDENCE = "ibmpzn:dyn.lm.confidence";
    public static final String RATABILITY = "ibmpzn:dyn.lm.ratability";    
    public static final String RATING     = "ibmpzn:dyn.lm.rating";
    public static final String AVGRATING  = "ibmpzn:dyn.lm.avgrating";
}
