/*
 * Decides whether a composition node passes a markup check. A null node is rejected, and any node
 * that is not a PortletWindow is accepted at once. A portlet window is accepted only if it has a
 * portlet definition, supports the configured markup when one is set, and its definition has an
 * id. A ResourceDeletedException raised on the way turns into a rejection. Entry, exit and reason
 * are traced at log level 112 when that level is enabled.
 */
package com.ibm.wps.composition.model.filters;

import com.ibm.wps.composition.elements.Control;
import com.ibm.wps.composition.model.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.common.ResourceDeletedException;
import com.ibm.wps.pe.om.definition.ContentType;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.definition.ServletDefinition;
import com.ibm.wps.pe.om.window.PortletWindow;

import java.util.Iterator;

/**
 * A filter that accepts all nodes having a markup as the specified content type
 * 
 */
public class MarkupFilter
implements NodeFilter
{
    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5655-R17, (C) Copyright IBM Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Null means no markup restriction, so the content-type check is skipped.
     */
    private final String iMarkup;

    private static Logger cLogger = LogManager.getLogManager().getLogger(MarkupFilter.class);
    

	/**
	 * Constructor which filters for all markup
	 */
	public MarkupFilter()
	{
		this(null);
	}

    /**
     * Constructor
	 * @param markup if not null, will filter for this markup only (if null, will accept all)
     */
    public MarkupFilter(String markup)
    {
        iMarkup = markup;
    }
    
    /** @see NodeFilter */
	// Filters out PortletWindow elements of portlets without definition
    public boolean accept(Node node)
    {
    	if (cLogger.isLogging(112)){
    		cLogger.entry(112, "accept(Node)", node);
    	} 
    	
    	if (node == null){
    		if (cLogger.isLogging(112)){
    			cLogger.text(112, "accept(Node)", "Node is null");
    			cLogger.exit(112, "accept(Node)", false);
    		}
    		return false;
    	}
    	
        // Every node that is not a portlet window is accepted without looking at markup or
        // definitions.
        if ( ! ( node instanceof PortletWindow ) )
        {
        	if (cLogger.isLogging(112)){
        		cLogger.text(112, "accept(Node)", "Node is instance of PortletWindow");
        		cLogger.exit(112, "accept(Node)", true);
        	}
            return true;
        }


        try 
        {
        	PortletDefinition definition = ((PortletWindow)node).getPortletDefinition();                
	        
	        // A window without a definition is rejected before any markup test.
	        if (definition == null) 
	        {
	        	if (cLogger.isLogging(112)){
	        		cLogger.text(112, "accept(Node)", "No PortletDefinition found for the given node");
	        		cLogger.exit(112, "accept(Node)", false);
	        	}
	            return false; 
	        }  
	        
	        
	        /* test supported content-types only if markup is specified */
	        if (iMarkup != null)
	        {
	        	// A window that is also a Control decides for itself through supportsMarkup. Any
	        	// other window is checked against the content types of its definition's servlet
	        	// definition.
	        	if (!(node instanceof Control)) 
	        	{
		            boolean found = false;
		            Iterator it = definition.getServletDefinition().getContentTypeSet().iterator();
		            while (it.hasNext())
		            {
		                ContentType ct = (ContentType)it.next();
		                // The match uses exact, case-sensitive String.equals: a markup of "html"
		                // matches a content type "html" but not "HTML". The loop stops at the
		                // first match.
		                if (iMarkup.equals(ct.getContentType()))
		                {
		                    found = true;
		                    break;
		                }
		            }
		            if( ! found ) {
		            	if (cLogger.isLogging(112)){
		            		cLogger.text(112, "accept(Node)", "Portlet does not support current markup");
		            		cLogger.exit(112, "accept(Node)", false);
		            	}
		                return false;
		            }
	        	}
	        	else 
	        	{
		            if (!((Control)node).supportsMarkup(iMarkup)) 
		            {
		            	if (cLogger.isLogging(112)){
		            		cLogger.text(112, "accept(Node)", "Markup is not supported for the given node");
		            		cLogger.exit(112, "accept(Node)", false);
		            	}
		                return false;
		            }
	        	}
	        }
	        
	        // This runs after the markup test, so a window whose portlet supports the markup is
	        // still rejected when its definition id is null.
	        if( definition.getId() == null ) 
	        {
            	if (cLogger.isLogging(112)){
            		cLogger.text(112, "accept(Node)", "Portletdefinition has no id, skip window");
            		cLogger.exit(112, "accept(Node)", false);
            	}
	        	return false;	        	
	        }
	        
	        return true;
        } 
        catch ( ResourceDeletedException e )
        {
        	// The exception can come from any call in the try block, including
        	// getPortletDefinition; it is logged at level 110 and the node is rejected.
        	if (cLogger.isLogging(110)){
                cLogger.text(110,"accept()","caught Exception",e);
        	}
            return false;
        }
    }

    
}
