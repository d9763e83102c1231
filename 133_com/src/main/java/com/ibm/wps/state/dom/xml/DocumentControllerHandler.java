/*
 * A DocumentController that forwards every call to a delegate built by reset as a clone of a given
 * model. Mutating calls also emit an XML record of the operation as SAX events through the
 * inherited SAXGenerator. reset must be called before any controller method, since the delegate is
 * null until then and again after dispose. startDocument and endDocument wrap all records in one
 * DeltaOperations element. Failures while emitting are swallowed, so the delegate call still runs.
 */
package com.ibm.wps.state.dom.xml;

import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.portal.state.exceptions.CannotCloneDocumentModelException;
import com.ibm.portal.state.exceptions.CannotCreateDocumentException;
import com.ibm.wps.state.dom.DocumentFactory;
import com.ibm.wps.state.xml.utils.SAXGenerator;

import java.io.IOException;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

public class DocumentControllerHandler extends SAXGenerator implements DocumentController, Constants
{
    /**
     * Null before the first reset and after dispose; every forwarding call needs it set.
     */
    protected DocumentController delegate;
    /**
     * Taken from the model passed to reset and compared by identity in write to label that node
     * "ROOT".
     */
    protected Node rootNode;
    protected final DocumentFactory docFct;

    public DocumentControllerHandler(DocumentFactory docFactory)
    {
        docFct = docFactory;
    }

    /**
     * The record is written before delegating. The no-argument clearAttributes and addAttribute
     * work on the inherited `attributes` buffer that element and push emit, not on the node.
     */
    public Node addAttribute(Node node, String s, String s1)
    {
        try
        {
            push("AddAttr");
            writeNode(node);
            clearAttributes();
            addAttribute(s, s1);
            element("attr", attributes);
            pop();
        }
        catch(Exception exception) { }
        return delegate.addAttribute(node, s, s1);
    }

    public Node clearAttributes(Node node)
    {
        try
        {
            push("ClearAttributes");
            writeNode(node);
            pop();
        }
        catch(Exception exception) { }
        return delegate.clearAttributes(node);
    }

    public Node create(String s, String s1)
    {
        // Unlike the other mutators, this delegates first, because the node must exist before it
        // can be written.
        com.ibm.portal.state.dom.Node node = delegate.create(s, s1);
        try
        {
            push("CreateNode");
            writeNode(node);
            pop();
        }
        catch(Exception exception) { }
        return node;
    }

    public void dispose()
    {
        delegate.dispose();
        // Clearing the references makes any later call fail until reset runs again.
        delegate = null;
        rootNode = null;
    }

    public void endDocument()
        throws SAXException
    {
        pop();
        super.endDocument();
    }

    public org.xml.sax.Attributes getAttributes(Node node)
    {
        return delegate.getAttributes(node);
    }

    public List getChildren(Node node)
    {
        return delegate.getChildren(node);
    }

    public Node getParent(Node node)
    {
        return delegate.getParent(node);
    }

    public Node getRoot()
    {
        return delegate.getRoot();
    }

    public boolean hasAttributes(Node node)
    {
        return delegate.hasAttributes(node);
    }

    public boolean hasChildren(Node node)
    {
        return delegate.hasChildren(node);
    }

    /**
     * Records the new node, its next sibling and its parent as child elements; a null sibling or
     * parent is left out, because write skips nulls.
     */
    public Node insert(Node node, Node node1, Node node2)
    {
        try
        {
            push("InsertNode");
            write("new", node);
            write("next", node1);
            write("parent", node2);
            pop();
        }
        catch(Exception exception) { }
        return delegate.insert(node, node1, node2);
    }

    public void parse()
        throws SAXException, IOException
    {
        // The handler only generates events from controller calls; it cannot be driven as a
        // stand-alone parse.
        throw new UnsupportedOperationException();
    }

    public Node remove(Node node)
    {
        try
        {
            push("RemoveNode");
            writeNode(node);
            pop();
        }
        catch(Exception exception) { }
        return delegate.remove(node);
    }

    public Node removeAttribute(Node node, String s)
    {
        try
        {
            clearAttributes();
            addAttribute("name", s);
            // Here the attribute name goes on the RemoveAttr element itself, not in a nested
            // element.
            push("RemoveAttr", attributes);
            writeNode(node);
            pop();
        }
        catch(Exception exception) { }
        return delegate.removeAttribute(node, s);
    }

    public void reset(DocumentModel docModel, ContentHandler handler)
        throws CannotCreateDocumentException, CannotCloneDocumentModelException
    {
        // The delegate is a clone, so replayed changes never modify `docModel` directly.
        delegate = docFct.newClone(docModel);
        rootNode = docModel.getRoot();
        setContentHandler(handler);
    }

    public Node resolve(Node node)
    {
        return delegate.resolve(node);
    }

    public Node setAttributes(Node node, org.xml.sax.Attributes attributes1)
    {
        try
        {
            push("SetAttr");
            writeNode(node);
            writeAttributes(attributes1);
            pop();
        }
        catch(Exception exception) { }
        return delegate.setAttributes(node, attributes1);
    }

    public Node setValue(Node node, String s)
    {
        try
        {
            push("SetValue");
            writeNode(node);
            write(s);
            pop();
        }
        catch(Exception exception) { }
        return delegate.setValue(node, s);
    }

    public void startDocument()
        throws SAXException
    {
        super.startDocument();
        push("DeltaOperations");
    }

    /**
     * Writes nothing for a null node. The root becomes an empty element carrying id="ROOT"; any
     * other node becomes an element named `s` with id set to its identity hash code, wrapping an
     * element named after the node with its current attributes and non-empty text value. Example:
     * a node "a" with value "x" written as "node" yields node(id) > a > "x".
     */
    protected void write(String s, Node node)
        throws SAXException, IOException
    {
        if(node != null)
        {
            clearAttributes();
            if(node == rootNode)
            {
                addAttribute("id", "ROOT");
                element(s, attributes);
            } else
            {
                addAttribute("id", System.identityHashCode(node));
                push(s, attributes);
                // Attributes are read from the delegate, so they show the node's state at the
                // moment of writing.
                push(node.getNodeName(), delegate.getAttributes(node));
                String s1 = node.getNodeValue();
                if(s1 != null && s1.length() > 0)
                    write(s1);
                pop();
                pop();
            }
        }
    }

    protected void writeNode(Node node)
        throws SAXException, IOException
    {
        write("node", node);
    }

    protected void writeParent(Node node)
        throws SAXException, IOException
    {
        write("parent", node);
    }

    protected void writeAttributes(org.xml.sax.Attributes attributes)
        throws SAXException
    {
        // Emits the given attributes on a single empty "attrs" element.
        element("attrs", attributes);
    }
}
