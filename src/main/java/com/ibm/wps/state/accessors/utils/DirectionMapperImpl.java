/*
 * Converts between the Direction constants and strings, using each constant's toString form as its
 * representation. The constructor fills a lookup table with the four directions, so parsing
 * accepts only those four strings and rejects everything else with an exception.
 */
package com.ibm.wps.state.accessors.utils;

import com.ibm.portal.content.Direction;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.mappers.DirectionMapper;
import com.ibm.wps.state.accessors.mappers.exceptions.InvalidStringRepresentationException;
import com.ibm.wps.state.nls.accessors.mappers.exceptions.NlsInvalidStringRepresentationException;

import java.util.HashMap;
import java.util.Map;

public class DirectionMapperImpl implements DirectionMapper {
    private static final String COPYRIGHT  = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, "
            + "(C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure "
            + "restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static final Logger LOGGER = LogManager.getLogManager().getLogger(DirectionMapperImpl.class);

    /**
     * Filled once by init from the constructor and only read after that; its keys are the toString
     * forms of DOWN, UP, LEFT and RIGHT.
     */
    protected final Map         directions = new HashMap();

    public DirectionMapperImpl() {
        init();
    }

    /**
     * The match is exact, so a string that differs in case or whitespace from a key fails. A null
     * representation finds no entry and is rejected the same way.
     */
    public Direction get(String representation) throws InvalidStringRepresentationException {
        Direction result = (Direction) directions.get(representation);
        if (result == null)
            throw new NlsInvalidStringRepresentationException(representation, getClass());
        return result;
    }

    /**
     * Inverse of get(String): it returns the same toString form used as the table key, so a round
     * trip through both methods gives back the same constant. A null direction throws
     * NullPointerException.
     */
    public String get(Direction direction) {
        return direction.toString();
    }

    /**
     * Being final, this cannot be overridden to change which entries the constructor installs.
     */
    protected final void init() {
        directions.put(Direction.DOWN.toString(), Direction.DOWN);
        directions.put(Direction.UP.toString(), Direction.UP);
        directions.put(Direction.LEFT.toString(), Direction.LEFT);
        directions.put(Direction.RIGHT.toString(), Direction.RIGHT);
    }

}
