// Stand-in for the SGML parser's XPath finder (com.ibm.dharma.sgml.util.XPathFinder): the nodes
// an XPath points at, found by Xalan's XPath API; an XPath that does not compile points at none.
package com.ibm.dharma.sgml.util;

import javax.xml.transform.TransformerException;

import org.apache.xpath.CachedXPathAPI;
import org.apache.xpath.NodeSet;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class XPathFinder {
    private final CachedXPathAPI api = new CachedXPathAPI();

    public NodeList getPointedNodes(String xpath, Node context) {
        try {
            return api.selectNodeList(context, xpath);
        } catch (TransformerException e) {
            return new NodeSet();
        }
    }
}
