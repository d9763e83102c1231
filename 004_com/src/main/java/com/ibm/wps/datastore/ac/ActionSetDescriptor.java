package com.ibm.wps.datastore.ac;

import com.ibm.wps.datastore.BackendObject;
import com.ibm.wps.datastore.core.DataObject;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;
import com.ibm.wps.util.ObjectID;

import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

/**
 * Represents a set of actions defined and implemented by an <code>ActionSet</code>.
 * Instances of <code>ActionSetDescriptor</code> are stored permanently in the
 * database. The descriptor provides a means to translate action names to action ids
 * (integers).
 */
public class ActionSetDescriptor {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Index of the title in the locale data.
     */
    public static final int LOD_TITLE = 0;
    /**
     * Index of the description in the locale data.
     */
    public static final int LOD_DESCRIPTION = 1;

    /**
     * Number of per-locale entries, one for each LOD_ index above. It must equal the slot count of
     * the locale data map in ActionSetDescriptorDO and the TITLE and DESCRIPTION columns of
     * ACTION_SET_LOD, so adding an index means changing all three.
     */
    public static final int LOD_N_ENTRIES = 2;

    /**
    * The contained dataObject
    */
    private ActionSetDescriptorDO iActionSetDO;

    /**
     * Creates a new <code>ActionSetDescriptor</code>.
     */
    public ActionSetDescriptor() {
        // A fresh descriptor has no object ID, a null name, zero actions and no locale data.
        // Nothing reaches the database until store().
        iActionSetDO = new ActionSetDescriptorDO();
    }

    /**
     * Private constructor wrapping an existing data object.
     */
    private ActionSetDescriptor(ActionSetDescriptorDO aActionSetDO) {
        // Every wrapper must hold a data object, because all accessors dereference it without
        // checking.
        if (aActionSetDO == null)
            throw new IllegalArgumentException("ActionSetDO must not be null!");
        iActionSetDO = aActionSetDO;
    }

    /**
     * Returns the object ID or null if this has not yet been stored.
     */
    public ObjectID getObjectID() {
        return iActionSetDO.objectID;
    }

    /**
     * Return the date when the object was last modified.
     */
    public java.util.Date getLastModified() {
        return BackendObject.getDate(iActionSetDO.lastModified);
    }

    /**
     * Return the date when the object was created.
     */
    public java.util.Date getCreated() {
        return BackendObject.getDate(iActionSetDO.created);
    }

    /**
    * Sets the ObjectID of this action set descriptor.
    *
    * @param   objectID     The ObjectID to set.
    */
    public void setObjectID(ObjectID objectID) {
        iActionSetDO.objectID = objectID;
    }

    /**
     * Sets the number of defined actions in the set. The action ids will be assigned to
     * the range from 0 to (actions - 1).
     *
     * @param actions    The number of defined actions in this action set.
     */
    public void setActions(int actions) {
        // The value is stored as given, with no range check. With 5 actions the valid action ids
        // are 0 to 4.
        iActionSetDO.actions = actions;
    }

    /**
     * Gets the number of defined actions in the set. The action ids may be assigned to
     * the range from 0 to (actions - 1).
     *
     * @return           The number of defined actions in this action set.
     */
    public int getActions() {
        return iActionSetDO.actions;
    }

    /**
     * Sets the name to be stored for this action set. This name can later be used to
     * lookup actions by name.
     *
     * @param name             The name of this action set. This name is used to lookup
     *                         labels etc for actions in this action set.
     */
    public void setName(String name) {
        iActionSetDO.name = name;
    }

    /**
     * Gets the name of this action set. This name can later by used to lookup actions
     * by name.
     *
     * @return                 The name of this action set.
     */
    public String getName() {
        return iActionSetDO.name;
    }

    /**
    * Sets the ID of this action set descriptor.
    *
    * @param   id           The ID to set for this <code>ActionSetDescriptor</code>.
    */
    public void setID(int id) {
        iActionSetDO.id = id;
    }

    /**
    * Returns the ID of this action set descriptor.
    *
    * @return     The ID of this <code>ActionSetDescriptor</code>.
    */
    public int getID() {
        return iActionSetDO.id;
    }

    /**
     * Returns all the locales for which there are language settings stored for this
     * object. Note that it is possible to store settings for more than one locale.
     *
     * @return     A <code>Collection</code> of <code>Locales</code> for which settings
     *             are stored in this object.
     */
    public Collection getLocales() {
        return iActionSetDO.localeData.getCleanedSelectors();
    }

    public String getTitle(Locale aLocale) {
        // Title and description share one locale map, each in its own slot (LOD_TITLE,
        // LOD_DESCRIPTION).
        return iActionSetDO.localeData.getLocaleSetting(aLocale, LOD_TITLE);
    }

    public void setTitle(Locale aLocale, String aTitle) {
        // Changes only the in-memory data object. The title reaches the database with the next
        // store().
        iActionSetDO.localeData.setLocaleSetting(aLocale, LOD_TITLE, aTitle);
    }

    public String getDescription(Locale aLocale) {
        return iActionSetDO.localeData.getLocaleSetting(aLocale, LOD_DESCRIPTION);
    }

    public void setDescription(Locale aLocale, String aDescription) {
        iActionSetDO.localeData.setLocaleSetting(aLocale, LOD_DESCRIPTION, aDescription);
    }

    /**
     * Store this object. This will write all attributes associated with the object to
     * the underlying data store.
     */
    public void store() throws DataBackendException, ConcurrentModificationException {
        // All wrappers share the one persister instance, which writes this wrapper's data object.
        ActionSetDescriptorPersister.INSTANCE.store(iActionSetDO);
    }

    /**
     * Delete this object. This will physically delete all data associated with this
     * object from the underlying data store.
     */
    public void delete() throws DataBackendException, ConcurrentModificationException {
        ActionSetDescriptorPersister.INSTANCE.delete(iActionSetDO);
    }

    /**
     * Wraps a single <code>ActionSetDescriptorDO</code> into an
     * <code>ActionSetDescriptor</code>.
     *
     * @param dataObject           the data object to wrap, may be null
     * @return                     null if <code>dataObject</code> is null, otherwise an
     *                             <code>ActionSetDescriptor</code> representing it.
     */
    private static ActionSetDescriptor convertFind(ActionSetDescriptorDO dataObject) {
        // A miss in the persister stays null, which is how find, findByID and findByName report
        // "not found".
        if (dataObject == null)
            return null;
        return new ActionSetDescriptor(dataObject);
    }

    /**
    * Converts a set of <code>ActionSetDescriptorDO</code> into a set of <code>ActionSetDescriptors</code>.
    *
    * @param list                a list of <code>ActionSetDescriptorDO</code> objects.
    * @return                    an array of <code>ActionSetDescriptor</code> objects.
    */
    private static ActionSetDescriptor[] convertFindAll(List list) {
        // Callers always get an array, never null. A null or empty list gives length 0.
        if (list == null || list.size() == 0)
            return new ActionSetDescriptor[0];
        ActionSetDescriptor[] result = new ActionSetDescriptor[list.size()];
        int i = 0;
        // Each element must be an ActionSetDescriptorDO, otherwise the cast throws
        // ClassCastException. A null element is rejected by the private constructor with
        // IllegalArgumentException.
        for (Iterator it = list.iterator(); it.hasNext();)
            result[i++] = new ActionSetDescriptor((ActionSetDescriptorDO) it.next());
        return result;
    }

    /**
     * Try to find an <code>ActionSetDescriptor</code> using its
     * <code>ObjectID</code>. If there is no descriptor with a matching ObjectID, this
     * function will return null.
     *
     * @param   objectID                    The objectID of the desired descriptor.
     * @return                              The found <code>ActionSetDescriptor</code>, or
     *                                      null if no matching objectID was found in
     *                                      the database.
     * @exception DataBackendException      Thrown in case of backend failure.
     */
    public static ActionSetDescriptor find(ObjectID objectID) throws DataBackendException {
        return convertFind(ActionSetDescriptorPersister.INSTANCE.find(objectID));
    }

    /**
     * Try to find all <code>ActionSetDescriptors</code>. If there are no
     * records in the database, this function will return an array of size 0.
     *
     * @return                              An array of all found <code>ActionSetDescriptor</code>s.
     * @exception DataBackendException            Thrown in case of backend failure.
     */
    public static ActionSetDescriptor[] findAll() throws DataBackendException {
        return convertFindAll(ActionSetDescriptorPersister.INSTANCE.findAll());
    }

    /**
     * Try to find an <code>ActionSetDescriptor</code> using its <code>ID</code>.
     * If there is no action descriptor with a matching ID, this function will return
     * null.
     *
     * @param   id                           the <code>ID</code> of the searched descriptor.
     * @return                               The found <code>ActionSetDescriptor</code>, or
     *                                       null if no matching ID was found in the
     *                                       database.
     * @exception DataBackendException             Thrown in case of backend failure.
     */
    public static ActionSetDescriptor findByID(int id) throws DataBackendException {
        return convertFind(ActionSetDescriptorPersister.INSTANCE.findByID(id));
    }

    /**
     * Try to find an <code>ActionSetDescriptor</code> using its name.
     * If there is no action descriptor with a matching name, this function will return
     * null.
     *
     * @param   name                         the name of the searched descriptor.
     * @return                               The found <code>ActionSetDescriptor</code>, or
     *                                       null if no matching name was found in the
     *                                       database.
     * @exception DataBackendException             Thrown in case of backend failure.
     */
    public static ActionSetDescriptor findByName(String name) throws DataBackendException {
        // The name is matched against the NAME column, and only a single descriptor is returned.
        return convertFind(ActionSetDescriptorPersister.INSTANCE.findByName(name));
    }

    //-----------------------------------------------------------------------------------------------------
    // Object implementation
    /**
     * Returns a String representation of this object.
     *
     * @return    String  a string representing this object.
     */
    public String toString() {
        return iActionSetDO.toString();
    }

    /**
     * Tells whether some object is equal to this one. This will return true if the
     * parameter is an instance of ActionSetDescriptor and the contained
     * ActionSetDescriptorDO's are also equal.
     */
    public boolean equals(Object obj) {
        // Compares the whole data object, so descriptors with the same ID but different names,
        // action counts or locale texts are not equal.
        if (!(obj instanceof ActionSetDescriptor))
            return false;
        else
            return DataObject.equal(iActionSetDO, ((ActionSetDescriptor) obj).iActionSetDO);
    }

    /**
     * Return a hash code, delegating to the contained data object.
     *
     * @return  int  A hash code for this object.
     */
    public int hashCode() {
        // This agrees with equals only as far as the data object's hashCode agrees with its
        // equals.
        return iActionSetDO.hashCode();

    }

}
