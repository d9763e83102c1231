package com.ibm.wps.services.view;

import com.ibm.portal.ModelException;
import com.ibm.portal.engine.ComponentViewContext;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;

import java.util.Locale;

import javax.ccpp.Attribute;
import javax.ccpp.Profile;

/**
 * This object is used as the base class for all ComponentViewKey objects. It holds
 * the client profile, the locale and the markup variant taken from the profile.
 */

public class ComponentViewContextImpl implements ComponentViewContext
{
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, "
		+ "5724-E76, 5724-E77, and 5655-M44, "
		+ "(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users "
		+ "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
		+ "Schedule Contract with IBM Corp.";

    /** Logger for this class.*/
    protected static final Logger logger = LogManager.getLogManager().getLogger(com.ibm.wps.services.view.ComponentViewContextImpl.class);
    
    /** The client device profile.*/
	protected Profile profile;
	/** The language Locale.*/
	protected Locale locale;
	/** The markup version attribute of the profile, cached at initialization
	 *  time as an optimization. */
	protected String markupVariant;
	
	/**
	 * Leaves profile, locale and markup variant null; setters or subclasses fill them in.
	 */
	public
	ComponentViewContextImpl()
	//----------------------------------------------------------------------
	{
	}

	public
	ComponentViewContextImpl(Profile aProfile, Locale aLocale)
	//----------------------------------------------------------------------
	{
			profile = aProfile;
			if (profile != null)
			{
				// The markup variant is read once, here; a profile without a MarkupVersion
				// attribute leaves it null. The cast requires the attribute value to be a String.
				Attribute markupVersionAttr = profile.getAttribute("MarkupVersion");
				if(markupVersionAttr != null) {
					markupVariant = (String) markupVersionAttr.getValue();
				}
			} 
			locale = aLocale;
	}

	public
	ComponentViewContextImpl(ComponentViewContext other)
	throws ModelException
	//----------------------------------------------------------------------
	{
		// Copies from any ComponentViewContext. A MarkupVersion attribute on the other context's
		// profile takes precedence over a variant the other context may already hold.
		profile = other.getClientProfile();
		if (profile != null)
		{
			Attribute markupVersionAttr = profile.getAttribute("MarkupVersion");
			if(markupVersionAttr != null) {
				markupVariant = (String) markupVersionAttr.getValue();
			}
		} else if ((other instanceof ComponentViewContextImpl) && ((ComponentViewContextImpl)other).markupVariant != null)
		{
			// With no profile, an implementation instance may still carry a variant set earlier,
			// and it is reused so the copy keeps it.
			markupVariant = ((ComponentViewContextImpl)other).markupVariant;
		}
		locale = other.getLocale();
	}

    /**
     * Get the client profile to use for personalizing this view.
     * @return Profile of the client. May be null.
     */
    public Profile getClientProfile()
    //----------------------------------------------------------------------
    {
    	return (profile);
    }

    /**
     * Get the markup variant used by the client, as taken from the profile's
     * markup version attribute.
     * @return String corresponds to the user agent's markup version. May be null.
     */
    public String getMarkupVariant()
    //----------------------------------------------------------------------
    {
		return (markupVariant);
    }

    /**
     * Get the locale currently set for this context.
     * @return Locale corresponds to the language of the user. May be null.
     */
    public Locale getLocale()
    //----------------------------------------------------------------------
    {
		return (locale);
    }

	/**
	 * Set the client profile to be used by a view. The value may be null.
     * @param value Sets the profile variable to use for this context. May be null.
	 */
	public void setClientProfile(Profile value)
	//----------------------------------------------------------------------
	{
		// Only the profile reference changes; the markup variant keeps the value read earlier.
		profile = value;
	}

	/**
	 * Set the client locale to be used by a component implementation. The value may be null.
     * @param locale Sets the locale variable to use for this context. May be null.
	 */
	public void setLocale(java.util.Locale locale)
	//----------------------------------------------------------------------
	{
		this.locale = locale;
	}

	/**
	 * Returns a string representation of this object.
	 * @return a string representation of this object.
	 */
	public String toString() {
		StringBuffer result = new StringBuffer(100);
		result.append ("ComponentViewContextImpl: ");
		result.append("profile=");
		result.append(profile);
		result.append(", ");
		result.append("markupVariant=");
		result.append(markupVariant);
		result.append(", ");
		result.append("locale=");
		result.append(locale);
		result.append(".");

		return result.toString();
	}
}
