/*
 * Keeps an identity registry of the nodes it creates and emits a SAX element for each create,
 * insert and remove, with node ids, namespace and name as attributes. reset must run first: it
 * sets the id counter to zero and registers a new root node. Nodes made afterwards take
 * consecutive ids from that counter. The attribute, value, child and parent methods return null or
 * false and record nothing.
 */
package com.ibm.wps.state.dom.xml;

import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.state.xml.utils.SAXGenerator;

import java.io.IOException;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class XmlDocumentModel
	extends SAXGenerator
	implements DocumentController
{
    /**
     * A node with a caller-given namespace and name; value stays null unless something assigns the
     * field, so getNodeValue returns null by default.
     */
    protected class XmlNodeBase
		extends XmlRootNode
	{
		protected String name;
		protected String uri;
		protected String value;
		public XmlNodeBase( String uri, String name )
		{
			super();
			this.name = name;
			this.uri = uri;
		}
		public String getNamespaceURI()
		{
			return uri;
		}
		public String getNodeName()
		{
			return name;
		}
		public String getNodeValue()
		{
			return value;
		}
	}
	
	protected class XmlRootNode
		implements Node
	{
		protected final int ident;
		public XmlRootNode()
		{
			// As an inner class it advances the enclosing model's counter: after reset the root
			// takes 0, and the next two nodes created take 1 and 2.
			this.ident = id++;
		}
		public int getID()
		{
			return this.ident;
		}
		public String getNamespaceURI()
		{
			return "";
		}
		public String getNodeName()
		{
			return "root";
		}
		public String getNodeValue()
		{
			return getNodeName();
		}
	}
	
	protected int id;
	/**
	 * Identity map, so resolve finds only the very instances this model created, never equal
	 * copies.
	 */
	protected final Map nodes = new IdentityHashMap();
	protected Node root;
	
	public Node addAttribute(Node node, String name, String value)
	{
		return null;
	}

	public Node clearAttributes(Node node)
	{
		return null;
	}
	public Node create(String uri, String name)
	{
		XmlNodeBase base = new XmlNodeBase(uri, name);
		// Registered before the record is written, so the node resolves even if writing the create
		// element fails.
		nodes.put(base, base);
		clearAttributes();
		addAttributes(base);
		try
		{
			element("create", this.attributes);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return base;
	}
	public void dispose()
	{
		root = null;
		nodes.clear();
	}
	public Attributes getAttributes(Node node)
	{
		return null;
	}
	public List getChildren(Node node)
	{
		return null;
	}
	public Node getParent(Node node)
	{
		return null;
	}

	public Node getRoot()
	{
		return root;
	}
	public boolean hasAttributes(Node node)
	{
		return false;
	}
	public boolean hasChildren(Node node)
	{
		return false;
	}
	public Node insert(Node newNode, Node nextNode, Node parent)
	{
		clearAttributes();
		addAttributes(newNode);
		// The casts need parent, and nextNode when given, to be this model's nodes; a null
		// nextNode just leaves out the next attribute.
		addAttribute("parent", ((XmlRootNode) parent).getID());
		if (nextNode != null)
			addAttribute("next", ((XmlRootNode) nextNode).getID());
		
		try
		{
			element("insert", this.attributes);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return parent;
	}

	public void parse() throws SAXException, IOException
	{
	}
	public Node remove(Node node)
	{
		clearAttributes();
		addAttributes(node);

		try
		{
			element("remove", this.attributes);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return null;
	}
	public Node removeAttribute(Node node, String name)
	{
		return null;
	}
	public void reset()
	{
		id = 0;
		root = new XmlRootNode();
		nodes.clear();
		nodes.put(root, root);
	}
	
	public Node resolve(Node node)
	{
		// Gives back the registered instance, which is the argument itself, or null for a node not
		// created since the last reset or dispose.
		return (Node) nodes.get(node);
	}
	
	public Node setAttributes(Node node, Attributes attributes)
	{
		return null;
	}
	
	public Node setValue(Node node, String value)
	{
		return null;
	}
	
	public void addAttributes(Node node)
	{
		// For the root this writes ID 0 after reset, with the name root.
		XmlRootNode xmlNode = (XmlRootNode) node;
		addAttribute("ID", xmlNode.getID());
		addAttribute("url", xmlNode.getNamespaceURI());
		addAttribute("name", xmlNode.getNodeName());
	}
}
