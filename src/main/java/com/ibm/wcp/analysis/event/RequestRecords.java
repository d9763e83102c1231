package com.ibm.wcp.analysis.event;

import com.ibm.wcm.utils.Logger;
import com.ibm.wcp.analysis.util.LogUtils;
import com.ibm.wcp.runtime.feedback.sa.external.parser.WsaParsedField;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpUtils;

/**
 * Collection of LogRecord objects that are
 * received by the FeedbackListnener implementation.
 * This is a useful grouping because it is used to
 * 'associate' site usage log statements that originate
 * from the same request.
 */
public class RequestRecords
{
	private Integer requestId = null;
	private Vector recs = null;
	private long lastUpdate = 0; 
    private WsaParsedField  cookieToken = null;
    private WsaParsedField  queryParms = null;
    private WsaParsedField  referralParms = null;
        
    private static String CLASSNAME = null;
    
    private static final String METHOD_CTOR         = "SSRequestCache";
    private static final String METHOD_GETID        = "getRequestId";
    private static final String METHOD_SETID        = "setRequestId";
    private static final String METHOD_ADDRECORD    = "addRecord";
    private static final String METHOD_GETRECORDS   = "getRecords";
    private static final String METHOD_GETLASTUPDATED   = "getLastUpdated";
    private static final String METHOD_GETCOOKIES   = "getCookies";
    private static final String METHOD_SETCOOKIES   = "setCookies";
    private static final String METHOD_GETQUERYPARMS   = "getQueryParms";
    private static final String METHOD_SETQUERYPARMS   = "setQueryParms";
    private static final String METHOD_GETREFERRALPARMS   = "getReferralParms";
    private static final String METHOD_SETREFERRALPARMS   = "setReferralParms";
    private static final String METHOD_PARSEPARMS = "parseParms";
    private static final String METHOD_CLEAR        = "clear";
    private static final String METHOD_TOSTRING     = "toString";
    
    private static final String STRING_REQUESTID = "Request id = ";
    private static final String STRING_RECS      = "; Records = ";

    private static final String COPYRIGHT = 
        "Licensed Materials - Property of Example Corp\n\n" + 
        "5724-B88\n\n" + 
        "\u00A9 Copyright Example Corp.  2001, 2002";   

    public RequestRecords()
    {
        // Cache the class name used for trace output.
        if(CLASSNAME == null)
            CLASSNAME = getClass().getName(); 
        
        if(Logger.isTraceEnabled(Logger.ENTRY))
            Logger.traceEntry(CLASSNAME, METHOD_CTOR);
    
        recs = new Vector();
        
        if(Logger.isTraceEnabled(Logger.EXIT))
            Logger.traceExit(CLASSNAME, METHOD_CTOR);
    }    
	
	/**
	 * Return the request id assigned to the
	 * collection of LogRecord objects.
	 */
	public Integer getRequestId()
	{
		if(Logger.isTraceEnabled(Logger.ENTRYEXIT))
		{
			Logger.traceEntry(CLASSNAME, METHOD_GETID);
			Logger.traceExit(CLASSNAME, METHOD_GETID, requestId);
		}
		
		return requestId;
	}

	/**
	 * Sets the request id of the LogRecord objects.
	 */
	public void setRequestId(Integer requestId)
	{
		if(Logger.isTraceEnabled(Logger.ENTRY))
			Logger.traceEntry(CLASSNAME, "setRequestId", requestId);
			
		this.requestId = requestId;
		
		if(Logger.isTraceEnabled(Logger.EXIT))
			Logger.traceExit(CLASSNAME, "setRequestId");
	}
	
	/**
	 * Add a LogRecord to the collection.
	 */
	public void addRecord(LogRecord record)
	{
		if(Logger.isTraceEnabled(Logger.ENTRY))
			Logger.traceEntry(CLASSNAME, METHOD_ADDRECORD, record);
		
		// The order matters. The record is stored and its request parameters are taken first, and
		// only then is lastUpdate stamped. Every added record therefore pushes RecordMonitor's
		// completion test back by a full flush interval.
		recs.addElement(record);
        addRequestParameters(record); //add any request params/values
		lastUpdate = System.currentTimeMillis();
		
		if(Logger.isTraceEnabled(Logger.EXIT))
			Logger.traceExit(CLASSNAME, METHOD_ADDRECORD);
	}
	
	/**
	 * Return the collection of LogRecord objects.
	 */
	protected Vector getRecords()
	{
		if(Logger.isTraceEnabled(Logger.ENTRYEXIT))
		{
			Logger.traceEntry(CLASSNAME, METHOD_GETRECORDS);
			Logger.traceExit(CLASSNAME, METHOD_GETRECORDS, recs.toString());
		}
		
		// Returns the live Vector, so changes made by a caller change this bundle.
		return recs;
	}
	
	/**
	 * Return the time when this request was last updated
	 * with a LogRecord object.
	 */
	protected long getLastUpdated()
	{
		if(Logger.isTraceEnabled(Logger.ENTRYEXIT))
		{
			Logger.traceEntry(CLASSNAME, METHOD_GETLASTUPDATED);
			Logger.traceExit(CLASSNAME, METHOD_GETLASTUPDATED, new Long(lastUpdate));
		}
		
		// 0 means no record has been added since construction or clear; RecordMonitor treats such
		// a bundle as complete on its next scan.
		return lastUpdate;
	}   
    
    /**
     * Get the current request's cookies
     */
    protected WsaParsedField getCookies()
    {
        if(Logger.isTraceEnabled(Logger.ENTRYEXIT))
        {
            Logger.traceEntry(CLASSNAME, METHOD_GETCOOKIES);
            Logger.traceExit(CLASSNAME, METHOD_GETCOOKIES, cookieToken);
        }
    
        return cookieToken;
    }
    
    /**
     * Sets cookies for this request.
     */
    protected void setCookies(Cookie[] cookies)
    {
        if(Logger.isTraceEnabled(Logger.ENTRY))
            Logger.traceEntry(CLASSNAME, METHOD_SETCOOKIES, cookies);
       
        
        //Use the first cookie to create the cookie token.
        //The remaining cookies are appended to the cookie token
        if (cookies != null)
        {
            cookieToken = LogUtils.createKVPToken(6, cookies[0].getName(), new String[] {cookies[0].getValue()});
            for (int i=1; i<cookies.length; i++)
                LogUtils.appendKVPToken(cookieToken, cookies[i].getName(), new String[] {cookies[i].getValue()});
        }

        if(Logger.isTraceEnabled(Logger.EXIT))
            Logger.traceExit(CLASSNAME, METHOD_SETCOOKIES);
    }

    /**
     * Get the current request's query string parameters
     */
    protected WsaParsedField getQueryParms()
    {
        if(Logger.isTraceEnabled(Logger.ENTRYEXIT))
        {
            Logger.traceEntry(CLASSNAME, METHOD_GETQUERYPARMS);
            Logger.traceExit(CLASSNAME, METHOD_GETQUERYPARMS, queryParms);
        }
    
        return queryParms;
    }

    /**
     * Sets query string parameters for this request.
     */
    protected void setQueryParms(String parmString)
    {
        if(Logger.isTraceEnabled(Logger.ENTRY))
            Logger.traceEntry(CLASSNAME, METHOD_SETQUERYPARMS, parmString);
       
        if (parmString != null)
        {
            // A null string keeps the earlier value. A non-null string without parameters sets
            // queryParms to null, dropping any earlier value.
            queryParms = parseParms(parmString);
            //parseParms returns null when there are no parameters
            if (queryParms != null)
                queryParms.type = 2;
        } 
        
        if(Logger.isTraceEnabled(Logger.EXIT))
            Logger.traceExit(CLASSNAME, METHOD_SETQUERYPARMS);
    }
    
    /**
     * Get the current request's referral query string parameters
     */
    protected WsaParsedField getReferralParms()
    {
        if(Logger.isTraceEnabled(Logger.ENTRYEXIT))
        {
            Logger.traceEntry(CLASSNAME, METHOD_GETREFERRALPARMS);
            Logger.traceExit(CLASSNAME, METHOD_GETREFERRALPARMS, referralParms);
        }
    
        return referralParms;
    }

    /**
     * Sets referral query string parameters for this request.
     */
    protected void setReferralParms(String parmString)
    {
        if(Logger.isTraceEnabled(Logger.ENTRY))
            Logger.traceEntry(CLASSNAME, METHOD_SETREFERRALPARMS, parmString);
       
        if (parmString != null)
        {
            // The same rules as for query parameters apply: null keeps the earlier value, and a
            // string without parameters resets the field to null.
            referralParms = parseParms(parmString);
            //parseParms returns null when there are no parameters
            if (referralParms != null)
                referralParms.type = 38;
        } 
        
        if(Logger.isTraceEnabled(Logger.EXIT))
            Logger.traceExit(CLASSNAME, METHOD_SETREFERRALPARMS);
    }

    /**
     * Parse a query string into a key/value token, or null if
     * there are no parameters.
     */
    private WsaParsedField parseParms(String parmString)
    {   
        if (Logger.isTraceEnabled(Logger.ENTRY))
            Logger.traceEntry(CLASSNAME, METHOD_PARSEPARMS, parmString);

        WsaParsedField parmToken = null;

        Hashtable parms = null;
        if(parmString != null){ 
           // HttpUtils.parseQueryString maps each key to a String[] that collects repeated keys,
           // so "a=1&b=2&a=3" gives a -> {"1","3"} and b -> {"2"}. It throws
           // IllegalArgumentException on a malformed string.
           // A malformed string is treated as having no parameters.
           try {
               parms = HttpUtils.parseQueryString(parmString);
           } catch (IllegalArgumentException e) {
               parms = null;
           }
        }

        if (parms != null && parms.size() > 0) 
        {
            // Hashtable enumeration order is unspecified, so the keys in the token need not follow
            // their order in the query string.
            Enumeration keys = parms.keys();
            String keyName;
            String[] values;
            while (keys.hasMoreElements()) 
            {
                keyName = (String)keys.nextElement();
                values = (String[])parms.get(keyName);
                // The first key creates the token and each later key is appended to it. If there
                // are no keys, the result stays null.
                if (parmToken == null) 
                {
                    parmToken = LogUtils.createKVPToken(0, keyName, values);
                }
                else 
                {
                    parmToken = LogUtils.appendKVPToken(parmToken, keyName, values);
                }
            }
        }            
        
        if (Logger.isTraceEnabled(Logger.EXIT))
            Logger.traceExit(CLASSNAME, METHOD_PARSEPARMS, parmToken);

        return parmToken;        
    }
    
    /**
     * Add any request parameters (ie cookies/query string parms) that 
     * are configured for logging to the request.
     */
    private void addRequestParameters(LogRecord record)
    {
        if (Logger.isTraceEnabled(Logger.ENTRY))
            Logger.traceEntry(CLASSNAME, "addRequestParameters()", new Object[] {record});      

        LogEvent event = record.getEvent();
        
        //add any cookies if they're configured for logging 
        if(event.logCookies())
            setCookies(event.getCookies());
        
        //add any query string parms (ie GET) if they're configured for logging
        if(event.logQueryParms())
            setQueryParms(event.getQueryString());

        //add any referral parms (ie GET) if they're configured for logging
        if(event.logReferralParms())
        {
            String referrer = event.getReferrer();
            
            if(referrer != null){
                int parmsIndex = referrer.indexOf("?");
                if(parmsIndex != -1)
                    setReferralParms(referrer.substring(parmsIndex + 1));
            }
            else{
                // An empty string parses to no parameters, which resets referralParms to null.
                setReferralParms("");
            }
        }
        
        if(Logger.isTraceEnabled(Logger.EXIT))
            Logger.traceExit(CLASSNAME, "addRequestParameters()");
    }
	
	/**
	 * Clear the collection and request id.  The
	 * last update time will also be reset to zero.
	 */
	protected void clear()
	{
		if(Logger.isTraceEnabled(Logger.ENTRY))
			Logger.traceEntry(CLASSNAME, METHOD_CLEAR);
		
		// The cookie, query and referral tokens are left as they are.
		requestId = null;
		recs.clear();
		// A lastUpdate of 0 makes RecordMonitor treat the bundle as complete on its next scan.
		lastUpdate = 0;
		
		if (Logger.isTraceEnabled(Logger.EXIT))
			Logger.traceExit(CLASSNAME, METHOD_CLEAR);
	}

	/**
	 * Convert the LogRecord to a String object. 
	 * @return This object represented as a String.
	 */	
	public String toString()
	{
		if(Logger.isTraceEnabled(Logger.ENTRY))
			Logger.traceEntry(CLASSNAME, METHOD_TOSTRING);
		
		String result = "";
	
		result = result + STRING_REQUESTID + requestId + STRING_RECS + recs;
		
		if(Logger.isTraceEnabled(Logger.EXIT))
			Logger.traceExit(CLASSNAME, METHOD_TOSTRING, result);
		
		return result;
	}
}
