package com.ibm.wcp.analysis.event;

import com.ibm.wcm.utils.Logger;
import com.ibm.wcp.analysis.util.LogUtils;
import com.ibm.wcp.runtime.feedback.sa.external.parser.WsaParsedField;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * A wrapper class managing the logging process of a rating event. 
 * Objects of this class hold a RatingEvent object, and are responsible for converting
 * the event data into a Vector of parsing tokens used by the actual log agent.
 * 
 */
public class RatingRecord implements LogRecord {
    
    // Data
    private RatingEvent event;
    
    /**
     * Built once by the constructor. It always holds exactly one token, which carries the rating,
     * the resource pairs and the custom pairs.
     */
    private Vector tokens = null;
    
    private static String CLASSNAME = null;
    private static final String METHOD_CTOR = "RatingRecord";
    private static final String METHOD_INIT = "initialize";
    private static final String METHOD_GETTOKENS = "getTokens";
    
    private static final String EXCEPT_DATA_INVALID
        = "Rating data is invalid.";
    
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM\n\n5724-B88\n\n© Copyright IBM Corp.  2001, 2002";
    
    
    
    /**
     * Constructor of class RatingRecord.
     * 
     * @param event The event to be logged
     */
    public RatingRecord(RatingEvent event) {
        // The first instance to be built sets this shared name for all later ones, so a subclass
        // built first would have its own name used in every trace.
        if (CLASSNAME == null)
            CLASSNAME = this.getClass().getName();
        // trace
        if (Logger.isTraceEnabled(Logger.ENTRY))
            Logger.traceEntry(CLASSNAME, METHOD_CTOR, event);
        // vars
        this.event = event;
        // init
        initialize(event);
        // trace
        if (Logger.isTraceEnabled(Logger.EXIT))
            Logger.traceExit(CLASSNAME, METHOD_CTOR);             
    }
    
   /**
    * Initializes this ratingRecord with a Vector of parsing tokens. 
    * This method is called by the constructor of this class.
    * The parsing tokens are appended in the sequence of this method.
    * <ul>
    * <li>Load record type token</li>
    * <li>Load rating tokens</li>
    * <li>Load custom tokens</li>
    * </ul>
    * 
    * @param event The event used for transferring to a Vector of parsing tokens.
    */
    private void initialize(RatingEvent event) {
        
        // trace     
        if (Logger.isTraceEnabled(Logger.ENTRY))
            Logger.traceEntry(CLASSNAME, METHOD_INIT);        
        
        // init
        tokens = new Vector();           
        // record type token
        WsaParsedField kvp = LogUtils.createKVPToken(
                85, 
                "wcpRating",
                new String[] {new Integer(event.getRating()).toString()});

        // rating token
        ResourceInfo ri = event.getResourceInfo();
        
        // Resource info is optional, and a null id or collection name just leaves that pair out.
        if (ri != null) {
            String resourceId = ri.getResourceId();
            if (resourceId != null)
                LogUtils.appendKVPToken(kvp, "wcpRatingResId", 
                                                new String[] {resourceId});
            String collection = ri.getCollectionName();
            if (collection != null)
                LogUtils.appendKVPToken(kvp, "wcpRatingCollection",
                                                new String[] {collection});
        }
        
        // custom token
        Hashtable customData = event.getRatingData();
        if (customData != null) 
        {            
            // Hashtable enumeration order is not fixed, so the custom pairs may be appended in any
            // order. Keys must be Strings; any other key type throws out of the constructor.
            for(Enumeration ee = customData.keys(); ee.hasMoreElements(); ) 
            {
                String key = (String)ee.nextElement();
                String[] str = null;
                try
                {                 
                    // values are expected to be string arrays or single strings
                    str = (String[])customData.get(key);                                        
                }
                catch(ClassCastException cce)
                {
                    // A value that is neither a String[] nor a String fails this second cast. That
                    // failure is only traced, and str stays null.
                    try
                    {
                        str = new String[] {(String)customData.get(key)};                        
                    }
                    catch(Exception e)
                    {
                        if (Logger.isTraceEnabled(Logger.ERROR))
                            Logger.trace(Logger.ERROR, CLASSNAME, METHOD_INIT, EXCEPT_DATA_INVALID);
                    }
                }
                // When str is null the key is dropped, and the rest of the record is still logged.
                if (str != null)
                    LogUtils.appendKVPToken(kvp, key, str);  
            }
        }            
              
        // add the kvp token
        tokens.add(kvp);
        
        // trace     
        if (Logger.isTraceEnabled(Logger.EXIT))
            Logger.traceExit(CLASSNAME, METHOD_INIT);                   
    }
    
    
    /**
     * Gets a Vector of parsing tokens from this class.
     * 
     * @return a Vector of parsing tokens
     */
    public Vector getTokens() {       
        // trace
        if (Logger.isTraceEnabled(Logger.ENTRYEXIT)) {
            Logger.traceEntry(CLASSNAME, METHOD_GETTOKENS);
            Logger.traceExit(CLASSNAME, METHOD_GETTOKENS, tokens);
        }
        // The same Vector is returned on every call, so changes made by a caller show up in this
        // record.
        return tokens;
    }


    public LogEvent getEvent() {
        return event;
    }

}
