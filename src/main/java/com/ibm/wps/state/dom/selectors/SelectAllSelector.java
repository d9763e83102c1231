/*
 * Selects the children of the context node exactly as the model reports them, with no filtering.
 * getNode takes the first child and getNodes appends all of them to the caller's list. One shared
 * instance is used because the constructor is private.
 */
package com.ibm.wps.state.dom.selectors;

import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.dom.PathSelector;

import java.util.List;

/**
 * Path which returns all childs of the current node
 */
public class SelectAllSelector extends PathSelectorAdapter
{
    static private final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Singleton instance of the PathSelector
     */
    static public final PathSelector SINGLETON = new SelectAllSelector();

	/**
	 * Logger
	 */
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(SelectAllSelector.class);


    private SelectAllSelector()
    {
    }


    /**
     * A null child list and an empty one both yield null; otherwise index 0 is the first child.
     */
    public Node getNode(Node contextNode, DocumentModel contextModel)
    {
        List children = contextModel.getChildren(contextNode);
        if (children == null || children.isEmpty())
        {
            return null;
        }
        else
        {
            return (Node)children.get(0);
        }
    }


    /**
     * A null child list leaves result unchanged; otherwise the children are appended in model
     * order after any existing entries.
     */
    public List getNodes(List result, Node contextNode, DocumentModel contextModel)
    {
        List children = contextModel.getChildren(contextNode);
        if (children != null)
        {
            result.addAll(children);
        }
        return result;
    }
}
