/*
 * Declares lookups of a locale-dependent name and description for an object ID, plus a check of
 * which object types are supported.
 */
package com.ibm.wps.services.friendlyname;

import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectType;

import java.util.Locale;

public interface FriendlyName {

	public String getFriendlyName(Locale locale, ObjectID oid) throws FriendlyNameProviderException;

	public String getDescription(Locale locale, ObjectID oid) throws FriendlyNameProviderException;

	public boolean isSupported(ObjectType objType);
}
