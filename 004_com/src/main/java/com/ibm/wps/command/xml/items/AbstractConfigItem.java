package com.ibm.wps.command.xml.items;

import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.command.puma.GetGroupCommand;
import com.ibm.wps.command.puma.GetUserCommand;
import com.ibm.wps.command.xml.ConfigData;
import com.ibm.wps.command.xml.ConfigItem;
import com.ibm.wps.command.xml.ItemFactory;
import com.ibm.wps.command.xml.UpdateEngine;
import com.ibm.wps.command.xml.XmlCommandException;
import com.ibm.wps.command.xml.XmlCommandMessages;
import com.ibm.wps.command.xml.XmlFormatException;
import com.ibm.wps.command.xml.XmlUtils;
import com.ibm.wps.datastore.ComponentInstance;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.Group;
import com.ibm.wps.puma.User;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.identification.DuplicateNameException;
import com.ibm.wps.services.identification.Identification;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.LocaleUtils;
import com.ibm.wps.util.ObjectID;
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

/************************************************************************************
 * AbstractConfigItem serves as the base class for those ConfigItems
 * that correspond to objects in the portal object model.  See
 * cmdxml.dtd for details on the items that these correspond to.
 * <p>
 * ************************************************************************************
 */

abstract class AbstractConfigItem extends ConfigItem {

    /** Cached class object used to obtain the logger. */
    static Class abstractConfigItemClass;

    /** Logger. */
    private static final Logger logger = LogManager.getLogManager().getLogger(abstractConfigItemClass == null ? (abstractConfigItemClass = classForName("com.ibm.wps.command.xml.items.AbstractConfigItem")) : abstractConfigItemClass);

    /** Key for server root in properties. */
    protected static final String SERVER_ROOT_KEY = "$server_root$";
    
    
    /** Server root */
    static String serverRoot = Config.getParameters().getString("wps.home", "SERVER_ROOT").replace('\\','/');
    static {
        // Stripping the trailing separator keeps "$server_root$/images" from producing a double
        // slash. For example, "C:\wps\" becomes "C:/wps/" and then "C:/wps".
        if (serverRoot.endsWith("/")) {
			serverRoot = serverRoot.substring(0, serverRoot.length() - 1);
		}
    }

    /** Object id string as given in the XML. */
    private String myObjectIDString;

    /** Unique name as given in the XML. */
    private StringHolder myUniqueName;

    /** Name as given in the XML. */
    protected String myName;


    /** Contructor. */
    public AbstractConfigItem(ConfigData configData) {
        super(configData);
    }

    /** Initialize the AbstractAttribute from the corresponding XML element, setting up references.
     *  <p>
     *  Initialze the common attributes for this object (except the 
     *  reference into a collection that contains this item, which is treated
     *  elsewhere);  also process the OID, and verify that it is unique
     *  within the XML file;  note that we cannot process the unique-name,
     *  because it is not possible really to know whether we will be
     *  renaming an existing object or creating a new one.
     *   
     * @param element the element to initialize from
     */
    public void init(Element element) throws XmlFormatException {
        super.init(element);
        myObjectIDString = getAttributeOIDString(element, "objectid");
        //
        // Determine the ObjectID to use for the item;  handle continuation, new ids etc.
        //
        if (myObjectIDString != null) {
            // With createNewOIDs the id string only names the item inside the XML, and objectID is
            // not taken from it.
            if (!configData.createNewOIDs) { 
                objectID = readOID(myObjectIDString, this);
            }
            
            // The OID string is registered even when new ids are created, so references within the
            // file still resolve and duplicate objectid values are rejected in both modes. Map.put
            // returns the previous entry, which signals the duplicate.
            if (configData.oidStringMap.put(myObjectIDString, this) != null) {
				throw new XmlFormatException(XmlCommandMessages.DUPLICATE_OID_1, new Object[] { myObjectIDString }, this, null);
            }
        }
        
        myUniqueName = getAttributeStringHolder(element, "uniquename");      
        myName = getAttributeString(element, "name");
    }

    /**
     * Verify that we are initialized correctly.  For create and update, a
     * given uniquename must not already be used by a different object.
     * 
     */
    public void checkAttributes() throws XmlCommandException {
        super.checkAttributes();
        //
        // Verify that we don't reuse existing uniquenames.  That's really a violation of logical
        // data integrity, so we don't really want to allow it.
        // A uniquename that is already used by the located object itself is accepted.
        //
        if (myUniqueName != null && myUniqueName.getStringValue() != null 
            && (myAction == "create" || myAction == "update")) {
            Identification ident = IdentificationMgr.getIdentification();
            ObjectID usedOid = (ObjectID) ident.resolveUniqueName(myUniqueName.getStringValue());
            
            // If the item cannot be located, any existing owner of the name is a conflict. If it
            // can, the name is accepted only when it already belongs to this same object.
            if (usedOid != null && (!UpdateEngine.tryLocateItem(this) || !objectID.equals(usedOid))) {
				throw new XmlCommandException(XmlCommandMessages.UNIQUENAME_ALREADY_USED_1, new Object[] { myUniqueName }, this, null);
            }
        }
    }

    //
    // Export as the base, plus the attributes
    //
    public Element exportLocate() throws XmlCommandException {
        Element elem = super.exportLocate();
        // Set fields from the stored object, if there is one
        if (objectID != null) {
            // Values from the stored object replace those read from the XML. The uniquename is
            // replaced only when the stored object has one, so otherwise the XML value is
            // exported.
            myObjectIDString = getOIDReference();
            
            String uname = objectID.getUniqueName(); 
            if (uname != null){
                myUniqueName = new StringHolder(uname); // if it exists update it with value from db
            }
        }
        if (myObjectIDString != null){
            elem.setAttribute("objectid", myObjectIDString);
        }
        if (myUniqueName != null){
            elem.setAttribute("uniquename", myUniqueName.toString());
        }
        if (myName != null){
            elem.setAttribute("name", myName);
        }
        
        return elem;
    }

    //
    // Utility method to look up the object id registered for the uniquename
    // of this item; returns null if there is no uniquename or it is not in use.
    //
	protected ObjectID getUniqueNameOID() {
        if( (myUniqueName != null) && ( myUniqueName.getStringValue() != null)) {
            Identification ident = IdentificationMgr.getIdentification();
            return (ObjectID) ident.resolveUniqueName(myUniqueName.getStringValue());
        }
        return null;
    }

    //
    // Utility to update the name of the object we are updating; see whether the
    // uniquename in fact changed, and update it if so.
    // Does nothing if there is no uniquename or no object id.
    //
    protected void updateUniqueName() throws XmlCommandException, DataBackendException {
        if (myUniqueName != null && objectID != null) {
            // Check whether the new uniquename is different from the previous
            if (myUniqueName.getStringValue() != null && myUniqueName.getStringValue().equals(objectID.getUniqueName())) {
                // no change in uniquename
				return;
            }
            
            Identification ident = IdentificationMgr.getIdentification();
            try {
                // we have a new name; change the uniquename
                ident.setUniqueName(objectID, myUniqueName.getStringValue());
            } catch (DuplicateNameException e) {
                // The identification service's duplicate failure is reported with the same message
                // used by checkAttributes.
                throw new XmlCommandException(XmlCommandMessages.UNIQUENAME_ALREADY_USED_1, new Object[] { myUniqueName }, this, e);
            }
        }
    }

    //
    // An error with this attribute; throw an exception; used for consistency
    //
    protected void attributesMissing(String attrNames) throws XmlCommandException {
        throw new XmlCommandException(XmlCommandMessages.NEED_ATTRS_TO_CREATE_2, new Object[] { xmlName(), attrNames }, this, null);
    }

    //
    // The object as a string
    //
    public String toString() {
        StringBuffer buff = new StringBuffer(super.toString());
        
        if (myName != null) {
            buff.append("\tname: ").append(myName).append("\n");
        }
        
        if (myObjectIDString != null) {
            buff.append("\tobjectID String: ").append(myObjectIDString).append("\n");
        }
        
        if (myUniqueName != null) {
            buff.append("\tunique name: ").append(myUniqueName).append("\n");
        }
        
        return buff.toString();
    }

    /**
     * String with a few identifying attributes
     */
    public String shortString() {
        StringBuffer buff = new StringBuffer();
        buff.append("[").append(xmlName());
        
        if (myObjectIDString != null) {
            buff.append(" ").append(myObjectIDString);
        } else {
            // shortString must not throw. A failure to obtain the OID reference just omits the id
            // from the text.
            try {
                String oidString = getOIDReference();
                if (oidString != null) {
                    buff.append(" ").append(oidString);
                }
            } catch (XmlCommandException ignore) {
                // Ignore
            }
        }
        
        if (myUniqueName != null && myUniqueName.getStringValue() != null) {
            buff.append(" uniquename=").append(myUniqueName.getStringValue());
        }
        
        writeIdentfication(buff);
        buff.append("]");
        return buff.toString();
    }

    /**
     * Writes identifying attributes; subclasses may override this
     */
    public void writeIdentfication(StringBuffer buff) {
        if (myName != null) {
            buff.append(" name=").append(myName);
        }
    }


    /**
     * Returns a name of a user.
     * @param oid the id of a user
     *
     * @return String the name of the user. If user is undefined "undefined" is returned.
     */
    public String userIdToString(com.ibm.portal.ObjectID oid) throws XmlCommandException {
        if (oid == null) {
			return "undefined";
        }
        
        try {
            // Runtime failures from the access control layer are wrapped too, so callers see only
            // XmlCommandException.
            return ACManager.getAccessControl().createPrincipal(oid).getName();
        } catch (AuthorizationDataException e1) {
            throw new XmlCommandException(XmlCommandMessages.CONFIG_NOT_RETRIEVED_0, null, this, e1);
        } catch (RuntimeException e2) {
            throw new XmlCommandException(XmlCommandMessages.CONFIG_NOT_RETRIEVED_0, null, this, e2);
        }
    }


	public User stringToUser(String s) {
		return stringToUser(s, configData);
	}


	public Group stringToGroup(String s) {
		return stringToGroup(s, configData);
	}


	/** Looks up a user by id; returns null for "undefined" or if the lookup fails. */
	public static User stringToUser(String id, ConfigData configData) {
		// "undefined" is the string userIdToString produces for a null id, so the mapping
		// round-trips.
		if ("undefined".equals(id)) {
			return null;
		}
		User user = null;
		// Every Throwable, Errors included, is swallowed. A null result cannot distinguish an
		// unknown user from a failed lookup.
		try {
			GetUserCommand cmd = new GetUserCommand();
			cmd.setCaller(configData.getPumaUser());
			cmd.setUserID(id);
			cmd.execute();
			user = cmd.getUser();
		} catch (Throwable ignore) {
			// Ignore
		}
		return user;
	}


	/** Looks up a group by id; returns null for "undefined" or if the lookup fails. */
	public static Group stringToGroup(String id, ConfigData configData) {
		if ("undefined".equals(id)) {
			return null;
		}
		Group grp = null;
		// As in stringToUser, any failure yields null, the same as an unknown group.
		try {
			GetGroupCommand cmd = new GetGroupCommand();
			cmd.setCaller(configData.getPumaUser());
			cmd.setGroupId(id);
			cmd.execute();
			grp = cmd.getGroup();
		} catch (Throwable ignore) {
			// Ignore
		}
		return grp;
	}


	/** compares two object, handling null pointers. */
	public static final boolean equal(Object o1, Object o2) {
		// Two nulls are equal, while a null compared with a non-null is unequal.
		if (o1 == null) {
			return (o2 == null);
		}
		return (o1.equals(o2));
	}


	/**
	 * Lists the object ids of a collection of ComponentInstances, comma separated when more than one object is in
	 * the collection.
	 */
	static String listOIDs(Collection dataObjects) {
		StringBuffer out = new StringBuffer();
		for (Iterator iter = dataObjects.iterator(); iter.hasNext();) {
			ComponentInstance dataObject = (ComponentInstance) iter.next();
			out.append(dataObject.getObjectID());
			// The separator is written only between elements, so an empty collection gives "" and
			// a single element has no comma.
			if (iter.hasNext()) {
				out.append(", ");
			}
		}
		return out.toString();
	}


	/**
	 * Gets a string attribute from an Element, doing common processing for this application. Currently, this just
	 * returns the attribute value, or makes empty attribute values be returned as null.
	 */
	static String getAttributeString(Element elem, String key) {
		// Element.getAttribute returns "" for a missing attribute, so absent and empty are both
		// mapped to null.
		String s = elem.getAttribute(key);
		if (s.length() == 0) {
			return null;
		} else {
			return s;
		}
	}


	/**
	 * Gets a string attribute from an Element, doing common processing for this application. Currently, this just
	 * returns the attribute value, or makes empty attribute values be returned as null.
	 */
	static StringHolder getAttributeStringHolder(Element elem, String key) {
		String s = elem.getAttribute(key);
		if (s.length() == 0) {
			return null;
		} else {
			return StringHolder.fromAttribute(s);
		}
	}


	/**
	 * Gets a int attribute from an Element, doing common processing for this application. Currently, this just returns
	 * the attribute parsed as in int, or null for empty attribute values.
	 */
	static Integer getAttributeInt(Element elem, String key, ConfigItem item) throws XmlFormatException {

		String s = elem.getAttribute(key);
		try {
			if (s.length() == 0) {
				return null;
			} else {
				// Parsing is strict, so surrounding blanks such as " 5" raise
				// NumberFormatException and are reported as an invalid value.
				return new Integer(s);
			}
		} catch (NumberFormatException e) {
			throw new XmlFormatException(XmlCommandMessages.INVALID_VALUE_FOR_ATTR_2, new Object[] { s, key }, item, null);
		}
	}


	/**
	 * Gets a int attribute from an Element, doing common processing for this application. Currently, this just returns
	 * the attribute parsed as in int, or null for empty attribute values.
	 */
	static IntegerHolder getAttributeIntegerHolder(Element elem, String key, ConfigItem item) throws XmlFormatException {

		String s = elem.getAttribute(key);
		try {
			if (s.length() == 0) {
				return null;
			} else {
				return new IntegerHolder(s);
			}
		} catch (NumberFormatException e) {
			throw new XmlFormatException(XmlCommandMessages.INVALID_VALUE_FOR_ATTR_2, new Object[] { s, key }, item, null);
		}
	}


	/**
	 * Gets a int attribute from an Element, doing common processing for this application. Currently, this just returns
	 * the attribute parsed as in int, or null for empty attribute values.
	 */
	static Ordinal getAttributeOrdinal(Element elem, String key, ConfigItem item) throws XmlFormatException {

		String s = elem.getAttribute(key);
		try {
			if (s.length() == 0) {
				return null;
			} else {
				return new Ordinal(s);
			}
		} catch (NumberFormatException e) {
			throw new XmlFormatException(XmlCommandMessages.INVALID_VALUE_FOR_ATTR_2, new Object[] { s, key }, item, null);
		}
	}


	/** Gets a boolean attribute from an Element. No attribute is false. */
	static boolean getAttributeBool(Element elem, String key) {
		String s = elem.getAttribute(key);
		// Only the exact value "false" is false. Any other non-empty value, including "FALSE" or
		// "no", is true.
		if (s.length() == 0 || s.equals("false")) {
			return false;
		} else {
			return true;
		}
	}


	/** Gets a boolean attribute from an Element. Null attribute (missing) is returned as null. */
	static Boolean getAttributeBoolean(Element elem, String key) {
		String s = elem.getAttribute(key);
		if (s.length() == 0) {
			return null;
		} else if (s.equals("false")) {
			return Boolean.FALSE;
		} else {
			return Boolean.TRUE;
		}
	}


	/** Gets a boolean attribute from an Element. Null attribute (missing) is returned as null. */
	static BooleanHolder getAttributeBooleanHolder(Element elem, String key) {
		String s = elem.getAttribute(key);
		if (s.length() == 0) {
			return null;
		} else {
			return new BooleanHolder(s);
		}
	}


	/**
	 * Gets a character attribute from an Element, handling spec processing.
	 */
	static Character getAttributeCharacter(Element elem, String key) {

		String s = elem.getAttribute(key);
		if (s.length() == 0) {
			return null;
		} else {
			// Only the first character is kept, so "abc" yields 'a'.
			return new Character(s.charAt(0));
		}
	}


	/**
	 * Gets an attribute representing a Locale object, handling spec processing.
	 */
	static Locale getAttributeLocale(Element elem, String key, ConfigItem item) throws XmlFormatException {

		String s = elem.getAttribute(key);
		if (s.length() == 0) {
			return null;
		} else {
			Locale locale = LocaleUtils.parseLocale(s);
			if (locale == null) {
				throw new XmlFormatException(XmlCommandMessages.INVALID_VALUE_FOR_ATTR_2, new Object[] { s, key }, item, null);
			}
			return locale;
		}
	}


	/**
	 * Gets a string that refers to a particular object id from an Element. The refernce may be followed by a space and
	 * some comment, which is stripped off.
	 */
	static String getAttributeOIDString(Element elem, String key) {

		String s = elem.getAttribute(key);
		// "*" and an empty value both mean no reference. Text after the first space is treated as
		// a comment, so "abc my page" yields "abc".
		if (s.length() == 0 || "*".equals(s)) {
			return null;
		} else {
			int pos = s.indexOf(' ');
			if (pos < 0) {
				return s;
			} else {
				return s.substring(0, pos);
			}
		}
	}


	/**
	 * Gets a reference that points to another id from an Element. Value "*" counts as null.
	 */
	static ConfigItem getAttributeOIDReference(Element elem, String key, ItemFactory kind, ConfigItem item) throws XmlFormatException {

		String s = getAttributeOIDString(elem, key);
		if (s == null) {
			return null;
		} else {
			// The reference is resolved against the items of this XML file by the given kind.
			return item.lookupOIDString(s, kind);
		}
	}


	/**
	 * Gets a reference that points to another id from an Element. Value "*" counts as null.
	 */
	static ReferenceHolder getAttributeOIDReferenceHolder(Element elem, String key, ItemFactory kind, ConfigItem item) throws XmlFormatException {
		String s = getAttributeOIDString(elem, key);
		if (s == null) {
			return null;
		} else {
			 return new ReferenceHolder(s, kind, item);
		}
	}


	/**
	 * Gets the text under a particular child element port provided an Element. If the same element occurs more than
	 * once, for now, we just pick the first.
	 */
	static String getChildText(Element elem, String key) {
		List list1 = XmlUtils.getChildrenByTagName(elem, key);

		// Only the first matching child is read; later duplicates are ignored.
		if (list1.size() == 0) {
			return null;
		} else {
			return XmlUtils.elementText((Element) list1.get(0));
		}
	}


	/**
	 * Gets the text under a particular child element of an Element as a URL. If the same element occurs more
	 * than once, for now, we just pick the first.
	 */

	static URL getChildTextURL(Element elem, String key, ConfigItem item) throws XmlFormatException {

		String s = getChildText(elem, key);
		if (s == null) {
			return null;
		} else {
			try {
				// Validation opens the URL, so parsing does file or network I/O. An unreachable
				// but well-formed URL fails with CANNOT_LOAD_URL rather than MALFORMED_URL.
				URL url = new URL(replaceUrlKeys(s));

				// Try to open the url to see if it's valid
				InputStream is = url.openStream();
				is.close();
				return url;
			} catch (MalformedURLException e) {
				throw new XmlFormatException(XmlCommandMessages.MALFORMED_URL_1, new Object[] { s }, item, e);
			} catch (IOException e) {
				throw new XmlFormatException(XmlCommandMessages.CANNOT_LOAD_URL_1, new Object[] { s }, item, e);
			}
		}
	}


	/**
	 * Handle strings with "@OID(...)" in them (may occur more than once).
	 */
	String processString(String sin) {
		if (sin == null) {
			return null;
		}
		int pos = sin.indexOf('@');
		if (pos < 0) {
			return sin;
		}

		StringBuffer sbuff = new StringBuffer();
		int copied = 0;

		// Each '@' is tested for "@OID(". When the key resolves, the text from the last copy point
		// is emitted with the id in place of the reference. An unresolved key leaves the reference
		// verbatim, since "copied" is not advanced, and the scan resumes after its ')'. For
		// example, "a@OID(x)b" with x resolving to Z gives "aZb". An "@OID(" without a closing ')'
		// is left untouched.
		for (; pos != -1; pos = sin.indexOf('@', pos + 1)) {
			// Let us see whether it is really an OID reference
			if (sin.substring(pos).startsWith("@OID(")) {
				int start = pos + "@OID(".length();
				int end = sin.indexOf(')', start);
				if (end != -1) {
					String arg = sin.substring(start, end);
					System.out.println(arg);
					String sout = computeOID(arg);
					if (sout != null) {
						sbuff.append(sin.substring(copied, pos)).append(sout);
						copied = end + 1;
					}
					pos = end;
				}
			}
		}

		sbuff.append(sin.substring(copied));

		return sbuff.toString();
	}


	/**
	 * Compute a string replacement for an identifier, given an id string key; reference into the configData, or look up
	 * unique ids.
	 */
	private String computeOID(String key) {
            ObjectID oid = null;
            
            // Ids declared in this XML file take precedence over portal unique names, so an XML id
            // shadows a uniquename spelled the same. A found item whose objectID is still null
            // yields null, leaving the reference unreplaced.
            ConfigItem item = (ConfigItem) configData.oidStringMap.get(key);
            if (item != null) {
            	oid = item.objectID;
            } else {
            	// if object is not found by the oidStringMap looup unique name
                Identification ident = IdentificationMgr.getIdentification();
                oid = (ObjectID) ident.resolveUniqueName(key);
            }
            
            if (oid != null) {
				return oid.toString();
            }
            return null;
	}


	/**
	 * Replace server_root variable by actual server_ root value, if needed.
         * The syntax for using this variable in the the XML is $server_root$,
         * for instance $server_root$/images/logo.gif.
	 */
	private static String replaceUrlKeys(String text) {
		return StringUtils.replace(text, SERVER_ROOT_KEY, serverRoot);
	}


	//
	// Helper method to create a logger class
	//
	static Class classForName(String cName) {
		try {
			return Class.forName(cName);
		} catch (ClassNotFoundException e) {
			// The checked exception is converted to an Error so it can be thrown from a static
			// field initializer.
			throw new java.lang.NoClassDefFoundError(e.getMessage());
		}
	}
}
