/*
 * Checks an XML import document before migration and reports the result through an Ant property
 * and the logger. execute validates the parameters and rebuilds the match map from m_match when an
 * output file is set. It then parses the input and calls validateInput. validateInput fills the
 * container list and sets the property named by m_propertytoset to "true" when one of the
 * collected elements is named exactly m_container; otherwise it logs a severe message. validate
 * compares container elements of two documents attribute by attribute and, depending on
 * m_shouldmatch, marks or removes input nodes. urlExists sets the same property when a URL string
 * can be opened.
 */
package com.ibm.wps.migration.tasks;

import com.ibm.wps.config.logging.Level;
import com.ibm.wps.migration.util.HelperString;
import com.ibm.wps.migration.util.XMLSearch;

import java.io.IOException;
import java.net.URL;
import java.util.Vector;

import org.apache.tools.ant.BuildException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class ValidateImportDataTask extends XmlFilterTask {
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Acme, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Acme Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
    /**
     * Marker value in the match map meaning that the lookup value is taken from the input node's
     * own attribute.
     */
    public static final String DUMMY = "dummy";

    /**
     * EMPTY_INPUT and NONEMPTY_INPUT are the two return codes of validateInput.
     */
    private static final int EMPTY_INPUT = 0;
    private static final int NONEMPTY_INPUT = 1;

    String m_checkagainst = null;
    /**
     * When true, input nodes with no counterpart in the check document are dropped; when false,
     * input nodes that do have a counterpart are dropped.
     */
    boolean m_shouldmatch = false;

    public void setShouldmatch(boolean shouldmatch) {
        m_shouldmatch = shouldmatch;
    }

    public void setCheckagainst(String file) {
        // An unresolved Ant reference such as "${x}" is ignored, which leaves m_checkagainst null.
        if (!file.startsWith("${")) {
            m_checkagainst = file;
        }
    }

    public boolean inputComplete() throws BuildException {
        if (m_in == null || m_startpath == null || m_container == null) {
            return false;
        }
        // When an output file is given, either a match expression or a file to check against must
        // be given too.
        if (m_out != null && m_match == null && m_checkagainst == null) {
            return false;
        }
        return true;
    }

    /**
     * Returns true if any input node was marked or removed. Returns false without changes if the
     * start path is missing from either document.
     */
    public boolean validate(Document docInput, Document docCheck) {
        boolean changed = false;

        Element startInput = (Element)XMLSearch.getChildWithPath(docInput.getDocumentElement(), m_startpath);
        Element startCheck = (Element)XMLSearch.getChildWithPath(docCheck.getDocumentElement(), m_startpath);
        if (startInput == null || startCheck == null) {
            return false;
        }
        // The map must hold at least one key, since index 0 is read unconditionally below.
        String checkAttribs[] = HelperString.keys(m_matchMap);
        // For m_container "x/y", elements named x are collected from the input start node and
        // elements named y are looked up in the check document.
        String mainContainerName = HelperString.getFirstToken(m_container, "/");
        String childContainerName = HelperString.getLastToken(m_container, "/");
        Vector v = XMLSearch.getChildNodes(startInput, Node.ELEMENT_NODE, false, mainContainerName, false);
        // A null result is treated as zero nodes.
        int count = (v == null) ? 0 : v.size();

        if (debug()) {
            debug("Processing total of " + count);
        }
        for (int i = 0; i < count; i++) {
            Element inputContainerNode = (Element)v.elementAt(i);
            String match = "";
            // Example: if the map gives "name" -> "dummy", the value is read from the input node's
            // own name attribute; otherwise the mapped value itself is searched for.
            String inputAttribValue = (String)m_matchMap.get(checkAttribs[0]);
            if (inputAttribValue.equals(ValidateImportDataTask.DUMMY)) {
                inputAttribValue = inputContainerNode.getAttribute(checkAttribs[0]);
            }
            Element checkContainerNode =
                XMLSearch.getChildWithAttribValue(startCheck, true, childContainerName, checkAttribs[0], inputAttribValue);
            // The match string collects "attribute:value " pairs and is used only in the log
            // message.
            match = match + checkAttribs[0] + ":" + inputAttribValue + " ";
            // Each further attribute repeats the search over the whole check document on its own,
            // so checkContainerNode ends as the hit for the last attribute, or null once any
            // lookup fails, which also stops the loop.
            if (checkContainerNode != null) {
                //start at one because 0 is done already above
                for (int j = 1; j < checkAttribs.length && checkContainerNode != null; j++) {

                    //get the value of the attribute we want to find
                    inputAttribValue = inputContainerNode.getAttribute(checkAttribs[j]);
                    //note that this only tests to make sure the attribute exists, not which is the real match specified
                    checkContainerNode =
                        XMLSearch.getChildWithAttribValue(startCheck, true, childContainerName, checkAttribs[j], inputAttribValue);
                    match = match + checkAttribs[j] + ":" + inputAttribValue + " ";
                }
            }

            // With m_shouldmatch false a found counterpart triggers the action; with it true a
            // missing counterpart does.
            if (m_shouldmatch == false && checkContainerNode != null || m_shouldmatch == true && checkContainerNode == null) {
                if (m_logger != null) {
                    // When no counterpart was found, the configured child container name stands in
                    // for the node name in the log.
                    String nodeName = (checkContainerNode != null) ? checkContainerNode.getNodeName() : childContainerName;
                    m_logger.logp(Level.INFO, this.getClass().getName(), "validate", "skip.migrate.resource.pm.attrib.pm",
                                  new String[] { nodeName, match });
                }
                // With m_skipnomatch the node is kept but its action becomes "locate"; otherwise
                // it is detached from its parent.
                if (m_skipnomatch) {
                    inputContainerNode.setAttribute("action", "locate");
                } else {
                    inputContainerNode.getParentNode().removeChild(inputContainerNode);
                }
                changed = true;
            }
        }
        return changed;
    }

    /**
     * openConnection only creates a connection object without contacting the host, so success
     * means the string parsed as a URL with a supported protocol. On success the property named by
     * m_propertytoset is set to "true"; any exception yields false.
     */
    public boolean urlExists(String urlValue) {
        boolean success = false;
        try {
            URL url = new URL(urlValue);
            url.openConnection();
            this.getProject().setProperty(m_propertytoset, "true");
            success = true;
        } catch (Exception ex) {
            // do nothing
        }
        return success;
    }

//Check to ensure that %container% is present in the document

    public int validateInput(Document docInput) throws IOException {
        // The result starts as EMPTY_INPUT and becomes NONEMPTY_INPUT when any collected element's
        // node name equals the whole m_container string.
        int retVal = EMPTY_INPUT;
        int count = fillContainers(docInput);

        if (debug()) {
            debug("Processing total of " + count);
        }
        if (count > 0) {
            // The loop runs from the last element to the first and does not stop at the first hit;
            // the result is the same either way.
            for (int i = count - 1; i >= 0; i--) {
                Element element = (Element)m_allContainers.elementAt(i);
                if (element.getNodeName().equals(m_container)) {
                    retVal = NONEMPTY_INPUT;
                }
            }
        }

        if (retVal == EMPTY_INPUT) {
            if (m_logger != null) {
                m_logger.logp(Level.SEVERE, this.getClass().getName(), "execute", "missing.migrate.custom.resourcetype.pm", m_container);
            }
        } else {
            // The property is set only when the container is present, so later targets can test
            // it.
            this.getProject().setProperty(m_propertytoset, "true");
        }
        return retVal;
    }

    public void execute() throws BuildException {
        try {
            validateInputParameters();
            // Match requirements apply only when an output file is given, as in inputComplete.
            if (m_out != null) {

                if (m_matchMap == null || m_matchMap.size() == 0) {
                    throw new BuildException("Invalid Match parameter");
                }
                m_matchMap = processFilter(m_match, debug());
            }
            Document docInput = parseInput(m_in);
            // The return code is not used here; the outcome is reported only through the property
            // and the log.
            validateInput(docInput);
            if (debug()) {
                debug("validateion complete");
            }
        } catch (Throwable t) {
            handleExecuteException(t, "execute");
        }
    }

}
