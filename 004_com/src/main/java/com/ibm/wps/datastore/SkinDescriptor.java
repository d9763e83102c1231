package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * <p>
 * Represents a skin of the portal system. Skins
 * are central places to store skin resources. These resources
 * are referenced by themes.
 * </p>
 */
public class SkinDescriptor
    extends BackendObject
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5724-E77, (C) Copyright Example Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /** Locale setting ID for the skin title. */
    public static final int LOD_TITLE = 0;
    /** Locale setting ID for the skin description. */
    public static final int LOD_DESCRIPTION = 1;
    /** Number of locale data entries. */
    public static final int LOD_N_ENTRIES = 2;

    /** Generic default skin */
    public final static int DEFAULT_SKIN = 0;
    /** Skin for navigation bars */
    public final static int NAVIGATION_SKIN = 1;
    /** Skin for portlets */
    public final static int PORTLET_SKIN = 2;
    /** Skin for rows which contain columns */
    public final static int ROW_SKIN = 3;
    /** Skin for columns which contain portlets */
    public final static int COLUMN_SKIN = 4;

    /** The data object. */
    private SkinDescriptorDO iSkinDescriptorDO;

    /**
     * Converts a skin descriptor data object to an
     * backend object.
     * @param aSkinDescriptorDO the skin descriptor data object
     * @return the converted skin descriptor backend object
     */
    private static SkinDescriptor convertFind( SkinDescriptorDO aSkinDescriptorDO )
    {
        // A missing data object yields null rather than an empty descriptor, so callers of find
        // must check for null.
        if( aSkinDescriptorDO == null )
        {
            return null;
        }
        else
        {
            return new SkinDescriptor( aSkinDescriptorDO );
        }
    }

    /**
     * Converts a list of skin descriptor data objects to an
     * array of backend objects.
     * @param aSkinDescriptorDOs a list of skin descriptor data objects
     * @return an array of converted skin descriptor backend objects
     */
    private static SkinDescriptor[] convertFindAll( List aSkinDescriptorDOs )
    {
        // Null and empty lists both give an empty array, so this conversion never returns null.
        if( aSkinDescriptorDOs == null || aSkinDescriptorDOs.size() == 0 )
        {
            return new SkinDescriptor[0];
        }
        else
        {
            SkinDescriptor[] skinDescriptors = new SkinDescriptor[
                    aSkinDescriptorDOs.size() ];

            int i = 0;
            for( Iterator it = aSkinDescriptorDOs.iterator(); it.hasNext(); )
            {
                // Every element must be a SkinDescriptorDO, and the array keeps the list's order.
                skinDescriptors[i++] = new SkinDescriptor(
                                (SkinDescriptorDO) it.next() );
            }

            return skinDescriptors;
        }
    }

    /**
     * <p>
     * Searches for a skin descriptor in the datastore
     * that corresponds to the <code>aOID</code> parameter.
     * </p>
     * <p>
     * The skin descriptor contains all the settings
     * for a generic skin.
     * </p>
     * @param aOID The object ID of the skin.
     * @return SkinDescriptor The skin descriptor.
     * @throws DataBackendException if data could not be read
     */
    public static SkinDescriptor find( ObjectID aOID )
        throws DataBackendException
    {
        // check OID first
        BackendObject.checkResourceType( aOID, ResourceType.SKIN );

        // The cast requires the ID to be a com.ibm.wps.util.ObjectID and throws ClassCastException
        // otherwise. The type check above runs before it, so an ID of another resource type is
        // rejected before any query.
        SkinDescriptorDO skinDescriptorDO = SkinDescriptorPersister.INSTANCE.find(
                (com.ibm.wps.util.ObjectID)aOID);

        return convertFind( skinDescriptorDO );
    }

    /**
     * <p>
     * Searches for many skin descriptors in the datastore
     * that corresponds to the <code>aOIDArray</code> parameter.
     * </p>
     * @param aOIDArray The object IDs of the skins.
     * @return the skin descriptors.
     * @throws DataBackendException if data could not be read
     */
    public static SkinDescriptor[] find( ObjectID[] aOIDArray )
        throws DataBackendException
    {
        // An empty array is not special-cased here and goes on to the persister, unlike in
        // findByThemes.
        if ( aOIDArray == null )
        {
            throw new IllegalArgumentException (
                    "ObjectsIDs must not be null!" );
        }

        com.ibm.wps.util.ObjectID[] localOIDs;
        localOIDs = new com.ibm.wps.util.ObjectID[aOIDArray.length];

        // All IDs are checked before the query, so one wrong entry fails the whole call with
        // nothing read.
        for( int i = 0; i < aOIDArray.length; i++ )
        {
            // check resource type first
            BackendObject.checkResourceType( aOIDArray[i]
                    , ResourceType.SKIN );
            localOIDs[i] = (com.ibm.wps.util.ObjectID) aOIDArray[i];
        }

        List dataObjectList = SkinDescriptorPersister.INSTANCE.find(localOIDs);

        return convertFindAll( dataObjectList );
    }


    /**
     * <p>
     * Searches for all skin descriptors in the datastore.
     * </p>
     * @return a skin descriptor array. Might be empty
     *         if no skins were defined.
     * @throws DataBackendException if data could not be read
     */
    public static SkinDescriptor[] findAll()
        throws DataBackendException
    {
        List list = SkinDescriptorPersister.INSTANCE.findAll();
        return convertFindAll( list );
    }

    /**
     * <p>
     * Searches for all skin descriptors in the datastore
     * that are referenced by the given themes.
     * </p>
     *
     * @param aThemeOIDs the OIDs of the themes whose skin descriptors to
     *        return. The array must not contain <code>null</code> entries.
     * @return a skin descriptor array for all of the given themes OIDs
     *         or <code>null</code> if <code>themeOIDs</code> is empty.
     * @throws IllegalArgumentException if <code>themeOIDs</code> is
     *         <code>null</code>
     * @throws DataBackendException if data could not be read
     */
    public static SkinDescriptor[] findByThemes( ObjectID[] aThemeOIDs )
        throws DataBackendException
    {
        if ( aThemeOIDs == null )
        {
            throw new IllegalArgumentException ("ThemeOIDs must not be null!");
        }

        // An empty input returns null, not the empty array that findAll gives, so callers must
        // handle both.
        if ( aThemeOIDs.length == 0 )
        {
            return null;
        }

        com.ibm.wps.util.ObjectID[] localOIDs;
        localOIDs = new com.ibm.wps.util.ObjectID[aThemeOIDs.length];

        // These are theme IDs, not skin IDs, and each must carry the THEME resource type.
        for( int i = 0; i < aThemeOIDs.length; i++ )
        {
            // check resource type first
            checkResourceType( aThemeOIDs[i], ResourceType.THEME );
            localOIDs[i] = (com.ibm.wps.util.ObjectID) aThemeOIDs[i];
        }

        List list = SkinDescriptorPersister.INSTANCE.findByThemes(localOIDs);
        return convertFindAll( list );
    }


    /**
     * <p>
     * Searches for all skin descriptors in the datastore
     * that are referenced by the given themes.
     * </p>
     *
     * @param aThemeDescriptors the themes whose skin descriptors to return.
     *        Must not contain <code>null</code> or unstored entries.
     * @return a skin descriptor array for all of the themes
     *         or <code>null</code> if aThemeDescriptors is empty.
     * @throws IllegalArgumentException if aThemeDescriptors is
     *         <code>null</code>
     * @throws DataBackendException if data could not be read
     */
    public static SkinDescriptor[] findByThemes( ThemeDescriptor[]
            aThemeDescriptors ) throws DataBackendException
    {
        // check theme descriptors first
        if ( aThemeDescriptors == null )
        {
            throw new IllegalArgumentException (
                    "ThemeDescriptors must not be null!" );
        }

        // An empty descriptor array gives an empty ID array, so this overload also returns null
        // for it.
        ObjectID[] themeOIDs = new ObjectID[aThemeDescriptors.length];

        for ( int i = 0; i<aThemeDescriptors.length; ++i )
        {
            ThemeDescriptor aThemeDescriptor = aThemeDescriptors[i];
            // Each theme must be stored before its object ID is taken. A null entry is passed to
            // checkIsStored as well.
            BackendObject.checkIsStored( aThemeDescriptor );
            themeOIDs[i] = aThemeDescriptor.getObjectID();
        }

        return findByThemes( themeOIDs );
    }

    /**
     * <p>
     * Stores the aSkinDescriptor to the datastore.
     * </p>
     * @see BackendObject#store()
     * @throws DataBackendException
     * @throws ConcurrentModificationException
     */
    public void store()
        throws DataBackendException, ConcurrentModificationException
    {
        // Persists the wrapped data object, which may raise ConcurrentModificationException as
        // declared.
        SkinDescriptorPersister.INSTANCE.store(iSkinDescriptorDO);
    }

    /**
     * <p>
     * Deletes the aSkinDescriptor from the datastore.
     * </p>
     * @see BackendObject#delete()
     * @throws DataBackendException
     * @throws ConcurrentModificationException
     */
    public void delete()
        throws DataBackendException, ConcurrentModificationException
    {
        SkinDescriptorPersister.INSTANCE.delete(iSkinDescriptorDO);
    }

    /**
     * <p>
     * Creates a new <code>SkinDescriptor</code>.
     * </p>
     */
    public SkinDescriptor()
    {
        // A new data object starts inactive, not system and not default, with type DEFAULT_SKIN
        // and no resource root.
        this( new SkinDescriptorDO() );
    }

    /**
     * <p>
     * Creates a new <code>SkinDescriptor</code> with an existing data object.
     * </p>
     * @param aSkinDescriptorDO the skin descriptor data object to set
     */
    private SkinDescriptor( SkinDescriptorDO aSkinDescriptorDO )
    {
        setDO( aSkinDescriptorDO );
    }

    /**
     * <p>
     * Sets the data object contained by this backend object.
     * </p>
     * @param aSkinDescriptorDO the skin descriptor data object to set
     */
    private void setDO( SkinDescriptorDO aSkinDescriptorDO )
    {
        // The base class and this class must hold the same data object, so both references are set
        // together here.
        super.setDO( aSkinDescriptorDO );
        iSkinDescriptorDO = aSkinDescriptorDO;
    }

    /**
     * <p>
     * Returns the resource root of this skin.
     * </p>
     * @return the resource root of this skin.
     */
    public String getResourceRoot()
    {
        return iSkinDescriptorDO.resourceRoot;
    }

    /**
     * <p>
     * Sets the resource root of this skin.
     * </p>
     * @param resourceRoot the resource root of this skin.
     */
    public void setResourceRoot( String resourceRoot )
    {
        // Rejects null and empty strings, although a new descriptor holds a null root until this
        // is called.
        if( resourceRoot == null || resourceRoot.length() == 0 )
        {
            throw new IllegalArgumentException(
                    "Resource root must not be null or an empty string!" );
        }

        iSkinDescriptorDO.resourceRoot = resourceRoot;
    }

    /**
     * <p>
     * Should be <code>true</code> of this skin is active.
     * </p>
     * @return Returns <code>true</code> if skin is active.
     */
    public boolean isActive()
    {
        return iSkinDescriptorDO.isActive;
    }

    /**
     * <p>
     * Can be set to <code>true</code> to activate this skin.
     * </p>
     * @param state Use <code>true</code> to activate skin.
     */
    public void setActive( boolean state )
    {
        iSkinDescriptorDO.isActive = state;
    }

    /**
     * <p>
     * Should be <code>true</code> if this skin is a system skin.
     * </p>
     * @return Returns <code>true</code> if skin is a system skin.
     */
    public boolean isSystem()
    {
        return iSkinDescriptorDO.isSystem;
    }

    /**
     * <p>
     * Can be set to <code>true</code> to make skin a system skin.
     * </p>
     * @param state Use <code>true</code> to make skin a system skin.
     */
    public void setSystem( boolean state )
    {
        iSkinDescriptorDO.isSystem = state;
    }

    /**
     * <p>
     * Should be <code>true</code> if this skin is the default.
     * </p>
     * @return Returns <code>true</code> if skin is the default.
     */
    public boolean isDefault()
    {
        return iSkinDescriptorDO.isDefault;
    }

    /**
     * <p>
     * Can be set to <code>true</code> to make this skin descriptor the
     * default.
     * </p>
     *
     * @param state Use <code>true</code> to make this skin the default.
     */
    public void setDefault( boolean state )
    {
        iSkinDescriptorDO.isDefault = state;
    }

    /**
     * <p>
     * Returns the default locale of this skin descriptor.
     * </p>
     * @return the default locale of this skin descriptor.
     */
    public Locale getDefaultLocale()
    {
        return iSkinDescriptorDO.defaultLocale;
    }

    /**
     * <p>
     * Sets the default locale of this skin descriptor.
     * </p>
     * @param aLocale Locale of this skin descriptor.
     */
    public void setDefaultLocale( Locale aLocale )
    {
        iSkinDescriptorDO.defaultLocale = aLocale;
    }

    /**
     * <p>
     * Returns the type of this skin descriptor.
     * </p>
     * @return int the skin type of this descriptor.
     */
    public int getType()
    {
        return iSkinDescriptorDO.type;
    }

    /**
     * <p>
     * Sets the type of this skin descriptor.
     * </p>
     * @param type the type of this skin descriptor.
     */
    public void setType( int type )
    {
        // Any int is accepted; the defined types are the constants 0 to 4 above.
        iSkinDescriptorDO.type = type;
    }

    /**
     * <p>
     * Returns the title for a specific locale.
     * </p>
     *
     * @return title of this skin for the given locale.
     */
    public String getTitle( Locale aLocale )
    {
        // LOD_TITLE indexes the per-locale array, which holds LOD_N_ENTRIES = 2 values.
        return iSkinDescriptorDO.localeData.getLocaleSetting(aLocale
                , LOD_TITLE);
    }

    /**
     * <p>
     * Sets the title for a locale
     * </p>
     * @param aLocale the locale.
     * @param aTitle the title.
     */
    public void setTitle( Locale aLocale, String aTitle)
    {
        iSkinDescriptorDO.localeData.setLocaleSetting(aLocale
                , LOD_TITLE, aTitle);
    }

    /**
     * <p>
     * Returns the description for a specific locale.
     * </p>
     *
     * @return description of this skin for the given locale.
     */
    public String getDescription( Locale aLocale )
    {
        return iSkinDescriptorDO.localeData.getLocaleSetting(aLocale
                , LOD_DESCRIPTION );
    }

    /**
     * <p>
     * Sets the description for a specific locale
     * </p>
     * @param aLocale for features found in this skin
     * @param aDescription for features found in this skin
     */
    public void setDescription( Locale aLocale, String aDescription )
    {
        iSkinDescriptorDO.localeData.setLocaleSetting(aLocale
                , LOD_DESCRIPTION, aDescription );
    }

    /**
     * <p>
     * Defines a new locale for this skin descriptor.
     * </p>
     * @param aLocale of this feature
     * @param title title of feature for given locale
     * @param description description of feature for given locale
     */
    public void addLocale(Locale aLocale, String title, String description)
    {
        if( aLocale == null )
        {
            throw new IllegalArgumentException( "Locale must not be null!");
        }

        // The array order must follow the LOD indices: index 0 holds the title and index 1 the
        // description.
        iSkinDescriptorDO.localeData.addLocaleSettings( aLocale,
                new String[] { title, description } );
    }

    /**
     * <p>
     * Defines a new locale for this skin descriptor.
     * </p>
     * @param aLocale of this skin descriptor
     */
    public void addLocale(Locale aLocale)
    {
        // Title and description both start as null.
        addLocale( aLocale, null, null );
    }

    /**
     * <p>
     * Returns all defined locales for this skin descriptor.
     * </p>
     * @return Collection of Locale objects.
     */
    public Collection getLocales()
    {
        return iSkinDescriptorDO.localeData.getCleanedSelectors();
    }

    /**
     * <p>
     * Remove a locale from this skin descriptor.
     * </p>
     * @param aLocale to be removed
     */
    public void removeLocale( Locale aLocale )
    {
        iSkinDescriptorDO.localeData.remove( aLocale );
    }

    /**
     * <p>
     * Remove all defined locales for this skin descriptor.
     * </p>
     */
    public void removeLocales()
    {
        iSkinDescriptorDO.localeData.clear();
    }

    /**
     * <p>
     * Add new markup to skin descriptor.
     * </p>
     * @param  aMarkup to be added
     */
    public void addMarkup( String aMarkup )
    {
        // Markups are lowercased on every access, so lookups ignore case, and a null markup throws
        // NullPointerException. The stored value only marks presence.
        iSkinDescriptorDO.markupData.put( aMarkup.toLowerCase(), Boolean.TRUE);
    }

    /**
     * <p>
     * Get the markups this skin descriptor supports.
     * </p>
     * @return Collection of markups
     */
    public Collection getMarkups()
    {
        return iSkinDescriptorDO.markupData.getCleanedSelectors();
    }

    /**
     * <p>
     * Returns true if aMarkup is supported.
     * </p>
     * @param aMarkup to query
     * @return Returns <code>true</code> if a markup is supported.
     */
    public boolean supportsMarkup( String aMarkup )
    {
        // Any stored value counts as supported; only an absent entry gives false.
        return iSkinDescriptorDO.markupData.get(aMarkup.toLowerCase())
                != null;
    }

    /**
     * <p>
     * Removes a markup from this skin's markup support.
     * </p>
     * @param aMarkup to be removed
     */
    public void removeMarkup( String aMarkup )
    {
        // Lowercased as in addMarkup, so removal ignores case too.
        iSkinDescriptorDO.markupData.remove( aMarkup.toLowerCase() );
    }

     /**
     * <p>
     * Removes all markups from this skin's markup support.
     * </p>
     */
    public void removeMarkups()
    {
        iSkinDescriptorDO.markupData.clear();
    }

    /**
     * <p>
     * Returns a list of all parameter names for this skin descriptor.
     * </p>
     *
     * @return an enumeration of all parameter names as strings
     */
    public Enumeration getParameterNames()
    {
        return iSkinDescriptorDO.parameters.getParameterNames();
    }

    /**
     * <p>
     * Sets a parameter of this skin descriptor.
     * </p>
     *
     * @param name name of the parameter
     * @param value value of the parameter
     */
    public void setParameter( String name, String value )
    {
        iSkinDescriptorDO.parameters.setParameter(name, value);
    }

    /**
     * <p>
     * Returns a parameter value of this skin descriptor.
     * </p>
     *
     * @param name name of the parameter
     * @return the parameter value or <code>null</code> if the
     *         parameter does not exist
     */
    public String getParameterValue( String name )
    {
        // Parameter values are cast to String on the way out.
        return (String) iSkinDescriptorDO.parameters.getParameterValue(name);
    }

    /**
     * <p>
     * Removes a parameter from this skin descriptor.
     * </p>
     *
     * @param name name of the parameter
     */
    public void removeParameter( String name )
    {
        iSkinDescriptorDO.parameters.removeParameter(name);
    }

    /**
     * <p>
     * Removes all parameters from this skin descriptor.
     * </p>
     */
    public void removeParameters()
    {
        iSkinDescriptorDO.parameters.removeParameters();
    }
}
