/*
 * Holds the stored state of one skin: resource root, active, system and default flags, skin type
 * and default locale. It also holds three dependant maps for markup, per-locale title and
 * description, and named parameters. The map getters expose these collections through the
 * LocaleDO, MarkupDO and ParameterDO interfaces, while the SkinDescriptor wrapper reads and writes
 * the public fields directly. clone gives the copy its own map objects, and equals compares every
 * field including the maps.
 */
package com.ibm.wps.datastore;

import com.ibm.wps.datastore.core.DataObject;
import com.ibm.wps.datastore.core.DependantMap;
import com.ibm.wps.datastore.core.LocaleDataMap;
import com.ibm.wps.datastore.core.ParameterMap;

import java.util.Locale;

/**
 * <p>
 * Data object for skin descriptors.
 * </p>
 */
public class SkinDescriptorDO
    extends DataObject
    implements DataObject.LocaleDO,
               DataObject.MarkupDO,
               DataObject.ParameterDO
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    /** Serial version UID. */
    private static final long serialVersionUID = -973634324340423426L;

    /** Resource root of this skin descriptor. */
    public String resourceRoot;

    /** Is this skin descriptor active? */
    public boolean isActive = false;

    /** Is this a system object */
    public boolean isSystem = false;
    /** Is this the default skin? */
    public boolean isDefault = false;

    /** Type of this skin descriptor. */
    public int type = SkinDescriptor.DEFAULT_SKIN;

    /** Default Locale of this skin. */
    public Locale defaultLocale;

    /** Markup of this skin. */
    public DependantMap markupData = new DependantMap();

    /** Localized data of skin descriptor. */
    public LocaleDataMap localeData = new LocaleDataMap( SkinDescriptor
            .LOD_N_ENTRIES );

    /** Parameters */
    public ParameterMap parameters = new ParameterMap();

    /*
     * (non-Javadoc)
     * @see com.ibm.wps.datastore.core.DataObject#getLocaleData()
     */
    public DependantMap getLocaleData()
    {
        // The LocaleDataMap is returned under the general DependantMap type; each locale holds
        // LOD_N_ENTRIES settings, index 0 for the title and 1 for the description.
        return localeData;
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.wps.datastore.core.DataObject#getMarkupData()
     */
    public DependantMap getMarkupData()
    {
        return markupData;
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.wps.datastore.core.DataObject#getParameterData()
     */
    public DependantMap getParameterData()
    {
        return parameters;
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.wps.datastore.core.DataObject#toStringBuffer(java.lang.StringBuffer)
     */
    public void toStringBuffer( StringBuffer buffer )
    {
        super.toStringBuffer( buffer );

        // Each field is written as a tab-indented label and value followed by newLine; locale data
        // is printed through printLocaleData rather than appended as a whole.
        buffer.append( "\tresourceRoot: " ).append( resourceRoot );
        newLine( buffer );
        buffer.append( "\tisActive: " ).append( isActive );
        newLine( buffer );
        buffer.append( "\tisSystem: " ).append( isSystem );
        newLine( buffer );
        buffer.append( "\tisDefault: " ).append( isDefault );
        newLine( buffer );
        buffer.append( "\tdefaultLocale: " ).append( defaultLocale );
        newLine( buffer );
        buffer.append( "\tlocaleData: " );
        localeData.printLocaleData( buffer );
        newLine( buffer );
        buffer.append( "\tmarkupData: " ).append( markupData );
        newLine( buffer );
        buffer.append( "\ttype: " ).append( type );
        newLine( buffer );
        buffer.append( "\tparameters: " ).append( parameters );
        newLine( buffer );
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.wps.datastore.core.DataObject#clone()
     */
    public Object clone()
    {
        // Each map field is replaced by a clone of the original's map, so the copy does not keep
        // this object's map instances; the null checks skip any map that was set to null.
        SkinDescriptorDO newDO = (SkinDescriptorDO) super.clone();

        if ( newDO.localeData != null )
        {
            newDO.localeData = (LocaleDataMap) localeData.clone();
        }

        if ( newDO.markupData != null )
        {
            newDO.markupData = (DependantMap) markupData.clone();
        }

        if ( newDO.parameters != null )
        {
            newDO.parameters = (ParameterMap) parameters.clone();
        }

        return newDO;
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.wps.datastore.core.DataObject#equals(java.lang.Object)
     */
    public boolean equals( Object obj )
    {
        // instanceof is also false for null, so equals(null) returns false without a separate
        // check.
        if ( !( obj instanceof SkinDescriptorDO ) )
        {
            return false;
        }

        SkinDescriptorDO other = (SkinDescriptorDO) obj;

        // Primitive fields are compared with ==, object fields with the inherited equal helper,
        // and the three maps are compared as whole values after the base class's own comparison.
        return super.equals( obj )
                && equal( resourceRoot, other.resourceRoot )
                && isActive == other.isActive
                && isSystem == other.isSystem
                && isDefault == other.isDefault
                && equal( defaultLocale, other.defaultLocale )
                && equal( localeData, other.localeData )
                && equal( markupData, other.markupData )
                && type == other.type
                && equal( parameters, other.parameters );
    }
}
