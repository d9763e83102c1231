/*
 * Turns a wired value into a portlet event for a target endpoint that is a
 * ProcessingEventDefinition. The property broker asks canHandleCommunicationTarget whether this
 * plug-in takes a target, then calls dispatchCommunicationTarget with the invocation data. That
 * method looks up the endpoint again in the target window, checks its kind and the payload, and
 * has buildTargetJsrEventInformation wrap the payload into an Event. The Event is then handed to
 * the portlet container to trigger on the target window. The only shared state is the static
 * logger.
 */
package com.ibm.wps.propertybroker.standard.filter;

import com.ibm.portal.portletmodel.CommunicationEndpoint;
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
import com.ibm.wps.propertybroker.utils.model.ModelAccessor;
import com.ibm.wsspi.portletcontainer.util.EventFactory;

import java.io.IOException;
import java.io.Serializable;

import javax.portlet.Event;
import javax.portlet.UnavailableException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.bind.JAXBException;

/**
 * Dispatches the payload as an event to a target
 * ProcessingEventDefinition endpoint.
 *
 */
public class JsrEventActionDispatcherPluginImpl extends BaseActionDispatcherPlugInImpl 
    {
	   private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Example Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	/**
	 * Level 111 gates the entry, exit and text tracing in each method of this class.
	 */
	private static final Logger cLogger = 
		LogManager.getLogManager().getLogger(JsrEventActionDispatcherPluginImpl.class);

    /**
     * Handles targets with an endpoint of ProcessingEventDefinition
     */
    @Override
    public boolean canHandleCommunicationTarget(final HttpServletRequest p_request, 
                                                final HttpServletResponse p_response, 
                                                final CommunicationTarget p_communicationTarget)
    {
        boolean result = false;
        
        if (cLogger.isLogging(111))
        {
            cLogger.entry(111, "canHandleCommunicationTarget");
        }
        
        // Only the endpoint's type decides; request and response are not consulted, and a null
        // target fails instanceof and yields false.
        if (p_communicationTarget instanceof ProcessingEventDefinition)
        {
            result = true;
        }
        
        if (cLogger.isLogging(111))
        {
            cLogger.exit(111, "canHandleCommunicationTarget",result);
        }
        
        return result;
    }

    /**
     * Creates a <code>JsrEventInformationAdapter</code> and embeds the payload
     * of the invocation data as a JsrEvent for the target
     * ProcessingEventDefinition endpoint.
     */
    @Override
    public void dispatchCommunicationTarget(final HttpServletRequest p_request, 
                                                   final HttpServletResponse p_response, 
                                                   final CommunicationTargetInvocationData p_dispatchData) throws CommunicationTargetDispatchException
    {
        // The flag is read once so that the entry and exit traces of one call are either both
        // written or both skipped.
        final boolean log_entry_exit_flag = cLogger.isLogging(111);
        
        if (log_entry_exit_flag)
        {
            cLogger.entry(111, "dispatchCommunicationTarget", p_dispatchData);
        }
        
        assert p_request != null;
        assert p_response !=null;
        assert p_dispatchData != null;
        
        
        // The target window is cast to the portal's PortletWindow, the type that both the model
        // lookup and the event adapter below take.
        final PortletWindow targetPortletWindow = (PortletWindow)p_dispatchData.getTargetPortletWindow();
        Object payload = p_dispatchData.getPayload();
        
        CommunicationEndpoint pe_target = null;
        
        // The endpoint is resolved from its ID within the target window, so the kind check and the
        // datatype used below come from that window's own definition.
        pe_target = ModelAccessor.getInstance().getCommunicationEndpoint(p_request,p_response,
            targetPortletWindow,p_dispatchData.getCommunicationTargetID());
        
        if (pe_target != null)
        {
            // An ID that resolves to some other kind of endpoint is rejected with an exception
            // that names the endpoint.
            if (! (pe_target instanceof ProcessingEventDefinition))
            {
                throw new CommunicationTargetDispatchException(PropertyBrokerMessages.CANNOT_HANDLE_COMMUNICATION_TARGET_1, new Object[] {pe_target});
            }
            
            if (log_entry_exit_flag)
            {
                cLogger.text(111, "dispatchCommunicationTarget", "dispatching "+pe_target+"/"+payload+" to "+targetPortletWindow);
            }
            
            // A null payload passes and later becomes an event with no value; only a non-null
            // payload that is not Serializable is refused, because the builder takes a
            // Serializable.
            if ((payload != null) && (!(payload instanceof Serializable)))
            {
                throw new CommunicationTargetDispatchException(PropertyBrokerMessages.CANNOT_HANDLE_NON_SERIALIZABLE_PAYLOAD_2, new Object[] { payload, pe_target } );
            }
           
             
            
            // After the check above, the cast only ever sees null or a Serializable object.
            final JsrEventInformation actionInfo = buildTargetJsrEventInformation((Serializable)payload,targetPortletWindow,pe_target);
            
            PortletContainerMgr.getContainer().triggerPortletEvent(p_request, p_response, actionInfo);
            
          
        }
        else
        {
            // A target ID that resolves to nothing is logged at level 101 and the method returns
            // normally, so the caller sees no exception.
            cLogger.message(101, 
                "dispatchCommunicationTarget", 
                PropertyBrokerMessages.NO_COMMUNICATION_TARGET_FOUND_ERROR_2, 
                new Object[] {p_dispatchData.getCommunicationTargetID(), targetPortletWindow});
        }
        if (log_entry_exit_flag)
        {
            cLogger.exit(111, "dispatchCommunicationTarget");
        }
    }

    /**
     * Wraps the payload into an Event for the target window. It picks one of five forms by
     * comparing the payload with the class name declared by the endpoint's datatype, and every
     * form carries that datatype's QName.
     */
    private JsrEventInformation buildTargetJsrEventInformation(final Serializable p_payload,
                                                               final PortletWindow p_targetPortletWindow, 
                                                               final CommunicationEndpoint p_communicationEndpoint) throws CommunicationTargetDispatchException
    {
        boolean logging = cLogger.isLogging(111);
        if (logging) 
        {
            cLogger.entry(111,"buildTargetJsrEventInformation");
        }
        
        // The adapter is bound to the target window first but receives its event only at the end,
        // after whichever branch ran has finished without an exception.
        final JsrEventInformationAdapter jsrEventInfo = new JsrEventInformationAdapter(p_targetPortletWindow);
            
            Event jsrEvent = null;
            
            try
            {   
                
                String publishedEventClassName = p_communicationEndpoint.getDatatype().getClassName();
                              
                
                // Case 1: with no payload, or with a datatype whose class name is null or blank,
                // an event with a null value is created and no class is loaded.
                if ((p_payload == null) || (publishedEventClassName == null) || (publishedEventClassName.trim().equals("")))
                {
                    
                    if (logging) 
                    {
                        cLogger.text(111,"buildTargetJsrEventInformation", 
                            "created event: empty as published source or expected target is null");
                    }
                    
                    jsrEvent = EventFactory.createEvent(p_communicationEndpoint.getDatatype().getQName(), null);                
                }
                else
                {
                    
                    // The class is loaded through the target web application's class loader, so
                    // isInstance tests against the class the target portlet itself sees. A name
                    // that loader cannot resolve raises ClassNotFoundException, which is wrapped
                    // below.
                    Class clazz = p_targetPortletWindow.getPortletDefinition().getServletDefinition()
                                                                       .getWebApplicationDefinition().
                                                                       getClassLoader().
                                                                        loadClass(p_communicationEndpoint.getDatatype().getClassName());
                    
                    
                    // Case 2: the payload already is an instance of the target's class, so it is
                    // passed on unchanged with no serialization.
                    if(clazz.isInstance(p_payload))
                    {    
                            if (logging) 
                            {                        
                                cLogger.text(111,"buildTargetJsrEventInformation", "created event: forwarding as published source and expected target are binary compatible");
                            }
                            jsrEvent = EventFactory.createEvent(p_communicationEndpoint.getDatatype().getQName(), p_payload); 
                    }
                    else
                    {                                              
                        
                        // Case 3: the payload is itself the JAXB wrapper, matched by class name.
                        // Its already serialized string is placed into a JAXB-serialized event.
                        if (JAXBEventPayloadWrapper.class.getName().equals(p_payload.getClass().getName()))
                        {
                            String ser = ((JAXBEventPayloadWrapper)p_payload).getSerializedValue();
                            jsrEvent = EventFactory.createJAXBSerializedEvent(p_communicationEndpoint.getDatatype().getQName(), ser);
                            
                            if (logging) 
                            {                        
                                cLogger.text(111,"buildTargetJsrEventInformation", "created event: classes are not binary compatible and source payload´s class is equal to the wrapper´s "+p_payload.getClass().getName());
                            }
                        }
                        else if (JAXBEventPayloadWrapper.class.getName().equals(p_communicationEndpoint.getDatatype().getClassName()))
                        {
                            // Case 4: the target declares the wrapper as its type. The payload is
                            // first JAXB-serialized, and the resulting value is then put into a
                            // new wrapper, so the target receives a wrapper object rather than a
                            // serialized event.
                            Event event = EventFactory.createEvent(p_communicationEndpoint.getDatatype().getQName(), p_payload);
                            Event jaxbEvent = EventFactory.serializeJAXB(event);
                            
                            
                            if (logging) 
                            {                        
                                cLogger.text(111,"buildTargetJsrEventInformation", "create JAXBWrapper event for jaxbPayload="+
                                    jaxbEvent.getValue());
                            }
                            
                            // The value of the serialized event is used as the wrapper's
                            // serialized string, so it has to be a String here.
                            JAXBEventPayloadWrapper wrapper = new JAXBEventPayloadWrapper((String)jaxbEvent.getValue());
                            
                            jsrEvent = EventFactory.createEvent(p_communicationEndpoint.getDatatype().getQName(), wrapper);
                            if (logging) 
                            {                        
                                cLogger.text(111,"buildTargetJsrEventInformation", "created event: classes are not binary compatible and target payload´s class is equal to the wrapper´s "+p_communicationEndpoint.getDatatype().getClassName());
                            }
                        }
                        else
                        {
                        
                            // Case 5: the classes are unrelated and neither side is the wrapper.
                            // The JAXB-serialized event itself is handed on, and turning it back
                            // into an object is left to the container.
                            Event event = EventFactory.createEvent(p_communicationEndpoint.getDatatype().getQName(), p_payload);
                            jsrEvent = EventFactory.serializeJAXB(event);
                            
                            if (logging) 
                            {                        
                                cLogger.text(111,"buildTargetJsrEventInformation", "created event: classes are not binary compatible. Propagate serialized event to the container. Source payload class "+p_payload.getClass().getName()+
                                    " target payload class "+p_communicationEndpoint.getDatatype().getClassName());
                            }
                            
                        }    
                    }  
                }
            }
            catch (IOException ioe)
            {
                // All four checked failures map to the same message key, with the endpoint and the
                // target window as arguments; only the attached cause tells them apart.
                throw new CommunicationTargetDispatchException(PropertyBrokerMessages.ERROR_DISPATCHING_COMMUNICATION_TARGET_2, new Object[] {p_communicationEndpoint, p_targetPortletWindow}, ioe);
               
            }
            catch (JAXBException jaxbe)
            {
                throw new CommunicationTargetDispatchException(PropertyBrokerMessages.ERROR_DISPATCHING_COMMUNICATION_TARGET_2, new Object[] {p_communicationEndpoint, p_targetPortletWindow}, jaxbe);
            }
            catch (UnavailableException ue)
            {
                throw new CommunicationTargetDispatchException(PropertyBrokerMessages.ERROR_DISPATCHING_COMMUNICATION_TARGET_2, new Object[] {p_communicationEndpoint, p_targetPortletWindow}, ue);
            }
            catch (ClassNotFoundException cnfe)
            {
                    throw new CommunicationTargetDispatchException(PropertyBrokerMessages.ERROR_DISPATCHING_COMMUNICATION_TARGET_2, new Object[] {p_communicationEndpoint, p_targetPortletWindow}, cnfe);                
            }                                                
          
            // This is reached only when no exception was thrown, and every branch above has
            // assigned jsrEvent by then.
            jsrEventInfo.setEvent(jsrEvent);
            if (logging) 
            {
                cLogger.exit(111,"buildTargetJsrEventInformation",jsrEventInfo);
            }        
            return jsrEventInfo;
        }

   
    
}
