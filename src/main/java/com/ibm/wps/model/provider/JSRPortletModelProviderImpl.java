/*
 * Exposes the portal's models and lists to standard portlets as one portlet service: content,
 * navigation, navigation selection, content metadata and derivation models, plus language, markup,
 * skin, theme, client and virtual portal lists. Each getter unwraps the portlet request into the
 * underlying servlet request. The four non-derivation model getters also unwrap the response. The
 * getter then asks ModelUtil for a helper forced to live isolation and returns the matching model
 * or list from it. The derivation model takes a separate path: a home found once through JNDI is
 * cached in a field and asked for its provider on every call.
 */
package com.ibm.wps.model.provider;

import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Client;
import com.ibm.portal.admin.ClientList;
import com.ibm.portal.admin.LanguageList;
import com.ibm.portal.admin.MarkupList;
import com.ibm.portal.admin.SkinList;
import com.ibm.portal.admin.ThemeList;
import com.ibm.portal.admin.VirtualPortal;
import com.ibm.portal.admin.VirtualPortalList;
import com.ibm.portal.content.ContentMetaDataModel;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.model.derivation.DerivationModel;
import com.ibm.portal.model.derivation.DerivationModelHome;
import com.ibm.portal.model.derivation.DerivationModelType;
import com.ibm.portal.navigation.NavigationModel;
import com.ibm.portal.navigation.NavigationSelectionModel;
import com.ibm.portal.portlet.service.PortletServiceUnavailableException;
import com.ibm.portal.portlet.service.model.ClientListProvider;
import com.ibm.portal.portlet.service.model.ContentMetaDataModelProvider;
import com.ibm.portal.portlet.service.model.ContentModelProvider;
import com.ibm.portal.portlet.service.model.DerivationModelProvider;
import com.ibm.portal.portlet.service.model.LanguageListProvider;
import com.ibm.portal.portlet.service.model.MarkupListProvider;
import com.ibm.portal.portlet.service.model.NavigationModelProvider;
import com.ibm.portal.portlet.service.model.NavigationSelectionModelProvider;
import com.ibm.portal.portlet.service.model.SkinListProvider;
import com.ibm.portal.portlet.service.model.ThemeListProvider;
import com.ibm.portal.portlet.service.model.VirtualPortalListProvider;
import com.ibm.portal.portlet.service.spi.PortletServiceProvider;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.model.exceptions.NlsModelException;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.pe.pc.std.core.PortletUtils;

import java.util.prefs.Preferences;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * A single object implements the service-provider contract and every model provider interface, so
 * a portlet can reach any of them through one service instance.
 */
public class JSRPortletModelProviderImpl implements PortletServiceProvider,
        ContentModelProvider, DerivationModelProvider, LanguageListProvider,
        MarkupListProvider, NavigationModelProvider,
        NavigationSelectionModelProvider, SkinListProvider, ThemeListProvider,
        ContentMetaDataModelProvider, ClientListProvider, VirtualPortalListProvider {

    private final static String COPYRIGHT = "Licensed Materials - Property of Example Systems, "
            + "5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Systems Inc. "
            + "2001, 2008 - All Rights reserved. US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Example Systems Inc.";

    /**
     * Cached derivation home. It is null until the first derivation request, then filled by
     * getDerivationModelHome and reused for as long as this provider lives.
     */
    private DerivationModelHome iDerivationModelHome;

    /**
     * Nothing is set up here and the preferences are not read; the only state, the derivation
     * home, is created lazily on first use.
     */
    public void init(Preferences preferences) throws PortletServiceUnavailableException {
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.portal.portlet.service.model.ContentModelProvider#getContentModel(javax.portlet.PortletRequest,
     *      javax.portlet.PortletResponse)
     */
    @Override
    public ContentModel getContentModel(PortletRequest request, PortletResponse response)
            throws ModelException {
        // The content model is built from both servlet objects, so the request-and-response
        // variant of getModelUtil is used.
        return getModelUtil(request, response).getContentModel();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.portal.portlet.service.model.DerivationModelProvider#getDerivationModel(javax.portlet.PortletRequest,
     *      javax.portlet.PortletResponse,
     *      com.ibm.portal.model.derivation.DerivationModelType)
     */
    public DerivationModel getDerivationModel(PortletRequest request, PortletResponse response,
            DerivationModelType type) throws ModelException {
        try {
            // The home is resolved first, and cached on the first call. Its provider then builds a
            // model of the requested type from the servlet request and response unwrapped from the
            // portlet objects.
            return getDerivationModelHome().getDerivationModelProvider().getDerivationModel(
                    getHttpServletRequest(request), getHttpServletResponse(response), type);
        } catch (NamingException e) {
            // A failed JNDI lookup is wrapped in an NlsModelException with the generic
            // unexpected-exception message, so callers still see only the ModelException the
            // method declares.
            throw new NlsModelException(EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.portal.portlet.service.model.LanguageListProvider#getLanguageList(javax.portlet.PortletRequest)
     */
    @Override
    public LanguageList getLanguageList(PortletRequest request) throws ModelException {
        // List lookups need only the request, so the single-argument getModelUtil is used here and
        // for the other list getters.
        return getModelUtil(request).getLanguageList();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.portal.portlet.service.model.MarkupListProvider#getMarkupList(javax.portlet.PortletRequest)
     */
    @Override
    public MarkupList getMarkupList(PortletRequest request) throws ModelException {
        return getModelUtil(request).getMarkupList();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.portal.portlet.service.model.ClientListProvider#getClientList(javax.portlet.PortletRequest)
     */
    @Override
    public <T extends Object & Client> ClientList<T> getClientList(PortletRequest request)
            throws ModelException {
        // T is fixed by the caller's target type; this method passes on what ModelUtil returns
        // without checking element types.
        return getModelUtil(request).getClientList();
    }
    
    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.portal.portlet.service.model.VirtualPortalListProvider#getVirtualPortalList(javax.portlet.PortletRequest)
     */
    @Override
    public <T extends Object & VirtualPortal> VirtualPortalList<T> getVirtualPortalList(
            PortletRequest request) throws ModelException {
        // Same pattern as the client list: the type argument comes from the caller, and the list
        // comes straight from the live ModelUtil helper.
        return getModelUtil(request).getVirtualPortalList();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.portal.portlet.service.model.NavigationModelProvider#getNavigationModel(javax.portlet.PortletRequest,
     *      javax.portlet.PortletResponse)
     */
    @Override
    public NavigationModel getNavigationModel(PortletRequest request, PortletResponse response)
            throws ModelException {
        // Navigation, like content, is built from both the request and the response.
        return getModelUtil(request, response).getNavigationModel();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.portal.portlet.service.model.NavigationSelectionModelProvider#getNavigationSelectionModel(javax.portlet.PortletRequest,
     *      javax.portlet.PortletResponse)
     */
    @Override
    public NavigationSelectionModel getNavigationSelectionModel(PortletRequest request,
            PortletResponse response) throws ModelException {
        // The selection model is fetched from a fresh live-mode helper on each call, just like the
        // navigation model.
        return getModelUtil(request, response).getNavigationSelectionModel();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.portal.portlet.service.model.SkinListProvider#getSkinList(javax.portlet.PortletRequest)
     */
    @Override
    public SkinList getSkinList(PortletRequest request) throws ModelException {
        return getModelUtil(request).getSkinList();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.portal.portlet.service.model.ThemeListProvider#getThemeList(javax.portlet.PortletRequest)
     */
    @Override
    public ThemeList getThemeList(PortletRequest request) throws ModelException {
        return getModelUtil(request).getThemeList();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.portal.portlet.service.model.ContentMetaDataModelProvider#getContentMetaDataModel(javax.portlet.PortletRequest,
     *      javax.portlet.PortletResponse)
     */
    @Override
    public ContentMetaDataModel getContentMetaDataModel(PortletRequest request,
            PortletResponse response) throws ModelException {
        // Content metadata also needs the response, so the two-argument helper is used.
        return getModelUtil(request, response).getContentMetaDataModel();
    }

    /**
     * A portlet request wraps a container-internal request; PortletUtils exposes that internal
     * request so the servlet request ModelUtil works with can be reached.
     */
    private HttpServletRequest getHttpServletRequest(PortletRequest request) {
        return PortletUtils.getInternalRequest(request).getHttpServletRequest();
    }

    /**
     * The same unwrapping is applied to the response; it serves both the two-argument getModelUtil
     * and the derivation path.
     */
    private HttpServletResponse getHttpServletResponse(PortletResponse response) {
        return PortletUtils.getInternalResponse(response).getHttpServletResponse();
    }

    /**
     * Returns the <code>ModelUtil</code> instance for specified
     * <code>PortletRequest</code>.
     * 
     * Model returned by this method always operates on the live data. Use
     * <code>ModelUtil.setIsolationMode</code> to change this behavior.
     * 
     * @param request
     *            portlet request object
     * 
     * @return <code>ModelUtil</code> instance
     * @throws ModelException
     */
    protected ModelUtil getModelUtil(PortletRequest request) throws ModelException {
        // ModelUtil is obtained from the servlet request rather than the portlet request, because
        // the helper works at the servlet level.
        ModelUtil modelUtil = ModelUtil.from(getHttpServletRequest(request));
        // Isolation is set on every call, so each model fetched through this provider reads live
        // data unless the caller changes the mode on the returned helper.
        modelUtil.setIsolationMode(IsolationMode.LIVE);
        return modelUtil;
    }

    /**
     * Returns the <code>ModelUtil</code> instance for specified
     * <code>PortletRequest</code> and <code>PortletResponse</code>.
     * 
     * Model returned by this method always operates on the live data. Use
     * <code>ModelUtil.setIsolationMode</code> to change this behavior.
     * 
     * @param request
     *            portlet request object
     * @param response
     *            portlet response object
     * 
     * @return <code>ModelUtil</code> instance
     * @throws ModelException
     */
    protected ModelUtil getModelUtil(PortletRequest request, PortletResponse response)
            throws ModelException {
        // This two-argument form serves the models that need the response as well as the request;
        // the steps otherwise match the request-only form.
        ModelUtil modelUtil = ModelUtil.from(getHttpServletRequest(request),
                getHttpServletResponse(response));
        modelUtil.setIsolationMode(IsolationMode.LIVE);
        return modelUtil;
    }

    /**
     * Lazy JNDI lookup of the derivation home. It throws NamingException when the name cannot be
     * resolved, and getDerivationModel turns that into a ModelException.
     */
    protected DerivationModelHome getDerivationModelHome() throws NamingException {
        // Only the first successful call performs the lookup. A failed lookup throws before the
        // assignment, leaving the field null, so the next call tries again.
        if (iDerivationModelHome == null) {
            iDerivationModelHome = (DerivationModelHome) new InitialContext()
                    .lookup("portal:service/model/derivation/DerivationModel");
        }
        return iDerivationModelHome;
    }
}
