package com.ibm.wps.services.navigator;

import com.ibm.portal.events.InvalidationEventListener;
import com.ibm.portal.puma.User;
import com.ibm.wps.engine.RemoteCacheInfoImpl;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.factory.PortalModelFactory;
import com.ibm.wps.model.factory.RuntimeModelFactory;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.modelfactory.ModelFactoryService;
import com.ibm.wps.services.registry.ClientRegistry;
import com.ibm.wps.services.registry.MarkupRegistry;
import com.ibm.wps.services.time.Time;
import com.ibm.wps.state.services.selection.Constants;
import com.ibm.wps.util.Properties;
import com.ibm.wps.util.Reloadable;
import com.ibm.wps.util.RemoteCacheInfo;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class NavigatorServiceImpl extends NavigatorService implements Reloadable {

	private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	//Keys for values in the properties file
	private static final String KEY_PUBLIC_SESSION = "public.session";
	private static final String KEY_PUBLIC_EXPIRES = "public.expires";
	private static final String KEY_REMOTE_CACHE_EXPIRATION = "remote.cache.expiration";
	private static final String KEY_REMOTE_CACHE_EXPIRATION_FRAGMENT = "remote.cache.expiration.fragment";
	private static final String KEY_VARY 			   = "vary";
	private static final String KEY_VARY_FRAGMENT      = "vary.fragment";	
	private static final String KEY_PUBLIC_RELOAD      = "public.reload";
	private static final String KEY_PRIVATE_PRAGMA     = "private.pragma";
	private static final String KEY_PRIVATE_CCONTROL   = "private.cache-control";
	private static final String KEY_PRIVATE_EXPIRES    = "private.expires";
	private static final String KEY_PUBLIC_PRAGMA      = "public.pragma";
	private static final String KEY_PUBLIC_CCONTROL    = "public.cache-control";
	private static final String KEY_RECENTLY_USED_MAX  = "recently.used.max";
	private static final String KEY_CONTENT_MODEL_FEED_EXPIRY    = "remote.cache.expiration.feed.cm";
	private static final String KEY_NAVIGATION_MODEL_FEED_EXPIRY = "remote.cache.expiration.feed.nm";
	private static final String KEY_LAYOUT_MODEL_FEED_EXPIRY     = "remote.cache.expiration.feed.lm";
	private static final String KEY_PORTLET_MODEL_FEED_EXPIRY    = "remote.cache.expiration.feed.pm";

	// http header keys
	private static final String HTTP_CACHE_CONTROL = "Cache-Control";
	private static final String HTTP_EXPIRES = "Expires";
	private static final String HTTP_MAX_AGE = "max-age=";
	private static final String HTTP_NO_CACHE = "no-cache";
	private static final String HTTP_PRAGMA = "Pragma";
	private static final String HTTP_VARY = "Vary";
	private static final String HTTP_USER_AGENT = "User-Agent";
	
	private static final Logger logger = LogManager.getLogManager().getLogger(NavigatorServiceImpl.class);
	
	private volatile boolean iIsActive = false;

	private boolean iPublicSession;
	private int iPublicExpires;
	private int iPublicReload;
	private String iPublicPragma;
	private String iPublicCControl;
	private String iPrivatePragma;
	private String iPrivateCControl;
	private int iPrivateExpires;
	private int iRecentlyUsedMax;
    
    //Global values to influence the remote cache headers
    private int iRemoteCacheExpiration;
    private int iRemoteCacheExpirationFragment;
    private int iPublicPagesExpiryMaxGlobal; //maximum allowed expiry value for public pages
    private int iPublicPagesExpiryDefaultGlobal; //default expiry value for public pages
    private RemoteCacheInfo.Scope iPublicPagesScopeMaxGlobal; //maximum allowed scope for public pages
    private RemoteCacheInfo.Scope iPublicPagesScopeDefaultGlobal; //default value for scope for public pages (e.g. NON_SHARED in case public.session is true)
    private int iPrivatePagesExpiryMaxGlobal; //maximum allowed expiry value for protected pages
    private int iPrivatePagesExpiryDefaultGlobal; //default expiry value for protected pages
    private RemoteCacheInfo.Scope iPrivatePagesScopeMaxGlobal; //maximum allowed value for scope for protected pages
    private RemoteCacheInfo.Scope iPrivatePagesScopeDefaultGlobal; //default value for scope for protected pages   
    private Set iVaryFullPage; //values for the vary header to influence how different browsers cache the response
    private Set iVaryFragment; //values for the vary header to influence how different browsers cache the fragment response

    private int iContentModelFeedExpiry; //default remote content model feed expiry
    private int iLayoutModelFeedExpiry; //default remote layout model feed expiry
    private int iNavigationModelFeedExpiry; //default remote navigation model feed expiry
    private int iPortletModelFeedExpiry; //default remote portlet model feed expiry

    private InvalidationEventListener invalidationTrigger = (InvalidationEventListener)EventBroker.getTrigger(InvalidationEventListener.class);

    
    public void init(ServletContext servletContext, Properties props) throws Exception {
    	final boolean logging = logger.isLogging(110);
    	if(logging) logger.entry(110, "init", new Object[] {servletContext, props});
    	
    	String varyFull, varyFragment;

    	iPublicSession = props.getBoolean(KEY_PUBLIC_SESSION, false);
    	iPublicPragma = props.getString(KEY_PUBLIC_PRAGMA, HTTP_NO_CACHE);
    	iPublicCControl = props.getString(KEY_PUBLIC_CCONTROL, HTTP_NO_CACHE);
		iPublicExpires = props.getInteger(KEY_PUBLIC_EXPIRES, 60);
		iRemoteCacheExpiration = props.getInteger(KEY_REMOTE_CACHE_EXPIRATION, 0);
		iRemoteCacheExpirationFragment = props.getInteger(KEY_REMOTE_CACHE_EXPIRATION_FRAGMENT, 0);
		varyFull = props.getString(KEY_VARY, HTTP_USER_AGENT);
		iVaryFullPage = parseVaryHeader(varyFull);
		// No default here. A missing key yields null, which parseVaryHeader turns into an empty
		// set, so no Vary header is written for fragments.
		varyFragment = props.getString(KEY_VARY_FRAGMENT);
        iVaryFragment = parseVaryHeader(varyFragment);
		iPublicReload = props.getInteger(KEY_PUBLIC_RELOAD, 60);
		// A zero or negative reload interval falls back to 60. getReloadTime therefore always
		// returns a positive value.
		if (iPublicReload <= 0) {
			iPublicReload = 60;
        }
		iPrivatePragma = props.getString(KEY_PRIVATE_PRAGMA, HTTP_NO_CACHE);
		iPrivateCControl = props.getString(KEY_PRIVATE_CCONTROL, HTTP_NO_CACHE);
		iPrivateExpires = props.getInteger(KEY_PRIVATE_EXPIRES, 0);
		iRecentlyUsedMax = props.getInteger(KEY_RECENTLY_USED_MAX, 4);
		
		//Initialize the values that influence the remote cache headers that are written into the http response
		int lMinOfRemoteCacheExpirationAndPublicExpires = minExpiry(iPublicExpires, iRemoteCacheExpiration);
		
		//---- Unauthenticated access to pages ---- set global expiry times. ----
		if (isGreater0OrUnlimited(iPublicExpires)) { 
			// The minimum is used only when remote.cache.expiration is positive. With remote 0 or
			// negative, public.expires is taken as is. For example, public 60 with remote 0 gives
			// max and default 60, not the 0 that minExpiry returns.
			if (iRemoteCacheExpiration > 0) { 
				iPublicPagesExpiryMaxGlobal = lMinOfRemoteCacheExpirationAndPublicExpires;  
				iPublicPagesExpiryDefaultGlobal = lMinOfRemoteCacheExpirationAndPublicExpires; 
			} else { 
				iPublicPagesExpiryMaxGlobal = iPublicExpires;
				iPublicPagesExpiryDefaultGlobal = iPublicExpires;
			}	
		} else { 				
			// public.expires is 0 or negative other than -1. Remote expiration still bounds the
			// maximum, but the default is 0, so a page needs its own expiry to be cached.
			if (isGreater0OrUnlimited(iRemoteCacheExpiration)) { 
				iPublicPagesExpiryMaxGlobal = iRemoteCacheExpiration; 
				iPublicPagesExpiryDefaultGlobal = 0;	
			} else { 
				iPublicPagesExpiryMaxGlobal = 0; 
				iPublicPagesExpiryDefaultGlobal = 0;
			}
		}
		//---- Unauthenticated access to pages ---- set global scope. ----
		if (iPublicSession) {
			//a session is created for public requests in preparePublicScope, so only non shared caching is allowed
			iPublicPagesScopeMaxGlobal = RemoteCacheInfo.Scope.NON_SHARED;
			iPublicPagesScopeDefaultGlobal = RemoteCacheInfo.Scope.NON_SHARED;
		} else { //not in a session: remote caches may cache
			iPublicPagesScopeMaxGlobal = RemoteCacheInfo.Scope.SHARED;
			iPublicPagesScopeDefaultGlobal = RemoteCacheInfo.Scope.SHARED;	
		}
		
		//---- Authenticated access to pages ---- set global expiry times
		if (isGreater0OrUnlimited(iRemoteCacheExpiration)) { 
			iPrivatePagesExpiryMaxGlobal = iRemoteCacheExpiration;  
			iPrivatePagesExpiryDefaultGlobal = 0; 	
		} else {
			iPrivatePagesExpiryMaxGlobal = 0; 
			iPrivatePagesExpiryDefaultGlobal = 0;
		}				
		//---- Authenticated access to pages ---- set global scope
		iPrivatePagesScopeMaxGlobal = RemoteCacheInfo.Scope.SHARED;
		iPrivatePagesScopeDefaultGlobal = RemoteCacheInfo.Scope.NON_SHARED;
		
        iContentModelFeedExpiry = props.getInteger(KEY_CONTENT_MODEL_FEED_EXPIRY, 0);
        iNavigationModelFeedExpiry = props.getInteger(KEY_NAVIGATION_MODEL_FEED_EXPIRY, 0);
        iLayoutModelFeedExpiry = props.getInteger(KEY_LAYOUT_MODEL_FEED_EXPIRY, 0);
        iPortletModelFeedExpiry = props.getInteger(KEY_PORTLET_MODEL_FEED_EXPIRY, 0);
        
		// reload runs before iIsActive is set, so isActive still reports false while the model
		// factory timestamps are reset.
		reload();
		
		iIsActive = true;

		if (logger.isLogging(110)) {
			logger.text(110, "init", 
        		"Values read from property file and defaults: " +
        		"iPublicExpires: " + iPublicExpires + 
        		", iPublicCControl: " + iPublicCControl +
        		", iPublicPragma: " + iPublicPragma +
        		", iRemoteCacheExpiration: " + iRemoteCacheExpiration + 
        		", iMinOfRemoteCacheExpirationAndPublicExpires: " + lMinOfRemoteCacheExpirationAndPublicExpires +
        		", iPublicPagesExpiryMaxGlobal: " + iPublicPagesExpiryMaxGlobal +
        		", iPublicPagesExpiryDefaultGlobal: " + iPublicPagesExpiryDefaultGlobal +
        		", iPublicPagesScopeMaxGlobal: " + iPublicPagesScopeMaxGlobal.getHTTPHeaderScope() +
        		", iPublicPagesScopeDefaultGlobal: " + iPublicPagesScopeDefaultGlobal.getHTTPHeaderScope() +
        		", iPrivatePagesExpiryMaxGlobal: " + iPrivatePagesExpiryMaxGlobal + 
        		", iPrivatePagesExpiryDefaultGlobal: " + iPrivatePagesExpiryDefaultGlobal +
        		", iPrivatePagesScopeMaxGlobal: " + iPrivatePagesScopeMaxGlobal.getHTTPHeaderScope() +
        		", iPrivatePagesScopeDefaultGlobal: " + iPrivatePagesScopeDefaultGlobal.getHTTPHeaderScope() +
        		", iVary: " + varyFragment + 
				", iPrivateExpires: " + iPrivateExpires + 
				", iPrivateCControl: " + iPrivateCControl +
				", iPrivatePragma: " + iPrivatePragma + 
				", iPublicSession: "+ iPublicSession + 
				", iPublicReload: "+ iPublicReload +
				", iRecentlyUsedMax: "+iRecentlyUsedMax);
        }
        
        if(logging) logger.exit(110, "init");		
    }
    
	/**
	 * Invalidates this services.
	 * 
	 * @throws Exception
	 *             Thrown in case the service could not be invalidated.
	 */
	@Override
	protected void destroy() throws Exception {
		// Cleared before super.destroy, so isActive already reports false while the superclass
		// shuts down.
		this.iIsActive = false;
		super.destroy();
	}

    /**
     * Determines the remote cache information for the request and stores it
     * as a request attribute.
     */
    @Override
    public void initRemoteCacheInfo(HttpServletRequest request) {
		User user = (User)request.getAttribute("com.ibm.portal.puma.request-user");
		RemoteCacheInfo remoteCacheInfo;
		// fragment selection is only set for fragment preparation
		if(request.getAttribute(Constants.FRAGMENT_SELECTION) != null) {
			//fragment preparation
			if (user != null) {	//authenticated user
				remoteCacheInfo =  prepareProtectedFragments(request);
			} else { //unauthenticated user
				remoteCacheInfo = preparePublicFragments(request);
			}
			// Fragments get only the vary.fragment values and full pages only the vary values. The
			// two sets are never merged.
			remoteCacheInfo.addToVaryHeader(iVaryFragment);
		} else {
			//whole page
			if (user != null) {	//authenticated user
				remoteCacheInfo =  prepareProtectedPages(request);
			} else { //unauthenticated user
				remoteCacheInfo = preparePublicPages(request);
			}				
			remoteCacheInfo.addToVaryHeader(iVaryFullPage);		
		}
		// This attribute name must match the one read back in setHttpResponseHeaders.
		request.setAttribute("com.ibm.wps.util.RemoteCacheInfo", remoteCacheInfo);
    }
    
    protected RemoteCacheInfo preparePublicPages(HttpServletRequest request) {
		//in case public.session == true: create the session, if necessary
    	preparePublicScope(request);
    	
		RemoteCacheInfo remoteCacheInfo = new RemoteCacheInfoImpl(this.iPublicPagesExpiryMaxGlobal, this.iPublicPagesExpiryDefaultGlobal, this.iPublicPagesScopeMaxGlobal, this.iPublicPagesScopeDefaultGlobal);
		if (logger.isLogging(112)) {
			logger.text(112, "preparePublicPages", "Calculate global and default values of remote cache information for unauthenticated pages: " +
				"iPublicPagesExpiryMaxGlobal: " + iPublicPagesExpiryMaxGlobal +
				", iPublicPagesExpiryDefaultGlobal: " + iPublicPagesExpiryDefaultGlobal +
				", iPublicPagesScopeMaxGlobal:" + iPublicPagesScopeMaxGlobal.getHTTPHeaderScope() +
				", iPublicPagesScopeDefaultGlobal: " + iPublicPagesScopeDefaultGlobal.getHTTPHeaderScope());
		}
		return remoteCacheInfo;
    }
    
    protected RemoteCacheInfo prepareProtectedPages(HttpServletRequest request) {
		RemoteCacheInfo remoteCacheInfo = new RemoteCacheInfoImpl(this.iPrivatePagesExpiryMaxGlobal, this.iPrivatePagesExpiryDefaultGlobal, this.iPrivatePagesScopeMaxGlobal, this.iPrivatePagesScopeDefaultGlobal);
		if (logger.isLogging(112)) {
			logger.text(112, "prepareProtectedPages", "Calculate global and default values of remote cache information for authenticated pages: " +
				"iPrivatePagesExpiryMaxGlobal: " + iPrivatePagesExpiryMaxGlobal +
				", iPrivatePagesExpiryDefaultGlobal: " + iPrivatePagesExpiryDefaultGlobal +
				", iPrivatePagesScopeMaxGlobal:" + iPrivatePagesScopeMaxGlobal.getHTTPHeaderScope() + 
				", iPrivatePagesScopeDefaultGlobal: " + iPrivatePagesScopeDefaultGlobal.getHTTPHeaderScope());
		}
		return remoteCacheInfo;
    }

    protected RemoteCacheInfo prepareProtectedFragments(HttpServletRequest request) {
        // Fragments use remote.cache.expiration.fragment as the maximum and always 0 as the
        // default. The scope limits come from the page settings of the same access type.
        RemoteCacheInfo remoteCacheInfo = new RemoteCacheInfoImpl(this.iRemoteCacheExpirationFragment, 0, this.iPrivatePagesScopeMaxGlobal, this.iPrivatePagesScopeDefaultGlobal);
        if(logger.isLogging(112)) {
            logger.text(112, "prepareProtectedFragments", 
                "Calculate global and default values of remote cache information for fragment responses: " + 
                "global maximum expiry: " + iRemoteCacheExpirationFragment +
                ", global default expiry for fragments: " + 0 +
                ", global maximum scope:" + iPrivatePagesScopeMaxGlobal.getHTTPHeaderScope() +
                ", global default scope: " + iPrivatePagesScopeDefaultGlobal.getHTTPHeaderScope());
        }
        return remoteCacheInfo;
    }

    protected RemoteCacheInfo preparePublicFragments(HttpServletRequest request) {
		//in case public.session == true
    	preparePublicScope(request);
        RemoteCacheInfo remoteCacheInfo = new RemoteCacheInfoImpl(this.iRemoteCacheExpirationFragment , 0, this.iPublicPagesScopeMaxGlobal, this.iPublicPagesScopeDefaultGlobal);
        if(logger.isLogging(112)) {
            logger.text(112, "preparePublicFragments", 
                "Calculate global and default values of remote cache information for fragment responses: " + 
                "global maximum expiry: " + iRemoteCacheExpirationFragment +
                ", global default expiry for fragments: " + 0 +
                ", global maximum scope:" + iPublicPagesScopeMaxGlobal.getHTTPHeaderScope() +
                ", global default scope: " + iPublicPagesScopeDefaultGlobal.getHTTPHeaderScope());
        }
        return remoteCacheInfo;
    }
    
    /**
     * Creating the session must come before the getSession(false) check. When public.session is
     * on, that check therefore always sees a session.
     */
    protected void preparePublicScope(HttpServletRequest request) {
		if (this.iPublicSession) {
			//create a new session if no session exists yet
			request.getSession(true);
		}
    	//if there is a session present, there is a danger that session based cookies were created. 
		//In this case only non shared scope is allowed.
		if (request.getSession(false) != null) {
			iPublicPagesScopeMaxGlobal = RemoteCacheInfo.Scope.NON_SHARED;
			iPublicPagesScopeDefaultGlobal = RemoteCacheInfo.Scope.NON_SHARED;
		}    	
    }
    
	/**
	 * Set the HTTP response headers based on the scope and expiry for the
	 * current request that was previously stored on the request by
	 * {@link #initRemoteCacheInfo(HttpServletRequest)}.
	 * <ul>
	 * <li>If the response is cacheable then "Cache-Control: &lt;scope&gt;" is set,
	 * "Cache-Control: max-age=&lt;expiry&gt;" is added and
	 * "Expires: &lt;now + expiry&gt;" is set.</li>
	 * <li>Otherwise the configured public or private Cache-Control value,
	 * "Expires: 0" and "Pragma: no-cache" headers are set.</li>
	 * </ul>
	 * The <code>Vary</code> header is set from the vary values of the remote
	 * cache information, if there are any.
	 * 
	 * The current time used for "Expires" calculation is retrieved using the
	 * the current timestamp {@link Time#getCurrentTime()} method.
	 * 
	 * @see NavigatorService#setHttpResponseHeaders(HttpServletRequest, HttpServletResponse)
	 */
	@Override
	public void setHttpResponseHeaders(HttpServletRequest request, HttpServletResponse response) {
		StringBuffer sb;
		String cacheControl, vary;
		long expires;

		// Precondition: initRemoteCacheInfo must already have run for this request. Without the
		// attribute, remoteCacheInfo is null and the next line throws.
		RemoteCacheInfo remoteCacheInfo = (RemoteCacheInfo)request.getAttribute("com.ibm.wps.util.RemoteCacheInfo");
					
		if (remoteCacheInfo.isCacheable()) {
			long maxAge;
			maxAge = remoteCacheInfo.getExpiry();
			// take the value of the scope for the Cache Control header
			cacheControl = remoteCacheInfo.getHTTPHeaderScope();
			
			// setHeader replaces any earlier Cache-Control value, and addHeader then appends
			// max-age as a second value. With expiry 300 the response carries "Cache-Control:
			// <scope>" and "Cache-Control: max-age=300".
			response.setHeader(HTTP_CACHE_CONTROL, cacheControl);
			sb = new StringBuffer(HTTP_MAX_AGE);
			sb.append(maxAge);
			response.addHeader(HTTP_CACHE_CONTROL, sb.toString());
			// The 1000L literal keeps the millisecond product in long arithmetic, so a large
			// max-age cannot overflow int. For example, expiry 300 gives Expires = now + 300000
			// ms.
			expires = Time.getCurrentTime() + (1000L * maxAge);
			response.setDateHeader(HTTP_EXPIRES, expires);
		} else { // just cacheable == false 
			// take the value of the scope for the Cache-Control header
			if ("NON_SHARED".equals(remoteCacheInfo.getHTTPHeaderScope())) {
				cacheControl = iPublicCControl;
			} else {
				cacheControl = iPrivateCControl;
			}	
			response.setHeader(HTTP_CACHE_CONTROL, cacheControl);
			// A date header of 0 is the epoch, so clients treat the response as already expired.
			expires = 0;
			response.setDateHeader(HTTP_EXPIRES, expires);
			// for old clients add the Pragma header
			response.setHeader(HTTP_PRAGMA, HTTP_NO_CACHE);   
		}
		if (logger.isLogging(112)) {
			logger.text(112, "setHttpResponseHeaders", "Remote cache information finally written to the response: " +
				"remoteCacheInfo.isCacheable(): " + remoteCacheInfo.isCacheable() +
				", remoteCacheInfo.getExpiry(): " + remoteCacheInfo.getExpiry() + 
				", remoteCacheInfo.getHTTPHeaderScope(): " + remoteCacheInfo.getHTTPHeaderScope());
		}
		// set Vary header 
		Set varyHeader = remoteCacheInfo.getVaryHeader();
		// Values are joined with commas in HashSet iteration order, which is unspecified. For
		// example, {User-Agent, Accept} may yield "Accept,User-Agent".
		if (!varyHeader.isEmpty()) {
			StringBuffer sbb = new StringBuffer();
			Iterator it = varyHeader.iterator();
			while (it.hasNext()) {
				sbb.append((String)it.next());
				if (it.hasNext()) {
					sbb.append(",");
				}
			}
			vary = sbb.toString();
			if (logger.isLogging(112)) {
            	logger.text(112, "setHttpResponseHeaders", "Vary header finally written to the response: " + HTTP_VARY + ": " + vary);
			}
			response.setHeader(HTTP_VARY, vary);
		}		
	}
	
	/**
	 * Refreshes the NavigatorService settings and reloads the
	 * {@link ClientRegistry} and the {@link MarkupRegistry}.
	 */
	@Override
	public void refresh() throws Exception {
		// Make sure refresh() is not called during system-initialization.
		if (ServiceManager.isInitialized()) {
			reload();
			ClientRegistry.reload();
			MarkupRegistry.reload();
		}
	}

	/**
	 * Resets the last modified times of the runtime model factory.
	 */
	public void reload() {
		final boolean logging = logger.isLogging(110);
		if(logging) logger.entry(110, "reload");
		
		// The ModelFactoryService may be absent, and then nothing is reset. Only a
		// PortalModelFactory has its last-modified times reset; other factory types are left
		// alone.
		final ModelFactoryService modelFactoryService = (ModelFactoryService)ServiceManager.getService(ModelFactoryService.class, false);
		if (modelFactoryService != null) {
			final RuntimeModelFactory runtimeModelFactory = modelFactoryService.getRuntimeModelFactory();
			if (runtimeModelFactory != null && runtimeModelFactory instanceof PortalModelFactory) {
				((PortalModelFactory)runtimeModelFactory).resetLastModifiedTimes();
			}
		}
		
		if(logging) logger.exit(110, "reload");		
	}
	
	/**
	 * Returns the public.reload value, always at least 1 after init.
	 */
	@Override
	public long getReloadTime() {
		return iPublicReload;
	}
	
	/**
	 * Returns <code>true</code> if this service is currently active,
	 * otherwise <code>false</code>.
	 */
	public boolean isActive() {
		return iIsActive;
	}

	/**
	 * Computes minimum of
	 * <ul>
	 * <li>public.expires > 0, remote.cache.expiration > 0: min(public.expires, remote.cache.expiration)</li>
	 * <li>public.expires > 0, remote.cache.expiration == 0: 0</li>
	 * <li>public.expires > 0, remote.cache.expiration < 0: public.expires</li>
	 * <li>public.expires == 0, remote.cache.expiration > 0: 0</li>
	 * <li>public.expires < 0, remote.cache.expiration > 0: remote.cache.expiration</li>
	 * </ul>
	 * @param configuredPublicExpires the configured public.expires value
	 * @param remoteCacheExpiration the configured remote.cache.expiration value
	 * @return the combined expiry, -1 meaning unlimited
	 */
	private static int minExpiry( int configuredPublicExpires, int remoteCacheExpiration) {
		int publicExpiry;
		
		// Any negative value is collapsed to -1, meaning unlimited. Worked cases: (60, 300) -> 60,
		// (-5, 300) -> 300, (60, 0) -> 0, (60, -1) -> 60, (0, 300) -> 0, (-5, -1) -> -1.
		publicExpiry = configuredPublicExpires < 0 ? -1 : configuredPublicExpires;
		remoteCacheExpiration = remoteCacheExpiration < 0 ? -1 : remoteCacheExpiration;
		
		if(remoteCacheExpiration > 0) {
			if(publicExpiry > 0) {
				publicExpiry = Math.min(remoteCacheExpiration, publicExpiry);
			} else if(publicExpiry < 0) {
				publicExpiry = remoteCacheExpiration;
			}
		} else if(remoteCacheExpiration == 0) {
			publicExpiry = 0;
		}
		
		return publicExpiry;
	}
	
	/** 
	 * Returns true if value is greater 0 or equal -1.
	 */
	private static boolean isGreater0OrUnlimited(int value) {		
		if (value > 0 || value == -1 ) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Parses the given vary header string and returns a Set containing all its values.
	 * @param varyHeader a string representing a vary HTTP header value
	 * @return a Set containing all values of the vary HTTP header received
	 */
    private Set parseVaryHeader(String varyHeader) {
		StringTokenizer st;
		Set set = new HashSet();
		if (varyHeader != null) {
			// Splitting happens only when a comma follows the first character, and then each token
			// is trimmed. "User-Agent, Accept" gives {"User-Agent", "Accept"}. A single value is
			// stored untrimmed.
			if (varyHeader.indexOf(",") > 0) {
				st = new StringTokenizer(varyHeader, ",");
				while (st.hasMoreTokens()) {
					set.add(st.nextToken().trim());
				}
			} else {
				set.add(varyHeader);
			}
		}
		return set;
    }

    @Override
    public boolean isPublicSessionEnabled() {
    	return this.iPublicSession;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wps.services.navigator.NavigatorService#getContentModelFeedDefaultExpiry()
     */
    @Override
    public int getContentModelFeedDefaultExpiry() {
    	return this.iContentModelFeedExpiry;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.wps.services.navigator.NavigatorService#getNavigationModelFeedDefaultExpiry()
     */
    @Override
    public int getNavigationModelFeedDefaultExpiry() {
    	return this.iNavigationModelFeedExpiry;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.services.navigator.NavigatorService#getLayoutModelFeedDefaultExpiry()
     */
    @Override
    public int getLayoutModelFeedDefaultExpiry() {
    	return this.iLayoutModelFeedExpiry;
    }

    /* (non-Javadoc)
     * @see com.ibm.wps.services.navigator.NavigatorService#getPortletModelFeedDefaultExpiry()
     */
    @Override
    public int getPortletModelFeedDefaultExpiry() {
    	return this.iPortletModelFeedExpiry;
    }
        
}
