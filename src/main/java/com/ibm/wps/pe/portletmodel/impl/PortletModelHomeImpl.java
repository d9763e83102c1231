/*
 * Implements PortletModelHome by passing each provider request to PortletModelProviderImpl's
 * static getInstance accessor, and keeps no state of its own.
 */
package com.ibm.wps.pe.portletmodel.impl;

import com.ibm.portal.model.PortletModelHome;
import com.ibm.portal.model.PortletModelProvider;

/**
 * Implementation of the PortletModelHome interface
 * 
 */
public class PortletModelHomeImpl implements PortletModelHome{

	/**
	 * Constructor
	 */
	public PortletModelHomeImpl(){
		super();
	}

	/**
	 * @see com.ibm.portal.model.PortletModelHome#getPortletModelProvider()
	 */
	public PortletModelProvider getPortletModelProvider() {
		// No provider reference is cached here; every call asks the static accessor again.
		return PortletModelProviderImpl.getInstance();
	}
}
