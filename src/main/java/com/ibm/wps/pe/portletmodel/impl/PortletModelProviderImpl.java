/*
 * Gives portal code one entry point for portlet models, admin portlet models, the current portlet
 * window and portlet pools, and accepts standard portlet, legacy portlet and servlet request
 * types. Most model methods ignore the request, find the current user through the user management
 * service and pass that user's object ID to PortletModelFactory, with a null user giving a null
 * ID. The servlet and portlet admin-model methods also build a content model from the request
 * through ModelUtil, which reads isolated when a user is present and live when none is. Both
 * service homes are looked up in JNDI on first use and kept in static fields. Pools are built on
 * the model for a null user, with PoolDependencies supplying their services.
 */
package com.ibm.wps.pe.portletmodel.impl;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ModelException;
import com.ibm.portal.cache.CacheFactory;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.ibmportlet.service.model.PortletModelProvider;
import com.ibm.portal.model.ContentModelHome;
import com.ibm.portal.portlet.service.PortletServiceUnavailableException;
import com.ibm.portal.portlet.service.model.PortletPoolProvider;
import com.ibm.portal.portlet.service.spi.PortletServiceProvider;
import com.ibm.portal.portletmodel.PortletModel;
import com.ibm.portal.portletmodel.PortletPool;
import com.ibm.portal.portletmodel.PortletWindow;
import com.ibm.portal.portletmodel.admin.AdminPortletModel;
import com.ibm.portal.um.PumaHome;
import com.ibm.portal.um.User;
import com.ibm.portal.um.exceptions.PumaException;
import com.ibm.wps.datastore.PortletInstanceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.model.exceptions.NlsDataException;
import com.ibm.wps.model.exceptions.NlsLocalizedDataException;
import com.ibm.wps.model.exceptions.NlsModelException;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.model.portlet.PortletPoolImpl;
import com.ibm.wps.pe.om.InternalPortletModel;
import com.ibm.wps.pe.om.InternalPortletModelProvider;
import com.ibm.wps.pe.pc.PortletContainerMessages;
import com.ibm.wps.pe.pc.std.core.PortletUtils;
import com.ibm.wps.services.cache.CacheManager;
import com.ibm.wps.services.identification.Identification;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.util.GeneralMessages;

import java.util.prefs.Preferences;

import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.portlet.PortletRequest;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.PortletResponse;

/**
 * Implementation of Portlet Model and Portlet Pool Provider.
 */

public class PortletModelProviderImpl implements InternalPortletModelProvider, PortletModelProvider,
        com.ibm.portal.model.PortletModelProvider, PortletPoolProvider, com.ibm.portal.model.PortletPoolProvider,
        com.ibm.portal.portlet.service.model.PortletModelProvider, PortletServiceProvider {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, "
            + "5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, "
            + "2014 - All Rights reserved. US Government Users "
            + "Restricted Rights - Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with Example Corp.";

    // Singleton
    private static final PortletModelProviderImpl INSTANCE = new PortletModelProviderImpl();

    /**
     * Null until getContentModelHome first succeeds, then reused by every instance because the
     * field is static.
     */
    private static ContentModelHome contentModelHome;

    /**
     * Null until getPumaHome first succeeds; getCurrentUser reaches the user management service
     * only through this cached home.
     */
    private static PumaHome pumaHome;

    /**
     * Used only by getCurrentUser for entry and exit tracing.
     */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(PortletModelProviderImpl.class);

    /**
     * Creates an InitialContext and looks up the home only while the cache is empty; if the lookup
     * throws NamingException the field stays null, so the next call tries again.
     */
    private ContentModelHome getContentModelHome() throws NamingException {
        if (contentModelHome == null) {
            contentModelHome = (ContentModelHome) (new InitialContext())
                    .lookup("portal:service/model/ContentModel");
        }
        return contentModelHome;
    }

    /**
     * Same lazy lookup as getContentModelHome; a NamingException leaves the field null and reaches
     * getCurrentUser, which wraps it.
     */
    private PumaHome getPumaHome() throws NamingException {
        if (pumaHome == null) {
            pumaHome = (PumaHome) (new InitialContext()).lookup("portal:service/usermanagement/Puma");
        }
        return pumaHome;
    }


    /**
     * Resolves the standard portlet request to its internal request, takes that request's window
     * and has PortletModelFactory turn it into the public PortletWindow.
     */
    public PortletWindow getCurrentPortletWindow(PortletRequest request) throws ModelException {
        return PortletModelFactory.getPortletWindow(PortletUtils.getInternalRequest(request).getPortletWindow());
    }

    /**
     * Same as the standard overload, but unwraps the request with the legacy PortletUtils.
     */
    public PortletWindow getCurrentPortletWindow(org.apache.jetspeed.portlet.PortletRequest request) throws ModelException {
        return PortletModelFactory.getPortletWindow(com.ibm.wps.pe.pc.legacy.core.PortletUtils.getInternalRequest(request)
                .getPortletWindow());
    }


    /**
     * The request and response are not read; the model depends only on the user returned by
     * getCurrentUser.
     */
    public PortletModel getPortletModel(org.apache.jetspeed.portlet.PortletRequest request, PortletResponse response)
            throws ModelException {
        User currentUser = getCurrentUser();
        return getPortletModel(currentUser);
    }

    /**
     * The page, request and response are not read; the result is the current user's model.
     */
    public PortletModel getPortletModel(ContentPage page, ServletRequest request, ServletResponse response)
            throws ModelException {
        User currentUser = getCurrentUser();
        return getPortletModel(currentUser);

    }

    /**
     * Asks the Puma profile for the current user and may return null, which the model methods turn
     * into a null object ID; a PumaException becomes NlsLocalizedDataException and a failed JNDI
     * lookup becomes NlsDataException.
     */
    private User getCurrentUser() throws ModelException {

        // The level check is done once so entry and exit tracing cost nothing when that level is
        // off.
        boolean tracing = LOGGER.isLogging(112);
        if (tracing) {
            LOGGER.entry(112, "getCurrentUser");
        }

        User user = null;

        try {
            user = getPumaHome().getProfile().getCurrentUser();
        } catch (PumaException pum) {
            throw new NlsLocalizedDataException(pum, new Object[] {}, pum);
        } catch (NamingException e) {
            throw new NlsDataException(GeneralMessages.EXCEPTION_0, e);
        }

        if (tracing) {
            LOGGER.exit(112, "getCurrentUser", user);
        }

        return user;
    }

    /**
     * Same user-only lookup as the legacy and servlet overloads; request and response are ignored.
     */
    public PortletModel getPortletModel(PortletRequest request, javax.portlet.PortletResponse response) throws ModelException {
        User currentUser = getCurrentUser();
        return getPortletModel(currentUser);
    }

    public PortletModel getPortletModel(ContentPage page, PortletRequest request, javax.portlet.PortletResponse response)
            throws ModelException {
        // The page is dropped and the call goes to the overload without a page.
        return getPortletModel(request, response);
    }

    public PortletModel getPortletModel(com.ibm.portal.puma.User user) throws ModelException {
        // A null user gives PortletModelFactory a null object ID rather than throwing; this
        // overload takes the puma User type.
        return PortletModelFactory.getPortletModel(user == null ? null : user.getObjectID());
    }

    public PortletModel getPortletModel(User user) throws ModelException {
        // Same as the puma overload for the um User type; a null user gives a null object ID.
        return PortletModelFactory.getPortletModel(user == null ? null : user.getObjectID());
    }

    /**
     * With a null request no content model is built and null is passed on; otherwise both
     * arguments are cast to their HTTP types, so a plain ServletRequest fails and is wrapped by
     * the catch below.
     */
    public AdminPortletModel getAdminPortletModel(ServletRequest request, ServletResponse response) throws ModelException {
        try {
            ContentModel contentModel = null;
            if (request != null) {
                // obtain contentModel object from ModelUtil
                ModelUtil modUtil = ModelUtil.from((HttpServletRequest) request, (HttpServletResponse) response);
                // retrieve the current User
                User user = getCurrentUser();
                // determine whether the contentModel access should be live or isolated
                if (user == null) {
                    // No user gives live access; any user gives isolated access.
                    modUtil.setIsolationMode(IsolationMode.LIVE);
                } else {
                    modUtil.setIsolationMode(IsolationMode.ISOLATED);
                }
                // obtain the contentModel from the modelUtil
                contentModel = modUtil.getContentModel();
            }
            // getCurrentUser runs a second time here, so with a non-null request the user is
            // fetched twice; with a null request this is the only lookup.
            return getAdminPortletModel(getCurrentUser(), contentModel);
        } catch (Exception e) {
            // Every failure, including the ModelException types thrown by getCurrentUser, comes
            // out as this one NlsModelException with the cause attached.
            throw new NlsModelException(PortletContainerMessages.PORTLET_MODEL_PROVIDER_EXCEPTION_0, null, e);
        }
    }

    /**
     * Legacy overload of the same flow; a null response is passed to ModelUtil.from as null
     * instead of being unwrapped.
     */
    public AdminPortletModel getAdminPortletModel(org.apache.jetspeed.portlet.PortletRequest request, PortletResponse response)throws ModelException {
        try {
            ContentModel contentModel = null;
            if (request != null) {
                // obtain contentModel object from ModelUtil
                ModelUtil modUtil = ModelUtil.from(
                            com.ibm.wps.pe.pc.legacy.core.PortletUtils.getInternalRequest(request).getHttpServletRequest(), 
                                    response != null ? com.ibm.wps.pe.pc.legacy.core.PortletUtils.getInternalResponse(response).getHttpServletResponse() : null);
    
                // retrieve the current User
                User user = getCurrentUser();
    
                // determine whether the contentModel access should be live or isolated
                if (user == null) {
                    // Same rule as the servlet overload: no user gives live, any user gives
                    // isolated.
                    modUtil.setIsolationMode(IsolationMode.LIVE);
                } else {
                    modUtil.setIsolationMode(IsolationMode.ISOLATED);
                }
    
                // obtain the contentModel from the modelUtil
                contentModel = modUtil.getContentModel();
            }
            // The user is fetched again, as in the servlet overload, before delegating to the
            // Identifiable overload.
            return getAdminPortletModel(getCurrentUser(), contentModel);
        } catch (Exception e) {
            // Any exception is wrapped in the same NlsModelException as the other admin overloads.
            throw new NlsModelException(PortletContainerMessages.PORTLET_MODEL_PROVIDER_EXCEPTION_0, null, e);
        }
    }

    /**
     * Standard portlet overload of the same flow; unlike the legacy overload, the response goes to
     * getInternalResponse without a null check.
     */
    public AdminPortletModel getAdminPortletModel(PortletRequest request, javax.portlet.PortletResponse response) throws ModelException {
        try {
            ContentModel contentModel = null;
            if (request != null) {
                // obtain contentModel object from ModelUtil
                ModelUtil modUtil = ModelUtil.from(PortletUtils.getInternalRequest(request).getHttpServletRequest(), PortletUtils
                            .getInternalResponse(response).getHttpServletResponse());
    
                // retrieve the current User
                User user = getCurrentUser();
    
                // determine whether the contentModel access should be live or isolated
                if (user == null) {
                    // A null user gives live access and any user gives isolated access.
                    modUtil.setIsolationMode(IsolationMode.LIVE);
                } else {
                    modUtil.setIsolationMode(IsolationMode.ISOLATED);
                }
    
                // obtain the contentModel from the modelUtil
                contentModel = modUtil.getContentModel();
            }
            // The user is looked up a second time, as in the other request overloads.
            return getAdminPortletModel(getCurrentUser(), contentModel);
        } catch (Exception e) {
            // Any exception is wrapped in the shared NlsModelException.
            throw new NlsModelException(PortletContainerMessages.PORTLET_MODEL_PROVIDER_EXCEPTION_0, null, e);
        }
    }

    public AdminPortletModel getAdminPortletModel(com.ibm.portal.puma.User user) throws ModelException {
        // No content model is supplied, so the factory receives null; a null user gives a null
        // object ID.
        return PortletModelFactory.getAdminPortletModel(user == null ? null : user.getObjectID(), null);
    }

    public AdminPortletModel getAdminPortletModel(User user) throws ModelException {
        // Same as the puma overload: null content model, and a null user gives a null ID.
        return PortletModelFactory.getAdminPortletModel(user == null ? null : user.getObjectID(), null);
    }

    /**
     * INSTANCE is created when the class loads; the service homes are static, so any other
     * instance shares the same caches.
     */
    public static PortletModelProviderImpl getInstance() {
        return INSTANCE;
    }

    /**
     * Preferences are ignored; the service homes are looked up lazily instead.
     */
    public void init(Preferences prefs) throws PortletServiceUnavailableException {
    }

    /**
     * The request-based admin overloads delegate here with the current user and the content model
     * they built, or null.
     */
    public AdminPortletModel getAdminPortletModel(Identifiable user, ContentModel<ContentNode> contentModel) throws ModelException {
        return PortletModelFactory.getAdminPortletModel(user == null ? null : user.getObjectID(), contentModel);

    }

    public PortletPool getPortletPool(PortletRequest request, javax.portlet.PortletResponse response) throws ModelException {
       com.ibm.portal.puma.User user = null;
       InternalPortletModel model = (InternalPortletModel) getPortletModel(user);

       // The request and response play no part; every pool from this method sits on the model for
       // a null user.
       return new PortletPoolImpl(PoolDependencies.SINGLETON, model);
    }

    public PortletPool getPortletPool(ServletRequest request, ServletResponse response) throws ModelException {

       com.ibm.portal.puma.User user = null;
       // Same null-user model as the portlet overload, so servlet callers get an equivalent pool.
       InternalPortletModel model = (InternalPortletModel) getPortletModel(user);

       // Built with the shared dependencies object; request and response are not read.
       return new PortletPoolImpl(PoolDependencies.SINGLETON, model);
    }

    /**
     * Holds no state; each getter asks its global service again on every call.
     */
    private static class PoolDependencies implements PortletPoolImpl.Dependencies {
        /**
         * One instance is shared by both getPortletPool methods because the class holds no state.
         */
        public static final PortletPoolImpl.Dependencies SINGLETON = new PoolDependencies();

        public Identification getIdentification() {
            // Returns whatever IdentificationMgr currently provides; nothing is kept here.
            return IdentificationMgr.getIdentification();
        }

        public PortletInstanceHome getPortletInstanceHome() {
            // Fetches the home from ResourceHomeFactory and casts it; the cast relies on the
            // factory returning a PortletInstanceHome for that class key.
            return (PortletInstanceHome) ResourceHomeFactory.getResourceHome(PortletInstanceHome.class);
        }

        public CacheFactory getCacheFactory() {
            // Returns the cache factory from CacheManager on each call.
            return CacheManager.getCacheFactory();
        }
    }


}
