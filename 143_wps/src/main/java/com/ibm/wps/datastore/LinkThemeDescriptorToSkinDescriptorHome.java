/*
 * Looks up, creates and deletes link records that pair a theme descriptor with a skin descriptor,
 * building on the generic ResourceHome for this link type. Single lookup, create and delete are
 * each offered for descriptor objects and for bare object IDs, and the finders query from either
 * side of the pair, for one descriptor or a whole collection. Lookups and deletes declare
 * DataBackendException, while the create methods declare no checked exception.
 */
package com.ibm.wps.datastore;

import com.ibm.wps.util.DataBackendException;

import java.util.List;

public abstract interface LinkThemeDescriptorToSkinDescriptorHome extends
		ResourceHome<LinkThemeDescriptorToSkinDescriptor> {

	
	public LinkThemeDescriptorToSkinDescriptor find(final ThemeDescriptor themeDescriptor,
			final SkinDescriptor skinDescriptor)
			throws DataBackendException;
	public LinkThemeDescriptorToSkinDescriptor find(final com.ibm.portal.ObjectID themeDescriptorOID,
			final com.ibm.portal.ObjectID skinDescriptorOID) throws DataBackendException;



	
	/**
	 * The bounded wildcard lets callers pass a collection typed with any ThemeDescriptor subtype.
	 */
	public List<LinkThemeDescriptorToSkinDescriptor> findByThemeDescriptors(
			final java.util.Collection<? extends ThemeDescriptor> themeDescriptors)
			throws DataBackendException;

	public List<LinkThemeDescriptorToSkinDescriptor> findByThemeDescriptor(
			final ThemeDescriptor themeDescriptor)
			throws DataBackendException;


	
	/**
	 * Same wildcard rule as the theme finder, here for SkinDescriptor subtypes.
	 */
	public List<LinkThemeDescriptorToSkinDescriptor> findBySkinDescriptors(
			final java.util.Collection<? extends SkinDescriptor> skinDescriptors)
			throws DataBackendException;

	public List<LinkThemeDescriptorToSkinDescriptor> findBySkinDescriptor(
			final SkinDescriptor skinDescriptor)
			throws DataBackendException;


	public void delete(final ThemeDescriptor themeDescriptor,
			final SkinDescriptor skinDescriptor)
			throws DataBackendException;
	public void delete(final com.ibm.portal.ObjectID themeDescriptorOID,
			final com.ibm.portal.ObjectID skinDescriptorOID) throws DataBackendException;


	public LinkThemeDescriptorToSkinDescriptor create(
			final ThemeDescriptor themeDescriptor,
			final SkinDescriptor skinDescriptor);
	public LinkThemeDescriptorToSkinDescriptor create(
			final com.ibm.portal.ObjectID themeDescriptorOID,
			final com.ibm.portal.ObjectID skinDescriptorOID);





}
