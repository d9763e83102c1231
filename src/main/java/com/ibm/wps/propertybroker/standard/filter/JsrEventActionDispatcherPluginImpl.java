/*
 * Routes property broker communication targets that are JSR processing event definitions to the
 * target portlet as portlet events. canHandleCommunicationTarget reports whether a target is such
 * a definition. dispatchCommunicationTarget re-resolves the endpoint by ID from the target
 * portlet's endpoint provider, requires a null or Serializable payload, and has the portlet
 * container trigger the event. buildTargetJsrEventInformation decides how the payload travels: as
 * an empty event, forwarded as is, or carried as JAXB-serialized data. Each failure is reported as
 * a CommunicationTargetDispatchException.
 */
package com.ibm.wps.propertybroker.standard.filter;

import com.ibm.portal.portletmodel.CommunicationEndpoint;
import com.ibm.portal.portletmodel.CommunicationEndpointLocator;
import com.ibm.portal.portletmodel.CommunicationTarget;
import com.ibm.portal.portletmodel.ProcessingEventDefinition;
import com.ibm.portal.propertybroker.exceptions.CommunicationTargetDispatchException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pb.PropertyBrokerMessages;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.PortletContainerMgr;
import com.ibm.wps.pe.pc.std.portletinvocation.JsrEventInformation;
import com.ibm.wps.pe.pc.std.portletinvocation.JsrEventInformationAdapter;
import com.ibm.wps.pe.pc.util.JAXBEventPayloadWrapper;
import com.ibm.wps.propertybroker.standard.invocation.CommunicationTargetInvocationData;
import com.ibm.wsspi.portletcontainer.util.EventFactory;

import java.io.IOException;
import java.io.Serializable;

import javax.portlet.Event;
import javax.portlet.UnavailableException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.bind.JAXBException;

public class JsrEventActionDispatcherPluginImpl extends BaseActionDispatcherPlugInImpl {
	
	/**
	 * Copyright.
	 */
	private final static String COPYRIGHT = "Licensed Materials - All Rights reserved.";
	
	/**
	 * Logger.
	 */
	private final static Logger cLogger = LogManager.getLogManager().getLogger(
			JsrEventActionDispatcherPluginImpl.class);
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.wps.propertybroker.standard.filter.BaseActionDispatcherPlugInImpl#canHandleCommunicationTarget(javax.servlet.http.HttpServletRequest,javax.servlet.http.HttpServletResponse,com.ibm.portal.portletmodel.CommunicationTarget)
	 */
	public boolean canHandleCommunicationTarget(HttpServletRequest request,
			HttpServletResponse response, CommunicationTarget target) {
		boolean result = false;
		
		// Level 111 is checked before each trace call, so entry and exit tracing costs nothing
		// when that level is off.
		if (cLogger.isLogging(111))
			cLogger.entry(111, "canHandleCommunicationTarget");
		
		// A null target fails instanceof, so it yields false.
		if (target instanceof ProcessingEventDefinition) {
			result = true;
		}
		
		if (cLogger.isLogging(111))
			cLogger.exit(111, "canHandleCommunicationTarget", result);
		
		return result;
	}
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ibm.wps.propertybroker.standard.filter.BaseActionDispatcherPlugInImpl#dispatchCommunicationTarget(javax.servlet.http.HttpServletRequest,javax.servlet.http.HttpServletResponse,com.ibm.wps.propertybroker.standard.invocation.CommunicationTargetInvocationData)
	 */
	public void dispatchCommunicationTarget(HttpServletRequest request,
			HttpServletResponse response, CommunicationTargetInvocationData data)
			throws CommunicationTargetDispatchException {
		
		boolean logging = cLogger.isLogging(111);
		
		if (logging) {
			cLogger.entry(111, "dispatchCommunicationTarget", data);
		}
		
		assert request != null;
		assert response != null;
		assert data != null;
		
		PortletWindow targetPortlet = data.getTargetPortletWindow();
		// The payload may be null; that case is dispatched as an event with no value.
		Object payload = data.getSourcePropertyValue().getValue();
		
		CommunicationEndpointLocator communicationEndpointLocator = targetPortlet
				.getPortletDefinition().getEndpointProvider().getLocator();
		// If findByID returns null or a non-event endpoint, the instanceof test below fails and
		// CANNOT_HANDLE_COMMUNICATION_TARGET_1 is thrown with that value.
		CommunicationEndpoint targetProcessingEvent = (CommunicationEndpoint) communicationEndpointLocator
				.findByID(data.getCommunicationTargetID());
		
		if (targetProcessingEvent instanceof ProcessingEventDefinition) {
			
			if (logging) {
				cLogger.text(111, "dispatchCommunicationTarget",
						"dispatching " + targetProcessingEvent + "/" + payload
								+ " to " + targetPortlet);
			}
			
			// Null is let through on purpose, since casting null to Serializable succeeds; any
			// other non-Serializable payload is rejected with the payload and endpoint in the
			// message.
			if (payload == null || payload instanceof Serializable) {
				
				JsrEventInformation eventInfo = buildTargetJsrEventInformation(
						(Serializable) payload, targetPortlet, targetProcessingEvent);
				
				// The container receives the built event information bound to the target window
				// and delivers the event to it.
				PortletContainerMgr.getContainer().triggerPortletEvent(request,
						response, eventInfo);
				
			} else {
				throw new CommunicationTargetDispatchException(
						PropertyBrokerMessages.CANNOT_HANDLE_NON_SERIALIZABLE_PAYLOAD_2,
						new Object[] { payload, targetProcessingEvent });
			}
		} else {
			throw new CommunicationTargetDispatchException(
					PropertyBrokerMessages.CANNOT_HANDLE_COMMUNICATION_TARGET_1,
					new Object[] { targetProcessingEvent });
		}
		
		// Exit tracing is reached only on success; each exception path above skips it.
		if (logging) {
			cLogger.exit(111, "dispatchCommunicationTarget");
		}
		
	}
	
	private JsrEventInformation buildTargetJsrEventInformation(
			Serializable payload, PortletWindow targetPortlet,
			CommunicationEndpoint targetEndpoint)
			throws CommunicationTargetDispatchException {
		
		boolean logging = cLogger.isLogging(111);
		
		if (logging) {
			cLogger.entry(111, "buildTargetJsrEventInformation");
		}
		
		// The adapter is bound to the target window now, but its event is set only after the try
		// block has chosen one.
		JsrEventInformationAdapter eventInfo = new JsrEventInformationAdapter(
				targetPortlet);
		Event event = null;
		
		try {
			String targetDataTypeClassName = targetEndpoint.getDatatype()
					.getClassName();
			
			// A blank class name such as "  " is treated like a missing one, because trim()
			// reduces it to "". Either way only the QName is kept and the event value is null.
			if (payload == null || targetDataTypeClassName == null
					|| targetDataTypeClassName.trim().equals("")) {
				if (logging) {
					cLogger
							.text(111, "buildTargetJsrEventInformation",
									"created event: empty as published source or expected target is null");
				}
				event = EventFactory.createEvent(targetEndpoint.getDatatype()
						.getQName(), null);
			} else {
				
				// If source payload instanceof target datatype target payload
				
				// get the classloader of the application containing the pa associated with the targetPortlet
				Class targetClass = targetPortlet.getPortletDefinition()
						.getServletDefinition().getWebApplicationDefinition()
						.getClassLoader().loadClass(
								targetEndpoint.getDatatype().getClassName());
								
				// The class comes from the target web application's class loader. A class with the
				// same name from another loader fails isInstance and falls through to the JAXB
				// branches.
				if (targetClass.isInstance(payload)) {
					if (logging) {
						cLogger
								.text(111, "buildTargetJsrEventInformation",
										"created event: forwarding as published source and expected target are binary compatible");
					}
					event = EventFactory.createEvent(targetEndpoint
							.getDatatype().getQName(), payload);
				} else {
					
					// If source payload is JAXBEventPayloadWrapper
					if (JAXBEventPayloadWrapper.class.getName().equals(
							payload.getClass().getName())) {
						// The wrapper is recognized by class name. Its already-serialized string
						// is handed over for a serialized event under the target QName.
						String serializedPayload = ((JAXBEventPayloadWrapper) payload)
								.getSerializedValue();
								
						event = EventFactory.createJAXBSerializedEvent(
								targetEndpoint.getDatatype().getQName(),
								serializedPayload);
						if (logging) {
							cLogger
									.text(111, "buildTargetJsrEventInformation",
											"created event: classes are not binary compatible and source payload´s class is equal to the wrapper´s "
													+ payload.getClass()
															.getName());
						}
					} else {
						// If target datatype target payload is JAXBEventPayloadWrapper
						if (JAXBEventPayloadWrapper.class.getName().equals(
								targetEndpoint.getDatatype().getClassName())) {
								
							// When the target expects the wrapper type, the payload is first
							// JAXB-serialized under the target QName. The event's value, cast to
							// String, then becomes the content of a new wrapper, and that wrapper
							// is the payload of the final event.
							Event jaxbEvent = EventFactory.serializeJAXB(
									EventFactory.createEvent(targetEndpoint
											.getDatatype().getQName(), payload));
											
							if (logging) {
								cLogger
										.text(111, "buildTargetJsrEventInformation",
												"create JAXBWrapper event for jaxbPayload="
														+ jaxbEvent.getValue());
							}
							
							JAXBEventPayloadWrapper wrapper = new JAXBEventPayloadWrapper(
									(String) jaxbEvent.getValue());
							
							event = EventFactory.createEvent(targetEndpoint
									.getDatatype().getQName(), wrapper);
							if (logging) {
								cLogger
										.text(111, "buildTargetJsrEventInformation",
												"created event: classes are not binary compatible and target payload´s class is equal to the wrapper´s "
														+ targetEndpoint
																.getDatatype()
																.getClassName());
							}
						} else {
							// When neither side uses the wrapper, the payload is JAXB-serialized.
							// The serialized event is passed to the container as is, leaving
							// conversion to the receiving side.
							event = EventFactory.serializeJAXB(EventFactory
									.createEvent(targetEndpoint.getDatatype()
											.getQName(), payload));
							
							if (logging) {
								cLogger
										.text(111, "buildTargetJsrEventInformation",
												"created event: classes are not binary compatible. Propagate serialized event to the container. Source payload class "
														+ payload.getClass()
																.getName()
														+ " target payload class "
														+ targetEndpoint
																.getDatatype()
																.getClassName());
							}
						}
					}
				}
			}
		} catch (IOException e) {
			// All four checked failures (I/O, JAXB, unavailable portlet, class not found) map to
			// the same dispatch error. Its arguments are the endpoint and the portlet window, and
			// the original exception is kept as the cause.
			throw new CommunicationTargetDispatchException(
					PropertyBrokerMessages.ERROR_DISPATCHING_COMMUNICATION_TARGET_2,
					new Object[] { targetEndpoint, targetPortlet }, e);
		} catch (JAXBException e) {
			throw new CommunicationTargetDispatchException(
					PropertyBrokerMessages.ERROR_DISPATCHING_COMMUNICATION_TARGET_2,
					new Object[] { targetEndpoint, targetPortlet }, e);
		} catch (UnavailableException e) {
			throw new CommunicationTargetDispatchException(
					PropertyBrokerMessages.ERROR_DISPATCHING_COMMUNICATION_TARGET_2,
					new Object[] { targetEndpoint, targetPortlet }, e);
		} catch (ClassNotFoundException e) {
			throw new CommunicationTargetDispatchException(
					PropertyBrokerMessages.ERROR_DISPATCHING_COMMUNICATION_TARGET_2,
					new Object[] { targetEndpoint, targetPortlet }, e);
		}
		
		// Every branch that completes without an exception has assigned an event, so a non-null
		// event is always set here.
		eventInfo.setEvent(event);
		
		if (logging) {
			cLogger.exit(111, "buildTargetJsrEventInformation",
					eventInfo);
		}
		
		return eventInfo;
	}
	
}
