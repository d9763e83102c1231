package com.ibm.portal.app.component;

import com.ibm.portal.app.exceptions.ComponentException;

import javax.xml.transform.Source;

/**
 * This interface needs to be implemented if node in TreeModel wants to export XML. 
 */
public interface Externalizable {
    /**
     * Returns XML (as StreamSource, SAXSource, or DOMSource) representation of the node or subtree specified.
     */
    Source serializeInstance(String treePath) throws ComponentException;
}
