package com.ibm.wps.stl;

import com.ibm.portal.Localized;

/**
 * Base type for failures thrown by function objects, a kind of the collections' StlException;
 * the Localized methods are left to subclasses.
 */
public abstract class StlException extends com.ibm.utilities.collections.stl.StlException implements Localized {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Constructs a new <code>StlException</code> with the given cause.
     *
     * @param cause the cause of this exception
     */
    public StlException(Exception cause) {
        super(cause);
    }
}
