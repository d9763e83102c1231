/* Stand-in for the application server's local admin service (com.ibm.websphere.management.AdminService):
 * the MBean server calls and the names of this process that callers use. */
package com.ibm.websphere.management;

import java.util.Set;
import javax.management.ListenerNotFoundException;
import javax.management.NotificationFilter;
import javax.management.NotificationListener;
import javax.management.ObjectName;
import javax.management.QueryExp;

public interface AdminService {
    String getCellName();

    String getNodeName();

    String getProcessName();

    String getProcessType();

    AdminClient getDeploymentManagerAdminClient() throws com.ibm.websphere.management.exception.ConnectorException;

    Set queryNames(ObjectName name, QueryExp query);

    Set queryMBeans(ObjectName name, QueryExp query);

    Object getAttribute(ObjectName name, String attribute) throws javax.management.JMException;

    /**
     * Declared to throw any Exception, wider than the server's AdminService, which names the JMX
     * instance, MBean and reflection exceptions.
     */
    Object invoke(ObjectName name, String operationName, Object[] params, String[] signature) throws Exception;

    void addNotificationListenerExtended(ObjectName name, NotificationListener listener, NotificationFilter filter, Object handback);

    void removeNotificationListenerExtended(ObjectName name, NotificationListener listener) throws ListenerNotFoundException;
}
