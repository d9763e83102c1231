package com.ibm.wps.app.catalog.impl;

import com.ibm.portal.app.Messages;
import com.ibm.wps.app.cai.CompositeApplication;
import com.ibm.wps.app.cai.guid.GUID;
import com.ibm.wps.app.cai.impl.DisplayLocalizedDescriptor;
import com.ibm.wps.app.catalog.CatalogEntry;
import com.ibm.wps.app.catalog.CategoryEntry;
import com.ibm.wps.app.catalog.CloneableCatalog;
import com.ibm.wps.app.catalog.CompositeApplicationCatalog;
import com.ibm.wps.app.catalog.CompositeApplicationEntry;
import com.ibm.wps.app.exceptions.CompositeApplicationException;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.eclipse.osgi.util.NLS;

/**
 * Composite application catalog implementation. No URL validation.
 */
@SuppressWarnings("unchecked")
public class CompositeApplicationCatalogImpl implements CompositeApplicationCatalog, CloneableCatalog {

    private static final String CLASSNAME = CompositeApplicationCatalogImpl.class.getName();
    /**
     * Category GUID used for applications that name no category.
     */
    private static final String localCategory = "local";
    private static final Logger logger = Logger.getLogger("com.ibm.portal.app");

    // GUID to CompositeApplicationEntry
    private Map applicationsByGuid = new HashMap(37);

    // name to catalog entry
    private Map categoriesByName = new HashMap(17);

    // guid to category entry
    private Map categoriesByGuid = new HashMap(17);

    // URL to catalog entry
    private Map applicationsByUrl = new HashMap(37);

    // The applications for all categories. Key is guid of category, value is a hashmap of application guid and
    // application
    private Map applicationsByCategory = new HashMap(17);

    // list that keeps track of categories that have no parent
    private Collection roots = new ArrayList(10);

    private URL url;

    /**
     * @param url
     */
    public CompositeApplicationCatalogImpl(URL url) {
        super();
        this.url = url;

    }

    /**
     * Entries stored here must be CompositeApplication instances, or this cast throws
     * ClassCastException. getGuidFromUrl relies on the same cast.
     */
    public synchronized CompositeApplicationEntry getApplication(GUID guid) {
        return (CompositeApplication) this.applicationsByGuid.get(guid);
    }

    public synchronized Collection getApplications() {
        return Collections.unmodifiableCollection(this.applicationsByGuid.values());
    }

    public synchronized Collection getApplications(String categoryId) {
        // An unknown category yields an empty collection, never null.
        HashMap apps = (HashMap) this.applicationsByCategory.get(new GUID(categoryId));
        if (apps == null) {
            apps = new HashMap(1);
        }
        return Collections.unmodifiableCollection(apps.values());
    }

    public synchronized void putApplication(CompositeApplicationEntry entry) throws CompositeApplicationException {
        // A second entry with the same GUID replaces the first in the GUID map. The URL key is
        // getUrlAsString, which removal and getGuidFromUrl must match.
        CompositeApplicationEntry previous = (CompositeApplicationEntry) this.applicationsByGuid.put(entry.getId(), entry);
        if (previous != null && this.applicationsByUrl.get(previous.getUrlAsString()) == previous) {
            this.applicationsByUrl.remove(previous.getUrlAsString());
        }
        this.applicationsByUrl.put(entry.getUrlAsString(), entry);

        // Add this application to the category list
        addAppToCategoryList(entry);
    }

    public synchronized CategoryEntry getCategoryByName(String name) {
        return (CategoryEntry) this.categoriesByName.get(name);
    }

    public synchronized CategoryEntry getCategoryByGuid(GUID guid) {
        return (CategoryEntry) this.categoriesByGuid.get(guid);
    }

    public synchronized Collection getRootCategories() {
        return Collections.unmodifiableCollection(this.roots);
    }

    /**
     * putCategory for redundancy if the parent does not yet exist, a place holder is present with the name = guid
     * 
     * When the parent category is added later the place holder is simply replaced. (if added subsequently the place
     * holder name should be changed)
     * 
     */
    public synchronized void putCategory(CategoryEntry entry) throws CompositeApplicationException {
        // Runs in this order: replace any placeholder, index the entry, then attach it either as a
        // root or under its parent.
        GUID id = entry.getId();
        if (this.categoriesByGuid.containsKey(id)) {
            CategoryEntry oldEntry = (CategoryEntry) this.categoriesByGuid.get(id);
            // A placeholder is dropped so the real entry takes its slot. Any other existing entry
            // with this GUID makes the call a no-op.
            if (oldEntry instanceof PlaceHolderCategoryEntryImpl) {
                // previous entry was a place holder, proceed to remove it
                removeEntryFromMaps((PlaceHolderCategoryEntryImpl) oldEntry);
            } else {
                // we already have the entry, no action needed...
                if (logger.isLoggable(Level.INFO)) {
                    logger.logp(Level.INFO, CLASSNAME, "putCategory", NLS.bind(
                            Messages.str_appplugin_catalog_already_exists, entry));
                }

                return;
            }
        }

        // Binds the entry before indexing so its parent and application lookups resolve against
        // this catalog.
        entry.setCatalog(this);

        this.categoriesByGuid.put(id, entry);
        // Names are expected to be unique. A later entry with the same name takes over the name
        // mapping.
        this.categoriesByName.put(entry.getName(), entry);

        // New subtree
        if (entry.getParentId() == null && !this.roots.contains(entry)) {

            this.roots.add(entry);

            // Adopts categories already stored whose parentId names this new root, covering
            // children that were put before their parent.
            for (Iterator iterator = this.categoriesByGuid.values().iterator(); iterator.hasNext();) {
                CategoryEntry existentEntry = (CategoryEntry) iterator.next();
                GUID exParentID = existentEntry.getParentId();
                if (exParentID == null) {
                    continue;
                } else if (exParentID.equals(id)) {
                    // add existentEntry to new parent

                    entry.addChildEntry(existentEntry);

                }
            }
        }
        // Otherwise this is a branch.
        else {

            // This cast requires a stored parent to be a CategoryEntryImpl.
            CategoryEntry parent = (CategoryEntryImpl) this.categoriesByGuid.get(entry.getParentId());
            if (parent == null) {
                // Add placeholder, it will be replaces when actual parent arrives
                parent = new PlaceHolderCategoryEntryImpl(entry.getParentId().toString(), entry.getParentId()
                        .toString(), this);
                // The placeholder goes into the GUID map only, not the name map or roots. Its
                // title and description are both the parent's GUID string.
                this.categoriesByGuid.put(parent.getId(), parent);

            }

            parent.addChildEntry(entry);

            // Adopts categories already stored whose parentId names this entry.
            for (Iterator iterator = this.categoriesByGuid.values().iterator(); iterator.hasNext();) {
                CategoryEntry existentEntry = (CategoryEntry) iterator.next();
                if (id.equals(existentEntry.getParentId())) {
                    entry.addChildEntry(existentEntry);
                }
            }

            // if previously this has been a root, we remove it
            if (this.roots.contains(entry)) {
                this.roots.remove(entry);
            }

        }

    }

    /*
     * remove category and all applications. recursively remove all subcategories and their applications
     * 
     * @see com.ibm.wps.app.catalog.CompositeApplicationCatalog#removeEntry(com.ibm.wps.app.cai.guid.GUID)
     */
    public synchronized CatalogEntry removeEntry(GUID guid) throws CompositeApplicationException {
        logger.entering(CLASSNAME, "removeEntry", guid);

        CatalogEntry found = null;
        // Applications are checked before categories, so a GUID present in both removes only the
        // application.
        if (this.applicationsByGuid.containsKey(guid)) {
            found = removeApplicationEntry(guid);
        } else if (this.categoriesByGuid.containsKey(guid)) {
            CategoryEntry category = (CategoryEntry) this.categoriesByGuid.get(guid);

            // The category leaves the maps before its children are searched. With cyclic parent
            // ids, this keeps the recursion from reaching it again.
            removeEntryFromMaps(category);

            // remove all applications for category
            Collection children = category.getApplications();
            CompositeApplicationEntry app;

            for (Iterator iter = children.iterator(); iter.hasNext();) {
                app = (CompositeApplicationEntry) iter.next();
                removeApplicationEntry(app.getId());
            }

            // remove all categories for category
            ArrayList childcategories = new ArrayList(10);
            // Child ids are collected first, so the recursive removals do not change
            // categoriesByGuid while it is being iterated.
            for (Iterator iter = this.categoriesByGuid.values().iterator(); iter.hasNext();) {
                CategoryEntry cat = (CategoryEntry) iter.next();

                if (guid.equals(cat.getParentId())) {
                    childcategories.add(cat.getId());
                }
            }

            for (Iterator iterator = childcategories.iterator(); iterator.hasNext();) {
                GUID childtodelete = (GUID) iterator.next();
                removeEntry(childtodelete);
            }

            // Returns the removed category. found stays null when the GUID is unknown.
            found = category;
        }

        logger.exiting(CLASSNAME, "removeEntry", found);
        return found;
    }

    /*
     * remove catalog entry from all maps
     */
    private void removeEntryFromMaps(CategoryEntry category) {
        // Null is tolerated. The name mapping is removed by name, whichever entry it currently
        // points to.
        if (category != null) {
            // remove category from maps and roots too
            this.categoriesByGuid.remove(category.getId());
            this.categoriesByName.remove(category.getName());
            this.roots.remove(category);
        }
    }

    /*
     * remove an application from the catalog
     */
    protected synchronized CompositeApplicationEntry removeApplicationEntry(GUID guid)
            throws CompositeApplicationException {
        logger.entering(CLASSNAME, "removeApplicationEntry", guid);

        CompositeApplicationEntry found = null;
        if (this.applicationsByGuid.containsKey(guid)) {
            CompositeApplicationEntry app = (CompositeApplicationEntry) this.applicationsByGuid.remove(guid);
            // Uses the same getUrlAsString key that putApplication stored.
            this.applicationsByUrl.remove(app.getUrlAsString());
            removeAppFromCategory(app);
            found = app;
        }
        logger.exiting(CLASSNAME, "removeApplicationEntry", found);
        return found;
    }

    /**
     * Remove this application from the category in which it is allocated. Typically called when deleting the
     * application
     * 
     * @param app
     *            CompositeApplication to remove
     */
    private void removeAppFromCategory(CompositeApplicationEntry app) {
        logger.entering(CLASSNAME, "removeAppFromCategory", app);

        // Cleans only the category the entry names now, read through getCategoryId at removal
        // time.
        GUID catID = app.getCategoryId();
        if (catID == null) {
            catID = new GUID(localCategory);
        }
        HashMap existent = (HashMap) this.applicationsByCategory.get(catID);
        if (existent != null) {
            existent.remove(app.getId());

            if (logger.isLoggable(Level.FINEST)) {
                logger.logp(Level.FINEST, CLASSNAME, "removeAppFromCategory", "Removed application " + app.getId()
                        + " from category " + catID);
            }
        }

        logger.exiting(CLASSNAME, "removeAppFromCategory");
    }

    /*
     * @see com.ibm.wps.app.catalog.CompositeApplicationCatalog#getGuidFromUrl(java.net.URL)
     */
    public synchronized GUID getGuidFromUrl(URL url) {
        logger.entering(CLASSNAME, "getGuidFromUrl", url);
        GUID foundGUID = null;

        // The key is the URL's external form. It matches only if it equals the getUrlAsString
        // value used at put time. A null url throws NullPointerException.
        CompositeApplication foundCompositeApplication = (CompositeApplication) this.applicationsByUrl.get(url
                .toExternalForm());

        if (foundCompositeApplication != null) {
            foundGUID = foundCompositeApplication.getId();
        } else {
            if (logger.isLoggable(Level.FINE)) {
                logger.logp(Level.FINE, CLASSNAME, "getGuidFromUrl", "No entry found for: " + url);
            }
        }

        logger.exiting(CLASSNAME, "getGuidFromUrl", foundGUID);
        return foundGUID;
    }

    /*
     * Assign the application to the specified category. If the category does not exist yet, a place holder category
     * is created. An application is automatically removed from any other category.
     */
    private void addAppToCategoryList(CompositeApplicationEntry entry) throws CompositeApplicationException {
        logger.entering(CLASSNAME, "addAppToCategoryList", entry.getId());

        GUID catID = entry.getCategoryId();
        // Applications with no category are filed under the fixed "local" category.
        if (catID == null) {
            // null, so create a local file category
            catID = new GUID(localCategory);
        }

        CategoryEntry cat = null;
        cat = (CategoryEntry) this.categoriesByGuid.get(catID);
        if (cat == null) {
            // Put place holder category...
            putCategory(new PlaceHolderCategoryEntryImpl(catID.toString(), catID.toString(), this));
        }

        if (logger.isLoggable(Level.FINE)) {
            logger.logp(Level.FINE, CLASSNAME, "addAppToCategoryList", "Adding application to category " + catID);
        }

        // now add application to the list

        HashMap apps = (HashMap) this.applicationsByCategory.get(catID);

        if (apps == null) {
            apps = new HashMap(17);
            this.applicationsByCategory.put(catID, apps);
        }

        // Added before the cleanup loop. The loop skips catID, so this entry stays.
        apps.put(entry.getId(), entry);

        // remove entries from other categories (an application should
        // only be in one category)
        for (Iterator iterator = this.categoriesByGuid.keySet().iterator(); iterator.hasNext();) {
            GUID catKey = (GUID) iterator.next();
            if (!catKey.equals(catID)) {
                // another category
                Map removeFrom = (Map) this.applicationsByCategory.get(catKey);
                if (removeFrom != null && removeFrom.containsKey(entry.getId())) {
                    // app should be removed
                    if (logger.isLoggable(Level.FINE)) {
                        logger.logp(Level.FINE, CLASSNAME, "addAppToCategoryList",
                                "Removing application from category " + catKey);
                    }

                    removeFrom.remove(entry.getId());
                }

            }
        }
        logger.exiting(CLASSNAME, "addAppToCategoryList");
    }

    public URL getCatalogUrl() {
        return this.url;
    }

    public String toString() {
        return new StringBuilder().append(super.toString()).append(": ").append(this.url).append("\n").append(
                this.applicationsByGuid).append("\n").append(this.categoriesByGuid).toString();
    }

    /*
     * This is a very basic approach that tries to match the query against the localized title and description of
     * each composite application. It is not efficient.
     * 
     * @see com.ibm.wps.app.catalog.CompositeApplicationCatalog#searchApplications(java.lang.String)
     */

    public synchronized Collection searchApplications(String example) {

        // A null or empty query returns an empty list. Example: "Sales" matches the title
        // "Regional sales".
        Collection found = new ArrayList(0);

        if (example == null || example.length() == 0) {
            found = new ArrayList(0);
        } else {

            for (Iterator iterator = this.applicationsByGuid.values().iterator(); iterator.hasNext();) {
                CompositeApplicationEntry ca = (CompositeApplicationEntry) iterator.next();
                try {
                    Locale locale = Locale.getDefault();
                    String value = DisplayLocalizedDescriptor.getLocalizedTitle(ca, locale);
                    // A null title throws NullPointerException here, which is caught and logged,
                    // so that application is skipped.
                    if (value.toLowerCase(locale).indexOf(example.toLowerCase()) >= 0) {
                        found.add(ca);
                        // Skips the description check, so an application matching in both fields
                        // is added only once.
                        continue;
                    }

                    value = DisplayLocalizedDescriptor.getLocalizedDescription(ca, locale);
                    if ((value != null) && value.toLowerCase(locale).indexOf(example.toLowerCase()) >= 0) {
                        found.add(ca);
                    }
                } catch (RuntimeException e) {
                    logger.logp(Level.SEVERE, CLASSNAME, "searchApplications", NLS.bind(
                            Messages.query_exception, new Object[] { ca, example }), e);
                }
            }

        }

        return found;
    }

    /**
     * The clone has new maps, including new per-category application maps, and a new roots list.
     * The entries are the same objects as here, and the categories still reference this catalog.
     */
    public synchronized CompositeApplicationCatalog cloneCatalog() {
        CompositeApplicationCatalogImpl cloned = new CompositeApplicationCatalogImpl(this.url);
        cloned.applicationsByCategory = cloneMap(this.applicationsByCategory);
        for (Iterator it = cloned.applicationsByCategory.entrySet().iterator(); it.hasNext();) {
            Map.Entry e = (Map.Entry) it.next();
            e.setValue(new HashMap((Map) e.getValue()));
        }
        cloned.applicationsByGuid = cloneMap(this.applicationsByGuid);
        cloned.applicationsByUrl = cloneMap(this.applicationsByUrl);
        cloned.categoriesByGuid = cloneMap(this.categoriesByGuid);
        cloned.categoriesByName = cloneMap(this.categoriesByName);
        cloned.roots = cloneCollection(this.roots);

        return cloned;
    }

    private Collection cloneCollection(Collection collection) {
        ArrayList c = new ArrayList(collection.size());
        for (Iterator it = collection.iterator(); it.hasNext();) {
            c.add(it.next());
        }
        return c;
    }

    private Map cloneMap(Map map) {
        Map theClone = new HashMap(map.size());
        for (Iterator it = map.keySet().iterator(); it.hasNext();) {
            Object key = it.next();
            theClone.put(key, map.get(key));
        }
        return theClone;
    }

}
