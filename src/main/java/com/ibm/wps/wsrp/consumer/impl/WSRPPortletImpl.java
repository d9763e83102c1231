/*
 * Wraps a portlet instance object ID and reads everything else about the remote portlet from
 * portal registries on demand. The handle and saved state come from the instance, the
 * producer-offered handle comes from its portlet descriptor, and the group ID and producer ID come
 * from the application descriptor. Nothing is kept between calls, so each getter walks the
 * instance chain again. When a link in that chain is missing, the private helpers throw
 * WSRPException with PORTLET_NOT_AVAILABLE.
 */
package com.ibm.wps.wsrp.consumer.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.ApplicationDescriptorHome;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.datastore.ResourceHomeFactory;
import com.ibm.wps.services.registry.PortletRegistry;
import com.ibm.wps.wsrp.WSRPMessages;
import com.ibm.wps.wsrp.consumer.WSRPPortlet;
import com.ibm.wps.wsrp.exception.WSRPException;
import com.ibm.wps.util.Base64;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;

import oasis.names.tc.wsrp.v1.types.PortletContext;

public class WSRPPortletImpl implements WSRPPortlet {

	public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

	private PortletContext	portletContext	= null;
	private final ObjectID	oid;

	public WSRPPortletImpl(final ObjectID oid) {
		this.oid = oid;
	}

	public ObjectID getObjectID() {
		return this.oid;
	}

	public String getGroupID() throws WSRPException {
		final ApplicationDescriptor appDesc = getApplicationDescriptor();
		if (appDesc != null)
			return appDesc.getWscGroupID();
		else
			return null;
	}

	public String getPortletHandle() throws WSRPException {
		// This is the consumer-side instance handle, distinct from the producer-offered handle
		// that getProducerOfferedHandle reads from the descriptor.
		final PortletInstance pInst = getPortletInstance();
		if (pInst != null)
			return pInst.getWscInstanceHandle();
		else
			return null;
	}

	public ObjectID getProducerObjectID() throws WSRPException {
		final ApplicationDescriptor appDesc = getApplicationDescriptor();
		if (appDesc != null)
			return appDesc.getWSRPProducerDescriptorObjectID();
		else
			return null;
	}

	public PortletContext getPortletContext() throws WSRPException {
		// A new PortletContext is built on every call. The handle is always set, and portlet state
		// is added only when the instance preference "wsrp.portletcontext.state" has at least one
		// value.
		final PortletContext portletContext = new PortletContext();
		portletContext.setPortletHandle(getPortletHandle());
		final PortletInstance pInst = getPortletInstance();
		if (pInst != null) {
			final Collection stateCol = pInst.getPreferenceValue("wsrp.portletcontext.state");
			if (stateCol != null) {
				byte[] portletState = null;
				final String[] states = new String[stateCol.size()];
				stateCol.toArray(states);
				// Only the first stored value is used. It is Base64-decoded to bytes, and when no
				// value exists the state stays unset.
				if (states.length > 0)
					portletState = Base64.decode(states[0]);
				if (portletState != null)
					portletContext.setPortletState(portletState);
			}

		}
		return portletContext;
	}

	public String getProducerOfferedHandle() throws WSRPException {
		final PortletDescriptor pDesc = getPortletDescriptor();
		if (pDesc != null)
			return pDesc.getWscHandle();
		else
			return null;
	}

	/**
	 * True when the portlet instance was not offered by the producer.
	 */
	public boolean isConsumerConfigured() throws WSRPException {
		// A missing instance does not yield false; getPortletInstance throws WSRPException
		// instead.
		return !getPortletInstance().isWspProducerOffered();
	}

	private PortletInstance getPortletInstance() throws WSRPException {
		// The instance is looked up through PortletRegistryImpl's static accessor using this
		// wrapper's object ID.
		final PortletInstance pInstance = PortletRegistryImpl.getPortletInstance(getObjectID());
		if (pInstance != null)
			return pInstance;
		else
			throw new WSRPException(WSRPMessages.PORTLET_NOT_AVAILABLE);
	}

	private PortletDescriptor getPortletDescriptor() throws WSRPException {
		final PortletInstance pInstance = getPortletInstance();
		// The descriptor is reached through the instance's descriptor object ID, so a missing
		// instance fails before this lookup runs.
		final PortletDescriptor pDesc = PortletRegistry.getInstance().getPortletDescriptor(pInstance.getPortletDescriptorObjectID());
		if (pDesc != null)
			return pDesc;
		else
			throw new WSRPException(WSRPMessages.PORTLET_NOT_AVAILABLE);
	}

	private ApplicationDescriptor getApplicationDescriptor() throws WSRPException {
		final PortletDescriptor portletDesc = getPortletDescriptor();
		// The chain runs instance, then portlet descriptor, then application descriptor. Group ID
		// and producer object ID both come from the end of this chain.
		// the application registry holds no descriptor of a standard (JSR) application, which the
		// consumer's proxy application is: it is read from its home
		ApplicationDescriptor appDesc = null;
		try {
			appDesc = (ApplicationDescriptor) ResourceHomeFactory.getResourceHome(ApplicationDescriptorHome.class)
				.find(portletDesc.getApplicationDescriptorObjectID());
		} catch (DataBackendException e) {
			// A backend failure is reported as DATA_BACKEND_ERROR, so callers only ever see
			// WSRPException from this method.
			throw new WSRPException(WSRPMessages.DATA_BACKEND_ERROR);
		}
		if (appDesc != null)
			return appDesc;
		else
			throw new WSRPException(WSRPMessages.PORTLET_NOT_AVAILABLE);
	}
}
