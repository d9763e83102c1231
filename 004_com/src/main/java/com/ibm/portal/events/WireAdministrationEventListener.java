package com.ibm.portal.events;

/**
 * Interface that needs to be implemented for all wire administration event listeners.
 */
public interface WireAdministrationEventListener extends AdministrationEventListener {

    /**
     * Implicitly a public static final compile-time constant, so it is inlined into the classes
     * that reference it.
     */
    String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
}
