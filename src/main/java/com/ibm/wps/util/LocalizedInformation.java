package com.ibm.wps.util;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * <p>
 * Data class for storing localized data.
 * </p>
 */
public class LocalizedInformation implements Localized, Identifiable, ListModel
{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, " +
                                            "5724-E76, 5655-R17, and 5655-M44, " +
                                            "(C) Copyright IBM Corp. 2001, 2009 - " +
                                            "All Rights reserved. " +
                                            "US Government Users Restricted Rights - " +
                                            "Use, duplication or disclosure restricted by " +
                                            "GSA ADP Schedule Contract with IBM Corp.";

    private final ObjectID iID;
    private final Map<Locale, String> titles;  
    private final Map<Locale, String> descriptions;
    private final Set<Locale> locales;   
    
    /**
     * <p>
     * Create a LocalizedInformation with the given ObjectID and titles, descriptions and locales.
     * </p>
     * 
     * @param aIID
     *      The ObjectID for the Localized object to be built.
     * @param aTitle
     *      A map of locales to title names.
     * @param aDescription
     *      A map of locales to descriptions.
     * @param aLocales
     *      Collection of locales for this object.
     */
    public LocalizedInformation(ObjectID aIID, Map aTitle, Map aDescription, Collection aLocales) {    
        // Title and description maps are kept by reference and not copied. Only the locales are
        // copied into a new HashSet, so aLocales must not be null.
        iID = aIID;
        titles = aTitle;
        descriptions = aDescription;
        locales = new HashSet<Locale>(aLocales);
    }
    
    /**
     * All four fields are shared with param, including the same mutable locale set. A change made
     * through either object shows in both.
     */
    public LocalizedInformation ( LocalizedInformation param ) {
    	iID = param.iID;
    	titles = param.titles;
    	descriptions = param.descriptions;
    	locales = param.locales;
    }

    /**
     * Every argument is kept by reference. A null locales set gives an empty iterator.
     */
    public LocalizedInformation(ObjectID id, Map<Locale, String> titles, Map<Locale, String> descriptions, Set<Locale> locales) {
        iID = id;
        this.titles = titles;
        this.descriptions = descriptions;
        this.locales = locales;
    }

    /**
     * <p>
     * Get a title for a specified locale.
     * </p>
     * 
     * @param aLocale
     *      The locale to return the title for.
     * @return
     *      The title String for the specified locale.
     */
    public String getTitle(Locale aLocale) {
        // Exact-key lookup with no fallback to a less specific locale; returns null when missing.
        // titles must not be null here, although equals and hashCode allow it.
        return titles.get(aLocale);
    }
    
    /**
     * <p>
     * Get a description for a specified locale.
     * </p>
     * 
     * @param aLocale
     *      The locale to return for.
     * @return
     *      The description String for the specified local.
     */
    public String getDescription(Locale aLocale) {
        return descriptions.get(aLocale);
    }
    
    /**
     * <p>
     * Get the List of Locales stored in this LocalizedInformation.
     * </p>
     * 
     * @return
     *      A ListModel of this object's locales.
     */
    public ListModel getLocales() {
        // This object serves as its own ListModel, and iterating it walks the locale set.
        return this;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.portal.Identifiable#getObjectID()
     */
    public ObjectID getObjectID()
    {
        return iID;
    }

    /* (non-Javadoc)
     * @see java.lang.Iterable#iterator()
     */
    @SuppressWarnings({"unchecked"})
    public Iterator iterator() throws ModelException
    {
        // Iteration order is that of the set, which has no defined order when it is a HashSet.
        if(locales != null)
            return locales.iterator();
        else
            return Collections.EMPTY_LIST.iterator();
    }
    
    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
    	// Uses the same four fields as equals, so the two stay consistent. The maps and set are
    	// mutable, so the hash changes when their contents change.
    	final int PRIME = 31;
        int result = 1;
        result = PRIME * result + ((descriptions == null) ? 0 : descriptions.hashCode());
        result = PRIME * result + ((iID == null) ? 0 : iID.hashCode());
        result = PRIME * result + ((locales == null) ? 0 : locales.hashCode());
        result = PRIME * result + ((titles == null) ? 0 : titles.hashCode());
        return result;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // Exact class match: an instance of a subclass is never equal to an instance of this
        // class.
        if (getClass() != obj.getClass())
            return false;
        final LocalizedInformation other = (LocalizedInformation) obj;
        if (descriptions == null) {
            if (other.descriptions != null)
                return false;
        }
        else if (!descriptions.equals(other.descriptions))
            return false;
        if (iID == null) {
            if (other.iID != null)
                return false;
        }
        else if (!iID.equals(other.iID))
            return false;
        if (locales == null) {
            if (other.locales != null)
                return false;
        }
        else if (!locales.equals(other.locales))
            return false;
        if (titles == null) {
            if (other.titles != null)
                return false;
        }
        else if (!titles.equals(other.titles))
            return false;
        return true;
    }
}
