/*
 * Keeps removed nodes in the delta as marker nodes, and blanks removed attributes instead of
 * dropping them. Removal captures the node's next sibling, builds a shallow clone marked with the
 * value "wps:remove", removes the original through the superclass and inserts the clone where the
 * original stood.
 */
package com.ibm.wps.state.dom.delta;

import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.wps.state.dom.DocumentModelProvider;
import com.ibm.wps.state.xml.utils.AttributesImpl;

import java.util.List;

public class DPRDeltaDocumentController extends com.ibm.wps.state.dom.delta.DeltaDocumentControllerImpl implements com.ibm.wps.state.dom.delta.Constants, com.ibm.wps.state.dom.DocumentModelProvider
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5655-R17, (C) Copyright Example Vendor Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";
    public DPRDeltaDocumentController(com.ibm.wps.state.dom.delta.DeltaDocumentControllerImpl.Context context, com.ibm.portal.pool.ObjectPool pool) throws java.io.IOException
    {
        super(context, pool);
    }

    public com.ibm.portal.state.dom.Node remove(com.ibm.portal.state.dom.Node node)
    {
        // the removed node is replaced by a marker clone at its former position
        com.ibm.portal.state.dom.Node nextSibling = getNextSibling(node);
        com.ibm.portal.state.dom.Node clone = cloneNode(node);
        // Overwrites any value the clone copied from the original, so the marker is the clone's
        // only value.
        setValue(clone, "wps:remove");
        com.ibm.portal.state.dom.Node parent = super.remove(node);
        insert(clone, nextSibling, parent);
        return parent;
    }

    /**
     * Keeps the attribute and sets its value to the empty string, then writes the attributes back.
     * A node without attributes, or one without this name (index -1), is returned unchanged.
     */
    public com.ibm.portal.state.dom.Node removeAttribute(com.ibm.portal.state.dom.Node node, String s)
    {
        AttributesImpl attributesimpl = (AttributesImpl)getAttributes(node);
        if(attributesimpl != null)
        {
            int i = attributesimpl.getIndex(s);
            if(i >= 0)
            {
                attributesimpl.setAttribute(i, s, "");
                setAttributes(node, attributesimpl);
            }
        }
        return node;
    }

    public DocumentModel getDocumentModel()
    {
        // `controller` is inherited. The result is null when that controller does not provide a
        // document model.
        if(controller instanceof DocumentModelProvider)
            return ((DocumentModelProvider)controller).getDocumentModel();
        return null;
    }

    /**
     * Finds the node in its parent's child list and returns the next entry, or null when there is
     * no parent or the node is last. Example: with children [a, b, c], b is at index 1, which is
     * below 2, so c is returned; c is at index 2, which is not, so null.
     */
    protected com.ibm.portal.state.dom.Node getNextSibling(com.ibm.portal.state.dom.Node node)
    {
        com.ibm.portal.state.dom.Node parent = getParent(node);
        if(parent != null)
        {
            List list = getChildren(parent);
            int i = list.indexOf(node);
            if(i < list.size() - 1)
                return (com.ibm.portal.state.dom.Node)list.get(i + 1);
        }
        return null;
    }

    /**
     * The copy is shallow: it keeps namespace, name, a non-null value and the attributes, but not
     * the children. The attributes go into a new AttributesImpl, so later edits on the clone's
     * attributes do not touch the source's object.
     */
    protected com.ibm.portal.state.dom.Node cloneNode(com.ibm.portal.state.dom.Node node)
    {
        com.ibm.portal.state.dom.Node node1 = create(node.getNamespaceURI(), node.getNodeName());
        String s = node.getNodeValue();
        if(s != null)
            setValue(node1, s);
        if(hasAttributes(node))
        {
            AttributesImpl attributesimpl = new AttributesImpl();
            attributesimpl.setAttributes(getAttributes(node));
            setAttributes(node1, attributesimpl);
        }
        return node1;
    }
}
