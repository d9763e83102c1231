/*
 * Abstract checked exception for a refused portlet addition; implementing Localized leaves the
 * localized title, description and locale list to subclasses, and it may be built with or without
 * a wrapped cause.
 */
package com.ibm.wps.model.filters.portletplacement;

import com.ibm.portal.Localized;

public abstract class CannotAddPortletException extends Exception implements Localized {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - "
            + "All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with IBM Corp.";

    public CannotAddPortletException() {
        super();
    }

    public CannotAddPortletException(Throwable cause) {
        super(cause);
    }
}
