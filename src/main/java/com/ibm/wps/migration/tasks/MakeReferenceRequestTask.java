/*
 * Turns a portal request into a reference request that exports selected element types, and writes
 * it to m_out. execute maps each name in the references list to the element types to keep; a name
 * counts when its project property is true, or always when forcereferences is set. process then
 * switches matching locate children under m_startpath to export, empties them through
 * removeAllChild and removes the rest. The result is written twice: first to m_out plus the suffix
 * with handle attributes intact, then to m_out after removeHandles strips the handles from the
 * exported elements, so this order must be kept.
 */
package com.ibm.wps.migration.tasks;

import com.ibm.wps.migration.util.HelperIO;
import com.ibm.wps.migration.util.HelperString;
import com.ibm.wps.migration.util.XMLSearch;

import java.util.Vector;

import org.apache.tools.ant.BuildException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class MakeReferenceRequestTask extends XmlFilterTask {

    private String m_createType = null;

    private static final String _COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, "
            + "and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - "
            + "All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or "
            + "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private final static String SUFFIX_WITH_HANDLE = ".with.handle";

    String m_propertytoset = null;

    String m_references = null;

    String[] m_forcelocates = null;

    boolean m_forcereferences = false;

    Vector m_exportNodes = new Vector();

    String m_suffixwithhandle = SUFFIX_WITH_HANDLE;

    /**
     * A value still in the ${...} form, which is what Ant leaves for an unset property reference,
     * is ignored, so the field keeps its default.
     */
    public void setPropertytoset(String name) {
        if (!name.startsWith("${"))
            m_propertytoset = name;
    }

    public void setReferences(String name) {
        if (!name.startsWith("${"))
            m_references = name;
    }

    public void setSuffixwithhandle(String name) {
        if (!name.startsWith("${"))
            m_suffixwithhandle = name;
    }

    public void setForcereferences(boolean force) {
        m_forcereferences = force;
    }

    /**
     * Names in this comma-separated list are left untouched by process: they are never exported
     * and never removed.
     */
    public void setForcelocate(String name) {
        if (!name.startsWith("${"))
            m_forcelocates = HelperString.getTokens(name, ",");
    }

    /**
     * Only the exact string true makes process mark exported pages with create-type explicit.
     */
    public void setcreateType(String name) {
        m_createType = name;
    }

    /**
     * All five are required: input, output, references list, property name and start path.
     */
    public boolean inputComplete() {
        if (m_in == null || m_out == null || m_references == null || m_propertytoset == null
                || m_startpath == null) {
            return false;
        }

        return true;
    }

    /**
     * Empties an element that is being exported. A portlet clipper, recognised by its globalid
     * prefix, is itself set to locate, and each of its application children is kept as an export
     * with its own children stripped. Every other child, and every child of a non-clipper element,
     * is removed.
     */
    public void removeAllChild(Element parent) {
        boolean isClipper = false;

        String globalid = parent.getAttribute("globalid");

        if (!HelperString.isEmpty(globalid) && globalid.startsWith("com.ibm.wps.portlets.clipper")) {
            isClipper = true;

            parent.setAttribute("action", "locate");
        }

        Vector v = XMLSearch.getChildNodes(parent, Node.ELEMENT_NODE, false, false);

        int count = v == null ? 0 : v.size();

        for (int i = 0; i < count; i++) {
            Element child = (Element) v.elementAt(i);

            if (isClipper && (child.getNodeName().equalsIgnoreCase("application"))) {
                child.setAttribute("action", "export");

                Vector appChildNodes = XMLSearch.getChildNodes(child, Node.ELEMENT_NODE, false,
                        false);

                int appChildCount = appChildNodes == null ? 0 : appChildNodes.size();

                for (int j = 0; j < appChildCount; j++) {
                    Element appChild = (Element) appChildNodes.elementAt(j);

                    child.removeChild(appChild);
                }
            } else {
                child.getParentNode().removeChild(child);
            }
        }
    }

    /**
     * A direct child of the m_startpath element is exported when its tag is in match, its action
     * is locate, it is not Root.Composition, it is not force-located and no export sibling has the
     * same tag and name. Otherwise it is removed, unless it is force-located. Returns true if
     * anything was exported.
     */
    public boolean process(Document doc, String[] match) {
        // find start with m_startpath
        Element start = (Element) XMLSearch.getChildWithPath(doc.getDocumentElement(), m_startpath);

        if (start == null) {
            if (debug())
                debug("start not found " + m_container);

            return false;
        }

        boolean update = false;

        Vector v = XMLSearch.getChildNodes(start, Node.ELEMENT_NODE, false, false);

        int count = v == null ? 0 : v.size();

        for (int i = 0; i < count; i++) {
            Element child = (Element) v.elementAt(i);
            String val = child.getAttribute("action");
            String name = child.getAttribute("name");
            String nodeName = child.getNodeName();

            if (debug()) {
                debug("Processing " + child.getNodeName() + " Name = " + name + " action = " + val);
            }

            // An export sibling with the same tag and name marks this child as a duplicate. For
            // example, a second locate for page P after P was exported falls into the removal
            // branch.
            Element prev = XMLSearch.getChildElement(start, false, new String[] { nodeName }, null,
                    new String[] { "name", "action" }, new String[] { name, "export" });

            if (prev != null && debug()) {
                debug("Prvious child found " + name);
            }

            if (prev == null && !name.equals("Root.Composition")
                    && HelperString.find(match, child.getNodeName(), true) >= 0
                    && val.equals("locate") && HelperString.find(m_forcelocates, name, false) < 0) {
                if (debug()) {
                    debug("changing to export " + child.getAttribute("handle"));
                }

                child.setAttribute("action", "export");

                // Compositions and pages get owner "*" when they are exported.
                if (nodeName.equalsIgnoreCase("composition") || nodeName.equalsIgnoreCase("page")) {
                    child.setAttribute("owner", "*");
                }
                if ("true".equals(m_createType)
                        && nodeName.equalsIgnoreCase("page")) {
                    child.setAttribute("create-type", "explicit");
                }
                // Kept so that removeHandles can strip the handles after the first write.
                m_exportNodes.addElement(child);

                // Runs after export is set, so a clipper portlet ends up with action locate.
                removeAllChild(child);

                update = true;
            } else if (HelperString.find(m_forcelocates, name, false) < 0) {
                if (debug()) {
                    debug("removing " + child.getAttribute("handle"));
                }

                start.removeChild(child);
            }
        }

        return update;
    }
    
    /**
     * Removes the handle attribute from each exported element; a null or empty vector does
     * nothing.
     */
    void removeHandles(Vector exportNodes)
    {
      int count = exportNodes == null ? 0 : exportNodes.size();
      Element element;
      
      for (int i = 0; i < count; i++)
        {
          element = (Element) exportNodes.elementAt(i);
          
          if (debug())
            debug("removing attribute handle" + element.getAttribute("handle"));
          
          element.removeAttribute("handle");
        }
    }

    public void execute() throws BuildException {
        try {
            Document doc = parseInput(m_in);
            String keep = "";

            String[] tokens = HelperString.getTokens(m_references, ",");

            if (!HelperString.isEmpty(tokens)) {
                int count = tokens.length;

                for (int i = 0; i < count; i++) {
                    // Unknown tokens add nothing. For example, with deployPages and configSkins
                    // both true, keep becomes page,composition,skin, and match is split from it.
                    if (m_forcereferences || new Boolean(getProject().getProperty(tokens[i])).booleanValue()) {
                        if (tokens[i].equals("configThemesSkins"))
                            keep = keep + "theme,skin,";
                        else if (tokens[i].equals("configSkins"))
                            keep = keep + "skin,";
                        else if (tokens[i].equals("deployApps"))
                            keep = keep + "package,";
                        else if (tokens[i].equals("deployPages"))
                            keep = keep + "page,composition,";
                    }
                }
            }

            if (debug())
                debug("Keep = " + keep);

            String[] match = HelperString.getTokens(keep, ",");

            // When there are no types to keep, process is skipped and the input is copied.
            if (!HelperString.isEmpty(keep) && process(doc, match)) {
                doc.getDocumentElement().setAttribute("include-mapping", "true");
                writeOutput(doc, m_out + m_suffixwithhandle);

                removeHandles(m_exportNodes);

                writeOutput(doc, m_out);
                // The property is set only when a reference request was produced.
                getProject().setProperty(m_propertytoset, "true");
                
                if (debug())
                  debug(m_propertytoset + "=" + "true");
            } else {
                if (debug()) {
                    debug("No reference request needed for " + m_in);
                }
                if (!m_in.equals(m_out)) {
                    HelperIO.copy(m_in, m_out);
                }
            }
        } catch (Throwable t) {
            handleExecuteException(t, "execute");
        }
    }
}
