package com.ibm.portal.community;

import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.portal.ModelException;
import com.ibm.wps.util.LocalizedInformation;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Specific implementation for {@link Localized} meant for usage within the
 * community framework. It wraps an {@link LocalizedInformation}.
 */
public class LocalizedDataObject implements Localized
{

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2012 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /** Wrapped localized information holding titles, descriptions and locales. */
    private LocalizedInformation localeInfoObj = null;

    /**
     * Creates a localized object from the given titles, descriptions and
     * locales; missing arguments are replaced by empty collections.
     */

    public LocalizedDataObject( Map<Locale, String> titleMap, Map<Locale, String> descriptionMap, Set<Locale> localeList )
    {
        super();

        // Null arguments are replaced by empty collections. Non-null ones are passed on as given,
        // so here the locale set is not derived from the map keys.
        localeInfoObj = new LocalizedInformation(
            null,
            titleMap == null ? new HashMap<Locale, String>() : titleMap,
            descriptionMap == null ? new HashMap<Locale, String>() : descriptionMap,
            localeList == null ? new HashSet<Locale>() : localeList );
    }

    /**
     * Creates a new Localized object based on the given argument.
     * 
     * @param localized
     * @throws ModelException
     */
    public LocalizedDataObject( Localized localized ) throws ModelException
    {
        // A null source gives an object with no locales, titles or descriptions.
        if ( localized == null )
        {
            localeInfoObj = new LocalizedInformation(
                null,
                new HashMap<Locale, String>(),
                new HashMap<Locale, String>(),
                new HashSet<Locale>() );
        }
        else
        {
            if ( localized instanceof LocalizedDataObject )
            {
                // Built from the other object's wrapped information, not read locale by locale.
                localeInfoObj = new LocalizedInformation(((LocalizedDataObject) localized).localeInfoObj);
            }
            else if ( localized instanceof LocalizedInformation )
            {
                localeInfoObj = new LocalizedInformation((LocalizedInformation) localized);
            }
            else
            {
                // Any other Localized is read locale by locale. Only non-null titles and
                // descriptions are kept, but every locale is recorded even when both are null.
                Map<Locale,String> titles = new HashMap<Locale, String>();
                Map<Locale,String> descriptions = new HashMap<Locale, String>();
                Set<Locale> locales = new HashSet<Locale>();
                // A ModelException while reading the source propagates to the caller.
                for (Iterator<Locale> iterator = localized.getLocales().iterator(); iterator.hasNext(); )
                {
                    Locale locale = iterator.next();
                    locales.add(locale);
                    if (localized.getTitle(locale) != null)
                    {
                        titles.put(locale, localized.getTitle(locale));
                    }
                    if (localized.getDescription(locale) != null)
                    {
                        descriptions.put(locale, localized.getDescription(locale));
                    }
                }
                localeInfoObj = new LocalizedInformation(null, titles, descriptions, locales);
            }
        }
    }

    /**
     * Creates a localized object based on the provided localized data.
     * 
     * @param titleMap
     * @param descriptionMap
     */
    public LocalizedDataObject( Map<Locale, String> titleMap, Map<Locale, String> descriptionMap )
    {
        super();
        // The locale set is the union of both key sets. For example, titles for en and de plus a
        // description for fr give {en, de, fr}.
        Set<Locale> localeList = new HashSet<Locale>();
        if (titleMap != null)
        {
            localeList.addAll(titleMap.keySet());
        }
        if (descriptionMap != null)
        {
            localeList.addAll(descriptionMap.keySet());
        }
        localeInfoObj = new LocalizedInformation(
            null,
            titleMap == null ? new HashMap<Locale, String>() : titleMap,
            descriptionMap == null ? new HashMap<Locale, String>() : descriptionMap,
            localeList );

    }

    /**
     * Method simply returns the description String which is available for the given
     * locale.
     * @param desiredLocale Locale to use to select the proper description.
     * @return Localized description String to use.
     */
    public String getDescription(Locale desiredLocale) {
        return localeInfoObj.getDescription(desiredLocale);
        
    }

    /**
     * Method to extract the hold list of supported locales within this
     * Localized data object.
     * @return List of locales.
     */
    public ListModel<Locale> getLocales() {
        return localeInfoObj.getLocales();
    }

    /**
     * Method to access the localized title string for the given locale.
     * @param desiredLocale Locale to use for resolving the title.
     * @return Localized title string to return.
     */
    public String getTitle(Locale desiredLocale) {
        return localeInfoObj.getTitle(desiredLocale);
    }

    /** {@inheritDoc} */
    public String toString()
    {
        // Produces text like "LocalizedDataObject: [English:Title/Text] [Deutsch:Titel/Text]".
        // Each locale is shown in its own language, and a missing title or description prints as
        // null.
        StringBuffer sb = new StringBuffer(300);
        sb.append("LocalizedDataObject: [");
        try {
            for (Iterator locales = localeInfoObj.iterator(); locales.hasNext(); ) {
                Locale locale = (Locale) locales.next();
                sb.append(locale.getDisplayName(locale));
                sb.append(":").append(localeInfoObj.getTitle(locale));
                sb.append("/").append(localeInfoObj.getDescription(locale));
                // Separator only between entries, so the final bracket is appended once after the
                // loop.
                if (locales.hasNext()) {
                    sb.append("] [");
                }
            }
        } catch (ModelException e1) {
            // A read failure ends the listing with its message, so toString itself never throws
            // ModelException.
            sb.append("ModelException: ").append(e1.getMessage());
        }
        sb.append("]");
        return sb.toString();
    }

    /**
     * Consistent with equals, because both depend only on the wrapped information.
     */
    public int hashCode() {
        return localeInfoObj.hashCode();
    }

    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        // Requires the exact same class, so a subclass instance never equals a LocalizedDataObject
        // holding the same data.
        if (getClass() != obj.getClass()) return false;
        final LocalizedDataObject other = (LocalizedDataObject) obj;
        if (!localeInfoObj.equals(other.localeInfoObj)) return false;
        return true;
    }

}
