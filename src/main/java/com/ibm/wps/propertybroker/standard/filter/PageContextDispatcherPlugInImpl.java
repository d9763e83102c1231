/*
 * Turns page context held for the current page into a context-receive action for the target
 * portlet when an action request carries the context-delivery marker. willModifyAction looks for
 * the marker on the portlet request and, failing that, moves it there from the servlet request.
 * modifyAction then merges page-wide and window-specific context values, checks the portlet
 * preferences for receive enablement, and filters the values against the portlet's declared
 * properties. On success it rewrites the wrapped request's action parameter and context
 * attributes. It records the outcome as a request attribute, which stopActionDelivery reads to
 * suppress delivery. Service references are fetched lazily by getServices and cached in fields
 * that every request handled by the instance shares.
 */
package com.ibm.wps.propertybroker.standard.filter;

import com.ibm.portal.ObjectID;
import com.ibm.portal.propertybroker.property.Action;
import com.ibm.portal.propertybroker.property.Property;
import com.ibm.portal.propertybroker.property.PropertyValue;
import com.ibm.portal.propertybroker.service.AccessFailedException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pb.PropertyBrokerMessages;
import com.ibm.wps.propertybroker.common.type.TypeSupport;
import com.ibm.wps.propertybroker.core.pagecontext.PageContextSupport;
import com.ibm.wps.propertybroker.core.property.PropertyFactory;
import com.ibm.wps.propertybroker.standard.factory.PropertyBrokerEnvironmentFactory;
import com.ibm.wps.propertybroker.standard.wrapper.ActionRequestWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.PortletPreferences;
import javax.servlet.http.HttpServletRequest;

public class PageContextDispatcherPlugInImpl extends BaseActionDispatcherPlugInImpl
{
    private static Logger log = LogManager.getLogManager().getLogger( PageContextDispatcherPlugInImpl.class );
    /**
     * Request attribute key under which modifyAction stores a Boolean saying whether context
     * delivery was set up; stopActionDelivery reads it back under the same literal key.
     */
    private static final String WILL_DELIVER_CONTEXT = "com.ibm.wps.propertybroker.standard.filter.PageContextDispatcherPlugInImpl.willDeliverContext";
    /**
     * Filled lazily by getServices and then reused by every request this instance handles, which
     * is why the getter is synchronized.
     */
    protected PageContextSupport pageContextSupport;
    protected PropertyFactory propertyFactory;

    /**
     * Lets the superclass obtain its services first, then fetches the two fields here only while
     * either is still null. Returns false if either is still missing after the attempt, otherwise
     * whatever the superclass reported.
     */
    protected synchronized boolean getServices()
    {
        boolean rv = super.getServices();
        if ( ( pageContextSupport == null ) || ( propertyFactory == null ) )
        {
            // Both references are fetched again even if only one was null, so the pair is always
            // refreshed together.
            pageContextSupport = internalBrokerService.getPageContextSupport();
            propertyFactory = PropertyBrokerEnvironmentFactory.createPropertyFactory();
        }
        if ( ( pageContextSupport == null ) || ( propertyFactory == null ) )
            return false;
        else
            return rv;
    }

    /**
     * Nothing is initialised here; the properties map is not read, and the method only traces
     * entry and exit.
     */
    public void init( Map properties )
    {
        if ( log.isLogging( 111 ) )
            log.entry( 111, "init" );
        if ( log.isLogging( 111 ) )
            log.exit( 111, "init" );
    }

    /**
     * Holds no resources of its own, so there is nothing to release.
     */
    public void destroy()
    {
    }

    /**
     * Returns true only when the context-delivery marker is found, looking first at the portlet
     * request attribute and then at the servlet request attribute. Calls getServices so that
     * internalAccessUtils can be used for the servlet lookup.
     */
    public boolean willModifyAction( ActionRequest request, ActionResponse response )
    {
        boolean rv = false;
        if ( log.isLogging( 111 ) )
            log.entry( 111, "willModifyAction" );
        if ( request != null )
        {
            getServices();
            String actionStr = ( String ) request.getAttribute( "com.ibm.portal.propertybroker.action" );
            if ( log.isLogging( 112 ) )
                log.text( 112, "willModifyAction", ( new StringBuffer() ).append( "actionStr from action request = '" ).append( actionStr ).append( "'" ).toString() );
            // The value is trimmed before comparison, so surrounding whitespace still matches, but
            // case must be exact.
            if ( actionStr != null && actionStr.trim().equals( "c2a-d-ctx-a" ) )
            {
                rv = true;
            } else
            {
                // Move the context action marker from the servlet request onto the portlet request
                HttpServletRequest servletRequest = internalAccessUtils.getHttpServletRequest( request );
                actionStr = ( String ) servletRequest.getAttribute( "com.ibm.portal.propertybroker.action" );
                if ( log.isLogging( 112 ) )
                    log.text( 112, "willModifyAction", ( new StringBuffer() ).append( "actionStr from servlet request = '" ).append( actionStr ).append( "'" ).toString() );
                if ( actionStr != null && actionStr.trim().equals( "c2a-d-ctx-a" ) )
                {
                    // After the move the marker lives only on the portlet request, so a repeated
                    // call for this request matches in the first branch and the servlet request no
                    // longer carries it.
                    rv = true;
                    request.setAttribute( "com.ibm.portal.propertybroker.action", "c2a-d-ctx-a" );
                    servletRequest.removeAttribute( "com.ibm.portal.propertybroker.action" );
                }
            }
        } else
        if ( log.isLogging( 112 ) )
            log.text( 112, "willModifyAction", "request was null" );
        if ( log.isLogging( 111 ) )
            log.exit( 111, "willModifyAction", rv );
        return rv;
    }

    /**
     * Only an ActionRequestWrapper can be rewritten, because delivery needs setParameter; any
     * other request records false. The method returns true whatever happens, so the real outcome
     * travels in the request attribute, and the superclass step runs only when delivery was set
     * up.
     */
    public boolean modifyAction( ActionRequest request, ActionResponse response )
    {
        if ( log.isLogging( 111 ) )
            log.entry( 111, "modifyAction" );
        boolean willDeliver = false;
        if ( request != null && ( request instanceof ActionRequestWrapper ) )
        {
            ActionRequestWrapper requestWrapper = ( ActionRequestWrapper ) request;
            willDeliver = processPageContext( requestWrapper.getWrappedRequest(), requestWrapper );
            if ( willDeliver )
                super.modifyAction( request, response );
        }
        // Stored even when the request was not a wrapper, so stopActionDelivery sees an explicit
        // false rather than a missing value.
        if ( request != null )
            request.setAttribute( "com.ibm.wps.propertybroker.standard.filter.PageContextDispatcherPlugInImpl.willDeliverContext", new Boolean( willDeliver ) );
        if ( log.isLogging( 111 ) )
            log.exit( 111, "modifyAction", willDeliver );
        return true;
    }

    /**
     * Stops the action only when the action parameter carries the marker and the attribute is
     * explicitly false. If the attribute is absent, for example because modifyAction never ran,
     * delivery goes ahead.
     */
    public boolean stopActionDelivery( ActionRequest request, ActionResponse response )
    {
        boolean stopAction = false;
        if ( request != null )
        {
            String actionStr = request.getParameter( "com.ibm.portal.propertybroker.action" );
            if ( actionStr != null && actionStr.trim().equals( "c2a-d-ctx-a" ) )
            {
                Boolean willDeliver = ( Boolean ) request.getAttribute( "com.ibm.wps.propertybroker.standard.filter.PageContextDispatcherPlugInImpl.willDeliverContext" );
                if ( willDeliver != null && !willDeliver.booleanValue() )
                    stopAction = true;
            }
        }
        return stopAction;
    }

    /**
     * This plug-in never claims an action or decodes an action name. These methods return fixed
     * values or do nothing, since all its work happens in modifyAction.
     */
    public boolean canHandleAction( ActionRequest actionrequest, ActionResponse actionresponse, Action action )
    {
        return false;
    }

    public void dispatchWiredAction( ActionRequest actionrequest, ActionResponse actionresponse, ArrayList arraylist, Action action, ArrayList arraylist1 )
    {
    }

    public void dispatchAction( ActionRequest actionrequest, ActionResponse actionresponse, ObjectID objectid, Action action, PropertyValue propertyvalue )
    {
    }

    public boolean canDecodeActionName( ActionRequest actionrequest, ActionResponse actionresponse )
    {
        return false;
    }

    public String decodeActionName( ActionRequest actionrequest, ActionResponse actionresponse, String s )
    {
        return null;
    }

    /**
     * Reads the page-wide context and the context addressed to this portlet window, and
     * concatenates them with the page values first. It then checks enablement, filters the values
     * and sets up delivery, returning false at the first step that leaves nothing to deliver.
     */
    private boolean processPageContext( ActionRequest realRequest, ActionRequestWrapper request )
    {
        if ( log.isLogging( 111 ) )
            log.entry( 111, "processPageContext", new Object[] {
                realRequest, request
            } );
        getServices();
        HttpServletRequest servletRequest = internalAccessUtils.getHttpServletRequest( realRequest );
        com.ibm.portal.propertybroker.property.PropertyValue retrievedPageContext[] = pageContextSupport.retrievePageContext( servletRequest, true );
        ObjectID portletWindowId = internalAccessUtils.getPortletWindowId( realRequest );
        com.ibm.portal.propertybroker.property.PropertyValue portletPageContext[] = pageContextSupport.retrievePortletPageContext( servletRequest, portletWindowId );
        // Window-specific context is cleared as soon as it is read, so it is consumed by this
        // action. Because this happens before the enablement check, it is consumed even when the
        // portlet does not accept context.
        if ( portletPageContext != null )
            pageContextSupport.clearPortletPageContext( servletRequest, portletWindowId );
        if ( retrievedPageContext == null && portletPageContext == null )
        {
            if ( log.isLogging( 111 ) )
                log.exit( 111, "processPageContext", "No page context found for portlet" );
            return false;
        }
        // For example, two page values and one portlet value give contextSize 3. The page values
        // go to indexes 0 and 1, and the portlet value goes to index retrievedPageContextLength +
        // 0 = 2.
        int contextSize = 0;
        if ( retrievedPageContext != null )
            contextSize += retrievedPageContext.length;
        if ( portletPageContext != null )
            contextSize += portletPageContext.length;
        // Covers the case where both arrays exist but are empty.
        if ( contextSize == 0 )
            return false;
        int retrievedPageContextLength = retrievedPageContext != null ? retrievedPageContext.length : 0;
        if ( log.isLogging( 111 ) )
            log.entry( 111, "processPageContext", new Object[] {
                ( new StringBuffer() ).append( "page context size = " ).append( retrievedPageContextLength ).toString(), ( new StringBuffer() ).append( "total context size = " ).append( contextSize ).toString(), request
            } );
        com.ibm.portal.propertybroker.property.PropertyValue pageContext[] = new com.ibm.portal.propertybroker.property.PropertyValue[contextSize];
        if ( retrievedPageContext != null )
        {
            for ( int i = 0; i < retrievedPageContext.length; i++ )
                pageContext[i] = retrievedPageContext[i];

        }
        if ( portletPageContext != null )
        {
            for ( int i = 0; i < portletPageContext.length; i++ )
                pageContext[retrievedPageContextLength + i] = portletPageContext[i];

        }
        if ( !isPageContextReceiveEnabled( request ) )
        {
            if ( log.isLogging( 111 ) )
                log.exit( 111, "processPageContext", "Page context receive not enabled" );
            return false;
        }
        boolean willDeliver = false;
        com.ibm.portal.propertybroker.property.PropertyValue filteredPageContext[] = filterPageContext( pageContext, request );
        // A null or empty result from filtering means no delivery, and the request keeps its
        // original action.
        if ( filteredPageContext != null && filteredPageContext.length > 0 )
            willDeliver = setupPageContextDelivery( filteredPageContext, request );
        if ( log.isLogging( 111 ) )
            log.exit( 111, "processPageContext", ( new StringBuffer() ).append( "" ).append( willDeliver ).toString() );
        return willDeliver;
    }

    /**
     * Returns true if either preference equals "true", ignoring case and surrounding whitespace.
     * The "" default makes an unset preference count as disabled.
     */
    private boolean isPageContextReceiveEnabled( ActionRequest request )
    {
        if ( log.isLogging( 111 ) )
            log.entry( 111, "isPageContextReceiveEnabled", request );
        boolean rv = false;
        PortletPreferences prefs = request.getPreferences();
        String receiveEnabled = prefs.getValue( "com.ibm.portal.pagecontext.enable", "" );
        String contextReceiveEnabled = prefs.getValue( "com.ibm.portal.context.enable", "" );
        if ( receiveEnabled != null && receiveEnabled.trim().toLowerCase().equals( "true" ) || contextReceiveEnabled != null && contextReceiveEnabled.trim().toLowerCase().equals( "true" ) )
            rv = true;
        if ( log.isLogging( 111 ) )
            log.exit( 111, "isPageContextReceiveEnabled", ( new StringBuffer() ).append( "" ).append( rv ).toString() );
        return rv;
    }

    /**
     * If both filter-type preferences are blank, the merged context passes through unchanged.
     * Otherwise each value is mapped onto the portlet's own declared properties. Returns null when
     * the properties cannot be read or the filter type is not recognised, and an empty array when
     * the portlet declares no properties.
     */
    private com.ibm.portal.propertybroker.property.PropertyValue[] filterPageContext( com.ibm.portal.propertybroker.property.PropertyValue pageContext[], ActionRequest request )
    {
        if ( pageContext == null )
            return null;
        com.ibm.portal.propertybroker.property.PropertyValue filteredContext[] = pageContext;
        PortletPreferences prefs = request.getPreferences();
        String filterType = prefs.getValue( "com.ibm.portal.pagecontext.filter.type", "" );
        String contextFilterType = prefs.getValue( "com.ibm.portal.context.filter.type", "" );
        if ( ( filterType != null && !filterType.trim().equals( "" ) ) || ( contextFilterType != null && !contextFilterType.trim().equals( "" ) ) )
        {
            if ( filterType != null && log.isLogging( 111 ) )
                log.text( 111, "filterPageContext", ( new StringBuffer() ).append( "Filter type: " ).append( filterType ).toString() );
            if ( contextFilterType != null && log.isLogging( 111 ) )
                log.text( 111, "filterPageContext", ( new StringBuffer() ).append( "Filter type: " ).append( contextFilterType ).toString() );
            // Either preference can select a mode, and modes are tested in the order none,
            // on-type, then name-and-type. If one preference says filter-none and the other
            // filter-on-type, filter-none wins.
            if ( filterType.trim().toLowerCase().equals( "filter-none" ) || contextFilterType.trim().toLowerCase().equals( "filter-none" ) )
            {
                if ( log.isLogging( 111 ) )
                    log.text( 111, "filterPageContext", ( new StringBuffer() ).append( "filtered context size: " ).append( filteredContext.length ).toString() );
                return filteredContext;
            }
            Property portletProperties[] = null;
            try
            {
                portletProperties = extendedBrokerService.getProperties( request );
            }
            catch ( AccessFailedException e )
            {
                log.message( 100, "filterPageContext", PropertyBrokerMessages.ACCESS_DENIED_EXCEPTION_0, e );
                // A null result makes processPageContext report that nothing will be delivered.
                return null;
            }
            if ( portletProperties != null && portletProperties.length != 0 )
            {
                if ( filterType.trim().toLowerCase().equals( "filter-on-type" ) || contextFilterType.trim().toLowerCase().equals( "filter-on-type" ) )
                {
                    // Each context value goes to the first portlet property whose type it can be transformed to
                    ArrayList filteredList = new ArrayList();
                    for ( int i = 0; i < pageContext.length; i++ )
                    {
                        for ( int j = 0; j < portletProperties.length; j++ )
                        {
                            // A context value that no portlet property can take is dropped. Two
                            // context values that both match the same first property yield two
                            // entries bound to that property, and setupPageContextDelivery keeps
                            // only the later one because it keys by name.
                            if ( !TypeSupport.canBeTransformed( pageContext[i].getProperty(), portletProperties[j] ) )
                                continue;
                            // The value is converted to the target property's type and wrapped in
                            // a new PropertyValue bound to the portlet property. From here on,
                            // names and types are the portlet's rather than the page's.
                            com.ibm.portal.propertybroker.property.PropertyValue filteredValue = propertyFactory.createPropertyValue( portletProperties[j], TypeSupport.transformValue( pageContext[i].getProperty(), portletProperties[j], pageContext[i].getValue() ) );
                            filteredList.add( filteredValue );
                            break;
                        }

                    }

                    filteredContext = ( com.ibm.portal.propertybroker.property.PropertyValue[] ) filteredList.toArray( new com.ibm.portal.propertybroker.property.PropertyValue[0] );
                } else
                if ( filterType.trim().toLowerCase().equals( "filter-on-name-and-type" ) || contextFilterType.trim().toLowerCase().equals( "filter-on-name-and-type" ) )
                {
                    ArrayList filteredList = new ArrayList();
                    for ( int i = 0; i < pageContext.length; i++ )
                    {
                        for ( int j = 0; j < portletProperties.length; j++ )
                        {
                            // Names must be equal exactly, case included, and the types must also
                            // be transformable; a value passing both goes to the first such
                            // property only.
                            if ( !portletProperties[j].getName().equals( pageContext[i].getProperty().getName() ) || !TypeSupport.canBeTransformed( pageContext[i].getProperty(), portletProperties[j] ) )
                                continue;
                            com.ibm.portal.propertybroker.property.PropertyValue filteredValue = propertyFactory.createPropertyValue( portletProperties[j], TypeSupport.transformValue( pageContext[i].getProperty(), portletProperties[j], pageContext[i].getValue() ) );
                            filteredList.add( filteredValue );
                            break;
                        }

                    }

                    filteredContext = ( com.ibm.portal.propertybroker.property.PropertyValue[] ) filteredList.toArray( new com.ibm.portal.propertybroker.property.PropertyValue[0] );
                } else
                if ( filterType != null )
                {
                    log.message( 100, "filterPageContext", PropertyBrokerMessages.INVALID_PAGE_CONTEXT_FILTER_TYPE_1, new Object[] {
                        filterType
                    } );
                    return null;
                } else
                if ( contextFilterType != null )
                {
                    log.message( 100, "filterPageContext", PropertyBrokerMessages.INVALID_PAGE_CONTEXT_FILTER_TYPE_1, new Object[] {
                        contextFilterType
                    } );
                    return null;
                }
            } else
            {
                // With no declared properties, nothing can match, so an empty array is returned
                // and delivery is suppressed.
                filteredContext = new com.ibm.portal.propertybroker.property.PropertyValue[0];
            }
        }
        if ( log.isLogging( 111 ) )
            log.text( 111, "filterPageContext", ( new StringBuffer() ).append( "filtered context size: " ).append( filteredContext.length ).toString() );
        return filteredContext;
    }

    /**
     * Chooses the receive action and the matching attribute names. The pagecontext preference
     * takes precedence over the generic context preference when both are set to true.
     */
    private boolean setupPageContextDelivery( com.ibm.portal.propertybroker.property.PropertyValue pageContext[], ActionRequestWrapper request )
    {
        if ( pageContext == null || pageContext.length == 0 )
            return false;
        PortletPreferences prefs = request.getPreferences();
        String receiveEnabled = prefs.getValue( "com.ibm.portal.pagecontext.enable", "" );
        String contextReceiveEnabled = prefs.getValue( "com.ibm.portal.context.enable", "" );
        boolean pageContextEnabled = receiveEnabled != null && receiveEnabled.trim().toLowerCase().equals( "true" );
        if ( pageContextEnabled )
            request.setParameter( "com.ibm.portal.action", "com.ibm.portal.pagecontext.receive" );
        else
        if ( contextReceiveEnabled != null )
            request.setParameter( "com.ibm.portal.action", "com.ibm.portal.context.receive" );
        HashMap pageContextMap = new HashMap();
        HashMap propertyValueMap = new HashMap();
        // Both maps are keyed by property name. If names repeat, the later value replaces the
        // earlier: values A then B for one name leave only B.
        for ( int i = 0; i < pageContext.length; i++ )
        {
            Property prop = pageContext[i].getProperty();
            Object value = pageContext[i].getValue();
            propertyValueMap.put( prop.getName(), pageContext[i] );
            pageContextMap.put( prop.getName(), value );
            if ( log.isLogging( 112 ) )
            {
                log.text( 112, "setupPageContextDelivery", ( new StringBuffer() ).append( "Property name = " ).append( prop.getName() ).append( ", value = " ).append( value ).toString() );
                log.text( 112, "setupPageContextDelivery", ( new StringBuffer() ).append( "Property " ).append( prop ).toString() );
            }
        }

        if ( pageContextEnabled )
        {
            // The maps are wrapped as unmodifiable views, so the receiving portlet can read the
            // context but not change it. The attribute names follow the action parameter chosen
            // above.
            request.setAttribute( "com.ibm.portal.pagecontext.context", Collections.unmodifiableMap( pageContextMap ) );
            request.setAttribute( "com.ibm.portal.pagecontext.context.propertyvalues", Collections.unmodifiableMap( propertyValueMap ) );
        } else
        if ( contextReceiveEnabled != null )
        {
            request.setAttribute( "com.ibm.portal.context", Collections.unmodifiableMap( pageContextMap ) );
            request.setAttribute( "com.ibm.portal.context.propertyvalues", Collections.unmodifiableMap( propertyValueMap ) );
        }
        // Reports success for any non-empty input, since the parameter and attributes have been
        // set on the wrapper by this point.
        return true;
    }
}
