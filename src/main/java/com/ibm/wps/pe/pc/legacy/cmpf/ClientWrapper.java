/*
 * Forwards every Client call to a replaceable target client, so a subclass can override just the
 * answers it wants to change, as PortletMonitorFilter.MyClient does for the markup name.
 */
package com.ibm.wps.pe.pc.legacy.cmpf;

import org.apache.jetspeed.portlet.Capability;
import org.apache.jetspeed.portlet.Client;

public class ClientWrapper implements Client{

	/**
	 * All methods read this field at call time, so after setClient they answer for the new client;
	 * if it is null, each call throws NullPointerException.
	 */
	private Client client = null;

	public ClientWrapper(final Client newClient) {
		super();
		this.client = newClient;
	}

	public Client getClient() {
		return this.client;
	}

	public void setClient(final Client newClient) {
		this.client = newClient;
	}

	public String getMarkupName() {
		return this.getClient().getMarkupName();
	}

	public String getManufacturer() {
		return this.getClient().getManufacturer();
	}

	public String getModel() {
		return this.getClient().getModel();
	}

	public String getMimeType() {
		return this.getClient().getMimeType();
	}
    
    public String getVersion() {
        return this.getClient().getVersion();
    }


	public String getUserAgent() {
		return this.getClient().getUserAgent();
	}

	public boolean isCapableOf(final Capability[] caps) {
		return this.getClient().isCapableOf(caps);
	}

	public boolean isCapableOf(final Capability cap) {
		return this.getClient().isCapableOf(cap);
	}

}
