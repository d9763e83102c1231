package com.ibm.wps.ac.authtable;

import com.ibm.portal.WPAuthorizationTableExtended;
import com.ibm.portal.puma.InvalidMemberIdException;
import com.ibm.portal.puma.MemberNotFoundException;
import com.ibm.portal.puma.SchemaViolationException;
import com.ibm.portal.puma.User;
import com.ibm.websphere.security.SecurityProviderException;
import com.ibm.wps.ac.esm.ExternalAccessControlMessages;
import com.ibm.wps.ac.esm.GenericExternalAccessControlImpl;
import com.ibm.wps.auth.principalcache.PrincipalMap;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.time.TimeService;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.Properties;
import com.tivoli.mts.PDAttrValue;
import com.tivoli.mts.PDAttrValues;
import com.tivoli.mts.PDAttrs;
import com.tivoli.mts.PDPermission;
import com.tivoli.mts.PDPrincipal;
import com.tivoli.pd.jutil.PDRgyUserName;

import java.net.MalformedURLException;
import java.net.URL;
import java.security.Principal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import javax.security.auth.Subject;

/**
 * This class is one of the Access Control abstractions: Authorization Tables.
 * 
 * This is a built-in implementation of WPAuthorizationTable for use with TAM.
 */
public class WPTAMAuthTableImpl implements WPAuthorizationTableExtended {
 
   /**
    * Logger for this class, initialized in the constructor.
    */
    private Logger logger = null;
    /**
     * Keyed by PDPrincipal. This cache holds results for lookups whose starting point is anything
     * other than "/".
     */
    private HashMap portalEntitlementsCache = new HashMap(); // ESMEntitlementsCache objects per principal
    /**
     * Keyed by PDPrincipal. This cache holds results for lookups starting at "/".
     */
    private HashMap aliasedEntitlementsCache = new HashMap(); 
                                        // for use with Aliased roles
    private long cacheInvalidationInterval = 0L; // in ms
    private int defaultCacheInterval = 300; // 5 minutes
    private final long MILLIS_IN_SECONDS = 1000;
    /**
     * Remains null when the configured URL cannot be parsed.
     */
    private PDPrincipal anonymousPdPrin = null;
    private URL pdurl = null;
    /**
     * service used to get the current time.
     */
    private final TimeService timeService = (TimeService) ServiceManager.getService(TimeService.class, false);


  
    /**
     * This method is called to initialize the instance of this authorization table class.
     * 
     * It initializes the <code>Logger</code>, reads the cache timeout from the given properties
     * (in seconds, 300 seconds if not configured) and the PD URL, and creates the
     * <code>PDPrincipal</code> used for the anonymous user.
     * 
     * @param aProperties
     *            Property
     */
    public WPTAMAuthTableImpl(Properties aProperties) {
        super();
        logger = LogManager.getLogManager().getLogger(WPTAMAuthTableImpl.class);
        pdurl = null;
        try {
            // The configured value is in seconds and defaults to 300, which gives 300000 ms. The
            // multiplication is done as a long.
            this.cacheInvalidationInterval = aProperties.getInteger(
                    "externalaccesscontrol.cachetimeout", defaultCacheInterval)
                    * MILLIS_IN_SECONDS;
            pdurl = new URL(aProperties.getString("externalaccesscontrol.pdurl"));
            // The interval is set before the URL is parsed, so it survives a malformed URL. In
            // that case pdurl and anonymousPdPrin stay null.
            anonymousPdPrin = new PDPrincipal(pdurl);
        }
        catch (MalformedURLException ex) {
            logger.text(100, "WPTAMAuthTableImpl()", "exception with pdUrl: "
                    + ex.getMessage());
        }
        // This is logged whether or not the URL was parsed.
        logger.message(102, "WPTAMAuthTableImpl()", ExternalAccessControlMessages.AUTH_TABLE_INITIALIZATION_COMPLETE_1,
                new Object[] { this.getClass()
                        .getName() });
    }


   

    /**
     * This method identifies if the navigational role is authorized for the specified principal.
     * 
     * @param context
     *            HashMap Context map with the configuration properties. The keys this method
     *            expects in the hashmap to exist are as follows:
     *            <ul>
     *            <li>SERVER_NAME</li>
     *            <li>APPLICATION_NAME</li>
     *            <li>CELL_NAME</li>
     *            <li>ctx_pd_root</li>
     *            <li>ctx_order</li>
     *            <li>ctx_role_delimiter</li>
     *            <li>ctx_action - if the context is null, "[WPSv5]m" is used.</li>
     *            </ul>
     * @param role
     *            String A navigation role
     * @param principal
     *            Principal This represents the user.
     * @return boolean true if the role has been previously granted to this principal false
     *         otherwise
     * @exception SecurityProviderException
     *                thrown if there is a problem verifying the authorization information
     */
    public boolean isGrantedRole(HashMap context, String role, Principal principal)
            throws SecurityProviderException {
        if (logger.isLogging(111))
            logger.entry(102, "isGrantedRole()");
        // These defaults apply only when context is null. With a context, action and the other
        // values come from the map, even if they are absent there.
        String action = "[WPSv5]m";
        boolean isAlias = false;
        String pdRoot = null;
        String startingPoint = "/";
        boolean subString = false;
        String instance = null;
        
        ArrayList values = null; // result from TAM call
          
        boolean rc = false;
        // this is a navigational role that we are checking here!
        if (context != null) {
            action = (String) context.get("ctx_action");
            // ctx_aliased_role and ctx_allow_substring_search must be present as Booleans whenever
            // a context is given, or unboxing throws.
            isAlias = ((Boolean) context.get("ctx_aliased_role"))
                    .booleanValue();
            pdRoot = (String) context.get("ctx_pd_root");
            subString = (
                    (Boolean) context.get("ctx_allow_substring_search"))
                    .booleanValue();
            instance = (String) context.get("ctx_pd_instance");

        }
        // Aliased roles are looked up from "/", which also routes the lookup to the aliased cache.
        if (!isAlias) {
            // For example, root "/R" with instance "i" gives "/R/i"; with no instance it gives
            // "/R".
            startingPoint = pdRoot + ((instance!=null)?"/" + instance:"");            
        }
        
        PDPrincipal pdPrin = extractPDPrincipal(principal);
        values = callGetEntitlements(startingPoint, pdPrin, action);
      
        // An exact match needs the full namespace position, while substring mode matches on the
        // modified role name alone.
        if (!subString) {
            String resource = formPOSFromContextandRole(context, role);
            rc = values.contains(resource);
        }
        else
            rc = isRoleInTamSubString(values, context, role);
          
       
        if (logger.isLogging(111))
            logger.exit(102, "isGrantedRole()", rc);
        return rc;
    }

    /**
     * This method identifies if the principal can access any of the roles passed in the array.
     * 
     * @param context
     *            HashMap Context map with the configuration properties. This implementation is not
     *            expecting aliased roles.
     *            <ul>
     *            <li>SERVER_NAME</li>
     *            <li>APPLICATION_NAME</li>
     *            <li>CELL_NAME</li>
     *            <li>ctx_pd_instance - instance of PD.conf file</li>
     *            <li>ctx_pd_root</li>
     *            <li>ctx_order</li>
     *            <li>ctx_role_delimiter</li>
     *            <li>ctx_action - action to perform on TAM object</li>
     *            </ul>
     * @param roles
     *            String[]
     * @param principal
     *            Principal
     * @return boolean true if this principal is authorized for at least one of these roles false
     *         otherwise
     * @exception SecurityProviderException
     *                thrown if there is a problem verifying the authorization information
     */
    public boolean isGrantedAnyRole(HashMap context, String[] roles, Principal principal)
            throws SecurityProviderException {
        if (logger.isLogging(111))
            logger.entry(102, "isGrantedAnyRole()");
        PDPrincipal pdPrin = extractPDPrincipal(principal);

        PDPermission permission = null;
        // context is dereferenced directly here, so it must not be null.
        String action = (String) context.get("ctx_action");
        String instance = (String) context.get("ctx_pd_instance");
        String root = ((String) context.get("ctx_pd_root"))
                + ((instance!=null)?"/" + instance:"");

        boolean subString = ((Boolean) context
                    .get("ctx_allow_substring_search")).booleanValue();
        // Entitlements are fetched once and tested against every role.
        ArrayList values = callGetEntitlements(root, pdPrin, action);
        boolean rc = false;
        
        for (int i = 0; i < roles.length; i++) {
            if (!subString) {
                if (values.contains(formPOSFromContextandRole(context, roles[i]))) {
                    rc = true;
                    logger.text(102, "isGrantedAnyRole()", pdPrin
                            + " is granted role: "
                            + formPOSFromContextandRole(context, roles[i]) + " in TAM");
                    break;
                }
            }
            else {
                rc = isRoleInTamSubString(values, context, roles[i]);
                if (rc) {
                    break;
                }
            }
        }
       
        if (logger.isLogging(111))
            logger.exit(102, "isGrantedAnyRole()", rc);
        return rc;
    }

    /**
     * This method checks whether everyone (the anonymous user) is granted any of the roles
     * passed in the array.
     * 
     * @param context
     *            HashMap Context map with the configuration properties. The keys this method
     *            expects in the hashmap to exist are as follows:
     *            <ul>
     *            <li>SERVER_NAME</li>
     *            <li>APPLICATION_NAME</li>
     *            <li>CELL_NAME</li>
     *            <li>ctx_pd_instance - instance of PD.conf file</li>
     *            <li>ctx_pd_root</li>
     *            <li>ctx_order</li>
     *            <li>ctx_role_delimiter</li>
     *            <li>ctx_action</li>
     *            </ul>
     * @param roles
     *            String[] The roles to check for 'everyone' permissions
     * @return boolean true if the anonymous user is granted at least one of these roles
     */
    public boolean isEveryoneGranted(HashMap context, String[] roles)  throws SecurityProviderException {
        String resource = null;
        PDPermission permission = null;
        String action = "[WPSv5]m";
        String startingPoint = "/";
        String pdRoot = null;
        boolean isAlias = false;
        boolean rc = false;
        boolean substringSearch = false;
        ArrayList values = null;
        String instance = null;
        if (logger.isLogging(111))
            logger.entry(102, "isEveryOneGranted()");
                
        if (context != null) {
            action = (String) context.get("ctx_action");
            isAlias = ((Boolean) context.get("ctx_aliased_role")).booleanValue();
            pdRoot = (String) context.get("ctx_pd_root");                 
            substringSearch = ((Boolean) context.get("ctx_allow_substring_search")).booleanValue();
            instance = (String) context.get("ctx_pd_instance");
        }
        if (!isAlias) {
            startingPoint = pdRoot + ((instance!=null)?"/" + instance:"");
            
        }
        
        for (int i = 0; i < roles.length; i++) {
            // This lookup repeats for each role, but after the first one it is served from the
            // cache within the interval. If anonymousPdPrin is null, the list is empty and the
            // result is false.
            values = callGetEntitlements(startingPoint, anonymousPdPrin, action);
            if (!substringSearch) {
                resource = formPOSFromContextandRole(context, roles[i]);
                if (values.contains(resource)) {
                    rc = true;
                    logger.text(102, "isEveryoneGranted()",
                            "ANONYMOUS USER is granted role: " + resource
                                    + " in TAM");
                    break;
                }
            }
            else {
                rc = isRoleInTamSubString(values, context, roles[i]);
                if (rc)
                    break;
            }
        }
        
       
        if (logger.isLogging(111))
            logger.exit(102, "isEveryoneGranted()", rc);
        return rc;
    }

    private PDPrincipal extractPDPrincipal(Principal user) {
        if (logger.isLogging(111))
            logger.entry(102, "extractPDPrincipal()", user);
        PDPrincipal principal = null;
        // A null principal is treated as the anonymous user.
        if (user == null)
            principal = anonymousPdPrin;
        else {
            // A non-null principal must be a PUMA User, or this cast throws. A User with no
            // subject yields null.
            User pumaUser = (User) user;
            Subject subject = pumaUser.getSubject();
            if (subject != null) {
                Set principalSet = subject.getPrincipals(PDPrincipal.class);
                // The shared PrincipalMap is consulted by PUMA user ID before building a new
                // principal, and a newly built one is stored there for later lookups.
                if (principalSet.isEmpty()) {
                    principal = (PDPrincipal)PrincipalMap.getPrincipal(pumaUser.getID());
                    if (principal==null) {
                        // Any of these registry exceptions leaves the principal null. getRoles
                        // then returns no roles, and the other checks reach TAM with nothing and
                        // find no entitlements.
                        try {
                            PDRgyUserName pdusername = new PDRgyUserName(pumaUser.getID(), pumaUser.getCommonName(), pumaUser.getFamilyName() ); 
                            // pdurl is null here when the constructor could not parse the
                            // configured URL.
                            principal = new PDPrincipal(pdusername.getName(), pdurl);
                            PrincipalMap.setPricipal(pumaUser.getID(), principal);
                        }
                        catch (MemberNotFoundException mnfe) {
                        }
                        catch (InvalidMemberIdException imie) {                        
                        }
                        catch (SchemaViolationException sve) {
                        }
                        catch (DataBackendException dbex) {                        
                        }
                    }                    
                }
                else {
                    // If the subject holds several PDPrincipals, the last one the iterator returns
                    // is used. Set iteration order decides which one that is.
                    Iterator iter = principalSet.iterator();
                    while (iter.hasNext())
                        principal = (PDPrincipal) iter.next();
                }
            }
        }
        if (logger.isLogging(111))
            logger.exit(102, "extractPDPrincipal()", principal);
        return principal;
    }

    /**
     * This method will return the roles that the specified principal has previously been
     * authorized under.
     * 
     * @param context
     *            HashMap Context map with the configuration properties. For this implementation:
     *            The keys this method expects in the hashmap to exist are as follows:
     *            <ul>
     *            <li>SERVER_NAME</li>
     *            <li>APPLICATION_NAME</li>
     *            <li>CELL_NAME</li>
     *            <li>ctx_aliased_role</li>
     *            <li>ctx_pd_root</li>
     *            <li>ctx_order</li>
     *            <li>ctx_role_delimiter</li>
     *            <li>ctx_action</li>
     *            <li>CANDIDATE_ROLES</li>
     *            <li>ctx_pd_instance - may be null - just used in constructing root
     *            when necessary</li>
     *            <li>ctx_allow_substring_search - whether entitlements are matched by
     *            substring</li>
     *            </ul>
     * @param principal
     *            Principal
     * @return A String[] of the previously authorized roles for this principal or no entries if
     *         neither the aliased role nor the navigational role has been granted to this
     *         principal. This is a subset of the roles in the CANDIDATE_ROLES key, or all
     *         entitlements found if there are no candidate roles.
     * @exception SecurityProviderException
     *                thrown if there is a problem verifying the authorization information
     */
    public String[] getRoles(HashMap context, Principal principal)
            throws SecurityProviderException {
        if (logger.isLogging(111))
            logger.entry(102,"getRoles()",context + "," + principal);
        ArrayList rolesToReturnList = new ArrayList();
        String[] rolesToReturn = null;        
        PDPrincipal prin = extractPDPrincipal(principal);        
        String resource = null;
        String startingPoint = null;
        
        // If CANDIDATE_ROLES is absent or empty, every entitlement found is returned instead of a
        // filtered subset.
        String[] rolesToCheck = (String[])context.get("CANDIDATE_ROLES");
        boolean isAliasedRole = ((Boolean)context.get("ctx_aliased_role")).booleanValue();
        String action = (String) context.get("ctx_action");
        String instance = (String) context.get("ctx_pd_instance");        
        boolean substringSearch = ((Boolean)context.get("ctx_allow_substring_search")).booleanValue();
        if (logger.isLogging(112)) {
            logger.text(112,"getRoles()","rolesToCheck="+rolesToCheck);
        }
        
        // A principal that cannot be resolved gets an empty array, not null.
        if (prin != null) {            
            if (isAliasedRole) // we are checking for aliased role - no need to strip/modify anything
                startingPoint = "/";                
            else {    
                startingPoint = ((String)context.get("ctx_pd_root"))
                            +((instance==null)?"":("/" + instance)); 
            }
            
            
            ArrayList values = callGetEntitlements(startingPoint, prin, action);
            
            if (values != null) {
                if (rolesToCheck!=null && rolesToCheck.length > 0) {
                    for (int i = 0; i < rolesToCheck.length; i++) {                        
                        if (!substringSearch) {   
                            resource = formPOSFromContextandRole(context, rolesToCheck[i]);
                            if (logger.isLogging(111)) {
                                logger.text(111, "getRoles()","resource to check for = " + resource);
                            }                                
                            if (values.contains(resource))   {                   
                                // The caller's candidate role name is returned, not the namespace
                                // position it matched.
                                rolesToReturnList.add(rolesToCheck[i]);
                                if (logger.isLogging(111)) {
                                    logger.text(111, "getRoles()","found " + resource);
                                }
                            }                            
                        }
                        else 
                            if (isRoleInTamSubString(values, context, rolesToCheck[i])) {
                                rolesToReturnList.add(rolesToCheck[i]);
                            }
                    }
                    // The result keeps the order of the candidate roles.
                    rolesToReturn = new String[rolesToReturnList.size()];
                    for (int i = 0; i < rolesToReturnList.size(); i++) {
                        rolesToReturn[i]=(String)rolesToReturnList.get(i);
                    }                    
                }
                else {
                    // sending back the entire namespace
                    rolesToReturn = new String[values.size()];
                    Iterator iter = values.iterator();
                    for (int i = 0; i < values.size(); i++) {
                        if (logger.isLogging(111)) {
                            logger.text(111, "getRoles()","ALIASED_ROLE=true. Returning full TAM namespace entries");
                        }
                        rolesToReturn[i] = (String)iter.next();
                    }
                    // if it's not an aliased role, we have to do extra processing to get them right. 
                    // no need to do this when we are dealing with the top level entry
                    if (isAliasedRole)
                        return rolesToReturn;
                    
                    // Non-aliased entries are full namespace positions and are turned back into
                    // role names using the same context layout.
                    rolesToReturn = getRolesFromPOS(context, rolesToReturn);
                }                
            }
            else {
                if (logger.isLogging(111)) {
                    logger.text(111, "getRoles()","values from entitlements is null");
                }
                rolesToReturn = new String[0];
            }
        }
        else {
            if (logger.isLogging(111)) {
                logger.text(111, "getRoles()","PDPrincipal is null");
            }
            
            // no roles without a PDPrincipal
            rolesToReturn =  new String[0];
            
        }
        
     
        if (logger.isLogging(111))
            logger.exit(102,"getRoles()",rolesToReturn);
        return rolesToReturn;
    }

    
    /*
     * Creates a position in the TAM namespace from the context and the role.
     * Aliased roles are returned unchanged.
     */
    private String formPOSFromContextandRole(HashMap context, String role) {
        if (logger.isLogging(111)) {
            logger.entry(102,"formPOSFromContextandRole()",new Object[] {context,role});
        }
        String returnIt = null;        
        StringBuffer sb = null;
        
        if (context != null) {
            // Aliased roles are already full namespace entries, so the role is used unchanged.
            if (((Boolean)context.get("ctx_aliased_role")).booleanValue()) {
                if (logger.isLogging(111)) {
                    logger.text(102, "formPOSFromContextandRole()","ALIASED_ROLE=true, returning arg1 unchanged");
                }
                return role;
            }
            else {
                // ctx_role_delimiter must be a non-empty string, because only its first character
                // is used.
                role = GenericExternalAccessControlImpl.modifyRoleName(role, 
                        ((String)context.get("ctx_role_delimiter")).charAt(0));    
                sb = new StringBuffer((String)context.get("ctx_pd_root"));
                if (context.get("ctx_pd_instance")!=null) {
                    sb.append("/" + (String)context.get("ctx_pd_instance"));
                }
                // The order-driven layout is used only when all three names are present; otherwise
                // the result is root[/instance]/role.
                if (context.get("SERVER_NAME")!=null && 
                        context.get("CELL_NAME")!=null && 
                        context.get("APPLICATION_NAME")!=null) 
                {
                    // Each letter appends one segment in order, and unknown letters are ignored.
                    // For example, order "rsa", root "/R", role X, server S and app A give
                    // "/R/X'/S/A", where X' is the role after modifyRoleName. A letter that
                    // appears twice appends its segment twice.
                    String order = (String)context.get("ctx_order");                    
                    for (int i = 0; i < order.length(); i++) {
                        if (order.charAt(i)=='r') {
                            sb.append("/" + role);
                        }
                        else if (order.charAt(i)=='a') {
                            sb.append("/" + (String)context.get("APPLICATION_NAME"));
                        }
                        else if (order.charAt(i)=='s') {
                            sb.append("/" + (String)context.get("SERVER_NAME"));
                        }
                        else if (order.charAt(i)=='c') {
                            sb.append("/" + (String)context.get("CELL_NAME"));
                        }
                    }
                }
                else {
                    sb.append("/" + role);
                }
            }
        }
        else {
            if (logger.isLogging(111)) {
                logger.text(102, "formPOSFromContextandRole()","not enough info in the context to form namespace entry");
            }
        }         
        if (sb != null)
            returnIt = sb.toString();
        if (logger.isLogging(111)) {
            logger.exit(102, "formPOSFromContextandRole()",returnIt);
        }
        return returnIt;
    }
    
    private ArrayList callGetEntitlements(String startingPoint, PDPrincipal prin, String action) {
        if (logger.isLogging(111)) {
            logger.entry(102, "callGetEntitlements()", prin);
        }

        ArrayList valueslist = new ArrayList(); // return object for this method
        ESMEntitlementsCache cache = null; // return object from cache
        long currentTime = timeService.getCurrentTime();        
        // Entries are keyed by principal, and each entry records the starting point and action it
        // was fetched for. A later call with a different root or action for the same principal
        // refreshes the entry from TAM. A starting point of exactly "/" selects the aliased cache,
        // and any other starting point selects the portal cache.
        if (!startingPoint.equals("/")) { // Portal entitlements                
            cache = (ESMEntitlementsCache) portalEntitlementsCache.get(prin);                       
            // An entry is valid while its age is strictly less than the interval. For example,
            // with the default of 300000 ms and a refresh at time 1000, hits are served until time
            // 300999. With an interval of 0, every call goes to TAM.
            if (cache != null && cache.isFor(startingPoint, action)
                    && (currentTime - cache.getLastRefreshed() < cacheInvalidationInterval)) { // entry in cache and cache hasn't expired
                if (logger.isLogging(111))
                    logger
                            .text(
                                    102,
                                    "callGetEntitlements()",
                                    "getting Portal Entitlements from cache. Cache is valid for "
                                            + (cacheInvalidationInterval - (currentTime - cache
                                                    .getLastRefreshed())) + " millis");
                if (logger.isLogging(112)) {

                    logger.text(102, "callGetEntitlements()",
                            "portal cache entries for " + prin + ": " + cache.toString());

                }
                // The cached list object itself is returned, so callers share it with the cache
                // and with each other. Changing it would change what later lookups return.
                return cache.getEntitlements();
            }
        } 
        else { // aliased entitlements
            cache = (ESMEntitlementsCache) aliasedEntitlementsCache.get(prin);        
            if (cache != null && cache.isFor(startingPoint, action) && (currentTime - cache.getLastRefreshed() < cacheInvalidationInterval)) {
                if (logger.isLogging(111))
                    logger.text(102, "callGetEntitlements()","getting Aliased Entitlements from cache. Cache is valid for "
                                     + (cacheInvalidationInterval - (currentTime - cache.getLastRefreshed())) + " millis");
                
                if (logger.isLogging(112)) {
                    
                    logger.text(102, "callGetEntitlements()","aliased cache entries for " + prin + ": " + cache.toString());
                    
                }
                return cache.getEntitlements();
            }
        }
        
        if (logger.isLogging(112))
            logger.text(102, "callGetEntitlements()", "cache invalid for "
                    + prin + ". Refresh from TAM");
        
        // With a null principal, TAM is not called and an empty list is cached under the null key.
        // Every check for that principal then answers false until the entry expires.
        if (prin != null) {
            PDAttrs attrsIn = new PDAttrs(false);          
            attrsIn.add ("azn_ent_svc_pd_pobj_path", startingPoint);
            attrsIn.add ("azn_ent_svc_pd_pobj_reqd_ops", action);
            PDAttrs attrsOut = null;
            if (logger.isLogging(111))
                logger.text(102, "callGetEntitlements()",  "setup PDAttrs");
            attrsOut = prin.getEntitlements ("azn_ent_svc_pd_pobj", attrsIn);
            if (logger.isLogging(111))
                logger.text(102, "callGetEntitlements()",  "called getE - results: " +  attrsOut);
            // A missing or empty matches attribute yields an empty list, which is cached like any
            // other result.
            PDAttrValues values = attrsOut.get ("azn_ent_svc_pd_pobj_matches");
            if (values != null && !values.isEmpty()) {                
                Iterator iter = values.iterator();
                PDAttrValue thisValue;
                while (iter.hasNext()) {
                    thisValue = ((PDAttrValue) iter.next());
                    if (logger.isLogging(111))
                        logger.text(102, "callGetEntitlements()",  "added value " + thisValue.getValue());
                    valueslist.add((String)thisValue.getValue());
                }
            }
        }

        if (logger.isLogging(111)) {
            logger.exit(102, "callGetEntitlements()", valueslist);
        }
        // An expired entry object is reused, and its list reference is replaced rather than
        // cleared. Lists handed out earlier keep their old contents.
        if (cache == null)
            cache = new ESMEntitlementsCache();
        cache.setEntitlements(valueslist);
        cache.setRequest(startingPoint, action);
        // The time is read again after the TAM call, so an entry's age counts from when the call
        // finished, not from the time read at entry.
        cache.setLastRefreshed(timeService.getCurrentTime());
        if (startingPoint.equals("/"))
            aliasedEntitlementsCache.put(prin,cache);
        else
            portalEntitlementsCache.put(prin,cache);
        
        return valueslist;
    }
    
    private String getRoleFromPOS(HashMap context, String pos) {
        if (logger.isLogging(111)) {
            logger.entry(102, "getRoleFromPOS()", context + ":" + pos);
        }
        String returnIt = null;
        String appn = (String)context.get("APPLICATION_NAME");
        String celln = (String)context.get("CELL_NAME");
        String servern = (String)context.get("SERVER_NAME");
        String pdrootFromMap = (String)context.get("ctx_pd_root");
        String order = (String)context.get("ctx_order");
        String instance = (String)context.get("ctx_pd_instance");
        char roleDelim = ((String)context.get("ctx_role_delimiter")).charAt(0);

        pos = pos.substring(1); // remove first slash
        if (logger.isLogging(112))
            logger.text(112, "getRoleFromPOS()",  "arg1 is now " + pos);

        // This removes the root and instance segments and keeps the slash after them. For example,
        // with root "/R", "/R/X/S/A" becomes "R/X/S/A" and then "/X/S/A".
        pos = pos.substring(pdrootFromMap.length() - 1 + ((instance == null) ? 0 : instance.length() + 1));
        if (logger.isLogging(112))
            logger.text(112, "getRoleFromPOS()",  "arg1 is now " + pos);
        
        // A name that is null in the context is not stripped, even if its letter appears in the
        // order.
        if ((appn != null || servern != null || celln != null)) {
            char orderchar = ' ';
            // Segments that come before 'r' in ctx_order are cut from the front by name length
            // plus one separator. For example, with order "sra" and server "S", "/S/X/A" becomes
            // "/X/A". Segment text is never compared with the names; only their lengths are used.
            // If the order has no 'r', this loop does not run, and the loop below strips down to
            // index 0.
            for (int i = 0; i < order.indexOf("r"); i++) { // strip off from beginning
                orderchar = order.charAt(i);
                if (orderchar == 'c' && celln != null) { // the segment we are
                                                            // stripping is a
                                                            // cell name segment
                    pos = pos.substring(celln.length() + 1); // +1 because there
                                                                // is a separator
                                                                // to remove
                    if (logger.isLogging(112))
                        logger.text(112, "getRoleFromPOS()",  "arg1 is now " + pos);
                }
                else
                    if (orderchar == 's' && servern != null) {
                        // the segment we are stripping is a server name
                        // segment
                        pos = pos.substring(servern.length() + 1); // +1 because
                                                                    // there is
                                                                    // a separator
                                                                    // to remove
                        if (logger.isLogging(112))
                            logger.text(112, "getRoleFromPOS()",  "arg1 is now " + pos);
                    }
                    else
                        if (orderchar == 'a' && appn != null) {
                            // the segment we are stripping is an application
                            // name
                            pos = pos.substring(appn.length() + 1); // +1 because there is a separator to remove
                            if (logger.isLogging(112))
                                logger.text(112, "getRoleFromPOS()",  "arg1 is now " + pos);
                        }
            }

            // Segments that come after 'r' are cut from the end, last one first. For example, with
            // order "rsa", "/X/S/A" loses "/A" and then "/S", leaving "/X". That value, with its
            // leading slash, is passed to revertRoleName.
            for (int i = order.length() - 1; i > order.indexOf("r"); i--) { // strip off from end
                int currentLength = pos.length();
                orderchar = order.charAt(i);
                if (orderchar == 'c' && celln != null) { // the segment we are
                                                            // stripping is a
                                                            // cell name segment
                    pos = pos.substring(0, currentLength - (celln.length() + 1)); // +1 because of separator
                    if (logger.isLogging(112))
                        logger.text(112, "getRoleFromPOS()",  "arg1 is now " + pos);
                }
                else
                    if (orderchar == 's' && servern != null) {
                        // the segment we are stripping is a server name
                        // segment
                        pos = pos.substring(0, currentLength -
                                (servern.length() + 1)); // +1 because of
                                                            // separator
                        if (logger.isLogging(112))
                            logger.text(112, "getRoleFromPOS()",  "arg1 is now " + pos);
                    }
                    else
                        if (orderchar == 'a' && appn != null) {
                            // the segment we are stripping is an application
                            // name
                            pos = pos.substring(0, currentLength - (appn.length() +
                                    1)); // +1 because of separator
                            if (logger.isLogging(112))
                                logger.text(112, "getRoleFromPOS()",  "arg1 is now " + pos);
                        }
            }
        }
        returnIt = GenericExternalAccessControlImpl.revertRoleName(pos, roleDelim);
        if (logger.isLogging(111)) {
            logger.exit(102, "getRoleFromPOS()",returnIt);
        }
        return returnIt.toString();
    }
    
   
    /**
     * Holds one principal's entitlement list together with the time it was last fetched from TAM.
     */
    private class ESMEntitlementsCache
    {
        private ArrayList entitlements = new ArrayList();
        private long lastRefreshed = 0;
        private String startingPoint = null;
        private String action = null;
        
        private void setRequest(String aStartingPoint, String anAction) {
            startingPoint = aStartingPoint;
            action = anAction;
        }
        private boolean isFor(String aStartingPoint, String anAction) {
            return (startingPoint == null ? aStartingPoint == null : startingPoint.equals(aStartingPoint))
                    && (action == null ? anAction == null : action.equals(anAction));
        }
        
        public String  toString() {
            return "lastRefreshed: " + getLastRefreshed() + "\n. ESM entitlements: " + getEntitlements() ;            
        }
        public ArrayList getEntitlements() {
            return entitlements;
        }
        /**
         * @return Returns the lastRefreshed.
         */
        public long getLastRefreshed() {
            return lastRefreshed;
        }
        /**
         * @param list The entitlements to set.
         */
        public void setEntitlements(ArrayList list) {
            entitlements = list;
        }
        /**
         * @param l The lastRefreshed to set.
         */
        public void setLastRefreshed(long l) {
            lastRefreshed = l;
        }
     }
    
    /**
     * The interval itself is unchanged. Setting each timestamp to 0 makes its age equal to the
     * current time, so the next lookup refreshes from TAM. Entries are kept, not removed.
     */
    public void resetCacheInvalidationInterval() {
        // set all the last refreshed values to 0 so they are refreshed
        
        Iterator iter = aliasedEntitlementsCache.keySet().iterator();
        PDPrincipal principal = null;
        while (iter != null && iter.hasNext()) {
            principal = (PDPrincipal) iter.next();
            if (logger.isLogging(112))
                logger.text(112, "resetCacheInvalidationInterval()",  "resetting alias ESM cache for " +
                        ((principal == null) ? null : principal.getName()));
           
            ((ESMEntitlementsCache) aliasedEntitlementsCache.get(principal)).setLastRefreshed(0L);            
        }
        iter = portalEntitlementsCache.keySet().iterator();

        while (iter != null && iter.hasNext()) {
            principal = (PDPrincipal) iter.next();
            if (logger.isLogging(112))
                logger.text(112, "resetCacheInvalidationInterval()",  " resetting portal ESM cache for " +
                        ((principal == null) ? null : principal.getName()));
            ((ESMEntitlementsCache) portalEntitlementsCache.get(principal)).setLastRefreshed(0);
        }
    }

    private boolean isRoleInTamSubString(ArrayList listOfEntitlements, HashMap context, String rolename) {
        boolean rc = false;
        char delim = ' ';
        delim = ((String) context.get("ctx_role_delimiter")).charAt(0);
        String compareString = GenericExternalAccessControlImpl.modifyRoleName(rolename, delim);
        for (int j = 0; j < listOfEntitlements.size(); j++) {
            // This is a plain containment test on the modified role name, so it also matches any
            // entitlement in which that text appears inside a longer name. The first hit ends the
            // search.
            if (((String) listOfEntitlements.get(j)).indexOf(compareString) > -1) {
                rc = true;
                logger.text(102, "isRoleInTamSubString()",  "Granted subString role: "
                        + (listOfEntitlements.get(j)) + " in TAM");
                break;
            }
        }
        return rc;
    }

    private String[] getRolesFromPOS(HashMap context, String[] inList) {
        if (logger.isLogging(111))
            logger.entry(102, "getRolesFromPOS()");
        // The output keeps the length and order of the input, one role per position.
        String[] returnList = new String[inList.length];
        for (int i = 0; i < inList.length; i++) {
            returnList[i]=getRoleFromPOS(context, inList[i]);
        }
        if (logger.isLogging(111))
            logger.exit(102, "getRolesFromPOS()",returnList);
        return returnList;
    }

}
