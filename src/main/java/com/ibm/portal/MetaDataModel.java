package com.ibm.portal;

/**
 * Generic accessor for retrieving the {@link MetaData} instance associated with a particular
 * object representation. Implementations are typically provided by a factory which is repsonsible
 * for creating the representations themselves.
 * 
 */
public interface MetaDataModel {
    /**
     * Retrieve the current meta data instance for an object representation
     * @param object the object to look up the data for
     * @return the meta data for the given object
     * @throws ModelException an error occurred while accessing the data
     * @throws ObjectNotFoundException the object could no longer be found and thus the meta data could not be retrieved
     */
    public MetaData getMetaData(Object object) throws ModelException, ObjectNotFoundException;
}
