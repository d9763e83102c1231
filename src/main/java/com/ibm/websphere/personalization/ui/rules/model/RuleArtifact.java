package com.ibm.websphere.personalization.ui.rules.model;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.ui.PznUiConstants;

import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * This abstract class defines behavior which can be reused by artifact
 * implementations which are used to author/parse artifact content.
 */
public abstract class RuleArtifact implements PznUiConstants {
	private static final java.lang.String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final Logger log = LogFactory.getLog(RuleArtifact.class);

	/**
	 * The tag name of this artifact.
	 */
	protected String tagName;

	/**
	 * The flag that indicates whether this artifact is locked.
	 */
	private boolean locked;
	
	/**
	 * Date and time patterns.
	 */
	public static String TIMESTAMP_PATTERN_352="yyyy-MM-dd HH:mm:ss";
	/**
	 * The PRE352 forms have no separators, and their time parts carry minutes but no seconds.
	 */
	public static String TIMESTAMP_PATTERN_PRE352="yyyyMMddHHmm";
	public static String DATE_PATTERN_352="yyyy-MM-dd";
	public static String DATE_PATTERN_PRE352="yyyyMMdd";
	public static String TIME_PATTERN_352="HH:mm:ss";
	public static String TIME_PATTERN_PRE352="HHmm";
	public static String MONTH_PATTERN="MM";
	public static String DAY_PATTERN="dd";
	public static String YEAR_PATTERN="yyyy";
	public static String WEEKDAY_PATTERN="E";

	public RuleArtifact() {
		// init runs from this constructor, so a subclass override executes before that subclass's
		// own field initializers.
		init();
	}

	protected void init() {
	}

	/**
	 * Adds a new DOM text node with the given string as content onto the given
	 * parent.
	 */

	public void addDOMText(org.w3c.dom.Node parent, String text) {
		// parent must belong to a document. A Document itself has no owner document, so passing
		// one throws NullPointerException.
		Text txt = parent.getOwnerDocument().createTextNode(text);
		parent.appendChild(txt);
	}

	/**
	 * Writes the contents of this artifact into the given element.
	 */

	public abstract void generateContentsToDOM(Element rootElt);

	public void generateToDOMParent(Node parent) {
		Document doc;
		doc = parent.getOwnerDocument();
		// A Document parent has no owner document and is used directly; any other ownerless node
		// gets nothing appended.
		if (doc == null) {
			if (parent instanceof Document) {
				doc = (Document) parent;
			} else {
				return;
			}
		}

		Element el = doc.createElement(getTagName());
		parent.appendChild(el);

		// Only a true value is written, and readers treat a missing attribute as false.
		boolean locked = isLocked();
		if (locked) {
			el.setAttribute("locked", Boolean.toString(locked));
		}

		generateContentsToDOM(el);
	}

	/**
	 * Returns the tag name used when no tag name has been set.
	 */

	public abstract String getDefaultTagName();

	/**
	 * Finds the first child element node of the given <code>parent </code> node
	 * which matches the tag name specified and returns it. If no match is found,
	 * this method will return null.
	 */

	public Element getDOMChildElement(Node parent, String childTagName) {
		// Searches direct children only, in document order, with a case-sensitive tag match.
		NodeList nl = parent.getChildNodes();
		for (int i = 0; i < nl.getLength(); i++) {
			Node n = nl.item(i);
			if (n.getNodeType() == Node.ELEMENT_NODE
					&& ((Element) n).getTagName().equals(childTagName)) {
				return (Element) n;
			}
		}
		return null;
	}

	/**
	 * Finds the first child element node of the given <code>parent </code> node
	 * which matches (with a <code>contains</code> operation) any of the tag
	 * names contained in the given <code>Vector</code> and returns it. If no
	 * match is found, this method will return null.
	 */

	public Element getDOMChildElement(Node parent, Vector childTagNames) {
		NodeList nl = parent.getChildNodes();
		for (int i = 0; i < nl.getLength(); i++) {
			Node n = nl.item(i);
			if (n.getNodeType() == Node.ELEMENT_NODE
					&& childTagNames.contains(((Element) n).getTagName())) {
				return (Element) n;
			}
		}
		return null;
	}

	/**
	 * Finds all child element nodes of the given <code>parent </code> node
	 * which match the tag name specified and returns them in a Vector. If no
	 * matches are found, this method will return an empty Vector.
	 */

	public Vector getDOMChildElements(Node parent, String childTagName) {
		Vector v = new Vector();
		NodeList nl = parent.getChildNodes();
		for (int i = 0; i < nl.getLength(); i++) {
			Node n = nl.item(i);
			if (n.getNodeType() == Node.ELEMENT_NODE
					&& ((Element) n).getTagName().equals(childTagName)) {
				v.addElement(n);
			}
		}
		return v;
	}

	/**
	 * Finds all child element nodes of the given <code>parent </code> node
	 * which match (with a <code>contains</code> operation) any of the tag
	 * names contained in the given <code>Vector</code> and returns them in a Vector.
	 * If no matches are found, this method will return an empty Vector.
	 */

	public Vector getDOMChildElements(Node parent, Vector childTagNames) {
		Vector v = new Vector();
		NodeList nl = parent.getChildNodes();
		for (int i = 0; i < nl.getLength(); i++) {
			Node n = nl.item(i);
			if (n.getNodeType() == Node.ELEMENT_NODE
					&& childTagNames.contains(((Element) n).getTagName())) {
				v.addElement(n);
			}
		}
		return v;
	}

	/**
	 * Returns the data that containing in the first child text node of the
	 * given <code>parent</code> node.
	 */

	public String getDOMText(Node parent) {
		// Returns null when there are no children or when the first child is not a plain text
		// node, such as a CDATA section, comment or element. Only that first node's data is
		// returned.
		NodeList nodeList = parent.getChildNodes();
		if (nodeList.getLength() > 0) {
			Node node = nodeList.item(0);
			if (node.getNodeType() == Node.TEXT_NODE) {
				return ((Text) node).getData();
			}
		}
		return null;
	}

	/**
	 * Retrieves the name of the element tag associated with this artifact.
	 * 
	 * @return the name of the element tag associated with this artifact
	 */
	public String getTagName() {
		// A tag name set back to null falls back to the default again.
		if (tagName == null)
			return getDefaultTagName();
		return tagName;
	}

	/**
	 * Indicates whether this instance contains useful data (validation would
	 * not be performed).
	 */

	public abstract boolean hasData();

	public void initializeFromDOM(Element element) {
		// A case-insensitive "true" locks the artifact. An absent attribute reads as an empty
		// string and unlocks it.
		setLocked(Boolean.valueOf(element.getAttribute("locked"))
				.booleanValue());
	}

	public abstract boolean isValid();

	/**
	 * Specify the name of the element tag associated with this artifact.
	 * 
	 * @param tagName
	 *            The element tag
	 */
	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	/**
	 * @return Returns the locked flag.
	 */
	public boolean isLocked() {
		return locked;
	}

	/**
	 * @param locked
	 *            the locked flag to set to this artifact.
	 */
	public void setLocked(boolean locked) {
		this.locked = locked;
	}
	
}
