/*
 * Converts between a Direction and its string form; only parsing a string declares a failure.
 */
package com.ibm.wps.state.accessors.mappers;

import com.ibm.portal.content.Direction;
import com.ibm.wps.state.accessors.mappers.exceptions.InvalidStringRepresentationException;

public interface DirectionMapper
{
    Direction get(String aString)
           throws InvalidStringRepresentationException;
    String get(Direction aDirection);
}
