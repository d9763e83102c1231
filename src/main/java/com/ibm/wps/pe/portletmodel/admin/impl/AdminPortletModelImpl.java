/*
 * Extends the portlet model with four admin list models for one access-control principal, which
 * the constructor derives from the page policy object ID. Each getter builds its list on first
 * call through PortletModelFactory and keeps it in a field, so later calls on the same instance
 * return that same list. Every list is built with the shared principal. Only the portlet window
 * list also receives the content model passed in at construction.
 */
package com.ibm.wps.pe.portletmodel.admin.impl;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.portletmodel.Portlet;
import com.ibm.portal.portletmodel.PortletDefinition;
import com.ibm.portal.portletmodel.PortletWindow;
import com.ibm.portal.portletmodel.WebApplication;
import com.ibm.portal.portletmodel.admin.AdminPortletModel;
import com.ibm.portal.portletmodel.admin.PortletDefinitionList;
import com.ibm.portal.portletmodel.admin.PortletList;
import com.ibm.portal.portletmodel.admin.PortletWindowList;
import com.ibm.portal.portletmodel.admin.WebApplicationList;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.datastore.ComponentInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.datastore.domains.DatabaseDomain;
import com.ibm.wps.datastore.internal.ComponentInstanceInternalHome;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.portletmodel.impl.PortletModelFactory;
import com.ibm.wps.pe.portletmodel.impl.PortletModelImpl;

import java.util.Arrays;
import java.util.List;

/**
 * AdminPortletModel implementation for PortletModelImpl
 */
public class AdminPortletModelImpl extends PortletModelImpl implements AdminPortletModel {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    private static final Logger logger = LogManager.getLogManager().getLogger(AdminPortletModelImpl.class);
    
    /**
     * Created once in the constructor and handed to every list the factory builds, so all lists
     * answer for the same principal.
     */
    private final ACPrincipal acPrincipal;
    
    // Caching of Resource and ListModels
    private WebApplicationList<WebApplication> webApplicationList;
    private PortletList<Portlet> portletList;
    private PortletDefinitionList<PortletDefinition> portletDefinitionList;
    private PortletWindowList<PortletWindow> windowList;
    private final ContentModel<ContentNode> contentModel;
    
    /**
     * Calls the superclass constructor first, then creates the principal from the same page policy
     * ID; the trace exit logs that principal.
     */
    public AdminPortletModelImpl(ObjectID pagePolicyObjectID, ContentModel<ContentNode> contentModel) throws AuthorizationDataException {
        super(pagePolicyObjectID);
        boolean isTracing = logger.isLogging(112);
        if( isTracing ) logger.entry(112, "AdminPortletModelImpl()", pagePolicyObjectID, contentModel);//$NON-NLS-1$
        this.acPrincipal = ACManager.getAccessControl().createPrincipal(pagePolicyObjectID);
        this.contentModel = contentModel;
        if( isTracing ) logger.exit(112, "AdminPortletModelImpl()", acPrincipal.toString());//$NON-NLS-1$
    }
    
    /**
     * Built lazily and cached. Later calls ignore any change to the content model because the
     * field is final and the list is already set.
     */
    public PortletWindowList<PortletWindow> getPortletWindowList() throws ModelException {
        if (windowList == null) {
            ComponentInstanceInternalHome instanceHome;
            // The component instance home is opened over the release, community and customization
            // domains together, so windows stored in any of the three can be found.
            List domains = Arrays.asList(
                    new DatabaseDomain[] { DatabaseDomain.DOMAIN_RELEASE, DatabaseDomain.DOMAIN_COMMUNITY, DatabaseDomain.DOMAIN_CUSTOMIZATION });
            instanceHome = (ComponentInstanceInternalHome) ResourceHomeFactory.getResourceHome(
                    ComponentInstanceHome.class, null, domains);
            // Receives the content model as well as the principal and home, so window lookups can
            // go through its pages and layouts.
            windowList = PortletModelFactory.getPortletWindowList(acPrincipal, instanceHome, contentModel);
        }
        return windowList;
    }

    public PortletDefinitionList getPortletDefinitionList() throws ModelException {
        if (portletDefinitionList == null) {
            // Passes this model itself, along with the principal, so the definition list can refer
            // back to the admin model that created it.
            portletDefinitionList = PortletModelFactory.getPortletDefinitionList(acPrincipal, this);
        }
        return portletDefinitionList;
    }

    public PortletList<Portlet> getPortletList() throws ModelException {
        if (portletList == null) {
            // Cached after the first call, like the other lists, so the factory is asked at most
            // once per instance.
            portletList = PortletModelFactory.getPortletList(acPrincipal);
        }
        return portletList;
    }

    public WebApplicationList<WebApplication> getWebApplicationList() throws ModelException {
        if (webApplicationList == null) {
            // Cached after the first call; the factory is asked at most once per instance.
            webApplicationList = PortletModelFactory.getWebApplicationList(acPrincipal);
        }
        return webApplicationList;
    }
}
