/*
 * Looks up and invokes the target portlet action for one communication node during a single
 * request. invokeCommunicationTarget resolves the node to a portlet window and derives the
 * endpoint name from the node's QName. It then fetches the endpoint from the model and passes it,
 * with the node's payload, to _invokeCommunicationTarget, which offers it to the action dispatcher
 * plug-ins in array order. Request and response are held as fields for the life of the object;
 * dispose clears them, after which invocation is refused with IllegalStateException. Model and
 * dispatch failures are both rethrown wrapped in CommunicationTargetInvocationException.
 */
package com.ibm.wps.propertybroker.dispatch;

import com.ibm.portal.Disposable;
import com.ibm.portal.ModelException;
import com.ibm.portal.communication.CommunicationException;
import com.ibm.portal.communication.CommunicationNode;
import com.ibm.portal.communication.CommunicationTargetInvoker;
import com.ibm.portal.portletmodel.CommunicationEndpoint;
import com.ibm.portal.portletmodel.CommunicationTarget;
import com.ibm.portal.propertybroker.exceptions.CommunicationTargetDispatchException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.propertybroker.common.property.PropertyFactoryImpl;
import com.ibm.wps.propertybroker.jsrevent.EventMapper;
import com.ibm.wps.propertybroker.standard.filter.ActionDispatcherPlugIn;
import com.ibm.wps.propertybroker.standard.invocation.CommunicationTargetInvocationDataImpl;
import com.ibm.wps.propertybroker.standard.utils.CommunicationNodeFactory;
import com.ibm.wps.propertybroker.utils.model.ModelAccessor;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.namespace.QName;

public class CommunicationTargetInvokerImpl implements CommunicationTargetInvoker, Disposable
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Contoso Ltd., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Contoso Ltd. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Contoso Ltd.";
    
    private static final Logger cLogger = LogManager.getLogManager().getLogger(CommunicationTargetInvokerImpl.class);
    private HttpServletRequest request;
    private HttpServletResponse response;
    /**
     * Plug-ins are tried in array order and only the first that accepts a target is used. With an
     * empty array no target is ever dispatched.
     */
    private ActionDispatcherPlugIn[] actionDispatcherPlugIns;

    public CommunicationTargetInvokerImpl(ServletRequest request, ServletResponse response, ActionDispatcherPlugIn[] actionDispatcherPlugIns)
    {
        this.actionDispatcherPlugIns = actionDispatcherPlugIns;
        // The casts throw ClassCastException at construction if a non-HTTP request or response is
        // passed in.
        this.request = (HttpServletRequest) request;
        this.response= (HttpServletResponse) response;
    }

    public void dispose()
    {
        // Clearing the request is what the null check in invokeCommunicationTarget detects, so any
        // invocation after dispose fails fast instead of working on a finished request.
        this.request = null;
        this.response = null;
    }

    @Override
    public void invokeCommunicationTarget(CommunicationNode node) throws CommunicationException {

        boolean logging = cLogger.isLogging( 112 );

        if( logging ) {
            cLogger.entry(112, "invokeCommunicationTarget", new Object[]{node});
        }
        
        // Only the request is checked, since dispose clears both fields together.
        if (request == null)
        {
            throw new IllegalStateException("invokeCommunicationTarget must not be called after dispose");
        }
        
        try
        {
            // When no window is found for the node, nothing is invoked and the call returns
            // normally, logging the case only when logging is enabled.
            PortletWindow portletWindow = CommunicationNodeFactory.getPortletWindow(request, response, node);

            if (portletWindow != null) {
                QName qName = node.getQName();

                String communicationEndpointName;

                // A QName in this fixed namespace already carries the endpoint name as its local
                // part. Any other QName is translated by EventMapper into the stored action name,
                // the same mapping dispatchTargetEvent uses.
                if( "http://www.ibm.com/xmlns/prod/websphere/portal/v6.1.0/jsr-propertybroker".equals( qName.getNamespaceURI() ) ) {
                    communicationEndpointName = qName.getLocalPart();
                } else {
                    communicationEndpointName = EventMapper.getProcessingEventActionDBName( qName );
                }

                CommunicationEndpoint communicationEndpoint = ModelAccessor.getInstance().getCommunicationEndpoint(
                                request, response, portletWindow, communicationEndpointName );

                assert( communicationEndpoint instanceof CommunicationTarget);
                // A missing endpoint is not an error: it is logged when enabled and the method
                // returns without invoking anything.
                if( communicationEndpoint != null ) {
                    _invokeCommunicationTarget(request, response, ( CommunicationTarget ) communicationEndpoint, portletWindow, node.getPayload() );
                } else if( logging ) {
                    cLogger.text( 112, "invokeCommunicationTarget", "communication target with Name {0} cannot be found", new Object[]{ communicationEndpointName } );
                }
            } else if( logging ) {
                cLogger.text( 112, "invokeCommunicationTarget", "portlet window cannot be found for {0}", new Object[]{ node } );
            }
        }
        catch (ModelException e)
        {
            // Wrapping keeps the method within its declared CommunicationException while
            // preserving the ModelException as the cause. The exit log entry is skipped on this
            // path.
            throw new CommunicationTargetInvocationException(e);
        }
        if( logging ) {
            cLogger.exit( 112, "invokeCommunicationTarget" );
        }
    }

    /**
     * Hands the invocation to the first plug-in that can handle the communication target.
     */
    private void _invokeCommunicationTarget( HttpServletRequest request, HttpServletResponse response, CommunicationTarget communicationTarget, PortletWindow portletWindow, Object payload )
            throws CommunicationTargetInvocationException
    {
        boolean logging = cLogger.isLogging( 111 );

        if( logging ) {
            cLogger.entry( 111, "invokeCommunicationTarget");
        }

        if( communicationTarget != null ) {

            if( logging ) {
                cLogger.text( 111, "invokeCommunicationTarget", "CommunicationTarget: " + communicationTarget );
            }

            try
            {
                // The payload becomes a property value tied to a temporary source built from the
                // target, bundled with the target's object ID and the window. This happens once,
                // before any plug-in is asked, even if none of them accepts.
                CommunicationTargetInvocationDataImpl invocationData = 
                	new CommunicationTargetInvocationDataImpl( communicationTarget.getObjectID(), PropertyFactoryImpl.getInstance().createPropertyValue(
                	        PropertyDispatcherUtils.createTempSource( communicationTarget ), payload ), portletWindow ); 

                int l = actionDispatcherPlugIns.length;

                for( int i = 0; i < l; i++ ) {
                    ActionDispatcherPlugIn actionDispatcherPlugIn = actionDispatcherPlugIns[i];

                    // Because of the break below, at most one plug-in dispatches per call. If none
                    // accepts, the method ends without error.
                    if( actionDispatcherPlugIn.canHandleCommunicationTarget( request, response, communicationTarget ) ) {

                        if(cLogger.isLogging(111))
                        {
                            cLogger.text(111, 
                                         "invokeCommunicationTarget", 
                                         "calling plug in with dispatchCommunicationTarget:" + 
                                         		actionDispatcherPlugIn);
                        }

                        actionDispatcherPlugIn.dispatchCommunicationTarget(request, 
                                                                                 response, 
                                                                                 invocationData);
                        break;
                    }
                }
            }
            catch (CommunicationTargetDispatchException e)
            {
                // A dispatch failure from the chosen plug-in is rethrown wrapped, so it reaches
                // the caller of invokeCommunicationTarget.
                throw new CommunicationTargetInvocationException(e);
            }

        } else {
            if( logging ) {
                cLogger.text( 111, "invokeCommunicationTarget", "communication target with ID " + communicationTarget + " cannot be found" );
            }
        }

        if( logging ) {
            cLogger.exit( 111, "invokeCommunicationTarget" );
        }
    }
}
