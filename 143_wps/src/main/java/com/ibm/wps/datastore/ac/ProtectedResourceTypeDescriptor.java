/*
 * Describes a protected resource type as a stored Resource: a name, an int ID, owner action values
 * for private and shared resources, a default virtual resource name, an aggregation type, a
 * traverse switch and flags, plus a title and description per Locale. Each value has a setter and
 * a matching getter; ProtectedResourceTypeDescriptorHome creates it unsaved and finds it by unique
 * name.
 */
package com.ibm.wps.datastore.ac;

import com.ibm.portal.CountableIterableLocalized;
import com.ibm.portal.model.CountableIterableListModel;
import com.ibm.wps.datastore.Resource;

import java.util.Locale;

public interface ProtectedResourceTypeDescriptor  extends Resource, CountableIterableLocalized {
	abstract void setName(String name) ;

	abstract String getName() ;

	/**
	 * Unlike the long IDs of ActionDescriptor and ActionSetDescriptor, this ID is an int.
	 */
	abstract void setID(int id) ;

	abstract int getID() ;

	abstract void setPrivateOwnerActions(long privateOwnerActions) ;

	abstract long getPrivateOwnerActions() ;

	abstract void setDefaultVirtualResource(String defaultVirtualResource) ;

	abstract String getDefaultVirtualResource() ;

	abstract void setSharedOwnerActions(long sharedOwnerActions) ;

	abstract long getSharedOwnerActions() ;

	abstract void setAggregationType(int aggregationType) ;

	abstract int getAggregationType() ;

	abstract void setSupportsTraverse(boolean supportsTraverse) ;

	abstract boolean getSupportsTraverse() ;

	abstract void setFlags(int flags) ;

	abstract int getFlags();

	/**
	 * Returns all the locales
	 */
	abstract public CountableIterableListModel<Locale> getLocales();
	
	/**
	 * Returns the title for the given locale.
	 */
	abstract public String getTitle(final Locale ldKey) ;
	
	abstract public void setTitle(final Locale ldKey, final String title);
		
	/**
	 * Returns the description for the given locale.
	 */
	abstract public String getDescription(final Locale ldKey);
	
	abstract public void setDescription(final Locale ldKey, final String description);

}
