/*
 * Hands out content models for a session through one shared provider instance. It passes the call
 * to the session, which creates and caches the model, and logs entry and exit at level 112 when
 * enabled.
 */
package com.ibm.wps.model.factory;

import com.ibm.portal.content.ContentModel;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

/**
 * <p> This class provides <code>ContentModel</code> objects from the
 * <code>Session</code> objects.</p>
 * 
 */
public final class ContentModelProvider
{
    private static final String COPYRIGHT = 
                "Licensed Materials - Property of Examplesoft, 5724-E76 and 5655-R17, " +
                "(C) Copyright Examplesoft 2001, 2006 - All Rights reserved. "+
                "US Government Users Restricted Rights - Use, duplication or disclosure "+
                "restricted by GSA ADP Schedule Contract with Examplesoft.";
    
    /**
     * contentModelProviderClass has no initializer and is still null when this runs, so the class
     * is always loaded by name here.
     */
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(ContentModelProvider.contentModelProviderClass == null ? (ContentModelProvider.contentModelProviderClass = loadClass("com.ibm.wps.model.factory.ContentModelProvider")) : ContentModelProvider.contentModelProviderClass);                             
    static Class contentModelProviderClass;

    private static ContentModelProvider INSTANCE;

    /**
     * Gets the instance of this class.
     */
    public static ContentModelProvider getInstance()
    {
        // Created lazily on the first call; later calls return the same object.
        if ( INSTANCE == null )
            INSTANCE = new ContentModelProvider();

        return INSTANCE;
    }

    private ContentModelProvider()
    {
        // nothing
    }

    public ContentModel getContentModel( SessionProvider.Session session )
            throws ModelFactoryException
    {
        // Defaults to no application ID and ISOLATED mode.
        return getContentModel( session, null, IsolationMode.ISOLATED );
    }

    public ContentModel getContentModel( SessionProvider.Session session, String applicationId, IsolationMode isolationMode )
            throws ModelFactoryException
    {
        if( LOGGER.isLogging(112) )
            LOGGER.entry(112, "getContentModel", new Object[] { session, applicationId, isolationMode });

        // The session returns its cached model when one exists for the same application ID and
        // mode, so repeated calls give the same object.
        final ContentModel model = session.getContentModel( applicationId, isolationMode );

        if( LOGGER.isLogging(112) )
            LOGGER.exit(112, "getContentModel", model);

        return model;
    }
    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch(ClassNotFoundException e)
        {
            // A missing class becomes a NoClassDefFoundError carrying the ClassNotFoundException
            // as its cause.
            throw (NoClassDefFoundError)(new NoClassDefFoundError()).initCause(e);
        }
    }
}
