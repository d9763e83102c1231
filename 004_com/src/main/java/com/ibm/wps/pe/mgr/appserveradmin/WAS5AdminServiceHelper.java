/*
 * Wraps the local WebSphere admin service to answer questions about the running process and to
 * reach the administration server. getAdminClient either takes the deployment manager's client for
 * a managed process or builds a SOAP client from getAdminProperties. getAdminProperties finds the
 * SOAP port through the configuration service and, in secure mode, pulls the user and store
 * credentials from the credential vault into static fields. isManaged, isCluster and isCellManager
 * cache their answers in per-instance Boolean fields, and getAppMgmtTarget reads the cluster flag
 * directly, so isCluster must have run on the same instance first. copyToServer uploads a file to
 * the server staging directory through uploadFile when isCellManager holds, and otherwise hands
 * back the local path unchanged.
 */
package com.ibm.wps.pe.mgr.appserveradmin;

import com.ibm.portal.WpsException;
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
import com.ibm.wps.portletservice.credentialvault.CredentialSecretNotSetException;
import com.ibm.wps.portletservice.credentialvault.credentials.UserPasswordPassiveCredential;
import com.ibm.wps.services.deployment.Deployment;
import com.ibm.wps.sso.credentialvault.CredentialVaultServiceProvider;
import com.ibm.wps.util.StringUtils;
import com.ibm.ws.management.fileservice.FileTransferFactory;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

import javax.management.AttributeList;
import javax.management.AttributeNotFoundException;
import javax.management.MalformedObjectNameException;
import javax.management.ObjectName;

/**
 *
 * Helper for the application server administration:<BR>
 * - creation of the AdminClient<BR>
 * - lookup of the SOAP connector port number<BR>
 * - upload of files to the server<BR>
 */
public class WAS5AdminServiceHelper
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. All Rights reserved.";

    /**
     * Read once at class load from the deployment settings and shared by all instances; WAS_HOME
     * is used as a plain string prefix for the key and trust store paths, with no separator added
     * between them.
     */
    private static final String WAS_HOME = Deployment.getAppServerHomePath();
    private static final String HOST = Deployment.getAdminHostName();
    /**
     * Filled lazily by getAdminProperties on the first call for an unmanaged process, then reused
     * by every instance for the rest of the class's life, because it is static and only set while
     * still null.
     */
    private static String PORT = null; // dynamically discovered by querying node and server name
    private static final String APPSERVER_NAME = Deployment.getAppServerName();
    private static final String CLUSTER = Deployment.getAppServerClusterName();
    /**
     * The credential fields are static, so values loaded by getAuthenticationInfo through one
     * instance are seen by all. They start null, and getAdminProperties refuses a secure
     * connection while any of the six is still null after the vault read.
     */
    private static String USERNAME = null;
    private static String PASSWORD = null;
    private static String TRUSTSTORE = null;
    private static String KEYSTORE = null;
    private static String TRUSTSTORE_PWD = null;
    private static String KEYSTORE_PWD = null;
    /**
     * Only written and read through setVirtualHostName and getVirtualHostName; being static, a
     * name set through one instance shows through every other instance too.
     */
    private static String VIRTUALHOST_NAME = null;

    // Trace messages methods names
    private static final String M_W5ASH = "WAS5AdminServiceHelper"; //constructor. Need a String for logging
    /**
     * Method names passed to the logger and to LogTimes as the trace source; they carry no logic
     * of their own.
     */
    private static final String M_IC = "isCluster";
    private static final String M_IM = "isManaged";
    private static final String M_ICM = "isCellManager";
    private static final String M_GAP = "getAdminProperties";
    private static final String M_GSP = "getSoapPort";
    private static final String M_CTS = "copyToServer";
    private static final String M_ULF = "uploadFile";
    private static final String M_GAMT = "getAppMgmtTarget";
    private static final String M_GAI = "getAuthenticationInfo";
    private static final String M_GAC = "getAdminClient";

    private static final Logger logger = LogManager.getLogManager().getLogger(WAS5AdminServiceHelper.class);

    /**
     * Local admin service used to query cell, node and process information
     */
    private AdminService _adminService = null;

    /**
     * Lazily computed flags: null means not yet asked. Once set, a flag is never recomputed for
     * this instance, so each later call only reads the stored Boolean.
     */
    private Boolean _cellMgr = null;
    private Boolean _isManaged = null;
    private Boolean _isCluster = null;

    protected void setVirtualHostName(String name)
    {
        VIRTUALHOST_NAME = name;
    }

    protected String getVirtualHostName()
    {
        return VIRTUALHOST_NAME;
    }

    protected WAS5AdminServiceHelper()
    {
        // PORT is logged here as it stands, which is null until getAdminProperties has discovered
        // it on some instance.
        if (logger.isLogging(111)) {
            logger.entry(111, M_W5ASH,
                         new Object[] { APPSERVER_NAME, CLUSTER, HOST, PORT, WAS_HOME });
        }
        // All cell, node and process-type queries in this class delegate to this service, so it
        // must be set before any getter runs; the constructor is the only place that assigns it.
        _adminService = AdminServiceFactory.getAdminService();
    }

    protected String getClusterName()
    {
        return CLUSTER;
    }

    protected String getAppServerName()
    {
        return APPSERVER_NAME;
    }

    protected String getCellName()
    {
        return _adminService.getCellName();
    }

    protected String getNodeName()
    {
        return _adminService.getNodeName();
    }

    protected String getProcessType()
    {
        return _adminService.getProcessType();
    }

    protected String getProcessName()
    {
        return _adminService.getProcessName();
    }

    protected boolean isManaged()
    {
        if (_isManaged == null) {
            // The process type must equal ManagedProcess exactly; any other type gives false. A
            // null type from the admin service would throw here, since equals is called on it.
            _isManaged = new Boolean(getProcessType().equals("ManagedProcess"));
        }

        if (logger.isLogging(111)) {
            logger.text(111,
                        M_IM,
                        new StringBuffer().append("Server is managed by ND = ").append(_isManaged.booleanValue())
                                          .toString());
        }
        return _isManaged.booleanValue();
    }

    /**
     * 
     * @param adminClient
     * @return Boolean indicating whether we are in a clustered env
     * @throws MalformedObjectNameException
     * @throws ConnectorException
     */
    protected boolean isCluster(AdminClient adminClient)
            throws MalformedObjectNameException, ConnectorException
    {

        if (_isCluster == null) {
            // Builds a wildcard MBean pattern from the configured cluster name, e.g. cluster C1
            // gives WebSphere:type=Cluster,name=C1,*. A null cluster name is appended as the text
            // null by StringBuffer.
            ObjectName clusterMgr = new ObjectName(new StringBuffer().append("WebSphere:type=Cluster,name=").append(getClusterName()).append(",*").toString());
            Set clusterMgrs = adminClient.queryNames(clusterMgr, null);
            Iterator clusterIterator = clusterMgrs.iterator();
            ObjectName clusterName = null;
            // The loop only detects whether at least one MBean matched; which one matched does not
            // matter, and each match just sets the same flag again.
            while (clusterIterator.hasNext()) {
                clusterName = (ObjectName) clusterIterator.next();
                _isCluster = Boolean.TRUE;

                if (logger.isLogging(111))
                    logger.text(111, M_IC, "We are part of a cluster.");
            }

            // clusterName stays null exactly when the query returned an empty set, which is the
            // only way the flag becomes false.
            if (clusterName == null) {
                _isCluster = Boolean.FALSE;

                if (logger.isLogging(111))
                    logger.text(111, M_IC, "We are not part of a cluster.");
            }

            if (logger.isLogging(111)) {
                logger.text(111,
                            M_IC,
                            new StringBuffer().append("Server is part of a cluster = ").append(_isCluster.booleanValue())
                                              .toString());
            }
        }
        return _isCluster.booleanValue();
    }

    /**
     * Returns true if the current process is a managed process.
     * The result is cached after the first call.
     * 
     * @return true if the process type is "ManagedProcess"
     * @throws MalformedObjectNameException
     * @throws ConnectorException
     */
    protected boolean isCellManager()
            throws MalformedObjectNameException, ConnectorException
    {
        if (logger.isLogging(111)) {
            logger.entry(111, M_ICM);
        }
        long startTime = 0;
        if (LogTimes.isLogging()) {
            startTime = LogTimes.logStartTime(M_ICM);
        }
        boolean isCellMgr = false;
        // The first call decides and stores the flag; later calls only read _cellMgr, although
        // they still log the entry and the timing.
        if (_cellMgr == null) {
            if (logger.isLogging(111)) {
                logger.text(111, M_ICM, "processType = {0}", new Object[] { getProcessType() });
                logger.text(111, M_ICM, "compareType = {0}", new Object[] { "DeploymentManager" });
            }
            // Same test as isManaged, but cached separately in _cellMgr, so the two methods give
            // the same answer for the same process type.
            if ("ManagedProcess".equals(getProcessType()))
            {
                _cellMgr = Boolean.TRUE;
            } else {
                _cellMgr = Boolean.FALSE;
            }
        }
        isCellMgr = _cellMgr.booleanValue();
        if (LogTimes.isLogging()) {
            LogTimes.logDuration(new StringBuffer().append("isCellManager = ").append(isCellMgr).toString(), startTime);
        }
        if (logger.isLogging(111)) {
            logger.exit(111, M_ICM, isCellMgr);
        }
        return isCellMgr;
    }

    /**
     * Creates an AdminClient object that is used to send requests to the administration server. For a managed
     * process the admin client of the deployment manager is returned, otherwise a SOAP admin client is created.
     * 
     * @param isSecure
     *        indicates whether a secure connection should be used
     * @return The AdminClient
     */
    protected AdminClient getAdminClient(boolean isSecure)
            throws AdminException, ConnectorException, InitException
    {
        if (logger.isLogging(111)) {
            logger.entry(111, M_GAC, new Object[] { new Boolean(isSecure) });
        }
        Integer portNum = null;
        long startTime = 0;
        if (LogTimes.isLogging()) {
            startTime = LogTimes.logStartTime(M_GAC);
        }
        AdminClient adminClient = null;
        try {
            // isSecure does not affect the managed path: the deployment manager client comes from
            // the admin service as it is, and the flag is only logged.
            if (isManaged()) {
                if (logger.isLogging(111)) {
                    logger.text(111, M_GAC, "get admin client for managed node. Security = {0}", new Object[] { new Boolean(isSecure) });
                }
                adminClient = AdminServiceFactory.getAdminService().getDeploymentManagerAdminClient();
            } else {
                if (logger.isLogging(111)) {
                    logger.text(111, M_GAC, "get admin client for base node. Security = {0}", new Object[] { new Boolean(isSecure) });
                }
                // A fresh SOAP client is built on every call; in secure mode getAdminProperties
                // rereads the vault each time, and an InitException from the port or credential
                // lookup reaches the caller.
                adminClient = AdminClientFactory.createAdminClient(getAdminProperties(isSecure));
            }
        } catch (AdminException ae) {
            throw ae;
        } catch (ConnectorException ce) {
            throw ce;
        } catch (InitException ie) {
            throw ie;
        } finally {
            // The finally block records the elapsed time whether the client was created or an
            // exception escaped.
            if (LogTimes.isLogging()) {
                LogTimes.logDuration(M_GAC, startTime);
            }
        }
        if (logger.isLogging(111)) {
            logger.exit(111, M_GAC, adminClient);
        }
        return adminClient;
    }

    /**
     * Reads the security property values from the credential vault and sets them as
     * properties: USERNAME, PASSWORD, TRUSTSTORE, KEYSTORE, TRUSTSTORE_PWD, KEYSTORE_PWD
     * 
     * @throws CredentialSecretNotSetException
     *         if credential vault secrets are not set
     * @throws WpsException
     *         if some other error occurs when accessing the credential vault
     */
    protected void getAuthenticationInfo()
            throws CredentialSecretNotSetException, WpsException
    {
        if (logger.isLogging(111)) {
            logger.entry(111, M_GAI);
        }
        long startTime = 0;
        if (LogTimes.isLogging()) {
            startTime = LogTimes.logStartTime(M_GAI);
        }
        try {
            if (logger.isLogging(111)) {
                logger.text(111, M_GAI, "requesting user credentials}");
            }

            // Each of the three vault slots holds a user id and password pair. The user slot
            // carries the admin login, and the truststore and keystore slots carry a store path
            // that getAdminProperties appends to WAS_HOME, plus that store's password.
            CredentialVaultServiceProvider cvp = new CredentialVaultServiceProvider();
            // A credential of another type makes the cast fail with ClassCastException, which is
            // not among the caught types here and passes straight to the caller;
            // getAdminProperties catches it with its Throwable handler.
            UserPasswordPassiveCredential credential = (UserPasswordPassiveCredential) cvp.getCredential("deployment.user",
                                                                                                         "UserPasswordPassive",
                                                                                                         new HashMap());
            USERNAME = credential.getUserId();
            // A null password leaves the earlier static value in place, so a value from a previous
            // call can survive into the next connection.
            if (credential.getPassword() != null)
                PASSWORD = new String(credential.getPassword());

            credential = (UserPasswordPassiveCredential) cvp.getCredential("deployment.truststore",
                                                                           "UserPasswordPassive",
                                                                           new HashMap());
            TRUSTSTORE = credential.getUserId();
            if (credential.getPassword() != null)
                TRUSTSTORE_PWD = new String(credential.getPassword());

            credential = (UserPasswordPassiveCredential) cvp.getCredential("deployment.keystore",
                                                                           "UserPasswordPassive",
                                                                           new HashMap());
            KEYSTORE = credential.getUserId();
            if (credential.getPassword() != null)
                KEYSTORE_PWD = new String(credential.getPassword());

            // Only user ids and store paths go to the trace, never the passwords.
            if (logger.isLogging(111)) {
                logger.text(111, M_GAI, "deployment.user: {0}", new Object[] { USERNAME });
                logger.text(111, M_GAI, "deployment.truststore: {0}", new Object[] { TRUSTSTORE });
                logger.text(111, M_GAI, "deployment.keystore: {0}", new Object[] { KEYSTORE });
            }
        } catch (CredentialSecretNotSetException cnse) {
            throw cnse;
        } catch (WpsException wpse) {
            throw wpse;
        } finally {
            // Timing is logged on every exit, including when a vault exception is rethrown.
            if (LogTimes.isLogging()) {
                LogTimes.logDuration(M_GAI, startTime);
            }
        }

        if (logger.isLogging(111)) {
            logger.exit(111, M_GAI, USERNAME);
        }
    }

    /**
     * Returns a Properties object that holds the host, port, type properties for a SOAP admin client. If
     * security is enabled, the object contains the following additional properties: username, password, and the
     * trustStore, keyStore, trustStorePassword, and keyStorePassword
     * <BR>host = Deployment.getAdminHostName()
     * <BR>port = SOAP connector port (only if the process is not managed)
     * <BR>type = SOAP
     * <BR>
     * If security is enabled:
     * <BR>securityEnabled = true
     * <BR>username = deployment.user (from the credential vault)
     * <BR>password = password of deployment.user (from the credential vault)
     * <BR>javax.net.ssl.trustStore = application server home + truststore
     * <BR>javax.net.ssl.keyStore = application server home + keystore
     * <BR>javax.net.ssl.trustStorePassword = truststore password
     * <BR>javax.net.ssl.keyStorePassword = keystore password
     * 
     * @param isSecure
     *        indicates if security is enabled or not.
     * @return the Properties object
     */
    private Properties getAdminProperties(boolean isSecure)
            throws InitException
    {
        if (logger.isLogging(111)) {
            logger.entry(111, M_GAP, new Object[] { new Boolean(isSecure) });
        }

        Properties p = new Properties();
        Properties debugProperties = new Properties();

        //if this is base => port = soap port. No effect in ND
        if (!isManaged()) {
            // The SOAP port is looked up at most once per class load. getSoapPort throws
            // InitException on any lookup failure, so the fallback to the configured admin port
            // only applies when the connector returned a null port value.
            if (PORT == null) {
                Integer soapPort = getSoapPort(getNodeName(),
                                               APPSERVER_NAME);
                PORT = (soapPort == null) ? null : String.valueOf(soapPort.intValue());
                if (PORT == null) {
                    PORT = Deployment.getAdminHostPort();
                }
            }
            // Managed processes get no port entry; getAdminClient only builds a SOAP client, and
            // so only calls here, for unmanaged processes.
            p.put("port", PORT);
        }

        p.put("host", HOST);
        p.put("type", "SOAP");

        // The debug copy is taken before any secret is added. Below it receives only the user name
        // and store paths, never the passwords, and it, not p, is what gets written to the trace.
        debugProperties.putAll(p);

        if (isSecure) {
            if (logger.isLogging(111)) {
                logger.text(111, M_GAP, "Login with Authentification");
            }

            Throwable chainedException = null;
            try {
                // Credentials are reread from the vault on every secure call, overwriting the
                // static fields each time a value is present.
                getAuthenticationInfo();
            } catch (CredentialSecretNotSetException cnse) {
                chainedException = cnse;
            } catch (WpsException wpse) {
                chainedException = wpse;
            } catch (Throwable t) {
                // Any failure, including an unchecked one, is wrapped into the same InitException
                // with the original kept as its cause.
                chainedException = t;
            }
            if (chainedException != null) {
                logger.message(100, M_GSP, com.ibm.wps.pe.mgr.appserveradmin.AppServerAdminMessages.ASADMIN_FAILED_TO_REQUEST_CREDENTIALS_ERROR_0, new Object[0]);
                throw new InitException(com.ibm.wps.pe.mgr.appserveradmin.AppServerAdminMessages.ASADMIN_FAILED_TO_REQUEST_CREDENTIALS_ERROR_0, new Object[0], chainedException);
            }

            // A missing piece after a successful vault read also aborts, but this InitException
            // carries no cause; all six values must be non-null to continue.
            boolean isNullData = USERNAME == null;
            isNullData |= PASSWORD == null;
            isNullData |= TRUSTSTORE == null;
            isNullData |= KEYSTORE_PWD == null;
            isNullData |= KEYSTORE == null;
            isNullData |= TRUSTSTORE_PWD == null;
            if (isNullData) {
                logger.message(100, M_GSP, com.ibm.wps.pe.mgr.appserveradmin.AppServerAdminMessages.ASADMIN_FAILED_TO_REQUEST_CREDENTIALS_ERROR_0, new Object[0]);
                throw new InitException(com.ibm.wps.pe.mgr.appserveradmin.AppServerAdminMessages.ASADMIN_FAILED_TO_REQUEST_CREDENTIALS_ERROR_0, new Object[0]);
            }

            p.put("securityEnabled", "true");
            p.put("username", USERNAME);
            p.put("password", PASSWORD);

            // Store paths are plain concatenation, e.g. WAS_HOME /opt/was/ and TRUSTSTORE
            // etc/trust.p12 give /opt/was/etc/trust.p12, so the vault value must supply any
            // separator itself.
            p.put("javax.net.ssl.trustStore", new StringBuffer().append(WAS_HOME).append(TRUSTSTORE).toString());
            p.put("javax.net.ssl.keyStore", new StringBuffer().append(WAS_HOME).append(KEYSTORE).toString());
            p.put("javax.net.ssl.trustStorePassword", TRUSTSTORE_PWD);
            p.put("javax.net.ssl.keyStorePassword", KEYSTORE_PWD);

            debugProperties.put("securityEnabled", "true");
            debugProperties.put("username", USERNAME);

            debugProperties.put("javax.net.ssl.trustStore", new StringBuffer().append(WAS_HOME).append(TRUSTSTORE).toString());
            debugProperties.put("javax.net.ssl.keyStore", new StringBuffer().append(WAS_HOME).append(KEYSTORE).toString());

        }

        if (logger.isLogging(111)) {
            logger.text(111,
                        M_GAP,
                        new StringBuffer().append("Configuration for ").append((isSecure ? "secure" : "")).append(" SOAP connection: {0}.").toString(),
                        new Object[] { debugProperties });
            logger.exit(111, M_GAP, debugProperties);
        }

        return p;
    }

    /**
     * this method returns a String representing the object name of the
     * application manager. It will be used as the target for the
     * installApplication method for instance
     * 
     * @return the target object name, either of the cluster or of the server
     */
    protected String getAppMgmtTarget()
    {
        if (logger.isLogging(111)) {
            logger.entry(111, M_GAMT);
        }
        String result;
        // _isCluster is only assigned by isCluster, so calling this method first throws
        // NullPointerException; callers must query isCluster beforehand. With cell c1 and cluster
        // PC the result is WebSphere:cell=c1,cluster=PC.
        if (_isCluster.booleanValue()) {
            result = new StringBuffer().append("WebSphere:cell=").append(getCellName()).append(",cluster=").append(CLUSTER).toString();
        } else {
            // Unclustered target names the single server, e.g. cell c1, node n1 and server s1 give
            // WebSphere:cell=c1,node=n1,server=s1.
            result = new StringBuffer().append("WebSphere:cell=").append(getCellName()).append(",node=").append(getNodeName()).append(",server").append("=").append(getAppServerName()).toString();
        }

        if (logger.isLogging(111)) {
            logger.text(111, M_GAMT, "Target: {0}", new Object[] { result });
            logger.exit(111, M_GAMT, result);
        }

        return result;
    }

    /**
     * Obtains the port number of the SOAP connector which listens for remote wsadmin clients to connect
     * 
     * @param node
     *        is the name of the node that contains the server
     * @param serverName
     *        is the name of the server
     * @returns the SOAP connector port
     */
    private Integer getSoapPort(String node, String serverName)
            throws InitException
    {
        if (logger.isLogging(111)) {
            logger.entry(111, M_GSP);
        }
        Integer portNum = null;

        long startTime = 0;
        if (LogTimes.isLogging()) {
            startTime = LogTimes.logStartTime(M_GSP);
        }

        Throwable chainedException = null;
        try {
            // An existing config service is preferred; only when the factory has none is a local
            // one created with location set to local.
            ConfigService configService = ConfigServiceFactory.getConfigService();
            if (configService == null) {

                if (logger.isLogging(111)) {
                    logger.text(111, M_GSP, "ConfigServiceFactory returned no ConfigService.");
                }

                // so we create one running in this JVM
                Properties prop = new Properties();
                prop.setProperty("location", "local");
                configService = ConfigServiceFactory.createConfigService(true, prop);
            }

            // even with the above code, we should have a good ConfigService
            if (configService == null) {

                logger.message(100, M_GSP, com.ibm.wps.pe.mgr.appserveradmin.AppServerAdminMessages.ASADMIN_GET_WPS_SOAP_PORT_CREATE_CONFIG_SERVICE_ERROR_0, new Object[0]);
                // This InitException is itself caught by the handlers below and rethrown from the
                // finally block as the SOAP port error, with this one as its cause.
                throw new InitException(com.ibm.wps.pe.mgr.appserveradmin.AppServerAdminMessages.ASADMIN_GET_WPS_SOAP_PORT_CREATE_CONFIG_SERVICE_ERROR_0, new Object[0]);
            }

            Session session = new Session();
            if (logger.isLogging(111)) {
                logger.text(111, M_GSP, "Getting server from config service (node: {0}, server: {1})", new Object[] { node, serverName });
            }

            // Resolves by containment path, e.g. node n1 and server s1 give Node=n1:Server=s1.
            // Only the first match is used; an empty result fails with an index error that the
            // catch-all turns into InitException.
            ObjectName ons = configService.resolve(session, new StringBuffer().append("Node=").append(node).append(":Server=").append(serverName).toString())[0];
            if (logger.isLogging(111)) {
                logger.text(111, M_GSP, "Returned server: {0}", new Object[] { ons });
            }

            ObjectName type = ConfigServiceHelper.createObjectName(null, "SOAPConnector");
            // The server's first SOAPConnector child supplies the SOAP_CONNECTOR_ADDRESS
            // attribute, an attribute list whose port entry is the Integer returned by this
            // method.
            ObjectName soapConn = configService.queryConfigObjects(session, ons, type, null)[0];
            AttributeList attrs = (AttributeList) configService.getAttribute(session, soapConn, "SOAP_CONNECTOR_ADDRESS");
            if (logger.isLogging(111)) {
                logger.text(111, M_GSP, "Getting SOAP connector port number for address {0}", new Object[] { attrs });
            }

            // A non-Integer port value makes this cast fail, and that failure is also caught below
            // and wrapped.
            portNum = (Integer) ConfigServiceHelper.getAttributeValue(attrs, "port");
            if (logger.isLogging(111)) {
                logger.text(111, M_GSP, "SOAP connector listens on port {0}", new Object[] { String.valueOf(portNum) });
            }
        } catch (ConfigServiceException cse) {
            chainedException = cse;
        } catch (AttributeNotFoundException anf) {
            chainedException = anf;
        } catch (ConnectorException cse) {
            chainedException = cse;
        } catch (AdminException anf) {
            chainedException = anf;
        } catch (Throwable t) {
            // unknown error
            t.printStackTrace(System.err);
            // Unexpected failures are printed to standard error before being chained, in addition
            // to the logged message.
            chainedException = t;
        } finally {
            if (LogTimes.isLogging()) {
                LogTimes.logDuration(M_GSP, startTime);
            }
            // Throwing from the finally block means every caught failure, whatever its type,
            // leaves as one InitException carrying the SOAP port error message; the exit trace
            // below runs only on success.
            if (chainedException != null) {
                logger.message(100, M_GSP, com.ibm.wps.pe.mgr.appserveradmin.AppServerAdminMessages.ASADMIN_GET_WPS_SOAP_PORT_ERROR_0, new Object[0]);
                throw new InitException(com.ibm.wps.pe.mgr.appserveradmin.AppServerAdminMessages.ASADMIN_GET_WPS_SOAP_PORT_ERROR_0, new Object[0], chainedException);
            }
        }

        if (logger.isLogging(111)) {
            logger.exit(111, M_GSP, portNum);
        }
        return portNum;
    }

    /**
     * Upload a file from local host to the target
     * 
     * @param filename
     *        the file to upload
     * @return the remote file path including remote file name
     */
    private String uploadFile(AdminClient adminClient, String filename)
            throws AdminException, TransferFailedException
    {
        if (logger.isLogging(111)) {
            logger.entry(111, M_ULF, filename);
        }

        long startTime = 0;
        if (LogTimes.isLogging()) {
            startTime = LogTimes.logStartTime(M_ULF);
        }

        // The transfer client talks to whatever process adminClient is connected to, so the
        // staging location reported is on that remote side.
        FileTransferClient transfer = FileTransferFactory.getFileTransferClient(adminClient);

        String remoteDir = transfer.getServerStagingLocation();
        if (logger.isLogging(111)) {
            logger.text(111, M_ULF, "remoteDir = {0}", new Object[] { remoteDir });
        }

        File file = new File(filename);
        // Only the last path element is kept, so the upload lands in the staging directory under
        // the bare file name, e.g. /tmp/build/app.war is stored as app.war.
        String targetName = file.getName();
        if (logger.isLogging(111)) {
            logger.text(111, M_ULF, "transfer.uploadFile:({0}, {1}", new Object[] { filename, targetName });
        }
        transfer.uploadFile(file, targetName);

        // use the separator style of the remote staging directory
        String sep = File.separator;
        // The separator is chosen from the remote path, not the local platform: /opt/stage
        // contains a slash and gets /, while C:\stage has none and gets a backslash.
        if (remoteDir != null) {
            if (remoteDir.indexOf("/") >= 0) {
                sep = "/";
            } else {
                sep = "\\";
            }
        }
        // A separator is appended only if the staging path lacks one, so /stage and /stage/ both
        // yield /stage/app.war.
        if (!remoteDir.endsWith("/") && !remoteDir.endsWith("\\")) {
            remoteDir = new StringBuffer().append(remoteDir).append(sep).toString();
        }
        String remoteFile = new StringBuffer().append(remoteDir).append(targetName).toString();
        if (logger.isLogging(111)) {
            logger.text(111, M_ULF, "remoteFile = {0}", new Object[] { remoteFile });
            logger.exit(111, M_ULF, remoteFile);
        }
        if (LogTimes.isLogging()) {
            LogTimes.logDuration(M_ULF, startTime);
        }
        return remoteFile;
    }

    /**
     * Copies a file from a local host to the server
     * 
     * @param filename
     *        the file to be copied
     * @return location to which the file was copied
     */
    protected String copyToServer(AdminClient adminClient,
                                  String filename)
            throws AppServerWarFileTransferException
    {
        // Starts as the local path, so the non-uploading branch returns it unchanged and the error
        // message names it if the upload fails before remoteFile is reassigned.
        String remoteFile = filename;
        if (logger.isLogging(111)) {
            logger.entry(111, M_CTS, remoteFile);
        }

        long startTime = 0;
        if (LogTimes.isLogging()) {
            startTime = LogTimes.logStartTime(new StringBuffer().append(M_CTS).append("(").append(remoteFile).append(")").toString());
        }

        Throwable chainedException = null;
        try {
            // The upload runs only when isCellManager is true; otherwise the file is assumed
            // reachable at its local path and nothing is transferred.
            if (isCellManager()) {
                adminClient.getConnectorProperties();
                remoteFile = uploadFile(adminClient, filename);
            } else {
                if (logger.isLogging(111)) {
                    logger.text(111, M_CTS, "The system is not managed. FTP not required", new Object[0]);
                }
            }
        } catch (AdminException ae) {
            chainedException = ae;
        } catch (TransferFailedException tfe) {
            chainedException = tfe;
        } catch (MalformedObjectNameException moe) {
            chainedException = moe;
        } catch (ConnectorException ce) {
            chainedException = ce;
        } catch (Throwable t) {
            t.printStackTrace(System.err);
            chainedException = t;
        } finally {
            if (logger.isLogging(111)) {
                logger.exit(111, M_CTS, remoteFile);
            }
            if (LogTimes.isLogging()) {
                LogTimes.logDuration(M_CTS, startTime);
            }
            // Every failure, checked or not, is rethrown from the finally block as one
            // AppServerWarFileTransferException naming the source file and the remote path reached
            // so far.
            if (chainedException != null) {
                logger.message(100, M_CTS, com.ibm.wps.pe.mgr.appserveradmin.AppServerAdminMessages.ASADMIN_FAILED_TO_FTP_WAR_ERROR_2, new Object[] { filename, remoteFile });
                throw new AppServerWarFileTransferException(com.ibm.wps.pe.mgr.appserveradmin.AppServerAdminMessages.ASADMIN_FAILED_TO_FTP_WAR_ERROR_2, new Object[] { filename, remoteFile }, chainedException);
            }
        }
        return remoteFile;
    }

    /**
     * Returns a string representation of this object for use in debugging only.
     * This is not guaranteed to return a string in any specific format.
     * 
     * @return a string representation of object
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer(128);

        // Each getter may throw; the first failure of the three caught types silently ends the
        // listing, and the text gathered so far is returned.
        try {
            sb.append(new StringBuffer().append("AdminService:").append(StringUtils.lineSeparator).toString());
            sb.append(new StringBuffer().append("  process type:     ").append(getProcessType()).append(StringUtils.lineSeparator).toString());
            sb.append(new StringBuffer().append("  process name:     ").append(getProcessName()).append(StringUtils.lineSeparator).toString());
            sb.append(new StringBuffer().append("  cell name:        ").append(getCellName()).append(StringUtils.lineSeparator).toString());
            sb.append(new StringBuffer().append("  node name:        ").append(getNodeName()).append(StringUtils.lineSeparator).toString());
            sb.append(new StringBuffer().append("  virtual host:     ").append(getVirtualHostName()).append(StringUtils.lineSeparator).toString());
            // Calling isManaged and isCellManager here fills their cached flags as a side effect
            // if they were still unset.
            sb.append(new StringBuffer().append("  isManaged:        ").append(isManaged()).append(StringUtils.lineSeparator).toString());
            sb.append(new StringBuffer().append("  isCluster:        ").append(getClusterName()).append(StringUtils.lineSeparator).toString());
            sb.append(new StringBuffer().append("  isCellManager:    ").append(isCellManager()).append(StringUtils.lineSeparator).toString());
            // Calling getAdminProperties here can trigger the SOAP port lookup and fill PORT as a
            // side effect; passing false keeps the credential vault out of it.
            sb.append(new StringBuffer().append("  admin properties: ").append(getAdminProperties(false)).append(StringUtils.lineSeparator).toString());
        } catch (MalformedObjectNameException e) {} catch (ConnectorException e) {} catch (InitException e) {}

        return sb.toString();
    }

}
