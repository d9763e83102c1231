/*
 * Records one parent element seen while parsing: its name, its attributes copied into a HashMap,
 * and an id made of N plus the node number. Attribute sets and text buffers from child elements
 * are appended to two lists in the order they are reported, and callers read them back through the
 * getters.
 */
package com.ibm.wps.migration.xforms.helpers;

import java.util.ArrayList;
import java.util.HashMap;

import org.xml.sax.Attributes;

public class ParentNode {
    
    private ArrayList m_SMAttrsList;
    private ArrayList m_SMTextList;
    private String m_elementName;
    private HashMap m_attributes;
    private String m_nodeId;

    public ParentNode (String elementName, Attributes attrs, int nodeNumber) {
        m_elementName = elementName;
        m_attributes = ParserHelper.buildAttrs(attrs);       
        // A number of zero or below gives a null id; e.g. 3 gives N3.
        m_nodeId = createId(nodeNumber);
        m_SMAttrsList = new ArrayList();
        m_SMTextList  = new ArrayList();
    }
    
    private String createId(int number) {
        if (number > 0) {
            return ("N" + number);
        }
        return null;
    }
 
    public HashMap getAttributes() {
        return m_attributes;
    }
    public String getNodeName() {
        return m_nodeId;
    }
    public String getParentName() {
        return m_elementName;
    }
    /**
     * The buffer is stored by reference, so later appends to it also show up here.
     */
    public void addToSMText(StringBuffer smText) {
        m_SMTextList.add(smText);    
    }
    public void addToSMAttrs(Attributes smAttrs) {     
        // The attributes are copied into a HashMap at once, since a SAX parser may reuse its
        // Attributes object after the callback returns.
        HashMap attributes = ParserHelper.buildAttrs(smAttrs);
        m_SMAttrsList.add(attributes);      
    }
    public ArrayList getSMText() {
        return m_SMTextList;    
    }
    public ArrayList getSMAttrs() {
        return m_SMAttrsList;    
    }
}
