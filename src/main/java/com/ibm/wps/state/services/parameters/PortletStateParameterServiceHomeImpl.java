package com.ibm.wps.state.services.parameters;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.portlet.service.PortletServiceHome;
import com.ibm.portal.portlet.service.PortletServiceUnavailableException;
import com.ibm.portal.portlet.service.model.ContentMetaDataModelProvider;
import com.ibm.portal.portlet.service.model.ContentModelProvider;
import com.ibm.portal.portlet.service.spi.PortletServiceProvider;
import com.ibm.portal.portletmodel.PortletWindow;
import com.ibm.portal.state.PortletStateManager;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.accessors.StateAccessor;
import com.ibm.portal.state.accessors.StateAccessorFactory;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;
import com.ibm.portal.state.accessors.selection.SelectionAccessor;
import com.ibm.portal.state.accessors.selection.SelectionAccessorFactory;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.portal.state.exceptions.StateParameterException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.portal.state.service.PortletStateManagerService;
import com.ibm.portal.state.service.StateManagerService;
import com.ibm.portal.state.service.parameters.PortletStateParameterServiceHome;
import com.ibm.portal.state.service.parameters.PortletWindowStateParameterService;
import com.ibm.portal.state.service.parameters.StateParameterService;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.std.core.PortletUtils;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.accessors.utils.ObjectIDMapperOnIdentification;
import com.ibm.wps.state.services.exceptions.NlsStateParameterException;

import java.util.prefs.Preferences;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.portlet.PortletRequest;
import javax.portlet.PortletResponse;
import javax.servlet.http.HttpServletRequest;

/**
 * Portlet service home that builds a new StateParameterService for each call, bound to that
 * request's state holder, content model and shared state mapper. Nothing request-specific is kept
 * between calls.
 */
public class PortletStateParameterServiceHomeImpl
	implements PortletStateParameterServiceHome, PortletServiceProvider, Constants
{

	/** Logger */
	private static final Logger cLogger =
		LogManager.getLogManager().getLogger(PortletStateParameterServiceHomeImpl.class);

	/* ---- variables initialized by constructor ---------------------------- */

	/** implementation of {@link ContentModelProvider} service. */
	protected final ContentModelProvider iContentModelProvider;
	
	/** implementation of {@link ContentMetaDataModelProvider} service. */
	protected final ContentMetaDataModelProvider iContentMetaDataModelProvider;	

	/** implementation of {@link PortletStateManagerService} service. */
	protected final PortletStateManagerService iStateMgrSvc;

	/** Maps object IDs. */
	protected final ObjectIDMapper iOidMapper;

	/** Controller used for parameter management. */
	protected final BaseParameterController iParamCtrl = BaseParameterController.INSTANCE;
	
	/** implementation of the provider for {@link SharedStateMapper} */
	protected final PortletSharedStateMapperProvider sharedStateMapperProvider;

	/* -------------------------------------------------------------------- */

	
	/**   
	 * Default constructor. Gets the needed services
	 * @throws NamingException
	 * @throws PortletServiceUnavailableException 
	 */
	public PortletStateParameterServiceHomeImpl()
		throws NamingException, PortletServiceUnavailableException
	{
		// Any JNDI failure here propagates as NamingException, so the service cannot be created
		// without both service homes being bound.
		final Context ctx = new InitialContext();
		
		// Both the content model provider and the meta data provider come from the home bound
		// under the ContentModelProvider name.
		final PortletServiceHome contentModelProviderServiceHome = (PortletServiceHome) ctx.lookup("portletservice/com.ibm.portal.portlet.service.model.ContentModelProvider");
		iContentModelProvider = (ContentModelProvider) contentModelProviderServiceHome.getPortletService(ContentModelProvider.class);
		iContentMetaDataModelProvider = (ContentMetaDataModelProvider) contentModelProviderServiceHome.getPortletService(ContentMetaDataModelProvider.class);

		final PortletServiceHome stateMgrServiceHome = (PortletServiceHome) ctx.lookup("portletservice/com.ibm.portal.state.service.PortletStateManagerService");
		iStateMgrSvc = (PortletStateManagerService) stateMgrServiceHome.getPortletService(PortletStateManagerService.class);
		iOidMapper =
			new ObjectIDMapperOnIdentification(IdentificationMgr.getIdentification());
		// This must run after both providers are assigned, because the mapper provider is built
		// from them.
		this.sharedStateMapperProvider = new PortletSharedStateMapperProviderImpl(iContentModelProvider, iContentMetaDataModelProvider);
	}


	/**
	 * Constructor allows to specify the needed services.
	 * @param contentModelProvider An implementation of IContentModelProvider.
	 * @param contentMetaDataModel An implementation of IContentMetaDataProvider.
	 * @param stateMgrSvc An implementation of IStateMgrSvc.
	 * @param oidMapper An implementation of ObjectIDMapper.
	 */
	public PortletStateParameterServiceHomeImpl(ContentModelProvider contentModelProvider, 
			ContentMetaDataModelProvider contentMetaDataModel,
			PortletStateManagerService stateMgrSvc, ObjectIDMapper oidMapper)
	{
		// No null checks here. The shared state mapper provider is derived from the two model
		// providers passed in, so both need to be usable.
		iContentModelProvider = contentModelProvider;
		iContentMetaDataModelProvider = contentMetaDataModel;
		iStateMgrSvc = stateMgrSvc;
		iOidMapper = oidMapper;
		this.sharedStateMapperProvider = new PortletSharedStateMapperProviderImpl(iContentModelProvider, iContentMetaDataModelProvider);
	}


	/* (non-Javadoc)
	 * @see com.ibm.portal.portlet.service.spi.PortletServiceProvider#init(java.util.prefs.Preferences)
	 */
	public void init(Preferences preferences) throws PortletServiceUnavailableException
	{
		// Preferences are not read. init only traces entry and exit when level 112 is on.
		if (cLogger.isLogging(112))
		{
			cLogger.entry(112, "init", preferences);
			cLogger.exit(112, "init");
		}
	}


	/* (non-Javadoc)
	 * @see com.ibm.portal.state.service.parameters.PortletStateParameterServiceHome#getCurrentPortletWindowStateParameterService(javax.portlet.PortletRequest, javax.portlet.PortletResponse)
	 */
	public PortletWindowStateParameterService getCurrentPortletWindowStateParameterService(PortletRequest request, PortletResponse response) throws StateParameterException
	{
		boolean isTracing = cLogger.isLogging(112);
		
		if (isTracing) 
		{
			cLogger.entry(112, "getCurrentPortletWindowStateParameterService", request, response );
		}
		
 		try
		{
 			// Each of the three checked exceptions below is wrapped in the same NLS exception with
 			// the original kept as cause.
 			final ContentModel contentModel = getContentModel(request, response);
			final PortletStateManager stateManagerService = iStateMgrSvc.getPortletStateManager(request, response);
			final StateHolder state = stateManagerService.getStateHolder();
			final SharedStateMapper sharedStateMapper = getSharedStateMapper(request, response);

			final StateParameterService stateParameterService = createStateParameterService(stateManagerService, state, iParamCtrl, contentModel, sharedStateMapper);
			// The window comes from the internal request behind the portlet request. The null page
			// is cast only to select the ContentPage overload.
			final PortletWindow currentWindow = (PortletWindow) PortletUtils.getInternalRequest(request).getPortletWindow();
			final PortletWindowStateParameterService portletWindowStateParameterService = 
				stateParameterService.getPortletWindowStateParameterService(currentWindow, (ContentPage) null);

			if (isTracing)
			{
				cLogger.exit(112, "getCurrentPortletWindowStateParameterService", portletWindowStateParameterService );
			}
				
			return portletWindowStateParameterService;
	
		} catch (StateManagerException e) {
			// All failures surface as StateParameterException with ERROR_UNEXPECTED_EXCEPTION_0,
			// so callers cannot tell state failures from model failures without the cause.
			throw  new NlsStateParameterException(EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);
		} catch (StateException e) {
			throw  new NlsStateParameterException(EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);
		} catch (ModelException e) {
			throw  new NlsStateParameterException(EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);
		}
	}


	/* (non-Javadoc)
	 * @see com.ibm.portal.state.service.parameters.PortletStateParameterServiceHome#getStateParameterService(javax.portlet.PortletRequest, javax.portlet.PortletResponse)
	 */
	@Override
	public StateParameterService getStateParameterService(PortletRequest request, PortletResponse response) throws StateParameterException
	{
		boolean isTracing = cLogger.isLogging(112);
		
		if (isTracing) 
		{
			cLogger.entry(112, "getStateParameterService", request, response );
		}

		try 
		{
			// This is the same wiring as for the current window service, but it returns the
			// request-wide service instead of narrowing it to one window.
			final PortletStateManager stateManagerService = iStateMgrSvc.getPortletStateManager(request, response);
			final StateHolder state = stateManagerService.getStateHolder();
			final ContentModel contentModel = getContentModel(request, response);
			final SharedStateMapper sharedStateMapper = getSharedStateMapper(request, response);
			
			final StateParameterService stateParameterService = createStateParameterService(stateManagerService, state, iParamCtrl, contentModel, sharedStateMapper);

			if (isTracing)
			{
				cLogger.exit(112, "getStateParameterService", stateParameterService );
			}

			return stateParameterService;

		} catch (StateManagerException e) {
			throw  new NlsStateParameterException(EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);
		} catch (StateException e) {
			throw  new NlsStateParameterException(EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);
		} catch (ModelException e) {
			throw  new NlsStateParameterException(EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);
		}
	}
	
	/**
	 * The request's services over the given state.
	 */
	@Override
	public StateParameterService getStateParameterService(StateHolder state, PortletRequest request, PortletResponse response) throws StateParameterException
	{
		try
		{
			return createStateParameterService(iStateMgrSvc.getPortletStateManager(request, response), state, iParamCtrl,
					getContentModel(request, response), getSharedStateMapper(request, response));
		} catch (StateException e) {
			throw  new NlsStateParameterException(EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);
		} catch (ModelException e) {
			throw  new NlsStateParameterException(EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);
		}
	}

	/**
	 * factory method.
	 * @param stateManagerService {@link StateManagerService} of request.
	 * @param state The state holder for the current request.
	 * @param controller The controller passed from to the StateParameterService implementation for making callbacks for parameter management.
	 * @param selectedContent The content model of the current request.
	 * @param sharedStateMapper The shared state mapper to be passed.
	 * @return {@link StateParameterService}
	 */
	static StateParameterService createStateParameterService(
			final StateManagerService stateManagerService, final StateHolder state,
			final BaseParameterController controller, final ContentModel selectedContent, 
			final SharedStateMapper sharedStateMapper)
	{
		// A fresh instance is created on every call. The controller passed by both callers is the
		// shared BaseParameterController.INSTANCE.
		return new StateParameterServiceImpl(stateManagerService, state, controller, selectedContent, sharedStateMapper);
	}

	/**
	 * Gets the content model for the current request.
	 * @param request the given request
	 * @param response the given response
	 * @return the {@link ContentModel} of the current request
	 * @throws ModelException 
	 */
	protected ContentModel getContentModel(
			PortletRequest request, PortletResponse response) throws ModelException {

		boolean isTracing = cLogger.isLogging(112);
		if (isTracing) {
				cLogger.entry(112, "getContentModel", new Object[] {request, response});
		}
		
		// A ModelException from the provider is not caught here; the callers wrap it.
		final ContentModel selectedModel = iContentModelProvider.getContentModel(request, response);	
		
		if (isTracing) {
			cLogger.exit(112, "getContentModel", selectedModel);
		}		
		return selectedModel;
	}

	/**
	 * Looks up the identity of the content selected for a StateHolder.
	 * @param state the given StateHolder
	 * @return {@link ObjectID} of selected content
	 * @throws StateException 
	 */
	protected ObjectID getSelection(StateHolder state, StateManagerService stateMgrSvc) throws StateException
	{
		// These asserts only run when assertions are enabled. Otherwise a null argument fails on
		// first use.
		assert state != null;
		assert stateMgrSvc != null;
		
		// The accessor is disposed in the finally block even when getSelection throws. Only the
		// exit is traced, and only on success.
		final SelectionAccessorFactory accessorFactory = stateMgrSvc.getAccessorFactory(SelectionAccessorFactory.class);

		final SelectionAccessor selectionAccessor = accessorFactory.getSelectionAccessor(state);
		try 
		{
			final ObjectID selection = selectionAccessor.getSelection();
			
			if (cLogger.isLogging(112)) 
			{
				cLogger.exit(112, "getSelection()", selection);
			}
			
			return selection;
		}
		finally
		{
			selectionAccessor.dispose();
		}
	}

	/**
	 * Looks for the {@link StateHolder} for the current request.
	 * @param stateMgrSvc  the current state manager service
	 * @param request the transaction request
	 * @return the state for the current request
	 * @throws StateParameterException if the state could not be found in the current request.
	 * @throws CannotInstantiateAccessorException 
	 * @throws UnknownAccessorTypeException 
	 */
	protected StateHolder getState(StateManagerService stateMgrSvc, HttpServletRequest request) throws StateParameterException, UnknownAccessorTypeException, CannotInstantiateAccessorException
	{
			// Failures to find or create the accessor propagate unwrapped. Only a missing state in
			// the request is turned into StateParameterException.
			final StateAccessorFactory accessorFactory = stateMgrSvc.getAccessorFactory(StateAccessorFactory.class);
			final StateAccessor stateAccessor = accessorFactory.getStateAccessor();
			try 
			{
				return stateAccessor.getStateHolder(request);
			} catch (StateNotInRequestException e) {
				throw  new NlsStateParameterException(EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);
			}
			finally
			{
				// This runs on return and on every exception, so the accessor is always released.
				stateAccessor.dispose();
			}
	}
	
	/**
	 * Gets the shared state mapper for the given request.
	 * @param request     the given <code>PortletRequest</code>.
	 * @param response    the given <code>PortletResponse</code>.
	 * @return a shared state mapper for the current request.
	 */
	private SharedStateMapper getSharedStateMapper(final PortletRequest request, final PortletResponse response)
	{
		// This delegates to the provider built in the constructor from the same two model
		// providers.
		return this.sharedStateMapperProvider.getSharedStateMapper(request, response);
	}

}
