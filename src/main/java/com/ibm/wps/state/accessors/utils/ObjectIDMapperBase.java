/*
 * Parses ObjectIDs from strings through a deserializer that a subclass supplies for each input,
 * and turns parse failures into InvalidStringRepresentationException. The reverse direction,
 * get(ObjectID), is left to subclasses.
 */
package com.ibm.wps.state.accessors.utils;

import com.ibm.portal.ObjectID;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.accessors.mappers.exceptions.InvalidStringRepresentationException;
import com.ibm.wps.state.nls.accessors.mappers.exceptions.NlsInvalidStringRepresentationException;

public abstract class ObjectIDMapperBase implements ObjectIDMapper {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static final Logger LOGGER    = LogManager.getLogManager().getLogger(ObjectIDMapperBase.class);

    public ObjectIDMapperBase() {
    }

    /**
     * A SerializationException or an IllegalArgumentException from building or reading the
     * deserializer is wrapped with ObjectID.class as the target type and the original as cause, so
     * callers only handle the one checked exception.
     */
    public ObjectID get(String representation) throws InvalidStringRepresentationException {
        try {
            return getDeserializer(representation).readObjectID();
        } catch (SerializationException e) {
            throw new NlsInvalidStringRepresentationException(representation, ObjectID.class, e);
        } catch (IllegalArgumentException e) {
            throw new NlsInvalidStringRepresentationException(representation, ObjectID.class, e);
        }
    }

    /**
     * Package-private, so only classes in this package can implement it; it is called once per
     * get(String) with the raw input.
     */
    abstract ObjectID.Deserializer getDeserializer(String representation);

}
