/*
 * Supplies chain configurators with the services their elements need, and acts itself as the
 * ProcessingPhaseContext handed to each configurator. Most getters pass straight through to the
 * wrapped StateManagerContext. The rest resolve a home object by JNDI name on every call through
 * lookup, create an extension instance through Platform, or return the shared
 * FragmentSelectionService instance. Because every configurator built here gets this object as its
 * context, the chain elements it instantiates can reach these services through that context.
 */
package com.ibm.wps.state.config;

import com.ibm.portal.auth.extensions.ExtendedAuthenticationService;
import com.ibm.portal.engine.action.ActionProtectionServiceHome;
import com.ibm.portal.identification.Identification;
import com.ibm.portal.model.ContentMetaDataModelHome;
import com.ibm.portal.model.ContentMetaDataModelProvider;
import com.ibm.portal.model.ContentModelProvider;
import com.ibm.portal.model.NavigationModelProvider;
import com.ibm.portal.model.PortalLocalizedContextHome;
import com.ibm.portal.model.PortletModelProvider;
import com.ibm.portal.model.ThemeListHome;
import com.ibm.portal.model.ThemeListProvider;
import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.portal.resolver.helper.eclipse.Platform;
import com.ibm.portal.resolver.service.PortalPocServiceHome;
import com.ibm.portal.state.service.PortalStateManagerServiceHome;
import com.ibm.wps.services.config.ConfigService;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.ProcessingPhaseContext;
import com.ibm.wps.state.StateManagerContext;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.accessors.mappers.PortletModeMapper;
import com.ibm.wps.state.accessors.mappers.UniqueNameMapper;
import com.ibm.wps.state.accessors.mappers.WindowStateMapper;
import com.ibm.wps.state.inputmediators.CodecMapper;
import com.ibm.wps.state.services.selection.FragmentSelectionService;
import com.ibm.wps.state.services.selection.FragmentSelectionServiceImpl;

import java.io.IOException;

import javax.naming.InitialContext;
import javax.naming.NamingException;

import javax.ccpp.ProfileFactory;

public class ChainConfiguratorFactoryImpl implements ChainConfiguratorFactory, ProcessingPhaseContext {

private static final String COPYRIGHT = 
"Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " +
"(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. " +
"US Government Users Restricted Rights - Use, duplication or disclosure " +
"restricted by GSA ADP Schedule Contract with Example Vendor.";

	private static final Logger LOGGER =
		LogManager.getLogManager().getLogger(ChainConfiguratorFactoryImpl.class);

	/**
	 * The state manager context behind the mapper, codec, profile, model provider, config and
	 * identification getters. It is set once in the constructor and never replaced.
	 */
	protected final StateManagerContext ctx;

	public ChainConfiguratorFactoryImpl(final StateManagerContext ctx) {
		this.ctx = ctx;
	}

	public CodecMapper getCodecMapper() {
		return ctx.getCodecController();
	}

	public ObjectIDMapper getIdMapper() {
		return ctx.getIdMapper();
	}

	/**
	 * The pool factory handed to chain elements is the context's hysteresis variant, not a plain
	 * pool factory.
	 */
	public ObjectPoolFactory getPoolFactory() {
		return ctx.getPoolFactoryHysteresis();
	}

	public PortletModeMapper getPortletModeMapper() {
		return ctx.getModeMapper();
	}

	/**
	 * Each call builds a new configurator bound to this factory as its context and to the given
	 * instantiator. Nothing is cached, so callers that need the same chain again must keep the
	 * result.
	 */
	public ChainConfigurator getPostProcessorChainConfigurator(final Instantiator instantiator) {
		return new PostProcessorChainConfiguratorImpl(this, instantiator);
	}

	public ChainConfigurator getPreProcessorChainConfigurator(final Instantiator instantiator) {
		return new PreProcessorChainConfiguratorImpl(this, instantiator);
	}

	public ProfileFactory getProfileFactory() {
		return ctx.getProfileFactory();
	}

	public UniqueNameMapper getUniqueNameMapper() {
		return ctx.getUniqueNameMapper();
	}

	public WindowStateMapper getWindowStateMapper() {
		return ctx.getStateMapper();
	}

	public ActionProtectionServiceHome getActionProtectionServiceHome() {
		// bound by the ActionProtectionBootstrapService
		return (ActionProtectionServiceHome) lookup("portal:service/engine/ActionProtectionService");
	}

	public ConfigService getConfigService() {
		return ctx.getConfigService();
	}

	/**
	 * The home is looked up again on every call before the provider is taken from it. A missing
	 * binding surfaces as IllegalStateException from lookup rather than as a null.
	 */
	public ContentMetaDataModelProvider getContentMetaDataModelProvider() {
		return ((ContentMetaDataModelHome) lookup(ContentMetaDataModelHome.JNDI_NAME)).getContentMetaDataModelProvider();
	}

	public ContentModelProvider getContentModelProvider() {
		return ctx.getContentModelProvider();
	}

	/**
	 * Passes the extension identifier, the default implementation class name and the attribute
	 * name to Platform.createInstance. The checked IOException is rethrown as
	 * IllegalStateException with the cause attached, so callers need not declare it.
	 */
	public ExtendedAuthenticationService getExtendedAuthenticationService() {
		try {
			return (ExtendedAuthenticationService) Platform.createInstance("com.ibm.portal.auth.extensions.AuthenticationServiceExtension",
				"com.ibm.portal.auth.extensions.defaultimpl.AuthenticationServiceExtensionImpl", "class");
		} catch (IOException e) {
			throw new IllegalStateException("ExtendedAuthenticationService not available.", e);
		}
	}

	/**
	 * Unlike most other getters here, this one does not use the context; it returns the
	 * implementation's shared instance.
	 */
	public FragmentSelectionService getFragmentSelectionService() {
		return FragmentSelectionServiceImpl.getInstance();
	}

	public Identification getIdentificationService() {
		return ctx.getIdentificationService();
	}

	public NavigationModelProvider getNavigationModelProvider() {
		return ctx.getNavModelProvider();
	}

	public PortalLocalizedContextHome getPortalLocalizedContextHome() {
		return (PortalLocalizedContextHome) lookup("portal:service/model/PortalLocalizedContextHome");
	}

	public PortalPocServiceHome getPortalPocServiceHome() {
		return (PortalPocServiceHome) lookup(PortalPocServiceHome.JNDI_NAME);
	}

	public PortalStateManagerServiceHome getPortalStateManagerServiceHome() {
		return (PortalStateManagerServiceHome) lookup("portal:service/state/PortalStateManager");
	}

	public PortletModelProvider getPortletModelProvider() {
		return ctx.getPortletModelProvider();
	}

	public ThemeListProvider getThemeListProvider() {
		return ((ThemeListHome) lookup(ThemeListHome.JNDI_NAME)).getThemeListProvider();
	}

	/**
	 * A new InitialContext is created for each lookup, so no result is cached between calls. A
	 * NamingException, such as an unbound name, becomes an unchecked IllegalStateException whose
	 * message starts with the name, for example "portal:service/state/PortalStateManager not
	 * available.".
	 */
	private static Object lookup(final String name) {
		try {
			return new InitialContext().lookup(name);
		} catch (NamingException e) {
			throw new IllegalStateException(name + " not available.", e);
		}
	}
}
