/*
 * Supplies action dispatchers with navigation and content model providers that look up the models
 * from each servlet request they are given. Both constructors lead to the no-argument one, which
 * fills the static provider fields on first construction. Later instances reuse those objects, so
 * the getters on every instance return the same providers. Each provider call passes the request
 * to ModelUtil.from and returns the model it yields, and never uses the response.
 */
package com.ibm.wps.engine.commands;

import com.ibm.portal.ModelException;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.model.ContentModelProvider;
import com.ibm.portal.model.NavigationModelProvider;
import com.ibm.portal.navigation.NavigationModel;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.wps.model.ModelUtil;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * 
 * Default dispatcher parameters whose model providers resolve the navigation and content models from the current request.
 * The providers are created once and shared by all instances.
 * 
 */

public class AbstractActionDispatcherParameters implements AbstractActionDispatcher.Parameters, LegacyActionDispatcher.Parameters
{

    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    public static final String STATE_JNDI = "portal:service/state/PortalStateManager";

    private static NavigationModelProvider navigationModelProvider;

    private static ContentModelProvider contentModelProvider;

    /**
     * The naming context is ignored, so both constructors go through the same lazy setup.
     */
    public AbstractActionDispatcherParameters(final Context unused) throws NamingException
    {
        this();

    }
    
    /**
     * Creates the shared model providers if they do not exist yet.
     * 
     * @throws NamingException
     */
    public AbstractActionDispatcherParameters() throws NamingException
    {
        // Each field is checked on its own and assigned only while null, so a later instance
        // leaves the providers made by an earlier one in place.
        if (null == contentModelProvider)
        {
            contentModelProvider = new InternalContentModelProvider();
        }
        
        if(null == AbstractActionDispatcherParameters.navigationModelProvider) {
            AbstractActionDispatcherParameters.navigationModelProvider = new InternalNavigationModelProvider();
        }
    }


    public ContentModelProvider getContentModelProvider()
    {
        return contentModelProvider;
    }

    public NavigationModelProvider getNavigationModelProvider()
    {
        return navigationModelProvider;
    }

    /**
     * As a non-static inner class, each provider keeps a reference to the instance that created
     * it.
     */
    private class InternalNavigationModelProvider implements NavigationModelProvider {
        
        public <T extends Object & NavigationNode> NavigationModel<T> getNavigationModel(ServletRequest request, ServletResponse response) throws ModelException {
            // The model is fetched again on every call, so it comes from the request passed in and
            // not from one held at construction.
            return ModelUtil.from(request).getNavigationModel();
        }
    }

    private class InternalContentModelProvider implements ContentModelProvider {
        
        public <T extends Object & ContentNode> ContentModel<T> getContentModel(ServletRequest request, ServletResponse response) throws ModelException {
            return ModelUtil.from(request).getContentModel();
        }
    }
}
