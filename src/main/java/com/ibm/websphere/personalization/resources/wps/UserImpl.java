/*
 * Wraps a portal user-management user so that personalization code can read its attributes through
 * PUMA, with pending edits layered on top. Reads go through get, which checks removed keys first,
 * then pending new values, and only then PUMA. The "groups" and "ibmpzn_group" keys instead fetch
 * group identifiers through a privileged command and keep them on the instance. put and remove
 * only record pending changes in two collections, which getNewProperties and getRemovedProperties
 * expose and saved clears once they have been persisted by the caller.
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
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

public class UserImpl implements User {
  private final static String COPYRIGHT =
"Licensed Materials - Property of IBM, 5724S31, © Copyright IBM Corp. 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * The logger is named after UserManager, not this class, so this class logs under UserManager's
   * category.
   */
  private final static Logger log = LogFactory
    .getLog( UserManager.class);

  /**
   * Left null by the no-argument constructor; the PUMA lookups below pass it on unchanged.
   */
  private com.ibm.portal.um.User user;

  // Global settings
  public static final boolean NESTED_GROUPS = Boolean.valueOf(PersConfig
  .getString("rulesEngine.user.nestedGroupLookup",
          "true")).booleanValue();
    
  // hashtable for all new properties we set
  private Hashtable newAttributes = new Hashtable();
  
  // vector for all properties that are removed
  private Vector removedAttributes = new Vector();

  // Cached copy of groups
  private Object groups = null;

  public UserImpl() {
  }
  
  public UserImpl(com.ibm.portal.um.User user) {
    super();
    this.user = user;
  }

  protected com.ibm.portal.um.User getUser() {
    return user;
  }

  /**
   * get the value of the specified key
   * @param key
   * @return the value of the property
   */
  public Object get(String key) {
    final String METHOD = "get";
    if (log.isEntryExitEnabled())
      log.entering(UserImpl.class.getName(), METHOD, key);
    // Order of checks matters: a removed key yields null without reaching PUMA, and a pending
    // value masks the stored one. put and remove each take the key out of the other collection, so
    // a key sits in only one of them after either call.
    Object value = null;
    // first check if the property has been removed
    if (removedAttributes.contains(key)) {
      if (log.isDebugEnabled()) log.debug(METHOD, "property already removed");
    } // end if 
    // then check if it's a brand new property
    else if (newAttributes.containsKey(key)) {
      if (log.isDebugEnabled()) log.debug(METHOD, "new property");
      value = newAttributes.get(key);
    } // end else if 
    else {
      try {
        PumaHome home = UserManager.getPumaHome();
        // The null check keeps equals off a null key; a null key falls through to the
        // single-attribute branch below.
        if ( (key != null) && (key.equals("groups") || key.equals("ibmpzn_group")) ) {
          // Group identifiers are fetched once per instance and reused on later calls; saved does
          // not reset this cache.
          if (groups == null) {
            ExecuteUnrestrictedCommand cmd = new ExecuteUnrestrictedCommand();
            // The cast throws ClassCastException for a user of another type, which the catch below
            // turns into an IllegalStateException.
            cmd.setUser((com.ibm.portal.puma.User) user);
            cmd.setPrivilegedExceptionAction(new ReadGroupsAction(home, user));
            cmd.execute();
            // The result is the String array built by ReadGroupsAction.run, with one slot per
            // group found.
            groups = cmd.getResult();
          } // end if
          value = groups;
        } else {
            // get the attribute from PUMA
            List attrName = new ArrayList(1);
            attrName.add(key);
            // Asks PUMA for just this one attribute; a name absent from the returned map gives
            // null.
            Map values = home.getController().getAttributes(user, attrName);
            value = values.get(key);
        }
      } catch (Exception e) {
        // Every failure, checked or not, reaches the caller as an unchecked IllegalStateException
        // that carries the original exception as its cause.
        IllegalStateException ise = new IllegalStateException();
        ise.initCause(e);
        throw ise;
      }
    } // end else
    if (log.isEntryExitEnabled())
      log.exiting(UserImpl.class.getName(), METHOD, value);
    return value;
  }

  public String getId() {
    String id = null;
    try {
        PumaHome home = UserManager.getPumaHome();
        PumaProfile profile = home.getProfile();
        id = profile.getIdentifier(user);
    } catch (Exception e) {
      IllegalStateException ise = 
          new IllegalStateException("Exception getting id of user");
      ise.initCause(e);
      throw ise;      
    }
    return id;
  }

  public Enumeration keys() {
    // Returns the attribute names PUMA defines plus the synthetic "ibmpzn_group", but not "groups"
    // and not pending keys from put. Access or system errors are logged and null is returned, so
    // callers must check for null.
    try {
        PumaHome home = UserManager.getPumaHome();
        PumaProfile profile = home.getProfile();
        List attrNames = profile.getDefinedUserAttributeNames();
        Vector attrNamesVector = new Vector(attrNames);
        attrNamesVector.add("ibmpzn_group");
        return attrNamesVector.elements();
    } catch (PumaMissingAccessRightsException e){
        log.error(UserImpl.class.getName(), "keys", "access denied", e);
    } catch (PumaSystemException e) {
        log.error(UserImpl.class.getName(), "keys", "exception finding keys from puma", e);
    } 
    return null;
  }

    /**
     * set the new value
     * @param key
     * @param value
     */
    public void put(String key, Object value) {
        // first check if previously removed
        if (removedAttributes.contains(key)) {
            // Without this, get would keep returning null for a key that was removed and then set
            // again.
            removedAttributes.remove(key);
        } // end if
        newAttributes.put(key, value);
    }

  /**
   * setup the remove setting
   * @param key
   */
  public void remove (String key) {
    // if exists in the new property list, remove that
    if (newAttributes.containsKey(key)) {
      newAttributes.remove(key);
    } // end if 
    // Added even when the key was never set, so get hides the stored PUMA value until put or
    // saved.
    removedAttributes.add(key);
  }
    
  /**
   * @deprecated
   */
  public Locale[] getPreferredLanguage ()
  {
    Locale[] locales = null;
    // Returns null after logging an error when the wrapped user is not the older puma User type;
    // lookup failures are rethrown wrapped in RuntimeException.
    if (this.user instanceof com.ibm.portal.puma.User) {
      try {
        locales = ((com.ibm.portal.puma.User)this.user).getPreferredLanguage();
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    } else {
        log.error(UserImpl.class.getName(), "getPreferredLanguage", "calling deprecated method with a user that is not a com.ibm.portal.puma.User object", null);
    }
    return locales;
  }

  /**
   * @deprecated
   */
  public String[] getPreferredLanguageCodes ()
  {
    // Maps each locale to its language code alone, for example a US English locale gives "en";
    // null from getPreferredLanguage passes through as null.
    Locale[] locales = getPreferredLanguage();
    String[] localeCodes = null;
    if (locales != null) {
      localeCodes = new String[locales.length];
      for (int i = 0; i<locales.length; i++) {
        localeCodes[i] = locales[i].getLanguage();
      }
       return localeCodes;
    } else {
       return null;
    }
  }

  /**
   * @deprecated
   */
  public String getFamilyName ()
  {
    String familyName = null;
    // Same pattern as getPreferredLanguage: null with a logged error for other user types.
    if (this.user instanceof com.ibm.portal.puma.User) {
      try {
        familyName = ((com.ibm.portal.puma.User)this.user).getFamilyName();
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    } else {
        log.error(UserImpl.class.getName(), "getFamilyName", "calling deprecated method with a user that is not a com.ibm.portal.puma.User object", null);
    }
    return familyName;
  }

  /**
   * @deprecated
   */
  public String getFullName ()
  {
    String fullName = null;
    // Same pattern as getPreferredLanguage: null with a logged error for other user types.
    if (this.user instanceof com.ibm.portal.puma.User) {
      try {
        fullName = ((com.ibm.portal.puma.User)this.user).getFullName();
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    } else {
        log.error(UserImpl.class.getName(), "getFullName", "calling deprecated method with a user that is not a com.ibm.portal.puma.User object", null);
    }
    return fullName;
  }

  /**
   * @deprecated
   */
  public String getNickName ()
  {
    String nickName = null;
    // Same pattern as getPreferredLanguage: null with a logged error for other user types.
    if (this.user instanceof com.ibm.portal.puma.User) {
      try {
        nickName = ((com.ibm.portal.puma.User)this.user).getNickName();
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    } else {
        log.error(UserImpl.class.getName(), "getNickName", "calling deprecated method with a user that is not a com.ibm.portal.puma.User object", null);
    }
    return nickName;
  }

  /**
   * @deprecated
   */
  public String getName ()
  {
    String name = null;
    // Same pattern as getPreferredLanguage: null with a logged error for other user types.
    if (this.user instanceof com.ibm.portal.puma.User) {
      try {
        name = ((com.ibm.portal.puma.User)this.user).getName();
      } catch (Exception e) {
        throw new RuntimeException(e);
      }
    } else {
        log.error(UserImpl.class.getName(), "getName", "calling deprecated method with a user that is not a com.ibm.portal.puma.User object", null);
    }
    return name;
  }

  /**
   * Unlike the cached "groups" lookup, this runs without the unrestricted command and returns
   * GroupImpl wrappers instead of identifier strings.
   */
  protected Group[] getGroups() {
    try {
        PumaHome home = UserManager.getPumaHome();
        PumaLocator locator = home.getLocator();
        List groupsList = locator.findGroupsByPrincipal(user, true);

        Group[] groups = new Group[groupsList.size()];
        Iterator groupsIterator = groupsList.iterator();
        int i = 0;
        while (groupsIterator.hasNext()) {
          com.ibm.portal.um.Group group = (com.ibm.portal.um.Group)
              groupsIterator.next();
          if (log.isDebugEnabled()) {
            log.debug("get", "found group " + group);
          }
          groups[i] = new GroupImpl(group);
          i = i + 1;
        }
        return groups;
    } catch (Exception e) {
      IllegalStateException ise = new IllegalStateException();
      ise.initCause(e);
      throw ise;      
    }
  }
  
  /**
   * Hands out the live Hashtable rather than a copy, so a caller persisting it sees later put and
   * remove calls.
   */
  protected Map getNewProperties() {
    return newAttributes;
  }
  protected List getRemovedProperties() {
    return removedAttributes;
  }

  /**
   * Called after pending changes are stored, so that get reads PUMA again for those keys.
   */
  protected void saved() {
    removedAttributes.clear();
    newAttributes.clear();
  }
  
  /**
   * Runs the group lookup as the privileged action handed to ExecuteUnrestrictedCommand in get, so
   * it can run without the calling user's own access rights.
   */
  private static final class ReadGroupsAction
  implements PrivilegedExceptionAction {

    private final com.ibm.portal.um.User _user;
    private final PumaHome _home;

    public ReadGroupsAction(PumaHome home, com.ibm.portal.um.User user) {
      super();
      _user = user;
      _home = home;
    }
    public Object run()
    throws Exception {
      final String METHOD = "UserImpl.ReadGroupsAction.run";
      
      final String[] groups;
      PumaLocator locator = _home.getLocator();
      // Whether parent groups of the user's direct groups are included depends on the global
      // nested-lookup setting.
      List groupsList = locator.findGroupsByPrincipal(_user,NESTED_GROUPS);
      groups = new String[groupsList.size()];
      Iterator groupsIterator = groupsList.iterator();
      int i = 0;
      PumaProfile pumaProfile = _home.getProfile();
      while (groupsIterator.hasNext()) {
        com.ibm.portal.um.Group group = (com.ibm.portal.um.Group) groupsIterator.next();
        if (log.isDebugEnabled()) {
          log.debug(METHOD, "found group", group);
        }
         try {
            // Older puma Group objects give their id directly; other group types are resolved
            // through the profile.
            if (group instanceof com.ibm.portal.puma.Group) {
               groups[i] = ((com.ibm.portal.puma.Group)group).getId();
            } else {
               groups[i] = pumaProfile.getIdentifier(group);
            }
        } catch(Exception e){
            // A failed lookup leaves that slot null while the index still advances, so the array
            // length still equals the number of groups found.
            log.error(UserImpl.class.getName(), METHOD, "Error getting identifier for group.  Possible permissions constraint.  Check that this user has user authority on groups to which the user belongs.", e);
        }
        i = i + 1;
      }
      return groups;

    }
  }

}
