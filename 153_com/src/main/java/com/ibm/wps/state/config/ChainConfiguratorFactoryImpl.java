package com.ibm.wps.state.config;

import com.ibm.portal.pool.ObjectPoolFactory;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.ProcessingPhaseContext;
import com.ibm.wps.state.StateManagerContext;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.accessors.mappers.PortletModeMapper;
import com.ibm.wps.state.accessors.mappers.UniqueNameMapper;
import com.ibm.wps.state.accessors.mappers.WindowStateMapper;
import com.ibm.wps.state.inputmediators.CodecMapper;

import javax.ccpp.ProfileFactory;

/**
 * Serves both as the factory for chain configurators and as the ProcessingPhaseContext passed to
 * them. Every accessor reads through to the StateManagerContext given at construction, so nothing
 * is cached here.
 */
public class ChainConfiguratorFactoryImpl implements ChainConfiguratorFactory, ProcessingPhaseContext {

private static final String COPYRIGHT = 
"Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, " +
"(C) Copyright Example Vendor 2001, 2008 - All Rights reserved. " +
"US Government Users Restricted Rights - Use, duplication or disclosure " +
"restricted by GSA ADP Schedule Contract with Example Vendor.";

	private static final Logger LOGGER =
		LogManager.getLogManager().getLogger(ChainConfiguratorFactoryImpl.class);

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

	public ObjectPoolFactory getPoolFactory() {
		// Hands out the context's hysteresis pool factory.
		return ctx.getPoolFactoryHysteresis();
	}

	public PortletModeMapper getPortletModeMapper() {
		return ctx.getModeMapper();
	}

	/**
	 * Each call builds a new configurator bound to this object as its context and to the given
	 * instantiator.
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
}
