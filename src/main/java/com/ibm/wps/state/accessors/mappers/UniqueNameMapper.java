/*
 * Resolves unique names to object IDs and back; resolving a name fails with separate exceptions
 * when the name is missing or unknown.
 */
package com.ibm.wps.state.accessors.mappers;

import com.ibm.portal.ObjectID;
import com.ibm.portal.state.accessors.exceptions.MissingUniqueNameException;
import com.ibm.portal.state.accessors.exceptions.UnknownUniqueNameException;

public interface UniqueNameMapper
{
    ObjectID get(String aString)
           throws MissingUniqueNameException, UnknownUniqueNameException;

    String get(ObjectID aObjectID);
}
