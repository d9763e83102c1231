/*
 * Serves portal models from one shared provider object by two routes. Methods that take a request
 * get a ModelUtil for that request, switch it to LIVE isolation and ask it for the model. Methods
 * without a request ask the runtime model factory directly for a LIVE list model with an empty
 * model context. They then return the raw model if it already implements the public list
 * interface, or else a wrapper built by RuntimeModelWrapperFactory. Factory failures become
 * NlsModelException with message LOGEXCP_0. The factory is looked up on first use and cached in an
 * instance field of the shared object.
 */
package com.ibm.wps.model.provider;

import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Client;
import com.ibm.portal.admin.ClientList;
import com.ibm.portal.admin.LanguageList;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.admin.MarkupList;
import com.ibm.portal.admin.Skin;
import com.ibm.portal.admin.SkinList;
import com.ibm.portal.admin.Theme;
import com.ibm.portal.admin.ThemeList;
import com.ibm.portal.admin.VirtualPortal;
import com.ibm.portal.admin.VirtualPortalList;
import com.ibm.portal.admin.runtime.RuntimeClientList;
import com.ibm.portal.admin.runtime.RuntimeLanguageList;
import com.ibm.portal.admin.runtime.RuntimeMarkupList;
import com.ibm.portal.admin.runtime.RuntimeSkinList;
import com.ibm.portal.admin.runtime.RuntimeThemeList;
import com.ibm.portal.admin.runtime.RuntimeVirtualPortalList;
import com.ibm.portal.content.ContentMetaDataModel;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.model.ClientListProvider;
import com.ibm.portal.model.ContentMetaDataModelProvider;
import com.ibm.portal.model.ContentModelProvider;
import com.ibm.portal.model.LanguageListProvider;
import com.ibm.portal.model.MarkupListProvider;
import com.ibm.portal.model.NavigationModelProvider;
import com.ibm.portal.model.NavigationSelectionModelProvider;
import com.ibm.portal.model.SkinListProvider;
import com.ibm.portal.model.ThemeListProvider;
import com.ibm.portal.model.VirtualPortalListProvider;
import com.ibm.portal.model.derivation.DerivationModel;
import com.ibm.portal.model.derivation.DerivationModelProvider;
import com.ibm.portal.model.derivation.DerivationModelType;
import com.ibm.portal.model.derivation.DerivationNode;
import com.ibm.portal.model.derivation.runtime.RuntimeDerivationModel;
import com.ibm.portal.navigation.NavigationModel;
import com.ibm.portal.navigation.NavigationSelectionModel;
import com.ibm.portal.runtime.RuntimeListModel;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.model.exceptions.NlsModelException;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.model.factory.ModelContext;
import com.ibm.wps.model.factory.ModelFactoryException;
import com.ibm.wps.model.factory.ModelType;
import com.ibm.wps.model.factory.RuntimeModelFactory;
import com.ibm.wps.model.factory.RuntimeModelWrapperFactory;
import com.ibm.wps.model.impl.ModelContextImpl;
import com.ibm.wps.model.impl.RuntimeContextImpl;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.modelfactory.ModelFactoryService;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>
 * This class implements a set of model provider interfaces for the portal model
 * layer.
 * </p>
 */
public class StandardModelProviderImpl implements ContentModelProvider,
		LanguageListProvider, MarkupListProvider, NavigationModelProvider,
		NavigationSelectionModelProvider, SkinListProvider,
		ThemeListProvider, ContentMetaDataModelProvider,
		VirtualPortalListProvider, ClientListProvider, DerivationModelProvider {

	/** Copyright */
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Created eagerly when the class loads, always as the base class, so getInstance never returns
	 * a subclass even though the constructor is protected.
	 */
	private static final StandardModelProviderImpl INSTANCE = new StandardModelProviderImpl();

	/**
	 * Returns the same object on every call; its only mutable state is the cached model factory.
	 */
	public static StandardModelProviderImpl getInstance() {
		return INSTANCE;
	}

	/**
	 * <p>
	 * Protected Constructor MUST create this instance via the getInstance
	 * command.
	 * </p>
	 */
	protected StandardModelProviderImpl() {
		// prevent direct instantiation
	}

	/**
	 * @see com.ibm.portal.model.ContentModelProvider#getContentModel(javax.servlet.ServletRequest,
	 *      javax.servlet.ServletResponse)
	 */
	public ContentModel getContentModel(final ServletRequest request,
			final ServletResponse response) throws ModelException {

		// Goes through the two-argument getModelUtil, so a non-HTTP request or response, including
		// a null response, makes this throw a ModelException instead of returning a model.
		final ModelUtil modelUtil = getModelUtil(request, response);
		return modelUtil.getContentModel();
	}

	/**
	 * @see com.ibm.portal.model.LanguageListProvider#getLanguageList(javax.servlet.ServletRequest)
	 */
	public LanguageList getLanguageList(final ServletRequest request)
			throws ModelException {

		// The one-argument getModelUtil has no HTTP check, so any ServletRequest is accepted here;
		// the util is still switched to LIVE isolation before the list is read.
		final ModelUtil modelUtil = getModelUtil(request);
		return modelUtil.getLanguageList();
	}

	/**
	 * @see com.ibm.portal.model.MarkupListProvider#getMarkupList(javax.servlet.ServletRequest)
	 */
	public MarkupList getMarkupList(final ServletRequest request)
			throws ModelException {

		final ModelUtil modelUtil = getModelUtil(request);
		return modelUtil.getMarkupList();
	}

	/**
	 * @see com.ibm.portal.model.NavigationModelProvider#getNavigationModel(javax.servlet.ServletRequest,
	 *      javax.servlet.ServletResponse)
	 */
	public NavigationModel getNavigationModel(final ServletRequest request,
			final ServletResponse response) throws ModelException {

		// Same route as getContentModel: HTTP request and response are required and the util is
		// set to LIVE first.
		final ModelUtil modelUtil = getModelUtil(request, response);
		return modelUtil.getNavigationModel();
	}

	/**
	 * @see com.ibm.portal.model.NavigationSelectionModelProvider#getNavigationSelectionModel(javax.servlet.ServletRequest,
	 *      javax.servlet.ServletResponse)
	 */
	public NavigationSelectionModel getNavigationSelectionModel(
			final ServletRequest request, final ServletResponse response)
			throws ModelException {

		final ModelUtil modelUtil = getModelUtil(request, response);
		return modelUtil.getNavigationSelectionModel();
	}

	/**
	 * @see com.ibm.portal.model.SkinListProvider#getSkinList(javax.servlet.ServletRequest)
	 */
	public SkinList getSkinList(final ServletRequest request)
			throws ModelException {

		final ModelUtil modelUtil = getModelUtil(request);
		return modelUtil.getSkinList();
	}

    /* (non-Javadoc)
     * @see com.ibm.portal.model.SkinListProvider#getSkinList()
     */
    public <T extends Object & Skin> SkinList<T> getSkinList() throws ModelException {

        // Request-free variant: no ModelUtil is involved, and the model comes straight from the
        // runtime factory.
        try {
            final RuntimeModelFactory rmf = getModelFactory();

            // Asks for the skin list in LIVE isolation with the empty model context; the cast to
            // RuntimeSkinList assumes the factory returns that type for ModelType.SKIN.
            final RuntimeSkinList rawModel = (RuntimeSkinList) rmf.getRuntimeListModel(
                    ModelType.SKIN, IsolationMode.LIVE, ModelContextImpl.EMPTY,
                    null);

            // When the factory's object already implements the public SkinList interface, it is
            // returned as is and no wrapper is built.
            if (rawModel instanceof com.ibm.portal.admin.SkinList) {
                return (com.ibm.portal.admin.SkinList)rawModel;
            }
            
            // Otherwise the wrapper factory adapts the runtime list; the runtime context gets null
            // request and response because this variant has neither.
            return (com.ibm.portal.admin.SkinList<T>) RuntimeModelWrapperFactory.getInstance().getListModel(
                    new RuntimeContextImpl(null, null), rawModel);

        } catch (final ModelFactoryException e) {
            // Converts the factory's checked exception so callers only have to handle
            // ModelException, keeping the cause attached.
            throw new NlsModelException(ModelMessages.LOGEXCP_0, e);
        }
    }
    
	/**
	 * @see com.ibm.portal.model.ThemeListProvider#getThemeList()
	 */
	public <T extends Object & Theme> ThemeList<T> getThemeList() throws ModelException {

		try {
			final RuntimeModelFactory rmf = getModelFactory();

			// Same pattern as getSkinList, with ModelType.THEME: LIVE mode, empty context, raw
			// return if it is already a ThemeList, wrapper otherwise.
			final RuntimeThemeList rawModel = (RuntimeThemeList) rmf.getRuntimeListModel(
					ModelType.THEME, IsolationMode.LIVE, ModelContextImpl.EMPTY,
					null);

			if (rawModel instanceof com.ibm.portal.admin.ThemeList) {
				return (com.ibm.portal.admin.ThemeList)rawModel;
			}
			
			return (com.ibm.portal.admin.ThemeList<T>) RuntimeModelWrapperFactory.getInstance().getListModel(
					new RuntimeContextImpl(null, null), rawModel);

		} catch (final ModelFactoryException e) {
			throw new NlsModelException(ModelMessages.LOGEXCP_0, e);
		}
	}

	/**
	 * @see com.ibm.portal.model.ThemeListProvider#getThemeList(javax.servlet.ServletRequest)
	 */
	public ThemeList getThemeList(final ServletRequest request)
			throws ModelException {

		// Request-based theme list; unlike the request-free variant above it reads through the
		// per-request ModelUtil.
		final ModelUtil modelUtil = getModelUtil(request);
		return modelUtil.getThemeList();
	}

	/**
	 * @see com.ibm.portal.model.LanguageListProvider#getLanguageList()
	 */
	public LanguageList getLanguageList() throws ModelException {

		try {
			final RuntimeModelFactory rmf = getModelFactory();

			// Language list from the factory in LIVE mode with the empty context, handled like the
			// skin and theme lists.
			final RuntimeLanguageList rawModel = (RuntimeLanguageList) rmf.getRuntimeListModel(
					ModelType.LANGUAGE, IsolationMode.LIVE,
					ModelContextImpl.EMPTY, null);
			
			if (rawModel instanceof LanguageList) {
				return (LanguageList)rawModel;				
			}
			
			// Before wrapping, the raw model is also cast to RuntimeListModel so it fits the
			// wrapper factory's list method.
			return (LanguageList) RuntimeModelWrapperFactory.getInstance().getListModel(
					new RuntimeContextImpl(null, null), (RuntimeListModel) rawModel);

		} catch (final ModelFactoryException e) {
			throw new NlsModelException(ModelMessages.LOGEXCP_0, e);
		}
	}

	/**
	 * @see com.ibm.portal.model.MarkupListProvider#getMarkupList()
	 */
	public MarkupList<Markup> getMarkupList() throws ModelException {

		try {
			final RuntimeModelFactory rmf = getModelFactory();

			// Markup list from the factory in LIVE mode with the empty context; the result is
			// typed as MarkupList of Markup rather than a caller-chosen type.
			final RuntimeMarkupList rawModel = (RuntimeMarkupList) rmf.getRuntimeListModel(
					ModelType.MARKUP, IsolationMode.LIVE,
					ModelContextImpl.EMPTY, null);

			if (rawModel instanceof com.ibm.portal.admin.MarkupList) {
				return (com.ibm.portal.admin.MarkupList)rawModel;
			}
			
			return (com.ibm.portal.admin.MarkupList<Markup>) RuntimeModelWrapperFactory.getInstance().getListModel(
					new RuntimeContextImpl(null, null), rawModel);

		} catch (final ModelFactoryException e) {
			throw new NlsModelException(ModelMessages.LOGEXCP_0, e);
		}
	}

	/**
	 * @see com.ibm.portal.model.ContentMetaDataModelProvider#getContentMetaDataModel(javax.servlet.ServletRequest,javax.servlet.ServletResponse)
	 */
	public ContentMetaDataModel getContentMetaDataModel(final ServletRequest request,
			final ServletResponse response) throws ModelException {

		// Requires HTTP request and response through getModelUtil, like the other two-argument
		// providers.
		final ModelUtil modelUtil = getModelUtil(request, response);
		return modelUtil.getContentMetaDataModel();
	}

	/**
	 * @see com.ibm.portal.model.derivation.DerivationModelProvider#getDerivationModel(
	 * javax.servlet.ServletRequest, javax.servlet.ServletResponse, 
	 * com.ibm.portal.model.derivation.DerivationModelType)
	 */
	public DerivationModel<DerivationNode> getDerivationModel(final ServletRequest request, 
			final ServletResponse response, final DerivationModelType type) throws ModelException {
		try {
            // The request and response must be HTTP ones, since they are cast directly here
            // without the instanceof check that getModelUtil performs.
            final ModelUtil modelUtil = ModelUtil.from(
                    (HttpServletRequest) request, (HttpServletResponse) response); 
            // Unlike the list methods, the derivation model is built for the request's own model
            // context rather than ModelContextImpl.EMPTY.
            final ModelContext modelContext = modelUtil.getModelContext();
			final RuntimeModelFactory rmf = getModelFactory();
			
			// Derivation data is fetched as a tree model, not a list model; LIVE isolation is
			// passed to the factory directly instead of being set on the util.
			final RuntimeDerivationModel rawModel = (RuntimeDerivationModel) rmf.getRuntimeTreeModel(
					ModelType.DERIVATION, IsolationMode.LIVE, modelContext, null);

			// A raw model that already implements DerivationModel is returned without wrapping.
			if (rawModel instanceof DerivationModel<?>) {
				return (DerivationModel<DerivationNode>) rawModel; 
			}
			
			// The wrapper gets a runtime context holding the real request and response, in
			// contrast to the null context used for the request-free lists.
			return (DerivationModel<DerivationNode>) RuntimeModelWrapperFactory.getInstance().getTreeModel(
					new RuntimeContextImpl((HttpServletRequest)request, (HttpServletResponse) response), 
					rawModel);

		} catch (final ModelFactoryException e) {
			// Factory failures are reported with the same LOGEXCP_0 message as the list methods.
			throw new NlsModelException(ModelMessages.LOGEXCP_0, e);
		}
	}

    /* (non-Javadoc)
     * @see com.ibm.portal.model.VirtualPortalListProvider#getVirtualPortalList()
     */
    public <T extends Object & VirtualPortal> VirtualPortalList<T> getVirtualPortalList()
            throws ModelException {
        
        try {
            final RuntimeModelFactory rmf = getModelFactory();

            // Virtual portal list from the factory in LIVE mode with the empty context, following
            // the same raw-or-wrapped rule.
            final RuntimeVirtualPortalList rawModel = (RuntimeVirtualPortalList) rmf.getRuntimeListModel(
                    ModelType.VIRTUAL_PORTAL, IsolationMode.LIVE,
                    ModelContextImpl.EMPTY, null);

            // The wildcard type check accepts any VirtualPortalList; the element type T is only
            // asserted by the unchecked cast.
            if (rawModel instanceof com.ibm.portal.admin.VirtualPortalList<?>) {
                return (com.ibm.portal.admin.VirtualPortalList<T>)rawModel;
            }
            
            return (com.ibm.portal.admin.VirtualPortalList<T>) RuntimeModelWrapperFactory.getInstance().getListModel(
                    new RuntimeContextImpl(null, null), (RuntimeListModel) rawModel);

        } catch (final ModelFactoryException e) {
            throw new NlsModelException(ModelMessages.LOGEXCP_0, e);
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.model.VirtualPortalListProvider#getVirtualPortalList(javax.servlet.ServletRequest, javax.servlet.ServletResponse)
     */
    public <T extends Object & VirtualPortal> VirtualPortalList<T> getVirtualPortalList(
                    final ServletRequest request, 
                    final ServletResponse response) 
                    throws ModelException {

        // Request-based variant: HTTP request and response required, and the list is read through
        // the LIVE util.
        final ModelUtil modelUtil = getModelUtil(request, response);
        return modelUtil.getVirtualPortalList();
    }

    /* (non-Javadoc)
     * @see com.ibm.portal.model.ClientListProvider#getClientList()
     */
    public <T extends Object & Client> ClientList<T> getClientList() throws ModelException {

        try {
            final RuntimeModelFactory rmf = getModelFactory();

            // Client list from the factory in LIVE mode with the empty context, handled like the
            // other request-free lists.
            final RuntimeClientList rawModel = (RuntimeClientList) rmf.getRuntimeListModel(
                    ModelType.CLIENT, IsolationMode.LIVE, 
                    ModelContextImpl.EMPTY, null);

            if (rawModel instanceof com.ibm.portal.admin.ClientList<?>) {
                return (com.ibm.portal.admin.ClientList<T>)rawModel;
            }
            
            return (com.ibm.portal.admin.ClientList<T>) RuntimeModelWrapperFactory.getInstance().getListModel(
                new RuntimeContextImpl(null, null), rawModel);

        } catch (final ModelFactoryException e) {
            throw new NlsModelException(ModelMessages.LOGEXCP_0, e);
        }
    }
    
	/**
	 * @see com.ibm.portal.model.ClientListProvider#getClientList(javax.servlet.ServletRequest, javax.servlet.ServletResponse)
	 */
	public <T extends Object & Client> ClientList<T> getClientList(final ServletRequest request, 
			final ServletResponse response) 
	        throws ModelException {

		// Requires HTTP request and response; a plain ServletRequest or a null response ends in a
		// ModelException.
		final ModelUtil modelUtil = getModelUtil(request, response);
		return modelUtil.getClientList();
	}

	/**
	 * <p>
	 * Gets a model util to return the provider models for the request.
	 * Subclasses may override this method to return a derived model util.
	 * </p>
	 * @return the model util to be used to return the model
	 * @exception com.ibm.portal.ModelException if the request and response
	 * are not HTTP servlet request and response
	 */
	protected ModelUtil getModelUtil(final ServletRequest request,
			final ServletResponse response) throws ModelException {
		
		// Both checks must pass: with an HttpServletRequest and a null response the second
		// instanceof is false, so control falls through to the exception.
		if ((request instanceof HttpServletRequest)
				&& (response instanceof HttpServletResponse)) {
			final ModelUtil modelUtil = ModelUtil.from(
					(HttpServletRequest) request,
					(HttpServletResponse) response);
			// Forces LIVE isolation on the returned util, so every model read through it by the
			// caller comes from the live data.
			modelUtil.setIsolationMode(IsolationMode.LIVE);
			return modelUtil;
		}
		// Signals that no model can be returned for non-HTTP input; no message arguments are
		// passed.
		throw new NlsModelException(
				ModelMessages.PROVIDER_CANNOT_RETURN_MODEL_0,
				(Object[]) null);
	}

	/**
	 * <p>
	 * This method is used to get a model util for a request without a response.
	 * </p> 
	 * @param request
	 */
	protected ModelUtil getModelUtil(final ServletRequest request)
			throws ModelException {
		// No response is available here, so the util is obtained from the request alone and no
		// type check is done.
		final ModelUtil modelUtil = ModelUtil.from(request);
		modelUtil.setIsolationMode(IsolationMode.LIVE);
		return modelUtil;
	}

	/**
	 * Holds the runtime model factory; null until the first getModelFactory call, then reused by
	 * every request-free method and by getDerivationModel.
	 */
	private RuntimeModelFactory modelFactory = null;

	protected RuntimeModelFactory getModelFactory() {
		// Only the first call, or any call while the field is still null, does the service lookup;
		// later calls return the cached factory.
		if (modelFactory == null) {
			// Looks up the model factory service through ServiceManager and keeps only its runtime
			// model factory, not the service itself.
			modelFactory = ((ModelFactoryService) ServiceManager.getService(
					ModelFactoryService.class, true)).getRuntimeModelFactory();
		}
		return modelFactory;
	}
}
