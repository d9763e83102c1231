/*
 * Maps the PortletLog interface onto a shared Logger. Each level has an enabled check and a write
 * method that use the same numeric code, and the write method also passes a level label. All
 * instances share one static Logger keyed by the PortletLog class, so a level switched on or off
 * applies to every portlet log.
 */
package com.ibm.wps.pe.pc.legacy.impl;

import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import org.apache.jetspeed.portlet.PortletLog;

public class PortletLogImpl implements PortletLog 
{
    public boolean isDebugEnabled() 
    {
        return logger.isLogging( 110 );        
    }
    
    public void debug( String message )
    {
        // Checking first means text is never called while the level is off; the message is passed
        // unchanged.
        if ( isDebugEnabled() )
        {
            logger.text( 110, "debug", message );
        }
    }

    public boolean isInfoEnabled() 
    {
        return logger.isLogging( 102 );
    }
    
    public void info( String message )
    {
        if ( isInfoEnabled() )
        {
            logger.text( 102, "info", message );
        }
    }

    public boolean isWarnEnabled() 
    {
        return logger.isLogging( 101 );
    }
    
    public void warn( String message )
    {
        if ( isWarnEnabled() )
        {
            logger.text( 101, "warn", message );
        }
    }

    public boolean isErrorEnabled()
    {
        return logger.isLogging( 100 );
    }
    
    public void error( String message )
    {
        if ( isErrorEnabled() )
        {
            logger.text( 100, "error", message );
        }        
    }

    /**
     * Uses the same gate as the one-argument error and hands the Throwable to the logger with the
     * message.
     */
    public void error( String message, Throwable cause )
    {
        if ( isErrorEnabled() )
        {
            logger.text( 100, "error", message, cause );
        }
    }
    
    /**
     * Set when the class loads, before any method can run; its key is the interface rather than
     * this class.
     */
    private static Logger logger =
            LogManager.getLogManager().getLogger( PortletLog.class );
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, " +
            "5724-E76, 5724-E77, and 5655-M44, " +
            "(C) Copyright Example Corp. 2001, 2005 " +
            "- All Rights reserved. " +
            "US Government Users Restricted Rights - " +
            "Use, duplication or disclosure restricted by GSA " +
            "ADP Schedule Contract with Example Corp.";
}
