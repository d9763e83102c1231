/*
 * Hands out cached finders for child elements with a given name. newInstance returns the
 * NameCreator that FINDER_CACHE holds for the name, made by SelectorInstantiator on first request.
 * Finding is inherited from CreatorBase with a NameSelector.Filter, so the children of the parent
 * that pass that filter are reported. createPath does not look for an existing child: each call
 * creates a new element and inserts it under the parent.
 */
package com.ibm.wps.state.dom.creators;

import com.ibm.portal.cache.Cache;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.dom.creators.parsers.Constants;
import com.ibm.wps.state.dom.selectors.NameSelector;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.utils.cache.CacheOnMap;
import com.ibm.wps.state.utils.cache.ConstructingCache;
import com.ibm.wps.state.utils.cache.Instantiator;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class NameCreator extends CreatorBase implements Constants {
    protected final static String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    protected static class SelectorInstantiator implements Instantiator {

        public Object newObject(Object value) throws IllegalAccessException, InstantiationException, ExceptionInInitializerError, SecurityException {
            return new NameCreator((String) value);
        }
    }
    
    /**
     * Keyed by element name; the cached values are NameCreator instances.
     */
    protected final static Cache FINDER_CACHE = new ConstructingCache(new SelectorInstantiator(), new CacheOnMap(new HashMap()));
    protected final static Logger LOGGER = LogManager.getLogManager().getLogger(NameCreator.class);

    /**
     * Synchronized on the class because the static cache is backed by a HashMap.
     */
    public static synchronized PathFinder newInstance(String name) {
        return (PathFinder) FINDER_CACHE.get(name);
    }

    protected final String name;

    /**
     * Private, so instances come only from the cache.
     */
    private NameCreator(String name) {
        super(new NameSelector.Filter(name));
        this.name = name;
    }

    public Node createPath(Object param, Node parent, DocumentController controller) {
        Node child = controller.create("", name);
        // The new child is returned so that a following finder in a CompositeCreator builds
        // beneath it.
        controller.insert(child, null, parent);
        return child;
    }
    /**
     * Return a reader that formats debug information for me.
     * @return a reader that formats the debug information for me.
     */
    public XMLReader getDumpReader(Map transformers) {
        // The CreatorBase reader is passed in so that the filter output is chained with the name.
        return new DebugParserBase(this, transformers, super.getDumpReader(transformers)) {

            public void dump(Object obj) throws SAXException, IOException {
                dumpObject("name", name);
            }
            
        };
    }
}
