package com.ibm.portal;

/**
 * A {@link Locator} offering finder methods to query for the IDs of all nodes having a
 * metadata entry with the given key. All nodes being returned are children of the given
 * start node excluding the start node itself, which is used as starting point for the query. 
 *
 * @param <V> the class of the keys.
 * @param <E> the composition node class
 *
 */
public interface TreeModelMetaDataLocator<V, E> extends Locator<E>
{
    /**
     * Returns all children nodes excluding the <code>startNode</code> itself, which have a metadata key with the given
     * <code>name</code> and a value that matches the given <code>targetObject</code>.
     *
     * @param startNode the starting point of the query
     * @param name the name of the metadata to query
     * @param targetObject the target object to search for
     * @return an iterator over the IDs of all matching nodes
     * @throws ModelException thrown object.
     */
    IterableListModel<ObjectID> findChildrenIDsByMetaData(E startNode, String name, V targetObject) throws ModelException;
}
