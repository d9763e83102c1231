/*
 * Routes portlet events through the communication framework in two ways. dispatchSourceEvent loads
 * every CommunicationDispatcherProvider registered under an extension point and sorts them by
 * configured weight. Each provider's dispatcher then routes the event node, all sharing one target
 * invoker that is disposed afterwards. dispatchTargetEvent bypasses the providers: it maps the
 * event name to an action, checks that the portlet window has a matching communication target, and
 * invokes it directly through a fresh invoker. Dispatch failures in either path are logged rather
 * than thrown, so event processing continues.
 */
package com.ibm.wps.propertybroker.dispatch;

import com.ibm.portal.Disposable;
import com.ibm.portal.communication.CommunicationDispatcher;
import com.ibm.portal.communication.CommunicationDispatcherProvider;
import com.ibm.portal.communication.CommunicationException;
import com.ibm.portal.communication.CommunicationNode;
import com.ibm.portal.communication.CommunicationTargetInvoker;
import com.ibm.portal.portletmodel.CommunicationEndpoint;
import com.ibm.portal.portletmodel.CommunicationTarget;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pb.PropertyBrokerMessages;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.std.cs.event.EventDispatcher;
import com.ibm.wps.propertybroker.jsrevent.EventMapper;
import com.ibm.wps.propertybroker.standard.invocation.CommunicationTargetInvokerProvider;
import com.ibm.wps.propertybroker.standard.utils.CommunicationNodeFactory;
import com.ibm.wps.propertybroker.utils.model.ModelAccessor;
import com.ibm.wps.state.utils.Disposer;
import com.ibm.wps.util.StringUtils;
import com.ibm.wps.util.eclipse.Platform;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.namespace.QName;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExtension;

public class EventDispatcherImpl implements EventDispatcher {

	private static final String COPYRIGHT = "Licensed Materials - Property of Contoso Ltd., 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, (C) Copyright Contoso Ltd. 2001, 2014 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Contoso Ltd.";

    /**
     * Pairs a loaded provider with its weight. The natural order compares weights only, so equal
     * weights compare as 0 and keep their registration order under Collections.sort, which is
     * stable.
     */
    private static final class Provider implements Comparable<Provider> {
        private final int weight;
        private final CommunicationDispatcherProvider provider;

        private Provider(final int weight, final CommunicationDispatcherProvider provider) {
            this.weight = weight;
            this.provider = provider;
        }

        @Override
        public String toString() {
            return provider.toString();
        }

        /**
         * Three-way int comparison without subtraction, so extreme weights such as
         * Integer.MAX_VALUE against a negative value cannot overflow. For example, 5 against
         * Integer.MAX_VALUE gives -1.
         */
        private static int compareTo(final int first, final int second) {
            return first < second ? -1 : first > second ? 1 : 0;
        }

        @Override
        public int compareTo(final Provider provider) {
            return compareTo(weight, provider.weight);
        }
    }

   /**
    * Orders providers by weight, null entries first.
    */
    private static final Comparator<Provider> ASC_PROVIDER_COMPARATOR = new Comparator<Provider>() {
        public int compare(final Provider oProviderA, final Provider oProviderB) {
            return ((oProviderA == oProviderB) ? 0 : ((oProviderA == null) ? -1 : ((oProviderB == null) ? 1 : oProviderA.compareTo(oProviderB))));
        }
    };

    /**
     * Places null entries last. Non-null providers are still compared by ascending weight, since
     * it delegates to the same compareTo as the other comparator.
     */
    private static final Comparator<Provider> DESC_PROVIDER_COMPARATOR = new Comparator<Provider>() {
        public int compare(final Provider oProviderA, final Provider oProviderB) {
            return ((oProviderA == oProviderB) ? 0 : ((oProviderA == null) ? 1 : ((oProviderB == null) ? -1 : oProviderA.compareTo(oProviderB))));
        }
    };

    /**
     * Reads the provider extensions once, when constructed. A new instance is built on every
     * dispatchSourceEvent call, so the extensions are looked up and instantiated again each time.
     */
    private final class ProviderBean implements Disposable {

        private final List<Provider> configurationElements;

    	private ProviderBean() {
            final boolean logging = cLogger.isLogging(112);

            if (logging) {
                cLogger.entry(112, "ProviderBean()");
            }

            configurationElements = new ArrayList<Provider>();

            final String EXTENSION_POINT_ID = "com.ibm.portal.communication.CommunicationDispatcherProvider";

            IExtension[] extensions = Platform.getExtensionRegistry().getExtensions( EXTENSION_POINT_ID );

            for( int iExtensions = 0, nExtensions = extensions.length; iExtensions < nExtensions; iExtensions++ ) {
                IConfigurationElement[] oAllConfigurationElements2 = extensions[ iExtensions ].getConfigurationElements();
                for( IConfigurationElement configurationElement : oAllConfigurationElements2 ) {
                    try {
                        // Each configuration element is instantiated from its class attribute.
                        // Objects that are not CommunicationDispatcherProviders are skipped with a
                        // log entry, and a CoreException is logged so the remaining elements still
                        // load.
                        Object oProviderCandidate = configurationElement.createExecutableExtension( "class" );
                        if( CommunicationDispatcherProvider.class.isAssignableFrom( oProviderCandidate.getClass() ) ) {

                            String weightElement = configurationElement.getAttribute( "weight" );
                            int weight;
                            // A missing or empty weight becomes Integer.MAX_VALUE, which sorts
                            // last in ascending order: weights 10, unset and 5 run as 5, then 10,
                            // then the unset one. A weight that is not a decimal int makes
                            // parseInt throw NumberFormatException, which propagates out of the
                            // constructor.
                            if( StringUtils.isStringNonEmpty( weightElement ) ) {
                                weight = Integer.parseInt( weightElement );
                            } else {
                                weight = Integer.MAX_VALUE;
                            }
                            configurationElements.add(new Provider(weight, CommunicationDispatcherProvider.class.cast(oProviderCandidate)));
                        } else {
                            if( logging ) {
                                cLogger.text( 112, "ProviderBean()", "Extension [{0}] is not assignable to [{1}].",
                                		new Object[]{ oProviderCandidate.getClass(), CommunicationDispatcherProvider.class } );
                            }
                        }
                    } catch( CoreException e ) {
                        cLogger.text( 100, "ProviderBean()", "error loading extensions for {0}. Exception: {1}",
                                new Object[]{ EXTENSION_POINT_ID, e } );
                    }
                }
            }

            if (logging) {
                cLogger.exit(112, "ProviderBean()");
            }
        }

        /**
         * Sorts the list in place and returns that same list object rather than a copy.
         */
        public List<? extends Provider> ascending() {
            Collections.sort( configurationElements, ASC_PROVIDER_COMPARATOR);
            return configurationElements;
        }

        public List<? extends Provider> descending() {
            Collections.sort( configurationElements, DESC_PROVIDER_COMPARATOR );
            return configurationElements;
        }

        public void dispose() {

        }
    }

    private static final Logger cLogger = LogManager.getLogManager().getLogger( EventDispatcherImpl.class );

	/**
	 * Supplies a new invoker for each dispatch; both dispatch methods pass the invoker they obtain
	 * to the disposer.
	 */
	private CommunicationTargetInvokerProvider communicationTargetInvokerProvider;

	public EventDispatcherImpl(CommunicationTargetInvokerProvider communicationTargetInvokerProvider,
			Map<String, String> actionDispatcherPlugInClassNames) {
		this.communicationTargetInvokerProvider = communicationTargetInvokerProvider;
	}

	public void dispatchSourceEvent( HttpServletRequest request, HttpServletResponse response, PortletWindow portletWindow, QName eventName, Object payload ) {

		boolean logging = cLogger.isLogging( 112 );

		if( logging ) {
			cLogger.entry( 112, "dispatchSourceEvent", new Object[] { portletWindow, eventName, payload });
		}

		// Lower weights run first.
		List<? extends Provider> activeDispatcherProviders = new ProviderBean().ascending();
        // One invoker is shared by all dispatchers for this event, so any target they invoke works
        // against this request and response.
        CommunicationTargetInvoker communicationTargetInvoker = communicationTargetInvokerProvider.getCommunicationTargetInvoker( request, response );
        CommunicationNode eventCommNode = CommunicationNodeFactory.getCommunicationNode( portletWindow, eventName, payload );

		if (logging) {
			cLogger.text( 112, "dispatchSourceEvent", "pass the communication node {0} to all plugged in dispatcherProviders {1}",
				new Object[] { eventCommNode, activeDispatcherProviders } );
		}

		for( Provider currentDispatcherProvider : activeDispatcherProviders ) {
			CommunicationDispatcherProvider dispatcherProvider = currentDispatcherProvider.provider;
			// A provider returning no dispatcher is reported and skipped. A CommunicationException
			// from one dispatcher is logged and the loop moves on, so later providers still get
			// the event.
			CommunicationDispatcher dispatcher = dispatcherProvider.getCommunicationDispatcher(request,	response);
			try {
			    if( dispatcher != null ) {
				    dispatcher.dispatch( eventCommNode, communicationTargetInvoker );
			    } else {
			        cLogger.message( 101,"dispatchSourceEvent", PropertyBrokerMessages.COMMUNICATION_DISPATCHER_UNAVAILABLE_1,  new Object[]{ dispatcherProvider } );
                }
            } catch( CommunicationException e ) {
				cLogger.message( 100, "dispatchSourceEvent", PropertyBrokerMessages.ERROR_DISPATCHING_ACTION_0, e );
			}
		}

		// The invoker is handed to the disposer only after every provider has run, so it stays
		// usable for all dispatchers in the loop.
		Disposer.tryDispose( communicationTargetInvoker );

		if( logging ) {
			cLogger.exit( 112, "dispatchSourceEvent" );
		}
	}

	@Override
	public void dispatchTargetEvent( HttpServletRequest request, HttpServletResponse response, PortletWindow portletWindow, QName eventName, Object payload ) {

		boolean logging = cLogger.isLogging( 112 );

		if (logging) {
			cLogger.entry( 112, "dispatchTargetEvent", new Object[] { portletWindow, eventName, payload } );
		}

		// The event QName is mapped to the stored action name and looked up on this portlet
		// window. invokeCommunicationTarget later resolves the endpoint again from the node.
		String actionName = EventMapper.getProcessingEventActionDBName( eventName );
		CommunicationEndpoint communicationEndpoint = ModelAccessor.getInstance().getCommunicationEndpoint( request, response, portletWindow, actionName );

		if (logging) {
			cLogger.text( 112, "dispatchTargetEvent", "found communication target for " + actionName + ": " + communicationEndpoint );
		}

		// Only a CommunicationTarget endpoint is invoked. Any other endpoint type, or none at all,
		// is logged as a missing target.
		if( communicationEndpoint != null && communicationEndpoint instanceof CommunicationTarget ) {
			try {
				CommunicationNode eventCommNode = CommunicationNodeFactory.getCommunicationNode( portletWindow, eventName, payload );
		        CommunicationTargetInvoker communicationTargetInvoker = communicationTargetInvokerProvider.getCommunicationTargetInvoker( request, response );
	            // The finally disposes the invoker even when invocation throws. The outer catch
	            // then logs the CommunicationException with the event name, window and payload
	            // instead of passing it on.
	            try {
	                communicationTargetInvoker.invokeCommunicationTarget( eventCommNode );
	            } finally {
	                Disposer.tryDispose( communicationTargetInvoker );
	            }
			} catch (CommunicationException e) {
				cLogger.message( 100,"dispatchTargetEvent", PropertyBrokerMessages.ERROR_DISPATCHING_TARGET_EVENT_3, new Object[] { eventName, portletWindow, payload }, e );
			}
		} else {
			// portletWindow is dereferenced here, so this path needs a non-null window.
			cLogger.message( 100,"dispatchTargetEvent", PropertyBrokerMessages.NO_COMMUNICATION_TARGET_FOUND_ERROR_2, new Object[] { eventName, portletWindow.getPortletDefinition() } );
		}

		if( logging ) {
			cLogger.exit( 112, "dispatchTargetEvent" );
		}
	}
}
