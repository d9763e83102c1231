/*
 * Declares a dialog definition as a Resource that has a name, a title and description for each
 * locale, and a set of string name/value parameters, so the locale accessors and the parameter
 * accessors make up two separate groups.
 */
package com.ibm.wps.datastore.pcm;

import com.ibm.portal.ListModel;
import com.ibm.wps.datastore.Resource;

import java.util.Enumeration;
import java.util.Locale;

public interface DialogDefinition extends Resource {
	
	public String getName();

	public void setName(String name);

	public String getTitle(Locale locale);
	
	public void setTitle(Locale locale, String title);
	
	public String getDescription(Locale locale);
	
	public void setDescription(Locale locale, String description);
    
    /**
     * Registers a locale together with its title and description in one call; the overload below
     * takes only the locale.
     */
    public void addLocale(Locale locale, String title, String description);
    
    public void addLocale(Locale locale);
	
    public ListModel<Locale> getLocales();

	public void removeLocale(Locale locale);
    
    /**
     * removes all locales
     */
    public void removeLocales();
	
	public Enumeration<String> getParameterNames();
	
	public String getParameterValue(String name);
	
	public void setParameter(String name, String value);
	
	public void removeParameter(String name);
	
	public void removeParameters();
}
