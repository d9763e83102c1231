/*
 * Carries one service's key, name, description and owning business key, together with the
 * RegistryBean it came from, in public fields set by the constructor.
 */
package com.ibm.wps.portlets.publish;

import java.io.Serializable;

public class MiniServiceStub implements Serializable {
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-B88, (C) Copyright IBM Corp. 2001, 2002 - All Rights reserved.";
	public RegistryBean registry;
	public String nameString = "";
	public String description = "";
	public String businessKey = "";
	public String serviceKey = "";

	/**
	 * The arguments put the service key before the name and the business key before the
	 * description, an order that differs from the fields.
	 */
	public MiniServiceStub(RegistryBean _registry,String _serviceKey, String _nameString, String _businessKey, String _description){
		registry = _registry;
		serviceKey = _serviceKey;
		nameString = _nameString;
		businessKey = _businessKey;
		description = _description;
	}

}
