package com.ibm.wps.pe.pc.util;

import java.io.StringWriter;

import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Element;

/**
 * Helper class to generate XML representation for an Array of Elements.
 */
public class XmlConverter {


	/**
	 * Generates an XML-representation of an Element-tree.
	 * 
	 * @param element The Element-object to be serialized.
	 * @return The XML-String representation of element.
	 * @throws TransformerException if the element cannot be serialized
	 */
    public static String serializeElement(Element element) throws TransformerException {
      	// A new Transformer is created for every call.
      	DOMSource source = new DOMSource(element);
      
	    StringWriter sw = new StringWriter();	    
	    StreamResult result = new StreamResult(sw);
	      	    
	    Transformer transformer = TransformerFactory.newInstance().newTransformer();
	    // Output has no XML declaration and no added whitespace, so it fits on one log line.
	    transformer.setOutputProperty(OutputKeys.OMIT_XML_DECLARATION, "yes");
	    transformer.setOutputProperty(OutputKeys.INDENT, "no");
	    transformer.setOutputProperty(OutputKeys.METHOD, "xml");
	    transformer.transform(source, result);	      	      			
	    return sw.getBuffer().toString();
    }

	/**
	 * Generates an XML-representation of an Array of Element-trees.
	 * 
	 * @param elementArray The Array of Element-objects to be serialized.
	 * @return The XML-String representation of elementArray. It looks like:
	 * <pre>
	 * {&lt;top-element 1&gt;&lt;child-element 1_1&gt;...&lt;/child-element 1_1&gt;&lt;/top-element 1&gt;, 
	 * &lt;top-element 2&gt;&lt;child-element 2_1&gt;...&lt;/child-element 2_1&gt;&lt;/top-element 2&gt;, 
	 * &lt;top-element 3&gt;&lt;child-element 3_1&gt;...&lt;/child-element 3_1&gt;&lt;/top-element 3&gt;, }
	 * </pre>
	 * Returns an empty string if elementArray is null.
	 */	
    public static String serializeElements(Element[] elementArray) {
      	// A null array gives "" and an empty array gives "{}".
      	String strElements = "";
      	if (elementArray != null) {
        	strElements += "{";
        	for (int i=0;i<elementArray.length;i++) {
        		try {
        			// An element that fails adds nothing of its own, but its separator is still
        			// written, so positions stay visible.
        			strElements += serializeElement(elementArray[i]);
        		} catch (TransformerException tre) {
          			//Use empty string if error occurs
        		}
          		// Every element, including the last, is followed by ", ". Two elements give
          		// "{<a/>, <b/>, }".
          		strElements += ", ";
        	}
        	strElements += "}";
      	}
      	return strElements;
    }
    
}
