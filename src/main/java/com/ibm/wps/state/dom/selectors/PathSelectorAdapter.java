/*
 * Base PathSelector that finds nothing; subclasses such as CompositeSelector and NullSelector
 * override only what they need.
 */
package com.ibm.wps.state.dom.selectors;

import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.dom.PathSelector;

import java.util.List;

public class PathSelectorAdapter implements PathSelector
{
    private static final String COPYRIGHT =
            "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright Example Vendor 2001, 2008"
            + " - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(PathSelectorAdapter.class);

    public Node getNode(Node node, DocumentModel model)
    {
        // null stands for no matching node.
        return null;
    }

    public List getNodes(List list, Node node, DocumentModel model)
    {
        // The caller's list comes back untouched, so callers that append results across calls keep
        // what they already gathered.
        return list;
    }

    public PathSelector setSubstitute(String name, String value)
    {
        // No substitution is recorded; the same selector is returned.
        return this;
    }

}
