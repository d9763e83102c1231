/*
 * Writes a profiling record for each request-lifecycle callback the portal fires: request begin
 * and end, portlet actions, services, event phases, page and portlet rendering, parallel rendering
 * and render failures. Every callback follows the same path. It reads once whether tracing at
 * LOG_LEVEL is on and looks up the profiling stream through the inherited getProfilingStream. Only
 * when that stream is non-null does it build a CharWriter labelled with the callback's signature,
 * append the callback's arguments in a fixed order, and pass stream and writer to
 * disposeCharWriter. Any Exception raised on the way is caught and traced, so profiling does not
 * interrupt the request. The class keeps no per-request state of its own; everything comes from
 * the arguments and the inherited helpers.
 */
package com.ibm.wps.resolver.logging;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.events.PageRenderEventListener;
import com.ibm.portal.events.ParallelRenderingEventListener;
import com.ibm.portal.events.PortletEventListener;
import com.ibm.portal.events.PortletEventPhaseEventListener;
import com.ibm.portal.events.PortletPageRenderEventListener;
import com.ibm.portal.events.PortletRenderEventListener;
import com.ibm.portal.events.PortletServiceEventListener;
import com.ibm.portal.events.RequestEventListener;
import com.ibm.portal.resolver.data.events.DownloadEventListener;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.legacy.core.PortletUtils;
import com.ibm.wps.state.utils.CharWriter;

import java.io.OutputStream;
import java.net.URI;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.jetspeed.portlet.PortletRequest;

/**
 * Listener for profiling of all phases of a request, i.e. actions, services,
 * portlet rendering, parallel rendering, etc.
 */
public class RequestProfileEventListener extends ProfileEventListener
        implements PageRenderEventListener, PortletRenderEventListener, RequestEventListener, PortletEventListener, PortletEventPhaseEventListener, 
        PortletServiceEventListener, PortletPageRenderEventListener, ParallelRenderingEventListener, DownloadEventListener
{
    /**
     * Trace level passed to every LOGGER call in this class; entry, exception and exit lines are
     * emitted only when LOGGER.isLogging reports this level enabled.
     */
    protected final static int LOG_LEVEL = 111;
    /**
     * One logger shared by all instances and callbacks; whether it is enabled is asked at the
     * start of each callback, not once per instance.
     */
    protected final static Logger LOGGER = LogManager.getLogManager().getLogger( RequestProfileEventListener.class );


    /**
     * The configuration goes straight to the superclass; this class adds no fields and reads no
     * parameters itself.
     */
    public RequestProfileEventListener( final Parameters parameters )
    {
        super( parameters );
    }


    @Deprecated
    public void action( final PortletRequest portletRequest, final String actionUniqueName )
    {
        // Read once so that the entry, exception and exit trace lines of one call agree, even if
        // the log level changes while the call runs.
        boolean logging = LOGGER.isLogging( LOG_LEVEL );
        if ( logging )
            LOGGER.entry( LOG_LEVEL, "action(portletRequest, actionName)", new Object[] {actionUniqueName} );

        try
        {
            // The legacy portlet request is unwrapped first because getProfilingStream is called
            // here with a servlet request.
            HttpServletRequest httpServletRequest = getHttpServletRequest( portletRequest );

            OutputStream stream = getProfilingStream( httpServletRequest );
            
            // A null stream means there is nothing to profile into for this request; then no
            // writer is built and nothing is written.
            if ( stream != null )
            {
                CharWriter writer = createCharWriter( "action(portletRequest, actionName)" );
                append( writer, actionUniqueName );
                // Called only after every field has been appended, so the whole record is handed
                // over in one step.
                disposeCharWriter( stream, writer );
            }
        }
        catch ( Exception e )
        {
            // Failures in lookup, formatting or writing end here, so the portal's action
            // processing carries on; they show up only when tracing is on. Only Exception is
            // caught, so an Error still propagates.
            if ( logging )
                LOGGER.text( LOG_LEVEL, "action(portletRequest, actionName)", "Exception", e );
        }

        if ( logging )
            LOGGER.exit( LOG_LEVEL, "action(portletRequest, actionName)" );
    }


    @Deprecated
    public void action( final PortletRequest portletRequest, final String actionUniqueName, final Enumeration enumeration )
    {
        boolean logging = LOGGER.isLogging( LOG_LEVEL );
        if ( logging )
            LOGGER.entry( LOG_LEVEL, "action(portletRequest, actionName, parameters)", new Object[] {actionUniqueName, enumeration} );

        try
        {
            // Same unwrapping as the other action overloads; if it throws, the catch below absorbs
            // it and no record is written.
            HttpServletRequest httpServletRequest = getHttpServletRequest( portletRequest );

            OutputStream stream = getProfilingStream( httpServletRequest );
            
            if ( stream != null )
            {
                CharWriter writer = createCharWriter( "action(portletRequest, actionName, parameters)" );
                // Only the action name goes into the record; this method itself never iterates the
                // enumeration, which appears only in the entry trace.
                append( writer, actionUniqueName );
                disposeCharWriter( stream, writer );
            }
        }
        catch ( Exception e )
        {
            if ( logging )
                LOGGER.text( LOG_LEVEL, "action(portletRequest, actionName, parameters)", "Exception", e );
        }

        if ( logging )
            LOGGER.exit( LOG_LEVEL, "action(portletRequest, actionName, parameters)" );
    }


    @Deprecated
    public void action( final PortletRequest portletRequest, final String actionUniqueName, final Iterator iterator )
    {
        boolean logging = LOGGER.isLogging( LOG_LEVEL );
        if ( logging )
            LOGGER.entry( LOG_LEVEL, "action(portletRequest, actionName, parameters)", new Object[] {actionUniqueName, iterator} );

        try
        {
            HttpServletRequest httpServletRequest = getHttpServletRequest( portletRequest );

            OutputStream stream = getProfilingStream( httpServletRequest );
            
            if ( stream != null )
            {
                CharWriter writer = createCharWriter( "action(portletRequest, actionName, parameters)" );
                // As in the Enumeration overload, only the name is recorded, and this method does
                // not advance the iterator.
                append( writer, actionUniqueName );
                disposeCharWriter( stream, writer );
            }
        }
        catch ( Exception e )
        {
            if ( logging )
                LOGGER.text( LOG_LEVEL, "action(portletRequest, actionName, parameters)", "Exception", e );
        }

        if ( logging )
            LOGGER.exit( LOG_LEVEL, "action(portletRequest, actionName, parameters)" );
    }


    @Deprecated
    public void action( final PortletRequest portletRequest, final String actionUniqueName, final Map keyValuePairs )
    {
        boolean logging = LOGGER.isLogging( LOG_LEVEL );
        if ( logging )
            LOGGER.entry( LOG_LEVEL, "action(portletRequest, actionName, keyValuePairs)", new Object[] {actionUniqueName, keyValuePairs} );

        try
        {
            HttpServletRequest httpServletRequest = getHttpServletRequest( portletRequest );

            OutputStream stream = getProfilingStream( httpServletRequest );
            
            if ( stream != null )
            {
                CharWriter writer = createCharWriter( "action(portletRequest, actionName, keyValuePairs)" );
                append( writer, actionUniqueName );
                // The map is rendered with its own toString; an AbstractMap-based map holding mode
                // mapped to edit prints as {mode=edit}. A null map throws NullPointerException
                // here, disposeCharWriter is skipped and the catch below absorbs the failure.
                append( writer, keyValuePairs.toString() );
                disposeCharWriter( stream, writer );
            }
        }
        catch ( Exception e )
        {
            if ( logging )
                LOGGER.text( LOG_LEVEL, "action(portletRequest, actionName, keyValuePairs)", "Exception", e );
        }

        if ( logging )
            LOGGER.exit( LOG_LEVEL, "action(portletRequest, actionName, keyValuePairs)" );
    }


    @Deprecated
    public void action( final PortletRequest portletRequest, final String actionUniqueName, final String key, final String value )
    {
        boolean logging = LOGGER.isLogging( LOG_LEVEL );
        if ( logging )
            LOGGER.entry( LOG_LEVEL, "action(portletRequest, actionName, key, value)", new Object[] {actionUniqueName, key, value} );

        try
        {
            HttpServletRequest httpServletRequest = getHttpServletRequest( portletRequest );

            OutputStream stream = getProfilingStream( httpServletRequest );
            
            if ( stream != null )
            {
                CharWriter writer = createCharWriter( "action(portletRequest, actionName, key, value)" );
                // Appended in signature order, name then key then value, which fixes the field
                // order of this record type.
                append( writer, actionUniqueName );
                append( writer, key );
                append( writer, value );
                disposeCharWriter( stream, writer );
            }
        }
        catch ( Exception e )
        {
            if ( logging )
                LOGGER.text( LOG_LEVEL, "action(portletRequest, actionName, key, value)", "Exception", e );
        }

        if ( logging )
            LOGGER.exit( LOG_LEVEL, "action(portletRequest, actionName, key, value)" );
    }


    @Deprecated
    public void action( final PortletRequest portletRequest, final String actionUniqueName, final String[] parameters )
    {
        boolean logging = LOGGER.isLogging( LOG_LEVEL );
        if ( logging )
            LOGGER.entry( LOG_LEVEL, "action(portletRequest, actionName, parameters)", new Object[] {actionUniqueName, parameters} );

        try
        {
            HttpServletRequest httpServletRequest = getHttpServletRequest( portletRequest );

            OutputStream stream = getProfilingStream( httpServletRequest );
            
            if ( stream != null )
            {
                CharWriter writer = createCharWriter( "action(portletRequest, actionName, parameters)" );
                // The parameter array is traced on entry but not written to the record.
                append( writer, actionUniqueName );
                disposeCharWriter( stream, writer );
            }
        }
        catch ( Exception e )
        {
            if ( logging )
                LOGGER.text( LOG_LEVEL, "action(portletRequest, actionName, parameters)", "Exception", e );
        }

        if ( logging )
            LOGGER.exit( LOG_LEVEL, "action(portletRequest, actionName, parameters)" );
    }


    public void beginEventPhase( javax.servlet.http.HttpServletRequest servletRequest, javax.servlet.http.HttpServletResponse servletResponse )
    {
        boolean logging = LOGGER.isLogging( LOG_LEVEL );
        if ( logging )
            LOGGER.entry( LOG_LEVEL, "beginEventPhase(request, response)" );

        try
        {
            OutputStream stream = getProfilingStream( servletRequest );
            // Event-phase boundaries carry no arguments worth recording, so the record consists of
            // the label alone.
            if ( stream != null )
                disposeCharWriter( stream, createCharWriter( "beginEventPhase(request, response)" ) );
        }
        catch ( Exception e )
        {
            if ( logging )
                LOGGER.text( LOG_LEVEL, "beginEventPhase(request, response)", "Exception", e );
        }

        if ( logging )
            LOGGER.exit( LOG_LEVEL, "beginEventPhase(request, response)" );
    }


    public void beginParallelRendering( HttpServletRequest servletRequest, HttpServletResponse servletResponse )
    {
        boolean logging = LOGGER.isLogging( LOG_LEVEL );
        if ( logging )
            LOGGER.entry( LOG_LEVEL, "beginParallelRendering(request, response)" );

        try
        {
            OutputStream stream = getProfilingStream( servletRequest );
            // Same shape as the event-phase markers: a label-only record written to the stream
            // found for the servlet request passed in.
            if ( stream != null )
                disposeCharWriter( stream, createCharWriter( "beginParallelRendering(request, response)" ) );
        }
        catch ( Exception e )
        {
            if ( logging )
                LOGGER.text( LOG_LEVEL, "beginParallelRendering(request, response)", "Exception", e );
        }

        if ( logging )
            LOGGER.exit( LOG_LEVEL, "beginParallelRendering(request, response)" );
    }


    public void beginPortletRender( HttpServletRequest servletRequest, HttpServletResponse servletResponse )
    {
        boolean logging = LOGGER.isLogging( LOG_LEVEL );
        if ( logging )
            LOGGER.entry( LOG_LEVEL, "beginPortletRender(request, response)" );

        try
        {
            OutputStream stream = getProfilingStream( servletRequest );
            // Label-only record: it marks that a portlet render began but does not say which
            // portlet.
            if ( stream != null )
                disposeCharWriter( stream, createCharWriter( "beginPortletRender(request, response)" ) );
        }
        catch ( Exception e )
        {
            if ( logging )
                LOGGER.text( LOG_LEVEL, "beginPortletRender(request, response)", "Exception", e );
        }

        if ( logging )
            LOGGER.exit( LOG_LEVEL, "beginPortletRender(request, response)" );
    }


    public void beginRender( javax.servlet.http.HttpServletRequest httpServletRequest, com.ibm.portal.content.ContentNode pageContentNode )
    {
        boolean logging = LOGGER.isLogging( LOG_LEVEL );
        if ( logging )
            LOGGER.entry( LOG_LEVEL, "beginRender(request, page)", new Object[] {pageContentNode} );

        try
        {
            OutputStream stream = getProfilingStream(httpServletRequest);
            
            if ( stream != null )
            {
                CharWriter writer = createCharWriter( "beginRender(request, page)" );
                // The page node is passed as an object, so its text in the record is whatever the
                // inherited append produces for it; a null node is handed to append unchanged.
                append( writer, pageContentNode );
                disposeCharWriter( stream, writer );
            }
        }
        catch ( Exception e )
        {
            if ( logging )
                LOGGER.text( LOG_LEVEL, "beginRender(request, page)", "Exception", e );
        }

        if ( logging )
            LOGGER.exit( LOG_LEVEL, "beginRender(request, page)" );
    }


    public void beginRender( javax.servlet.http.HttpServletRequest pageRequest, ObjectID pageObjectID, String portletName,
                Object portletMode, Object portletState, com.ibm.portal.content.ContentNode pageContentNode )
    {
        boolean logging = LOGGER.isLogging( LOG_LEVEL );
        if ( logging )
            LOGGER.entry( LOG_LEVEL, "beginRender(request, objectID, portletName, portletMode, portletState, page)",
                        new Object[] {pageObjectID, portletName, portletMode, portletState, pageContentNode} );

        try
        {
            OutputStream stream = getProfilingStream(pageRequest);
            
            if ( stream != null )
            {
                CharWriter writer = createCharWriter( "beginRender(request, objectID, portletName, portletMode, portletState, page)" );
                // Object ID, portlet name and page are written in that order; portletMode and
                // portletState appear only in the entry trace.
                append( writer, pageObjectID );
                append( writer, portletName );
                append( writer, pageContentNode );
                disposeCharWriter( stream, writer );
            }
        }
        catch ( Exception e )
        {
            if ( logging )
                LOGGER.text( LOG_LEVEL, "beginRender(request, objectID, portletName, portletMode, portletState, page)", "Exception", e );
        }

        if ( logging )
            LOGGER.exit( LOG_LEVEL, "beginRender(request, objectID, portletName, portletMode, portletState, page)" );
    }


    public void beginRequest(HttpServletRequest req)
    {
        boolean logging = LOGGER.isLogging( LOG_LEVEL );
        if ( logging )
            LOGGER.entry( LOG_LEVEL, "beginRequest(request)" );

        try
        {
            OutputStream stream = getProfilingStream( req );
            if ( stream != null )
            {
                CharWriter writer = createCharWriter( "beginRequest(request)" );
                // The request itself only selects the stream; the record's content is the user
                // returned by the inherited getCurrentUser.
                append( writer, getCurrentUser() );
                disposeCharWriter( stream, writer );
            }
        }
        catch ( Exception e )
        {
            if ( logging )
                LOGGER.text( LOG_LEVEL, "beginRequest(request)", "Exception", e );
        }

        if ( logging )
            LOGGER.exit( LOG_LEVEL, "beginRequest(request)" );
    }


    public void beginRequest( URI requestUri, String uriType, Map<String, String[]> parameters, Context ctx )
    {
        boolean logging = LOGGER.isLogging( LOG_LEVEL );
        // The Context is left out of the entry trace, which lists only URI, type and parameters.
        if ( logging )
            LOGGER.entry( LOG_LEVEL, "beginRequest(uri, mode, params, ctx)", new Object[] {requestUri, uriType, parameters} );

        try
        {
            // This overload has no servlet request, so the stream is looked up from the operation
            // Context instead.
            OutputStream stream = getProfilingStream( ctx );
            if ( stream != null )
            {
                CharWriter writer = createCharWriter( "beginRequest(uri, mode, params, ctx)" );
                append( writer, requestUri );
                append( writer, uriType );
                // The parameter map is passed whole to append, unlike the Map action overload,
                // which converts it with toString first.
                append( writer, parameters );
                disposeCharWriter( stream, writer );
            }
        }
        catch ( Exception e )
        {
            if ( logging )
                LOGGER.text( LOG_LEVEL, "beginRequest(uri, mode, params, ctx)", "Exception", e );
        }

        if ( logging )
            LOGGER.exit( LOG_LEVEL, "beginRequest(uri, mode, params, ctx)" );
    }


    public void beginService( HttpServletRequest aRequest, ObjectID aControlObjectID, ObjectID aPortletID )
    {
        boolean logging = LOGGER.isLogging( LOG_LEVEL );
        if ( logging )
            LOGGER.entry( LOG_LEVEL, "beginService(aRequest, aControlObjectID, aPortletID)", new Object[] {aControlObjectID, aPortletID} );

        try
        {
            OutputStream stream = getProfilingStream( aRequest );
            if ( stream != null )
            {
                CharWriter writer = createCharWriter( "beginService(aRequest, aControlObjectID, aPortletID)" );
                // Control ID comes before portlet ID, the same order endService uses, so a begin
                // and end pair line up field by field.
                append( writer, aControlObjectID );
                append( writer, aPortletID );
                disposeCharWriter( stream, writer );
            }
        }
        catch ( Exception e )
        {
            if ( logging )
                LOGGER.text( LOG_LEVEL, "beginService(aRequest, aControlObjectID, aPortletID)", "Exception", e );
        }

        if ( logging )
            LOGGER.exit( LOG_LEVEL, "beginService(aRequest, aControlObjectID, aPortletID)" );
    }


    public void endEventPhase( javax.servlet.http.HttpServletRequest servletRequest, javax.servlet.http.HttpServletResponse servletResponse )
    {
        boolean logging = LOGGER.isLogging( LOG_LEVEL );
        if ( logging )
            LOGGER.entry( LOG_LEVEL, "endEventPhase(request, response)" );

        try
        {
            OutputStream stream = getProfilingStream( servletRequest );
            // Closing marker for beginEventPhase; like it, a label-only record.
            if ( stream != null )
                disposeCharWriter( stream, createCharWriter( "endEventPhase(request, response)" ) );
        }
        catch ( Exception e )
        {
            if ( logging )
                LOGGER.text( LOG_LEVEL, "endEventPhase(request, response)", "Exception", e );
        }

        if ( logging )
            LOGGER.exit( LOG_LEVEL, "endEventPhase(request, response)" );
    }


    public void endParallelRendering( HttpServletRequest requestProxy, HttpServletResponse response )
    {
        boolean logging = LOGGER.isLogging( LOG_LEVEL );
        if ( logging )
            LOGGER.entry( LOG_LEVEL, "endParallelRendering(requestProxy, response)" );

        try
        {
            // The lookup uses the proxied request passed in, so a record is written only if
            // getProfilingStream yields a stream for that proxy.
            OutputStream stream = getProfilingStream( requestProxy );
            if ( stream != null )
                disposeCharWriter( stream, createCharWriter( "endParallelRendering(requestProxy, response)" ) );
        }
        catch ( Exception e )
        {
            if ( logging )
                LOGGER.text( LOG_LEVEL, "endParallelRendering(requestProxy, response)", "Exception", e );
        }

        if ( logging )
            LOGGER.exit( LOG_LEVEL, "endParallelRendering(requestProxy, response)" );
    }


    public void endPortletRender( HttpServletRequest servletRequest, HttpServletResponse servletResponse )
    {
        boolean logging = LOGGER.isLogging( LOG_LEVEL );
        if ( logging )
            LOGGER.entry( LOG_LEVEL, "endPortletRender(request, response)" );

        try
        {
            OutputStream stream = getProfilingStream( servletRequest );
            // Closing marker for beginPortletRender, again without any portlet identity.
            if ( stream != null )
                disposeCharWriter( stream, createCharWriter( "endPortletRender(request, response)" ) );
        }
        catch ( Exception e )
        {
            if ( logging )
                LOGGER.text( LOG_LEVEL, "endPortletRender(request, response)", "Exception", e );
        }

        if ( logging )
            LOGGER.exit( LOG_LEVEL, "endPortletRender(request, response)" );
    }


    public void endRender(javax.servlet.http.HttpServletRequest httpServletRequest, com.ibm.portal.content.ContentNode pageContentNode )
    {
        boolean logging = LOGGER.isLogging( LOG_LEVEL );
        if ( logging )
            LOGGER.entry( LOG_LEVEL, "endRender(request, page)", new Object[] {pageContentNode} );

        try
        {
            OutputStream stream = getProfilingStream(httpServletRequest);
            
            if ( stream != null )
            {
                CharWriter writer = createCharWriter( "endRender(request, page)" );
                // Mirrors beginRender(request, page) with the same single field, so the begin and
                // end records for one page carry the same page value.
                append( writer, pageContentNode );
                disposeCharWriter( stream, writer );
            }
        }
        catch ( Exception e )
        {
            if ( logging )
                LOGGER.text( LOG_LEVEL, "endRender(request, page)", "Exception", e );
        }

        if ( logging )
            LOGGER.exit( LOG_LEVEL, "endRender(request, page)" );
    }


    public void endRender( javax.servlet.http.HttpServletRequest pageRequest, ObjectID pageObjectID, String portletName,
                    Object portletMode, Object portletState, com.ibm.portal.content.ContentNode pageContentNode )
    {
        boolean logging = LOGGER.isLogging( LOG_LEVEL );
        if ( logging )
            LOGGER.entry( LOG_LEVEL, "endRender(request, objectID, portletName, portletMode, portletState, page)",
                        new Object[] {pageObjectID, portletName, portletMode, portletState, pageContentNode} );

        try
        {
            OutputStream stream = getProfilingStream(pageRequest);
            
            if ( stream != null )
            {
                CharWriter writer = createCharWriter( "endRender(request, objectID, portletName, portletMode, portletState, page)" );
                // Same three fields in the same order as the matching beginRender, with mode and
                // state again left to the trace.
                append( writer, pageObjectID );
                append( writer, portletName );
                append( writer, pageContentNode );
                disposeCharWriter( stream, writer );
            }
        }
        catch ( Exception e )
        {
            if ( logging )
                LOGGER.text( LOG_LEVEL, "endRender(request, objectID, portletName, portletMode, portletState, page)", "Exception", e );
        }

        if ( logging )
            LOGGER.exit( LOG_LEVEL, "endRender(request, objectID, portletName, portletMode, portletState, page)" );
    }


    public void endRequest(HttpServletRequest req)
    {
        boolean logging = LOGGER.isLogging( LOG_LEVEL );
        if ( logging )
            LOGGER.entry( LOG_LEVEL, "endRequest(request)" );

        try
        {
            OutputStream stream = getProfilingStream( req );
            if ( stream != null )
            {
                CharWriter writer = createCharWriter( "endRequest(request)" );
                // The user is looked up again instead of reusing the value from beginRequest,
                // since no state is kept between the two calls.
                append( writer, getCurrentUser() );
                disposeCharWriter( stream, writer );
            }
        }
        catch ( Exception e )
        {
            if ( logging )
                LOGGER.text( LOG_LEVEL, "endRequest(request)", "Exception", e );
        }

        if ( logging )
            LOGGER.exit( LOG_LEVEL, "endRequest(request)" );
    }


    public void endRequest( URI requestUri, Map<String, String[]> parameters, Context ctx )
    {
        boolean logging = LOGGER.isLogging( LOG_LEVEL );
        if ( logging )
            LOGGER.entry( LOG_LEVEL, "endRequest(uri, params, ctx)", new Object[] {requestUri, parameters} );

        try
        {
            // As in the matching beginRequest, the stream comes from the Context; this record has
            // no URI type, only URI and parameters.
            OutputStream stream = getProfilingStream( ctx );
            
            if ( stream != null )
            {
                CharWriter writer = createCharWriter( "endRequest(uri, params, ctx)" );
                append( writer, requestUri );
                append( writer, parameters );
                disposeCharWriter( stream, writer );
            }
        }
        catch ( Exception e )
        {
            if ( logging )
                LOGGER.text( LOG_LEVEL, "endRequest(uri, params, ctx)", "Exception", e );
        }

        if ( logging )
            LOGGER.exit( LOG_LEVEL, "endRequest(uri, params, ctx)" );
    }


    public void endService( HttpServletRequest aRequest, ObjectID aControlObjectID, ObjectID aPortletID )
    {
        boolean logging = LOGGER.isLogging( LOG_LEVEL );
        if ( logging )
            LOGGER.entry( LOG_LEVEL, "endService(aRequest, aControlObjectID, aPortletID)", new Object[] {aControlObjectID, aPortletID} );

        try
        {
            OutputStream stream = getProfilingStream( aRequest );
            if ( stream != null )
            {
                CharWriter writer = createCharWriter( "endService(aRequest, aControlObjectID, aPortletID)" );
                // Same field order as beginService: control ID, then portlet ID.
                append( writer, aControlObjectID );
                append( writer, aPortletID );
                disposeCharWriter( stream, writer );
            }
        }
        catch ( Exception e )
        {
            if ( logging )
                LOGGER.text( LOG_LEVEL, "endService(aRequest, aControlObjectID, aPortletID)", "Exception", e );
        }

        if ( logging )
            LOGGER.exit( LOG_LEVEL, "endService(aRequest, aControlObjectID, aPortletID)" );
    }


    @Deprecated
    private HttpServletRequest getHttpServletRequest( final PortletRequest portletRequest )
    {
        // Unwraps through PortletUtils to reach the servlet request; only the deprecated action
        // overloads use it.
        return PortletUtils.getInternalRequest( portletRequest ).getHttpServletRequest();
    }


    public void renderFailed( javax.servlet.http.HttpServletRequest httpServletRequest, com.ibm.portal.content.ContentNode pageContentNode, Throwable t )
    {
        boolean logging = LOGGER.isLogging( LOG_LEVEL );
        if ( logging )
            LOGGER.entry( LOG_LEVEL, "renderFailed(request, page, t)", new Object[] {pageContentNode, t} );

        try
        {
            OutputStream stream = getProfilingStream(httpServletRequest);
            
            if ( stream != null )
            {
                CharWriter writer = createCharWriter( "renderFailed(request, page, t)" );
                append( writer, pageContentNode );
                // A null throwable raises NullPointerException inside the try, so the record is
                // dropped and the failure is traced only when logging is on. A throwable without a
                // message yields null, which goes to append as is.
                append( writer, t.getLocalizedMessage() );
                disposeCharWriter( stream, writer );
            }
        }
        catch ( Exception e )
        {
            if ( logging )
                LOGGER.text( LOG_LEVEL, "renderFailed(request, page, t)", "Exception", e );
        }

        if ( logging )
            LOGGER.exit( LOG_LEVEL, "renderFailed(request, page, t)" );
    }


    public void renderFailed( javax.servlet.http.HttpServletRequest pageRequest, ObjectID pageObjectID, String portletName,
                    Object portletMode, Object portletState, com.ibm.portal.content.ContentNode pageContentNode, Throwable t )
    {
        boolean logging = LOGGER.isLogging( LOG_LEVEL );
        if ( logging )
            LOGGER.entry( LOG_LEVEL, "renderFailed(request, objectID, portletName, portletMode, portletState, page, t)",
                        new Object[] {pageObjectID, portletName, portletMode, portletState, pageContentNode, t} );

        try
        {
            OutputStream stream = getProfilingStream(pageRequest);
            
            if ( stream != null )
            {
                CharWriter writer = createCharWriter( "renderFailed(request, objectID, portletName, portletMode, portletState, page, t)" );
                append( writer, pageObjectID );
                append( writer, portletName );
                append( writer, pageContentNode );
                // Same failure fields as the page-level renderFailed, written after object ID,
                // portlet name and page.
                append( writer, t.getLocalizedMessage() );
                disposeCharWriter( stream, writer );
            }
        }
        catch ( Exception e )
        {
            if ( logging )
                LOGGER.text( LOG_LEVEL, "renderFailed(request, objectID, portletName, portletMode, portletState, page, t)", "Exception", e );
        }

        if ( logging )
            LOGGER.exit( LOG_LEVEL, "renderFailed(request, objectID, portletName, portletMode, portletState, page, t)" );
    }
}
