package com.ibm.wps.datastore.impl;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.datastore.ServerInfo;
import com.ibm.wps.datastore.SkinDescriptor;
import com.ibm.wps.datastore.ThemeDescriptor;
import com.ibm.wps.datastore.TransformationInstance;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * <p>
 * Data object representing a PageInstance in the default page model.
 * It keeps track of the parent PageInstance, the content parent, the skin,
 * theme and transformation instance as well as locale, parameter and markup data.
 * </p>
 */
public class PageInstanceImpl extends ResourceImpl implements PageInstance,
                                                              ResourceImpl.LocaleDO,
                                                              ResourceImpl.ParameterDO,
                                                              ResourceImpl.MarkupDO
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright Example Corp. 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /** Logging */
    private final static Logger logger = LogManager.getLogManager().getLogger(PageInstanceImpl.class);

    /**
     * Serial version UID
     */
    static final private long serialVersionUID = 1593749273756373441L;

    /* isActive */
    private boolean isActive = true;

    /* isSystem, may only be set on root PageInstances */
    private boolean isSystem = false;

    /* isShared, may only be set on explicit pages */
    private boolean isShared = false;

    /* allPortletsAllowed */
    private boolean allPortletsAllowed = true;

    /* ObjectID parent ID - null for root */
    private ObjectID parentObjectID = null;

    /* ObjectID content parent ID */
    private ObjectID contentParentObjectID = null;
    /**
     * Each _dirty flag is raised by the setters of its field and reset only by clean(). It tells
     * which columns changed since the last clean().
     */
    private boolean contentParentObjectID_dirty = false;

    /* ObjectID transformation ID*/
    private ObjectID transformationInstanceObjectID = null;
    private boolean transformationInstanceObjectID_dirty = false;    

    /* ObjectID skin descriptor ID */
    private ObjectID skinDescriptorObjectID = null;
    private boolean skinDescriptorObjectID_dirty = false;

    /* ObjectID theme descriptor ID */
    private ObjectID themeDescriptorObjectID = null;
    private boolean themeDescriptorObjectID_dirty = false;

    /* create type - E=explicit and I=implicit */
    private char createType = 'E';
    /**
     * Raised by setExplicit and setImplicit.
     */
    private boolean createType_dirty = false;

    /* type of the PageInstance, one of 101 to 104 */
    private int type = 101;

    /* locale data */
    private LocaleDataMap localeData = new LocaleDataMap(2);

    /* parameters */
    private ParameterMap parameters = new ParameterMap();

    /* markup data */
    private DependantMap markupData = new DependantMap();

    /* ordinal */
    private int ordinal;

    /* isProvided: offered to remote consumers */
    private boolean isProvided = false;

    /* ObjectID of the server info of a page that runs on another server; null: local */
    private ObjectID serverInfoObjectID = null;

    /**
     * The value of a markup in the markup data: the URL the markup points to, how the page is
     * displayed in it and the page's content for it (static pages).
     */
    static final class MarkupEntry
    {
        final String url;
        final int displayOption;
        final byte[] data;

        MarkupEntry(String url, int displayOption, byte[] data)
        {
            this.url = url;
            this.displayOption = displayOption;
            this.data = data;
        }

        public boolean equals(Object obj)
        {
            if (!(obj instanceof MarkupEntry))
                return false;
            MarkupEntry other = (MarkupEntry) obj;
            return equal(url, other.url) && displayOption == other.displayOption && java.util.Arrays.equals(data, other.data);
        }

        public int hashCode()
        {
            return hashValue(url) ^ displayOption;
        }

        public String toString()
        {
            return url + "," + displayOption;
        }
    }

    /**
     * Construct the PageInstance.
     *
     * @param aPageInstancePersister data access for this PageInstance
     */
    public PageInstanceImpl(PageInstancePersister aPageInstancePersister)
    {
        super(aPageInstancePersister);
    }

    /**
     * Constructor with data acess for this PageInstance and the type of the PageInstance.
     *
     * @param aPageInstancePersister data access for this PageInstance
     * @param aType of this PageInstance
     */
    public PageInstanceImpl(PageInstancePersister aPageInstancePersister, int aType)
    {
        // Only the types 101 to 104 are accepted. Any other value throws IllegalArgumentException,
        // and the object is never returned.
        super(aPageInstancePersister);

        // checking for legal 'type' of PageInstance
        if(aType == 101
           || aType == 102
           || aType == 103
           || aType == 104)
            type = aType;
        else
            throw new IllegalArgumentException( "'" + aType + "' is not a valid type!" );
    }

   /**
    * Constructor for constructing a new PageInstance with a parent PageInstance and an access to
    * the PageInstance.
    *
    * @param aPageInstancePersister is the PageInstance's access.
    * @param aType is the type of the PageInstance
    * @param aPageInstance is the parent PageInstance
    */
    public PageInstanceImpl(PageInstancePersister aPageInstancePersister, int aType, PageInstance aPageInstance)
    {
        // The type check runs first. Then the parent must already be stored. Its ObjectID becomes
        // parentObjectID, so this instance is never a root, and setSystem and the markup setters
        // will throw on it.
        this(aPageInstancePersister, aType);

        // checking the parent PageInstance
        checkIsStored(aPageInstance);

        // setting objectID of the parent PageInstance
        parentObjectID = aPageInstance.getObjectID();
    }

    /**
     * Return the parent objectID if it exists.
     *
     * @return ObjectID is the parent objectID if it exists else null is returned
     */
    public ObjectID getParentObjectID()
    {
        return parentObjectID;
    }

    /**
     * Sets the parent objectID.
     *
     * @param oid of the parent
     */
    public void setParentObjectID(ObjectID oid)
    {
        // A non-null parent must have this persister's resource type, so only page instance IDs
        // can be parents. Null turns the instance into a root again, which makes setSystem and the
        // markup methods usable.
        if (oid != null)
            checkResourceType(oid, persister.theMapping.getResourceType());

        parentObjectID = oid;
    }

    /**
     * Sets the content parent for this page instance.
     *
     * @param contentParent the content parent, or null to clear it
     */
    public void setContentParent(PageInstance contentParent)
    {
        if(contentParent == null)
        {
            contentParentObjectID = null;
            contentParentObjectID_dirty = true;
        }
        else
        {
            // The content parent must already be stored. The self check below compares ObjectIDs,
            // so it relies on both sides having one.
            checkIsStored(contentParent);

            // check that you are not setting the contentParent as self
            if(contentParent.getObjectID().equals(getObjectID()))
            {
                throw new IllegalArgumentException("The content parent cannot be the same composition!");
            }

            contentParentObjectID = contentParent.getObjectID();
            // The flag is raised even if the same content parent is set again.
            contentParentObjectID_dirty = true;
        }
    }

   /**
    * Gets the content parent for this page instance.
    *
    * @return ObjectID of the content parent
    */
    public ObjectID getContentParentObjectID()
    {
        return contentParentObjectID;
    }

    /**
     * Sets the content parent for this page instance as an ObjectID.
     *
     * @param aContentParentObjectID to be set
     */
    public void setContentParentObjectID(ObjectID aContentParentObjectID)
    {
        // checking for aContentParentObjectID to be null or to belong to this model
        if(aContentParentObjectID != null)
        {
            // The content parent ID must have the resource type of this persister's mapping, the
            // same check setParentObjectID uses.
            checkResourceType(aContentParentObjectID, persister.theMapping.getResourceType());

            // only update if the content parent actually changes
            if(!aContentParentObjectID.equals(contentParentObjectID))
            {
                // the content parent must not be this object itself
                if(aContentParentObjectID.equals(getObjectID()))
                {
                    // A page instance cannot be its own content parent. Only the direct self
                    // reference is checked here, not longer chains.
                    throw new IllegalArgumentException("The content parent cannot be the same composition!");
                }

                // assigning the fresh new aContentParentObjectID
                contentParentObjectID = aContentParentObjectID;
                contentParentObjectID_dirty = true;
            }
        }
        else
        {
            // checking for contentParentObjectID to be null
            // if it is not, then the parent is cleared and the _dirty flag raised
            if(contentParentObjectID != null)
            {
                contentParentObjectID = null;
                contentParentObjectID_dirty = true;
            }
        }
    }

    /**
     * Checks validity of the 'contentParentObjectID_dirty' flag.
     *
     * @return true, if the contentParentObjectID is dirty
     */
    public boolean isContentParentObjectID_dirty()
    {
        return contentParentObjectID_dirty;
    }

   /**
    * Sets the TransformationInstance for this page instance.
    *
    * @param tfInstance is the TransformationInstance.
    */
    public void setTransformationInstance(TransformationInstance tfInstance)
    {
        if(tfInstance == null)
        {
            transformationInstanceObjectID = null;
            transformationInstanceObjectID_dirty = true;
        }
        else
        {
            // checking if tfInstance is already stored
            checkIsStored(tfInstance);

            transformationInstanceObjectID = tfInstance.getObjectID();
            transformationInstanceObjectID_dirty = true;
        }
    }

   /**
    * Gets the objectID transformation instance of this page instance.
    *
    * @return ObjectID the ObjectID transformation instance id
    */
    public ObjectID getTransformationInstanceObjectID()
    {
        return transformationInstanceObjectID;
    }

    /**
     * Sets the transformationInstanceObjectID as an ObjectID.
     *
     * @param aTransformationInstanceObjectID is the ObjectID.
     */
    public void setTransformationInstanceObjectID(ObjectID aTransformationInstanceObjectID)
    {
        // checking if aTransformationInstanceObjectID is not null
        if(aTransformationInstanceObjectID != null)
            checkResourceType(aTransformationInstanceObjectID, ResourceType.TRANSFORMATION_ENTITY);
        
        transformationInstanceObjectID = aTransformationInstanceObjectID;
        // The flag is raised on every call, including when the ID is unchanged or null.
        transformationInstanceObjectID_dirty = true;
    }
    
    public boolean isTransformationInstanceObjectID_dirty()
    {
        return transformationInstanceObjectID_dirty;
    }

   /**
    * Sets the active state of the PageInstance.
    *
    * @param active state of the PageInstance
    */
    public void setActive(boolean active)
    {
        isActive = active;
    }

   /**
    * Gets the active state of the PageInstance.
    *
    * @return boolean current active state
    */
    public boolean isActive()
    {
        return isActive;
    }

   /**
    * Sets the allPortletsAllowed state of the PageInstance.
    *
    * @param status that the PageInstance should have
    */
    public void setAllPortletsAllowed(boolean status)
    {
        allPortletsAllowed = status;
    }

   /**
    * Gets the allPortletsAllowed state of the PageInstance.
    *
    * @return boolean state
    */
    public boolean allPortletsAllowed()
    {
        return allPortletsAllowed;
    }

    /**
     * Gets the ObjectID skin.
     *
     * @return ObjectID
     */
    public ObjectID getSkinObjectID()
    {
        return skinDescriptorObjectID;
    }

   /**
    * Sets the ObjectID skin.
    *
    * @param oid the objectID for the descriptor.
    */
    public void setSkinObjectID(ObjectID oid)
    {
        if (oid != null)
            checkResourceType(oid, SkinDescriptorPersister.getPersister().theMapping.getResourceType());

        skinDescriptorObjectID = oid;
    }

    public boolean isSkinObjectID_dirty()
    {
        return skinDescriptorObjectID_dirty;
    }

   /**
    * Sets the SkinDescriptor.
    *
    * @param skinDescriptor for this PageInstance
    */
    public void setSkin(SkinDescriptor skinDescriptor)
    {
        if(skinDescriptor == null)
        {
            skinDescriptorObjectID = null;
            skinDescriptorObjectID_dirty = true;
        }
        else
        {
            checkIsStored(skinDescriptor);
            // The skin must already be stored, so only its ObjectID is kept.
            skinDescriptorObjectID = skinDescriptor.getObjectID();
            skinDescriptorObjectID_dirty = true;
        }
    }

   /**
    * Gets the ObjectID theme.
    *
    * @return objectID for the theme.
    */
    public ObjectID getThemeObjectID()
    {
        return themeDescriptorObjectID;
    }

   /**
    * Sets the ObjectID theme.
    *
    * @param oid is the objectID for the theme
    */
    public void setThemeObjectID(ObjectID oid)
    {
        if (oid != null)
            checkResourceType(oid, ThemeDescriptorPersister.getPersister().theMapping.getResourceType());

        themeDescriptorObjectID = oid;
    }

    public boolean isThemeObjectID_dirty()
    {
        return themeDescriptorObjectID_dirty;
    }

   /**
    * Sets the ThemeDescriptor.
    *
    * @param aThemeDescriptor is the ThemeDescriptor for this PageInstance
    */
    public void setTheme(ThemeDescriptor aThemeDescriptor)
    {
        if(aThemeDescriptor == null)
        {
            themeDescriptorObjectID = null;
            themeDescriptorObjectID_dirty = true;
        }
        else
        {
            checkIsStored(aThemeDescriptor);
            // The theme must already be stored, so only its ObjectID is kept.
            themeDescriptorObjectID = aThemeDescriptor.getObjectID();
            themeDescriptorObjectID_dirty = true;
        }
    }

   /**
    * Returns true if this PageInstance is explicit, false otherwise.
    *
    * @return boolean is <code>true</code> if this PageInstance is explicit, else <code>false</code>.
    */
    public boolean isExplicit()
    {
        // Lower case 'e' also counts, because setCreateType stores any character unchanged, while
        // setExplicit and setImplicit always write upper case.
        return (createType == 'e'
            || createType == 'E');
    }

   /**
    * Sets the status of this PageInstance to explicit.
    */
    public void setExplicit()
    {
        createType = 'E';
        createType_dirty = true;
    }

   /**
    * Returns true if this PageInstance is implicit, false otherwise.
    *
    * @return boolean is <code>true</code> if this PageInstance is implicit, else <code>false</code>.
    */
    public boolean isImplicit()
    {
        return (createType == 'i'
            || createType == 'I');
    }

    /**
     * Sets the status of the PageInstance to implicit.
     */
    public void setImplicit()
    {
        createType = 'I';
        createType_dirty = true;
    }

    /**
     * Gets the Type of the PageInstance.
     */
    public int getType()
    {
        return type;
    }

    /**
     * Sets the Type of the PageInstance with the given type.
     * 
     * @param type of the PageInstance
     */
    public void setType(int type)
    {
        this.type = type;
    }

    /**
     * Gets the create type.
     *
     * @return the createType
     */
    public char getCreateType()
    {
        return createType;
    }

    /**
     * Sets the create type.
     *
     * @param type
     */
    public void setCreateType(char type)
    {
        createType = type;
    }

    public boolean isCreateType_dirty()
    {
        return createType_dirty;
    }

    /**
     * Sets the system state of this PageInstance.
     *
     * @param state of the system PageInstance
     */
    public void setSystem(boolean state)
    {
        // System can only be set on a root, meaning parentObjectID is null. Set it before a parent
        // is assigned. The parent constructor and setParentObjectID with a non-null ID make this
        // throw.
        if(parentObjectID != null)
            throw new IllegalStateException( "This method is only available for root PageInstances!" );
        isSystem = state;
    }

    /**
     * Checks if this is a system PageInstance.
     *
     * @return boolean is <code>true</code> if this PageInstance is a system PageInstance, else <code>false</code>.
     */
    public boolean isSystem()
    {
        return isSystem;
    }

   /**
    * Sets the shared state of this PageInstance.
    *
    * @param state that the PageInstance should have.
    */
    public void setShared(boolean state)
    {
        // Shared can only be set while the create type is explicit. For an implicit page, call
        // setExplicit first.
        if(!isExplicit())
            throw new IllegalStateException( "This method is only available for explicit pages!" );
        isShared = state;
    }

   /**
    * Gets the shared state of this page.
    *
    * @return boolean isShared
    */
    public boolean isShared()
    {
        return isShared;
    }

   /**
    * Adds a markup to this PageInstance.
    *
    * @param aMarkup is the markup to be added.
    */
    public void addMarkup(String aMarkup)
    {
        addMarkup(aMarkup, null);
    }

   /**
    * Adds a markup to this PageInstance.
    *
    * @param aMarkup is the markup to be added.
    * @param aURL that the markup should point to
    */
    public void addMarkup(String aMarkup, String aURL)
    {
        // Markups can only be changed on a root PageInstance. Markup names are stored in lower
        // case, so "HTML" and "html" are the same entry. Adding an existing markup again replaces
        // its URL. A null markup name throws NullPointerException.
        if(parentObjectID != null)
            throw new IllegalStateException("This method is only available for root PageInstances!" );

        // adding the markup to markup data structure
        markupData.put(aMarkup.toLowerCase(), new MarkupEntry(aURL, 0, null));
    }

    /**
     * Gets an enumeration of the markups name typed as String for this PageInstance.
     *
     * @return Enumeration of the markup names
     */
    public Enumeration getMarkups()
    {
        return Collections.enumeration(markupData.getCleanedSelectors());
    }

    /**
     * Checks if this PageInstance supports the given markup.
     *
     * @param aMarkup to be checked
     * @return boolean <code>true</code> if present, else <code>false</code>.
     */
    public boolean supportsMarkup(String aMarkup)
    {
        // The lookup is case-insensitive, like every other markup access. getURL can return null
        // both for a missing markup and for one added without a URL, so use this method to tell
        // the two apart.
        return markupData.containsKey(aMarkup.toLowerCase());
    }

    /**
     * Removes a markup of this PageInstance only if it is a root node.
     *
     * @param aMarkup to be removed
     */
    public void removeMarkup(String aMarkup)
    {
        // Removing a markup that does not exist still requires a root PageInstance and throws
        // otherwise.
        if(parentObjectID != null)
            throw new IllegalStateException("This method is only available for root PageInstances!");

        // removing the markup from the markup's data structure
        markupData.remove(aMarkup.toLowerCase());
    }

    /**
     * Removes all markups from this PageInstance only if it is a root node.
     */
    public void removeMarkups()
    {
        if(parentObjectID != null)
            throw new IllegalStateException("This method is only available for root PageInstances!");

        // removing all markups from markups data structure
        markupData.clear();
    }

    /**
     * Gets the URL set for the given markup.
     *
     * @param aMarkup is the markup that points to the URL
     * @return String URL
     */
    public String getURL(String aMarkup)
    {
        // note this can return null, checks should be done on the caller
        MarkupEntry entry = (MarkupEntry)markupData.get(aMarkup.toLowerCase());
        return entry == null ? null : entry.url;
    }

   /**
    * Sets the URL that will point to the given markup.
    *
    * @param aMarkup is the markup that should be configured
    * @param aURL is the URL that will point to the markup.
    */
    public void setURL(String aMarkup, String aURL)
    {
        if(parentObjectID != null)
            throw new IllegalStateException("This method is only available for root PageInstances!");

        // checking if this PageInstance already supports 'aMarkup'
        if(!markupData.containsKey(aMarkup.toLowerCase()))
            throw new IllegalArgumentException("The markup '" + aMarkup.toLowerCase() + "' does not exist!");
        // setURL only changes markups that already exist. An unknown markup throws
        // IllegalArgumentException, while addMarkup would create it.
        MarkupEntry entry = (MarkupEntry)markupData.get(aMarkup.toLowerCase());
        markupData.put(aMarkup.toLowerCase(), new MarkupEntry(aURL, entry.displayOption, entry.data));
    }

    /** The page's content for the markup (static pages); null if it has none or lacks the markup. */
    public byte[] getMarkupDataAsBytes(String aMarkup)
    {
        MarkupEntry entry = (MarkupEntry)markupData.get(aMarkup.toLowerCase());
        return entry == null ? null : entry.data;
    }

    /** How the page is displayed in the markup; 0 if it is not set or the page lacks the markup. */
    public int getDisplayOption(String aMarkup)
    {
        MarkupEntry entry = (MarkupEntry)markupData.get(aMarkup.toLowerCase());
        return entry == null ? 0 : entry.displayOption;
    }

    public void setDisplayOption(String aMarkup, int aDisplayOption)
    {
        // like setURL: only for a markup the page already supports
        MarkupEntry entry = (MarkupEntry)markupData.get(aMarkup.toLowerCase());
        if (entry == null)
            throw new IllegalArgumentException("The markup '" + aMarkup.toLowerCase() + "' does not exist!");
        markupData.put(aMarkup.toLowerCase(), new MarkupEntry(entry.url, aDisplayOption, entry.data));
    }

    public boolean isProvided()
    {
        return isProvided;
    }

    public void setProvided(boolean provided)
    {
        isProvided = provided;
    }

    public ObjectID getServerInfoObjectID()
    {
        return serverInfoObjectID;
    }

    public void setServerInfo(ServerInfo serverInfo)
    {
        setServerInfoObjectID(serverInfo == null ? null : serverInfo.getObjectID());
    }

    void setServerInfoObjectID(ObjectID oid)
    {
        if (oid != null)
            checkResourceType(oid, ResourceType.SERVER_INFO);
        serverInfoObjectID = oid;
    }

    /** The modification time of the page, its cache header. */
    public long getCacheHeaderLastModifiedAsLong()
    {
        return getLastModifiedAsLong();
    }

   /**
    * Gets the title for a specific locale.
    *
    * @param aLocale of interest
    * @return String title
    */
    public String getTitle(Locale aLocale)
    {
        // see if the data has been loaded for this locale. If not, load it and if it doesn't exist return null
        if (localeData.isSupportedLocaleNotLoaded(aLocale))
        {
            // Index 0 is the title and index 1 the description, matching the order of the array
            // built in addLocale. If the lazy read finds no data for a supported locale, null is
            // returned instead of reading the empty local entry.
            if (((PageInstancePersister)persister).readLazyDependant(0, this, aLocale) == null)
                return null;
        }

        return localeData.getLocaleSetting(aLocale, 0);
    }

    /**
     * Sets the title for a specific locale.
     */
    public void setTitle(Locale aLocale, String aTitle)
    {
        // see if the data has been loaded for this locale. If not, load it and if it doesn't exist do nothing
        if (localeData.isSupportedLocaleNotLoaded(aLocale))
        {
            // If the lazy read returns null, the new title is dropped without an error, so the
            // caller cannot tell that nothing was set.
            if (((PageInstancePersister)persister).readLazyDependant(0, this, aLocale) == null)
                return;
        }

        localeData.setLocaleSetting(aLocale, 0, aTitle);
    }


   /**
    * Gets the description for a specific locale.
    *
    * @param aLocale of interest
    * @return String description
    */
    public String getDescription(Locale aLocale)
    {
        // see if the data has been loaded for this locale. If not, load it and if it doesn't exist return null
        if (localeData.isSupportedLocaleNotLoaded(aLocale))
        {
            if (((PageInstancePersister)persister).readLazyDependant(0, this, aLocale) == null)
                return null;
        }

        return localeData.getLocaleSetting(aLocale, 1);
    }

    /**
     * Sets the description for a specific locale.
     */
    public void setDescription(Locale aLocale, String aDescription)
    {
        // see if the data has been loaded for this locale. If not, load it and if it doesn't exist do nothing
        if (localeData.isSupportedLocaleNotLoaded(aLocale))
        {
            if (((PageInstancePersister)persister).readLazyDependant(0, this, aLocale) == null)
                return;
        }

        localeData.setLocaleSetting(aLocale, 1, aDescription);
    }

    /**
     * Adds a locale to this PageInstance.
     *
     * @param aLocale to be added
     * @param title of the locale
     * @param description of the locale
     */
    public void addLocale(Locale aLocale, String title, String description)
    {
        // The array order must stay {title, description}, because getTitle/setTitle use index 0
        // and getDescription/setDescription use index 1. Null values are accepted, as
        // addLocale(Locale) shows.
        localeData.addLocaleSettings(aLocale, new String[] { title, description });
    }

    /**
     * Adds a locale to this PageInstance.
     *
     * @param aLocale to be added.
     */
    public void addLocale(Locale aLocale)
    {
        addLocale(aLocale, null, null);
    }

    /**
     * Gets an enumeration of locales for this PageInstance.
     */
    public Enumeration getLocales()
    {
        // constructing an enumeration from the list of the Locale objects
        return Collections.enumeration(localeData.getSupportedLocales());
    }

    public List<Locale> getSupportedLocales()
    {
        return new ArrayList<Locale>(localeData.getSupportedLocales());
    }

    /**
     * Checks if this PageInstance supports the given locale.
     */
    public boolean supportsLocale(Locale aLocale)
    {
        return localeData.isLocaleSupported(aLocale);
    }

    /**
     * Removes a locale of this PageInstance.
     *
     * @param aLocale is the Locale that should be removed.
     */
    public void removeLocale(Locale aLocale)
    {
        // removing the given Locale from the locale's data structure
        localeData.remove(aLocale);
    }

    /**
     * Removes all locales of this PageInstance.
     */
    public void removeLocales()
    {
        localeData.clear();
    }

    /**
     * Gets an enumeration of the parameter name of this PageInstance.
     */
    public Enumeration getParameterNames()
    {
        return parameters.getParameterNames();
    }

    /**
     * Sets a parameter of this PageInstance.
     */
    public void setParameter(String name, String value)
    {
        parameters.setParameter(name, value);
    }

    /**
     * Gets the ordinal of the PageInstance.
     */
    public int getOrdinal()
    {
        return ordinal;
    }

    /**
     * Sets the ordinal of the PageInstance.
     */
    public void setOrdinal(int ordinal)
    {
        this.ordinal = ordinal;
    }

    /**
     * Gets the value of a parameter in the page instance.
     */
    public String getParameterValue(String name)
    {
        return (String)parameters.getParameterValue(name);
    }

    /**
     * Removes a parameter from the page instance.
     */
    public void removeParameter(String name)
    {
        parameters.removeParameter(name);
    }

    /**
     * Removes all parameters from the page instance.
     */
    public void removeParameters()
    {
        parameters.removeParameters();
    }

    /**
     * Resets the dirty flags of the data object.
     */
    public void clean()
    {
        // Only these five flags are reset. Field values, and the maps' own state, are left as they
        // are.
        contentParentObjectID_dirty = false;
        skinDescriptorObjectID_dirty = false;
        themeDescriptorObjectID_dirty = false;
        createType_dirty = false;
        transformationInstanceObjectID_dirty = false;
    }

    /**
     * Get the locale map.
     *
     * @return DependantMap
     */
    public DependantMap getLocaleData()
    {
        return localeData;
    }

    /**
     * Returns a DependantMap containing the parameter data.
     *
     * @return DependantMap ParameterMap
     */
    public DependantMap getParameterData()
    {
        return parameters;
    }

    /**
     * Returns a DependantMap containing the markup data.
     *
     * @return DependantMap MarkupMap
     */
    public DependantMap getMarkupData()
    {
        return markupData;
    }

    /**
     * Adds data to the StringBuffer. This method is only meant for debugging only.
     * Do not rely on the format of the data.
     *
     * @param buffer the StringBuffer to which to add the data.
     */
    public void toStringBuffer(StringBuffer buffer)
    {
        super.toStringBuffer(buffer);

        // go ahead a dump our stuff
        buffer.append( "\tisActive: " ).append( isActive );
        newLine(buffer);
        buffer.append( "\tisSystem: " ).append( isSystem );
        newLine(buffer);
        buffer.append( "\tisShared: " ).append( isShared );
        newLine(buffer);
        buffer.append( "\tparentObjectID: " );
        printOID(parentObjectID, buffer);
        newLine(buffer);
        buffer.append( "\tcontentParentObjectID: " );
        printOID(contentParentObjectID, buffer);
        newLine(buffer);
        buffer.append( "\tskinDescriptorObjectID: " );
        printOID(skinDescriptorObjectID, buffer);
        newLine(buffer);
        buffer.append( "\tthemeDescriptorObjectID: " );
        printOID(themeDescriptorObjectID, buffer);
        newLine(buffer);
        buffer.append( "\tcreateType: " ).append( createType);
        newLine(buffer);
        buffer.append( "\ttype: " ).append( type);
        newLine(buffer);

        // print locale data
        buffer.append( "\tlocaleData: " );
        localeData.printLocaleData(buffer);
        newLine(buffer);

        // print parameters
        buffer.append( "\tparameters: " ).append( parameters );
        newLine(buffer);

        // print markups
        buffer.append( "\tmarkupData: " ).append( markupData );
        newLine(buffer);

        // print ordinal
        buffer.append( "\tordinal: " ).append( ordinal );
        newLine(buffer);
    }

    /**
     * Tests two PageInstanceImpl objects for equality.
     *
     * @param obj to test
     * @return boolean true if the objects are equal, else false
     */
    public boolean equals(Object obj)
    {
        // check for cache wrapper
        if(obj instanceof PageInstanceCacheWrapper)
            obj = ((PageInstanceCacheWrapper)obj).getPageInstanceImpl();

        // A PageInstanceCacheWrapper has already been unwrapped above, so an instance compares
        // equal to a wrapper around an equal instance. The dirty flags are not part of equality,
        // so a stored copy and an edited copy with the same values are equal.
        if(!(obj instanceof PageInstanceImpl))
            return false;

        PageInstanceImpl other = (PageInstanceImpl)obj;

        // now do equals rest of the equality tests
        return super.equals(obj) &&
                isActive == other.isActive &&
                isSystem == other.isSystem &&
                isShared == other.isShared &&
                allPortletsAllowed == other.allPortletsAllowed &&
                equal(parentObjectID,other.parentObjectID) &&
                equal(contentParentObjectID,other.contentParentObjectID) &&
                equal(skinDescriptorObjectID,other.skinDescriptorObjectID) &&
                equal(themeDescriptorObjectID,other.themeDescriptorObjectID) &&
                createType == other.createType &&
                type == other.type &&
                equal(localeData,other.localeData) &&
                equal(parameters,other.parameters) &&
                equal(markupData,other.markupData) &&
                ordinal == other.ordinal;
    }

    /**
     * Clone the PageInstance
     *
     * @return Object is a clone of this PageInstanceImpl
     */
    public Object clone()
    {
        PageInstanceImpl newDO = (PageInstanceImpl)super.clone();

        // do deep clones of the Maps
        if (localeData != null)
        {
            // if any of the dependent data for localeData is not loaded, load the data now.
            Iterator iter = localeData.getSupportedLocales().iterator();
            while (iter.hasNext())
            {
                Locale aLocale = (Locale)iter.next();
                // Locales that are listed as supported but whose title and description have not
                // been read yet are loaded here, before the map is cloned, so the copy carries the
                // full settings instead of unloaded entries it could not read on its own.
                if (localeData.isSupportedLocaleNotLoaded(aLocale))
                {
                    ((PageInstancePersister)persister).readLazyDependant(0, this, aLocale);
                }
            }

            // Each map is replaced by its own clone, so later edits to the copy's locales,
            // parameters or markups do not reach this instance, and the other way round.
            newDO.localeData = (LocaleDataMap)localeData.clone();
        }

        // Unlike localeData, parameters and markupData are cloned without a null check, because
        // both are always set by their field initializers.
        newDO.parameters = (ParameterMap)parameters.clone();

        newDO.markupData = (DependantMap)markupData.clone();

        return newDO;
    }

    /**
     * As in store(), the cache entry is invalidated before the backend call, so a failing delete
     * still leaves no cached copy behind.
     */
    public void delete() throws DataBackendException, ConcurrentModificationException
    {
        // The log text is only built when level 111 is enabled, which avoids the string
        // concatenation otherwise.
        if ( logger.isLogging(111) ){
            logger.text(111, "delete()", "Deleting the pageinstance, oid="+getObjectID() );
        }
        // invalidate the cache entry of this page instance
        PageInstanceHomeImpl.invalidateCache( this );
        super.delete();
    }
    
    /**
     * The cache entry is dropped before the backend write, so even if super.store() throws, the
     * cache no longer holds this instance and the next lookup reads it again from the backend.
     */
    public void store() throws DataBackendException, ConcurrentModificationException
    {
        if ( logger.isLogging(111) ){
            logger.text(111, "store()", "Storing the pageinstance, oid="+getObjectID() );
        }
        // invalidate the cache entry of this page instance
        PageInstanceHomeImpl.invalidateCache( this );
        super.store();
    }
}
