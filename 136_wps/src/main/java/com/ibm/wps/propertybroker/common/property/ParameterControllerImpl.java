/*
 * Links one property to one action as a parameter, recording how the property's value reaches the
 * action and whether the parameter is present when its value is null. The name is copied from the
 * property at construction, and title, description and supported locales are looked up first in
 * the localized data kept by the base controller and then, when nothing is found there, taken from
 * the bound property. toString and the debug XMLReader both render the controller's state for
 * logging.
 */
package com.ibm.wps.propertybroker.common.property;

import com.ibm.portal.propertybroker.property.Action;
import com.ibm.portal.propertybroker.property.ParameterBindingType;
import com.ibm.portal.propertybroker.property.ParameterController;
import com.ibm.portal.propertybroker.property.Property;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.propertybroker.jsrevent.EventParameterBindingType;
import com.ibm.wps.state.logging.DebugParser;
import com.ibm.wps.state.logging.DebugParserBase;
import com.ibm.wps.state.logging.Helper;

import java.io.IOException;
import java.io.Serializable;
import java.util.Locale;
import java.util.Map;

import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

public class ParameterControllerImpl extends BaseController 
    implements ParameterController,Serializable,DebugParser
{
    private static Logger log = 
        LogManager.getLogManager().getLogger(ParameterControllerImpl.class);

    //////// Instance Members
    
    protected Property property;
    /**
     * The action whose parameter this controller describes; it is set only by the constructor and
     * has no setter.
     */
    protected Action action;
    
    /**
     * Starts as request parameter; setBindingType can change it only to one of the five accepted
     * binding types.
     */
    protected ParameterBindingType binding = ParameterBindingType.REQUEST_PARAMETER;
    /**
     * False until setPresentIfNullValue is called; here it is only stored, returned by
     * isPresentIfNullValue and dumped.
     */
    protected boolean presentIfNullValue = false;

    //////// Constructors

    public ParameterControllerImpl(Property property, Action action) {
        // Both arguments must be non-null for any field to be set; the factory rejects nulls
        // before calling here, so a controller made through it always takes its name from the
        // property.
        if (property != null && action != null) {
            this.property = property;
            this.action   = action;
            this.name     = property.getName();
        }
    }

    //////// Setters and Getters

    /**
     * Sets the parameter binding type, which determines how the parameter
     * is passed to the action. 
     * The ParameterBindingType cannot be NULL.
     */
    public void setBindingType(ParameterBindingType paramBinding) {
        // Accepts request parameter, request attribute, render parameter, session attribute or the
        // JSR event binding; anything else, including null, throws and leaves the current binding
        // unchanged.
        if (paramBinding != null &&
            (paramBinding == ParameterBindingType.REQUEST_PARAMETER ||
             paramBinding == ParameterBindingType.REQUEST_ATTRIBUTE ||
             paramBinding == ParameterBindingType.RENDER_PARAMETER ||
             paramBinding == ParameterBindingType.SESSION_ATTRIBUTE ||
             paramBinding == EventParameterBindingType.JSR_EVENT_BINDING)) 
        {
            binding = paramBinding;
        }
        else {
            throw new IllegalArgumentException();
        }
    }
    /**
     * Gets the parameter binding type.
     */
    public ParameterBindingType getBindingType() { return binding; }

    /**
     * Gets the property bound by this parameter controller.
     */
    public Property getProperty() { return property; }

    /**
     * Gets the action for which this parameter controller controls the property/param binding.
     */
    public Action getAction() { return action; }

    public boolean isPresentIfNullValue()
    {
        return presentIfNullValue;
    }

    public void setPresentIfNullValue(boolean is)
    {
        presentIfNullValue = is;
    }

    public String getTitle(Locale locale) {
        // Title lookup order is the localized entry in the base controller's titleMap for this
        // locale, then the property's title, then the controller name; for example, with no
        // titleMap entry and a property title of null, the name is returned.
        String title = getName(); // default to name
        String localizedTitleString = super.getLocalizedString(locale, titleMap); 
        if (log.isLogging(112)) log.text(112,"getTitle","super.getLocalizedString = " + localizedTitleString);
        if (localizedTitleString != null)
            title = localizedTitleString;
        else {
            String propertyTitle = property.getTitle(locale);
            if (log.isLogging(112)) log.text(112,"getTitle","property.getTitle = " + propertyTitle);
            if (propertyTitle != null)
                title = propertyTitle;
        }
	return title;
    }
    
    public String getDescription(Locale locale) {
        // Unlike getTitle, the last fallback is an empty string rather than the name, so the
        // result is non-null even when both lookups return null.
        String description = ""; 
        String localizedDescrptionString = super.getLocalizedString(locale, descriptionMap); 
        if (localizedDescrptionString != null)
            description = localizedDescrptionString;
        else {
            String propertyDescription = property.getDescription(locale);
            if (propertyDescription != null)
                description = propertyDescription;
        }
	return description;
    }


    public Locale[] getSupportedLocales() {
        Locale[] supportedLocales = null;

        supportedLocales = super.getSupportedLocales();

        // If we don't have any localized names or descriptions then choose
        // the same supported locales as the property.
        if (supportedLocales.length < 1) {
            supportedLocales = property.getSupportedLocales();
        }
        return supportedLocales;
    }
    public String toString() { return Helper.toString(this); }

    /**
     * Returns a reader that writes out this controller's id, name, binding, null-presence flag and
     * property when a debug dump is requested.
     */
    public XMLReader getDumpReader(Map contextMap) {
        return new DebugParserBase(this,contextMap) {
            public void dump(Object context) 
                throws SAXException, IOException 
            {
                /* Top Level dump */
                dumpObject("ObjectID",guid);
                dumpObject("name",name);
                dumpObject("binding",binding);
                dumpObject("present if null",presentIfNullValue);
                dumpObject("property",property);
            }
        };
    }
}
