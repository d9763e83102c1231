/*
 * Maps ObjectIDs to and from strings by calling the serialize and deserialize methods of an
 * Identification service, which is either passed in or looked up through JNDI. The two directions
 * fail differently: parsing throws InvalidStringRepresentationException, while formatting logs the
 * error and returns null.
 */
package com.ibm.wps.state.accessors.utils;

import com.ibm.portal.ObjectID;
import com.ibm.portal.identification.Identification;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.accessors.mappers.exceptions.InvalidStringRepresentationException;
import com.ibm.wps.state.logging.Helper;
import com.ibm.wps.state.nls.accessors.mappers.exceptions.NlsInvalidStringRepresentationException;

import javax.naming.InitialContext;
import javax.naming.NamingException;

public class ObjectIDMapperOnIdentification implements ObjectIDMapper {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(ObjectIDMapperOnIdentification.class);

    /**
     * Looks up the JNDI name portal:service/Identification with a new InitialContext on each call.
     * A NamingException becomes an unchecked IllegalStateException, so the no-argument constructor
     * fails instead of keeping a null service.
     */
    protected static Identification defaultIdService() {
        try {
            return (Identification) new InitialContext().lookup("portal:service/Identification");
        } catch (NamingException e) {
            throw new IllegalStateException(e);
        }
    }

    protected final Identification idService;

    public ObjectIDMapperOnIdentification() {
        this(defaultIdService());
    }

    public ObjectIDMapperOnIdentification(Identification idService) {
        this.idService = idService;
        // The level check avoids building the argument array when level 110 is not being logged.
        if (LOGGER.isLogging(110)) {
            LOGGER.text(110, "constructor", "Using identification service {0}.", new Object[] { idService });
        }
    }

    @Override
    public String get(ObjectID id) {
        // Callers must be ready for null: a SerializationException is logged through Helper and
        // not rethrown.
        try {
            return idService.serialize(id);
        } catch (SerializationException e) {
            Helper.logException(LOGGER, e);
            return null;
        }
    }

    @Override
    public ObjectID get(String representation) throws InvalidStringRepresentationException {
        // Only SerializationException is wrapped; other runtime exceptions from the service pass
        // through unchanged.
        try {
            return idService.deserialize(representation);
        } catch (SerializationException e) {
            throw new NlsInvalidStringRepresentationException(representation, ObjectID.class, e);
        }
    }
}
