package com.ibm.wps.state.inputmediators;

import com.ibm.portal.Locator;
import com.ibm.portal.ObjectID;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.inputmediators.exceptions.UnknownCodecException;
import com.ibm.portal.pool.exceptions.ObjectInstantiationException;

/**
 * Extends the simple mapper to handle factory lookup.
 *
 */
public interface CodecMapper extends Locator {
    /**
     * Obtains the codec factory for the given object ID.
     *
     * @param aID Object ID to use for codec factory lookup.
     * @return Codec factory for the given object ID.
     * @exception UnknownCodecException if the object ID is unknown.
     **/
    UrlInputFactory get(ObjectID aID) throws UnknownCodecException, ObjectInstantiationException;

    /**
     * Converts codec names to object IDs. A name taken from a URL is resolved through it before
     * get(ObjectID) is called.
     */
    ObjectIDMapper getMapper();
}
