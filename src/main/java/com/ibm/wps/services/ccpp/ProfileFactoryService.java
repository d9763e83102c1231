package com.ibm.wps.services.ccpp;

import com.ibm.wps.services.Service;

/**
 * ProfileFactory service class. This manages the singleton javax.ccpp.ProfileFactory
 * used by the system.
 *
 */
public abstract class ProfileFactoryService extends Service {

}
