package com.ibm.wps.state.dom.utils;

import com.ibm.portal.state.StateHolder;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import javax.xml.transform.TransformerException;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Map of names to <code>String</code> arrays read from the "value" child nodes of each entry.
 */
public class StringStringArrayMap extends StringStringMap {
    private static final String  COPYRIGHT =
        "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(StringStringArrayMap.class);

    /**
     * Keys are the "name" attribute strings, unchanged from StringStringMap.
     */
    public StringStringArrayMap(NodeList list, StateHolder holder) {
        super(list, holder);
    }

    /**
     * Simple get value from node.
     * @param node
     * @return String node value
     */
    protected String getValue(Node node) {
    		Node child = node.getFirstChild();
    		return child == null ? null : child.getNodeValue();
    }

    /**
     * @param value
     * @return Object or null if empty
     */
    Object mapValue(Object value) {
        // The value is the NodeList returned by getValueFromNode.
        NodeList valueNodes = (NodeList) value;
        if (valueNodes == null) {
        	return null;
        }

        int length;
		// An entry with no "value" children maps to null rather than to an empty array. For
		// example, two children give a two-element array in document order.
		if ((length = valueNodes.getLength()) > 0) {
			String[] values = new String[valueNodes.getLength()];
			for (int i = 0; i < length; i++) {
				values[i] = getValue(valueNodes.item(i));
			}
			return values;
		} 
		else {
			return null;
		}
    }
    
    /**
     * Returns the <code>NodeList</code> of "value" child nodes.
     *
     * @param root the start node to be inspected for a value
     * @return <code>NodeList</code> of value nodes.
     */
    protected Object getValueFromNode(Node root) throws TransformerException {
        // The relative XPath "value" selects the child elements named "value" of the entry node.
        return XPathAPI.selectNodeList(root, "value");
    }
}
