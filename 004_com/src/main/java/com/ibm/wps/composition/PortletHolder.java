/*
 * Wraps a PortletInstance together with the ApplicationInstance it belongs to, checks that pairing
 * once at construction and caches the instance and descriptor ObjectIDs. The rendering methods
 * turn the instance ID, plus the caller's component and composition, into a portlet window through
 * the util PortletRegistry. They pass that window to PortletContainer with the request and
 * response from RunData. Title, description, locale and standard queries instead fetch the
 * PortletDefinition by descriptor ID from the services registry on every call.
 */
package com.ibm.wps.composition;

import com.ibm.wps.composition.elements.Component;
import com.ibm.wps.datastore.ApplicationInstance;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.common.LanguageSet;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.definition.WebApplicationDefinition;
import com.ibm.wps.pe.pc.PortletContainer;
import com.ibm.wps.util.ObjectID;
import com.ibm.wps.util.PortletRegistry;

import java.io.IOException;
import java.io.Serializable;
import java.util.Iterator;
import java.util.Locale;

/**
 *	A PortletHolder allows holding the PortletInstance and ApplicationInstance 
 *  objects in a serializable format. The PortletHolder serves as the link 
 *  between the framework components and hence by providing information about
 *  the PortletInstance and the ApplicationInstance.
 */
public class PortletHolder implements Serializable {
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) Copyright Example Vendor 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    /**
     * Shared by render and renderTitle to report the failures they catch instead of throwing.
     */
    private static final Logger iLogger = LogManager.getLogManager().getLogger(PortletHolder.class);

    private PortletInstance iPortletInstance;
    private ApplicationInstance iApplicationInstance;
    /**
     * Taken from the instance at construction, so render and renderTitle need no further call on
     * the instance to build the window key.
     */
    private ObjectID iPortletInstanceID;
    /**
     * Key for every PortletDefinition lookup in getTitle, getDescription, getLocales and
     * isStandard.
     */
    private ObjectID iPortletDescriptorID;
        
    public PortletHolder(PortletInstance aPortletInstance, ApplicationInstance aApplicationInstance) {
        // A null instance is rejected explicitly, but a null application instance is not checked
        // and fails with a NullPointerException in the next test.
        if (aPortletInstance == null)
            throw new IllegalArgumentException("PortletHolder: Argument \"aPortletInstance\" cannot be null!");
    
        // The instance's application ObjectID must equal the given application's ObjectID, so a
        // holder never pairs a portlet with another application.
        if (!aPortletInstance.getApplicationInstanceObjectID().equals(aApplicationInstance.getObjectID()))
            throw new IllegalArgumentException("PortletHolder: The ApplicationInstance is not " + 
                "the parent of the PortletInstance.");
        iPortletInstance = aPortletInstance;
        iApplicationInstance = aApplicationInstance;
        // Both casts throw ClassCastException if the instance reports IDs of another type.
        iPortletInstanceID = (ObjectID) aPortletInstance.getObjectID();
        iPortletDescriptorID = (ObjectID) aPortletInstance.getPortletDescriptorObjectID();    
    }

    

    /**
     * The window is resolved on each call from the cached instance ID and the component and
     * composition IDs. Only IOException is caught and logged with the instance ID and message, so
     * the caller sees a normal return, while container and portlet exceptions propagate.
     */
    public void render(com.ibm.wps.engine.RunData aRunData, Component aComponent, Composition aComposition)
    throws Exception, org.apache.pluto.PortletContainerException, org.apache.jetspeed.portlet.PortletException {
        try {
            PortletContainer.renderPortlet(PortletRegistry.getPortletWindow(iPortletInstanceID, aComponent.getID(),
                aComposition.getID(), aComposition), aRunData.getRequest(), aRunData.getResponse());
        }
        catch (IOException ioex) {
            iLogger.message(100, "render()",
                            CompositionMessages.CANNOT_INCLUDE_PORTLET_TITLE_2,
                            new Object[] { iPortletInstance.getObjectID(), ioex.getMessage() }, ioex);
        }
    }
	/**
	 * Returns the underlying PortletInstance object.
	 * 
	 * @return the underlying PortletInstance object.
	 */
	public PortletInstance getInstance() {
		return iPortletInstance;
	}

	/**
	 * Returns the underlying ApplicationInstance object.
	 * 
	 * @return the underlying ApplicationInstance object.
	 */
	public ApplicationInstance getApplicationInstance() {
		return iApplicationInstance;
	}
  
  /**
   * The ObjectID of the PortletInstance. 
   */
  public ObjectID getPortletInstanceID() {
    return iPortletInstanceID;
  }
  
  /**
   * The ObjectID of the PortletDescriptor. 
   */
  public ObjectID getPortletDescriptorID() {
    return iPortletDescriptorID;
  }
  
    /**
     * The title of this PortletHolder.
     */
    public String getTitle(RunData aRunData) {
        // Takes the locale from the request data and shares the Locale overload's lookup.
        return getTitle(aRunData.getLocale());
    }
    
    public String getTitle(Locale aLocale) {
        // Looks the definition up on each call, and unlike isStandard it does no null check, so an
        // unregistered descriptor ends in a NullPointerException.
        PortletDefinition portletDescriptor = com.ibm.wps.services.registry.PortletRegistry.getInstance().getPortletDefinition(iPortletDescriptorID);

        return ((LanguageSet)(portletDescriptor.getLanguageSet())).findByLocale(aLocale).getTitle();
    }

    /**
     * Follows getTitle's path but reads the description of the entry matched by locale.
     */
    public String getDescription(Locale aLocale) {
        PortletDefinition portletDescriptor = com.ibm.wps.services.registry.PortletRegistry.getInstance().getPortletDefinition(iPortletDescriptorID);

        return ((LanguageSet)(portletDescriptor.getLanguageSet())).findByLocale(aLocale).getDescription();
    }

    /**
     * The locales supported by this Portlet.
     */
    public Iterator getLocales() {
        PortletDefinition portletDescriptor = com.ibm.wps.services.registry.PortletRegistry.getInstance().getPortletDefinition(iPortletDescriptorID);
        
        // Iterates the locales of the definition's language set, the same set that findByLocale
        // searches in getTitle.
        return ((LanguageSet)(portletDescriptor.getLanguageSet())).getLocales();
    }
	/**
	 * Uses the same window lookup as render, but here javax.portlet.PortletException is logged and
	 * dropped while PortletContainerException reaches the caller.
	 */
	public void renderTitle(RunData aRunData, Component aComponent, Composition aComposition)
	throws org.apache.pluto.PortletContainerException {
	    try {
			PortletContainer.includePortletTitle(PortletRegistry.getPortletWindow(iPortletInstanceID, aComponent.getID(),
					aComposition.getID(), aComposition), aRunData.getRequest(), aRunData.getResponse());
		}
		catch (javax.portlet.PortletException pe) {
			iLogger.message(100, "renderTitle()",
					CompositionMessages.CANNOT_INCLUDE_PORTLET_TITLE_2,
					new Object[] { iPortletInstance.getObjectID(), pe.getMessage() }, pe);
		}

	}

    /**
     * Returns true if this portlet is a so-called "standard" portlet.
     */
    public boolean isStandard() {
        PortletDefinition pd = null;
        pd = com.ibm.wps.services.registry.PortletRegistry.getInstance().getPortletDefinition(iPortletDescriptorID);
        // An unregistered descriptor yields false rather than an exception, and otherwise the
        // answer comes from the web application definition of the portlet's application.
        if (pd != null) {
            return ((WebApplicationDefinition) pd.getPortletApplicationDefinition().getWebApplicationDefinition()).isStandard();
        }
        return false;
    }
}
