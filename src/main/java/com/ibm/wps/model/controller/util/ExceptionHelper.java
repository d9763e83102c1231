/*
 * Builds Localized messages from a message code and optional arguments, through a single shared
 * helper instance. All toLocalized overloads end in the array form, which wraps the code and
 * arguments in a LocalizedImpl whose title and description are both the code formatted for the
 * requested locale. Entry and exit are traced when the logger is enabled for level 112.
 */
package com.ibm.wps.model.controller.util;

import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ExceptionUtils;
import com.ibm.wps.util.MessageCode;

import java.util.Locale;

public class ExceptionHelper {
    
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. "
                                + "2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted"
                                + " by GSA ADP Schedule Contract with IBM Corp.";
    private static final Logger logger = LogManager.getLogManager().getLogger( ExceptionHelper.class );
    
    public static ExceptionHelper getInstance() {
        return INSTANCE;
    }

    private ExceptionHelper()
    {
    }

    public Localized toLocalized(MessageCode messageCode)
    {
        // The cast selects the array overload, since a bare null would match both the String and
        // String[] versions.
        return toLocalized( messageCode, ( String[] ) null );
    }

    private static class LocalizedImpl implements Localized
    {
        public LocalizedImpl(MessageCode messageCode, String[] messageArgs)
        {
            msgCode = messageCode;
            params = messageArgs;
        }

        private final MessageCode msgCode;
        private final String[] params;

        public String getTitle( Locale locale )
        {
            return msgCode.formatMessage( locale, params );
        }

        public String getDescription( Locale locale )
        {
            // Same text as the title: both format the stored code with the stored arguments.
            return msgCode.formatMessage( locale, params );
        }

        public ListModel<Locale> getLocales()
        {
            return ExceptionUtils.getLocales();
        }
    }

    public Localized toLocalized(MessageCode messageCode, String messageArg)
    {
        // A single argument, even null, becomes a one-element array, unlike the no-argument form
        // which passes a null array.
        return toLocalized( messageCode, new String[] { messageArg } );
    }

    public Localized toLocalized(MessageCode messageCode, String[] messageArgs)
    {
        if(logger.isLogging( 112 ))
        	logger.entry( 112, "toLocalized", messageCode, messageArgs);
        	
        LocalizedImpl ret = new LocalizedImpl( messageCode, messageArgs );
        
        if(logger.isLogging( 112 ))
        	logger.exit( 112, "toLocalized", ret);
        	
        return ret;
    }

    private static final ExceptionHelper INSTANCE = new ExceptionHelper();
}
