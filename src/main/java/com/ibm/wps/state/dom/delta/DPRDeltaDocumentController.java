/*
 * Delta controller that records removals as markers instead of plain deletions. Removing a node
 * puts a shallow copy, valued wps:remove, back at the removed node's position, and removing an
 * attribute sets its value to the empty string. Both go through the inherited mutators, so each of
 * these steps is also written to the delta stream. getDocumentModel answers only when the wrapped
 * controller is itself a DocumentModelProvider, and returns null otherwise.
 */
package com.ibm.wps.state.dom.delta;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.state.dom.DocumentModelProvider;
import com.ibm.wps.state.xml.utils.AttributesImpl;

import java.io.IOException;
import java.util.List;

public class DPRDeltaDocumentController extends DeltaDocumentControllerImpl
implements Constants, DocumentModelProvider
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. - All Rights reserved."; //$NON-NLS-1$

    public DPRDeltaDocumentController(Context aContext, ObjectPool pPool)
    throws IOException
    {
        super(aContext, pPool);
    }

    /**
     * The next sibling and the copy are taken before the removal, while the node's position and
     * content are still reachable; the copy is then inserted with that sibling as its next sibling
     * and with the node returned by the removal as its parent.
     */
    public Node remove(Node pNode)
    {
        Node next = getNextSibling(pNode);
        Node wrapper = cloneNode(pNode);

        setValue(wrapper,
            "wps:remove"); //$NON-NLS-1$

        Node removed = super.remove(pNode);

        insert(wrapper,
            next,
            removed);

        return removed;
    }

    /**
     * The attributes must be an AttributesImpl or the cast fails; a name that is not present
     * leaves the node unchanged, and the parent is returned either way.
     */
    public Node removeAttribute(Node pParent, String pName)
    {
        AttributesImpl attrs =
            (AttributesImpl) getAttributes(pParent);

        if (null != attrs)
        {
            int index = attrs.getIndex(pName);

            if (index >= 0 )
            {
                attrs.setAttribute(index, pName, ""); //$NON-NLS-1$

                setAttributes(pParent,
                    attrs);
            }
        }

        return pParent;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.wps.state.dom.DocumentModelProvider#getDocumentModel()
     */
    public DocumentModel getDocumentModel()
    {
        if (controller instanceof DocumentModelProvider)
            return ((DocumentModelProvider)controller).getDocumentModel();

        return null;
    }

    /**
     * Returns the following child of the same parent, or null for a root or a last child: with
     * children a, b, c, the node b gives c and c gives null.
     */
    protected Node getNextSibling(Node pNode)
    {
        Node parent = getParent(pNode);

        if (null != parent)
        {
            List nodes = getChildren(parent);
            int index = nodes.indexOf(pNode);

            if (index < (nodes.size() - 1))
                return (Node) nodes.get(index + 1);
        }

        return null;
    }

    /**
     * Copies only namespace, name, value and attributes into a node made through create, so the
     * copy has no children; the attributes are put into a new AttributesImpl instance.
     */
    protected Node cloneNode(Node pNode)
    {
        String uri = pNode.getNamespaceURI();
        String name = pNode.getNodeName();
        String value = pNode.getNodeValue();

        Node node = create(uri,
            name);

        if (null != value)
            setValue(node,
                value);

        if (hasAttributes(pNode))
        {
            AttributesImpl attrs = new AttributesImpl();

            attrs.setAttributes(getAttributes(pNode));

            setAttributes(node,
                attrs);
        }

        return node;
    }
}
