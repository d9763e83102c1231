package com.ibm.wps.stl;

//
// this class provides function interfaces
//
public class Functional {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "+
        "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "+
        "US Government Users Restricted Rights - Use, duplication or "+
        "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * interface for functional pointer
     *
     */
    //
    // interface for function pointer
    //
    public static interface UnaryOperator {
        /**
         * This maps one object to another. The transform methods store the result, while for_each
         * drops it.
         */
        Object unFct(Object obj);
    }

    //~ Inner Interfaces =====================================================

    /**
     * interface for functional pointer
     *
     */
    //
    // interface for function pointer
    //
    public static interface UnaryCompare {
        /**
         * This is the predicate for find_if and copy_if, where true means the object matches.
         */
        boolean unCmp(Object obj);
    }
}
