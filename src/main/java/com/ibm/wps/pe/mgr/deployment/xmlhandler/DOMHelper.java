/*
 * Walks a DOM element tree depth-first and replays it as SAX events (start element, characters,
 * end element) to the handler given to the constructor. When logging at level 111 is on, the same
 * walk also builds an indented text rendering of the tree, which is logged once the walk ends.
 * printElement builds that rendering without sending events, so it also works on an instance made
 * with no handler. parseElement calls the handler, so it needs the one-argument constructor.
 */
package com.ibm.wps.pe.mgr.deployment.xmlhandler;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.StringUtils;

import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.AttributesImpl;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Provide methods to parse a portlet XML descriptor.
 */
public class DOMHelper
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76 and 5724-E77, "
            + "(C) Copyright Sample Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights "
            + "- Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor";

    /**
     * Stays null when the no-argument constructor is used. Both parseElement methods call methods
     * on it.
     */
    private DefaultHandler handler = null;

    /**
     * Method names passed to logger.text, which tie each log entry to the public method that
     * produced it.
     */
    private static final String M_PTE = "printElement";
    private static final String M_PSE = "parseElement";
    private static final Logger logger = LogManager.getLogManager().getLogger(DOMHelper.class);

    /**
     * Constructor.
     */
    public DOMHelper()
    {
    }

    /**
     * Constructor.
     * 
     * @param aHandler
     *            the event handler.
     */
    public DOMHelper(DefaultHandler aHandler)
    {
        handler = aHandler;
    }

    /**
     * Parse an Element with the specified event handler.
     * 
     * @param anElement
     *            the element to parse.
     */
    public void parseElement(Element anElement) throws SAXException
    {
    	// The recursive walk only appends to this buffer while level 111 is logging. Otherwise the
    	// buffer stays empty and nothing is logged.
    	StringBuffer output = new StringBuffer();
    	parseElement(anElement, 0, output);
    	String showOutput = output.toString();
    	if (logger.isLogging(111))
    		logger.text(111, M_PSE, showOutput);
    }

    /**
     * Parse an Element.
     * 
     * @param anElement
     *            the element to parse.
     */
    private void parseElement(Element anElement, int indentLevel, StringBuffer buffer) throws SAXException
    {
        Element element = anElement;
        Element childElement;
        NodeList children;
        AttributesImpl attributes;
        NamedNodeMap attributesMap;
        boolean nested = false;
        boolean value = false;

        // Only element and text children are handled further down. Other node types, such as
        // comments and CDATA sections, produce neither events nor text.
        children = element.getChildNodes();

        if (logger.isLogging(111))
        {
        	buffer.append(StringUtils.lineSeparator);
        	// Indents two spaces per nesting level, so an element at level 3 starts after 6
        	// spaces.
        	for (int i = 0; i < indentLevel * 2; i++)
        		buffer.append(" ");

        	buffer.append("<");
        	buffer.append(element.getNodeName());
        }			

        attributesMap = element.getAttributes();
        attributes = new AttributesImpl();
        if (attributesMap != null)
        {
            // Attributes are visited from the last index down to the first, so both the handler
            // and the log see them in reverse map order. For example, map order a, b becomes b, a.
            for (int i = attributesMap.getLength() - 1; i >= 0; i--)
            {
            	if (logger.isLogging(111))
            	{
            		buffer.append(" " + attributesMap.item(i).getNodeName());
            		buffer.append("=" + attributesMap.item(i).getNodeValue());
            	}		
                // The node name is used as both the local and the qualified name. The namespace
                // URI and the type are empty strings.
                attributes.addAttribute("", attributesMap.item(i).getNodeName(), attributesMap.item(i).getNodeName(), "", attributesMap.item(i).getNodeValue());
            }
        }
        // The node name goes in as localName and qName is empty, so handlers must read the second
        // argument to get the element name.
        handler.startElement("", element.getNodeName(), "", attributes);

        // Text that is only whitespace also counts as a child here. That text is forwarded to
        // characters as well.
        if (element.hasChildNodes())
        {
            if (logger.isLogging(111))
            	buffer.append(">");

            for (int i = 0; i < children.getLength(); i++)
            {
                if (children.item(i).getNodeType() == Node.ELEMENT_NODE)
                {
                    childElement = (Element) (children.item(i));
                    parseElement(childElement, indentLevel + 1, buffer);
                    nested = true;
                    // Clearing value means it ends true only if a text node follows the last child
                    // element.
                    value = false;
                }
                else if (children.item(i).getNodeType() == Node.TEXT_NODE)
                {
                	if (logger.isLogging(111))
                		buffer.append(children.item(i).getNodeValue());
                	
                    // Hands over the whole text of the node at once: start 0, length equal to the
                    // string length.
                    handler.characters(children.item(i).getNodeValue().toCharArray(), 0, children.item(i).getNodeValue().length());
                    value = true;
                }
            }
            
            if (logger.isLogging(111))
            	buffer.append("");

        }

        handler.endElement("", element.getNodeName(), "");

        if (logger.isLogging(111))
        {
	        // Closing form, for example: no children gives "<a/>", text only gives "<a>x</a>", and
	        // child elements put "</a>" on its own indented line.
	        if (nested)
	        {
	        	buffer.append(StringUtils.lineSeparator);
	        	for (int i = 0; i < indentLevel * 2; i++)
	        		buffer.append(" ");
	        }
	        if (value | nested)
	        {
	        	buffer.append("</");
	        	buffer.append(element.getNodeName());
	        	buffer.append(">");
	        }
	        else
	        	buffer.append("/>"); 
        }
    }

    /**
     * Log a textual representation of an Element.
     * 
     * @param anElement
     *            the element to print.
     */
    public void printElement(Element anElement)
    {
    	// When the level is off, the rendering is not built at all, so this costs nothing.
    	if (logger.isLogging(111))
    	{
	    	StringBuffer output = new StringBuffer();
	        
	        printElement(anElement, 0, output);
	        String text = output.toString();
	        logger.text(111, M_PTE, text);
    	}
    }

    /**
     * Append a textual representation of an Element to the buffer.
     * 
     * @param anElement
     *            the element to print.
     */
    private void printElement(Element anElement, int indentLevel, StringBuffer buffer)
    {
        Element element = anElement;
        Element childElement;
        NodeList children;
        NamedNodeMap attrs;
        boolean nested = false;
        boolean value = false;

        children = element.getChildNodes();
        buffer.append(StringUtils.lineSeparator);
       
        for (int l = 0; l < indentLevel * 2; l++)
        	buffer.append(" "); 

        buffer.append("<");
        buffer.append(element.getNodeName());

        attrs = element.getAttributes();
        if (attrs != null)
        {
            // Reverse attribute order, matching parseElement.
            for (int l = attrs.getLength() - 1; l >= 0; l--)
            {
            	buffer.append(" " + attrs.item(l).getNodeName());
            	buffer.append("=" + attrs.item(l).getNodeValue());
            }
        }

        if (element.hasChildNodes())
        {
        	buffer.append(">"); 

            for (int l = 0; l < children.getLength(); l++)
            {
                if (children.item(l).getNodeType() == Node.ELEMENT_NODE)
                {
                    childElement = (Element) (children.item(l));
                    printElement(childElement, indentLevel + 1, buffer);
                    nested = true;
                    value = false;
                }
                else if (children.item(l).getNodeType() == Node.TEXT_NODE)
                {
                	buffer.append(children.item(l).getNodeValue());
                    value = true;
                }
            }
            buffer.append(""); 
        }

        // Same closing rules as parseElement, but the text is always built, whatever the log
        // level.
        if (nested)
        {
        	buffer.append(StringUtils.lineSeparator);
        	for (int l = 0; l < indentLevel * 2; l++)
        		buffer.append(" ");
        }
        if (value | nested)
        {
        	buffer.append("</");
        	buffer.append(element.getNodeName());
        	buffer.append(">");
        }
        else
        	buffer.append("/>");             
    }

}
