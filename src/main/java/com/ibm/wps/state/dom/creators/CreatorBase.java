package com.ibm.wps.state.dom.creators;

import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.dom.selectors.NodeFilter;
import com.ibm.wps.state.logging.DebugParserBase;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * Base for finders that match the direct children of the parent against a NodeFilter.
 */
abstract public class CreatorBase extends PathCreatorAdapter {
    protected final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(CreatorBase.class);
    
    protected final NodeFilter filter;

    public CreatorBase(NodeFilter filter) {
        this.filter = filter;
    }
    
    /**
     * Looks only one level down. It always returns result, even with no match, unlike
     * CompositeCreator, which returns null.
     */
    public PathFinder.ResultMap findNodes(PathFinder.ResultMap result, Node parent, DocumentModel model) {
        return getList(result, model.getChildren(parent), model);
    }

    /**
     * Return a reader that formats debug information for me.
     * @return a reader that formats the debug information for me.
     */
    public XMLReader getDumpReader(Map transformers)
    {
        return 
        new DebugParserBase(this, transformers)
        {
            public void dump(Object obj) throws SAXException, IOException
            {
                dumpObject("filter", filter);
            }
        };
    }

    /** Used in findNodes
     * @param result Map the accepted children are added to
     * @param children Children of Node 
     * @param model Content Model
     * @return the given map, holding the children that pass the filter
     */
    private ResultMap getList(PathFinder.ResultMap result, List children, DocumentModel model) {
        // A null child list counts as no children.
        if (children != null) {
            for (int i = 0, size = children.size(); i < size; i++) {
                Node child = (Node) children.get(i);
				if (filter.accept(child, model)) {
					// Each match is recorded with this finder, which PathCreatorImpl later passes
					// back as createPath's param.
					result.add(child, this);
				}
            }
        }
        return result;
    }
}
