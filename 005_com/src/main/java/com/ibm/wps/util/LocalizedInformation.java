package com.ibm.wps.util;

import com.ibm.portal.Identifiable;
import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.portal.ModelException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

/**
 * This class implements a part of the object model of the Web Portal object model. It contains
 * the titles and descriptions of an object per locale. This is literally a data container that
 * is created to enable dynamic lookup of the title of the object based on the locale of the user.
 */
public class LocalizedInformation implements Localized, Identifiable, ListModel

{
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


    private final com.ibm.portal.ObjectID iID;
    private final Map titles;
    private final Map descriptions;
    private final Collection locales;

    public LocalizedInformation(com.ibm.portal.ObjectID anObjectID, Map mapOfTitles, Map mapOfDescriptions, Collection supportedLocales)
    {
        super();
        iID = anObjectID;
        // Maps and collection are kept by reference, so later changes by the caller show through.
        titles = mapOfTitles;
        descriptions = mapOfDescriptions;
        locales = supportedLocales;
    }

    /**
     * Returns the title of an object for a specific locale
     * 
     * @param aLocale
     * @return String
     */
    public String getTitle(Locale aLocale)
    {
        // Exact-key lookup with no fallback: a locale without its own entry gives null even if its
        // language has one.
        return (String) titles.get(aLocale);
    }

    /**
     * Returns the description of an object for a specific locale
     * 
     * @param aLocale
     * @return String
     */
    public String getDescription(Locale aLocale)
    {
        return (String) descriptions.get(aLocale);
    }

    /**
     * Returns this object as the list model of the supported locales.
     */
    public ListModel getLocales()
    {
        // This object serves as its own list model; iterator below yields the supported locales.
        return this;
    }

    public com.ibm.portal.ObjectID getObjectID()
    {
        return iID;
    }

    public Iterator iterator() throws ModelException
    {
        // A null collection gives an empty iterator rather than failing.
        if (locales != null)
        {
            return locales.iterator();
        }
        else
        {
            return new ArrayList().iterator();
        }
    }

}
