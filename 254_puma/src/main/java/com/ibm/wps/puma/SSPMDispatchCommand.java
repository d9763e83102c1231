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
 * Issues SMG operations for the portal user registry. Each operation carries the admin token from
 * SSMAuthTokenManager and is dispatched in LIGHT markup over the transport built in initialize.
 * initialize must run first, because the transport, the manager and all configured names are set
 * only there.
 */
public class SSPMDispatchCommand {
    // =========================================================================
    // Fields
    //

    // Static Fields
    private static final Logger logger = LogManager.getLogManager().getLogger(SSPMDispatchCommand.class);

    /**
     * Comma separated list of SSPM servers
     */
    private static final String SSPM_SERVERS_KEY = "ssmServers";
    private static final String SSPM_SERVERS_DEFAULT = "sspm-server.example:5995";
    private static final String SSPM_SERVERS_DELIMITER = ",";

    private TransportContext transport;

    /**
     * Service name used for the transport end points
     */
    private static final String SERVICE_KEY = "service";
    private static final String SERVICE_DEFAULT = "smg";
    private String service;

    /**
     * Provider name
     */
    private static final String PROVIDER_KEY = "provider";
    private static final String PROVIDER_DEFAULT = "openwave";
    private String provider;

    /**
     * Admin user
     */
    private static final String ADMIN_USER_KEY = "adminUser";
    private static final String ADMINUSER_DEFAULT = "123-5";
    private String adminUser;

    /**
     * Admin password
     */
    private static final String ADMINPW_KEY = "adminPw";
    private static final String ADMINPW_DEFAULT = "ADMIN_PASSWORD_PLACEHOLDER";
    private String adminPw;

    /**
     * Admin group
     */
    private static final String ADMINGROUP_KEY = "adminGroup";
    private static final String ADMINGROUP_DEFAULT = "supergroup";
    private String adminGroup;

    /**
     * Lookup method used to find a user
     */
    private static final String USERLOOKUPMETHOD_KEY = "userLookupMethod";
    private static final String USERLOOKUPMETHOD_DEFAULT = "mobileLMByWebIDs";
    private String userLookupMethod;

    /**
     * Attribute used to find a user
     */
    private static final String USERLOOKUPATTR_KEY = "userLookupAttr";
    private static final String USERLOOKUPATTR_DEFAULT = "opwv-mobile-generic-webUserID";
    private String userLookupAttr;

    /**
     * Authentication method for users
     */
    private static final String USERAUTHMETHOD_KEY = "userAuthMethod";
    private static final String USERAUTHMETHOD_DEFAULT = "mobileAMByWebAttrs";
    private String userAuthMethod;

    /**
     * Attribute holding the user password
     */
    private static final String USERAUTHATTR_KEY = "userAuthAttr";
    private static final String USERAUTHATTR_DEFAULT = "opwv-mobile-generic-webUserPassword";
    private String userAuthAttr;

    /**
     * Token manager for SSPM
     */
    private SSMAuthTokenManager manager;


    // =========================================================================
    // Interface
    //

    /**
     * initialize the SSPM command
     *
     * @param props  Properties for SSPM Command
     * @throws CustomRegistryException
     */
    void initialize(final Properties props) throws CustomRegistryException {
        final boolean TRACE   = logger.isLogging(112);
        final boolean INFO    = logger.isLogging(110);

        if (TRACE) {
            logger.entry(112, "initialize", props);
        }

        // getProperty falls back to the default only when the key is absent. A key set to an empty
        // string yields "", which for the server list means no end points.
        final String serverList = props.getProperty(SSPM_SERVERS_KEY, SSPM_SERVERS_DEFAULT);
        service = props.getProperty(SERVICE_KEY, SERVICE_DEFAULT);
        adminGroup = props.getProperty(ADMINGROUP_KEY, ADMINGROUP_DEFAULT);
	    adminUser = props.getProperty(ADMIN_USER_KEY, ADMINUSER_DEFAULT);
	    adminPw = props.getProperty(ADMINPW_KEY, ADMINPW_DEFAULT);
	    userLookupMethod = props.getProperty(USERLOOKUPMETHOD_KEY, USERLOOKUPMETHOD_DEFAULT);
	    userLookupAttr = props.getProperty(USERLOOKUPATTR_KEY, USERLOOKUPATTR_DEFAULT);
	    userAuthMethod = props.getProperty(USERAUTHMETHOD_KEY, USERAUTHMETHOD_DEFAULT);
	    userAuthAttr = props.getProperty(USERAUTHATTR_KEY, USERAUTHATTR_DEFAULT);
	    provider = props.getProperty(PROVIDER_KEY, PROVIDER_DEFAULT);

	    //  remove leading '/' if present; it is prepended again when the provider name is sent
        while (provider.indexOf("/") == 0) {
            // The loop strips every leading slash, so "//openwave" becomes "openwave" and is later
            // sent as "/openwave".
            provider = provider.substring(1);
        }


        if (INFO) {
            // The password is always printed as asterisks, never its value.
            logger.text(110, "initialize", "serverList=" + serverList +
                    ", service=" + service + ", adminGroup=" + adminGroup +
                    ", adminUser=" + adminUser + ", adminPw=****" +
                    ", userLookupMethod=" + userLookupMethod +
                    ", userLookupAttr=" + userLookupAttr +
                    ", userAuthMethod=" + userAuthMethod +
                    ", userAuthAttr=" + userAuthAttr +
                    ", provider=" + provider );
        }

        //  set up the transport context and add endpoints to it.
        transport = new HttpTransportContext();
        // StringTokenizer skips empty tokens, so "a:1,,b:2" adds two end points. Spaces around the
        // commas are not trimmed and stay part of the end point. An empty list adds none.
        final StringTokenizer strToken = new StringTokenizer(serverList, SSPM_SERVERS_DELIMITER);
        while (strToken.hasMoreElements() == true) {
            // Every server is registered under the same service name.
            transport.addEndPoint(service, strToken.nextToken());
        } // endwhile

        //  Get the adminAuthToken
        try {
            // The manager is handed the transport, so the end points must be added before this
            // line.
            manager = new SSMAuthTokenManager(adminUser, adminPw, adminGroup, transport);

            if (INFO) {
                // The token value is never logged, only whether one was obtained.
                logger.text(110, "initialize", "Admin Auth Token: " + (manager.getAdminAuthToken() != null ? "****" : null));
            }

        } catch (ClientException clex) {
            // A failure to build the token manager is logged when tracing is on, and initialize
            // then throws CustomRegistryException.
            if (TRACE) {
                logger.text(112, "initialize", "Client Exception trying to get adminAuthToken ... ", clex);
            }
            throw new CustomRegistryException("initialize().ClientException: " + clex.getMessage());

        } catch (IOException ioex) {
            if (TRACE) {
                logger.text(112, "initialize", "IO Exception trying to get adminAuthToken ... ", ioex);
            }
            throw new CustomRegistryException("initialize().IOException: " + ioex.getMessage());

        } catch (IllegalStateException issex) {
            if (TRACE) {
                logger.text(112, "initialize", "Illegal State Exception trying to get adminAuthToken ... ", issex);
            }
            throw new CustomRegistryException("initialize().IllegalStateException: " + issex.getMessage());
        }


        if (TRACE) {
            logger.exit(112, "initialize");
        }
    }

    /**
     * Get the subscriber attributes based on the passed in GID
     * The default is that we request all attributes and attribute types associated with the subscriber
     * at the subscriber level.
     *
     * @param subscriberGID The GID of the subscriber
     * @return the reply that is received from the SMG operation
     * @throws CustomRegistryException  Throws CustomRegistryException which is a general parent class for most exceptions
     * @throws EntryNotFoundException   Thrown when no data is found
     */
    public GetSubscriberAttrs.Reply GetSubscriberAttrs(String subscriberGID) throws CustomRegistryException, EntryNotFoundException {
        // No attribute list is passed, so the call relies on the mask and the subscriber-level
        // mode. It uses the same mask and mode as the two-argument overload.
        return GetSubscriberAttrs(subscriberGID, null, 0x3f, AttrEvalModeEnum.eSmgEvalSubscriber);
    }

    /**
     * Get the subscriber attributes based on the passed in GID
     * @param subscriberGID The GID of the subscriber
     * @param requestedAttributeArray Array of attributes to return
     * @return the reply that is received from the SMG operation
     * @throws CustomRegistryException  Throws CustomRegistryException which is a general parent class for most exceptions
     * @throws EntryNotFoundException   Thrown when no data is found
     */
    GetSubscriberAttrs.Reply GetSubscriberAttrs(String subscriberGID, String[] requestedAttributeArray) throws CustomRegistryException, EntryNotFoundException {
        return GetSubscriberAttrs(subscriberGID, requestedAttributeArray, 0x3f, AttrEvalModeEnum.eSmgEvalSubscriber);
    }

    /**
     * Get the subscriber attributes based on the passed in GID
     * @param subscriberGID The GID of the subscriber
     * @param requestedAttributeArray Array of attributes to return
     * @param attrType The attribute type mask
     * @param attributeEvaluationModeEnum The evaluation mode
     * @return the reply that is received from the SMG operation
     * @throws CustomRegistryException  Throws CustomRegistryException which is a general parent class for most exceptions
     * @throws EntryNotFoundException   Thrown when no data is found
     */
    GetSubscriberAttrs.Reply GetSubscriberAttrs(String subscriberGID, String[] requestedAttributeArray,
                                                int attrType, AttrEvalModeEnum attributeEvaluationModeEnum) throws CustomRegistryException, EntryNotFoundException {
        final boolean TRACE   = logger.isLogging(112);

        // Log the entry into this method
        if (TRACE) {
            logger.entry(112, "GetSubscriberAttrs",
                    new Object[] { subscriberGID, requestedAttributeArray, new Integer(attrType), attributeEvaluationModeEnum } );
        }

        // Every operation first checks for an admin token. Without one it throws
        // CustomRegistryException and sends nothing.
        if (manager.getAdminAuthToken() == null) {
            if (logger.isLogging(110)) {
                logger.text(110, "GetSubscriberAttrs", subscriberGID + "," + requestedAttributeArray + "," +
                                                                     attrType + "," + attributeEvaluationModeEnum + ") No Auth Token!" );
            }
            throw new CustomRegistryException("No authToken!");
        } else {
            final GetSubscriberAttrs operation;
            GetSubscriberAttrs.Reply reply;
            try {
                operation = new GetSubscriberAttrs();
                operation.getRequest().setAuthToken(manager.getAdminAuthToken());
                operation.getRequest().setSubscriberGID(subscriberGID);
                operation.getRequest().setEvalMode(attributeEvaluationModeEnum);
                operation.getRequest().setAttrType(attrType);
                operation.getRequest().setRequestedAttrArray(requestedAttributeArray);
                operation.dispatch(DocumentMarkupStyle.LIGHT, transport);

                // The fault is checked after dispatch and before the reply is read. The reply is
                // returned only when there is no fault.
                Operation.FaultData faultData = operation.getFaultData();
                // A server fault becomes EntryNotFoundException. Client and I/O errors become
                // CustomRegistryException, which carries only the message of the caught exception
                // and not the exception itself.
                if (faultData != null) {
                    if (logger.isLogging(110)) {
                        logger.text(110, "GetSubscriberAttrs", subscriberGID + "," + requestedAttributeArray + "," +
                                                                             attrType + "," + attributeEvaluationModeEnum + ").Fault: "+
                                                                             faultData.getFaultCode() + ": " + faultData.getFaultString() );
                    }
                    throw new EntryNotFoundException("GetSubscriberAttrs(" + subscriberGID + "," +
                                                                             requestedAttributeArray + "," +
                                                                             attrType + "," +
                                                                             attributeEvaluationModeEnum +
                                                    ").Fault: " + faultData.getFaultCode() + ": " + faultData.getFaultString());
                } else {
                    reply = operation.getReply();
                    if (TRACE) {
                        logger.exit(112, "GetSubscriberAttrs", reply);
                    }
                    return reply;
                }
            } catch (ClientException clex) {
                if (logger.isLogging(110)) {
                    logger.text(110, "GetSubscriberAttrs",
                                                   "GetSubscriberAttrs(" + subscriberGID + "," +
                                                                           requestedAttributeArray + "," +
                                                                           attrType + "," +
                                                                           attributeEvaluationModeEnum , clex);
                }
                throw new CustomRegistryException("GetSubscriberAttrs(" + subscriberGID + "," +
                                                                          requestedAttributeArray + "," +
                                                                          attrType + "," +
                                                                          attributeEvaluationModeEnum +
                                                 ").ClientException: " + clex.getMessage());
            } catch (IOException ioex) {
                if (logger.isLogging(110)) {
                    logger.text(110, "GetSubscriberAttrs",
                                                   subscriberGID + "," + requestedAttributeArray + "," +
                                                   attrType + "," + attributeEvaluationModeEnum + ").IOException: ", ioex);
                }
                throw new CustomRegistryException("GetSubscriberAttrs(" + subscriberGID + "," +
                                                                          requestedAttributeArray + "," +
                                                                          attrType + "," +
                                                                          attributeEvaluationModeEnum +
                                                 ").IOException: " + ioex.getMessage());
            }
        }
    }


    /**
     * Get the lookup method with the passed in name
     * @param lookupMethod The name of the lookup method
     * @return the reply that is received from the SMG operation
     * @throws CustomRegistryException
     * @throws EntryNotFoundException
     */
    GetLookupMethod.Reply GetLookupMethod(String lookupMethod) throws CustomRegistryException, EntryNotFoundException {
        final boolean TRACE   = logger.isLogging(112);

        // Log the entry into this method
        if (TRACE) {
            logger.entry(112, "GetLookupMethod", lookupMethod);
        }

        if (manager.getAdminAuthToken() == null) {
            throw new CustomRegistryException("No authToken!");
        } else {

            final GetLookupMethod operation = new GetLookupMethod();
            try {
                // Set up the parameters to the GetLookupMethod
                operation.getRequest().setAuthToken(manager.getAdminAuthToken());
                // The provider is stored without a leading slash, and every request adds exactly
                // one back.
                operation.getRequest().setProviderName("/"+provider);
                operation.getRequest().setLookupMethodName(lookupMethod);

                operation.dispatch(DocumentMarkupStyle.LIGHT, transport);
                Operation.FaultData faultData = operation.getFaultData();
                if (faultData != null) {
                    if (logger.isLogging(110)) {
                        logger.text(110, "GetLookupMethod", "GetLookupMethod(" + lookupMethod + ").Fault: "+
                                                                          faultData.getFaultCode() + ": " + faultData.getFaultString() );
                    }
                    throw new EntryNotFoundException("GetLookupMethod(" + lookupMethod + ").Fault: " + faultData.getFaultCode() + ": " + faultData.getFaultString());
                } else {
                    GetLookupMethod.Reply reply = operation.getReply();
                    if (TRACE) {
                        logger.exit(112, "GetLookupMethod", reply);
                    }
                    return reply;
                }
            } catch (ClientException clex) {
                if (logger.isLogging(110)) {
                    logger.text(110, "GetLookupMethod", "GetLookupMethod(" + lookupMethod + ").ClientException: ", clex);
                }
                throw new CustomRegistryException("GetLookupMethod(" + lookupMethod + ").ClientException: " + clex.getMessage());
            } catch (IOException ioex) {
                if (logger.isLogging(110)) {
                    logger.text(110, "GetLookupMethod", "GetLookupMethod(" + lookupMethod + ").IOException: ", ioex);
                }
                throw new CustomRegistryException("GetLookupMethod(" + lookupMethod + ").IOException: " + ioex.getMessage());
            }
        } // end else (authToken != null)
    }


    /**
     * Create a lookup method with the attribute lookup style
     * @param allowedAuthMethodArray
     * @param lookupAttrArray
     * @param lookupMethodName
     * @return the reply that is received from the SMG operation
     * @throws com.ibm.websphere.security.CustomRegistryException
     */
    CreateLookupMethod.Reply CreateLookupMethod(String[] allowedAuthMethodArray, String[] lookupAttrArray,
                                                String lookupMethodName) throws CustomRegistryException {

        // Annotation, description and display name are passed as null, so none of those keys is
        // sent.
        return CreateLookupMethod(allowedAuthMethodArray, null, lookupAttrArray, null, null,
                                  lookupMethodName, LookupStyleEnum.eSmgAttributeLookup);
    }


    /**
     * Create a lookup method with the passed in lookup style
     * @param allowedAuthMethodArray
     * @param lookupAttrArray
     * @param lookupMethodName
     * @param lookupStyle
     * @return the reply that is received from the SMG operation
     * @throws com.ibm.websphere.security.CustomRegistryException
     */
    CreateLookupMethod.Reply CreateLookupMethod(String[] allowedAuthMethodArray, String[] lookupAttrArray,
                                                String lookupMethodName, LookupStyleEnum lookupStyle) throws CustomRegistryException {

        // Same as the overload above, but with the caller's lookup style instead of attribute
        // lookup.
        return CreateLookupMethod(allowedAuthMethodArray, null, lookupAttrArray, null, null,
                                  lookupMethodName, lookupStyle);
    }


    /**
     * Create a lookup method; empty annotation, description and display name are left out of the request.
     *
     * @param allowedAuthMethodArray
     * @param annotation
     * @param lookupAttrArray
     * @param description
     * @param displayName
     * @param lookupMethodName
     * @param lookupStyle
     * @return the reply that is received from the SMG operation
     * @throws com.ibm.websphere.security.CustomRegistryException
     */
    CreateLookupMethod.Reply CreateLookupMethod(String[] allowedAuthMethodArray, String annotation, String[] lookupAttrArray,
                                                String description, String displayName, String lookupMethodName,
                                                LookupStyleEnum lookupStyle) throws CustomRegistryException {

        final boolean TRACE   = logger.isLogging(111);

        // Log the entry into this method
        if (TRACE) {
            logger.entry(111, "CreateLookupMethod", new Object[] { allowedAuthMethodArray, annotation,
                                                                            lookupAttrArray, description, displayName,
                                                                            lookupMethodName, lookupStyle} );
        }

        if (manager.getAdminAuthToken() == null) {
            throw new CustomRegistryException("No authToken!");
        } else {
            CreateLookupMethod operation;
            try {
                final String LEN_ALLOWED_AUTH_ARRAY = "lookupMethod.len_allowedAuthMethodArray";
                final String ALLOWED_AUTH_ARRAY = "lookupMethod.allowedAuthMethodArray"; //  ADD {'[0]','[1]', etc}
                final String LEN_ATTR_ARRAY = "lookupMethod.len_attrArray";
                final String ATTR_ARRAY = "lookupMethod.attrArray"; //   ADD: {'[0]','[1]', etc}
                final String ANNOTATION = "lookupMethod.annotation"; //  OPTIONAL
                final String DESCRIPTION = "lookupMethod.description"; // OPTIONAL
                final String DISPLAY_NAME = "lookupMethod.displayName"; //   OPTIONAL
                final String NAME = "lookupMethod.name";
                final String STYLE = "lookupMethod.style"; //    add: LookupStyle.getValue()

                //  Set up the parameters to the CreateLookupMethod
                operation = new CreateLookupMethod();
                TreeMap requestMap = new TreeMap();

                // These sizes must match, slot for slot, the entries filled in below. There are 4
                // fixed entries. The auth array adds its length entry plus one per method, and the
                // attribute array does the same when it is not null. Each non-empty optional text
                // adds one. For 2 auth methods, 3 attributes and only an annotation, X = 4 + 3 + 4
                // + 1 = 12. allowedAuthMethodArray must not be null, because its length is read
                // here without a check.
                final int X1 = allowedAuthMethodArray.length + 1;
                // A null attribute array leaves out both the length entry and the items. An empty,
                // non-null array still sends a length entry of "0".
                final int X2 = lookupAttrArray != null ? lookupAttrArray.length + 1 : 0;
                // Null and "" are treated alike and add no entry. The same test is repeated where
                // the entries are written, and both places must stay in step. Otherwise a slot
                // stays empty, and its null name is rejected by the TreeMap when the map is
                // loaded.
                final int X = 4 + X1 + X2 + (annotation == null || annotation.equals("") ? 0 : 1)
                                          + (description == null || description.equals("") ? 0 : 1)
                                          + (displayName == null || displayName.equals("") ? 0 : 1);
                final String[] requestMapNames = new String[X];
                requestMapNames[0] = "authToken";
                requestMapNames[1] = "providerName";
                requestMapNames[2] = NAME;
                requestMapNames[3] = STYLE;
                final String[] requestMapValues = new String[X];
                requestMapValues[0] = manager.getAdminAuthToken();
                requestMapValues[1] = "/"+provider;
                requestMapValues[2] = lookupMethodName;
                requestMapValues[3] = lookupStyle.getValue();

                // From here the index fills the slots in the same order the sizes were added up,
                // and it ends exactly at X.
                int index = 4;
                requestMapNames[index] = LEN_ALLOWED_AUTH_ARRAY;
                requestMapValues[index] = "" + allowedAuthMethodArray.length;
                index += 1;
                for (int i=0; i<allowedAuthMethodArray.length; i++) {
                    // Each item key is the base name plus a zero-based index, e.g.
                    // "lookupMethod.allowedAuthMethodArray[0]". It sits next to a length entry
                    // that holds the count as decimal text. An empty auth array still sends its
                    // length entry with "0".
                    requestMapNames[index] = ALLOWED_AUTH_ARRAY + "["+i+"]";
                    requestMapValues[index] = allowedAuthMethodArray[i];
                    index += 1;
                }

                if (X2 > 0) {
                    requestMapNames[index] = LEN_ATTR_ARRAY;
                    requestMapValues[index] = "" + lookupAttrArray.length;
                    index += 1;
                    for (int i=0; i<lookupAttrArray.length; i++) {
                        requestMapNames[index] = ATTR_ARRAY + "["+i+"]";
                        requestMapValues[index] = lookupAttrArray[i];
                        index += 1;
                    }
                }

                if (annotation != null && ! annotation.equals("")) {
                    requestMapNames[index] = ANNOTATION;
                    requestMapValues[index] = annotation;
                    index += 1;
                }
                if (description != null && ! description.equals("")) {
                    requestMapNames[index] = DESCRIPTION;
                    requestMapValues[index] = description;
                    index += 1;
                }
                if (displayName != null && ! displayName.equals("")) {
                    requestMapNames[index] = DISPLAY_NAME;
                    requestMapValues[index] = displayName;
                    index += 1;
                }

                // The map keeps its keys in String order, not in the order the arrays were filled,
                // so "[10]" sorts before "[2]".
                MakeMyMap(requestMap, requestMapNames, requestMapValues);

                operation.setRequestMap(requestMap);
                operation.dispatch(DocumentMarkupStyle.LIGHT, transport);
                Operation.FaultData faultData = operation.getFaultData();
                // Unlike the get operations, a fault here becomes CustomRegistryException rather
                // than EntryNotFoundException.
                if (faultData != null) {
                    if (logger.isLogging(110)) {
                        logger.text(110, "CreateLookupMethod", "CreateLookupMethod(" + allowedAuthMethodArray + "," +
                                                                               annotation + "," + lookupAttrArray + "," + description + "," +
                                                                               displayName + "," + lookupMethodName + "," +
                                                                               lookupStyle + ").Fault: " +
                                                                               faultData.getFaultCode() + ": " +
                                                                               faultData.getFaultString() );
                    }
                    throw new CustomRegistryException("CreateLookupMethod(" + allowedAuthMethodArray + "," +
                                                       annotation + "," + lookupAttrArray + "," + description + "," +
                                                       displayName + "," + lookupMethodName + "," +
                                                       lookupStyle + ").Fault: " +
                                                       faultData.getFaultCode() + ": " +
                                                       faultData.getFaultString());
                } else {
                    CreateLookupMethod.Reply reply = operation.getReply();
                    if (TRACE) {
                        logger.exit(112, "CreateLookupMethod", reply);
                    }
                    return reply;
                }
            } catch (ClientException clex) {
                if (logger.isLogging(110)) {
                    logger.text(110, "CreateLookupMethod", "CreateLookupMethod(" + allowedAuthMethodArray + "," +
                                                                           annotation + "," + lookupAttrArray + "," + description + "," +
                                                                           displayName + "," + lookupMethodName + "," +
                                                                           lookupStyle + ").ClientException: ", clex);
                }
                throw new CustomRegistryException("CreateLookupMethod(" + allowedAuthMethodArray + "," +
                                                   annotation + "," + lookupAttrArray + "," + description + "," +
                                                   displayName + "," + lookupMethodName + "," +
                                                   lookupStyle + ").ClientException: " +
                                                   clex.getMessage());
            } catch (IOException ioex) {
                if (logger.isLogging(110)) {
                    logger.text(110, "CreateLookupMethod", "CreateLookupMethod(" + allowedAuthMethodArray + "," +
                                                                           annotation + "," + lookupAttrArray + "," + description + "," +
                                                                           displayName + "," + lookupMethodName + "," +
                                                                           lookupStyle + ").IOException: ", ioex);
                }
                throw new CustomRegistryException("CreateLookupMethod(" + allowedAuthMethodArray + "," +
                                                   annotation + "," + lookupAttrArray + "," + description + "," +
                                                   displayName + "," + lookupMethodName + "," +
                                                   lookupStyle + ").IOException: " +
                                                   ioex.getMessage());
            }
        } // end else (authToken != null)
    }


    /**
     * get the Plan Info for the passed in plan name
     * @param planName
     * @return the reply that is received from the SMG operation
     * @throws CustomRegistryException
     * @throws EntryNotFoundException
     */
    GetPlanInfo.Reply GetPlanInfo(String planName) throws CustomRegistryException, EntryNotFoundException {
        final boolean TRACE   = logger.isLogging(112);

        // Log the entry into this method
        if (TRACE) {
            logger.entry(112, "GetPlanInfo", planName);
        }

        // Make sure that we have the authorization token
        if (manager.getAdminAuthToken() == null) {
            throw new CustomRegistryException("No authToken!");
        } else {
            final GetPlanInfo operation = new GetPlanInfo();
            try {
                operation.getRequest().setAuthToken(manager.getAdminAuthToken());
                operation.getRequest().setProviderName("/"+provider);
                operation.getRequest().setPlanName(planName);
                operation.dispatch(DocumentMarkupStyle.LIGHT, transport);

                Operation.FaultData faultData = operation.getFaultData();
                if (faultData != null) {
                    if (logger.isLogging(110)) {
                        logger.text(110, "GetPlanInfo", "GetPlanInfo(" + planName + ").Fault: "+
                                                                      faultData.getFaultCode() + ": " + faultData.getFaultString() );
                    }
                    throw new EntryNotFoundException("GetPlanInfo(" + planName + ").Fault: " + faultData.getFaultCode() + ": " + faultData.getFaultString());
                } else {
                    GetPlanInfo.Reply reply = operation.getReply();
                    if (TRACE) {
                        logger.exit(112, "GetPlanInfo", reply);
                    }
                    return reply;
                }
            } catch (ClientException clex) {
                if (logger.isLogging(110)) {
                    logger.text(110, "GetPlanInfo", "GetPlanInfo(" + planName + ").ClientException: ", clex);
                }
                throw new CustomRegistryException("GetPlanInfo(" + planName + ").ClientException: " + clex.getMessage());
            } catch (IOException ioex) {
                if (logger.isLogging(110)) {
                    logger.text(110, "GetPlanInfo", "GetPlanInfo(" + planName + ").IOException: ", ioex);
                }
                throw new CustomRegistryException("GetPlanInfo(" + planName + ").IOException: " + ioex.getMessage());
            }
        } // endif (getAdminAuthToken() == null)
    }


    /**
     * get the Plan attributes for the passed in plan name
     * @param planName
     * @return the reply that is received from the SMG operation
     * @throws CustomRegistryException
     * @throws EntryNotFoundException
     */
    GetPlanAttrs.Reply GetPlanAttrs(String planName) throws CustomRegistryException, EntryNotFoundException {
        final boolean TRACE   = logger.isLogging(112);

        // Log the entry into this method
        if (TRACE) {
            logger.entry(112, "GetPlanAttrs", planName);
        }

        // Make sure that we have the authorization token
        if (manager.getAdminAuthToken() == null) {
            throw new CustomRegistryException("No authToken!");
        } else {
            final GetPlanAttrs operation = new GetPlanAttrs();
            try {
                operation.getRequest().setAuthToken(manager.getAdminAuthToken());
                operation.getRequest().setProviderName("/"+provider);
                operation.getRequest().setPlanName(planName);
                operation.dispatch(DocumentMarkupStyle.LIGHT, transport);

                Operation.FaultData faultData = operation.getFaultData();
                if (faultData != null) {
                    if (logger.isLogging(110)) {
                        logger.text(110, "GetPlanAttrs", "GetPlanAttrs(" + planName + ").Fault: "+
                                                                      faultData.getFaultCode() + ": " + faultData.getFaultString() );
                    }
                    throw new EntryNotFoundException("GetPlanAttrs(" + planName + ").Fault: " + faultData.getFaultCode() + ": " + faultData.getFaultString());
                } else {
                    GetPlanAttrs.Reply reply = operation.getReply();
                    if (TRACE) {
                        logger.exit(112, "GetPlanAttrs", reply);
                    }
                    return reply;
                }
            } catch (ClientException clex) {
                if (logger.isLogging(110)) {
                    logger.text(110, "GetPlanAttrs", "GetPlanAttrs(" + planName + ").ClientException: ", clex);
                }
                throw new CustomRegistryException("GetPlanAttrs(" + planName + ").ClientException: " + clex.getMessage());
            } catch (IOException ioex) {
                if (logger.isLogging(110)) {
                    logger.text(110, "GetPlanAttrs", "GetPlanAttrs(" + planName + ").IOException: ", ioex);
                }
                throw new CustomRegistryException("GetPlanAttrs(" + planName + ").IOException: " + ioex.getMessage());
            }
        } // endif (getAdminAuthToken() == null)
    }


    /**
     * List all of the plans for the associated provider.
     * Defaults to AllowSubscription for the type of plans returned
     *
     * @return Reply object that contains the list of plans read
     * @throws CustomRegistryException
     */
    ListPlans.Reply ListPlans() throws CustomRegistryException {
        // Plans of type eSmgAllowSubscription are listed unless a type is given.
        return ListPlans(PlanTypeEnum.eSmgAllowSubscription);
    }

    /**
     * List all of the plans for the associated provider.
     * allows for special type of plans to be passed in
     *
     * @return Reply object that contains the list of plans read
     * @throws CustomRegistryException
     */
    ListPlans.Reply ListPlans(PlanTypeEnum planType) throws CustomRegistryException {
        final boolean TRACE   = logger.isLogging(112);

        // Log the entry into this method
        if (TRACE) {
            logger.entry(112, "ListPlans", planType);
        }

        // Make sure that we have the authorization token
        if (manager.getAdminAuthToken() == null) {
            throw new CustomRegistryException("No authToken!");
        } else {
            final ListPlans operation = new ListPlans();
            try {
                operation.getRequest().setAuthToken(manager.getAdminAuthToken());
                operation.getRequest().setProviderName("/"+provider);
                operation.getRequest().setPlanType(planType);
                operation.dispatch(DocumentMarkupStyle.LIGHT, transport);

                Operation.FaultData faultData = operation.getFaultData();
                if (faultData != null) {
                    if (logger.isLogging(110)) {
                        logger.text(110, "ListPlans", "Fault: "+
                                                                    faultData.getFaultCode() + ": " + faultData.getFaultString() );
                    }
                    // ListPlans also turns a fault into CustomRegistryException, and it does not
                    // declare EntryNotFoundException.
                    throw new CustomRegistryException("Fault: "+faultData.getFaultCode() + ": " + faultData.getFaultString() );
                } else {
                    ListPlans.Reply reply = operation.getReply();
                    if (TRACE) {
                        logger.exit(112, "ListPlans", reply);
                    }
                    return reply;
                }
            } catch (ClientException clex) {
                if (logger.isLogging(110)) {
                    logger.text(110, "ListPlans", "ClientException: ", clex);
                }
                throw new CustomRegistryException("ClientException: " +  clex.getMessage() );
            } catch (IOException ioex) {
                if (logger.isLogging(110)) {
                    logger.text(110, "ListPlans", "IOException: ", ioex);
                }
                throw new CustomRegistryException("IOException: " +  ioex.getMessage() );
            }
        } // endif (getAdminAuthToken() == null)
    }


    /**
     * Get Subscriber Info using the configured user lookup method and attribute
     *
     * @param uniqueID
     * @return the reply that is received from the SMG operation
     * @throws CustomRegistryException
     * @throws EntryNotFoundException
     */
    GetSubscriberInfo.Reply GetSubscriberInfo(String uniqueID) throws CustomRegistryException, EntryNotFoundException {
        // Set up for the call
        String[] attrNames = new String[1];
        // Builds one name/value pair from the configured lookup attribute, then searches with the
        // configured lookup method. The result therefore depends on what initialize read.
        attrNames[0] = this.userLookupAttr;
        String[] attrVals = new String[1];
        attrVals[0] = uniqueID;

        return GetSubscriberInfo(this.userLookupMethod, attrNames, attrVals);
    }


    /**
     * Get Subscriber Info using the passed in lookup method and attributes
     *
     * @param lookupMethod
     * @param attrNames
     * @param attrVal
     * @return the reply that is received from the SMG operation
     * @throws CustomRegistryException
     * @throws EntryNotFoundException
     */
    GetSubscriberInfo.Reply GetSubscriberInfo(String lookupMethod, String[] attrNames, String[]  attrVal) throws CustomRegistryException, EntryNotFoundException {
        final boolean TRACE   = logger.isLogging(112);

        // Log the entry into this method
        if (TRACE) {
            logger.entry(112, "GetSubscriberInfo", new Object[] {lookupMethod, attrNames, attrVal} );
        }

        if (manager.getAdminAuthToken() == null) {
            throw new CustomRegistryException("No authToken!");
        } else {
            final GetSubscriberInfo operation = new GetSubscriberInfo();
            try {
                operation.getRequest().setAuthToken(manager.getAdminAuthToken());
                operation.getRequest().setProviderName("/"+provider);
                LookupInfo lookup = operation.getRequest().getLookup();

                //  set up the attributes that are being used to get the id information
                AttributeValue[] attrArray = new AttributeValue[attrNames.length];
                // attrNames and attrVal are parallel arrays. attrVal must be at least as long as
                // attrNames, and any extra values are ignored.
                for (int i=0; i<attrArray.length; i++) {
                    attrArray[i] = new AttributeValue();
                    attrArray[i].setName(attrNames[i]);
                    attrArray[i].setValue(attrVal[i]);
                }

                lookup.setMethod(lookupMethod);
                lookup.setAttrArray(attrArray);

                operation.dispatch(DocumentMarkupStyle.LIGHT, transport);

                Operation.FaultData faultData = operation.getFaultData();
                if (faultData != null) {
                    if (logger.isLogging(110)) {
                        logger.text(110, "GetSubscriberInfo", "Fault: "+
                                                                             faultData.getFaultCode() + ": " + faultData.getFaultString() );
                    }
                    // A fault here is reported as EntryNotFoundException. The message holds only
                    // the fault code and text, not the lookup values.
                    throw new EntryNotFoundException("Fault: "+faultData.getFaultCode() + ": " + faultData.getFaultString() );
                } else {
                    GetSubscriberInfo.Reply reply = operation.getReply();
                    if (TRACE) {
                        logger.exit(112, "GetSubscriberInfo", reply);
                    }
                    return reply;
                }
            } catch (ClientException clex) {
                if (logger.isLogging(110)) {
                    logger.text(110, "GetSubscriberInfo", "ClientException: ", clex);
                }
                throw new CustomRegistryException("ClientException: " +  clex.getMessage() );
            } catch (IOException ioex) {
                if (logger.isLogging(110)) {
                    logger.text(110, "GetSubscriberInfo", "IOException :", ioex);
                }
                throw new CustomRegistryException("IOException: " +  ioex.getMessage() );
            }
        } // endif (getAdminAuthToken() == null)
    }


    /**
     * Searches for the user with the passed in GID; calls the main search
     * subscribers method with the GID lookup and specific parms filled in.
     *
     * @param subscriberGID The GID that should be searched for
     * @return The reply from the SearchSubscribers Call
     * @throws CustomRegistryException
     * @throws EntryNotFoundException
     */
    SearchSubscribers.Reply SearchSubscribersForGID(String subscriberGID) throws CustomRegistryException, EntryNotFoundException {

        AttributeValue[] lookupAttrArray = new AttributeValue[1];
        lookupAttrArray[0] = new AttributeValue();
        // This search uses its own fixed attribute name and lookup method, not the configured
        // ones.
        lookupAttrArray[0].setName("hlx-smg-gid");
        lookupAttrArray[0].setValue(subscriberGID);

        // Equality filter starting at offset 0. By parameter order, 25 is the page size and 100
        // the size limit.
        return SearchSubscribers(FilterRuleEnum.eSmgEqual, "ByaaaId", lookupAttrArray, 0, 25, 100);
    }

    /**
     * Searches for the user with the passed in id; calls the main search
     * subscribers method with the search criteria and specific parms filled in.
     *
     * @param uniqueID The uniqueID that will be used to find the user
     * @return The reply from the SearchSubscribers Call
     * @throws CustomRegistryException
     * @throws EntryNotFoundException
     */
    SearchSubscribers.Reply SearchSubscribers(String uniqueID) throws CustomRegistryException, EntryNotFoundException {

        AttributeValue[] lookupAttrArray = new AttributeValue[1];
        lookupAttrArray[0] = new AttributeValue();
        lookupAttrArray[0].setName(userLookupAttr);
        lookupAttrArray[0].setValue(uniqueID);

        // Same paging as the GID search, but with the configured lookup attribute and method.
        return SearchSubscribers(FilterRuleEnum.eSmgEqual, userLookupMethod, lookupAttrArray, 0, 25, 100);
    }

    /**
     * SearchSubscribers SSPM Command ... For the specified provider, search for subscribers using the selected filterRule,
     * lookup method.
     *
     * @param filterRuleEnum
     * @param lookupMethod
     * @param offset
     * @param pageSize
     * @param sizeLimit
     * @return The reply from the SearchSubscribers Call
     * @throws CustomRegistryException
     * @throws EntryNotFoundException
     */
    SearchSubscribers.Reply SearchSubscribers(final FilterRuleEnum filterRuleEnum,
                                              final String lookupMethod,
                                              final int offset,
                                              final int pageSize,
                                              final int sizeLimit)
            throws CustomRegistryException, EntryNotFoundException {

        // No lookup, requested or sort attributes are passed, so only the 8 fixed entries are
        // sent, in ascending order.
        return SearchSubscribers(filterRuleEnum, lookupMethod, null, offset, pageSize, null, sizeLimit, null, SortOrderEnum.eSmgAscendingOrder);
    }


    /**
     * SearchSubscribers SSPM Command ... For the specified provider, search for subscribers using the selected filterRule,
     * lookup method.
     *
     * @param filterRuleEnum
     * @param lookupMethod
     * @param lookupAttrArray lookup attribute array
     * @param offset
     * @param pageSize
     * @param sizeLimit
     * @return The reply from the SearchSubscribers Call
     * @throws CustomRegistryException
     * @throws EntryNotFoundException
     */
    SearchSubscribers.Reply SearchSubscribers(final FilterRuleEnum filterRuleEnum,
                                              final String lookupMethod,
                                              final AttributeValue[] lookupAttrArray,
                                              final int offset,
                                              final int pageSize,
                                              final int sizeLimit)
            throws CustomRegistryException, EntryNotFoundException {

        // No requested or sort attributes are passed, so those groups and their length entries are
        // left out.
        return SearchSubscribers(filterRuleEnum, lookupMethod, lookupAttrArray, offset, pageSize, null, sizeLimit, null, SortOrderEnum.eSmgAscendingOrder);
    }

    /**
     * SearchSubscribers SSPM Command ... For the specified provider, search for subscribers using the selected filterRule,
     * lookup method.
     *
     * @param filterRuleEnum
     * @param lookupMethod
     * @param lookupAttrArray lookup attribute array
     * @param offset
     * @param pageSize
     * @param requestedAttrNameArray attributes to return
     * @param sizeLimit
     * @param sortAttrNameArray attributes to sort by
     * @param sortOrderEnum
     * @return The reply from the SearchSubscribers Call
     * @throws CustomRegistryException
     * @throws EntryNotFoundException
     */
    SearchSubscribers.Reply SearchSubscribers(final FilterRuleEnum filterRuleEnum,
                                              final String lookupMethod,
                                              final AttributeValue[] lookupAttrArray,
                                              final int offset,
                                              final int pageSize,
                                              final String[] requestedAttrNameArray,
                                              final int sizeLimit,
                                              final String[] sortAttrNameArray,
                                              final SortOrderEnum sortOrderEnum)
            throws CustomRegistryException, EntryNotFoundException {

        final boolean TRACE   = logger.isLogging(112);

        // Log the entry into this method
        if (TRACE) {
            logger.entry(112, "SearchSubscribers", new Object[] {filterRuleEnum, lookupMethod, lookupAttrArray,
                                                                                new Integer(offset), new Integer(pageSize),
                                                                                requestedAttrNameArray, new Integer(sizeLimit),
                                                                                sortAttrNameArray, sortOrderEnum} );
        }

        if (manager.getAdminAuthToken() == null) {
            throw new CustomRegistryException("No authToken!");
        } else {
            final SearchSubscribers operation;
            try {
                operation = new SearchSubscribers();
                TreeMap requestMap = new TreeMap();

                // A non-null requested array, even an empty one, takes its length entry plus one
                // slot per name. The sort array below follows the same rule.
                final int X2 = requestedAttrNameArray != null ? requestedAttrNameArray.length + 1 : 0;
                final int X3 = sortAttrNameArray != null ? sortAttrNameArray.length + 1 : 0;
                // Unlike the requested and sort arrays, an empty lookup array is left out
                // altogether, with no length entry. Each lookup attribute takes two slots, name
                // and value, plus one shared length entry. A single attribute with no requested or
                // sort arrays gives X = 8 + 3 = 11.
                final int X4 = (lookupAttrArray != null) && lookupAttrArray.length > 0 ? 2*lookupAttrArray.length + 1 : 0;
                final int X = 8 + X2 + X3 + X4;
                final String[] requestMapNames = new String[X];
                requestMapNames[0] = "authToken";
                requestMapNames[1] = "providerName";
                requestMapNames[2] = "offset";
                requestMapNames[3] = "pageSize";
                requestMapNames[4] = "sizeLimit";
                requestMapNames[5] = "filterRule";
                requestMapNames[6] = "sortOrder";
                requestMapNames[7] = "lookup.method";

                final String[] requestMapValues = new String[X];
                requestMapValues[0] = manager.getAdminAuthToken();
                requestMapValues[1] = "/"+provider;
                requestMapValues[2] = "" + offset;
                requestMapValues[3] = "" + pageSize;
                requestMapValues[4] = "" + sizeLimit;
                requestMapValues[5] = filterRuleEnum.getValue();
                requestMapValues[6] = sortOrderEnum.getValue();
                requestMapValues[7] = lookupMethod;

                // The optional groups are written in the same order their sizes were added up:
                // lookup, requested, sort. The index must end at exactly X.
                int index = 8;

                if (X4 > 0) {
                    requestMapNames[index] = "lookup.len_attrArray";
                    requestMapValues[index] = "" + lookupAttrArray.length;
                    index += 1;
                    for (int i=0; i<lookupAttrArray.length; i++) {
                        // The name and value of each attribute share one index, e.g.
                        // "lookup.attrArray[0].name" and "lookup.attrArray[0].value".
                        requestMapNames[index] = "lookup.attrArray[" + i + "].name";
                        requestMapValues[index] = lookupAttrArray[i].getName();
                        index += 1;

                        requestMapNames[index] = "lookup.attrArray[" + i + "].value";
                        requestMapValues[index] = lookupAttrArray[i].getValue();
                        index += 1;
                    }
                }
                if (X2 > 0) {
                    requestMapNames[index] = "len_requestedAttrArray";
                    requestMapValues[index] = "" + requestedAttrNameArray.length;
                    index += 1;
                    for (int i=0; i<requestedAttrNameArray.length; i++) {
                        requestMapNames[index] = "requestedAttrArray[" + i + "]";
                        requestMapValues[index] = requestedAttrNameArray[i];
                        index += 1;
                    }
                }
                if (X3 > 0) {
                    requestMapNames[index] = "len_sortAttrArray";
                    requestMapValues[index] = "" + sortAttrNameArray.length;
                    index += 1;
                    for (int i=0; i<sortAttrNameArray.length; i++) {
                        requestMapNames[index] = "sortAttrArray[" + i + "]";
                        requestMapValues[index]= sortAttrNameArray[i];
                        index += 1;
                    }
                }

                MakeMyMap(requestMap, requestMapNames, requestMapValues);

                operation.setRequestMap(requestMap);

                operation.dispatch(DocumentMarkupStyle.LIGHT, transport);

                Operation.FaultData faultData = operation.getFaultData();
                if (faultData != null) {
                    if (logger.isLogging(110)) {
                        logger.text(110, "SearchSubscribers", "Fault: "+
                                                                            faultData.getFaultCode() + ": " + faultData.getFaultString() );
                    }
                    throw new EntryNotFoundException("Fault: "+faultData.getFaultCode() + ": " + faultData.getFaultString() );
                } else {
                    SearchSubscribers.Reply reply = operation.getReply();
                    if (TRACE) {
                        logger.exit(112, "SearchSubscribers", reply);
                    }
                    return reply;
                }
            } catch (ClientException clex) {
                if (logger.isLogging(110)) {
                    logger.text(110, "SearchSubscribers", "ClientException: ", clex);
                }
                throw new CustomRegistryException("ClientException: " +  clex.getMessage() );
            } catch (IOException ioex) {
                if (logger.isLogging(110)) {
                    logger.text(110, "SearchSubscribers", "IOException: ", ioex);
                }
                throw new CustomRegistryException("IOException: " +  ioex.getMessage() );
            }
        } // endif (getAdminAuthToken() == null)
    }

    /**
     * Convert the uniqueID to the appropriate GID
     * @param uniqueID
     * @return The GID for the subscriber
     * @throws CustomRegistryException
     * @throws EntryNotFoundException
     */
    String userIdToGID(String uniqueID) throws CustomRegistryException, EntryNotFoundException {
        final boolean TRACE   = logger.isLogging(112);

        // Log the entry into this method
        if (TRACE) {
            logger.entry(112, "userIdToGID", uniqueID);
        }

        SearchSubscribers.Reply ss_reply = SearchSubscribers(uniqueID);
        // Exactly one match is required. No match throws EntryNotFoundException, and more than one
        // throws CustomRegistryException, because a unique ID must resolve to a single GID.
        int listSize = ss_reply.getListSize();
        if (listSize < 1) {
            if (logger.isLogging(110)) {
                logger.text(110, "userIdToGID", "userIdToGID(" + uniqueID + ") userId not found!");
            }
            throw new EntryNotFoundException("userIdToGID(" + uniqueID + ") userId not found!");
        } else if (listSize > 1) {
            if (logger.isLogging(110)) {
                logger.text(110, "userIdToGID", "userIdToGID(" + uniqueID + ") more than 1 userId found!");
            }
            throw new CustomRegistryException("userIdToGID(" + uniqueID + ") more then 1 userId found!");
        } else {
            if (TRACE) {
                logger.exit(112, "userIdToGID", ss_reply.getSubscriberAttrArray()[0].getSubscriberGID());
            }
            // With exactly one match, the GID is read from the first entry of the subscriber
            // array.
            return ss_reply.getSubscriberAttrArray()[0].getSubscriberGID();
        }
    }


    // =========================================================================
    // Utility Methods
    //

    /**
     * MakeMyMap
     * Takes the name and value string arrays used by the SSM operations and loads them into the SortedMap.
     * This method will clear the existing map and put all of the values from the
     * <code>requestMapNames</code> and <code>requestMapValues</code> into the SortedMap.
     *
     * @param requestMap The SortedMap that is to be cleared and loaded
     * @param requestMapNames The names of the attributes that will be loaded into the SortedMap
     * @param requestMapValues The values of the attributes that will be  loaded into the SortedMap
     */
    private static void MakeMyMap(SortedMap requestMap, String[] requestMapNames, String[] requestMapValues)
    {
		// Clearing first leaves only this call's entries, even when a map is passed in again.
		requestMap.clear();						// Ensure Map is clean on each pass

		//put each element in order of request into request map
		for (int x=0; x<requestMapNames.length; x++)
		{
			// Names must be unique, since a repeated name overwrites the earlier value.
			// requestMapValues must be at least as long as requestMapNames. No name may be null,
			// because the first key is a String and the TreeMap then has to compare every later
			// key against it.
			requestMap.put(requestMapNames[x], requestMapValues[x]);
		}
	}

	/**
     * Returns the provider attribute for this SSM Command
	 * @return The provider attribute
	 */
	public String getProvider() {
		// Returned as stored, without the leading slash that requests add.
		return this.provider;
	}

	/**
     * Return the attribute used to lookup the user
     * @return The attribute used to lookup the user
     */
    public String getUserLookupAttr() {
        return userLookupAttr;
    }

    /**
     * Returns the method used to lookup the user
     * @return The method used to lookup the user
     */
    public String getUserLookupMethod() {
        return userLookupMethod;
    }

}
