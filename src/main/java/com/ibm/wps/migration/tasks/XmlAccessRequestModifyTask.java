/*
 * Rewrites an XML access request in place. It finds the m_container element whose action is
 * "export" and replaces it with copies, each carrying one combination of include-filter values. If
 * no copy is made, it drops the owner attribute from an export whose name is "*". execute
 * processes the filters, drops every filter key that has a "*" value and runs fixupRequest. When
 * something changed, it writes the file back to m_in and sets the optional property.
 */
package com.ibm.wps.migration.tasks;

import com.ibm.wps.migration.util.HelperString;
import com.ibm.wps.migration.util.XMLSearch;
import com.ibm.wps.migration.util.XMLWriter;

import java.util.HashMap;
import java.util.Vector;

import org.apache.tools.ant.BuildException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XmlAccessRequestModifyTask extends XmlFilterTask {
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Acme, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Acme Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

    /**
     * Returns false as soon as one include value for the given key contains "*", and true
     * otherwise; the key must be present in the map.
     */
    public boolean needsFix(String name) {
        boolean need = true;
        String[] includeValues = (String[])m_includeMap.get(name);
        for (int j = 0; j < includeValues.length && need; j++) {
            if (includeValues[j].indexOf("*") >= 0) {
                need = false;
            }
        }
        return need;
    }

    /**
     * The new element copies the container's name and attributes, not its children. It is appended
     * as the last child of the container's parent and then gets one attribute overridden, while
     * the container itself stays in place.
     */
    public Element createFilterElement(Document doc, Element container, String attrName, String attrValue) {
        Element parent = (Element)container.getParentNode();
        Element newElement = doc.createElement(container.getNodeName());
        XMLWriter.copyAttributes(newElement, container);
        newElement.setAttribute(attrName, attrValue);
        parent.appendChild(newElement);
        return newElement;
    }

    /**
     * Returns the first element named name under start for which match returns non-null, or null
     * if none does.
     */
    public Element getContainer(Element start, String name, HashMap map) {
        Element container = null;
        Vector v = XMLSearch.getChildNodes(start, Node.ELEMENT_NODE, false, name, false);
        int count = v.size();
        if (debug()) {
            debug("Processing total of " + count);
        }
        for (int i = 0; i < count && container == null; i++) {
            Element element = (Element)v.elementAt(i);
            if (match(element, map) != null) {
                container = element;
            }
        }
        return container;
    }

    public boolean fixupRequest(Document doc) {
        boolean updated = false;

        // The export container is searched from the document element, and only an element with
        // action="export" qualifies.
        Element container =
            XMLSearch.getChildWithAttribValue(doc.getDocumentElement(), true, m_container, "action", "export");

        if (container == null) {
            if (debug()) {
                debug("Container not found " + m_container + " in " + m_in);
            }
            return false;
        }
        if (debug()) {
            debug("Container found " + m_container + " in " + m_in);
        }
        String[] includeFilters = HelperString.keys(m_includeMap);

        if (includeFilters != null) {
            // Only the first key is crossed with the others. Example: keys a={1,2} and b={x} give
            // two copies, a=1,b=x and a=2,b=x. With a third key c, each a value is paired
            // separately with each b value and each c value, not as a full product.
            int i = 0;
			String[] includeValues = (String[])m_includeMap.get(includeFilters[i]);
            for (int j = 0; j < includeValues.length; j++) {
                Element newElement = null;
                // With a single key, one copy is made for each of its values.
                if (includeFilters.length == 1) {
                    newElement = createFilterElement(doc, container, includeFilters[i], includeValues[j]);
                    updated = true;
                } else {
                    for (int k = 1; k < includeFilters.length; k++) {
                        String[] otherValues = (String[])m_includeMap.get(includeFilters[k]);
                        for (int l = 0; l < otherValues.length; l++) {
                            newElement = createFilterElement(doc, container, includeFilters[i], includeValues[j]);
                            newElement.setAttribute(includeFilters[k], otherValues[l]);
                            updated = true;
                        }
                    }
                }
            }

        }
        // The original container is removed only when copies exist, so the copies replace it.
        if (updated) {
            container.getParentNode().removeChild(container);
        }
        return updated;
    }

    public void removeWildCardFilters() {
        // A key is dropped entirely if any of its values contains "*". The key array is taken
        // before the loop, so removing entries during the loop does not disturb it.
        String[] includeFilters = HelperString.keys(m_includeMap);

        if (includeFilters != null) {
            for (int i = 0; i < includeFilters.length; i++) {
                String[] includeValues = (String[])m_includeMap.get(includeFilters[i]);
                boolean remove = false;
                for (int j = 0; j < includeValues.length; j++) {
                    if (includeValues[j].indexOf("*") >= 0) {
                        remove = true;
                    }
                }
                if (remove) {
                    m_includeMap.remove(includeFilters[i]);
                }
            }
        }

    }

	/**
	 * Only the input file, start path and container are required; the include filters are not
	 * checked here.
	 */
	public boolean inputComplete(){
		if(m_in==null || m_startpath==null || m_container==null){
			return false;
		}
		return true;
	}


	public void execute() throws BuildException {
        try {
            validateInputParameters();
            processFilters();
            removeWildCardFilters();
            boolean updated = false;
            Document doc = null;
            // If a wildcard filter is still present, nothing is parsed and no output is written.
            if (!hasWildCardFilter(m_includeMap)) {
                doc = parseInput(m_in);
                if (fixupRequest(doc)) {
                    updated = true;
                } else {
                    Element container =
                        XMLSearch.getChildWithAttribValue(doc.getDocumentElement(), true, m_container, "action", "export");
                    if (container != null) {
                        String owner = container.getAttribute("owner");
                        String name = container.getAttribute("name");

                        // Fallback when no copies were made: the owner is removed only when it is
                        // non-empty and the name is exactly "*".
                        if (!HelperString.isEmpty(owner) && !HelperString.isEmpty(name) && name.equals("*")) {
                            container.removeAttribute("owner");
                            if (debug()) {
                                debug("Removing Owner attribute");
                            }
                            updated = true;

                        }
                    }
                }
            }
            if (updated) {
                // Output overwrites the input file, and the property is set only if a property
                // name was configured.
                writeOutput(doc, m_in);
                if (m_propertytoset!=null) {
                    this.getProject().setProperty(m_propertytoset, "true");
                }
            } else {
                if (debug()) {
                    debug("request modification is not required ");
                }
            }
        } catch (Throwable t) {
            handleExecuteException(t, "execute");
        }
    }

}
