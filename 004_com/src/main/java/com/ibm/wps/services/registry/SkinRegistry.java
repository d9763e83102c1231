package com.ibm.wps.services.registry;

import com.ibm.wps.datastore.SkinDescriptor;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.util.ObjectID;

import java.util.Iterator;

/**
 * Skin Registry class.
 * Caching for Skin Registry 
 */
public class SkinRegistry implements Observer
{
    private static final String  COPYRIGHT =
        "Licensed Materials - Property of Acme Software, 5724-E76 and 5724-E77, "
            + "(C) Copyright Acme Software 2001, 2003 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with Acme Software";

    /**
     * This must stay above the static block below, which uses cBucket. The class cache fields
     * declared later have no initializers, so the values set here persist.
     */
    private static Bucket cBucket = ((RegistryService) ServiceManager.getService(SkinRegistry.registryServiceClass == null ? (SkinRegistry.registryServiceClass = classForName("com.ibm.wps.services.registry.RegistryService")) : SkinRegistry.registryServiceClass )).getBucket(SkinRegistry.skinDescriptorClass == null ? (SkinRegistry.skinDescriptorClass = classForName("com.ibm.wps.datastore.SkinDescriptor")) : SkinRegistry.skinDescriptorClass );
    
    private static SkinDescriptor cDefaultSkin = null;

    /**
     * get a instance of the given ObjectID
     * @param aID internal ID of the SkinDescriptor
     * @return the SkinDescriptor or null if no one was found
     */
    public static SkinDescriptor getEntry( ObjectID aID )
    {
        return (SkinDescriptor) cBucket.getEntry( aID );
    }

    /**
     * Return all Entries within the Bucket
     */
    public static Iterator getEntries()
    {
        return cBucket.getEntries(); 
    }
    
    
    /**
     * Reload the given ObjectID
     * @param aID internal ID of the SkinDescriptor
     */
    public static void refresh( ObjectID aID )
    {
        cBucket.reload( aID );
    }


    /**
     * Reload all Entries within the Bucket
     */
    public static void refresh()
    {
        cBucket.reload(); 
    }   
    /**
     * used to indicate that a bucket changed
     */
    public void getNotify( Bucket aBucket ) 
    {
        // The default is the first descriptor marked default, in iteration order. If none is
        // marked, the previous default is kept.
        Iterator it = cBucket.getEntries();
        while(it.hasNext()) {
            SkinDescriptor desc = (SkinDescriptor)it.next();
            if ( desc.isDefault() ) {
                cDefaultSkin = desc;
                break;
            }
        }
    }

    /**
     * Returns null until some descriptor marked default has been seen.
     */
    public static SkinDescriptor getDefault() {
        return cDefaultSkin;
    }     
    /**
     * Register as observer of the bucket, so getting notified if something changes,
     * and determine the default skin
     */
    static
    {
        SkinRegistry myself = new SkinRegistry();
        // Registration comes before the initial scan, so changes made during class loading still
        // reach getNotify.
        cBucket.addObserver(myself);    
        
        Iterator it = cBucket.getEntries();
        while(it.hasNext()) {
            SkinDescriptor desc = (SkinDescriptor)it.next();
            if ( desc.isDefault() ) {
                cDefaultSkin = desc;
                break;
            }
        }        
    }
    static Class skinDescriptorClass;
    static Class registryServiceClass;

    /**
     * Get the Class for a String if the class is not accessible in this Classloader an NoClassDefError is thrown.
     *
     */
    static Class classForName(String className) {
        try {
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
