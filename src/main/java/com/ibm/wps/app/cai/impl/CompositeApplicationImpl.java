/*
 * Represents one composite application: business components keyed by name, a community, a map of
 * attributes, description and browser URLs, owner, category, template and last-modified data, and
 * a lock flag. setAttribute and unSetAttribute notify every registered change listener. The
 * offline, client-enabled and public flags are string values in that same attribute map, so
 * changing them also notifies listeners. unLock notifies the separate unlock listeners. The
 * listener lists and the lock flag are transient: after deserialization the lists are recreated on
 * first use and the application reads as unlocked.
 */
package com.ibm.wps.app.cai.impl;

import com.ibm.portal.app.Messages;
import com.ibm.wps.app.cai.BusinessComponent;
import com.ibm.wps.app.cai.Community;
import com.ibm.wps.app.cai.CompositeApplication;
import com.ibm.wps.app.cai.CompositeApplicationChangeListener;
import com.ibm.wps.app.cai.CompositeApplicationLockListener;
import com.ibm.wps.app.cai.Lockable;
import com.ibm.wps.app.cai.guid.GUID;
import com.ibm.wps.app.catalog.CompositeApplicationEntry;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TimeZone;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.osgi.util.NLS;

public class CompositeApplicationImpl extends LocalizedDescription implements CompositeApplication, Lockable,
		Serializable {

	static final long serialVersionUID = 7673911464107207534L;

	/**
	 * Business components keyed by the name passed to addDomainObject.
	 */
	private HashMap domainObjects = new HashMap(1);

	private CommunityImpl communityImpl;

	private HashMap attributes = new HashMap(1);

	private URL appDescriptionUrl = null;

	private URL appBrowserUrl = null;

	private String categoryAlias;

	private GUID categoryId;

	private Date lastModified;

	private String ownerName;

	private String ownerId;

	private String template;

	/**
	 * Transient, so it is null after deserialization; every use goes through checkListeners first.
	 */
	private transient Collection listeners = new ArrayList(1);

	/**
	 * Transient, so it is false after deserialization.
	 */
	private transient boolean locked;

	private static final Logger logger = Logger.getLogger("com.ibm.portal.app");
	private static final String CLASSNAME = CompositeApplicationImpl.class.getName();

	
	
	/**
	 * A null duURL leaves appDescriptionUrl null, so getURL returns null and getUrlAsString throws
	 * NullPointerException.
	 */
	public CompositeApplicationImpl(String guid, String name, URL duURL) {
		super(name, guid);
		if (duURL != null) {
			appDescriptionUrl = duURL;
		}
		communityImpl = new CommunityImpl();
	}

	public CompositeApplicationImpl(String guid, String name) {
		this(guid, name, null);
	}

	/**
	 * communityImpl stays null here, so getCommunity returns null and addCommunityRole throws
	 * NullPointerException on an instance built this way.
	 */
	public CompositeApplicationImpl() {
	}

	public CommunityRoleImpl addCommunityRole(String name, String isManager) {
		CommunityRoleImpl role = new CommunityRoleImpl(name);
		// Only "true", ignoring case, marks a manager role; null or any other text leaves the role
		// as a non-manager.
		if (isManager != null && isManager.equalsIgnoreCase("true")) {
			role.setIsManager(true);
		}
		this.communityImpl.add(name, role);
		return role;
	}

	/**
	 * The parameter order (name, guid, bcId) is reordered to match the BusinessComponentImpl
	 * constructor. A second component with the same name replaces the first.
	 */
	public BusinessComponentImpl addDomainObject(String name, String guid, String bcId) {
		BusinessComponentImpl obj = new BusinessComponentImpl(name, bcId, guid);
		domainObjects.put(name, obj);
		return obj;
	}

	public String toString() {
		StringWriter writer = new StringWriter();
		PrintWriter pw = new PrintWriter(writer);
		pw.println(this.getClass().getName());
		pw.println("guid=" + guid);
		pw.println("category=" + categoryId);
		pw.println("template=" + template);
		if (ownerName != null) {
			pw.println("owner=" + ownerName);
		}
		if (lastModified != null) {
			pw.println("lastModified=" + lastModified.toString());
		}
		pw.println("url=" + appDescriptionUrl);
		pw.println("info=" + super.toString());
		pw.println("communityImpl=" + communityImpl);
		pw.println("objects=" + domainObjects);
		pw.println("attributes=" + attributes);
		return writer.toString();
	}

	// implement CompositeApplication
	public BusinessComponent getBusinessComponent(String guid) {
		// domainObjects is keyed by name, so this finds a component only when the argument equals
		// a name given to addDomainObject.
		return (BusinessComponent) domainObjects.get(guid);
	}

	// implement CompositeApplication
	public Collection getBusinessComponents() {
		return domainObjects.values();
	}

	//      implement CompositeApplication
	public Community getCommunity() {
		return communityImpl;
	}

	// implement CompositeApplication
	public Map getAttributes() {
		return attributes;
	}

	// implement CompositeApplication
	public Object getAttribute(String name) {
		return attributes.get(name);
	}

	// implement CompositeApplication
	public URL getUrl() {
		return getURL();
	}

	public URL getURL() {
		return appDescriptionUrl;
	}

	public boolean isAvailableOffline() {

		// Only the exact value "available" counts; "requested", written by markOfflineRequested,
		// reads as false.
		String attr = (String) getAttribute("com.ibm.portal.client.availableOffline");
		if (attr != null && attr.compareTo("available") == 0) {
			return true;
		}
		return false;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.wps.app.cai.CompositeApplication#markOfflineAvailable()
	 */
	public void markOfflineAvailable() {
		setAttribute("com.ibm.portal.client.availableOffline", "available");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.wps.app.cai.CompositeApplication#markOfflineRequested()
	 */
	public void markOfflineRequested() {
		setAttribute("com.ibm.portal.client.availableOffline", "requested");
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.wps.app.cai.CompositeApplication#markNotOfflineAvailable()
	 */
	public void markNotOfflineAvailable() {
		unSetAttribute("com.ibm.portal.client.availableOffline");
	}

	/**
	 * Listeners are notified even when the attribute was absent.
	 */
	private void unSetAttribute(String attrName) {
		attributes.remove(attrName);
		notifyListeners();
	}

	public String getCategoryAlias() {
		return this.categoryAlias;
	}

	public void setCategoryAlias(String alias) {
		this.categoryAlias = alias;
	}

	public void setUrl(URL url) {
		this.appDescriptionUrl = url;
		return;
	}

	public String getOwnerId() {
		return this.ownerId;
	}

	public void setOwnerId(String id) {
		this.ownerId = id;
	}

	public String getOwnerName() {
		return this.ownerName;
	}

	public void setOwnerName(String id) {
		this.ownerName = id;
	}

	public Date getLastModified() {
		return this.lastModified;
	}

	public void setLastModified(String date) {
		// Expects year-month-day, a literal T, hours-minutes-seconds and a literal Z, read as UTC.
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
		dateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));

		try {
			// On null or unparseable input the exception is swallowed and lastModified keeps its
			// previous value.
			this.lastModified = dateFormat.parse(date);
		} catch (Exception e) {
			// ignore
		}
		return;
	}

	public void setTemplate(String template) {
		this.template = template;
	}

	public String getTemplateId() {
		return this.template;
	}

	/**
	 * Overwrites all three fields with the entry's values, nulls included, and notifies no
	 * listeners.
	 */
	public void mergeCompositeEntry(CompositeApplicationEntry caiEntry) {
		this.lastModified = caiEntry.getLastModified();
		this.ownerName = caiEntry.getOwnerName();
		this.ownerId = caiEntry.getOwnerId();
	}

	public void setCategoryId(GUID categoryId) {
		this.categoryId = categoryId;
	}

	public GUID getCategoryId() {
		return this.categoryId;
	}

	public URL getBrowserUrl() {
		return this.getBrowserURL();
	}

	public URL getBrowserURL() {
		return this.appBrowserUrl;
	}

	public void setBrowserUrl(URL url) {
		this.appBrowserUrl = url;
	}

	public boolean supportsOffline() {
		String attr = (String) getAttribute("supportsOffline");
		// Absent or any value other than exact "true" reads as false.
		if (attr != null && attr.compareTo("true") == 0) {
			return true;
		}

		return false;
	}

	public void setSupportsOffline(boolean value) {
		String supported = "false";
		if (value) {
			supported = "true";
		}
		setAttribute("supportsOffline", supported);
	}

	public boolean clientEnabled() {
		String attr = (String) getAttribute("isClientEnabled");
		// Defaults the opposite way: absent or any value other than exact "false" reads as
		// enabled.
		if (attr != null && attr.compareTo("false") == 0) {
			return false;
		}

		return true;
	}

	public void setClientEnabled(boolean value) {

		String enabled = "false";

		if (value) {
			enabled = "true";
		}
		setAttribute("isClientEnabled", enabled);
	}

	public boolean isPublic() {
		String attr = (String) getAttribute("isPublic");
		// Same rule as supportsOffline: only an exact "true" is public.
		if (attr != null && attr.compareTo("true") == 0) {
			return true;
		}
		return false;
	}

	public void setPublic(boolean value) {
		String enabled = "false";
		if (value) {
			enabled = "true";
		}
		setAttribute("isPublic", enabled);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.wps.app.cai.CompositeApplication#setAttribute(java.lang.String,
	 *      java.lang.Object)
	 */
	public void setAttribute(String name, Object value) {
		attributes.put(name, value);

		// Notifies on every call, even when the value is unchanged.
		notifyListeners();

	}

	public void addChangeListener(CompositeApplicationChangeListener listener) {
		checkListeners();
		// Registering a listener that is already present, by equals, is ignored.
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	private void notifyListeners() {
		checkListeners();
		// Listeners run in registration order on the calling thread, and a failing listener is
		// logged at SEVERE without stopping the rest. The live list is iterated, so a listener
		// must not add or remove change listeners inside changed.
		for (Iterator it = listeners.iterator(); it.hasNext();) {
			CompositeApplicationChangeListener listener = (CompositeApplicationChangeListener) it.next();
			try {
				listener.changed(this);
			} catch (Exception e) {
				logger.logp(Level.SEVERE, CLASSNAME, "notifyListeners", NLS.bind(Messages.listener_failed, listener), e);
			}
		}
	}

	public void removeChangeListener(CompositeApplicationChangeListener listener) {
		checkListeners();
		listeners.remove(listener);
	}

	private void checkListeners() {
		if (listeners == null) {
			listeners = new ArrayList(1);
		}
	}

	public String getUrlAsString() {
		return appDescriptionUrl.toExternalForm();
	}

	/**
	 * Records only the owner id and display name; no member is added to the community.
	 */
	public void addCommunityOwner(String userid, String userIdType, String displayName) {
		this.setOwnerId(userid);
		this.setOwnerName(displayName);
	}

	/**
	 * Synchronized on this object, so lock state written by one thread is seen by others.
	 */
	public synchronized boolean isLocked() {
		return this.locked;
	}

	public synchronized void lock() {
		this.locked = true;

	}

	/**
	 * Notification runs while this object's monitor is held, and it happens on every call, even if
	 * the application was not locked.
	 */
	public synchronized void unLock() {
		this.locked = false;
		notifyUnlockListeners();
	}

	public boolean isManager() {
		return false;
	}

    private transient Vector lockListeners=new Vector();

	/**
	 * The lock listener list is transient, so after deserialization it is null and has to be
	 * recreated here.
	 */
	private void checkLockListeners() {
		if (lockListeners == null) {
			lockListeners = new Vector();
		}
	}

	public void addUnlockListener(CompositeApplicationLockListener listener) {
		checkLockListeners();
		lockListeners.add(listener);

	}

	public void removeUnlockListener(CompositeApplicationLockListener listener) {
		checkLockListeners();
		lockListeners.remove(listener);

	}
	private void notifyUnlockListeners() {
        // notify a copy of the lock listeners that the application was unlocked
        checkLockListeners();
        // Iterates a clone, so listeners may add or remove unlock listeners during the callback.
        // Any Throwable is logged at FINE, and the remaining listeners still run.
        Iterator it = ((Vector)(lockListeners.clone())).iterator();
        while (it.hasNext()) {
            CompositeApplicationLockListener l = (CompositeApplicationLockListener) it.next();
            try {
                l.applicationUnlocked(this);
            } catch (java.lang.Throwable t) {
                logger.logp(Level.FINE, CLASSNAME, "notifyLockListeners", "An exception occurred in a lock listener", t);
            }
        }
    }

}
