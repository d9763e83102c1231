package com.ibm.wps.datastore;

import com.ibm.portal.ObjectID;

import java.util.Collection;
import java.util.Locale;

/**
 * A SearchSource represents a particular source of searchable content in the Portal Search infrastructure.
 * It belongs to a search category and is identified by an {@link ObjectID}.
 */
public interface SearchSourceDescriptor
	extends Resource {
		
	public static final String GUID = "SearchSourceGuid";

	public String getURI();

	public void setURI(String URI);

	/**
	 * A source refers to its category by ObjectID, not by holding the category descriptor itself.
	 */
	public ObjectID getSearchCategoryObjectID();

	public String getSource();

	public String getGuid();

	/**
	 * Returns the {@link ObjectID} of the resource holding the
	 * credentials for accessing the configured source.
	 *
	 * @return the {@link ObjectID} referencing the credentials
	 */
	public ObjectID getSecurityReferenceID();
	
	/**
	 * Sets the {@link ObjectID} of the resource holding the
	 * credentials for accessing the configured source.
	 *
	 * @param securityReferenceID the {@link ObjectID} referencing the credentials
	 */
	public void setSecurityReferenceID(ObjectID securityReferenceID);

	/**
	 * Each name maps to a single string value; setting a name again gives it that new value.
	 */
	public Collection<String> getSpecialParameterNames();
	public String getSpecialParameterValue(String name);
	public void setSpecialParameter(String name, String value);
	public void removeSpecialParameter(String name);
	public void removeSpecialParameters();

	/**
	 * Titles and descriptions are stored per locale. addLocale supplies both in one call.
	 */
	public String getTitle(Locale l);
	public void setTitle(Locale l, String title);

	public String getDescription(Locale l);
	public void setDescription(Locale l, String description);

	public void addLocale(Locale l, String title, String description);
	public Collection<Locale> getLocales();
	public void removeLocale(Locale l);
	public void removeLocales();

}
