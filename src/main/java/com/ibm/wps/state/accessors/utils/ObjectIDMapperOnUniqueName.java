/*
 * Adapts a UniqueNameMapper to the ObjectIDMapper interface, so unique names act as the string
 * form of ObjectIDs. Both directions delegate to the wrapped mapper; parsing only changes the
 * exception type.
 */
package com.ibm.wps.state.accessors.utils;

import com.ibm.portal.ObjectID;
import com.ibm.portal.state.accessors.exceptions.UniqueNameException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.accessors.mappers.UniqueNameMapper;
import com.ibm.wps.state.accessors.mappers.exceptions.InvalidStringRepresentationException;
import com.ibm.wps.state.nls.accessors.mappers.exceptions.NlsInvalidStringRepresentationException;

public class ObjectIDMapperOnUniqueName implements ObjectIDMapper {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(ObjectIDMapperOnUniqueName.class);

    protected final UniqueNameMapper mapper;

    public ObjectIDMapperOnUniqueName(UniqueNameMapper mapper) {
        this.mapper = mapper;
    }

    @Override
    public ObjectID get(String representation) throws InvalidStringRepresentationException {
        try {
            return mapper.get(representation);
        } catch (UniqueNameException e) {
            throw new NlsInvalidStringRepresentationException(representation, ObjectID.class, e);
        }
    }

    @Override
    public String get(ObjectID id) {
        return mapper.get(id);
    }

}
