/*
 * Declares lookups over registered content location types by location type id or by URI scheme.
 * The lookups return the types, their ContentLocation, their schemes, and the action and service
 * handlers registered for each type. Types are added through addToRegistry, and getCreated and
 * getLastModified return Dates.
 */
package com.ibm.content.operations.registry.api;

import com.ibm.content.operations.registry.spi.ContentLocation;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The registry of content location types, their URI schemes, and the actions and services
 * registered for them.
 */
public interface ContentLocationRegistry {

	void addToRegistry(ContentLocationType locationType, List properties);

	/**
	 * The getAll variants return an array for one action or service id, whereas getLocationAction
	 * and getLocationService return a single handler.
	 */
	ActionHandler[] getAllLocationAction(String locationTypeID, String actionID);

	ServiceHandler[] getAllLocationService(String locationTypeID, String serviceID);

	ContentLocation getContentLocationByLocationTypeID(String locationTypeID);

	ContentLocationType getContentLocationType(String locationTypeID);

	Set<String> getContentLocationTypeIds();

	Set<ContentLocationType> getContentLocationTypeIdsByScheme(String scheme);

	ContentLocationType[] getContentLocationTypes();

	Date getCreated();

	Date getLastModified();

	Set<ContentLocationType> getContentLocationTypesByScheme(String scheme);

	ActionHandler getLocationAction(String locationTypeID, String actionID);

	ActionHandler[] getLocationActions(String locationTypeID);

	ServiceHandler getLocationService(String locationTypeID, String serviceID);

	ServiceHandler[] getLocationServices(String locationTypeID);

	/**
	 * The Raw variants return an untyped Map for a location type instead of handler arrays.
	 */
	Map getRawLocationActions(String locationTypeID);

	Map getRawLocationServices(String locationTypeID);

	String[] getSchemes();

	String[] getSchemes(String locationTypeID);

	String[] getLocationTypeIDsByScheme(String scheme);

	ServiceHandler[] getServiceHandlerByLocationTypeID(String locationTypeID);

	ServiceHandler[] getServiceHandlerByScheme(String scheme);

	ServiceHandler[] getServiceHandlerByServiceID(String serviceID);
}
