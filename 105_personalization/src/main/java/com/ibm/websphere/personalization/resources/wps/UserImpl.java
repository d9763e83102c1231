/*
 * Wraps a portal user as a personalization resource that reads attributes and stages edits to
 * them. get looks first at names staged for removal, then at staged new values, and only then asks
 * the Puma service. The group aliases are resolved by a privileged action run through an
 * unrestricted command, and the results are lowercased. put and remove only record changes in two
 * collections. UserManager.sync reads those collections through getNewProperties and
 * getRemovedProperties, writes them to Puma, then calls saved to clear them. The name and language
 * getters work only when the wrapped user is a com.ibm.portal.puma.User and otherwise log an error
 * and return null.
 */
package com.ibm.websphere.personalization.resources.wps;

import com.ibm.portal.um.PumaHome;
import com.ibm.portal.um.PumaLocator;
import com.ibm.portal.um.PumaProfile;
import com.ibm.portal.um.exceptions.PumaMissingAccessRightsException;
import com.ibm.portal.um.exceptions.PumaSystemException;
import com.ibm.websphere.personalization.PersConfig;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.wps.command.ac.ExecuteUnrestrictedCommand;

import java.security.PrivilegedExceptionAction;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

/**
 * This object implements the user object returned from the UserManager.getCurrentResource method.
 */


public class UserImpl
         implements User {
   private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
   /**
    * The logger is obtained for UserManager.class, so this class's output appears under that
    * category.
    */
   private static final Logger log = LogFactory.getLog(UserManager.class);
   private com.ibm.portal.um.User user;
   /**
    * Read once when the class loads. Boolean.valueOf yields true only for "true" in any letter
    * case, so any other configured value turns nested lookup off.
    */
   public static final boolean NESTED_GROUPS = Boolean.valueOf(PersConfig.getString("rulesEngine.user.nestedGroupLookup", "true")).booleanValue();
   /**
    * Staged values keyed by property name. Hashtable rejects null keys and values, so put with a
    * null name or value throws NullPointerException.
    */
   private Hashtable newAttributes = new Hashtable();
   /**
    * Names staged for deletion. remove appends without checking, so the same name can appear more
    * than once.
    */
   private Vector removedAttributes = new Vector();
   private Object groups = null;
   /**
    * Creates a user
    */
   public UserImpl() {
   }

   public UserImpl(com.ibm.portal.um.User user) {
      this.user = user;
   }

   protected com.ibm.portal.um.User getUser() {
      return user;
   }

   /**
    * Resolves the wrapped user's groups to identifier strings. It runs as a
    * PrivilegedExceptionAction so that get can execute it through ExecuteUnrestrictedCommand.
    */
   private static final class ReadGroupsAction implements PrivilegedExceptionAction
   {
      private final com.ibm.portal.um.User _user;
      private final PumaHome _home;

      public ReadGroupsAction(PumaHome home, com.ibm.portal.um.User user)
      {
         _user = user;
         _home = home;
      }

      public Object run() throws Exception
      {
         final String methodName = "UserImpl.ReadGroupsAction.run";

         // NESTED_GROUPS decides whether groups reached only through other groups are included.
         List groups = _home.getLocator().findGroupsByPrincipal(_user, UserImpl.NESTED_GROUPS);
         // The array has one slot per returned group, and each slot is filled in list order.
         String[] results = new String[groups.size()];
         Iterator iterator = groups.iterator();
         int i = 0;
         PumaProfile profile = _home.getProfile();

         while (iterator.hasNext())
         {
            com.ibm.portal.um.Group g = (com.ibm.portal.um.Group)iterator.next();
            if (log.isDebugEnabled())
            {
               log.debug(methodName, "found group", g);
            }
            try
            {
               // see if group is puma-based group. Get internally usable
               // id of group.
               if (g instanceof com.ibm.portal.puma.Group)
               {
                  // A puma Group supplies its own id. Any other Group implementation is resolved
                  // through the profile on the next branch.
                  results[i] = ((com.ibm.portal.puma.Group)g).getId();
               }
               else
               {
                  results[i] = profile.getIdentifier(g);
               }
            }
            catch (Exception e)
            {
               log.error(UserImpl.class.getName(), methodName, "Error getting " + "identifier for group.  Possible permissions constraint.  " + "Check that this user has user authority on groups to which " + "the user belongs.", e);
            }
            // The index advances outside the try, so a group whose lookup fails leaves a null
            // slot. Later groups keep their positions instead of shifting down.
            i++;
         }
         return results;

      }
   }

   /**
    * Returns the value of a property associated with this user
    * @param propName the name of the property
    */

   public Object get(String propName) {
      if (log.isEntryExitEnabled())
         log.entering(UserImpl.class.getName(), "get", propName);
      Object value = null;
      // A pending removal takes precedence, so get returns null after remove without consulting
      // staged values or Puma.
      if (removedAttributes.contains(propName)) {
         if (log.isDebugEnabled())
            log.debug("get", "property already removed");
      }else if (newAttributes.containsKey(propName)) {
         if (log.isDebugEnabled())
            log.debug("get", "new property");
         value = newAttributes.get(propName);
      }else {
         try {
            PumaHome pumaHome = UserManager.getPumaHome();
            // "groups" and "ibmpzn_group" are two names for the same lookup. A null propName fails
            // both tests and goes to the attribute path.
            if (propName != null && (propName.equals("groups") || propName.equals("ibmpzn_group"))) {
               if (groups == null) {
                  //need to do this in an unrestricted portlet action command
                  ExecuteUnrestrictedCommand cmd = new ExecuteUnrestrictedCommand();
                  // The command executes ReadGroupsAction for this user, and getResult hands back
                  // the String array that the action built.
                  cmd.setUser(user);
                  cmd.setPrivilegedExceptionAction(new ReadGroupsAction(pumaHome, user));
                  cmd.execute();
                  value = cmd.getResult();

                  // Normalises whatever shape comes back to lower case. In the String[] case null
                  // slots are skipped, for example {"CN=Staff", null} becomes {"cn=staff", null}.
                  if (value instanceof String) {
                     value = ((String)value).toLowerCase();
                  } else if (value instanceof String[]) {
                     for (int i = 0;i < ((String[])value).length;i++) {
                        if (((String[])value)[i] != null)
                           ((String[])value)[i] = ((String[])value)[i].toString().toLowerCase();
                     }
                  } else if (value instanceof Object[]) {
                     for (int i = 0;i < ((Object[])value).length;i++) {
                        ((Object[])value)[i] = ((Object[])value)[i].toString().toLowerCase();
                     }
                  }
               }
            } else {
               // Requests only this one attribute. The map lookup yields null when Puma returns no
               // value for it.
               List propNames = new ArrayList(1);
               propNames.add(propName);
               value = pumaHome.getController().getAttributes(user, propNames).get(propName);
            }
         }     catch (Exception e) {
            // Any Puma or command failure is rethrown as an unchecked IllegalStateException that
            // carries the original exception as its cause.
            IllegalStateException ie = new IllegalStateException();
            ie.initCause(e);
            throw ie;
         }
      }
      if (log.isEntryExitEnabled())
         log.exiting(UserImpl.class.getName(), "get", value);
      return value;
   }

   /**
    * Returns the unique identifier for the user
    */
   public java.lang.String getId() {
      Object id = null;
      try {
         com.ibm.portal.um.User puser = user;
         // The identifier comes from the profile service rather than the wrapped object, so it
         // fails the same way if Puma is unavailable.
         return UserManager.getPumaHome().getProfile().getIdentifier(puser);
      }  catch (Exception e) {
         IllegalStateException ie = new IllegalStateException("Exception getting id of user");
         ie.initCause(e);
         throw ie;
      }

   }

   /**
    * Returns the keys for the property map associated with this resource
    */
   public java.util.Enumeration keys() {

      try {
         List list = UserManager.getPumaHome().getProfile().getDefinedUserAttributeNames();
         // Copies the registry's defined attribute names and appends the synthetic "ibmpzn_group"
         // key that get serves. When Puma throws either caught exception, the error is logged and
         // null is returned.
         Vector keys = new Vector(list);
         keys.add("ibmpzn_group");
         return keys.elements();
      }  catch (PumaMissingAccessRightsException e) {
         log.error(UserImpl.class.getName(), "keys", "access denied", e);
      }  catch (PumaSystemException e) {
         log.error(UserImpl.class.getName(), "keys", "exception finding keys from puma", e);
      }
      return null;
   }

   /**
    * Adds/changes a property value associated with this user
    * @param propName the name of the property to change
    * @param propValue the value to set the property to
    */
   public void put(String propName, Object propValue) {
      // Cancels a pending removal before staging, so a remove followed by a put keeps the new
      // value. Vector.remove drops only the first matching entry.
      if (removedAttributes.contains(propName))
         removedAttributes.remove(propName);
      newAttributes.put(propName, propValue);
   }

   /**
    * Removes a property associated with this user
    * @param propName the name of the property to remove
    */
   public void remove(String propName) {
      // Drops any staged value so that get returns null and sync deletes the attribute.
      if (newAttributes.containsKey(propName))
         newAttributes.remove(propName);
      removedAttributes.add(propName);
   }

   public java.util.Locale[] getPreferredLanguage() {
      Locale[] returnValue = null;
      // Any exception from the puma user is wrapped in a RuntimeException. A user of another type,
      // or a null user from the no-argument constructor, gets a logged error and null.
      if (user instanceof com.ibm.portal.puma.User ){
         try {
            returnValue = ((com.ibm.portal.puma.User)user).getPreferredLanguage();
         }  catch (Exception e) {
            throw new RuntimeException(e);
         }
      }  else {
         log.error(UserImpl.class.getName(), "getPreferredLanguage", "calling deprecated method with a user that is not a com.ibm.portal.puma.User object", null);
      }
      return returnValue;
   }

   public String[] getPreferredLanguageCodes() {
      // Keeps only the language part of each locale, so Locale("fr","CA") gives "fr". Returns null
      // when getPreferredLanguage returns null.
      Locale[] locales = getPreferredLanguage();
      String[] languages = null;
      if (locales != null) {
         languages = new String[locales.length];
         for (int i = 0;i < locales.length;i++) {
            languages[i] = locales[i].getLanguage();
         }
      }
      return languages;
   }

   public String getFamilyName() {
      String returnValue = null;
      if (user instanceof com.ibm.portal.puma.User ){
         try {
            returnValue = ((com.ibm.portal.puma.User)user).getFamilyName();
         }  catch (Exception e) {
            throw new RuntimeException(e);
         }
      }  else {
         log.error(UserImpl.class.getName(), "getFamilyName", "calling deprecated method with a user that is not a com.ibm.portal.puma.User object", null);
      }
      return returnValue;
   }

   public String getFullName() {
      String returnValue = null;
      if (user instanceof com.ibm.portal.puma.User ){
         try {
            returnValue = ((com.ibm.portal.puma.User)user).getFullName();
         }  catch (Exception e) {
            throw new RuntimeException(e);
         }
      }  else {
         log.error(UserImpl.class.getName(), "getFullName", "calling deprecated method with a user that is not a com.ibm.portal.puma.User object", null);
      }
      return returnValue;
   }

   public String getNickName() {
      String returnValue = null;
      if (user instanceof com.ibm.portal.puma.User ){
         try {
            returnValue = ((com.ibm.portal.puma.User)user).getNickName();
         }  catch (Exception e) {
            throw new RuntimeException(e);
         }
      }  else {
         log.error(UserImpl.class.getName(), "getNickName", "calling deprecated method with a user that is not a com.ibm.portal.puma.User object", null);
      }
      return returnValue;
   }

   public String getName() {
      String returnValue = null;
      if (user instanceof com.ibm.portal.puma.User ){
         try {
            returnValue = ((com.ibm.portal.puma.User)user).getName();
         }  catch (Exception e) {
            throw new RuntimeException(e);
         }
      }  else {
         log.error(UserImpl.class.getName(), "getName", "calling deprecated method with a user that is not a com.ibm.portal.puma.User object", null);
      }
      return returnValue;
   }

   protected Group[] getGroups() {
      try {
         PumaHome pumaHome = UserManager.getPumaHome();
         PumaLocator locator = pumaHome.getLocator();
         // This lookup always includes nested groups, ignoring NESTED_GROUPS, and calls the
         // locator directly rather than through ExecuteUnrestrictedCommand.
         List list = locator.findGroupsByPrincipal(user, true);
         Group[] groups = new Group[list.size()];
         Iterator iterator = list.iterator();
         int i = 0;
         while (iterator.hasNext()) {
            com.ibm.portal.um.Group g = (com.ibm.portal.um.Group)iterator.next();
            if (log.isDebugEnabled())
               log.debug("get", "found group " + g);
            // Each portal group is wrapped as a GroupImpl in list order, matching the array length
            // taken from the list size.
            groups[i] = new GroupImpl(g);
            i++;
         }
         return groups;
      }  catch (Exception e) {
         IllegalStateException ie = new IllegalStateException();
         ie.initCause(e);
         throw ie;
      }

   }

   /**
    * Returns the live Hashtable, not a copy. UserManager.sync passes it to setAttributes while
    * holding this object's monitor.
    */
   protected Map getNewProperties() {
      return newAttributes;
   }

   /**
    * Returns the live Vector of staged removals, which UserManager.sync applies before it writes
    * the new values.
    */
   protected List getRemovedProperties() {
      return removedAttributes;
   }

   /**
    * Clears both staged sets after UserManager.sync has removed and set the attributes. If either
    * Puma call throws, this step is skipped and the staged edits remain for a retry.
    */
   protected void saved() {
      removedAttributes.clear();
      newAttributes.clear();
   }
}
