/*
 * Routes WSRP getMarkup and performBlockingInteraction calls to either a standard or a legacy
 * invoker. For each call it resolves the portlet handle through the provider's portlet pool to a
 * portlet, takes that portlet's descriptor object ID, and asks the portlet registry whether the
 * definition is standard. A standard definition goes to the std invoker and any other to the
 * legacy one. The provider and both delegates live in static fields, so every instance shares
 * them.
 */
package com.ibm.wps.wsrp.producer.provider.pc.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.services.registry.PortletRegistry;
import com.ibm.wps.wsrp.exception.WSRPException;
import com.ibm.wps.wsrp.producer.provider.Portlet;
import com.ibm.wps.wsrp.producer.provider.PortletInvoker;
import com.ibm.wps.wsrp.producer.provider.Provider;
import com.ibm.wps.wsrp.util.HandleUtils;

import oasis.names.tc.wsrp.v1.types.BlockingInteractionResponse;
import oasis.names.tc.wsrp.v1.types.MarkupResponse;
import oasis.names.tc.wsrp.v1.types.PortletDescription;
import oasis.names.tc.wsrp.v1.types._getMarkup;
import oasis.names.tc.wsrp.v1.types._performBlockingInteraction;

public class PortletInvokerImpl implements PortletInvoker
{
	/**
	 * These static fields are overwritten by each construction, so all instances use the provider
	 * and invokers from the most recent getInstance call.
	 */
	private static Provider provider = null;		
	private static com.ibm.wps.wsrp.producer.provider.pc.std.impl.PortletInvokerImpl stdInvoker = null;
	private static com.ibm.wps.wsrp.producer.provider.pc.legacy.impl.PortletInvokerImpl legacyInvoker = null; 
	
	public static PortletInvoker getInstance(Provider provider) {
		return new PortletInvokerImpl(provider);
	}
	
	private PortletInvokerImpl(Provider provider) {
		PortletInvokerImpl.provider = provider;
		stdInvoker = new com.ibm.wps.wsrp.producer.provider.pc.std.impl.PortletInvokerImpl(provider);
		legacyInvoker = new com.ibm.wps.wsrp.producer.provider.pc.legacy.impl.PortletInvokerImpl(provider);
	}

	public MarkupResponse invokeGetMarkup(PortletDescription portletDescription, _getMarkup _getMarkup)
		throws WSRPException {
			// The choice is made per call from the request's own handle, so one invoker can serve
			// both kinds of portlet.
			if (isStandardPortlet(_getMarkup.getPortletContext().getPortletHandle())) {
				return stdInvoker.invokeGetMarkup(portletDescription, _getMarkup);
			}
			else
				return legacyInvoker.invokeGetMarkup(portletDescription, _getMarkup);
	}
	
	public BlockingInteractionResponse invokePerformBlockingInteraction(PortletDescription portletDescription, _performBlockingInteraction _performBlockingInteraction)
			throws WSRPException {
		// The same routing rule as invokeGetMarkup, applied to the interaction request's handle.
		if (isStandardPortlet(_performBlockingInteraction.getPortletContext().getPortletHandle())) {
			return stdInvoker.invokePerformBlockingInteraction(portletDescription, _performBlockingInteraction);
		}
		else
			return legacyInvoker.invokePerformBlockingInteraction(portletDescription, _performBlockingInteraction);
	}
	
	private boolean isStandardPortlet(String portletHandle) throws WSRPException {
		HandleUtils.makeOidFromHandle(portletHandle);
		// The handle is resolved to its pool entry. The descriptor's object ID then looks up the
		// registry definition, whose isStandard flag selects the delegate.
		Portlet portlet = provider.getPortletPool().get(null, portletHandle);
		ObjectID definitionOID =	portlet.getPortletDescriptorHandleObjectID();
		return PortletRegistry.getInstance().getPortletDefinition(definitionOID).isStandard();
	}
}
