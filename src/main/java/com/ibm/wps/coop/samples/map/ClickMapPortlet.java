/*
 * Shows a clickable city map and trades the selected city with other portlets through the property
 * broker. At the start of each event phase, beginEventPhase registers an incoming "newCity" and an
 * outgoing "outCity" property once, then makes sure the session holds a ClickMapBean carrying the
 * broker. A "changeCity" form action and an incoming newCity value both store the city in that
 * bean and publish it again as outCity through publishCity. doView picks the JSP from a state
 * string kept in the session: the map normally, or the error page once before going back to the
 * map.
 */
package com.ibm.wps.coop.samples.map;

import com.ibm.wps.pb.portlet.PropertyListener;
import com.ibm.wps.pb.property.Property;
import com.ibm.wps.pb.property.PropertyFactory;
import com.ibm.wps.pb.property.PropertyValue;
import com.ibm.wps.pb.service.PropertyBrokerService;
import com.ibm.wps.pb.service.PropertyBrokerServiceException;
import com.ibm.wps.portlet.event.EventPhaseListener;

import java.io.IOException;
import java.util.Locale;

import org.apache.jetspeed.portlet.PortletAdapter;
import org.apache.jetspeed.portlet.PortletContext;
import org.apache.jetspeed.portlet.PortletException;
import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletSession;
import org.apache.jetspeed.portlet.PortletSettings;
import org.apache.jetspeed.portlet.PortletURI;
import org.apache.jetspeed.portlet.event.ActionEvent;
import org.apache.jetspeed.portlet.event.ActionListener;

public class ClickMapPortlet extends PortletAdapter implements EventPhaseListener, ActionListener, PropertyListener {
    private static String CLICK_MAP_JSP_FILE = "/WEB-INF/JSP/ClickMap/ClickMap.jsp";
    private static String ERROR_JSP_FILE     = "/WEB-INF/JSP/ClickMap/Error.jsp";
    private static String NAMESPACE          = "http://www.ibm.com/wps/basetypes";
    private static String NLSFILENAME        = "nls.destinationguidepp";

    /**
     * Request attribute key under which doView stores the form action URI for the included JSP.
     */
    public static final String CHANGE_CITY_URI = "Change_City_URI";

    private static String SESSION_STATE    = "Session_State";

    private static String STATE_CLICK_MAP  = "State_ClickMap";
    private static String STATE_ERROR      = "State_Error";

    public void doView(PortletRequest request, PortletResponse response) throws PortletException, IOException {
        if (getPortletLog().isDebugEnabled()) {
            getPortletLog().debug("ClickMapPortlet: entered doView");
        }
        
        // Null on the first render in a session, which takes the first branch below.
        String sessionState = (String)request.getPortletSession().getAttribute(SESSION_STATE);

		try
		{
			// First render: same output as the map state, and it then records that state so later
			// renders take the next branch.
			if(sessionState == null)
			{
				// Create the URI for the form action
				PortletURI formURI = response.createURI();
                // The action name must match the string actionPerformed compares against, ignoring
                // case.
                formURI.addAction( "changeCity" );
				request.setAttribute(CHANGE_CITY_URI, formURI);

                getPortletConfig().getContext().include(CLICK_MAP_JSP_FILE, request, response);

                // Set only after the include, so if the include throws, the state stays null and
                // the next render tries the first branch again.
                request.getPortletSession().setAttribute(SESSION_STATE, STATE_CLICK_MAP);
			}
			else
			if (sessionState.equals(STATE_CLICK_MAP))
			{
				// Create the URI for the form action
				PortletURI formURI = response.createURI();
                formURI.addAction( "changeCity" );
				request.setAttribute(CHANGE_CITY_URI, formURI);

                getPortletConfig().getContext().include(CLICK_MAP_JSP_FILE, request, response);
			}
			else
			if (sessionState.equals(STATE_ERROR))
			{
                // The error page is shown for one render only, because the state is reset to the
                // map right after.
                getPortletConfig().getContext().include(ERROR_JSP_FILE, request, response);

                request.getPortletSession().setAttribute(SESSION_STATE, STATE_CLICK_MAP);
            }
        } catch (Throwable th) {
			throw new PortletException("Unexpected exception in doView.", th);
		}

		if(getPortletLog().isDebugEnabled()) {
			getPortletLog().debug("ClickMapPortlet: exiting doView");
		}
	}


    public void beginEventPhase(PortletRequest request) {
        if(getPortletLog().isDebugEnabled()) {
            getPortletLog().debug("ClickMapPortlet: entered beginEventPhase");
        }
        // Get property broker service, register portlet's properties if necessary,
        // and set property broker service on the bean.
        try {
            // On failure this returns early, so the bean is neither created nor given a broker in
            // this phase, and actionPerformed may then find no bean.
            registerPropertiesIfNecessary(request);
        } catch (PropertyBrokerServiceException except) {
            getPortletLog().error("ClickMapPortlet: beginEventPhase"
                + "Unable to register properties: nested exception is:"
                + except);
            return;
        }

        PortletSession session = request.getPortletSession();
        // The same session key is read by actionPerformed and setProperties.
        ClickMapBean bean = (ClickMapBean) session.getAttribute("CLICK_MAP_BEAN");
        if (bean == null) {
            bean = new ClickMapBean();
            session.setAttribute("CLICK_MAP_BEAN", bean);
        }
        // Set again each phase because the bean's broker field is transient; this may store null
        // if the service lookup fails.
        bean.setPropertyBroker(getPropertyBrokerService());

        if(getPortletLog().isDebugEnabled()) {
            getPortletLog().debug("ClickMapPortlet: exiting beginEventPhase");
        }
    }

    public void endEventPhase(PortletRequest request) {
    }

    public void actionPerformed(ActionEvent event) throws PortletException {
    	if(getPortletLog().isDebugEnabled()) {
    		getPortletLog().debug("ClickMapPortlet: entered actionPerformed");
    	}

		PortletRequest request = event.getRequest();

        PortletSession session = request.getPortletSession();
        ClickMapBean bean = (ClickMapBean) session.getAttribute("CLICK_MAP_BEAN");

    	try {
            if (event.getActionString().equalsIgnoreCase("changeCity")) {
                // With no "City" parameter the action does nothing.
                String city = request.getParameter("City");
                if (city != null) {
                    String propertyNames[] = {"City Name"};
                    Object propertyValues[] = {city};

                    // The bean can be missing if beginEventPhase returned early; the city is still
                    // published.
                    if (bean != null)
                        bean.setCurrentCity(city);

                    // A broker failure here is wrapped in the PortletException below.
                    publishCity(request, city);

                }
    		}
    	} catch (Throwable th) {
			throw new PortletException("Unexpected exception in actionPerformed", th);
		}
		if(getPortletLog().isDebugEnabled()) {
			getPortletLog().debug("ClickMapPortlet: exiting actionPerformed");
		}
    }


    public void setProperties(PortletRequest request, PropertyValue[] propertyValues) {
    	if(getPortletLog().isDebugEnabled()) {
    		getPortletLog().debug("ClickMapPortlet: entered setProperties");
    	}

    	PortletSession session = request.getPortletSession();
    	PortletSettings settings = request.getPortletSettings();

        ClickMapBean bean = (ClickMapBean) session.getAttribute("CLICK_MAP_BEAN");

		try {
            String newCityName = null;
			// If more than one "newCity" value arrives, the last one wins; values of other
			// properties are ignored.
			for (int i=0; i<propertyValues.length; i++) {
				if( propertyValues[i].getProperty().getName().equals("newCity") ) {
					// A value that is not a String throws ClassCastException, which is caught and
					// logged below.
					newCityName = (String) propertyValues[i].getValue();
				}
			}
			if (newCityName != null) {
                String[] propertyNames = {"City Name"};
                Object[] propertyValue2 = {newCityName};

                if (bean != null)
                    bean.setCurrentCity(newCityName);

                publishCity(request, newCityName);
            }
		} catch (Throwable th) {
			// Errors are only logged, so a failed update never propagates back to the broker
			// caller.
			getPortletLog().error("ClickMapPortlet: setProperties" + "Unexpected exception" + th );
		}

    	if(getPortletLog().isDebugEnabled()) {
    		getPortletLog().debug("ClickMapPortlet: exiting setProperties");
    	}
    }


	private void registerPropertiesIfNecessary (PortletRequest request) throws PropertyBrokerServiceException {
    	if(getPortletLog().isDebugEnabled()) {
    		getPortletLog().debug("ClickMapPortlet: entered registerPropertiesIfNecessary");
    	}

		PortletSettings settings = request.getPortletSettings();

   		// Try looking up the portlet's properties to see if it has already been registered.
   		PropertyBrokerService broker = getPropertyBrokerService();
   		// With no broker service, registration is skipped and beginEventPhase carries on.
   		if (broker == null) {
   			return;
   		}
   		// Checked on every event phase; a non-empty result means the properties were already
   		// registered for these settings.
   		Property[] thisPortletProperties = broker.getProperties(request, settings);

   		// If there are no properties for this portlet, then register properties.
   		if (thisPortletProperties == null || thisPortletProperties.length == 0)
   		{
            PortletContext context = getPortletConfig().getContext();

            // Two properties: "newCity" is the one setProperties reads, and "outCity" is the one
            // publishCity sends.
            Property[] properties = new Property[2];
            // Localized titles and descriptions are registered for the US locale only.
            Locale locales[] = {Locale.US};



			// Property for incoming event.
			properties[0] = PropertyFactory.createProperty(settings);
			// This name must stay equal to the one setProperties matches on.
			properties[0].setName("newCity");
			properties[0].setDirection(41);
			properties[0].setType("CityType");
			properties[0].setNamespace(NAMESPACE);
			properties[0].setTitle("Map.City");
			properties[0].setDescription("City.whose.map.will.be.highlighted");

			// Set localization information
			properties[0].setLocalizationInfo(NLSFILENAME, context, locales);


			// Property for outgoing event.
			properties[1] = PropertyFactory.createProperty(settings);
			// publishCity builds a property with the same name, direction, type and namespace, so
			// a change here should be made there too.
			properties[1].setName("outCity");
			properties[1].setDirection(42);
			properties[1].setType("CityType");
			properties[1].setNamespace(NAMESPACE);
			properties[1].setTitle("Map.City");
			properties[1].setDescription("City.whose.map.will.be.highlighted");

			// Set localization information
			properties[1].setLocalizationInfo(NLSFILENAME, context, locales);


			// Register the properties for this portlet.
			broker.registerProperties(request, settings, properties);

		}

    	if(getPortletLog().isDebugEnabled()) {
    		getPortletLog().debug("ClickMapPortlet: exiting registerPropertiesIfNecessary");
    	}
	}

	private void publishCity (PortletRequest request, String newCityName) throws PropertyBrokerServiceException {
		if(getPortletLog().isDebugEnabled()) {
			getPortletLog().debug("ClickMapPortlet: entered publishCity");
		}

		PortletSettings settings = request.getPortletSettings();

		// Without a broker, nothing is published, though the caller has already updated the bean.
		if (getPropertyBrokerService() != null) {
			Property citySelectProperty = PropertyFactory.createProperty(settings);
			citySelectProperty.setName("outCity");
			citySelectProperty.setDirection(42);
			citySelectProperty.setType("CityType");
			citySelectProperty.setNamespace(NAMESPACE);

            PropertyValue[] propertyValues = new PropertyValue[1];
			// Wraps the single city name as the value of the outgoing property.
			propertyValues[0] = PropertyFactory.createPropertyValue(citySelectProperty, newCityName);

			// Looks the service up a second time rather than reusing the result of the null check.
			getPropertyBrokerService().changedProperties(request, getPortletConfig(), propertyValues);
        }

		if(getPortletLog().isDebugEnabled()) {
			getPortletLog().debug("ClickMapPortlet: exiting publishCity");
		}
	}

    private PropertyBrokerService getPropertyBrokerService() {
    	if(getPortletLog().isDebugEnabled()) {
    		getPortletLog().debug("ClickMapPortlet: entered getPropertyBrokerService");
    	}

    	PropertyBrokerService propertyBrokerService = null;

		try {
    		// The service is looked up again on every call and never cached.
    		propertyBrokerService = (PropertyBrokerService) getPortletConfig().getContext().getService(PropertyBrokerService.class);
		} catch (Throwable e) {
    		// Lookup failures are logged and turn into a null return, which every caller in this
    		// class checks for.
    		getPortletLog().error("ClickMapPortlet: getPropertyBrokerService " + "Exception getting property broker service." + e);
    	}

    	return propertyBrokerService;
    }

}
