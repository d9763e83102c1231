/*
 * Exposes one PeopleService instance, looked up from ServiceManager once when the class is
 * initialized.
 */
package com.ibm.wkplc.people.common.workspace;

import com.ibm.wps.services.Service;
import com.ibm.wps.services.ServiceManager;

public abstract class PeopleService extends Service {
	
	private static final PeopleService service;

	static {
		service = (PeopleService) ServiceManager.getService(PeopleService.class);
	}

	public static PeopleService getService() {
		return service;
	}

}
