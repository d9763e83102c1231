/*
 * Builds ACPrincipal objects as a portal service, from a name plus resource type, from an object
 * ID, or from a PUMA principal. Each path first checks for four reserved principals: anonymous
 * user, all authenticated users, all user groups and the XML access scripting user. These have
 * fixed object IDs and are served from shared instances or built fresh, without any lookup in the
 * user store. Any other principal becomes an ACPrincipalDefaultImpl when
 * AccessControlDataManagement supplies group access, and an ACPrincipalPumaImpl otherwise. The
 * PUMA path first tries to reuse an ACPrincipal already held in the user's Subject.
 */
package com.ibm.wps.ac.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.ACPrincipal;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.Principal;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.Service;
import com.ibm.wps.services.ac.ACPrincipalFactory;
import com.ibm.wps.util.ObjectIDConstants;
import com.ibm.wps.util.Properties;

import java.util.HashMap;
import java.util.Map;

import javax.security.auth.Subject;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;

public class ACPrincipalFactoryImpl extends Service implements ACPrincipalFactory {

    private static Logger logger = LogManager.getLogManager().getLogger(ACPrincipalFactoryImpl.class);
    
    /**
     * One instance per factory, returned by every all-user-groups request made through this
     * factory.
     */
    private ACPrincipal allUserGroupsPrincipal = new ACPrincipalAllUserGroupsImpl();
    
    /**
     * Static and shared by all factories, filled once by the static block below. Keys match only
     * the exact lower-case names, so "Anonymous Portal User" misses and is treated as an ordinary
     * stored principal.
     */
    static Map name2OID = new HashMap(32);
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76 and 5724-E77, (C) Copyright Acme Software 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
    static {
      name2OID.put("anonymous portal user", ObjectIDConstants.ANONYMOUS_USER);
      name2OID.put("all authenticated portal users", ObjectIDConstants.ALL_AUTHENTICATED_USERS);
      name2OID.put("all portal user groups", ObjectIDConstants.ALL_USER_GROUPS);
      name2OID.put("xmlaccess scripting user", ObjectIDConstants.XML_ACCESS_SCRIPTING_USER);
    }

  public ACPrincipalFactoryImpl(){
    super();
  }
  
  public ACPrincipal createPrincipal(String name, ResourceType resourceType) throws AuthorizationDataException {
    
    if(logger.isLogging(111)) {
      logger.entry(111, "createPrincipal", name, resourceType);
    }
    
    ACPrincipal result = null;
    // Example: createPrincipal("all portal user groups", USER) finds ALL_USER_GROUPS and returns
    // allUserGroupsPrincipal, and the resource type argument is ignored.
    ObjectID oid = (ObjectID) name2OID.get(name);
    if(oid==null) { // not service principal
      // Group access is checked on every call, so the implementation chosen follows the current
      // state of AccessControlDataManagement.
      if (AccessControlDataManagement.getGroupAccess() == null) {
            result = new ACPrincipalPumaImpl(name, resourceType);
      } else {
            result = new ACPrincipalDefaultImpl(name, resourceType);
      }
    } else { // service principal, not persistent
      if(ObjectIDConstants.ANONYMOUS_USER.equals(oid)) {             result = getAnonymousUser();  } 
      else if(ObjectIDConstants.ALL_AUTHENTICATED_USERS.equals(oid)) result = getAllAuthenticatedUserGroup(); 
      else if(ObjectIDConstants.ALL_USER_GROUPS.equals(oid)) {       result = getAllUserGroups(); }  
      else if(ObjectIDConstants.XML_ACCESS_SCRIPTING_USER.equals(oid)) {       result = getXmlAccessScriptingUser(ObjectIDConstants.XML_ACCESS_SCRIPTING_USER); }
    }
    if(logger.isLogging(111)) logger.exit(111, "createPrincipal", result);

    return result;
    
  }


  public ACPrincipal createPrincipal(ObjectID principalOID) throws AuthorizationDataException {
    
    if(logger.isLogging(111)) logger.entry(111, "createPrincipal", principalOID);
    ACPrincipal result = null;
    
    // A null ID is treated as the anonymous user, which is fetched through the global access
    // control rather than from this factory directly.
    if(principalOID == null) {
      result = ACManager.getAccessControl().getAnonymousUser();
    } else {
      ObjectID oid = (ObjectID) principalOID;
      
      if(ObjectIDConstants.ANONYMOUS_USER.equals(oid)) {             result = getAnonymousUser();  } 
      else if(ObjectIDConstants.ALL_AUTHENTICATED_USERS.equals(oid)) result = getAllAuthenticatedUserGroup(); 
      else if(ObjectIDConstants.ALL_USER_GROUPS.equals(oid)) {       result = getAllUserGroups(); }  
      else if(ObjectIDConstants.XML_ACCESS_SCRIPTING_USER.equals(oid)) { result = getXmlAccessScriptingUser(ObjectIDConstants.XML_ACCESS_SCRIPTING_USER); } 
      else if ( AccessControlDataManagement.getGroupAccess() == null) {
            result = new ACPrincipalPumaImpl(principalOID);
      } else {
            result = new ACPrincipalDefaultImpl(principalOID);
      }
    }
    if(logger.isLogging(111)) logger.exit(111, "createPrincipal", result);
    return result;
    
  }

  public ACPrincipal createPrincipal(Principal newPumaPrincipl) {
    
    boolean traceIsOn  = logger.isLogging(111);
    
    if(traceIsOn) logger.entry(111, "createPrincipal", newPumaPrincipl);
    ACPrincipal result = null;
    
    if(newPumaPrincipl == null) {
      result = ACManager.getAccessControl().getAnonymousUser();
    } else {
      ObjectID oid = newPumaPrincipl.getObjectID();
      
      if(ObjectIDConstants.ANONYMOUS_USER.equals(oid)) {             result = getAnonymousUser();  } 
        else if(ObjectIDConstants.ALL_AUTHENTICATED_USERS.equals(oid)) result = getAllAuthenticatedUserGroup(); 
        else if(ObjectIDConstants.ALL_USER_GROUPS.equals(oid)) {       result = getAllUserGroups(); }  
        else if(ObjectIDConstants.XML_ACCESS_SCRIPTING_USER.equals(oid)) {       result = getXmlAccessScriptingUser(ObjectIDConstants.XML_ACCESS_SCRIPTING_USER);          }
        else {
          // Only a User carries a Subject. Groups, and users whose Subject is null, always get a
          // new wrapper.
          if(newPumaPrincipl instanceof User) {
            Subject sub = ((User)newPumaPrincipl).getSubject();
            if(sub!=null){
              if(traceIsOn) logger.text(111, "createPrincipal", "Reusing principal from subject" );
              // The ACPrincipal class is loaded once by name and cached in acPrincipalClass. All
              // private credentials of that class held in the Subject are then collected.
              Object[] temp = sub.getPrivateCredentials(acPrincipalClass == null ? (acPrincipalClass = loadClass("com.ibm.wps.ac.ACPrincipal")) : acPrincipalClass).toArray();
              // Reuse happens only when exactly one such credential exists. With none or several,
              // control falls through to a new ACPrincipalPumaImpl.
              if(temp.length==1) {
                result = (ACPrincipal) temp[0];
              }
            }
          }
          if(result==null) {
            result = new ACPrincipalPumaImpl(newPumaPrincipl);
          }
        }
    }
    if(traceIsOn) logger.exit(111, "createPrincipal", result);
    return result;

  }

  /**
   * @see com.ibm.wps.services.Service#init(ServletConfig, Properties)
   */
  protected void init(ServletConfig config, Properties props) throws Exception {
    super.init(config, props);
    init(props);
  }

  /**
   * @see com.ibm.wps.services.Service#init(ServletContext, Properties)
   */
  protected void init(ServletContext context, Properties props) throws Exception {
    super.init(context, props);
    init(props);
  }

  /**
   * Empty hook called by both init overloads after the superclass init. This factory reads no
   * properties.
   */
  protected void init(Properties props) throws Exception {
  }

  public ACPrincipal getAllAuthenticatedUserGroup() {
    return ACPrincipalAllAuthenticatedImpl.getACPrincipalAllAuthenticatedImpl();
  }
  
  public ACPrincipal getAnonymousUser() {
    return ACPrincipalAnonymousUserImpl.getACPrincipalAllAuthenticatedImpl();
  }
  public ACPrincipal getAllUserGroups() {
      return allUserGroupsPrincipal;
  }

  /**
   * Builds a new instance on each call, unlike the other reserved principals.
   */
  public ACPrincipal getXmlAccessScriptingUser(ObjectID xmlAccessScriptingPOID) {
    return new ACPrincipalXmlAccessScriptingUserImpl(xmlAccessScriptingPOID);
  }
  static Class acPrincipalClass;
  
  /**
   * A missing class is rethrown as NoClassDefFoundError, which is an Error, so
   * createPrincipal(Principal) still declares no checked exception.
   */
  static Class loadClass(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
