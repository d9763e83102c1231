/*
 * Combines NavigationNode and Identifiable into one type and declares no methods, so implementers
 * need only satisfy the inherited contracts.
 */
package com.ibm.portal.navigation;

import com.ibm.portal.Identifiable;

/**
 * Extension of the NavigationNode interface.
 * 
 */
public interface IdentifiableNavigationNode extends NavigationNode, Identifiable {

    /**
     * Implicitly public static final.
     */
    String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
}
