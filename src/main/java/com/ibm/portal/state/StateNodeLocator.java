package com.ibm.portal.state;

import com.ibm.portal.ListModel;
import com.ibm.portal.Locator;

/**
 * This is a basic search interface. It allows to search for state nodes
 * based on certain criteria.
 * @see com.ibm.portal.Locator
 * @ibm-spi
 *
 */
public interface StateNodeLocator extends Locator {
    /**
     * findByType takes a StateType. Because that class has no public constructor, EXPANSION,
     * PORTLETWINDOW and PORTLETSTATE are its only instances.
     */
    public static final String COPYRIGHT =
          "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " +
          "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. " +
          "US Government Users Restricted Rights - Use, duplication or " +
          "disclosure restricted by GSA ADP Schedule Contract with " +
          "IBM Corp.";


    /**
     * Searches for objects in the source that match the specified state type.
     * @param type the state type to search for.
     * @return a model containing the resulting objects.
     */
    public ListModel findByType(StateType type);
}
