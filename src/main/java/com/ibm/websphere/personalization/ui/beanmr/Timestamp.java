/*
 * Declares a public class carrying only two private license strings that are compile-time
 * constants; with no instance fields, its instances hold no state.
 */
package com.ibm.websphere.personalization.ui.beanmr;

public class Timestamp
{
    /**
     * Joining string literals with plus makes a constant expression, so the four pieces become one
     * string at compile time.
     */
    private static final String COPYRIGHT =
            "Licensed Materials - Property of Acme Systems, 5724-E76 and 5724-E77, (C) Copyright Acme Systems 2001, 2004 - "
            + "All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with Acme Systems.";

    private static final String copyright =
            "Licensed Materials - Property of Acme Systems\n\n5724-B88\n\nÂ© Copyright Acme Systems  2001, 2002";

}
