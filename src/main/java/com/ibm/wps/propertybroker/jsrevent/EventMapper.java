/*
 * Turns portlet event definitions into property broker properties and actions and adds them to a
 * WSDLExtensionsHolder, taking either a model CommunicationEndpoint or an EventData. A publishing
 * event yields one property named "publish." plus the event QName, with direction 42. A processing
 * event yields a property with direction 41, plus an action of type 599 whose single parameter is
 * bound to that property, both named "process." plus the QName. Endpoint variants copy locales,
 * titles and descriptions from the endpoint, while EventData variants set resource bundle keys.
 * All four reject wildcard names before anything reaches the holder.
 */
package com.ibm.wps.propertybroker.jsrevent;

import com.ibm.portal.Localized;
import com.ibm.portal.ModelException;
import com.ibm.portal.portletmodel.CommunicationDatatype;
import com.ibm.portal.portletmodel.CommunicationEndpoint;
import com.ibm.wps.model.impl.ListModelHelper;
import com.ibm.wps.pb.PropertyBrokerMessages;
import com.ibm.wps.pb.property.ActionImpl;
import com.ibm.wps.pb.property.Parameter;
import com.ibm.wps.pb.property.ParameterImpl;
import com.ibm.wps.pb.property.PropertyImpl;
import com.ibm.wps.pb.service.InvalidPropertyException;
import com.ibm.wps.pb.utils.wsdl.WSDLExtensionsHolder;
import com.ibm.wps.pe.mgr.EventData;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import javax.xml.namespace.QName;

/**
 * Maps portlet events to property broker properties and actions.
 */
public class EventMapper {

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Start of every resource bundle key; a default-namespaced event "order" gets the title key
     * "javax.portlet.app.event-definition.order.display-name".
     */
    private static final String RESOURCE_PREFIX = "javax.portlet.app.event-definition.";

    /**
     * The asserts only run with assertions enabled; without them a null endpoint or datatype fails
     * with a NullPointerException just below.
     */
    public static void registerPublishingEvent(CommunicationEndpoint endpoint, WSDLExtensionsHolder wsdlHolder)
            throws InvalidPropertyException, EventRegistrationException, ModelException {
        assert endpoint != null;
        assert endpoint.getDatatype() != null;

        CommunicationDatatype endPointDataType = endpoint.getDatatype();
        // A local part ending in "." such as "order." is a wildcard and is rejected with the QName
        // as message parameter, before any property is built or added.
        if (endPointDataType.getQName().getLocalPart().endsWith(".")) {
            throw new EventRegistrationException(PropertyBrokerMessages.ERROR_REGISTERING_INVALID_WILDCARD_EVENT_1,
                    new Object[] { endPointDataType.getQName() });
        }

        PropertyImpl property = new PropertyImpl();
        // Publishing properties get direction 42; the processing variants use 41.
        property.setDirection(42);
        // Built through the shared helper so that lookups by getPublishingEventPropertyDBName find
        // this property.
        property.setName(getPublishingEventPropertyDBName(endPointDataType.getQName()));
        // Only the endpoint publishing property carries the endpoint's object ID; in the
        // processing variant the ID goes on the parameter instead.
        property.setGuid(endpoint.getObjectID());

        property.setNamespace(endPointDataType.getQName().getNamespaceURI());
        property.setType(endPointDataType.getQName().getLocalPart());
        property.setClassname(endPointDataType.getClassName());
        // add aliases to property
        property.addAliases(ListModelHelper.into(endPointDataType.getAliases()));
        // get locales, titles and descriptions off endpoint
        Collection localesCollection = ListModelHelper.into(endpoint.getLocales());
        // Both maps hold one entry per locale from endpoint.getLocales, each mapped to the
        // endpoint's text for that locale.
        Map titles = getTitlesMap(endpoint);
        Map descriptions = getDescriptionsMap(endpoint);
        // The sized array makes toArray return a Locale[]; an endpoint with no locales gives a
        // zero-length array and empty maps.
        Locale[] locales = (Locale[]) localesCollection.toArray(new Locale[localesCollection.size()]);
        // set locales, titles and descriptions on property
        property.setLocales(locales);
        property.setTitles(titles);
        property.setDescriptions(descriptions);
        // add the new property to the wsdlHolder
        wsdlHolder.addProperty(property);
    }

    /**
     * Builds three linked objects: a property, a parameter bound to it, and an action holding that
     * parameter. The property is added to the holder before the action.
     */
    public static void registerProcessingEvent(CommunicationEndpoint endpoint, WSDLExtensionsHolder wsdlHolder)
            throws InvalidPropertyException, EventRegistrationException, ModelException {
        assert endpoint != null;
        assert endpoint.getDatatype() != null;

        CommunicationDatatype endPointDataType = endpoint.getDatatype();
        if (endPointDataType.getQName().getLocalPart().endsWith(".")) {
            throw new EventRegistrationException(PropertyBrokerMessages.ERROR_REGISTERING_INVALID_WILDCARD_EVENT_1,
                    new Object[] { endPointDataType.getQName() });
        }

        // create the property corresponding to the jsr end point
        PropertyImpl property = new PropertyImpl();
        property.setDirection(41);
        // Matches getProcessingEventActionDBName, so the property and the action share one name;
        // for QName "{urn:ns}order" both are "process.{urn:ns}order".
        property.setName("process." + endPointDataType.getQName().toString());
        property.setNamespace(endPointDataType.getQName().getNamespaceURI());
        property.setType(endPointDataType.getQName().getLocalPart());
        property.setClassname(endPointDataType.getClassName());
        // add aliases to property
        property.addAliases(ListModelHelper.into(endPointDataType.getAliases()));
        // get locales, titles and descriptions off endpoint
        Collection localesCollection = ListModelHelper.into(endpoint.getLocales());
        Map titles = getTitlesMap(endpoint);
        Map descriptions = getDescriptionsMap(endpoint);
        Locale[] locales = (Locale[]) localesCollection.toArray(new Locale[localesCollection.size()]);
        // set locales, titles and descriptions on property
        property.setLocales(locales);
        property.setTitles(titles);
        property.setDescriptions(descriptions);
        // add the new property to the wsdlHolder
        wsdlHolder.addProperty(property);

        // create the parameter representing the jsr processing end point
        ParameterImpl parameter = new ParameterImpl();
        // The endpoint's object ID is stored on the parameter here, not on the property.
        parameter.setGuid(endpoint.getObjectID());
        parameter.setBoundTo(ParameterImpl.BOUND_TO_JSREVENT);
        // The parameter refers to the same property instance that was just added to the holder.
        parameter.setProperty(property);
        // add the locales, titles and descriptions to the parameter
        parameter.setLocales(locales);
        parameter.setTitles(titles);
        parameter.setDescriptions(descriptions);

        // create the action corresponding to the jsr end point
        ActionImpl action = new ActionImpl();
        action.setType(599);
        action.setName("process." + endPointDataType.getQName().toString());
        action.setParameters(new Parameter[] { parameter });
        action.setActiveOnStartup(true);
        action.setInvokeOnMultipleMatch(true);
        // add the locales, titles and descriptions to the action
        action.setLocales(locales);
        action.setTitles(titles);
        action.setDescriptions(descriptions);
        // add the new action to the wsdlHolder
        wsdlHolder.addAction(action);
    }

    /**
     * Unlike the endpoint variant, this sets no object ID and no localized maps; titles and
     * descriptions come from resource bundle keys instead.
     */
    public static void registerPublishingEvent(EventData eventData, WSDLExtensionsHolder wsdlHolder)
            throws InvalidPropertyException, EventRegistrationException {
        assert eventData.getName() != null;

        if (eventData.getName().getLocalPart().endsWith(".")) {
            throw new EventRegistrationException(PropertyBrokerMessages.ERROR_REGISTERING_INVALID_WILDCARD_EVENT_1,
                    new Object[] { eventData.getName() });
        }

        // Computed once and reused for the title and description keys below.
        String qNameStr = getResourceBundleEventString(eventData);

        PropertyImpl property = new PropertyImpl();
        property.setDirection(42);
        property.setName(getPublishingEventPropertyDBName(eventData.getName()));
        property.setNamespace(eventData.getName().getNamespaceURI());
        property.setType(eventData.getName().getLocalPart());
        // For QName "{urn:ns}order" that is not default-namespaced, the key is
        // "javax.portlet.app.event-definition.{urn:ns}order.display-name".
        property.setTitleKey(RESOURCE_PREFIX + qNameStr + ".display-name");
        property.setDescriptionKey(RESOURCE_PREFIX + qNameStr + ".description");
        // The event's declared value type becomes the property's class name.
        property.setClassname(eventData.getValueType());
        property.addAliases(eventData.getAliases());
        wsdlHolder.addProperty(property);
    }

    public static void registerProcessingEvent(EventData eventData, WSDLExtensionsHolder wsdlHolder)
            throws InvalidPropertyException, EventRegistrationException {
        assert eventData.getName() != null;

        if (eventData.getName().getLocalPart().endsWith(".")) {
            throw new EventRegistrationException(PropertyBrokerMessages.ERROR_REGISTERING_INVALID_WILDCARD_EVENT_1,
                    new Object[] { eventData.getName() });
        }

        // Shared by the property keys and the action keys, so both resolve to the same bundle
        // entries.
        String qNameStr = getResourceBundleEventString(eventData);

        // create the property corresponding to the jsr end point
        PropertyImpl property = new PropertyImpl();
        property.setDirection(41);
        property.setName("process." + eventData.getName().toString());
        property.setNamespace(eventData.getName().getNamespaceURI());
        property.setType(eventData.getName().getLocalPart());
        property.setTitleKey(RESOURCE_PREFIX + qNameStr + ".display-name");
        property.setDescriptionKey(RESOURCE_PREFIX + qNameStr + ".description");
        property.setClassname(eventData.getValueType());
        // add aliases to property
        property.addAliases(eventData.getAliases());
        // add the new property to the wsdlHolder
        wsdlHolder.addProperty(property);

        // create the parameter representing the jsr processing end point
        ParameterImpl parameter = new ParameterImpl();
        // This parameter gets no object ID, titles or keys; only the property and the action carry
        // the resource keys.
        parameter.setBoundTo(ParameterImpl.BOUND_TO_JSREVENT);
        parameter.setProperty(property);

        // create the action corresponding to the jsr end point
        ActionImpl action = new ActionImpl();
        action.setType(599);
        action.setName("process." + eventData.getName().toString());
        action.setTitleKey(RESOURCE_PREFIX + qNameStr + ".display-name");
        action.setDescriptionKey(RESOURCE_PREFIX + qNameStr + ".description");

        action.setParameters(new Parameter[] { parameter });
        action.setActiveOnStartup(true);
        action.setInvokeOnMultipleMatch(true);
        // add the new action to the wsdlHolder
        wsdlHolder.addAction(action);
    }

    /**
     * For QName "{urn:ns}order" this returns "publish.{urn:ns}order", since QName.toString wraps a
     * non-empty namespace in braces.
     */
    public static String getPublishingEventPropertyDBName(QName eventName) {
        return "publish." + eventName.toString();
    }

    /**
     * Builds the same "process." name that both processing registrations give their property and
     * action.
     */
    public static String getProcessingEventActionDBName(QName eventName) {
        return "process." + eventName.toString();
    }

    /**
     * Default-namespaced events use only the local part, for example "order"; all others use the
     * full QName string, for example "{urn:ns}order".
     */
    private static String getResourceBundleEventString(EventData eventData) {
        String qNameStr;

        if (eventData.isDefaultNamespaced()) {
            qNameStr = eventData.getName().getLocalPart();
        } else {
            qNameStr = eventData.getName().toString();
        }
        return qNameStr;
    }

    /**
     * Same value the registration methods pass to setType.
     */
    public static String getPropertyType(QName qName) {
        return qName.getLocalPart();
    }

    /**
     * Calls getTitle once per locale; a repeated locale keeps the last title, and any
     * ModelException from the Localized object propagates to the caller.
     */
    private static Map<Locale, String> getTitlesMap(Localized localized) throws ModelException {
        Map<Locale, String> titlesMap = new HashMap<Locale, String>();
        for (Iterator iterator = localized.getLocales().iterator(); iterator.hasNext();) {
            Locale locale = (Locale) iterator.next();
            String title = localized.getTitle(locale);
            titlesMap.put(locale, title);
        }
        return titlesMap;
    }

    /**
     * Same loop as getTitlesMap, but calls getDescription for each locale.
     */
    private static Map<Locale, String> getDescriptionsMap(Localized localized) throws ModelException {
        Map<Locale, String> descriptionsMap = new HashMap<Locale, String>();
        for (Iterator iterator = localized.getLocales().iterator(); iterator.hasNext();) {
            Locale locale = (Locale) iterator.next();
            String description = localized.getDescription(locale);
            descriptionsMap.put(locale, description);
        }
        return descriptionsMap;
    }
}
