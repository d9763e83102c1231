package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

import com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.common.PznConstants;

import java.util.Locale;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * Base for the model objects that write themselves as an XML element named by getTagName and read
 * themselves back from that element.
 */
public abstract class RuleArtifact implements PznConstants
{

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724S31, \u00a9 Copyright IBM Corp. 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";




    private static final String copyright = "Licensed Materials - Property of IBM\n\n" +
    "5724-B88\n\n" +
    "\u00a9 Copyright IBM Corp.  2001, 2002";
  

  protected Locale locale;
  protected String tagName;



  public RuleArtifact() {

    super();

    // Runs inside the constructor, before subclass field initializers. An init override must not
    // rely on subclass fields set in their declarations, because those are assigned afterwards.
    init();

  }



/**  Hook for initializing this class after an instance is created.  */


  protected void init() {}



/** Add an XML text sequence to a specified parent.  This text is used as the body of the element. */


  public void addDOMText(Node  parent, String  text) {

    Text txt = parent.getOwnerDocument().createTextNode(text);

    parent.appendChild(txt);

  }



  //  Find out if type2 equals any of the given types


  public boolean doTypesMatch(Vector  types, String  type2) {

    boolean typesMatch = false;

    for (int i=0; i < types.size();  i++) {

      // Calls equals on each element, so a null entry in types throws. A null type2 gives false.
      if (types.get(i).equals(type2)) {

        typesMatch = true;

        break;

      }

    }

    return typesMatch;

  }


  public abstract void generateContentsToDOM(Element  element);

/** Generate this object into an XML document, under Element(any other class) */


  public void generateToDOMParent(Node  parent) {

    Document doc = parent.getOwnerDocument();

    // A Document has no owner document, so passing the Document itself adds the root element. Any
    // other node without an owner writes nothing and returns.
    if (doc == null) {

      if (parent instanceof Document)

        doc = (Document)parent;

      else

        return;

    }

    Element el = doc.createElement(getTagName());

    // The element is attached before its contents are generated, so it already belongs to the tree
    // while they are written.
    parent.appendChild(el);

    generateContentsToDOM(el);

  }



  //  Get the tag name of this element - override this in each Rule class.


  public abstract String getDefaultTagName();



  /**
   * Checks direct children only and returns the first match in document order, or null.
   */
  public Element getDOMChildElement(Node parent, String childTagName) {

    NodeList nl = parent.getChildNodes();

    for (int i=0; i < nl.getLength(); i++) {

      Node n = nl.item(i);

      if (n.getNodeType() == Node.ELEMENT_NODE) {

        if (((Element)n).getTagName().equals(childTagName)) {

          return (Element)n;

        }

      }

    }

    return null;

  }



  /**
   * Returns the first direct child element whose tag is in the list, in document order, not in
   * list order.
   */
  public Element getDOMChildElement(Node parent, Vector childTagNames) {

    NodeList nl = parent.getChildNodes();

    for (int i=0; i < nl.getLength(); i++) {

      Node n = nl.item(i);

      if (n.getNodeType() == Node.ELEMENT_NODE) {

        if (childTagNames.contains(((Element)n).getTagName())) {

          return (Element)n;

        }

      }

    }

    return null;

  }



  /** get multiple child elements of the same type. */


  public Vector getDOMChildElements(Node parent, String childTagName) {

    Vector v = new Vector();

    NodeList nl = parent.getChildNodes();

    for (int i=0; i < nl.getLength(); i++) {

      Node n = nl.item(i);

      if (n.getNodeType() == Node.ELEMENT_NODE) {

        if (((Element)n).getTagName().equals(childTagName)) {

          v.addElement(n);

        }

      }

    }

    return v;

  }



  /**  Get multiple child elements of different types. */


  public Vector getDOMChildElements(Node parent, Vector childTagNames) {

    Vector v = new Vector();

    NodeList nl = parent.getChildNodes();

    for (int i=0; i < nl.getLength(); i++) {

      Node n = nl.item(i);

      if (n.getNodeType() == Node.ELEMENT_NODE) {

        if (childTagNames.contains(((Element)n).getTagName())) {

          v.addElement(n);

        }

      }

    }

    return v;

  }



  /**   Get the body text of an XML DOM Element or other DOM Node. */


  public String  getDOMText(Node  parent) {

    //  The text for this element is found in the first child node.

    NodeList nodeList = parent.getChildNodes();

    // Only the first child node is checked. A leading comment or a CDATA section gives null, and
    // when the text is split across several nodes only the first part is returned.
    if (nodeList.getLength() > 0) {

      Node node = nodeList.item(0);

      if (node.getNodeType() == Node.TEXT_NODE) {

        return ((Text)node).getData();

      }

    }

    return null;

  }



  /** Get tag name of this object */


  public String getTagName() {

    // An explicit tag name takes precedence. A null tag name falls back to the class default.
    if (tagName == null) {

      return getDefaultTagName();

    }

    return tagName;

  }


  /**  Determine whether this object has any data filled in. */
  public abstract boolean hasData();

  /** Initialize this object from Element(any other class)  */


  public abstract void initializeFromDOM(Element  element);



/** Set tag name of this object. */


  public void setTagName(String  tagName) {

    this.tagName = tagName;

  }



/**  Get locale of this artifact. */


  public Locale getLocale() {

    // Fixed to the JVM default locale at the first call if none was set.
    if (locale == null) {

      locale = Locale.getDefault();

    }

    return locale;

  }



/** Return boolean indicating whether or not this is a valid object. */

  public abstract boolean isValid();



/**  Set locale of this artifact. */


  public void setLocale(Locale newLocale) {

    locale = newLocale;

  }



  /**
   * These patterns are public and not final, so any code can reassign them. The PRE352 timestamp
   * has minute precision: "yyyyMMddHHmm" has no seconds field.
   */
  public static String TIMESTAMP_PATTERN_352 = "yyyy-MM-dd HH:mm:ss";

  public static String TIMESTAMP_PATTERN_PRE352 = "yyyyMMddHHmm";

  public static String DATE_PATTERN_352   = "yyyy-MM-dd";

  public static String DATE_PATTERN_PRE352 =  "yyyyMMdd";

  public static String TIME_PATTERN_352 = "HH:mm:ss";

  public static String TIME_PATTERN_PRE352 = "HHmm";

  public static String MONTH_PATTERN = "MM";

  public static String DAY_PATTERN = "dd";

  public static String YEAR_PATTERN = "yyyy";

  public static String WEEKDAY_PATTERN = "E";


}
