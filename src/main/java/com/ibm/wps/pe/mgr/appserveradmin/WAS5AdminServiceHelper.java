package com.ibm.wps.pe.mgr.appserveradmin;

import com.ibm.websphere.management.AdminClient;
import com.ibm.websphere.management.AdminClientFactory;
import com.ibm.websphere.management.AdminService;
import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.websphere.management.Session;
import com.ibm.websphere.management.configservice.ConfigService;
import com.ibm.websphere.management.configservice.ConfigServiceFactory;
import com.ibm.websphere.management.configservice.ConfigServiceHelper;
import com.ibm.websphere.management.exception.AdminException;
import com.ibm.websphere.management.exception.ConfigServiceException;
import com.ibm.websphere.management.exception.ConnectorException;
import com.ibm.websphere.management.filetransfer.client.FileTransferClient;
import com.ibm.websphere.management.filetransfer.client.TransferFailedException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.mgr.exceptions.AppServerWarFileTransferException;
import com.ibm.wps.pe.mgr.exceptions.InitException;
import com.ibm.wps.pe.mgr.util.LogTimes;
import com.ibm.wps.services.deployment.Deployment;
import com.ibm.wps.util.SecurityConfigHelper;
import com.ibm.wps.util.StringUtils;
import com.ibm.wps.util.MessageCode;
import com.ibm.ws.management.fileservice.FileTransferFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Set;

import javax.management.AttributeList;
import javax.management.AttributeNotFoundException;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

public class WAS5AdminServiceHelper {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * These values are read from Deployment once when the class loads, so later configuration
     * changes are not picked up.
     */
    private static final String WAS_HOME = Deployment.getAppServerHomePath();

    private static final String HOST = Deployment.getAdminHostName();

    // Initialize later
    private static String PORT = null;

    private static final String APPSERVER_NAME = Deployment.getAppServerName();

    private static final String CLUSTER = Deployment.getAppServerClusterName();

    private static final Set WPS_SHARED_LIBRARY_SET = Deployment.getSharedLibraryReferenceNames();

    // Set later via setVirtualHostName
    private static String VIRTUALHOST_NAME = null;
    /**
     * set the virtual host name to be used
     * 
     * @param virtualHostName
     */
    protected static void setVirtualHostName(String virtualHostName) {
        // Static, so the value is shared by all instances. It stays null until this is called.
        VIRTUALHOST_NAME = virtualHostName;
    }
    /**
     * return the virtual host name to used
     * 
     * @return the virtual host name
     */
    protected static String getVirtualHostName() {
        return VIRTUALHOST_NAME;
    }
    /**
     * get the reference names of the WPS shared libraries
     * 
     * @return the shared library reference names
     */
    protected Set getSharedLibraryReferenceName() {
        return WPS_SHARED_LIBRARY_SET;
    }

    /**
     * The admin user is used only when it is configured and WebSphere security is enabled. Both
     * are read once when the class loads.
     */
    private static final boolean USE_ADMIN_USER = Deployment.useAdminUser() && SecurityConfigHelper.isWASSecEnabled;

    /** Method name: <code>ctor</code>*/
    private static final String M_W5ASH = "WAS5AdminServiceHelper";
    /** Method name: <code>isCluster</code>*/
    private static final String M_IC = "isCluster";
    /** Method name: <code>isManaged</code>*/
    private static final String M_IM = "isManaged";
    /** Method name: <code>isCellManager</code>*/
    private static final String M_ICM = "isCellManager";
    /** Method name: <code>getAdminProperties</code>*/
    private static final String M_GAP = "getAdminProperties";
    /** Method name: <code>getSoapPort</code>*/
    private static final String M_GSP = "getSoapPort";
    /** Method name: <code>copyToServer</code>*/
    private static final String M_CTS = "copyToServer";
    /** Method name: <code>uploadFile</code>*/
    private static final String M_ULF = "uploadFile";
    /** Method name: <code>getAppMgmtTarget</code>*/
    private static final String M_GAMT = "getAppMgmtTarget";
    /** Method name: <code>getAdminClient</code>*/
    private static final String M_GAC = "getAdminClient";
    /** Method name: <code>createAbsoluteFileName</code>*/
    private static final String M_CAFN = "createAbsoluteFileName";

    /** Logger for this class. */
    private static final Logger logger = LogManager.getLogManager().getLogger(WAS5AdminServiceHelper.class);

    /** WebSphere admin service. */
    private AdminService _adminService = null;

    /** Caching state whether cell manager - initialized once. */
    private Boolean _cellMgr = null;

    /** Caching state whether managed node - initialized once. */
    private Boolean _isManaged = null;

    /** Caching state whether we are a cluster - initialized once. */
    private Boolean _isCluster = null;

    /**
     * Creates a new instance of {@link WAS5AdminServiceHelper}.
     */
    protected WAS5AdminServiceHelper()
    {
        if (logger.isLogging(111)) {
            Object[] args = { APPSERVER_NAME, CLUSTER, HOST, PORT, WAS_HOME };
            logger.entry(111, M_W5ASH, args);
        }

        // The admin service is fetched once per instance. The cell, node and process getters all
        // delegate to it.
        _adminService = AdminServiceFactory.getAdminService();

        if (logger.isLogging(111)) {
            logger.exit(111, M_W5ASH);
        }
    }

    protected static String getClusterName() {
        return CLUSTER;
    }

    protected static String getAppServerName() {
        return APPSERVER_NAME;
    }

    protected String getCellName() {
        return _adminService.getCellName();
    }

    protected String getNodeName() {
        return _adminService.getNodeName();
    }

    protected String getProcessType() {
        return _adminService.getProcessType();
    }

    protected String getProcessName() {
        return _adminService.getProcessName();
    }

    /**
     * @return <code>true</code> if connector to deployment manager, otherwise <code>false</code>.
     */
    protected boolean isManaged() {
        // The result is cached after the first call. The process type must equal "ManagedProcess"
        // exactly, case included.
        if (_isManaged == null) {
            _isManaged = new Boolean(getProcessType().equals("ManagedProcess"));
        }

        if (logger.isLogging(111)) {
            logger.text(111, M_IM, "Server is managed by ND = " + _isManaged.booleanValue());
        }

        return _isManaged.booleanValue();
    }

    /**
     * @return <code>true</code> if "we are part of a cluster", otherwise <code>false</code>.
     * @throws ConnectorException
     * @throws MalformedObjectNameException
     */
    protected boolean isCluster(AdminClient adminClient) throws MalformedObjectNameException, ConnectorException {
        if (_isCluster == null) {

            // Any MBean matching the cluster name pattern marks this server as clustered. No match
            // caches false. The result is cached for the life of the instance, so later cluster
            // changes are not seen.
            ObjectName clusterMgr = new ObjectName("WebSphere:type=Cluster,name=" + getClusterName() + ",*");
            Set clusterMgrs = adminClient.queryNames(clusterMgr, null);

            Iterator i = clusterMgrs.iterator();

            ObjectName clusterName = null;
            while (i.hasNext()) {
                clusterName = (ObjectName)i.next();
                _isCluster = Boolean.TRUE;
                if (logger.isLogging(111)) {
                    logger.text(111, M_IC, "We are part of a cluster.");
                }
            }

            if (clusterName == null) {
                _isCluster = Boolean.FALSE;
                if (logger.isLogging(111)) {
                    logger.text(111, M_IC, "We are not part of a cluster.");
                }
            }

            if (logger.isLogging(111)) {
                logger.text(111, M_IC, "Server is part of a cluster = " + _isCluster.booleanValue());
            }
        }
        return _isCluster.booleanValue();
    }

    /**
     * Return a list of server definitions for the current cell.
     *
     * @param adminClient
     * @return the list of server definitions for the current cell
     * @throws MalformedObjectNameException
     * @throws ConnectorException
     */
    protected List getServerDefinitionList(AdminClient adminClient) throws MalformedObjectNameException,
            ConnectorException {

        ObjectName server = new ObjectName("WebSphere:type=Server,cell=" + getCellName() + ",*");
        Set serverSet = adminClient.queryNames(server, null);
        Iterator iter = serverSet.iterator();
        List servers = new ArrayList();
        ObjectName serverName = null;
        while (iter.hasNext()) {
            // Only the "name" key is kept, so servers with the same name on different nodes show
            // up as repeated entries.
            servers.add(((ObjectName)iter.next()).getKeyProperty("name"));
        }
        return servers;
    }

    /**
     * Return a list of cluster definitions.
     *
     * @param adminClient
     * @return the list of cluster names
     * @throws MalformedObjectNameException
     * @throws ConnectorException
     */
    protected List getClusterDefinitionList(AdminClient adminClient) throws MalformedObjectNameException, ConnectorException {

        ObjectName cluster = new ObjectName("WebSphere:type=Cluster,*");
        Set clusterSet = adminClient.queryNames(cluster, null);
        Iterator iter = clusterSet.iterator();
        List clusters = new ArrayList();
        ObjectName clusterName = null;
        while (iter.hasNext()) {
            // The query is not limited to the current cell, unlike the server list.
            clusters.add(((ObjectName)iter.next()).getKeyProperty("name"));
        }
        return clusters;
    }

    /**
     * Is this node a cell manager? The result is cached after the first call and is <code>true</code> if the
     * process type is "ManagedProcess", otherwise <code>false</code>.
     * 
     * @return <code>true</code> if this process is of the "ManagedProcess" process type, otherwise <code>false</code>.
     * @throws MalformedObjectNameException
     * @throws ConnectorException
     */
    protected boolean isCellManager() throws MalformedObjectNameException, ConnectorException {
        if (logger.isLogging(111)) {
            logger.entry(111, M_ICM);
        }

        long st = 0L;
        if (LogTimes.isLogging()) {
            st = LogTimes.logStartTime(M_ICM);
        }

        boolean isCellMgr = false;

        if (_cellMgr == null) {
            if (logger.isLogging(111)) {
                logger.text(111, "isCellManager", "processType = {0}", new Object[] { getProcessType() });
                logger.text(111, "isCellManager", "compareType = {0}", new Object[] { "DeploymentManager" });
            }

            // The trace above names "DeploymentManager", but the decision compares against
            // "ManagedProcess", the same test isManaged uses.
            if ("ManagedProcess".equals(getProcessType())) {
                _cellMgr = Boolean.TRUE;
            } else {
                _cellMgr = Boolean.FALSE;
            }
        }

        isCellMgr = _cellMgr.booleanValue();

        if (LogTimes.isLogging()) {
            LogTimes.logDuration("isCellManager = " + isCellMgr, st);
        }

        if (logger.isLogging(111)) {
            logger.exit(111, M_ICM, Boolean.valueOf(isCellMgr));
        }

        return isCellMgr;
    }

    /**
     * @return <code>true</code> if admin user to be used, otherwise <code>false</code>.
     */
    protected static boolean useAdminUser() {
        return USE_ADMIN_USER;
    }

    /**
     * Get an AdminClient pointing to the deployment manager for a managed node, or a SOAP admin client for a base
     * node.
     *
     * @param isSecure whether we are a security enabled environment or not
     * @return an AdminClient to be used for administrative tasks.
     * @throws AdminException exception while obtaining the admin client
     * @throws ConnectorException exception getting admin client
     */
    protected AdminClient getAdminClient(boolean isSecure) throws AdminException, ConnectorException, InitException {
        if (logger.isLogging(111)) {
            logger.entry(111, M_GAC, new Object[] { new Boolean(isSecure) });
        }

        Integer portNum = null;
        long st = 0L;
        if (LogTimes.isLogging()) {
            st = LogTimes.logStartTime(M_GAC);
        }

        AdminClient adminClient = null;

        try {
            // A managed node gets the deployment manager's client from the admin service. A base
            // node gets a new SOAP client built from getAdminProperties.
            if (isManaged()) {
                if (logger.isLogging(111)) {
                    logger.text(111, M_GAC, "get admin client for managed node. Security = {0}",
                            new Object[] { new Boolean(isSecure) });
                }

                adminClient = AdminServiceFactory.getAdminService().getDeploymentManagerAdminClient();

            } else {
                if (logger.isLogging(111)) {
                    logger.text(111, M_GAC, "get admin client for base node. Security = {0}",
                            new Object[] { new Boolean(isSecure) });
                }

                adminClient = AdminClientFactory.createAdminClient(getAdminProperties(isSecure));
            }
        } catch (ConnectorException connectorException) {
            throw connectorException;
        } catch (InitException initException) {
            throw initException;
        } finally {
            if (LogTimes.isLogging()) {
                LogTimes.logDuration(M_GAC, st);
            }
        }

        if (logger.isLogging(111)) {
            logger.exit(111, M_GAC, adminClient);
        }

        return adminClient;
    }

    /**
     * Helper method. Returns <code>Properties</code> containing SOAP connection info for the admin host/port and
     * securityEnabled flag values.
     * 
     * @param isSecure security enabled (true) or not (false)
     * @return <code>Properties</code> to be used for opening SOAP connections
     * @throws InitException
     */
    private Properties getAdminProperties(boolean isSecure) throws InitException {
        Object[] args = { new Boolean(isSecure) };
        if (logger.isLogging(111)) {
            logger.entry(111, M_GAP, args);
        }

        Properties properties = new Properties();
        Properties traceProperties = new Properties();

        // The port is looked up and stored in the static PORT only for a base node. A managed node
        // gets no "port" entry. Once PORT is set it is shared by every instance and never looked
        // up again.
        if (!isManaged()) {
            if (PORT == null) {
                // getSoapPort throws on lookup failure instead of returning null, so the
                // configured admin port below is used only when the lookup finishes without
                // yielding a port.
                Integer soapPort = getSoapPort(getNodeName(), getAppServerName());
                if (soapPort != null) {
                    PORT = String.valueOf(soapPort.intValue());
                }
                if (PORT == null) {
                    // Could not lookup the proper environment so we will just use the host and port supplied
                    // in the configuration file
                    PORT = Deployment.getAdminHostPort();
                }
            }
            properties.put("port", PORT);
        }

        properties.put("host", HOST);
        properties.put("type", "SOAP");
        properties.put("isInternal", new String("true"));

        // traceProperties is a copy made for logging, so the trace shows the same values without
        // handing the returned object to the logger.
        traceProperties.putAll(properties);

        // securityEnabled is always "true". isSecure only changes the trace message text.
        properties.put("securityEnabled", "true");
        traceProperties.put("securityEnabled", "true");

        if (logger.isLogging(111)) {
            String traceMessage = "Configuration for " + (isSecure ? "secure" : "") + " SOAP connection: {0}.";
            logger.text(111, M_GAP, traceMessage, new Object[] { traceProperties });
            logger.exit(111, M_GAP, traceProperties);
        }

        return properties;
    }

    private String createAbsoluteFileName(String homeDir, String filename) {
        if (logger.isLogging(111)) {
            logger.entry(111, M_CAFN, homeDir, filename);
        }

        String absoluteFileName = null;
        // A null filename yields null. A relative name is resolved against homeDir, so
        // ("/opt/was", "app.war") gives "/opt/was/app.war". An absolute name ignores homeDir.
        if (filename != null) {
            File file = new File(filename);
            if (!file.isAbsolute()) {
                file = new File(homeDir, filename);
            }
            absoluteFileName = file.getAbsolutePath();
        }

        if (logger.isLogging(111)) {
            logger.exit(111, M_CAFN, absoluteFileName);
        }
        return absoluteFileName;
    }

    /**
     * Get the management target for the given server/cluster based on the environment we are in.
     * <p>
     * In a cluster environment the target looks like:<br/>
     * <code>WebSphere:cell=&lt;cell_name&gt;,cluster=&lt;cluster_name&gt;</code><br/>
     * Otherwise the target looks like:<br/>
     * <code>WebSphere:cell=&lt;cell_name&gt;,node=&lt;node_name&gt;,server=&lt;application_server_name&gt;</code><br/>
     * 
     * @return deployment target for this node and server
     */
    protected String getAppMgmtTarget() {
        if (logger.isLogging(111)) {
            logger.entry(111, M_GAMT);
        }

        String target;
        // _isCluster is only set by isCluster, so that method must have run before this one; the
        // cluster form of the target is chosen from that cached value, not looked up again.
        if (_isCluster.booleanValue()) {
            target = "WebSphere:cell=" + getCellName() + ",cluster=" + getClusterName();
        } else {
            target = "WebSphere:cell=" + getCellName() + ",node=" + getNodeName() + ",server" + "=" + getAppServerName();
        }

        if (logger.isLogging(111)) {
            logger.text(111, M_GAMT, "Target: {0}", new Object[] { target });
            logger.exit(111, M_GAMT, target);
        }

        return target;
    }

    /**
     * Get the application server SOAP port for the given node and server.
     *
     * @param node name
     * @param serverName
     * @return the port number for incoming SOAP requests
     * @throws InitException if anything goes wrong
     */
    private Integer getSoapPort(String node, String serverName) throws InitException {
        if (logger.isLogging(111)) {
            logger.entry(111, M_GSP);
        }

        Integer portNum = null;
        long st = 0L;
        if (LogTimes.isLogging()) {
            st = LogTimes.logStartTime(M_GSP);
        }

        Throwable exception = null;
        try {
            ConfigService configService = ConfigServiceFactory.getConfigService();
            // If the factory has no config service, a local one is created. A second null is then
            // reported as a creation error.
            if (configService == null) {
                if (logger.isLogging(111)) {
                    logger.text(111, M_GSP, "ConfigServiceFactory returned no ConfigService.");
                }

                //  fall back to a local config service if this happens
                Properties prop = new Properties();
                prop.setProperty("location", "local");
                configService = ConfigServiceFactory.createConfigService(true, prop);
            }

            if (configService == null) {
                MessageCode message = AppServerAdminMessages.ASADMIN_GET_WPS_SOAP_PORT_CREATE_CONFIG_SERVICE_ERROR_2;
                Object[] args = new Object[] { serverName, node };

                logger.message(100, M_GSP, message, args);
                throw new InitException(message, args);
            }

            Session session = new Session();

            if (logger.isLogging(111)) {
                logger.text(111, M_GSP, "Getting server from config service (node: {0}, server: {1})", new Object[] {
                        node, serverName });
            }

            // The containment path "Node=<node>:Server=<server>" may resolve to several objects,
            // and only the first is used.
            ObjectName[] ona = configService.resolve(session, "Node=" + node + ":Server=" + serverName);

            if (ona.length < 1) {
                MessageCode message = AppServerAdminMessages.ASADMIN_GET_WPS_SOAP_PORT_OBJECT_NAME_ERROR_2;
                Object[] args = new Object[] { serverName, node };

                logger.message(100, M_GSP, message, args);
                throw new InitException(message, args);
            }

            ObjectName server = ona[0];

            if (logger.isLogging(111)) {
                logger.text(111, M_GSP, "Returned server: {0}", new Object[] { server });
            }

            ObjectName pattern = ConfigServiceHelper.createObjectName(null, "SOAPConnector");

            ona = configService.queryConfigObjects(session, server, pattern, null);

            if (ona.length < 1) {
                MessageCode message = AppServerAdminMessages.ASADMIN_GET_WPS_SOAP_PORT_OBJECT_NAME_ERROR_3;
                Object[] args = new Object[] { serverName, node, pattern };

                logger.message(100, M_GSP, message, args);
                throw new InitException(message, args);
            }

            // Only the first SOAPConnector found under the server is read.
            ObjectName soap = ona[0];

            AttributeList address = (AttributeList)configService.getAttribute(session, soap, "SOAP_CONNECTOR_ADDRESS");

            if (logger.isLogging(111)) {
                logger.text(111, M_GSP, "Getting SOAP connector port number for address {0}", new Object[] { address });
            }

            portNum = (Integer)ConfigServiceHelper.getAttributeValue(address, "port");

            if (logger.isLogging(111)) {
                logger.text(111, M_GSP, "SOAP connector listens on port {0}", new Object[] { String.valueOf(portNum) });
            }
        } catch (ConfigServiceException configException) {
            exception = configException;
        } catch (ConnectorException connectorException) {
            exception = connectorException;
        } catch (AdminException adminException) {
            exception = adminException;
        } catch (Throwable throwable) {
            throwable.printStackTrace(System.err); // Shouldn't we be using the logger instead?
            exception = throwable;
        } finally {
            if (LogTimes.isLogging()) {
                LogTimes.logDuration(M_GSP, st);
            }
            // any failure, including the InitExceptions above, is reported as a general SOAP port error
            if (exception != null) {
                MessageCode message = AppServerAdminMessages.ASADMIN_GET_WPS_SOAP_PORT_ERROR_2;
                Object[] args = new Object[] { serverName, node };

                logger.message(100, M_GSP, message, args);
                throw new InitException(message, args, exception);
            }
        }

        if (logger.isLogging(111)) {
            logger.exit(111, M_GSP, portNum);
        }

        return portNum;
    }

    private String uploadFile(AdminClient adminClient, String filename) throws AdminException, TransferFailedException {
        if (logger.isLogging(111)) {
            logger.entry(111, M_ULF, filename);
        }

        long st = 0L;
        if (LogTimes.isLogging()) {
            st = LogTimes.logStartTime(M_ULF);
        }

        FileTransferClient transfer = FileTransferFactory.getFileTransferClient(adminClient);
        String remoteDir = transfer.getServerStagingLocation();

        if (logger.isLogging(111)) {
            logger.text(111, M_ULF, "remoteDir = {0}", new Object[] { remoteDir });
        }

        File localFile = new File(filename);
        // The remote file keeps only the last path element of the local name. Uploads of the same
        // name therefore land on the same staging path.
        String targetName = localFile.getName();
        if (logger.isLogging(111)) {
            logger.text(111, M_ULF, "transfer.uploadFile:({0}, {1}", new Object[] { filename, targetName });
        }
        transfer.uploadFile(localFile, targetName);

        // use the separator style of the remote staging location
        String sep = File.separator;
        // File.separator is used only when the staging location is null, and it is the local
        // separator, not the remote one.
        if (remoteDir != null) {
            // The separator follows the remote staging path: any '/' in it means '/', otherwise
            // '\'. For example "/opt/staging" with "app.war" gives "/opt/staging/app.war", and
            // "C:\staging" gives "C:\staging\app.war".
            if (remoteDir.indexOf('/') >= 0) {
                sep = "/";
            } else {
                sep = "\\";
            }
        }
        if (!remoteDir.endsWith("/") && !remoteDir.endsWith("\\")) {
            remoteDir = remoteDir + sep;
        }
        String remoteFile = remoteDir + targetName;

        if (logger.isLogging(111)) {
            logger.text(111, M_ULF, "remoteFile = {0}", new Object[] { remoteFile });
            logger.exit(111, M_ULF, remoteFile);
        }
        if (LogTimes.isLogging()) {
            LogTimes.logDuration(M_ULF, st);
        }

        return remoteFile;
    }

    /**
     * Copy the given war file from the WebSphere Portal Server to the remote node on which it will be deployed.
     * <p>
     * This method uses the file transfer service to copy from one machine to the other. Non managed servers are local
     * to the WebSphere Portal Server, and no transfer is really required, so they're ignored.
     * </p>
     * 
     * @param adminClient the admin client used for the transfer
     * @param filename the war file to transfer
     * @return the location to the newly copied file on the server, or the given file name if no transfer was required.
     * @throws AppServerWarFileTransferException if the transfer fails
     */
    protected String copyToServer(AdminClient adminClient, String filename) throws AppServerWarFileTransferException {
        String remoteFile = filename;
        if (logger.isLogging(111)) {
            logger.entry(111, M_CTS, remoteFile);
        }

        long st = 0L;
        if (LogTimes.isLogging()) {
            st = LogTimes.logStartTime(new StringBuffer().append(M_CTS).append("(").append(remoteFile).append(")").toString());
        }

        Throwable exception = null;
        try {
            // Only when isCellManager is true is the file uploaded and the returned name replaced
            // by the remote staging path. Otherwise the caller gets the local name unchanged.
            if (isCellManager()) {
                Properties props = adminClient.getConnectorProperties();
                remoteFile = uploadFile(adminClient, filename);
            } else {
                if (logger.isLogging(111)) {
                    logger.text(111, M_CTS, "The system is not managed. FTP not required", new Object[0]);
                }
            }

        } catch (AdminException adminException) {
            exception = adminException;
        } catch (TransferFailedException transferFailed) {
            exception = transferFailed;
        } catch (MalformedObjectNameException malformedException) {
            exception = malformedException;
        } catch (ConnectorException connectorException) {
            exception = connectorException;
        } catch (Throwable t) {
            t.printStackTrace(System.err); // Shouldn't we be using the logger instead?
            exception = t;
        } finally {
            // The exit trace is in finally, so it is written on failure too, with the name as it
            // stood when the failure happened.
            if (logger.isLogging(111)) {
                logger.exit(111, M_CTS, remoteFile);
            }
            if (LogTimes.isLogging()) {
                LogTimes.logDuration(M_CTS, st);
            }
            // Every failure, including unchecked ones, is wrapped in one transfer exception.
            // remoteFile is still the local name if the upload did not finish.
            if (exception != null) {
                MessageCode message = AppServerAdminMessages.ASADMIN_FAILED_TO_FTP_WAR_ERROR_2;
                Object[] args = new Object[] { filename, remoteFile };

                logger.message(100, M_CTS, message, args);
                throw new AppServerWarFileTransferException(message, args, exception);
            }
        }

        return remoteFile;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        StringBuffer sb = new StringBuffer(128);
        // If any step throws one of the checked exceptions below, the text built so far is
        // returned and the remaining lines are dropped.
        try {
            sb.append("AdminService:" + StringUtils.lineSeparator);
            sb.append("  process type:     " + getProcessType() + StringUtils.lineSeparator);
            sb.append("  process name:     " + getProcessName() + StringUtils.lineSeparator);
            sb.append("  cell name:        " + getCellName() + StringUtils.lineSeparator);
            sb.append("  node name:        " + getNodeName() + StringUtils.lineSeparator);
            sb.append("  server name:      " + getAppServerName() + " / " + getClusterName() + StringUtils.lineSeparator);
            sb.append("  virtual host:     " + getVirtualHostName() + StringUtils.lineSeparator);
            sb.append("  isManaged:        " + isManaged() + StringUtils.lineSeparator);
            // This line prints the cluster name, not the cached cluster state.
            sb.append("  isCluster:        " + getClusterName() + StringUtils.lineSeparator);
            sb.append("  isCellManager:    " + isCellManager() + StringUtils.lineSeparator);
            // This can run the SOAP port lookup and set the shared PORT as a side effect of
            // building the text.
            sb.append("  admin properties: " + getAdminProperties(false) + StringUtils.lineSeparator);
        } catch (MalformedObjectNameException e) {
            // do nothing
        } catch (ConnectorException e) {
            // do nothing
        } catch (InitException e) {
            // do nothing
        }
        return sb.toString();
    }
}
