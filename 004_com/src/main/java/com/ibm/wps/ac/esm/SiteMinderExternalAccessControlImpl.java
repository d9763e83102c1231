/*
 * Connects portal access control to an external policy server: it starts an agent API connection
 * and an administrative policy API session from configuration properties, then mirrors portal
 * roles as realms, rules, policies and user policies inside one domain. init checks the required
 * properties and the ready flag, then initSiteMinder builds an InitDef from the comma-separated
 * server list, initialises the agent, logs in to the policy API, confirms that the scheme, agent
 * and user directory exist, and gets or creates the domain. The agent API, policy API, domain,
 * agent, scheme and directory fields filled during that sequence are read by every later call, so
 * externalizeRole, internalizeRole and deleteRole depend on init having succeeded. Realms nest in
 * the configured order string with its 'r' removed; the last realm of that chain becomes the
 * parent of every externalized role realm.
 */
package com.ibm.wps.ac.esm;

import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.ac.ExternalAuthorizationException;
import com.ibm.wps.ac.authtable.WPSiteMinderAuthTableImpl;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.util.ObjectIDConstants;
import com.ibm.wps.util.Properties;
import com.netegrity.sdk.apiutil.SmApiConnection;
import com.netegrity.sdk.apiutil.SmApiException;
import com.netegrity.sdk.apiutil.SmApiResult;
import com.netegrity.sdk.apiutil.SmApiSession;
import com.netegrity.sdk.policyapi.SmAgent;
import com.netegrity.sdk.policyapi.SmAgentType;
import com.netegrity.sdk.policyapi.SmDomain;
import com.netegrity.sdk.policyapi.SmDomainObjectImpl;
import com.netegrity.sdk.policyapi.SmObject;
import com.netegrity.sdk.policyapi.SmObjectImpl;
import com.netegrity.sdk.policyapi.SmPolicy;
import com.netegrity.sdk.policyapi.SmPolicyApi;
import com.netegrity.sdk.policyapi.SmPolicyApiImpl;
import com.netegrity.sdk.policyapi.SmPolicyLink;
import com.netegrity.sdk.policyapi.SmRealm;
import com.netegrity.sdk.policyapi.SmRule;
import com.netegrity.sdk.policyapi.SmScheme;
import com.netegrity.sdk.policyapi.SmUserDirectory;
import com.netegrity.sdk.policyapi.SmUserPolicy;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.MissingResourceException;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.ServletConfig;

import netegrity.siteminder.javaagent.AgentAPI;
import netegrity.siteminder.javaagent.InitDef;
import netegrity.siteminder.javaagent.RealmDef;
import netegrity.siteminder.javaagent.ResourceContextDef;
import netegrity.siteminder.javaagent.ServerDef;

/**
 * Uses the inherited logger, order string, default context map, auth table setter and password
 * decryption from GenericExternalAccessControlImpl; the SiteMinder-specific state lives in the
 * fields below.
 */
public class SiteMinderExternalAccessControlImpl extends
    GenericExternalAccessControlImpl {

  /**
   * Stored only after AgentAPI.init returns SUCCESS; the policy API connection and the auth table
   * are both built on this same instance, so it must be set before createPolicyApi runs.
   */
  private AgentAPI agentApi = null;

  /**
   * Null until createPolicyApi logs in; every realm, rule, policy and domain lookup in this class
   * dereferences it.
   */
  private SmPolicyApi policyApi = null;

  /**
   * Filled by createDomain; its name scopes every getRealm, getPolicy and getUserPolicies call, so
   * role operations need createDomain to have run first.
   */
  private SmDomain domain = null;

  /**
   * Filled by verifyTopology; its name is attached to a newly created domain and its OID becomes
   * the authorization directory of each new realm and user policy.
   */
  private SmUserDirectory dir = null;

  /**
   * Filled by verifyTopology; its agent type is copied onto each new rule and realm, and its OID
   * onto each new realm.
   */
  private SmAgent agent = null;

  /**
   * Filled by verifyTopology; its OID is set as the scheme of each realm that createRealm adds.
   */
  private SmScheme scheme = null;

  /**
   * Applied as the maximum timeout of every realm created by createRealm; nothing in this class
   * changes it.
   */
  private int MAX_TIMEOUT = 58400;

  /**
   * Applied as the idle timeout of every realm created by createRealm.
   */
  private int IDLE_TIMEOUT = 400;

  private boolean SYNC_AUDIT = false;

  /**
   * Read from externalaccesscontrol.action with default "Get"; used as the action of each
   * anyAccessRule and of the resource context built in internalizeRole.
   */
  private String actionString = null;

  /**
   * Defaults below are copied into every ServerDef and replaced only when a positive per-server
   * override is configured.
   */
  private static final int DEFAULT_ACCOUNTING_PORT = 44441;

  private static final int DEFAULT_AUTHENTICATION_PORT = 44442;

  private static final int DEFAULT_AUTHORIZATION_PORT = 44443;

  private static final int DEFAULT_CONNECTION_MAX = 10;

  private static final int DEFAULT_CONNECTION_MIN = 1;

  private static final int DEFAULT_CONNECTION_STEP = 1;

  private static final int DEFAULT_TIMEOUT = 20;

  /**
   * Property-name suffixes; the full key is the server string, a dot and the suffix, for example
   * "host1.timeout".
   */
  private static final String ACCOUNTING_PORT = "accountingPort";

  private static final String AUTHENTICATION_PORT = "authenticationPort";

  private static final String AUTHORIZATION_PORT = "authorizationPort";

  private static final String CONNECTION_MAX = "connectionMax";

  private static final String CONNECTION_MIN = "connectionMin";

  private static final String CONNECTION_STEP = "connectionStep";

  private static final String TIMEOUT = "timeout";

  /**
   * Key of the comma-separated list of policy servers; each token is trimmed and becomes one
   * ServerDef.
   */
  private static String SERVERS = "externalaccesscontrol.servers";

  /**
   * Last realm of the chain built by createDefaultContextRoot and the parent given to every
   * externalized role realm; while it is null, createRealm only logs and returns an unsaved realm.
   */
  private SmRealm defaultParentRealm = null;

  /**
   * Cached Class used by init to look up the logger; filled on first use through class$.
   */
  static Class siteMinderClass;
   /**
   * Attempts to parse a positive integer from the value associated with key
   * in bundle. If bundle does not contain a value associated with key or the
   * associated value is not an integer or an integer less than zero this
   * method returns 0. Therefore any positive integer returned by this method
   * is safe to use as a configurable property for createServerDefinition().
   * 
   * @param key
   * @param bundle
   * @return a positive Integer or 0 if parsing of bundle for key was
   *         unsuccessful
   */
  private int parsePositiveInteger(String key, Properties bundle) {
    if (logger.isLogging(111)) {
      logger.entry(111, "parsePositiveInteger()");
    }
    int value = 0;
    try {
      // A missing key ends in the MissingResourceException branch and a non-numeric one in the
      // NumberFormatException branch; both leave value at 0.
      value = Integer.parseInt(bundle.getString(key));
      // Zero and negative values collapse to 0 so callers can read 0 as "keep the default": "-5"
      // gives 0, "8080" gives 8080.
      if (0 >= value) {
        value = 0;
      }
    } catch (NumberFormatException nfe) { // Thrown from parseInt()
      if (logger.isLogging(110)) {
        logger.text(110, "parsePositiveInteger()",
            "The Property specified by key " + key
                + " is not numeric. Using Default value");
      }
    } catch (MissingResourceException mre) {
      // do nothing
    }

    if (logger.isLogging(111)) {
      logger.exit(111, "parsePositiveInteger()", value);
    }
    return value;
  }

  /**
   * Creates an SDK static ServerDef based on the contents of bundle Will try to
   * read port numbers and connections attributes for each server. If there is
   * an abnormality in the format of the port, etc, the default will be chosen.
   * 
   * @param ip -
   *          the IP of the Policy server
   * @param bundle -
   *          the Properties containing the settings
   * @return SDK ServerDef
   */
  private ServerDef createServerDefinition(String ip, Properties bundle) {
    if (logger.isLogging(111)) {
      logger.entry(111, "createServerDefinition()");
    }
    try {
      // The resolved address is discarded; the lookup only rejects host strings that do not
      // resolve, and the null return makes createInitDef skip this server.
      java.net.InetAddress.getByName(ip);
    } catch (java.net.UnknownHostException uhe) {
      if (logger.isLogging(101)) {
        logger.text(101, "createServerDefinition()",
            "The IP Address \"" + ip + "\" is not valid, ignoring");
      }
      return null;
    }

    // InetAddress.getByName returns the loopback address for an empty host rather than throwing,
    // so empty input passes the lookup above and is rejected only here.
    if (null == ip || 0 == ip.length()) {
      if (logger.isLogging(101)) {
        logger.text(101, "createServerDefinition()",
            "Null or empty IP Addresses are not permitted");
      }
      return null;
    }
    // Starts every field from the class defaults so a server with no overrides still gets a
    // complete definition.
    ServerDef sd = new ServerDef();
    sd.serverIpAddress = ip;
    sd.accountingPort = DEFAULT_ACCOUNTING_PORT;
    sd.authenticationPort = DEFAULT_AUTHENTICATION_PORT;
    sd.authorizationPort = DEFAULT_AUTHORIZATION_PORT;
    sd.connectionMax = DEFAULT_CONNECTION_MAX;
    sd.connectionMin = DEFAULT_CONNECTION_MIN;
    sd.connectionStep = DEFAULT_CONNECTION_STEP;
    sd.timeout = DEFAULT_TIMEOUT;

    // Each override is looked up under "<ip>.<suffix>" and replaces the default only when
    // positive; "host1.timeout=0" keeps the default 20, "host1.timeout=30" sets 30.
    int temp = 0;
    temp = parsePositiveInteger(ip + "." + ACCOUNTING_PORT, bundle);
    if (0 < temp) {
      sd.accountingPort = temp;
      if (logger.isLogging(110)) {
        logger.text(110, "createServerDefinition()",
            "Accounting Port for server " + ip + " has been changed to " + temp);
      }
    }
    temp = parsePositiveInteger(ip + "." + AUTHENTICATION_PORT, bundle);
    if (0 < temp) {
      sd.authenticationPort = temp;
      if (logger.isLogging(112)) {
        logger.text(112, "createServerDefinition()",
            "Authentication Port for server " + ip + " has been changed to "
                + temp);
      }
    }
    temp = parsePositiveInteger(ip + "." + AUTHORIZATION_PORT, bundle);
    if (0 < temp) {
      sd.authorizationPort = temp;
      if (logger.isLogging(112)) {
        logger.text(112, "createServerDefinition()",
            "Authorization Port for server " + ip + " has been changed to "
                + temp);
      }
    }
    temp = parsePositiveInteger(ip + "." + CONNECTION_MAX, bundle);
    if (0 < temp) {
      sd.connectionMax = temp;
      if (logger.isLogging(112)) {
        logger.text(112, "createServerDefinition()",
            "Connection Max for server " + ip + " has been changed to " + temp);
      }
    }
    temp = parsePositiveInteger(ip + "." + CONNECTION_MIN, bundle);
    if (0 < temp) {
      sd.connectionMin = temp;
      if (logger.isLogging(112)) {
        logger.text(112, "createServerDefinition()",
            "Connection Min for server " + ip + " has been changed to " + temp);
      }
    }
    temp = parsePositiveInteger(ip + "." + CONNECTION_STEP, bundle);
    if (0 < temp) {
      sd.connectionStep = temp;
      if (logger.isLogging(112)) {
        logger.text(112, "createServerDefinition()",
            "Connection Step for server " + ip + " has been changed to " + temp);
      }
    }
    temp = parsePositiveInteger(ip + "." + TIMEOUT, bundle);
    if (0 < temp) {
      sd.timeout = temp;
      if (logger.isLogging(112)) {
        logger.text(112, "createServerDefinition()", "Timeout"
            + " for server " + ip + " has been changed to " + temp);
      }
    }
    if (logger.isLogging(111)) {
      logger.exit(111, "createServerDefinition()");
    }
    return sd;
  }

  /**
   * Checks for the existence of the objects required to run the External
   * Access Control mapping Scheme, User Directory and Agent must already exist
   * in the target system. Will throw an exception if required objects do not
   * exist.
   * 
   * @param aProperties
   * @return true - if the Scheme, User Directory and the Agent exist
   * @throws ExternalAuthorizationException -
   *           if any of the objects are not found
   */
  private boolean verifyTopology(Properties aProperties)
      throws ExternalAuthorizationException {
    if (logger.isLogging(111)) {
      logger.entry(111, "verifyTopology()");
    }
    SmApiResult result = new SmApiResult();

    // The agent name has no default while the scheme and user directory fall back to "Basic" and
    // "WPS".
    String m_agent_name = aProperties
        .getString("externalaccesscontrol.agentname");
    String m_scheme = aProperties
        .getString("externalaccesscontrol.scheme","Basic");
    String m_userdir = aProperties
        .getString("externalaccesscontrol.userdir", "WPS");

    try {
      /* Check to see that the scheme, user directory and agent exist */
      scheme = new SmScheme();
      // Each lookup fills the object passed in, and the scheme, agent and dir fields keep those
      // filled objects for realm and rule creation; checks run scheme, agent, directory, and the
      // first missing one throws, leaving earlier fields already replaced.
      result = policyApi.getScheme(m_scheme, scheme);
      if (!result.isSuccess()) { /* Scheme not found */
        logger.message(100, "verifyTopology()",
            ExternalAccessControlMessages.ESM_REQUIRED_OBJECT_DOES_NOT_EXIST_1, new Object[] { new String(
                "Scheme: " + m_scheme) });
        throw new ExternalAuthorizationException(
            ExternalAccessControlMessages.ESM_REQUIRED_OBJECT_DOES_NOT_EXIST_1, new Object[] { new String(
                "Scheme: " + m_scheme) });
      }
      if (logger.isLogging(112)) {
        logger.message(112, "verifyTopology()",
            ExternalAccessControlMessages.SM_RESULT_DUMP_2, new Object[] { "getScheme",
                result.toString() });
      }
      agent = new SmAgent();
      result = policyApi.getAgent(m_agent_name, agent);
      if (!result.isSuccess()) { /* Agent not found */
        logger.message(100, "initSiteMinder()",
            ExternalAccessControlMessages.ESM_REQUIRED_OBJECT_DOES_NOT_EXIST_1, new Object[] { new String(
                "Agent: " + m_agent_name) });
        throw new ExternalAuthorizationException(
            ExternalAccessControlMessages.ESM_REQUIRED_OBJECT_DOES_NOT_EXIST_1, new Object[] { new String(
                "Agent: " + m_agent_name) });
      }
      if (logger.isLogging(112)) {
        logger.message(112, "verifyTopology()",
            ExternalAccessControlMessages.SM_RESULT_DUMP_2, new Object[] { "getAgent",
                result.toString() });
      }
      // The agent type is fetched here only to name it in the log text; nothing else reads the
      // type object.
      if (logger.isLogging(110)) {
        SmAgentType type = new SmAgentType();
        policyApi.getObject(agent.getAgentType().toString(), type);
        if (logger.isLogging(110)) {
          logger.text(110, "verifyTopology()", "Agent: "
              + ((SmObjectImpl) agent).getName() + " of type "
              + ((SmObjectImpl) type).getName() + " found ");
        }
      }
      dir = new SmUserDirectory();
      result = policyApi.getUserDirectory(m_userdir, dir);
      if (!result.isSuccess()) { /* User Directory not found */
        logger.message(100, "verifyTopology()",
            ExternalAccessControlMessages.ESM_REQUIRED_OBJECT_DOES_NOT_EXIST_1, new Object[] { new String(
                "User Directory: " + m_userdir) });
        throw new ExternalAuthorizationException(
            ExternalAccessControlMessages.ESM_REQUIRED_OBJECT_DOES_NOT_EXIST_1, new Object[] { new String(
                "User Directory: " + m_userdir) });
      }
      if (logger.isLogging(112)) {
        logger.message(112, "verifyTopology()",
            ExternalAccessControlMessages.SM_RESULT_DUMP_2, new Object[] { "getUserDirectory",
                result.toString() });
      }
    } catch (SmApiException e) {
      // Policy API failures during the checks are wrapped in ExternalAuthorizationException; the
      // method either returns true or throws.
      logger.message(100, "verifyTopology()", ExternalAccessControlMessages.ESM_EXCEPTION_1,
          new Object[] { e.toString() });
      throw new ExternalAuthorizationException(ExternalAccessControlMessages.ESM_EXCEPTION_1,
          new Object[] { e.toString() });
    }
    if (logger.isLogging(111)) {
      logger.exit(111, "verifyTopology()", true);
    }
    return true;
  }

  /**
   * 
   * Gets a reference to or creates a new SDK-level Domain with domainName.
   * 
   * @throws ExternalAuthorizationException
   */
  private void createDomain(String domainName)
      throws ExternalAuthorizationException {
    if (logger.isLogging(111)) {
      logger.entry(111, "createDomain()");
    }
    SmApiResult result = null;
    // The field is replaced before the lookup so that, when the domain exists, getDomain fills the
    // object this class keeps using.
    domain = new SmDomain();
    try {
      result = policyApi.getDomain(domainName, domain);
    } catch (SmApiException ex) {
      logger.message(100, "createDomain()", ExternalAccessControlMessages.ESM_EXCEPTION_1,
          new Object[] { ex.toString() });
      throw new ExternalAuthorizationException(ExternalAccessControlMessages.ESM_EXCEPTION_1,
          new Object[] { ex.toString() });
    }
    // An unknown domain is created with its name and description and then given the user directory
    // found by verifyTopology, so dir must already be set.
    if (!result.isSuccess()) {
      if (logger.isLogging(112)) {
        logger.message(112, "createDomain()",
            ExternalAccessControlMessages.SM_RESULT_DUMP_2, new Object[] { "getDomain",
                result.toString() }); /* Domain doesn't exist yet */
      }
      ((SmObjectImpl) domain).setName(domainName);
      ((SmObjectImpl) domain).setDescription("WebSphere Portal Server Domain");
      try {
        policyApi.addDomain(domain);
        result = policyApi.addUserDirToDomain(((SmObjectImpl) dir).getName(),
            ((SmObjectImpl) domain).getName());
      } catch (SmApiException ex) {
        logger.message(100, "createDomain()",
            ExternalAccessControlMessages.ESM_EXCEPTION_1, new Object[] { ex.toString() });
        throw new ExternalAuthorizationException(ExternalAccessControlMessages.ESM_EXCEPTION_1,
            new Object[] { ex.toString() });
      }
      if (logger.isLogging(112)) {
        logger.message(112, "createDomain()",
            ExternalAccessControlMessages.SM_RESULT_DUMP_2, new Object[] { "addUserDirToDomain",
                result.toString() });
      }
      // setDomain must precede createDefaultContextRoot because that method starts its realm chain
      // from getDomain.
      setDomain(domain);
      createDefaultContextRoot(getDefaultContextMap());
      // The initial role is externalized only when the domain was created by this call, not when
      // it already existed.
      createInitialRole();
    } else { /* Domain already exists. */
      if (logger.isLogging(110)) {
        logger
            .message(110, "createDomain()", ExternalAccessControlMessages.ALREADY_EXISTS_2,
                new Object[] { "Domain:" + domainName, "" });
      }
      // For an existing domain the context realms are still walked; createRealm finds existing
      // realms by name and leaves them unchanged, so repeated starts add no duplicates.
      setDomain(domain);
      createDefaultContextRoot(getDefaultContextMap());
    }
    if (logger.isLogging(111)) {
      logger.exit(111, "createDomain()");
    }
  }

  /**
   * Initiates a login to PolicyStore by the admin profile.
   */
  private void createPolicyApi(boolean failOver, String user, String password)
      throws ExternalAuthorizationException {
    if (logger.isLogging(111)) {
      logger.entry(111, "createPolicyApi()");
    }
    SmApiConnection connection = null;
    SmApiSession apiSession = null;
    try {
      // The connection reuses the already initialised agent API, which is why initSiteMinder calls
      // this only after AgentAPI.init succeeded.
      connection = new SmApiConnection(false, failOver);
      connection.setAgentApiConnection(agentApi);
      apiSession = new SmApiSession(connection);
      SmApiResult result = new SmApiResult();
      InetAddress address = InetAddress.getLocalHost();
      // Logs in with the configured admin user and the local host address; an unresolvable local
      // host surfaces as UnknownHostException and is wrapped below.
      result = apiSession.login(user, password, address, 0);
      if (logger.isLogging(110)) {
        logger
            .text(110, "createPolicyApi()",
                "Siteminder administrative login successful. username: "
                    + user);
      }
      if (logger.isLogging(112)) {
        logger.message(112, "createPolicyApi()",
            ExternalAccessControlMessages.SM_RESULT_DUMP_2, new Object[] { "admin login",
                result.toString() });
      }
      // A login result that is not a success is turned into an ExternalAuthorizationException
      // carrying the result text.
      if (!result.isSuccess()) {
        logger.message(100, "createPolicyApi()", ExternalAccessControlMessages.ERROR_INITIALIZING_1,
            new Object[] { result.toString() });
        throw new ExternalAuthorizationException(ExternalAccessControlMessages.ERROR_INITIALIZING_1,
            new Object[] { result.toString() });
      }
    } catch (UnknownHostException uhe) {
      logger.message(100, "createPolicyApi()",ExternalAccessControlMessages.ESM_EXCEPTION_1,
          new Object[] { uhe.toString() });
      throw new ExternalAuthorizationException(ExternalAccessControlMessages.ESM_EXCEPTION_1,
          new Object[] { uhe.toString() });
    } catch (SmApiException sme) {
      logger.message(100, "createPolicyApi()",ExternalAccessControlMessages.ESM_EXCEPTION_1,
          new Object[] { sme.toString() });
      throw new ExternalAuthorizationException(ExternalAccessControlMessages.ESM_EXCEPTION_1,
          new Object[] { sme.toString() });
    }
    // The policy API field is set only after a successful login; on any failure above it keeps its
    // previous value.
    setPolicyApi(new SmPolicyApiImpl(apiSession));
    if (logger.isLogging(111)) {
      logger.exit(111, "createPolicyApi()");
    }
  }

  /**
   * Builds one InitDef from the remaining server tokens: the first valid server creates it, later
   * valid ones are appended, and invalid ones are skipped; for "a, bad, b" with "bad"
   * unresolvable, the result holds a then b, and with no valid server it returns null.
   */
  private InitDef createInitDef(StringTokenizer st, Properties aProperties) {
    if (logger.isLogging(111)) {
      logger.entry(111, "createInitDef()");
    }
    InitDef initDef = null;
    boolean serverExists = false;
    String m_agent_name = aProperties
        .getString("externalaccesscontrol.agentname");
    // The agent secret is stored encrypted in the properties and is decrypted and trimmed before
    // use.
    String m_agent_secret = GenericExternalAccessControlImpl.decryptWASPassword(aProperties
        .getString("externalaccesscontrol.agentsecret")).trim();
    // Failover is on when either spelling of the property is true.
    boolean failOver = aProperties.getBoolean("externalaccesscontrol.failover",
        false);
    if (!failOver) {
      // also accept the alternate spelling of the property
      failOver = aProperties.getBoolean("externalaccesscontrol.failOver",
          false);
    }

    // Tokens are trimmed so spaces after commas do not end up in host names or override keys.
    while (st.hasMoreTokens()) {
      String currentServer = st.nextToken().trim();
      if (logger.isLogging(110)) {
        logger.text(110, "createInitDef()",
            "Loading configuration for server " + currentServer);
      }
      ServerDef serverDef = createServerDefinition(currentServer, aProperties);
      if (null == serverDef) {
        if (logger.isLogging(101)) {
          logger.text(101, "initSiteMinder()", "Cannot add Server "
              + currentServer + " due to errors in the configuration");
        }
        continue;
      } else {
        // serverExists switches from constructing the InitDef to appending, since the constructor
        // needs the first ServerDef.
        if (!serverExists) {
          if (logger.isLogging(112)) {
            logger.text(112, "createInitDef()", "Creating initdef");
          }
          initDef = new InitDef(m_agent_name, m_agent_secret, failOver,
              serverDef);
          serverExists = true;
          if (logger.isLogging(112)) {
            logger.text(112, "createInitDef()", "done initdef");
          }
        } else {
          initDef.addServerDef(serverDef);
        }
      }
    }
    if (logger.isLogging(111)) {
      logger.exit(111, "createInitDef()");
    }
    return initDef;
  }

  /**
   * Called only from createDomain when the domain was newly created.
   */
  private void createInitialRole() throws ExternalAuthorizationException {
    if (logger.isLogging(111)) {
      logger.entry(111, "createInitialRole()");
    }
    externalizeExternalACLRole();
    if (logger.isLogging(111)) {
      logger.exit(111, "createInitialRole()");
    }
  }

  /**
   * Runs the start-up sequence in a fixed order: agent init, auth table, policy login, topology
   * check, domain setup; each step needs state set by the one before it.
   */
  protected void initSiteMinder(Properties aProperties) throws Exception {
    if (logger.isLogging(111)) {
      logger.entry(111, "initSiteMinder()", aProperties);
    }

    aProperties.getString("accesscontrol.authTableClass",
        "com.ibm.wps.ac.WPSiteMinderAuthTableImpl");

    aProperties
        .getString("externalaccesscontrol.agentname");
    GenericExternalAccessControlImpl.decryptWASPassword(aProperties
        .getString("externalaccesscontrol.agentsecret")).trim();
    // Admin user and decrypted password are used only for the policy API login in createPolicyApi.
    String user = aProperties.getString("externalaccesscontrol.admin");
    String password = GenericExternalAccessControlImpl.decryptWASPassword(aProperties
        .getString("externalaccesscontrol.password")).trim();
    // The domain name defaults to "Websphere Portal v5" when not configured.
    String m_domain_name = aProperties.getString(
        "externalaccesscontrol.domainname","Websphere Portal v5");
    // Stored in a field because rule creation and internalizeRole read it later.
    actionString = aProperties
        .getString("externalaccesscontrol.action", "Get");
    boolean failOver = aProperties.getBoolean("externalaccesscontrol.failover",
        false);
    if (!failOver) {
      failOver = aProperties.getBoolean("externalaccesscontrol.failOver", false);
    }
    try {
      String servers = aProperties.getString(SERVERS);
      // An empty server list is rejected with a logged message before tokenizing.
      if (0 == servers.length()) {
        logger.message(100, "initSiteMinder()",
            ExternalAccessControlMessages.REQUIRED_PROPERTY_DOES_NOT_EXIST_1, new Object[] { SERVERS });
        throw new ExternalAuthorizationException(
            ExternalAccessControlMessages.REQUIRED_PROPERTY_DOES_NOT_EXIST_1,
            new Object[] { SERVERS });
      }
      StringTokenizer st = new StringTokenizer(servers, ",");
      int serverCount = st.countTokens();
      // More than one server requires failover; "a,b" with failover false throws a plain Exception
      // rather than ExternalAuthorizationException.
      if (!failOver && serverCount > 1) {
        // This is ensuring that siteminder is configured properly.
        // true is required if multiple servers are specified.
        throw new Exception("failover is false with multiple servers defined");
      }
      // A list made only of separators, such as ",,", yields zero tokens and is rejected here.
      if (0 >= serverCount) {
        logger.message(100, "initSiteMinder()",
            ExternalAccessControlMessages.REQUIRED_PROPERTY_DOES_NOT_EXIST_1, new Object[] { SERVERS });
        throw new ExternalAuthorizationException(
            ExternalAccessControlMessages.REQUIRED_PROPERTY_DOES_NOT_EXIST_1,
            new Object[] { SERVERS });
      }
      InitDef initDef = createInitDef(st, aProperties);
      // A null InitDef means every listed server failed createServerDefinition.
      if (null == initDef) {// no server could be added
        logger.message(100, "initSiteMinder()",
            ExternalAccessControlMessages.ERROR_INITIALIZING_1);
        throw new ExternalAuthorizationException(
            ExternalAccessControlMessages.ERROR_INITIALIZING_1);
      }
      agentApi = new AgentAPI();
      // agentReady becomes true only after createDomain returns; otherwise the finally block
      // un-initialises the agent, so a failure in any later step does not leave an initialised
      // agent behind.
      boolean agentReady = false;
      try {

      agentApi.getConfig(initDef, "", "");

      // A failed init stops the initialization.
      int rc = agentApi.init(initDef);
      if (logger.isLogging(110)) {
        logger.text(112, "initSiteMinder()",
            "results of AgentApi.init(): " + rc);
      }
      // Any return code other than AgentAPI.SUCCESS stops start-up with the code in the message.
      if (AgentAPI.SUCCESS != rc) {
        logger.message(100, "initSiteMinder()",
            ExternalAccessControlMessages.ERROR_INITIALIZING_1, new Object[] { "AgentAPI.init(): " + rc });
        throw new ExternalAuthorizationException(ExternalAccessControlMessages.ERROR_INITIALIZING_1,
            new Object[] { "AgentAPI.init(): " + rc });
      }
      // The auth table is built from the stored agent API and the current order, so setOrder in
      // init must run before this method.
      setAgentApi(agentApi);
      setAuthTable(new WPSiteMinderAuthTableImpl(getAgentApi(), getOrder()));
      createPolicyApi(failOver, user, password);
      // verifyTopology must precede createDomain because domain creation reads the dir field and
      // realm creation reads agent and scheme.
      verifyTopology(aProperties); // Make sure all of our objects exist or
      // throw exceptions
      createDomain(m_domain_name); // Create our domain so we can populate it
      // with a realm and rule
      agentReady = true;
      } finally {
        if (!agentReady) agentApi.unInit();
      }
    } catch (SmApiException smex) {
      // Only SmApiException is wrapped here; ExternalAuthorizationException and the plain
      // Exception from the failover check propagate unchanged.
      logger.message(100, "initSiteMinder()",
          ExternalAccessControlMessages.ERROR_INITIALIZING_1, new Object[] { smex.toString() });
      throw new ExternalAuthorizationException(ExternalAccessControlMessages.ERROR_INITIALIZING_1,
          new Object[] { smex.toString() });
    }
    if (logger.isLogging(111)) {
      logger.exit(111, "initSiteMinder()");
    }
  }

  /**
   * Creates the chain of parent realms (server, cell, application) below the
   * domain in the configured order, and grants the admin user access to each
   * of them. The last one becomes the parent realm for externalized roles.
   * 
   * @param context
   * @throws ExternalAuthorizationException
   */
  private void createDefaultContextRoot(HashMap context)
      throws ExternalAuthorizationException {
    if (logger.isLogging(111)) {
      logger.entry(111, "createDefaultContextRoot()");
    }
    // The order must contain 'r', since indexOf returns -1 otherwise and deleteCharAt(-1) throws;
    // with the default "csar" this gives "csa".
    String orderWithoutRole = new StringBuffer(getOrder()).deleteCharAt(
        getOrder().indexOf('r')).toString();

    // The local variable shadows the domain field and walks down the chain, each new realm
    // becoming the parent of the next.
    SmObjectImpl domain = getDomain();
    // For "csa" this creates the cell realm under the domain, the server realm under the cell
    // realm and the application realm under the server realm.
    for (int i = 0; i < orderWithoutRole.length(); i++) {
      if (orderWithoutRole.charAt(i) == 's') {
        domain = createRealm(getServer(), (SmObject) domain);
      }
      if (orderWithoutRole.charAt(i) == 'c') {
        domain = createRealm(getCell(), (SmObject) domain);
      }
      if (orderWithoutRole.charAt(i) == 'a') {
        domain = createRealm(getApp(), (SmObject) domain);
      }
      // Updated on every pass, so after the loop it holds the deepest realm of the chain.
      defaultParentRealm = (SmRealm) domain;
      /* permit admin user to all parent realms */

      try {
        // The admin principal is granted on every realm of the chain; if creating the principal
        // throws AuthorizationDataException, that grant is silently skipped.
        setExternalPermission((SmRealm) defaultParentRealm, ACManager
            .getAccessControl().createPrincipal(ObjectIDConstants.ADMIN_USER));
      } catch (AuthorizationDataException e) {
      }
    }
    if (logger.isLogging(111)) {
      logger.exit(111, "createDefaultContextRoot()");
    }
  }

  /**
   * 
   * Gets the rule "anyAccessRule" of the realm, or creates it if it does not
   * exist yet.
   * 
   * @param realm
   * @return the rule
   * @throws ExternalAuthorizationException
   */
  private SmRule createRuleForRealm(SmRealm realm)
      throws ExternalAuthorizationException {
    if (logger.isLogging(111)) {
      logger.entry(111, "createRuleForRealm()", ((SmObjectImpl) realm)
          .getName());
    }
    String msg = null;
    SmRule rule = new SmRule();
    try {
      // The rule is looked up by the fixed name "anyAccessRule" within this realm and the realm's
      // domain, so each realm holds at most one such rule.
      SmApiResult result = policyApi.getRule("anyAccessRule",
          ((SmObjectImpl) realm).getName(),
          ((SmDomainObjectImpl) realm).getDomainName(), rule);
      if (result.isSuccess()) {
        if (logger.isLogging(112)) {
          logger.message(112, "createRuleForRealm()",
              ExternalAccessControlMessages.SM_RESULT_DUMP_2, new Object[] { "getRule",
                  result.toString() }); /* Rule exists */
        }
        // An existing rule is returned as filled by the lookup and is not updated.
        msg = "Found";
      } else {/* Does not exist, add it */
        ((SmObjectImpl) rule).setName("anyAccessRule");
        ((SmObjectImpl) rule).setDescription("Rule to fire on ANY access to this realm");
        // A new rule allows access to every resource ("*", not a regular expression) for the
        // configured action.
        rule.setEnabled(true);
        rule.setRegularExpression(false);
        ((SmDomainObjectImpl) rule).setDomain(((SmObjectImpl) domain).getName());
        rule.setAgentType(agent.getAgentType());
        rule.setAllowAccess(true);
        rule.setAction(actionString);
        rule.setResource("*");
        rule.setRealm(((SmObjectImpl) realm).getOid());
        result = policyApi.addRule(rule);
        // A failed add throws, so callers never link a policy to a rule that was not stored.
        if (!result.isSuccess()) {
          logger.message(100, "createRuleForRealm()",
              ExternalAccessControlMessages.ESM_EXCEPTION_1, new Object[] { result.toString() });
          throw new ExternalAuthorizationException(ExternalAccessControlMessages.ESM_EXCEPTION_1,
              new Object[] { result.toString() });
        }
        if (logger.isLogging(112)) {
          logger.message(112, "createRuleForRealm()",
              ExternalAccessControlMessages.SM_RESULT_DUMP_2, new Object[] { "addRule",
                  result.toString() });
        }
      }
    } catch (SmApiException smex) {
      logger.message(100, "createRuleForRealm()",
          ExternalAccessControlMessages.ESM_EXCEPTION_1, new Object[] { smex.toString() });
      throw new ExternalAuthorizationException(ExternalAccessControlMessages.ESM_EXCEPTION_1,
          new Object[] { smex.toString() });
    }
    if (logger.isLogging(111)) {
      logger.exit(111, "createRuleForRealm()");
    }
    return rule;
  }

  /**
   * 
   * Creates the policies required for siteminder resolution if they do not
   * already exist.
   * 
   * @throws ExternalAuthorizationException
   */
  private boolean createPoliciesForRule(SmRealm m_realm, SmRule rule)
      throws ExternalAuthorizationException {
    if (logger.isLogging(111)) {
      logger.entry(111, "createPoliciesForRule()");
    }
    boolean rc = false;
    try {
      SmApiResult result = new SmApiResult();
      /********************************************
       * Create the policy
       ********************************************/
      SmPolicy policy = new SmPolicy();
      // The policy name is the realm name plus " policy"; realm "cell1" gives "cell1 policy".
      result = policyApi.getPolicy(
          ((SmObjectImpl) m_realm).getName() + " policy",
          ((SmObjectImpl) domain).getName(), policy);
      // An existing policy is left as is and no further link is added.
      if (result.isSuccess()) {
        if (logger.isLogging(112)) {
          logger.message(112, "createPoliciesForRule()",
              ExternalAccessControlMessages.SM_RESULT_DUMP_2, new Object[] { "getPolicy",
                  result.toString() });
        }
      } else {
        ((SmObjectImpl) policy).setName(((SmObjectImpl) m_realm).getName()
            + " policy");
        ((SmObjectImpl) policy).setDescription("Access for this WPS object");
        policy.setEnabled(true);
        ((SmDomainObjectImpl) policy).setDomain(((SmObjectImpl) domain).getName());
        // The policy is added first so the link can refer to its OID together with the rule's OID.
        policyApi.addPolicy(policy);

        /*****************************************
         * Create the policy link object
         ******************************************/
        SmPolicyLink link = new SmPolicyLink();
        link.setPolicy(((SmObjectImpl) policy).getOid());
        link.setRule(((SmObjectImpl) rule).getOid());
        ((SmDomainObjectImpl) link).setDomain(((SmObjectImpl) domain).getName());
        result = policyApi.addPolicyLink(link);
        if (logger.isLogging(112)) {
          logger.message(112, "createPoliciesForRule()",
              ExternalAccessControlMessages.SM_RESULT_DUMP_2, new Object[] { "addPolicy",
                  result.toString() });
        }
      }
    } catch (SmApiException smex) {
      rc = false;
      logger.message(100, "deleteRole()", ExternalAccessControlMessages.ESM_EXCEPTION_1,
          new Object[] { smex.toString() });
      throw new ExternalAuthorizationException(ExternalAccessControlMessages.ESM_EXCEPTION_1,
          new Object[] { smex.toString() });
    }
    // The method returns true whenever it does not throw.
    rc = true;
    if (logger.isLogging(111)) {
      logger.exit(111, "createPoliciesForRule()", rc);
    }
    return rc;

  }

  /**
   * 
   * Gets the realm named roleName in the domain, or creates it below
   * parentRealm together with its rule and policy if it does not exist yet.
   * 
   * @param roleName
   * @param parentRealm
   * @throws ExternalAuthorizationException
   */

  private SmRealm createRealm(String roleName, SmObject parentRealm)
      throws ExternalAuthorizationException {
    if (logger.isLogging(111)) {
      logger.entry(111, "createRealm()");
    }
    SmRealm irealm = new SmRealm(); /* The final realm */
    SmApiResult result = new SmApiResult();
    try {
      // With a null parent the method only logs and returns an empty, unsaved realm.
      if (parentRealm != null) {
        // The lookup is by name within the domain only, so an existing realm of that name is
        // returned even if it sits under another parent.
        result = policyApi.getRealm(roleName, ((SmObjectImpl) domain).getName(),
            irealm);
        if (!result.isSuccess()) {
          irealm = new SmRealm(roleName);
          // The resource filter is the role name with a leading slash; role "editors" gives
          // "/editors".
          irealm.setResourceFilter("/" + roleName);
          irealm.setParentRealmOid(parentRealm.getOid());
          ((SmObjectImpl) irealm).setDescription("Protecting WPS resource: "
              + roleName);
          irealm.setAgent(((SmObjectImpl) getAgent()).getOid());
          irealm.setAgentType(getAgent().getAgentType());
          ((SmDomainObjectImpl) irealm).setDomain(((SmObjectImpl) getDomain()).getName());
          irealm.setScheme(((SmObjectImpl) getScheme()).getOid());
          irealm.setProcessAuthEvents(true);
          irealm.setProcessAzEvents(true);
          irealm.setProtectAll(true);
          irealm.setMaxTimeout(MAX_TIMEOUT);
          irealm.setIdleTimeout(IDLE_TIMEOUT);
          irealm.setSyncAudit(SYNC_AUDIT);
          irealm.setAzUserDirOid(((SmObjectImpl) getDir()).getOid());
          result = policyApi.addRealm(irealm);
          if (logger.isLogging(112)) {
            logger.message(112, "createRealm()",
                ExternalAccessControlMessages.SM_RESULT_DUMP_2, new Object[] { "addRealm",
                    result.toString() });
          }
          // Rule and policy are created only for a new realm; an existing realm gets neither.
          SmRule rule = createRuleForRealm(irealm);
          createPoliciesForRule(irealm, rule);
        } else {
          if (logger.isLogging(112)) {
            logger.message(112, "createRealm()",
                ExternalAccessControlMessages.SM_RESULT_DUMP_2, new Object[] { "getRealm",
                    result.toString() });
          }
        }
      } else {
        logger
            .message(100, "createRealm()", ExternalAccessControlMessages.ESM_REQUIRED_OBJECT_DOES_NOT_EXIST_1,
                new Object[] { "realm: " + parentRealm });
      }
    } catch (SmApiException ex) {
      logger.message(100, "createRealm()",
          ExternalAccessControlMessages.ESM_EXCEPTION_1, new Object[] { ex.toString() });
      throw new ExternalAuthorizationException(ExternalAccessControlMessages.ESM_EXCEPTION_1,
          new Object[] { ex.toString() });
    }
    if (logger.isLogging(111)) {
      logger.exit(111, "createRealm()");
    }
    return irealm;
  }

  public void externalizeRole(String roleName, Collection mappedPrincipals)
      throws ExternalAuthorizationException {
    if (logger.isLogging(111)) {
      logger.entry(111, "externalizeRole()");
    }
    // The realm is placed under defaultParentRealm, so createDomain must have run first.
    SmRealm irealm = createRealm(roleName, defaultParentRealm);
    // A null principal collection leaves the realm without user policies.
    if (mappedPrincipals != null) {

      Iterator iter = mappedPrincipals.iterator();
      ACPrincipal tempPrin = null;
      while (iter.hasNext()) {
        tempPrin = (ACPrincipal) iter.next();
        // Each element must be an ACPrincipal; setExternalPermission skips principals already
        // granted on this realm.
        setExternalPermission(irealm, tempPrin);
        if (logger.isLogging(112)) {
          logger.text(112, "externalizeRole()", "added "
              + tempPrin.getName()
              + " to "
              + roleName
              + ". No action taken for anonymous users, or special portal groups");
        }
      }
    }
    if (logger.isLogging(111)) {
      logger.exit(111, "externalizeRole()");
    }
  }

  /**
   * Adds a user policy for prin to the policy of the realm, unless one for
   * prin already exists.
   * 
   * @param realm
   * @param prin
   * @throws ExternalAuthorizationException
   */
  private void setExternalPermission(SmRealm realm, ACPrincipal prin)
      throws ExternalAuthorizationException {
    if (logger.isLogging(111)) {
      logger.entry(
          111,
          "setExternalPermission()",
          ((SmObjectImpl) realm).getName() + "" + "," + prin.getName() + ")");
    }
    SmApiResult result = null;
    try {
      /*******************************************************
       * Get the policy
       ******************************************************/
      SmPolicy policy = new SmPolicy();
      // Looks up "<realm name> policy", the policy createPoliciesForRule attaches to the realm.
      result = policyApi.getPolicy(
          ((SmObjectImpl) realm).getName() + " policy",
          ((SmObjectImpl) domain).getName(), policy);
      if (logger.isLogging(111)) {
        logger.message(111, "setExternalPermission()",
            ExternalAccessControlMessages.SM_RESULT_DUMP_2, new Object[] { "getPolicy",
                result.toString() });
      }

      boolean alreadyThere = false;
      // Existing user policies are matched by filter path equal to the principal name, so a
      // principal is added at most once per policy.
      Vector v = new Vector();
      policyApi.getUserPolicies(((SmObjectImpl) realm).getName() + " policy",
          ((SmObjectImpl) domain).getName(), v);
      Enumeration e = v.elements();
      SmUserPolicy existingPolicy = null;
      while (e.hasMoreElements()) {
        existingPolicy = (SmUserPolicy) e.nextElement();
        if (existingPolicy.getFilterPath().equals(prin.getName())) {
          alreadyThere = true;
          if (logger.isLogging(110)) {
            logger.text(110, "setExternalPermission()", prin.getName()
                + " already exists in " + ((SmObjectImpl) policy).getName());
          }
          break;
        }
      }
      // A new user policy is added only when the policy exists and no match was found; a missing
      // policy is logged, not thrown.
      if (result.isSuccess()) {
        if (!alreadyThere) {
          SmUserPolicy userPolicy = new SmUserPolicy();
          userPolicy.setFilterPath(prin.getName());
          String filterClass = "unknown";
          // The filter class stored here is "unknown", which internalizeRole later maps to
          // USER_GROUP.
          userPolicy.setFilterClass(filterClass);
          userPolicy.setPolicyResolution(0);
          userPolicy.setPolicyFlags(0);
          userPolicy.setPolicy(((SmObjectImpl) policy).getOid());
          ((SmDomainObjectImpl) userPolicy).setDomain((((SmObjectImpl) domain)
              .getName()));
          userPolicy.setUserDirectory(((SmObjectImpl) dir).getOid());
          policyApi.addUserPolicy(userPolicy);
        }
      } else {
        logger.message(100, "setExternalPermission()",
            ExternalAccessControlMessages.ESM_REQUIRED_OBJECT_DOES_NOT_EXIST_1, new Object[] { "policy: "
                + ((SmObjectImpl) policy).getName() });
      }
    } catch (SmApiException ex) {
      logger.message(100, "setExternalPermission()",
          ExternalAccessControlMessages.ESM_EXCEPTION_1, new Object[] { ex.toString() });
      throw new ExternalAuthorizationException(ExternalAccessControlMessages.ESM_EXCEPTION_1,
          new Object[] { ex.toString() });
    }
    if (logger.isLogging(111)) {
      logger.exit(111, "setExternalPermission()");
    }
  }

  /**
   * Reads the principals granted on the role's realm and then deletes the realm and its policy. An
   * unknown role returns an empty list and deletes nothing. Realm lookup errors are logged, not
   * thrown. Errors reading the user policies are thrown and nothing is deleted.
   */
  public Collection internalizeRole(String roleName)
      throws ExternalAuthorizationException {
    if (logger.isLogging(111)) {
      logger.entry(111, "internalizeRole()", roleName);
    }
    ArrayList list = new ArrayList();
    AccessControl ac = ACManager.getAccessControl();
    SmApiResult result = new SmApiResult();
    SmRealm realm = new SmRealm();
    // A lookup failure is logged only; whether the role is processed then depends on the fresh
    // result object.
    try {
      result = policyApi.getRealm(roleName, ((SmObjectImpl) getDomain()).getName(),
          realm);
    } catch (SmApiException ex) {
      logger.message(100, "internalizeRole()",
          ExternalAccessControlMessages.ESM_EXCEPTION_1, new Object[] { ex.toString() });
    }
    if (result.isSuccess()) {
      Vector v = new Vector();
      SmUserPolicy policy = new SmUserPolicy();
      try {
        // Failures reading the user policies throw before anything is deleted.
        policyApi.getUserPolicies(roleName + " policy",
            ((SmObjectImpl) domain).getName(), v);
      } catch (SmApiException ex) {
        logger.message(100, "internalizeRole()",
            ExternalAccessControlMessages.ESM_EXCEPTION_1, new Object[] { ex.toString() });
        throw new ExternalAuthorizationException(ExternalAccessControlMessages.ESM_EXCEPTION_1,
            new Object[] { ex.toString() });
      }
      for (Iterator iter = v.iterator(); iter.hasNext(); ) {
        policy = (SmUserPolicy) iter.next();
        ResourceType type = null;
        // Filter classes containing "erson" become users, everything else groups; "unknown", as
        // written by setExternalPermission, becomes USER_GROUP.
        if (policy.getFilterClass().indexOf("erson") > -1) {
          type = ResourceType.USER;
        } else {
          type = ResourceType.USER_GROUP;
        }
        try {
          // A principal that cannot be created is logged and left out of the returned list.
          list.add(ac.createPrincipal(policy.getFilterPath(), type));
        } catch (AuthorizationDataException ex) {
          logger.text(100, "internalizeRole()",
              "Error creating ACPrincipal for " + type + " : "
                  + policy.getFilterPath());
        }
      }
      // With order "csar" the path is the cell, server and application names followed by the role,
      // for example "/c1/s1/app1/editors".
      String resource = roleNameToResourceName(roleName,
          getDefaultContextMap(), getOrder());
      agentApi.isProtected(resource, new ResourceContextDef("", "", resource,
          actionString), new RealmDef());

      // Deletion comes after the principals have been read, so the returned list holds the grants
      // as they were before removal.
      deleteRole(roleName);
    } else {
      logger.text(100, "internalizeRole()", "Realm " + realm
          + " not found. Returning empty Collection");
    }
    if (logger.isLogging(111)) {
      logger.exit(111, "internalizeRole()", list);
    }
    return list;
  }

  protected void init(ServletConfig aConfig, com.ibm.wps.util.Properties aProperties)
      throws Exception {
    // The parent is initialised first, then the logger is replaced with this class's logger before
    // any tracing here.
    super.init(aConfig, aProperties);
    // initialize the logger
    logger = LogManager.getLogManager().getLogger(siteMinderClass != null ?
        siteMinderClass : (siteMinderClass = class$("com.ibm.wps.ac.esm.SiteMinderExternalAccessControlImpl")));
    if (logger.isLogging(111)) {
      logger.entry(111, "init()");
    }
    setMAJORVERSION("5");
    setMINORVERSION("00");
    // Keys checked by passesPropertyVerification before any connection is attempted.
    String[] requiredArgs = new String[] {
        "externalaccesscontrol.ready",
        "externalaccesscontrol.admin",
        "externalaccesscontrol.password",
        "externalaccesscontrol.agentname",
        "externalaccesscontrol.agentsecret",
        "externalaccesscontrol.servers",
        "externalaccesscontrol.userdir"
    };
    logger.message(102, "init()",
        ExternalAccessControlMessages.INITIALIZATION_MESSAGE_3, new Object[] {
            "SiteMinderExternalAccessControlImpl", getMAJORVERSION(),
            getMINORVERSION() });
    boolean satisfiedProperties = passesPropertyVerification(requiredArgs,
        aProperties);
    // The order is set even when verification fails, and before initSiteMinder, because the auth
    // table and the realm chain read it.
    setOrder(aProperties.getString("externalaccesscontrol.order", "csar"));
    // When verification fails, start-up skips the connection entirely without throwing and still
    // logs completion.
    if (satisfiedProperties) {
      // The ready flag must be explicitly true; otherwise a plain Exception stops start-up.
      if (!aProperties.getBoolean("externalaccesscontrol.ready", false)) {
        logger.message(100, "init()",
            ExternalAccessControlMessages.ESM_CONFIG_FILE_NOT_READY_1, new Object[] { "externalaccesscontrol.ready" });
        throw new Exception(
            "externalaccesscontrol.ready must be set to true in ExternalAccessControlService.properties.");
      }
      initSiteMinder(aProperties);
      if (logger.isLogging(110)) {
        logger.text(110, "init()", "initialized logging and properties");
      }
    }
    logger.message(102, "init()",
        ExternalAccessControlMessages.INITIALIZATION_COMPLETE_3, new Object[] {
            "SiteMinderExternalAccessControlImpl", getMAJORVERSION(),
            getMINORVERSION() });
    if (logger.isLogging(111)) {
      logger.exit(111, "init()");
    }
  }

  /* DELETE ROLE FROM ESM: */
  public void deleteRole(String roleName) throws ExternalAuthorizationException {
    if (logger.isLogging(111)) {
      logger.entry(111, "deleteRole()", roleName);
    }
    SmApiResult m_result = new SmApiResult();
    SmPolicy policyToDelete = new SmPolicy();
    try {
      SmRealm realmToRemove = new SmRealm();
      // A missing realm is only logged; the policy lookup below still runs, so an orphaned policy
      // is removed too.
      m_result = policyApi.getRealm(roleName, ((SmObjectImpl) domain).getName(), realmToRemove);
      if (!m_result.isSuccess()) {
        if (logger.isLogging(112)) {
          logger.message(112, "deleteRole()",
              ExternalAccessControlMessages.SM_RESULT_DUMP_2,
              new Object[] { "getRealm", m_result.toString() });
        }
      } else {
        m_result = policyApi.deleteRealm(realmToRemove);
        if (logger.isLogging(112)) {
          logger.message(112, "deleteRole()",
              ExternalAccessControlMessages.SM_RESULT_DUMP_2, new Object[] { "deleteRealm",
                  m_result.toString() });
        }
      }
      m_result = policyApi.getPolicy(roleName + " policy", ((SmObjectImpl) domain).getName(),
          policyToDelete);
      if (logger.isLogging(112)) {
        logger.message(112, "initSiteMinder()",
            ExternalAccessControlMessages.SM_RESULT_DUMP_2, new Object[] { "getPolicy",
                m_result.toString() });
      }
      // A failed policy delete is logged, not thrown; only SmApiException turns into
      // ExternalAuthorizationException.
      if (m_result.isSuccess()) {
        m_result = policyApi.deletePolicy(policyToDelete);
        if (!m_result.isSuccess()) {
          if (logger.isLogging(101)) {
            logger.message(101, "deleteRole()",
                ExternalAccessControlMessages.SM_RESULT_DUMP_2, new Object[] { "deletePolicy",
                    m_result.toString() });
          }
        } else {
          if (logger.isLogging(112)) {
            logger.message(112, "deleteRole()",
                ExternalAccessControlMessages.SM_RESULT_DUMP_2, new Object[] { "deletePolicy",
                    m_result.toString() });
          }
        }
      }
    } catch (SmApiException e) {
      logger.message(100, "deleteRole()", ExternalAccessControlMessages.ESM_EXCEPTION_1,
          new Object[] { e.toString() });
      throw new ExternalAuthorizationException(ExternalAccessControlMessages.ESM_EXCEPTION_1,
          new Object[] { e.toString() });
    }
    if (logger.isLogging(111)) {
      logger.exit(111, "deleteRole()");
    }
  }

  /**
   * This method is public and static so that it can be used as a general means
   * of converting roles to resource names
   * 
   * @param roleName
   * @param context
   * @param order,
   *          the order of preference for the context[] to be created from.
   * @return String: complete path resource named based on roleName and context
   *         map
   */
  public static String roleNameToResourceName(String roleName, HashMap context,
      String order) {
    if (logger.isLogging(111)) {
      logger.entry(111, "roleNameToResourceName()", new Object[] {
          roleName, context });
    }
    StringBuffer sb = new StringBuffer();
    // A null context gives just "/" plus the role name.
    if (context != null) {
      String appn = (String) context.get("APPLICATION_NAME");
      String celln = (String) context.get("CELL_NAME");
      String servern = (String) context.get("SERVER_NAME");

      // As in createDefaultContextRoot, the order must contain 'r', and the remaining letters set
      // the path order.
      String orderWithoutRole = new StringBuffer(order)
          .deleteCharAt(order.indexOf('r')).toString();

      // Missing names are skipped; order "csar" with CELL_NAME "c1", SERVER_NAME "s1" and no
      // APPLICATION_NAME gives "/c1/s1/editors" for role "editors".
      for (int i = 0; i < orderWithoutRole.length(); i++) {
        if (orderWithoutRole.charAt(i) == 's') {
          if (servern != null) {
            sb.append("/" + servern);
          }
        }
        if (orderWithoutRole.charAt(i) == 'c') {
          if (celln != null) {
            sb.append("/" + celln);
          }
        }
        if (orderWithoutRole.charAt(i) == 'a') {
          if (appn != null) {
            sb.append("/" + appn);
          }
        }
      }
    }
    // The role name always ends the path.
    sb.append("/" + roleName);
    String strToReturn = sb.toString();
    if (logger.isLogging(111)) {
      logger.exit(102, "roleNameToResourceName()", strToReturn);
    }
    return strToReturn;
  }

  public SmAgent getAgent() {
    return agent;
  }

  public AgentAPI getAgentApi() {
    return agentApi;
  }

  public SmUserDirectory getDir() {
    return dir;
  }

  public SmDomain getDomain() {
    return domain;
  }

  public SmPolicyApi getPolicyApi() {
    return policyApi;
  }

  public SmScheme getScheme() {
    return scheme;
  }


  public void setAgent(SmAgent agent) {
    this.agent = agent;
  }

  public void setAgentApi(AgentAPI agentApi) {
    this.agentApi = agentApi;
  }

  public void setDir(SmUserDirectory dir) {
    this.dir = dir;
  }

  /**
   * createDomain calls this before createDefaultContextRoot, which reads the domain back through
   * getDomain.
   */
  public void setDomain(SmDomain domain) {
    this.domain = domain;
  }

  public void setPolicyApi(SmPolicyApi policyApi) {
    this.policyApi = policyApi;
  }

  public void setScheme(SmScheme scheme) {
    this.scheme = scheme;
  }
  /**
   * Loads the named class for the logger lookup in init, turning ClassNotFoundException into
   * NoClassDefFoundError.
   */
  static Class class$(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
