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

/**
 * Implementation of the ParameterController interface specified in the PropertyBroker API.
 */

public class ParameterControllerImpl extends BaseController 
                                     implements ParameterController,
                                                Serializable,
                                                DebugParser {
	
	private static Logger log = LogManager.getLogManager().getLogger(ParameterControllerImpl.class);
	
	protected Property property;
	protected Action action;
	/**
	 * A new controller binds to a request parameter and has presentIfNullValue false.
	 */
	protected ParameterBindingType binding = ParameterBindingType.REQUEST_PARAMETER;
	protected boolean presentIfNullValue = false;
	
	/**
	 * Constructor for a ParameterController object.
	 * 
	 * @param property The property that this parameter controller applies to.
	 * @param action The action that this parameter controller refers to.
	 */
	public ParameterControllerImpl( Property property, Action action ) {

		// If either argument is null, nothing is set and no exception is thrown. The fallbacks in
		// getTitle, getDescription and getSupportedLocales then still need a non-null property.
		if ( property != null && action != null ) {
			this.property = property;
			this.action = action;
			// The name is copied from the property once, when the controller is constructed.
			this.name = property.getName();
		}
	}

	/**
     * Sets the binding type; only the supported binding types are accepted.
	 */
	public void setBindingType( ParameterBindingType binding ) {
		// Validate the parameter.
        if ( ( binding == null ) || 
                ( ( binding != ParameterBindingType.REQUEST_PARAMETER &&
                        binding != ParameterBindingType.REQUEST_ATTRIBUTE &&
                        binding != ParameterBindingType.RENDER_PARAMETER &&
                        binding != ParameterBindingType.SESSION_ATTRIBUTE &&
                        binding != EventParameterBindingType.JSR_EVENT_BINDING
                        ) ) ) {
            // Reached for null and for any binding other than the four standard ones and the JSR
            // event binding. The check is by identity, so legacy bindings such as
            // LegacyParameterBindingType.ACTION are rejected too.
            throw new IllegalArgumentException();
        }
        // If the parameter is okay, set the binding.
        this.binding = binding;
	}
	
	/**
     * @see ParameterController#getBindingType()
	 */
	public ParameterBindingType getBindingType() {
		return this.binding;
	}
	
	/**
     * @see ParameterController#getProperty()
	 */
	public Property getProperty() {
		return this.property;
	}
	
	/**
	 * @return The action
	 */
	public Action getAction() {
		return this.action;
	}

    public boolean isPresentIfNullValue() {
        return this.presentIfNullValue;
    }
    
    public void setPresentIfNullValue( boolean b ) {
        this.presentIfNullValue = b;
    }
	
	/**
	 * @see ParameterController#getTitle(Locale)
	 */
	public String getTitle( Locale l ) {
		// Lookup order is this controller's own localized title, then the property's title, then
		// the name.
		String rc = this.getName();

		// First search the titleMap.
		String localeSpecificStr = super.getLocalizedString( l, titleMap );
		if ( log.isLogging(112) )
			log.text( 112, "getTitle", "super.getLocalizedString = " + localeSpecificStr  );
		if ( localeSpecificStr != null ) {
			rc = localeSpecificStr;
		}
		else {
			// If this parameter controller did not have a title, then try to get the title from the
			// property the controller applies to.
			String propertyTitle = this.property.getTitle( l );

			if ( log.isLogging(112) )
				log.text( 112, "getTitle", "property.getTitle = " + propertyTitle  );

			if ( propertyTitle != null ) {
				rc = propertyTitle;
			}
		}

		return rc;
	}
	
	/**
	 * @see ParameterController#getDescription(Locale)
	 */
	public String getDescription( Locale l ) {
		// The description falls back from this controller's own text to the property's. It ends as
		// an empty string, never null.
		String rc = "";
		
		// First search the descriptionMap.
		String localeSpecificStr = super.getLocalizedString( l, descriptionMap );
		if ( localeSpecificStr != null ) {
			rc = localeSpecificStr;
		}
		else {
			// If this parameter controller did not have a description, then try to get the description from the
			// property the controller applies to.
			String propertyTitle = this.property.getDescription( l );
			if ( propertyTitle != null ) {
				rc = propertyTitle;
			}
		}

		return rc;
	}
	
	/**
	 * @see ParameterController#getSupportedLocales()
	 */
	public Locale[] getSupportedLocales() {
		Locale[] rc = null;
		
		Locale[] localeMapLocales = super.getSupportedLocales();
		// This controller's own locales win when there is at least one. Otherwise whatever the
		// property reports is returned. The inherited result must not be null.
		if ( localeMapLocales.length >= 1 ) {
			rc = localeMapLocales;
		}
		else {
			rc = this.property.getSupportedLocales();
		}
		
		return rc;
	}
	
	public String toString() {
		return Helper.toString( this );
	}

    public XMLReader getDumpReader( Map params ) {
    	
        return new DebugParserBase( this, params ) {
        	
            public void dump( Object context ) throws SAXException, IOException {
            	
                dumpObject("ObjectID", guid);
                dumpObject("name", name);
                dumpObject("binding", binding);
                dumpObject("present if null", presentIfNullValue);
                dumpObject("property", property);
            }
        };
    }

}
