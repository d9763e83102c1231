package com.ibm.wcp.analysis.event;

import com.ibm.wcm.utils.Logger;
import com.ibm.wcp.analysis.util.LogUtils;
import com.ibm.wcp.runtime.feedback.sa.external.parser.WsaParsedField;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Log record for an action event
 *
 */
public class ActionRecord implements LogRecord
{   
    private ActionEvent event;
    private Vector tokens = null;

    private static String CLASSNAME = null;
    private static final String METHOD_CTOR = "ActionRecord";
    private static final String METHOD_INIT = "initialize";
    private static final String METHOD_CREATETOKEN = "createActionToken";
    private static final String METHOD_GETTOKENS = "getTokens";
    private static final String EXCEPT_DATA_INVALID = "Action data is invalid.";

    /**
     * ActionRecord constructor
     * @param event - the ActionEvent that this record is based on
     */
    public ActionRecord( ActionEvent event )
    {
        // CLASSNAME is static and is set by the first instance only, so every later trace uses
        // that name.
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
     * event object.  One action token will be added for each RuleInfo
     * object associated with the action.  This will result in
     * duplicate action details in the tokens list - one
     * token per associated rule.
     * @param event - the ActionEvent to base the token on
     */
    private void initialize( ActionEvent event )
    {
        if( Logger.isTraceEnabled( Logger.ENTRY ) )
            Logger.traceEntry( CLASSNAME, METHOD_INIT );

        // The list is built once, at construction, and holds one token per rule.
        tokens = new Vector();
        Hashtable actionData = event.getActionData();
        RuleInfo[] ruleInfo = event.getRuleInfo();
        ResourceInfo resourceInfo = event.getResourceInfo();

        // if there were rules associated with this action, create a
        // token for each one.
        if( ruleInfo != null )
        {
            // A null rule array gives one token without rule pairs, but an empty array gives no
            // tokens at all.
            for( int i = 0; i < ruleInfo.length; i++ )
            {   
                tokens.add( 
                    createActionToken( 
                        event.getActionName( ), 
                        resourceInfo, ruleInfo[i], actionData ) );
            }
        }
        // otherwise just create a single token
        else
            tokens.add( 
                createActionToken( 
                    event.getActionName( ), 
                    resourceInfo, null, actionData ) );

        if( Logger.isTraceEnabled( Logger.EXIT ) )
            Logger.traceExit( CLASSNAME, METHOD_INIT );
    }
    
    /**
     * Creates a token based upon the data available in
     * the passed in collection, resource, rule, and data objects.
     * @param actionName - the action performed
     * @param resourceInfo - the resource that the action was performed on
     * @param ruleInfo - the rule that the action is associated with
     * @param actionData - a set of any key/value pairs that were available
     *        at the time of the action
     * @return the token object
     */
    private WsaParsedField createActionToken(
        String actionName,
        ResourceInfo resourceInfo,
        RuleInfo ruleInfo,
        Hashtable actionData )
    {
        if( Logger.isTraceEnabled( Logger.ENTRY ) )
            Logger.traceEntry( 
                CLASSNAME, 
                METHOD_CREATETOKEN, 
                new Object[]{ 
                    actionName, resourceInfo, ruleInfo, actionData } );

        // Every token starts with the wcpAction pair. The resource, rule and data pairs are
        // appended after it in that order.
        WsaParsedField actionToken = LogUtils.createKVPToken( 
            82, 
            "wcpAction",
            new String[]{ actionName } );
        
        // add resource details to the action token
        if( resourceInfo != null )
        {
            String resId = resourceInfo.getResourceId();
            String collName = resourceInfo.getCollectionName();
            if( resId != null )
                LogUtils.appendKVPToken( actionToken,
                    "wcpActionResId",
                    new String[]{ resId } );
            if( collName != null )
                LogUtils.appendKVPToken( actionToken,
                    "wcpActionCollection",
                    new String[]{ collName } );
        }
        
        if( ruleInfo != null )
        {
            String rule = ruleInfo.getRule();
            String campaign = ruleInfo.getCampaign();
            if( rule != null )
                LogUtils.appendKVPToken( actionToken,
                    "wcpActionRule",
                    new String[]{ rule } );
            if( campaign != null )
                LogUtils.appendKVPToken( actionToken,
                    "wcpActionCampaign",
                    new String[]{ campaign } );
        }
        
        if( actionData != null )
        {
            // Hashtable enumeration order is unspecified, so the order of the data pairs within
            // the token can vary.
            Enumeration keys = actionData.keys();
            String key;
            while( keys.hasMoreElements( ) )
            {
                // The key cast sits outside the try, so a non-String key makes the constructor
                // throw.
                key = (String)keys.nextElement( );
                String[] value = null;
                // A value must be a String[] or a String. Any other type fails both casts, is
                // traced as an error and is left out, while the rest of the token is kept.
                try
                {
                    value = (String[])actionData.get( key );
                }
                // the value may be a single String rather than an array
                catch( ClassCastException cce )
                {
                    try
                    {
                        value = new String[]{ (String)actionData.get( key ) };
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
                    LogUtils.appendKVPToken( actionToken,
                        key,
                        value );
                }
            }
        }

        if( Logger.isTraceEnabled( Logger.EXIT ) )
            Logger.traceExit( CLASSNAME, METHOD_CREATETOKEN, actionToken );

        return actionToken;
    }   

    /**
     * Gets the filled-in action tokens for this record 
     * @return - a list of tokens in WsaParsedField objects
     */
    public Vector getTokens( )
    {
        if( Logger.isTraceEnabled( Logger.ENTRYEXIT ) )
        {   
            Logger.traceEntry( CLASSNAME, METHOD_GETTOKENS );
            Logger.traceExit( CLASSNAME, METHOD_GETTOKENS, tokens );
        }
        // Callers receive this record's own Vector, so changes they make show up in the record.
        return tokens;
    }
    
    /**
     * Gets the event associated with this record
     * @return the ActionEvent object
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
