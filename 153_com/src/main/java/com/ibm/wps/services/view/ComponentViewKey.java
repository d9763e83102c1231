package com.ibm.wps.services.view;

import com.ibm.portal.ModelException;
import com.ibm.portal.admin.Client;
import com.ibm.portal.admin.Markup;
import com.ibm.portal.admin.Skin;
import com.ibm.portal.engine.ComponentViewContext;
import com.ibm.wps.engine.ccpp.CcppUtils;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.finder.FinderPath;

import java.util.Locale;

import javax.ccpp.Attribute;
import javax.ccpp.Profile;

/**
 * A view context extended by the skin resource root, markup name and template.
 * These objects are used as a cache key or hashtable key.
 */
public class ComponentViewKey extends ComponentViewContextImpl
{
	private static final String COPYRIGHT = "Licensed Materials - Property of IBM, "
		+ "5724-E76, 5724-E77, and 5655-M44, "
		+ "(C) Copyright IBM Corp. 2001, 2005 - All Rights reserved. US Government Users "
		+ "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP "
		+ "Schedule Contract with IBM Corp.";

    /** Logger for this class.*/
    protected static final Logger logger = LogManager.getLogManager().getLogger(com.ibm.wps.services.view.ComponentViewKey.class);

	/** The root of the skin for which this view was created, can be null */
	protected String skinResourceRoot = null;
	/** The markup name, can be null */
	protected String markupName = null;
	/** The template within the skin tree that was used for this context. */
    protected String template = null;
	/** The cached hash code, recomputed whenever a key field changes. */
	protected int hash = 0;

	/**
	 * All key fields stay null, so the cached hash is 0 until a setter recomputes it.
	 */
	public
	ComponentViewKey()
	//----------------------------------------------------------------------
	{
		super();
		profile = null;
		locale = null;
		template = null;
		this.skinResourceRoot = null;
	}

	public
	ComponentViewKey( Profile aProfile, Locale aLocale, String aTemplate, Skin aSkin )
	//----------------------------------------------------------------------
	{
		super(aProfile,aLocale);
		// aSkin must not be null. A ModelException from the skin is only logged: template is
		// already set, markupName stays null, and the key is still built.
		try {
			template = aTemplate;
			skinResourceRoot = aSkin.getResourceRoot();
            markupName = CcppUtils.readStringAttribute("MarkupName",profile);
		} catch (ModelException me) {
            logger.message(100, "init", ViewServiceMessages.MODEL_EXCEPTION_IN_VIEW_SERVICE, me);
		}

		// Computed after the try block, so the hash also covers a key left partly filled by a
		// failed skin lookup.
		hash = computeHashCode();
	}

	public
	ComponentViewKey(ComponentViewContext viewContext, String templateName, String skinResourceRoot) throws ModelException
	//----------------------------------------------------------------------
	{
		// markupName is read from the context's profile, as in the other constructors.
		super(viewContext);
		this.template = templateName;
		this.skinResourceRoot = skinResourceRoot;
        markupName = CcppUtils.readStringAttribute("MarkupName",profile);
		hash = computeHashCode();
	}

	public
	ComponentViewKey(FinderPath aPath) throws ModelException
	//----------------------------------------------------------------------
	{
		// The FinderPath itself serves as the source context, so profile, locale and variant come
		// from the path.
		super(aPath);
		template = aPath.getFileName();
		skinResourceRoot = aPath.getPath();
        markupName = CcppUtils.readStringAttribute("MarkupName",profile);
        markupName = aPath.getMarkupName();
		hash = computeHashCode();
	}

	public
	ComponentViewKey(ComponentViewContextImpl aContext, String aTemplate) throws ModelException
	//----------------------------------------------------------------------
	{
		super(aContext);
		this.template = aTemplate;
		hash = computeHashCode();
	}

	/**
	 * Returns the component name for which this view applies.
	 * @return the template name of this key. May be null.
     */
	public String getComponentName()
    //----------------------------------------------------------------------
    {
		return (template);
    }


	/**
	 * Computes a suitable hash code for an instance of this view context.
	 */
	protected int computeHashCode()
	//-------------------------------------------------------------------------
	{
		// Fields are combined with XOR, so their order does not matter and a null field adds
		// nothing. For example, hashes 5 and 3 give 6, and two fields holding the same string
		// cancel to 0. The profile is left out, so keys that differ only in profile hash alike.
		int result = 0;

		/*
		 * Combine the hash codes of all non-null key fields.
		 */
		if (markupVariant != null)
			result ^= markupVariant.hashCode();
		if (locale != null)
			result ^= locale.hashCode();
        if (markupName != null)
            result ^= markupName.hashCode();
		if (template != null)
			result ^= template.hashCode();
		if (skinResourceRoot != null)
			result ^= skinResourceRoot.hashCode();
		return result;
	}

	public int
	hashCode()
	//-------------------------------------------------------------------------
	{
		// Returns the cached value. Every setter that changes a key field must recompute it, or
		// lookups in hash-based caches will miss.
		return hash;
	}

	public boolean
	equals(Object o)
	//-------------------------------------------------------------------------
	{
		if ( o == null )
			return false;
		// Cheap rejection on the cached hash before the field comparisons; this relies on both
		// keys having a current hash.
		if ( o.hashCode() != this.hashCode() )
			return false;
		if ( o instanceof ComponentViewKey )
		{
			// The profile is not compared, matching computeHashCode: keys from different profiles
			// with the same markup name, variant, skin root, template and locale are equal.
			ComponentViewKey other = (ComponentViewKey) o;

			/*
			 * Now compare each field, treating two null values as equal.
			 */
            boolean markupsEqual = (markupName == null ? (other.markupName == null) : markupName.equals(other.markupName));
            if (!markupsEqual)
                return (false);
			boolean markupVariantsEqual = (markupVariant == null ? (other.markupVariant == null) : markupVariant.equals(other.markupVariant));
			if (!markupVariantsEqual)
				return (false);
			boolean skinRRsEqual = (skinResourceRoot == null ? (other.skinResourceRoot == null) : skinResourceRoot.equals(other.skinResourceRoot));
			if (!skinRRsEqual)
				return (false);
			boolean templatesEqual = (template == null ? (other.template == null) : template.equals(other.template));
			if (!templatesEqual)
				return (false);
			boolean localesEqual = (locale == null ? (other.locale == null) : locale.equals(other.locale));
			if (!localesEqual)
				return (false);

			return (true);
		} else
			return false;
	}

	/**
	 * Returns a string representation of this object.
     * @return string representation of the view context.
	 */
	public String toString()
	//----------------------------------------------------------------------
	{
		StringBuffer result = new StringBuffer(100);
		result.append ("ComponentViewContextImpl: ");
		result.append("profile=");
		result.append(profile);
		result.append(", ");
        result.append("markupName=");
        result.append(markupName);
        result.append(", ");
		result.append("markupVariant=");
		result.append(markupVariant);
		result.append(", ");
		result.append("locale=");
		result.append(locale);
		result.append(", ");
		result.append("skinResourceRoot=");
		result.append(skinResourceRoot);
		result.append(" ");
		result.append("template=");
		result.append(template);
		result.append(".");

		return result.toString();
	}

	/**
	 * Set the template for this context.
	 */
	public void
	setTemplate( String template )
	//----------------------------------------------------------------------
	{
		this.template = template;
		hash = computeHashCode();
	}

	/**
	 * Set the language locale for this context.
	 */
	public void setLocale(java.util.Locale locale)
	//----------------------------------------------------------------------
	{
		// Overrides the base setter so that the cached hash follows the new locale.
		this.locale = locale;
		hash = computeHashCode();
	}

	/**
	 * Set the client profile to be used by a view. The value may be null.
	 * If the profile is not null, the markup variant and markup name are taken
	 * from its attributes when present.
     * @param profile the client profile. Null is allowed.
	 */
	public void
	setClientProfile(Profile profile)
	//----------------------------------------------------------------------
	{
		// Unlike the base class, both markup variant and markup name are refreshed from the
		// profile. Missing attributes keep their previous values, and so does a null profile, yet
		// the hash is recomputed either way.
		this.profile = profile;
		if (profile != null)
		{
			Attribute markupVersionAttr = profile.getAttribute("MarkupVersion");
			if(markupVersionAttr != null) {
				markupVariant = (String) markupVersionAttr.getValue();
			}
			Attribute markupNameAttr = profile.getAttribute("MarkupName");
			if (markupNameAttr != null) {
				markupName = (String)markupNameAttr.getValue();
			}
		}
		hash = computeHashCode();
	}

	/**
	 * Set the markup variant of this context from the markup version of the given client.
     * @param client the client whose markup version is used.
	 */
	public void setClient(Client client)
	//----------------------------------------------------------------------
	{
		try {
			// client must not be null. On a ModelException the previous variant stays, and the
			// hash is still recomputed.
			markupVariant = client.getMarkupVersion();
		} catch (ModelException me) {
            logger.message(100, "setClient", ViewServiceMessages.MODEL_EXCEPTION_IN_VIEW_SERVICE, me);
		}
		hash = computeHashCode();
	}

	public void setMarkup(Markup markup) {
		try {
			// markup must not be null. On a ModelException the previous name stays.
			markupName = markup.getName();
		} catch (ModelException e) {
            logger.message(100, "setMarkup", ViewServiceMessages.MODEL_EXCEPTION_IN_VIEW_SERVICE, e);
		}
		hash = computeHashCode();
	}
	
	/**
	 * Set the root path of this skin, such that it can identified in a view.
	 */
	public void
	setSkin(Skin aSkin)
	//----------------------------------------------------------------------
	{
		try {
			// The hash is recomputed only on success; after a ModelException both the root and the
			// hash keep their old values.
			this.skinResourceRoot = aSkin.getResourceRoot();
			this.hash = this.computeHashCode();
		} catch( ModelException me ) {
            logger.message(100, "setSkin", ViewServiceMessages.MODEL_EXCEPTION_IN_VIEW_SERVICE, me);
		}
	}
}
