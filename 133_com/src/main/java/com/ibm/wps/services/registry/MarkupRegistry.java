/*
 * Looks up MarkupDescriptor entries held in one Bucket that the RegistryService hands out for the
 * MarkupDescriptorHome type. The bucket is fetched once, during class initialization. Every method
 * afterwards reads from or reloads that same bucket, so a reload is seen by all later calls.
 */
package com.ibm.wps.services.registry;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.MarkupDescriptor;
import com.ibm.wps.services.ServiceManager;

import java.util.Iterator;

/**
 * Registry for MarkupDescriptors.
 */
public class MarkupRegistry
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp. - All Rights reserved.";

    /**
     * Returns the <code>MarkupDescriptior</code> with the given name or
     * <code>null</code> if not found.
     */
    public static MarkupDescriptor getEntry( final String aName )
    {
        // Linear scan over all entries that returns the first one whose name matches; a null aName
        // matches nothing and yields null.
        Iterator iter = cBucket.getEntries();
        while ( iter.hasNext() ) {
            MarkupDescriptor temp = (MarkupDescriptor) iter.next();
            if ( temp.getName().equals( aName ) ) {
                return temp;
            }
        }
        return null;
    }

    /**
     * Returns the <code>MarkupDescriptior</code> with the resource id
     * provided or <code>null</code> if not found
     */
    public static MarkupDescriptor getEntry( final ObjectID aID )
    {
        // Unlike the name lookup, this delegates to the bucket's own id lookup; the cast throws
        // ClassCastException if the stored entry is of another type.
        return (MarkupDescriptor) cBucket.getEntry( aID );
    }

    public static void reload()
    {
        cBucket.reload();
    }

    public static Iterator getEntries()
    {
        return cBucket.getEntries();
    }

    static Class markupDescriptorHomeClass; 
    
    /**
     * Both class caches are set while cBucket is initialized, first the service type and then the
     * home type passed to getBucket.
     */
    static Class registryServiceClass; 

    /**
     * The local registry with all known <code>MarkupDescriptors</code>
     */
    private static Bucket cBucket = ( ( RegistryService ) ServiceManager.getService(
            registryServiceClass == null ? registryServiceClass = classForName("com.ibm.wps.services.registry.RegistryService") : registryServiceClass )
    ).getBucket( markupDescriptorHomeClass == null
        ? markupDescriptorHomeClass = classForName("com.ibm.wps.datastore.MarkupDescriptorHome") : markupDescriptorHomeClass );

    static Class classForName( String s ) {
        try {
            return Class.forName( s );
        }
        catch ( ClassNotFoundException e ) {
            throw new NoClassDefFoundError( e.getMessage() );
        }
    }
}
