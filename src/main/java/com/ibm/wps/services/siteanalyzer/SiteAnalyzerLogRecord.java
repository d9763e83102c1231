package com.ibm.wps.services.siteanalyzer;

import com.ibm.logging.IConstants;
import com.ibm.logging.ILogRecord;
import com.ibm.logging.IRecordType;
import com.ibm.portal.ObjectID;
import com.ibm.portal.um.exceptions.PumaException;
import com.ibm.wps.puma.User;
import com.ibm.wps.puma.util.PumaHelper;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.services.vpmapping.VirtualPortalIdentification;

import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.servlet.ServletRequest;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

/**
 *Implementation of interface ILogRecord.
 * This class provides the request context that is
 * written to the Site Analyzer log.
 */
public class SiteAnalyzerLogRecord
        implements IConstants, IRecordType, ILogRecord
{
    /**
     * Licence text kept as a constant string; no logic reads it.
     */
    protected static final String COPYRIGHT =
            "Licensed Materials - Property of Example Corp, " +
            "5724-E76, 5655-R17, and 5655-M44, " +
            "(C) Copyright Example Corp. 2001, 2008" +
            " - All Rights reserved. " +
            "US Government Users Restricted Rights - " +
            "Use, duplication or disclosure restricted " +
            "by GSA ADP Schedule Contract with Example Corp.";

    private static final String LOG_CLASS = SiteAnalyzerLogRecord.class
            .getName();
    private static final java.util.logging.Level LOG_LEVEL = java.util.logging.Level.FINER;
    private static final java.util.logging.Logger LOGGER =
      java.util.logging.Logger.getLogger(LOG_CLASS);

    /**-------------- Site Analyzer Constants --------------------------*/

    /**
     * Token-1 [REQUIRED] Remote Host
     * This is the host name of the requesting client,
     * or its address if the host name is unknown.
     */
    private String remoteHost = null;

    /**
     * Token-2 [REQUIRED] Authenticated Username
     * The authenticated user of the requesting client.
     */
    private User authUser = null;

    /**
     * Token-3 [REQUIRED] Request Method
     * The HTTP request method of the requesting page,
     * such as GET, PUT, POST.
     */
    private String method = null;

    /**
     * Token-4 [REQUIRED] Request URI
     * The Request URI of the page being requested, minus any query string.
     */
    private String requestUri = null;

    /**
     * Token-5 [REQUIRED] Query String
     * The query string of the page being requested, specifying ACTIONS
     * issued against portlets, as well as view page changes.
     */
    private String queryString = null;

    /**
     * Token-6 [REQUIRED] Protocol
     * e.g. HTTP/1.1
     */
    private String protocol = null;

    /**
     * Token-7 [REQUIRED] Status Code
     * The return or status code for the current request to the server.
     */
    private String statusCode = null;

    /**
     * Token-8 [REQUIRED] Size
     * Content length of the request.
     */
    private String bytes = null;

    /**
     * Token-9 [OPTIONAL] Referrer
     * The Internet address of the web page viewed by the user immediately
     * before the current web page.
     * This also known as the "from" or the HTTP "referer" token.
     */
    private String referrer = null;

    /**
     * Token-10 [REQUIRED] User Agent
     * The type of browser used by the end user.
     * This token is also known as the "user-agent" token.
     */
    private String userAgent = null;

    /**
     * Token-11 [REQUIRED] Cookies
     * The set of cookies from the HTTP header encapsulated as a map, the name of the cookie is
     * the key to the associated value.
     */
    private Map cookies = null;
    
    /**
     * Set only when a session already exists. It also serves as the cookie value when a request
     * carries no cookies. toString does not print it.
     */
    private String sessionID = null;
    
    private static final String URI_VP = "/VP/";
	private static final String DEFAULT_VP = "default";
    /**
     * Static, so the cookie name is resolved once and then shared by every record in the class
     * loader.
     */
    private static String cookieName = null;

    /**
     * Supports the abstract class Formatter
     * to follow an iteration scheme that can be used
     * to serialize the class for log file output.
     *
     * @see Formatter
     */
    private ILogRecord nextRecord = null;

    /**
     * Used by clone; every field starts out null here.
     */
    public SiteAnalyzerLogRecord()
    {
    }

    //SiteAnalyzerLogRecord
    /**
     * Captures the data of the given request at the time
     * the event occurred, so that it can be written out later.
     */
    public SiteAnalyzerLogRecord(ServletRequest request)
    {
        // Falls back to the numeric address so the host token is not null when the host name is
        // missing.
        this.remoteHost = request.getRemoteHost();
        if ((null == this.remoteHost))
        {
            this.remoteHost = request.getRemoteAddr();
        }

        // The user comes from the current thread's PUMA profile, not from the request. It is null
        // when the lookup fails.
        this.authUser = getCurrentUser();

        if (request instanceof HttpServletRequest)
        {
        	HttpServletRequest httpRequest = (HttpServletRequest) request;

        	// Passing false means logging never creates a session. Requests without a session keep
        	// sessionID null.
        	HttpSession session = httpRequest.getSession(false);
        	if (session != null)
        	{
	        	// Any failure while reading the id leaves sessionID null, so the record is still
	        	// built.
	        	try{
	        		this.sessionID = session.getId();
	        	} catch(Exception e){
	        		//ignore
	        	}
        	}
        
            this.method = httpRequest.getMethod();
            this.userAgent = httpRequest.getHeader("User-Agent");
            Cookie[] cookies = httpRequest.getCookies();
            if ((null != cookies) && (cookies.length > 0))
            {
                // Sized to the cookie count. A later cookie with a duplicate name overwrites the
                // earlier value.
                this.cookies = new HashMap(cookies.length);
                for (int i = 0; (i < cookies.length); i++)
                {
                    this.cookies.put(cookies[i].getName(),
                                     cookies[i].getValue());
                }
            }
            else
            if (this.sessionID != null)
            {
            	// Reached only when the request has no cookies but does have a session. The
            	// session id is logged under the session cookie name so the visit can still be
            	// tied to the session. The name falls back to "JSESSIONID" when the configured
            	// name is null.
            	if (cookieName == null)
        		{
            		cookieName = Config.PORTAL_SESSION_COOKIE_NAME;
            		if (cookieName == null)
            			cookieName = "JSESSIONID";
        		}
                // The singleton map is immutable, so callers of getCookies must not try to modify
                // it.
                this.cookies = Collections.singletonMap( cookieName, this.sessionID);
            }
        }
        this.protocol = request.getProtocol();

        // getContentLength returns -1 when the length is unknown, giving "-1". A 512-byte body
        // gives "512".
        this.bytes = Integer.toString(request.getContentLength());
    }

    //SiteAnalyzerLogRecord
    /**
     * Captures the current user and the session id
     * of the given session at the time the event occurred.
     */
    public SiteAnalyzerLogRecord(HttpSession session)
    {
        // Only the user, the session id and the cookies are filled in. Every request token stays
        // null.
        this.authUser = getCurrentUser();

        if (session != null)
        {
	        try{
	        	this.sessionID = session.getId();
	        } catch(Exception e){
	        	//ignore
	        }
        }
        
        // A cookies map exists only when the session id could be read. A null or failing session
        // leaves it null.
        if (this.sessionID != null)
        {
    		if (cookieName == null)
    		{
    			cookieName = Config.PORTAL_SESSION_COOKIE_NAME;
        		if (cookieName == null)
        			cookieName = "JSESSIONID";
    		}
    		 this.cookies = Collections.singletonMap( cookieName, this.sessionID);
        }
    }

    //SiteAnalyzerLogRecord
    /**
     * Creates a record that only holds the given user agent.
     */
    public SiteAnalyzerLogRecord(String userAgent)
    {
        // Every other token stays null, including the user.
        this.userAgent = userAgent;
    }

    //setRequestUri
    /**
     * Sets the value for the RequestUri
     * @param requestUri
     */
    public void setRequestUri(String requestUri)
    {
    	// The static flag is set by SiteAnalyzerLogServiceImpl.init and is false until then.
    	// Example: with the flag on and a virtual portal named "shop", "/wps/portal" becomes
    	// "/VP/shop/wps/portal".
    	if (SiteAnalyzerLogServiceImpl.logVirtualPortals) {
	    	String virtualPortalName = DEFAULT_VP;
	    	// The virtual portal is looked up from the current context, not from this record.
	    	ObjectID virtualPortalID = VirtualPortalIdentification.getVirtualPortalID(null);
	
	    	if (virtualPortalID != null)
	    	{
	    		virtualPortalName = virtualPortalID.getUniqueName();
	    		// A virtual portal with no unique name is logged as "default", for example
	    		// "/VP/default/wps/portal".
	    		if (virtualPortalName == null)
	    			virtualPortalName = DEFAULT_VP;
	    	}
	
	    	this.requestUri = URI_VP + virtualPortalName + requestUri;
    	} else {
    		this.requestUri = requestUri;
    	}
    }

    //setQueryString
    /**
     * Sets the value for the QueryString
     * @param queryString
     */
    public void setQueryString(String queryString)
    {
        this.queryString = queryString;
    }

    //setReferrer
     /**
     * Sets the value for the Referrer
     * @param referrer
     */
    public void setReferrer(String referrer)
    {
        this.referrer = referrer;
    }

    //setStatusCode
    /**
    * Sets the value for the StatusCode
    * @param statusCode
    */
    public void setStatusCode(String statusCode)
    {
        this.statusCode = statusCode;
    }

    //getProtocol
    /**
    * Gets the value for the Protocol
    * @return protocol
    */
    public String getProtocol()
    {
        return protocol;
    }

    //getStatusCode
    /**
    * Gets  the value for the StatusCode
    * @return statusCode
    */
    public String getStatusCode()
    {
        return statusCode;
    }

    //getBytes
    /**
    * Gets the value for the bytes
    * @return bytes
    */
    public String getBytes()
    {
        return bytes;
    }

    //getUserAgent
    /**
    * Gets the value for the UserAgent
    * @return userAgent
    */
    public String getUserAgent()
    {
        return userAgent;
    }

    //getCookies
    /**
    * Gets the value for the Cookies
    * @return cookies
    */
    public Map getCookies()
    {
    	return cookies;
    }

    //getRemoteHost
    /**
    * Gets the value for the RemoteHost
    * @return remoteHost
    */
    public String getRemoteHost()
    {
        return remoteHost;
    }

    //getAuthUser
    /**
    * Gets authUser
    * @return authUser
    */
    public User getAuthUser()
    {
        return authUser;
    }

    //get method
    /**
    * Gets method
    * @return method
    */
    public String getMethod()
    {
        return method;
    }

  //getQueryString
    /**
    * Gets the queryString
    * @return queryString
    */
    public String getQueryString()
    {
        //gets the value for queryString
        return queryString;
    }

    //getRequestUri
    /**
    * Gets the requestUri
    * @return requestUri
    */
    public String getRequestUri()
    {
        return this.requestUri;
    }

    //getReferrer
    /**
    * Gets the referrer
    * @return referrer
    */
    public String getReferrer()
    {
        return this.referrer;
    }

    /**
    * Added to support Iteration between records.
    * @return ILogRecord this record iterator
    */
    public ILogRecord getNext()
    {
        return nextRecord;
    }

    /**
    * Added to support Iteration between records.
    * @param nextRecord the record following this one
    */
    public void setNext(ILogRecord nextRecord)
    {
        this.nextRecord = nextRecord;
    }

    //getTimeStamp
    /**
    * Not supported.
    * @return always 0
    */
    public long getTimeStamp()
    {
        // Timestamps are not kept, so formatters get 0 for every record.
        return 0;
    }

    //setTimeStamp
    /**
    * Not supported; the value is ignored.
    */
    public void setTimeStamp(long value)
    {
    }

    //getType
    /**
    * Not supported.
    * @return always 0
    */
    public long getType()
    {
        return 0;
    }

    //setType
    /**
    * Not supported; the value is ignored.
    */
    public void setType(long type)
    {
    }

    //getText
    /**
    * Not supported.
    * @return always null
    */
    public String getText()
    {
        return null;
    }

    //setText
    /**
    * Not supported; the value is ignored.
    */
    public void setText(String text)
    {
    }

    //getParameters
    /**
    * Not supported.
    * @return always null
    */
    public String[] getParameters()
    {
        return null;
    }

    //setParameters
    /**
    * Not supported; the value is ignored.
    */
    public void setParameters(String[] params)
    {
    }

    //getMessageFile
    /**
    * Not supported.
    * @return always null
    */
    public String getMessageFile()
    {
        return null;
    }

    //setMessageFile
    /**
    * Not supported; the value is ignored.
    */
    public void setMessageFile(String messageFile)
    {
    }

    //getAttribute
    /**
    * Not supported.
    * @return always null
    */
    public Object getAttribute(String name)
    {
        return null;
    }

    //setAttribute
    /**
    * Not supported; the value is ignored.
    */
    public void setAttribute(String name, Object object)
    {
    }

    //getSupportedTypes
    /**
    * Not supported.
    * @return always null
    */
    public Hashtable getSupportedTypes()
    {
        return null;
    }

    //maskLongValue
    /**
    * Not supported.
    * @return always 0
    */
    public long maskLongValue(String value)
    {
        return 0;
    }

    //maskToString
    /**
    * Not supported.
    * @return always null
    */
    public String maskToString(long value)
    {
        return null;
    }

    /**
     * Returns a String representation of the Record.
     *
     * @return java.lang.String a string representation of the record.
     */
    public String toString()
    {
        // Uses the platform line separator. statusCode and sessionID are not part of the output.
        String lineSeparator = System.getProperty("line.separator");
        StringBuffer theString = new StringBuffer(256);

        theString.append("remoteHost:     ").append(this.remoteHost).
                append(lineSeparator);
        theString.append("authUser:       ").append(this.authUser).
                append(lineSeparator);
        theString.append("method:         ").append(this.method).
                append(lineSeparator);
        theString.append("requestUri:     ").append(this.requestUri).
                append(lineSeparator);
        theString.append("queryString:    ").append(this.queryString).
                append(lineSeparator);
        theString.append("protocol:       ").append(this.protocol).
                append(lineSeparator);
        theString.append("bytes:          ").append(this.bytes).
                append(lineSeparator);
        theString.append("referrer:       ").append(this.referrer).
                append(lineSeparator);
        theString.append("userAgent:      ").append(this.userAgent).
                append(lineSeparator);
        theString.append("cookies:        ").append(this.cookies).
            append(lineSeparator);
        return theString.toString();
    } //toString

    /**
     * Shallow copy. The user object and the cookies map are shared with the original, and
     * nextRecord is not copied, so the clone starts unlinked.
     */
    public SiteAnalyzerLogRecord clone() {
	    SiteAnalyzerLogRecord clonedRecord = new SiteAnalyzerLogRecord();

	    clonedRecord.authUser = this.authUser;
	    clonedRecord.bytes = this.bytes;
	    clonedRecord.cookies = this.cookies;
	    clonedRecord.method = this.method;
	    clonedRecord.protocol = this.protocol;
	    clonedRecord.queryString = this.queryString;
	    clonedRecord.referrer = this.referrer;
	    clonedRecord.remoteHost = this.remoteHost;
	    clonedRecord.requestUri = this.requestUri;
	    clonedRecord.sessionID = this. sessionID;
	    clonedRecord.statusCode = this.statusCode;
	    clonedRecord.userAgent = this.userAgent;

	    return clonedRecord;
    }
    /**
     * Returns the current user.
     * @return User a instance of the user object to represent the user
     * we will return NULL if unknown or undefined
     */
    private static User getCurrentUser()
    {
    	// Checked once so that entry and exit tracing stay paired.
    	boolean debug = LOGGER.isLoggable(LOG_LEVEL);

    	if (debug)
    	{
    		LOGGER.entering(LOG_CLASS,"getCurrentUser");
    	}

        // Try to get user from PumaHelper helper, if not possible return NULL
        User siteUser = null;

		// Only PumaException is caught and turned into a null user. Any other exception reaches
		// the constructor that called this method.
		try
		{
			com.ibm.portal.um.User pumaUser
				= PumaHelper.getPumaProfile().getCurrentUser();
			siteUser = PumaHelper.getOldUser( pumaUser);
		}
		catch (PumaException pe)
		{
    	    LOGGER.logp(LOG_LEVEL, LOG_CLASS, "getCurrentUser",
                    "Failed to retrieve the current user for site analytics logging.",
                    pe);
		}

		if (debug)
		{
			LOGGER.exiting(LOG_CLASS, "getCurrentUser", siteUser);
		}

        return siteUser;
    } //getCurrentUser

}
