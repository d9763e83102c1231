package com.ibm.wps.services.registry;

import com.ibm.wps.datastore.ThemeDescriptor;
import com.ibm.wps.services.ServiceManager;
import com.ibm.wps.util.ObjectID;

import java.util.Iterator;

/**
 * Registry of theme descriptors,
 * providing fast access to the current database contents.
 */
public class ThemeRegistry implements Observer
{
    // ThemeRegistry implementation ---------------------------------

    /**
     * Get a theme descriptor from the ThemeRegistry, given it's id.
     * <p>
     * @param aID the <b>ObjectID</b> of the desired ThemeDescriptor
     * @return Returns the theme descriptor
     */
    public static ThemeDescriptor getEntry(ObjectID aID)
    {
        return (ThemeDescriptor)cBucket.getEntry(aID);
    }

    /**
     * Get an iterator over all known theme descriptors.
     * @return An iterator over instances of ThemeDescriptor
     */

    public static Iterator getEntries()
    {
        return cBucket.getEntries();
    }

    /**
     * Reorganize the contents of the ThemeRegistry
     * <p>
     * @param aID the id passed on to the bucket reload
     */

    public static void refresh(ObjectID aID)
    {
        cBucket.reload(aID);
    }

    /**
     * Reorganize the contents of the ThemeRegistry
     * <p>
     */

    public static void refresh()
    {
        cBucket.reload();
    }

    public void getNotify(Bucket aBucket)
    {
        // refresh default value
        cDefaultTheme = null;

        // Because of the reset above, getDefault returns null when no descriptor is marked
        // default; the first default found wins.
        Iterator iter = cBucket.getEntries();
        while (iter.hasNext())
        {
            ThemeDescriptor desc = (ThemeDescriptor)iter.next();
            if (desc.isDefault())
            {
                cDefaultTheme = desc;
                break;
            }
        }
    }

    public static ThemeDescriptor getDefault()
    {
        // maintained by getNotify
        return cDefaultTheme;
    }

    // static data --------------------------------------------------
    private static Bucket cBucket = ((RegistryService)ServiceManager.getService(RegistryService.class)).getBucket(ThemeDescriptor.class);

    /**
     * Must stay above the static block: static initializers run in textual order, so a later "=
     * null" would wipe the default found there.
     */
    private static ThemeDescriptor cDefaultTheme = null;
    /**
     * The observer fires only on later reloads, so the initial default is found here from the
     * entries already loaded.
     */
    static
    {
        ThemeRegistry me = new ThemeRegistry();
        cBucket.addObserver(me);

        Iterator iter = cBucket.getEntries();
        while (iter.hasNext())
        {
            ThemeDescriptor desc = (ThemeDescriptor)iter.next();
            if (desc.isDefault())
            {
                cDefaultTheme = desc;
                break;
            }
        }
    }

}
