/*
 * Parses the XML file named by sourcefile, looks up the child at path "request" under the
 * document's root element, marks that node with create-oids="true" and writes the document back
 * over the same file. If no node is found, the file is not rewritten and only a debug message
 * records it. Any failure is printed and then handed to handleExecuteException.
 */
package com.ibm.wps.migration.tasks;

import com.ibm.wps.migration.util.XMLSearch;

import org.apache.tools.ant.BuildException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This task takes a request and marks the request node with the 'create-oids' attribute.
 */
public class AddCreateOID extends MigrationXmlTask {
    private static final String   COPYRIGHT     = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    String                        m_sourcefile  = null;
    /**
     * Path handed to XMLSearch.getChildWithPath with the root element; no setter changes it.
     */
    String                        m_startpath   = "request";

    public void setSourcefile(String file) {
    	m_sourcefile = file;
    }
	   
    public boolean inputComplete() {
    	if (m_sourcefile == null) {
    		return false;
    	} else {
    		return true;
    	}
    }
    
    public void execute() throws BuildException {
    	try {
    	    validateInputParameters();
    		boolean updated = false;
    		Document sourceDoc = null;
    		sourceDoc = parseInput(m_sourcefile);
    		Element startNode =	(Element)XMLSearch.getChildWithPath(
    				sourceDoc.getDocumentElement(), m_startpath);
    		if (startNode != null) {
    			startNode.setAttribute("create-oids", "true");
    			updated = true;
    		}
    		
    		// Writing only after a match keeps the source file untouched when no node was found.
    		if (updated) {
    			writeOutput(sourceDoc, m_sourcefile);
    		} else {
    	        if (debug())
    	            debug("CREATE-OIDS could not be set");
    		}
    		
    	} catch (Throwable t) {
    		t.printStackTrace();
    		handleExecuteException(t, "execute");
    	}
    }
}
