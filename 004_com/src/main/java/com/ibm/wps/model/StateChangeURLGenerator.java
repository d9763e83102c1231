package com.ibm.wps.model;

import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.state.StateType;

/**
 * Produces URLs that change per-node navigation state. NavigationModelUtil accepts only
 * StateType.EXPANSION with a Boolean and throws IllegalArgumentException for anything else.
 */
public interface StateChangeURLGenerator
{

    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM "
        + "Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights "
        + "- Use, duplication or disclosure restricted by GSA ADP Schedule Contract with "
        + "IBM Corp.";

    /**
     * Generates a state change URL for an navigation node state.
     * Currently the only supported state is whether the navigation
     * node is expanded or not represented by a <code>Boolean</code>.
     * @param aNode - the node for which a state change
     *        should be performed.
     *
     * @param aType - the state object which should be changed. Currently
     *        only the EXPANSION state is supported.
     *
     * @param aNewState - the new state object
     *
     * @return the state change URL or null if state change is disabled
     *         in this context.
     */
    public String createStateChangeURL(NavigationNode aNode, StateType aType, Object aNewState);
}
