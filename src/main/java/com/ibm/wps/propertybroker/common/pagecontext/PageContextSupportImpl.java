/*
 * Keeps, in a singleton held in memory, the arrays of PropertyValue stored for each user session
 * and portal page, and optionally for one portlet on that page. Store methods put a PageContext
 * into pageContextMap and bind a SessionListener into the HTTP session under a name built from the
 * same ids. When that attribute is unbound, the listener removes the matching entry again. Lookup
 * and clear methods take the session id and page id from the current request via PortletUtils. All
 * map access goes through one reader/writer lock, and init must run first because it creates both
 * maps.
 */
package com.ibm.wps.propertybroker.common.pagecontext;

import com.ibm.portal.propertybroker.property.PropertyValue;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pb.utils.lock.WriterPriorityRWLock;
import com.ibm.wps.pb.utils.portlet.PortletUtils;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

public class PageContextSupportImpl implements PageContextSupport {

	/*-----------------------------------------------------------------------
		Property values for configuration-time information
	  -----------------------------------------------------------------------*/
	private static final String MAP_SIZE_PARAM = "com.ibm.wps.propertybroker.common.pagecontext.PageContextSupportImpl.mapSize";

	/**
	 * Marker value only; doesPortletPageContextDataExist checks just that some value is present
	 * under the page key.
	 */
	private static final String PORTLET_PAGE_CONTEXT = "portletPageContext";

	/**
	 * Configured map sizes below this fall back to a default HashMap; for example "500" gives a
	 * default map, while "5000" gives an initial capacity of 5000.
	 */
	private static final int MIN_MAP_SIZE = 1000;

	/**
	 * Prefix of session attribute names, so each session, page and optional portlet combination
	 * owns exactly one listener attribute.
	 */
	private static final String SESSION_LISTENER_NAME_PREFIX = "pb.page.context.session.listener";

	private static final String SEPARATOR = ":";

	private static final Logger log = LogManager.getLogManager().getLogger(PageContextSupport.class);

	/*-----------------------------------------------------------------------
		Property values for run-time information
	  -----------------------------------------------------------------------*/
	private static PageContextSupport instance = new PageContextSupportImpl();

	/**
	 * Holds both page entries (two-part keys, stored with a request string) and portlet entries
	 * (three-part keys, stored without one).
	 */
	private Map pageContextMap;

	/**
	 * Keyed by two-part page keys; records that at least one portlet entry was stored for that
	 * page.
	 */
	private Map portletPageContextMap;

	/**
	 * Guards both maps; readers share it, and writers get priority over new readers.
	 */
	private WriterPriorityRWLock pageContextLock = new WriterPriorityRWLock();

	private boolean initialized = false;

	private PageContextSupportImpl() {
		super();
	}

	public static PageContextSupport getInstance() {
		return instance;
	}

	/**
	 * The instance is always created as a PageContextSupportImpl, so this cast succeeds; it lets
	 * the static listener class reach the private clear methods.
	 */
	private static PageContextSupportImpl getImplementationInstance() {
		return (PageContextSupportImpl) instance;
	}

	/**
	 * Synchronized together with the initialized flag, so only the first call builds the maps and
	 * later calls just log. props must not be null, because props.get is called on it.
	 */
	public synchronized void init(Map props) {
		if (initialized) {
			if (log.isLogging(111))
				log.text(111, "init", "Already initialized");
			return;
		}
		if (log.isLogging(111))
			log.text(111, "init", "First initialization call");
		// A missing, blank or unparsable value leaves mapSize at 0, which selects the
		// default-capacity map.
		String tmpStr = (String) props.get(MAP_SIZE_PARAM);
		int mapSize = 0;
		if ((tmpStr != null) && (!tmpStr.trim().equals(""))) {
			try {
				mapSize = (new Integer(tmpStr)).intValue();
			} catch (NumberFormatException e) {
				log.text(100, "init", "NumberFormatException parsing map size: " + tmpStr, e);
			}
		}
		if (mapSize < MIN_MAP_SIZE)
			pageContextMap = new HashMap();
		else
			pageContextMap = new HashMap(mapSize);
		portletPageContextMap = new HashMap();
		this.initialized = true;
	}

	/**
	 * A null array is ignored, and a null session id or page id skips storing without error. The
	 * request's toString() is kept so the onlyForDifferentRequest variants can tell a later
	 * request from the one that stored the data.
	 */
	public void storePageContext(HttpServletRequest req, Object primaryPageId, PropertyValue[] contextArray) {
		if (contextArray == null) {
			// Do nothing
			return;
		}
		Object sessId = PortletUtils.getGlobalSessionId(req);
		if (log.isLogging(111))
			log.text(111, "storePageContext", "global session id = " + sessId + ", target page id = " + primaryPageId + ", context array length = " + contextArray.length);
		if ((sessId != null) && (primaryPageId != null)) {
			PageContextKey key = new PageContextKey(sessId, primaryPageId);
			PageContext value = new PageContext(contextArray, req.toString());
			HttpSession session = req.getSession();
			// Binding under an existing name unbinds the previous listener, whose valueUnbound
			// clears this page key and the page's portlet marker. That is why the put follows the
			// setAttribute: the other way round, the new value would be removed at once.
			session.setAttribute(computeSessionListenerName(sessId, primaryPageId), new SessionListener(sessId, primaryPageId));
			pageContextLock.request_write();
			this.pageContextMap.put(key, value);
			pageContextLock.release_write();
		}
	}

	/**
	 * Same flow as storePageContext but keyed by portlet as well. No request string is kept, since
	 * only the two-part lookups compare request strings.
	 */
	public void storePortletPageContext(HttpServletRequest req, Object primaryPageId, Object targetPortletId, PropertyValue[] contextArray) {
		if (contextArray == null) {
			// Do nothing
			return;
		}
		Object sessId = PortletUtils.getGlobalSessionId(req);
		if (log.isLogging(111))
			log.text(111, "storePortletPageContext", "global session id = " + sessId + ", target page id = " + primaryPageId + ", target portlet id = " + targetPortletId
					+ ", context array length = " + contextArray.length);
		if ((sessId != null) && (primaryPageId != null) && (targetPortletId != null)) {
			PageContextKey key = new PageContextKey(sessId, primaryPageId, targetPortletId);
			PageContext value = new PageContext(contextArray);
			HttpSession session = req.getSession();
			session.setAttribute(computeSessionListenerName(sessId, primaryPageId, targetPortletId), new SessionListener(sessId, primaryPageId, targetPortletId));
			PageContextKey pageKey = new PageContextKey(sessId, primaryPageId);
			pageContextLock.request_write();
			this.pageContextMap.put(key, value);
			// Written under the same write lock as the entry, so a reader never sees the marker
			// without the entry having been put.
			this.portletPageContextMap.put(pageKey, PORTLET_PAGE_CONTEXT);
			pageContextLock.release_write();
		}

	}

	/**
	 * Returns true once any portlet entry was stored for the current page. The marker is dropped
	 * only by page-level clears, so it can remain after the portlet entries themselves are
	 * cleared.
	 */
	public boolean doesPortletPageContextDataExist(HttpServletRequest req) {
		boolean rv = false;
		Object sessId = PortletUtils.getGlobalSessionId(req);
		Object pageId = PortletUtils.getPageId(req);
		if ((sessId != null) && (pageId != null)) {
			if (log.isLogging(112))
				log.text(112, "doesPortletPageContextDataExist", "global session id = " + sessId + ", page id = " + pageId);
			PageContextKey key = new PageContextKey(sessId, pageId);
			pageContextLock.request_read();
			Object obj = this.portletPageContextMap.get(key);
			pageContextLock.release_read();
			if (obj != null) {
				rv = true;
			}
		}
		if (log.isLogging(111))
			log.text(111, "doesPortletPageContextDataExist", "rv = " + rv);
		return rv;
	}

	/**
	 * With the flag set, values come back only when the stored request string differs from this
	 * request's toString(). The request that stored them therefore gets null. Page entries always
	 * carry a request string, so str is not null here.
	 */
	public PropertyValue[] retrievePageContext(HttpServletRequest req, boolean onlyForDifferentRequest) {
		if (!onlyForDifferentRequest)
			return retrievePageContext(req);
		Object sessId = PortletUtils.getGlobalSessionId(req);
		Object pageId = PortletUtils.getPageId(req);
		PropertyValue[] rv = null;
		if (log.isLogging(111))
			log.text(111, "retrievePageContext", "global session id = " + sessId + ", target page id = " + pageId);
		if ((sessId != null) && (pageId != null)) {
			PageContextKey key = new PageContextKey(sessId, pageId);
			PageContext value = null;
			pageContextLock.request_read();
			value = (PageContext) this.pageContextMap.get(key);
			pageContextLock.release_read();
			if (value != null) {
				String str = value.getRequestString();
				if (!str.equals(req.toString())) {
					rv = value.getPropertyValues();
				}
			}
			if (log.isLogging(111))
				log.text(111, "retrievePageContext", "context array length = " + ((rv == null) ? "null" : ("" + rv.length)));
		}
		return rv;
	}

	/**
	 * Returns the same array reference that was stored, or null when there is no entry or an id is
	 * missing.
	 */
	public PropertyValue[] retrievePageContext(HttpServletRequest req) {
		Object sessId = PortletUtils.getGlobalSessionId(req);
		Object pageId = PortletUtils.getPageId(req);
		PropertyValue[] rv = null;
		if (log.isLogging(111))
			log.text(111, "retrievePageContext", "global session id = " + sessId + ", target page id = " + pageId);
		if ((sessId != null) && (pageId != null)) {
			PageContextKey key = new PageContextKey(sessId, pageId);
			PageContext value = null;
			pageContextLock.request_read();
			value = (PageContext) this.pageContextMap.get(key);
			pageContextLock.release_read();
			if (value != null) {
				rv = value.getPropertyValues();
			}
			if (log.isLogging(111))
				log.text(111, "retrievePageContext", "context array length = " + ((rv == null) ? "null" : ("" + rv.length)));
		}
		return rv;
	}

	/**
	 * Looks up the three-part key; page-level entries for the same page are not consulted.
	 */
	public PropertyValue[] retrievePortletPageContext(HttpServletRequest req, Object portletId) {
		Object sessId = PortletUtils.getGlobalSessionId(req);
		Object pageId = PortletUtils.getPageId(req);
		PropertyValue[] rv = null;
		if (log.isLogging(111))
			log.text(111, "retrievePortletPageContext", "global session id = " + sessId + ", target page id = " + pageId + ", target portlet id = " + portletId);
		if ((sessId != null) && (pageId != null) && (portletId != null)) {
			PageContextKey key = new PageContextKey(sessId, pageId, portletId);
			PageContext value = null;
			pageContextLock.request_read();
			value = (PageContext) this.pageContextMap.get(key);
			pageContextLock.release_read();
			if (value != null) {
				rv = value.getPropertyValues();
			}
			if (log.isLogging(111))
				log.text(111, "retrievePortletPageContext", "context array length = " + ((rv == null) ? "null" : ("" + rv.length)));
		}
		return rv;
	}

	/**
	 * The time comes from the PageContext built at the latest store, because each store replaces
	 * the entry with a new object.
	 */
	public Date getLastUpdateTime(HttpServletRequest req) {
		Object sessId = PortletUtils.getGlobalSessionId(req);
		Object pageId = PortletUtils.getPageId(req);
		if (log.isLogging(111))
			log.text(111, "getLastUpdateTime", "global session id = " + sessId + ", target page id = " + pageId);
		Date rv = null;
		PageContext value = null;
		if ((sessId != null) && (pageId != null)) {
			PageContextKey key = new PageContextKey(sessId, pageId);
			pageContextLock.request_read();
			value = (PageContext) this.pageContextMap.get(key);
			pageContextLock.release_read();
			if (value != null) {
				rv = value.getCreateTime();
			}
			if (log.isLogging(111))
				log.text(111, "getLastUpdateTime", "last update time = " + rv);
		}
		return rv;
	}

	public Date getLastUpdateTime(HttpServletRequest req, Object portletId) {
		Object sessId = PortletUtils.getGlobalSessionId(req);
		Object pageId = PortletUtils.getPageId(req);
		if (log.isLogging(111))
			log.text(111, "getLastUpdateTime", "global session id = " + sessId + ", target page id = " + pageId + ", target portlet id = " + portletId);
		Date rv = null;
		PageContext value = null;
		if ((sessId != null) && (pageId != null) && (portletId != null)) {
			PageContextKey key = new PageContextKey(sessId, pageId, portletId);
			pageContextLock.request_read();
			value = (PageContext) this.pageContextMap.get(key);
			pageContextLock.release_read();
			if (value != null) {
				rv = value.getCreateTime();
			}
			if (log.isLogging(111))
				log.text(111, "getLastUpdateTime", "last update time = " + rv);
		}
		return rv;
	}

	/**
	 * With the flag set, removal happens only if the entry came from a different request;
	 * otherwise it is removed unconditionally.
	 */
	public void clearPageContext(HttpServletRequest req, boolean onlyForDifferentRequest) {
		Object sessId = PortletUtils.getGlobalSessionId(req);
		Object pageId = PortletUtils.getPageId(req);
		if (onlyForDifferentRequest)
			clearPageContext(req, sessId, pageId, onlyForDifferentRequest);
		else
			clearPageContext(sessId, pageId);
	}

	public void clearPageContext(HttpServletRequest req) {
		Object sessId = PortletUtils.getGlobalSessionId(req);
		Object pageId = PortletUtils.getPageId(req);
		clearPageContext(sessId, pageId);
	}

	public void clearPortletPageContext(HttpServletRequest req, Object portletId) {
		Object sessId = PortletUtils.getGlobalSessionId(req);
		Object pageId = PortletUtils.getPageId(req);
		clearPageContext(sessId, pageId, portletId);
	}

	/**
	 * Reads the entry under the read lock to compare request strings, then takes the write lock
	 * separately to remove it.
	 */
	private void clearPageContext(HttpServletRequest req, Object sessId, Object pageId, boolean onlyForDifferentRequest) {
		if (log.isLogging(111))
			log.text(111, "clearPageContext", "global session id = " + sessId + ", target page id = " + pageId);
		if ((sessId != null) && (pageId != null)) {
			PageContextKey key = new PageContextKey(sessId, pageId);
			PageContext value = null;
			pageContextLock.request_read();
			value = (PageContext) this.pageContextMap.get(key);
			pageContextLock.release_read();
			if (value != null) {
				String str = value.getRequestString();
				if (!str.equals(req.toString())) {
					pageContextLock.request_write();
					this.pageContextMap.remove(key);
					// Dropping the marker here makes doesPortletPageContextDataExist return false
					// even though three-part portlet entries stay in pageContextMap.
					this.portletPageContextMap.remove(key);
					pageContextLock.release_write();
				}
			}
		}
	}

	/**
	 * Also called from SessionListener when a page-level listener is unbound.
	 */
	private void clearPageContext(Object sessId, Object pageId) {
		if (log.isLogging(111))
			log.text(111, "clearPageContext", "global session id = " + sessId + ", target page id = " + pageId);
		if ((sessId != null) && (pageId != null)) {
			PageContextKey key = new PageContextKey(sessId, pageId);
			pageContextLock.request_write();
			this.pageContextMap.remove(key);
			this.portletPageContextMap.remove(key);
			pageContextLock.release_write();
		}
	}

	/**
	 * Removes only the portlet's entry and leaves the page's marker in portletPageContextMap.
	 */
	private void clearPageContext(Object sessId, Object pageId, Object portletId) {
		if (log.isLogging(111))
			log.text(111, "clearPageContext", "global session id = " + sessId + ", target page id = " + pageId + ", target portlet id = " + portletId);
		if ((sessId != null) && (pageId != null) && (portletId != null)) {
			PageContextKey key = new PageContextKey(sessId, pageId, portletId);
			pageContextLock.request_write();
			this.pageContextMap.remove(key);
			pageContextLock.release_write();
		}
	}

	/**
	 * For example, session "s1" and page "p2" give "pb.page.context.session.listener:s1:p2". A
	 * repeat store for the same page therefore replaces the earlier listener instead of adding
	 * another.
	 */
	private String computeSessionListenerName(Object sessId, Object pageId) {
		String rv = SESSION_LISTENER_NAME_PREFIX + SEPARATOR + sessId + SEPARATOR + pageId;
		if (log.isLogging(112))
			log.text(112, "computeSessionListenerName", "name = " + rv);
		return rv;
	}

	private String computeSessionListenerName(Object sessId, Object pageId, Object portletId) {
		String rv = SESSION_LISTENER_NAME_PREFIX + SEPARATOR + sessId + SEPARATOR + pageId + SEPARATOR + portletId;
		if (log.isLogging(112))
			log.text(112, "computeSessionListenerName", "name = " + rv);
		return rv;
	}

	/**
	 * Static and Serializable, so it can sit in the HTTP session without holding the outer
	 * instance; it reaches the maps through getImplementationInstance.
	 */
	public static class SessionListener implements HttpSessionBindingListener, Serializable {

		Object globalSessionId;

		Object pageId;

		Object portletId;

		public SessionListener(Object sessId, Object pageId) {
			if (log.isLogging(112))
				log.text(112, "SessionListener", "global session id = " + sessId + ", page id = " + pageId);
			this.globalSessionId = sessId;
			this.pageId = pageId;
		}

		public SessionListener(Object sessId, Object pageId, Object portletId) {
			if (log.isLogging(112))
				log.text(112, "SessionListener", "global session id = " + sessId + ", page id = " + pageId + ", portlet id = " + portletId);
			this.globalSessionId = sessId;
			this.pageId = pageId;
			this.portletId = portletId;
		}

		/**
		 * Binding needs no action; only unbinding removes data.
		 */
		public void valueBound(HttpSessionBindingEvent e) {
			if (log.isLogging(112))
				log.text(112, "valueBound", "global session id = " + this.globalSessionId + ", page id = " + this.pageId + ", portlet id = " + this.portletId);
		}

		/**
		 * The servlet container calls this when the attribute is removed or replaced, or when the
		 * session is invalidated. A null portletId means a page-level listener, whose clear also
		 * drops the portlet marker.
		 */
		public void valueUnbound(HttpSessionBindingEvent e) {
			if (log.isLogging(112))
				log.text(112, "valueUnbound", "global session id = " + this.globalSessionId + ", page id = " + this.pageId + ", portlet id = " + this.portletId);
			if (this.portletId == null) {
				getImplementationInstance().clearPageContext(this.globalSessionId, this.pageId);
			} else {
				getImplementationInstance().clearPageContext(this.globalSessionId, this.pageId, this.portletId);
			}
		}
	}

	/*
	   Inner class to provide a compound key
	  */
	private class PageContextKey {
		/**
		 * Key fields are set only in the constructors, which is what makes caching the hash value
		 * below valid.
		 */
		private Object sessionId;

		private Object pageId;

		private Object portletId;

		/**
		 * Set after hashVal is filled in, so the hash is computed at most once per key.
		 */
		private boolean computedHashVal = false;

		private int hashVal = 0;

		/**
		 * Rejects null ids, so equals can dereference sessionId and pageId without checks.
		 */
		private PageContextKey(Object sessId, Object pageId) {
			super();
			if ((sessId == null) || (pageId == null)) {
				throw new IllegalArgumentException("A required argument is null");
			}
			this.sessionId = sessId;
			this.pageId = pageId;
		}

		private PageContextKey(Object sessId, Object pageId, Object portletId) {
			super();
			if ((sessId == null) || (pageId == null) || (portletId == null)) {
				throw new IllegalArgumentException("A required argument is null");
			}
			this.sessionId = sessId;
			this.pageId = pageId;
			this.portletId = portletId;
		}

		/**
		 * Sums the parts, weighting page and portlet by 17. With hashes session 10, page 3 and
		 * portlet 2, the result is 10 + 51 + 34 = 95, and the two-part key gives 61. Swapping the
		 * page and portlet hashes gives the same sum, and equals sorts those cases out.
		 */
		public int hashCode() {
			if (!this.computedHashVal) {
				synchronized (this) {
					if (!this.computedHashVal) {
						this.hashVal = 0;
						this.hashVal += (this.sessionId == null) ? 0 : this.sessionId.hashCode();
						this.hashVal += (this.pageId == null) ? 0 : (17 * this.pageId.hashCode());
						this.hashVal += (this.portletId == null) ? 0 : (17 * this.portletId.hashCode());
						this.computedHashVal = true;
					}
				}
			}
			return this.hashVal;
		}

		/**
		 * Comparing cached hashes first rejects most non-matching keys cheaply. A two-part key
		 * never equals a three-part key, because portletId must be null on both sides or equal.
		 */
		public boolean equals(Object obj) {
			if (obj == null || !(obj instanceof PageContextSupportImpl.PageContextKey)) {
				return false;
			}
			PageContextKey krhs = (PageContextKey) obj;
			if (krhs.hashCode() != this.hashCode()) {
				return false;
			}
			if (!this.sessionId.equals(krhs.sessionId)) {
				return false;
			}
			if (!this.pageId.equals(krhs.pageId)) {
				return false;
			}
			if ((this.portletId == null && krhs.portletId == null) || (this.portletId != null && this.portletId.equals(krhs.portletId))) {
				return true;
			}
			return false;
		}
	}

	/*
	   Inner class to encapsulate values
	  */
	private class PageContext {
		/**
		 * Set when the value object is built, which is the store time that getLastUpdateTime
		 * reports.
		 */
		private Date createTime = new Date();

		private PropertyValue[] propertyValues = null;

		private String requestString = null;

		/**
		 * Used for portlet entries; requestString stays null.
		 */
		private PageContext(PropertyValue[] propertyValues) {
			super();
			this.propertyValues = propertyValues;
		}

		private PageContext(PropertyValue[] propertyValues, String requestString) {
			super();
			this.propertyValues = propertyValues;
			this.requestString = requestString;
		}

		private Date getCreateTime() {
			return this.createTime;
		}

		private PropertyValue[] getPropertyValues() {
			return this.propertyValues;
		}

		private String getRequestString() {
			return this.requestString;
		}
	}

	/**
	 * Does nothing; the maps and the initialized flag are left as they are.
	 */
	public void destroy() {
	}
}
