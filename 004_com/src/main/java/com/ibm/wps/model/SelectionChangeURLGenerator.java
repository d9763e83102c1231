package com.ibm.wps.model;

import com.ibm.portal.navigation.NavigationNode;

/**
 * Produces URLs that change which navigation node is selected; NavigationModelUtil implements it
 * for the current request.
 */
public interface SelectionChangeURLGenerator
{

    public static final String COPYRIGHT =
    "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM "
        + "Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights "
        + "- Use, duplication or disclosure restricted by GSA ADP Schedule Contract with "
        + "IBM Corp.";

    /**
     * Creates a selection change URL string for an navigation node
     * @param aNode the navigation node which will be selected
     * @return the selection change URL
     *         or null if the selection can't be changed in this context.
     */
    public String createSelectionChangeURL(NavigationNode aNode);
}
