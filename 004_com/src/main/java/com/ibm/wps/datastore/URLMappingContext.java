package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ResourceType;
import com.ibm.wps.util.ConcurrentModificationException;
import com.ibm.wps.util.DataBackendException;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * URLMappingContext enables URL mapping to resources. The mapping itself is
 * hierarchical: the relationships between URLMappingContext objects in the
 * hierarchy are represented as parent-child relationships.
 * 
 * @see URLMappingContextDO
 */
public class URLMappingContext extends BackendObject {
    
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76 and 5724-E77, " //$NON-NLS-1$
                                                                 + "(C) Copyright Example Vendor 2001, 2003 - All Rights reserved. " //$NON-NLS-1$
                                                                 + "US Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
                                                                 + "restricted by GSA ADP Schedule Contract with Example Vendor."; //$NON-NLS-1$

    /*
     * the underlying DataObject instance
     */
    private URLMappingContextDO iURLMappingContextDO;

    /**
     * A missing record stays null here. It is never wrapped into an empty URLMappingContext.
     */
    private static URLMappingContext convertFind(URLMappingContextDO aURLMappingContextDO) {
        if (aURLMappingContextDO == null)
            return null;
        return new URLMappingContext(aURLMappingContextDO);
    }

    /**
     * Null or empty input yields a zero-length array, never null, so callers can iterate without a
     * check. Every element must be a URLMappingContextDO, otherwise the cast throws
     * ClassCastException.
     */
    private static URLMappingContext[] convertFindAll(List aURLMappingContextDOList) {
        URLMappingContext result[];
        if (aURLMappingContextDOList == null || aURLMappingContextDOList.size() == 0)
            result = new URLMappingContext[0];
        else {
            // The array is sized from the list and filled in iteration order, e.g. three data
            // objects give an array of length three.
            result = new URLMappingContext[aURLMappingContextDOList.size()];
            int i = 0;
            for (Iterator iter = aURLMappingContextDOList.iterator(); iter.hasNext();)
                result[i++] = new URLMappingContext((URLMappingContextDO) iter.next());
        }

        return result;
    }

    /**
     * Finds the URLMappingContext with the specified <code>ObjectID</code>
     * in the data store.
     * 
     * @param aOID
     *            the <code>ObjectID</code> of the URLMappingContext to be
     *            retrieved
     * 
     * @return the URLMappingContext which matches the specified
     *         <code>ObjectID</code>, or <code>null</code> if no matching
     *         URLMappingContext is found
     * 
     * @throws DataBackendException
     *             if the search does not execute successfully
     * @throws IllegalArgumentException
     *             if the resource type of <code>ObjectID</code> is not equal to
     *             <code>ResourceType.URL_MAPPING_CONTEXT</code>
     */
    public static URLMappingContext find(ObjectID aOID) throws DataBackendException {
        // An ObjectID of any other resource type is rejected before the persister is asked.
        checkResourceType(aOID, ResourceType.URL_MAPPING_CONTEXT);

        // The persister works on the internal ObjectID type, so the public ObjectID is cast down.
        // An ObjectID of another implementation fails here with ClassCastException.
        URLMappingContextDO aURLMappingContextDO = (URLMappingContextDO) URLMappingContextPersister.INSTANCE
                .find((com.ibm.wps.util.ObjectID) aOID);
        return convertFind(aURLMappingContextDO);
    }

    /**
     * Finds all root elements of the mapping hierarchy.
     * 
     * @return an array of root elements of the mapping hierarchy
     * 
     * @throws DataBackendException
     *             if the search does not execute successfully
     */
    public static URLMappingContext[] findAllRoots() throws DataBackendException {
        List aURLMappingContextDOList = URLMappingContextPersister.INSTANCE.findAllRoots();
        return convertFindAll(aURLMappingContextDOList);
    }

    /**
     * Finds the parent URLMappingContext of this URLMappingContext.
     * 
     * @return the URLMappingContext of which this URLMappingContext is a child
     *         object, or <code>null</code> if there exists no parent
     * 
     * @throws DataBackendException
     *             if the search does not execute successfully
     */
    public URLMappingContext findParent() throws DataBackendException {
        // Only a root context has a null parent ObjectID. In that case null is returned without a
        // store lookup.
        if (iURLMappingContextDO.parentObjectID != null) {
            return find(iURLMappingContextDO.parentObjectID);
        } else
            return null;
    }

    /**
     * Finds all child elements in the parent-child hierarchy.
     * 
     * @return an array of child URLMappingContext objects
     * 
     * @throws DataBackendException
     *             if the search does not execute successfully
     * @throws IllegalStateException
     *             if this URLMappingContext has not been stored yet
     */
    public URLMappingContext[] findChildren() throws DataBackendException {
        // check if the user has called the store() method
        checkIsStored(this);

        // Only direct children match. Descendants at deeper levels are found with
        // findAllByAncestors.
        List aURLMappingContextDOList = URLMappingContextPersister.INSTANCE.findAllByParentOID(iURLMappingContextDO.objectID);
        return convertFindAll(aURLMappingContextDOList);
    }

    /**
     * Finds all URLMappingContext objects which are children and sub-child
     * objects of all URLMappingContext objects in the given collection.
     * 
     * @param aObjectIDCol
     *            the collection of URLMappingContext objects whose
     *            descendants are searched
     * 
     * @return an array of descandent URLMappingContext objects
     * 
     * @throws DataBackendException
     *             if the search does not execute successfully
     * @throws IllegalArgumentException
     *             if the collection is null or one of the URLMappingContext
     *             objects has not been stored yet
     */
    public static URLMappingContext[] findAllByAncestors(Collection aObjectIDCol) throws DataBackendException {
        // Despite the parameter name, the collection must hold URLMappingContext objects, not
        // ObjectIDs.
        if (aObjectIDCol == null)
            throw new IllegalArgumentException("ObjectsIDs must not be null!");

        // An empty collection returns an empty array without querying the store.
        if (aObjectIDCol.isEmpty())
            return new URLMappingContext[0];

        com.ibm.wps.util.ObjectID[] oIDs = new com.ibm.wps.util.ObjectID[aObjectIDCol.size()];
        int i = 0;
        for (Iterator iter = aObjectIDCol.iterator(); iter.hasNext();) {
            // An element that is not a URLMappingContext fails with ClassCastException. An
            // unstored context has no ObjectID yet and is rejected below.
            ObjectID oid = ((URLMappingContext) iter.next()).getObjectID();
            if (oid == null)
                throw new IllegalArgumentException("The URLMappingContexts have to be stored prior to calling this method!");
            oIDs[i] = (com.ibm.wps.util.ObjectID) oid;
            i++;
        }

        // A single query resolves the descendants of all given ancestors at every depth.
        List aURLMappingContextDOList = URLMappingContextPersister.INSTANCE.findAllByAncestors(oIDs);
        return convertFindAll(aURLMappingContextDOList);
    }

    /**
     * Persists this URLMappingContext to the data store.
     * 
     * @throws DataBackendException
     *             if the store operation does not execute successfully
     * @throws ConcurrentModificationException
     *             if the object was modified by another user concurrently
     */
    public void store() throws DataBackendException, ConcurrentModificationException {
        URLMappingContextPersister.INSTANCE.store(iURLMappingContextDO);
    }

    /**
     * On one DBMS the mapping's delete condition is widened to take all descendant contexts with
     * it (see getIdentifyingDeleteCondition).
     */
    public void delete() throws DataBackendException, com.ibm.wps.util.ConcurrentModificationException {
        URLMappingContextPersister.INSTANCE.delete(iURLMappingContextDO);
    }

    /**
     * Creates a new URLMappingContext which is a root element of the
     * parent-child hierarchy.
     * 
     * @param aLabel
     *            the label of the new URLMappingContext (must not be null or
     *            the empty String)
     */
    public URLMappingContext(String aLabel) {
        // The data object must exist before setLabel, which writes into it. A context created this
        // way has no parent ObjectID and is therefore a root.
        this(new URLMappingContextDO());
        setLabel(aLabel);
    }

    /**
     * Creates a new URLMappingContext as a child of the given parent node.
     * 
     * @param aURLMappingContext
     *            the parent URLMappingContext (must not be null)
     * @param aLabel
     *            the label of the new URLMappingContext (must not be null or
     *            the empty String)
     * 
     * @throws IllegalStateException
     *             if the specified parent URLMappingContext has not been stored
     *             yet
     */
    public URLMappingContext(URLMappingContext aURLMappingContext, String aLabel) {
        // The data object is created first, then the parent is checked. An unstored parent has no
        // ObjectID, and the child would otherwise be saved with a null parent, which makes it a
        // root.
        this(new URLMappingContextDO());
        checkIsStored(aURLMappingContext);
        iURLMappingContextDO.parentObjectID = (com.ibm.wps.util.ObjectID) aURLMappingContext.getObjectID();
        setLabel(aLabel);
    }

    /**
     * This wraps a data object loaded by the persister. Its stored label is taken as it is,
     * without the setLabel check.
     */
    private URLMappingContext(URLMappingContextDO aURLMappingContextDO) {
        setDO(aURLMappingContextDO);
    }

    /*
     * Keeps a typed reference to the given data object.
     */
    protected void setDO(URLMappingContextDO aURLMappingContextDO) {
        // The base class and the typed field must always refer to the same data object, so both
        // are set together here.
        super.setDO(aURLMappingContextDO);
        iURLMappingContextDO = aURLMappingContextDO;
    }

    /**
     * Returns the parent ObjectID of this URLMappingContext, or <code>null</code>
     * if no parent object exists.
     * 
     * @return the parent ObjectID of this URLMappingContext
     */
    public ObjectID getParentObjectID() {
        return iURLMappingContextDO.parentObjectID;
    }
    
    /**
     * Returns the ObjectID of the resource referenced by this URLMappingContext.
     * 
     * @return the ObjectID of the resource referenced by this URLMappingContext
     */
    public ObjectID getResourceObjectID() {
        return iURLMappingContextDO.resourceObjectID;
    }

    /**
     * Sets the ObjectID of the resource referenced by this URLMappingContext.
     * 
     * @param aResourceObjectID
     *            the reference to the resource fetched by this URLMappingContext
     */
    public void setResourceObjectID(ObjectID aResourceObjectID) {
        // The cast ties the argument to the internal ObjectID type. Passing null clears the
        // resource reference.
        iURLMappingContextDO.resourceObjectID = (com.ibm.wps.util.ObjectID) aResourceObjectID;
    }

    /**
     * Returns the label of this URLMappingContext. The label represents one
     * segment of the URL that points to an individual URLMappingContext object
     * in the URL mapping hierarchy.
     * 
     * @return the label of this URLMappingContext
     */
    public String getLabel() {
        return iURLMappingContextDO.label;
    }

    /**
     * Sets the label of this URLMappingContext. The label represents one
     * segment of the URL that points to an individual URLMappingContext object
     * in the URL mapping hierarchy.
     * 
     * @param aLabel
     *            the label of this URLMappingContext (must not be null or the
     *            empty String)
     */
    public void setLabel(String aLabel) {
        // Both null and "" are rejected. A label made only of whitespace passes. Both constructors
        // rely on this check.
        if (aLabel != null && aLabel.length() != 0)
            iURLMappingContextDO.label = aLabel;
        else
            throw new IllegalArgumentException("Label must not be null or empty String!");
    }

    /**
     * Returns all additional labels of this URLMappingContext. Additional
     * labels represent an alternative segment of the URL that points to an
     * individual URLMappingContext object in the URL mapping hierarchy.
     * 
     * @return all additional labels of this URLMappingContext
     */
    public Collection getAdditionalLabels() {
        // The additional labels are the keys of the dependant map. The values carry no
        // information.
        return iURLMappingContextDO.additionalLabels.getCleanedSelectors();
    }

    /**
     * Returns if the additional label exists in the collection of additional
     * labels.
     * 
     * @return <code>true</code> if the additional label exists
     */
    public boolean isAdditionalLabelAvailable(String aAdditionalLabel) {
        // Checks the keys of the dependant map, so only exact label matches count.
        return iURLMappingContextDO.additionalLabels.containsKey(aAdditionalLabel);
    }

    /**
     * Adds an <code>additional Label</code> to the set of additional labels of
     * this URLMappingContext.
     * 
     * @param aAdditionalLabel an additional label
     */
    public void setAdditionalLabel(String aAdditionalLabel) {
        // The label is the key and Boolean.TRUE is only a marker value, matching what the
        // persister reads back.
        iURLMappingContextDO.additionalLabels.put(aAdditionalLabel, Boolean.TRUE);
    }

    /**
     * Removes the <code>additional Label</code> from set of additional labels
     * of this URLMappingContext.
     * 
     * @param aAdditionalLabel an additional label to be removed
     */
    public void removeAdditionalLabel(String aAdditionalLabel) {
        iURLMappingContextDO.additionalLabels.remove(aAdditionalLabel);
    }

    /**
     * Removes the URLMappingContext's collection of additional labels.
     */
    public void removeAdditionalLabels() {
        // Like every setter here, this changes only the data object. The store sees it after
        // store().
        iURLMappingContextDO.additionalLabels.clear();
    }
}
