/*
 * Gives callers a PageInstance that reads from a page held in a shared cache but never writes to
 * that cached object. Every read method hands the call straight to the wrapped PageInstanceImpl.
 * Every method that changes state, including store, delete and touch, first calls copyOnWrite. On
 * the first write, copyOnWrite swaps the wrapped object for a clone and clears the shared flag, so
 * this write and all later ones go to that private copy. PageInstanceHomeImpl builds each wrapper
 * with shared set to true, both for cache hits and for pages it has just loaded and cached, so
 * every handed-out page starts out pointing at the cached object.
 */
package com.ibm.wps.datastore.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.datastore.PageInstance;
import com.ibm.wps.datastore.ServerInfo;
import com.ibm.wps.datastore.SkinDescriptor;
import com.ibm.wps.datastore.ThemeDescriptor;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Date;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;

/** Wraps a cached page instance and clones it before the first modification. */
final public class PageInstanceCacheWrapper implements PageInstance {
    /**
     * Copy-on-write depends on how this class is initialized.
     */
    private static final String COPYRIGHT =
        "Licensed Materials - Property of Acme Software, 5724-E76, 5724-E77, and 5655-M44, "
            + "(C) Copyright Acme Software 2001, 2005 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or "
            + "disclosure restricted by GSA ADP Schedule Contract with Acme Software.";

    private static final Logger logger =
        LogManager.getLogManager().getLogger(
            PageInstanceCacheWrapper.class);

    /**
     * The object that all calls go to. It is the cached page until the first write, and from then
     * on this wrapper's own clone.
     */
    private PageInstanceImpl inst;
    private PageInstanceHomeImpl homeImpl;
    /**
     * True while inst is still the object that other readers share. copyOnWrite sets it to false
     * after cloning, so each wrapper clones at most once. This is a different thing from the
     * page's own shared setting, which isShared and setShared work on.
     */
    private boolean shared;

    /**
     * Rejects a null page here, so the methods below can call inst without checking for null.
     * homeImpl and shared are stored as given.
     */
    PageInstanceCacheWrapper(PageInstanceHomeImpl homeImpl, PageInstanceImpl inst, boolean shared) {
        if (inst == null)
            throw new IllegalArgumentException(
                "PageInstanceImpl must not be null!");
        this.homeImpl = homeImpl;
        this.inst = inst;
        this.shared = shared;
    }

    /**
     * Called at the start of every state-changing method. The first such call, made while shared
     * is true, clones inst. Every later call does nothing, so a series of setters ends up working
     * on one copy.
     */
    private void copyOnWrite() {
        if (shared) {
            // Checks the trace level before building the message, so getObjectID and the string
            // concatenation only run when that level is being logged.
            if (logger.isLogging(111)) {
                logger.text(
                    111,
                    "copyOnWrite()",
                    "Cloning the pageinstance, oid="
                        + this.getObjectID());
            }
            // Replaces the reference only in this wrapper. The cache and every other wrapper keep
            // pointing at the original object, so they never see this wrapper's changes.
            this.inst = (PageInstanceImpl) this.inst.clone();
            // If clone gives back null, the method stops here before shared is cleared, and the
            // write that called it does not run.
            if (this.inst == null)
                throw new RuntimeException("Unable to clone instance!");
            // Cleared only after a clone has succeeded. Later writes then skip cloning and change
            // the copy directly.
            this.shared = false;
        }
    }

    /**
     * Returns whatever inst holds right now. Before any write, that is the same object as in the
     * OID cache. After a write, it is this wrapper's clone.
     */
    PageInstanceImpl getPageInstanceImpl() {
        return this.inst;
    }

    /**
     * Reads never clone. Before the first write they return the cached page's values; after it,
     * they return this wrapper's copy, including its changes.
     */
    public boolean allPortletsAllowed() {
        return inst.allPortletsAllowed();
    }

    /**  
     * @see java.lang.Object#equals(java.lang.Object)
     **/
    public boolean equals(Object obj) {
        // Compares the wrapped page, not the wrapper itself, with obj. hashCode below also
        // delegates, so both are computed from the same object.
        return inst.equals(obj);
    }

    public boolean existsInDB() {
        return inst.existsInDB();
    }
    /**  
     * @see com.ibm.wps.datastore.PageInstance#getContentParentObjectID()
     **/
    public ObjectID getContentParentObjectID() {
        return inst.getContentParentObjectID();
    }

    /**  
     * @see com.ibm.wps.datastore.Resource#getCreated()
     **/
    public Date getCreated() {
        return inst.getCreated();
    }

    /**  
     * @see com.ibm.wps.datastore.PageInstance#getDescription(java.util.Locale)
     **/
    public String getDescription(Locale aLocale) {
        return inst.getDescription(aLocale);
    }

    /**  
     * @see com.ibm.wps.datastore.Resource#getLastModified()
     **/
    public Date getLastModified() {
        return inst.getLastModified();
    }

    /**  
     * @see com.ibm.wps.datastore.PageInstance#getLocales()
     **/
    public Enumeration getLocales() {
        return inst.getLocales();
    }

    /**  
     * @see com.ibm.wps.datastore.PageInstance#getMarkups()
     **/
    public Enumeration getMarkups() {
        return inst.getMarkups();
    }

    /**  
     * @see com.ibm.wps.datastore.Resource#getObjectID()
     **/
    public ObjectID getObjectID() {
        return inst.getObjectID();
    }

    /**  
     * @see com.ibm.wps.datastore.PageInstance#getOrdinal()
     **/
    public int getOrdinal() {
        return inst.getOrdinal();
    }

    // Parameter Management

    /**  
     * @see com.ibm.wps.datastore.PageInstance#getParameterNames()
     **/
    public Enumeration getParameterNames() {
        return inst.getParameterNames();
    }

    /**  
     * @see com.ibm.wps.datastore.PageInstance#getParameterValue(java.lang.String)
     **/
    public String getParameterValue(String name) {
        return inst.getParameterValue(name);
    }

    /**  
     * @see com.ibm.wps.datastore.PageInstance#getParentObjectID()
     **/
    public ObjectID getParentObjectID() {
        return inst.getParentObjectID();
    }

    /**  
     * @see com.ibm.wps.datastore.PageInstance#getSkinObjectID()
     **/
    public ObjectID getSkinObjectID() {
        return inst.getSkinObjectID();
    }

    /**  
     * @see com.ibm.wps.datastore.PageInstance#getThemeObjectID()
     **/
    public ObjectID getThemeObjectID() {
        return inst.getThemeObjectID();
    }

    /**  
     * @see com.ibm.wps.datastore.PageInstance#getTitle(java.util.Locale)
     **/
    public String getTitle(Locale aLocale) {
        return inst.getTitle(aLocale);
    }

    /**  
     * @see com.ibm.wps.datastore.PageInstance#getTransformationInstanceObjectID()
     **/
    public ObjectID getTransformationInstanceObjectID() {
        return inst.getTransformationInstanceObjectID();
    }
    /**  
     * @see com.ibm.wps.datastore.PageInstance#getType()
     **/
    public int getType() {
        return inst.getType();
    }

    /**  
     * @see com.ibm.wps.datastore.PageInstance#getURL(java.lang.String)
     **/
    public String getURL(String aMarkup) {
        return inst.getURL(aMarkup);
    }

    /**  
     * @see java.lang.Object#hashCode()
     **/
    public int hashCode() {
        return inst.hashCode();
    }

    /**  
     * @see com.ibm.wps.datastore.PageInstance#isActive()
     **/
    public boolean isActive() {
        return inst.isActive();
    }
    /**  
     * @see com.ibm.wps.datastore.PageInstance#isExplicit()
     **/
    public boolean isExplicit() {
        return inst.isExplicit();
    }
    /**  
     * @see com.ibm.wps.datastore.PageInstance#isImplicit()
     **/
    public boolean isImplicit() {
        return inst.isImplicit();
    }

    /**  
     * @see com.ibm.wps.datastore.PageInstance#isShared()
     **/
    public boolean isShared() {
        // Returns the page's own shared setting. The wrapper's shared field, which controls
        // cloning, is not involved.
        return inst.isShared();
    }

    /**  
     * @see com.ibm.wps.datastore.PageInstance#isSystem()
     **/
    public boolean isSystem() {
        return inst.isSystem();
    }

    /**  
     * @see com.ibm.wps.datastore.PageInstance#supportsLocale(java.util.Locale)
     **/
    public boolean supportsLocale(Locale aLocale) {
        return inst.supportsLocale(aLocale);
    }

    /**  
     * @see com.ibm.wps.datastore.PageInstance#supportsMarkup(java.lang.String)
     **/
    public boolean supportsMarkup(String aMarkup) {
        return inst.supportsMarkup(aMarkup);
    }

    /**  
     * @see java.lang.Object#toString()
     **/
    public String toString() {
        // Puts the wrapper's own Object.toString identity first, then the wrapped page's text. A
        // log line therefore shows both objects.
        return super.toString()
            + "\nWrapped PageInstance:  "
            + inst.toString();
    }

    /**  
     * @see com.ibm.wps.datastore.PageInstance#addLocale(java.util.Locale)
     **/
    public void addLocale(Locale aLocale) {
        // Each add, remove and set method below follows this same two-step order. Calling
        // copyOnWrite first means the change is made on this wrapper's private copy, so other
        // holders of the cached page do not see it.
        copyOnWrite();
        inst.addLocale(aLocale);
    }

    /**  
     * @see com.ibm.wps.datastore.PageInstance#addLocale(java.util.Locale, java.lang.String, java.lang.String)
     **/
    public void addLocale(Locale aLocale, String title, String description) {
        copyOnWrite();
        inst.addLocale(aLocale, title, description);
    }

    /**  
     * @see com.ibm.wps.datastore.PageInstance#addMarkup(java.lang.String)
     **/
    public void addMarkup(String aMarkup) {
        copyOnWrite();
        inst.addMarkup(aMarkup);
    }

    /**  
     * @see com.ibm.wps.datastore.PageInstance#addMarkup(java.lang.String, java.lang.String)
     **/
    public void addMarkup(String aMarkup, String aURL) {
        copyOnWrite();
        inst.addMarkup(aMarkup, aURL);
    }

    /**  
     * @see com.ibm.wps.datastore.PageInstance#removeLocale(java.util.Locale)
     **/
    public void removeLocale(Locale aLocale) {
        copyOnWrite();
        inst.removeLocale(aLocale);
    }

    /**  
     * @see com.ibm.wps.datastore.PageInstance#removeLocales()
     **/
    public void removeLocales() {
        copyOnWrite();
        inst.removeLocales();
    }

    /**  
     * @see com.ibm.wps.datastore.PageInstance#removeMarkup(java.lang.String)
     **/
    public void removeMarkup(String aMarkup) {
        copyOnWrite();
        inst.removeMarkup(aMarkup);
    }

    /**  
     * @see com.ibm.wps.datastore.PageInstance#removeMarkups()
     **/
    public void removeMarkups() {
        copyOnWrite();
        inst.removeMarkups();
    }

    /**  
     * @see com.ibm.wps.datastore.PageInstance#removeParameter(java.lang.String)
     **/
    public void removeParameter(String name) {
        copyOnWrite();
        inst.removeParameter(name);
    }

    /**  
     * @see com.ibm.wps.datastore.PageInstance#removeParameters()
     **/
    public void removeParameters() {
        copyOnWrite();
        inst.removeParameters();
    }

    /**  
     * @see com.ibm.wps.datastore.PageInstance#setActive(boolean)
     **/
    public void setActive(boolean active) {
        copyOnWrite();
        inst.setActive(active);
    }

    public void setAllPortletsAllowed(boolean status) {
        copyOnWrite();
        inst.setAllPortletsAllowed(status);
    }

    /**  
     * @see com.ibm.wps.datastore.PageInstance#setContentParent(com.ibm.wps.datastore.PageInstance)
     **/
    public void setContentParent(PageInstance contentParent) {
        copyOnWrite();
        inst.setContentParent(contentParent);
    }

    /**  
     * @see com.ibm.wps.datastore.PageInstance#setContentParentObjectID(com.ibm.portal.ObjectID)
     **/
    public void setContentParentObjectID(ObjectID oid) {
        copyOnWrite();
        inst.setContentParentObjectID(oid);
    }

    /**  
     * @see com.ibm.wps.datastore.PageInstance#setDescription(java.util.Locale, java.lang.String)
     **/
    public void setDescription(Locale aLocale, String aDescription) {
        copyOnWrite();
        inst.setDescription(aLocale, aDescription);
    }

    /**  
     * @see com.ibm.wps.datastore.PageInstance#setExplicit()
     **/
    public void setExplicit() {
        copyOnWrite();
        inst.setExplicit();
    }

    /**  
     * @see com.ibm.wps.datastore.PageInstance#setImplicit()
     **/
    public void setImplicit() {
        copyOnWrite();
        inst.setImplicit();
    }

    /**  
     * @see com.ibm.wps.datastore.PageInstance#setObjectID(com.ibm.portal.ObjectID)
     **/
    public void setObjectID(ObjectID objectID) {
        copyOnWrite();
        inst.setObjectID(objectID);
    }

    /**  
     * @see com.ibm.wps.datastore.PageInstance#setOrdinal(int)
     **/
    public void setOrdinal(int ordinal) {
        copyOnWrite();
        inst.setOrdinal(ordinal);
    }

    /**  
     * @see com.ibm.wps.datastore.PageInstance#setParameter(java.lang.String, java.lang.String)
     **/
    public void setParameter(String name, String value) {
        copyOnWrite();
        inst.setParameter(name, value);
    }

    /**  
     * @see com.ibm.wps.datastore.PageInstance#setShared(boolean)
     **/
    public void setShared(boolean state) {
        // Changes the page's shared setting, not this wrapper's shared field. Like any other
        // write, it clones first.
        copyOnWrite();
        inst.setShared(state);
    }

    /**  
     * @see com.ibm.wps.datastore.PageInstance#setSkin(com.ibm.wps.datastore.SkinDescriptor)
     **/
    public void setSkin(SkinDescriptor skinDescriptor) {
        copyOnWrite();
        inst.setSkin(skinDescriptor);
    }

    /**  
     * @see com.ibm.wps.datastore.PageInstance#setSystem(boolean)
     **/
    public void setSystem(boolean state) {
        copyOnWrite();
        inst.setSystem(state);
    }

    /**  
     * @see com.ibm.wps.datastore.PageInstance#setTheme(com.ibm.wps.datastore.ThemeDescriptor)
     **/
    public void setTheme(ThemeDescriptor aThemeDescriptor) {
        copyOnWrite();
        inst.setTheme(aThemeDescriptor);
    }

    /**  
     * @see com.ibm.wps.datastore.PageInstance#setTitle(java.util.Locale, java.lang.String)
     **/
    public void setTitle(Locale aLocale, String aTitle) {
        copyOnWrite();
        inst.setTitle(aLocale, aTitle);
    }

    /**  
     * @see com.ibm.wps.datastore.PageInstance#setTransformationInstanceObjectID(com.ibm.portal.ObjectID)
     **/
    public void setTransformationInstanceObjectID(ObjectID oid) {
        copyOnWrite();
        inst.setTransformationInstanceObjectID(oid);
    }

    /**  
     * @see com.ibm.wps.datastore.PageInstance#setURL(java.lang.String, java.lang.String)
     **/
    public void setURL(String aMarkup, String aURL) {
        copyOnWrite();
        inst.setURL(aMarkup, aURL);
    }

    public List<Locale> getSupportedLocales() {
        return inst.getSupportedLocales();
    }

    public byte[] getMarkupDataAsBytes(String aMarkup) {
        return inst.getMarkupDataAsBytes(aMarkup);
    }

    public int getDisplayOption(String aMarkup) {
        return inst.getDisplayOption(aMarkup);
    }

    /**
     * Reading the display option does not clone, but setting it does, just like the other setters.
     */
    public void setDisplayOption(String aMarkup, int aDisplayOption) {
        copyOnWrite();
        inst.setDisplayOption(aMarkup, aDisplayOption);
    }

    public boolean isProvided() {
        return inst.isProvided();
    }

    public void setProvided(boolean provided) {
        copyOnWrite();
        inst.setProvided(provided);
    }

    public ObjectID getServerInfoObjectID() {
        return inst.getServerInfoObjectID();
    }

    public void setServerInfo(ServerInfo serverInfo) {
        copyOnWrite();
        inst.setServerInfo(serverInfo);
    }

    public long getCacheHeaderLastModifiedAsLong() {
        return inst.getCacheHeaderLastModifiedAsLong();
    }

    /**
     * touch also counts as a write, so it runs on a clone even if nothing else has been changed
     * yet.
     */
    public void touch() throws DataBackendException, ConcurrentModificationException {
        copyOnWrite();
        inst.touch();
    }

    /**  
     * @see com.ibm.wps.datastore.Resource#delete()
     **/
    public void delete() throws DataBackendException, ConcurrentModificationException {
        // delete and store also go through copyOnWrite. Persistence therefore runs on this
        // wrapper's clone, and the object held in the OID cache is left as it was.
        copyOnWrite();
        inst.delete();
    }

    /**  
     * @see com.ibm.wps.datastore.Resource#store()
     **/
    public void store() throws DataBackendException, ConcurrentModificationException {
        copyOnWrite();
        inst.store();
    }
}
