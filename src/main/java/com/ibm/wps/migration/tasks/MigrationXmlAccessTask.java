/*
 * Wraps the inherited xmlaccess Ant task so that a failed run can be inspected, optionally trimmed
 * and retried, and reported on the caller's own terms. The setters store the caller's failonerror
 * and failure property, while forcing the parent to fail with an exception and to report into a
 * fixed property, so every failure reaches the catch in execute. On failure, reportError reads the
 * status elements from the destination file. With skipfail set, updateRequest deletes the matching
 * elements from the source request and the parent runs again, until a run succeeds or nothing more
 * is removed. A final failure renames the output, copies the fixed property to the caller's, and
 * throws only if the caller asked for that.
 */
package com.ibm.wps.migration.tasks;

import com.ibm.wps.config.logging.Level;
import com.ibm.wps.migration.logging.MigrationLogger;
import com.ibm.wps.migration.util.HelperString;
import com.ibm.wps.migration.util.XMLSearch;
import com.ibm.wps.migration.util.XMLWriter;
import com.ibm.wps.xmlaccess.XmlAccessTask;

import java.io.File;
import java.util.Vector;

import org.apache.tools.ant.BuildException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

// External XMLAccess Task . this class implements its own
// failure handling
public class MigrationXmlAccessTask  extends XmlAccessTask {
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Our own failure property, always handed to the xmlaccess task
     */
    public static final String DEFAULT_FAILURE_PROPERTY = "migration.xmlaccess.result";
    public  MigrationLogger m_logger=null;
   public void createLogger(){
          m_logger = (MigrationLogger) MigrationLogger.getLogger();
    }

    public MigrationXmlAccessTask(){
        createLogger();
    }

    /**
     * The caller's failonerror value, kept apart because the parent is always given true; it
     * defaults to true, so execute throws unless it is set to false.
     */
    boolean m_storeFailOnError=true;
    /**
     * The caller's failure property, which execute fills from the fixed property; it stays null
     * until setFailureProperty is called.
     */
    String m_storeFailureProperty= null;
    /**
     * Copies of the request and result files: updateRequest rewrites m_in in place, and
     * reportError reads m_output.
     */
    File m_in= null;
    File m_output = null;
    /**
     * When true, status messages are not logged and failing request elements are removed before
     * each retry.
     */
    boolean m_skipFail=false;
    /**
     * Name the output file is moved to after a final failure; null means the output is not moved.
     */
    String m_Failfile=null;

    /**
     * set the source file name
     *
     * @param in
     */
    public void setSrcfile(File in) {
        super.setSrcfile(in);
        m_in= in;
    }

    /**
     * set the destination file
     *
     * @param output
     */
    public void setDestfile(File output) {
        super.setDestfile(output);
        m_output= output;
    }

    /**
     * Set the file name the output is renamed to on failure
     *
     * @param filename
     */
    public  void setFailfile(String filename) {
        // Empty names are ignored, leaving any earlier value in place.
        if (HelperString.isEmpty(filename) == false)
            m_Failfile = filename;
    }

    public void setSkipfail(boolean skipFail) {
        m_skipFail= skipFail;
    }

    public  void setFailonerror(boolean failOnError) {
        m_storeFailOnError = failOnError;
        // we must turn this on since we want to check for return codes
        super.setFailonerror(true);
    }

    public void setFailureProperty(String FailureProperty) {
        m_storeFailureProperty= FailureProperty;
        // the xmlaccess task always reports into our own property
        super.setFailureProperty(DEFAULT_FAILURE_PROPERTY);
    }

    /**
     * Parses the destination file, walks the message children of each top-level status element,
     * and logs non-empty message text unless silent is set. It returns the status elements as an
     * array, or null when the file cannot be parsed or has no status children.
     */
    Element[] reportError(Throwable t, boolean silent) {

        Element[] nodes= null;
        Vector statusNodes= new Vector();

        Document statusDoc= XMLWriter.parseInput(this.m_output);
        if (statusDoc != null) {
            Element topNode= statusDoc.getDocumentElement();
            // Only direct children of the root named status are collected.
            Vector v= XMLSearch.getChildNodes(topNode, Node.ELEMENT_NODE, false, "status", false);
            int count= (v == null) ? 0: v.size();

            for (int i = 0; i < count; i++) {
                Element statusNode= (Element) v.elementAt(i);
                Vector messages= XMLSearch.getChildNodes(statusNode, Node.ELEMENT_NODE, false, "message", false);
                int msgcount= (messages == null) ? 0: messages.size();
                for (int j= 0; j < msgcount; j++) {
                    Element msgNode= (Element) messages.elementAt(j);
                    String status= XMLSearch.getNodeValue(msgNode);
                    if (HelperString.isEmpty(status) == false) {
                        if ((m_logger != null) && !silent ) {
                            // log the status message to the console
                            m_logger.trace(this.getProject(), Level.ALL, (String) null, (String) null, status);
                        }
                    }
                }
            }
            // The status elements are kept only when some were found, so an empty result yields a
            // null array below.
            if ( count >0 ) {
                statusNodes= v;
            }
        }
        int count= (statusNodes == null) ? 0: statusNodes.size();
        if (count >0) {
            nodes = new Element[count];
            for (int i=0;i<count;i++) {
                nodes[i]= (Element) statusNodes.elementAt(i);
            }
        }
        return nodes;
    }


    /**
     * For each status element with an element attribute, it looks under request/portal for a child
     * of that element name whose handle, then name, then globalid attribute equals refname, and
     * removes the first match. Example: element="portlet" refname="p1" first tries a portlet with
     * handle="p1", then name="p1", then globalid="p1".
     */
    boolean updateRequest(Element[] statusNodes) {
        boolean updated=false;
        Document requestDoc= XMLWriter.parseInput(m_in);
        if (requestDoc != null) {
             Element topNode= requestDoc.getDocumentElement();
            Element startNode= (Element) XMLSearch.getChildWithPath(topNode, "request/portal");
            if (startNode != null) {
                int count= (statusNodes == null) ? 0 : statusNodes.length;
                for (int i=0;i<count;i++) {
                    String name= statusNodes[i].getAttribute("element");
                    if (HelperString.isEmpty(name) == false) {
                        String refname= statusNodes[i].getAttribute("refname");
                        Element removeNode= XMLSearch.getChildWithAttribValue(startNode, false, name, "handle", refname);
                        if ( removeNode == null ) {
                            removeNode = XMLSearch.getChildWithAttribValue(startNode,false,name,"name",refname); 
                        }
				        if ( removeNode == null ) {
				    	    removeNode = XMLSearch.getChildWithAttribValue(startNode,false,name,"globalid",refname); 
				        }
                        if (removeNode != null) {
                            startNode.removeChild(removeNode);
                            updated= true;
                        }
                    }
                }
            }
        }
        // The request is rewritten only when something was removed, and a failed write makes this
        // return false, which stops the retry loop in execute.
        if ( updated ) {
            updated = XMLWriter.writeOutput(requestDoc, m_in);
        }
        return updated;

    }

    /**
     * overridden execute to do failure handling
     */
    public void execute() throws BuildException {
        try {
           // protect here our external xmlaccess call in case we return
           // some nasty error and bring down ant
           super.execute();
        }
        catch (Throwable t) {
            // With skipfail set, messages are collected without being logged.
            Element statusNodes[]= reportError(t, m_skipFail);
            boolean success= false;
            if (m_skipFail) {
                // Each pass removes the failing elements and runs again; it stops when a run
                // succeeds or when updateRequest removes nothing or cannot write.
                while ((success == false) && updateRequest(statusNodes)) {
                    try {
                        super.execute();
                        success= true;
                    }
                    catch (Throwable t2) {
                        // The status from the latest failure decides what the next pass removes.
                        statusNodes= reportError(t2, m_skipFail);
                    }
                }
            }
            if (success == false) {
                if (m_Failfile != null) {
                    // The output keeps the status of the failed run and is moved aside under the
                    // failfile name.
                    m_output.renameTo(new File(m_Failfile));
                }
                // The parent always reported into the fixed property, because setFailureProperty
                // forced it, so its value is copied to the caller's property here.
                String value= this.getProject().getProperty(DEFAULT_FAILURE_PROPERTY);
                if (value != null) {
                    this.getProject().setProperty(m_storeFailureProperty, value);
                }
                // The first exception is the one wrapped and thrown, not the one from a later
                // retry.
                if (m_storeFailOnError) {
                    // fail Ant
                    throw new BuildException(t);
                }
            }
        }

    }
}
