/*
 * Builds URLs that expand or collapse a navigation node or select it, using the RunData of the
 * request the instance was fetched for. One instance is cached per request under a fixed
 * attribute. Expansion URLs take the node's ID, parent component and default state from its
 * composition node. Selection URLs return the node's own URL for URL-type content; otherwise they
 * locate the enclosing layered containers and build a selection-change URL from their IDs.
 */
package com.ibm.wps.model;

import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentNodeType;
import com.ibm.portal.content.ContentURL;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.state.StateType;
import com.ibm.wps.composition.elements.LayeredContainer;
import com.ibm.wps.composition.model.Node;
import com.ibm.wps.composition.model.impl.MenuItemNodeImpl;
import com.ibm.wps.composition.model.impl.PortletNodeImpl;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.commands.ChangeExpandState;
import com.ibm.wps.engine.commands.ChangeSelection;

import javax.servlet.ServletRequest;

public class NavigationModelUtil
    implements StateChangeURLGenerator, SelectionChangeURLGenerator
{

    private static final String COPYRIGHT =
    "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM "
        + "Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights "
        + "- Use, duplication or disclosure restricted by GSA ADP Schedule Contract with "
        + "IBM Corp.";

    //property name used to store a NavigationModelUtil object in a request.
    private static final String ATTRIBUTE_NAVIGATIONMODELUTIL = "Navigation.Model.Util";

    private RunData iRunData = null;

    /**
     * Returns the instance stored in the request attribute, creating it from the request's RunData
     * and storing it on first use.
     */
    public static NavigationModelUtil from(ServletRequest aRequest)
    {
        NavigationModelUtil util = (NavigationModelUtil)aRequest.getAttribute(ATTRIBUTE_NAVIGATIONMODELUTIL);

        if (util == null)
        {
            util = new NavigationModelUtil(RunData.from(aRequest));
            aRequest.setAttribute(ATTRIBUTE_NAVIGATIONMODELUTIL,util);
        }

        return util;
    }


    private NavigationModelUtil(RunData aRunData)
    {
        iRunData = aRunData;
    }


    /**
     * Checks run in this order: each argument non-null, then the type must be EXPANSION, then the
     * new state must be a Boolean. The node is then cast to Node, so a NavigationNode that is not
     * a Node fails with ClassCastException.
     */
    public String createStateChangeURL(NavigationNode aNode, StateType aType, Object aNewState)
    {
        if (aNode == null)
        {
            throw new IllegalArgumentException("The parameter \"aNode\" must not be null.");
        }

        if (aType == null)
        {
            throw new IllegalArgumentException("The parameter \"aType\" must not be null.");
        }

        if (aNewState == null)
        {
            throw new IllegalArgumentException("The parameter \"aNewState\" must not be null.");
        }

        if (aType != StateType.EXPANSION)
        {
            throw new IllegalArgumentException("The parameter \"aType\" must be "
                    + "StateType.EXPANSION.");
        }

        if (!(aNewState instanceof Boolean))
        {
            throw new IllegalArgumentException("The parameter \"aNewState\" must "
                    + "be of type Boolean.");
        }

        String result = null;

        Node theNode = (Node)aNode;

        result = ChangeExpandState.getURL(
                iRunData,
                theNode.getNodeID(),
                theNode.getParentComponentID(),
                (Boolean)aNewState,
                theNode.getDefaultState());

        return result;
    }


    public String createSelectionChangeURL(NavigationNode aNode)
    {
        String result = null;

        String childurl = null;

        ContentNode contentNode = aNode.getContentNode();

        if (contentNode != null)
        {
            if (contentNode.getContentNodeType() == ContentNodeType.EXTERNALURL
                    || contentNode.getContentNodeType() == ContentNodeType.INTERNALURL)
            {
                // The content node's URL is chosen by the markup name of the current request.
                childurl = ((ContentURL)contentNode).getURL(iRunData.getMarkupName());
            }
        }

        // A null or empty URL falls through to the container-based selection below.
        if (childurl != null && childurl.length() > 0)
        {
            result = childurl;
        }
        else
        {
            LayeredContainer child = null;

            // The selected container is the node itself, the container holding a portlet node, or,
            // for a menu item, the container holding its nearest portlet ancestor. The menu-item
            // loop casts every intermediate ancestor to MenuItemNodeImpl.
            if (aNode instanceof LayeredContainer)
            {
                child = (LayeredContainer)aNode;
            }
            else if (aNode instanceof PortletNodeImpl)
            {
                PortletNodeImpl portletNode = (PortletNodeImpl)aNode;
                child = (LayeredContainer) portletNode.getParent();
            }
            else if (aNode instanceof MenuItemNodeImpl)
            {
                MenuItemNodeImpl navNode = (MenuItemNodeImpl)aNode;
                while (!(navNode.getParent() instanceof PortletNodeImpl))
                {
                    navNode = (MenuItemNodeImpl)navNode.getParent();
                }
                PortletNodeImpl portletNode = (PortletNodeImpl)navNode.getParent();
                child = (LayeredContainer) portletNode.getParent();
            }

            LayeredContainer parent = child;
            // Climbs to the outermost LayeredContainer ancestor. Example: menu item M under
            // portlet P in container C, with C inside container R and R's parent not a
            // LayeredContainer. Then child is C, parent is R, and the URL selects C within R.
            while (parent.getParent() instanceof LayeredContainer)
            {
                parent = (LayeredContainer) parent.getParent();
            }

            result = ChangeSelection.getURL(iRunData, parent.getID(), child.getID()).toString();
        }

        return result;
    }
}
