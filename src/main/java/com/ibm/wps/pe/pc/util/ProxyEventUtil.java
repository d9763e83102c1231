package com.ibm.wps.pe.pc.util;

import com.ibm.portal.events.ProxyEventPayload;
import com.ibm.wsspi.portletcontainer.InvalidPortletWindowIdentifierException;
import com.ibm.wsspi.portletcontainer.util.EventFactory;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.portlet.Event;
import javax.xml.bind.JAXBException;
import javax.xml.namespace.QName;

/**
 * A utility class for the ProxyEventreceiver implementation
 *
 */
public class ProxyEventUtil
{
    /** Logger and logging options */
    private static final Level LOG_LEVEL = Level.FINEST;
    private static final String LOG_CLASS = ProxyEventUtil.class.getCanonicalName();
    private static final Logger cLogger = Logger.getLogger(LOG_CLASS);

	// property names of the proxy event payload
    private static final String PROXY_EVENT_PAYLOAD_TARGET = "target";
    /**
     * These names must equal the bean property names, that is the getter names, of the payload
     * class. WSRPProxyEventPayloadImpl below is read through the same names.
     */
    private static final String PROXY_EVENT_PAYLOAD_QNAME = "eventQName";
    private static final String PROXY_EVENT_PAYLOAD_PAYLOAD = "payload";
    private static final String PROXY_EVENT_PAYLOAD_SWITCH_TO_TARGET = "switchToTarget";

    /**
     * This method extracts values from the proxy event payload using 
	 * Introspection. It is useful for cases where no '
	 * com.ibm.portal.events.ProxyEventPayload' classes are available to 
	 * method signatures.
     * @param payload the proxy event payload
     * @return the target name of the proxy event
     * @throws IllegalArgumentException 
     * @throws IntrospectionException 
     * @throws IllegalAccessException 
     * @throws InvocationTargetException 
     */
    public static final String getTarget(Object payload) throws IllegalArgumentException, IntrospectionException, IllegalAccessException, InvocationTargetException
    {
    	// Returns null when the payload has no readable "target" property. A property of another
    	// type fails here with ClassCastException.
    	return (String) getSimpleProperty(payload, PROXY_EVENT_PAYLOAD_TARGET);
    }
    
    /**
     *  This method extracts values from the proxy event payload using 
     *  Introspection. It is useful for cases where no '
     *  com.ibm.portal.events.ProxyEventPayload' classes are available to 
     *  method signatures.
     * @param payload the proxy event payload
     * @return the switchToTarget flag of the proxy event
     * @throws IllegalArgumentException 
     * @throws IntrospectionException 
     * @throws IllegalAccessException 
     * @throws InvocationTargetException 
     */
    public static final Boolean getSwitchToTarget(Object payload) throws IllegalArgumentException, IntrospectionException, IllegalAccessException, InvocationTargetException
    {
    	// The result may be null when the property is absent, so unboxing it needs a null check.
    	return (Boolean) getSimpleProperty(payload, PROXY_EVENT_PAYLOAD_SWITCH_TO_TARGET);
    }
    
    /**
     * This method extracts values from the proxy event payload using 
	 * Introspection. It is useful for cases where no '
	 * com.ibm.portal.events.ProxyEventPayload' classes are available to 
	 * method signatures.
     * @param payload the proxy event payload
     * @return the target event QName of the proxy event
     * @throws IllegalArgumentException 
     * @throws IntrospectionException 
     * @throws IllegalAccessException 
     * @throws InvocationTargetException 
     */
    public static final QName getTargetEventQName(Object payload) throws IllegalArgumentException, IntrospectionException, IllegalAccessException, InvocationTargetException
    {
    	return (QName) getSimpleProperty(payload, PROXY_EVENT_PAYLOAD_QNAME);
    }

    /**
     * This method extracts values from the proxy event payload using 
	 * Introspection. It is useful for cases where no '
	 * com.ibm.portal.events.ProxyEventPayload' classes are available to 
	 * method signatures.
     * @param payload the proxy event payload
     * @return the target event payload of the proxy event
     * @throws IllegalArgumentException 
     * @throws IntrospectionException 
     * @throws IllegalAccessException 
     * @throws InvocationTargetException 
     */
    public static final Object getTargetPayload(Object payload) throws IllegalArgumentException, IntrospectionException, IllegalAccessException, InvocationTargetException
    {
    	return getSimpleProperty(payload, PROXY_EVENT_PAYLOAD_PAYLOAD);
    }
        
    /**
     * Flattens the proxy event for WSRP transport by serializing the
     * wrapped target event to JAXB and wrapping the result in a proxy
     * event payload, which itself is serialized to JAXB.
     *
     * @param proxyEvent the proxy event to be serialized
     * @return Flattened and wrapped and serialized Portlet Event
     * @throws JAXBException 
     * @throws IOException 
     */
    public static final Event serializeProxyEvent4WSRP(javax.portlet.Event proxyEvent) throws IntrospectionException, IllegalArgumentException, IllegalAccessException, InvocationTargetException, JAXBException, IOException
    {
        final boolean lIsdebugLogging = (cLogger.isLoggable(LOG_LEVEL));
        
		if (lIsdebugLogging) {
			cLogger.entering(LOG_CLASS, "serializeProxyEvent4WSRP", proxyEvent);
		}
        
		// The value is read by introspection only, so any payload class exposing the four
		// properties works here.
		Serializable proxyEventValue = proxyEvent.getValue();
		
		String target = getTarget(proxyEventValue);
		QName targetEventName = getTargetEventQName(proxyEventValue);
		Object targetEventValue = getTargetPayload(proxyEventValue);
		Boolean switchToTarget= getSwitchToTarget(proxyEventValue);
		
		if (lIsdebugLogging) {
			cLogger.logp(LOG_LEVEL, LOG_CLASS, "serializeProxyEvent4WSRP", 
					"wrapped event (target: {0}, targetEvent: {1}, targetPaylod: {2}, switchToTarget: {3})", 
					new Object[]{target, targetEventName, targetEventValue, switchToTarget});
		}
		
		// serialize inner event
		Event innerEvent = EventFactory.createEvent(targetEventName, (java.io.Serializable) targetEventValue);
		// The target payload must be Serializable for the cast above. The value of the resulting
		// JAXB event is cast to String in the next step.
		Event jaxbEvent = EventFactory.serializeJAXB(innerEvent);
		
		if (lIsdebugLogging) {
			cLogger.logp(LOG_LEVEL, LOG_CLASS, "serializeProxyEvent4WSRP", "serialized inner event {0}", jaxbEvent);
		}
		
		// create a simple proxy event payload
		WSRPProxyEventPayloadImpl proxyEventPayload = new WSRPProxyEventPayloadImpl(targetEventName, (String) jaxbEvent.getValue(), target, switchToTarget);
		
		// serialize the outer event
		innerEvent = EventFactory.createEvent(com.ibm.portal.events.ProxyEventPayload.PROXY_EVENT_QNAME, proxyEventPayload);
		
		// This is the second layer: the wrapper holding the inner JAXB string is serialized again
		// under PROXY_EVENT_QNAME. deserializeProxyEventValue4WSRP undoes only this outer layer.
		Event outerEvent = EventFactory.serializeJAXB(innerEvent);
        
        if (lIsdebugLogging)
		{
			cLogger.exiting(LOG_CLASS, "serializeProxyEvent4WSRP", outerEvent);
		}

		return outerEvent;
    }

    /**
     * This method deserializes a WSRPProxyEventPayloadImpl instance from the JAXB-wrapped
	 * serialized block data.
     * 
     * @param eventValue the JAXB-serialized proxy event value as delivered over WSRP
     * @return Serializable the deserialized value of the proxy event
     */
    public static final Serializable deserializeProxyEventValue4WSRP(String eventValue) throws InvalidPortletWindowIdentifierException, JAXBException, IOException, ClassNotFoundException
    {
        final boolean lIsdebugLogging = (cLogger.isLoggable(LOG_LEVEL));
        
		if (lIsdebugLogging)
        {
			cLogger.entering(LOG_CLASS, "deserializeProxyEventValue4WSRP" , eventValue);
		}

		// create Event instance from the event we got over WSRP
		Event jaxbEvent = EventFactory.createJAXBSerializedEvent(com.ibm.portal.events.ProxyEventPayload.PROXY_EVENT_QNAME, eventValue);

		// deserialize JAXB layer of proxy event payload
		Event proxyEvent = EventFactory.deserializeJAXB(ProxyEventUtil.class.getClassLoader(), jaxbEvent, WSRPProxyEventPayloadImpl.class.getName());
		
		// The class loader of this class and the nested class name are passed so that the private
		// WSRPProxyEventPayloadImpl can be resolved. The returned value still holds the target
		// payload as a JAXB string.
		Serializable proxyEventValue = proxyEvent.getValue();
        
        if (lIsdebugLogging)
        {
			cLogger.exiting(LOG_CLASS, "deserializeProxyEventValue4WSRP" , proxyEventValue);
		}

		return proxyEventValue;
    }
    
    /**
     * Linear search over the bean properties of the runtime class. Returns null when no property
     * has exactly this name.
     */
    private static PropertyDescriptor getPropertyDescriptor(Object o, final String propertyName) throws IntrospectionException {
        PropertyDescriptor pd[] = Introspector.getBeanInfo(o.getClass()).getPropertyDescriptors();

        if (pd != null) {
            for (int i = 0; i < pd.length; i++) {
                if (propertyName.equals(pd[i].getName())) {
                	return pd[i];
                }
            }
        }
        
        return null;
    }

    @SuppressWarnings("unchecked")
	private static <T> T getSimpleProperty(Object payload, final String propertyName) throws IntrospectionException, IllegalArgumentException, IllegalAccessException, InvocationTargetException {
    	// A missing property yields null instead of an exception. The cast to T is unchecked here,
    	// so a mismatch only fails at the caller's cast.
    	PropertyDescriptor pd = getPropertyDescriptor(payload, propertyName);
    	if(pd != null) {
    		// An exception thrown by the getter arrives wrapped in InvocationTargetException.
    		return (T) pd.getReadMethod().invoke(payload);
    	}
        
        return null;
    }

	/**
	 * Implementation of ProxyEventPayload for use with WSRP. It holds the
	 * JAXB-serialized target event payload as a String instead of a
	 * serializable java payload.
	 */
    private static final class WSRPProxyEventPayloadImpl implements ProxyEventPayload {

    	/** Determines if a de-serialized file is compatible with this class. */
    	private static final long serialVersionUID = 6103L;

    	/**
    	 * Mutable fields, public setters and the public no-argument constructor let the
    	 * deserialization step create and fill an instance.
    	 */
    	private QName eventQName;
    	private String payload;
    	private String target;
		private Boolean switchToTarget;

		public WSRPProxyEventPayloadImpl(final QName eventQName, final String payload, final String target, final Boolean switchToTarget) {
    		super();
			this.eventQName = eventQName;
    		this.payload = payload;
    		this.target = target;
    		this.switchToTarget = switchToTarget;
		}

		/**
		 * All fields remain null until the setters are called.
		 */
		public WSRPProxyEventPayloadImpl() {
		}
		
		/* (non-Javadoc)
		 * @see com.ibm.portal.events.ProxyEventPayload#getEventQName()
		 */
		public QName getEventQName() {
			return eventQName;
		}
	
		/**
		 * @param eventQName The eventQName to set.
		 */
		public void setEventQName(QName eventQName) {
			this.eventQName = eventQName;
		}
		/* (non-Javadoc)
		 * @see com.ibm.portal.events.ProxyEventPayload#getPayload()
		 */
		public String getPayload() {
			return payload;
		}
		/**
		 * @param payload The JAXB-serialized event payload to set.
		 */
		public void setPayload(String payload) {
			this.payload = payload;
		}
		/* (non-Javadoc)
		 * @see com.ibm.portal.events.ProxyEventPayload#getTarget()
		 */
		public String getTarget() {
			return target;
		}
		/**
		 * @param target The target portlet name to set.
		 */
		public void setTarget(String target) {
			this.target = target;
		}
		
		public Boolean getSwitchToTarget() {
			return switchToTarget;
		}
		
		public void setSwitchToTarget(Boolean switchToTarget) {
			this.switchToTarget = switchToTarget;
		}

		@Override
		public String toString() {
			// The payload is printed in full, including the whole JAXB string.
			StringBuilder sb = new StringBuilder(WSRPProxyEventPayloadImpl.class.getName());
			sb.append("( eventQName:").append(eventQName);
			sb.append(", target:").append(target);
			sb.append(", payload:").append(payload);
			sb.append(", switchToTarget:").append(switchToTarget);
			sb.append(")");
			return sb.toString();	
		}
    }
}
