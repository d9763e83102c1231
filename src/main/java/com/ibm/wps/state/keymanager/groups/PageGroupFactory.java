/*
 * Builds a page group for the current request from the selection in the request's current
 * navigational state. A SelectionAccessor is obtained from the state manager's accessor factory,
 * and the selected ObjectID is read from it. That ID and the request itself go into a
 * PageGroupImpl, which later checks membership against the selected page's layout when contains is
 * called.
 */
package com.ibm.wps.state.keymanager.groups;

import com.ibm.portal.state.accessors.selection.SelectionAccessor;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.keymanager.Group;
import com.ibm.wps.state.keymanager.GroupFactory;
import com.ibm.wps.state.utils.StateHelper;

import javax.servlet.http.HttpServletRequest;

public class PageGroupFactory implements GroupFactory
{
    protected static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    static private final Logger LOGGER = LogManager.getLogManager().getLogger(PageGroupFactory.class);

    /**
     * @see GroupFactory#newGroup(HttpServletRequest)
     */
    public Group newGroup(HttpServletRequest request)
    throws StateException
    {
        SelectionAccessorFactory selFactory = StateHelper.getStateManager().getAccessorFactory(SelectionAccessorFactory.class);

        SelectionAccessor selAccessor = selFactory.getSelectionAccessor(StateHelper.getCurrentState(request));

        try {
            // The group keeps a reference to the request, and its contains reads the selected
            // layout from that request each time it is called.
            return new PageGroupImpl(selAccessor.getSelection(), request);
        } finally {
            // The finally block disposes of the accessor even when getSelection or the constructor
            // throws, so the accessor is released on every path out of this method.
            selAccessor.dispose();
        }
    }
}
