/*
 * Supplies a navigation selection model in which nothing is ever selected. It adds no behaviour of
 * its own: it inherits every answer from the generic empty selection model and fixes its element
 * type to NavigationNode.
 */
package com.ibm.wps.navigation;

import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.navigation.NavigationSelectionModel;

/**
 * <p>
 * Singleton empty navigation selection model.
 * </p>
 *
 */
public class EmptyNavigationSelectionModel
    extends EmptySelectionModel<NavigationNode>
    implements NavigationSelectionModel<NavigationNode> {

    protected static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2013"
            + " - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /* --- Singleton --- */

    public static final EmptyNavigationSelectionModel SINGLETON =
        new EmptyNavigationSelectionModel();

}
