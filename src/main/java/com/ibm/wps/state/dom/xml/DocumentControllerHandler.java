/*
 * Records each change made through the DocumentController interface as XML, and forwards the same
 * call to a delegate model. reset must run first: it fills the delegate from the factory,
 * remembers the given model's root and sets the SAX content handler. startDocument then opens the
 * DeltaOperations element and endDocument closes it, so operations belong between the two calls.
 * Each mutating method writes one operation element, then calls the delegate, while read-only
 * methods only forward. Except for create, the record is written before the delegate applies the
 * change, and SAX or IO failures are logged and swallowed so the delegate call still runs.
 */
package com.ibm.wps.state.dom.xml;

import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.DocumentModel;
import com.ibm.portal.state.dom.Node;
import com.ibm.portal.state.exceptions.CannotCloneDocumentModelException;
import com.ibm.portal.state.exceptions.CannotCreateDocumentException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.StateHandlingMessages;
import com.ibm.wps.state.dom.DocumentFactory;
import com.ibm.wps.state.xml.utils.SAXGenerator;

import java.io.IOException;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

public class DocumentControllerHandler
extends SAXGenerator
implements DocumentController, Constants
{
        
	private static final Logger LOGGER = 
		LogManager.getLogManager().getLogger(DocumentControllerHandler.class);	
	
	/**
	 * Set by reset and cleared by dispose; until reset runs again, every forwarding method
	 * dereferences null and throws NullPointerException.
	 */
	protected DocumentController delegate;
	protected final DocumentFactory docFct;
	/**
	 * Root of the model passed to reset, compared by reference in write so that node is recorded
	 * as ROOT.
	 */
	protected Node rootNode;
	
	public DocumentControllerHandler( DocumentFactory docFct )
	{
		this.docFct = docFct;
	}
	
	public Node addAttribute(Node node, String name, String value)
	{
		try
		{
			push(KEY_ADD_ATTRIBUTE);
			writeNode(node);
			// writeNode has just cleared and refilled the shared attributes buffer, so it is
			// cleared again before the attr element's name and value are built.
			clearAttributes();
			addAttribute(name, value);
			element(KEY_ATTRIBUTE, this.attributes);
			pop();
		}
		catch (Exception e)
		{
			if (LOGGER.isLogging(100)) { 
				LOGGER.message(100, "addAttribute", StateHandlingMessages.FWST_XML_S_A_X_I_O_0); }
		}		
		return delegate.addAttribute(node, name, value);
	}


	public Node clearAttributes(Node node)
	{
		try
		{
			push(KEY_CLEAR_ATTRIBUTES);
			writeNode(node);
			pop();
		}
		catch (Exception e)
		{
			if (LOGGER.isLogging(100)) { 
				LOGGER.message(100, "clearAttributes", StateHandlingMessages.FWST_XML_S_A_X_I_O_0); }
		}
		return delegate.clearAttributes(node);
	}


	public Node create( String uri, String name )
	{
		// The delegate runs first here, unlike the other mutators, because there is no node to
		// record until it has been created.
		Node node = delegate.create(uri, name);
		try
		{
			push(KEY_CREATE_NODE);
			writeNode(node);
			pop();
		}
		catch (Exception e)
		{
			if (LOGGER.isLogging(100)) { 
				LOGGER.message(100, "create", StateHandlingMessages.FWST_XML_S_A_X_I_O_0); }
		}
		
		return node;
	}


	public void dispose()
	{
		delegate.dispose();
		delegate = null;
		rootNode = null;
	}


	public void endDocument() throws SAXException
	{
		// Closes the DeltaOperations element opened in startDocument before the superclass ends
		// the document.
		pop();
		super.endDocument();
	}


	public Attributes getAttributes(Node node)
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


	public Node insert(Node newNode, Node nextNode, Node parent)
	{
		try
		{
			push(KEY_INSERT_NODE);
			// write skips a null argument, so an insert with a null nextNode records only the new
			// and parent elements.
			write(KEY_NEW_NODE, newNode);
			write(KEY_NEXT_NODE, nextNode);
			write(KEY_PARENT, parent);
			pop();
		}
		catch (Exception e)
		{
			if (LOGGER.isLogging(100)) { 
				LOGGER.message(100, "insert", StateHandlingMessages.FWST_XML_S_A_X_I_O_0); }
		}

		return delegate.insert(newNode, nextNode, parent);
	}


	public void parse()
		throws SAXException, IOException
	{
		// This controller only produces output as operations are called, so parse is refused.
		throw new UnsupportedOperationException();
	}


	public Node remove(Node node)
	{
		try
		{
			push(KEY_REMOVE_NODE);
			writeNode(node);
			pop();
		}
		catch (Exception e)
		{
			if (LOGGER.isLogging(100)) { 
				LOGGER.message(100, "remove", StateHandlingMessages.FWST_XML_S_A_X_I_O_0); }
		}
		return delegate.remove(node);
	}


	public Node removeAttribute(Node node, String name)
	{
		try
		{
			// The name attribute is built before push because writeNode clears and refills the
			// same shared buffer.
			clearAttributes();
			addAttribute(KEY_NAME, name);
			push(KEY_REMOVE_ATTRIBUTE, this.attributes);
			writeNode(node);
			pop();
		}
		catch (Exception e)
		{
			if (LOGGER.isLogging(100)) { 
				LOGGER.message(100, "removeAttribute", StateHandlingMessages.FWST_XML_S_A_X_I_O_0); }
		}
		
		return delegate.removeAttribute(node, name);
	}


	public void reset(DocumentModel dm, ContentHandler handler)
		throws CannotCreateDocumentException, CannotCloneDocumentModelException
	{
		// The delegate comes from the factory's newClone, while rootNode keeps the root of dm
		// itself, so write compares callers' nodes against the given model's root.
		this.delegate = this.docFct.newClone(dm);
		this.rootNode = dm.getRoot();
		setContentHandler(handler);
	}	
	
	public Node resolve( Node node )
	{
		
		return delegate.resolve(node);
	}

	public Node setAttributes(Node node, Attributes attributes)
	{
		try
		{
			push(KEY_SET_ATTRIBUTES);
			writeNode(node);
			writeAttributes(attributes);
			pop();
		}
		catch (Exception e)
		{
			if (LOGGER.isLogging(100)) { 
				LOGGER.message(100, "setAttributes", StateHandlingMessages.FWST_XML_S_A_X_I_O_0); }
		}
		return delegate.setAttributes(node, attributes);
	}

	
	public Node setValue(Node node, String value)
	{
		try
		{
			push(KEY_SET_VALUE);
			writeNode(node);
			write(value);
			pop();
		}
		catch (Exception e)
		{
			if (LOGGER.isLogging(100)) { 
				LOGGER.message(100, "setValue", StateHandlingMessages.FWST_XML_S_A_X_I_O_0); }
		}
		return delegate.setValue(node, value);
	}


	public void startDocument() throws SAXException
	{
		super.startDocument();
		// Opened after the superclass starts the document, so each later operation element is
		// nested inside it.
		push(KEY_ROOT);
	}

	
	protected void write( String name, Node node )
		throws SAXException, IOException
	{
		if (node != null)
		{
			clearAttributes();
			// Reference comparison: only the exact object held in rootNode gets the fixed ROOT id,
			// as an empty element with no name or value.
			if (node == rootNode)
			{
				addAttribute(NODE_ID, KEY_ROOT_NODE);
				element(name, this.attributes);
			}
			else
			{
				// Other nodes are identified by System.identityHashCode, which stays the same for
				// one object's lifetime.
				addAttribute(NODE_ID, System.identityHashCode(node));
				push(name, this.attributes);
				// Inside the wrapper goes an element named after the node, carrying its attributes
				// as the delegate reports them now; for a node named foo with value bar, writeNode
				// yields node(id) containing foo(attrs) containing the text bar.
				push(node.getNodeName(), this.delegate.getAttributes(node));
				final String value = node.getNodeValue();
				if (value != null && value.length() > 0)
				{
					write(value); // definition in superclass
				}
				// The two pops close the node-name element and then the wrapper, in reverse order
				// of the pushes.
				pop();
				pop();
			}
		}
	}

	
	protected void writeAttributes(Attributes attrs)
		throws SAXException
	{
		element(KEY_ATTRIBUTES, attrs);
	}
	
	protected void writeNode(Node node)
		throws SAXException, IOException
	{
		write(KEY_NODE, node);
	}
	
	protected void writeParent(Node node)
		throws SAXException, IOException
	{
		write(KEY_PARENT, node);
	}
}
