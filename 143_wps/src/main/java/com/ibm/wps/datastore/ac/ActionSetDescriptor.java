package com.ibm.wps.datastore.ac;

import com.ibm.portal.CountableIterableLocalized;
import com.ibm.portal.model.CountableIterableListModel;
import com.ibm.wps.datastore.Resource;

import java.util.Locale;

/**
 * This class is used to describe a complex access control action.
 * Each action is associated with a certain type of {@link com.ibm.wps.datastore.ac.ProtectedResource}.
 * Constituent actions are described in the <code>ActionDescriptor</code> objects.
 */
public interface ActionSetDescriptor extends Resource, CountableIterableLocalized {

	/**
	 * The constituent actions are held as a single long value, not as a list of ActionDescriptor
	 * objects.
	 */
	abstract void setActions(long actions) ;

	abstract long getActions() ;

	/**
	 * Like ActionDescriptor, the ID is a long. These members are public even without the modifier,
	 * as all interface members are.
	 */
	abstract void setID(long id) ;

	abstract long getID() ;

	/**
	 * Returns all the locales
	 */
	public CountableIterableListModel<Locale> getLocales();

	/**
	 * Returns the title for the given locale.
	 */
	public String getTitle(final Locale ldKey);

	/**
	 * The matching setFlags is declared at the end of this interface.
	 */
	public int getFlags();

	/**
	 * Titles are written per locale. getTitle reads them back with the same Locale key.
	 */
	public void setTitle(final Locale ldKey, final String title);
		
	/**
	 * Returns the description for the given locale.
	 */
	public String getDescription(final Locale ldKey);

	/**
	 * Descriptions are written per locale. getDescription reads them back with the same Locale
	 * key.
	 */
	public void setDescription(final Locale ldKey, final String description);

	/**
	 * Set the name of the action
	 * @param name
	 */
	public void setName(String name) ;

	/**
	 * Get the name of the action
	 * @return The name of the action
	 */
	public String getName() ;

	/**
	 * Set the flags of the action set.
	 */
	public void setFlags(int f);

}
