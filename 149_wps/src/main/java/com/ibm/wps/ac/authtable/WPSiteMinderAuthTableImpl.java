/*
 * Answers portal role checks by mapping each role name to a resource path and asking the agent
 * behind AgentAPI whether that path is protected. Every check builds its path with
 * roleNameToResourceName, using the layout string given to the constructor, and then calls
 * isProtected. A result of 2 means the path is unprotected and the role is granted. isGrantedRole,
 * isGrantedAnyRole and getRoles call authorize only on a result of 1, passing a session id and
 * spec read from principals in the caller's Subject; isEveryoneGranted looks only for a 2. The
 * agent and layout string are set once per instance and shared by every call.
 */
package com.ibm.wps.ac.authtable;

import com.ibm.portal.WPAuthorizationTableExtended;
import com.ibm.portal.puma.User;
import com.ibm.websphere.security.SecurityProviderException;
import com.ibm.wps.ac.esm.ExternalAccessControlMessages;
import com.ibm.wps.auth.principalcache.PrincipalMap;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.security.Principal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import javax.security.auth.Subject;

import netegrity.siteminder.javaagent.AgentAPI;
import netegrity.siteminder.javaagent.AttributeList;
import netegrity.siteminder.javaagent.RealmDef;
import netegrity.siteminder.javaagent.ResourceContextDef;
import netegrity.siteminder.javaagent.SessionDef;

/**
 * Authorization table that checks portal roles against SiteMinder resources.
 */
public class WPSiteMinderAuthTableImpl implements WPAuthorizationTableExtended {

   private final static String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. "
	+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Action name put into every ResourceContextDef built here, so each check asks about this one
     * action on the role's resource.
     */
    String action = "Get";
    public final String  CLASS_NAME = getClass().getName();
    /**
     * Set by the constructor; every isProtected and authorize call in this class goes through it.
     */
    private AgentAPI agentApi = null;
    /**
     * Resolving the logger also fills ownClass through classForName during static initialization,
     * so the class object is looked up at most once.
     */
    private static Logger logger = LogManager.getLogManager().getLogger(WPSiteMinderAuthTableImpl.ownClass != null ? WPSiteMinderAuthTableImpl.ownClass : (WPSiteMinderAuthTableImpl.ownClass = classForName("com.ibm.wps.ac.authtable.WPSiteMinderAuthTableImpl")));
    /**
     * Layout string for resource paths: 'r' stands for the role and 's', 'c' and 'a' for server,
     * cell and application. The constructor replaces this default, and the value it gets must
     * contain 'r'.
     */
    private String order = "rasc";
    
    /**
     * Class object passed to the logger lookup; it stays null until the logger field is
     * initialized.
     */
    static Class ownClass;
    
    
    /**
     * Stores the agent and layout string without checking them, so a null agent only fails inside
     * the first role check.
     */
    public WPSiteMinderAuthTableImpl(AgentAPI _api, String _order){
        
        agentApi=_api;
        order = _order;
        logger.message(102, "WPSiteMinderAuthTableImpl()", ExternalAccessControlMessages.AUTH_TABLE_INITIALIZATION_COMPLETE_1, new Object[] {CLASS_NAME});

    }
    
    /**
     * Call SiteMinder isProtected against the role to determine if it has protection
     * If there is no protection on the role, we allow access and return true.
     * If there is protection on the role, the principal is passed (id and spec) to 
     * SiteMinder's authorize method to determine if access is allowed.
     */
	/* (non-Javadoc)
	 * @see com.ibm.portal.WPAuthorizationTableExtended#isGrantedRole(java.util.HashMap, java.lang.String, java.security.Principal)
	 */
     public boolean isGrantedRole(HashMap context, String role, Principal principal)
             throws SecurityProviderException {
         if (logger.isLogging(111))
             logger.entry(102, "isGrantedRole()");
         
         boolean rc = false;
         
         // Builds the path for the role; for example, a null context and role "Admin" give
         // "/Admin".
         String resource = roleNameToResourceName(role,context,order);
         
         // The same RealmDef instance is handed first to isProtected and then to authorize for
         // this resource.
         ResourceContextDef rcdef = new ResourceContextDef("", "", resource, action);
         RealmDef rd = new RealmDef();
         AttributeList al = new AttributeList();
         
         // Check to see if it is protected at all.
         int isProtected = agentApi.isProtected(resource, rcdef, rd);
         
         // Any value other than 1 or 2, such as an error code, leaves rc false, so the role is
         // denied.
         if (isProtected == 1) {
             // It is protected so call authorize.
             SessionDef sd = new SessionDef();

             // Both values come from principals in the caller's Subject. If either is missing,
             // authorize is skipped and the role stays denied.
             sd.id = extractSessionId(principal);
             sd.spec = extractSessionSpec(principal);

             // Check to see if we have id and spec before calling authorize.
             if (sd.id != null && sd.spec != null) {
                 // Only result 1 grants the role; 2 and any other code leave rc false.
                 int authorized = agentApi.authorize("", "WebSphere Portal Server", 
                         rcdef, rd, sd, al);
                 
                 switch (authorized) {
                     // Authorized.
                     case 1:
                         rc = true;
                         if (logger.isLogging(110) ) {
                             logger.text(110, "isGrantedRole()", 
                                     principal.getName() + " IS authorized on "+ resource);
                         }
                         break;
                     // Denied.  Default is false anyway.
                     case 2:
                         if (logger.isLogging(110) ) {
                             logger.text(110, "isGrantedRole()", 
                                     principal.getName()+ " IS NOT authorized on " + resource);
                         }
                         break;
                     // Fall through for errors and other return codes.
                     default: break;    
                }
             }
         }
         else if (isProtected == 2) {
             // Not protected so everybody gets it.
             rc = true;
         }
         if (logger.isLogging(111) )
             logger.exit(102, "isGrantedRole()", rc);
         
         return rc;
     }
     
     /**
      * Converts a role name into a SiteMinder resource path, prefixed by the
      * server, cell and application names in the given order when the context asks for it.
      */
    public  static String roleNameToResourceName(String role,HashMap context,String order) {
        if (logger.isLogging(111) )
            logger.entry(111, "roleNameToResourceName()", new Object[] {role,context});
        StringBuffer sb = new StringBuffer();
        if (context!=null) {
	        // A non-null context must hold a Boolean under ctx_useContext, or the cast or unboxing
	        // throws. When the flag is false, the path is just "/" plus the role.
	        boolean useContext = ((Boolean)context.get("ctx_useContext")).booleanValue();
	        if (useContext){
		        String appn=(String)context.get("APPLICATION_NAME");
				String celln=(String)context.get("CELL_NAME");
				String servern=(String)context.get("SERVER_NAME");
		        
				// Removes the first 'r' and keeps the remaining prefix letters in their order;
				// "rasc" becomes "asc". An order string without 'r' makes deleteCharAt throw.
				String orderWithoutRole = new StringBuffer(order).deleteCharAt(order.indexOf('r')).toString();
		        // Each letter appends its segment only when that name is present, and unknown
		        // letters are ignored. With "asc", application app, server srv and cell cell, the
		        // prefix is "/app/srv/cell"; with no cell name it is "/app/srv". A repeated letter
		        // appends its segment twice.
		        for(int i=0;i<orderWithoutRole.length();i++){     		
		      		if( orderWithoutRole.charAt(i) == 's' && servern != null){
		      			sb.append("/"+servern);
		      		}  
		      		if( orderWithoutRole.charAt(i) == 'c' && celln != null){
		      			sb.append("/"+celln);
					}  		      		
		      		if( orderWithoutRole.charAt(i) == 'a' && appn != null){
						sb.append("/"+appn);
		      		}
		      		
		      	}	
	        }
        }
        // The role is always the last segment, wherever 'r' sits in order, so the example above
        // becomes "/app/srv/cell/Admin".
        sb.append("/"+role);
        
        String strToReturn = sb.toString(); 

        if (logger.isLogging(111) )
            logger.exit(102, "roleNameToResourceName()", strToReturn);
        return strToReturn;
    }
    
    /**
     * Pulls the session id out of the principal's subject.
     * 
     * @param principal
     * @return null or session id
     */
    private String extractSessionId(Principal principal) {
        if (logger.isLogging(111) )
            logger.entry(102, "extractSessionId()");
        String sessionId = null;
        Set principalSet=null;
        Iterator iter;
        
        // The cast throws ClassCastException unless the principal is a User. A User without a
        // Subject yields null.
        User user = (User) principal;
        Subject subject = user.getSubject();
        if (subject != null) {
            // The principal class is resolved once and cached in a static field; later calls reuse
            // it.
            principalSet = subject.getPrincipals(sessionIdPrincipalClass!=null?sessionIdPrincipalClass:(sessionIdPrincipalClass=classForName("com.ibm.wps.sso.SiteMinderSessionIdPrincipal")));
            if(principalSet.isEmpty()){
	           PrincipalMap.getPrincipal(user.getID());
            }else{
	            iter=principalSet.iterator();   
	            // Keeps the string of the last principal visited, so with several session-id
	            // principals the result depends on the set's iteration order.
	            while (iter.hasNext()) {
	                sessionId=iter.next().toString();
	            }
	        }
        }
        if (logger.isLogging(111) )
            logger.exit(102, "extractSessionId()", sessionId == null ? null : "****");
        // Only a mask is traced, so the session id itself never reaches the log.
        return sessionId;
    }
    
    /**
     * Pulls the session spec out of the principal's subject.
     * 
     * @param principal
     * @return null or session spec
     */
    private String extractSessionSpec(Principal principal) {
        if (logger.isLogging(111) )
            logger.entry(102, "extractSessionSpec()");
        String sessionSpec = null;

        Set principalSet=null;
        Iterator iter;
        
        User user = (User) principal;
        Subject subject = user.getSubject();

        if (subject != null) {
            // Same lookup as extractSessionId, but for the spec principal class, which is cached
            // in its own field.
            principalSet = subject.getPrincipals(sessionSpecPrincipalClass!=null?sessionSpecPrincipalClass:(sessionSpecPrincipalClass=classForName("com.ibm.wps.sso.SiteMinderSessionSpecPrincipal")));
            if(principalSet.isEmpty()){
	           PrincipalMap.getPrincipal(user.getID());
            }else{
	    		iter=principalSet.iterator();
	            
	            // As with the id, the last principal in iteration order wins. An empty set or a
	            // missing Subject leaves null, which isGrantedRole and getRoles treat as a denial.
	            while (iter.hasNext()) {
	                sessionSpec=iter.next().toString();
	            }
            }
        }
        if (logger.isLogging(111) )
            logger.exit(102, "extractSessionSpec()", sessionSpec == null ? null : "****");
        return sessionSpec;
    }

	/* (non-Javadoc)
	 * @see com.ibm.portal.WPAuthorizationTableExtended#isEveryoneGranted(java.util.HashMap, java.lang.String[])
	 */
	public boolean isEveryoneGranted(HashMap context, String[] rolenames)    throws SecurityProviderException {
		if (logger.isLogging(111)) {
			logger.entry(102, "isEveryoneGranted()");
		}
		String resource = null;
		ResourceContextDef rcdef = null;
	    RealmDef rd = new RealmDef();
	    boolean rc = false;
	    // Returns true as soon as one role's path is unprotected. Protected roles are never sent
	    // to authorize, so they cannot make this true. An empty array returns false, and a null
	    // array throws NullPointerException.
	    for (int i=0;i<rolenames.length;i++){
	    	resource = roleNameToResourceName(rolenames[i], context, order);
			rcdef = new ResourceContextDef("", "", resource, action);
	    	if(agentApi.isProtected(resource, rcdef, rd) == 2){ 
	    		rc = true;
	    		break;
	    	}
	    } 
	    
	    if (logger.isLogging(111)) {
			logger.exit(102, "isEveryoneGranted()", rc);
		}
		return rc;
	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.WPAuthorizationTableExtended#isGrantedAnyRole(java.util.HashMap, java.lang.String[], java.security.Principal)
	 */
	public boolean isGrantedAnyRole(HashMap context, String[] rolenames, Principal principal)
	throws SecurityProviderException {
		
		if (logger.isLogging(111)) {
			logger.entry(102, "isGrantedAnyRole()");
		}
		String resource = null;
		ResourceContextDef rcdef = null;
	    RealmDef rd = new RealmDef();
	    int isProtected=-1;
	    AttributeList al = new AttributeList();
	    boolean rc=false;
	    // Stops at the first role that is unprotected or authorized, so the roles after it are not
	    // queried. An empty array gives false.
	    for (int i=0;i<rolenames.length;i++){
	    	resource = roleNameToResourceName(rolenames[i], context, order);
			rcdef = new ResourceContextDef("", "", resource, action);

			// Check to see if it is protected at all.
	        isProtected = agentApi.isProtected(resource, rcdef, rd);
	        
	        if (isProtected == 1) {
	            SessionDef sd = new SessionDef();
		        sd.id = extractSessionId(principal);
		        sd.spec = extractSessionSpec(principal);
	        	int authorized = agentApi.authorize("", "WebSphere Portal Server", 
	                    rcdef, rd, sd, al);
	        	 // Result 1 sets rc and ends the loop through the check below; 2 or any other code
	        	 // moves on to the next role.
	        	 switch (authorized) {
	        	 	// Authorized.
	        	 	case 1:
	        	 		rc = true;
	        	 		if (logger.isLogging(110) ) {
	        	 			logger.text(110, "isGrantedAnyRole()", 
	        	 					principal.getName() + " IS authorized on "+ resource);
	                     }
	        	 		break;
	        	 	
	        	 	case 2:
	        	 		if (logger.isLogging(110) ) {
	        	 			logger.text(110, "isGrantedAnyRole()", 
	        	 					principal.getName()+ " IS NOT authorized on " + resource);
	                     }
	        	 		break;
	        	 	// Fall through for errors and other return codes.
	        	 	default: break;
	        	 }
	        } else if (isProtected == 2) {
	        	rc=true;
	        }
	        if(rc) break;
	    }
	    
	    if (logger.isLogging(111)) {
			logger.exit(102, "isGrantedAnyRole()", rc);
		}
		return rc;
		
	}

	/* (non-Javadoc)
	 * @see com.ibm.portal.WPAuthorizationTableExtended#getRoles(java.util.HashMap, java.security.Principal)
	 */
	public String[] getRoles(HashMap context, Principal principal)
			throws SecurityProviderException {
		if (logger.isLogging(111) )
			logger.entry(102, "getRoles()");
		// Collects granted role names in candidate order. A name listed twice and granted appears
		// twice in the result.
		ArrayList rolesToReturn = new ArrayList();
		String resource = null;
		ResourceContextDef rcdef = null;
		int isProtected=-1;
		AttributeList al = new AttributeList();
		RealmDef rd = new RealmDef();
		int authorized;
		SessionDef sd;
		
		//Roles to be checked are passed in as "CANDIDATE_ROLES"
		String[] rolestoCheck = (String []) context.get("CANDIDATE_ROLES");
		//Get all roles to check
		if (rolestoCheck!=null && rolestoCheck.length > 0) {
			// Only the roles in CANDIDATE_ROLES are checked, and the context is read here without
			// a null check, so it must not be null.
			for (int i=0;i<rolestoCheck.length;i++){
	        	 resource = roleNameToResourceName(rolestoCheck[i], context, order);
				 rcdef = new ResourceContextDef("", "", resource, action);
				 
				 // Check to see if it is protected at all.
		        isProtected = agentApi.isProtected(resource, rcdef, rd);
		        
		        if (isProtected == 1) {
		        	if (logger.isLogging(112) )
		    			logger.entry(112, "getRoles()", resource + " IS protected ");
		        	// A null principal cannot be authorized, so its protected roles are skipped
		        	// while unprotected roles are still returned.
		        	if (principal != null) {
		                 sd = new SessionDef();
				         sd.id = extractSessionId(principal);
				         sd.spec = extractSessionSpec(principal);
				         
				         // Check to see if we have id and spec before calling authorize.
				         if (sd.id == null || sd.spec == null) {
				        	 // Without both id and spec, the protected role is left out and the
				        	 // loop moves to the next candidate.
				        	 if (logger.isLogging(110)) {
			    				logger.entry(110, "getRoles()", resource + " IS protected but principal does not contain id and spec. Denied access ");
			    			 }
			    			 // Continue processing next role.
			    			 continue;
				         }
		            
			        	 authorized = agentApi.authorize("", "WebSphere Portal Server", 
		                    rcdef, rd, sd, al);
			        	 // Only result 1 adds the role; 2 and any other code leave it out.
			        	 switch (authorized) {
			        	 case 1:
			        	 	rolesToReturn.add(rolestoCheck[i]);
			        	 	if (logger.isLogging(110)) {
			        	 		logger.text(110, "getRoles()", principal.getName() + " IS authorized on "+ resource);
	                        }
			        	 	break;
	        	 	
			        	 case 2:
			        	 	if (logger.isLogging(110)) {
			        	 		logger.text(110, "getRoles()", principal.getName()+ " IS NOT authorized on " + resource);
	                        }
			        	 	break;
	        	 	// Fall through for errors and other return codes.
			        	 default: break;
			        	 }
		        	}else{
		        		if (logger.isLogging(112) )
			    			logger.entry(112, "getRoles()", resource + " IS protected but principal is null.Denied access ");
		        	}
		        } else if (isProtected == 2) {
		        	if (logger.isLogging(112) )
		    			logger.entry(112, "getRoles()", resource + " is NOT protected. Granting access. ");
		        rolesToReturn.add(rolestoCheck[i]); // the role name is added here, not the resource path
		        }
		      }
		} else {
			// Without candidates, the agent is never queried and an empty array is returned.
			logger.text(100, "getRoles()","No roles to check. SiteMinder provides no entitlements type function. This would be too SLOOOOOOWW to build");
		}
		
			// Copies the list into a String array of the same size, so an empty list gives a
			// zero-length array.
			String[] rolesArray = new String[rolesToReturn.size()];
			for (int i=0;i<rolesToReturn.size();i++){
				rolesArray[i] = (String)rolesToReturn.get(i);	
			}
		
		if (logger.isLogging(111)) {
			logger.exit(102, "getRoles()",rolesArray+"size: "+rolesArray.length);
		}
		return rolesArray;
	}
	/**
	 * Cached classes of the session id and spec principals; each stays null until its first
	 * extraction.
	 */
	static Class sessionIdPrincipalClass;
	static Class sessionSpecPrincipalClass;
	
	/**
	 * Turns a missing class into the unchecked NoClassDefFoundError, so the lazy lookups in the
	 * logger initializer and the extract methods need no try block.
	 */
	static Class classForName(String name) {
		try {
			return Class.forName(name);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
