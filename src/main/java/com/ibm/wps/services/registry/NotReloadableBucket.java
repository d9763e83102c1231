package com.ibm.wps.services.registry;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.FindAllInternalHome;
import com.ibm.wps.datastore.Resource;
import com.ibm.wps.datastore.ResourceHome;
import com.ibm.wps.datastore.ResourceHomeFactory;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Bucket Subclass that loads its entries once at construction and is never reloaded.
 * 
 */
public class NotReloadableBucket<E extends Resource> extends Bucket<E>
{
    /*************************************************************************
     * Constants
     ************************************************************************/

    private final static String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, 5724-E76, 5655-R17, and 5655-M44, " + "(C) Copyright Sample Vendor 2001, 2008 - All Rights reserved. " +
            "US Government Users Restricted Rights - Use, duplication or disclosure restricted" + " by GSA ADP Schedule Contract with Sample Vendor.";

    // The field (static) for our Logger
    private static com.ibm.wps.logging.Logger logger = com.ibm.wps.logging.LogManager.getLogManager().getLogger(
            NotReloadableBucket.class);

    /** The Home for the ResourceClass, used for loading data from the DB */
    private ResourceHome<E> iHome;

    /** string representation for the class of objects this Bucket manages */
    private String iClassName = null;

    /** the Hashmap that keeps the attributes read from the DB until we exchange the entries */
    private Map<ObjectID, E> iEntries;

    /** flag that shows wether we already loaded the entries */
    private Boolean iLoaded = Boolean.FALSE;

    /**************************************************************************
     * Constructor
     *************************************************************************/

    /**
     * NotReloadableBucket class Constructor
     * 
     * @param aClass
     *            data type of objects handled by this bucket
     */
    public NotReloadableBucket(Class aClass)
    {
        // A class is required; it names the resource home and the bucket in toString.
        if (aClass == null)
        {
            throw new IllegalArgumentException("Bucket: Unable to create new Bucket without Class");
        }

        iClassName = aClass.getName();

        iEntries = new HashMap<ObjectID, E>();

        // reload() catches its own exceptions, so this handler only sees failures from the home
        // lookup.
        try
        {

            // getting the Home Object through its Factory
            iHome = ResourceHomeFactory.getResourceHome(aClass, null);

            // now load the entries
            reload();
        }
        catch (Exception aEx)
        {
            logger.text(100, "NotReloadableBucket()", "Error while initializing bucket", aEx);
            throw new IllegalStateException("NotReloadableBucket: Unable to init with class " + aClass);
        }
    }

    /**************************************************************************
     * Methods required by the Bucket interface
     *************************************************************************/

    /**
     * Gets the Entry protected by the Bucket.
     * 
     * 
     * @param aKey
     *            key to identify a certain entry as its ObjectID
     */
    @Override
    public E getEntry(ObjectID aKey)
    {
        return iEntries.get(aKey);
    }

    /**
     * Gets a java.util.Iterator supporting iteration over the Entries protected by the Bucket.
     */
    @Override
    public Iterator<E> getEntries()
    {
        return iEntries.values().iterator();
    }

    /**
     * Clears the Bucket.
     */
    @Override
    protected void clear()
    {
        super.clear();
        // iLoaded is left unchanged, so a later reload() cannot refill the cleared map.
        iEntries = new HashMap<ObjectID, E>();
    }

    /**
     * Loads the bucket contents. This bucket is only loaded once, no reload at runtime
     */
    @SuppressWarnings("unchecked")
	@Override
	protected void reload()
    {
        try
        {
            // avoid parallel reload
            synchronized (iLoaded)
            {
                // make sure we only initialize this bucket once:
                if (iLoaded == Boolean.TRUE)
                {
                    throw new IllegalStateException("NotReloadableBucket for class: iClass already initialized");
                }
                else
                {
                    // Set before findAll. A failed or empty load is therefore never retried, and
                    // the map stays empty.
                    iLoaded = Boolean.TRUE;
                }
            }

            // The home must implement FindAllInternalHome. Otherwise the ClassCastException is
            // logged and the bucket stays empty.
            List<Resource> rsrcList = ((FindAllInternalHome) iHome).findAll();

            // process if not empty
            if (rsrcList != null && rsrcList.size() > 0)
            {
                // so we have been able to read, prepare the new Map that will be swithed in for putting the entries
                Map<ObjectID, Resource> newEntries = new HashMap<ObjectID, Resource>(rsrcList.size());

                for (Resource myResource : rsrcList)
                {
                    // fill into map
                    newEntries.put(myResource.getObjectID(), myResource);
                }

                // exchange map
                iEntries = (Map<ObjectID, E>) newEntries;
            } // end if
            else
            {
                if (logger.isLogging(112))
                {
                    logger.text(112, "reloadInternal()", " no answer from DB tray again later");
                    logger.exit(112, "reloadInternal()");
                }
            }
        } // end try
        catch (Exception e)
        {
            logger.text(100, "reload", "Error while reloading bucket", e);
        }
    }

    /**
     * Reload of a single item. Not supported here, empty method
     * 
     * @param aObjectID
     *            ObjectID of the item that was updated in the datastore
     */
    @Override
    public void reload(ObjectID aObjectID)
    {
        // empty method
    }

    /**
     * Gets a String representation of the Bucket object.
     * 
     * @return an String object representing this Bucket object.
     */
    @Override
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("NotReloadableBucket------->");
        sb.append("Bucket for Class: ");
        sb.append(iClassName);
        sb.append('\n');
        sb.append("Bucket size: ");
        sb.append(iEntries.size());
        sb.append('\n');
        sb.append("Bucket reloadinterval: ");
        sb.append(getReloadTime());
        sb.append('\n');
        return sb.toString();
    }

}
