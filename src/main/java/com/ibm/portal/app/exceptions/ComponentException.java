/*
 * Checked exception for component callbacks that can carry a Localized message. Title and
 * description lookups go through DisplayLocalizedDescriptor, and each accessor returns null when
 * no Localized was supplied.
 */
package com.ibm.portal.app.exceptions;

import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;
import com.ibm.wps.app.cai.impl.DisplayLocalizedDescriptor;

import java.util.Locale;

public class ComponentException extends Exception implements Localized
{
	
	static final long serialVersionUID = 911356;
	
	/**
	 * Stays null for the constructors without a Localized argument, which makes all three
	 * accessors return null.
	 */
	private Localized localized = null;

	protected ComponentException()
	{
		super();
	}
	
	public ComponentException(Throwable throwable)
	{
		super(throwable);
	}
	
	public ComponentException(Throwable throwable, Localized localized)
	{
		super(throwable);
		this.localized = localized;
	}
	
	public String getDescription(Locale locale) 
	{
		if( localized != null )
		{
			return DisplayLocalizedDescriptor.getLocalizedDescription(localized, locale);
		}
		return null;
	}

	public ListModel getLocales() 
	{
		if( localized != null )
		{
			return localized.getLocales();
		}
		return null;
	}

	public String getTitle(Locale locale) 
	{
		if( localized != null )
		{
			return DisplayLocalizedDescriptor.getLocalizedTitle(localized, locale);
		}
		return null;
	}
	
}
