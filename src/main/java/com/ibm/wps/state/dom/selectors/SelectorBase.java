package com.ibm.wps.state.dom.selectors;

import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.List;

/**
 * Base class that implements a selection based on a NodeFilter. Deriving classes just need
 * to provide the NodeFilter instance.
 * 
 */
public class SelectorBase extends PathSelectorAdapter
{
    static private final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	/**
	 * Logger
	 */
	private static final Logger LOGGER = LogManager.getLogManager().getLogger(SelectorBase.class);


    /**
     * Filter used to limit the nodes returned
     */
    protected final NodeFilter filter;


    public SelectorBase(NodeFilter filter)
    {
        this.filter = filter;
    }

    
    /**
     * Skips all children of a node until a node is found that is accepted by the filter
     * @param list List of children
     * @param model Document model used to access the node
     * @return First selected node, <code>null</code> if no such node can be found.
     */
    protected Node getFirst(List list, DocumentModel model)
    {
        if (list == null)
        {
            return null;
        }
        else
        {
            int count = list.size();
            // The size is read once, so the list must not change while it is being scanned.
            for (int i=0; i<count; ++i)
            {
                Node child = (Node)list.get(i);
                if (filter.accept(child, model))
                {
                    return child;
                }
            }

            // no matching child could be found
            return null;
        }
    }


    /**
     * Gathers all children that are accepted by the filter
     * @param result Target list
     * @param list List of children
     * @param model Document model used to access the node
     * @return List of all matching children 
     */
    private List getList(List result, List list, DocumentModel model)
    {
        // A null list leaves result unchanged and returns it as given.
        if (list != null)
        {
            int count = list.size();
            for (int i=0; i<count; ++i)
            {
                Node child = (Node)list.get(i);
                if (filter.accept(child, model))
                {
                    // Matches are appended after any existing entries in list order; duplicates
                    // are not removed.
                    result.add(child);
                }
            }
        }

        return result;
    }


    /**
     * Only the direct children of curNode are tested. The model decides what those children are,
     * which lets RestrictedSelector substitute them.
     */
    public Node getNode(Node curNode, DocumentModel curModel)
    {
        return getFirst(curModel.getChildren(curNode), curModel);
    }


    /**
     * Returns the same list passed in as result, after the matches have been added to it.
     */
    public List getNodes(List result, Node curNode, DocumentModel curModel)
    {
        return getList(result, curModel.getChildren(curNode), curModel);
    }
}
