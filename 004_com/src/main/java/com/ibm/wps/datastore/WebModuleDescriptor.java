/*
 * Wraps one WebModuleDescriptorDO and exposes its public fields through typed getters and setters,
 * some of which reject null or empty strings. The static finders ask
 * WebModuleDescriptorPersister.INSTANCE for data objects and wrap each result in a new
 * WebModuleDescriptor. store and delete pass the wrapped data object back to that same persister,
 * so setter changes reach the datastore only when store is called. setDO keeps the superclass
 * reference and the typed field pointing at one shared data object.
 */
package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Backend object for a web module, backed by a {@link WebModuleDescriptorDO}.
 */
public class WebModuleDescriptor extends BackendObject {
    private static final String COPYRIGHT = 
        "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, (C) " + 
        "Copyright Example Vendor 2001, 2003 - All Rights reserved. US Government " +
        "Users Restricted Rights - Use, duplication or disclosure restricted " + 
        "by GSA ADP Schedule Contract with Example Vendor.";

    /**
     * Holds the same object that setDO hands to super.setDO, so the accessors can read fields
     * without a cast. It is assigned only in setDO.
     */
    private WebModuleDescriptorDO iWebModuleDescriptorDO;

    /**
     * Turns a null lookup result into a null return, so single-object finders return null when
     * nothing matches instead of wrapping an empty object.
     */
    private static WebModuleDescriptor convertFind(WebModuleDescriptorDO aWebModuleDescriptorDO) {
        if (aWebModuleDescriptorDO == null)
            return null;
        return new WebModuleDescriptor(aWebModuleDescriptorDO);
    }

    /**
     * Never returns null: a null or empty list gives a zero-length array. Otherwise each element
     * is cast to WebModuleDescriptorDO and wrapped in list order, so a list of three data objects
     * fills indices 0, 1 and 2. An element of any other type throws ClassCastException.
     */
    private static WebModuleDescriptor[] convertFindAll(List somthing) {
        WebModuleDescriptor[] retVal = null;
        int i = 0;

        if (somthing == null || somthing.size() == 0) {
            retVal = new WebModuleDescriptor[0];
        } else {
            retVal = new WebModuleDescriptor[somthing.size()];
            Iterator iter = somthing.iterator();
            while (iter.hasNext()) {
                retVal[i++] = new WebModuleDescriptor((WebModuleDescriptorDO) iter.next());
            }
        }

        return retVal;
    }

    public static WebModuleDescriptor[] findAll() throws DataBackendException {
        List somthing = WebModuleDescriptorPersister.INSTANCE.findAll();
        return convertFindAll(somthing);
    }

    public static WebModuleDescriptor[] findAllActive() throws DataBackendException {
        List somthing = WebModuleDescriptorPersister.INSTANCE.findAllActive();
        return convertFindAll(somthing);
    }

    /**
     * The portal ObjectID is cast to com.ibm.wps.util.ObjectID before the lookup, so an ID of
     * another implementation throws ClassCastException. An unknown ID yields null through
     * convertFind.
     */
    public static WebModuleDescriptor find(ObjectID aOID) throws DataBackendException {
        WebModuleDescriptorDO aWebModuleDescriptorDO = WebModuleDescriptorPersister.INSTANCE.find((com.ibm.wps.util.ObjectID) aOID);
        return convertFind(aWebModuleDescriptorDO);
    }

    /**
     * Calls checkIsStored on the servlet descriptor first, then resolves the web module through
     * find(ObjectID) using the ObjectID the servlet descriptor holds.
     */
    public static WebModuleDescriptor find(ServletDescriptor aServletDescriptor) throws DataBackendException {
        checkIsStored(aServletDescriptor);
        return WebModuleDescriptor.find(aServletDescriptor.getWebModuleDescriptorObjectID());
    }

    /**
     * Same two steps as the servlet variant: checkIsStored on the application descriptor, then a
     * lookup by its web module ObjectID.
     */
    public static WebModuleDescriptor find(ApplicationDescriptor aApplicationDescriptor) throws DataBackendException {
        checkIsStored(aApplicationDescriptor);
        return WebModuleDescriptor.find(aApplicationDescriptor.getWebModuleDescriptorObjectID());
    }

    /**
     * Both null and empty GUIDs are rejected with IllegalArgumentException before the persister is
     * called.
     */
    public static WebModuleDescriptor findByGUID(String guid) throws DataBackendException {
        if (guid == null || guid.length() == 0) {
            throw new IllegalArgumentException("The GUID must not be null!");
        }
        WebModuleDescriptorDO aWebModuleDescriptorDO = WebModuleDescriptorPersister.INSTANCE.findByGUID(guid);
        return convertFind(aWebModuleDescriptorDO);
    }

    /**
     * Null and empty context roots are rejected, so the persister is only queried with a real
     * value. A miss returns null.
     */
    public static WebModuleDescriptor findByContextRoot(String contextRoot) throws DataBackendException {
        if (contextRoot == null || contextRoot.length() == 0) {
            throw new IllegalArgumentException("The ContextRoot must not be null!");
        }
        WebModuleDescriptorDO aWebModuleDescriptorDO = WebModuleDescriptorPersister.INSTANCE.findByContextRoot(contextRoot);
        return convertFind(aWebModuleDescriptorDO);
    }

    /**
     * The persister's collection is returned as it is, not wrapped in descriptors. It holds
     * whatever the persister's OID and FILE_NAME query produces.
     */
    public static Collection findAllFileNameContains(String aPattern) throws DataBackendException {
        if (aPattern == null || aPattern.length() == 0) {
            throw new IllegalArgumentException("Pattern must not be null or empty!");
        }
        return WebModuleDescriptorPersister.INSTANCE.findAllFileNameContains(aPattern);
    }

    public void store() throws DataBackendException, ConcurrentModificationException {
        WebModuleDescriptorPersister.INSTANCE.store(iWebModuleDescriptorDO);
    }

    public void delete() throws DataBackendException, ConcurrentModificationException {
        WebModuleDescriptorPersister.INSTANCE.delete(iWebModuleDescriptorDO);
    }

    /**
     * Starts from a fresh data object, so a new descriptor is inactive, removable, not JSR type,
     * with null GUID and versions and no user attributes until setters run.
     */
    public WebModuleDescriptor() {
        this(new WebModuleDescriptorDO());
    }

    private WebModuleDescriptor(WebModuleDescriptorDO aWebModuleDescriptorDO) {
        setDO(aWebModuleDescriptorDO);
    }

    /**
     * Sets the superclass reference first and then the typed field; both must end up on the same
     * object, or store and delete would act on a different object than the getters read.
     */
    protected void setDO(WebModuleDescriptorDO aWebModuleDescriptorDO) {
        super.setDO(aWebModuleDescriptorDO);
        iWebModuleDescriptorDO = aWebModuleDescriptorDO;
    }

    public String getFileName() {
        return iWebModuleDescriptorDO.fileName;
    }

    /**
     * Setters for the text fields reject null and empty values, but the getters can still return
     * null for a descriptor whose field was never set.
     */
    public void setFileName(String aFileName) {
        if (aFileName == null || aFileName.length() == 0)
            throw new IllegalArgumentException("FileName must not be null or empty string!");
        iWebModuleDescriptorDO.fileName = aFileName;
    }

    public String getContextRoot() {
        return iWebModuleDescriptorDO.contextRoot;
    }

    public void setContextRoot(String aContext) {
        if (aContext == null || aContext.length() == 0)
            throw new IllegalArgumentException("Context must not be null or empty string!");
        iWebModuleDescriptorDO.contextRoot = aContext;
    }

    public String getWASDisplayName() {
        return iWebModuleDescriptorDO.wasDisplayName;
    }

    public void setWASDisplayName(String aDisplayName) {
        if (aDisplayName == null || aDisplayName.length() == 0)
            throw new IllegalArgumentException("DisplayName must not be null or empty string!");
        iWebModuleDescriptorDO.wasDisplayName = aDisplayName;
    }

    public String getWebModuleName() {
        return iWebModuleDescriptorDO.webModuleName;
    }

    public void setWebModuleName(String aWebModuleName) {
        if (aWebModuleName == null || aWebModuleName.length() == 0)
            throw new IllegalArgumentException("Web module name must not be null or empty string!");
        iWebModuleDescriptorDO.webModuleName = aWebModuleName;
    }

    public boolean isActive() {
        return iWebModuleDescriptorDO.isActive;
    }

    public void setActive(boolean isActive) {
        iWebModuleDescriptorDO.isActive = isActive;
    }

    public boolean isRemovable() {
        return iWebModuleDescriptorDO.isRemovable;
    }

    public void setRemovable(boolean isRemovable) {
        iWebModuleDescriptorDO.isRemovable = isRemovable;
    }

    public boolean isJSRType() {
        return iWebModuleDescriptorDO.isJSRType;
    }

    public void setJSRType(boolean isJSRType) {
        iWebModuleDescriptorDO.isJSRType = isJSRType;
    }

    public String getGUID() {
        return iWebModuleDescriptorDO.guid;
    }

    /**
     * Unlike findByGUID, this accepts null or an empty string without a check.
     */
    public void setGUID(String guid) {
        iWebModuleDescriptorDO.guid = guid;
    }

    /**
     * Returns null when no major version has been set, since the data object starts with null
     * here.
     */
    public Integer getMajorVersion() {
        return iWebModuleDescriptorDO.majorVersion;
    }

    public void setMajorVersion(Integer majorVersion) {
        iWebModuleDescriptorDO.majorVersion = majorVersion;
    }

    public Integer getMinorVersion() {
        return iWebModuleDescriptorDO.minorVersion;
    }

    public void setMinorVersion(Integer minorVersion) {
        iWebModuleDescriptorDO.minorVersion = minorVersion;
    }

    /**
     * Gives the attribute names as returned by the map's getCleanedSelectors, rather than the map
     * itself.
     */
    public Collection getUserAttributes() {
        return iWebModuleDescriptorDO.userAttributes.getCleanedSelectors();
    }

    public boolean isUserAttributeAvailable(String name) {
        return iWebModuleDescriptorDO.userAttributes.containsKey(name);
    }

    /**
     * The attribute name is the map key; the Boolean.TRUE value is only a marker, and the
     * persister reads every stored attribute back as TRUE.
     */
    public void setUserAttribute(String name) {
        iWebModuleDescriptorDO.userAttributes.put(name, Boolean.TRUE);
    }

    public void removeUserAttribute(String name) {
    	iWebModuleDescriptorDO.userAttributes.remove(name);
    }

    /**
     * Clears every attribute in memory; the table rows change only when store is called.
     */
    public void removeUserAttributes() {
    	iWebModuleDescriptorDO.userAttributes.clear();
    }
}
