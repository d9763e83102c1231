/*
 * Shows weather for a chosen city and keeps that choice in step with other portlets through a
 * property broker. At the start of each event phase it registers an input property City and an
 * output property outCity if none are registered yet. It also stores a WeatherBean in the portlet
 * session under WEATHER_BEAN. A changeCity action or an incoming City property then sets the city
 * on that bean and publishes it as outCity, while doView uses a session state string to choose
 * between the weather page and a one-time error page.
 */
package com.ibm.wps.coop.samples.weather;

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

public class WeatherPortlet extends PortletAdapter implements PropertyListener, EventPhaseListener, ActionListener {

  	private static String WEATHER_JSP_FILE = "/WEB-INF/JSP/Weather/Weather.jsp";
  	private static String ERROR_JSP_FILE = "/WEB-INF/Weather/Error.jsp";
  	public static final String CHANGE_CITY_URI = "Change_City_URI";
 	private static final String NAMESPACE = "http://www.ibm.com/wps/basetypes";
  	private static final String NLSFILENAME = "nls.destinationguidepp";

  	/**
  	 * Session key whose value picks the page doView renders; an absent value means the first
  	 * render.
  	 */
  	private static String SESSION_STATE = "Session_State";
  	private static String STATE_WEATHER = "State_Weather";
	private static String STATE_ERROR = "State_Error";

  	public WeatherPortlet() {}

  	public void doView(PortletRequest request, PortletResponse response) throws PortletException, IOException
  	{
	 	if (this.getPortletLog().isDebugEnabled())
	 	{
			 this.getPortletLog().debug("WeatherPortlet: entered doView");
	 	}

	 	String state = (String) request.getPortletSession().getAttribute(SESSION_STATE);

      	try
      	{
        	// The state is stored only after the include returns, so a failed first render leaves
        	// it unset and the next view takes this branch again.
        	if(state == null) {
          		PortletURI uri = response.createURI();
          		// The action name must match the string actionPerformed compares against;
          		// otherwise actionPerformed does nothing with the submission.
          		uri.addAction("changeCity");
          		request.setAttribute(CHANGE_CITY_URI, uri );
                getPortletConfig().getContext().include(WEATHER_JSP_FILE, request, response);
          		request.getPortletSession().setAttribute(SESSION_STATE, STATE_WEATHER);
        	} else if( state.equals(STATE_WEATHER) ) {
          		PortletURI uri = response.createURI();
          		uri.addAction("changeCity");
          		request.setAttribute(CHANGE_CITY_URI, uri );
                getPortletConfig().getContext().include(WEATHER_JSP_FILE, request, response);
        	} else if ( state.equals(STATE_ERROR) ) {
                getPortletConfig().getContext().include(ERROR_JSP_FILE, request, response);
          		request.getPortletSession().setAttribute(SESSION_STATE, STATE_WEATHER);
        	}
      	}

      	catch(Throwable th)
      	{
          	// Any failure, including unchecked ones, reaches the container wrapped in a
          	// PortletException.
          	throw new PortletException("Unexpected exception in doView.", th);
      	}
	  
	 	if (this.getPortletLog().isDebugEnabled())
	 	{
			 this.getPortletLog().debug("WeatherPortlet: exiting doView");
	 	}

   	}

  	public void beginEventPhase(PortletRequest request)
   	{
	  	if (this.getPortletLog().isDebugEnabled())
	  	{
		 	this.getPortletLog().debug("WeatherPortlet: entered beginEventPhase");
 	  	}

	  	try
	  	{
	 		// Registration runs before the bean is created, so if it throws, bean creation is
	 		// skipped for this request and the error is only logged.
	 		registerPropertiesIfNecessary(request);
	 		PortletSession portletSession = request.getPortletSession();
	 		Object o = null;
	 		// The bean is created once per session and reused, so the chosen city persists across
	 		// later requests.
	 		if ((WeatherBean) portletSession.getAttribute("WEATHER_BEAN") == null) {
	    		portletSession.setAttribute("WEATHER_BEAN", new WeatherBean());
	 		}
	  	}
	  	catch (Throwable th)
	  	{
	 		// Errors are only logged, so this method never throws.
	 		this.getPortletLog().error("WeatherPortlet: beginEventPhase"
									   + "Unexpected exception: nested exception is:" + th);
	  	}

	  	if (this.getPortletLog().isDebugEnabled())
	  	{
		 	this.getPortletLog().debug("WeatherPortlet: exiting beginEventPhase");
	  	}

	}


  	public void endEventPhase(PortletRequest request)
  	{
  	}

  	public void actionPerformed(ActionEvent event) throws PortletException
  	{
	 	PortletRequest request = event.getRequest();
	 	// This is null if beginEventPhase failed to store the bean, and then a city change is
	 	// neither stored nor published.
	 	WeatherBean weatherBean = (WeatherBean) request.getPortletSession().getAttribute("WEATHER_BEAN");

      	try
      	{
        	String action = event.getActionString();

         	// Case is ignored, so changeCity in any casing triggers the update; other actions do
         	// nothing.
         	if (action.equalsIgnoreCase("changeCity")) {

            	String selectedCity = request.getParameter("City");

            	if (selectedCity != null && weatherBean != null) {
               		// The bean is updated before publishing, so this portlet shows the new city
               		// even if publishing throws.
               		weatherBean.setCityName(selectedCity);
               		publishCity(request, selectedCity);
            	}
         	}
      	}

      	catch(Throwable th)
      	{
         	throw new PortletException("Unexpected exception in actionPerformed", th);
      	}
  	}

   	public void setProperties(PortletRequest request, PropertyValue[] propVals)
   	{
	  	if (this.getPortletLog().isDebugEnabled())
	  	{
		 	this.getPortletLog().debug("WeatherPortlet: entered setProperties");
	  	}

	  	PortletSession portletSession = request.getPortletSession();
      	WeatherBean weatherBean = (WeatherBean) portletSession.getAttribute("WEATHER_BEAN");

	 	try
	 	{
	 	  	String cityName = null;

	 	  	// Every value is scanned, and if several carry the City property, the last one wins.
	 	  	for (int i = 0; i < propVals.length; i++) {
	    	 	if (propVals[i].getProperty().getName().equals("City")) {
            		// A non-String value throws ClassCastException, which is caught below and only
            		// logged.
            		cityName = (String) propVals[i].getValue();
	     	 	}
	      	}

	 	  	// Unlike actionPerformed, this path publishes the city even when no bean is in the
	 	  	// session, so outCity is still sent to the broker.
	 	  	if (cityName != null) {
	    	 	// verify my bean and set the property in it.
         		if ( weatherBean != null )
          			weatherBean.setCityName(cityName);

	      		// publish the city.
	    	 	publishCity(request, cityName);
	   	  	}
	  	}
	  	catch (Throwable th)
	  	{
	     	this.getPortletLog().error("WeatherPortlet: setProperties"
                                        + "Unexpected exception" + th);
	  	}

	  	if (this.getPortletLog().isDebugEnabled())
	  	{
		 	this.getPortletLog().debug("WeatherPortlet: exiting setProperties");
	  	}
	  }

   	 private void registerPropertiesIfNecessary(PortletRequest request)
     									throws PropertyBrokerServiceException
   	{
	 	if (this.getPortletLog().isDebugEnabled())
	 	{
		 	this.getPortletLog().debug("WeatherPortlet: entered registerPropertiesIfNecessary");
	 	}

   	 	PortletSettings settings = request.getPortletSettings();
      	PropertyBrokerService pbService = getPropertyBrokerService();
      	// Without a broker nothing is registered, and publishCity later sends nothing.
      	if (pbService == null) {
      		return;
      	}
      	Property [] inProps = pbService.getProperties(
                                   request, settings);

	  	// Properties are registered only when the broker reports none for these settings, so
	  	// repeated event phases do not register them again.
	  	if (inProps == null || inProps.length == 0) {
	 	  	  PortletContext context = getPortletConfig().getContext();
	 	  	  Locale[] locales = {Locale.US};

	 	  	  Property [] props = new Property[2];

		  	  props[0] = PropertyFactory.createProperty(settings);
		  	  // This is the input side of the pair, and setProperties reads values arriving under
		  	  // this name.
		  	  props[0].setName("City");
		  	  props[0].setDirection( 41 );
		  	  props[0].setType("CityType");
		  	  props[0].setNamespace(NAMESPACE);
		  	  props[0].setTitleKey("Weather.City");
		  	  props[0].setDescriptionKey("City.whose.weather.info.will.be.shown");
		  	  props[0].setLocalizationInfo(NLSFILENAME, context, locales);

		  	  props[1] = PropertyFactory.createProperty(settings);
		  	  // This is the output side, and publishCity sends values under this name with the
		  	  // same type, namespace and direction code as set here.
		  	  props[1].setName("outCity");
		  	  props[1].setDirection( 42 );
		  	  props[1].setType("CityType");
		  	  props[1].setNamespace(NAMESPACE);
		  	  props[1].setTitleKey("Current.Weather.City");
		  	  props[1].setDescriptionKey("Current.city.whose.weather.info.is.being.shown");
		  	  props[1].setLocalizationInfo(NLSFILENAME, context, locales);

		  	  getPropertyBrokerService().registerProperties(request,
                                            				settings, props);
	  	}

	 	if (this.getPortletLog().isDebugEnabled())
	 	{
		 	this.getPortletLog().debug("WeatherPortlet: exiting registerPropertiesIfNecessary");
	 	}
	}


   	private void publishCity(PortletRequest request, String cityName)
                                     throws PropertyBrokerServiceException {
 	  	if (this.getPortletLog().isDebugEnabled())
 	  	{
		 	this.getPortletLog().debug("WeatherPortlet: entered publishCity");
 	  	}

      	PortletSettings settings = request.getPortletSettings();

      	if (getPropertyBrokerService() != null)
      	{
         // create the output property
         Property outProp = PropertyFactory.createProperty(settings);
         // The property is rebuilt on each publish with the same name, type, namespace and
         // direction as the registered outCity, but without localisation keys.
         outProp.setName("outCity");
         outProp.setDirection( 42 );
         outProp.setType("CityType");
         outProp.setNamespace(NAMESPACE);
   
         PropertyValue [] outVals = new PropertyValue[1];
         // Exactly one value is sent: the city name exactly as received, not normalised, so
         // receivers see the caller's spelling.
         outVals[0] = PropertyFactory.createPropertyValue(outProp, cityName);
   
         // publish the property(ies)
         getPropertyBrokerService().changedProperties( request,
									                   getPortletConfig(),
									                   outVals);
      }

 	  	if (this.getPortletLog().isDebugEnabled())
 	  	{
		 	this.getPortletLog().debug("WeatherPortlet: exiting publishCity");
 	  	}

   }

   private PropertyBrokerService getPropertyBrokerService()
   {
 	  	if (this.getPortletLog().isDebugEnabled())
 	  	{
		 	this.getPortletLog().debug("WeatherPortlet: entered getPropertyBrokerService");
 	  	}

	  PropertyBrokerService propBrokerService = null;

      try
      {
		// Any failure in the lookup is logged and turned into null, which the null checks in
		// registerPropertiesIfNecessary and publishCity treat as no broker being present.
		propBrokerService = (PropertyBrokerService)
		getPortletConfig().getContext().getService
		( PropertyBrokerService.class
		);
      }
      catch (Throwable th)
      {
         this.getPortletLog().error("WeatherPortlet: getPropertyBrokerService "
		 			    + "Exception getting property broker service." + th);
      }

	  return propBrokerService;
   }
}
