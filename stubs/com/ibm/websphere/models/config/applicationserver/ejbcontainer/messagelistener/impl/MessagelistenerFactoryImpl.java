/* Stand-in for the application server's configuration model: the message listener model's factory
 * (com.ibm.websphere.models.config.applicationserver.ejbcontainer.messagelistener.impl.MessagelistenerFactoryImpl):
 * only the members the project calls. */
package com.ibm.websphere.models.config.applicationserver.ejbcontainer.messagelistener.impl;

import com.ibm.websphere.models.config.applicationserver.ejbcontainer.messagelistener.ListenerPort;

public class MessagelistenerFactoryImpl {
	public ListenerPort createListenerPort() {
		return new ListenerPort();
	}
}
