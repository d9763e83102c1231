/*
 * Unchecked wrapper that lets a checked InvalidNodeException travel through code that cannot
 * declare it; the wrapped exception becomes both the Throwable cause and the root field, and
 * title, description and locales are all forwarded to it.
 */
package com.ibm.wps.state.accessors.collections.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Locale;

public abstract class IllegalNodeException extends RuntimeException implements Localized {
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Acme Software, 5724-E76, 5655-R17, and 5655-M44, " +
        "(C) Copyright Acme Software 2001, 2008 - All Rights reserved. US Government Users Restricted " +
        "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(
        IllegalNodeException.class);

    /**
     * Kept apart from getCause so callers get the InvalidNodeException type without a cast.
     */
    protected final InvalidNodeException root;

    public IllegalNodeException(InvalidNodeException root) {
        // Passing root to super makes it the chained cause, so stack traces show the original node
        // error; with a null root the forwarding methods below throw NullPointerException.
        super(root);
        this.root = root;
    }
    
    public InvalidNodeException getRoot() {
    	return root;
    }

    /**
     * Text is read from the root for the given locale, so the unchecked wrapper reads the same as
     * the checked error it carries.
     */
    public String getTitle(Locale l) {
        return root.getTitle(l);    
    }
    
    public String getDescription(Locale l) {
        return root.getDescription(l);       
    }
    
    public ListModel getLocales() {
        return root.getLocales();
    }
}
