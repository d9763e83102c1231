package com.ibm.wps.command.xml.items;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.Group;
import com.ibm.portal.puma.User;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.command.puma.GetGroupCommand;
import com.ibm.wps.command.puma.GetUserCommand;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.ItemFactory;
import com.ibm.wps.command.xml.Utils;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.XmlCommandMessages;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.command.xml.XmlUtils;
import com.ibm.wps.datastore.ComponentInstance;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.identification.DuplicateNameException;
import com.ibm.wps.services.identification.Identification;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.LocaleUtils;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.w3c.dom.Element;

/** Abstract base class for ConfigItems. Provides some utility methods. */
abstract class AbstractConfigItem extends ConfigItem {

  private static final Logger logger =
    LogManager.getLogManager().getLogger(AbstractConfigItem.class);

  /** key in URLs that is replaced by the server root */
  protected final static String SERVER_ROOT_KEY = "$server_root$";

  /** the server root directory, taken from the wps.home parameter */
  static String serverRoot;

  /**
   * The objectid attribute as written in the document, cut to its first token. It is null when the
   * attribute is absent, empty or "*".
   */
  private String myObjectIDString; // objectID from XML config doc.
  /** unique name of this object. */
  private StringHolder myUniqueName;
  /** name of object. Not set for all item types. */
  protected String myName;

  static {
    // Set server root
    serverRoot = Config.getParameters().getString("wps.home","SERVER_ROOT");
    // a relative wps.home (the launcher's target/wps) names the folder below the current one
    if (!serverRoot.equals("SERVER_ROOT")) {
       serverRoot = new java.io.File(serverRoot).getAbsolutePath();
    }

    // use forward slashes and strip a trailing slash
    serverRoot = serverRoot.replace('\\','/');
    // Example: a wps.home of "C:\WPS\" becomes "C:/WPS/" and then "C:/WPS", so "$server_root$/x"
    // expands without a double slash. Without wps.home, the literal "SERVER_ROOT" is substituted.
    if (serverRoot.endsWith("/")) {
       serverRoot = serverRoot.substring(0, serverRoot.length() - 1);
    }
  }

  /** constructor. */
  public AbstractConfigItem(ConfigData config) {
    super(config);
  }

  /** process parsed XML element. */
  public void init(Element element) throws XmlFormatException {
    super.init(element);

    myObjectIDString = getAttributeOIDString(element, "objectid");
    if (myObjectIDString != null) {
      // With createNewOIDs the OID string is still recorded for duplicate checks and @OID
      // references, but no ObjectID is read from it.
      if (!configData.createNewOIDs) {
        objectID = readOID(myObjectIDString, this);
      }
      // The map lives in configData and is shared by the whole document, so an objectid may appear
      // only once. Portlet instances are the exception; for them the first item registered under
      // the OID keeps the map entry.
      if (configData.oidStringMap.containsKey(myObjectIDString)) {
        // portlet instances may share an objectid
        if (xmlName() != "portletinstance")
        {
          throw new XmlFormatException(XmlCommandMessages.DUPLICATE_OID_1, 
                                       new Object[]{myObjectIDString}, this, null);
        }
      } else {
        configData.oidStringMap.put(myObjectIDString, this);
      }
        
    }

    // The getAttribute helpers treat an empty attribute like an absent one, so name="" leaves
    // myName null.
    myUniqueName = getAttributeStringHolder(element, "uniquename");
    myName = getAttributeString(element, "name");
  }

  /** Check attributes. */
  public void checkAttributes() throws XmlCommandException {
    super.checkAttributes();
  }

  /** export as XML element. 
      Saves most attributes. */
  public Element exportLocate() throws XmlCommandException {

    Element export = super.exportLocate();

    // Values from the live object override those parsed from XML. The OID reference is rebuilt
    // unless a release is being built, and the object's unique name replaces the document's. A
    // null unique name on the object keeps the parsed one.
    if (objectID != null) {
      if (!configData.isReleaseBuilder) {
        myObjectIDString = getOIDReference();
      }
      String uname = objectID.getUniqueName();
      if (uname != null) {
        myUniqueName = new StringHolder(uname);
      }
    }

    if (myObjectIDString != null) {
      export.setAttribute("objectid", myObjectIDString);
    }
    if (myUniqueName != null) {
      export.setAttribute("uniquename", myUniqueName.toString());
    }
    if (myName != null) {
      export.setAttribute("name", myName);
    }
    return export;
  }

  /** get the ObjectID corresponding to the uniqueName for this object
      May be null, if
          - no uniquename specified
          - there is no object with the specified uniqueName
   */
  protected ObjectID getUniqueNameOID() {
    // Null is also returned when a holder exists but carries no string value.
    if (myUniqueName != null && myUniqueName.getStringValue() != null) {
      return IdentificationMgr.getIdentification().resolveUniqueName(myUniqueName.getStringValue());
    } else {
      return null;
    }
  }
  
  /** update the uniquename of this object, if needed. */
  protected void updateUniqueName() throws XmlCommandException, DataBackendException {
    // Runs only when the document gave a unique name and the object has been resolved.
    if (myUniqueName != null && objectID != null) {
      // nothing to do if the unique name is unchanged
      if (myUniqueName.getStringValue() != null && myUniqueName.getStringValue().equals(objectID.getUniqueName())) {
        return;
      }
      Identification service = IdentificationMgr.getIdentification();
      try {
        // DuplicateNameException is rethrown as an XmlCommandException, with the original as
        // cause.
        service.setUniqueName(objectID,myUniqueName.getStringValue());
      } catch (DuplicateNameException e) {
        throw new XmlCommandException(XmlCommandMessages.UNIQUENAME_ALREADY_USED_1, 
                                      new Object[]{myUniqueName}, this, e);
      }
    }
  }

  /** throw XmlCommandException to complain about missing attributes. */
  protected void attributesMissing(String requiredAttributes) throws XmlCommandException {
    // Always throws. requiredAttributes is a readable list that is inserted into the message next
    // to the tag name.
    throw new XmlCommandException(XmlCommandMessages.NEED_ATTRS_TO_CREATE_2,
                                  new Object[] { xmlName(), requiredAttributes }, this, null);
  }

  /** Returns a string representation of this object, for debugging etc.
      The default implementation prints all the fields. */
  public String toString() {
    StringBuffer SB = new StringBuffer(super.toString());
    if (myName != null) {
      SB.append("\tname: ").append(myName).append("\n");
    }
    if (myObjectIDString != null) {
      SB.append("\tobjectID String: ").append(myObjectIDString).append("\n");
    }
    if (myUniqueName != null) {
      SB.append("\tunique name: ").append(myUniqueName).append("\n");
    }
    return SB.toString();
  }

  /** Short string representation. Override if needed. */
  public String shortString() {
    // [tag name oidstring uniquename=uniquename name=name]
    StringBuffer sb = new StringBuffer();
    // Format: [tag oid uniquename=... name=...]. Without an objectid from XML, the OID reference
    // of the live object is tried instead.
    sb.append("[").append(xmlName());
    if (myObjectIDString != null) {
      sb.append(" ").append(myObjectIDString);
    } else {
      // A failure to build the OID reference is swallowed, so this debug string can always be
      // produced.
      try {
        String oid = getOIDReference();
        if (oid != null) {
          sb.append(" ").append(oid);
        }
      } catch (XmlCommandException ignore) {
      }
    }

    if (myUniqueName != null && myUniqueName.getStringValue() != null) {
      sb.append(" uniquename=").append(myUniqueName.getStringValue());
    }

    // Subclasses override writeIdentfication to append their own name=... parts.
    writeIdentfication(sb);

    sb.append("]");
    return sb.toString();
  }


  /** Append an identification of this object to sb. Override if needed.
      For instance, name involved objects append
      'name=FooName name=BarUserName name=BazGroupName'. */
  public void writeIdentfication(StringBuffer sb) {
    if (myName != null) {
      sb.append(" name=").append(myName);
    }
  }

  /** get the name of a user from the User ObjectID
      @param userId the ObjectID of a user
      @return the name of the user, or String "undefined" if ObjectID is null
      @throws XmlCommandException if the user name cannot be retrieved.
      */
  public String userIdToString(ObjectID userId) throws XmlCommandException {
    // A null id yields the marker "undefined", which stringToUser and stringToGroup map back to
    // null.
    if (userId == null) {
      return "undefined";
    }
    try {
	  return ACManager.getAccessControl().createPrincipal(userId).getName();
    } catch(AuthorizationDataException ex){
      throw new XmlCommandException(XmlCommandMessages.CONFIG_NOT_RETRIEVED_0 , 
                                    null, this, ex);
	} catch(RuntimeException ex) {
	  // Runtime errors from access control are wrapped too, so callers only ever see
	  // XmlCommandException.
	  throw new XmlCommandException(XmlCommandMessages.CONFIG_NOT_RETRIEVED_0 , 
                                    null, this, ex);
	}
  }

  /** Resolves the given name to a user. Returns null if no user with the 
      given name can be found, or "undefined" is passed.
  */
  public User stringToUser(String id) {
    return stringToUser(id, configData);
  }
  
  /** Resolves the given name to a group. Returns null if no group with the 
      given name can be found, or "undefined" is passed.
  */
  public Group stringToGroup(String id) {
    return stringToGroup(id, configData);
  }

  /** Resolves the given name to a user. Returns null if no user with the 
      given name can be found, or "undefined" is passed.
  */
  public static User stringToUser(String id, ConfigData configData) {
    // The "undefined" marker written by userIdToString never reaches the lookup.
    if ("undefined".equals(id)) {
      return null;
    }
    User user = null;
    // Every failure, including Errors, is swallowed and becomes null. A lookup failure therefore
    // looks the same as a missing user.
    try {
      GetUserCommand cmd = new GetUserCommand();
      // The command runs as the configuration's PUMA user, which must be the internal puma User
      // type for this cast.
      cmd.setCaller(configData.getPumaUser());
      cmd.setUserID(id);
      cmd.execute();
      user = cmd.getUser();
    } catch (Throwable ignore) {
    }
    return user;
  }
  
  /** Resolves the given name to a group. Returns null if no group with the 
      given name can be found, or "undefined" is passed.
  */
  public static Group stringToGroup(String id, ConfigData configData) {
    if ("undefined".equals(id)) {
      return null;
    }
    Group grp = null;
    // Same rule as stringToUser: any failure gives null, indistinguishable from a missing group.
    try {
      GetGroupCommand cmd = new GetGroupCommand();
      cmd.setCaller(configData.getPumaUser());
      cmd.setGroupId(id);
      cmd.execute();
      grp = cmd.getGroup();
    } catch (Throwable ignore) {
    }
    return grp;
  }

  /** Return true if the both arguments equal, or both are null. */
  public static final boolean equal(Object o1, Object o2) {
    // Uses o1.equals, so the result follows the left argument's equals contract.
    return (o1 == null ? o2 == null : o1.equals(o2));
  }



  /** Returns a String containing the OIDs of the given ComponentInstances.
      Used for debugging. */
  static String listOIDs(Collection dataObjects) {
    StringBuffer sb = new StringBuffer();
    // Every element must be a ComponentInstance, or a ClassCastException is thrown. Three entries
    // give "oid1, oid2, oid3", with no trailing separator.
    for (Iterator it = dataObjects.iterator(); it.hasNext(); ) {
      sb.append(((ComponentInstance)it.next()).getObjectID());
      if (it.hasNext()) {
        sb.append(", ");
      }
    }
    return sb.toString();
  }  
  
  // Element static utility methods

  
  /** Return the string value of an attribute of an element of null if the attribute does not exist. 
   */
  static String getAttributeString(Element element, String attribute) {
  	// DOM getAttribute returns "" rather than null for a missing attribute, so absent and empty
  	// both map to null.
  	String result = element.getAttribute(attribute);
  	return ((result.length() == 0) ? null : result);
  }

  /** Return the string value of an attribute of an element of null if the attribute does not exist. 
   */
  static StringHolder getAttributeStringHolder(Element element, String attribute) {
  	String result = element.getAttribute(attribute);
  	return ((result.length() == 0) ? null : StringHolder.fromAttribute(result));
  }


  /** Return the int value of an attribute of an element or null if the attribute does not exist. 
   */
  static Integer getAttributeInt(Element element, String attribute, ConfigItem item) throws XmlFormatException {
    String result = element.getAttribute(attribute);
    try {
	  // Example: "12" gives 12, while " 12" or "1.5" throw NumberFormatException and are reported
	  // as INVALID_VALUE_FOR_ATTR.
	  return ((result.length() == 0) ? null : new Integer(result));
    } catch (NumberFormatException e) {
      throw new XmlFormatException(XmlCommandMessages.INVALID_VALUE_FOR_ATTR_2, new Object[]{result, attribute}, item, null);
    }
  }

  /**
   * Same empty-to-null rule as getAttributeInt. A NumberFormatException from IntegerHolder is
   * reported as an invalid value.
   */
  static IntegerHolder getAttributeIntegerHolder(Element element, String attribute, ConfigItem item) throws XmlFormatException {
    String result = element.getAttribute(attribute);
    try {
      return ((result.length() == 0) ? null : new IntegerHolder(result));
    } catch (NumberFormatException e) {
      throw new XmlFormatException(XmlCommandMessages.INVALID_VALUE_FOR_ATTR_2, new Object[]{result, attribute}, item, null);
    }
  }

  /**
   * Same empty-to-null and NumberFormatException handling as getAttributeIntegerHolder.
   */
  static Ordinal getAttributeOrdinal(Element element, String attribute, ConfigItem item) throws XmlFormatException {
    String result = element.getAttribute(attribute);
    try {
      return ((result.length() == 0) ? null : new Ordinal(result));
    } catch (NumberFormatException e) {
         throw new XmlFormatException(XmlCommandMessages.INVALID_VALUE_FOR_ATTR_2, new Object[]{result, attribute}, item, null);
    }
  }



  /** Return the boolean value of an attribute of an element. 
      The attribute is only false if it us missing or its value is "false".
   */
  static boolean getAttributeBool(Element element, String attribute) {
    String result = element.getAttribute(attribute);
    // Any non-empty value other than exactly "false" is true, so "no", "0" and "False" all read as
    // true.
    return (result.length() != 0 && !result.equals("false"));
  }

  /** Return the Boolean value of an attribute of an element. 
      Returns null if the attribute is missing, or Boolean.FALSE/Boolean.TRUE according to its value. */
  static Boolean getAttributeBoolean(Element element, String attribute) {
    String result = element.getAttribute(attribute);
    // Three states: absent or empty gives null, exactly "false" gives FALSE, and anything else
    // gives TRUE.
    return ((result.length() == 0) ? null : (result.equals("false") ? Boolean.FALSE : Boolean.TRUE));
  }

  static BooleanHolder getAttributeBooleanHolder(Element element, String attribute) {
    String result = element.getAttribute(attribute);
    return ((result.length() == 0) ? null : new BooleanHolder(result));
  }

  /** Return the first character of the given attribute, 
      or null if the attribute is missing or empty. */
  static Character getAttributeCharacter(Element element, String attribute) {
	  String result = element.getAttribute(attribute);
	  // Only the first character is kept: "abc" yields 'a'.
	  return (result.length() == 0 ? null : new Character(result.charAt(0)));
	}

  static Locale getAttributeLocale(Element element, String attribute, ConfigItem item) throws XmlFormatException {
    String localeStr = element.getAttribute(attribute);
    if (localeStr.length() == 0) {
      return null;
    }
    // An unparsable locale is a format error rather than null, so null from this method always
    // means the attribute was absent or empty.
    Locale locale = LocaleUtils.parseLocale(localeStr);
    if (locale == null) {
      throw new XmlFormatException(XmlCommandMessages.INVALID_VALUE_FOR_ATTR_2, new Object[]{localeStr, attribute}, item, null);
    }
    return locale;
  }

  /** get the OID String for a handle attribute. 
      Normally, there would be one space delimited token in the attribute.
      In this case, return that token as value
      If there are two or more, return the first one.
  */
  static String getAttributeOIDString(Element element, String attribute) {
    String result = element.getAttribute(attribute);
    // "*" stands for no specific object and is handled like an absent attribute.
    if (result.length() == 0 || "*".equals(result)) {
      // treat empty or '*' OID handles as missing handles
      return null;
	}
	// Example: "oid_a oid_b" yields "oid_a"; the rest of the value is ignored.
	int i = result.indexOf(' ');
    return (i < 0 ? result : result.substring(0, i));
  }

  /** return the config item corresponding to an OID handle attribute,
      or null if the attribute is missing or empty. */
  static ConfigItem getAttributeOIDReference(Element element, String attribute, ItemFactory factory, ConfigItem item) throws XmlFormatException {
    String ref = getAttributeOIDString(element, attribute);
    if (ref == null) {
      return null;
    } else {
      return item.lookupOIDString(ref, factory);
    }
  }

  /** get the ReferenceHolder for an OID handle attribute. returns null if not found  */
  static ReferenceHolder getAttributeOIDReferenceHolder(Element element, String attribute, ItemFactory factory, ConfigItem item) 
    throws XmlFormatException {
    // The OID string may be null here. The check covers both a null holder and a holder without a
    // value.
    StringHolder result = StringHolder.fromAttribute(getAttributeOIDString(element, attribute));
    return (result == null || result.getStringValue() == null) ? null : new ReferenceHolder(result.getStringValue(), factory, item);
  }


  /** Return the text of the (first) first-level child element with tag childTag. 
      Return null if there is no such child. */
  static String getChildText(org.w3c.dom.Element element, String childTag) {
    // Only direct children count, and only the first match is used.
    List /* Element*/ children = XmlUtils.getChildrenByTagName(element, childTag);
    if (children.size() == 0) {
      return null;
    } else {
      return XmlUtils.elementText((Element)children.get(0));
    }
  }
  
  /** Return the text of the (first) first-level child element with tag childTag
      as URL. 
      Return null if there is no such child or no URL text. */
  static URL getChildTextURL(Element element, String childTag, ConfigItem item) throws XmlFormatException {
    String url = getChildText(element, childTag);
    if (url == null) {
      return null;
    } else {
      // In release-builder mode the URL is only parsed: $server_root$ is left in place and nothing
      // is opened.
      if (item.configData.isReleaseBuilder) {
         // we do nothing to the URL in a releaseBuilder
         try {
            return new URL(url);
         } catch (MalformedURLException e) {
            throw new XmlFormatException(XmlCommandMessages.MALFORMED_URL_1, 
                                         new Object[]{url}, item, e);
         }
      } else {
         try {
            // Otherwise the key is substituted first. The URL is then opened once and closed, so
            // an unreachable resource fails here with CANNOT_LOAD_URL. Messages quote the URL text
            // before substitution.
            URL myUrl = new URL( replaceUrlKeys(url) );
            // make sure the URL can be opened
            InputStream is = myUrl.openStream();
            is.close();
             
            return myUrl;

         } catch (MalformedURLException e) {
            throw new XmlFormatException(XmlCommandMessages.MALFORMED_URL_1, 
                                         new Object[]{url}, item, e);
         } catch (IOException e) {
            throw new XmlFormatException(XmlCommandMessages.CANNOT_LOAD_URL_1, 
                                         new Object[]{url}, item, e);
         }
      }
            
    }
  }

   /** This method will replace a String key in the url with the
       value it refers to. For example $server_root$ is replaced by
       the server root taken from the wps.home parameter.
   */
   protected static String replaceUrlKeys(String url) {
      // at this point we only replace $server_root$
      return StringUtils.replace(url,
                                 SERVER_ROOT_KEY,
                                 serverRoot);
   }


  // process a string for OID substitutions
  /*package*/ String processString(String s) {
     // mainly this method returns s.  however, if the string has 
     // something like @OID(aReferenceName) we need to compute the oid for this
     // item and replace it.

     // optimize for case where there's no at in s
     if (s == null) return null;    
     // Example: "x@OID(abc)y", with abc resolving, gives "x", then the OID, then "y". Unresolvable
     // or unterminated references stay as written.
     int pos = s.indexOf('@');
     if (pos < 0) return s;
     
     // copied marks how much of s has already been emitted into out.
     StringBuffer out = new StringBuffer();         
     int copied = 0;
     
     while(pos != -1) {
        if (s.substring(pos).startsWith("@OID(")) {
           // if string has a reference to an objectID of another config item we
           // need to get the actual objectID of the other config item and replace it
           int start = pos+("@OID(").length();
           // Without a closing parenthesis the text stays unchanged, and the scan moves on from
           // the next '@'.
           int end = s.indexOf(')',start);

           if (end != -1) {
              String arg = s.substring(start,end);
              System.out.println(arg);
              // parse the string
              String rep = computeOID(arg);
              // When nothing resolves, copied is not advanced, so the @OID(...) text is emitted
              // with the rest.
              if (rep != null) {
                 out.append(s.substring(copied,pos)).append(rep);
                 copied = end+1;
              }
              // Resumes after the closing parenthesis, so an '@' inside the argument is not
              // scanned again.
              pos = end;
           }
        }
        pos = s.indexOf('@',pos+1);
     } // end of while loop

     // Now we've done the replacement everywhere we can.  Emit
     // the rest of s and return the result.
     out.append( s.substring(copied) );
     return out.toString();
  }

  // for processString() 
  private String computeOID(String key) {
     // Lookup order: an objectid from this document takes precedence over the unique name of an
     // existing object.
     ObjectID oid = null;
     // first, it may be an objectID string
     ConfigItem ref = (ConfigItem)configData.oidStringMap.get(key);         
     if (ref != null) {
        // The referenced item may not have an objectID yet. In that case null is returned and the
        // reference stays literal.
        oid = ref.objectID;
     } else {
        // try to resolve the key as unique name.
        oid = IdentificationMgr.getIdentification().resolveUniqueName(key);
     }
        
     return (oid != null) ? oid.toString() : null;
  }
  

  /** Do the unique name, display name or inherited attributes differ from oldItem? */
  protected boolean diff(ConfigItem oldItem, boolean doRemove) throws XmlCommandException {
    // Every comparison runs without short-circuiting, so each Utils.diff and the superclass diff
    // receive doRemove.
    boolean isEqual = true;
    // oldItem must be an AbstractConfigItem, or the cast fails.
    if (Utils.diff(myUniqueName, ((AbstractConfigItem)oldItem).myUniqueName,doRemove)) {
      isEqual = false;
    };  
    if (Utils.diff(getDisplayName(),((AbstractConfigItem)oldItem).getDisplayName(),doRemove)) {
      isEqual = false;
    }
    
    if (super.diff(oldItem,doRemove)) {
      isEqual = false;
    }

    return !isEqual;
  }


  /**
   * Null when no unique name was read, or when the holder carries none.
   */
  public String getUniqueName() {
    if (myUniqueName == null) {
      return null;
    }
    return myUniqueName.getStringValue();
  }

}
