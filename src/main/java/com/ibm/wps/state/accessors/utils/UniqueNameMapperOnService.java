/*
 * Resolves unique names to ObjectIDs through the Identification service and reads a unique name
 * back from the ObjectID itself. A missing name and an unknown name are reported with different
 * exceptions.
 */
package com.ibm.wps.state.accessors.utils;

import com.ibm.portal.ObjectID;
import com.ibm.portal.state.accessors.exceptions.MissingUniqueNameException;
import com.ibm.portal.state.accessors.exceptions.UnknownUniqueNameException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.identification.Identification;
import com.ibm.wps.state.accessors.mappers.UniqueNameMapper;
import com.ibm.wps.state.nls.accessors.exceptions.NlsMissingUniqueNameException;
import com.ibm.wps.state.nls.accessors.exceptions.NlsUnknownUniqueNameException;

public class UniqueNameMapperOnService implements UniqueNameMapper {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(UniqueNameMapperOnService.class);

    protected final Identification identification;

    public UniqueNameMapperOnService(Identification identification) {
        this.identification = identification;
    }

    @Override
    public ObjectID get(String representation) throws MissingUniqueNameException, UnknownUniqueNameException {
        // Null and empty names are rejected before the service is asked; for example, "" throws
        // NlsMissingUniqueNameException without any lookup.
        if ((representation == null) || (representation.length() <= 0))
            throw new NlsMissingUniqueNameException();
        // A null result from the service is treated as an unknown name, so this method never
        // returns null.
        ObjectID result = identification.resolveUniqueName(representation);
        if (result == null)
            throw new NlsUnknownUniqueNameException(representation);
        else
            return result;
    }

    @Override
    public String get(ObjectID id) {
        return id.getUniqueName();
    }

}
