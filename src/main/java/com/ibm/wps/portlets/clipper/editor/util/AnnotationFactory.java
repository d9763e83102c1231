package com.ibm.wps.portlets.clipper.editor.util;

import com.ibm.wps.portlets.clipper.common.IAnnotationConstants;

import org.apache.xerces.dom.DocumentImpl;
import org.w3c.dom.CDATASection;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Text;

/**
 * Static creator methods assist in the construction of
 * annotators, without exposing the XML structure
 */
public class AnnotationFactory implements IAnnotationConstants
{
   private static final String COPYRIGHT =
      "Licensed Materials - Property of Example Vendor, 5724-B88, " +
      "(C) Copyright Example Vendor 2001, 2002" +
      " - All Rights reserved.";
      
   // don't allow instances of this class
   private AnnotationFactory(){}
   
   /**
    * Creates an instance of an annotator (root <code>Document</code>).
    * This document will have corresponding <code>annot</code> element
    * as its root node.  Ancestor methods should be used to create
    * other element nodes of the <code>Document</code>, and the tree
    * built appropriately.
    * 
    * Uses annotator version 2.0
    * 
    * @return <code>Document</code> instance
    */
   public static final Document createAnnotator()
   {
        // Shortcut for version "2.0" with no condition attribute on the root.
        return createAnnotator("2.0", null);
   }

   /**
    * Creates an instance of an annotator (root <code>Document</code>).
    * This document will have corresponding <code>annot</code> element
    * as its root node.  Ancestor methods should be used to create
    * other element nodes of the <code>Document</code>, and the tree
    * built appropriately.
    * 
    * @param version - the annotator version to use
    * @return <code>Document</code> instance
    */
   public static final Document createAnnotator(String version)
   {
        return createAnnotator(version, null);
   }

   /**
    * Creates an instance of an annotator (root <code>Document</code>).
    * This document will have corresponding <code>annot</code> element
    * as its root node.  Ancestor methods should be used to create
    * other element nodes of the <code>Document</code>, and the tree
    * built appropriately.
    * 
    * @param version - the annotator version to use
    * @param condition - the condition attribute, omitted when null
    * @return <code>Document</code> instance
    */
   public static final Document createAnnotator(String version, String condition)
   {
	   // Every element later built by this class must be created from this same document. DOM
	   // rejects nodes owned by another document with WRONG_DOCUMENT_ERR.
	   Document doc = new DocumentImpl();
	   
	   Element annot = doc.createElement("annot");  
	   annot.setAttribute("version", version);
		
	   // A null condition leaves the attribute out entirely, not present with an empty value.
	   if(condition != null)
           annot.setAttribute("condition", condition);
		
	   // The annot element becomes the document element. A DOM document accepts only one, so the
	   // instructions go under annot, never under doc.
	   doc.appendChild(annot);		
		
	   return doc;
   }
   
   /**
    * Creates a <code>description</code> within the scope of the target
    * <code>Document</code>.  The string values provided as parameters
    * denote certain attributes of the returned element.
    */
   public static final Element createDescriptionElement(Document ownerDoc, String targetValue, String takeEffectValue, Element content)
   {
   	  // Each description wraps exactly one instruction element. The target is an XPath-like string
   	  // such as "/HTML[1]/BODY[1]/DIV[2]", and take-effect is "before" or "after" as used by
   	  // AnnotationUtil.
   	  Element description = ownerDoc.createElement("description");
   	  description.setAttribute("target",targetValue);
   	  description.setAttribute("take-effect", takeEffectValue);
   	  // content must be owned by ownerDoc. If it already has a parent, DOM moves it here rather
   	  // than copying it.
   	  description.appendChild(content);
      return description;
   }
   
   /**
    * Creates a <code>keep</code> within the scope of the target
    * <code>Document</code>.
    */
   public static final Element createKeepElement(Document ownerDoc)
   {
   	  return ownerDoc.createElement("keep");
   }
   
   /**
    * Creates a <code>remove</code> within the scope of the target
    * <code>Document</code>.
    */
   public static final Element createRemoveElement(Document ownerDoc)
   {
   	  return ownerDoc.createElement("remove");
   }
   
   /**
    * Creates a <code>replace</code> within the scope of the target
    * <code>Document</code>.
    */
   public static final Element createReplaceElement(Document ownerDoc)
   {
   	  return ownerDoc.createElement("replace");
   }
   
   /**
    * Creates a <code>form</code> within the scope of the target
    * <code>Document</code>.
    */
   public static final Element createFormElement(Document ownerDoc)
   {
   	  return ownerDoc.createElement("form");
   }

   /**
    * Creates a <code>text</code> within the scope of the target
    * <code>Document</code>.
    */
   public static final Element createTextElement(Document ownerDoc)
   {   	
   	  return createTextElement(ownerDoc, null);
   }

   /**
    * Creates a <code>text</code> within the scope of the target
    * <code>Document</code>.
    */
   public static final Element createTextElement(Document ownerDoc, String text)
   {
   	  Element e = ownerDoc.createElement("text");
   	  // With null text the element has no child at all, so the text content can be filled in
   	  // later.
   	  if (text != null)
   	  {
   	  	Text t = ownerDoc.createTextNode(text);
   	  	e.appendChild(t);
   	  }
   	  return e;
   }

   /**
    * Creates a <code>field</code> within the scope of the target
    * <code>Document</code>.
    */
   public static final Element createFieldElement(Document ownerDoc)
   {
   	  return ownerDoc.createElement("field");
   }

   /**
    * Creates a <code>option</code> within the scope of the target
    * <code>Document</code>.
    */
   public static final Element createOptionElement(Document ownerDoc)
   {
   	  return ownerDoc.createElement("option");
   }

   /**
    * Creates an <code>insertattribute</code> element within the scope 
    * of a <code>Document</code> with an empty name and value.  These
    * must be set after the call to this factory method, prior to
    * insertion into the target.
    */
   public static final Element createInsertAttributeElement(Document ownerDoc)
   {
   	  // normalize turns the empty strings into "" as well, so both attributes are present but
   	  // empty until the caller sets them.
   	  return createInsertAttributeElement(ownerDoc, "", "");	
   }

   /**
    * Creates an <code>insertattribute</code> element within the scope 
    * of the target <code>Document</code>.  The name and value are
    * normalized and set as attributes of the returned element.
    * 
    * @param - ownerDoc, the owning <code>Document</code> instance
    * @param - name, the name of the attribute to insert
    * @param - value, the value of the attribute to insert
    * @return - an <code>insertattribute</code> element
    */
   public static final Element createInsertAttributeElement(Document ownerDoc, String name, String value)
   {
	  Element insertattribute = ownerDoc.createElement("insertattribute");
	  // (short) 2 is Node.ATTRIBUTE_NODE, so quotes, apostrophes, '&' and '<' become entity
	  // references. For example, a"b becomes a&quot;b. Only the name uses canonical mode, so
	  // control characters in it become numeric references such as "&#9;" for a tab.
	  insertattribute.setAttribute("name", DOMUtil.normalize(name,(short) 2,false,true));
   	  insertattribute.setAttribute("value", DOMUtil.normalize(value,(short) 2,false,false));
   	  return insertattribute;
   }

   /**
    * Creates an <code>inserthtml</code> element whose content is a 
    * <code>CDATASection</code> node within the scope of the target 
    * <code>Document</code>.  The CDATA node contains the provided
    * HTML.
    * 
    * @param - ownerDoc, the owning <code>Document</code> instance
    * @param - data, a <code>String</code> value of HTML snippet 
    * markup to be included within the <code>CDATASection</code>
    * child of the returned <code>inserthtml</code> element
    * @return - an <code>inserthtml</code> element
    */
   public static final Element createInsertHtmlElement(Document ownerDoc, String data)
   {
	  Element inserthtml = ownerDoc.createElement("inserthtml");
	  // (short) 4 is Node.CDATA_SECTION_NODE. Here '<', '&' and quotes stay literal and only a '>'
	  // right after "]]" is escaped, so "a]]>b" becomes "a]]&gt;b" and the snippet cannot end the
	  // CDATA section early.
	  CDATASection cdata = ownerDoc.createCDATASection(DOMUtil.normalize(data,(short) 4,false,false));
	  inserthtml.appendChild(cdata);
   	  return inserthtml;
   }

   /**
    * Creates an <code>insertmarkup</code> element whose content is a 
    * <code>CDATASection</code> node within the scope of the target 
    * <code>Document</code>.  The CDATA node contains the provided
    * markup content.  
    * 
    * @param - ownerDoc, the owning <code>Document</code> instance
    * @param - data, a <code>String</code> value of snippet  
    * markup to be included within the <code>CDATASection</code>
    * child of the returned <code>insertmarkup</code> element
    * @return - an <code>insertmarkup</code> element
    */
   public static final Element createInsertMarkupElement(Document ownerDoc, String data)
   {
	  Element insertmarkup = ownerDoc.createElement("insertmarkup");
	  // Same CDATA rule as for inserthtml: only a "]]>" in the markup is altered.
	  CDATASection cdata = ownerDoc.createCDATASection(DOMUtil.normalize(data,(short) 4,false,false));
	  insertmarkup.appendChild(cdata);
   	  return insertmarkup;
   }
}
