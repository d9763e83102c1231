/*
 * Stateless selector that ignores the context node and yields the model's root. It is exposed as
 * one shared instance because the constructor is private.
 */
package com.ibm.wps.state.dom.selectors;

import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.dom.PathSelector;

import java.util.List;

/**
 * Selector whose sole purpose it is to return the root of the model
 */
public class RootSelector extends PathSelectorAdapter
{
    static private final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Logger
	 */
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(RootSelector.class);


    /**
     * Singleton instance of the RootSelector
     */
    static public final PathSelector SINGLETON = new RootSelector();


    /**
     * Private so that SINGLETON is the only instance.
     */
    private RootSelector()
    {
    }


    public Node getNode(Node contextNode, DocumentModel model)
    {
        return model.getRoot();
    }


    /**
     * Appends the root as exactly one entry without checking it for null; earlier contents of
     * result are kept.
     */
    public List getNodes(List result, Node contextNode, DocumentModel model)
    {
        result.add(model.getRoot());
        return result;
    }
}
