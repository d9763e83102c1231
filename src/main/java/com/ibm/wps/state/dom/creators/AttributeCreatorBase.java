/*
 * Base for finders that make sure a named attribute is on a node. Finding works through the
 * NodeFilter handed to CreatorBase, which tests each child of the parent. createPath works on the
 * parent itself, using the value that the subclass supplies through getValue. The debug dump adds
 * name and value to what the CreatorBase reader reports.
 */
package com.ibm.wps.state.dom.creators;

import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.dom.creators.parsers.Constants;
import com.ibm.wps.state.dom.selectors.NodeFilter;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.utils.Hash;

import java.io.IOException;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

abstract public class AttributeCreatorBase extends CreatorBase implements Constants {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    private final static Logger LOGGER = LogManager.getLogManager().getLogger(AttributeCreatorBase.class);
    
    protected final String name;

    public AttributeCreatorBase(String name, NodeFilter filter) {
        super(filter);
        this.name = name;
    }

    @Override
    public Node createPath(Object param, Node parent, DocumentController controller) {
        // getValue is read once per call; for a resolved subclass it can differ between calls.
        String value = getValue();
        Attributes attributes = controller.getAttributes(parent);
        if (attributes != null) {
            int index = attributes.getIndex(name);
            if (index >= 0) {
                // An attribute that is already there with an equal value counts as done, so the
                // parent is returned unchanged. With id="a" on the parent and a value of "a", no
                // call is made; with "b", addAttribute is called.
                if (Hash.equals(value, attributes.getValue(index))) {
                    return parent;
                }
            }
        }
        return controller.addAttribute(parent, name, value);
    }

    /**
     * Attribute value that createPath writes and the dump reports; subclasses decide whether it is
     * fixed or resolved.
     */
    abstract protected String getValue();
    
    /**
     * Return a reader that formats debug information for me.
     * @return a reader that formats the debug information for me.
     */
    @Override
    public XMLReader getDumpReader(Map transformers) {
        // The CreatorBase reader is passed in so that its filter output is chained with the name
        // and value added here.
        return 
        new DebugParserBase(this, transformers, super.getDumpReader(transformers)) {

            public void dump(Object obj) throws SAXException, IOException {
                dumpObject("name", name);
                dumpObject("value", getValue());
            }
            
        };
    }
}
