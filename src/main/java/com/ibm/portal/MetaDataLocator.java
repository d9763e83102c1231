package com.ibm.portal;

/**
 * A <code>MetaDataLocator</code> is a {@link Locator} offering methods
 * to query for a list of objects based on a metadata key and metadata value.
 * 
 * @param <V> the class of the keys.
 * @param <E> the object class
 */
public interface MetaDataLocator<V, E> extends Locator<E>
{

    /**
     * Returns all objects from this locator which have a meta data
     * key with the given name and a meta data value matching the given TargetObject.
     * @param name
     *            the name of the meta data to search on
     * @param targetObject
     *            the target object that is matched against the meta data value
     * @return a ListModel of matching objects
     * @throws ModelException cannot answer the call
     */
    IterableListModel<E> findByMetaData(String name, V targetObject) throws ModelException;
    /**
     * Returns the single object from this locator which has a meta data
     * key with the given name and a meta data value matching the given TargetObject.
     * 
     * @param name             the name of the meta data to search on
     * @param targetObject     the target object that is matched against the meta data value
     * @return                 matching object (might be null)
     * @throws ModelException  If the model contains additional objects with the same meta data 
     *                         key and value
     * @see #findByMetaData(String, Object)
     */
    E findSingleByMetaData(String name, V targetObject) throws ModelException;
}
