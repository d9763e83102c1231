package com.ibm.wps.propertybroker.jsrevent;

import com.ibm.wps.pb.PropertyBrokerMessages;
import com.ibm.wps.pb.property.ActionImpl;
import com.ibm.wps.pb.property.Parameter;
import com.ibm.wps.pb.property.ParameterImpl;
import com.ibm.wps.pb.property.PropertyImpl;
import com.ibm.wps.pb.service.InvalidPropertyException;
import com.ibm.wps.pb.utils.wsdl.WSDLExtensionsHolder;
import com.ibm.wps.pe.mgr.EventData;

import javax.xml.namespace.QName;

/**
 *
 * Tool to create specific property and action object for the event processing.
 */
public class EventMapper {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    private static final String RESOURCE_PREFIX = "javax.portlet.app.event-definition.";
    
    /**
     * Registers the given event into the WSDLExtensionsHolder as a property.
     *
     * @param   event   The event to register.
     * @param   holder   The extension holder to register the event into.
     *
     * @exception InvalidPropertyException if an error occurs while processing the property
     * @exception EventRegistrationException if the event name is an invalid wildcard
     */
    public static void registerPublishingEvent(EventData event, WSDLExtensionsHolder holder) throws InvalidPropertyException, EventRegistrationException {
        
        // verify that the event is valid
        assert event.getName() != null;
        // A local part ending in "." marks a wildcard event name, which cannot be registered as a
        // single event; it is rejected before anything is added to the holder.
        if (event.getName().getLocalPart().endsWith(".")) {
            throw new EventRegistrationException(PropertyBrokerMessages.ERROR_REGISTERING_INVALID_WILDCARD_EVENT_1 ,new Object[]{event.getName()});
        }
        // Default-namespaced events use only the local part in their resource keys; other events
        // use the full QName string, so the keys differ by namespace.
        String resourceKey = getResourceBundleEventString(event);        
        
        PropertyImpl property = new PropertyImpl();
        // publishing direction
        property.setDirection(42);
        // Example: namespace "urn:x" and local part "a" give the property name "publish.{urn:x}a",
        // because QName.toString() renders "{namespace}local".
        property.setName(getPublishingEventPropertyDBName(event.getName()));
        property.setNamespace(event.getName().getNamespaceURI());
        property.setType(event.getName().getLocalPart());
        property.setTitleKey(RESOURCE_PREFIX + resourceKey + ".display-name");
        property.setDescriptionKey(RESOURCE_PREFIX + resourceKey +  ".description");
        property.setClassname(event.getValueType());
        property.addAliases(event.getAliases());

        //add to extension holder
        holder.addProperty(property);
    }


    /**
     * Registers the given event into the WSDLExtensionsHolder as a property and action.
     *
     * @param   event   The event to register.
     * @param   holder   The extension holder to register the event into.
     *
     * @exception InvalidPropertyException if an error occurs while processing the property
     * @exception EventRegistrationException if the event name is an invalid wildcard
     */
    public static void registerProcessingEvent(EventData event, WSDLExtensionsHolder holder) throws InvalidPropertyException, EventRegistrationException {
    
        // verify that the event is valid
        assert event.getName() != null;
        if (event.getName().getLocalPart().endsWith(".")) {
            throw new EventRegistrationException(PropertyBrokerMessages.ERROR_REGISTERING_INVALID_WILDCARD_EVENT_1, new Object[]{event.getName()});
        }
        
        String resourceKey = getResourceBundleEventString(event);

        
        // create the event property
        PropertyImpl property = new PropertyImpl();

        // receiving direction
        property.setDirection(41);
        // The property and the action both get this same name, and it equals what
        // getProcessingEventActionDBName returns for the event; all three must change together.
        property.setName("process." + event.getName().toString());
        property.setNamespace(event.getName().getNamespaceURI());
        property.setType(event.getName().getLocalPart());
        property.setTitleKey(RESOURCE_PREFIX + resourceKey + ".display-name");
        property.setDescriptionKey(RESOURCE_PREFIX + resourceKey +  ".description");
        property.setClassname(event.getValueType());
        property.addAliases(event.getAliases());

        //add to extension holder
        holder.addProperty(property);        
               
        // create a parameter to the action
        ParameterImpl subcribeToParam = new ParameterImpl();

        // The action's only parameter is bound through the JSR event binding to the property
        // registered just above.
        subcribeToParam.setBoundTo(ParameterImpl.BOUND_TO_JSREVENT);
        subcribeToParam.setProperty(property);
        
        // create the action itself
        ActionImpl action = new ActionImpl();

        action.setType(599);
        action.setName("process." + event.getName().toString());
        action.setTitleKey(RESOURCE_PREFIX + resourceKey + ".display-name");
        action.setDescriptionKey(RESOURCE_PREFIX + resourceKey + ".description");
        action.setParameters(new Parameter[]{subcribeToParam});
        action.setActiveOnStartup(true);
        action.setInvokeOnMultipleMatch(true);
        
        //add action to extension holder
        holder.addAction(action);
    }
    
    /**
     * registerPublishingEvent names its property with this method, so changing the prefix changes
     * the name under which publishing events are stored.
     */
    public static String getPublishingEventPropertyDBName(QName eventQName) {
        return "publish." + eventQName.toString();
    }
    
    /**
     * Builds the same string that registerProcessingEvent writes inline for the property and
     * action names; keep them in step.
     */
    public static String getProcessingEventActionDBName(QName eventQName) {
        return "process." + eventQName.toString();
    }
    
    /**
     * Same rule as the property type set during registration: the local part only, with the
     * namespace dropped.
     */
    public static String getPropertyType(QName type) {
        return type.getLocalPart();        
    }

    /**
     * Example: a default-namespaced event "a" gives
     * "javax.portlet.app.event-definition.a.display-name"; with namespace "urn:x" the middle part
     * becomes "{urn:x}a".
     */
    private static String getResourceBundleEventString(EventData event) {               
        if (event.isDefaultNamespaced()) {
            return event.getName().getLocalPart();
        }
        return event.getName().toString();
    }
}
