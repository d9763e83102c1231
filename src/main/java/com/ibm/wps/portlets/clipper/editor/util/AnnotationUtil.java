package com.ibm.wps.portlets.clipper.editor.util;

import com.ibm.wps.portlets.clipper.common.LogSupport;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.html.HTMLDocument;
import org.w3c.dom.html.HTMLElement;

/**
 * Various utility methods requested by the Editor logic.
 */
public class AnnotationUtil 
{
    private static final String COPYRIGHT =
                "Licensed Materials - Property of Example Vendor, 5724-B88, " +
                "(C) Copyright Example Vendor 2001, 2002" +
                " - All Rights reserved.";
    
    /**
       * Don't allow instance creation of this class
     */
    private AnnotationUtil(){}
    
	/**
	 * An annotator is an XPath like representation of the Document
	 * Object Model (DOM) tree.  In an annotator, a set of predefined
	 * elements is defined so that the portal aggregator (in this
	 * case, clipper) knows where to apply certain conditions to
	 * given nodes in an HTML DOM tree.
	 * 
	 * This annotator generation routine operates on the DOM, setting
	 * up XPath-like node paths that will be represented in the 
	 * underlying annotator in the form of <code>keep</code> 
	 * <code>remove</code> elements.  Unless the body itself is kept,
	 * a leading <code>remove</code> element implies that unmapped
	 * elements are removed.
	 * 
	 * @param paths - a <code>String</code> representing an array 
	 * assortment of id attribute values.  The id value is assumed
	 * to match up to a logical grouping of DOM sub-tree.
	 * @param doc - the DOM instance associated with the file to 
	 * clip
	 * @param normalize - a flag that indicates whether or not 
	 * the resulting annotator String should be normalized
	 * @return a <code>String</code> representation of the generated
	 * annotator, or null if the intermediate DOM-based annotator
	 * could not be serialized
	 */
	public static final String generateAnnotator(String paths, HTMLDocument doc, boolean normalize)
	{
		// Stays null when serialization fails, so callers must handle a null annotator.
		String annotator = null;

		try
		{
			StringWriter writer = new StringWriter();
			Document annot = internalGenerateAnnotator(paths, doc);
			DOMUtil.serializeDOM(annot, writer);
			String content = writer.toString();

			// Normalizing as CDATA only escapes a "]]>" sequence in the serialized text. All other
			// markup is left as is.
			if (normalize == true)
				content = DOMUtil.normalize(content,(short) 4,false,false);
				
			annotator = content;
		}
		catch (IOException ioe)
		{
			// we can live with the default
				LogSupport.getInstance().debug("**# AnnotationUtil generateAnnotator() - exception: " + ioe);
		}
		
		return annotator;
	}
	
	private static final Document internalGenerateAnnotator(String paths, HTMLDocument doc)
	{
		// Ids are split on whitespace (space, tab, newline, carriage return, form feed). An empty
		// or blank paths string gives no keepers.
		StringTokenizer idList = new StringTokenizer(paths);
		List keepers = new LinkedList();

		while (idList.hasMoreTokens() == true)
		{
			String id = idList.nextToken();
			HTMLElement candidate = DOMUtil.findElementById(doc, id);
			boolean isKeeper = true;

			Iterator i = keepers.iterator();

			// Drops any earlier keeper that lies inside the new candidate, so an outer element
			// replaces its kept descendants.
			while (i.hasNext())
			{
				HTMLElement keeper = (HTMLElement)i.next();
				if(DOMUtil.isDescendantOf(candidate, keeper) == true)
					i.remove();	
			}

			i = keepers.iterator();
			// A candidate inside an element that is already kept adds nothing. After both loops,
			// no keeper is nested in another.
			while (i.hasNext())
			{
				HTMLElement keeper = (HTMLElement)i.next();
				if (DOMUtil.isDescendantOf(keeper, candidate) == true)
				{
					isKeeper =  false;
					break;						
				}
			}
			if (isKeeper == true)
				keepers.add(candidate);
		}

		Element body = doc.getBody();
		// When the body itself is kept, nothing needs removing, so the leading remove is skipped.
		boolean generateDefaultRemove = !keepers.contains(body);
        
		// we've got the keepers, just construct the DOM
		Document annotator = null;
		
		annotator = AnnotationFactory.createAnnotator();
		Element annot = annotator.getDocumentElement();

		Element instruction;
		Element description;

		if (generateDefaultRemove == true)
		{
			instruction = AnnotationFactory.createRemoveElement(annotator);
			// Removal starts before the first child of body. Everything is dropped until a keep
			// switches output back on.
			description = AnnotationFactory.createDescriptionElement(annotator, "/HTML[1]/BODY[1]/*[1]", "before", instruction);
			annot.appendChild(description);
		}

		Iterator i = keepers.iterator();
		while (i.hasNext())
		{
			HTMLElement keeper = (HTMLElement)i.next();
			String xpath = DOMUtil.getXPath(keeper);
			// A keep before and a remove after each kept subtree brackets it. Descriptions follow
			// the keepers list order, not document order.
			instruction = AnnotationFactory.createKeepElement(annotator);
			description = AnnotationFactory.createDescriptionElement(annotator, xpath, "before", instruction);
			annot.appendChild(description);

			instruction = AnnotationFactory.createRemoveElement(annotator);
			description = AnnotationFactory.createDescriptionElement(annotator, xpath, "after", instruction);
			annot.appendChild(description);
		}

		return annotator;
	}
}
