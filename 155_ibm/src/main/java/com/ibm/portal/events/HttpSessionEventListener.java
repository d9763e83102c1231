package com.ibm.portal.events;

/**
 * A HTTPSession event listener must implement this interface to receive HTTP session events
 * defined by the base event listener interface {@link SessionEventListener}.
 *
 */
public interface HttpSessionEventListener extends SessionEventListener
{
    /**
     * <code>COPYRIGHT</code> defines a copyright statement.
     */
    static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with IBM Corp.";
}
