/*
 * Chains two finders so that right works beneath whatever left finds or creates. createPath runs
 * left from the parent and then right from left's node. findNodes searches left first, then right
 * under each left hit. It returns the result only on a full match; otherwise it adds partial hits
 * to the result and returns null. The buffer is instance state that is cleared and reused on each
 * findNodes call.
 */
package com.ibm.wps.state.dom.creators;

import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.logging.DebugParserBase;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class CompositeCreator extends PathCreatorAdapter {
    protected final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(CompositeCreator.class);

    protected final PathFinder left;
    protected final PathFinder right;
    /**
     * Holds left's hits for the current findNodes call; RestrictedCreator also uses it.
     */
    protected final PathFinder.ResultMap buffer = new ResultMapImpl();

	/**
	 *	Composite Constructor
	 */
	public CompositeCreator(PathFinder left, PathFinder right) {
		this.left = left;
		this.right = right;
	}

	public Node createPath(Object param, Node parent, DocumentController controller)
	{
	    // When the finder passed in is this right finder, the parent is returned without creating
	    // anything.
	    if (param != right) {
            Node node = left.createPath(param, parent, controller);
            node = right.createPath(param, node, controller);
            return node;
	    }
        return parent;
	}

	public PathFinder.ResultMap findNodes(PathFinder.ResultMap result, Node parent, DocumentModel model) {
		buffer.clear();
		PathFinder.ResultMap list = left.findNodes(buffer, parent, model);
		// Left had no full match: whatever partial hits it put in buffer are handed on, and null
		// marks the result as partial.
		if (list == null || list.isEmpty()) {
		    result.addAll(buffer);
		} else {
			PathFinder.ResultMap matched = new ResultMapImpl();
			PathFinder.ResultMap part = new ResultMapImpl();
			boolean found = false;
			// part is cleared and reused for each left hit; matched gathers right's hits across
			// all of them.
			for (int i = 0, size = list.size(); i < size; i++) {
				part.clear();
				if (right.findNodes(part, list.getNode(i), model) != null && !part.isEmpty()) {
					matched.addAll(part);
					found = true;
				}
			}
			if (found) {
				result.addAll(matched);
				return result;
			}
			// Right found nothing under any left hit, so left's hits become partial matches. For
			// example, 2 left hits with no right hits add those 2 entries, and null is returned.
			result.addAll(buffer);
		}
		return null;
	}

    /**
     * Return a reader that formats debug information for me.
     * @return a reader that formats the debug information for me.
     */
	public XMLReader getDumpReader(Map transformers) {
		return 
        new DebugParserBase(this, transformers)
        {
			public void dump(Object obj) throws SAXException, IOException
			{
				dumpObject("left", left);
				dumpObject("right", right);
			}
		};
	}
	
    public PathFinder getLeft() {
        return left;
    }

    public PathFinder getRight() {
        return right;
    }
}
