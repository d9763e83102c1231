/*
 * Supplies a CommunicationDispatcher bound to one request and response that delivers a publisher's
 * payload to its wired targets. dispatch turns the incoming node's QName into an endpoint name.
 * getWiredTargetInvocationNodes resolves the publishing window and its source endpoint and asks
 * WireInvocationHelper for one node per active wired target. dispatch then hands each node to the
 * invoker, logging a failed invocation and carrying on with the rest.
 */
package com.ibm.wps.propertybroker.dispatch;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectTypeConstants;
import com.ibm.portal.communication.CommunicationDispatcher;
import com.ibm.portal.communication.CommunicationDispatcherProvider;
import com.ibm.portal.communication.CommunicationException;
import com.ibm.portal.communication.CommunicationNode;
import com.ibm.portal.communication.CommunicationTargetInvoker;
import com.ibm.portal.portletmodel.CommunicationEndpoint;
import com.ibm.portal.portletmodel.CommunicationTarget;
import com.ibm.portal.propertybroker.PropertyBrokerException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pb.PropertyBrokerMessages;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.waspc.util.PortletUtils;
import com.ibm.wps.propertybroker.jsrevent.EventMapper;
import com.ibm.wps.propertybroker.utils.model.ModelAccessor;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.namespace.QName;

/**
 * This class implements a {@link com.ibm.portal.communication.CommunicationDispatcherProvider
 * CommunicationDispatcherProvider} for the Property Broker framework. <br>
 */
public class WiredCommunicationDispatcherProviderImpl implements
        CommunicationDispatcherProvider {
    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright IBM Corp. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static final Logger cLogger = LogManager.getLogManager()
            .getLogger(WiredCommunicationDispatcherProviderImpl.class);

    /**
     * Indentifies the current context in which the {@link CommunicationDispatcher} is invoked and where
     * requests should be dispatched to.
     * 
     */
    private final class WiredCommunicationDispatcherImpl implements
            CommunicationDispatcher {

        /**
         * The constructor casts these fields to the HTTP types, so non-HTTP arguments fail with a
         * ClassCastException. They are reused for every model lookup made during dispatch.
         */
        private HttpServletRequest request;
        private HttpServletResponse response;

        public WiredCommunicationDispatcherImpl(ServletRequest request, ServletResponse response) {
            this.request = (HttpServletRequest)request;
            this.response = (HttpServletResponse)response;
        }
      
        
        /**
         * @see com.ibm.portal.communication.CommunicationDispatcher#dispatch(com.ibm.portal.communication.CommunicationNode,
         *      com.ibm.portal.communication.CommunicationTargetInvoker)
         */
        public void dispatch(CommunicationNode requestNode,
                CommunicationTargetInvoker invoker) throws CommunicationException {
        	
            final boolean tracing = cLogger.isLogging(112);

            if (tracing == true) {
                cLogger.entry(112, "dispatch", new Object[] { requestNode, invoker });
            }

            // A node lacking a sender ID or a QName is dropped silently, and the invoker is never
            // called.
            if (!this.accept(requestNode)) {
                if (tracing == true) {
                    cLogger.text(112, "dispatch", "CommunicationNode not accepted");
                    cLogger.exit(112, "dispatch");
                }
                return;
            }

            String eventName;

            QName qname = requestNode.getQName();
             
            // A QName in the property broker namespace carries the endpoint name directly: a local
            // part of orderId gives eventName orderId. Any other QName is mapped to a name by
            // EventMapper.
            if ("http://www.ibm.com/xmlns/prod/websphere/portal/v6.1.0/jsr-propertybroker".equals(qname
                    .getNamespaceURI())) {
                eventName = qname.getLocalPart();
            } else {
                eventName = EventMapper.getPublishingEventPropertyDBName(qname);
            }

            // 1.) Enlist internal objects of all definitions that
            // could receive events for this event type and fire
            // wire objects.

            try
			{
 
				// The sender's ObjectID from the node decides whether the sender is handled. The
				// payload is passed unchanged to every resulting node.
				List<CommunicationNode> invokeEventlist = getWiredTargetInvocationNodes(request, response,  requestNode.getNode(), eventName, requestNode.getPayload());

				// 2.) invoke the enlisted portlet objects
				if (invokeEventlist != null) {
				    Iterator<CommunicationNode> itInvoke = invokeEventlist.iterator();
				    while (itInvoke.hasNext()) {
				        CommunicationNode invokeNode = itInvoke.next();
				        // Each invocation has its own catch, so one failing target does not stop
				        // delivery to the targets after it in the list.
				        try {
				            invoker.invokeCommunicationTarget(invokeNode);
				        } catch (CommunicationException e) {
				            // don't break on exceptions in single invokes, just log
				            // and go on.
				            cLogger.message(100, "dispatch",
				                    PropertyBrokerMessages.ERROR_DISPATCHING_SOURCE_EVENT_3,
				                    new Object[] { requestNode.getQName(), requestNode.getNode(),
				                                  requestNode.getPayload() }, e);
				        }
				    }
				}
				else {
				    if (tracing == true) {
				        cLogger.text(112, "dispatch",
				                "unexpectedly, the invokelist is null");
				    }
				} 
			}
        	catch(ModelException me){
        		// Model lookup failures abort the whole dispatch and are rethrown wrapped, unlike
        		// single invocation failures.
        		throw new CommunicationTargetInvocationException(me);
        	} 
			
            if (tracing == true) {
                cLogger.exit(112, "dispatch");
            }
        }

        /**
         * Decides whether the dispatcher can handle requests aquired from this
         * {@link CommunicationNode}.
         * 
         * @param node The node to check.
         * @return true if the node has both a node ID and a QName, false otherwise.
         */
        private boolean accept(CommunicationNode node) {
            return node.getNode() != null && node.getQName() != null;
        }
    }

    
    /**
     * A new dispatcher is created on each call, holding only the given request and response.
     */
    public CommunicationDispatcher getCommunicationDispatcher(ServletRequest request, ServletResponse response) {
        return new WiredCommunicationDispatcherImpl(request, response);
    }

    /**
     * Returns an empty list when no window or source endpoint is found, and the helper's list on
     * success. It returns null when the sender is not a navigation node or the helper throws;
     * dispatch checks for that null.
     */
    private List<CommunicationNode> getWiredTargetInvocationNodes(HttpServletRequest request, HttpServletResponse response, ObjectID sendingInstanceID,
            String endpointName,
            Object payload) throws ModelException{

        final boolean tracing = cLogger.isLogging(112);

        if (tracing) {
            cLogger.entry(112, "getWiredTargetInvocationNodes", new Object[] {
                    sendingInstanceID, endpointName, payload });
        }

        List<CommunicationNode> invokeEventlist = null;

       
		// Only sender IDs whose object type equals the navigation node type are handled. Any other
		// type falls through and the method returns null.
		if (ObjectTypeConstants.NAVIGATION_NODE.getType().equals(sendingInstanceID.getObjectType())) {
			
			// The source window is taken from the request's internal portlet data, not looked up
			// by sendingInstanceID.
			PortletWindow sourcePw = PortletUtils.getInternalPortletData(request).getPortletWindow();
			
			if(sourcePw == null){
				invokeEventlist = Collections.emptyList();
				
				if (tracing){
					cLogger.text(112,"getWiredTargetInvocationNodes","portletwindow not found in internal portlet data {0}", new Object[]{sourcePw});
					cLogger.exit(112, "getWiredTargetInvocationNodes", invokeEventlist);
				}
						
				return invokeEventlist;
			}
			else if (!sourcePw.getObjectID().equals(sendingInstanceID)){
				if(tracing)
					cLogger.text(112,"getWiredTargetInvocationNodes","sending instance {0} does not match portlet window in request {1}",new Object[]{sendingInstanceID, sourcePw});

			}
			
 
			CommunicationEndpoint source = ModelAccessor.getInstance().getCommunicationEndpoint(request, response, sourcePw, endpointName);
			
			if(tracing)
				cLogger.text(112,"getWiredTargetInvocationNodes", "found communication source for "+endpointName+": "+source);
			
			// An endpoint that is a CommunicationTarget is treated like a missing source, and the
			// method returns an empty list.
			if(source==null || source instanceof CommunicationTarget){
				invokeEventlist=Collections.emptyList();
				if (tracing)
				{
					cLogger.text(112,"getWiredTargetInvocationNodes","no communication source found for name {0} in portlet {1} -> will return empty list",new Object[]{endpointName,sourcePw.getPortletDefinition()});
					cLogger.exit(112, "getWiredTargetInvocationNodes", invokeEventlist);

				}
				
				return invokeEventlist;
			}
			
            // The helper matches wires against source.getName(), the name of the endpoint just
            // resolved on the request's window.
            try {
                // this portlet supports the event type.
                invokeEventlist = WireInvocationHelper.gatherTargetInvocationData_new(
                        request, response, sourcePw, source.getName(), payload);
            } catch (PropertyBrokerException e) {
                // Both failure kinds are logged and leave invokeEventlist null instead of
                // propagating.
                cLogger.message(100, "getWiredTargetInvocationNodes",
                        PropertyBrokerMessages.ERROR_DISPATCHING_SOURCE_EVENT_3, new Object[] {
                                endpointName, sourcePw, payload }, e);
            } catch (ModelException e) {
                cLogger.message(100, "getWiredTargetInvocationNodes",
                        PropertyBrokerMessages.ERROR_DISPATCHING_SOURCE_EVENT_3, new Object[] {
                                endpointName, sourcePw, payload }, e);
            }
		}
		else{
			// Unsupported sender types are only traced, and the result stays null.
			if(tracing){
				cLogger.text(112, "getWiredTargetInvocationNodes", "cannot handly source node of type " + sendingInstanceID.getObjectType());
			}
					
		}

		if (tracing)
		{
		        cLogger.exit(112, "getWiredTargetInvocationNodes", invokeEventlist);
		
		}

        return invokeEventlist;
    }

}
