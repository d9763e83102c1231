package com.ibm.portal.content.runtime;

import com.ibm.portal.MetaData;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeMetaDataModel;

/**
 * Narrows getMetaData: objID must have the identifier type this model handles, or an
 * IllegalArgumentException is thrown. An unknown ID throws ObjectNotFoundException.
 * IllegalArgumentException is unchecked, so it is documented but not declared.
 */
public interface RuntimeContentMetaDataModel extends RuntimeMetaDataModel
{
    /**
     * Looks up the meta data of the resource specified by the specified
     * meta data ID.
     * The meta data ID must be of the same type as the identifier of the resource
     * the meta data model actually handles or an 
     * <code>{@link IllegalArgumentException}</code> is thrown.
     * <p>
     * If the specified meta data ID references a non existing object,
     * an {@link com.ibm.portal.ObjectNotFoundException} is thrown.
     * @param context the context for the query.
     * @param objID it's value equals the resource ID on which that this 
     * MetaData object instance should be based.
     * @return The meta data.
     * @throws ModelException.
     * @throws ObjectNotFoundException.
     * @throws IllegalArgumentException
     */
    @Override
    public MetaData getMetaData(RuntimeContext context, Object objID)
        throws ModelException, ObjectNotFoundException;
}
