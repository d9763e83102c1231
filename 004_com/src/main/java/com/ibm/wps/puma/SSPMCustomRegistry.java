/*
 * Implements a WebSphere custom user registry backed by SSPM subscriber servers, where users are
 * subscriber GIDs and groups are plans. initialize reads a classpath properties file, builds an
 * HTTP transport to the configured servers, and starts an admin token manager whose token goes on
 * every admin request. It then registers a plan lookup method and binds the instance in JNDI. Each
 * query builds an SSPM operation, dispatches it over the shared transport and checks its fault
 * data; list queries page through results recursively by offset. checkPassword caches each
 * successful login's GID and auth token, which the static getGidAndAuthToken reads back through
 * the JNDI-bound remote instance, so initialize must run before any other method.
 */
package com.ibm.wps.puma;

import com.ibm.websphere.security.CertificateMapFailedException;
import com.ibm.websphere.security.CertificateMapNotSupportedException;
import com.ibm.websphere.security.CustomRegistryException;
import com.ibm.websphere.security.EntryNotFoundException;
import com.ibm.websphere.security.PasswordCheckFailedException;
import com.ibm.websphere.security.Result;
import com.ibm.websphere.security.UserRegistry;
import com.ibm.websphere.security.cred.WSCredential;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.security.Base64Coder;
import com.ibm.ws.security.auth.WSCredentialImpl;
import com.openwave.smg.common.AttrEvalModeEnum;
import com.openwave.smg.common.AttributeValue;
import com.openwave.smg.common.AuthInfo;
import com.openwave.smg.common.FilterRuleEnum;
import com.openwave.smg.common.LookupInfo;
import com.openwave.smg.common.PlanTypeEnum;
import com.openwave.smg.common.SubscriberAttributeValue;
import com.openwave.smg.operations.AuthenticateSubscriber;
import com.openwave.smg.operations.CreateLookupMethod;
import com.openwave.smg.operations.GetPlanInfo;
import com.openwave.smg.operations.GetSubscriberAttrs;
import com.openwave.smg.operations.GetSubscriberInfo;
import com.openwave.smg.operations.ListPlans;
import com.openwave.smg.operations.SearchSubscribers;
import com.openwave.wsdk.common.ClientException;
import com.openwave.wsdk.markup.DocumentMarkupStyle;
import com.openwave.wsdk.rpc.Operation;
import com.openwave.wsdk.transport.HttpTransportContext;
import com.openwave.wsdk.transport.TransportContext;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.rmi.RemoteException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.List;
import java.util.Properties;
import java.util.SortedMap;
import java.util.StringTokenizer;
import java.util.TreeMap;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

/**
 * CUR for SSPM connection.
 */
public class SSPMCustomRegistry extends PortableRemoteObject
implements UserRegistry,GidAndAuthTokenRemoteInterface
{
	private static final String COPYRIGHT =
		"Licensed Materials - Property of Examplesoft, 5724-E76 and 5724-E77, " +
		"(C) Copyright Examplesoft 2001, 2003 - All Rights reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure restricted by " +
		"GSA ADP Schedule Contract with Examplesoft.";

	private static Logger logger = LogManager.getLogManager().getLogger(SSPMCustomRegistry.class);

	// properties
	private final String GID_ATTR_KEY = "gidAttribute";
	// default Gid Attribute for WEBUSERID
	private static final String GID_ATTR_DEFAULT = "hlx-smg-gid";
	/**
	 * Attribute name used as the login lookup key in checkPassword and searched for in
	 * getUserDisplayName, unless the webuserid property overrides it.
	 */
	private final String WEBUSERID_ATTR_DEFAULT = "opwv-mobile-generic-webuserid";
	private final String WEBUSERID_ATTR_KEY = "webuserid";
	/**
	 * Config key for the comma-separated server list that initialize splits into transport
	 * endpoints; initialize throws if it is missing or empty.
	 */
	private final String SSM_SERVERS_KEY= "ssmServers"; 

	// shared with SSMFilter & SSMAuthTokenManager
	private String service;
	/**
	 * Config key for the service name, which becomes both the realm returned by getRealm and the
	 * service each transport endpoint is registered under.
	 */
	private final String SERVICE_KEY="service"; 
	private static final String SERVICE_DEFAULT="smg"; 
	/**
	 * The adminUser, adminPw and adminGroup keys are all required; initialize throws if any one is
	 * absent.
	 */
	private static final String ADMIN_USER_KEY="adminUser"; 
	private static final String ADMINPW_KEY="adminPw"; 
	/**
	 * Default provider; getUserGroupLoop drops its first character when building a plan DN, so a
	 * configured provider is expected to carry a one-character prefix in the same way.
	 */
	private static final String PROVIDER_DEFAULT="/openwave"; 
	private final String PROVIDER_KEY="provider"; 
	private static final String ADMINGROUP_KEY="adminGroup"; 

	/**
	 * Provider name sent with every admin request; set from config in initialize, null before
	 * then.
	 */
	private String provider;
	private String adminAuthToken;
	/**
	 * Subscriber attribute holding the GID, used as the lookup attribute in user searches and as
	 * the sort and requested attribute in isValidUser.
	 */
	private String gidAttributeName;
	private String authTokenHeader;
	private String adminGroup;
	private String adminPw;
	private String adminUser;
	/**
	 * Set in initialize from the webuserid property, falling back to WEBUSERID_ATTR_DEFAULT.
	 */
	private String webUserIdHeaderName;  // header sent by reverse proxy containing orig GID

	/**
	 * Shared by every dispatch and by the token manager; holds one endpoint per configured server.
	 */
	private TransportContext transport;
	/**
	 * Supplies the current admin auth token through getAdminAuthToken; created and started in
	 * initialize.
	 */
	private SSMAuthTokenManager adminManager;
	
	//JNDI
	private File authFile;
	protected static String WAS_INITIAL_CONTEXT_FACTORY = "com.ibm.websphere.naming.WsnInitialContextFactory";
	private Context context;
	/**
	 * Static, so every instance in the JVM shares the remote reference obtained by the last
	 * successful initializeJNDI; getGidAndAuthToken reads through it.
	 */
	private static GidAndAuthTokenRemoteInterface remoteInterface = null;
	/**
	 * Login cache keyed by encryptUserAndPw output with GidAndAuthToken values; written by
	 * checkPassword, read by getRemoteGidAndAuthToken and getAllEntries. Created in initialize.
	 */
	private Hashtable hashObject;
	private final String TEMP_FILE_KEY = "lockFile";

	/**
	 * Page size and overall size limit for the subscriber searches; initialize defaults them to
	 * 100 and 10000.
	 */
	private int pageSize;
	private int sizeLimit;


	/**
	 * Only exports the object for remote calls through the superclass constructor; every other
	 * field stays unset until initialize runs.
	 */
	public SSPMCustomRegistry()
	throws RemoteException
	{
		super();
		logger.entry(110,
			"SSPMCustomRegistry()");
	}

	/**
	 * Authenticates in a single SSPM round trip and, on success, returns the subscriber GID as the
	 * security name and caches the GID with the returned auth token. A null argument or an SSPM
	 * fault throws PasswordCheckFailedException; a transport or client error throws
	 * CustomRegistryException.
	 */
	public String checkPassword(String userId, String passwd)
		throws PasswordCheckFailedException, CustomRegistryException
	{
		// return User Security Name String if valid Principal was found

		if (userId == null || passwd == null) {
			logger.text(110,
				"checkPassword()","null userId or password");
			throw new PasswordCheckFailedException("Exception in SSPMCustomRegistry.checkPassword () - userid or passwd is null");
		}

		logger.text(110,
				"checkPassword()",userId + "/****");


		/**
		 * perform SSPM lookup by userWebId and check password
		 */
		AuthenticateSubscriber webAs = new AuthenticateSubscriber();
		try {
			// The lookup matches the subscriber whose web user id attribute, named by
			// webUserIdHeaderName, equals userId; the auth block then checks the password
			// attribute against passwd.
			LookupInfo li = webAs.getRequest().getLookup();
			AttributeValue[] lookupAttrs = new AttributeValue[1];
			lookupAttrs[0]=new AttributeValue();
			lookupAttrs[0].setName( webUserIdHeaderName );
			lookupAttrs[0].setValue( userId );
			li.setMethod("mobileLMByWebIDs");
			li.setAttrArray(lookupAttrs);

			AuthInfo ai = webAs.getRequest().getAuth();
			AttributeValue[] authAttrs = new AttributeValue[1];
			authAttrs[0]=new AttributeValue();
			authAttrs[0].setName("opwv-mobile-generic-webuserpassword");
			authAttrs[0].setValue( passwd );
			ai.setMethod("mobileAMByWebAttrs");
			ai.setAttrArray(authAttrs);

			// Dispatch sends the request over the shared transport; a fault is reported through
			// getFaultData rather than as an exception, so it is checked separately below.
			webAs.dispatch(DocumentMarkupStyle.LIGHT,transport);
		}
		catch( ClientException clex ) {
			throw new CustomRegistryException(
					"Exception in SSPMCustomRegistry.checkPassword(): "
					+ clex.getMessage());
		}
		catch ( IOException ioex ) {
			throw new CustomRegistryException(
					"Exception in SSPMCustomRegistry.checkPassword(): "
					+ ioex.getMessage());
		}
		// A fault here covers both an unknown user and a wrong password, and both become
		// PasswordCheckFailedException.
		if( webAs.getFaultData() != null ) {
			logger.text(110,
					"checkPassword()", "Fault from SSPM: "
					+ webAs.getFaultData().getFaultString());
			throw new PasswordCheckFailedException("Exception in SSPMCustomRegistry.checkPassword(): "
					+ webAs.getFaultData().getFaultString());

		}
		else {
			// Hashtable.put replaces any existing entry, so a repeated login with the same id and
			// password refreshes the cached token. hashObject must already exist, which initialize
			// guarantees.
			GidAndAuthToken token = new GidAndAuthToken(webAs.getReply().getSubscriberGID(), webAs.getReply().getAuthToken());
			// Both arguments were checked non-null above, so the key is never null and the
			// Hashtable accepts it.
			String encrypted = encryptUserAndPw( userId, passwd );
			hashObject.put( encrypted, token);

			logger.text(110,
					"checkPassword()","added to hash: "
					+ token.getGid());
			// Returns the GID, not userId, so the GID becomes the WebSphere security name that the
			// other registry methods accept as userName.
			return webAs.getReply().getSubscriberGID();
		}

	}

	public String mapCertificate(X509Certificate[] cert) {
		return new String();
	}

	/**
	 * Registers the lookup method LookupByPlan1, which finds subscribers by the plan DN attribute;
	 * getUserGroupLoop depends on it. Every failure is only logged, so initialize continues even
	 * if the method could not be created.
	 */
	private void createPlanLM() {
		CreateLookupMethod lm = new CreateLookupMethod();

		// The request is built as a flat map of dotted field paths to string values; the len_ keys
		// give array lengths and the indexed keys give elements.
		SortedMap map = new TreeMap();
		String[] attrArray=
		{"authToken","providerName","lookupMethod.name",
				"lookupMethod.style","lookupMethod.len_allowedAuthMethodArray",
				"lookupMethod.allowedAuthMethodArray[0]","lookupMethod.len_attrArray",
				"lookupMethod.attrArray[0]"};
		// Values pair with attrArray entries by position in MakeMyMap, so both arrays must stay
		// the same length and order.
		String[] valueArray=
		{getAdminAuthToken(),provider, "LookupByPlan1",
				"0","1","ByPasswd","1","hlx-smg-plandn"};
		// MakeMyMap clears the map first, so the map holds only these pairs.
		MakeMyMap(map, attrArray,valueArray);
		try {
			lm.setRequestMap(map);
		}
		catch( ClientException clex ) {
			logger.text(110,
					"createPlanLM()", "Client exception setting request map");
		}

		// Dispatch is attempted even if setRequestMap failed above, since that failure is only
		// logged.
		try {
			lm.dispatch(DocumentMarkupStyle.LIGHT,transport);
		}
		catch ( ClientException clex) {
			logger.text(110,
					"createPlanLM()", "Client exception dispatching request:"
					+ clex.getMessage());
		}
		catch( IOException ioex ) {
			logger.text(110,
					"createPlanLM()", "Client exception setting request map"
					+ ioex.getMessage());
		}

		// A fault, which includes the method already existing on the server, is logged and not
		// rethrown.
		if (null==lm.getFaultData()) {
			logger.text(110, "createPlanLM()",
					"lookupMethod : " + lm.getName() + " created");
		}
		else {
			logger.text(110, "createPlanLM()",
					"lookup Method : " + lm.getName() + " create failed. " +
					lm.getFaultData().getFaultString());
		}

	}

	/**
	 * Builds a credential that uses the given name for all three constructor arguments.
	 */
	public WSCredential createCredential(String name) {
		return new WSCredentialImpl(name,name,name);
	}

	/**
	 * derive a key from userid and password for storage in a Hashtable and retrieval for further processing
	 * @param userid user id
	 * @param pw password
	 * @return hex encoded SHA-256 key, or null if either argument is null
	 */
	public static String encryptUserAndPw(String userid, String pw )
	{
		// Null input yields null instead of a key; checkPassword never passes null because it
		// rejects null arguments first.
		if (userid==null || pw==null) {
			logger.text(110,
			"encryptUserAndPw ", " returning null. encryptUserAndPw requires 2 fields. Null detected.");
			return null;
		}
		logger.text(110,
				"encryptUserAndPw ",userid + ":" + "password of length " + pw.length());

		try {
			MessageDigest digest = MessageDigest.getInstance("SHA-256");
			// The length prefix keeps distinct pairs apart: ("a:b","c") hashes "3:a:b:c" while
			// ("a","b:c") hashes "1:a:b:c", although both join to the same a:b:c.
			digest.update((userid.length() + ":" + userid + ":" + pw).getBytes("UTF-8"));
			byte[] hash = digest.digest();
			// SHA-256 gives 32 bytes, so the key is always 64 lowercase hex characters.
			StringBuffer sb = new StringBuffer(hash.length * 2);
			for (int i=0; i<hash.length; i++) {
				// Masking with 0xff turns a negative byte into 0 to 255 before conversion; without
				// it a byte of 0x80 would produce an eight-character string.
				String hex = Integer.toHexString(hash[i] & 0xff);
				// Pads one-digit values so each byte takes two characters, for example 0x0a
				// becomes "0a" rather than "a".
				if (hex.length() == 1) {
					sb.append('0');
				}
				sb.append(hex);
			}
			return sb.toString();
		}
		catch (NoSuchAlgorithmException nsaex) {
			// SHA-256 and UTF-8 are required of every Java platform, so these branches only
			// rethrow as unchecked exceptions.
			throw new RuntimeException("encryptUserAndPw: " + nsaex.getMessage());
		}
		catch (UnsupportedEncodingException ueex) {
			throw new RuntimeException("encryptUserAndPw: " + ueex.getMessage());
		}

	}

	/**
	 * Asks the manager on each call rather than caching, so every request carries whatever token
	 * the manager currently holds.
	 */
	private String getAdminAuthToken() { 
		return adminManager.getAdminAuthToken(); 
	}

	/**
	 * Logs the GID of every cached login entry; the cache itself is left unchanged.
	 */
	public void getAllEntries() throws RemoteException
	{
		Enumeration enumeration = hashObject.keys();
		logger.entry(110, "getAllEntries");
		GidAndAuthToken temp=null;
		while (enumeration.hasMoreElements() ) {
			String key = (String)enumeration.nextElement();
			temp = (GidAndAuthToken)hashObject.get(key);
			logger.text(110, "getAllEntries",
					" entry --> " + temp.getGid());
		}
	}

	/**
	 * Collects subscriber GIDs page by page, recursing once per page, so the recursion depth
	 * equals the number of pages. The lookup value is empty with the prefix filter rule, and
	 * getUsers returns the result as the list of all users. Dispatch errors throw
	 * CustomRegistryException, and the fault check below decides between returning and throwing.
	 */
	public List getAllUsersLoop(int offset)
		throws CustomRegistryException
	{
		// Each recursion level returns its own page plus all later pages appended, so the
		// outermost call holds the full list in server order.
		ArrayList list=new ArrayList();
		logger.text(110, "getAllUsersLoop()", 
				"new Search Operation with offset " + offset);
		SearchSubscribers search = new SearchSubscribers();
		// The admin token authorises the search; the offset moves by pageSize on each recursion.
		search.getRequest().setAuthToken(getAdminAuthToken());
		search.getRequest().setOffset(offset);
		search.getRequest().setPageSize(pageSize);
		search.getRequest().setProviderName(provider);
		search.getRequest().setSizeLimit(sizeLimit);
		// A prefix filter with the empty value set below matches every subscriber that has the GID
		// attribute.
		search.getRequest().setFilterRule(FilterRuleEnum.eSmgPrefix);
		LookupInfo li = search.getRequest().getLookup();
		AttributeValue[] attr = new AttributeValue[1];
		attr[0] = new AttributeValue();
		attr[0].setName(gidAttributeName);
		attr[0].setValue("");

		li.setMethod("ByaaaId");
		li.setAttrArray(attr);

		try {
			search.dispatch(DocumentMarkupStyle.LIGHT, transport);
		}
		catch (ClientException clex ) {
			logger.text(110,
					"getAllUsersLoop()", "exception in getUsers(): "
					+ clex.getMessage());
			throw new CustomRegistryException(clex.getMessage());
		}
		catch( IOException ioex ) {
			logger.text(110,
					"getAllUsersLoop()", "exception in getUsers(): " 
					+ ioex.getMessage());
			throw new CustomRegistryException(ioex.getMessage());
		}

		if (null==search.getFaultData()) {
			logger.text(110,
					"getAllUsersLoop()", "User search revealed : "
					+ search.getReply().getListSize() + " users. Displaying " 
					+ search.getReply().getSubscriberAttrArray().length + " users");

			// getListSize is the total match count, while this array holds at most one page.
			SubscriberAttributeValue[] array = search.getReply().getSubscriberAttrArray();
			for (int i=0; i<array.length; i++ ) {

				logger.text(110, "getAllUsersLoop()",
						"User [" + (offset+i) + "] name : " + array[i].getSubscriberGID());
				list.add(array[i].getSubscriberGID());
			}

			// getReply().getListSize returns total number found by the query
			if (search.getReply().getListSize() > (offset + pageSize)) {
				// Example with pageSize 100 and listSize 250: offset 0 recurses to 100 since 250 >
				// 100, offset 100 recurses to 200 since 250 > 200, and offset 200 stops since 250
				// is not > 300; three requests in all.
				list.addAll(getAllUsersLoop(offset+pageSize));
			}
			else {
				logger.text(110, "getAllUsersLoop()", 
						"getAllUsersLoop()  - ending recursive check");
			}

		}
		else {
			// A fault on any page throws, so pages already collected in outer calls are discarded.
			throw new CustomRegistryException( search.getFaultData().getFaultString() );
		}
		return list;
	}

	/**
	 * retrieve a GidAndAuthToken Objct from our Hashtable given a key
	 * params: value being used as our key from Hashtable.
	 * WARNING: you are responsible for creating the value used as a key to this method
	 * return: null=no object found
	 * or GidAndAuthToken
	 */
	public static GidAndAuthToken getGidAndAuthToken(String encryptedString)
	{
		// Stays null when the remote call fails or the key is not cached.
		GidAndAuthToken returned=null;
		try {
			logger.text(110, "getGidAndAuthToken()", 
					"trying to call remote method to get hashTable entry for " + encryptedString);
			// Goes through the static JNDI-narrowed reference, not the local hashObject, so it
			// reads the cache of whichever instance is bound in JNDI.
			String bigObject = remoteInterface.getRemoteGidAndAuthToken(encryptedString);
			logger.text(110, "getGidAndAuthToken()", 
					" got String entry for " + encryptedString + "-->" + bigObject);
			// parse here
			if (bigObject != null) {
				// we have a match
				returned = new GidAndAuthToken();
				// The remote side sends "gid:token"; the split is at the first colon, so
				// "g1:abc:def" gives GID "g1" and token "abc:def".
				returned.setGid(bigObject.substring(0, bigObject.indexOf(":")) );
				returned.setAuthToken(bigObject.substring(bigObject.indexOf(":")+1) );
				logger.text(110, "getGidAndAuthToken()", 
						"formed GidAndAuthToken successfully");
			}
			else {
				// not found
				logger.text(110, "getGidAndAuthToken()", 
						" no object found for " + encryptedString);
			}
			// end parse
		} catch (RemoteException rmex ) {
			// A RemoteException is logged and printed, and the caller sees null, the same as a
			// missing entry.
			logger.text(110, "getGidAndAuthToken()", 
					" exception trying to call remote call to get hashTable entry: " 
					+ rmex.getMessage());
			rmex.printStackTrace(System.out);
		}
		return returned;
	}

	/**
	 * WARNING - you may have to create your own implementations for
	 * all methods of UserRegistry
	 * @see com.ibm.websphere.security.UserRegistry
	 */
	public String getGroupDisplayName(String groupName)
	throws CustomRegistryException, EntryNotFoundException
	{
		// param groupName: Unique group id
		// return String GrpdisplayName Name String (option 1)
		// or null if SSPM reports a fault
		logger.text(110, "getGroupDisplayName: ", "entry -> " + groupName);
		// Returns null when SSPM reports a fault. An unknown group or a failed dispatch throws.
		String displayName=null;

		// isValidGroup already issues a GetPlanInfo, so a successful call makes two plan requests
		// to the server.
		if (!isValidGroup(groupName)) {
			throw new EntryNotFoundException(groupName);
		}
		GetPlanInfo gpi = new GetPlanInfo();
		try {
			gpi.getRequest().setAuthToken(getAdminAuthToken());
			gpi.getRequest().setProviderName(provider);
			gpi.getRequest().setPlanName(groupName);

			gpi.dispatch(DocumentMarkupStyle.LIGHT,transport);
		}
		catch (ClientException clex ) {
			throw new CustomRegistryException(clex.getMessage());
		}
		catch ( IOException ioex) {
			throw new CustomRegistryException(ioex.getMessage());
		}
		
		// With a fault the result stays null rather than throwing.
		if (null==gpi.getFaultData()) {
			displayName=gpi.getReply().getDisplayName();
		}
		

		logger.text(110, "getGroupDisplayName: ", "Group " + groupName + "'s display name is : " + displayName);
		return displayName;
	}

	/**
	 * Lists plan names of the subscription-allowed plan type as group names. Client, transport and
	 * SSPM faults are only logged, and the list comes back empty or partly filled, never as an
	 * exception.
	 */
	public List getGroups()
	throws CustomRegistryException
	{
		logger.text(110, "getGroups(): ", "entry");
		List allGroups = new ArrayList();
		ListPlans pList = new ListPlans();
		try {
			pList.getRequest().setAuthToken(getAdminAuthToken());
			pList.getRequest().setProviderName(provider);
			pList.getRequest().setPlanType( PlanTypeEnum.eSmgAllowSubscription );

			pList.dispatch(DocumentMarkupStyle.LIGHT,transport);
		}
		catch ( ClientException clex ) {
			logger.text(110, "getGroups(): ", 
					"getGroups() exception: " + clex.getMessage());
			// A dispatch failure returns the still-empty list.
			return allGroups;

		}
		catch( IOException ioex ) {
			logger.text(110, "getGroups(): ", " exception: " 
					+ ioex.getMessage());
			return allGroups;
		}
		if (null==pList.getFaultData()) {
			String[] array = pList.getReply().getPlanNameArray();
			for (int i=0; i<array.length; i++) {
				logger.text(110, "getGroups(): ", "Plan " + i + "-> " + array[i]);
				allGroups.add(array[i]);
			}
		}
		else {
			logger.text(110, "getGroups(): ", " Fault: " 
					+ pList.getFaultData().getFaultString());
		}
		logger.text(110, "getGroups(): ", allGroups.toString());
		return allGroups;
	}
	/**
	 * "*" or "%" alone returns all groups. Otherwise the wildcard position decides the match: both
	 * ends means contains, leading only means ends-with, trailing only means starts-with, and none
	 * means an exact match. Example: "*adm" keeps "sysadm" but not "admins". pattern must not be null.
	 */
	public List getGroups(String pattern)
	throws CustomRegistryException
	{
		// getGroups() is fetched once and filtered locally, so every pattern costs one ListPlans
		// request.
		logger.text(110, "getGroups(): ", " pattern=" + pattern);

		List groups=new ArrayList();
		// Only a lone "*" or "%" takes this branch; "**" goes to the filter, strips to "", and
		// matches every group because indexOf("") is 0.
		if (pattern.equals("*") || pattern.equals("%")) {
			groups=getGroups();
		}
		else {
			// Wildcard characters become spaces and the ends are trimmed, so "*adm%" filters on
			// "adm".
			String patternMod = stripWildcardsFromPattern(pattern);
			List glist = getGroups();
			String temp = null;
			for (int i = 0; i<glist.size(); i++) {
				temp=(String)glist.get(i);
				// is the wildcard on the left, right, or both sides of string?
				if( pattern.startsWith("*") || pattern.startsWith("%") ) {
					if( pattern.endsWith("*") || pattern.endsWith("%") ) {
						if( temp.indexOf(patternMod) != -1 ) {
							groups.add(temp);
						}
					}
					else if( temp.endsWith(patternMod) ) {
						groups.add(temp);
					}
				}
				else if( pattern.endsWith("*") || pattern.endsWith("%") ) {
					if( temp.startsWith(patternMod) ) {
						groups.add(temp);
					}
				}
				else if( temp.equals(patternMod) ) {
					groups.add(temp);
				}
			}

		}

		logger.text(110, "getGroups(): ", " matching " + pattern + ": " + groups);
		return groups;	
	}


	public Result getGroups(String pattern, int offset)
    throws CustomRegistryException
    {
        // not implemented; returns an empty result
        return new Result();
    }

	/**
	 * Group ids are plan names, so after validation the id is returned unchanged as its security
	 * name.
	 */
	public String getGroupSecurityName(String uniqueGroupId)
	throws CustomRegistryException, EntryNotFoundException
	{
		// return Security Name String (option 1) for groupName

		logger.text(110, "getGroupSecurityName: " , uniqueGroupId);
		String grpSecName=null;
		if (!isValidGroup(uniqueGroupId)) {
			throw new EntryNotFoundException(uniqueGroupId);
		}
		grpSecName=uniqueGroupId;

		return grpSecName;
	}

	/**
	 * Returns the plan names the subscriber belongs to. An unknown user throws
	 * EntryNotFoundException; a null admin token, client or transport error, or SSPM fault is only
	 * logged and yields an empty list.
	 */
	public List getGroupsForUser(String userName)
	throws CustomRegistryException, EntryNotFoundException 
	{
		logger.text(110, "getGroupsForUser: " , userName);
		List grpsForUser = new ArrayList();
		if (!isValidUser(userName)) {
			throw new EntryNotFoundException(userName);
		}

		try {

			// Skips the request entirely when the token manager has no token yet.
			if (getAdminAuthToken() != null) {
				GetSubscriberInfo info = new GetSubscriberInfo();
				info.getRequest().setAuthToken(getAdminAuthToken());
				info.getRequest().setProviderName(provider);

				LookupInfo li = info.getRequest().getLookup();
				AttributeValue[] attr = new AttributeValue[1];
				attr[0] = new AttributeValue();
				attr[0].setName(gidAttributeName);
				attr[0].setValue(userName);

				// Looks the subscriber up by GID, since userName is a GID.
				li.setMethod("ByaaaId");
				li.setAttrArray(attr);

				info.dispatch(DocumentMarkupStyle.LIGHT,transport);

				if (null==info.getFaultData()) {
					String[] plans = info.getReply().getPlanArray();
					for (int i=0; i<plans.length; i++) {
						grpsForUser.add(plans[i]);
						logger.text(110, "getGroupsForUser: " , "added group : " + plans[i]);
					}

					// Returns only on success; every other path falls through to the empty list at
					// the end.
					return grpsForUser;
				}
				else {
					logger.text(110, "getGroupsForUser: " ,
							"Fault occurred: " + info.getFaultData().getFaultString());
				}
			}
			else {
				logger.text(110, "getGroupsForUser: " , "adminAuthToken is null"); 
			}
		}
		catch (ClientException clex ) {
			logger.text(110, "getGroupsForUser: " , "ClientException: " + clex.getMessage()); 
		}
		catch( IOException ioex ) {
			logger.text(110, "getGroupsForUser: " , "ClientException: " + ioex.getMessage());
		}

		return grpsForUser;
	}


	/**
	 * Returns the service name read in initialize, "smg" unless configured; null before
	 * initialize.
	 */
	public String getRealm()
	throws CustomRegistryException
	{
		// return realm name
		return service;

	}

	/**
	 * Remote counterpart of getGidAndAuthToken: runs on the bound instance and returns the cached
	 * entry as "gid:token", or null when the key is absent.
	 */
	public String getRemoteGidAndAuthToken(String encryptedString)
	throws RemoteException
	{
		// remote method of the JNDI-bound instance; reads directly from the hashtable
		String returned = null;
		logger.text(110, "getRemoteGidAndAuthToken()", 
				"trying to get hashTable entry for " + encryptedString);
		
		// Reads this instance's own cache; a caller only sees entries cached by the bound
		// instance's checkPassword.
		GidAndAuthToken temp = (GidAndAuthToken)hashObject.get( encryptedString );
		if (temp != null) {
			logger.text(110, "getRemoteGidAndAuthToken()",
					"got entry for " + encryptedString + "-->" + temp);
			// Joined with a colon that getGidAndAuthToken splits on again.
			returned = temp.getGid() + ":" + temp.getAuthToken();
		}
		else {
			logger.text(110, "getRemoteGidAndAuthToken()",
			" no matching GidAndAuthToken for " + encryptedString);
			
		}
		
		return returned;
	}

	/**
	 * Pages through a server-side substring search on the GID attribute, then narrows each page
	 * locally by the wildcard position in pattern using the same rules as getGroups(pattern).
	 * Dispatch errors and faults throw CustomRegistryException.
	 */
	public List getSubstringUsersLoop(String pattern, String patternWithoutWildcard, int offset) 
	throws CustomRegistryException
	{
		ArrayList returnList = new ArrayList();
		logger.text(110, "getSubstringUsersLoop()",
		"new Search Operation with offset " + offset);
		SearchSubscribers search = new SearchSubscribers();
		// default config admin user for this SSM Proxy instance
		search.getRequest().setAuthToken(getAdminAuthToken());
		// The server match is a plain substring, so "*ab" first returns "xab" and "abx"; the local
		// checks below then keep only "xab".
		search.getRequest().setFilterRule(FilterRuleEnum.eSmgSubString);
		search.getRequest().setProviderName(provider);
		search.getRequest().setOffset(offset); 
		search.getRequest().setPageSize(pageSize);
		search.getRequest().setSizeLimit(sizeLimit);
		LookupInfo li = search.getRequest().getLookup();
		AttributeValue[] attrArray = new AttributeValue[1];
		attrArray[0] = new AttributeValue();
		attrArray[0].setName(gidAttributeName);
		attrArray[0].setValue(patternWithoutWildcard);
		li.setMethod("ByaaaId");
		li.setAttrArray(attrArray);

		try {
			search.dispatch(DocumentMarkupStyle.LIGHT, transport);
			}
		catch (ClientException clex ) {
			logger.text(110, "getSubstringUsersLoop()",
					"ClientException in getSubstringUsersLoop(" 
					+ patternWithoutWildcard + "): " + clex.getMessage());
			throw new CustomRegistryException(clex.getMessage());
		}
		catch ( IOException ioex) {
			logger.text(110, "getSubstringUsersLoop()",
					"IOException in getSubstringUsersLoop(" 
					+ patternWithoutWildcard + "): " + ioex.getMessage());
			throw new CustomRegistryException(ioex.getMessage());
		}
		if (null==search.getFaultData()) {
			SubscriberAttributeValue[] results = search.getReply().getSubscriberAttrArray();

			for (int i=0; i<results.length; i++) {
				// A pattern with no wildcard requires an exact match, so only a GID equal to the
				// stripped pattern survives.
				String temp = results[i].getSubscriberGID();

				// is the wildcard on the left, right, or both sides of string?
				if( pattern.startsWith("*") || pattern.startsWith("%") ) {
					if( pattern.endsWith("*") || pattern.endsWith("%") ) {
						if( temp.indexOf(patternWithoutWildcard) != -1 ) {
							returnList.add(temp);
						}
					}
					else if( temp.endsWith(patternWithoutWildcard) ) {
						returnList.add(temp);
					}
				}
				else if( pattern.endsWith("*") || pattern.endsWith("%") ) {
					if( temp.startsWith(patternWithoutWildcard) ) {
						returnList.add(temp);
					}
				}
				else if( temp.equals(patternWithoutWildcard) ) {
					returnList.add(temp);
				}

			}

			// getReply().getListSize returns total number found by the query
			if (search.getReply().getListSize() > (offset + pageSize)) {
				// Paging follows the server's total count, so it continues while later pages
				// remain even if the local filter kept nothing from this page.
				returnList.addAll(getSubstringUsersLoop(pattern, patternWithoutWildcard,offset+pageSize));
			}
			else {
				logger.text(110, "getSubstringUsersLoop()",
				" ending recursive check");
			}

		}
		else {
			throw new CustomRegistryException(search.getFaultData().getFaultString() );
		}

		return returnList;
	}

	/**
	 * Group unique ids are the plan names themselves.
	 */
	public String getUniqueGroupId(String groupName)
	throws CustomRegistryException, EntryNotFoundException
	{
		// return String uniqueGrpId for groupName (also used for equality check)
		logger.entry(110, "getGroupUniqueGroupId: ", groupName);
		String uniqueGrpId=null;

		if (!isValidGroup(groupName)) {
			throw new EntryNotFoundException(groupName);
		}
		// Same string as the input, so equality of ids is equality of plan names.
		uniqueGrpId=groupName;
		return uniqueGrpId;
	}

	/**
	 * Returns the same plan names as getGroupsForUser, since unique group ids equal group names.
	 */
	public List getUniqueGroupIds(String uniqueUserId)
	throws CustomRegistryException, EntryNotFoundException
	{
		// return list of uniqueGroupId Strings
		// currently returning groupIds
		logger.entry(110, "getUniqueGroupIds: ", uniqueUserId);
		List uniqueGrpIds=new ArrayList();
		try {
			// Any failure, including EntryNotFoundException for an unknown user, is rethrown as
			// CustomRegistryException with the original message.
			uniqueGrpIds = getGroupsForUser(uniqueUserId);
		}
		catch (Exception ex ) {
			throw new CustomRegistryException(
					ex.getMessage());
		}
		return uniqueGrpIds;
	}

	/**
	 * Users are identified by GID throughout, so the validated name is returned unchanged.
	 */
	public String getUniqueUserId(String userName)
	throws CustomRegistryException, EntryNotFoundException
	{
		// return singular uniqueUserId for userName equality check
		logger.entry(110,
		"getUniqueUserId: " + userName);
		String uniqueUsrId = null;
		if (!isValidUser(userName)) {
			throw new EntryNotFoundException(userName);
		}

		uniqueUsrId = userName;
		return uniqueUsrId;
	}

	/**
	 * Same as getUsersForGroup; an unknown group throws EntryNotFoundException.
	 */
	public List getUniqueUserIds(String uniqueGroupId)
	throws CustomRegistryException, EntryNotFoundException
	{
		// return List of uniqueUserId Strings that belong to uniqueGroupId
		logger.entry(110, "getUniqueUserIds: ", uniqueGroupId);
		List uniqueUserIds = getUsersForGroup(uniqueGroupId);

		logger.entry(110,
				"getUniqueUserIds: " + uniqueUserIds);
		return uniqueUserIds;
	}

	/**
	 * Returns the subscriber's web user id, which is the same attribute checkPassword looks logins
	 * up by, falling back to the GID when the attribute is absent.
	 */
	public String getUserDisplayName(String userName)
	throws CustomRegistryException, EntryNotFoundException
	{
		// returns the webuserid attribute of the subscriber if present,
		// otherwise the GID
		logger.entry(110,
		"getUserDisplayName: ",userName);

		// Starts as the GID so it is the result when no matching attribute is found.
		String displayName = userName;
		// Collects every attribute name only for the log message when the web user id is missing.
		StringBuffer sb = new StringBuffer();
		boolean found=false;

		// isValidUser is a separate search, so this method makes two server requests.
		if (!isValidUser(userName)) {
			throw new EntryNotFoundException(userName);
		}
		GetSubscriberAttrs getSub = new GetSubscriberAttrs();
		getSub.getRequest().setSubscriberGID( userName );
		getSub.getRequest().setAuthToken(getAdminAuthToken());
		// Subscriber evaluation mode is requested so the reply carries the subscriber's own
		// attributes.
		getSub.getRequest().setEvalMode(AttrEvalModeEnum.eSmgEvalSubscriber);

		try {
			getSub.dispatch(DocumentMarkupStyle.LIGHT,transport);
		}
		catch( ClientException clex ) {
			logger.text(110, "getUserDisplayName", 
					"Client exception occurred dispatching Operation: " + clex.getMessage());
			throw new CustomRegistryException(clex.getMessage());
		}
		catch( IOException ex ) {
			logger.text(110, "getUserDisplayName", 
					"IO exception occurred dispatching Operation: " + ex.getMessage());
			throw new CustomRegistryException(ex.getMessage());
		}

		if( !getSub.hasFaultData() ) {
			AttributeValue[] values = getSub.getReply().getAttrArray();
			for( int i=0; i<values.length; i++ ) {
				sb.append(values[i].getName());
				if( values[i].getName().equals(webUserIdHeaderName)) {
					logger.text(110, "getUserDisplayName",
							" Found entry matching " + webUserIdHeaderName + "->" + values[i].getValue());
					// If the attribute appeared more than once, the last value seen wins.
					displayName = values[i].getValue();
					found=true;
				}
			}
			if (found==false) {
				logger.text(110, "getUserDisplayName", 
						"Attribute not available for GID: " + userName + ". Available attributes are: {" + sb + "}. Returning GID.");
			}

		} else {
			logger.text(110, "getUserDisplayName", 
					" Fault occurred: " + getSub.getFaultData().getFaultString());
			// Unlike the group methods, a fault here throws EntryNotFoundException instead of
			// returning a default.
			throw new EntryNotFoundException(getSub.getFaultData().getFaultString());
		}
		logger.text(110, "getUserDisplayName", 
				" returned: " + displayName);

		return  displayName;
	}

	/**
	 * Pages through the subscribers whose plan DN attribute equals the group's full DN, using the
	 * LookupByPlan1 method that createPlanLM registers during initialize. Results are sorted by
	 * "sn"; dispatch errors and faults throw CustomRegistryException.
	 */
	public List getUserGroupLoop(String groupName, int offset)
	throws CustomRegistryException
	{
		ArrayList returnList = new ArrayList();
		logger.entry(110, "getUserGroupLoop()",
		"new Search Operation with offset " + offset);
		SearchSubscribers searchSub=new  SearchSubscribers();

		// Example: group "gold" and provider "/p1" give
		// "hlx-smg-PlanName=gold,hlx-smg-ProvName=p1,cn=provider root"; substring(1) drops the
		// provider's first character.
		String fullGroupDN = "hlx-smg-PlanName=" + groupName + ",hlx-smg-ProvName=" + provider.substring(1) +",cn=provider root";

		SortedMap map = new TreeMap();
		// Keys and the value array below are paired by index in MakeMyMap, so an added field needs
		// an entry at the same position in both.
		String[] attrArray=
		{"authToken","providerName","offset","pageSize","sizeLimit",
				"sortOrder","filterRule","len_sortAttrArray","sortAttrArray[0]",
				"len_requestedAttrArray","requestedAttrArray[0]",
				"lookup.method","lookup.len_attrArray",
				"lookup.attrArray[0].name","lookup.attrArray[0].value"};
		String[] valueArray=
		{getAdminAuthToken(),provider,Integer.toString(offset),Integer.toString(pageSize),
				Integer.toString(sizeLimit),"0","0",
				"1","sn","1","sn","LookupByPlan1","1","hlx-smg-plandn",fullGroupDN};
		MakeMyMap(map, attrArray,valueArray);
		try {
		    // use the map
			searchSub.setRequestMap(map);
			// setRequestMap and dispatch share one try, so a bad map throws before any request is
			// sent.
			searchSub.dispatch(DocumentMarkupStyle.LIGHT,transport);
		}
		catch( ClientException clex ) {
			logger.text(100, "getUserGroupLoop()",
					"exception in getUsersForGroups():" + clex.getMessage());
			throw new CustomRegistryException(clex.getMessage());
		}
		catch( IOException ex ) {
			logger.text(100, "getUserGroupLoop()",
					"exception in getUsersForGroups():" + ex.getMessage());
			throw new CustomRegistryException(ex.getMessage());
		}


		if (null==searchSub.getFaultData()) {
			SubscriberAttributeValue[] array = searchSub.getReply().getSubscriberAttrArray();

			logger.text(100, "getUserGroupLoop()",
					"returned " + searchSub.getReply().getListSize() + " users for " +
					"Plan (Group) " + groupName					
					+ ". Displaying " + array.length);

			for (int i=0; i<array.length; i++) {
				SubscriberAttributeValue thisOne = array[i];
				logger.text(100, "getUserGroupLoop()",
					"added user :" + thisOne.getSubscriberGID() );
				returnList.add( thisOne.getSubscriberGID() );
			}

			// getReply().getListSize returns total number found by the query
			if (searchSub.getReply().getListSize() > (offset + pageSize)) {
				// Stops once offset plus pageSize reaches the server's total count, the same
				// paging rule as getAllUsersLoop.
				returnList.addAll(getUserGroupLoop(groupName,offset+pageSize));
			}
			else {
				logger.text(100, "getUserGroupLoop()",
				" ending recursive check");
			}


		}
		else {
			// A fault on a later page throws, discarding users collected from earlier pages.
			throw new CustomRegistryException(searchSub.getFaultData().getFaultString() );
		}
		return returnList;
	}

	public List getUsers()
		throws CustomRegistryException 
	{
		// return List of all uniqueUserId Strings
		logger.entry(110, "getUsers: All");
		// Paging starts at offset 0; the whole result is held in memory before returning.
		List allUsers = getAllUsersLoop(0);
					
		logger.exit(110, "getUserGroupLoop()",
		"getUsers: " + allUsers);

			
		return allUsers;
	}

	public List getUsers(String pattern)
	throws CustomRegistryException 
	{
		logger.entry(110, "getUsers()",
				"pattern=" + pattern);

		List returnList=null;

		// Only a lone "*" or "%" lists every user; any other pattern goes through the substring
		// search.
		if(pattern.equals("*") || pattern.equals("%") ) {
			return getUsers();
		}
		else {
			// strip the wildcard from the pattern
			String patternWithoutWildcard = stripWildcardsFromPattern(pattern);
			// Starts paging at offset 0; the pattern is passed as well so the loop can filter by
			// wildcard position.
			returnList = getSubstringUsersLoop(pattern, patternWithoutWildcard,0);
		}
		logger.exit(110, "getUsers()",returnList);
		return returnList;	}

    public Result getUsers(String pattern, int offset)
        throws CustomRegistryException
    {
	logger.entry(110, "getUsers()",
				"pattern=" + pattern);

		List returnList=null;

		if(pattern.equals("*") || pattern.equals("%") ) {
            return new Result();
		}
		else {
			// strip the wildcard from the pattern
			String patternWithoutWildcard = stripWildcardsFromPattern(pattern);
			returnList = getSubstringUsersLoop(pattern, patternWithoutWildcard,0);
			logger.exit(110, "getUsers()",returnList);

            // the Result is returned empty
            return new Result();
		}
    }
	/**
	 * The GID serves as both unique id and security name, so the validated value is returned
	 * unchanged.
	 */
	public String getUserSecurityName(String uniqueUserId)
	throws CustomRegistryException, EntryNotFoundException
	{
		// return uniqueUserId String for uniqueUserId parameter (equiv to WAS UserName)

		logger.entry(110,
		"getUserSecurityName: ", uniqueUserId);
		String usrSecName=null;
		if (!isValidUser(uniqueUserId)) {
			throw new EntryNotFoundException(uniqueUserId);
		}
		usrSecName=uniqueUserId;
		return usrSecName;
	}

	/**
	 * Validates the plan first, so an unknown group throws EntryNotFoundException before any
	 * subscriber search.
	 */
	public List getUsersForGroup(String groupName)
	throws CustomRegistryException, EntryNotFoundException
	{
		logger.entry(110,
		"getUsersForGroup: ", groupName);
		List usersForGroups = null;

		if (!isValidGroup(groupName)) {
			throw new EntryNotFoundException(groupName);
		}
		// Starts at offset 0; getUserGroupLoop recurses until every page is collected.
		usersForGroups = getUserGroupLoop(groupName,0);
		logger.exit(110, "getUsersForGroups",
				" size of list:" + usersForGroups.size());
		return usersForGroups;
	}

    public Result getUsersForGroup(String uniqueGroupId, int offset)
    throws CustomRegistryException, EntryNotFoundException
    {
        // not implemented; returns an empty result
        return new Result();
    }

	/**
	 * Reads the configuration file named by SSPM_CONFIG_FILE in props and builds all runtime state
	 * in a fixed order. The transport must exist before the token manager, the token manager
	 * before createPlanLM, and the cache before initializeJNDI. Missing required properties throw
	 * CustomRegistryException.
	 */
	public void initialize(Properties props)
	throws CustomRegistryException
	{
		logger.entry(110,
		"SSPMCustomRegistry.initialize");

		// Stays empty if loading fails, so the required-property checks below then throw.
		Properties config = new Properties();

		InputStream configStream = null;
		try {

			logger.text(110, "initialize()", 
					"Trying to load " + props.getProperty("SSPM_CONFIG_FILE"));
			
			// the config file is expected to be in the server classpath
			configStream = this.getClass().getResourceAsStream("/" + props.getProperty("SSPM_CONFIG_FILE") );
			// getResourceAsStream signals a missing resource with null, so it is turned into an
			// IOException and handled with other load errors.
			if (configStream == null) {
				throw new IOException("resource not found: /" + props.getProperty("SSPM_CONFIG_FILE"));
			}
			config.load(configStream);
		}
		catch( IOException ioex ) {
			// Load errors are only logged; the first missing required property later reports the
			// failure.
			logger.text(110, "initialize()",
					"Error loading properties file for SSPMCustomRegistry: " + ioex.getMessage());
		}
		finally {
			// Closes the stream whether or not load succeeded.
			if (configStream != null) {
				try {
					configStream.close();
				}
				catch( IOException ioex ) {
					// nothing more to do
				}
			}
		}

		logger.text(110, "initialize()",
				"Properties object:  " + config);


		// These two fall back to defaults, unlike the admin, lockFile and ssmServers properties.
		gidAttributeName = config.getProperty(GID_ATTR_KEY, GID_ATTR_DEFAULT);
		webUserIdHeaderName = config.getProperty(WEBUSERID_ATTR_KEY, WEBUSERID_ATTR_DEFAULT);

		String filename = config.getProperty(TEMP_FILE_KEY);
		// The lock file is required because initializeJNDI decides whether to bind by checking it.
		if (filename != null)
		{
			authFile = new File( filename );
		}
		else
		{
			logger.text(110, "initialize()",
			"lockFile property is not set in " +  props.getProperty("SSPM_CONFIG_FILE") );
			throw new CustomRegistryException("initialize(): lockFile property is not set in " + props.getProperty("SSPM_CONFIG_FILE") );
		}
		adminGroup = config.getProperty(ADMINGROUP_KEY);
		adminUser = config.getProperty(ADMIN_USER_KEY);
		adminPw = config.getProperty(ADMINPW_KEY);

		// Integer.parseInt throws NumberFormatException on a non-numeric value, which escapes as
		// an unchecked exception.
		pageSize = Integer.parseInt(config.getProperty("pageSize", "100"));
		sizeLimit = Integer.parseInt(config.getProperty("sizeLimit", "10000"));
		logger.text(110, "initialize()", 
					"pageSize=" + pageSize + ", sizeLimit=" + sizeLimit);
		

		// Checked together, so any one missing admin property stops initialization.
		if (null==adminPw || null==adminGroup || null==adminUser) {
			logger.text(110, "initialize()",
					" you must supply the administative user properties in " +  props.getProperty("SSPM_CONFIG_FILE"));
			throw new CustomRegistryException(
					"init() -- required admnistrative properties do not exist.");

		}

		String serverList = config.getProperty(SSM_SERVERS_KEY);
		// An empty string is treated the same as a missing property.
		if (null == serverList || 0 == serverList.length()) {
			logger.text(110, "initialize()",
					"The ssmServers must contain the fully qualified "
					+ "hostnames and ports of your SSPM Servers."
					+ "  The SSPM CUR will not be loaded.");
			logger.text(110, "initialize()",
					" exit:  -1");
			throw new CustomRegistryException(
					"init() -- The ssmServers must contain the fully qualified "
					+ "hostnames and ports of your SSPM Servers");
		}

		// parse the ssmServers property into a LinkedList so we can add them to our transport
		LinkedList servers = new LinkedList();
		parseList(serverList, ",", servers );

		// service name from the config file
		service = config.getProperty(SERVICE_KEY,SERVICE_DEFAULT);

		// Every server becomes an endpoint under the same service name; dispatches pick among them
		// through the transport.
		transport = new HttpTransportContext();
		for (int i=0; i<servers.size(); i++ ) {
			String current = (String)servers.get(i);
			logger.text(110, "initialize()",
			" Adding SSPM server as an endpoint:  " + current);
			// The service must be set before this loop because it names the endpoints.
			transport.addEndPoint(service,current);
		}

		// Read after the transport is built but before the first admin request in createPlanLM.
		provider = config.getProperty(PROVIDER_KEY, PROVIDER_DEFAULT);

		logger.text(110, "initialize()", " Setup tokenmanager . . .");
		// setup Auth token manager
		try {
			// The manager gets the same transport, so its token requests reach the same servers.
			adminManager = new SSMAuthTokenManager(adminUser, adminPw, adminGroup, transport);
		} catch (IOException ioex) {
			logger.text(110, "initialize()", 
					"Error starting Admin Token Manager" + ioex.getMessage());
			throw new CustomRegistryException("Error starting Admin Token Manager" + ioex.getMessage());
		} catch (ClientException clex ) {
			logger.text(110, "initialize()", 
					"Error starting Admin Token Manager" + clex.getMessage());
			throw new CustomRegistryException("Error starting Admin Token Manager" + clex.getMessage());
		}
		logger.text(110, "initialize()", "-- Starting tokenmanager . . .");
		// Must start before createPlanLM, which sends the first admin request with the manager's
		// token.
		adminManager.start();

		// the Key is the encrypted userid/password - the Value is a GidAndAuthToken
		hashObject = new Hashtable();

		// Needs provider, transport and a running token manager; its failures are only logged.
		createPlanLM();

		// initalize JNDI
		initializeJNDI();

		// Reached only if JNDI binding, lookup and validation all succeed; any failure in
		// initializeJNDI throws instead.
		logger.exit(110, "initialize()");
	}


	/**
	 * Uses the lock file to choose between binding this instance under "SSPMCustomRegistry" or
	 * reusing the existing binding. It then looks the binding up, narrows it into the static
	 * remoteInterface, and proves it works with a test call. Any failure throws
	 * CustomRegistryException naming the lock file to delete.
	 */
	public void initializeJNDI()
	throws CustomRegistryException {
		FileWriter writer = null;
		// initialize JNDI
		try {
			// Connects to the naming service on localhost at the fixed port set below.
			Properties remoteProps = new Properties();
			// socket should be configurable, or read by special code
			// that finds the BOOTSTAP_HOST/PORT properties
			// we use localhost because we want the earliest startup
			//
			remoteProps.put(Context.INITIAL_CONTEXT_FACTORY,
					WAS_INITIAL_CONTEXT_FACTORY);
			remoteProps.put(Context.PROVIDER_URL,"iiop://localhost:900");

			logger.text(110, "initializeJNDI()", 
			"trying to get InitialContext");
			
			// Every exception from here to the narrow is caught by the single handler below and
			// reported with the same message.
			context = new InitialContext(remoteProps);

			logger.text(110, "initializeJNDI()", 
			"got InitialContext");
			// No lock file means this is the first process to start, so it binds itself; otherwise
			// it assumes another process already bound.
			if (!authFile.exists())
				{
					// first time - create a file and bind ourselves as the RMI interface
					authFile.createNewFile();
					// now write something to the file, delete on exit,
					// and then actually bind the context
					writer = new FileWriter(authFile);
					// The writer is closed right after writing, so the file is complete before the
					// bind.
					writer.write("WP lockfile. Do not delete this file unless the adminserver is stopped");
					writer.close();
					// deleteOnExit removes the file on a normal JVM exit; after an abnormal exit
					// it remains and later starts skip binding.
					authFile.deleteOnExit();
					logger.text(110, "initializeJNDI()", 
							" created temp file:" + authFile.getAbsolutePath() + ". This message should only be seen " +
							"in the adminserver process. If you see this message when starting an application server, " +
							"you must delete the file, and restart the adminserver");

					// bind this instance of our Admin CustomRegistry class as the instance to use
					context.rebind("SSPMCustomRegistry",this);
					// Binding uses rebind, so a stale entry under the same name is replaced
					// instead of causing an error.
					logger.text(110, "initializeJNDI()", 
							"rebind successful. we'll get the context and use the methods later");
				}
				else {
					logger.text(110, "initializeJNDI()", 
							" temp file:" + authFile.getAbsolutePath() + ". exists. This message should NOT be seen " +
							"in the adminserver process. If you see this message during adminserver startup, and " +
							"before starting any application servers, delete the file and restart the adminserver.");

				}

				// just get the RMI enabled version of us now
				// if we just set remoteInterface to "this" then our
				// hashtable is referencing a non-RMI version!
				Object obj = context.lookup("SSPMCustomRegistry");
				// Narrow the object to an interface class of our hashtable data
				remoteInterface = (GidAndAuthTokenRemoteInterface)
							PortableRemoteObject.narrow(obj, GidAndAuthTokenRemoteInterface.class);
		
		}
		catch (Exception e)
			{
					// The message points to the lock file because a leftover file makes this
					// process skip the bind and look up a binding that may be missing or stale.
					logger.text(110, "initializeJNDI()",
							"Error binding to JNDI object, please delete " + "the file: " + authFile.getAbsolutePath()
							+ " and restart the adminserver");
					throw new CustomRegistryException("Error binding to JNDI object, please delete the file: " 
							+ authFile.getAbsolutePath()
							+ " and restart the adminserver");
		}
			// Narrowing a null lookup result leaves remoteInterface null, which this check turns
			// into an exception.
			if (remoteInterface != null)
			{
				logger.text(110, "initializeJNDI()", 
						"lookup and narrow of SSPMCustomRegistry successful");
		}
			else {
				logger.text(110, "initializeJNDI()",
						"Error binding to JNDI object(null), please delete the file: "
						+ authFile.getAbsolutePath() + " and restart the adminserver");
				throw new CustomRegistryException( "Error binding to JNDI object(null), please delete the file: "
						+ authFile.getAbsolutePath() + " and restart the adminserver");				
			}
			
			// verify the bound object by invoking a method on it
		try {
			// The key "hello" is never a 64-character hex key, so the call is expected to return
			// null; only an exception matters here.
			logger.text(110, "initializeJNDI()",
					"validating JNDI object: ");
				// Calling through the remote reference confirms the bound object answers; this
				// works only because initialize created hashObject before this method runs.
				remoteInterface.getRemoteGidAndAuthToken("hello");		
		}
			catch (Exception e)
			{
			logger.text(110, "initializeJNDI()",
					"Error binding to JNDI object (invalid object), please delete the file: "
					+ authFile.getAbsolutePath() + " and restart the adminserver");
			throw new CustomRegistryException("Error binding to JNDI object (invalid object), " +
					"please delete the file: "
					+ authFile.getAbsolutePath() + " and restart the adminserver");
			}
	}



	/**
	 * True when GetPlanInfo for the name returns no fault, false on any fault; client and
	 * transport errors throw CustomRegistryException rather than returning false.
	 */
	public boolean isValidGroup(String groupName)
	throws CustomRegistryException
	{
		logger.entry(110, "isValidGroup: ", groupName);
		boolean isValid=false;
		// Every group check is a live request; nothing is cached.
		GetPlanInfo getPlan = new GetPlanInfo();
		try {
			getPlan.getRequest().setPlanName(groupName);
			getPlan.getRequest().setAuthToken(getAdminAuthToken());
			getPlan.getRequest().setProviderName(provider);
			getPlan.dispatch(DocumentMarkupStyle.LIGHT,transport);
		}
		catch( ClientException clex ) {
			throw new CustomRegistryException(
					"Exception in SSPMCustomRegistry.isValidGroup(): "
					+ clex.getMessage());
		}
		catch ( IOException ioex ) {
			throw new CustomRegistryException(
					"Exception in SSPMCustomRegistry.isValidGroup(): "
					+ ioex.getMessage());
		}
		// Any fault counts as an invalid group, not only a missing plan.
		if( getPlan.getFaultData() == null ) {
			isValid = true;
		}
		else {
			isValid = false;
			logger.text(110,
					"isValidGroup()", "Fault from SSPM: "
					+ getPlan.getFaultData().getFaultString());
		}
		logger.exit(110,
				"isValidGroup: ", isValid);
		return isValid;
	}

	/**
	 * True when an exact-match search on the GID attribute finds at least one subscriber; faults
	 * count as not found, while client and transport errors throw.
	 */
	public boolean isValidUser(String userName)
	throws CustomRegistryException
	{

		// to be safe that user is in SSPM
		logger.entry(110,
		"isValidUser: ", userName);
		boolean isValid=false;
		SearchSubscribers search = new SearchSubscribers();
		// The same one-element array serves as lookup attribute, sort attribute and requested
		// attribute, keeping the reply small.
		String[] sortAttrArray = {gidAttributeName};
		try {
			search.getRequest().setAuthToken(getAdminAuthToken());
			search.getRequest().setFilterRule(FilterRuleEnum.eSmgEqual);
			search.getRequest().setProviderName(provider);
			search.getRequest().setOffset(0);
			// The page and size limit are fixed here, independent of the configured pageSize and
			// sizeLimit.
			search.getRequest().setPageSize(1000);
			search.getRequest().setSizeLimit(1000);
			search.getRequest().setSortAttrArray(sortAttrArray);
			search.getRequest().setRequestedAttrArray(sortAttrArray);
			LookupInfo li = search.getRequest().getLookup();
			AttributeValue[] attrArray = new AttributeValue[1];
			attrArray[0] = new AttributeValue();
			attrArray[0].setName(sortAttrArray[0]);
			attrArray[0].setValue(userName);
			li.setMethod("ByaaaId");
			li.setAttrArray(attrArray);
			search.dispatch(DocumentMarkupStyle.LIGHT, transport);
		}
		catch( ClientException clex ) {
			throw new CustomRegistryException(
					"Exception in SSPMCustomRegistry.isValidUser(): "
					+ clex.getMessage());
		}
		catch ( IOException ioex ) {
			throw new CustomRegistryException(
					"Exception in SSPMCustomRegistry.isValidUser(): "
					+ ioex.getMessage());
		}
		if( search.getFaultData() == null ) {
			// Uses the total match count, so the result depends only on the count and not on the
			// contents of the returned page.
			if (search.getReply().getListSize() > 0) {
				isValid = true;
			}
			else {
				isValid=false;
			}
		}
		else {
			isValid = false;
			logger.text(110,
					"isValidUser()", "Fault from SSPM: "
					+ search.getFaultData().getFaultString());
		}
		logger.exit(110,
				"isValidUser: ", isValid);
		return isValid;
	}

	/**
	 * Replaces the map's contents with keys[i] mapped to values[i]. A values array shorter than
	 * keys throws ArrayIndexOutOfBoundsException, and extra values are ignored.
	 */
	static void MakeMyMap(SortedMap map, String[] keys, String[] values)
	{
		map.clear();
		// The TreeMap keeps keys in sorted order, whatever order the arrays list them in.
		for (int index=0; index<keys.length; index++ ) {
			map.put(keys[index],values[index]);
		}
	}

	/**
	 * Maps a certificate to a user name by taking the full subject DN as the GID. Reading the
	 * subject fails as CertificateMapNotSupportedException, and a DN with no matching subscriber
	 * fails as CertificateMapFailedException.
	 */
	public String mapCertificate(X509Certificate cert)
	throws CertificateMapNotSupportedException,
	CertificateMapFailedException, CustomRegistryException
	{
		// the full subject name is used as the user name
		String name = null;
		try {
			// The DN string must equal a subscriber GID exactly, because isValidUser searches with
			// an equality filter.
			name = cert.getSubjectDN().getName();
		}
		catch (Exception ex ) {
			// Any exception here, including a null certificate, is reported as unsupported.
			throw new CertificateMapNotSupportedException(ex.getMessage());
		}

		if (!isValidUser(name)) {
			throw new CertificateMapFailedException(name);
		}
		return name;
	}

	/**
	 * Appends each delimited token to servers in order; StringTokenizer skips empty tokens, so
	 * "h1:80,,h2:80" adds two entries. Tokens are not trimmed, so "h1, h2" adds " h2" with its
	 * space.
	 */
	public void parseList(String serverList, String delimiter, LinkedList servers)
	{
		// Each character of delimiter is a separator on its own, not the whole string.
		StringTokenizer tokenizer = new StringTokenizer(serverList,delimiter);
		while (tokenizer.hasMoreElements() ) {
			servers.add(tokenizer.nextToken());
		}
			
		logger.exit(110, 
				"parseList()",
				serverList + " becomes LinkedList of size:" + servers.size());
	}

	/**
	 * Turns every "*" and "%" into a space and trims both ends: "*adm%" becomes "adm", while "a*b"
	 * becomes "a b" because interior spaces survive the trim. A string without wildcards is only
	 * trimmed.
	 */
	public String stripWildcardsFromPattern(String orig)
	{
		// The check only decides whether replacement is needed; the trim below applies in both
		// cases.
		if( orig.indexOf('*') != -1 || orig.indexOf('%') != -1 ) {
			// strip the wildcards ...
			orig=orig.replace('%',' ');
			// Replacing with spaces rather than removing lets the final trim drop leading and
			// trailing wildcards together.
			orig=orig.replace('*',' ');

		}

		// trim it
		return orig.trim(); 
	}

}
