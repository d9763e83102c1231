/*
 * Adapts a WSRP user context and its profile to the portal's PUMA user type, so that portal code
 * can read profile data under PUMA attribute names. A static block binds each of twenty attribute
 * names to a public no-argument getter by reflection. get looks a name up and invokes the bound
 * getter, which walks the nested WSRP profile (person name, business, home or employer info) and
 * flattens the value it finds into a string. keys and getAttributeNames expose the same set of
 * names. The view is read-only: isModifiable returns false, and every setter, put and store have
 * empty bodies.
 */
package com.ibm.wps.wsrp.producer.provider.puma;

import com.ibm.portal.ObjectID;
import com.ibm.portal.puma.AttributeNotDefinedException;
import com.ibm.portal.puma.InvalidMemberIdException;
import com.ibm.portal.puma.MemberNotFoundException;
import com.ibm.portal.puma.PrincipalUpdateException;
import com.ibm.portal.puma.SchemaViolationException;
import com.ibm.wps.datastore.UserDescriptor;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import oasis.names.tc.wsrp.v1.types.Contact;
import oasis.names.tc.wsrp.v1.types.EmployerInfo;
import oasis.names.tc.wsrp.v1.types.Online;
import oasis.names.tc.wsrp.v1.types.PersonName;
import oasis.names.tc.wsrp.v1.types.Postal;
import oasis.names.tc.wsrp.v1.types.Telecom;
import oasis.names.tc.wsrp.v1.types.TelephoneNum;
import oasis.names.tc.wsrp.v1.types.UserContext;
import oasis.names.tc.wsrp.v1.types.UserProfile;

public class User extends com.ibm.wps.puma.User {

	/**
	 * Profile taken from the context at construction; may be null, in which case every profile
	 * getter fails and get turns that failure into null.
	 */
	private UserProfile wsrpUser = null;
	/**
	 * Source of the user id: getWSRPUid returns its context key.
	 */
	private UserContext wsrpUserCtx = null;
	/**
	 * Stored as passed, without copying, and handed back unchanged as the value of the
	 * preferredLanguage attribute.
	 */
	private Locale [] locales = null;
	/**
	 * Consulted by get before any reflective getter, so an entry here overrides the value derived
	 * from the profile.
	 */
	private Map attributes = null;
	/**
	 * Separator placed after the international and local codes when phone numbers are flattened.
	 */
	private static final String DASH = "-";
	/**
	 * Separator placed before the middle and family names in the common name.
	 */
	private static final String BLANK = " ";

	// maps PUMA attribute names to the getters that read them from the WSRP profile
	private static Map methodMap = new HashMap();
	/**
	 * Becomes true only if all twenty lookups succeed, and the constructor refuses to run
	 * otherwise.
	 */
	private static boolean initialized = false;

	static {
		// getMethod finds only public methods, so each bound getter must stay public and take no
		// arguments. A renamed getter raises NoSuchMethodException, which leaves the map partly
		// filled and initialized false.
		try {
			methodMap.put("cn", User.class.getMethod("getWSRPCommonName", new Class[0]));
			methodMap.put("departmentNumber", User.class.getMethod("getWSRPDepartmentNumber", new Class[0]));
			methodMap.put("facsimileTelephoneNumber", User.class.getMethod("getWSRPFacsimileTelephoneNumber", new Class[0]));
			methodMap.put("givenName", User.class.getMethod("getWSRPGivenName", new Class[0]));
			methodMap.put("homePhone", User.class.getMethod("getWSRPHomePhone", new Class[0]));
			methodMap.put("homePostalAddress", User.class.getMethod("getWSRPHomePostalAddress", new Class[0]));
			methodMap.put("l", User.class.getMethod("getWSRPLocalityName", new Class[0]));
			methodMap.put("ibm-primaryEmail", User.class.getMethod("getWSRPMail", new Class[0]));
			methodMap.put("mobile", User.class.getMethod("getWSRPMobile", new Class[0]));
			methodMap.put("nickName", User.class.getMethod("getWSRPNickName", new Class[0]));
			methodMap.put("pager", User.class.getMethod("getWSRPPager", new Class[0]));
			methodMap.put("postalAddress", User.class.getMethod("getWSRPPostalAddress", new Class[0]));
			methodMap.put("postalCode", User.class.getMethod("getWSRPPostalCode", new Class[0]));
			methodMap.put("preferredLanguage", User.class.getMethod("getWSRPPreferredLanguage", new Class[0]));
			methodMap.put("st", User.class.getMethod("getWSRPStateProv", new Class[0]));
			methodMap.put("street", User.class.getMethod("getWSRPStreet", new Class[0]));
			methodMap.put("sn", User.class.getMethod("getWSRPSurName", new Class[0]));
			methodMap.put("telephoneNumber", User.class.getMethod("getWSRPTelephoneNumber", new Class[0]));
			methodMap.put("title", User.class.getMethod("getWSRPTitle", new Class[0]));
			methodMap.put("uid", User.class.getMethod("getWSRPUid", new Class[0]));
			initialized = true;
		} catch (NoSuchMethodException e) {
			System.err.println("com.ibm.wsrp.producer.provider.puma.User method signatures were changed!");
			e.printStackTrace(System.err);
		}
	}

	/**
	 * The user argument must be non-null, because getProfile is called outside the try block. The
	 * locales array is kept for the preferredLanguage attribute.
	 */
	public User(UserContext user, Locale [] locales) {
		super();
		if (!initialized) {
			throw new RuntimeException("com.ibm.wps.wsrp.producer.provider.puma.User unable to initialize: Method signatures were changed.");
		}
		this.wsrpUserCtx = user;
		this.wsrpUser = user.getProfile();
		this.locales = locales;
		attributes = new HashMap();

		// A failure while deriving or setting the id is printed and swallowed, so construction
		// still completes.
		try {
			this.setId(getWSRPUid());
			System.out.println("wsrp puma User id: " + getWSRPUid());
		} catch (Throwable t) {
			t.printStackTrace(System.err);
		}
	}

	/**
	 * Resolves a name in two steps: the attributes map first, then the reflectively bound getter.
	 * An unknown name yields a null Method, and invoking it throws. A getter that throws is
	 * wrapped by invoke. Both land in the catch, so the caller gets null rather than an exception.
	 * Values are Strings except for preferredLanguage, which is a Locale array.
	 */
	public Object get(String name)
	throws
	MemberNotFoundException,
	InvalidMemberIdException,
	SchemaViolationException,
	DataBackendException
	{
		Object tmp = attributes.get(name);
		if (tmp == null) {
			try {
				Method m = (Method)methodMap.get(name);
				return m.invoke(this, new Object[0]);
			} catch (Throwable t) {
				// unknown attribute or failing getter: fall through to null
			}
		}
		return tmp;
	}
	public ObjectID getObjectID()
	{
		return null;
	}

	// postal formatting is not implemented; always yields an empty string
	private String getStringFromPostal(Postal p)
	{
		p.getCity();
		p.getCountry();
		p.getPostalcode();
		p.getStateprov();
		p.getStreet();
		p.getName();
		return "";
	}
	public long getLastLoginTime() {return 0;}
	public Locale[] getWSRPPreferredLanguage() { return locales; }
	public boolean hasLoggedIn() { return true; }
	public UserDescriptor getUserDescriptor() throws DataBackendException { return null; }
	
	/**
	 * Copies the twenty mapped names into a fresh Vector, so the enumeration does not see the
	 * shared static map. HashMap gives no fixed order, so callers must not rely on one.
	 */
	public java.util.Enumeration keys() {
		Vector keys = new Vector();
		Set names = methodMap.keySet();
		Iterator i = names.iterator();
		while (i.hasNext()) {
			keys.add(i.next());
		}
		return keys.elements();
	}
	public java.util.Enumeration getAttributeNames() { return keys(); }
	public boolean isModifiable() { return false; }

	public String getWSRPUid() {
		return wsrpUserCtx.getUserContextKey();
	}

	/**
	 * Joins given, middle and family names, putting a blank before the middle and family parts.
	 * For example, given "Ann", middle null and family "Lee" give "Ann Lee". A missing given name
	 * leaves a leading blank, as in " Lee". If every part is null the result is the empty string,
	 * not null.
	 */
	public String getWSRPCommonName() {
		PersonName pn = wsrpUser.getName();
		if (pn != null) {
			StringBuffer name = new StringBuffer();
			String f = pn.getFamily();
			String g = pn.getGiven();
			String m = pn.getMiddle();
			if (g!=null) {
				name.append(g);
			}
			if (m!=null) {
				name.append(BLANK);
				name.append(m);
			}
			if (f!=null) {
				name.append(BLANK);
				name.append(f);
			}
			return name.toString();
		}
		return null;
	}
	public String getWSRPNickName() {
		PersonName pn = wsrpUser.getName();
		if (pn != null) {
			return pn.getNickname();
		}
		return null;
	}
	public String getWSRPGivenName() {
		PersonName pn = wsrpUser.getName();
		if (pn != null) {
			return pn.getGiven();
		}
		return null;
	}
	public String getWSRPMail() {
		Contact bi = wsrpUser.getBusinessInfo();
		if (bi != null) {
			Online on = bi.getOnline();
			if (on != null) {
				return on.getEmail();
			}
		}
		return null;
	}
	public String getWSRPSurName() {
		PersonName pn = wsrpUser.getName();
		if (pn != null) {
			return pn.getFamily();
		}
		return null;
	}
	/**
	 * Unlike the mobile and pager getters, this dereferences business info, telecom and telephone
	 * without checks. A missing link throws NullPointerException, which get reports as null.
	 */
	public String getWSRPTelephoneNumber() {
		return getStringFromTelephoneNum(wsrpUser.getBusinessInfo().getTelecom().getTelephone());
	}

	/**
	 * Parts are appended in order, each code followed by a dash. Intcode "49", loccode "7031" and
	 * number "123" give "49-7031-123". A null number leaves a trailing dash, as in "49-7031-". tn
	 * must be non-null.
	 */
	private String getStringFromTelephoneNum(TelephoneNum tn) {
		StringBuffer number = new StringBuffer();
		String ic = tn.getIntcode();
		String lc = tn.getLoccode();
		String n = tn.getNumber();
		if (ic!=null) {
			number.append(ic);
			number.append(DASH);
		}
		if (lc!=null) {
			number.append(lc);
			number.append(DASH);
		}
		if (n!=null) {
			number.append(n);
		}
		return number.toString();
	}
	/**
	 * Throws NullPointerException when employer info is absent; get reports that as null.
	 */
	public String getWSRPDepartmentNumber() {
		return wsrpUser.getEmployerInfo().getDepartment();
	}
	/**
	 * Dereferences business info and postal without checks, so either one missing ends in null
	 * through get.
	 */
	public String getWSRPLocalityName() {
		return wsrpUser.getBusinessInfo().getPostal().getCity();
	}
	/**
	 * The fax number goes through the same unchecked chain as the business telephone, and is
	 * flattened by the same dash rules.
	 */
	public String getWSRPFacsimileTelephoneNumber() {
		return getStringFromTelephoneNum(wsrpUser.getBusinessInfo().getTelecom().getFax());
	}
	/**
	 * Checks each level from home info down to the telephone, so an incomplete profile returns
	 * null instead of throwing.
	 */
	public String getWSRPHomePhone() {
		Contact hi = wsrpUser.getHomeInfo();
		if (hi != null) {
			Telecom t = hi.getTelecom();
			if (t != null) {
				TelephoneNum tn = t.getTelephone();
				if (tn != null) {
					return getStringFromTelephoneNum(tn);
				}
			}
		}
		return null;
	}
	/**
	 * Returns null when home info or its postal part is missing. Otherwise the result is whatever
	 * getStringFromPostal produces.
	 */
	public String getWSRPHomePostalAddress() {
		Contact hi = wsrpUser.getHomeInfo();
		if (hi != null) {
			Postal p = hi.getPostal();
			if (p != null) {
				return getStringFromPostal(p);
			}
		}
		return null;
	}
	/**
	 * Takes the same path as the home address, but through business info.
	 */
	public String getWSRPPostalAddress() {
		Contact bi = wsrpUser.getBusinessInfo();
		if (bi != null) {
			Postal p = bi.getPostal();
			if (p != null) {
				return getStringFromPostal(p);
			}
		}
		return null;
	}

	/**
	 * The mobile and pager getters differ only in which TelephoneNum they take from the business
	 * telecom entry.
	 */
	public String getWSRPMobile() {
		Contact bi = wsrpUser.getBusinessInfo();
		if (bi != null) {
			Telecom t = bi.getTelecom();
			if (t != null) {
				TelephoneNum tn = t.getMobile();
				if (tn != null) {
					return getStringFromTelephoneNum(tn);
				}
			}
		}
		return null;
	}

	public String getWSRPPager() {
		Contact bi = wsrpUser.getBusinessInfo();
		if (bi != null) {
			Telecom t = bi.getTelecom();
			if (t != null) {
				TelephoneNum tn = t.getPager();
				if (tn != null) {
					return getStringFromTelephoneNum(tn);
				}
			}
		}
		return null;
	}

	/**
	 * The street, state/province and postal code getters each return one raw postal field from
	 * business info, or null if a level is missing.
	 */
	public String getWSRPStreet() {
		Contact bi = wsrpUser.getBusinessInfo();
		if (bi != null) {
			Postal p = bi.getPostal();
			if (p != null) {
				return p.getStreet();
			}
		}
		return null;
	}
	public String getWSRPStateProv() {
		Contact bi = wsrpUser.getBusinessInfo();
		if (bi != null) {
			Postal p = bi.getPostal();
			if (p != null) {
				return p.getStateprov();
			}
		}
		return null;
	}
	public String getWSRPPostalCode() {
		Contact bi = wsrpUser.getBusinessInfo();
		if (bi != null) {
			Postal p = bi.getPostal();
			if (p != null) {
				return p.getPostalcode();
			}
		}
		return null;
	}
	/**
	 * Returns the job title from employer info, or null when there is none.
	 */
	public String getWSRPTitle() {
		EmployerInfo ei = wsrpUser.getEmployerInfo();
		if (ei != null) {
			return ei.getJobtitle();
		}
		return null;
	}
	/**
	 * This and the following mutators accept their arguments and discard them, consistent with
	 * isModifiable returning false. Values read through get always come from the WSRP profile.
	 */
	public void setUid(String uid) throws
		MemberNotFoundException,
		InvalidMemberIdException,
		SchemaViolationException,
		DataBackendException
	{
	}

	public void setDepartmentNumber(String value) throws
		MemberNotFoundException,
		InvalidMemberIdException,
		SchemaViolationException,
		DataBackendException
	{
	}

	public void setBusinessCategory(String value) throws
		MemberNotFoundException,
		InvalidMemberIdException,
		SchemaViolationException,
		DataBackendException
	{
	}

	public void setEmployeeNumber(String value) throws
		MemberNotFoundException,
		InvalidMemberIdException,
		SchemaViolationException,
		DataBackendException
	{
	}

	public void setEmployeeType(String value) throws
		MemberNotFoundException,
		InvalidMemberIdException,
		SchemaViolationException,
		DataBackendException
	{
	}

	public void setFacsimileTelephoneNumber(String value) throws
		MemberNotFoundException,
		InvalidMemberIdException,
		SchemaViolationException,
		DataBackendException
	{
	}

	public void setHomePhone(String value) throws
		MemberNotFoundException,
		InvalidMemberIdException,
		SchemaViolationException,
		DataBackendException
	{
	}

	public void setHomePostalAddress(String value) throws
		MemberNotFoundException,
		InvalidMemberIdException,
		SchemaViolationException,
		DataBackendException
	{
	}

	public void setLocalityName(String value) throws
		MemberNotFoundException,
		InvalidMemberIdException,
		SchemaViolationException,
		DataBackendException
	{
	}

	public void setManager(String value) throws
		MemberNotFoundException,
		InvalidMemberIdException,
		SchemaViolationException,
		DataBackendException
	{
	}

	public void setMobile(String value) throws
		MemberNotFoundException,
		InvalidMemberIdException,
		SchemaViolationException,
		DataBackendException
	{
	}

	public void setPager(String value) throws
		MemberNotFoundException,
		InvalidMemberIdException,
		SchemaViolationException,
		DataBackendException
	{
	}

	public void setPostalAddress(String value) throws
		MemberNotFoundException,
		InvalidMemberIdException,
		SchemaViolationException,
		DataBackendException
	{
	}

	public void setPostalCode(String value) throws
		MemberNotFoundException,
		InvalidMemberIdException,
		SchemaViolationException,
		DataBackendException
	{
	}

	public void setRoomNumber(String value) throws
		MemberNotFoundException,
		InvalidMemberIdException,
		SchemaViolationException,
		DataBackendException
	{
	}

	public void setSt(String value) throws
		MemberNotFoundException,
		InvalidMemberIdException,
		SchemaViolationException,
		DataBackendException
	{
	}

	public void setStreet(String value) throws
		MemberNotFoundException,
		InvalidMemberIdException,
		SchemaViolationException,
		DataBackendException
	{
	}

	public void setTelephoneNumber(String value) throws
		MemberNotFoundException,
		InvalidMemberIdException,
		SchemaViolationException,
		DataBackendException
	{
	}

	public void setUserID(String userID) {
	}

	public void setTitle(String value) throws
		MemberNotFoundException,
		InvalidMemberIdException,
		SchemaViolationException,
		DataBackendException
	{
	}

	/**
	 * Storing a value under a name has no effect, so a later get for that name still reaches the
	 * reflective getter.
	 */
	public void put(String name, Object val) throws
		MemberNotFoundException,
		InvalidMemberIdException,
		SchemaViolationException,
		DataBackendException
	{
	}
	
	public void setFamilyName (String familyName) {
	}

	public void setNickName (String nickName) {
	}
	
	public void setAttribute(String name, Object value) {
	}

	/**
	 * Nothing is persisted, so callers that modify and then store see no change in any backend.
	 */
	public void store()
	throws
	AttributeNotDefinedException,
	MemberNotFoundException,
	InvalidMemberIdException,
	SchemaViolationException,
	ConcurrentModificationException,
	DataBackendException
	{
	}
	
	public void setGivenName (String givenName) {
	}

	public void setSurName (String sn) throws
		MemberNotFoundException,
		InvalidMemberIdException,
		SchemaViolationException,
		DataBackendException
	{
	}
	
	public void setPassword (String password) throws
		MemberNotFoundException,
		InvalidMemberIdException,
		SchemaViolationException,
		DataBackendException
	{
	}

	public void setPreferredLanguage (String language) throws
		MemberNotFoundException,
		InvalidMemberIdException,
		SchemaViolationException,
		DataBackendException
	{
	}
	
	public void setMail(String mail) throws
		MemberNotFoundException,
		InvalidMemberIdException,
		SchemaViolationException,
		DataBackendException
	{
	}
	
	public void setCommonName(String cn) throws
		MemberNotFoundException,
		InvalidMemberIdException,
		SchemaViolationException,
		DataBackendException
	{
	}

	/**
	 * Overrides the inherited setter with an empty body, so the constructor's setId call stores
	 * nothing in this class.
	 */
	public void setId(String id) throws PrincipalUpdateException {
	}
}
