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

/**
 * This task gets all of the pages from the export file, and all of the pages from the current
 * request file.  Base pages in the request are moved in front of their derived pages, using
 * the parent references found in the export file.
 */
public class DerivedPageExportTask extends XmlFilterTask
{
    private static final String   COPYRIGHT     = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    String                        m_propertytoset   = null;
    String                        m_request         = null;
    boolean						  m_isWP42 			= false;
    Vector                        m_requestPages	= null;
    private String m_useCreateType;

    public void setPropertytoset(String name)
    {
        m_propertytoset = name;
    }

    public void setRequest(String name)
    {
        m_request = name;
    }

    public void setUsecreatetype(String flag)
    {
        m_useCreateType = flag;
    }

    public boolean inputComplete()
    {
        if (m_in == null || m_out == null || m_request == null
          || m_propertytoset == null)
        {
            return false;
        }
        else
            return true;
    }
    
    /**
     * Returns true as soon as two direct "map" children share the same tagname and objectkey pair.
     * Scanning stops at the first repeat.
     */
    public boolean checkDuplicateID(Element request)
    {
		HashMap mapUniqueIDs = new HashMap();
		boolean hasDuplicateIDs = false;
		
    	Vector v = XMLSearch.getChildNodes(request,
                Node.ELEMENT_NODE, false, "map", false);
    	
    	int count = (v == null) ? 0 : v.size();
    	for (int i = 0; i < count && hasDuplicateIDs == false; i++)
    	{
    		Element child = (Element)v.elementAt(i);
            String tagname = child.getAttribute("tagname");
            String objectkey = child.getAttribute("objectkey");
            // The key joins both attributes, e.g. tagname "page" and objectkey "x1" give
            // "page,x1". The same objectkey under another tagname is not a duplicate. A missing
            // attribute reads as "", so the key becomes ",".
            String key = tagname + "," + objectkey;
            if (debug())
                debug("Processing objectkey " + key);
            if (mapUniqueIDs.get(key) == null)
            {
            	mapUniqueIDs.put(key, child);
            }
            else
            {
            	if (debug())
                    debug("found duplicate objectkey " + key);
            	hasDuplicateIDs = true;
            }
    	}
    	
    	return hasDuplicateIDs;
    }
    
    /**
     * return the export page that is the parent (parentref) of the passed in export page
     * @param exportPages
     * @param exportNode
     * @return null if there is no parent page, otherwise the matching export page
     */
    Element getExportParentPage(Vector exportPages, Element exportNode)
    {
    	if (exportNode == null)
    	{
    		if (debug())
                debug("Export page is NULL");
    		return null;
    	}  

    	// An empty parentref marks a base page with no parent. Otherwise the first export page
    	// whose handle equals parentref is returned.
    	String parentref = exportNode.getAttribute("parentref");
		String handle = exportNode.getAttribute("handle");
		if (HelperString.isEmpty(parentref))
		{
			if (debug())
	            debug("found base page " + handle);
			return null;
		}
		
		int count = (exportPages == null) ? 0 : exportPages.size();
		if (debug())
        	debug(" Looking for parent of " + handle + " in " + count + " exported pages ");
    	for (int i = 0; i < count; i++)
    	{
    		Element node = (Element)exportPages.elementAt(i);
    		String currentHandle = node.getAttribute("handle");
    		if (currentHandle.equals(parentref))
            {
				if (debug())
                	debug("Parent of " + handle + " is " + node.getAttribute("handle"));
    			return node;
            }
    	}
    	
    	return null;
    }
    
    
    /**
     * return true if the base was after the derived
     * @param base
     * @param derived
     * @return true if the base page is a following sibling of the derived page
     */
    boolean isBaseAfterDerived(Element base, Element derived)
    {
    	// check if base node follows the derived node
    	String baseHandle = base.getAttribute("handle");
    	// Only siblings after the derived page are checked, skipping text and comment nodes. A
    	// base that already precedes the derived page gives false, so nothing is moved.
    	for (Node next = derived.getNextSibling(); next != null; next = next.getNextSibling())
    	{
    		if (next.getNodeType() == Node.ELEMENT_NODE)
    		{
    			String nextHandle = ((Element)next).getAttribute("handle");
    			if (baseHandle.equals(nextHandle))
    			{
					if (debug())
	                	debug("Parent of " + derived.getAttribute("name") + " is already in correct place");
    				return true;
    			}
    		}
    	}
    	
    	return false;
    }
    
    /**
     * For each export page that is not a "locate", finds the request page with the same name and
     * the request page named like its export parent. If the parent follows the derived page, the
     * parent is moved directly in front of it. Returns true if any page moved in this pass.
     */
    boolean fixupPageOrdering(Vector requestPages, Vector exportPages, 
    		Element startRequest, String page)
    {
    	boolean updated = false;
    	// look through export nodes, and move the corresponding parent nodes before
		// the derived pages in the request
    	int countExport = exportPages == null ? 0 : exportPages.size();
    	if (debug())
        	debug(" Processing count = " + countExport);
    	for (int i = 0; i < countExport; i++)
    	{
    		Element exportNode = (Element)exportPages.elementAt(i);
    		String handle = exportNode.getAttribute("handle");
    		if (debug())
            	debug(" Processing " + handle);
    		
    		// skip locate nodes
    		String action = exportNode.getAttribute("action");
    		if (action.equalsIgnoreCase("locate"))
    		{
    			if (debug())
                	debug(" skipping locate node");
    			continue;
    		}
    		
    		Element requestNode = XMLSearch.getChildWithAttribValue(startRequest,
                    false, 
                    page,
                    "name", exportNode.getAttribute("name"));
    		
    		Element exportParentPageNode = getExportParentPage(exportPages, exportNode); 
    		Element requestParentPageNode = null;
    		if (exportParentPageNode != null)
    		{
    			String name = exportParentPageNode.getAttribute("name");
    			if (debug())
                	debug(" Looking for " + name + " in request");
                requestParentPageNode = XMLSearch.getChildWithAttribValue(startRequest,
                                false, 
                                page,
                                "name", name);
    		}

    		if (requestParentPageNode != null && isBaseAfterDerived(requestParentPageNode, requestNode))
    		{
    			// removeChild requires the parent page to be a direct child of startRequest;
    			// otherwise the DOM throws NOT_FOUND_ERR. After reinsertion the base page sits
    			// immediately before its derived page.
    			startRequest.removeChild(requestParentPageNode);
    			startRequest.insertBefore(requestParentPageNode, requestNode);
    			updated = true;
    			if (debug())
                {
				    XMLWriter.printDOM(startRequest);
                }
    		}
    		else
    		{
    			if (debug())
            		debug(" No parent node for " + handle);
    		}
    	}
    	return updated;
    }
    
    // return true if docRequest was updated
    boolean makeDerivedPageRequest(Document docExport, Document docRequest)
    {
        // Both documents are searched under request/portal. The request pages are kept in
        // m_requestPages so process() can strip their handles afterwards.
        boolean updated = false;
        
        Element startRequest = (Element) XMLSearch.getChildWithPath(docRequest.getDocumentElement(), 
        		"request/portal");
        Element startExport = (Element) XMLSearch.getChildWithPath(docExport.getDocumentElement(), 
        		"request/portal");
        // Exports from 4.2 hold their pages as "composition" elements rather than "page".
        String page = m_isWP42 ? "composition" : "page";
        // pages in the request (and export)
        m_requestPages = XMLSearch.getChildNodes(startRequest, Node.ELEMENT_NODE, false, 
        				page, false);
        Vector exportPages = XMLSearch.getChildNodes(startExport,
                Node.ELEMENT_NODE, false, page, false);

        updated = fixupPageOrdering(m_requestPages, exportPages, startRequest, page);
        // One move can leave another base page behind its derived page, as in a chain A, then B
        // derived from A, then C derived from B. Passes repeat until a full pass moves nothing.
        if (updated) { 
            // repeat until the ordering no longer changes
            while (fixupPageOrdering(m_requestPages, exportPages, startRequest, page)) {
            }
        }
        return updated;
    }
    
    public boolean process(Document docExport, Document docRequest)
    {
        // new Boolean(String) is true only for "true" in any case, so an unset IS_WP42X property
        // means false.
        boolean updated = false;
        
        // only search for <composition> when migrating from 4.2
        m_isWP42 = new Boolean((getProject().getProperty("IS_WP42X"))).booleanValue();
             
        // the request only needs reordering if the export contains duplicate id map entries
        if (checkDuplicateID(docExport.getDocumentElement()) == true)
        {
        	// Reordering happens only when the export has duplicate map keys. Handles are removed
        	// only when a page actually moved. create-type is added only to "page" elements and
        	// only when usecreatetype is exactly "true", so "composition" elements never get it.
        	updated = makeDerivedPageRequest(docExport, docRequest);
        	// remove handles and optionally add create-type="explicit" to the pages
        	if (updated && m_requestPages != null)
        	{
        		int count = m_requestPages.size();
        		for (int i = 0; i < count; i++)
        		{
        			Element e = (Element)m_requestPages.elementAt(i);
        			if (debug())
        				debug("removing attribute handle" + e.getAttribute("handle"));        			
        			e.removeAttribute("handle");
        			if ("page".equals(e.getNodeName()))
        			{
        				if ("true".equals(m_useCreateType))
        				{
        					e.setAttribute("create-type", "explicit");
        				}
        			}
        		}
        	}
        }
        
        return updated;
    }

    public void execute() throws BuildException
    {
        try
        {
            Document docExport = parseInput(m_in);
            if (debug())
                debug("Loading export "+m_in);
            Document docRequest = parseInput(m_request);
            if (debug())
                debug("Loading request "+m_request);
            
            // The output file and the property are written only when pages were reordered.
            // Otherwise m_out is not created and the property stays unset.
            if (process(docExport, docRequest))
            {
                //Set flag to add ID Map.
                docRequest.getDocumentElement().setAttribute("include-mapping", "true");
                writeOutput(docRequest, m_out);
                getProject().setProperty(m_propertytoset, "true");
                if (debug())
                    debug(m_propertytoset+"="+"true");
            }
            
        }
        catch (Throwable t)
        {
            handleExecuteException(t, "execute");
        }
    }
    
}
