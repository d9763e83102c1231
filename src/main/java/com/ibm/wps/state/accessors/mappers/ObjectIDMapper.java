/*
 * Converts object IDs to strings and back; only the string-to-ID direction declares a checked
 * failure.
 */
package com.ibm.wps.state.accessors.mappers;

import com.ibm.portal.ObjectID;
import com.ibm.wps.state.accessors.mappers.exceptions.InvalidStringRepresentationException;

public interface ObjectIDMapper
{
    ObjectID get(String aString)
           throws InvalidStringRepresentationException;
    String get(ObjectID aObjectID);
}
