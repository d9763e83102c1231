package com.ibm.wps.model.factory;

import com.ibm.portal.content.ContentModel;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

public final class ContentModelProvider
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(ContentModelProvider.class);
    
    private static ContentModelProvider INSTANCE = null;
    
    /**
     * Created on first call. The class has no instance fields, so any instance behaves the same.
     */
    public static ContentModelProvider getInstance()
    {
        if( INSTANCE == null )
        {
            INSTANCE = new ContentModelProvider();
        }
        return INSTANCE;
    }
    
    private ContentModelProvider() {}
    
    /**
     * Return the content model for the given session. The same as 
     * calling <code>{@link #getContentModel(SessionProvider.Session, String, IsolationMode) 
     * getContentModel(session, null, IsolationMode.ISOLATED)}</code>. 
     *  
     * @param aSession a session 
     * @return  the content model.
     * @throws ModelFactoryException 
     */
    public ContentModel getContentModel( final SessionProvider.Session aSession ) throws ModelFactoryException
    {
    	// Null locale name and ISOLATED mode.
    	return getContentModel(aSession, null, IsolationMode.ISOLATED);
    }
    
    /**
     * Obtain the live or isolated content model for the given session.
     * 
     * @param aSession a session
     * 
     * @param aLocaleName the locale name to obtain the content model for.
     *        Can be null.
     *        
     * @param aIsolationMode
     *          The isolation mode, e.g. {@link IsolationMode#LIVE} or 
     *          {@link IsolationMode#ISOLATED} 
     *          
     * @return the content model.
     * @throws ModelFactoryException 
     */
    public ContentModel getContentModel( final SessionProvider.Session aSession,
                                         final String aLocaleName,
                                         final IsolationMode aIsolationMode ) 
                   throws ModelFactoryException
    {
        // The level check keeps the argument array from being built when this trace level is off.
        if( LOGGER.isLogging(112) )
        {
            LOGGER.entry( 112, "getContentModel", new Object[] {aSession, aLocaleName, aIsolationMode} );
        }
    	// aSession must not be null; the model comes entirely from the session, this class only
    	// adds tracing.
    	ContentModel result = aSession.getContentModel( aLocaleName, aIsolationMode );

    	if( LOGGER.isLogging(112) )
    	{
    	    LOGGER.exit( 112, "getContentModel", result );
    	}
        return result;
    }
}
