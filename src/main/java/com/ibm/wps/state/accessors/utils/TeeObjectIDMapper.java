/*
 * Combines two ObjectID mappers: parsing tries the first and falls back to the second when the
 * first rejects the string, while formatting always uses the first. Output is therefore in the
 * first mapper's format, but input in either format is accepted.
 */
package com.ibm.wps.state.accessors.utils;

import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.accessors.mappers.exceptions.InvalidStringRepresentationException;

public class TeeObjectIDMapper implements ObjectIDMapper {

    private static final Logger LOGGER    = LogManager.getLogManager().getLogger(TeeObjectIDMapper.class);
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    protected final ObjectIDMapper      first;
    protected final ObjectIDMapper      second;

    public TeeObjectIDMapper(ObjectIDMapper first, ObjectIDMapper second) {
        super();
        this.first = first;
        this.second = second;
    }

    /**
     * Only InvalidStringRepresentationException leads to the fallback; other runtime exceptions
     * from first propagate. If second also fails, its exception is thrown and the first one is
     * dropped.
     */
    public ObjectID get(String representation) throws InvalidStringRepresentationException {
        try {
            return first.get(representation);
        } catch (InvalidStringRepresentationException e) {
            // the first mapper cannot parse it, so try the second one
            return second.get(representation);
        }
    }

    /**
     * second is never used here, whatever first returns.
     */
    public String get(ObjectID id) {
        return first.get(id);
    }

}
