package com.ibm.wps.coop.samples.info;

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

/**
 * Tourist guide portlet that shows information about a city and exchanges
 * the current city with other portlets through the property broker.
 */
public class TouristInfoPortlet extends PortletAdapter implements ActionListener, EventPhaseListener, PropertyListener
{
    private static String GUIDE_JSP_FILE =
        "/WEB-INF/JSP/TouristInfo/DestinationGuide.jsp";
    private static String ERROR_JSP_FILE = 
        "/WEB-INF/TouristInfo/Error.jsp";
    /**
     * Request attribute under which doView hands the change-city URI to the guide JSP. The JSP
     * must read it under this same name.
     */
    public static final String CHANGE_CITY_URI = "Change_City_URI";

    /**
     * The registered and published properties both use this namespace and the type "CityType".
     */
    private static final String NAMESPACE = "http://www.ibm.com/wps/basetypes";
    private static final String NLSFILENAME = "nls.destinationguidepp";    
    
    /**
     * Session view state: null on first view, then guide. Error renders the error page once and
     * then reverts to guide. Any other value renders nothing.
     */
    private static String SESSION_STATE = "Session_State";
    private static String STATE_GUIDE = "State_Guide";
    private static String STATE_ERROR = "State_Error";
    
    /**
     * Process a portlet request to the view mode.
     */
    public void doView(PortletRequest request, PortletResponse response) throws PortletException, IOException 
    {
        if ( getPortletLog().isDebugEnabled () )
            getPortletLog().debug("TouristInfoPortlet: entered doView");
    
        String currentState = (String) request.getPortletSession().getAttribute(SESSION_STATE);
        try
        {
            if( currentState == null )
            {
                // The URI is built from this response on every render. Its "changeCity" action
                // must match the string checked in actionPerformed.
                PortletURI changeCityURI = response.createURI();
                changeCityURI.addAction("changeCity");
                request.setAttribute(CHANGE_CITY_URI,changeCityURI);
                getPortletConfig().getContext().include(GUIDE_JSP_FILE, request, response);
                // The state is set only after the include succeeds. If the include throws, the
                // state stays null and the next view takes this branch again.
                request.getPortletSession().setAttribute(SESSION_STATE, STATE_GUIDE);
                
            }
            else if( currentState.equals(STATE_GUIDE) )
            {
                PortletURI changeCityURI = response.createURI();
                changeCityURI.addAction("changeCity");
                request.setAttribute(CHANGE_CITY_URI,changeCityURI);                
                getPortletConfig().getContext().include(GUIDE_JSP_FILE, request, response);
            }
            else if( currentState.equals(STATE_ERROR) )
            {
                getPortletConfig().getContext().include(ERROR_JSP_FILE, request, response);
                // Resetting to guide means the error page is shown for only one render.
                request.getPortletSession().setAttribute(SESSION_STATE, STATE_GUIDE);
            }
        }
        catch( Throwable t )
        {
            // Wraps everything, Errors included, so doView fails only with PortletException.
            throw new PortletException("Unexpected exception in doView.", t);
        }
        
        if ( getPortletLog().isDebugEnabled () )
            getPortletLog().debug("TouristInfoPortlet: exiting doView");
    }

    /**
     * At the start of the event phase, registers the broker properties if
     * needed and makes sure the session holds a tourist info bean.
     * @param request
     */
     public void beginEventPhase(PortletRequest request)
    {
        if ( getPortletLog().isDebugEnabled () )
            getPortletLog().debug("TouristInfoPortlet: entered beginEventPhase");
            // Registration runs before any value is set, so the properties exist when actions or
            // broker deliveries arrive. Failures are logged rather than thrown, so the event phase
            // continues, possibly without a bean. That is why both handlers tolerate a null bean.
            try {
                //  Make sure that the properties are registered before the value is set
                registerPropertiesIfNecessary( request );
                //  ... and we always need the bean.
                PortletSession  session = request.getPortletSession ();
                // The key "DESTINATION_GUIDE_BEAN" also appears in actionPerformed and
                // setProperties, and all three must match.
                TouristInfoBean   portletBean = (TouristInfoBean) session.getAttribute("DESTINATION_GUIDE_BEAN");
                if( portletBean == null ) {
                    portletBean = new TouristInfoBean();
                    session.setAttribute("DESTINATION_GUIDE_BEAN", portletBean);
                }   
        
            } catch (Throwable e) {

                 getPortletLog().error ("TouristInfoPortlet: beginEventPhase"
                        + "Unexpected exception: nested exception is:"+ e);
            }
    }

    /**
     * Nothing is needed after the event phase.
     */
    public void endEventPhase(PortletRequest request)
    {
    }

    public void actionPerformed(ActionEvent event) throws PortletException
    {
        PortletRequest request = event.getRequest();
        
        TouristInfoBean theBean = (TouristInfoBean) request.getPortletSession().getAttribute("DESTINATION_GUIDE_BEAN");
        
        try
        {
            // The action name is compared ignoring case against the action added in doView.
            if( event.getActionString().equalsIgnoreCase("changeCity") )
            {
                // A missing "City" parameter changes nothing and publishes nothing. An empty
                // string is stored and published as is.
                String newCity = request.getParameter("City");
                if( newCity != null )
                {
                    String[] textArguments = {"City Name"};
                    Object[] valueArguments = {newCity};
                    if( theBean != null )
                        theBean.setCurrentCity(newCity);
                    // Publishes even when the bean is absent, so wired portlets still receive the
                    // city.
                    publishCity(request, newCity );
                }
            }
        }
        catch( Throwable t )
        {
            throw new PortletException("Unexpected exception in actionPerformed",t);
        }
    }

    /**
     * Called by the broker with incoming wired values. Only "City" is read, and if it appears more
     * than once, the last value wins. A non-String value fails the cast; that and any other
     * exception is logged, not thrown.
     */
    public void setProperties(PortletRequest request, PropertyValue [] pvarray )
    {
        if ( getPortletLog().isDebugEnabled () )
            getPortletLog().debug("TouristInfoPortlet: entered setProperties");
        
        TouristInfoBean theBean = (TouristInfoBean) request.getPortletSession().getAttribute("DESTINATION_GUIDE_BEAN");
        try {
            String newCity = null;

            //  Check to see if the incoming property is the one we care about
            
            for (int i=0 ; i < pvarray.length; i++) 
                if (pvarray[i].getProperty().getName().equals("City")) 
                    newCity = (String)(pvarray[i].getValue());
                
            if( newCity != null )
            {
                String[] textArguments = {"City Name"};
                Object[] valueArguments = {newCity};

                if( theBean != null )
                    theBean.setCurrentCity(newCity);
                
                // Re-publishes the received city as outCity, so portlets wired downstream follow
                // the change.
                publishCity(request, newCity );
            }
            } 
            catch (Throwable e) 
            {
             getPortletLog()
                    .error("TouristInfoPortlet: setPropertiesUnexpected exception"+ e);

            }
        if ( getPortletLog().isDebugEnabled () )
            getPortletLog().debug ("TouristInfoPortlet: exiting setProperties");
    }


    /**
     * Registers only when the broker holds no properties at all for these settings. If any
     * property is already present, nothing is added.
     */
    private void registerPropertiesIfNecessary( PortletRequest request) throws  PropertyBrokerServiceException
    {
        if ( getPortletLog().isDebugEnabled () )
            getPortletLog().debug ("TouristInfoPortlet: entered registerPropertiesIfNecessary");

        PortletSettings settings = request.getPortletSettings();
        // Check to see if the current list of properties already contains the ones for this app
        Property[] properties = getPropertyBrokerService().getProperties(request, settings);

        if (properties == null || properties.length == 0 ) 
        {
            // the City and outCity properties must not already be registered, so
            // lets create some property instances and register them.

            PortletContext cont = getPortletConfig().getContext();
            
            //  This is the locale(s) to use for the message catalog lookup.
            Locale[] locales = new Locale[] {Locale.US};

            // The title and description strings are keys looked up in NLSFILENAME, always with the
            // US locale.
            Property[] props = new Property[2];

            props[0] = PropertyFactory.createProperty(settings);
            props[0].setName("City");
            props[0].setDirection(41); // input direction
            props[0].setType("CityType"); // Pick a type name
            props[0].setNamespace(NAMESPACE);
            props[0].setTitle("Tour.City");
            props[0].setDescription("City.whose.tourist.info.will.be.shown");
            props[0].setLocalizationInfo( NLSFILENAME, cont, locales);
            // Add other optional Property attributes here, for example,
            // renderHints, constraints, localization, etc.

            props[1] = PropertyFactory.createProperty(settings);
            props[1].setName("outCity");
            props[1].setDirection(42); // output direction
            props[1].setType("CityType"); // Pick a type name (could be any String).
            props[1].setNamespace(NAMESPACE);
            props[1].setTitle("Current.Tour.City");
            props[1].setDescription("Current.city.whose.tourist.info.is.being.shown");
            props[1].setLocalizationInfo( NLSFILENAME, cont, locales);
            // Add other optional Property attributes here, for example,
            // renderHints, constraints, localization, etc.

            getPropertyBrokerService().registerProperties(request, settings, props);
        }
        if ( getPortletLog().isDebugEnabled () )
            getPortletLog().debug ("TouristInfoPortlet: exiting registerPropertiesIfNecessary");
        return;
    }

    private void publishCity(PortletRequest request, String city ) throws  PropertyBrokerServiceException
    {
        if ( getPortletLog().isDebugEnabled () )
            getPortletLog().debug ("TouristInfoPortlet: entered publishCity");
   
        PortletSettings settings = request.getPortletSettings();
         /*
          * publish property events for any declared outCity property name.
          * this calls each available consumer with the property value.
          */
        if (getPropertyBrokerService() != null) 
        {
            // Runs only when the service lookup returned non-null. Otherwise the city is silently
            // not published.
            Property prop = PropertyFactory.createProperty(settings);

            prop.setName("outCity");
            // The name, direction, type and namespace match the outCity registration above, which
            // the broker needs in order to recognise the property.
            prop.setDirection(42); // output direction
            prop.setType("CityType");
            prop.setNamespace(NAMESPACE);
            // Add additional attributes, if needed, for example, constraints, renderHints, localization, etc.

            PropertyValue pv = PropertyFactory.createPropertyValue(prop, city);
            PropertyValue [] pvarray = new PropertyValue[1];
            pvarray[0] = pv;

            PropertyBrokerService propBroker = getPropertyBrokerService();
            // The class instance implementing the PropertyListener interface is the portlet itself.
            propBroker.changedProperties( request, getPortletConfig(), pvarray);
        }
        if ( getPortletLog().isDebugEnabled () )
            getPortletLog().debug ("TouristInfoPortlet: exiting publishCity");
    }

    //  Helper for finding the propert broker service
    private PropertyBrokerService getPropertyBrokerService() 
    {
        if ( getPortletLog().isDebugEnabled () )
            getPortletLog().debug ("TouristInfoPortlet: entered getPropertyBrokerService");
        PropertyBrokerService propertyBrokerService = null;
        try {
            // Looked up on every call. On failure it logs and returns null.
            // registerPropertiesIfNecessary does not check for null, so the resulting exception
            // surfaces in beginEventPhase's log.
            propertyBrokerService = (PropertyBrokerService) getPortletConfig().getContext().getService(
                    com.ibm.wps.pb.service.PropertyBrokerService.class);
        } catch (Throwable e) {
            // We can log this message but we really cannot recover from not finding the PropertyBrokerService.
             getPortletLog().error("TouristInfoPortlet: getPropertyBrokerService "+
                    "Exception getting property broker service."+ e);
        }
        return propertyBrokerService;
    }
}
