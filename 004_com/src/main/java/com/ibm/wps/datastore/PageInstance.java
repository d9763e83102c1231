package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.datastore.core.LazyLocaleDataMapping;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Wraps a PageInstanceDO and adds checks on input and state; all reads and writes go to that data
 * object, and loading, storing and deleting go through PageInstancePersister.INSTANCE.
 */
public class PageInstance extends BackendObject {

    private final static String COPYRIGHT =
        "Licensed Materials - Property of Example Corp., 5724-E76 and 5724-E77, "
            + "(C) Copyright Example Corp. 2001, 2003 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Example Corp.";

    /**
     * LOD_TITLE and LOD_DESCRIPTION are slots in each locale's settings array, and LOD_N_ENTRIES
     * is that array's length; addLocale fills the slots in this order.
     */
    public final static int LOD_TITLE = 0;
    public final static int LOD_DESCRIPTION = 1;
    public final static int LOD_N_ENTRIES = 2;

    /**
     * The only type codes the PageInstance(int) constructor accepts; any other value is rejected
     * there.
     */
    public final static int TYPE_COMPOSITION = 101;
    public final static int TYPE_INTERNAL_URL = 102;
    public final static int TYPE_EXTERNAL_URL = 103;
    public final static int TYPE_LABEL = 104;

    private PageInstanceDO iPageInstanceDO;

    /**
     * Maps a missing row (null) to null instead of wrapping it.
     */
    private static PageInstance convertFind(PageInstanceDO aDataObject) {
        if (aDataObject == null) {
            return null;

        } else {
            return new PageInstance(aDataObject);
        }
    }

    /**
     * Never returns null: a null or empty result gives a zero-length array. Other results keep the
     * list's order and must hold only PageInstanceDO entries, or the cast fails.
     */
    private static PageInstance[] convertFindAll(List aResultset) {
        PageInstance[] result;

        if (aResultset == null || aResultset.size() == 0) {
            result = new PageInstance[0];

        } else {
            result = new PageInstance[aResultset.size()];
            int i = 0;
            Iterator results_it = aResultset.iterator();
            while (results_it.hasNext()) {
                result[i++] =
                    new PageInstance((PageInstanceDO) results_it.next());
            }
        }

        return result;
    }
    /****************************************************************************
     *
     *              S T A T I C   P U B L I C    M E T H O D S
     *
     ****************************************************************************/

    public static PageInstance find(ObjectID anObjectID)
        throws DataBackendException {
        // The resource type is checked before the cast, so a wrong kind of ID fails here and not
        // inside the persister.
        PageInstance.checkResourceType(anObjectID, ResourceType.CONTENT_NODE);
        return convertFind(
            PageInstancePersister.INSTANCE.find(
                (com.ibm.wps.util.ObjectID) anObjectID));
    }

    public static PageInstance[] find(ObjectID[] anObjectIDArray)
        throws DataBackendException {
        if (anObjectIDArray == null) {
            throw new IllegalArgumentException(
                "ObjectsIDs must not be null!");
        }

        // convert all ObjectIDs into com.ibm.wps.util.ObjectIDs
        com.ibm.wps.util.ObjectID oIDs[] =
            new com.ibm.wps.util.ObjectID
                [anObjectIDArray.length];
        // Every ID is checked and cast before the persister is called, so one bad element aborts
        // the whole lookup. An empty array reaches the persister as an empty array.
        for (int i = 0; i < anObjectIDArray.length; i++) {
            PageInstance.checkResourceType(
                anObjectIDArray[i],
                ResourceType.CONTENT_NODE);
            oIDs[i] = (com.ibm.wps.util.ObjectID) anObjectIDArray[i];
        }

        List result = PageInstancePersister.INSTANCE.find(oIDs);
        return convertFindAll(result);
    }

    public static Collection findAllModifiedSince(Date aTimestamp)
        throws DataBackendException {
        if (aTimestamp == null) {
            throw new IllegalArgumentException("Date must not be null!");
        }
        // The persister takes the timestamp as epoch milliseconds.
        return PageInstancePersister.INSTANCE.findAllModifiedSince(
            aTimestamp.getTime());
    }

    public static Collection findAllTitleContains(
        Locale aLocale,
        String aPattern)
        throws DataBackendException {
        // The locale is checked before the pattern, so if both are bad the locale message is the
        // one reported.
        if (aLocale == null) {
            throw new IllegalArgumentException("Locale must not be null!");
        } else if (aPattern == null || aPattern.length() == 0) {
            throw new IllegalArgumentException(
                "Pattern must not be null or empty!");
        }

        return PageInstancePersister.INSTANCE.findAllTitleContains(
            aLocale,
            aPattern);
    }

    public static Collection findAllDescriptionContains(
        Locale aLocale,
        String aPattern)
        throws DataBackendException {
        if (aLocale == null) {
            throw new IllegalArgumentException("Locale must not be null!");
        } else if (aPattern == null || aPattern.length() == 0) {
            throw new IllegalArgumentException(
                "Pattern must not be null or empty!");
        }

        return PageInstancePersister.INSTANCE.findAllDescriptionContains(
            aLocale,
            aPattern);
    }

    public static Collection findAllByMarkup(String aMarkup)
        throws DataBackendException {
        if (aMarkup == null || aMarkup.length() == 0) {
            throw new IllegalArgumentException(
                "Markup must not be null or empty!");
        }

        // Markup keys are stored in lower case by addMarkup, so the search value is lowered to
        // match.
        return PageInstancePersister.INSTANCE.findAllByMarkup(
            aMarkup.toLowerCase());
    }

    public static PageInstance[] findAllByAncestor(PageInstance aPage)
        throws DataBackendException {
        // The ancestor must already be stored, because its ObjectID is the search key. The single
        // ID is wrapped in a one-element array.
        BackendObject.checkIsStored(aPage);
        List resultset =
            PageInstancePersister.INSTANCE.findAllByAncestors(
                new com
                    .ibm
                    .wps
                    .util
                    .ObjectID
                    [] {
                    (com.ibm.wps.util.ObjectID) aPage.getObjectID()});
        return convertFindAll(resultset);
    }
    /**
     * Finds all available PageInstance objects. If there is no page available
     * an empty array will be returned.
     *
     * @return PageInstance[]
     * @exception DataBackendException
     */
    public static PageInstance[] findAll() throws DataBackendException {
        List resultset = PageInstancePersister.INSTANCE.findAll();

        return convertFindAll(resultset);
    }

    public static Collection findAllExplicit() throws DataBackendException {
        return PageInstancePersister.INSTANCE.findAllExplicit();
    }

    public static Collection findAllImplicit() throws DataBackendException {
        return PageInstancePersister.INSTANCE.findAllImplicit();
    }

    public Collection findReferencedPageObjectIDs()
        throws DataBackendException {
        // This page must be stored, since its own ID is the query key.
        BackendObject.checkIsStored(this);
        return PageInstancePersister.INSTANCE.findReferringPageIDs(
            (com.ibm.wps.util.ObjectID) getObjectID());
    }

    public void delete()
        throws DataBackendException, ConcurrentModificationException {
        PageInstancePersister.INSTANCE.delete(iPageInstanceDO);
    }
    /**
     * Persists the PageInstance.
     *
     * @exception DataBackendException in case of an error.
     */
    public void store()
        throws DataBackendException, ConcurrentModificationException {
        PageInstancePersister.INSTANCE.store(iPageInstanceDO);
    }
    /**
     * Creates a new top-level PageInstance of the given type.
     *
     * @param aType the type used to initialize the new object.
     */
    public PageInstance(int aType) {
        // The validation has to follow this(...), which must be the first statement. On a bad type
        // the new data object is thrown away together with this instance.
        this(new PageInstanceDO());

        // type range check
        if (aType != TYPE_COMPOSITION
            && aType != TYPE_INTERNAL_URL
            && aType != TYPE_EXTERNAL_URL
            && aType != TYPE_LABEL)
            throw new IllegalArgumentException(
                "'" + aType + "' is not a valid type!");

        // TYPE
        iPageInstanceDO.type = aType;
    }
    /**
     * Creates a new child PageInstance of the given type.
     *
     * @param aType the type used to initialize the new object.
     */
    public PageInstance(int aType, PageInstance aPageInstance) {
        // The type is validated first. The parent must be stored, or it has no ObjectID to record
        // as parentObjectID.
        this(aType);

        // PARENT_OBJECT_ID
        BackendObject.checkIsStored(aPageInstance);
        iPageInstanceDO.parentObjectID =
            (com.ibm.wps.util.ObjectID) aPageInstance.getObjectID();
    }
    /**
     * Creates a new PageInstance initialized with a PageInstanceDO object.
     *
     * @param aPageInstanceDO PageInstanceDO object used to initialize the
     *  PageInstance object.
     */
    private PageInstance(PageInstanceDO aPageInstanceDO) {
        // update internal representation
        setDO(aPageInstanceDO);
    }

    /**
     * Keeps the superclass copy and the typed field pointing at the same data object; replace both
     * or neither.
     */
    protected void setDO(PageInstanceDO aPageInstanceDO) {
        super.setDO(aPageInstanceDO);
        iPageInstanceDO = aPageInstanceDO;
    }
    /****************************************************************************
     *
     *               P U B L I C    M E T H O D S
     *
     ****************************************************************************/
    /**
     * Get the ObjectID of the parent page, if this page is part of a hierarchy.
     *
     * @return parent ID or null.
     */
    public ObjectID getParentObjectID() {
        return iPageInstanceDO.parentObjectID;
    }
    /**
     * Sets the content parent page of this page; null removes it.
     *
     * @param contentParent the content parent page or null.
     */
	public void setContentParent(PageInstance contentParent) {
		// The dirty flag is set in both branches, so clearing the content parent to null is marked
		// as a change just like setting one. The flag stays set until PageInstanceDO.clean().
		if(null == contentParent){
			iPageInstanceDO.contentParentObjectID = null;
			iPageInstanceDO.contentParentObjectID_dirty = true;
		}
		else {
			BackendObject.checkIsStored(contentParent);
			// a page cannot be its own content parent
			if(contentParent.getObjectID().equals(iPageInstanceDO.objectID))
				throw new IllegalArgumentException("THe content parent cannot be the same composition!");
			iPageInstanceDO.contentParentObjectID =
				(com.ibm.wps.util.ObjectID) contentParent.getObjectID();
			iPageInstanceDO.contentParentObjectID_dirty = true;
		}
	}
    /**
     * ObjectID of the parent page, if there is one. Otherwise, null will be
     * returned.
     *
     * @return Parent content page ID or null.
     */
    public ObjectID getContentParentObjectID() {
        return iPageInstanceDO.contentParentObjectID;
    }
    /**
     * Set the status of this page.
     *
     * @param active activity boolean value.
     */
    public void setActive(boolean active) {
        iPageInstanceDO.isActive = active;
    }
    /**
     * Test, if this page is actively used.
     *
     * @return true, if active, false otherwise.
     */
    public boolean isActive() {
        return iPageInstanceDO.isActive;
    }

    public void setAllPortletsAllowed(boolean status) {
        iPageInstanceDO.allPortletsAllowed = status;
    }

    public boolean allPortletsAllowed() {
        return iPageInstanceDO.allPortletsAllowed;
    }

    public ObjectID getSkinObjectID() {
        return iPageInstanceDO.skinDescriptorObjectID;
    }

    /**
     * Same pattern as setContentParent: null clears the skin, and both branches raise the dirty
     * flag.
     */
    public void setSkin(SkinDescriptor skinDescriptor) {
        if (skinDescriptor == null) {
            iPageInstanceDO.skinDescriptorObjectID = null;
            iPageInstanceDO.skinDescriptorObjectID_dirty = true;

        } else {
            BackendObject.checkIsStored(skinDescriptor);
            iPageInstanceDO.skinDescriptorObjectID =
                (com.ibm.wps.util.ObjectID) skinDescriptor.getObjectID();
            iPageInstanceDO.skinDescriptorObjectID_dirty = true;
        }
    }

    public ObjectID getThemeObjectID() {
        return iPageInstanceDO.themeDescriptorObjectID;
    }

    public void setTheme(ThemeDescriptor aThemeDescriptor) {
        if (aThemeDescriptor == null) {
            iPageInstanceDO.themeDescriptorObjectID = null;
            iPageInstanceDO.themeDescriptorObjectID_dirty = true;

        } else {
            BackendObject.checkIsStored(aThemeDescriptor);
            iPageInstanceDO.themeDescriptorObjectID =
                (com.ibm.wps.util.ObjectID) aThemeDescriptor.getObjectID();
            iPageInstanceDO.themeDescriptorObjectID_dirty = true;
        }
    }

    /**
     * Accepts either case of the letter, while setExplicit and setImplicit always write upper
     * case.
     */
    public boolean isExplicit() {
        return
            iPageInstanceDO.createType == 'e'
                || iPageInstanceDO.createType == 'E';
    }

    public void setExplicit() {
        iPageInstanceDO.createType = 'E';
        iPageInstanceDO.createType_dirty = true;
    }

    public boolean isImplicit() {
        return
            iPageInstanceDO.createType == 'i'
                || iPageInstanceDO.createType == 'I';
    }

    public void setImplicit() {
        iPageInstanceDO.createType = 'I';
        iPageInstanceDO.createType_dirty = true;
    }

    public int getType() {
        return this.iPageInstanceDO.type;
    }

    /**
     * Allowed only on pages without a parent.
     */
    public void setSystem(boolean state) {
        if (iPageInstanceDO.parentObjectID != null) {
            throw new IllegalStateException(
                "This method is only available for root PageInstances!");
        }
        iPageInstanceDO.isSystem = state;
    }

    public boolean isSystem() {
        return iPageInstanceDO.isSystem;
    }

    public void setShared(boolean state) {
        // Checks the current create type, so call setExplicit before setShared on a page that is
        // not yet explicit.
        if (!isExplicit()) {
            throw new IllegalStateException(
                "This method is only available for explicit pages!");
        }
        iPageInstanceDO.isShared = state;
    }

    public boolean isShared() {
        return iPageInstanceDO.isShared;
    }

    public void addMarkup(String aMarkup) {
        addMarkup(aMarkup, null);
    }

    /**
     * Markups can be changed only on root pages. The key is lower-cased, so a null markup throws
     * NullPointerException and keys that differ only by case are merged. The URL may be null.
     */
    public void addMarkup(String aMarkup, String aURL) {
        if (iPageInstanceDO.parentObjectID != null) {
            throw new IllegalStateException(
                "This method is only available for root PageInstances!");
        }
        iPageInstanceDO.markupData.put(aMarkup.toLowerCase(), aURL);
    }
    /**
     * Return an enumeration of markups.
     *
     * @return Enumeration of strings.
     */
    public Enumeration getMarkups() {
        return Collections.enumeration(iPageInstanceDO.markupData.getCleanedSelectors());
    }
    /**
     * Tests, whether a markup is supported.
     */
    public boolean supportsMarkup(String aMarkup) {
        // Lower-cased to match the stored keys.
        return iPageInstanceDO.markupData.containsKey(aMarkup.toLowerCase());
    }
    /**
     * Removes a markup from this page.
     */
    public void removeMarkup(String aMarkup) {
        if (iPageInstanceDO.parentObjectID != null) {
            throw new IllegalStateException(
                "This method is only available for root PageInstances!");
        }
        iPageInstanceDO.markupData.remove(aMarkup.toLowerCase());
    }
    /**
     * Removes all markups from PageInstance. Don't ever call this, if
     * you don't know what you are doing!
     */
    public void removeMarkups() {
        if (iPageInstanceDO.parentObjectID != null) {
            throw new IllegalStateException(
                "This method is only available for root PageInstances!");
        }
        iPageInstanceDO.markupData.clear();
    }

    public String getURL(String aMarkup) {
        return (String) iPageInstanceDO.markupData.get(aMarkup.toLowerCase());
    }

    public void setURL(String aMarkup, String aURL) {
        if (iPageInstanceDO.parentObjectID != null) {
            throw new IllegalStateException(
                "This method is only available for root PageInstances!");
        }

        // markup must already exist
        if (!iPageInstanceDO.markupData.containsKey(aMarkup.toLowerCase())) {
            throw new IllegalArgumentException(
                "The markup '" + aMarkup.toLowerCase() + "' does not exist!");
        }

        // URL(aMarkup) modifiable
        iPageInstanceDO.markupData.put(aMarkup.toLowerCase(), aURL);
    }
    /**
     * Lazy loads the title of this page, using the provided locale
     *
     * @param aLocale Locale used for lazy loading
     * @return title null, is page does not exist.
     */
    public String getTitle(Locale aLocale) {
        // A placeholder entry means this locale's data is not loaded yet. The persister is asked
        // to load it, and a null from that load yields null instead of reading the placeholder.
        if (LazyLocaleDataMapping.isPlaceholder(
            iPageInstanceDO.localeData.get(aLocale))
            && PageInstancePersister.INSTANCE.readLazyDependant(
                LOD_TITLE,
                this.iPageInstanceDO,
                aLocale)
                == null) {
            return null;

        } else {
            return iPageInstanceDO.localeData.getLocaleSetting(
                aLocale,
                LOD_TITLE);
        }
    }
    /**
     * Set the title using the provided locale
     *
     * @param aLocale the locale used for the title string
     * @param aTitle the title string
     */
    public void setTitle(Locale aLocale, String aTitle) {
        // If the lazy load for this locale returns null, the new title is dropped without an
        // error.
        if (LazyLocaleDataMapping.isPlaceholder(
            iPageInstanceDO.localeData.get(aLocale))
            && PageInstancePersister.INSTANCE.readLazyDependant(
                LOD_TITLE,
                this.iPageInstanceDO,
                aLocale)
                == null) {
            return;
        }

        iPageInstanceDO.localeData.setLocaleSetting(
            aLocale,
            LOD_TITLE,
            aTitle);
    }
    /**
     * Lazy loads the description of this page, using the provided locale
     *
     * @param aLocale Locale used for lazy loading
     * @return description null, is page does not exist.
     */
    public String getDescription(Locale aLocale) {
        // The lazy load here is requested with LOD_TITLE, and the description is then read from
        // the LOD_DESCRIPTION slot.
        if (LazyLocaleDataMapping.isPlaceholder(
            iPageInstanceDO.localeData.get(aLocale))
            && PageInstancePersister.INSTANCE.readLazyDependant(
                LOD_TITLE,
                this.iPageInstanceDO,
                aLocale)
                == null) {
            return null;

        } else {
            return iPageInstanceDO.localeData.getLocaleSetting(
                aLocale,
                LOD_DESCRIPTION);
        }
    }
    /**
     * Set the description using the provided locale
     *
     * @param aLocale the locale used for the description string
     * @param aDescription the description string
     */
    public void setDescription(Locale aLocale, String aDescription) {
        // If the lazy load returns null, the new description is dropped without an error.
        if (LazyLocaleDataMapping.isPlaceholder(
            iPageInstanceDO.localeData.get(aLocale))
            && PageInstancePersister.INSTANCE.readLazyDependant(
                LOD_TITLE,
                this.iPageInstanceDO,
                aLocale)
                == null) {
            return;
        }

        iPageInstanceDO.localeData.setLocaleSetting(
            aLocale,
            LOD_DESCRIPTION,
            aDescription);
    }
    /**
     * Add a locale.
     */
    public void addLocale(Locale aLocale, String title, String description) {
        // Array positions must match LOD_TITLE (0) and LOD_DESCRIPTION (1).
        iPageInstanceDO.localeData.addLocaleSettings(
            aLocale,
            new String[] { title, description });
    }
    /**
     * Add a locale without initialization.
     */
    public void addLocale(Locale aLocale) {
        addLocale(aLocale, null, null);
    }
    /**
     * Return an enumeration of locales.
     *
     * @return Enumeration of Locale objects.
     */
    public Enumeration getLocales() {
        return Collections.enumeration(iPageInstanceDO.localeData.getCleanedSelectors());
    }
    /**
     * Tests, whether a locale is supported.
     */
    public boolean supportsLocale(Locale aLocale) {
        // Any non-null entry counts as supported, including a placeholder whose data has not been
        // loaded.
        return iPageInstanceDO.localeData.get(aLocale) != null;
    }
    /**
     * Removes a locale from this page.
     */
    public void removeLocale(Locale aLocale) {
        iPageInstanceDO.localeData.remove(aLocale);
    }
    /**
     * Removes all locale information from PageInstance. Don't ever call this, if
     * you don't know what you are doing!
     */
    public void removeLocales() {
        iPageInstanceDO.localeData.clear();
    }

    public Enumeration getParameterNames() {
        return iPageInstanceDO.parameters.getParameterNames();
    }

    public void setParameter(String aName, String aValue) {
        iPageInstanceDO.parameters.setParameter(aName, aValue);
    }

    public String getParameterValue(String aName) {
        return
            (String) iPageInstanceDO.parameters.getParameterValue(aName);
    }

    public void removeParameter(String aName) {
        iPageInstanceDO.parameters.removeParameter(aName);
    }

    public void removeParameters() {
        iPageInstanceDO.parameters.removeParameters();
    }
}
