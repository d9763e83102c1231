package com.ibm.wps.composition.filters;

import com.ibm.wps.composition.Composition;
import com.ibm.wps.composition.elements.Component;
import com.ibm.wps.composition.elements.Control;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.pc.PortletContainer;
import com.ibm.wps.pe.pc.PortletContainerMgr;
import com.ibm.wps.services.config.Config;

import java.util.Iterator;

/**
 * Context that will enforce a specific markup. This context is used for
 * identifying elements compatible with a particular markup.
 */
public class MarkupContext implements CompositionFilter
{
    private static final String COPYRIGHT =
    "Licensed Materials - Property of Example Vendor. All Rights reserved.";
    // *** Fields ***
    
    private String iMarkup;
    
    /**
     * Read once at class initialization, with a default of false. A later configuration change
     * does not affect a loaded class.
     */
    private final static boolean TRANSCODING_ENABLED =
    	Config.getParameters().getBoolean("portlet.enable.transcoding", false);
    
    private final PortletContainer iPortletContainer;
    
    // *** Logger ***
    private static Logger  cLogger = LogManager.getLogManager().getLogger(MarkupContext.class);    

    // *** Constructors *** 
    /**
     * Given the specified markup this filter will accept all elements
     * compatible with this markup.
     * @param markup in which elements will be used.
     */
    public MarkupContext(String markup)
    {
    	// The portlet container is taken from PortletContainerMgr once, at construction time.
    	this(markup, PortletContainerMgr.getContainer());
    }
    
	/**
	 * @param markup
	 * @param portletContainer
	 */
	public MarkupContext(String markup, PortletContainer portletContainer) {
		iMarkup = markup;
		iPortletContainer = portletContainer;
	}
    
    // *** Methods ***
    /**
     * Accept given composition if it supports markup used by this filter.
     * @param composition 
     * @return true if composition could be used with specified markup.
     */
    public boolean accept(Composition composition)
    {
        // The composition decides for itself; a null composition throws NullPointerException.
        if (composition.supportsMarkup(iMarkup))
        {
            return true;
        }
        return false;
    }
    /**
     * Accept given component if it supports markup used by this filter.
     * @param component to eventually be included or excluded.
     */
    public boolean accept(Component component)
    {
        if (component.supportsMarkup(iMarkup))
        {
            return true;
        }        
        return false;
    }

    /**
     * Accept given control if it supports markup used by this filter, either
     * directly or through markup transcoding.
     * @param control to eventually be included or excluded.
     */
    public boolean accept(Control control)
    {
        try
        {        
            // Listed markups are tried in order. An exact match accepts at once; otherwise
            // transcoding from that markup to the requested one is tried. A null iterator means no
            // markups, so the control is rejected.
            final Iterator it = control.getPortletMarkups();
            while(it != null && it.hasNext())
            {
                final String supportedMarkup = (String) it.next();
                if (supportedMarkup.equals(iMarkup))
                {
                    return true;
                }
                // Without a portlet definition, or with transcoding disabled, only exact markup
                // matches count.
                final PortletDefinition portletDefinition = control.getPortletDefinition();
                if(portletDefinition != null && TRANSCODING_ENABLED) //Use transcoding only if turned on.
                {
                	// check if portlet supports markup transcoding
                	if(iPortletContainer.supportsMarkup(portletDefinition,supportedMarkup,iMarkup))
                	{
                		return true;
                	}
                }
            }
        }
        catch (IllegalStateException e)
        {
            // An IllegalStateException while reading the control is logged and the control is
            // rejected; the exception is not rethrown.
            if (cLogger.isLogging(110))
                cLogger.message(110, "accept()", ModelMessages.LOGEXCP_0, e );
        }
        return false;
    }    
    
    /**
     * Represent this filter as a string.
     */
    public String toString()
    {
        // Returns the markup itself, which is null if the filter was built with null.
        return iMarkup;
    }
}
