/*
 * Edits an XML document: it finds a start element by path, collects container elements beneath it
 * and, for each container that passes the match map, removes selected child elements and then
 * applies replacement rules to it. The replace string is parsed into a map from an element or
 * attribute name to its values. A parallel type array tells how each name is replaced.
 * processFilters builds the map and pads the type array. The filter and modify methods then read
 * both, pairing the i-th map key with the i-th type code.
 */
package com.ibm.wps.migration.tasks;

import com.ibm.wps.migration.util.HelperString;
import com.ibm.wps.migration.util.XMLSearch;
import com.ibm.wps.migration.util.XMLWriter;

import java.net.MalformedURLException;
import java.util.HashMap;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XmlModifyTask extends XmlFilterTask 
{
    /**
     * Replacement type codes: the PATH variants rewrite the old value with
     * HelperString.replacePath, the VALUE variants act on the text of matching child elements, and
     * the ATTRIB variants act on an attribute of the container itself. REPLACE_ATTRIB_FORCE sets
     * the attribute even when it is absent, and REPLACE_PATH_VALUE_FILE rewrites a path only when
     * its file name is among the values.
     */
    public final static int REPLACE_PATH_VALUE=1;
    public final static int REPLACE_PATH_ATTRIB=2;
    public final static int REPLACE_VALUE=3;    
    public final static int REPLACE_ATTRIB=4;
    public final static int REPLACE_ATTRIB_FORCE=5; 
    public final static int REPLACE_PATH_VALUE_FILE=6;
    
    /**
     * Raw replace criteria, parsed by processFilter into m_replaceMap.
     */
    String m_replace=null;
    /**
     * Type codes given by position; processFilters pads the array to the map size with
     * REPLACE_ATTRIB.
     */
    int[] m_replacetypes=null;
    HashMap m_replaceMap=null;
    
    /**
     * set the replace param
     */
    public void setReplace(String replace) 
    {
        // A value beginning with "${" is ignored, so m_replace keeps its earlier value.
        if (!replace.startsWith("${"))
            m_replace=replace;
    }
    
    /**
     * set the replace structure type param
     */
    public void setReplacetypes(String type) 
    {
        
        // Example: "1,4" gives {1,4}; a non-numeric token makes parseInt throw
        // NumberFormatException, and an empty result leaves the previous array in place.
        String[] tokens=HelperString.getTokens(type, ",");
        
        int count=(tokens==null)? 0 : tokens.length;
                
        if (count > 0)
            m_replacetypes=new int[count];      
        
        for (int i=0; i< count; i++)
            
            m_replacetypes[i]=Integer.parseInt(tokens[i]);
    }
    
    /**
     * Returns if all the required variables were set. required vars are m_in, m_out, m_startpath, m_container.
     */
    public boolean inputComplete() 
    {
        // m_in, m_out, m_startpath and m_container are inherited fields; m_replace is not required
        // here.
        if (m_in==null || m_out==null || m_startpath==null || 
            m_container==null)
                return false;
        else
            return true;
    }
    
    /**
     * Process the basic filters
     */
    protected void processFilters()
    {
        // Parent filters are parsed first, so the include, exclude and match maps exist before
        // filter runs.
        super.processFilters();
      
        m_replaceMap=processFilter(m_replace, debug());
                    
        int fillIndex=-1;
        
        if (m_replaceMap!=null)
        {
            int count=m_replaceMap.size();
            
            // Padding example: a map with 3 entries and types {1} gives fillIndex 1 and the array
            // {1,4,4}; with no types at all, every entry becomes REPLACE_ATTRIB. A type array at
            // least as long as the map is kept unchanged.
            if (m_replacetypes==null)            
                fillIndex=0;            
                        
            else if (count > m_replacetypes.length)
           
                fillIndex=m_replacetypes.length;
            
            if (fillIndex!= -1)
            {
                int[] fillTypes=new int[m_replaceMap.size()];
                
                for (int i=0; i< fillIndex; i++)
                    fillTypes[i] = m_replacetypes[i];
                    
                for (int i=fillIndex; i< count; i++)
                    fillTypes[i] = REPLACE_ATTRIB;
                
                m_replacetypes=fillTypes;
            }    
        }        
    }
    
    
    
    /**
     * Process the modifications.
     */
    protected boolean modify(Element parent)
    throws MalformedURLException 
    {        
        boolean updated=false;
        
        // Returns false at once when there is no replace criterion, so the node is not touched.
        String[] replaceNames=HelperString.keys(m_replaceMap);
        
        if (HelperString.isEmpty(replaceNames))
        {
            if (debug())
                debug("No Replace Criteria");
            return updated;
        }        
        
        String[] replaceValues=null;
        String oldValue, newValue;
        Vector children=null;        
        Element child;
        
        int count=replaceNames.length;
        
        for (int i=0; i< count; i++) 
        {
            if (debug())
                debug("processing " + replaceNames[i] + " for parent " + parent.getNodeName());       
           
           // For value types the name selects child elements of the parent; for attribute types
           // the name is an attribute, so the only target is the parent element.
           if ((m_replacetypes[i] == REPLACE_PATH_VALUE) ||
           		(m_replacetypes[i] == REPLACE_VALUE) || (m_replacetypes[i] == REPLACE_PATH_VALUE_FILE))
           		
           {
           		children = XMLSearch.getChildNodes(parent, Node.ELEMENT_NODE,
                                              false, replaceNames[i], false);
           } 
           else
           {
               children=new Vector();
               children.addElement(parent);
           }
           int childcount=(children==null)? 0 : children.size();
            
            for (int j=0; j< childcount; j++)  
            {                
                child=(Element) children.elementAt(j);
                // The first value is the default new value; for the file type the second value is
                // the replacement path.
                replaceValues=(String[]) m_replaceMap.get(replaceNames[i]);
                
                if (!HelperString.isEmpty(replaceValues))
                
                {
                    newValue=replaceValues[0];
                    
                    int type=m_replacetypes[i];    
                    
                    // For the file type, a file name found in the value list rewrites the path
                    // with replaceValues[1], and type stays 6, which the switch ignores. A file
                    // name not in the list falls back to REPLACE_PATH_VALUE using
                    // replaceValues[0]. When no file name is found, type becomes -1, so nothing is
                    // changed.
                    if (type==REPLACE_PATH_VALUE_FILE)
                    {
                        oldValue=XMLSearch.getNodeValue(child);
                        String fileName=HelperString.getFileName(oldValue);
                        
                        if (fileName != null)
                        {
                            if (HelperString.find(replaceValues, fileName, false) >= 0)
                            {
                    	    	newValue=HelperString.replacePath(oldValue, replaceValues[1]);
                    	    	XMLWriter.setNodeValue(child, newValue);
                    	    	updated=true;
                            }
                            else
                            {
                            	type=REPLACE_PATH_VALUE;
                            }
                        }
                        else
                        {
                        	type=-1;
                        }
                        if (debug())
                            debug("changing file value " + oldValue + " to " + newValue);  
                    }                                        
                    switch(type)
                    {
                        case REPLACE_PATH_VALUE:
                        case REPLACE_VALUE:
                            // Only the path variant derives the new text from the old one;
                            // REPLACE_VALUE writes replaceValues[0] as it stands.
                            if (type==REPLACE_PATH_VALUE)
                            {
                                if (debug())
                                    debug("changing child path");                            
                                oldValue=XMLSearch.getNodeValue(child);
								newValue=HelperString.replacePath(oldValue, newValue); 
                            }
                            // A null from replacePath leaves the node unchanged and does not count
                            // as an update.
                            if (newValue != null)
                            {
                                XMLWriter.setNodeValue(child, newValue);
                                updated=true;
                            }
                            break;                        
                        case REPLACE_PATH_ATTRIB:                    
                        case REPLACE_ATTRIB:
                        case REPLACE_ATTRIB_FORCE:   
                 
                            if (debug())
                                debug("changing attribute");                          
                            // Unless the type is FORCE, the attribute must already exist on the
                            // element, or this name is skipped for it.
                            oldValue=child.getAttribute(replaceNames[i]);
                            
                            // getAttribute returns "" for a missing attribute, so check presence explicitly
                            if (type != REPLACE_ATTRIB_FORCE && (oldValue==null || !child.hasAttribute(replaceNames[i])))
                            {
                                if (debug())
                                    debug("skip changing attribute");                 
                                break;
                            }
                            
                            // The path rewrite uses the existing attribute value, so it only ever
                            // runs on a present attribute.
                            if (type== REPLACE_PATH_ATTRIB)
                                newValue=HelperString.replacePath(oldValue, newValue); 
                                
                            child.setAttribute(replaceNames[i], newValue);
                            if (debug())
                                debug("changing attribute " + replaceNames[i] + " to " + newValue);                   
                                                        
                            // This case falls through to the empty default, so nothing else runs
                            // after the attribute is set.
                            updated=true; 
                        default:   
                    }      
                
                    
                }
            }
        }        
        return updated;
    }
        
	
	/** 
	* Is the tag filter set.
	*/
	protected boolean isFilterValid()
	{
        // The filter counts as set when either the parent's filters are valid or replace criteria
        // exist, so a task that only replaces values still runs.
        if ((! super.isFilterValid()) && (m_replaceMap == null))
            return false;
        else
            return true;
    }
    
    /**
     * Filter the xml docuement.
     */
    protected boolean filter(Document doc) 
    throws MalformedURLException 
    {
        
        boolean updated=false;
        Element root = doc.getDocumentElement();
        
        Element start=null;
        
        // The start path may name the root itself; otherwise it is resolved as a child path below
        // the root.
        if (m_startpath.equals(root.getNodeName()))
           
            start=root;
        else
            start=(Element)  XMLSearch.getChildWithPath(root, m_startpath);
     
        // A missing start element means nothing is processed and the document is reported as
        // unchanged.
        if (start == null)
        {
            if (debug())
                debug("start not found" + m_startpath);
            return false;            
        }
        
        Vector v=null;
        // When the container equals the start path, the start element itself is the only container
        // processed.
        if (m_container.equals(m_startpath))
        {
        	v=new Vector();
        	v.addElement(start);
        }
        else
        	v=XMLSearch.getChildNodes(start, Node.ELEMENT_NODE,
                                              false, m_container, false);
                                          
        int count = v.size();
        
        if (debug())
            debug("Processing total of " + count);
        
              
        // Only the first key of the include map is used, and include takes precedence over
        // exclude. Include names are passed to getChildNodes with the flag true, and exclude names
        // with false.
        String[] keys=HelperString.keys(m_includeMap);
                      
        String[] elementNames=null;
        
        boolean exclude=true;
            
        if (!HelperString.isEmpty(keys))
            
            elementNames=(String[]) m_includeMap.get(keys[0]);
        
        else
        {
            keys=HelperString.keys(m_excludeMap);
            
            if (! HelperString.isEmpty(keys))
            {
                exclude=false;
                    
                elementNames=(String[]) m_excludeMap.get(keys[0]);
                        
            }    
            
        }            
        
        // With no element names, no children are removed, and only the replacements below can
        // change the document.
        boolean removeChildren= !(HelperString.isEmpty(elementNames));                                                        
       
        for(int i = 0; i < count; i++) 
        {  
             
           Element element=(Element) v.elementAt(i); 
           
           // Containers for which match returns null are skipped entirely, with no removal and no
           // replacement.
           if (match(element, m_matchMap) != null)
           {            
                if (debug()) 
                    debug("Processing package " + element.getAttribute("globalid"));
                                  
                Element child;
                
                if (removeChildren)
                {                
                    Vector children=XMLSearch.getChildNodes(element, Node.ELEMENT_NODE,
                                        true, elementNames, exclude);
                                        
                    int childcount= children.size();
                
                    if (debug())
                        debug("Processing " + childcount +  " children");                
                    
                    for (int j=0; j< childcount ; j++)
                    {
                        child=(Element)children.elementAt(j);
                        
                        // Null entries and nodes that have no parent are skipped, so removeChild
                        // is called only on attached nodes.
                        if (child != null && child.getParentNode() != null)
                        {
                            if (debug())
                                debug("removing " + child.getNodeName());
                                                                    
                            child.getParentNode().removeChild(child);
                            updated=true;
                        }
                        else
                            if (debug())
                                debug("Null child");
                    }
                }
                
                // Replacements run after removals, so removed children are never modified.
                if (m_replaceMap !=null)
                   
                if (modify(element))
                    
                    updated=true;
           }
        }
                  
        // true if any child was removed or any value or attribute was written.
        return updated;
    }
}
