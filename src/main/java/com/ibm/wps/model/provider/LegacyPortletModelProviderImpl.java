/*
 * Gives portlets written to the older Jetspeed-style portlet API the same portal models and lists
 * as the standard-API provider, except the derivation model and the client and virtual portal
 * lists. Each getter unwraps the legacy portlet request into a servlet request. Content, content
 * metadata, navigation and navigation selection also unwrap the response. The getter then obtains
 * a ModelUtil helper set to live isolation and returns the requested model or list. No state is
 * kept between calls, and init and destroy do nothing, so the getters need no set-up call first.
 */
package com.ibm.wps.model.provider;

import com.ibm.portal.ModelException;
import com.ibm.portal.admin.LanguageList;
import com.ibm.portal.admin.MarkupList;
import com.ibm.portal.admin.SkinList;
import com.ibm.portal.admin.ThemeList;
import com.ibm.portal.content.ContentMetaDataModel;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.ibmportlet.service.model.ContentMetaDataModelProvider;
import com.ibm.portal.ibmportlet.service.model.ContentModelProvider;
import com.ibm.portal.ibmportlet.service.model.LanguageListProvider;
import com.ibm.portal.ibmportlet.service.model.MarkupListProvider;
import com.ibm.portal.ibmportlet.service.model.NavigationModelProvider;
import com.ibm.portal.ibmportlet.service.model.NavigationSelectionModelProvider;
import com.ibm.portal.ibmportlet.service.model.SkinListProvider;
import com.ibm.portal.ibmportlet.service.model.ThemeListProvider;
import com.ibm.portal.navigation.NavigationModel;
import com.ibm.portal.navigation.NavigationSelectionModel;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.pe.pc.legacy.core.PortletUtils;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.service.PortletServiceUnavailableException;
import org.apache.jetspeed.portlet.service.spi.PortletServiceConfig;
import org.apache.jetspeed.portlet.service.spi.PortletServiceProvider;

/**
 * Provides Portlet Model. To be used with Legacy Portlet API.
 */
public class LegacyPortletModelProviderImpl implements PortletServiceProvider, ContentModelProvider, LanguageListProvider,
        MarkupListProvider, NavigationModelProvider, NavigationSelectionModelProvider, SkinListProvider,
        ThemeListProvider, ContentMetaDataModelProvider {

    
    private final static String COPYRIGHT = "Licensed Materials - Property of Example Systems, " 
        + "5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Systems Inc. " 
        + "2001, 2008 - All Rights reserved. US Government Users Restricted Rights - "
        + "Use, duplication or disclosure restricted by GSA ADP Schedule " 
        + "Contract with Example Systems Inc.";

    /**
     * @see org.apache.jetspeed.portlet.service.spi.PortletServiceProvider#init(org.apache.jetspeed.portlet.service.spi.PortletServiceConfig)
     */ 
    public void init(PortletServiceConfig config) throws PortletServiceUnavailableException {        
    }

    /**
     * @see org.apache.jetspeed.portlet.service.spi.PortletServiceProvider#destroy()
     */ 
    public void destroy() {
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.portal.ibmportlet.service.model.ContentModelProvider#getContentModel(org.apache.jetspeed.portlet.PortletRequest,org.apache.jetspeed.portlet.PortletResponse)
     */
    @Override
    public ContentModel getContentModel(PortletRequest request, PortletResponse response) throws ModelException {
        // Content is built from both servlet objects; a null portlet response reaches ModelUtil as
        // a null servlet response through getHttpServletResponse.
        return getModelUtil(request, response).getContentModel();
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.portal.ibmportlet.service.model.ContentMetaDataModelProvider#getContentMetaDataModel(org.apache.jetspeed.portlet.PortletRequest,org.apache.jetspeed.portlet.PortletResponse)
     */
    @Override
    public ContentMetaDataModel getContentMetaDataModel(PortletRequest request, PortletResponse response)
            throws ModelException {
        // Content metadata follows the same two-argument path as content, including the
        // null-response handling.
        return getModelUtil(request, response).getContentMetaDataModel();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.portal.ibmportlet.service.model.LanguageListProvider#getLanguageList(org.apache.jetspeed.portlet.PortletRequest)
     */
    @Override
    public LanguageList getLanguageList(PortletRequest request) throws ModelException {
        // List lookups use only the request, so no response is unwrapped for them.
        return getModelUtil(request).getLanguageList();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.portal.ibmportlet.service.model.MarkupListProvider#getMarkupList(org.apache.jetspeed.portlet.PortletRequest)
     */
    @Override
    public MarkupList getMarkupList(PortletRequest request) throws ModelException {
        // The markup list comes from a live-mode helper built from the request alone.
        return getModelUtil(request).getMarkupList();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.portal.ibmportlet.service.model.NavigationModelProvider#getNavigationModel(org.apache.jetspeed.portlet.PortletRequest,org.apache.jetspeed.portlet.PortletResponse)
     */
    @Override
    public NavigationModel getNavigationModel(PortletRequest request, PortletResponse response) throws ModelException {
        // Navigation needs both request and response, like content.
        return getModelUtil(request, response).getNavigationModel();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.portal.ibmportlet.service.model.NavigationSelectionModelProvider#getNavigationSelectionModel(org.apache.jetspeed.portlet.PortletRequest,org.apache.jetspeed.portlet.PortletResponse)
     */
    @Override
    public NavigationSelectionModel getNavigationSelectionModel(PortletRequest request, PortletResponse response)
            throws ModelException {
        // The selection model is read from a fresh live-mode helper on each call.
        return getModelUtil(request, response).getNavigationSelectionModel();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.portal.ibmportlet.service.model.SkinListProvider#getSkinList(org.apache.jetspeed.portlet.PortletRequest)
     */
    @Override
    public SkinList getSkinList(PortletRequest request) throws ModelException {
        // Skins, like the other lists, need only the request.
        return getModelUtil(request).getSkinList();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.portal.ibmportlet.service.model.ThemeListProvider#getThemeList(org.apache.jetspeed.portlet.PortletRequest)
     */
    @Override
    public ThemeList getThemeList(PortletRequest request) throws ModelException {
        return getModelUtil(request).getThemeList();
    }

    /**
     * Legacy portlet requests are unwrapped through the legacy container's PortletUtils, not the
     * standard-API one, to reach the servlet request.
     */
    private HttpServletRequest getHttpServletRequest(PortletRequest request) {
        return PortletUtils.getInternalRequest(request).getHttpServletRequest();
    }

    private HttpServletResponse getHttpServletResponse(PortletResponse response) {
        // A null portlet response becomes a null servlet response instead of being unwrapped, so
        // the two-argument getters can be called with no response; what ModelUtil.from then does
        // with null is up to ModelUtil.
        return response != null ? 
                PortletUtils.getInternalResponse(response).getHttpServletResponse() 
                : null;
    }

    /**
     * Returns the <code>ModelUtil</code> instance for specified <code>PortletRequest</code>. Model returned by this method
     * always operates on the live data. Use <code>ModelUtil.setIsolationMode</code> to change this behavior.
     * 
     * @param request
     *            portlet request object
     * 
     * @return <code>ModelUtil</code> instance
     * @throws ModelException
     */
    @SuppressWarnings("deprecation")
    protected ModelUtil getModelUtil(PortletRequest request) throws ModelException {
        // Deprecation warnings inside this method are silenced by the annotation above; the steps
        // themselves match the standard-API provider.
        ModelUtil modelUtil = ModelUtil.from(getHttpServletRequest(request));
        // Live isolation is forced on every call, so a caller needing another isolation mode must
        // set it on the returned helper.
        modelUtil.setIsolationMode(IsolationMode.LIVE);
        return modelUtil;
    }
    
    /**
     * Returns the <code>ModelUtil</code> instance for specified <code>PortletRequest</code>
     * and <code>PortletResponse</code>. Model returned by this method
     * always operates on the live data. Use <code>ModelUtil.setIsolationMode</code> to change this behavior.
     * 
     * @param request
     *            portlet request object
     * @param response
     *            portlet response object
     * 
     * @return <code>ModelUtil</code> instance
     * @throws ModelException
     */
    @SuppressWarnings("deprecation")
    protected ModelUtil getModelUtil(PortletRequest request, PortletResponse response) throws ModelException {
        // Both servlet objects are passed on; the response is null when the portlet response was
        // null.
        ModelUtil modelUtil = ModelUtil.from(getHttpServletRequest(request), getHttpServletResponse(response));
        // Live isolation is set here too, after the helper is built and before it is returned.
        modelUtil.setIsolationMode(IsolationMode.LIVE);
        return modelUtil;
    }

}
