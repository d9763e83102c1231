package com.ibm.portal.admin;

import com.ibm.portal.DataException;
import com.ibm.portal.ListModel;
import com.ibm.portal.Locator;

import java.util.Locale;

/**
 * This is an interface for accesing virtual portal instances. Optionally locators can support
 * finding information about the virtualPortals. It entitely depends on the implementor which information
 * is included. But it contains relevant information for the used objects
 */
public interface VirtualPortalLocator extends Locator {

	/**
	 * Returns all Resources assigned to the given realm.
	 * @param realm Realm string.
	 * @return An iterator about all virtual portals assigned to this realm.
	 */
	public ListModel findAllByRealm(String realm) throws DataException;


	/**
	 * Finds all VirtualPortals which contains the searched string at the portal title in the given locale.
	 * This is a static generated case insensitive substring search.
	 * If one would like to get localized result (e.g. Umlaute) please make sure that the representation servlet knows
	 * the right locale, as this search links the locale that way the default locale.
	 */
	public ListModel findByTitleContains(Locale locale, String searchString) throws DataException;
	
	/**
	 * Finds all VirtualPortals which begins with search string at the portal title in the given locale.
	 * This is a static generated case insensitive substring search.
	 * If one would like to get localized result (e.g. Umlaute) please make sure that the representation servlet knows
	 * the right locale, as this search links the locale that way the default locale.
	 */
	public ListModel findByTitleStartsWith(Locale locale, String searchString) throws DataException;
	
	/**
	 * Finds all VirtualPortals which contains the searched string at the portal description in the given locale.
	 * This is a static generated case insensitive substring search.
	 * If one would like to get localized result (e.g. Umlaute) please make sure that the representation servlet knows
	 * the right locale, as this search links the locale that way the default locale.
	 */
	public ListModel findByDescriptionContains(Locale locale, String searchString) throws DataException;
	
	/**
	 * Finds all VirtualPortals which begins with search string at the portal description in the given locale.
	 * This is a static generated case insensitive substring search.
	 * If one would like to get localized result (e.g. Umlaute) please make sure that the representation servlet knows
	 * the right locale, as this search links the locale that way the default locale.
	 */
	public ListModel findByDescriptionStartsWith(Locale locale, String searchString) throws DataException;
}
