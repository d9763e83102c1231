// Stand-in for the IDE's page data framework (com.ibm.etools.webtools.pagedataview.util): keeps the page data
// variables of a project in one XML document, the file pagedata.xml at the project's location,
// and the nodes to tell when they change.
package com.ibm.etools.webtools.pagedataview.util;

import com.ibm.etools.webtools.pagedatamodel.api.IPageDataNode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.core.resources.IProject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class PersistenceManager {
	protected static final String FILE_NAME = "pagedata.xml"; //$NON-NLS-1$
	private static final String ROOT = "pageData"; //$NON-NLS-1$
	private static final String CONTAINS = "contains"; //$NON-NLS-1$
	private final List toNotify;

	protected PersistenceManager() {
		this(new ArrayList());
	}

	protected PersistenceManager(List toNotify) {
		this.toNotify = toNotify;
	}

	public List getToNotify() {
		return toNotify;
	}

	/** Action 1 adds className as contained type, 2 removes it, 3 returns it, 4 replaces it. */
	public abstract String processPersistenceInfo(IPageDataNode node, String className, int action);

	private static File getFile(IProject p) {
		return p.getLocation().append(FILE_NAME).toFile();
	}

	/** The project's document; with create, a new empty one when there is no file yet. */
	protected static Document getPersistenceDocument(IProject p, boolean create) {
		try {
			File file = getFile(p);
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			if (file.isFile()) {
				return factory.newDocumentBuilder().parse(file);
			}
			if (create) {
				Document doc = factory.newDocumentBuilder().newDocument();
				doc.appendChild(doc.createElement(ROOT));
				return doc;
			}
		} catch (Exception e) {
			// an unreadable file counts as none
		}
		return null;
	}

	protected static void writePersistenceDocument(IProject p, Document doc) {
		try {
			javax.xml.transform.Transformer t = TransformerFactory.newInstance().newTransformer();
			t.setOutputProperty(OutputKeys.INDENT, "yes"); //$NON-NLS-1$
			t.transform(new DOMSource(doc), new StreamResult(getFile(p)));
		} catch (Exception e) {
			throw new IllegalStateException(e.toString());
		}
	}

	/** The child of parent (or of the document's root) with this tag, created when missing. */
	protected static Element getElement(Document doc, Element parent, String name) {
		Element owner = parent != null ? parent : doc.getDocumentElement();
		Element found = firstChild(owner, name, null, null);
		if (found == null) {
			found = doc.createElement(name);
			owner.appendChild(found);
		}
		return found;
	}

	protected static Element findChildElement(Element parent, String tag, String attribute, String value) {
		return firstChild(parent, tag, attribute, value);
	}

	private static Element firstChild(Element parent, String tag, String attribute, String value) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element && tag.equals(n.getNodeName())
					&& (attribute == null || value.equals(((Element) n).getAttribute(attribute)))) {
				return (Element) n;
			}
		}
		return null;
	}

	/** The direct children of element with this tag, in document order. */
	protected static List getVariables(Element element, String tag) {
		List list = new ArrayList();
		NodeList nodes = element.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			if (nodes.item(i) instanceof Element && tag.equals(nodes.item(i).getNodeName())) {
				list.add(nodes.item(i));
			}
		}
		return list;
	}

	/** Adds className as the innermost contained type under property. */
	protected static void addContainsNodesToPropertyElement(Element property, String className) {
		Element e = property;
		Element inner;
		while ((inner = firstChild(e, CONTAINS, null, null)) != null) {
			e = inner;
		}
		inner = property.getOwnerDocument().createElement(CONTAINS);
		inner.setAttribute("type", className); //$NON-NLS-1$
		e.appendChild(inner);
	}

	private static Element containedAt(Element variable, String propertyName, int nestingLevel) {
		if (variable == null) {
			return null;
		}
		Element e = firstChild(variable, "collectionProperty", "name", propertyName); //$NON-NLS-1$ //$NON-NLS-2$
		for (int i = 0; e != null && i < nestingLevel; i++) {
			e = firstChild(e, CONTAINS, null, null);
		}
		return e;
	}

	/** The contained type nestingLevel deep in the property of variable, or null. */
	protected static String getContainedType(Element variable, String propertyName, int nestingLevel) {
		Element e = containedAt(variable, propertyName, nestingLevel);
		return e == null ? null : e.getAttribute("type"); //$NON-NLS-1$
	}

	/** Removes the contained type nestingLevel deep (and what it contains), and writes. */
	protected static void removeNodeContainedType(IProject p, Element variable, String propertyName, int nestingLevel) {
		Element e = containedAt(variable, propertyName, nestingLevel);
		if (e != null) {
			e.getParentNode().removeChild(e);
			writePersistenceDocument(p, e.getOwnerDocument());
		}
	}
}
