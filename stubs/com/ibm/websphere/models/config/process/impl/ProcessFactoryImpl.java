/* Stand-in for the application server's configuration model: the process model's factory
 * (com.ibm.websphere.models.config.process.impl.ProcessFactoryImpl): only the members the project calls. */
package com.ibm.websphere.models.config.process.impl;

import com.ibm.websphere.models.config.process.StateManageable;

public class ProcessFactoryImpl {
	public StateManageable createStateManageable() {
		return new StateManageable();
	}
}
