package com.ibm.wps.puma;

import com.ibm.websphere.security.CustomRegistryException;
import com.ibm.websphere.security.EntryNotFoundException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.openwave.smg.common.AttrEvalModeEnum;
import com.openwave.smg.common.AttributeValue;
import com.openwave.smg.common.FilterRuleEnum;
import com.openwave.smg.common.LookupInfo;
import com.openwave.smg.common.LookupStyleEnum;
import com.openwave.smg.common.PlanTypeEnum;
import com.openwave.smg.common.SortOrderEnum;
import com.openwave.smg.operations.CreateLookupMethod;
import com.openwave.smg.operations.GetLookupMethod;
import com.openwave.smg.operations.GetPlanAttrs;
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

import java.io.IOException;
import java.util.Properties;
import java.util.SortedMap;
import java.util.StringTokenizer;
import java.util.TreeMap;

/**
 * This class is a class that wraps & dispatches SSPM Operation classes. It carries state throughout the dispatch 
 * of various SSPM commands.
 * <p>The main things that it carries are the SSPM provider specified, services, admin username & password, etc.
 * <p>It also sets up the authentication token manager for us. 
 */
public class SSPMDispatchCommand {
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " +
											"5724-E76 and 5724-E77, (C) Copyright IBM Corp. " +
											"2001, 2003 - All Rights reserved. US Government Users " +
											"Restricted Rights - Use, duplication or disclosure " +
											"restricted by GSA ADP Schedule Contract with IBM Corp.";

	/*
	 * Define our logger.
	 */
	private static final Logger logger = LogManager.getLogManager().getLogger(SSPMDispatchCommand.class);
	
	/*
	 * SSPM Server definitions
	 */
	private static final String SSPM_SERVERS_KEY = "ssmServers";
	private static final String SSPM_SERVERS_DEFAULT = "sspm.example:5995";
	private static final String SSPM_SERVERS_DELIMITER = ",";

	/*
	 * SSPM Server class
	 */
	private TransportContext transport;
	
	/*
	 * SSPM Service used
	 */
	private static final String SERVICE_KEY = "service";
	private static final String SERVICE_DEFAULT = "smg";
	private String service;
	
	/*
	 * Our SSPM provider name
	 */
	private static final String PROVIDER_KEY = "provider";
	private static final String PROVIDER_DEFAULT = "openwave";
	private String provider;
	
	/*
	 * The Admin Identity
	 */
	private static final String ADMIN_USER_KEY = "adminUser";
	private static final String ADMINUSER_DEFAULT = "123-5";
	private String adminUser;
	
	/*
	 * The Admin Password
	 */
	private static final String ADMINPW_KEY = "adminPw";
	private static final String ADMINPW_DEFAULT = "ADMIN_PASSWORD";
	private String adminPw;
	
	/*
	 * The Admin group
	 */
	private static final String ADMINGROUP_KEY = "adminGroup";
	private static final String ADMINGROUP_DEFAULT = "supergroup";
	private String adminGroup;
	
	/*
	 * The Lookup Method Name 
	 */
	private static final String USERLOOKUPMETHOD_KEY = "userLookupMethod";
	private static final String USERLOOKUPMETHOD_DEFAULT = "mobileLMByWebIDs";
	private String userLookupMethod;
	
	/*
	 * The Lookup Attribute Name
	 */
	private static final String USERLOOKUPATTR_KEY = "userLookupAttr";
	private static final String USERLOOKUPATTR_DEFAULT = "opwv-mobile-generic-webUserID";
	private String userLookupAttr;
	
	/*
	 * The User Authentication Method Name
	 */
	private static final String USERAUTHMETHOD_KEY = "userAuthMethod";
	private static final String USERAUTHMETHOD_DEFAULT = "mobileAMByWebAttrs";
	private String userAuthMethod;
	
	/*
	 * The User Authentication Attribute Name
	 */
	private static final String USERAUTHATTR_KEY = "userAuthAttr";
	private static final String USERAUTHATTR_DEFAULT = "opwv-mobile-generic-webUserPassword";
	private String userAuthAttr;
	
	/*
	 * A helper class to handle all of the aspects of authentication.
	 */
	private SSMAuthTokenManager manager;

	/**
	 * Initialize this class for operations.
	 * Retrieve service configuration data from the specified properties and store it.
	 *
	 * @param	config		The properties to obtain service configuration from.
	 * @return	void
	 */
	void initialize(Properties config) throws CustomRegistryException {
		// The tracing flag is read once, so the exit trace at the end pairs with the entry trace
		// even if the log level changes during the call.
		boolean tracing = logger.isLogging(112);
		if (tracing)
			logger.entry(112, "initialize", config);

		/*
		 * Get our defaults.
		 */
		String serverList = 	config.getProperty(SSPM_SERVERS_KEY, SSPM_SERVERS_DEFAULT);
		// Each setting falls back to its *_DEFAULT constant when the property is absent from
		// config.
		this.service =  		config.getProperty(SERVICE_KEY, SERVICE_DEFAULT);
		this.adminGroup =  		config.getProperty(ADMINGROUP_KEY, ADMINGROUP_DEFAULT);
		this.adminUser =  		config.getProperty(ADMIN_USER_KEY, ADMINUSER_DEFAULT);
		this.adminPw =  		config.getProperty(ADMINPW_KEY, ADMINPW_DEFAULT);
		this.userLookupMethod = config.getProperty(USERLOOKUPMETHOD_KEY, USERLOOKUPMETHOD_DEFAULT);
		this.userLookupAttr = 	config.getProperty(USERLOOKUPATTR_KEY, USERLOOKUPATTR_DEFAULT);
		this.userAuthMethod = 	config.getProperty(USERAUTHMETHOD_KEY, USERAUTHMETHOD_DEFAULT);
		this.userAuthAttr = 	config.getProperty(USERAUTHATTR_KEY, USERAUTHATTR_DEFAULT);
		// The while loop just below strips leading slashes, because every request prefixes exactly
		// one "/" to the provider. A configured "//x" is stored as "x" and sent as "/x". A
		// provider of "/" ends up empty and is sent as "/".
		this.provider = 		config.getProperty(PROVIDER_KEY, PROVIDER_DEFAULT);
		
		/*
		 * Strip any leading /'s from the provider name
		 */
		while (provider.indexOf("/") == 0)
			provider = provider.substring(1);

		/*
		 * Log the settings
		 */
		if (logger.isLogging(110)) {
			// The admin password is never written to the log; only a fixed mask appears in its
			// place.
			logger.text(110, "initialize", "serverList=" + serverList + ", service=" + service +
															   ", adminGroup=" + adminGroup + ", adminUser=" + adminUser + ", adminPw=********" + 
															   ", userLookupMethod=" + userLookupMethod + ", userLookupAttr=" + userLookupAttr + 
															   ", userAuthMethod=" + userAuthMethod + ", userAuthAttr=" + userAuthAttr +
															   ", provider=" + provider);
		}

		/*
		 * Create the transport context and pick up the SSM server info.
		 */
		this.transport = new HttpTransportContext();
		// Each comma-separated token becomes one endpoint of the configured service, so "a:1,b:2"
		// adds two endpoints. Consecutive commas produce no empty token. Spaces around a comma
		// stay part of the token.
		StringTokenizer tokenizer = new StringTokenizer(serverList, SSPM_SERVERS_DELIMITER);
		while (tokenizer.hasMoreElements()) {
			this.transport.addEndPoint(this.service, (String ) tokenizer.nextToken());
		}

		/*
		 * Create our token manager and start it.
		 */
		try {
			// Failures from creating the token manager are logged at level 112, and initialize then
			// throws CustomRegistryException.
			this.manager = new SSMAuthTokenManager(this.adminUser,
		                                           this.adminPw,
		                                           this.adminGroup,
		                                           this.transport);
			this.manager.start();
			if (logger.isLogging(110)) {
				// Only whether a token exists is logged, never its value.
				logger.text(110, "initialize", "Admin Auth Token: " + (this.manager.getAdminAuthToken() != null ? "********" : "null"));
			}
		} catch (ClientException e) {
			if (logger.isLogging(112)) {
				logger.text(112, "initialize", "Client Exception trying to get adminAuthToken ... ", e);
			}
			throw new CustomRegistryException("initialize().ClientException: " + e.getMessage());
		} catch (IOException e) {
			if (logger.isLogging(112)) {
				logger.text(112, "initialize", "IO Exception trying to get adminAuthToken ... ", e);
			}
			throw new CustomRegistryException("initialize().IOException: " + e.getMessage());
		} catch (IllegalStateException e) {
			if (logger.isLogging(112)) {
				logger.text(112, "initialize", "Illegal State Exception trying to get adminAuthToken ... ", e);
			}
			throw new CustomRegistryException("initialize().IllegalStateException: " + e.getMessage());
		}

		if (tracing)
			logger.exit(112, "initialize");
	}


	/**
	 * Wraps a request to retrieve all the subscriber attributes for this GID.
	 * 
	 * @param		gid		String		The GID of the subscriber to query
	 * @return		Reply	.			The reply that came back from SSPM for this query
	 * 
	 * @exception CustomRegistryException Thrown if there was an error invoking SSPM.
	 * @exception EntryNotFoundException Thrown if the ID was not found in the server.
	 */
	public GetSubscriberAttrs.Reply GetSubscriberAttrs(String gid)
	throws CustomRegistryException, EntryNotFoundException {
		// This passes null for the requested attributes, the same attrType value as the
		// two-argument form, and subscriber evaluation mode.
		return GetSubscriberAttrs(gid, null, 0x3F, AttrEvalModeEnum.eSmgEvalSubscriber);
	}


	/**
	 * Wraps a request to retrieve subscriber attributes for this GID.
	 * 
	 * @param		gid		String		The GID of the subscriber to query
	 * @return		Reply	.			The reply that came back from SSPM for this query
	 * 
	 * @exception CustomRegistryException Thrown if there was an error invoking SSPM.
	 * @exception EntryNotFoundException Thrown if the ID was not found in the server.
	 */
	GetSubscriberAttrs.Reply GetSubscriberAttrs(String gid, String[] requestedAttrArray)
	throws CustomRegistryException, EntryNotFoundException {
		// This uses the same attrType value and evaluation mode as the one-argument form, but with
		// a caller-chosen attribute list.
		return GetSubscriberAttrs(gid, requestedAttrArray, 0x3F, AttrEvalModeEnum.eSmgEvalSubscriber);
	}
	
	
	/**
	 * Wraps a request to retrieve subscriber attributes for this GID.
	 * 
	 * @param		gid					String				The GID of the subscriber to query
	 * @param		requestedAttrArray	String[]			The attrs to be returned.
	 * @param		attrType			int					Which type of attributes to return.
	 * @param		evalMode			AttrEvalModeEnum	How to evaluate those attributes.
	 * @return		Reply	.					The reply that came back from SSPM for this query
	 * 
	 * @exception CustomRegistryException Thrown if there was an error invoking SSPM.
	 * @exception EntryNotFoundException Thrown if the ID was not found in the server.
	 */
	GetSubscriberAttrs.Reply GetSubscriberAttrs(String gid, String[] requestedAttrArray, int attrType, AttrEvalModeEnum evalMode)
	throws CustomRegistryException, EntryNotFoundException {
		// The pattern below is shared by every request method. Check for the admin token before
		// building anything, dispatch over the shared transport, then turn a fault or a transport
		// error into an exception.
		if (logger.isLogging(112))
			logger.entry(112,
			             "GetSubscriberAttrs",
			             new Object[] {gid, requestedAttrArray, new Integer(attrType), evalMode});

		/*
		 * If we do not have an auth token then puke
		 */
		if (this.manager.getAdminAuthToken() == null) {
			if (logger.isLogging(110)) {
				logger.text(110, "GetSubscriberAttrs", 
						new StringBuffer().append(gid).
						append(",").
						append(requestedAttrArray).
						append(",").
						append(attrType).
						append(",").
						append(evalMode).
						append(") No Auth Token!").
						toString());
			}
			throw new CustomRegistryException("No authToken!");
		}

		// Every fault the server returns, whatever its code, becomes an EntryNotFoundException.
		// ClientException and IOException become CustomRegistryException carrying only the
		// original message. The original exception itself goes to the log at level 110.
		try {
			/*
			 * Build the operation object and issue the request.
			 */
			com.openwave.smg.operations.GetSubscriberAttrs gsa = new com.openwave.smg.operations.GetSubscriberAttrs();

			gsa.getRequest().setAuthToken(this.manager.getAdminAuthToken());

			gsa.getRequest().setSubscriberGID(gid);

			gsa.getRequest().setEvalMode(evalMode);

			gsa.getRequest().setAttrType(attrType);

			gsa.getRequest().setRequestedAttrArray(requestedAttrArray);

			gsa.dispatch(com.openwave.wsdk.markup.DocumentMarkupStyle.LIGHT, this.transport);
			
			Operation.FaultData fault = gsa.getFaultData();
			
			/*
			 * If we receive everything ok then return the object, otherwise
			 * throw an EntryNotFoundException.
			 */
			if (fault == null) {
				if (logger.isLogging(112))
					logger.exit(112, "GetSubscriberAttrs", gsa.getReply());
				
				return ((com.openwave.smg.operations.GetSubscriberAttrs.Reply) gsa.getReply());
			}
			else {
				if (logger.isLogging(110)) {
					logger.text(110, "GetSubscriberAttrs", 
							new StringBuffer().append(gid).
							append(",").
							append(requestedAttrArray).
							append(",").
							append(attrType).
							append(",").
							append(evalMode).
							append(").Fault: ").
							append(fault.getFaultCode()).
							append(": ").
							append(fault.getFaultString()).
							toString());
				}
				// Unlike the other lookups, this message repeats the call arguments so the failing
				// GID can be found in the exception text.
				throw new EntryNotFoundException(
							new StringBuffer("GetSubscriberAttrs(").
							append(gid).
							append(",").
							append(requestedAttrArray).
							append(",").
							append(attrType).
							append(",").
							append(evalMode).
							append(").Fault: ").
							append(fault.getFaultCode()).
							append(": ").
							append(fault.getFaultString()).
							toString());
			}
		}
		catch(ClientException clex) {
			if (logger.isLogging(110))
				logger.text(	110,
				        		"GetSubscriberAttrs",
				        		new StringBuffer("GetSubscriberAttrs(").append(gid).append(",").append(requestedAttrArray).append(",").append(attrType).append(",").append(evalMode).toString(),
				        		clex);

			throw new CustomRegistryException(new StringBuffer("GetSubscriberAttrs(").append(gid).append(",").append(requestedAttrArray).append(",").append(attrType).append(",").append(evalMode).append(").ClientException: ").append(clex.getMessage()).toString());
		}
		catch(IOException ioex) {
			if (logger.isLogging(110))
				logger.text(	110,
				       			"GetSubscriberAttrs",
				       			new StringBuffer().append(gid).append(",").append(requestedAttrArray).append(",").append(attrType).append(",").append(evalMode).append(").IOException: ").toString(),
				       			ioex);

			throw new CustomRegistryException(new StringBuffer("GetSubscriberAttrs(").append(gid).append(",").append(requestedAttrArray).append(",").append(attrType).append(",").append(evalMode).append(").IOException: ").append(ioex.getMessage()).toString());
		}
	}

	
	/**
	 * Issues an SSPM GetLookupMethod Operation
	 * 
	 * @param		lookupMethodName	String	The Lookup Method Name
	 * @return		Reply	.			The reply that came back from SSPM for this query
	 * 
	 * @exception CustomRegistryException Thrown if there was an error invoking SSPM.
	 * @exception EntryNotFoundException Thrown if the ID was not found in the server.
	 */
	GetLookupMethod.Reply GetLookupMethod(String lookupMethodName)
	throws CustomRegistryException, EntryNotFoundException {
		if (logger.isLogging(112))
			logger.entry(112, "GetLookupMethod", lookupMethodName);
		/*
		 * If we do not have an auth token then puke
		 */
		if (this.manager.getAdminAuthToken() == null) {
			throw new CustomRegistryException("No authToken!");
		}

		/*
		 * Get GetLookupMethod Object.
		 */
		GetLookupMethod glm = new GetLookupMethod();

		try{
			 glm.getRequest().setAuthToken(this.manager.getAdminAuthToken());
			 // The provider is stored without a leading slash, so exactly one slash is added here.
			 // The same holds for every request that carries a provider name.
			 glm.getRequest().setProviderName("/" + this.provider);
			 glm.getRequest().setLookupMethodName(lookupMethodName);

			 glm.dispatch(com.openwave.wsdk.markup.DocumentMarkupStyle.LIGHT, this.transport);
			 
			 Operation.FaultData fault = glm.getFaultData();
			 
			 if (fault == null) {
			 	if (logger.isLogging(112))
					logger.exit(112, "GetLookupMethod", glm.getReply());
			 	return glm.getReply();
			 }
			 else {
				if (logger.isLogging(110))
					logger.text(110, 
							"GetLookupMethod", 
							new StringBuffer("GetLookupMethod(").
							append(lookupMethodName).
							append(").Fault: ").
							append(fault.getFaultCode()).
							append(": ").
							append(fault.getFaultString()).toString());

				throw new EntryNotFoundException(
							new StringBuffer("GetLookupMethod(").
							append(lookupMethodName).
							append(").Fault: ").
							append(fault.getFaultCode()).
							append(": ").
							append(fault.getFaultString()).toString());
			 }
		}
		catch(ClientException clex) {
			if (logger.isLogging(110))
				logger.text(	110,
				        		"GetLookupMethod", 
				        		new StringBuffer("GetLookupMethod(").
				        		        append(lookupMethodName).
				        		        append(").ClientException: ").
				        		        toString(),
			        		    clex);

			throw new CustomRegistryException(
						new StringBuffer("GetLookupMethod(").
						append(lookupMethodName).
						append(").ClientException: ").
						append(clex.getMessage()).toString());
		}
		catch(IOException ioex) {
			if (logger.isLogging(110))
				logger.text(	110,
				       			"GetLookupMethod",
				       			new StringBuffer("GetLookupMethod(").
				       			        append(lookupMethodName).
				       			        append(").IOException: ").
				       			        toString(),
				       			ioex);

			throw new CustomRegistryException(
						new StringBuffer("GetLookupMethod(").
						append(lookupMethodName).
						append(").IOException: ").
						append(ioex.getMessage()).toString());
		}
	}


	/**
	 * Issues an SSPM CreateLookupMethod Operation
	 *
	 * @param		allowedAuthMethodArray 	String[]		Names of the authentication methods that can be used with the lookup method.
	 * @param		attrArray 				String[]		Names of the attribute definitions this lookup method can use
	 * @param		name 					String			Name of the lookup method to be created.
	 * @return		Reply	.					The reply that came back from SSPM for this query
	 * 
	 * @exception CustomRegistryException Thrown if there was an error invoking SSPM.
	 */
	CreateLookupMethod.Reply CreateLookupMethod(String[] allowedAuthMethodArray,
	                                            String[] attrArray,
	                                            String name)
	throws CustomRegistryException {
	    // There is no annotation, description or displayName, and attribute lookup style is used.
	    // attrArray may be null, in which case no attribute entries are sent.
	    return CreateLookupMethod(allowedAuthMethodArray, null, attrArray, null, null, name, LookupStyleEnum.eSmgAttributeLookup);
	}
	
	CreateLookupMethod.Reply CreateLookupMethod(String[] allowedAuthMethodArray,
                                                String[] attrArray,
                                                String name,
    									        LookupStyleEnum style)
    throws CustomRegistryException {
        // Same as above but with a caller-chosen lookup style.
        return CreateLookupMethod(allowedAuthMethodArray, null, attrArray, null, null, name, style);
    }
    
	CreateLookupMethod.Reply CreateLookupMethod(String[] allowedAuthMethodArray,
	                                            String annotation,
	                                            String[] attrArray,
	                                            String description,
	                                            String displayName, 
	                                            String name,
	                                            LookupStyleEnum style)
	throws CustomRegistryException {
		if (logger.isLogging(111))
			logger.entry(111,
			             "CreateLookupMethod", 
			             new Object[] {allowedAuthMethodArray, annotation, attrArray, description, displayName, name, style});

		/*
		 * If we do not have an auth token then puke
		 */
		if (this.manager.getAdminAuthToken() == null) {

			throw new CustomRegistryException("No authToken!");
		}

		try{
			CreateLookupMethod clm = new CreateLookupMethod();

			/*
			 * Create the map and calculate the # of entries it will take.
			 */
			TreeMap map = new TreeMap();

			// The size must equal exactly the number of slots filled below. That is four fixed
			// entries, then a length entry plus one per allowed auth method, then a length entry
			// plus one per attribute when attrArray is non-null, then one each for a non-empty
			// annotation, description or displayName. For example, two auth methods, three
			// attributes and only a description give 4 + 3 + 4 + 1 = 12 entries, indexes 0 to 11.
			// A slot left unfilled keeps a null name, which MakeMyMap cannot put into the TreeMap.
			// One slot too few overflows the array. allowedAuthMethodArray must be non-null
			// because its length is read here unconditionally.
			int	allowedAuthMethodArraySize = 1 + allowedAuthMethodArray.length,
				attrArraySize = ((attrArray != null) ? (1 + attrArray.length) : 0),
				arraySize = (4 + allowedAuthMethodArraySize + attrArraySize);

			if ((annotation != null) && (annotation.equals("") == false))
				arraySize++;
			if ((description != null) && (description.equals("") == false))
				arraySize++;
			if ((displayName != null) && (displayName.equals("") == false))
				arraySize++;

			/*
			 * Initialize the name/value arrays
			 */
			String nameArray[] = new String[arraySize];
			nameArray[0] = "authToken";
			nameArray[1] = "providerName";
			nameArray[2] = "lookupMethod.name";
			nameArray[3] = "lookupMethod.style";

			String valueArray[] = new String[arraySize];
			// The token is read again from the manager here, after the null check at the top of
			// the method.
			valueArray[0] = this.manager.getAdminAuthToken();
			valueArray[1] = "/" + this.provider;
			valueArray[2] = name;
			valueArray[3] = style.getValue();

			/*
			 * Now let's go through all of the lookup method auth mechanisms
			 */
			nameArray[4] = "lookupMethod.len_allowedAuthMethodArray";
			// The length entry carries the count as a decimal string. Two auth methods give "2".
			valueArray[4] = "" + allowedAuthMethodArray.length;

			int index = 5;
			for (int i=0; i<allowedAuthMethodArray.length; i++) {
				// Map slots continue from index 5, but the key uses the array position i. So slot
				// 5 is named "...allowedAuthMethodArray[0]".
				nameArray[index] = "lookupMethod.allowedAuthMethodArray[" + i + "]";
				valueArray[index] = allowedAuthMethodArray[i];
			index++;
			}

			/*
			 * Now let's go through all of the lookup method attrs
			 */
			if (attrArraySize > 0) {
				// A non-null attrArray always writes its length entry, even when that length is 0.
				nameArray[index] = "lookupMethod.len_attrArray";
				valueArray[index] = "" + attrArray.length;
				index++;
				
				for (int i=0; i<attrArray.length; i++) {
					nameArray[index] = "lookupMethod.attrArray[" + i + "]";
					valueArray[index] = attrArray[i];
					index++;
				}
			}

			// An empty string is treated as absent, as in the size count above. These three
			// conditions must stay identical to the ones there, or the arrays and the count drift
			// apart.
			if ((annotation != null) && (annotation.equals("") == false)) {
				nameArray[index] = "lookupMethod.annotation";
				valueArray[index] = annotation;
				index++;
			}
					
			if ((description != null) && (description.equals("") == false)) {
				nameArray[index] = "lookupMethod.description";
				valueArray[index] = description;
				index++;
			}
					
			if ((displayName != null) && (displayName.equals("") == false)) {
				nameArray[index] = "lookupMethod.displayName";
				valueArray[index] = displayName;
				index++;
			}
			
			// The TreeMap orders entries by key string, not by the order they were filled. So
			// "lookupMethod.attrArray[10]" sorts before "lookupMethod.attrArray[2]". The key names
			// carry the structure, not their position.
			MakeMyMap(map, nameArray, valueArray);
			clm.setRequestMap(map);
			clm.dispatch(DocumentMarkupStyle.LIGHT, this.transport);
			
			Operation.FaultData fault = clm.getFaultData();
			
			if (fault == null) {
				if (logger.isLogging(111))
					logger.exit(112, "CreateLookupMethod", clm.getReply());

				return(clm.getReply());
			}
			else {
				if (logger.isLogging(110))
					logger.text(110, 
							"CreateLookupMethod", 
							new StringBuffer("CreateLookupMethod(").
							append(allowedAuthMethodArray).
							append(",").
							append(annotation).
							append(",").
							append(attrArray).
							append(",").
							append(description).
							append(",").
							append(displayName).
							append(",").
							append(name).
							append(",").
							append(style).
							append(").Fault: ").
							append(fault.getFaultCode()).
							append(": ").
							append(fault.getFaultString()).toString());

				// A fault here is reported as CustomRegistryException, unlike the lookup methods,
				// which report faults as EntryNotFoundException.
				throw new CustomRegistryException(
							new StringBuffer("CreateLookupMethod(").
							append(allowedAuthMethodArray).
							append(",").
							append(annotation).
							append(",").
							append(attrArray).
							append(",").
							append(description).
							append(",").
							append(displayName).
							append(",").
							append(name).
							append(",").
							append(style).
							append(").Fault: ").
							append(fault.getFaultCode()).
							append(": ").
							append(fault.getFaultString()).toString());
			}
		}
		catch(ClientException clex) {
			if (logger.isLogging(110))
				logger.text(	110,
				        		"CreateLookupMethod", 
								new StringBuffer("CreateLookupMethod(").
								append(allowedAuthMethodArray).
								append(",").
								append(annotation).
								append(",").
								append(attrArray).
								append(",").
								append(description).
								append(",").
								append(displayName).
								append(",").
								append(name).
								append(",").
								append(style).
								append(").ClientException: ").toString(),
								clex);

			throw new CustomRegistryException(
						new StringBuffer("CreateLookupMethod(").
						append(allowedAuthMethodArray).
						append(",").
						append(annotation).
						append(",").
						append(attrArray).
						append(",").
						append(description).
						append(",").
						append(displayName).
						append(",").
						append(name).
						append(",").
						append(style).
						append(").ClientException: ").
						append(clex.getMessage()).toString());
		}
		catch(IOException ioex) {
			if (logger.isLogging(110))
				logger.text(	110,
				       			"CreateLookupMethod", 
								new StringBuffer("CreateLookupMethod(").
								append(allowedAuthMethodArray).
								append(",").
								append(annotation).
								append(",").
								append(attrArray).
								append(",").
								append(description).
								append(",").
								append(displayName).
								append(",").
								append(name).
								append(",").
								append(style).
								append(").IOException: ").toString(),
								ioex);

			throw new CustomRegistryException(
						new StringBuffer("CreateLookupMethod(").
						append(allowedAuthMethodArray).
						append(",").
						append(annotation).
						append(",").
						append(attrArray).
						append(",").
						append(description).
						append(",").
						append(displayName).
						append(",").
						append(name).
						append(",").
						append(style).
						append(").IOException: ").
						append(ioex.getMessage()).toString());
		}
	}


	/**
	 * Issues an SSPM GetPlanInfo Operation
	 * 
	 * @param		planName	String	The Plan being requested.
	 * @return		Reply	.			The reply that came back from SSPM for this query
	 * 
	 * @exception CustomRegistryException Thrown if there was an error invoking SSPM.
	 * @exception EntryNotFoundException Thrown if the ID was not found in the server.
	 */
	GetPlanInfo.Reply GetPlanInfo(String planName)
	throws CustomRegistryException, EntryNotFoundException {
		if (logger.isLogging(112))
			logger.entry(112, "GetPlanInfo", planName);

		/*
		 * If we do not have an auth token then puke
		 */
		if (this.manager.getAdminAuthToken() == null) {
			throw new CustomRegistryException("No authToken!");
		}

		/*
		 * Get GetPlanInfo Object.
		 */
		GetPlanInfo gpi = new GetPlanInfo();

		try{
			gpi.getRequest().setAuthToken(this.manager.getAdminAuthToken());
			gpi.getRequest().setProviderName("/" + this.provider);
			gpi.getRequest().setPlanName(planName);

			gpi.dispatch(com.openwave.wsdk.markup.DocumentMarkupStyle.LIGHT, this.transport);
			
			Operation.FaultData fault = gpi.getFaultData();
			
			if (fault == null) {
			    if (logger.isLogging(112))
					logger.exit(112, "GetPlanInfo", gpi.getReply());
				
				return gpi.getReply();
			}
			else {
				if (logger.isLogging(110))
					logger.text(110, 
							"GetPlanInfo", 
							new StringBuffer("GetPlanInfo(").
							append(planName).
							append(").Fault: ").
							append(fault.getFaultCode()).
							append(": ").
							append(fault.getFaultString()).toString());

				throw new EntryNotFoundException(
							new StringBuffer("GetPlanInfo(").
							append(planName).
							append(").Fault: ").
							append(fault.getFaultCode()).
							append(": ").
							append(fault.getFaultString()).toString());
			}
		} catch(ClientException clex) {
			if (logger.isLogging(110))
				logger.text(	110,
				        		"GetPlanInfo", 
								new StringBuffer("GetPlanInfo(").
								append(planName).
								append(").ClientException: ").toString(), clex);

			throw new CustomRegistryException(
						new StringBuffer("GetPlanInfo(").
						append(planName).
						append(").ClientException: ").
						append(clex.getMessage()).toString());
		} catch(IOException ioex) {
			if (logger.isLogging(110))
				logger.text(	110,
				       			"GetPlanInfo", 
			       				new StringBuffer("GetPlanInfo(").
								append(planName).
								append(").IOException: ").toString(), 
								ioex);

			throw new CustomRegistryException(
						new StringBuffer("GetPlanInfo(").
						append(planName).
						append(").IOException: ").
						append(ioex.getMessage()).toString());
		}
	}


	/**
	 * Issues an SSPM GetPlanAttrs Operation
	 * 
	 * @param		planName	String	The Plan for which to query attributes.
	 * @return		Reply	.			The reply that came back from SSPM for this query
	 * 
	 * @exception CustomRegistryException Thrown if there was an error invoking SSPM.
	 * @exception EntryNotFoundException Thrown if the plan was not found in the server.
	 */
	GetPlanAttrs.Reply GetPlanAttrs(String planName)
	throws CustomRegistryException, EntryNotFoundException {
		if (logger.isLogging(112))
			logger.entry(112, "GetPlanAttrs", planName);

		/*
		 * If we do not have an auth token then puke
		 */
		if (this.manager.getAdminAuthToken() == null) {

			throw new CustomRegistryException("No authToken!");
		}

		/*
		 * Get GetPlanAttrs Object.
		 */
		GetPlanAttrs gpa = new GetPlanAttrs();

		try{
		 	gpa.getRequest().setAuthToken(this.manager.getAdminAuthToken());
		 	gpa.getRequest().setProviderName("/" + this.provider);
		 	gpa.getRequest().setPlanName(planName);

		 	gpa.dispatch(com.openwave.wsdk.markup.DocumentMarkupStyle.LIGHT, this.transport);
		 	
		 	Operation.FaultData fault = gpa.getFaultData();
		 	
			if (fault == null) {
			    if (logger.isLogging(112))
					logger.exit(112, "GetPlanAttrs", gpa.getReply());
				
				return gpa.getReply();
			}
			else {
				if (logger.isLogging(110))
					logger.text(110, 
							"GetPlanAttrs", 
							new StringBuffer("GetPlanAttrs(").
							append(planName).
							append(").Fault: ").
							append(fault.getFaultCode()).
							append(": ").
							append(fault.getFaultString()).toString());

				throw new EntryNotFoundException(
							new StringBuffer("GetPlanAttrs(").
							append(planName).
							append(").Fault: ").
							append(fault.getFaultCode()).
							append(": ").
							append(fault.getFaultString()).toString());
			}
		} catch(ClientException clex) {
			if (logger.isLogging(110))
				logger.text(	110,
				        		"GetPlanAttrs", 
								new StringBuffer("GetPlanAttrs(").
								append(planName).
								append(").ClientException: ").toString(), 
								clex);

			throw new CustomRegistryException(
						new StringBuffer("GetPlanAttrs(").
						append(planName).
						append(").ClientException: ").
						append(clex.getMessage()).toString());
		} catch(IOException ioex) {
			if (logger.isLogging(110))
				logger.text(	110,
				       			"GetPlanAttrs", 
								new StringBuffer("GetPlanAttrs(").
								append(planName).
								append(").IOException: ").toString(), 
								ioex);

			throw new CustomRegistryException(
						new StringBuffer("GetPlanAttrs(").
						append(planName).
						append(").IOException: ").
						append(ioex.getMessage()).toString());
		}
	}

	/**
	 * Issues an SSPM ListPlans Operation
	 *
	 * @return		The reply that came back from SSPM for this query
	 * 
	 * @exception CustomRegistryException Thrown if there was an error invoking SSPM.
	 */
	ListPlans.Reply ListPlans()
	throws CustomRegistryException {
		// With no argument, only plans of type eSmgAllowSubscription are listed.
		return(ListPlans(PlanTypeEnum.eSmgAllowSubscription));
	}


	/**
	 * Issues an SSPM ListPlans Operation
	 *
	 * @param		planEnum	PlanTypeEnum	The type of Plan to query.
	 * @return		Reply	.				The reply that came back from SSPM for this query
	 * 
	 * @exception CustomRegistryException Thrown if there was an error invoking SSPM.
	 */
	ListPlans.Reply ListPlans(PlanTypeEnum planEnum)
	throws CustomRegistryException {
		if (logger.isLogging(112))
			logger.entry(112, "ListPlans", planEnum);

		/*
		 * If we do not have an auth token then puke
		 */
		if (this.manager.getAdminAuthToken() == null) {
			throw new CustomRegistryException("No authToken!");
		}

		/*
		 * Get ListPlans Object.
		 */
		ListPlans lp = new ListPlans();

		try{
			lp.getRequest().setAuthToken(this.manager.getAdminAuthToken());
			lp.getRequest().setProviderName("/" + this.provider);
			lp.getRequest().setPlanType(planEnum);

			lp.dispatch(com.openwave.wsdk.markup.DocumentMarkupStyle.LIGHT, this.transport);
			
			Operation.FaultData fault = lp.getFaultData();
			
			if (fault == null) {
			    if (logger.isLogging(112))
					logger.exit(112, "ListPlans", lp.getReply());
				
				return lp.getReply();
			}
			else {
				if (logger.isLogging(110))
					logger.text(110, 
							"ListPlans", 
							new StringBuffer("Fault: ").
							append(fault.getFaultCode()).
							append(": ").
							append(fault.getFaultString()).toString());

				// A fault while listing plans is reported as CustomRegistryException, never as
				// EntryNotFoundException. The message holds only the fault code and fault string.
				throw new CustomRegistryException("Fault: " + fault.getFaultCode() + ": " + fault.getFaultString());
			}
		} catch(ClientException clex) {
			if (logger.isLogging(110))
				logger.text(110, "ListPlans", "ClientException: ", clex);

			throw new CustomRegistryException("ClientException: " + clex.getMessage());
		} catch(IOException ioex) {
			if (logger.isLogging(110))
				logger.text(110, "ListPlans", "IOException: ", ioex);

			throw new CustomRegistryException("IOException: " + ioex.getMessage());
		}
	}


	/**
	 * Get the subscriber info using the configured look up info.
	 *
	 * @param		userId	String			The userId for which to obtain info.
	 * @return		Reply	.				The reply that came back from SSPM for this query
	 * 
	 * @exception CustomRegistryException Thrown if there was an error invoking SSPM.
	 * @exception EntryNotFoundException Thrown if there was an ID was not found.
	 */
	GetSubscriberInfo.Reply GetSubscriberInfo(String userId)
	throws CustomRegistryException, EntryNotFoundException {
		/*
		 * Let's pack up our arrays as common sense would indicate.
		 */
		String[] nameArray = { userLookupAttr } ;

		// The configured lookup attribute is paired with the given userId and used with the
		// configured lookup method.
		String[] valueArray = { userId } ;

		return(GetSubscriberInfo(userLookupMethod, nameArray, valueArray));
	}


	/**
	 * Get the subscriber info using the specified look up method and info.
	 *
	 * @param		method	String			The look up method to use.
	 * @param		nameArray	String[]	The Array of attributes to be looked up with.
	 * @param		valueArray	String[]	The Array of values to use with each attribute.
	 * @return		Reply	.				The reply that came back from SSPM for this query
	 * 
	 * @exception CustomRegistryException Thrown if there was an error invoking SSPM.
	 * @exception EntryNotFoundException Thrown if there was an ID was not found.
	 */
	GetSubscriberInfo.Reply GetSubscriberInfo(String method,
	                                          String[] nameArray,
	                                          String[] valueArray)
	throws CustomRegistryException, EntryNotFoundException {
		if (logger.isLogging(112))
			logger.entry(112, "GetSubscriberInfo", new Object[] {method, nameArray, valueArray});

		if (this.manager.getAdminAuthToken() == null) {
			throw new CustomRegistryException("No authToken!");
		}

		GetSubscriberInfo info = new GetSubscriberInfo();

		try{
			/*
			 * Set up for our lookup info
			 */
			info.getRequest().setAuthToken(this.manager.getAdminAuthToken());
			info.getRequest().setProviderName("/" + this.provider);
			LookupInfo li = info.getRequest().getLookup();

			/*
			 * Add our look up attributes.
			 */
			AttributeValue[] attr = new AttributeValue[nameArray.length];

			// nameArray and valueArray are paired by index. valueArray must be at least as long as
			// nameArray, and any extra values are ignored. An empty nameArray sends an empty
			// attribute array.
			for (int i=0; i<nameArray.length; i++) {
				attr[i] = new AttributeValue();
				attr[i].setName(nameArray[i]);
				attr[i].setValue(valueArray[i]);
			}

			li.setMethod(method);
			li.setAttrArray(attr);

			info.dispatch(com.openwave.wsdk.markup.DocumentMarkupStyle.LIGHT, this.transport);
			
			Operation.FaultData fault = info.getFaultData();
			
			/*
			 * Check the fault conditions.
			 */
			if (fault == null) {
				if (logger.isLogging(112))
					logger.exit(112, "GetSubscriberInfo", info.getReply());
				
				return info.getReply();
			}
			else {
				if (logger.isLogging(110))
					logger.text(110, 
							"GetSubscriberInfo", 
							new StringBuffer("Fault: ").
							append(fault.getFaultCode()).
							append(": ").
							append(fault.getFaultString()).toString());
				
				// Every fault, whatever its code, is reported as EntryNotFoundException. The
				// message holds only the fault code and string, not the lookup values.
				throw new EntryNotFoundException("Fault: " + fault.getFaultCode() + ": " + fault.getFaultString());
			}
		} catch(ClientException clex) {
			if (logger.isLogging(110))
				logger.text(110, "GetSubscriberInfo", "ClientException: ", clex);

			throw new CustomRegistryException("ClientException: " + clex.getMessage());
		} catch(IOException ioex) {
			if (logger.isLogging(110))
				logger.text(110, "GetSubscriberInfo", "IOException :", ioex);

			throw new CustomRegistryException("IOException: " + ioex.getMessage());
		}
	}


	/**
	 * Search the SSM server for subscribers whose GID equals the given one; return a list of matches.
	 * 
	 * @param		gid	String			The GID for which to obtain search info.
	 * @return		Reply	.				The reply that came back from SSPM for this query
	 * 
	 * @exception CustomRegistryException Thrown if there was an error invoking SSPM.
	 * @exception EntryNotFoundException Thrown if there was an ID was not found.
	 */
	SearchSubscribers.Reply SearchSubscribersForGID(String gid)
	throws CustomRegistryException, EntryNotFoundException {
		AttributeValue av[] = new AttributeValue[1];
		av[0] = new AttributeValue();
		av[0].setName("hlx-smg-gid");
		av[0].setValue(gid);
		// This is an equality match on the "hlx-smg-gid" attribute through the "ByaaaId" lookup
		// method, with the same offset 0, page size 25 and size limit 100 as the userId search.
		return(SearchSubscribers(FilterRuleEnum.eSmgEqual, "ByaaaId", av, 0, 25, 100));
	}


	/**
	 * Search the SSM server for subscribers whose configured lookup attribute equals the given userId;
	 * return a list of matches.
	 * 
	 * @param		userId	String			The userId for which to obtain search info.
	 * @return		Reply	.				The reply that came back from SSPM for this query
	 * 
	 * @exception CustomRegistryException Thrown if there was an error invoking SSPM.
	 * @exception EntryNotFoundException Thrown if there was an ID was not found.
	 */
	SearchSubscribers.Reply SearchSubscribers(String userId)
	throws CustomRegistryException, EntryNotFoundException {
		AttributeValue av[] = new AttributeValue[1];
		av[0] = new AttributeValue();
		av[0].setName(userLookupAttr);
		av[0].setValue(userId);
		// This is an equality match on the configured lookup attribute through the configured
		// lookup method, starting at offset 0, with page size 25 and size limit 100. userIdToGID
		// relies on this search to decide whether the userId is unique.
		return(SearchSubscribers(FilterRuleEnum.eSmgEqual, userLookupMethod, av, 0, 25, 100));
	}


	/**
	 * Get the subscriber info using the specified parameters.
	 *
	 * @param		filterRule		FilterRuleEnum	The filter rule for this search.
	 * @param		lookupMethod	String			The lookup method for this search.
	 * @param		offset			int				The offset of the first listAttrArray record entry.
	 * @param		pageSize		int				The number of entries in page.
	 * @param		sizeLimit		int				Upper limit on numbers to return.
	 * @return		Reply	.						The reply that came back from SSPM for this query
	 * 
	 * @exception CustomRegistryException Thrown if there was an error invoking SSPM.
	 * @exception EntryNotFoundException Thrown if there was an ID was not found.
	 */
	SearchSubscribers.Reply SearchSubscribers(FilterRuleEnum filterRule,
	                                          String lookupMethod,
	                                          int offset,
	                                          int pageSize,
	                                          int sizeLimit)
	throws CustomRegistryException, EntryNotFoundException {
		// A null lookupAttrArray adds no lookup attribute entries to the request. This overload
		// also sends no requested or sort attributes and always uses ascending order.
		return(SearchSubscribers(filterRule, lookupMethod, null, offset, pageSize, null, sizeLimit, null, SortOrderEnum.eSmgAscendingOrder));
	}

	SearchSubscribers.Reply SearchSubscribers(FilterRuleEnum filterRule,
	                                          String lookupMethod,
	                                          AttributeValue[] lookupAttrArray,
	                                          int offset,
	                                          int pageSize,
	                                          int sizeLimit)
	throws CustomRegistryException, EntryNotFoundException {
		// Same as above but with lookup attributes. The sort order is ascending, and no requested
		// or sort attributes are sent.
		return(SearchSubscribers(filterRule, lookupMethod, lookupAttrArray, offset, pageSize, null, sizeLimit, null, SortOrderEnum.eSmgAscendingOrder));
	}

	/**
	 * Get the subscriber info using the specified parameters.
	 *
	 * @param		filterRule			FilterRuleEnum			The filter rule for this search.
	 * @param		lookupMethod		String					The lookup method for this search.
	 * @param		lookupAttrArray		AttributeValue[]		The lookup attributes for this search.
	 * @param		offset				int						The offset of the first listAttrArray record entry.
	 * @param		pageSize			int						The number of entries in page.
	 * @param		requestedAttrArray	String[]				Names of attributes to return in a search result.
	 * @param		sizeLimit			int						Upper limit on numbers to return.
	 * @param		sortAttrArray		String[]				Names of attributes to sort the search result on.
	 * @param		sortOrder			SortOrderEnum			The order in which to apply a sort.
	 * @return		Reply	.								The reply that came back from SSPM for this query
	 * 
	 * @exception CustomRegistryException Thrown if there was an error invoking SSPM.
	 * @exception EntryNotFoundException Thrown if there was an ID was not found.
	 */
	SearchSubscribers.Reply SearchSubscribers(FilterRuleEnum filterRule,
                                              String lookupMethod,
                                              AttributeValue[] lookupAttrArray,
                                              int offset,
                                              int pageSize,
                                              String[] requestedAttrArray,
                                              int sizeLimit,
                                              String[] sortAttrArray,
                                              SortOrderEnum sortOrder)
	throws CustomRegistryException, EntryNotFoundException {
		if (logger.isLogging(112))
			logger.entry(112,
			             "SearchSubscribers",
			             new Object[] {filterRule, lookupMethod, lookupAttrArray, new Integer(offset), new Integer(pageSize), requestedAttrArray, new Integer(sizeLimit), sortAttrArray, sortOrder});

		if (this.manager.getAdminAuthToken() == null) {
			
			throw new CustomRegistryException("No authToken!");
		}

		try{
			SearchSubscribers search = new SearchSubscribers();

			/*
			 * Create the map and calculate the # of entries it will take.
			 */
			TreeMap map = new TreeMap();

			// The size must equal exactly the number of slots filled below. That is eight fixed
			// entries, then a length entry plus a name slot and a value slot per lookup attribute,
			// then a length entry plus one per requested attribute, then a length entry plus one
			// per sort attribute. The single-attribute searches in this class give 8 + (1 + 2) =
			// 11 entries. An empty lookupAttrArray adds nothing at all. An empty but non-null
			// requested or sort array still adds its length entry, with the value "0".
			int	requestedAttrArraySize = ((requestedAttrArray != null) ? (1 + requestedAttrArray.length) : 0),
				sortAttrArraySize = ((sortAttrArray != null) ? (1 + sortAttrArray.length) : 0),
				lookupAttrArraySize = (((lookupAttrArray != null) && (lookupAttrArray.length > 0)) ? (1 + (2*lookupAttrArray.length)): 0),
				arraySize = (8 + requestedAttrArraySize + sortAttrArraySize + lookupAttrArraySize);

			/*
			 * Initialize the name/value arrays
			 */
			String nameArray[] = new String[arraySize];
			nameArray[0] = "authToken";
			nameArray[1] = "providerName";
			nameArray[2] = "offset";
			nameArray[3] = "pageSize";
			nameArray[4] = "sizeLimit";
			nameArray[5] = "filterRule";
			nameArray[6] = "sortOrder";
			nameArray[7] = "lookup.method";

			String valueArray[] = new String[arraySize];
			valueArray[0] = this.manager.getAdminAuthToken();
			valueArray[1] = "/" + this.provider;
			// Numeric request fields travel as decimal strings, so an offset of 0 is sent as "0".
			valueArray[2] = "" + offset;
			valueArray[3] = "" + pageSize;
			valueArray[4] = "" + sizeLimit;
			valueArray[5] = filterRule.getValue();
			valueArray[6] = sortOrder.getValue();
			valueArray[7] = lookupMethod;

			// Filling starts right after the eight fixed entries. The three optional groups must
			// advance index in step with the size computed above.
			int index = 8;
			if (lookupAttrArraySize > 0) {
				nameArray[index] = "lookup.len_attrArray";
				valueArray[index] = "" + lookupAttrArray.length;
				index++;

				for (int i=0; i<lookupAttrArray.length; i++) {
					// Each lookup attribute takes two consecutive slots: its ".name" entry
					// followed by its ".value" entry.
					nameArray[index] = "lookup.attrArray[" + i + "].name";
					valueArray[index] = lookupAttrArray[i].getName();
					index++;

					nameArray[index] = "lookup.attrArray[" + i + "].value";
					valueArray[index] = lookupAttrArray[i].getValue();
					index++;
				}
			}

			if (requestedAttrArraySize > 0) {
				nameArray[index] = "len_requestedAttrArray";
				valueArray[index] = "" + requestedAttrArray.length;
				index++;
				
				for (int i=0; i<requestedAttrArray.length; i++) {
					nameArray[index] = "requestedAttrArray[" + i + "]";
					valueArray[index] = requestedAttrArray[i];
					index++;
				}
			}

			if (sortAttrArraySize > 0) {
				nameArray[index] = "len_sortAttrArray";
				valueArray[index] = "" + sortAttrArray.length;
				index++;

				for (int i=0; i<sortAttrArray.length; i++) {
					nameArray[index] = "sortAttrArray[" + i + "]";
					valueArray[index] = sortAttrArray[i];
					index++;
				}
			}

			// The map is keyed by the flattened names built above and sorted as strings, not in
			// fill order. Every slot from 0 to arraySize - 1 must hold a name by this point.
			MakeMyMap(map, nameArray, valueArray);
			search.setRequestMap(map);
			search.dispatch(DocumentMarkupStyle.LIGHT, this.transport);

			Operation.FaultData fault = search.getFaultData();

			if (fault == null) {
				if (logger.isLogging(112))
					logger.exit(112, "SearchSubscribers", search.getReply());
				
				return(search.getReply());
			}
			else {
				if (logger.isLogging(110))
					logger.text(110, 
							"SearchSubscribers", 
							new StringBuffer("Fault: ").
							append(fault.getFaultCode()).
							append(": ").
							append(fault.getFaultString()).toString());
				
				// As in the other lookups, any fault becomes EntryNotFoundException.
				throw new EntryNotFoundException("Fault: " + fault.getFaultCode() + ": " + fault.getFaultString());
			}
		} catch(ClientException clex) {
			if (logger.isLogging(110))
				logger.text(110, "SearchSubscribers", "ClientException: ", clex);

			throw new CustomRegistryException("ClientException: " + clex.getMessage());
		} catch(IOException ioex) {
			if (logger.isLogging(110))
				logger.text(110, "SearchSubscribers", "IOException: ", ioex);

			throw new CustomRegistryException("IOException: " + ioex.getMessage());
		}
	}
	

	/**
	 * Convert a UserId to a GID
	 *
	 * @param		search	String			The String to search on for match.
	 * @return		String	.				The GID of the single matching subscriber
	 * 
	 * @exception CustomRegistryException Thrown if there was an error invoking SSPM or more than one match was found.
	 * @exception EntryNotFoundException Thrown if there was an ID was not found.
	 */
	String userIdToGID(String search)
	throws CustomRegistryException, EntryNotFoundException {
		if (logger.isLogging(112))
			logger.entry(112, "userIdToGID", search);

		/*
		 * Search for the user.
		 */
		SearchSubscribers.Reply ssReply = SearchSubscribers(search);

		/*
		 * Check list size and deal with it.
		 */
		int listSize = ssReply.getListSize();
		// Zero matches and several matches are reported with different exception types, so a
		// caller can tell an absent userId from an ambiguous one. Only a list size of exactly one
		// reaches the array access below.
		if (listSize < 1) {
			if (logger.isLogging(110))
				logger.text(110, 
						"userIdToGID", 
						new StringBuffer("userIdToGID(").
						append(search).
						append(") userId not found!").toString());

			throw new EntryNotFoundException("userIdToGID(" + search + ") userId not found!");
		}
		else if (listSize > 1)  {
			if (logger.isLogging(110))
				logger.text(110, 
						"userIdToGID", 
						new StringBuffer("userIdToGID(").
						append(search).
						append(") more than 1 userId found!").toString());

			throw new CustomRegistryException("userIdToGID(" + search + ") more then 1 userId found!");
		}

		if (logger.isLogging(112))
			logger.exit(112, "userIdToGID", ssReply.getSubscriberAttrArray()[0].getSubscriberGID());

		// The GID of the single matching subscriber, taken from element 0 of the reply.
		return(ssReply.getSubscriberAttrArray()[0].getSubscriberGID());
	}


	/**
	 * MakeMyMap generates a SortedMap from the input name and value arrays.  It clears the map first.
	 *
	 * @param		map			SortedMap	The map to be populated with given arrays.
	 * @param		names		String[]	The array of Name strings to set the map up with.
	 * @param		values		String[]	The array of Values to put into the map.
	 * @return		void
	 */
	private static void MakeMyMap(SortedMap map, String names[], String values[]) {
		// Clearing first means the map holds exactly these pairs even when the caller reuses it.
		// names and values are parallel arrays. A repeated name keeps only its last value. Values
		// beyond names.length are ignored. A values array shorter than names throws
		// ArrayIndexOutOfBoundsException. A null name throws NullPointerException, because a
		// TreeMap with natural ordering cannot compare it.
		map.clear();

		for(int i=0; i<names.length; i++) {
			map.put(names[i], values[i]);
		}
	}
	
	/**
	 * Return the Provider name
	 * 
	 * @return provider The configured provider name.
	 */
	public String getProvider() {
		// The provider is returned without the leading slash that requests add.
		return provider;
	}
	
	/**
	 * Return the User Lookup Attr name
	 * 
	 * @return userLookupAttr	The lookup attribute
	 */
	public String getUserLookupAttr() {
		return userLookupAttr;
	}
	
	/**
	 * Return the User Lookup Method name
	 * 
	 * @return userLookupMethod	The lookup method name
	 */
	public String getUserLookupMethod() {
		return userLookupMethod;
	}

}
