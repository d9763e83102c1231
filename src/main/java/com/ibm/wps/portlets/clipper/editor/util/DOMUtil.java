package com.ibm.wps.portlets.clipper.editor.util;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.util.Vector;

import org.apache.xerces.parsers.DOMParser;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.Serializer;
import org.apache.xml.serialize.SerializerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.html.HTMLDocument;
import org.w3c.dom.html.HTMLElement;
import org.xml.sax.ErrorHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * DOM utility methods used by the Editor code
 */
public class DOMUtil
{
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Example Vendor, 5724-B88, " +
		"(C) Copyright Example Vendor 2001, 2002" +
		" - All Rights reserved.";

	/**
	 * Returns the <code>HtmlElement</code> that relates to the id
	 * attribute the <code>String</code> value that is passed 
	 */
	public static HTMLElement findElementById(HTMLDocument doc, String id)
	{
		// The search starts at the root element and stops at the first match. It returns null when
		// no element carries the id.
		Node nbn = doc.getDocumentElement();
		return findElementById(nbn, id);
	}

	/**
	 * Returns a list of all ancestor elements with clipping- ids.
	 */
	public static Vector getAncestors(HTMLDocument doc, HTMLElement element){
	 	Vector vect = new Vector();
		Node parent = element.getParentNode();
		// The element itself is not included. Results run from the nearest ancestor outward, and
		// the walk stops at the document node.
		while (parent != null && parent.getNodeType() != Node.DOCUMENT_NODE)
		{
			NamedNodeMap atts = parent.getAttributes();
			if (atts != null) 
			{
				Node attnode = atts.getNamedItem("id");   
				if (attnode != null) 
				{
					String id = attnode.getNodeValue();
					// Only ids with the prefix HTMLModifier assigns to numbered elements count.
					// Parser-generated "hidden-" ids are skipped.
					if (id.startsWith("clipping-"))
					{
						vect.addElement((HTMLElement)parent);
					}
				}
			}
			parent = parent.getParentNode();
		}
		return vect;
	}

	/**
	 * Acquires the XPath expression from node to root (document)
	 */	
	 public static String getXPath(HTMLElement element)
	 {
		StringBuffer xpath = new StringBuffer();
		Node prevNode, node = element;

		// for each element in the xml DOM tree starting with element		
		do
		{
			// The count includes the node itself plus every earlier sibling with the same name, so
			// it is at least 1. For the third TD under a row, the step is "/TD[3]".
			int counter = 0;
			prevNode = node;
			
			String nodeName = node.getNodeName();
			
			// count number of siblings with same nodeName 
			do 
			{
				String prevNodeName = prevNode.getNodeName();
				NamedNodeMap nodeMap = prevNode.getAttributes();

				if (nodeMap != null) 
				{
					Node nodeValue =nodeMap.getNamedItem("id");

					if(prevNodeName.equals(nodeName))  
					{
						counter++;
					}
				}
				else if (prevNodeName.equals(nodeName)) 
				{
					counter++;
				}
			}
			while ((prevNode = prevNode.getPreviousSibling()) != null);

			// Steps are prepended while climbing, so the result reads from the root element down,
			// e.g. "/HTML[1]/BODY[1]/DIV[2]".
			if(counter > 0)
			{
				xpath.insert(0, "]");
				xpath.insert(0, counter);
				xpath.insert(0, "[");
				xpath.insert(0, nodeName);
				xpath.insert(0, "/");
				counter=0;
			}
		}
		while ((node = node.getParentNode()) != null && node.getNodeType() == Node.ELEMENT_NODE);

		return xpath.toString();
	}
	
	private static HTMLElement findElementById(Node element, String id)
	{
		HTMLElement theElement = null;
						
		// Children are searched before the node's own id is checked. A match on the node itself
		// overrides a match found below it, and the first sibling with a match ends the loop.
		while (element != null && theElement == null)
		{				
			theElement = findElementById(element.getFirstChild(), id);
								
			NamedNodeMap atts = element.getAttributes();
			if (atts != null) 
			{
				Node attnode = atts.getNamedItem("id");   
				if (attnode != null) 
				{
					String nodeid = attnode.getNodeValue();
					if (nodeid.equals(id))
					{
						theElement = (HTMLElement) element;
					}
				}
			}
			element = element.getNextSibling();
		}
		return theElement;
	}

	public static Document parseXML(InputSource in, ErrorHandler errHandler)
		throws IOException, SAXException, IllegalArgumentException
	{
		// A null source is rejected before any parser is built.
		if (in == null)
		{
			throw new IllegalArgumentException();
		}
		
		DOMParser parser = new DOMParser();

		if (errHandler != null)
		{		
			parser.setErrorHandler(errHandler);
		}		

		//  don't load external DTDs
		parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd",false);
		
		parser.parse(in);	

		return parser.getDocument();
	}	
	

	/**
	 * nodeType takes Node constants. For CDATA, comment and processing-instruction text, only '>'
	 * after "]]" is escaped. For attributes, quotes, apostrophes, '&' and '<' are escaped. For any
	 * other type, '&' and '<' are escaped. force escapes all five; canonical writes ISO control
	 * characters as decimal references. Null or empty input gives "".
	 */
	public static String normalize(String data, short nodeType, boolean force, boolean canonical)
	{
		// any need to normalize?
   		if (data == null || data.length() == 0)
   		{
   			return "";
   		} 
   		
   		char[] chars = data.toCharArray();
   		int length = chars.length;
   		StringBuffer str = new StringBuffer(length);
   		
   		boolean isPrimary  = ((nodeType == Node.CDATA_SECTION_NODE  ||
				               nodeType == Node.COMMENT_NODE ||
				               nodeType == Node.PROCESSING_INSTRUCTION_NODE)              ? true : false);
   		boolean isTertiary = (nodeType == Node.ATTRIBUTE_NODE)                            ? true : false;
   		boolean isSecondary =((isPrimary == true || isTertiary == true)                   ? false : true);
   		boolean must = false;
   		
   		for (int i = 0; i < length; i++)
   		{
   			char ch = chars[i];

   			switch (ch)
   			{
   				case '"' : 
   					{   
   						must = (isTertiary)                 ? true : false;  					
   						if (force == true || must == true)
   							str.append("&quot;");
   							else
   							str.append(ch);
   						break;
   					}
   					
   				case '\'' : 
   					{   
   						must = (isTertiary)                 ? true : false;  					
   						if (force == true || must == true)
   							str.append("&apos;");
   							else
   							str.append(ch);
   						break;
   					}
   					
   				case '&' : 
   					{
   						must = (!isPrimary)                 ? true : false;
   						if (force == true || must == true)
   							str.append("&amp;");
   							else
   							str.append(ch);
   						break;
   					}
   					
   				case '<' : 
   					{
   						must = (!isPrimary)                 ? true : false;
   						if (force == true || must == true)
   							str.append("&lt;");
   							else
   							str.append(ch);
   						break;
   					}
   					
   				case '>' : 
   					{
   						// i > 1 guarantees both preceding characters exist. In "]]>" the '>' sits
   						// at index 2, so it is caught even at the very start.
   						must = ((i > 1) && chars[i-1] == ']' && chars[i-2] ==']') ? true : false;                          
   						if (force == true || must == true)
   							str.append("&gt;");
   							else
   							str.append(ch);
   						break;
   					}
   				
   				default :
   					{
   						if (canonical == true && Character.isISOControl(ch))
                        {                                                               
                           str.append("&#");                                        
                           str.append(Integer.toString(ch));                   
                           str.append(';');                                                
                        }
                        else
                        {
   						   str.append(ch);
                        }
                        break;

   					}
   			}
   		}
   		return str.toString();
   	}
	
	public static void serializeDOM(Document doc, OutputStream out) throws IOException
	{
		OutputFormat format = new OutputFormat(doc);  
    	// Indenting adds whitespace between elements, so the output is not byte-for-byte the
    	// tree's own text.
    	format.setIndenting(true); 

    	Serializer s = SerializerFactory.getSerializerFactory("xml").makeSerializer(out,format);
    	s.asDOMSerializer().serialize(doc);
	}	

	public static void serializeDOM(Document doc, Writer out) throws IOException
	{
		OutputFormat format = new OutputFormat(doc);  
    	format.setIndenting(true); 

    	Serializer s = SerializerFactory.getSerializerFactory("xml").makeSerializer(out,format);
    	s.asDOMSerializer().serialize(doc);
	}	

	/**
	 * Determines whether or not the <code>next</code> passed in is,
	 * in some way, a child (or nth child within it) of an ancestor
	 * node <code>node</code>
	 * 
	 * @param node the candidate parent
	 * @param next the candidate child
	 * @return a <code>boolean</code> indicating if <code>node</code>
	 * <code>next</code> are parent-child
	 */
	public static boolean isDescendantOf(Node node, Node next)
	{
		// Walks up from next and returns true only if node is a proper ancestor. An element is
		// never a descendant of itself, and a null node always gives false.
		Node parent = next.getParentNode();
		while (parent != null && parent != node)
		{
			parent = parent.getParentNode();		
		}
		return (parent != null);
	}
	
	/**
	 * Determines whether or not the <code>node</code> passed in is,
	 * in some way, a child (or nth child within it) of an ancestor
	 * node <code>next</code>
	 * 
	 * @param node the candidate child
	 * @param next the candidate parent
	 * @return a <code>boolean</code> indicating if <code>node</code>
	 * <code>next</code> are parent-child
	 */
	public static boolean isAncestorOf(Node node, Node next)
	{
		// Returns true when next is an ancestor of node. The argument order is swapped relative to
		// isDescendantOf.
		return isDescendantOf(next, node);
	}
}
