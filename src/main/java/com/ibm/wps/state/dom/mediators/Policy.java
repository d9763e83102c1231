package com.ibm.wps.state.dom.mediators;

import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.state.dom.PathSelector;

import org.xml.sax.Attributes;

/**
 * <code>Policy</code>
 * <p>
 * This entity manges which policies apply in a single node.
 */
public interface Policy {
    //=================================================================
    //= Methods
    //=================================================================

    /**
     * This method is called whenever a node is seen by this element.
     *
     * @param parent the parent node this node is to be dropped under.
     * @param ctrl the doc controller to use.
     * @param sel the path selector to use to hold state.
     * @param uri the uri of namespace to use for element.
     * @param localName the local name of the element.
     * @param qName the qualified name of the element.
     * @param attr the attributes for the element.
     *
     * @return the node that will be parent to all future children.
     */
    public Node onNode(
        Node parent, DocumentController ctrl, PathSelector sel,
        String uri, String localName, String qName, Attributes attr );
}
