/*
 * Home type for WSRP producers that lists producers by WSP or WSC role, creates new ones and holds
 * shared constants. Security modes are int values 1 to 4, and the four port type names are fixed
 * strings.
 */
package com.ibm.wps.datastore;

import com.ibm.wps.util.DataBackendException;

import java.util.List;

public interface WSRPProducerDescriptorHome extends
		ResourceHome<WSRPProducerDescriptor> {

	public static final int SECURITY_MODE_NOT_SET = 1;

	public static final int SECURITY_MODE_NONSECURE_ONLY = 2;

	public static final int SECURITY_MODE_SECURE_ONLY = 3;

	public static final int SECURITY_MODE_PORTLET_URL = 4;

	public static final String PORT_TYPE_SERVICE_DESCRIPTION = "SERVICE_DESCRIPTION";

	public static final String PORT_TYPE_REGISTRATION = "REGISTRATION";

	public static final String PORT_TYPE_PORTLET_MANAGEMENT = "PORTLET_MANAGEMENT";

	public static final String PORT_TYPE_MARKUP = "MARKUP";

	/**
	 * Returns a List despite its singular name, the same return type as findWSCProducers.
	 */
	public abstract List<WSRPProducerDescriptor> findWSPProducer()
			throws DataBackendException;

	public abstract List<WSRPProducerDescriptor> findWSCProducers()
			throws DataBackendException;

	public abstract WSRPProducerDescriptor create();
}
