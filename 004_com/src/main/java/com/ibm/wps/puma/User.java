/*
 * Represents one user whose attributes live in a member object held by the Principal superclass.
 * Reads go through get and writes go through put. Both first ask the service from
 * PrincipalManager.getPumaService() to fetch the full member whenever the attributeSubset field is
 * non-null. Each named getter or setter maps to one fixed attribute key. The variants that declare
 * no checked exceptions catch failures and return null, 0, an empty enumeration or the id instead.
 * Local changes reach the back end only when store() calls sync, while group lists and the user
 * descriptor are looked up lazily and cached on the object.
 */
package com.ibm.wps.puma;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.portal.WpsException;
import com.ibm.portal.puma.AttributeNotDefinedException;
import com.ibm.portal.puma.InvalidMemberIdException;
import com.ibm.portal.puma.MemberNotFoundException;
import com.ibm.portal.puma.SchemaViolationException;
import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.websphere.wmm.datatype.StringSet;
import com.ibm.wps.datastore.UserDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.LocaleUtils;
import com.ibm.ws.wmm.datatype.impl.MemberFactory;

import java.io.Serializable;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

import javax.security.auth.Subject;

/**
 * 
 * An object of class User models information about a single user.
 * 
 */

public class User extends Principal implements Serializable, java.security.Principal, org.apache.jetspeed.portlet.User ,com.ibm.portal.puma.User {
    private static final String COPYRIGHT = "Licensed Materials - Property of Examplesoft, 5724-E76 and 5724-E77, (C) Copyright Examplesoft Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Corp.";
    /**
     * Holds the Class object for this type once class$ has loaded it; the logger initializer below
     * fills it the first time it is null.
     */
    static Class class$com$ibm$wps$puma$User;
    /**
     * One logger is shared by all instances, and its level checks guard the extra entry and exit
     * logging in get and put.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(class$com$ibm$wps$puma$User == null ? (class$com$ibm$wps$puma$User = class$("com.ibm.wps.puma.User")) : class$com$ibm$wps$puma$User);

    /**
     * Attached by setSubject and handed back by getSubject; no other method in this class reads or
     * changes it.
     */
    private Subject subject;
    /**
     * Direct groups returned by findGroupByUser, kept until invalidateCache clears the field.
     */
    private List groupCache;
    /**
     * Nested groups from findNestedGroupByUser, cached separately from the direct groups but
     * cleared by the same invalidateCache call.
     */
    private List nestedGroupCache;
    /**
     * When non-null, getUserDescriptor creates and stores a new descriptor at this object ID
     * instead of finding or creating one by id.
     */
    private ObjectID iObjectID = null;
    
    /**
     * Starts with an empty member and no descriptor; getUserDescriptor returns null for as long as
     * the id field stays null.
     */
    public User() {
        member = MemberFactory.getInstance((short) 0);
    }

    /**
     * Creates the descriptor eagerly, so getUserDescriptor returns it without any lookup and a
     * later setObjectID has no effect on it.
     */
    public User(String id) {
        super(id);
        userDescriptor = new UserDescriptor(ResourceType.USER);
        member = MemberFactory.getInstance((short) 0);
    }

    /**
     * Passes everything to the superclass unchanged; get and put below fetch the full member
     * whenever the attributeSubset field is non-null.
     */
    public User(Member aUser, UserDescriptor aUserDescriptor, StringSet anAttributeSubset, String anId) {
        super(aUser, aUserDescriptor, anAttributeSubset, anId);
    }

    /**
     * Returns the cached descriptor or makes one, giving null when id is null. Otherwise, under
     * the object lock, it either stores a fresh descriptor at iObjectID or finds or creates one by
     * id with resource type USER.
     */
    public UserDescriptor getUserDescriptor() throws DataBackendException {
        if (userDescriptor == null) {
            if (id == null)
                return null;

            // The null check is repeated inside the lock, so two threads that both passed the
            // first check on this object create only one descriptor.
            synchronized (this) {
                if (userDescriptor != null)
                    return userDescriptor;

                // An existing descriptor at iObjectID is treated as a conflict and raises
                // DataBackendException rather than being reused.
                if (iObjectID != null) {
                    //
                    // Ensure that no other user descriptor exists at this position
                    //
                    if (UserDescriptor.find(iObjectID) != null)
                        throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1);
                        
                    // The descriptor is assigned to the field only after store() succeeds, so a
                    // failed store leaves nothing cached.
                    UserDescriptor descriptor = new UserDescriptor(ResourceType.USER);
                    // The new descriptor gets iObjectID before store(), so it is persisted at that
                    // object ID.
                    descriptor.setObjectID(iObjectID);
                    
                    try {
                        descriptor.store();
                    } catch (ConcurrentModificationException cexp) {
                        // A concurrent change during store is reported as DataBackendException
                        // carrying the original text and cause; the field stays null, so the next
                        // call tries again.
                        throw new DataBackendException(Messages.DATA_BACKEND_EXCEPTION_1, new Object[] {cexp.toString()}, cexp);
                    }
                    userDescriptor = descriptor;
                } else
                    userDescriptor = UserDescriptor.findOrCreate(id, ResourceType.USER);
            }
        }

        return userDescriptor;
    }

	/**
	 * Queries the service only while groupCache is null; a null result is not cached, so the next
	 * call queries again.
	 */
	public List getGroups()
		throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
        if (groupCache != null)
            return groupCache;

        groupCache = PrincipalManager.getPumaService().findGroupByUser(this);

        return groupCache;
	}

	/**
	 * Same caching rule as getGroups, but for nested groups, in its own field.
	 */
	public List getNestedGroups()
		throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
        if (nestedGroupCache != null)
            return nestedGroupCache;

        nestedGroupCache = PrincipalManager.getPumaService().findNestedGroupByUser(this);

        return nestedGroupCache;
	}
    
    /**
     * Clears both lists so that the next getGroups or getNestedGroups call reloads from the
     * service; those lookups do not take this lock.
     */
    public synchronized void invalidateCache() {
        nestedGroupCache = null;
        groupCache = null;
    }
    

	/**
	 * Reads the same key that setMail writes, which differs from the bean property name mail.
	 */
	public String getMail()
		throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
        return getAttributeAsString("ibm-primaryEmail");		
	}

	/**
	 * Surname is stored under sn; setSurName, setFamilyName and getFamilyName all go through this
	 * key.
	 */
	public String getSurName()
		throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
        return getAttributeAsString("sn");		
	}

	/**
	 * Returns an empty array, never null, when the attribute is absent; otherwise
	 * LocaleUtils.parseLocales turns the stored string into locales.
	 */
	public Locale[] getPreferredLanguage()
		throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
		String preferredLanguage = getAttributeAsString("preferredLanguage");
		
		if (preferredLanguage == null)
			return new Locale[0];
			
		return LocaleUtils.parseLocales(preferredLanguage);
	}

	/**
	 * Unlike most setters here, failures are logged at level 100 and swallowed, so callers cannot
	 * tell whether the value was written.
	 */
	public void setGivenName(String aGivenName) {	
        try {
            put("givenName", aGivenName);
        } catch (Exception ex) {
            logger.text(100, "setGivenName", null, ex);		
        }
	}

	/**
	 * Stores the raw string; getPreferredLanguage parses it back into locales on every read.
	 */
	public void setPreferredLanguage(String preferredLanguage)
		throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {	
        put("preferredLanguage", preferredLanguage);
	}

	public void setMail(String aMail)
		throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {	
        put("ibm-primaryEmail", aMail);
	}

	public void setSurName(String aSurName)
		throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
        put("sn", aSurName);
	}

	/**
	 * Writes the userPassword attribute; put and get mask that key as **** in their log output.
	 */
	public void setPassword(String aPassword)
		throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {	
        put("userPassword", aPassword);
	}
	
	/**
	 * Reads whichever attribute UserManager names as the default search attribute; any
	 * WpsException falls back to the plain id.
	 */
	public String getName() {
		         try {
             return getAttributeAsString(UserManager.instance().getDefaultSearchAttribute());
         } catch (WpsException e) {
             return id;
         }
	}

    /**
     * Writes the same uid key as setUserID, but lets back-end exceptions reach the caller.
     */
    public void setUid(String aUid)
		throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
	    put("uid", aUid);
	}
	
    public String getUid()
		throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
        return getAttributeAsString("uid");		
    }

    /**
     * From here to getTitle, each getter reads one fixed key through getAttributeAsString and lets
     * back-end exceptions propagate.
     */
    public String getBusinessCategory()
        throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException
    {
        return getAttributeAsString("businessCategory");
    }    
    
    public String getDepartmentNumber()
        throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException
    {
        return getAttributeAsString("departmentNumber");
    }    
    
    public String getEmployeeNumber()
        throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException
    {
        return getAttributeAsString("employeeNumber");
    }    
    
    public String getEmployeeType()
        throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException
    {
        return getAttributeAsString("employeeType");
    }    
    
    public String getFacsimileTelephoneNumber()
        throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException
    {
        return getAttributeAsString("facsimileTelephoneNumber");
    }    
    
    public String getHomePhone()
        throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException
    {
        return getAttributeAsString("homePhone");
    }    
    
    public String getHomePostalAddress()
        throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException
    {
        return getAttributeAsString("homePostalAddress");
    }    
    
    /**
     * Locality is stored under the short key l, which setLocalityName also writes.
     */
    public String getLocalityName()
        throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException
    {
        return getAttributeAsString("l");
    }    
    
    public String getManager()
        throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException
    {
        return getAttributeAsString("manager");
    }    
    
    public String getMobile()
        throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException
    {
        return getAttributeAsString("mobile");
    }    
    
    public String getPager()
        throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException
    {
        return getAttributeAsString("pager");
    }    
    
    public String getPostalAddress()
        throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException
    {
        return getAttributeAsString("postalAddress");
    }    
    
    public String getPostalCode()
        throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException
    {
        return getAttributeAsString("postalCode");
    }    
    
    public String getRoomNumber()
        throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException
    {
        return getAttributeAsString("roomNumber");
    }    
    
    /**
     * Reads key st, matching the bean property name st rather than a longer form.
     */
    public String getSt() 
        throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException
    {
        return getAttributeAsString("st");
    }    
    
    public String getStreet()
        throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException
    {
        return getAttributeAsString("street");
    }    
    
    public String getTelephoneNumber()
        throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException
    {
        return getAttributeAsString("telephoneNumber");
    }    
    
    public String getTitle()
        throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException
    {
        return getAttributeAsString("title");
    }    

    /**
     * From here to setTitle, each setter changes only the in-memory member through put; nothing
     * reaches the back end until store() runs.
     */
    public void setBusinessCategory(String aValue)
        throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException
    {
        put("businessCategory", aValue);
    }
    
    public void setDepartmentNumber(String aValue)
        throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException
    {
        put("departmentNumber", aValue);
    }
    
    public void setEmployeeNumber(String aValue)
        throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException
    {
        put("employeeNumber", aValue);
    }
    
    public void setEmployeeType(String aValue)
        throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException
    {
        put("employeeType", aValue);
    }
    
    public void setFacsimileTelephoneNumber(String aValue)
        throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException
    {
        put("facsimileTelephoneNumber", aValue);
    }
    
    public void setHomePhone(String aValue)
        throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException
    {
        put("homePhone", aValue);
    }
                                                     
    public void setHomePostalAddress(String aValue)
        throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException
    {
        put("homePostalAddress", aValue);
    }
    
    /**
     * Writes key l, the same key getLocalityName reads.
     */
    public void setLocalityName(String aValue)
        throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException
    {
        put("l", aValue);
    }
    
    public void setManager(String aValue)
        throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException
    {
        put("manager", aValue);
    }
    
    public void setMobile(String aValue)
        throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException
    {
        put("mobile", aValue);
    }
    
    public void setPager(String aValue)
        throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException
    {
        put("pager", aValue);
    }
    
    public void setPostalAddress(String aValue)
        throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException
    {
        put("postalAddress", aValue);
    }
    
    public void setPostalCode(String aValue)
        throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException
    {
        put("postalCode", aValue);
    }
    
    public void setRoomNumber(String aValue)
        throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException
    {
        put("roomNumber", aValue);
    }
    
    public void setSt(String aValue)
        throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException
    {
        put("st", aValue);
    }
    
    public void setStreet(String aValue)
        throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException
    {
        put("street", aValue);
    }
    
    public void setTelephoneNumber(String aValue)
        throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException
    {
        put("telephoneNumber", aValue);
    }
    
    public void setTitle(String aValue)
        throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException
    {
        put("title", aValue);
    }    

    /**
     * Verifies if the password received confirms as being the
     * password for the current user.
     *
     * @param aPassword	The password to validate.
     */
    public boolean verifyPassword(String aPassword)
        throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
        // Copies the characters into a new array and delegates; a null argument fails with
        // NullPointerException at aPassword.length().
        char[] password = new char[aPassword.length()];
        aPassword.getChars(0, aPassword.length(), password, 0);

        return verifyPassword(password);
    }

    /**
     * Verifies if the password received confirms as being the
     * password for the current user.
     *
     * @param aPassword	The password to validate.
     */
    public boolean verifyPassword(char[] aPassword)
        throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
        // The whole check is done by the service, which receives this user and the characters
        // unchanged.
        return PrincipalManager.getPumaService().verifyPassword(this, aPassword);
    }

    /**
     * Associates the specified Subject to this user.
     *
     */
    public void setSubject(Subject aSubject) {
        subject = aSubject;
    }

    /**
     * Returns the Subject associated to this user.
     *
     */
    public Subject getSubject() {
        return subject;
    }

    public Object get(String key)
        throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
        // When a subset is loaded and key lies outside it, the full member is fetched first, so
        // the read below sees the fetched attributes instead of only the subset.
        if (attributeSubset != null && !attributeSubset.contains(key)) {
            if (logger.isLogging(112))
                logger.entry(112, "get/fetch", key);

            PrincipalManager.getPumaService().fetch(this);

            if (logger.isLogging(112))
                logger.exit(112, "get/fetch", "userPassword".equals(key) ? "****" : super.get(key));
        }

        return super.get(key);
    }

    /**
     * Fetches before writing whenever any subset is loaded, whatever the key, so each such put
     * costs a back-end call before the local change.
     */
    public void put(String key, Object value)
        throws MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, DataBackendException {
        // The entry log masks the value as **** when the key is userPassword.
        if (logger.isLogging(112))
            logger.entry(112, "put/fetch", new Object[] { key, "userPassword".equals(key) ? "****" : value });

        if (attributeSubset != null)
            PrincipalManager.getPumaService().fetch(this);

        super.put(key, value);

        if (logger.isLogging(112))
            logger.exit(112, "put/fetch");
    }

	/**
	 * Alias for getId.
	 */
	public String getID() {
		return getId();
	}

	/**
	 * Same lookup and id fallback as getName.
	 */
	public String getUserID() {

         try {
             return getAttributeAsString(UserManager.instance().getDefaultSearchAttribute());
         } catch (WpsException e) {
             return id;
         }

        }
	/**
	 * From here to getGivenName, a WpsException from the back end becomes null instead of being
	 * thrown.
	 */
	public String getFamilyName()	{
	     try {
             return getSurName();
         } catch (WpsException e) {
             return null;
         }
	}

	/**
	 * Full name is the common name from the superclass getter.
	 */
	public String getFullName() {
         try {
             return getCommonName();
         } catch (WpsException e) {
             return null;
         }
	}

	public String getNickName() {
         try {
             return getAttributeAsString("nickName");
         } catch (WpsException e) {
             return null;
         }
	}

	public String getGivenName() {
         try {
             return getAttributeAsString("givenName");
         } catch (WpsException e) {
             return null;
         }
	}


	/**
	 * Reads the field directly rather than calling getUserDescriptor, so no descriptor is created
	 * here. It returns 0 when there is no descriptor, no recorded time or any exception; otherwise
	 * it returns getTime() of the stored value.
	 */
	public long getLastLoginTime() {
           
        try {
             if (userDescriptor == null)
                 return 0;
             return userDescriptor.getLastLoginTime() == null ? 0 : userDescriptor.getLastLoginTime().getTime();
        } catch (Exception ex) {
            logger.text(100, "getLastLoginTime", null, ex);
            return 0;
        }   	
	}

	/**
	 * Any failure from get, including a failed fetch, is logged and returned as null, which looks
	 * the same as an absent attribute.
	 */
	public Object getAttribute(String name) { 
        try {
            return get(name);
        } catch (Exception ex) {
            logger.text(100, "getAttribute", null, ex);
            return null;
        }	
	}

	/**
	 * Returns the superclass keys; on failure it logs and returns an empty enumeration rather than
	 * null.
	 */
	public Enumeration getAttributeNames() { 
        try {
            return keys();
        } catch (Exception ex) {
            logger.text(100, "getAttributeNames", null, ex);
        }	
        
        return Collections.enumeration(Collections.EMPTY_LIST);
	}

	/**
	 * Writes uid like setUid, but swallows and logs errors.
	 */
	public void setUserID(String string) {
	    try {
             put("uid", string);
        } catch (Exception ex) {
            logger.text(100, "setUserID", null, ex);
        }	
	}

	/**
	 * Goes through setSurName, so the value lands in sn; errors are logged and dropped.
	 */
	public void setFamilyName(String string) {
        try {
            setSurName(string);
        } catch (Exception ex) {
            logger.text(100, "setFamilyName", null, ex);
        }	
    }

	public void setNickName(String string) {
        try {
            put("nickName", string);
        } catch (Exception ex) {
            logger.text(100, "setNickName", null, ex);
        }
	}

	/**
	 * Generic write for any key; errors are logged at level 100 and dropped.
	 */
	public void setAttribute(String string, Object object) {
       try {
             put(string, object);
        } catch (Exception ex) {
            logger.text(100, "setAttribute", null, ex);
        }
	}
    /**
     * Writes local attribute changes back through the PUMA service.
     */

	 public void store() throws AttributeNotDefinedException, MemberNotFoundException, InvalidMemberIdException, SchemaViolationException, ConcurrentModificationException, DataBackendException {
       // Until this runs, put only changes the in-memory member; sync may throw
       // ConcurrentModificationException to the caller.
       PrincipalManager.getPumaService().sync(this);
    }
    
    /**
     * Returns a constant without consulting the descriptor or the service; hasLoggedIn below does
     * the same.
     */
    public boolean isModifiable() {
        return true;
    }

    public boolean hasLoggedIn() {
        return true;
    }

    /**
     * Takes effect only if called before getUserDescriptor has produced a descriptor; after that
     * the field is never read again.
     */
    public void setObjectID(ObjectID aObjectID) {
        iObjectID = aObjectID;
    }
    /**
     * Loads a class by name, turning {@link ClassNotFoundException} into
     * {@link NoClassDefFoundError}.
     */
    static Class class$(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException cnfe) {
            throw new NoClassDefFoundError(cnfe.getMessage());
        }
    }
}
