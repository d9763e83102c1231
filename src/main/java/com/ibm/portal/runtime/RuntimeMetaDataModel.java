package com.ibm.portal.runtime;

import com.ibm.portal.MetaData;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectNotFoundException;

/**
 * Provides all metadata of an object in the model.
 */
public interface RuntimeMetaDataModel
{

    /**
     * Return all metadata of the passed object as a MetaData object.<br/>
     * If the object is not part of the model or there are some other reasons which
     * lead to the problem that the call is not able to resolve the Object for what
     * ever reason, an ModelException should be thrown.
     * @param ctx optional for future use
     * @param o the resource that should be resolved
     * @return all metadata of the passed object as a MetaData object
     * @throws ModelException if the passed Object could not be resolved
     */
    MetaData getMetaData(RuntimeContext ctx, Object o)
        throws ModelException, ObjectNotFoundException;

}
