/*
 * Rewrites an old XML configuration file so that each content-node under the start path takes the
 * objectid of the content-node with the same uniquename in a reference file. Any content-parentref
 * or derivation-parentref attribute that held the old id is repointed to the new one. execute
 * parses both files and walks every content-node of the old document, looking each one up by
 * uniquename in the reference document. It writes the old file back in place only if at least one
 * objectid was replaced; any failure is printed and passed to handleExecuteException.
 */
package com.ibm.wps.migration.tasks;

import com.ibm.wps.migration.util.XMLSearch;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.tools.ant.BuildException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SyncPagesTask extends MigrationXmlTask {
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Acme Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

    /**
     * Path of the file that is read and, when something changes, overwritten in place; set through
     * setFiletofilter.
     */
    String m_oldfile = null;
    /**
     * Path of the reference file that supplies the new objectids; it is only read, never written.
     */
    String m_newfile = null;
    /**
     * Slash-separated path from the document element to the element under which content-nodes are
     * searched, used in both documents.
     */
    String m_startpath = "request/portal";

    public void setFiletofilter(String file) {
        m_oldfile = file;
    }

    public void setReferencefile(String referenceFile) {
        m_newfile = referenceFile;
    }

    /**
     * Only the two file paths are checked; the start path has a default value.
     */
    public boolean inputComplete() {
        if (m_oldfile == null || m_newfile == null) {
            return false;
        }

        return true;
    }

    public void execute() throws BuildException {
        try {
            validateInputParameters();

            boolean updated = false;
            Document origDoc = null;
            Document newDoc = null;
            Hashtable replace = new Hashtable();

            origDoc = parseInput(m_oldfile);
            newDoc = parseInput(m_newfile);

            Element startNode = (Element)XMLSearch.getChildWithPath(origDoc.getDocumentElement(), m_startpath);
            //gets all the pages
            Vector nodeList = XMLSearch.getChildNodes(startNode, Node.ELEMENT_NODE, true, "content-node", false);
            // The list of pages is collected once, before any attribute is changed, so the edits
            // below do not alter which nodes are visited.
            Enumeration nodesEnum = nodeList.elements();
            Element startNodeNew = (Element)XMLSearch.getChildWithPath(newDoc.getDocumentElement(), m_startpath);

            while (nodesEnum.hasMoreElements()) {
                Element checkMe = (Element)nodesEnum.nextElement();
                String uniqueName = XMLSearch.getAttribute(checkMe, "uniquename");
                if (debug()) {
                    debug("uniqueName from old server: " + uniqueName);
                }
                // Content-nodes without a uniquename, and those with no counterpart in the
                // reference file, keep their objectid.
                if (uniqueName != null) {
                    Element matchingNode =
                        XMLSearch.getChildWithAttribValue(startNodeNew, true, "content-node", "uniquename", uniqueName);
                    if (matchingNode != null) {
                        //update the objectid and the parentref pointers to it
                        String oldObjectID = XMLSearch.getAttribute(checkMe, "objectid");
                        String newUniqueID = XMLSearch.getAttribute(matchingNode, "objectid");
                        if (debug()) {
                            debug("new objectid: " + newUniqueID);
                        }

                        // Example: an old node with objectid A whose reference match has objectid
                        // B becomes B, and any content-node whose content-parentref or
                        // derivation-parentref is A is then set to B.
                        checkMe.setAttribute("objectid", newUniqueID);
                        updated = true;
                        if (debug()) {
                            debug("updated a node!");
                        }

                        //get all nodes whose content-parentref points to this node and update them
                        Vector supportingList = XMLSearch.getChildNodesWithWildCard(startNode, Node.ELEMENT_NODE, true, new String[] { "content-node" }, null,
                                                                                    new String[] { "content-parentref" }, new String[] { oldObjectID }, false);
                        // The nodes that point to this page are searched under the old document's
                        // start node by matching the content-parentref attribute against the old
                        // id.
                        Enumeration supporting = supportingList.elements();
                        while (supporting.hasMoreElements()) {
                            Element fixMe = (Element)supporting.nextElement();
                            fixMe.setAttribute("content-parentref", newUniqueID);
                        }
                        //get all nodes whose derivation-parentref points to this node and update them
                        supportingList = XMLSearch.getChildNodesWithWildCard(startNode, Node.ELEMENT_NODE, true, new String[] { "content-node" }, null,
                                                                             new String[] { "derivation-parentref" }, new String[] { oldObjectID }, false);

                        // derivation-parentref is handled by its own query because a node can
                        // refer to this page through either attribute.
                        supporting = supportingList.elements();
                        while (supporting.hasMoreElements()) {
                            Element fixMe = (Element)supporting.nextElement();
                            fixMe.setAttribute("derivation-parentref", newUniqueID);
                        }
                    }
                }
            }
            // The file is written only when at least one objectid was replaced, so an input with
            // no matches is left untouched.
            if (updated) {
                writeOutput(origDoc, m_oldfile);

            } else {
                if (debug()) {
                    debug("Filtering is not required");
                }
            }

        } catch (Throwable t) {
            // The stack trace is printed before the throwable is passed on, so it shows even if
            // handleExecuteException reports only a message.
            t.printStackTrace();
            handleExecuteException(t, "execute");
        }
    }



}
