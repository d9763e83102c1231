/*
 * Configures a consumer environment entirely in its constructor. It sets the agent and consumer
 * name, turns off GET support, and leaves custom profile data and user scopes unset. It advertises
 * the WSRP forms of the JSR portlet modes and window states that the helper classes list. It then
 * wires in the registries, session handler, URL template composer and URL rewriter, each obtained
 * through its class's getInstance.
 */
package com.ibm.wps.wsrp.consumer.std.impl;

import com.ibm.wps.pe.pc.util.PortletModeHelper;
import com.ibm.wps.pe.pc.util.WindowStateHelper;
import com.ibm.wps.wsrp.consumer.impl.GenericConsumerEnvironment;
import com.ibm.wps.wsrp.consumer.impl.PortletDriverRegistryImpl;
import com.ibm.wps.wsrp.consumer.impl.PortletRegistryImpl;
import com.ibm.wps.wsrp.consumer.impl.ProducerRegistryImpl;
import com.ibm.wps.wsrp.consumer.impl.URLRewriterImpl;
import com.ibm.wps.wsrp.consumer.impl.UserRegistryImpl;
import com.ibm.wps.wsrp.util.Modes;
import com.ibm.wps.wsrp.util.WindowStates;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.portlet.PortletMode;
import javax.portlet.WindowState;

import oasis.names.tc.wsrp.v1.types.StateChange;

/**
 * Consumer environment that sets up the consumer identity, the supported
 * portlet modes and window states and the registry implementations.
 */
public class ConsumerEnvironmentImpl extends GenericConsumerEnvironment
{
	public final static String COPYRIGHT =
		"Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private static String CONSUMER_AGENT = "WebSphere Portal Version 5.0.2";
	private static String CONSUMER_NAME = "WebSphere Portal Server";

	public ConsumerEnvironmentImpl()
	{
		super();

		//the agent name and version
		setConsumerAgent(CONSUMER_AGENT);

		//the consumer name
		setConsumerName(CONSUMER_NAME);

		setIsMethodGetSupported(false);

		// Null, not an empty value, leaves custom user profile data and user scopes unset.
		setCustomUserProfileData(null);

		setUserScopes(null);

		//Supported modes
		Collection modes = PortletModeHelper.SUPPORTED_PORTLET_MODES;
		// A set drops duplicates, so two JSR modes mapping to one WSRP mode are advertised once;
		// HashSet gives the resulting array no defined order.
		Set conModes = new HashSet();
		for (Iterator modeIt = modes.iterator(); modeIt.hasNext();)
		{
			PortletMode mode = (PortletMode) modeIt.next();
			conModes.add(Modes.getWsrpModeFromJsrPortletMode(mode).toString());
		}
		// toArray with a zero-length array allocates a String array of the set's size; an empty
		// helper collection yields an empty array.
		setSupportedModes((String[]) conModes.toArray(new String[0]));

		//Supported window states
		Collection states = WindowStateHelper.SUPPORTED_WINDOW_STATES;
		// The same duplicate-dropping conversion as for modes, applied to window states.
		Set conStates = new HashSet();
		for (Iterator stateIt = states.iterator(); stateIt.hasNext();)
		{
			WindowState state = (WindowState) stateIt.next();
			conStates.add(WindowStates.getWsrpStateFromJsrPortletState(state).toString());
		}
		setSupportedWindowStates((String[]) conStates.toArray(new String[0]));

		//Portlet state change
		setPortletStateChange(StateChange.readWrite);

		//Some registry implementations

		setUserRegistry(UserRegistryImpl.getInstance());

		setSessionHandler(SessionHandlerImpl.getInstance());

		setProducerRegistry(ProducerRegistryImpl.getInstance());

		setPortletRegistry(PortletRegistryImpl.getInstance());

		setTemplateComposer(URLTemplateComposerImpl.getInstance());

		setURLRewriter(URLRewriterImpl.getInstance());

		setPortletDriverRegistry(PortletDriverRegistryImpl.getInstance());
	}

}
