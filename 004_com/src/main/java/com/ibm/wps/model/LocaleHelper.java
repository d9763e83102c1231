package com.ibm.wps.model;

import com.ibm.portal.Identifiable;
import com.ibm.portal.Localized;
import com.ibm.portal.ObjectID;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.util.LocaleIterator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;

import javax.servlet.ServletRequest;

/**
 * Collection of locale related helper methods.
 */
public class LocaleHelper
{
    /** Disabling object construction. */
    private LocaleHelper()
    {
        // intentionally left blank.
    }

    /**
     * Computes for a given locale a list of fallback locales.
     * This method is the source of all fallback locales for any method
     * available here.
     * @param aLocale the locale to start with.
     * @return the list of fallback locales.
     */
     public static Iterator getFallbackLocales(Locale aLocale)
     {
        // The order is fixed: given locale, then Localizer default, then system default. Null
        // entries are skipped, but duplicates are kept, so the same locale may be tried more than
        // once. At most three entries are added.
        ArrayList aList = new ArrayList(3);
        if (aLocale != null) aList.add(aLocale);
        Locale dummy = Localizer.getDefault();
        if (dummy != null) aList.add(dummy);
        dummy = Localizer.getSystemDefault();
        if (dummy != null) aList.add(dummy);

        return aList.iterator();
     }

    /**
     * Returns the localized title of a given node.
     * The <em>first</em> locale to use to retrieve the title is the given locale.
     * Locales to be used as fallback locales are retrieved through calling
     * <code>Localizer.getDefault()</code> and <code>Localizer.getSystemDefault()</code>.
     * If no locale yields a title, the unique name or the object ID of an
     * identifiable node is returned, otherwise an empty String.
     * @param aNode the localized node.
     * @param aLocale the locale to start with.
     * @return the title in the language of the given locale.
     */
     public static String getTitle(Localized aNode, Locale aLocale)
     {
        String result = null;

        Iterator i = getFallbackLocales(aLocale);

        // Every locale produced by LocaleIterator from one fallback entry is tried before the next
        // entry. The first non-null title wins.
        while (i.hasNext())
        {
            LocaleIterator it = new LocaleIterator((Locale)i.next());
            while (it.hasNext())
            {
                result = aNode.getTitle((Locale)it.next());
                if (result != null) return result;
            }
        }

        // A non-Identifiable node with no title in any locale yields "", never null.
        if (aNode instanceof Identifiable)
        {
            // fall back to the unique name or the object ID
            ObjectID id = ((Identifiable)aNode).getObjectID();
            result = id.getUniqueName();
            // The unique name is optional, so the object ID's string form is used when it is null.
            if (result == null) 
            {
                result = id.toString();
            }
        }
        else
        {
            result = "";
        }

        return result;
     }

    public static String getTitle(Localized aNode, ServletRequest aRequest)
    {
        return getTitle(aNode, RunData.from(aRequest).getLocale());
    }

    /**
     * Returns the localized description of a given node.
     * The <em>first</em> locale to use to retrieve the
     * description is the given locale.
     * If this locale yields no result, locales to be
     * used as fallback locales are retrieved through calling
     * <code>Localizer.getDefault()</code> and
     * <code>Localizer.getSystemDefault()</code>.
     * If no locale yields a description, <code>null</code> may be returned.
     * @param aNode the localized node.
     * @param aLocale the locale to start with.
     * @return the description in the language of the given locale.
     */
     public static String getDescription(Localized aNode, Locale aLocale)
     {
        // The result is "" only when the fallback list is empty. Once any lookup runs, the last
        // result is kept, so failing every locale returns null.
        String result = "";

        Iterator i = getFallbackLocales(aLocale);

        while (i.hasNext())
        {
            LocaleIterator it = new LocaleIterator((Locale)i.next());
            while (it.hasNext())
            {
                result = aNode.getDescription((Locale)it.next());
                if (result != null) return result;
            }
        }

        return result;
     }


     public static String getDescription(Localized aNode, ServletRequest aRequest)
     {
        return getDescription(aNode, RunData.from(aRequest).getLocale());
     }

}
