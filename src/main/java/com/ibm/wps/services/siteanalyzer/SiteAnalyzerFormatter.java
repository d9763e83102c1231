/*
 * Turns each site-analyzer log record into one text line: client host, a dash, the user, a
 * bracketed timestamp, a quoted request line, the status, the byte count, a quoted referrer and
 * user agent, and optionally quoted cookies. The timestamp comes from the inner BuildDateString,
 * whose string a work-manager alarm rebuilds every second and which every format call reads.
 * setConfig chooses which attribute of the authenticated user is printed and which cookie names
 * are written.
 */
package com.ibm.wps.services.siteanalyzer;

import com.ibm.logging.Formatter;
import com.ibm.logging.ILogRecord;
import com.ibm.portal.puma.InvalidMemberIdException;
import com.ibm.portal.puma.MemberNotFoundException;
import com.ibm.portal.puma.SchemaViolationException;
import com.ibm.portal.puma.User;
import com.ibm.wps.puma.util.PumaHelper;
import com.ibm.wps.services.workmanager.Alarm;
import com.ibm.wps.services.workmanager.AlarmListener;
import com.ibm.wps.services.workmanager.WorkManagerFactory;
import com.ibm.wps.util.DataBackendException;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TimeZone;

public class SiteAnalyzerFormatter extends Formatter
{
    private static final String COPYRIGHT                          = "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static final String DASH = "-";
    private static final String QUOTE = "\"";
    private static final String SPACE = " ";
    private static final String QMARK = "?";
    private static final String NULL = "NULL";
    private static final String EMPTY = "";

    private static final String SPACE_DASH_SPACE = SPACE + DASH + SPACE; 
    private static final String SPACE_QUOTE = SPACE + QUOTE;
    private static final String QUOTE_SPACE = QUOTE + SPACE;
    
    /**
     * Defaults to the profile's default user search attribute, and setConfig can replace it with
     * the userAttribute property.
     */
    private String iUserAttribute = PumaHelper.getPumaProfile().getUserDefaultSearchAttributeName();
    /**
     * While null, format writes every cookie of the record; once setConfig fills it, only cookies
     * whose names are in the set are written.
     */
    private Set iCookies = null;

    /**
     * Each fallback below fills a missing record value, so the line keeps its field count.
     */
    private static final String FALLBACK_METHOD = "GET";
    private static final String FALLBACK_PROTOCOL = "HTTP/1.1";
    private static final String FALLBACK_BYTES = "-1";
    private static final String FALLBACK_STATUS_CODE = "200";
    private static final String FALLBACK_HOST = "localhost";
    private static final String FALLBACK_USERAGENT = "unknown";
    
    /**
     * The date string is rebuilt once a second by an alarm, not per record. Until the first
     * firing, toString builds it itself.
     */
    private BuildDateString dateTimer = new BuildDateString();
        
    /**
     * initialize an instance of Formatter with default name and description.
     */
    public SiteAnalyzerFormatter() {
   		// dateTimer serves as both listener and context, so its fired method can recognise its own
   		// alarm; the first firing comes after 1000 ms.
   		WorkManagerFactory.getWorkManager().create( dateTimer, dateTimer, 1000);   
    }

    /**
     * initialize this instance of the Formatter with the name.
     * @param key name of the Formatter
     */
    public SiteAnalyzerFormatter(String key)
    {
        // Calling this() makes every constructor register the date alarm.
        this();
        setName(key);    
    }

    /**
     * initialize this instance of the Formatter with the name and description.
     * @param key name of the Formatter
     * @param descr description of the Formatter
     */
    public SiteAnalyzerFormatter(String key, String descr)
    {
        this(key);
        setDescription(descr);    
    }
    
    /**
     * format method, overrides superclass method to produce site analyzer log format.
     * 
     * @return String the newly formatted log record
     * @param logRecord input log record
     */
    public String format(ILogRecord logRecord) 
    {     
        // A record of any other type makes this cast throw ClassCastException.
        SiteAnalyzerLogRecord lRec = (SiteAnalyzerLogRecord)logRecord;
        String userName = null;
        // get authUser info
        try {
        	// Any of the lookup exceptions caught below leaves userName null, so the line shows a
        	// dash instead of failing.
        	User user = lRec.getAuthUser();
        	if (user != null) {
        		Object username = user.get( iUserAttribute);
        		if (username != null) {
        			userName = (String)username;
        		}
        	}
        } catch( DataBackendException e) {
        } catch( SchemaViolationException e) {
        } catch( MemberNotFoundException e) {
        } catch( InvalidMemberIdException e) {
        }
        
        // get various attibutes
        String ip = lRec.getRemoteHost();
        String method = lRec.getMethod();
        String uri = lRec.getRequestUri();
        String query = lRec.getQueryString();
        String protocol = lRec.getProtocol();
        String statusCode = lRec.getStatusCode();
        String bytes = lRec.getBytes();
        String referrer = lRec.getReferrer();
        String userAgent = lRec.getUserAgent();
        Map cookies = lRec.getCookies();
        
        // take fall back values for missing parts
        if ( ip == null) ip = FALLBACK_HOST;
        if (method == null) method = FALLBACK_METHOD;
        if (protocol == null) protocol = FALLBACK_PROTOCOL;
        if (bytes == null)
        	bytes = FALLBACK_BYTES;
        if (statusCode == null) statusCode = FALLBACK_STATUS_CODE;
        if (userAgent == null) userAgent = FALLBACK_USERAGENT;

        
        // replace spaces
        if(uri != null) uri = uri.replace(' ', '_');
        // Like the uri above, spaces become underscores so that each field stays one space-free
        // token.
        if(query != null) query = query.replace(' ', '_'); 
        if (referrer != null) referrer = referrer.replace(' ', '_');
        
        StringBuffer sb = new StringBuffer(256);
        // unknown client id, print -
        sb.append(ip);
        sb.append(SPACE_DASH_SPACE); 
        // dash ident
        if (userName == null) {
        	userName = DASH;
        }
        sb.append(userName).append(SPACE);
        sb.append(dateTimer.toString());
        sb.append(SPACE_QUOTE);
        sb.append(method).append(SPACE);
        // The uri has no fallback, so a null uri is appended by StringBuffer as the text null.
        sb.append(uri);
        // A null query, or the literal text NULL in any case, is left out together with its
        // question mark.
        if (query == null || query.equalsIgnoreCase(NULL)) {
          // do nothing
        }
        else
        {
          sb.append(QMARK).append(query);
        }
        sb.append(SPACE);
        sb.append(protocol);
        sb.append(QUOTE_SPACE);
        sb.append(statusCode).append(SPACE);
        sb.append(bytes).append(SPACE);
        // A missing referrer or the text NULL is written as an empty quoted field.
        if(referrer == null || referrer.equalsIgnoreCase(NULL)) {
          referrer = EMPTY;
        }
        sb.append(QUOTE).append(referrer);
        sb.append(QUOTE_SPACE);
        sb.append(QUOTE).append(userAgent);
        sb.append(QUOTE_SPACE);
        
        // add cookie information
        if (cookies != null) {
        	// firstCookie keeps semicolons between entries only; if the filter drops every cookie,
        	// the field is an empty pair of quotes.
        	boolean firstCookie = true;
        	sb.append( QUOTE);
	        for (Iterator iter = cookies.keySet().iterator(); iter.hasNext();) {
	        	// check if cookie should be recorded
	        	Object cookieName = iter.next();
	        	if (iCookies == null || iCookies.contains( cookieName)) {
	        		// append a semicolon to separate cookies
	        		if (!firstCookie) {
	        			sb.append( ';');
	        		}
	        		sb.append( cookieName.toString());
		        	sb.append( '=');
		        	sb.append( cookies.get( cookieName));
		        	firstCookie = false;
	        	}
	        }
	        sb.append( QUOTE);
        }
        
        return sb.toString();
    }

    /**
     * Holds the current timestamp string so format does not run date formatting for every record.
     */
    class BuildDateString implements AlarmListener
    {
        private static final String PLUS = "+";
        private static final String ZERO = "0";
        private static final String LEFT_BRACKET = "[";
        private static final String RIGHT_BRACKET = "]";

        /**
         * sdf, nfhh and nfmm are touched only inside the synchronized build.
         */
        private SimpleDateFormat sdf = new SimpleDateFormat("dd/MMM/yyyy:HH:mm:ss", Locale.ENGLISH);
        private DecimalFormat nfhh = new DecimalFormat();
        private DecimalFormat nfmm = new DecimalFormat();
        /**
         * Volatile so that formatting threads see the string most recently written by the alarm
         * thread.
         */
        private volatile String formatedDate;

        public BuildDateString()
        {
          // nfhh shows the sign of the offset hours, while nfmm shows no sign, so a negative
          // offset carries its minus only once.
          nfhh.setPositivePrefix(PLUS);
          nfhh.setNegativePrefix(DASH);
          nfhh.setMinimumIntegerDigits(2);
          nfmm.setPositivePrefix(EMPTY);
          nfmm.setNegativePrefix(EMPTY);
          nfmm.setMinimumIntegerDigits(2);
        } 

        public String toString()
        {
          // Before the first firing the date is built here, so no line gets "null".
          if (formatedDate == null)
            build();
          return formatedDate;
        } 

        public void fired(Alarm alarm) {
       		// Only our own alarm rebuilds the string, but the alarm is re-armed on every firing.
       		if (alarm.getContext() == this) {
       			// was one of our's -> do the job
       			build();
       		}
       		//re-set alarm
       		alarm.reset( 1000); // 1 sec
       	}

        private synchronized void build() {
		    	Calendar rightNow = Calendar.getInstance(TimeZone.getDefault());
		    	// instead of deprecated dt.getTimezoneOffset();
		    	int total = ( rightNow.get(Calendar.ZONE_OFFSET) + rightNow.get(Calendar.DST_OFFSET) ) / 1000;
		    	// Worked case: an offset of +5:30 gives total 19800, hh 5, mm 30, printed as
		    	// +0530; an offset of -3:30 gives total -12600, hh -3, mm -30, printed as -0330.
		    	int hh = (total / 3600);
		    	int mm = ((total % 3600) / 60);

		    	StringBuffer sb = new StringBuffer(28);

		    	Date date = new Date();
		        sb.append(LEFT_BRACKET)
		          .append(sdf.format(date)).append(SPACE)
		          .append(nfhh.format(hh))
		          .append(nfmm.format(mm))
		          .append(RIGHT_BRACKET);
		    	formatedDate = sb.toString();
       	}
    }
    
    /**
     * Sets the configuration parameters for this component.
     * 
     * @param props  the configuration parameters.
     */
    public void setConfig( Properties props) {
    	// When absent, the attribute chosen earlier stays in place.
    	String userAttributeProps = props.getProperty( "userAttribute");
    	if (userAttributeProps != null) {
    		iUserAttribute = userAttributeProps;
    	}
    	String cookiesProps = props.getProperty( "cookies");
    	if (cookiesProps != null) {
    		iCookies = new HashSet( 5);
    		// Names may be separated by commas, semicolons or spaces, so "a, b;c" yields a, b and
    		// c, and repeated names collapse in the set; a value with no names leaves an empty
    		// set, which filters out every cookie.
    		StringTokenizer tokenizer = new StringTokenizer( cookiesProps, ",; ");
    		while( tokenizer.hasMoreTokens( )) {
    			String cookieName = tokenizer.nextToken( );
    			iCookies.add( cookieName);
    		}
    	}
    }
    
}
