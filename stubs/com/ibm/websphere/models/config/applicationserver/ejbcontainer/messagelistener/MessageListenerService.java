/* Stand-in for the application server's configuration model: the message listener service
 * (com.ibm.websphere.models.config.applicationserver.ejbcontainer.messagelistener.MessageListenerService): only the members the project calls. */
package com.ibm.websphere.models.config.applicationserver.ejbcontainer.messagelistener;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

public class MessageListenerService {
    private EList listenerPorts = new BasicEList();

    public EList getListenerPorts() {
        return listenerPorts;
    }
}
