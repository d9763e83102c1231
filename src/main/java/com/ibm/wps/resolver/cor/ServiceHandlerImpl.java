package com.ibm.wps.resolver.cor;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.TimeStamped;
import com.ibm.portal.resolver.cor.ContentOperationsRegistryDependencies;
import com.ibm.portal.resolver.cor.ServiceHandler;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.net.URI;
import java.util.Date;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

/**
 * The service handler is the wrapper for the information that is read from the plug-in.
 * It provides a single method for calling the service.<br />
 * <p>
 * The attributes are read immediately at construction time.
 * The constructor is not cheap, but faster than to use the plug-in framework every
 * time a list of properties is asked for.
 * </p>
 * <p>
 * This implementation wraps an Eclipse extension point and a proxy object.
 * It accounts for the fact, that the bundle may become unavailable.
 * In this case the {@link #getService(URI, Context)} method may return null.
 * Otherwise the return value is cached as a soft reference.
 * </p>
 * Class:      ServiceHandlerImpl<br />
 */
public class ServiceHandlerImpl implements ServiceHandler, DebugParser, TimeStamped {

    /** The name of the attribute containing the key. */
    public static final String ATTR_KEY = "key"; //$NON-NLS-1$
    
    /** The name of the attribute containing the value. */
    public static final String ATTR_VALUE = "value"; //$NON-NLS-1$
    
    /** The name of the element containing the attribute. */
    public static final String ATTTRIBUTE = "attribute"; //$NON-NLS-1$
    
    protected static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Vendor 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$
    
    private static final String LOG_CLASS = ServiceHandlerImpl.class.getName();

    private static final Level LOG_LEVEL = Level.FINER;

    private static final Logger LOGGER = Logger.getLogger(LOG_CLASS);

    /** The association that needs to be there in order to use the service. */
    private final String association;

    /** The attributes of the extension. */
    private final Properties attributes;

    /** The date of creation. */
    private final Date created;

    /** The extension. */
    private final ExtensionProxy<Object> extProxy;

    /** The ID of the extension. */
    private final String id;

    /**
     * Creates a new service handler instance.
     * The date of creation is set to the current date/time.<br />
     * @param aID  The ID of the extension.
     * @param aAssoc  The association that is needs for successfully calling the extension.
     * @param ce  The plug-in from which to retrieve the information.
     * @param aContext  The environment.
     */
    public ServiceHandlerImpl(String aID,
                              String aAssoc,
                              IConfigurationElement ce,
                              ContentOperationsRegistryDependencies aContext )
    {
        super();
        
        // These asserts run only with assertions enabled. Without them, a null aID fails later in
        // equals or hashCode.
        assert aContext != null;
        assert aID != null;
        assert aAssoc != null;
        assert ce != null;
        assert ce.isValid();
        
        final boolean loggable = LOGGER.isLoggable(LOG_LEVEL);
        if (loggable)
        {
            LOGGER.entering(LOG_CLASS, "ServiceHandlerImpl(aID, aAssoc, ce, aContext)", new Object[] {aID, aAssoc, ce, aContext}); //$NON-NLS-1$
        }
        
        // Filled only in this constructor. getAttributes hands out this same object, not a copy.
        attributes = new Properties();

        created = new Date();
        id = aID;
        association = aAssoc;
        // The "class" attribute names the implementation. Object.class means no type check, and a
        // factory receives Object.class as the requested type.
        extProxy = new ExtensionProxy<Object>("class", ce, Object.class, aContext); //$NON-NLS-1$

        // Each child element named "attribute" supplies one key/value pair.
        final IConfigurationElement[] ces = ce.getChildren( ATTTRIBUTE );
        for (int i=0; i<ces.length; ++i)
        {
            final IConfigurationElement ae = ces[i];
            
            final String key = ae.getAttribute( ATTR_KEY );
            final String value = ae.getAttribute( ATTR_VALUE );
            
            // Pairs with a missing or empty key or value are skipped. For a repeated key, the last
            // pair wins because put overwrites.
            if (StringUtils.isStringNonEmpty( key ) && StringUtils.isStringNonEmpty( value ))
            {
                // Interning makes equal keys and values read by many handlers share one String
                // instance.
                attributes.put( key.intern(), value.intern() );
            }
        }

        if (loggable)
        {
            LOGGER.exiting(LOG_CLASS, "ServiceHandlerImpl(aID, aAssoc, ce, aContext)"); //$NON-NLS-1$
        }
    }

    /**
     * Two handlers are equal, if their IDs are equal.<br />
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object aObject) 
    {
        final boolean result;
        // Equality depends only on the ID, matching hashCode, which returns the ID's hash.
        if (aObject == this)
        {
            result = true;
        }
        else
        if (aObject == null)
        {
            result = false;
        }
        else
        if (aObject instanceof String)
        {
            // A plain String equal to the ID also counts as equal to this handler.
            result = id.equals( aObject );
        }
        else
        if (aObject instanceof ServiceHandlerImpl)
        {
            // Instances of subclasses are compared by ID as well.
            result = id.equals( ((ServiceHandlerImpl)aObject).getId() );
        }
        else
        {
            result = false;
        }
        return result;
    }

    /**
     * Returns the association that is needed by this handler/service.
     * @see com.ibm.portal.resolver.cor.ServiceHandler#getAssociation()
     */
    public String getAssociation()
    {
        return association;
    }

    /**
     * Returns the attributes of this service.
     * @return The attributes.
     */
    public Properties getAttributes()
    {
        return attributes;
    }

    /**
     * @see com.ibm.portal.resolver.cor.ServiceHandler#getConfigurationElement()
     */
    public IConfigurationElement getConfigurationElement()
    {
        return extProxy.getConfigurationElement();
    }

    /**
     * @see com.ibm.portal.TimeStamped#getCreated()
     */
    public Date getCreated()
    {
        return created;
    }

    /**
     * @see com.ibm.wps.state.logging.DebugParser#getDumpReader(java.util.Map)
     */
    public XMLReader getDumpReader( final Map aDependents )
    {
        return new DebugParserBase( this, aDependents )
        {
            /**
             * @see com.ibm.wps.state.logging.DebugParserBase#dump(java.lang.Object)
             */
            public void dump(Object aThisObject) throws SAXException, IOException
            {
                dumpObject( "id", ServiceHandlerImpl.this.id ); //$NON-NLS-1$
                dumpObject( "association", ServiceHandlerImpl.this.association ); //$NON-NLS-1$
                dumpObject( "attributes", attributes ); //$NON-NLS-1$
                dumpObject( "proxy", ServiceHandlerImpl.this.extProxy ); //$NON-NLS-1$
            }
        };
    }
    
    /**
     * Gets the extension.
     * @return The extension.
     * @throws CoreException If an error occurs.
     */
    private synchronized Object getExtension() throws CoreException
    {
        // Synchronized here so that two threads never create the extension at once or race on the
        // proxy's unlocked reference.
        return extProxy.getExtension();
    }

    /**
     * Returns the ID of the service.
     */
    public String getId()
    {
        return id;
    }

    /**
     * The method returns the creation date of the object, because this implementation 
     * does not support modification of its contents.
     * @see com.ibm.portal.TimeStamped#getLastModified()
     */
    public Date getLastModified()
    {
        // Returns the same Date as getCreated, because the contents never change after
        // construction.
        return created;
    }

    /**
     * Creates the operation.
     * @param aURI  The URI from which to retrieve the content.
     * @param aContext  The context that needs to be passed to the operation.
     * @return The operation that was created, 
     *          or null, if the operation could not be created.
     * @throws CoreException If an error occurs.
     */
    public Object getOperation( URI aURI, Context aContext ) 
    throws CoreException
    {
        // aURI and aContext are ignored. This method and getService return the same cached
        // extension, or null.
        return getExtension();
    }

    /**
     * Returns the service, or null, if it could not be created.
     */
    public Object getService(URI aURI, Context aContext) throws CoreException
    {
        return getExtension();
    }
    
    /**
     * The <code>hashCode</code> of this handler is that of its ID.
     * @see java.lang.Object#hashCode()
     */
    public int hashCode()
    {
        return id.hashCode();
    }

    /**
     * Returns a string representation of the object. In general, the
     * <code>toString</code> method returns a string that "textually represents"
     * this object. The result should be a concise but informative representation
     * that is easy for a person to read.
     * It is recommended that all subclasses override this method.
     * <p>
     * The <code>toString</code> method for class <code>Object</code>
     * returns a string consisting of the name of the class of which the
     * object is an instance.
     *
     * The default implementation of this method returns a string that
     * represents the current object in a way that the developer can easily
     * read it.
     *
     * @return a string representation of the object.
     */
    public String toString()
    {
        return Helper.toString( this );
    }
    
}
