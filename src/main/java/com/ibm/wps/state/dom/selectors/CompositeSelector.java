/*
 * Chains two selectors: left is applied to the starting node, and right is applied to every node
 * left finds. The instance keeps one scratch list, buffer, for left's results and clears it at the
 * start of each call, so a call needs the instance to itself until it returns.
 */
package com.ibm.wps.state.dom.selectors;

import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.dom.PathSelector;
import com.ibm.wps.state.utils.collections.ArrayListEx;

import java.util.List;

public class CompositeSelector extends PathSelectorAdapter
{
    private static final String COPYRIGHT =
            "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright Example Vendor 2001, 2008"
            + " - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(CompositeSelector.class);

    protected final PathSelector left;
    protected final PathSelector right;
    protected final List buffer = new ArrayListEx(10, false);
    
    public CompositeSelector(PathSelector left, PathSelector right)
    {
        this.left = left;
        this.right = right;
    }

    public List getNodes(List list, Node node, DocumentModel model)
    {
        buffer.clear();

        // tmpList is what left returns, normally buffer with left's matches appended.
        List tmpList = left.getNodes(buffer, node, model);

        // Results keep left's order: if left finds A then B, everything right finds under A comes
        // before what it finds under B.
        for (int i = 0, length = tmpList.size(); i < length; i++)
            right.getNodes(list, (Node)tmpList.get(i), model);

        return list;
    }
    
    /**
     * Returns right's first non-null result, trying left's matches in order; null when left finds
     * nothing or right finds nothing under any of them.
     */
    public Node getNode(Node node, DocumentModel model)
    {
        buffer.clear();
        
        List tmpList = left.getNodes(buffer, node, model);
        
        for (int i = 0, length = tmpList.size(); i < length; i++)
        {
            Node tmpNode = right.getNode((Node)tmpList.get(i), model);
            if (tmpNode != null)
                return tmpNode;
        }

        return null;
    }
}
