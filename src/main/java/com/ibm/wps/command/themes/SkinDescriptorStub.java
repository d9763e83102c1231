package com.ibm.wps.command.themes;

import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.datastore.SkinDescriptor;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.util.LocaleIterator;

import java.io.Serializable;
import java.util.Collection;
import java.util.Date;
import java.util.Locale;

/**
 Read-only view of a SkinDescriptor.
 No methods setting Descriptor values are provided.
 
 @see             com.ibm.wps.command.themes.AbstractThemeCommand
 @see             com.ibm.wps.datastore.SkinDescriptor
 */
public class SkinDescriptorStub implements Serializable {
    
    private final static String COPYRIGHT = "Licensed Materials - Property of Sample Vendor, " +
    "5724-E76 and 5724-E77, (C) Copyright Sample Vendor Inc. 2001, 2003 - All " +
    "Rights reserved. US Government Users Restricted Rights - Use, duplication or " +
    "disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.";
    
    /**
     Title entry index.
     */
    public static final int LOD_TITLE = 0;
    
    /**
     Description entry index.
     */
    public static final int LOD_DESCRIPTION = 1;
    
    /**
     Number of entries.
     */
    public static final int LOD_N_ENTRIES = 2;
    
    /**
     * Not transient, so serializing the stub also serializes this descriptor; that fails unless
     * the descriptor's runtime class is serializable.
     */
    private SkinDescriptor skinDescr;
     
    /**
     Package-private constructor.
     
    
     @param descr The skin descriptor to use; must not be null.
     */
    SkinDescriptorStub(SkinDescriptor descr) {
        super();
        // Rejecting null here lets every getter dereference the descriptor without a check.
        if (descr == null)
            throw new IllegalArgumentException("SkinDescriptor must not be null!");
        skinDescr = descr;
        return;
    }
    
    /**
     Compares two skin objects.
     
     
     @param obj  Object  The object to compare with
     @return boolean  true if both objects are equal
     */
    public boolean equals(Object obj) {
        // Also returns false for null, because instanceof is false for null.
        if (!(obj instanceof SkinDescriptorStub))
            return false;
        SkinDescriptorStub other = (SkinDescriptorStub) obj;
        // Equality follows the wrapped descriptors, matching hashCode below, so two stubs over
        // equal descriptors are equal.
        return getSkinDescr().equals(other.getSkinDescr());
    }
    
    /**
     Returns the creation date of the skin object.
     
     
     @return Date  the time the skin object was created
     */
    public Date getCreated() {
        return getSkinDescr().getCreated();
    }
    
    /**
     Returns the default Locale of the specified skin object.
     
     
     @return  the default Locale associated with the skin descriptor
     */
    public Locale getDefaultLocale() {
        return getSkinDescr().getDefaultLocale();
    }
    
    /**
     * Returns the title of the skin for the specified locale.
     *
     *
     * @param  aLocale the locale of the title
     * @return the skin name within the specified locale
     */
    public String getTitle( Locale aLocale ) {
                        
        return getSkinDescr().getTitle( aLocale );
                
    }
    
    /**
     Determines a title for the skin at the given <code>Locale</code>.
     A <code>LocaleIterator</code> is used to look for the title in the given
     locale and its fallback locales.
    
     If not found, return null.
     
     
     @param  aLocale defaulting locale for UI's
     @return the skin name within the specified locale
     */
    public String determineTitle( Locale aLocale ) {
        String result = null;
        // Tries the given locale first, then its fallbacks relative to the localizer default. It
        // stops at the first non-null title. An empty-string title counts as found, and the
        // commands store "" when given a null title.
        LocaleIterator iterator = new LocaleIterator( aLocale, Localizer.getDefault());
        while (result == null && iterator.hasNext()) {
            result = getSkinDescr().getTitle( iterator.next());
        }
        return result;
    }
    
    /**
     Gets the description of the skin descriptor for the specified locale.
     
     
     @param  aLocale the locale of the description
     @return description
     */
    public String getDescription(Locale aLocale) {
        return getSkinDescr().getDescription(aLocale);
    }
    
    /**
     Determines a description for the skin at the given <code>Locale</code>.
     A <code>LocaleIterator</code> is used to look for the description in the given
     locale and its fallback locales.
    
     If not found, return <code>null</code>.
     
     
     @param  aLocale defaulting locale for UI's
     @return the skin description within the specified locale
     */
    public String determineDescription( Locale aLocale ) {
        String result = null;
        LocaleIterator iterator = new LocaleIterator( aLocale, Localizer.getDefault());
        // Same search as determineTitle: the first non-null description wins, and "" stops the
        // search.
        while (result == null && iterator.hasNext()) {
            result = getSkinDescr().getDescription(iterator.next());
        }
        return result;
    }
    
    /**
     Returns the last modification date of the specified skin object.
     
     
     @return Date  the time the skin object was last modified
     */
    public Date getLastModified() {
        return getSkinDescr().getLastModified();
    }
    
    /**
     Returns all locales for which the skin is translated.
     
     
     @return  a collection of java.util.Locale objects
     */
    public Collection getLocales() {
        return getSkinDescr().getLocales();
    }
    
    /**
     Gets the markup names supported by a skin.
     
     
     @return collection of supported markup names
     */
    public Collection getMarkups() {
        return getSkinDescr().getMarkups();
    }
    
    // The title in the portal's default locale, under which a skin's name is stored.
    public String getName() {
        return getSkinDescr().getTitle(Localizer.getDefault());
    }
    
    /** This returns an ObjectKey that identifies the object
     *
     * @return the ObjectKey that references the skin this stub represents
     */
    public ObjectKey getObjectKey() {
        return ObjectKey.getObjectKey( getSkinDescr().getObjectID());
    }
    
    /**
     Gets the resource root of the skin.
     
     
     @return String  The resource root of the skin
     */
    public String getResourceRoot() {
        return getSkinDescr().getResourceRoot();
    }
    
    /**
     Gets the skin descriptor object as a normal descriptor.
     
     
     @return SkinDescriptor  the real SkinDescriptor being presented by this stub
     */
    SkinDescriptor getSkinDescr() {
        // Package-private, so only code in this package can reach the underlying descriptor.
        return skinDescr;
    }
    
    /**
     Returns the hash code of the underlying skin descriptor.
     
     
     @return int
     */
    public int hashCode() {
        // Kept consistent with equals, which also compares the wrapped descriptors.
        return getSkinDescr().hashCode();
    }
    
    /**
     * Returns whether the skin descriptor is active or not.
     *
     * @return boolean true if the skin descriptor is active
     */
    public boolean isActive() {
        return getSkinDescr().isActive();
    }
    
    /**
     * Returns whether the skin descriptor is the default skin.
     *
     * @return boolean true if the skin is the default skin
     */
    public boolean isDefault() {
        return getSkinDescr().isDefault();
    }
    
    /**
     * Returns whether the skin descriptor is a system skin.
     *
     * @return boolean true if the skin is a system skin
     */
    public boolean isSystem() {
        // the data store keeps no system flag for themes and skins: none is a system one
        return false;
    }
    
    /**
     * Returns whether the skin descriptor supports a particular markup.
     *
     * @return boolean true if the skin supports the specific markup
     */
    public boolean supportsMarkup(String aMarkup) {
        return getSkinDescr().supportsMarkup(aMarkup);
    }
    
    /**
     Returns a string representation of the SkinDescriptor.
     
     
     @return String  the string representation of the SkinDescriptor
     */
    public String toString() {
        return getSkinDescr().toString();
    }
    
}
