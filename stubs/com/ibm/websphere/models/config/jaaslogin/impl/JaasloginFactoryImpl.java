/* Stand-in for the application server's configuration model: the JAAS model's factory
 * (com.ibm.websphere.models.config.jaaslogin.impl.JaasloginFactoryImpl): only the members the project calls. */
package com.ibm.websphere.models.config.jaaslogin.impl;

import com.ibm.websphere.models.config.jaaslogin.JAASAuthData;

public class JaasloginFactoryImpl {
	public JAASAuthData createJAASAuthData() {
		return new JAASAuthData();
	}
}
