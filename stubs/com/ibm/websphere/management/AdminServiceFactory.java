/* Stand-in for the application server's admin service factory (com.ibm.websphere.management.AdminServiceFactory):
 * hands out an admin service over this JVM's platform MBean server; the cell, node and process names
 * come from the system properties was.cell.name, was.node.name and was.process.name (the process
 * is by default WebSphere_Portal, the server the deployment service names as the portal's). A listener added
 * for a name pattern also hears the matching MBeans registered later. */
package com.ibm.websphere.management;

import java.lang.management.ManagementFactory;
import java.util.Set;
import javax.management.ListenerNotFoundException;
import javax.management.MBeanServer;
import javax.management.MBeanServerDelegate;
import javax.management.MBeanServerNotification;
import javax.management.NotificationFilter;
import javax.management.NotificationListener;
import javax.management.ObjectName;
import javax.management.QueryExp;

public class AdminServiceFactory {
    private static AdminService adminService;
    private static final MBeanFactory MBEAN_FACTORY = new MBeanFactory();

    public static MBeanFactory getMBeanFactory() {
        return MBEAN_FACTORY;
    }

    public static synchronized AdminService getAdminService() {
        if (adminService == null) {
            adminService = new PlatformAdminService(ManagementFactory.getPlatformMBeanServer());
        }
        return adminService;
    }

    private static final class PlatformAdminService implements AdminService {
        private final MBeanServer server;

        PlatformAdminService(MBeanServer server) {
            this.server = server;
        }

        public String getCellName() {
            return System.getProperty("was.cell.name", "localCell");
        }

        public String getNodeName() {
            return System.getProperty("was.node.name", "localNode");
        }

        public String getProcessName() {
            return System.getProperty("was.process.name", "WebSphere_Portal");
        }

        public String getProcessType() {
            return "UnManagedProcess";
        }

        public AdminClient getDeploymentManagerAdminClient() throws com.ibm.websphere.management.exception.ConnectorException {
            throw new com.ibm.websphere.management.exception.ConnectorException("No deployment manager is reachable");
        }

        public Set queryNames(ObjectName name, QueryExp query) {
            return server.queryNames(name, query);
        }

        public Set queryMBeans(ObjectName name, QueryExp query) {
            return server.queryMBeans(name, query);
        }

        public Object getAttribute(ObjectName name, String attribute) throws javax.management.JMException {
            return server.getAttribute(name, attribute);
        }

        public Object invoke(ObjectName name, String operationName, Object[] params, String[] signature) throws Exception {
            return server.invoke(name, operationName, params, signature);
        }

        public void addNotificationListenerExtended(final ObjectName name, final NotificationListener listener,
                final NotificationFilter filter, final Object handback) {
            if (name.isPattern()) {
                // extended: the listener also hears each matching MBean that is registered later
                try {
                    server.addNotificationListener(MBeanServerDelegate.DELEGATE_NAME, (n, h) -> {
                        ObjectName registered = ((MBeanServerNotification) n).getMBeanName();
                        if (MBeanServerNotification.REGISTRATION_NOTIFICATION.equals(n.getType()) && name.apply(registered)) {
                            addNotificationListenerExtended(registered, listener, filter, handback);
                        }
                    }, null, null);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
                for (Object registered : server.queryNames(name, null)) {
                    addNotificationListenerExtended((ObjectName) registered, listener, filter, handback);
                }
                return;
            }
            try {
                server.addNotificationListener(name, listener, filter, handback);
            } catch (Exception e) {
                // the MBean is not registered in this process, or sends no notifications: nothing will notify
            }
        }

        public void removeNotificationListenerExtended(ObjectName name, NotificationListener listener) throws ListenerNotFoundException {
            try {
                server.removeNotificationListener(name, listener);
            } catch (javax.management.InstanceNotFoundException e) {
                throw new ListenerNotFoundException(e.getMessage());
            }
        }
    }
}
