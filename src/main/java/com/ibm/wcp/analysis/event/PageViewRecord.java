package com.ibm.wcp.analysis.event;

import com.ibm.wcm.utils.Logger;
import com.ibm.wcp.analysis.util.LogUtils;

import java.util.Vector;

/**
 * Defines the fields used in a page view record, and is used to create
 * the actual record.  This instance has no 
 * dependencies on the implementation of "writing" the record.
 * 
 *
 */
public class PageViewRecord implements LogRecord {

	// Private variables
    private LogEvent event;
    private Vector tokens;
    
	// PageViewRecord Method Names
    private static String CLASSNAME = null;
    private static final String METHOD_CTOR = "PageViewRecord";
    private static final String METHOD_INIT = "initialize";
    private static final String METHOD_GETTOKENS = "getTokens";    

	// Copyright
	private static final String COPYRIGHT = 
			"Licensed Materials - Property of IBM" +
			"\n\n" +
			"5724-B88" +	
			"\n\n" +
            "\u00a9 Copyright IBM Corp.  2001, 2002";  
    
    /**
     * Constructor for PageViewRecord.
     * @param event  LogEvent containing data needed for a PageView event.
     */
    public PageViewRecord(LogEvent event) {
        if (CLASSNAME == null) {
            CLASSNAME = getClass().getName();
        }

        if (Logger.isTraceEnabled(Logger.ENTRY)) {
            Logger.traceEntry(CLASSNAME, METHOD_CTOR);
        }

        // Save event information
        this.event = event;
        // Tokens are built once here. getTokens returns this same Vector each time.
        initialize(event);

        if (Logger.isTraceEnabled(Logger.EXIT)) {
            Logger.traceExit(CLASSNAME, METHOD_CTOR);
        }
    }
    
    /**
     * Encapsulate logic to break up the fields from the event and construct
     * the record tokens.
     * 
     * @param event LogEvent containing page view information.
     */
    private void initialize(LogEvent event) {
        if (Logger.isTraceEnabled(Logger.ENTRY)) {
            Logger.traceEntry(CLASSNAME, METHOD_INIT);
        }
        
        // Create tokens to handle this event
        tokens = new Vector();
        
        // Construct tokens and add them into the vector: tokens
        tokens.add(LogUtils.createToken(0, event.getIPAddress()));        
        tokens.add(LogUtils.createToken(32, event.getProtocol()));        
        tokens.add(LogUtils.createToken(34, event.getUrl()));

        String referrer = event.getReferrer();
        if(referrer != null){
                        
			/*   Split the referrer into scheme, host and path */			        	
			int h1 = referrer.indexOf(':');

			// When "//" is absent, indexOf returns -1 and h2 becomes 1. The test h2 != 1 below
			// detects that case.
			int h2 = referrer.indexOf("//") + 2;			
			
			int h3 = referrer.indexOf('/', h2);
			int resourceBegin = 0;
			int refLength = referrer.length();
	
			if(h1 > 0)
			tokens.add(
								LogUtils.createToken(
												35,
												referrer.substring(0, h1)));								

			if(h2 != 1) {
				if(h3 == -1 && refLength > h2)
					h3 = refLength;

				if(h3 > h2) {
					tokens.add(
							LogUtils.createToken(
									36,
									referrer.substring(h2, h3)));
				}

				if(h3 != -1)
					resourceBegin = h3;
			}

			// The path token is always added for a non-null referrer, even when empty. Without
			// "//" the path starts at index 0, so it covers the whole referrer up to any '?'.
			int h4 = referrer.indexOf('?', resourceBegin);
			tokens.add(
					LogUtils.createToken(
							37,
							referrer.substring(resourceBegin, h4 != -1 ? h4 : referrer.length())));

	        	
        }
      
        tokens.add(LogUtils.createToken(5, event.getUserAgent()));
        
        // If the person is logged in, write it out.
        String user = event.getUser();
        // The user and session tokens are left out when null. All other tokens are always added.
        if (user != null) {
          tokens.add(LogUtils.createToken(8, user));
        }       
        
        // Add timestamp
        tokens.add(LogUtils.createDateTimeToken(31, event.getTimestamp()));

        String sessionId = event.getSessionId();
        if (sessionId != null) {
			tokens.add(LogUtils.createToken(24, sessionId));        
        }
                
        if (Logger.isTraceEnabled(Logger.EXIT)) {
            Logger.traceExit(CLASSNAME, METHOD_INIT);
        }
    }
    
    /**
     * Returns tokens used to define the record.
     * @return Vector of tokens describing the record.
     */
    public Vector getTokens() {
        // A single ENTRYEXIT check covers both the entry and exit traces.
        if (Logger.isTraceEnabled(Logger.ENTRYEXIT)) {
            Logger.traceEntry(CLASSNAME, METHOD_GETTOKENS);
            Logger.traceExit(CLASSNAME, METHOD_GETTOKENS, tokens);
        }

        return tokens;
    }
    
    /**
     * Returns the originating LogEvent value object.
     * @return LogEvent used to construct the record.
     *
     */
    public LogEvent getEvent() {
      return event;
    }
    
}
