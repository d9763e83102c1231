/*
 * Presents a WSRP user context supplied by a consumer as a read-only portal user. fillProfile
 * stores the context, its profile and the locales, and every getter reads from those fields on
 * demand. A static map links each attribute name to a no-argument getter; get(String) looks the
 * name up and calls the getter by reflection, and keys() and getAttributeNames() list the same
 * names. Each getter walks the profile's name, business, home or employer part and returns null at
 * the first level that is missing. Setters, put and store change nothing, and isModifiable reports
 * false.
 */
package com.ibm.wps.wsrp.producer.provider.puma;

import com.ibm.portal.puma.AttributeNotDefinedException;
import com.ibm.portal.puma.InvalidMemberIdException;
import com.ibm.portal.puma.MemberNotFoundException;
import com.ibm.portal.puma.SchemaViolationException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.puma.RemoteUser;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.wsrp.WSRPMessages;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import oasis.names.tc.wsrp.v1.types.Contact;
import oasis.names.tc.wsrp.v1.types.EmployerInfo;
import oasis.names.tc.wsrp.v1.types.Online;
import oasis.names.tc.wsrp.v1.types.PersonName;
import oasis.names.tc.wsrp.v1.types.Postal;
import oasis.names.tc.wsrp.v1.types.Telecom;
import oasis.names.tc.wsrp.v1.types.TelephoneNum;
import oasis.names.tc.wsrp.v1.types.UserContext;
import oasis.names.tc.wsrp.v1.types.UserProfile;

/**
 * An implementation of the puma's <code>RemoteUser</code> interface.  It can be used to
 * wrap the WSRP User and provide it to the portal.
 */
public abstract class User extends com.ibm.wps.puma.User implements RemoteUser {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, " //$NON-NLS-1$
	+ "5724-E76, 5724-E77, and 5655-M44, " //$NON-NLS-1$ 
	+ "(C) Copyright Example Corp. 2001, 2005 - All Rights reserved. " //$NON-NLS-1$
	+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by " //$NON-NLS-1$
	+ "GSA ADP Schedule Contract with Example Corp."; //$NON-NLS-1$

    /**
     * Used to log reflection failures in get(String) and to trace entry and exit at level 112 in
     * getUserID.
     */
    private static final Logger logger = LogManager.getLogManager().getLogger(User.class);
     
    /**
     * Profile of the current context; null before fillProfile or after it is given a null context,
     * and every profile getter then returns null.
     */
    private UserProfile wsrpUser ;
    /**
     * Source of the user ID, taken from getUserContextKey.
     */
    private UserContext wsrpUserCtx;
    /**
     * The array reference passed to fillProfile is kept as is, so later changes the caller makes
     * to its elements show through getWSRPPreferredLanguage.
     */
    private Locale[] locales;
    
    /**
     * Placed after the international and local codes when a TelephoneNum is turned into one
     * string.
     */
    private static final char DASH = '-';

	/**
	 * Goes between the given, middle and family parts of the common name.
	 */
	private static final char BLANK = ' ';
	
    /**
     * Static and shared by all instances, filled only in the static block and only read after
     * that; HashMap gives keys() no fixed order.
     */
    private static final Map methodMap = new HashMap(); 
    /**
     * Becomes true only if every lookup in the static block succeeded, so a partly filled map
     * leaves it false.
     */
    private static boolean initialized;
    
    static
    {
    	try
    	{
    		// A null parameter array asks for a public no-argument method. If any getter is
    		// renamed, getMethod throws, the entries after it are never added and initialized
    		// stays false.
    		methodMap.put("cn" , User.class.getMethod("getWSRPCommonName", null)); //$NON-NLS-1$ //$NON-NLS-2$
    		methodMap.put("departmentNumber" , User.class.getMethod("getWSRPDepartmentNumber", null)); //$NON-NLS-1$ //$NON-NLS-2$
    		methodMap.put("facsimileTelephoneNumber" , User.class.getMethod("getWSRPFacsimileTelephoneNumber", null)); //$NON-NLS-1$ //$NON-NLS-2$
    		methodMap.put("givenName" , User.class.getMethod("getWSRPGivenName", null)); //$NON-NLS-1$ //$NON-NLS-2$
    		methodMap.put("homePhone" , User.class.getMethod("getWSRPHomePhone", null)); //$NON-NLS-1$ //$NON-NLS-2$
    		methodMap.put("homePostalAddress" , User.class.getMethod("getWSRPHomePostalAddress", null)); //$NON-NLS-1$ //$NON-NLS-2$
    		methodMap.put("l" , User.class.getMethod("getWSRPLocalityName", null)); //$NON-NLS-1$ //$NON-NLS-2$
    		methodMap.put("ibm-primaryEmail" , User.class.getMethod("getWSRPMail", null)); //$NON-NLS-1$ //$NON-NLS-2$
    		methodMap.put("mobile" , User.class.getMethod("getWSRPMobile", null)); //$NON-NLS-1$ //$NON-NLS-2$
    		methodMap.put("nickName" , User.class.getMethod("getWSRPNickName", null)); //$NON-NLS-1$ //$NON-NLS-2$
    		methodMap.put("pager" , User.class.getMethod("getWSRPPager", null)); //$NON-NLS-1$ //$NON-NLS-2$
    		methodMap.put("postalAddress" , User.class.getMethod("getWSRPPostalAddress", null)); //$NON-NLS-1$ //$NON-NLS-2$
    		methodMap.put("postalCode" , User.class.getMethod("getWSRPPostalCode", null)); //$NON-NLS-1$ //$NON-NLS-2$
    		methodMap.put("preferredLanguage" , User.class.getMethod("getWSRPPreferredLanguage", null)); //$NON-NLS-1$ //$NON-NLS-2$
    		methodMap.put("st" , User.class.getMethod("getWSRPStateProv", null)); //$NON-NLS-1$ //$NON-NLS-2$
    		methodMap.put("street" , User.class.getMethod("getWSRPStreet", null)); //$NON-NLS-1$ //$NON-NLS-2$
    		methodMap.put("sn" , User.class.getMethod("getWSRPSurName", null)); //$NON-NLS-1$ //$NON-NLS-2$
    		methodMap.put("telephoneNumber" , User.class.getMethod("getWSRPTelephoneNumber", null)); //$NON-NLS-1$ //$NON-NLS-2$
    		methodMap.put("title" , User.class.getMethod("getWSRPTitle", null)); //$NON-NLS-1$ //$NON-NLS-2$
    		// uid maps to getUserID rather than getWSRPUid, so get("uid") also goes through that
    		// method's tracing.
    		methodMap.put("uid" , User.class.getMethod("getUserID", null)); //$NON-NLS-1$ //$NON-NLS-2$
    		// Set last, so it is only reached after all twenty entries are in place.
    		initialized = true;
    	}
    	catch ( NoSuchMethodException e)
    	{
			// The exception is caught, so the class still loads; the failure only shows when
			// fillProfile throws its RuntimeException.
			System.err.println("com.ibm.wsrp.producer.provider.puma.User method signatures were changed!"); //$NON-NLS-1$
			e.printStackTrace(System.err);
    	}
    }
    
    
 
   /**
    * Stores the WSRP user context, its profile and the preferred locales.
    */
    public void fillProfile(UserContext userCtx, Locale[] locales)
    {
    	// Stops the object from being filled when the attribute map is incomplete, so get never
    	// runs against a partial map.
    	if (!initialized)
    		throw new RuntimeException("com.ibm.wps.wsrp.producer.provider.puma.User unable to initialize: Method signatures were changed."); //$NON-NLS-1$

        // A null context is accepted; afterwards every getter returns null.
        this.wsrpUserCtx = userCtx;
        // With a null context the profile is cleared along with the context.
        this.wsrpUser = (userCtx != null) ? userCtx.getProfile() : null;
        this.locales = locales;
    }

    public Object get(String name) throws MemberNotFoundException,
            InvalidMemberIdException, SchemaViolationException,
            DataBackendException {
        
    	//use reflection to keep code compact, also need to have signature frozen
    	Method m = (Method)methodMap.get(name);
    	// Names without an entry give null rather than an exception; for example "roomNumber" has
    	// a no-op setter but no getter in the map.
    	if (m == null)
    		return null;
    	try {
			// The result is usually a String, but for preferredLanguage it is the Locale[] from
			// getWSRPPreferredLanguage, so callers must not assume a String.
			return m.invoke(this, null);
		} catch (IllegalArgumentException e) {
			// Reflection errors are logged and then fall through to null, so a failing getter
			// looks the same to the caller as an attribute with no value.
			logger.message(100, "get(String)", WSRPMessages.GENERIC_ERROR_0, e); //$NON-NLS-1$
		} catch (IllegalAccessException e) {
			logger.message(100, "get(String)", WSRPMessages.GENERIC_ERROR_0, e); //$NON-NLS-1$
		} catch (InvocationTargetException e) {
			logger.message(100, "get(String)", WSRPMessages.GENERIC_ERROR_0, e); //$NON-NLS-1$
		}
		return null;
    }

    /**
     * Returns the locales given to fillProfile, or null before it is called.
     */
    public Locale[] getWSRPPreferredLanguage()
    {
        return this.locales;
    }

    private String getStringFromPostal(Postal p) 
    {
    	//postal addresses are not converted; always returns an empty string
    	return "";
    }

    /**
     * Always reports that the user has logged in, whatever the state of the context.
     */
    public boolean hasLoggedIn() {
        return true;
    }

    public Enumeration keys() {
        // Wraps an iterator over the shared static key set; the Enumeration has no way to remove
        // keys, so the map stays unchanged.
        final Iterator keys = methodMap.keySet().iterator();
        return new Enumeration () 
        {

			public boolean hasMoreElements() {
				return keys.hasNext();
			}

			// Past the last key this throws NoSuchElementException, as Iterator.next does.
			public Object nextElement() {
				return keys.next();
			}
        };
    }

    /**
     * Gives the same names as keys(), which are exactly the keys that get(String) can resolve.
     */
    public Enumeration getAttributeNames() {
        return keys();
    }

    /**
     * Matches the setters below, which all ignore their arguments.
     */
    public boolean isModifiable() {
        return false;
    }
    
    /**
     * Uses the context key as the user ID; it returns null when no context is set.
     */
    public String getWSRPUid() {
        if (this.wsrpUserCtx != null)
            return this.wsrpUserCtx.getUserContextKey();
        return null;
    }

    /**
     * Joins given, middle and family with single blanks and leaves out null parts; for example
     * given "Ann", middle "B", family "Lee" gives "Ann B Lee".
     */
    public String getWSRPCommonName() {
        if (this.wsrpUser == null)
            return null;
            
        PersonName pn = this.wsrpUser.getName();
        if (pn != null) {
        	// 64 is only the starting capacity; longer names make the buffer grow.
        	StringBuffer name = new StringBuffer(64);
            String f = pn.getFamily();
            String g = pn.getGiven();
            String m = pn.getMiddle();           
            if (g != null)
            	name.append(g);
            if (m != null) {
            	name.append(BLANK);
            	name.append(m);
            }
            if (f != null) {
            	name.append(BLANK);
            	name.append(f);
            }
            // When all three parts are null the buffer is empty, and null is returned instead of
            // "".
            if (name.length() > 0) //just in case all of the above were null.
            	return name.toString();
        }
        return null;
    }

    public String getWSRPNickName() {
        if (this.wsrpUser == null)
            return null;
            
        PersonName pn = this.wsrpUser.getName();
        if (pn != null) {
            return pn.getNickname();
        }
        return null;
    }

    public String getWSRPGivenName() {
        if (this.wsrpUser == null)
            return null;
            
        PersonName pn = this.wsrpUser.getName();
        if (pn != null) {
            return pn.getGiven();
        }
        return null;
    }

    /**
     * Served under the key ibm-primaryEmail; it reads the email of the business online contact.
     */
    public String getWSRPMail() {
        if (this.wsrpUser == null)
            return null;
            
        Contact bi = this.wsrpUser.getBusinessInfo();
        if (bi != null) {
        	Online on = bi.getOnline();
        	if (on != null)
        		return on.getEmail();
        }
        return null;
    }

    public String getWSRPSurName() {
        if (this.wsrpUser == null)
            return null;
            
        PersonName pn = this.wsrpUser.getName();
        if (pn != null) {
            return pn.getFamily();
        }
        return null;
    }

    /**
     * Reads the business telephone entry; a null Contact, Telecom or TelephoneNum each give null.
     */
    public String getWSRPTelephoneNumber() {
        if (this.wsrpUser == null)
            return null;
            
        Contact info = this.wsrpUser.getBusinessInfo();
        if (info != null) {
        	Telecom tele = info.getTelecom();
        	if (tele != null) {
        		TelephoneNum tn = this.wsrpUser.getBusinessInfo().getTelecom().getTelephone();
        		if (tn != null)
        			return getStringFromTelephoneNum(tn);
        	}
        }
        return null;
    }
    
    /**
     * Joins the parts with DASH; for example intcode "1", loccode "555", number "0100" gives
     * "1-555-0100", and a null loccode gives "1-0100". If all three are null the result is ""
     * rather than null, so callers then pass "" on.
     */
    private String getStringFromTelephoneNum(TelephoneNum tn)
    {
    	StringBuffer number = new StringBuffer();
		String ic = tn.getIntcode();
		String lc = tn.getLoccode();
		String n = tn.getNumber();						
		if (ic != null) {
			number.append(ic);
			number.append(DASH);
		}
		if (lc != null) {
			number.append(lc);
			number.append(DASH);
		}
		if (n != null)
			number.append(n);
		return number.toString();
    }

    /**
     * Department comes from the employer info, not the business contact.
     */
    public String getWSRPDepartmentNumber() {
        if (this.wsrpUser == null)
            return null;
            
        EmployerInfo info = this.wsrpUser.getEmployerInfo();
        if (info != null) {
            return info.getDepartment();
        }
        return null;
    }

    /**
     * Served under the key l; it reads the city of the business postal address.
     */
    public String getWSRPLocalityName() {
        if (this.wsrpUser == null)
            return null;
            
        Contact info = this.wsrpUser.getBusinessInfo();
        if (info != null) {
        	Postal post = info.getPostal();
        	if (post != null)
        		return post.getCity();
        }
        return null;
    }

    /**
     * Same path as getWSRPTelephoneNumber, but it reads the fax entry.
     */
    public String getWSRPFacsimileTelephoneNumber() {
        if (this.wsrpUser == null)
            return null;
            
        Contact info = this.wsrpUser.getBusinessInfo();
        if (info != null) {
        	Telecom tele = info.getTelecom();
        	if (tele != null) {
        		TelephoneNum tn = this.wsrpUser.getBusinessInfo().getTelecom().getFax();
        		if (tn != null)
        			return getStringFromTelephoneNum(tn);
        	}
        }
        return null;
    }

    /**
     * Unlike the other phone getters, this reads the home contact rather than the business
     * contact.
     */
    public String getWSRPHomePhone() {
        if (this.wsrpUser == null)
            return null;
            
        Contact hi = this.wsrpUser.getHomeInfo();
        if (hi != null) {
        	Telecom t = hi.getTelecom();
        	if (t != null) {
        		TelephoneNum tn = t.getTelephone();
        		if (tn != null)
        			return getStringFromTelephoneNum(tn);
        	}
        }
        return null;
    }

    /**
     * Home postal address; any non-null Postal turns into "" through getStringFromPostal, and a
     * missing one gives null.
     */
    public String getWSRPHomePostalAddress() {
        if (this.wsrpUser == null)
            return null;
            
        Contact hi = this.wsrpUser.getHomeInfo();
        if (hi != null) {
        	Postal p = hi.getPostal();
        	if (p != null)  
        		return getStringFromPostal(p);
        }
        return null;
    }

    /**
     * Gives "" when the business Postal exists and null when it, or the business contact, is
     * missing.
     */
    public String getWSRPPostalAddress() {
        if (this.wsrpUser == null)
            return null;
            
        Contact bi = this.wsrpUser.getBusinessInfo();
        if (bi != null) {
        	Postal p = bi.getPostal();
        	if (p != null)  
        		return getStringFromPostal(p);            
        }        
        return null;
    }

    /**
     * Mobile number from the business telecom, formatted by getStringFromTelephoneNum.
     */
    public String getWSRPMobile() {
        if (this.wsrpUser == null)
            return null;
            
        Contact bi = this.wsrpUser.getBusinessInfo();
        if (bi != null) {
    		Telecom t = bi.getTelecom();
    		if (t != null) {
    			TelephoneNum tn = t.getMobile();
    			if (tn != null)
    				return getStringFromTelephoneNum(tn);
    		}            
        }        
        return null;
    }

    /**
     * Pager number from the business telecom, formatted the same way as the other numbers.
     */
    public String getWSRPPager() {
        if (this.wsrpUser == null)
            return null;
            
        Contact bi = this.wsrpUser.getBusinessInfo();
        if (bi != null) {
    		Telecom t = bi.getTelecom();
    		if (t != null) {
    			TelephoneNum tn = t.getPager();
    			if (tn != null)
    				return getStringFromTelephoneNum(tn);
    		}            
        }        
        return null;
        
        
    }

    /**
     * Serves the street entry of methodMap.
     */
    public String getWSRPStreet() {
        // Street comes from the business postal address, as do state and postal code below.
        if (this.wsrpUser == null)
            return null;
            
        Contact bi = this.wsrpUser.getBusinessInfo();
        if (bi != null) {
        	Postal p = bi.getPostal();
        	if (p != null)
        		return p.getStreet();
        }
        return null;
        
    }

    /**
     * Served under the key st.
     */
    public String getWSRPStateProv() {
        if (this.wsrpUser == null)
            return null;
        Contact bi = this.wsrpUser.getBusinessInfo();
        if (bi != null) {
        	Postal p = bi.getPostal();
        	if (p != null)
        		return p.getStateprov();
        }
        return null;
    }

    /**
     * Served under the key postalCode; a null business contact or Postal gives null.
     */
    public String getWSRPPostalCode() {
        if (this.wsrpUser == null)
            return null;
            
        Contact bi = this.wsrpUser.getBusinessInfo();
        if (bi != null) {
        	Postal p = bi.getPostal();
        	if (p != null)
        		return p.getPostalcode();
        }
        return null;
    }

    /**
     * Title comes from the job title in the employer info.
     */
    public String getWSRPTitle() {
        if (this.wsrpUser == null)
            return null;
            
        EmployerInfo ei = this.wsrpUser.getEmployerInfo();
        if (ei != null) {
            return ei.getJobtitle();
        }
        return null;
    }

  
    //no-op setters, this user is read-only
	public void setUid(String uid) throws MemberNotFoundException,
			InvalidMemberIdException, SchemaViolationException,
			DataBackendException {
	}

	/**
	 * Like every setter here, this returns without touching the profile, so get gives back the
	 * consumer's value and never the value passed in.
	 */
	public void setDepartmentNumber(String value)
			throws MemberNotFoundException, InvalidMemberIdException,
			SchemaViolationException, DataBackendException {
	}

	public void setBusinessCategory(String value)
			throws MemberNotFoundException, InvalidMemberIdException,
			SchemaViolationException, DataBackendException {
	}

	public void setEmployeeNumber(String value) throws MemberNotFoundException,
			InvalidMemberIdException, SchemaViolationException,
			DataBackendException {
	}

	public void setEmployeeType(String value) throws MemberNotFoundException,
			InvalidMemberIdException, SchemaViolationException,
			DataBackendException {
	}

	public void setFacsimileTelephoneNumber(String value)
			throws MemberNotFoundException, InvalidMemberIdException,
			SchemaViolationException, DataBackendException {
	}

	public void setHomePhone(String value) throws MemberNotFoundException,
			InvalidMemberIdException, SchemaViolationException,
			DataBackendException {
	}

	public void setHomePostalAddress(String value)
			throws MemberNotFoundException, InvalidMemberIdException,
			SchemaViolationException, DataBackendException {
	}

	public void setLocalityName(String value) throws MemberNotFoundException,
			InvalidMemberIdException, SchemaViolationException,
			DataBackendException {
	}

	public void setManager(String value) throws MemberNotFoundException,
			InvalidMemberIdException, SchemaViolationException,
			DataBackendException {
	}

	public void setMobile(String value) throws MemberNotFoundException,
			InvalidMemberIdException, SchemaViolationException,
			DataBackendException {
	}

	public void setPager(String value) throws MemberNotFoundException,
			InvalidMemberIdException, SchemaViolationException,
			DataBackendException {
	}

	public void setPostalAddress(String value) throws MemberNotFoundException,
			InvalidMemberIdException, SchemaViolationException,
			DataBackendException {
	}

	public void setPostalCode(String value) throws MemberNotFoundException,
			InvalidMemberIdException, SchemaViolationException,
			DataBackendException {
	}

	public void setRoomNumber(String value) throws MemberNotFoundException,
			InvalidMemberIdException, SchemaViolationException,
			DataBackendException {
	}

	public void setSt(String value) throws MemberNotFoundException,
			InvalidMemberIdException, SchemaViolationException,
			DataBackendException {
	}

	public void setStreet(String value) throws MemberNotFoundException,
			InvalidMemberIdException, SchemaViolationException,
			DataBackendException {
	}

	public void setTelephoneNumber(String value)
			throws MemberNotFoundException, InvalidMemberIdException,
			SchemaViolationException, DataBackendException {
	}

	/**
	 * Accepts any ID and discards it; getUserID keeps returning the context key.
	 */
	public void setUserID(String userID) {
	}

	public void setTitle(String value) throws MemberNotFoundException,
			InvalidMemberIdException, SchemaViolationException,
			DataBackendException {
	}
	
	/**
	 * Ignores both name and value, so put followed by get(name) still returns what the getter
	 * reads from the profile.
	 */
	public void put(String name, Object val) throws MemberNotFoundException,
			InvalidMemberIdException, SchemaViolationException,
			DataBackendException {
	}
	
	public void setFamilyName(String familyName) {
	}
	public void setNickName(String nickName) {
	}
	
	public void setAttribute(String name, Object value) {
	}

	/**
	 * Returns normally without storing anything, so callers see no error even though nothing is
	 * saved.
	 */
	public void store() throws AttributeNotDefinedException,
			MemberNotFoundException, InvalidMemberIdException,
			SchemaViolationException, ConcurrentModificationException,
			DataBackendException {
	}

	public void setGivenName(String givenName) {
	}

	public void setSurName(String sn) throws MemberNotFoundException,
			InvalidMemberIdException, SchemaViolationException,
			DataBackendException {
	}
	/**
	 * The password is discarded; this user has no password state.
	 */
	public void setPassword(String password) throws MemberNotFoundException,
			InvalidMemberIdException, SchemaViolationException,
			DataBackendException {
	}
	public void setPreferredLanguage(String language)
			throws MemberNotFoundException, InvalidMemberIdException,
			SchemaViolationException, DataBackendException {
	}
	public void setMail(String mail) throws MemberNotFoundException,
			InvalidMemberIdException, SchemaViolationException,
			DataBackendException {
	}

	public void setCommonName(String cn) throws MemberNotFoundException,
			InvalidMemberIdException, SchemaViolationException,
			DataBackendException {
	}
	
	/**
     * Returns the userID, taken from the WSRP user context key.
     * 
     * @return  String  the userID.
     */
    public String getUserID() {
        // Name of this method, passed to the entry and exit trace calls.
        final String m = "getUserID()";         //$NON-NLS-1$
        
        // The trace level is checked once and reused, so entry and exit are logged as a pair or
        // not at all.
        final boolean trace_high = logger.isLogging(112);
        if(trace_high)
            logger.entry(112, m);

        // Delegates to getWSRPUid, so the result is null before fillProfile or when the context is
        // null.
        String userID = this.getWSRPUid();
        
        if(trace_high)
            logger.exit(112, m, userID);
        
        return userID;
    }
}
