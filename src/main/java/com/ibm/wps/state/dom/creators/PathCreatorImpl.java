/*
 * Adapts a PathFinder to the PathCreator interface: it first searches for the full path and builds
 * only what is missing. On a full match, the first node found is returned. On a partial match,
 * creation resumes from the first partial node, with the finder that found it passed as the param.
 * With no hits at all, creation starts from the parent with a null param. The buffer is reused by
 * every call.
 */
package com.ibm.wps.state.dom.creators;

import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.dom.PathCreator;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class PathCreatorImpl implements PathCreator, DebugParser {
    protected final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    protected static final Logger LOGGER = LogManager.getLogManager().getLogger(PathCreatorImpl.class);
    
    protected final PathFinder finder;
    
    protected final PathFinder.ResultMap buffer = new ResultMapImpl();
    
    public PathCreatorImpl(PathFinder finder)
    {
        this.finder = finder;
    }

    public Node createPath(Node parent, DocumentController controller)
    {
    	buffer.clear();
        // The controller serves as the DocumentModel for the search, so searching and creating see
        // the same document.
        PathFinder.ResultMap tail = finder.findNodes(buffer, parent, controller);
        if (tail == null || tail.isEmpty()) {
        	if (!buffer.isEmpty()) {
        		// Only the first partial hit is used. For example, if a composite's left found
        		// node n but its right found nothing below it, creation resumes at n.
        		return finder.createPath(buffer.getFinder(0), buffer.getNode(0), controller); 
        	}
        	return finder.createPath(null, parent, controller); 
        }
        // Several full matches can exist; only the first is returned.
        return tail.getNode(0);
    }
    
    /**
     * Return a reader that formats debug information for me.
     * @return a reader that formats the debug information for me.
     */
    public XMLReader getDumpReader(Map transformers) {
        return 
        new DebugParserBase(this, transformers) {

            public void dump(Object obj) throws SAXException, IOException {
                dumpObject("finder", finder);
            }
        
        };
    }
    
    /**
     * Ignores the substitution here and returns this; PathCreatorProxy overrides it to forward the
     * substitution.
     */
    public PathCreator setSubstitute(String key, String value) {
        return this;
    }
    
    /**
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return Helper.toString(this);
    }
}
