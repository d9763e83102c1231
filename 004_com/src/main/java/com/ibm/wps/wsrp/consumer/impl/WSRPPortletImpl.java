/*
 * Presents one portal portlet instance, identified by an ObjectID, as a WSRP consumer portlet by
 * looking up datastore objects again on every call instead of keeping them. The lookups form a
 * chain: the portlet instance comes from PortletRegistryImpl by the ObjectID, its portlet
 * descriptor from PortletRegistry, and the application descriptor from ApplicationRegistry. The
 * application instance is also resolved through PortletRegistryImpl. Each private lookup throws
 * WSRPException with PORTLET_NOT_AVAILABLE when its link is missing, and the public getters pass
 * that exception on to the caller.
 */
package com.ibm.wps.wsrp.consumer.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.ApplicationDescriptor;
import com.ibm.wps.datastore.ApplicationInstance;
import com.ibm.wps.datastore.PortletDescriptor;
import com.ibm.wps.datastore.PortletInstance;
import com.ibm.wps.services.registry.ApplicationRegistry;
import com.ibm.wps.services.registry.PortletRegistry;
import com.ibm.wps.wsrp.WSRPMessages;
import com.ibm.wps.wsrp.consumer.WSRPPortlet;
import com.ibm.wps.wsrp.exception.WSRPException;

import oasis.names.tc.wsrp.v1.types.PortletContext;

public class WSRPPortletImpl implements WSRPPortlet
{
	public static final String COPYRIGHT = "Licensed Materials - Property of Acme Vendor, " + "5724-E76 and 5724-E77, " + "(C) Copyright Acme Vendor 2001, 2003" + " - All Rights reserved" + ". US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA ADP " + "Schedule Contract with Acme Vendor."; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ 
	/**
	 * Preference key under which the producer's portlet state is kept as a byte array on the
	 * portlet instance; getPortletContext reads it.
	 */
	public static final String PORTLET_STATE = "wsrp.portletcontext.state"; //$NON-NLS-1$
	private PortletContext portletContext = null;
	/**
	 * Fixed at construction; every lookup chain starts from this ID.
	 */
	private final ObjectID oid;

	public WSRPPortletImpl(ObjectID oid)
	{
		this.oid = oid;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.wsrp.consumer.WSRPPortlet#getObjectID()
	 */
	public ObjectID getObjectID()
	{
		return this.oid;
	}
  
	/* (non-Javadoc)
	 * @see com.ibm.wps.wsrp.consumer.WSRPPortlet#getGroupID()
	 */
	public String getGroupID() throws WSRPException
	{
		// Reached through instance, then portlet descriptor, then application descriptor; a
		// missing link in that chain throws before this point.
		ApplicationDescriptor appDesc = getApplicationDescriptor();
		if (appDesc != null)
			return appDesc.getWscGroupID();
		else
			return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.wsrp.consumer.WSRPPortlet#getPortletHandle()
	 */
	public String getPortletHandle() throws WSRPException
	{
		// Throws PORTLET_NOT_AVAILABLE when no instance is registered for the ObjectID.
		PortletInstance pInst = getPortletInstance();
		if (pInst != null)
			return pInst.getWscInstanceHandle();
		else
			return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.wsrp.consumer.WSRPPortlet#getProducerObjectID()
	 */
	public ObjectID getProducerObjectID() throws WSRPException
	{
		ApplicationDescriptor appDesc = getApplicationDescriptor();
		if (appDesc != null)
			return appDesc.getWSRPProducerDescriptorObjectID();
		else
			return null;
	
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.wsrp.consumer.WSRPPortlet#getPortletContext()
	 */
	public PortletContext getPortletContext() throws WSRPException
	{
		// Each call builds a new context from stored data; this local variable shadows the field
		// of the same name.
		PortletContext portletContext = new PortletContext();
		// getPortletHandle throws when the instance is missing, so the method fails here before
		// any state is read.
		portletContext.setPortletHandle(getPortletHandle());
		PortletInstance pInst = getPortletInstance();
		if (pInst != null)
		{
			// The stored preference object is cast to byte[]; when no state is stored, the context
			// carries only the handle.
			byte[] portletState = (byte[]) pInst.getPreferenceValueAsObject(PORTLET_STATE);
			if (portletState != null)
			{
				portletContext.setPortletState(portletState);
			}
		}
		return portletContext;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.wsrp.consumer.WSRPPortlet#getProducerOfferedHandle()
	 */
	public String getProducerOfferedHandle() throws WSRPException
	{
		// The handle comes from the portlet descriptor, reached through the portlet instance.
		PortletDescriptor pDesc = getPortletDescriptor();
		if (pDesc != null)
			return pDesc.getWscHandle();
		else
			return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.wps.wsrp.consumer.WSRPPortlet#isConsumerConfigured()
	 */
	public boolean isConsumerConfigured() throws WSRPException
	{
		// Configured means the application instance is not marked as producer-offered; for
		// example, isWspProducerOffered() returning true gives false here.
		ApplicationInstance appInst = getApplicationInstance();
		if (appInst != null)
			return (!appInst.isWspProducerOffered());
		else
			return false;
	}
	
	/**
	 * First link of every lookup chain, so a missing instance always surfaces as
	 * PORTLET_NOT_AVAILABLE.
	 */
	private PortletInstance getPortletInstance() throws WSRPException
	{
		PortletInstance pInstance = PortletRegistryImpl.getPortletInstance(getObjectID());
		if (pInstance != null)
			return pInstance;
		else
			throw new WSRPException(WSRPMessages.PORTLET_NOT_AVAILABLE);
	}
	private PortletDescriptor getPortletDescriptor() throws WSRPException
	{
		PortletInstance pInstance = getPortletInstance();
		// The descriptor is found by the descriptor ObjectID stored on the instance.
		PortletDescriptor pDesc = PortletRegistry.getInstance().getPortletDescriptor(pInstance.getPortletDescriptorObjectID());
		if (pDesc != null)
			return pDesc;
		else
			throw new WSRPException(WSRPMessages.PORTLET_NOT_AVAILABLE);
	}
	private ApplicationInstance getApplicationInstance() throws WSRPException
	{
		PortletInstance pInstance = getPortletInstance();
		// The application instance is found by the ObjectID stored on the portlet instance.
		ApplicationInstance appInst = PortletRegistryImpl.getApplicationInstance(pInstance.getApplicationInstanceObjectID());
		if (appInst != null)
			return appInst;
		else
			throw new WSRPException(WSRPMessages.PORTLET_NOT_AVAILABLE);
	}
	private ApplicationDescriptor getApplicationDescriptor() throws WSRPException
	{
		PortletDescriptor portletDesc = getPortletDescriptor();
		// The application descriptor is keyed by an ObjectID held on the portlet descriptor, so
		// this walks two links of the chain.
		ApplicationDescriptor appDesc = ApplicationRegistry.getInstance().getApplicationDescriptor(portletDesc.getApplicationDescriptorObjectID());
		if (appDesc != null)
			return appDesc;
		else
			throw new WSRPException(WSRPMessages.PORTLET_NOT_AVAILABLE);
	}
}
