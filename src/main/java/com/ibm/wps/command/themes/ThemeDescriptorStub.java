/*
 * Wraps a single non-null ThemeDescriptor and exposes its dates, locales, markups, titles,
 * descriptions and flags by forwarding each call to it. Equality and hash code come from the
 * wrapped descriptor, so a stub can stand in for it as a key. The determine methods add a locale
 * fallback that the plain getters lack, and getName fixes the lookup to the portal default locale.
 * The constructor is package-private, so only classes in this package create stubs, and isSystem
 * answers false without asking the descriptor.
 */
package com.ibm.wps.command.themes;

import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.datastore.ThemeDescriptor;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.util.LocaleIterator;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;

public class ThemeDescriptorStub implements Serializable
{
    private final static String COPYRIGHT = "Licensed Materials - Property of " +
        "Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, " +
        "2003 - All Rights reserved. US Government Users Restricted Rights - " +
        "Use, duplication or disclosure restricted by GSA ADP Schedule " +
        "Contract with Example Corp.";

    public static final int LOD_TITLE = 0;
    public static final int LOD_DESCRIPTION = 1;
    public static final int LOD_N_ENTRIES = 2;

    /**
     * The wrapped descriptor; the constructor rejects null and no setter exists, so every
     * forwarding method can dereference it without a check.
     */
    private ThemeDescriptor themeDescr;

    /**
     * construct a ThemeDescriptorStub for a given descriptor
     */
    ThemeDescriptorStub(ThemeDescriptor aThemeDescr)
    {
        // Fails here at construction instead of with a later NullPointerException from whichever
        // accessor is called first.
        if (aThemeDescr == null)
        {
            throw new IllegalArgumentException("ThemeDescriptorStub must not be null!");
        }
        this.themeDescr = aThemeDescr;
    }

    /**
     * @see Object#equals(Object)
     */
    public boolean equals(Object obj)
    {
        // instanceof is false for null, so equals(null) returns false; two stubs are equal exactly
        // when their wrapped descriptors are equal by the descriptor's own equals.
        if (!(obj instanceof ThemeDescriptorStub))
        {
            return false;
        }
        else
        {
            ThemeDescriptorStub other = (ThemeDescriptorStub) obj;
            return this.getThemeDescr().equals(other.getThemeDescr());
        }
    }

    /**
     * @see ThemeDescriptor#getCreated()
     */
     public Date getCreated()
     {
         return this.getThemeDescr().getCreated();
     }

    /**
    * @see ThemeDescriptor#getDefaultLocale()
    */
    public Locale getDefaultLocale()
    {
        return this.getThemeDescr().getDefaultLocale();
    }

    /**
    * @see ThemeDescriptor#getTitle(Locale)
    */
    public String getTitle(Locale aLocale)
    {
        return this.getThemeDescr().getTitle(aLocale);
    }

    /**
    * @see ThemeDescriptor#getTitle(Locale)
    */
    public String determineTitle(Locale aLocale)
    {
        String result = null;
        // Tries each locale the LocaleIterator yields, built from the requested locale and the
        // portal default from Localizer.getDefault(), and stops at the first non-null title; if no
        // locale has a title the result stays null.
        LocaleIterator iterator = new LocaleIterator(aLocale, Localizer.getDefault());
        while (result == null && iterator.hasNext())
        {
            result = this.getThemeDescr().getTitle(iterator.next());
        }
        return result;
    }

    /**
    * @see ThemeDescriptor#getDescription(Locale)
    */
    public String getDescription(Locale aLocale)
    {
        return this.getThemeDescr().getDescription(aLocale);
    }

    /**
    * @see ThemeDescriptor#getDescription(Locale)
    */
    public String determineDescription(Locale aLocale)
    {
        String result = null;
        // Same fallback walk as determineTitle, applied to descriptions instead of titles.
        LocaleIterator iterator = new LocaleIterator(aLocale, Localizer.getDefault());
        while (result == null && iterator.hasNext())
        {
            result = this.getThemeDescr().getDescription(iterator.next());
        }
        return result;
    }

    /**
    * @see ThemeDescriptor#getLastModified()
    */
    public Date getLastModified()
    {
        return this.getThemeDescr().getLastModified();
    }

    /**
    * @see ThemeDescriptor#getLocales()
    */
    public Collection getLocales()
    {
        return this.getThemeDescr().getLocales();
    }

    public Collection getMarkups()
    {
        return this.getThemeDescr().getMarkups();
    }

    /**
    * @return the title in the portal's default locale, under which a theme's name is stored
    */
    public String getName()
    {
        // Looks up only the Localizer default locale, with none of the fallback walk that
        // determineTitle does.
        return this.getThemeDescr().getTitle(Localizer.getDefault());
    }

    /**
    * @see ThemeDescriptor#getObjectID()
    */
    public ObjectKey getObjectKey()
    {
        // Passes the descriptor's object ID through the ObjectKey factory, so callers get an
        // ObjectKey rather than the raw ID.
        return ObjectKey.getObjectKey(this.getThemeDescr().getObjectID());
    }

    /**
    * @see ThemeDescriptor#getResourceRoot()
    */
    public String getResourceRoot()
    {
        return this.getThemeDescr().getResourceRoot();
    }

    /**
    * Returns the themeDescr.
    * @return ThemeDescriptor
    */
    public ThemeDescriptor getThemeDescr()
    {
        return themeDescr;
    }

    /**
     * @see Object#hashCode()
     */
    public int hashCode()
    {
        // Forwards just as equals does, so stubs wrapping equal descriptors hash alike and act as
        // one key in hash collections.
        return this.getThemeDescr().hashCode();
    }

    /*
     * @see ThemeDescriptor#isActive()
     */
    public boolean isActive()
    {
        return this.getThemeDescr().isActive();
    }

    /*
     * @see ThemeDescriptor#isDefault()
     */
    public boolean isDefault()
    {
        return this.getThemeDescr().isDefault();
    }

    /*
     * @see ThemeDescriptor#isSystem()
     */
    public boolean isSystem()
    {
        // the data store keeps no system flag for themes and skins: none is a system one
        return false;
    }

    /*
     * @see ThemeDescriptor#supportsMarkup(String)
     */
    public boolean supportsMarkup(String aMarkup)
    {
        return this.getThemeDescr().supportsMarkup(aMarkup);
    }

    public String toString()
    {
        return this.getThemeDescr().toString();
    }

}
