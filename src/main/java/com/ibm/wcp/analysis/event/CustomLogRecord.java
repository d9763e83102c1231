package com.ibm.wcp.analysis.event;

import com.ibm.wcm.utils.Logger;
import com.ibm.wcp.analysis.util.LogUtils;
import com.ibm.wcp.runtime.feedback.sa.external.parser.WsaParsedField;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Log record for a custom log event
 *
 */
public class CustomLogRecord implements LogRecord
{
    private CustomLogEvent event;
    private Vector tokens = null;

    private static String CLASSNAME = null;
    private static final String METHOD_CTOR = "CustomLogRecord";
    private static final String METHOD_INIT = "initialize";
    private static final String METHOD_GETTOKENS = "getTokens";
    private static final String METHOD_CREATETOKEN = "createCustomToken";
    private static final String EXCEPT_DATA_INVALID = "CustomLog data is invalid.";

    /**
     * CustomLogRecord constructor
     * @param event - the CustomLogEvent that this record is based on
     */
    public CustomLogRecord( CustomLogEvent event )
    {
        // CLASSNAME is static and is set by the first instance only.
        if( CLASSNAME == null )
            CLASSNAME = getClass().getName();
        if( Logger.isTraceEnabled( Logger.ENTRY ) )
            Logger.traceEntry( CLASSNAME, METHOD_CTOR, event );
        
        this.event = event;
        initialize( event );

        if( Logger.isTraceEnabled( Logger.EXIT ) )
            Logger.traceExit( CLASSNAME, METHOD_CTOR );
    }
    
    /**
     * Initializes the tokens list based on the data available in the
     * event object.  One custom token will be added to the tokens
     * list for all of the key/value pairs for this event.  This is
     * because it is expected that all key/value pairs will remain
     * related to one another
     * @param event - the CustomLogEvent to base the token on
     */
    private void initialize( CustomLogEvent event )
    {
        if( Logger.isTraceEnabled( Logger.ENTRY ) )
            Logger.traceEntry( CLASSNAME, METHOD_INIT );
            
        tokens = new Vector();
        Hashtable customData = event.getCustomData();

        // Null or empty data leaves the list empty, so the record adds no tokens to its request.
        if( customData != null && !customData.isEmpty() )
        {
            WsaParsedField customToken = createCustomToken( customData );
            if( customToken != null )
                tokens.add( customToken );
        }

        if( Logger.isTraceEnabled( Logger.EXIT ) )
            Logger.traceExit( CLASSNAME, METHOD_INIT );
    }

    /**
     * Creates a token based upon the data available in
     * the passed in custom data object
     * @param customData - a set of any key/value pairs that were
     *        associated with this custom log event
     * @return the token object
     */
    private WsaParsedField createCustomToken( Hashtable customData )
    {
        if( Logger.isTraceEnabled( Logger.ENTRY ) )
            Logger.traceEntry( 
                CLASSNAME, 
                METHOD_CREATETOKEN, 
                new Object[]{ customData } );
        // The token is created from the first usable pair, so its leading key comes from the data
        // rather than from a fixed name.
        WsaParsedField customToken = null;
        
        if( customData != null )
        {
            Enumeration keys = customData.keys( );
            String key;
            while( keys.hasMoreElements( ) )
            {
                // The key cast sits outside the try, so a non-String key makes the constructor
                // throw.
                key = (String)keys.nextElement( );
                String[] value = null;
                try
                {
                    // A value must be a String[] or a String. Any other type is traced as an error
                    // and skipped.
                    value = (String[])customData.get( key );
                }
                // the value may be a single String rather than an array
                catch( ClassCastException cce )
                {
                    try
                    {
                        value = new String[]{ (String)customData.get( key ) };
                    }
                    catch( Exception e )
                    {
                        if( Logger.isTraceEnabled( Logger.ERROR ) )
                            Logger.trace( 
                                Logger.ERROR, 
                                CLASSNAME, 
                                METHOD_INIT, 
                                EXCEPT_DATA_INVALID );
                    }
                }
    
                if( value != null )
                {
                    if( customToken == null )
                        customToken = LogUtils.createKVPToken( 
                            84, 
                            key,
                            value );
                    else
                        LogUtils.appendKVPToken( customToken,
                            key,
                            value );
                }
            }
        }
        
        if( Logger.isTraceEnabled( Logger.EXIT ) )
            Logger.traceExit( CLASSNAME, METHOD_CREATETOKEN, customToken );

        return customToken;
    }   

    /**
     * Gets the filled-in custom log tokens for this
     * record.  Note: there is at most one custom log token in the tokens
     * list, which maps to a CustomLogRecord.
     * @return - a list of tokens in WsaParsedField objects
     */
    public Vector getTokens( )
    {
        if( Logger.isTraceEnabled( Logger.ENTRYEXIT ) )
        {   
            Logger.traceEntry( CLASSNAME, METHOD_GETTOKENS );
            Logger.traceExit( CLASSNAME, METHOD_GETTOKENS, tokens );
        }
        // Callers receive this record's own Vector. It holds at most one token, or none when the
        // data is empty.
        return tokens;
    }

    /**
     * Gets the event that corresponds to this record
     * @return the CustomLogEvent object
     */
    public LogEvent getEvent( )
    {
        return event;
    }
    
    private static final String COPYRIGHT = 
         "Licensed Materials - Property of Example Corp"
         +"\n\n5724-B88"
         +"\n\n\u00a9 Copyright Example Corp.  2001, 2002";
}
