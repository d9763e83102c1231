/*
 * Acts as a user registry for the application server by turning each registry question into a
 * request to one or more SSPM servers, sent over a shared HTTP transport. Subscriber GIDs serve as
 * user names and unique user IDs, and plan names serve as both group names and group IDs.
 * initialize must run first: it loads the configuration, opens the transport and the admin token
 * manager, creates the password cache, and then binds or looks up this object in JNDI.
 * checkPassword fills the cache with the GID and auth token of each successful login, keyed by a
 * SHA-256 digest of user and password. Other callers read that cache through the static
 * getGidAndAuthToken and the bound remote object.
 */
package com.ibm.wps.puma;

import com.ibm.websphere.security.CertificateMapFailedException;
import com.ibm.websphere.security.CertificateMapNotSupportedException;
import com.ibm.websphere.security.CustomRegistryException;
import com.ibm.websphere.security.EntryNotFoundException;
import com.ibm.websphere.security.PasswordCheckFailedException;
import com.ibm.websphere.security.Result;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.security.Base64Coder;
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
import com.openwave.wsdk.transport.HttpTransportContext;
import com.openwave.wsdk.transport.TransportContext;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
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
* Custom user registry backed by SSPM. It validates user names and passwords to
* allow authentication and obtain unique user identities, and it provides methods to look up, validate,
* and retrieve information about user IDs and group IDs.
*/
public class SSPMCustomRegistry extends PortableRemoteObject
	implements GidAndAuthTokenRemoteInterface
{
	private static final String COPYRIGHT =
            "Licensed Materials - Property of Examplesoft, 5724-E76, 5724-E77, and 5655-M44, "+
            "(C) Copyright Examplesoft Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - "+
            "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.";    
    private static Logger logger = LogManager.getLogManager().getLogger(SSPMCustomRegistry.class);
    // Taken from the Config File:
    private final String GID_ATTR_KEY = "gidAttribute";
    /**
     * Attribute name used when the configuration has no gidAttribute entry; it names the
     * subscriber attribute that the searches match user names against.
     */
    private static final String GID_ATTR_DEFAULT = "hlx-smg-gid";
    private final String WEBUSERID_ATTR_DEFAULT = "opwv-mobile-generic-webuserid";
    private final String WEBUSERID_ATTR_KEY = "webuserid";
    private final String SSM_SERVERS_KEY = "ssmServers";
    /**
     * Configured service name: it tags every SSPM endpoint added to the transport, and getRealm
     * returns it as the realm.
     */
    private String service;
    private final String SERVICE_KEY = "service";
    private static final String SERVICE_DEFAULT = "smg";
    private static final String ADMIN_USER_KEY = "adminUser";
    private static final String ADMINPW_KEY = "adminPw";
    private static final String PROVIDER_DEFAULT = "/openwave";
    private final String PROVIDER_KEY = "provider";
    private static final String ADMINGROUP_KEY = "adminGroup";
    private String provider;
    private String adminAuthToken;
    private String gidAttributeName;
    private String authTokenHeader;
    private String adminGroup;
    private String adminPw;
    private String adminUser;
    private String webUserIdHeaderName;
    /**
     * Shared HTTP transport that every operation dispatches through; initialize fills its
     * endpoints, and before that it is null.
     */
    private TransportContext transport;
    /**
     * Supplies the admin auth token that each admin request carries; it is built in initialize
     * from the admin user, password and group.
     */
    private SSMAuthTokenManager adminManager;
    /**
     * Lock file whose presence decides whether initializeJNDI binds this object or only looks up a
     * binding made by another process.
     */
    private File authFile;
    /**
     * JNDI factory class placed in the environment that initializeJNDI passes to InitialContext.
     */
    protected static String WAS_INITIAL_CONTEXT_FACTORY = "com.ibm.websphere.naming.WsnInitialContextFactory";

    private Context context;
    /**
     * Static, so every instance in the JVM shares the one remote handle that initializeJNDI sets
     * and getGidAndAuthToken uses.
     */
    private static GidAndAuthTokenRemoteInterface remoteInterface = null;
    /**
     * Cache from the hex digest made by encryptUserAndPw to the GidAndAuthToken of a successful
     * login. A Hashtable is synchronized, so concurrent puts from checkPassword and remote gets do
     * not corrupt it. Entries are never removed here.
     */
    private Hashtable hashObject;
    private final String TEMP_FILE_KEY = "lockFile";
    /**
     * Page size for every paged search. Each loop method asks for the next page at offset plus
     * pageSize while the reported list size is greater than that.
     */
    private int pageSize;
    /**
     * Upper bound on search results that is sent with each paged search request.
     */
    private int sizeLimit;
	
	/**
	 * Only logs the call; the superclass constructor exports the object for remote calls. All
	 * working state stays null until initialize runs, so no other method may be called before it.
	 */
	public SSPMCustomRegistry() throws RemoteException
	{
		   logger.entry(110, "SSPMCustomRegistry()");  
	}  
	  			
	/**
    * This method validates a user name and password pair.
    * @param userId The user name
    * @param passwd The password for the user. 
    * @return A unique user ID for the user.
    * @exception PasswordCheckFailedException The user name and password pair could not be validated.
    * @exception CustomRegistryException A general problem with the custom user registry occurred.
    */	
	public String checkPassword(String userId, String passwd) throws PasswordCheckFailedException, 
		CustomRegistryException 
	{   
		// A null user or password skips the server call and goes straight to
		// PasswordCheckFailedException at the end.
		if(  (userId != null) && (passwd != null))
		{
			logger.text(110, "checkPassword()", userId);
     	    AuthenticateSubscriber webAs = new 	AuthenticateSubscriber();
	    	LookupInfo li  =null;
			AuthInfo ai = null;
			try
			{    
				// The lookup finds the subscriber whose web user ID attribute, whose name comes
				// from the configuration, equals userId.
				li = webAs.getRequest().getLookup();
				AttributeValue lookupAttrs[] = new AttributeValue[1];
				lookupAttrs[0] = new AttributeValue();
				lookupAttrs[0].setName(webUserIdHeaderName);
				lookupAttrs[0].setValue(userId);
				li.setMethod("mobileLMByWebIDs");
				li.setAttrArray(lookupAttrs);
				
				// The auth part checks the password against a fixed password attribute, so a
				// single request both finds the subscriber and authenticates it.
				ai = webAs.getRequest().getAuth();
				AttributeValue authAttrs[] = new AttributeValue[1];
				authAttrs[0] = new AttributeValue();
				authAttrs[0].setName("opwv-mobile-generic-webuserpassword");
				authAttrs[0].setValue(passwd);
				ai.setMethod("mobileAMByWebAttrs");
				ai.setAttrArray(authAttrs);
				
				// Transport and client errors turn into CustomRegistryException, while a wrong
				// password shows up only as fault data after a normal return.
				webAs.dispatch(DocumentMarkupStyle.LIGHT, transport);
	
			}
			catch(ClientException clex)
			{
			
				throw new CustomRegistryException("Exception in " + "SSPMCustomRegistry.checkPassword(): " + clex.getMessage());
			} catch (IOException ioex)
			{
				throw new CustomRegistryException("Exception in " + "SSPMCustomRegistry.checkPassword(): " + ioex.getMessage());
			} 
			// No fault means the lookup and the authentication both passed, and the reply then
			// carries the GID and a fresh auth token.
			if(webAs.getFaultData() == null)
			{
				GidAndAuthToken token = new GidAndAuthToken(webAs.getReply().getSubscriberGID(), webAs.getReply().getAuthToken());
				// The cache key is a digest of user and password, so a later reader can find the
				// entry only if it knows both values.
				String encrypted = encryptUserAndPw(userId,passwd);
				// A repeat login with the same pair replaces the older token under the same key.
				hashObject.put(encrypted, token);
				logger.text(110, "checkPassword()","added to hash: "+token.getGid());
				return webAs.getReply().getSubscriberGID();
			}
			logger.text(110, "checkPassword()", "Fault from SSPM: " + webAs.getFaultData().getFaultString());
			// A fault becomes PasswordCheckFailedException, so a bad password and an unknown user
			// look the same to the caller.
			throw new PasswordCheckFailedException("Exception in " + "SSPMCustomRegistry.checkPassword(): " + webAs.getFaultData().getFaultString());
		}
		logger.text(110, "checkPassword()", "null userId or password");
		throw new PasswordCheckFailedException("Exception in " + "SSPMCustomRegistry.checkPassword () - userid or passwd is null");
	}
	
	/**
	 * This method is not supported.
	 * @param cert This certificate data from the public key infrastructure 
	 * @return An empty string
	 */
	public String mapCertificate(X509Certificate[] cert) 
	{
		// Certificate arrays are not mapped; the result is always an empty string.
		return new String();
	}
    /**
     * Asks the server to create the lookup method named LookupByPlan1, which finds subscribers by
     * their plan DN attribute and allows only ByPasswd authentication. getUserGroupLoop searches
     * with that lookup method name. Every failure is only logged, so initialize goes on even when
     * the method already exists or creation fails.
     */
    private void createPlanLM()
	{
		CreateLookupMethod lm = new CreateLookupMethod();
		TreeMap map = new TreeMap();
		String[] attrArray = {
				"authToken",
				"providerName",
				"lookupMethod.name",
				"lookupMethod.style",
				"lookupMethod.len_allowedAuthMethodArray",
				"lookupMethod.allowedAuthMethodArray[0]",
				"lookupMethod.len_attrArray",
				"lookupMethod.attrArray[0]"
		};
		// Must match attrArray in length and order; MakeMyMap pairs them by index, for example
		// providerName with provider and lookupMethod.name with LookupByPlan1.
		String[] valueArray = {
								getAdminAuthToken(),
								provider,
								"LookupByPlan1",
								"0",
								"1",
								"ByPasswd",
								"1",
								"hlx-smg-plandn"
		};
		// The map is a TreeMap, so the request keys are held sorted and not in the order of
		// attrArray.
		MakeMyMap(map,attrArray,valueArray);
		try
		{
			lm.setRequestMap(map); 
		}
		catch(ClientException clex)
		{
			logger.text(110, "createPlanLM()", "Client exception setting request map");
		}


		// Dispatch runs even when setRequestMap failed, so that failure shows up again as a client
		// exception or fault here.
		try
		{
			lm.dispatch(DocumentMarkupStyle.LIGHT, transport);
		} 
		catch(ClientException clex)
		{
			logger.text(110, "createPlanLM()", "Client exception dispatching request:"+clex.getMessage());
		} catch (IOException ioex)
		{
			logger.text(110, "createPlanLM()", "Client exception setting request map"+ioex.getMessage());
		} 
		// A fault here is only logged; a lookup method that is already defined normally ends up on
		// this branch.
		if(null == lm.getFaultData())
				{
					logger.text(110, "createPlanLM()", "lookupMethod : " + lm.getName() + " created");
				}
				else
				{
					logger.text(110, "createPlanLM()", "lookup Method : " + lm.getName() + " create failed. " + lm.getFaultData().getFaultString());
				}    
	}
    /**
     * Builds the cache key for checkPassword and for readers of the cache: the SHA-256 digest of
     * the user's UTF-8 byte length in decimal, a colon, the user bytes and then the password
     * bytes, as 64 lower-case hex characters. Returns null when either argument is null.
     */
    public static String encryptUserAndPw(String userid, String pw)
    {
   	if(userid != null && pw != null){
	    	logger.text(110, "encryptUserAndPw ", userid+":password of length "+pw.length());
	        try
	        {
	            byte[] userBytes = userid.getBytes("UTF-8");
	            byte[] pwBytes = pw.getBytes("UTF-8");
	            MessageDigest digest = MessageDigest.getInstance("SHA-256");
	            // The length prefix keeps different splits apart: user ab with password c hashes
	            // 2:abc, but user a with password bc hashes 1:abc.
	            digest.update(Integer.toString(userBytes.length).getBytes("UTF-8"));
	            digest.update((byte) ':');
	            digest.update(userBytes);
	            digest.update(pwBytes);
	            return toHex(digest.digest());
	        }
	        catch (NoSuchAlgorithmException nsae)
	        {
	            // SHA-256 and UTF-8 are required by every Java platform, so these two catches only
	            // turn checked exceptions into unchecked ones.
	            throw new IllegalStateException(nsae.getMessage());
	        }
	        catch (UnsupportedEncodingException uee)
	        {
	            throw new IllegalStateException(uee.getMessage());
	        }
   	}
   	// Callers that use the result as a Hashtable key must check for this null, because Hashtable
   	// rejects null keys.
   	logger.text(110, "encryptUserAndPw ", " returning null. encryptUserAndPw requires 2 fields. Null detected.");
   	return null;
    }
    /**
     * Writes two lower-case hex digits per byte, so the result is always twice the length of the
     * input.
     */
    private static String toHex(byte[] bytes)
    {
        StringBuffer sb = new StringBuffer(bytes.length * 2);
        for (int i = 0; i < bytes.length; i++)
        {
            // Masking turns a signed byte into 0 to 255; for example byte -1 becomes 255, written
            // as ff.
            int b = bytes[i] & 0xff;
            // Integer.toHexString drops leading zeros, so values below 16 get a padding 0; for
            // example 10 becomes 0a and not a.
            if (b < 0x10)
            {
                sb.append('0');
            }
            sb.append(Integer.toHexString(b));
        }
        return sb.toString();
    }
    /**
     * Every admin request gets its token here, so a token manager that can renew tokens keeps all
     * later calls working; it needs initialize to have set adminManager.
     */
    private String getAdminAuthToken()
    {

    	return adminManager.getAdminAuthToken();
    }
	/**
	 * Only logs the GID of every cached entry and returns nothing; it walks the keys and then
	 * reads each value.
	 */
	public void getAllEntries() throws RemoteException
	{
		Enumeration enumeration = hashObject.keys();
		logger.entry(110, "getAllEntries");
		String key;
		GidAndAuthToken temp = null; 
		while(enumeration.hasMoreElements())
		{
			key = (String) enumeration.nextElement();
			temp = (GidAndAuthToken) hashObject.get(key); 
			
			logger.text(110, "getAllEntries",
					  " entry --> "+temp.getGid());
		}
  
	}
	/**
	 * Collects every GID page by page through recursion. The empty lookup value with the prefix
	 * filter matches all subscribers. Dispatch exceptions throw CustomRegistryException, and
	 * otherwise whether the result is returned or thrown depends on the fault data alone.
	 */
	public List getAllUsersLoop(int offset) throws CustomRegistryException{
	    // counter only numbers users in the log, so the numbering carries on across pages, for
	    // example from User [100] on the second page.
	    int counter = offset;
	    ArrayList list = new ArrayList();
	    logger.text(110, "getAllUsersLoop()", "new Search Operation with offset "+offset);
	    SearchSubscribers search = new SearchSubscribers();
	    
	    search.getRequest().setAuthToken(getAdminAuthToken());
	    search.getRequest().setOffset(offset);
	    search.getRequest().setPageSize(pageSize); 
	    search.getRequest().setProviderName(provider);
	    search.getRequest().setSizeLimit(sizeLimit);
	    // With the prefix filter and an empty value on the GID attribute, every GID matches, so
	    // pages of all subscribers come back.
	    search.getRequest().setFilterRule(FilterRuleEnum.eSmgPrefix);
	    LookupInfo li  = search.getRequest().getLookup();
	    AttributeValue[] attr = new AttributeValue[1];
	    attr[0] = new AttributeValue();
	    attr[0].setName(gidAttributeName);
	    attr[0].setValue("");
	    li.setMethod("ByaaaId");
	    li.setAttrArray(attr);
	    try {
		search.dispatch(DocumentMarkupStyle.LIGHT,transport);
	    } catch (ClientException clex) {
		logger.text(110, "getAllUsersLoop()", "exception in getUsers(): "+clex.getMessage());
		throw new CustomRegistryException(clex.getMessage());
	    } catch (IOException ioex) {
		logger.text(110, "getAllUsersLoop()", "exception in getUsers(): "+ioex.getMessage());
		throw new CustomRegistryException(ioex.getMessage());
	    }
	    // Each page that comes back without a fault is added, and later pages come from the
	    // recursive call, so the list keeps server order.
	    if(null == search.getFaultData())
	    {
		logger.text(110, "getAllUsersLoop()", "User search revealed : " + search.getReply().getListSize() + " users. Displaying "+search.getReply().getSubscriberAttrArray().length + " users");
	
		SubscriberAttributeValue[] array = search.getReply().getSubscriberAttrArray();
		
		for(int i = 0; i < array.length; i++){
		    logger.text(110, "getAllUsersLoop()", 
			    "User [" + (counter+i)   + "] name : " + array[i].getSubscriberGID()); 
		    list.add(array[i].getSubscriberGID());
		}
		if(search.getReply().getListSize() > (offset+pageSize)){
		    // At this point, we have returned as many entries as possible. Now, we need to check to see
		    // if there are more entries to return. If so, we call this method again and add the results.
		    // For instance, if the listSize is 230 and the pageSize is 100:
		    // 1. first offset is 0, list size 230 > 0+100, so we call ourself again.
		    // 2. Next offset is 100, list size 230 > 100+100, so we call ourself again.
		    // 3. Next offset is 200, 230 > 200+100 is false so we won't call ourself again.
		    list.addAll(getAllUsersLoop(offset+pageSize));
		}else{
		    logger.text(110, "getAllUsersLoop()", 
			    "getAllUsersLoop()  - ending recursive check");
		}
		
		return list; 
	    } else {
		// A fault on any page ends the whole walk with an exception, and pages already read are
		// lost.
		throw new CustomRegistryException(search.getFaultData().getFaultString());
	    } 
	}
	/**
	 * Reads a cached login from the process that owns the cache, through the static
	 * remoteInterface, and rebuilds the GidAndAuthToken from its gid:token form. It needs
	 * initializeJNDI to have set remoteInterface in this JVM. It returns null when no entry
	 * matches the key or when the remote call fails.
	 */
	public static GidAndAuthToken getGidAndAuthToken(String encryptedString) {
		GidAndAuthToken returned = null;
		try {
			logger.text(110, "getGidAndAuthToken()", "trying to call remote method to get hashTable entry for " +encryptedString);
			// The key must be the digest from encryptUserAndPw for the same user and password that
			// checkPassword saw.
			String bigObject = remoteInterface.getRemoteGidAndAuthToken(encryptedString);
			logger.text(110, "getGidAndAuthToken()", " got String entry for "+encryptedString);
			if(bigObject != null)
			{ 
				returned = new GidAndAuthToken();
				// The entry is "gid:authToken", so split it at the first ':'
				returned.setGid(bigObject.substring(0,bigObject.indexOf(":")));
				// Everything after the first colon is the token, so g1:t:2 gives GID g1 and token
				// t:2; a colon inside the GID would move the split point.
				returned.setAuthToken(bigObject.substring(bigObject.indexOf(":")+1));
				logger.text(110, "getGidAndAuthToken()", "formed GidAndAuthToken successfully");
			}else{
				logger.text(110, "getGidAndAuthToken()", " no object found for "+encryptedString);
			}
		} catch (RemoteException rmex) {
			logger.text(110, "getGidAndAuthToken()", " exception trying to call remote call to get hashTable entry: "+rmex.getMessage());
			rmex.printStackTrace(System.out);
		} 
		return returned;
	}
	/**
	 * Returns the display name of the Group specified
	 * @param groupName
	 * @return display name of the specified group id
	 * @exception CustomRegistryException
	 * @exception EntryNotFoundException
	 */
	public String getGroupDisplayName(String groupName) throws CustomRegistryException, EntryNotFoundException 
	{
		
		logger.text(110, "getGroupDisplayName: ", "entry -> "+groupName);
		String displayName = null;
		// The group is checked with a separate plan request first, so an unknown plan gives
		// EntryNotFoundException and not null.
		if(!isValidGroup(groupName))
		{
			throw new EntryNotFoundException(groupName);
		}
		GetPlanInfo gpi = new GetPlanInfo();
		try
		{
			gpi.getRequest().setAuthToken(getAdminAuthToken());
			gpi.getRequest().setProviderName(provider);
			gpi.getRequest().setPlanName(groupName);
		    
		    gpi.dispatch(DocumentMarkupStyle.LIGHT, transport);
		} catch (ClientException clex)
		{
			throw new CustomRegistryException(clex.getMessage());
		} catch (IOException ioex)
		{
			throw new CustomRegistryException(ioex.getMessage());
		}
		// If the second request faults, displayName stays null and null is returned without an
		// exception.
		if(null == gpi.getFaultData())
		{
			
			displayName = gpi.getReply().getDisplayName(); 
		}
		
		logger.text(110, "getGroupDisplayName: ", "Group "+groupName+"'s display name is : "+displayName);
		return displayName;
		
	}
	
	/**
	 * Returns a List of the Plans.
	 * @return List of Plans
	 * @exception CustomRegistryException
	 */
	public List getGroups() throws CustomRegistryException
	{
		logger.text(110, "getGroups(): ", "entry");
		List allGroups = new ArrayList();
		ListPlans pList = new ListPlans();
		
		try
		{
			pList.getRequest().setAuthToken(getAdminAuthToken());
			pList.getRequest().setProviderName(provider);
			// Only plans of the allow-subscription type are listed, so other plans never show up
			// as groups.
			pList.getRequest().setPlanType(PlanTypeEnum.eSmgAllowSubscription);
		    
		    pList.dispatch(DocumentMarkupStyle.LIGHT, transport);
		} catch (ClientException clex)
		{
			// Transport errors give an empty list and not an exception, so callers can't tell a
			// failure from a provider that has no plans.
			logger.text(110, "getGroups(): ", "getGroups() exception: " + clex.getMessage());
			return allGroups;
		} catch (IOException ioex)
		{
			logger.text(110, "getGroups(): ", " exception: " + ioex.getMessage());
			return allGroups;
		}
		// A fault is logged and also leaves the list empty.
		if(null == pList.getFaultData())
		{
			String[] array = pList.getReply().getPlanNameArray();
			for(int i = 0; i < array.length; i++)
			{
				logger.text(110, "getGroups(): ", "Plan " +i+ "-> "+array[i]);
				allGroups.add(array[i]);
			}
		} else {
			logger.text(110, "getGroups(): ", " Fault: " + pList.getFaultData().getFaultString());
		}
		logger.text(110, "getGroups(): ", allGroups.toString());
		return allGroups;
	}
	/**
	 * Returns a list of the Plan Names matching a search pattern regardless of the resource size.
	 * @param pattern This parameter accepts an exact match or wildcards.
	 * You use a star (*) or percent sign (%) as wildcard characters anywhere in the pattern.
	 * @return Plan list
	 * @exception CustomRegistryException
	 */
	public List getGroups(String pattern) throws CustomRegistryException
	{
		logger.text(110, "getGroups(): ", " pattern=" + pattern);
		List groups = new ArrayList();
	    // A pattern that is just * or % returns every plan. The pattern must not be null, or this
	    // line throws NullPointerException.
	    if(pattern.equals("*") || pattern.equals("%"))
	    {
	    	groups = getGroups();
	    }
	    else
	    {
	    	// Wildcards are stripped once, and every plan name is then tested on the client
	    	// against the stripped text.
	    	String patternMod = stripWildcardsFromPattern(pattern);
	    	List glist = getGroups();
	    	String temp = null;
	    	for(int i = 0; i < glist.size(); i++)
	    	{
	    		temp = (String) glist.get(i);
	    		// The pattern's first and last characters choose the test: *abc* keeps names
	    		// containing abc, *abc keeps names ending in abc, abc* keeps names starting with
	    		// abc, and abc keeps only abc itself.
	    		if((pattern.startsWith("*")) || (pattern.startsWith("%")))
	    		{
	    			if((pattern.endsWith("*")) || (pattern.endsWith("%")))
	    			{
	    				if(temp.indexOf(patternMod) != -1)
	    				{
	    					groups.add(temp);
	    				}
	    			}
	    			else if(temp.endsWith(patternMod))
	    			{
	    				groups.add(temp);
	    			}
	    		}
	    		else if((pattern.endsWith("*")) || (pattern.endsWith("%")))
	    		{
	    			if(temp.startsWith(patternMod))
	    			{
	    				groups.add(temp);
	    			}
	    		}
	    		else
	    		{
	    			if(temp.equals(patternMod))
	    			{
	    				groups.add(temp);
	    			}
	    		}
	    	}
	    }          
    
	    logger.text(110, "getGroups(): ", " matching " + pattern + ": " + groups);
		return groups;
	}
	/**
	 * Not supported.
	 * @param pattern The search pattern
	 * @param i The maximum size for this resultset.
	 * @return An empty Result object.
	 * @exception CustomRegistryException
	 */
	public Result getGroups(String pattern, int i) throws CustomRegistryException
	{
		// Paged and limited group searches are not supported; this always returns an empty Result.
		return new Result();
	}
	/**
	 * Converts a unique group id to a PlanName
	 * @param uniqueGroupId
	 * @return a PlanName
	 * @exception CustomRegistryException
	 * @exception EntryNotFoundException
	 */
	public String getGroupSecurityName(String uniqueGroupId) throws CustomRegistryException, EntryNotFoundException
	{
		logger.text(110, "getGroupSecurityName: ",  uniqueGroupId);
		String grpSecName = null;
		// Plan names are the group IDs here, so after the validity check the ID is returned
		// unchanged as the security name.
		if(!isValidGroup(uniqueGroupId))
		{
			throw new EntryNotFoundException(uniqueGroupId);
		}
	    
		grpSecName = uniqueGroupId; 
		return grpSecName;
		
	}
	/**
	 * Gets the group names for a user
	 * @param userName
	 * @return List of the groups.
	 * @exception CustomRegistryException
	 * @exception EntryNotFoundException
	 */
	public List getGroupsForUser(String userName) throws CustomRegistryException, EntryNotFoundException
	{
		logger.text(110, "getGroupsForUser: ",  userName);
		List grpsForUser = new ArrayList();
		// Unknown users are rejected first, through an equality search on the GID attribute.
		if(!isValidUser(userName))
		{
			throw new EntryNotFoundException(userName);
		}
		try
		{
			// If the token manager has no token, nothing is asked and the list stays empty.
			if(getAdminAuthToken() != null)
			{
			    GetSubscriberInfo info = new GetSubscriberInfo();
			    info.getRequest().setAuthToken(getAdminAuthToken());
			    info.getRequest().setProviderName(provider); //"/openwave", for instance
			    LookupInfo li  = info.getRequest().getLookup();
			    AttributeValue[] attr = new AttributeValue[1];
			    attr[0] = new AttributeValue();
			    attr[0].setName(gidAttributeName);
			    attr[0].setValue(userName);
			    // Finds the subscriber by the GID attribute, and the reply's plan array gives the
			    // user's groups.
			    li.setMethod("ByaaaId"); 
			    li.setAttrArray(attr);
			    info.dispatch(DocumentMarkupStyle.LIGHT,transport);
			    if(null == info.getFaultData())
			    {
				// Each plan name is added as given, so these names match the IDs used by
				// getUniqueGroupId and getGroupSecurityName.
				String[] plans = info.getReply().getPlanArray();
			    	for(int i = 0; i < plans.length; i++)
				{
					grpsForUser.add(plans[i]);
					logger.text(110, "getGroupsForUser: ", "added group : " + plans[i]);
				}
			    } else {
			    	logger.text(110, "getGroupsForUser: ", "Fault occurred: " + info.getFaultData().getFaultString());
			    }
		
		    } else {
		    	logger.text(110, "getGroupsForUser: ", "adminAuthToken is null");
		    }
		} catch (ClientException clex)
		{
			logger.text(110, "getGroupsForUser: ", "ClientException: " + clex.getMessage());
		} catch (IOException ioex)
		{
			logger.text(110, "getGroupsForUser: ", "ClientException: " + ioex.getMessage());
		}
		return grpsForUser;
		
	}
	/**
	 * Returns a realm name.
	 * @return Realm name
	 * @exception CustomRegistryException
	 */
	public String getRealm() throws CustomRegistryException 
	{
	    // Returns the configured service name; before initialize it is null.
	    return service;
	}

	/**
	 * Remote side of the shared login cache: it looks up the digest key and returns the entry as
	 * gid:authToken, or null when nothing is cached. initializeJNDI also calls it with a dummy key
	 * to check the bound object.
	 */
	public String getRemoteGidAndAuthToken(String encryptedString) throws RemoteException
	{
		String returned = null;
		logger.text(110, "getRemoteGidAndAuthToken()", "trying to get hashTable entry for " +encryptedString);
		GidAndAuthToken temp = (GidAndAuthToken) hashObject.get(encryptedString); 
		
		if(temp != null)
		{ 
			logger.text(110, "getRemoteGidAndAuthToken()", 
					"got entry for "+encryptedString+"-->"+temp);
			// The text form lets the entry cross the remote call as a plain String;
			// getGidAndAuthToken splits it again at the first colon.
			returned = temp.getGid()+":"+temp.getAuthToken();
		}else{
			logger.text(110, "getRemoteGidAndAuthToken()", " no matching GidAndAuthToken for "+encryptedString);
		}
		return returned;
	}   
    
	/**
	 * Returns a list of user GIDs matching the pattern specified. 
	 * @param pattern - the search pattern, possibly with wildcards, asterisk (*) or percent sign (%)
	 * @param patternWithoutWildcard - the pattern stripped of wildcards, used as search field value
	 * @param offset - skip entries previously searched by the calling method.
	 * @return List
	 * @throws CustomRegistryException
	 */
	public List getSubstringUsersLoop(String pattern, String patternWithoutWildcard, int offset) throws CustomRegistryException{
		// Fetches one page with the server's substring filter, keeps only the GIDs whose shape
		// fits the original pattern, and then recurses for the next page. A fault or transport
		// error on any page throws CustomRegistryException. A call that starts at offset 0 with a
		// list size of 100 and a page size of 100 makes one request, since 100 is not greater than
		// 0 + 100.
		ArrayList returnList = new ArrayList();
		logger.text(110, "getSubstringUsersLoop()", "new Search Operation with offset "+offset);
		SearchSubscribers search = new SearchSubscribers();
		
		search.getRequest().setAuthToken(getAdminAuthToken());
		// The server filter only narrows the results by substring; the exact wildcard meaning is
		// applied after the reply.
		search.getRequest().setFilterRule(FilterRuleEnum.eSmgSubString);
		search.getRequest().setProviderName(provider);
		search.getRequest().setOffset(offset);
		search.getRequest().setPageSize(pageSize);
		search.getRequest().setSizeLimit(sizeLimit);
		LookupInfo li = search.getRequest().getLookup();
		AttributeValue[] attrArray = new AttributeValue[1];
		attrArray[0] = new AttributeValue();
		attrArray[0].setName(gidAttributeName);
		// The stripped text is what gets sent; for example *abc becomes abc.
		attrArray[0].setValue(patternWithoutWildcard);
		li.setMethod("ByaaaId");
		li.setAttrArray(attrArray);
		try {
		    search.dispatch(DocumentMarkupStyle.LIGHT,transport);
		} catch (ClientException clex) {
		    logger.text(110, "getSubstringUsersLoop()", 
		    		"ClientException in getSubstringUsersLoop("+patternWithoutWildcard+"): " +clex.getMessage());
		    throw new CustomRegistryException(clex.getMessage());
		} catch (IOException ioex) {
			logger.text(110, "getSubstringUsersLoop()", 
				"IOException in getSubstringUsersLoop("+patternWithoutWildcard+"): " +ioex.getMessage());
		    throw new CustomRegistryException(ioex.getMessage());
		}
		if(search.getFaultData() == null){
		    SubscriberAttributeValue[] results = search.getReply().getSubscriberAttrArray();
			    
		    for(int i = 0; i < results.length; i++){
				String temp = results[i].getSubscriberGID();
				// Same shape tests as getGroups(String): a leading and a trailing wildcard mean
				// contains, only a leading one means ends with, only a trailing one means starts
				// with, and none means equal.
				if((pattern.startsWith("*")) || (pattern.startsWith("%"))) {
				if((pattern.endsWith("*")) || (pattern.endsWith("%"))) {
				    if(temp.indexOf(patternWithoutWildcard) != -1)
				    {
				    	returnList.add(temp);
				    }
				} else if (temp.endsWith(patternWithoutWildcard)) {
				    returnList.add(temp);
				}
				} else if ((pattern.endsWith("*")) || (pattern.endsWith("%"))) {
				    if(temp.startsWith(patternWithoutWildcard))
				    {
				    	returnList.add(temp);
				    }
				} else {
				    if(temp.equals(patternWithoutWildcard))
				    {
				    	returnList.add(temp);
				    }
				}
		    }
		    // Paging is decided by the server's total list size and not by how many entries passed
		    // the local filter, so every page is visited even when few match.
		    if(search.getReply().getListSize() > (offset+pageSize)){
			returnList.addAll(getSubstringUsersLoop(pattern, patternWithoutWildcard, offset+pageSize));
		    }else{
				logger.text(110, "getSubstringUsersLoop()", 
						" ending recursive check");
		    }
		    return returnList;
		} else {
		 	throw new CustomRegistryException(search.getFaultData().getFaultString());    
		}
	}
    	
	/**
	 * Converts a Plan Name to a unique Group ID
	 * @param groupName
	 * @return Group Name
	 * @exception CustomRegistryException
	 * @exception EntryNotFoundException
	 */
	public String getUniqueGroupId(String groupName) throws CustomRegistryException, EntryNotFoundException
	{
		logger.entry(110, "getGroupUniqueGroupId: " ,  groupName);
		String uniqueGrpId = null;
		// After the plan is shown to exist, its name is returned as the unique group ID.
		if(!isValidGroup(groupName))
		{
			throw new EntryNotFoundException(groupName);
		}
		uniqueGrpId = groupName;
		return uniqueGrpId; 
	}
	/**
	 * Converts a user ID to a list of groups that this user belong to.
	 * @param uniqueUserId
	 * @return List of groups
	 * @exception CustomRegistryException
	 * @exception EntryNotFoundException
	 */
	public List getUniqueGroupIds(String uniqueUserId) throws CustomRegistryException, EntryNotFoundException
	{
		logger.entry(110, "getUniqueGroupIds: ",  uniqueUserId);
		List uniqueGrpIds = new ArrayList();
		// Every exception, EntryNotFoundException included, is rewrapped, so an unknown user
		// reaches the caller as CustomRegistryException.
		try {
			uniqueGrpIds = getGroupsForUser(uniqueUserId);
		}
		catch (Exception ex)
		{
			throw new CustomRegistryException(ex.getMessage());
		}
		return uniqueGrpIds;
	}
	/**
	 * Converts a user name to a unique user ID
	 * @return A unique user ID
	 * @exception CustomRegistryException
	 * @exception EntryNotFoundException
	 */
	public String getUniqueUserId(String userName) throws CustomRegistryException, EntryNotFoundException
	{
		logger.entry(110, "getUniqueUserId: " + userName);
		String uniqueUsrId = null;
		// The user name is itself the unique ID once the search confirms a subscriber with that
		// GID.
		if(!isValidUser(userName))
		{
			throw new EntryNotFoundException(userName);
		}
		uniqueUsrId = userName;
		return uniqueUsrId; 
	}
	/**
	 * Passes through to getUsersForGroup, so an unknown group throws EntryNotFoundException and a
	 * search failure throws CustomRegistryException.
	 */
	public List getUniqueUserIds(String uniqueGroupId) throws CustomRegistryException, EntryNotFoundException
	{
		logger.entry(110, "getUniqueUserIds: ", uniqueGroupId);
		List uniqueUserIds = getUsersForGroup(uniqueGroupId);
		logger.entry(110, "getUniqueUserIds: " + uniqueUserIds);
		return uniqueUserIds;
		
	}
	/**
	 * Gets the display name of a user
	 * @param userName
	 * @return The web user id of the user, or the user name if it is not available
	 * @exception CustomRegistryException
	 * @exception EntryNotFoundException
	 */
	public String getUserDisplayName(String userName) throws CustomRegistryException, EntryNotFoundException
	{
		logger.entry(110, "getUserDisplayName: ",  userName);
		// The GID is the fallback display name when the subscriber has no web user ID attribute.
		String displayName = userName;
		StringBuffer sb = new StringBuffer();
		boolean found = false;
		if(!isValidUser(userName))
		{
			throw new EntryNotFoundException(userName);
		}
		GetSubscriberAttrs getSub = new GetSubscriberAttrs();
	    getSub.getRequest().setSubscriberGID(userName);
	    getSub.getRequest().setAuthToken(getAdminAuthToken());
	    // Asks for the subscriber's own attribute values by GID.
	    getSub.getRequest().setEvalMode(AttrEvalModeEnum.eSmgEvalSubscriber);
	    try {
		getSub.dispatch(DocumentMarkupStyle.LIGHT, transport);
	      } catch (ClientException clex) {
		logger.text(110, "getUserDisplayName", "Client exception occurred dispatching Operation: " + clex.getMessage());
		throw new CustomRegistryException(clex.getMessage());
	      } catch(IOException ex) {
		logger.text(110, "getUserDisplayName", "IO exception occurred dispatching Operation: " + ex.getMessage());
		throw new CustomRegistryException(ex.getMessage());
	} 
	    if(!getSub.hasFaultData())
	    {
		AttributeValue[] values = getSub.getReply().getAttrArray();
		// Every attribute name is collected only for the log message. When several attributes
		// carry the web user ID name, the last one wins.
		for(int i =0; i< values.length; i++)
		{
		    sb.append(values[i].getName());
		    if(values[i].getName().equals(webUserIdHeaderName)) {
		    	logger.text(110, "getUserDisplayName", " Found entry matching "+webUserIdHeaderName+"->"+values[i].getValue());
		    	displayName = values[i].getValue();
		    	found = true;
		    } 
		}
		// A missing attribute is not an error; the GID is returned.
		if(!found)
		{
		    logger.text(110, "getUserDisplayName",
			    "Attribute not available for GID: "+ userName+
			    ". Available attributes are: {"+sb+"}. Returning GID.");
		}

		logger.text(110, "getUserDisplayName", " returned: "+displayName);
		return displayName; 
	    } else {
		logger.text(110, "getUserDisplayName"," Fault occurred: " + getSub.getFaultData().getFaultString());
		// A fault after a user already passed isValidUser is still reported as
		// EntryNotFoundException.
		throw new EntryNotFoundException(getSub.getFaultData().getFaultString());
	    }
	}
	public List getUserGroupLoop(String groupName, int offset) throws CustomRegistryException
	{
		ArrayList returnList = new ArrayList();
		logger.entry(110, "getUserGroupLoop()", 
				"new Search Operation with offset "+offset);
		SearchSubscribers searchSub= new SearchSubscribers();
		
		// Builds the plan's DN from the plan name and the provider without its first character;
		// provider /p1 and plan Gold give hlx-smg-PlanName=Gold,hlx-smg-ProvName=p1,cn=provider
		// root.
		String fullGroupDN = "hlx-smg-PlanName="+groupName+",hlx-smg-ProvName="+provider.substring(1)+",cn=provider root";
		TreeMap map = new TreeMap();
		String[] attrArray = {
				"authToken",
				"providerName",
				"offset",
				"pageSize",
				"sizeLimit",
				"sortOrder",
				"filterRule",
				"len_sortAttrArray",
				"sortAttrArray[0]",
				"len_requestedAttrArray",
				"requestedAttrArray[0]",
				"lookup.method",
				"lookup.len_attrArray",
				"lookup.attrArray[0].name",
				"lookup.attrArray[0].value"
		};    
		// Paired by index with attrArray. The lookup uses the LookupByPlan1 method that
		// createPlanLM sets up, matching hlx-smg-plandn against the full DN and sorting and
		// returning sn.
		String[] valueArray = {
								getAdminAuthToken(),
								provider,
								Integer.toString(offset),
								Integer.toString(pageSize),
								Integer.toString(sizeLimit),
								"0",
								"0",
								"1",
								"sn",
								"1",
								"sn",
								"LookupByPlan1",
								"1",
								"hlx-smg-plandn",
								fullGroupDN
		};
		MakeMyMap(map, attrArray, valueArray);
		try {
			// Both the map error and the dispatch error become CustomRegistryException, so nothing
			// after this runs on failure.
			searchSub.setRequestMap(map);
		    searchSub.dispatch(DocumentMarkupStyle.LIGHT,transport);
		}
		catch(ClientException clex) {
	    logger.text(100, "getUserGroupLoop()",
	    		"exception in getUsersForGroups():" +clex.getMessage());
			throw new CustomRegistryException(clex.getMessage());
		}
		catch(java.io.IOException ex) {
			logger.text(100, "getUserGroupLoop()",
					"exception in getUsersForGroups():" + ex.getMessage());
			throw new CustomRegistryException(ex.getMessage());
		}
		if(null == searchSub.getFaultData())
		{
			SubscriberAttributeValue[] array = searchSub.getReply().getSubscriberAttrArray();
			logger.text(100, "getUserGroupLoop()", "returned " + searchSub.getReply().getListSize() + " users for Plan (Group) "+ groupName +". Displaying " + array.length);
			for(int i = 0; i < array.length; i++)
			{
				SubscriberAttributeValue thisOne = array[i];
				logger.text(100, "getUserGroupLoop()", "added user :" +thisOne.getSubscriberGID());
				returnList.add(thisOne.getSubscriberGID());
			}
			 // Same paging rule as the other loops, with the group name and the next offset passed
			 // down.
			 if(searchSub.getReply().getListSize() > (offset+pageSize)){
				    returnList.addAll(getUserGroupLoop(groupName, offset+pageSize));
			     }else{
						logger.text(100, "getUserGroupLoop()", 
								" ending recursive check");
				    }
			return returnList;
		} else { 
			throw new CustomRegistryException(
					searchSub.getFaultData().getFaultString());
		}
	
	}
	/**
	 * Gets all users.
	 * @return A list of users
	 * @exception CustomRegistryException
	 */
	public List getUsers() throws CustomRegistryException
	{
		logger.entry(110, "getUsers: " + "All");
		// Starts the recursive walk at offset 0; any fault on any page fails the whole call.
		List allUsers = getAllUsersLoop(0);
		logger.exit(110, "getUserGroupLoop()", 
				"getUsers: " + allUsers);
		return allUsers;
	}
	/**
	 * Returns a list of users matching the pattern specified.
	 * You use an asterisk (*) or percentage sign (%) as wildcard characters anywhere in the search pattern.
	 * @param pattern This parameter accepts an exact match or wildcards.
	 * @return List of users
	 * @exception CustomRegistryException
	 */
	public List getUsers(String pattern) throws CustomRegistryException
	{
	    logger.entry(110, "getUsers()", "pattern="+ pattern);
	    List returnList = null;
	    // * or % alone means all users; any other pattern goes through the substring search, and a
	    // null pattern throws NullPointerException.
	    if(pattern.equals("*") || pattern.equals("%"))
	    {
	        returnList = getUsers();
	    }
	    else
	    {
	    	String patternWithoutWildcard = stripWildcardsFromPattern(pattern);
		    // The original pattern is passed along so the loop can tell contains, prefix, suffix
		    // and exact matches apart.
		    returnList = getSubstringUsersLoop(pattern, patternWithoutWildcard, 0);
		    logger.exit(110, "getUsers()", returnList);
	    	return returnList;
	    }
	    return returnList;
	}
	/**
	 * Runs the search for a non-wildcard pattern, but always returns an empty Result.
	 * @return An empty Result object.
	 * @exception CustomRegistryException
	 */
	public Result getUsers(String pattern, int i) throws CustomRegistryException
	{
		logger.entry(110, "getUsers()", "pattern="+ pattern);
	    List returnList = null;
	    // The full list is never built for * or %; an empty Result comes back at once.
	    if(pattern.equals("*") || pattern.equals("%"))
	    {
	        return new Result();
	    }
	    else
	    {
	    	String patternWithoutWildcard = stripWildcardsFromPattern(pattern);
		    // The search still runs, so faults and transport errors still throw, but the matches
		    // are only logged.
		    returnList = getSubstringUsersLoop(pattern, patternWithoutWildcard, 0);
		    logger.exit(110, "getUsers()", returnList);
	    	return new Result();
	    }
	}
	/**
	 * Returns the same value that was passed in as uniqueUserId.
	 * @return The name of the user
	 * @exception CustomRegistryException
	 * @exception EntryNotFoundException
	 */
	public String getUserSecurityName(String uniqueUserId) throws CustomRegistryException, EntryNotFoundException
	{
		logger.entry(110, "getUserSecurityName: ", uniqueUserId);
		String usrSecName = null;
		if(!isValidUser(uniqueUserId))
		{
			throw new EntryNotFoundException(uniqueUserId);
		}
		// Returns the input unchanged once the subscriber is confirmed to exist.
		usrSecName = uniqueUserId; 
		return usrSecName;
	}
	/**
	 * Gets all users for the specified group.
	 * @return List of users
	 * @exception CustomRegistryException
	 * @exception EntryNotFoundException
	 */
	public List getUsersForGroup(String groupName) throws CustomRegistryException, EntryNotFoundException
	{
		logger.entry(110, "getUsersForGroup: ", groupName);
		List usersForGroups = null;
		// Without this check a missing plan would just give an empty search, so here it gives
		// EntryNotFoundException.
		if(!isValidGroup(groupName))
		{
			throw new EntryNotFoundException(groupName);
		}
		usersForGroups = getUserGroupLoop(groupName, 0);
		logger.exit(110, "getUsersForGroups", " size of list:" + usersForGroups.size());
		return usersForGroups;
	}
	/**
	 * Not supported.
	 * @return An empty Result object.
	 * @exception CustomRegistryException
	 * @exception EntryNotFoundException
	 */
	public Result getUsersForGroup(String groupName, int i) throws CustomRegistryException, EntryNotFoundException
	{
	    // Limited searches for group members are not supported; this always returns an empty
	    // Result.
	    return new Result();
	}
	/**
	 * Initializes the SSPM Custom Registry UserRegistry with the properties specified. 
	 * @param props
	 * @exception CustomRegistryException
	 */
	public void initialize(Properties props) throws CustomRegistryException 
	{
	    logger.entry(110, "SSPMCustomRegistry.initialize");
	    // Starts empty, so if loading fails every property falls back to its default, and the
	    // missing lockFile then stops initialization below.
	    Properties config = new Properties(); 
	    java.io.InputStream configStream = null;
	    try
	    {
	    	logger.text(110, "initialize()","Trying to load "+props.getProperty("SSPM_CONFIG_FILE"));
	        // The file named by SSPM_CONFIG_FILE is read from the root of the classpath, not from
	        // the file system.
	        configStream = getClass().getResourceAsStream("/"+props.getProperty("SSPM_CONFIG_FILE"));
	        if(configStream == null)
	        {
	            throw new IOException("resource not found: /"+props.getProperty("SSPM_CONFIG_FILE"));
	        }
	        config.load(configStream);
	    } catch(IOException ioex)
	    {
	    	// A failed load is only logged; the checks that follow turn the missing values into an
	    	// exception.
	    	logger.text(110, "initialize()", "Error loading properties file for SSPMCustomRegistry: " + ioex.getMessage());
	    } finally
	    {
	    	if (configStream != null) try { configStream.close(); } catch(IOException ioex) { }
	    }
	    
	    logger.text(110, "initialize()","Properties object:  "+config);
	    
	    // The attribute names fall back to their defaults when the keys are absent.
	    gidAttributeName = config.getProperty(GID_ATTR_KEY,GID_ATTR_DEFAULT);
	    webUserIdHeaderName =config.getProperty(WEBUSERID_ATTR_KEY,WEBUSERID_ATTR_DEFAULT);
	    String filename = config.getProperty(TEMP_FILE_KEY);
	    // lockFile has no default, so without it initialization stops before any server is
	    // contacted.
	    if(filename == null){
		logger.text(110, "initialize()",
			"lockFile property is not set in "+ props.getProperty("SSPM_CONFIG_FILE"));
		throw new CustomRegistryException(
			"initialize(): lockFile property is not set in "+ props.getProperty("SSPM_CONFIG_FILE"));
	    } else { 
		authFile = new File(filename);
	    }
	    adminGroup = config.getProperty(ADMINGROUP_KEY);
	    adminUser = config.getProperty(ADMIN_USER_KEY);
	    adminPw = config.getProperty(ADMINPW_KEY);
	    // Defaults are 100 per page and 10000 in total; a value that is not a number throws
	    // NumberFormatException out of initialize.
	    pageSize = Integer.parseInt(config.getProperty("pageSize","100"));
	    sizeLimit = Integer.parseInt(config.getProperty("sizeLimit","10000"));
	    logger.text(110, "initialize()", "pageSize="+pageSize+", sizeLimit="+sizeLimit);
	    
	    // The admin user, password and group are all required, because every search and lookup
	    // uses the admin token.
	    if(null != adminPw && null != adminGroup && null != adminUser)
	    {
	        String serverList = config.getProperty(SSM_SERVERS_KEY);
	        // An empty or missing server list means nothing to connect to, so initialization
	        // fails.
	        if(null != serverList && 0 != serverList.length())
	        {
	            //Parse this parameter:
	            LinkedList servers = new LinkedList();
	            parseList(serverList, ",", servers);
	            service = config.getProperty(SERVICE_KEY, SERVICE_DEFAULT);
	            // One transport holds every listed server as an endpoint under the same service
	            // name.
	            transport = new HttpTransportContext();
	            
	            for(int i =0; i < servers.size();i++)
	            {
	                String current = (String) servers.get(i);
	                logger.text(110, "initialize()", " Adding SSPM server as an endpoint:  "+current);
	                // Entries are added exactly as split from the list, surrounding spaces
	                // included.
	                transport.addEndPoint(service,current);
	            }
	            provider = config.getProperty(PROVIDER_KEY, PROVIDER_DEFAULT);
	                
	            // Start managing credentials here.
	            logger.text(110, "initialize()", " Setup tokenmanager . . .");
	            try
	            {
	            	// The token manager is built only after the transport has its endpoints, since
	            	// it uses that transport.
	            	adminManager = new SSMAuthTokenManager(adminUser, adminPw, adminGroup, transport);
	            } catch(IOException ioex)
	            {
	            	logger.text(110, "initialize()", "Error starting Admin Token Manager" + ioex.getMessage());
	                throw new CustomRegistryException("Error starting Admin Token Manager" + ioex.getMessage());
	            }    
	            catch(ClientException clex)
	            {
	            	logger.text(110, "initialize()", "Error starting Admin Token Manager" + clex.getMessage());
	                throw new CustomRegistryException("Error starting Admin Token Manager" + clex.getMessage());
	            }
	            
	            // If we got this far:
	            logger.text(110, "initialize()", "-- Starting tokenmanager . . .");
	            // The cache must exist before initializeJNDI, because its validation call reads
	            // hashObject through the bound object.
	            hashObject = new Hashtable();
	            // Set up before any group membership search, since getUserGroupLoop depends on the
	            // lookup method it creates.
	            createPlanLM();
	            initializeJNDI();
	  
	        } else {
	            logger.text(110, "initialize()", "The ssmServers must contain the fully qualified hostnames and ports of your SSPM Servers.  The SSPM CUR will not be loaded.");
		    logger.text(110,"initialize()", " exit:  -1");
		    throw new CustomRegistryException("init() -- The ssmServers must contain the fully qualified hostnames and ports of your SSPM Servers");
	        }
	    }
	    else
	    {    
		logger.text(110, "initialize()", " you must supply the administative user properties in "+props.getProperty("SSPM_CONFIG_FILE"));
		throw new CustomRegistryException("init() -- required admnistrative properties do not exist.");
	    }		
	    logger.exit(110, "initialize()"); 
	}
	/**
	 * Uses the lock file to choose one process that binds this object under the JNDI name, while
	 * all processes then look the name up and narrow it into the static remoteInterface. A test
	 * call through that handle proves that the binding answers. Every failure gives
	 * CustomRegistryException, which tells the operator to delete the lock file and restart.
	 */
	public void initializeJNDI() throws CustomRegistryException { 
	    FileWriter writer = null;

	    // SETUP AND INITIALIZE the JNDI initial context.
	    try
	    {
	        Properties remoteProps = new Properties(); 
	        remoteProps.put(Context.INITIAL_CONTEXT_FACTORY, WAS_INITIAL_CONTEXT_FACTORY);
	        // The naming server is expected on this host at port 900.
	        remoteProps.put(Context.PROVIDER_URL, "iiop://localhost:900");
	       
	        logger.text(110, "initializeJNDI()", "trying to get InitialContext");
	        context = new InitialContext(remoteProps);
	        logger.text(110, "initializeJNDI()", "got InitialContext");
	        // Only the process that finds no lock file creates it and binds; later processes find
	        // the file and reuse the existing binding.
	        if(!authFile.exists()) {
		authFile.createNewFile();
		// write something to the file
		    writer = new FileWriter(authFile);
		writer.write("WP lockfile. Do not delete this file unless the adminserver is stopped");
		writer.close();
		// The file is removed when this JVM exits normally, so a clean restart binds again, while
		// an abnormal exit leaves it behind.
		authFile.deleteOnExit();
		logger.text(110, "initializeJNDI()", " created temp file:"+authFile.getAbsolutePath() + 
			". This message should only be seen in the adminserver process. If you see this message when starting an application server, you must delete the file, and restart the adminserver");
	        
		// rebind replaces any older binding under the name, so a stale object from an earlier run
		// is overwritten.
		context.rebind("SSPMCustomRegistry", this);
		    logger.text(110, "initializeJNDI()", "rebind successful. we'll get the context and use the methods later");
	       } else {
		// Nothing is bound here; the lookup below depends on a binding that another process
		// already made.
		logger.text(110, "initializeJNDI()", " temp file:"+authFile.getAbsolutePath() + 
			". exists. This message should NOT be seen in the adminserver process. If you see this message during adminserver startup, and before starting any application servers, delete the file and restart the adminserver.");
		   }
	        // Both branches end here, so the binding process also talks to its own cache through
	        // the remote handle.
	        Object obj = context.lookup("SSPMCustomRegistry");
	        remoteInterface = (GidAndAuthTokenRemoteInterface) PortableRemoteObject.narrow(obj, GidAndAuthTokenRemoteInterface.class);
	        
	    
	 	   } catch (Exception e) { 
		// Any failure in the context, file or lookup steps gives the same message.
		logger.text(110, "initializeJNDI()",
			"Error binding to JNDI object, please delete the file: "+authFile.getAbsolutePath() +
			" and restart the adminserver");
		throw new CustomRegistryException("Error binding to JNDI object, please delete the file: "+authFile.getAbsolutePath() +
			" and restart the adminserver");
		   }
	 	   // narrow should not give null for a found object, but the check keeps the later static
	 	   // use from failing with NullPointerException.
	 	   if(remoteInterface != null) {
	 	       logger.text(110, "initializeJNDI()","lookup and narrow of SSPMCustomRegistry successful");
		// Call the remote object once to ensure that it is valid.
		try {
		    logger.text(110, "initializeJNDI()","validating JNDI object: ");
		    // The dummy key is not expected to match; the call only has to come back without an
		    // exception.
		    remoteInterface.getRemoteGidAndAuthToken("hello");
		} catch (Exception e) {
		    logger.text(110, "initializeJNDI()",
			    "Error binding to JNDI object (invalid object), please delete the file: "+authFile.getAbsolutePath() +
			    " and restart the adminserver");
		    throw new CustomRegistryException("Error binding to JNDI object (invalid object), please delete the file: "+authFile.getAbsolutePath() +
			    " and restart the adminserver");
		}
	    } else {
		logger.text(110, "initializeJNDI()",
			"Error binding to JNDI object(null), please delete the file: "+authFile.getAbsolutePath() +
			" and restart the adminserver");
		throw new CustomRegistryException("Error binding to JNDI object(null), please delete the file: "+authFile.getAbsolutePath() +
			" and restart the adminserver");
	    }
	   }
	/**
	 * Validates whether the Plan Name is valid or Not.
	 * @param groupName plan name
	 * @return true if the Plan Name is valid, else false
	 * @exception CustomRegistryException
	 */
	public boolean isValidGroup(String groupName) throws CustomRegistryException
	{
		// A plan counts as valid when the plan info request for it comes back without a fault.
		logger.entry(110, "isValidGroup: " ,  groupName);
		boolean isValid = false;

	        GetPlanInfo getPlan = new GetPlanInfo();
		try
		{
			getPlan.getRequest().setPlanName(groupName);
			getPlan.getRequest().setAuthToken(getAdminAuthToken());
			getPlan.getRequest().setProviderName(provider);
			getPlan.dispatch(DocumentMarkupStyle.LIGHT, transport);
		}catch(ClientException clex)
		{
			throw new CustomRegistryException("Exception in " + "SSPMCustomRegistry.isValidGroup(): " + clex.getMessage());
		}
		catch(IOException ioex)
		{
			throw new CustomRegistryException("Exception in " + "SSPMCustomRegistry.isValidGroup(): " + ioex.getMessage());
		}
		// A fault means invalid and not an error, so callers turn it into EntryNotFoundException.
		if(getPlan.getFaultData() == null)
                {
                    isValid = true;
                } else {
                    isValid = false;
                    logger.text(110, "isValidGroup()", "Fault from SSPM: " + getPlan.getFaultData().getFaultString());
                }
		logger.exit(110, "isValidGroup: " ,  isValid);
		return isValid;
	} 
	/**
	 * Validates whether the user is valid or Not.
	 * @param userName
	 * @return true if the user is valid, else false
	 * @throws CustomRegistryException
	 */
	public boolean isValidUser(String userName) throws CustomRegistryException
	{
		// A user counts as valid when an equality search on the GID attribute reports at least one
		// match.
		logger.entry(110, "isValidUser: " ,  userName);
		boolean isValid = false;

		SearchSubscribers search = new SearchSubscribers();
		// The same one-element array is both the sort key and the only requested attribute, and it
		// also gives the lookup attribute name.
		String[] sortAttrArray = {gidAttributeName};
		try
		{
			search.getRequest().setAuthToken(getAdminAuthToken());
			search.getRequest().setFilterRule(FilterRuleEnum.eSmgEqual);
			search.getRequest().setProviderName(provider);
			search.getRequest().setOffset(0);
			// An equality search on one value needs only one page, so the page size and limit are
			// fixed here and not taken from the configuration.
			search.getRequest().setPageSize(1000);
			search.getRequest().setSizeLimit(1000);
			search.getRequest().setSortAttrArray(sortAttrArray);
			search.getRequest().setRequestedAttrArray(sortAttrArray);
			LookupInfo li = search.getRequest().getLookup();
			AttributeValue attrArray[] = new AttributeValue[1];
			attrArray[0] = new AttributeValue();
			attrArray[0].setName(sortAttrArray[0]);
			attrArray[0].setValue(userName);
			li.setMethod("ByaaaId");
			li.setAttrArray(attrArray);
			
			search.dispatch(DocumentMarkupStyle.LIGHT, transport);

		}
		catch(ClientException clex)
		{
			throw new CustomRegistryException("Exception in " + "SSPMCustomRegistry.isValidUser(): " + clex.getMessage());
		} catch (IOException ioex)
		{
			throw new CustomRegistryException("Exception in " + "SSPMCustomRegistry.isValidUser(): " + ioex.getMessage());
		} 
		if(search.getFaultData() == null)
		{
			// The total list size is used and not the page contents, so any positive count makes
			// the user valid.
			if(search.getReply().getListSize() > 0)
			{
				isValid = true;
			}
			else
			{
				isValid = false;
			}
		}else {
		    // Server faults count as not found instead of throwing.
		    isValid = false;
		    logger.text(110, "isValidUser()", "Fault from SSPM: " + search.getFaultData().getFaultString());
		}
		logger.exit(110, "isValidUser: " ,  isValid);
		return isValid;
	} 
	/**
	 * Clears the map and then puts keys[i] with values[i] for each key. values must be at least as
	 * long as keys or the loop throws ArrayIndexOutOfBoundsException. A repeated key keeps its
	 * last value.
	 */
	static void MakeMyMap(SortedMap map, String[] keys, String[] values)
	{
		map.clear();
		for(int index = 0; index < keys.length; index++)
		{
			map.put(keys[index], values[index]);
		}
	}
	/**
	 * Uses the subject DN of a single certificate as the user name and accepts it only when a
	 * subscriber with that exact GID exists. A null certificate or a failed DN read gives
	 * CertificateMapNotSupportedException.
	 */
	public String mapCertificate(X509Certificate cert)
		throws CertificateMapNotSupportedException, CertificateMapFailedException, 
		CustomRegistryException
	{
		String name = null;
		try {
		    name = cert.getSubjectDN().getName();
		} catch (Exception ex) {
		    throw new CertificateMapNotSupportedException(ex.getMessage());
		}
		
	        // check that the name exists   
		if(!isValidUser(name)) {
		    // A DN that matches no subscriber fails the mapping with the DN as the message.
		    throw new CertificateMapFailedException(name);
		} else {
		    return name;
		}
	}
	/**
	 * Splits serverList at any character of delimiter and appends each piece to the caller's list,
	 * which is changed in place.
	 */
	public void parseList(String serverList, String delimiter, LinkedList servers)
	{
	    // StringTokenizer skips empty pieces and does not trim, so a:1,,b:2 gives two entries and
	    // a, b gives a and a value with a leading space.
	    StringTokenizer tokenizer = new StringTokenizer(serverList, delimiter);
	
	    while(tokenizer.hasMoreElements())
	    {
	        servers.add(tokenizer.nextToken());
	    }
	    logger.exit(110, "parseList()", serverList + " becomes LinkedList of size:" + servers.size());
	}
	/**
	 * Strips wildcard characters from <code>orig</code> which is assumed to be a pattern string.
	 * @param orig
	 * @return a string stripped of wildcard characters.
	 */
	public String stripWildcardsFromPattern(String orig)
	{
	    // Turns each * and % into a space and then trims the result, so *abc% becomes abc. A
	    // wildcard in the middle stays as a space: a*c becomes a c.
	    String temp = orig;
	    if(temp.indexOf('*') != -1 || temp.indexOf('%') != -1)
	    {  
	        temp = temp.replace('%', ' ');
	        temp = temp.replace('*', ' ');
	    }
	    // The trim also runs for patterns without wildcards, so spaces at the ends of any pattern
	    // are dropped.
	    return temp.trim();
	}
}
