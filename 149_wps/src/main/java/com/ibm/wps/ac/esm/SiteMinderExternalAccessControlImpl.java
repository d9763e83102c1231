/*
 * Connects WebSphere Portal access control to a SiteMinder policy server and mirrors each portal
 * role there as a realm with an allow-all rule, a policy, and one user policy per principal. init
 * checks the required properties and sets the context order, then initSiteMinder builds an agent
 * InitDef from the comma-separated server list, starts the AgentAPI, logs in to the policy API
 * over that agent connection, looks up the scheme, agent and user directory, and finds or creates
 * the domain with its context realms. These steps must run in that order, because each later step
 * reads fields set by an earlier one (agentApi, policyApi, scheme, agent, dir, domain,
 * defaultParentRealm). After init, externalizeRole writes a role and its principals,
 * internalizeAndDeleteRole and its wrappers read them back and may delete them, and deleteRole
 * removes the realm and policy.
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
import com.netegrity.sdk.policyapi.SmObject;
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
 * External authorization service for WebSphere Portal backed by a
 * SiteMinder policy server.
 * 
 * this class uses the SiteMinder Java Agent API to connect to the configured
 * policy servers, and the SiteMinder policy API to maintain a domain, realms,
 * rules and policies that represent the portal roles.
 */
public class SiteMinderExternalAccessControlImpl extends GenericExternalAccessControlImpl {
    /**
     * Shared connection and policy-server objects. agentApi is set in initSiteMinder and policyApi
     * in createPolicyApi. scheme, agent and dir are set in verifyTopology and domain in
     * createDomain; until then each is null, and every realm, rule or policy operation
     * dereferences them.
     */
    private AgentAPI agentApi = null;
    private SmPolicyApi policyApi = null;
    private SmDomain domain = null;
    private SmUserDirectory dir = null;
    private SmAgent agent = null;
    private SmScheme scheme = null;
    /**
     * Applied unchanged as the max timeout, idle timeout and sync-audit flag of each realm that
     * createRealm adds; realms that already exist are left as they are.
     */
    private int MAX_TIMEOUT = 58400;
    private int IDLE_TIMEOUT = 400;
    private boolean SYNC_AUDIT = false;
    /**
     * Action given to each new anyAccessRule and to the isProtected query. initSiteMinder sets it
     * from externalaccesscontrol.action, which defaults to "Get".
     */
    private String actionString = null;

	/**
	 * Per-server values that createServerDefinition uses when the matching property is absent,
	 * non-numeric or not positive.
	 */
	private static final int DEFAULT_ACCOUNTING_PORT = 44441;
	private static final int DEFAULT_AUTHENTICATION_PORT = 44442;
	private static final int DEFAULT_AUTHORIZATION_PORT = 44443;
	private static final int DEFAULT_CONNECTION_MAX = 10;
	private static final int DEFAULT_CONNECTION_MIN = 1;
	private static final int DEFAULT_CONNECTION_STEP = 1;
	private static final int DEFAULT_TIMEOUT = 20;
	
	/**
	 * Property key suffixes. The full key is the server token, a dot and the suffix; for a server
	 * token psA the timeout key is "psA.timeout".
	 */
	private static final String ACCOUNTING_PORT = "accountingPort";
	private static final String AUTHENTICATION_PORT = "authenticationPort";
	private static final String AUTHORIZATION_PORT = "authorizationPort";
	private static final String CONNECTION_MAX = "connectionMax";
	private static final String CONNECTION_MIN = "connectionMin";
	private static final String CONNECTION_STEP = "connectionStep";
	private static final String TIMEOUT = "timeout";
	/**
	 * Key of the comma-separated server list. It is also named in the required-properties check in
	 * init.
	 */
	private static String SERVERS = "externalaccesscontrol.servers";
    /**
     * Parent under which externalizeRole creates role realms. createDefaultContextRoot sets it to
     * the domain, or to the innermost cell/server/app realm when contexts are used.
     */
    private SmObject defaultParentRealm = null;
	
    /**
     * parse the property argument for the property key specified by the aValue
     * argument; this function will return 0 if the property doesn't exist or
     * it is not a positive integer
     * @param aValue key into aProperties 
     * @param aProperties the property set
     * @return the positive integer value if it exists, or 0 if it doesnt
     */
	private int parsePositiveInteger(String aValue, Properties aProperties){
		// parseInt rejects null, empty and non-numeric text with NumberFormatException, so all of
		// these yield 0. A missing key shows up as MissingResourceException, which is silently
		// mapped to 0 too. Examples: "45000" gives 45000, while "0", "-5" and "abc" all give 0.
		if(logger.isLogging(111)) logger.entry(111, "parsePositiveInteger()");
		int rc = 0;
		try {
			rc = Integer.parseInt(aProperties.getString(aValue));
			// Zero and negative values are folded into 0 so that callers can use 0 < rc as the
			// single test for "override present".
			if(0 >= rc) rc = 0;
		} catch (NumberFormatException nfe){
			if(logger.isLogging(110)) logger.text(110, "parsePositiveInteger()", "The Property specified by key "+aValue+" is not numeric. Using Default value");
		} catch (MissingResourceException mre){
			
		}
		if(logger.isLogging(111)) logger.exit(111, "parsePositiveInteger()", rc);
		return rc;
	}

	/**
	 * create and return a new ServerDef structure for the specified IP address,
	 * using the specified properties
	 * @param aServerIpOrHostAddress IP address of agent
	 * @param aProperties properties from the config file
	 * @return the new ServerDef structure
	 */
	private ServerDef createServerDefinition(String aServerIpOrHostAddress, Properties aProperties){
		// Returns null when the name cannot be resolved or is null/empty; createInitDef skips such
		// servers. Otherwise it starts from the defaults and replaces each field whose per-server
		// property is a positive integer.
		if(logger.isLogging(111)) logger.entry(111, "createServerDefinition()");
		ServerDef rc = null;
		/*
		 * verify that the IP address or host name can be resolved
		 */
		try {
			// Only resolvability is checked; the resolved address is discarded and the original
			// text is stored in the ServerDef.
			InetAddress.getByName(aServerIpOrHostAddress);
		} catch (UnknownHostException uhe){
			if(logger.isLogging(101)) logger.text(101,"createServerDefinition()","The IP Address \""+aServerIpOrHostAddress+"\" is not valid, ignoring");
			return null;
		}
		// check for null or empty ip addr again
		if(null == aServerIpOrHostAddress || 0 == aServerIpOrHostAddress.length()){
			if(logger.isLogging(101)) logger.text(101, "createServerDefinition()", "Null or empty IP Addresses are not permitted");
			return null;
		}
		ServerDef sd = new ServerDef();
		sd.serverIpAddress = aServerIpOrHostAddress;
		sd.accountingPort = DEFAULT_ACCOUNTING_PORT;
		sd.authenticationPort = DEFAULT_AUTHENTICATION_PORT;
		sd.authorizationPort = DEFAULT_AUTHORIZATION_PORT;
		sd.connectionMax = DEFAULT_CONNECTION_MAX;
		sd.connectionMin = DEFAULT_CONNECTION_MIN;
		sd.connectionStep = DEFAULT_CONNECTION_STEP;
		sd.timeout = DEFAULT_TIMEOUT;
		
		// Each override is independent. For server psA with psA.timeout=30 and no other keys, only
		// timeout changes from 20 to 30, and the ports and connection limits keep their defaults.
		int rci = 0;
		rci = parsePositiveInteger(aServerIpOrHostAddress+"."+ACCOUNTING_PORT, aProperties);
		if(0 < rci){
			sd.accountingPort = rci;
			if(logger.isLogging(110)) logger.text(110,"createServerDefinition()", "Accounting Port for server "+aServerIpOrHostAddress+" has been changed to "+rci);
		}
		rci = parsePositiveInteger(aServerIpOrHostAddress+"."+AUTHENTICATION_PORT, aProperties);
		if(0 < rci){
			sd.authenticationPort = rci;
			if(logger.isLogging(112)) logger.text(112,"createServerDefinition()", "Authentication Port for server "+aServerIpOrHostAddress+" has been changed to "+rci);
		}
		rci = parsePositiveInteger(aServerIpOrHostAddress+"."+AUTHORIZATION_PORT, aProperties);
		if(0 < rci){
			sd.authorizationPort = rci;
			if(logger.isLogging(112)) logger.text(112,"createServerDefinition()", "Authorization Port for server "+aServerIpOrHostAddress+" has been changed to "+rci);
		}
		rci = parsePositiveInteger(aServerIpOrHostAddress+"."+CONNECTION_MAX, aProperties);
		if(0 < rci){
			sd.connectionMax = rci;
			if(logger.isLogging(112)) logger.text(112,"createServerDefinition()", "Connection Max for server "+aServerIpOrHostAddress+" has been changed to "+rci);
		}
		rci = parsePositiveInteger(aServerIpOrHostAddress+"."+CONNECTION_MIN, aProperties);
		if(0 < rci){
			sd.connectionMin = rci;
			if(logger.isLogging(112)) logger.text(112,"createServerDefinition()", "Connection Min for server "+aServerIpOrHostAddress+" has been changed to "+rci);
		}
		rci = parsePositiveInteger(aServerIpOrHostAddress+"."+CONNECTION_STEP, aProperties);
		if(0 < rci){
			sd.connectionStep = rci;
			if(logger.isLogging(112)) logger.text(112,"createServerDefinition()", "Connection Step for server "+aServerIpOrHostAddress+" has been changed to "+rci);
		}
		rci = parsePositiveInteger(aServerIpOrHostAddress+"."+TIMEOUT, aProperties);
		if(0 < rci){
			sd.timeout = rci;
			if(logger.isLogging(112)) logger.text(112,"createServerDefinition()", "Timeout for server "+aServerIpOrHostAddress+" has been changed to "+rci);
		}
		rc = sd;
		if(logger.isLogging(111)) logger.exit(111,"createServerDefinition()");
		return rc;
	}

	/*
	 * verify the topology of the policy server.  this function will verify
	 * that the required scheme, agent, and user directory are properly 
	 * configured on the policy server
	 */
	private boolean verifyTopology(Properties aProperties) throws ExternalAuthorizationException {
		// Either returns true or throws ExternalAuthorizationException, so callers can ignore the
		// boolean. It fills the scheme, agent and dir fields, which createDomain, createRealm and
		// createRuleForRealm need later. policyApi must already be set.
		if(logger.isLogging(111)) logger.entry(111, "verifyTopology()");
		boolean rc = false;

		SmApiResult result = new SmApiResult();
    	// The agent name has no default, while the scheme and user directory fall back to "Basic"
    	// and "WPS".
    	String m_agent_name = aProperties.getString("externalaccesscontrol.agentname");
    	String m_scheme = aProperties.getString("externalaccesscontrol.scheme","Basic");
        String m_userdir = aProperties.getString("externalaccesscontrol.userdir","WPS");

        try {
			scheme = new SmScheme();
			// The policy API fills the passed-in object in place and reports the outcome in the
			// result. A lookup that does not succeed ends initialization with
			// ESM_REQUIRED_OBJECT_DOES_NOT_EXIST_1.
			result = policyApi.getScheme(m_scheme, scheme);
			if (result.isSuccess() == false) {
				logger.message(100, "verifyTopology()", ExternalAccessControlMessages.ESM_REQUIRED_OBJECT_DOES_NOT_EXIST_1, 
						new Object[]{new String("Scheme: "+m_scheme)});
				throw new ExternalAuthorizationException(ExternalAccessControlMessages.ESM_REQUIRED_OBJECT_DOES_NOT_EXIST_1, 
						new Object[]{new String("Scheme: "+m_scheme)});
			} else {
				if(logger.isLogging(112)) logger.message(112, "verifyTopology()", ExternalAccessControlMessages.SM_RESULT_DUMP_2, new Object[]{"getScheme",result.toString()});
			}
			agent = new SmAgent();
			result = policyApi.getAgent(m_agent_name, agent);
			if (result.isSuccess() == false) {
				logger.message(100, "initSiteMinder()", ExternalAccessControlMessages.ESM_REQUIRED_OBJECT_DOES_NOT_EXIST_1,
						new Object[]{new String("Agent: "+m_agent_name)});
				throw new ExternalAuthorizationException(ExternalAccessControlMessages.ESM_REQUIRED_OBJECT_DOES_NOT_EXIST_1,
						new Object[]{new String("Agent: "+m_agent_name)});
			} else {
				if(logger.isLogging(112)) logger.message(112, "verifyTopology()",
							ExternalAccessControlMessages.SM_RESULT_DUMP_2, new Object[]{"getAgent",result.toString()});
			}
			// The agent-type lookup runs only for the debug message, so its result has no effect
			// on control flow.
			if(logger.isLogging(110)){
				SmAgentType type = new SmAgentType();
				policyApi.getObject(agent.getAgentType().toString(), type);
				if(logger.isLogging(110)) logger.text(110,"verifyTopology()","Agent: "+agent.getName()+" of type "+type.getName()+" found ");
			} // if logging

			dir = new SmUserDirectory();
			result = policyApi.getUserDirectory(m_userdir, dir);
			if (result.isSuccess() == false) {
				logger.message(100, "verifyTopology()",
						ExternalAccessControlMessages.ESM_REQUIRED_OBJECT_DOES_NOT_EXIST_1,
						new Object[]{new String("User Directory: "+m_userdir)});
				throw new ExternalAuthorizationException(ExternalAccessControlMessages.ESM_REQUIRED_OBJECT_DOES_NOT_EXIST_1,
						new Object[]{new String("User Directory: "+m_userdir)});
			} else {
				if(logger.isLogging(112)) logger.message(112, "verifyTopology()", ExternalAccessControlMessages.SM_RESULT_DUMP_2, new Object[]{"getUserDirectory", result.toString()});
			}
		} catch (SmApiException e) {
			logger.message(100, "verifyTopology()", ExternalAccessControlMessages.ESM_EXCEPTION_1, new Object[]{e.toString()});
			throw new ExternalAuthorizationException(ExternalAccessControlMessages.ESM_EXCEPTION_1, new Object[]{e.toString()});
		}
		rc = true;
		if(logger.isLogging(111)) logger.exit(111, "verifyTopology()", rc);
    	return rc;
	}
	
	/*
	 * create a domain to contain the policy server settings
	 */
	private void createDomain(String aDomainName) throws ExternalAuthorizationException {
		// Finds the named domain or creates it. Either way the domain field is set before
		// createDefaultContextRoot runs, because that method starts from getDomain(). Only a newly
		// created domain gets the user directory attached and the initial external-ACL role.
		if(logger.isLogging(111)) logger.entry(111,"createDomain()");
		SmApiResult result = null;
		domain = new SmDomain();
	
		try {
			result = policyApi.getDomain(aDomainName, domain);
		} catch (SmApiException ex) {
			logger.message(100, "createDomain()", ExternalAccessControlMessages.ESM_EXCEPTION_1, new Object[]{ex.toString()});
			throw new ExternalAuthorizationException(ExternalAccessControlMessages.ESM_EXCEPTION_1, new Object[]{ex.toString()});
		}
	
		// For an existing domain, context realms are still created, because createRealm reuses
		// realms that already exist. The initial role is not recreated.
		if (result.isSuccess()) {
			//Domain Name already exists.
			if(logger.isLogging(110)) logger.message(110,"createDomain()", ExternalAccessControlMessages.ALREADY_EXISTS_2, new Object[]{"Domain:"+aDomainName,""});
			setDomain(domain);
			createDefaultContextRoot(getDefaultContextMap());
		} else {
			if(logger.isLogging(112)) logger.message(112, "createDomain()", ExternalAccessControlMessages.SM_RESULT_DUMP_2, new Object[]{"getDomain", result.toString()});
			domain.setName(aDomainName);
			domain.setDescription("WebSphere Portal Server Domain");
			try {
				// The user directory from verifyTopology is linked to the new domain, so dir must
				// already be set here.
				policyApi.addDomain(domain);
				result = policyApi.addUserDirToDomain(dir.getName(), domain.getName());
			} catch (SmApiException ex) {
				logger.message(100, "createDomain()", ExternalAccessControlMessages.ESM_EXCEPTION_1, new Object[]{ex.toString()});
				throw new ExternalAuthorizationException(ExternalAccessControlMessages.ESM_EXCEPTION_1, new Object[]{ex.toString()});
			}
			if(logger.isLogging(112)) logger.message(112, "createDomain()", ExternalAccessControlMessages.SM_RESULT_DUMP_2, new Object[]{"addUserDirToDomain", result.toString()});
			setDomain(domain);
			createDefaultContextRoot(getDefaultContextMap());
			createInitialRole();
		}
		if(logger.isLogging(111)) logger.exit(111,"createDomain()");
	}

	/**
	 * Builds an SmPolicyApi object, and adds it to our data members.
	 * This object is used to make administrative calls into the SiteMinder
	 * policy server.
	 */
	private void createPolicyApi(boolean aFailOver, String aUser, String aPassword) throws ExternalAuthorizationException {
		// Must run after the AgentAPI has been initialized, because the policy API session uses
		// agentApi as its connection. On success policyApi is replaced; on failure it is left
		// unchanged and ExternalAuthorizationException is thrown.
		if(logger.isLogging(111)) logger.entry(111,"createPolicyApi()");
		SmApiConnection connection = null;
		SmApiSession apiSession = null;
		try {
			connection = new SmApiConnection(false, aFailOver);
			connection.setAgentApiConnection(agentApi);
			apiSession = new SmApiSession(connection);
			SmApiResult result = new SmApiResult();
			// The administrative login is made on behalf of this machine's address. If the local
			// host name cannot be resolved, initialization fails with ESM_EXCEPTION_1.
			InetAddress address = InetAddress.getLocalHost();
			result = apiSession.login(aUser, aPassword, address, 0);
			
			if(logger.isLogging(110)) logger.text(110, "createPolicyApi()", "Siteminder administrative login successful. username: "+aUser);
			if(logger.isLogging(112)) logger.message(112, "createPolicyApi()", ExternalAccessControlMessages.SM_RESULT_DUMP_2,  new Object[]{"admin login",result.toString()});
			
			if (!result.isSuccess()) {
				logger.message(100, "createPolicyApi()", ExternalAccessControlMessages.ERROR_INITIALIZING_1, new Object[]{result.toString()});
				throw new ExternalAuthorizationException(ExternalAccessControlMessages.ERROR_INITIALIZING_1, new Object[]{result.toString()});
			}
		} catch (UnknownHostException uhe) { // InetAddress.getLocalHost
			logger.message(100, "createPolicyApi()", ExternalAccessControlMessages.ESM_EXCEPTION_1, new Object[]{uhe.toString()});
			throw new ExternalAuthorizationException(ExternalAccessControlMessages.ESM_EXCEPTION_1, new Object[]{uhe.toString()});
		} catch (SmApiException sme){  // SmApiConnection & SmApiSession construction & login()
			logger.message(100, "createPolicyApi()", ExternalAccessControlMessages.ESM_EXCEPTION_1, new Object[]{sme.toString()});
			throw new ExternalAuthorizationException(ExternalAccessControlMessages.ESM_EXCEPTION_1, new Object[]{sme.toString()});
		}

    	setPolicyApi(new SmPolicyApiImpl( apiSession ));
		if(logger.isLogging(111)) logger.exit(111,"createPolicyApi()");
		
	}
		
	/*
	 * create an InitDef object for the Agent, using the supplied list
	 * of servers and configuration properties
	 */
	private InitDef createInitDef(StringTokenizer aSt, Properties aProperties){
		// Returns null when no server token yields a ServerDef. The first valid server is passed
		// to the InitDef constructor and each later valid server is appended, so the servers stay
		// in list order.
		if(logger.isLogging(111)) logger.entry(111,"createInitDef()");
		
		InitDef rc = null;
		boolean serverExists = false;
    	String m_agent_name = aProperties.getString("externalaccesscontrol.agentname");
    	String m_agent_secret = decryptWASPassword(aProperties.getString("externalaccesscontrol.agentsecret")).trim();
    	// Both spellings of the failover key are read, and failover is on if either one is true.
    	boolean failOver = aProperties.getBoolean("externalaccesscontrol.failover", false);
    	if(!failOver) failOver = aProperties.getBoolean("externalaccesscontrol.failOver", false);

		while (aSt.hasMoreTokens()) {
			// Tokens are trimmed, so "a, b" gives servers "a" and "b". A token that fails
			// createServerDefinition is skipped and does not stop the loop.
			ServerDef serverDef = null;
			String currentServer = aSt.nextToken().trim();
			if(logger.isLogging(110)) logger.text(110,"createInitDef()","Loading configuration for server "+currentServer);
			serverDef = createServerDefinition(currentServer, aProperties);
			if(null == serverDef){
				if(logger.isLogging(101)) logger.text(101,"initSiteMinder()","Cannot add Server "+currentServer+" due to errors in the configuration");
				continue;
			} // if null
			if (! serverExists) {
				if(logger.isLogging(112)) logger.text(112,"createInitDef()","Creating initdef");
				rc = new InitDef(m_agent_name, m_agent_secret, failOver,
						serverDef);
				serverExists = true;
				if(logger.isLogging(112)) logger.text(112,"createInitDef()","done initdef");
			} // if !serverexists
			else {
				rc.addServerDef(serverDef);
			} // else serverexists
		} // while aSt has moretokens
		
		if(logger.isLogging(111)) logger.exit(111,"createInitDef()");
		return rc;
	}

	/*
	 * create the initial role by externalizing the external ACL role
	 */
	private void createInitialRole() throws ExternalAuthorizationException{
		// Invoked only from createDomain, and only when the domain was just created, after the
		// context realms exist.
		if(logger.isLogging(111)) logger.entry(111, "createInitialRole()");
		externalizeExternalACLRole();
		if(logger.isLogging(111)) logger.exit(111,"createInitialRole()");
	}
	
	/*
	 * initialize the SiteMinder agent with the policy server, set up the agent
	 * accounts, and load the configuration information.  this method is
	 * called from init()
	 */
	protected void initSiteMinder(Properties aProperties) throws Exception {
        // Performs the whole connection sequence and throws on any failure. The finally block
        // below calls unInit on the agent if any step after its creation fails, so a
        // half-initialized agent is not left running.
        if(logger.isLogging(111)) logger.entry(111, "initSiteMinder()", aProperties);

    	String m_authTableClass = aProperties.getString("accesscontrol.authTableClass", "com.ibm.wps.ac.WPSiteMinderAuthTableImpl");
    	String m_agent_name = aProperties.getString("externalaccesscontrol.agentname");
    	String m_agent_secret = decryptWASPassword(aProperties.getString("externalaccesscontrol.agentsecret")).trim();
        String user = aProperties.getString("externalaccesscontrol.admin");
        String password = decryptWASPassword(aProperties.getString("externalaccesscontrol.password")).trim();
       	// actionString is read here, so it is set before createDomain creates rules that use it.
       	String m_domain_name = aProperties.getString("externalaccesscontrol.domainname","Websphere Portal v5");
       	actionString = aProperties.getString("externalaccesscontrol.action", "Get");
    	boolean failOver = aProperties.getBoolean("externalaccesscontrol.failover", false);
    	if(!failOver) failOver = aProperties.getBoolean("externalaccesscontrol.failOver", false);

		try {			
			String servers = aProperties.getString(SERVERS);
			// An empty list is rejected before tokenizing. A list made only of separators, such as
			// ",,", has zero tokens and is rejected by the count check below.
			if(0 == servers.length()){
	            logger.message(100, "initSiteMinder()", ExternalAccessControlMessages.REQUIRED_PROPERTY_DOES_NOT_EXIST_1, new Object[]{SERVERS});
				throw new ExternalAuthorizationException(ExternalAccessControlMessages.REQUIRED_PROPERTY_DOES_NOT_EXIST_1, new Object[]{SERVERS});
			}
			StringTokenizer st = new StringTokenizer(servers, ",");
			int serverCount = st.countTokens();
			// More than one server requires failover. For example, "a,b" with both failover keys
			// false throws a plain Exception before any connection is attempted.
			if (! failOver && serverCount > 1) {
				throw new Exception(
					"failover is false with multiple servers defined");
			} // if servercount > 1
			if (0 >= serverCount) {
	            logger.message(100, "initSiteMinder()", ExternalAccessControlMessages.REQUIRED_PROPERTY_DOES_NOT_EXIST_1, new Object[]{SERVERS});
				throw new ExternalAuthorizationException(ExternalAccessControlMessages.REQUIRED_PROPERTY_DOES_NOT_EXIST_1, new Object[]{SERVERS});
			} // if servercount  0

			InitDef initDef = createInitDef(st, aProperties);
			if(null == initDef){
	            logger.message(100, "initSiteMinder()", ExternalAccessControlMessages.ERROR_INITIALIZING_1);
				throw new ExternalAuthorizationException(ExternalAccessControlMessages.ERROR_INITIALIZING_1);
			} // if null == initdef
			
			agentApi = new AgentAPI();
			boolean agentReady = false;
			try {
			// The agent configuration is loaded into the InitDef before init. Any return code
			// other than AgentAPI.SUCCESS ends initialization.
			agentApi.getConfig(initDef, "", "");
			int rc = agentApi.init(initDef);
			if(logger.isLogging(110)) logger.text(112, "initSiteMinder()", "results of AgentApi.init(): "+rc);
			if (AgentAPI.SUCCESS != rc) {
	            logger.message(100, "initSiteMinder()", ExternalAccessControlMessages.ERROR_INITIALIZING_1, new Object[]{"AgentAPI.init(): "+rc});
				throw new ExternalAuthorizationException(ExternalAccessControlMessages.ERROR_INITIALIZING_1, new Object[]{"AgentAPI.init(): "+rc});
			}
			setAgentApi(agentApi);	// used across the class

			// The auth table is built from the agent and the current order, so setOrder in init
			// must already have run.
			setAuthTable(new WPSiteMinderAuthTableImpl(getAgentApi(), getOrder()));
			
			// Order matters: the policy API needs the initialized agent, verifyTopology needs the
			// policy API, and createDomain needs the scheme, agent and dir that verifyTopology
			// sets.
			createPolicyApi(failOver, user, password);

			verifyTopology(aProperties);
			
			createDomain(m_domain_name);
			agentReady = true;
			} finally {
				// agentReady becomes true only after createDomain returns, so an exception from
				// any earlier step uninitializes the agent before it propagates.
				if (!agentReady) agentApi.unInit();
			}

		} catch (SmApiException smex) {
	        logger.message(100, "initSiteMinder()", ExternalAccessControlMessages.ERROR_INITIALIZING_1, new Object[]{smex.toString()});
			throw new ExternalAuthorizationException(ExternalAccessControlMessages.ERROR_INITIALIZING_1, new Object[]{smex.toString()});
		} // try
		if(logger.isLogging(111)) logger.exit(111,"initSiteMinder()");

	} // initSiteMinder

	/**
	 * When useContext is off, role realms hang directly under the domain. Otherwise one realm is
	 * created per non-role letter of the order, each nested in the previous one, and the admin
	 * user is given a user policy in each. The aDefault argument is not read.
	 */
	private void createDefaultContextRoot(HashMap aDefault) throws ExternalAuthorizationException {
		if(logger.isLogging(111)) logger.entry(111,"createDefaultContextRoot()");
		Object defaultParentRealm = getDomain();
		if (useContext) {
			// The order must contain 'r'; without it indexOf returns -1 and deleteCharAt throws
			// StringIndexOutOfBoundsException. With order "csar" the result is "csa", giving a
			// cell realm under the domain, a server realm under the cell and an app realm under
			// the server.
			String orderWithoutRole = new StringBuffer(getOrder()).deleteCharAt(getOrder().indexOf('r')).toString();
			for (int i=0; i < orderWithoutRole.length(); i++) { // cell,server/app role
				if (orderWithoutRole.charAt(i) == 's') {
					defaultParentRealm = createRealm(getServer(), (SmObject)defaultParentRealm);
				}
				if (orderWithoutRole.charAt(i) == 'c') {
					defaultParentRealm = createRealm(getCell(), (SmObject)defaultParentRealm);
				}
				if (orderWithoutRole.charAt(i) == 'a') {
					defaultParentRealm = createRealm(getApp(), (SmObject)defaultParentRealm);
				}
				// A failure to create the admin principal is ignored, so realm creation goes on
				// without that permission. An SmApiException from setExternalPermission still
				// propagates.
				try {
					setExternalPermission((SmRealm)defaultParentRealm, ACManager.getAccessControl().createPrincipal(ObjectIDConstants.ADMIN_USER));
				} catch (AuthorizationDataException e) {}
			}
		}
		// The local variable shadows the field during the loop, so the field is updated only once,
		// to the innermost realm or to the domain.
		this.defaultParentRealm = (SmObject)defaultParentRealm;
		
		if(logger.isLogging(111)) logger.exit(111,"createDefaultContextRoot()");
	}

	/*
	 * create a defaultRule for the newly created realm, applying to any
	 * access
	 */
	private SmRule createRuleForRealm(SmRealm aRealm) throws ExternalAuthorizationException {
		// Each realm has exactly one rule, looked up by the fixed name "anyAccessRule" within the
		// realm. If the rule exists it is returned as read from the server; otherwise a new rule
		// is added.
		if(logger.isLogging(111)) logger.entry(111,"createRuleForRealm()", aRealm.getName());
		String msg = null;
		SmRule rule = new SmRule();
		try {
			
			SmApiResult result = policyApi.getRule("anyAccessRule",aRealm.getName(), aRealm.getDomainName(), rule);
			if (result.isSuccess()) {
				if(logger.isLogging(112)) logger.message(112, "createRuleForRealm()", ExternalAccessControlMessages.SM_RESULT_DUMP_2, new Object[]{"getRule",result.toString()});
				msg = "Found";
			} else {
				rule.setName("anyAccessRule");
				rule.setDescription("Rule to fire on ANY access to this realm");
				rule.setEnabled(true);
				rule.setRegularExpression(false);
				rule.setDomain(domain.getName());
				rule.setAgentType(agent.getAgentType());
				// The new rule allows the configured action on every resource ("*") of the realm.
				// It is not a regular expression and belongs to the agent's type, which
				// verifyTopology set.
				rule.setAllowAccess(true);
				rule.setAction(actionString);
				rule.setResource("*");  
				rule.setRealm(aRealm.getOid());
				policyApi.addRule(rule);
				if(logger.isLogging(112)) logger.message(112, "createRuleForRealm()", ExternalAccessControlMessages.SM_RESULT_DUMP_2, new Object[]{"addRule",result.toString()});
			} 
		} catch (SmApiException smex) {
	        logger.message(100, "createRuleForRealm()", ExternalAccessControlMessages.ESM_EXCEPTION_1, new Object[]{smex.toString()});
			throw new ExternalAuthorizationException(ExternalAccessControlMessages.ESM_EXCEPTION_1, new Object[]{smex.toString()});
		}
		if(logger.isLogging(111)) logger.exit(111,"createRuleForRealm()");
		return rule;
	}

	/**
	 * create the initial policy for this rule.  it is just an empty policy, needed
	 * for subsequent creation of userPolicies for each role
	 */
	private boolean createPoliciesForRule(SmRealm aRealm, SmRule aRule) throws ExternalAuthorizationException {
		// The policy name is derived as the realm name plus " policy"; for realm Editor the policy
		// is "Editor policy". setExternalPermission, internalizeAndDeleteRole and deleteRole find
		// it by that same name. Returns true or throws.
		if(logger.isLogging(111)) logger.entry(111, "createPoliciesForRule()");
		boolean rc = false;
		try {
			SmApiResult result = new SmApiResult();
			SmPolicy policy = new SmPolicy();
			result = policyApi.getPolicy(aRealm.getName() + " policy", domain.getName(), policy);
			if (result.isSuccess()) {
				if(logger.isLogging(112)) logger.message(112, "createPoliciesForRule()", ExternalAccessControlMessages.SM_RESULT_DUMP_2, new Object[]{"getPolicy",result.toString()});
			} else {
				policy.setName(aRealm.getName()+" policy");
				policy.setDescription("Access for this WPS object");
				policy.setEnabled(true);
				policy.setDomain(domain.getName());
				policyApi.addPolicy(policy);

				// The rule is linked only when the policy is newly created, so an existing policy
				// is not relinked.
				SmPolicyLink link = new SmPolicyLink();
				link.setPolicy(policy.getOid());
				link.setRule(aRule.getOid());
				link.setDomain(domain.getName());
				result = policyApi.addPolicyLink(link);
				if(logger.isLogging(112)) logger.message(112, "createPoliciesForRule()", ExternalAccessControlMessages.SM_RESULT_DUMP_2, new Object[]{"addPolicy",result.toString()});
			} 
		} catch (SmApiException smex) {
			rc = false;
	        logger.message(100, "deleteRole()", ExternalAccessControlMessages.ESM_EXCEPTION_1, new Object[]{smex.toString()});
			throw new ExternalAuthorizationException(ExternalAccessControlMessages.ESM_EXCEPTION_1, new Object[]{smex.toString()});
		}
		rc = true;
		if(logger.isLogging(111)) logger.exit(111, "createPoliciesForRule()",rc);
		return rc;
	}

	/*
	 * convenience method to create a realm in the policy server.  it is
	 * contained within the given parent realm
	 */
	private SmRealm createRealm(String aRoleName, SmObject aParentRealm) throws ExternalAuthorizationException {
		// The realm is looked up by name within the whole domain, not under the parent, so an
		// existing realm of the same name is reused wherever it sits. A new realm guards "/" plus
		// its name (role Editor guards "/Editor") and gets its rule and policy straight away.
		if(logger.isLogging(111)) logger.entry(111,"createRealm()");
		SmRealm irealm = new SmRealm();

		SmApiResult result = new SmApiResult(); 
		try {
			if(aParentRealm != null) {
				//Construct realm if it does not exist yet
				result = policyApi.getRealm(aRoleName, domain.getName(), irealm);
				if (!result.isSuccess()) {
				    // A new SmRealm replaces the one filled by the failed lookup, so no partial
				    // data from that lookup is carried into the new realm.
				    irealm = new SmRealm(aRoleName);
					irealm.setResourceFilter("/"+aRoleName);
					irealm.setParentRealmOid(aParentRealm.getOid());
					irealm.setDescription("Protecting WPS resource: "+aRoleName);
					irealm.setAgent(getAgent().getOid());
					irealm.setAgentType(getAgent().getAgentType());
					irealm.setDomain(getDomain().getName());
					irealm.setScheme(getScheme().getOid());
					irealm.setProcessAuthEvents(true);
					irealm.setProcessAzEvents(true);
					irealm.setProtectAll(true);
					irealm.setMaxTimeout(MAX_TIMEOUT);
					irealm.setIdleTimeout(IDLE_TIMEOUT);
					irealm.setSyncAudit(SYNC_AUDIT);
					irealm.setAzUserDirOid(getDir().getOid());
					result = policyApi.addRealm(irealm);
					if(logger.isLogging(112)) logger.message(112, "createRealm()", ExternalAccessControlMessages.SM_RESULT_DUMP_2, new Object[]{"addRealm",result.toString()});
					createPoliciesForRule(irealm, createRuleForRealm(irealm));
				} else {
					if(logger.isLogging(112)) logger.message(112, "createRealm()", ExternalAccessControlMessages.SM_RESULT_DUMP_2, new Object[]{"getRealm",result.toString()});
				}
			} else {
		        // With a null parent nothing is created. The method then returns the empty SmRealm
		        // that it allocated, which is not on the policy server.
		        logger.message(100, "createRealm()", ExternalAccessControlMessages.ESM_REQUIRED_OBJECT_DOES_NOT_EXIST_1, new Object[]{new String("realm: "+aParentRealm)});
			} // else default realm null

		} catch (SmApiException ex) {
	        logger.message(100, "createRealm()", ExternalAccessControlMessages.ESM_EXCEPTION_1, new Object[]{ex.toString()});
			throw new ExternalAuthorizationException(ExternalAccessControlMessages.ESM_EXCEPTION_1, new Object[]{ex.toString()});
		}
		
		if(logger.isLogging(111)) logger.exit(111,"createRealm()");
		return irealm;
	}

	/**
	 * Create a realm for this role, and add a user policy for each of the
	 * given principals.
	 * 
	 * @param aRoleName
	 * @param aPrincipals the principals associated to the role
	 */
	public void externalizeRole(String aRoleName, Collection aPrincipals) throws ExternalAuthorizationException {
		if(logger.isLogging(111)) logger.entry(111, "externalizeRole()");

		// defaultParentRealm is set only during init through createDomain; before that it is null
		// and createRealm adds nothing. The realm is found or created even when the principal
		// collection is null or empty.
		SmRealm irealm = createRealm(aRoleName, defaultParentRealm);
		
		if(aPrincipals != null) {
			Iterator iter = aPrincipals.iterator();
			ACPrincipal tempPrin = null;
			//Add permission for each user & group
			while(iter.hasNext()) {
				// Elements must be ACPrincipal, or the cast throws ClassCastException. Principals
				// already in the role are skipped inside setExternalPermission, so calling this
				// again with the same principals adds no duplicates.
				tempPrin = (ACPrincipal) iter.next();
				setExternalPermission(irealm, tempPrin);
				if(logger.isLogging(112)) logger.text(112, "externalizeRole()",
					"added "+tempPrin.getName() + " to "+aRoleName +". No action taken for anonymous users, or special portal groups");
			}
		} // if aPrincipals != null
		if(logger.isLogging(111)) logger.exit(111, "externalizeRole()");
	}

	/**
	 * Add a user policy for the principal to the policy of the given realm,
	 * unless it already exists.
	 */
	private void setExternalPermission(SmRealm aRealm, ACPrincipal aPrin) throws ExternalAuthorizationException {
		// A principal is identified by its name alone, compared with each existing user policy's
		// filter path. The realm's policy must have been created by createPoliciesForRule; if the
		// policy lookup fails, nothing is added and the failure is only logged.
		if(logger.isLogging(111)) logger.entry(111, "setExternalPermission()",aRealm.getName()+","+aPrin.getName()+")");
		SmApiResult result = null;
		try {
			// create and add the user to the realm if it doesnt already exist
			SmPolicy policy = new SmPolicy();
			result = policyApi.getPolicy(aRealm.getName()+" policy", domain.getName(), policy);
			if(logger.isLogging(111)) logger.message(111, "setExternalPermission()", ExternalAccessControlMessages.SM_RESULT_DUMP_2,new Object[]{"getPolicy",result.toString()});
			boolean alreadyThere = false;
			Vector v0 = new Vector();
			// The user policies are listed before the policy lookup result is checked, so an
			// SmApiException from this call propagates even when the policy is missing.
			policyApi.getUserPolicies(aRealm.getName()+" policy",domain.getName(), v0);
			//Check for Existence of user or group
			Enumeration e1 = v0.elements();
			SmUserPolicy existingPolicy = null;
			while(e1.hasMoreElements()) {
				existingPolicy = (SmUserPolicy) e1.nextElement();
				if(existingPolicy.getFilterPath().equals(aPrin.getName())) {
					alreadyThere = true;
					if(logger.isLogging(110)) logger.text(110, "setExternalPermission()", aPrin.getName() + " already exists in "+ policy.getName());
					break;
				}
			}
			if (result.isSuccess()) {				
				if (!alreadyThere) {
					SmUserPolicy userPolicy = new SmUserPolicy();
					userPolicy.setFilterPath(aPrin.getName());
					// Every user policy written here has filter class "unknown" and zero
					// resolution and flags; internalizeAndDeleteRole reads that class back as a
					// group.
					String filterClass = "unknown";
					userPolicy.setFilterClass(filterClass);
					userPolicy.setPolicyResolution(0);
					userPolicy.setPolicyFlags(0);
	
					userPolicy.setPolicy(policy.getOid());
					userPolicy.setDomain(domain.getName());
					userPolicy.setUserDirectory(dir.getOid());

					policyApi.addUserPolicy(userPolicy);
				} // if !alreadyThere
			} else {  // policy NOT success
		      logger.message(100, "setExternalPermission()", ExternalAccessControlMessages.ESM_REQUIRED_OBJECT_DOES_NOT_EXIST_1,
				  new Object[]{new String("policy: "+policy.getName())});
			}
		} catch(SmApiException ex) {
	      logger.message(100, "setExternalPermission()", ExternalAccessControlMessages.ESM_EXCEPTION_1, new Object[]{ex.toString()});
	      throw new ExternalAuthorizationException(ExternalAccessControlMessages.ESM_EXCEPTION_1, new Object[]{ex.toString()});
		}
		if(logger.isLogging(111)) logger.exit(111, "setExternalPermission()");
	}

	/**
	 * Parse the portal realm for this role, and yield the Collection of Users/Groups
	 * using the external repository as represented as ACPrincipals.<P>
	 */
	public Collection internalizeRole(String aRoleName) throws ExternalAuthorizationException {
		// This public read path also deletes the role's realm and policy on the server once the
		// principals have been collected.
		return internalizeAndDeleteRole(aRoleName, true, false);
	}
	
	/**
	 * Collects one ACPrincipal per user policy of the role's policy and then, if shouldDelete is
	 * set, deletes the role. The collection is built before deletion, so it reflects the state
	 * before deletion. isAlias does not change what the method does.
	 */
	public Collection internalizeAndDeleteRole(String aRoleName, boolean shouldDelete, boolean isAlias) throws ExternalAuthorizationException {
		if(logger.isLogging(111)) logger.entry(111,"internalizeAndDeleteRole()", aRoleName);
		ArrayList prins = new ArrayList();
		AccessControl ac = ACManager.getAccessControl();
		SmApiResult result = new SmApiResult();
		SmRealm realm = new SmRealm();
		
		try {
			// An SmApiException in the realm lookup is logged, not rethrown, and yields an empty
			// collection. A failed user-policy read is rethrown.
			result = policyApi.getRealm(aRoleName,getDomain().getName(),realm);
		} catch (SmApiException ex) {
			logger.message(100, "internalizeAndDeleteRole()", ExternalAccessControlMessages.ESM_EXCEPTION_1, new Object[]{ex.toString()});
		}

		if (result.isSuccess()) {
			Vector v = new Vector();
	 		SmUserPolicy policy = new SmUserPolicy();
	
			try {
				policyApi.getUserPolicies(aRoleName+" policy", domain.getName(), v);
			} catch (SmApiException ex) {
				logger.message(100, "internalizeAndDeleteRole()", ExternalAccessControlMessages.ESM_EXCEPTION_1, new Object[]{ex.toString()});
				throw new ExternalAuthorizationException(ExternalAccessControlMessages.ESM_EXCEPTION_1, new Object[]{ex.toString()});
			}
			Iterator iter = v.iterator();
			ResourceType type;
			while(iter.hasNext()){
				policy = (SmUserPolicy) iter.next();
				// A filter class containing "erson" maps to USER; any other class maps to
				// USER_GROUP, including the "unknown" class written by setExternalPermission.
				type = (policy.getFilterClass().indexOf("erson") > -1) ? ResourceType.USER: ResourceType.USER_GROUP;
				try {
					prins.add(ac.createPrincipal(policy.getFilterPath(), type));
				} catch (AuthorizationDataException ex) {
					// A principal that cannot be created is logged and left out, so the result can
					// be shorter than the list of user policies.
					logger.text(100, "internalizeAndDeleteRole()", "Error creating ACPrincipal for " + type + " : " + policy.getFilterPath());
				}
			}
			
			// The agent resource is derived from the role name, the default context map and the
			// order, and is then checked with the configured action.
			String resource = WPSiteMinderAuthTableImpl.roleNameToResourceName(aRoleName, getDefaultContextMap(), getOrder());

            agentApi.isProtected(resource, new ResourceContextDef("", "", resource, actionString), new RealmDef());
    		if (shouldDelete == true) {
				deleteRole(aRoleName);
    		}
		} else {
			logger.text(100, "internalizeAndDeleteRole()", "Realm " + realm + " not found. Returning empty Collection");
		}
		if(logger.isLogging(111)) logger.exit(111, "internalizeAndDeleteRole()", prins);
		return prins;
	}

	/**
	 * Initialization Method: verifies the required properties, sets the
	 * context order and initializes the SiteMinder connection.
	 */
	protected void init(ServletConfig aConfig, Properties aProperties) throws Exception {
		// The superclass is initialized first and the logger is replaced afterwards, so all later
		// logging in this class uses its own logger.
		super.init(aConfig, aProperties);
		super.logger = LogManager.getLogManager().getLogger(class$com$ibm$wps$ac$esm$SiteMinderExternalAccessControlImpl == null 
			? class$com$ibm$wps$ac$esm$SiteMinderExternalAccessControlImpl = class$("com.ibm.wps.ac.esm.SiteMinderExternalAccessControlImpl") 
			: class$com$ibm$wps$ac$esm$SiteMinderExternalAccessControlImpl);
 	
		if(logger.isLogging(111)) logger.entry(111, "init()");

		this.setMAJORVERSION("5");
		this.setMINORVERSION("00");
		// If any of these keys is missing, SiteMinder initialization is skipped and init still
		// completes without an exception, leaving agentApi, policyApi and the other fields null.
		String [] requiredArgs =
		    {"externalaccesscontrol.ready",
			"externalaccesscontrol.admin",
			"externalaccesscontrol.password",
			"externalaccesscontrol.agentname",
			"externalaccesscontrol.agentsecret",
			SERVERS,
			"externalaccesscontrol.userdir"
		    };

		logger.message(102, "init()", ExternalAccessControlMessages.INITIALIZATION_MESSAGE_3, new Object[]{"SiteMinderExternalAccessControlImpl",this.getMAJORVERSION(), this.getMINORVERSION()});
		
		boolean satisfiedProperties = passesPropertyVerification(requiredArgs, aProperties);
		
		// The order is set before initSiteMinder, because the auth table and
		// createDefaultContextRoot read it; the default is "csar".
		setOrder(aProperties.getString("externalaccesscontrol.order","csar"));

		if (satisfiedProperties) { // they are ok
			// Even with every key present, nothing connects unless externalaccesscontrol.ready is
			// true.
			if (! aProperties.getBoolean("externalaccesscontrol.ready", false)) {
		        logger.message(100, "init()", ExternalAccessControlMessages.ESM_CONFIG_FILE_NOT_READY_1, new Object[]{"externalaccesscontrol.ready"});
		        throw new Exception("externalaccesscontrol.ready must be set to true in ExternalAccessControlService.properties.");
			} // if not ready
			initSiteMinder(aProperties);
			if(logger.isLogging(110)) logger.text(110, "init()", "initialized logging and properties");
		} // if satisfiedProperties

		logger.message(102, "init()", ExternalAccessControlMessages.INITIALIZATION_COMPLETE_3, new Object[]{"SiteMinderExternalAccessControlImpl",this.getMAJORVERSION(), this.getMINORVERSION()});
				
		if(logger.isLogging(111)) logger.exit(111, "init()");
	}

	/**
	 * this method will delete the realm and the policy of the role defined
	 * by the string aRole from the policy server
	 * @param aRole the name of the portal role to delete
	 */
	public void deleteRole(String aRole) throws ExternalAuthorizationException {
		// The realm and the policy are looked up and deleted independently by name. A missing
		// realm or a failed realm deletion is only logged and does not stop the policy deletion,
		// and a role with neither is not an error. Only an SmApiException is rethrown.
		if(logger.isLogging(111)) logger.entry(111,"deleteRole()", aRole);
		SmApiResult m_result = new SmApiResult();
		SmPolicy policyToDelete = new SmPolicy();
		try {
			/*
			 * delete Realm.
			 */
			SmRealm realmToRemove = new SmRealm();
			m_result = policyApi.getRealm(aRole,domain.getName(),realmToRemove);
			if (m_result.isSuccess() == false) {
				if(logger.isLogging(112)) logger.message(112, "deleteRole()", ExternalAccessControlMessages.SM_RESULT_DUMP_2, new Object[]{"getRealm",m_result.toString()});
			} else { // success of getRealm
				m_result = policyApi.deleteRealm(realmToRemove);
				if (m_result.isSuccess() == false) {
					if(logger.isLogging(112)) logger.message(112,"deleteRole()", ExternalAccessControlMessages.SM_RESULT_DUMP_2,new Object[]{"deleteRealm",m_result.toString()});
				} else { // success for deleteRealm
					if(logger.isLogging(112)) logger.message(112, "deleteRole()", ExternalAccessControlMessages.SM_RESULT_DUMP_2, new Object[]{"deleteRealm",m_result.toString()});
				} // else success for deleteRealm
			} // else success for getRealm

			m_result = policyApi.getPolicy(aRole+" policy", domain.getName(),policyToDelete);
			if(logger.isLogging(112)) logger.message(112, "deleteRole()", ExternalAccessControlMessages.SM_RESULT_DUMP_2, new Object[]{"getPolicy",m_result.toString()});

			if (m_result.isSuccess()) { // policy was found
				m_result = policyApi.deletePolicy(policyToDelete);
				if (m_result.isSuccess() == false) {
					if(logger.isLogging(101)) logger.message(101, "deleteRole()", ExternalAccessControlMessages.SM_RESULT_DUMP_2, new Object[]{"deletePolicy",m_result.toString()});
				} else {
					if(logger.isLogging(112)) logger.message(112, "deleteRole()", ExternalAccessControlMessages.SM_RESULT_DUMP_2, new Object[]{"deletePolicy",m_result.toString()});
				}
			}// if policy was found
		
		} catch (SmApiException e) {
			logger.message(100, "deleteRole()", ExternalAccessControlMessages.ESM_EXCEPTION_1, new Object[]{e.toString()});
			throw new ExternalAuthorizationException(ExternalAccessControlMessages.ESM_EXCEPTION_1, new Object[]{e.toString()});
		}
		if(logger.isLogging(111)) logger.exit(111,"deleteRole()");
	}


	
	/**
	 * Plain accessors for the shared state. createRealm reads through the getters, and
	 * createDomain and initSiteMinder store through setDomain, setAgentApi and setPolicyApi.
	 */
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
	 * Read-only lookup that leaves the role's realm and policy in place on the server.
	 */
	public Collection getMappedPrincipalsForRole(String aRole)
		throws ExternalAuthorizationException {
		return internalizeAndDeleteRole(aRole, false, false);
	}
	
	/**
	 * The alias is looked up as if it were a role name; nothing is deleted.
	 */
	public Collection getMappedPrincipalsForRoleAlias(String aRoleAlias)
		throws ExternalAuthorizationException {
		return internalizeAndDeleteRole(aRoleAlias, false, true);
	}

	/**
	 * Turns a failed class lookup into NoClassDefFoundError, an Error, so callers such as init
	 * need no checked-exception handling.
	 */
	static Class class$(String x0) {
		try {
			return Class.forName(x0);
		} catch (ClassNotFoundException x1) {
			throw new NoClassDefFoundError(x1.getMessage());
		}
	}


	/**
	 * Holds the class object that init uses for the logger lookup; it is filled on the first init
	 * call and reused afterwards.
	 */
	static Class class$com$ibm$wps$ac$esm$SiteMinderExternalAccessControlImpl;
	
}
