/*
 * Adds to the inherited services the runtime pieces of state handling: accessor registry, action
 * result manager, path creator and selector factories, DOM and XML factories, input and output
 * mediation, pre- and post-processors, server context factory and storage. The copying constructor
 * takes every inherited service it lists from an existing StateManagerContext through that
 * context's getters and this object's setters. None of the runtime fields is filled by either
 * constructor, so each stays null until its setter is called. The inherited validate then reflects
 * over all public getters, including the ones declared here.
 */
package com.ibm.wps.state;

import com.ibm.portal.model.PortalLocalizedContextHome;
import com.ibm.portal.state.InputMediator;
import com.ibm.portal.state.PostProcessor;
import com.ibm.portal.state.PreProcessor;
import com.ibm.portal.state.Storage;
import com.ibm.portal.state.dom.DocumentModelFactory;
import com.ibm.wps.state.accessors.AccessorRegistry;
import com.ibm.wps.state.accessors.action.manager.ActionResultManager;
import com.ibm.wps.state.dom.PathCreatorFactory;
import com.ibm.wps.state.dom.PathSelectorFactory;
import com.ibm.wps.state.outputmediators.OutputMediatorFactory;
import com.ibm.wps.state.phases.ServerContextFactory;
import com.ibm.wps.state.xml.Factory;

/**
 * A StateManagerContext that additionally provides the runtime components of
 * the state management mechanism, such as storage, processors, mediators and
 * XML factories.
 */
public class StateManagerRuntimeContext extends StateManagerContext {
	private static final String COPYRIGHT = "Licensed Materials - Property of Northwind Software, 5724-E76, "
			+ "5655-R17, and 5655-M44, (C) Copyright Northwind Software 2001, 2008 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
			+ "by GSA ADP Schedule Contract with Northwind Software";

	/** AccessorRegistry for access methods. */
	protected AccessorRegistry accessorRegistry;

	/** ActionResultManager to handle a Portlet's action result. */
	protected ActionResultManager actionResultManager;

	/** The PathCreatorFactory knows how to create paths for the output document. */
	protected PathCreatorFactory creatorFactory;

	/** XML DOM model factory. */
    protected DocumentModelFactory documentModelFactory;

	/** The InputMediator does global input modifications. */
	protected InputMediator inputMediator;
	
	/** The LocalizedContextHome for this Portal. */
	protected PortalLocalizedContextHome localizedContextHome;

	/**
	 * The factory that creates the output mediator.
	 */
	protected OutputMediatorFactory outputMediatorFactory;

	/**
	 * The PostProcessor.
	 */
	protected PostProcessor postProcessor;

	/**
	 * The PreProcessor.
	 */
	protected PreProcessor preProcessor;

	/** The PathSelectorFactory knows how to select information from XML models. */
	protected PathSelectorFactory selectorFactory;

	/**
	 * A ServerContextFactory to return the server context objects.
	 */
	protected ServerContextFactory serverContextFactory;

	/**
	 * Storage for the state.
	 */
	protected Storage storage;

	/** XML factory. */
	protected Factory xmlFactory;

	/**
	 * Construct an empty StateManagerRuntimeContext object.
	 */
	public StateManagerRuntimeContext() {
	}

	/**
	 * Construct a StateManagerRuntimeContext object from the services of the
	 * given context.
	 * 
	 * @param superContext
	 *            StateManagerContext
	 */
	public StateManagerRuntimeContext(final StateManagerContext superContext) {
		// A null superContext throws a NullPointerException at this first getter call. The setters
		// assign the references as they are, so this context and superContext share the same
		// service instances afterwards.
		this.setCodecController(superContext.getCodecController());
		this.setIdMapper(superContext.getIdMapper());
		this.setInstantiator(superContext.getInstantiator());
		this.setModeMapper(superContext.getModeMapper());
		this.setNameMapperFactory(superContext.getNameMapperFactory());
		this.setPoolFactoryHysteresis(superContext.getPoolFactoryHysteresis());
		this.setPoolFactoryNoHysteresis(superContext
				.getPoolFactoryNoHysteresis());
		this.setStateMapper(superContext.getStateMapper());
		this.setUrlEncoderFactory(superContext.getUrlEncoderFactory());
		this.setDirectionMapper(superContext.getDirectionMapper());
		this.setUniqueNameMapper(superContext.getUniqueNameMapper());
		this.setProfileFactory(superContext.getProfileFactory());
		this.setResourceURLService(superContext.getResourceURLService());
		this.setVpMapper(superContext.getVpMapper());
        this.setVirtualPortalMappingService(superContext.getVirtualPortalMappingService());
		this.setKeyManagerFactory(superContext.getKeyManagerFactory());
        this.setConfigService(superContext.getConfigService());
        this.setLoaderService(superContext.getLoaderService());
        this.setMappingURLTreeModel(superContext.getMappingURLTreeModel());
		this.setCachedStateService(superContext.getCachedStateService());
		this.setIdentificationService(superContext.getIdentificationService());
        this.setDefaultURLContext(superContext.getDefaultURLContext());
		this.setStateCloneProvider(superContext.getStateCloneProvider());
		this.setResourceURLCloneProvider(superContext
				.getResourceURLCloneProvider());
		this.setFragmentSelectionService(superContext.getFragmentSelectionService());
		// setLocalizedContextHome is overridden in this class, so this call writes the
		// localizedContextHome field declared here. That field hides the field of the same name in
		// StateManagerContext. The value read comes from whichever getLocalizedContextHome the
		// runtime type of superContext provides.
		this.setLocalizedContextHome(superContext.getLocalizedContextHome());
		this.setSharedStateMapperHome(superContext.getSharedStateMapperHome());
		this.setActionIdHandlerFactory(superContext.getActionIdHandlerFactory());
		this.setPortalFriendlySelectionServiceHome(superContext.getPortalFriendlySelectionServiceHome());
        this.setPathSelectorServiceProvider(superContext.getPathSelectorServiceProvider());
		this.setThemeListProvider(superContext.getThemeListProvider());
	}

	/**
	 * Because validate calls every public method whose name starts with "get" and takes no
	 * parameters, this getter and each one below is also called there; a null result is logged,
	 * not thrown.
	 */
	public AccessorRegistry getAccessorRegistry() {
		return this.accessorRegistry;
	}

	public ActionResultManager getActionResultManager() {
		return this.actionResultManager;
	}

	public PathCreatorFactory getCreatorFactory() {
		return this.creatorFactory;
	}

	public InputMediator getInputMediator() {
		return this.inputMediator;
	}

	/**
	 * Reads the field declared in this class, not the hidden one inherited from
	 * StateManagerContext, so a value stored only in the inherited field is not returned here.
	 */
	public PortalLocalizedContextHome getLocalizedContextHome() {
		return this.localizedContextHome;
	}

	/**
	 * Return the XML DOM model factory.
	 * 
	 * @return The model factory.
	 */
	public DocumentModelFactory getModelFactory() {
		// The method name differs from the field name; validate still picks it up because it
		// selects methods by the "get" prefix and parameter count, not by field.
		return this.documentModelFactory;
	}

	public OutputMediatorFactory getOutputMediatorFactory() {
		return this.outputMediatorFactory;
	}

	public PostProcessor getPostProcessor() {
		return this.postProcessor;
	}

	public PreProcessor getPreProcessor() {
		return this.preProcessor;
	}

	public PathSelectorFactory getSelectorFactory() {
		return this.selectorFactory;
	}

	public ServerContextFactory getServerContextFactory() {
		return this.serverContextFactory;
	}

	public Storage getStorage() {
		return this.storage;
	}

	public Factory getXMLFactory() {
		return this.xmlFactory;
	}

	/**
	 * Setters store the given reference without any check, null included; a missing value shows up
	 * only as a log message from validate.
	 */
	public void setAccessorRegistry(final AccessorRegistry value) {
		this.accessorRegistry = value;
	}

	public void setActionResultManager(final ActionResultManager value) {
		this.actionResultManager = value;
	}

	public void setCreatorFactory(final PathCreatorFactory value) {
		this.creatorFactory = value;
	}

	public void setInputMediator(final InputMediator value) {
		this.inputMediator = value;
	}

	public void setLocalizedContextHome(final PortalLocalizedContextHome value) {
		this.localizedContextHome = value;
	}

	/**
	 * Sets a new model providing factory.
	 */
	public void setModelFactory(final DocumentModelFactory value) {
		// Writes the same field that getModelFactory reads, so the two form the pair for
		// documentModelFactory despite the different names.
		this.documentModelFactory = value;
	}

	public void setOutputMediatorFactory(final OutputMediatorFactory value) {
		this.outputMediatorFactory = value;
	}

	public void setPostProcessor(final PostProcessor value) {
		this.postProcessor = value;
	}

	public void setPreProcessor(final PreProcessor value) {
		this.preProcessor = value;
	}

	public void setSelectorFactory(final PathSelectorFactory value) {
		this.selectorFactory = value;
	}

	public void setServerContextFactory(final ServerContextFactory value) {
		this.serverContextFactory = value;
	}

	/**
	 * Storage, like every runtime field here, is not taken over by the copying constructor and
	 * must be set through this method after construction.
	 */
	public void setStorage(final Storage value) {
		this.storage = value;
	}

	/**
	 * Replaces the XML factory returned by getXMLFactory; like the other setters it overwrites any
	 * earlier value without notice.
	 */
	public void setXMLFactory(final Factory value) {
		this.xmlFactory = value;
	}
	
}
