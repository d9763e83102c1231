/*
 * Implements an action parameter that ties a Property, and optionally an Action, to a binding
 * string, with titles and descriptions held per locale. Objects are built either directly from a
 * Property, or from a ParameterStub whose numeric invocation binding and localized entries become
 * the binding string and two locale-keyed maps. convertToParameterStub goes the other way: it
 * turns the binding back into a number and produces one localized stub per locale. The localized
 * getters fall back from the exact locale to less specific ones, and finally to the plain title or
 * description. Equality and hash codes depend only on the action and the property.
 */
package com.ibm.wps.pb.property;

import com.ibm.wps.command.propertybroker.LocalizedStub;
import com.ibm.wps.command.propertybroker.action.ParameterStub;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pb.PropertyBrokerMessages;
import com.ibm.wps.pb.service.InvalidPropertyException;
import com.ibm.wps.services.localizer.Localizer;
import com.ibm.wps.util.ObjectID;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Locale;

import org.apache.jetspeed.portlet.PortletContext;

public class ParameterImpl implements Parameter, Serializable {

	private static final String COPYRIGHT =
		"Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, "
			+ "(C) Copyright IBM Corp. 2001, 2003 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static Logger log = LogManager.getLogManager().getLogger(
			ParameterImpl.class);

	private Property property;
	/**
	 * Binding used when none is given: every constructor except the stub one leaves boundTo at
	 * this value, and setBoundTo(null) restores it.
	 */
	private String DEFAULT_BOUND_TO = BOUND_TO_REQUEST_PARAMETER;
	private String boundTo = DEFAULT_BOUND_TO;
	private String title = "";
	private String description = "";
	private Action action;

	private String nlsFileName = null;
	/**
	 * Marked transient, so the context is not serialized and reads as null in a deserialized copy;
	 * convertToParameterStub then skips localization for that copy.
	 */
	private transient PortletContext context = null;
	/**
	 * Locales for which convertToParameterStub builds localized stubs; while this is null, only
	 * the Localizer default locale is used.
	 */
	private Locale[] locales = null;
	private ObjectID guid = null;
	/**
	 * Locale-keyed maps read by the Locale getters; they are filled from the stub's localized
	 * entries, or under Locale.US by setTitle and setDescription.
	 */
	private HashMap localTitleMap = new HashMap();
	private HashMap localDescrMap = new HashMap();

	/**
	 * Numeric binding codes used by ParameterStub, paired one to one with the four BOUND_TO string
	 * constants by the two convert methods below.
	 */
	private static short _BOUND_TO_REQUEST_ATTRIBUTE = 0x1f;
	private static short _BOUND_TO_REQUEST_PARAMETER = 0x20;
	private static short _BOUND_TO_ACTION = 0x21;
	private static short _BOUND_TO_SESSION = 0x22;

	public ParameterImpl() {
	}

	/**
	 * Rejects an unknown binding code before anything is copied; the property is wrapped in a new
	 * PropertyImpl built from the stub's property.
	 */
	public ParameterImpl(ParameterStub ps) {
		short ib = ps.getInvocationBindingType();
		if(!ParameterImpl.isValueValidForInvocationBinding(ib)) {
			throw new IllegalArgumentException("Invocation binding value is invalid: " + ib);
		} else {			
        	this.property = new PropertyImpl(ps.getProperty()); 
        	this.boundTo = ParameterImpl.convertInvocationBindingToBoundTo(ib);
        	this.guid = (ObjectID)ps.getGuid();
        	// Each locale the JVM reports is probed, and a returned entry is stored under the
        	// locale it carries, which is the key the Locale getters look up.
        	Locale[] locales = Locale.getAvailableLocales();
        	LocalizedStub ls=null;
        	for(int i=0 ; i<locales.length ; i++) {
        		ls = ps.getLocalizedStub(locales[i]);
        		if(ls!=null) {
        			this.localTitleMap.put(ls.getLocale(), ls.getTitle());
        			this.localDescrMap.put(ls.getLocale(), ls.getDescripten());
        		}
        	}
        	// Both fields become null when no localized entry exists for the Localizer default
        	// locale, replacing their empty-string defaults.
        	this.title = (String)localTitleMap.get(Localizer.getDefault());
        	this.description = (String)localDescrMap.get(Localizer.getDefault());			
		}
	}

	/**
	 * Only the property is required; the action stays null and boundTo stays at the default.
	 */
	public ParameterImpl(Property property) throws InvalidPropertyException {
		if (property == null) {
			throw new InvalidPropertyException(
				PropertyBrokerMessages.INVALID_PROPERTY_OR_ACTION_1,
				new Object[] { property });
		}
		this.property = property;
	}

	/**
	 * Both arguments are required; a null argument is passed as the message argument of the
	 * exception.
	 */
	public ParameterImpl(Property property, Action action) throws InvalidPropertyException {
		if (property == null) {
			throw new InvalidPropertyException(
				PropertyBrokerMessages.INVALID_PROPERTY_OR_ACTION_1,
				new Object[] { property });
		}
		if (action == null) {
			throw new InvalidPropertyException(
				PropertyBrokerMessages.INVALID_PROPERTY_OR_ACTION_1,
				new Object[] { action });
		}

		this.property = property;
		this.action = action;
	}

	public Property getProperty() {
		return property;
	}

	public String getBoundTo() {
		return boundTo;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	/**
	 * Tries the exact locale, then language plus country, then language alone, and last the plain
	 * title.
	 */
	public String getTitle(Locale locale) {
		Locale nolLocale = null;
		Locale novLocale = null;
		String  localTitle = (String) localTitleMap.get(locale);
		if(localTitle==null) {
			String variant = locale.getVariant();
			// The variant step runs only for a non-blank variant, because without one, language
			// plus country is the same key as the exact lookup.
			if(variant!=null && !variant.trim().equals("")) {
            	novLocale = new Locale(locale.getLanguage(), locale.getCountry());
				localTitle = (String) localTitleMap.get(novLocale);
			}
		}
		if(localTitle==null) {
			// Example: for fr_CA_X the lookups are fr_CA_X, fr_CA, fr, and then the plain title.
			nolLocale = new Locale(locale.getLanguage(), "");
			localTitle = (String) localTitleMap.get(nolLocale);
		}

		if(localTitle==null) {
			localTitle = title;
		}
		return localTitle;
	}

	/**
	 * Uses the same fallback chain as getTitle(Locale), over the description map.
	 */
	public String getDescription(Locale locale) {
		Locale nolLocale = null;
		Locale novLocale = null;
		String localDescr = (String)localDescrMap.get(locale);
		if(localDescr==null) {
			String variant = locale.getVariant();
			if(variant!=null && !variant.trim().equals("")) {
            	novLocale = new Locale(locale.getLanguage(), locale.getCountry());
				localDescr = (String) localDescrMap.get(novLocale);
			}
		}
		if(localDescr==null) {
			nolLocale = new Locale(locale.getLanguage(), "");
			localDescr = (String) localDescrMap.get(nolLocale);
		}

		if(localDescr==null) {
			localDescr = description;
		}

		return localDescr;
	}

	public Action getAction() {
		return action;
	}

	public String getNlsFileName() {
		return nlsFileName;
	}

	public PortletContext getPortletContext() {
		return context;
	}

	public Locale[] getLocales() {
		return locales;
	}

	public ObjectID getGuid() {
		return guid;
	}
	
	public void setProperty(Property property) throws InvalidPropertyException {
		if (property == null) {
			throw new InvalidPropertyException(
				PropertyBrokerMessages.INVALID_PROPERTY_OR_ACTION_1,
				new Object[] { property });
		}
		this.property = property;
	}

	public void setAction(Action action) throws InvalidPropertyException {
		if (action == null) {
			throw new InvalidPropertyException(
				PropertyBrokerMessages.INVALID_PROPERTY_OR_ACTION_1,
				new Object[] { action });
		}
		this.action = action;
	}

	/**
	 * Null passes validation and is replaced by the default request-parameter binding, so boundTo
	 * is never null after this call; an unknown string throws.
	 */
	public void setBoundTo(String boundTo) throws InvalidPropertyException {
		if (!isValueValidForBoundTo(boundTo)) {
			throw new InvalidPropertyException(PropertyBrokerMessages.INVALID_PROPERTY_OR_ACTION_1, new Object[] {boundTo});
		}
		if (boundTo == null) {
			boundTo = DEFAULT_BOUND_TO;
		}
		this.boundTo = boundTo;
	}

	/**
	 * The key is stored as the title itself; convertToParameterStub later passes it as the lookup
	 * key to PortletContext.getText.
	 */
	public void setTitleKey(String title) {
		this.setTitle(title);
	}
	
	/**
	 * Null becomes an empty string. The value is also stored under Locale.US, overwriting any US
	 * entry copied from a stub, so getTitle(Locale.US) returns it.
	 */
	public void setTitle(String title) {
		if (title == null)
			title = "";
		this.title = title;
		this.localTitleMap.put(java.util.Locale.US, title);
	}

	public void setDescriptionKey(String description) {
		this.setDescription(description);
	}
	
	/**
	 * Works like setTitle, for the description.
	 */
	public void setDescription(String description) {
		if (description == null)
			description = "";
		this.description = description;
		this.localDescrMap.put(java.util.Locale.US, description);
	}

	/**
	 * Also forwards the settings to the property, which must then be a PropertyImpl or the cast
	 * throws ClassCastException; with no property set, only this object is updated.
	 */
	public void setLocalizationInfo(
		String nlsFileName,
		PortletContext context,
		Locale[] locales) {
		this.nlsFileName = nlsFileName;
		this.context = context;
		this.locales = locales;
		if(property != null) {
			PropertyImpl propImpl = (PropertyImpl)property;
			propImpl.setLocalizationInfo(nlsFileName, context, locales);
		}
	}
	
	/**
	 * Delegates to the property, which must be a non-null PropertyImpl.
	 */
	public void setOwnerId(ObjectID cpid) throws InvalidPropertyException {
		PropertyImpl propImpl = (PropertyImpl)this.property;
		propImpl.setOwnerId(cpid);
	}

	
	/**
	 * Dumps only guid, property and binding; title, description and action are left out.
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer();
		buffer.append("\n****begin parameter dump\n");
		buffer.append("guid = ").append(this.guid).append("\n");
		buffer.append("property = ").append(this.property).append("\n");
		buffer.append("boundTo = ").append(this.boundTo).append("\n");
		buffer.append("\n****end parameter dump\n");        
		return buffer.toString();			
	}
	
	/**
	 * Override the hashCode() to ensure that equal parameters return the same hashcode
     * <br>
     * <br>
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		// Sums the hash codes of action and property, counting null as zero, so parameters that
		// are equal under equals give the same value; the remainder step keeps that, since equal
		// sums give equal remainders.
		int largeInt = 0xfabdecaf;
		return ((this.action == null ? 0 : this.action.hashCode())
			+ (this.property == null ? 0 : this.property.hashCode())) % largeInt;
	}	
	
	/**
	 * Override the equals() method to ensure that two parameters which refer to the 
	 * same Property and Action can be considered equal to one another.
     * <br>
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	public boolean equals(Object other) {
		if(other == null) {
			return false;
		} else if(!(other instanceof Parameter)) {
			return false;
		} else {
			// Any Parameter implementation can match. Action and property are compared through its
			// getters, with two nulls counting as equal; boundTo, title and guid play no part.
			Parameter otherParam = (Parameter)other;
			return ((this.action == null ? otherParam.getAction() == null : this.action.equals(otherParam.getAction()))
				&& (this.property == null ? otherParam.getProperty() == null : this.property.equals(otherParam.getProperty())));
		}
	}

	/**
	 * Builds the stub that mirrors a parameter: numeric binding, property name as parameter name,
	 * fixed version, converted property, guid, and one localized stub per locale. The argument
	 * must be a ParameterImpl with a non-null property.
	 */
	static final ParameterStub convertToParameterStub (Parameter parameter) {

		ParameterStub ps = new ParameterStub();
		String boundTo = parameter.getBoundTo();
		// A binding string outside the four constants is rejected here, before conversion.
		if(!isValueValidForBoundTo(boundTo)) {
				throw new IllegalArgumentException("boundTo value is not valid: " + boundTo);
		} else {
			ps.setInvocationBindingType(convertBoundToToInvocationBinding(boundTo));
		}
		ps.setParameterName(parameter.getProperty().getName());
		ps.setVersion("1.0");
		ps.setProperty(PropertyImpl.convertToPropertyStub(parameter.getProperty()));

		ParameterImpl pi = (ParameterImpl)parameter;
		ps.setGuid(pi.getGuid());
		
		String nlsFileName = pi.getNlsFileName();
		PortletContext context = pi.getPortletContext();
		Locale [] locales = pi.getLocales();
		// With no locales set, one stub is built for the Localizer default locale.
		if (null == locales || locales.length == 0)
			locales = new Locale[]{Localizer.getDefault()};

		final String title = parameter.getTitle();
		final String description = parameter.getDescription();
		
		for (int i = 0; i < locales.length; i++) {
			String localTitle = title;
			String localDescr = description;
			// Title and description serve as resource keys only when both a bundle name and a
			// context are set; otherwise the raw strings go into every stub.
			if (nlsFileName != null) {
				try {
					if( context != null) {
						localTitle = context.getText(nlsFileName, title, locales[i]);
						localDescr = context.getText(nlsFileName, description, locales[i]);
					}
				} // end try
				catch (java.lang.Throwable e) {
					if(log.isLogging(111)) {
                		log.text(111, "convertToParameterStub", 
                			"Exception encountered localizing text for locale: " 
								+ locales[i].getCountry() + ", " 
								+ locales[i].getLanguage() + ", "
								+ locales[i].getVariant());
					}
                	if(log.isLogging(112)) {
						log.text(112, "convertToParameterStub", 
							"Exception encountered localizing text", e);
					}
				} // end catch
			} // end if
			LocalizedStub ls = new LocalizedStub();
			ls.setTitle(localTitle);
			ls.setDescripten(localDescr);
			ls.setLocale(locales[i]);
			ps.addLocalizedStub(ls);
		} // end for
		return ps;
	}
	
	/**
	 * Null counts as valid, matching the defaulting in setBoundTo; any other string must equal one
	 * of the four constants, or it is logged and rejected.
	 */
	public static boolean isValueValidForBoundTo(String boundTo) {
		boolean result = false;
		if (boundTo == null) {
			result = true;
		} else if ((!boundTo.equals(BOUND_TO_REQUEST_ATTRIBUTE))
			&& (!boundTo.equals(BOUND_TO_REQUEST_PARAMETER))
			&& (!boundTo.equals(BOUND_TO_SESSION))
			&& (!boundTo.equals(BOUND_TO_ACTION))) {
			if(log.isLogging(111)){
				log.text(111, "isValueValidForBoundTo", "The boundTo value is invalid: " + boundTo);          	
			}
		} else {
			result = true;
		}
		return result;
	}
	
	/**
	 * Accepts only the four numeric codes; anything else is logged and rejected.
	 */
	public static boolean isValueValidForInvocationBinding(short boundTo) {
		boolean result = false;
		if (boundTo != _BOUND_TO_REQUEST_ATTRIBUTE 
			&& boundTo != _BOUND_TO_REQUEST_PARAMETER
			&& boundTo != _BOUND_TO_SESSION
			&& boundTo != _BOUND_TO_ACTION) {
			if(log.isLogging(111)){
				log.text(111, "isValueValidForInvocationBinding", "The invocation binding value is invalid: " + boundTo);          	
			}
		} else {
			result = true;
		}
		return result;
	}

	/**
	 * Returns -1 for a string outside the four constants; its one caller validates first.
	 */
	private static short convertBoundToToInvocationBinding(String boundTo) {
		short retVal = -1;
		if(boundTo.equals(BOUND_TO_REQUEST_ATTRIBUTE)) {
			retVal = _BOUND_TO_REQUEST_ATTRIBUTE;	
		} else if (boundTo.equals(BOUND_TO_REQUEST_PARAMETER)) {
			retVal = _BOUND_TO_REQUEST_PARAMETER;
		} else if (boundTo.equals(BOUND_TO_SESSION)) {
			retVal = _BOUND_TO_SESSION;
		} else if (boundTo.equals(BOUND_TO_ACTION)) {
			retVal = _BOUND_TO_ACTION;
		} else {
			if(log.isLogging(111)){
				log.text(111, "convertBoundToToInvocationBinding", "The boundTo value is invalid: " + boundTo);          	
			}					
		}
		return retVal;		
	}

	/**
	 * Returns the string invalid for an unknown code; the stub constructor validates before
	 * calling.
	 */
	private static String convertInvocationBindingToBoundTo(short boundTo) {
		String retVal = "invalid";
		if(boundTo == _BOUND_TO_REQUEST_ATTRIBUTE) {
			retVal = BOUND_TO_REQUEST_ATTRIBUTE;	
		} else if (boundTo == _BOUND_TO_REQUEST_PARAMETER) {
			retVal = BOUND_TO_REQUEST_PARAMETER;
		} else if (boundTo == _BOUND_TO_SESSION) {
			retVal = BOUND_TO_SESSION;
		} else if (boundTo == _BOUND_TO_ACTION) {
			retVal = BOUND_TO_ACTION;
		} else {
			if(log.isLogging(111)){
				log.text(111, "convertBoundToToInvocationBinding", "The boundTo value is invalid: " + boundTo);          	
			}					
		}
		return retVal;		
	}
}
