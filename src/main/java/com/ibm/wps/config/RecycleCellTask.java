/*
 * Restarts a WebSphere cell from an Ant build and waits for the deployment manager to come back.
 * execute checks the connection settings and opens a SOAP admin client with security enabled. It
 * then asks the deployment manager to restart all active nodes and restarts the deployment manager
 * server itself. Before that last restart the task registers itself as a notification listener on
 * the server MBean, and the callback records a running or failed state in two shared flags.
 * execute then polls those flags until a state arrives, and fails the build if that state was
 * failed.
 */
package com.ibm.wps.config;

import com.ibm.websphere.management.AdminClient;
import com.ibm.websphere.management.AdminClientFactory;
import com.ibm.websphere.management.exception.ConnectorException;

import java.util.Properties;
import java.util.Set;

import javax.management.InstanceNotFoundException;
import javax.management.MalformedObjectNameException;
import javax.management.Notification;
import javax.management.NotificationListener;
import javax.management.ObjectName;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Task;

public class RecycleCellTask extends Task implements NotificationListener {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";

    /**
     * Connection settings filled by the Ant attribute setters; execute checks host and port, and
     * createAdminClient also needs uid and pwd.
     */
    private String cHost;
    private String cPort;
    private String cUid;
    private String cPwd;

    private AdminClient adminClient;
    /**
     * Server MBean of the deployment manager, set by invokeRestart only when one is found; if it
     * stays null, reviewNotifications returns at once, and otherwise it is the only source
     * handleNotification accepts.
     */
    private ObjectName dmgr;

    private final String SERVER_RUNNING = "j2ee.state.running";
    private final String SERVER_FAILED = "j2ee.state.failed";
    /**
     * Volatile so that the polling loop in reviewNotifications sees writes made from the
     * handleNotification callback.
     */
    private volatile boolean dm_started = false;
    private volatile boolean dm_failed = false;

    public void setUid(String u) {
       cUid = u;
    }
    public void setPwd(String p) {
       cPwd = p;
    }
    public void setHost(String h) {
       cHost = h;
    }
    public void setPort(String p) {
       cPort = p;
    }

    public void execute() throws BuildException {

       if (cHost == null || cPort == null)
          throw new BuildException("Host and Port must be set.");

       // These calls must run in this order: invokeRestart needs adminClient, and
       // reviewNotifications relies on the dmgr field and the listener that invokeRestart sets up.
       createAdminClient();
       invokeRestart();
       reviewNotifications();
    }

    private void createAdminClient() {
        Properties connectProps = new Properties();
        connectProps.setProperty(AdminClient.CONNECTOR_TYPE, AdminClient.CONNECTOR_TYPE_SOAP);
        connectProps.setProperty(AdminClient.CONNECTOR_HOST, cHost);
        connectProps.setProperty(AdminClient.CONNECTOR_PORT, cPort);
        connectProps.setProperty(AdminClient.CONNECTOR_SECURITY_ENABLED,"true");

        try {
            // Uid and pwd must also be set, because Properties rejects null values and the
            // resulting NullPointerException is not caught by the handler below.
            connectProps.setProperty(AdminClient.USERNAME, cUid);
            connectProps.setProperty(AdminClient.PASSWORD, cPwd);

            adminClient = AdminClientFactory.createAdminClient(connectProps);
        } catch (ConnectorException e) {
            throw new BuildException("Cannot create Admin Client: "+e);
        }
    }

    /**
     * Restarts the nodes in the cell
     * @throws BuildException if there is an error restarting the cell
     */
    public void invokeRestart() {
        try {
            // first retrieve the Deployment Manager
  
            ObjectName on = new ObjectName("WebSphere:type=DeploymentManager,*");
            Set s = adminClient.queryNames(on, null);
    
            if (!s.isEmpty()) {
                // Only the first MBean returned is used when several match.
                ObjectName dm_on = (ObjectName) s.iterator().next();
                // execute the restartActiveNodes operation
                String[] signature = new String[] { "java.lang.Boolean",
                                                    "java.lang.Boolean" };
                // Both arguments are true, and the signature array must list one type per argument
                // in the same order for invoke to find the operation.
                Object[] parms = { Boolean.TRUE, Boolean.TRUE };
                String operation = "restartActiveNodes";
                System.out.println("Restarting all active Nodes ...");
                Set restart = (Set)adminClient.invoke(dm_on, operation, parms, signature);
                System.out.println("Restarting: " + restart.toString());
            }

            //retrieve deployment mgr server mbean and restart

            ObjectName dm = new ObjectName("WebSphere:type=Server,processType=DeploymentManager,*");
            Set dmgr_set = adminClient.queryNames(dm, null);

            if (!dmgr_set.isEmpty()) {
                dmgr = (ObjectName) dmgr_set.iterator().next();

                String dmgr_operation = "restart";

                //add notification listeners for deployment mgr

                registerNotificationListener(dmgr);

                // The listener is already registered at this point, so a state notification sent
                // during the restart is not lost.
                System.out.println("Restarting Deployment Manager ...");
                Set dmgr_restart = (Set)adminClient.invoke(dmgr, dmgr_operation, null, null);
            }

        } catch (MalformedObjectNameException e) {
            throw new BuildException("Error retrieving MBean: "+e);
        } catch (Exception e) {
            // Any other failure, including a BuildException from registerNotificationListener, is
            // wrapped in a new BuildException.
            throw new BuildException(e);
        }
    }

    // listener methods for deployment mgr

    private void registerNotificationListener(ObjectName mbean) {
        try {
            adminClient.addNotificationListener(mbean, this, null, null);
            System.out.println("Registered for event notifications");
        } catch (InstanceNotFoundException e) {
            throw new BuildException(e);
        } catch (ConnectorException e) {
            throw new BuildException(e);
        }
    }

    public void handleNotification(Notification notification, java.lang.Object handback) {
        // Notifications from other MBeans are ignored, and a failed state also sets dm_started so
        // that the wait loop ends and reviewNotifications can report the failure.
        if (dmgr.equals(notification.getSource())) {
            if (notification.getType().equals(SERVER_RUNNING)) {
                dm_started = true;
                dm_failed = false;
                System.out.println("Deployment Manager restarted");
            } else if (notification.getType().equals(SERVER_FAILED)) {
                dm_failed = true;
                dm_started = true;
            }
        }
    }

    private void reviewNotifications() {
        try {
            // Polls every 20 seconds with no time limit. It returns only after handleNotification
            // has set dm_started, or at once if no deployment manager restart was issued.
            while (dmgr != null && !dm_started) {
                System.out.println("Waiting for Deployment Manager to restart ...");
                Thread.currentThread().sleep(20000);
            }
            // dm_failed is true only when the last matching notification was the failed state,
            // since a later running state clears it.
            if (dm_failed)
                throw new BuildException("Deployment Manager restart failed");
        } catch (InterruptedException e) {
            throw new BuildException(e);
        }
    }

}
