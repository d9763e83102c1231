/*
 * Serves one resource request as a render phase, rendering a single layout control straight into
 * the response rather than building a page. processRendering reads the resource target that
 * StateHelper keeps on the request, binds it to a new ResourceServingRenderer and lets that
 * renderer write the output. Page initialisation and response header writing are overridden to do
 * nothing. processPostRendering then removes the resource target from the request before the base
 * class post-rendering runs. Rendering and I/O failures reach callers wrapped in
 * NlsPhaseException.
 */
package com.ibm.wps.engine.phases;

import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.extensions.render.RenderException;
import com.ibm.portal.extensions.render.Renderer;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateManager;
import com.ibm.wps.engine.extension.render.ResourceServingRenderer;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.nls.exceptions.NlsPhaseException;
import com.ibm.wps.state.phases.RenderPhase;
import com.ibm.wps.state.phases.exceptions.PhaseException;
import com.ibm.wps.state.utils.StateHelper;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

@SuppressWarnings("unchecked")
public class WPResourceRenderPhase extends WPBaseRenderPhase implements ResourceServingConstants
{
    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76, " +
                                           "5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2008 - " +
                                           "All Rights reserved. US Government Users Restricted " +
                                           "Rights - Use, duplication or disclosure restricted by GSA " +
                                           "ADP Schedule Contract with Example Corp.";

    /**
     * Trace calls in this class use level 111 and run only when isLogging(111) is true.
     */
    private static final Logger cLogger =
                                                LogManager.getLogManager()
                                                          .getLogger(com.ibm.wps.engine.phases.WPResourceRenderPhase.class);

    public WPResourceRenderPhase( Parameters params, HttpServletRequest request, HttpServletResponse response,
        RenderPhase nextPhase )
    {
        super(params, request, response, nextPhase);
    }

    /**
     * This method does nothing, no page is being prepared for the file
     * serving.
     * 
     * @see com.ibm.wps.state.phases.RenderPhase#processInitPage(com.ibm.portal.content.LayoutModel,
     *      com.ibm.portal.state.StateHolder,
     *      com.ibm.portal.state.StateManager)
     */
    protected void processInitPage( LayoutModel model, StateHolder state, StateManager stateManager )
        throws PhaseException
    {

    }

    protected void processRendering( StateHolder state, StateManager stateManager )
        throws PhaseException
    {
        // If no resource target is set, the null passes through getResourceToRender's cast, and
        // the assert below stops it only when assertions are enabled.
        final LayoutControl resource = getResourceToRender();
        assert resource != null;
        
        try
        {
            // The three-argument overload declares RenderException and IOException; catching them
            // here means callers of this method see only PhaseException.
            processRendering(state, stateManager, resource);
        }
        catch (RenderException e)
        {
            throw new NlsPhaseException(this, e);
        }
        catch (IOException e)
        {
            throw new NlsPhaseException(this, e);
        }
    }
    
    /**
     * Split from the two-argument method so that a subclass can render a resource it chose itself,
     * with the checked exceptions left for its caller to handle.
     */
    protected void processRendering( StateHolder state, StateManager stateManager, LayoutControl resource )
            throws IOException, RenderException,  PhaseException
    {
        final boolean traceIt = cLogger.isLogging(111);
        
        if (traceIt)
            cLogger.entry(111, "processRendering()", resource);
        
        // createRenderer, as written here, returns a new instance on each call, so each rendering
        // starts from a fresh renderer.
        final Renderer renderer = createRenderer();
        
        // reset has to come before render because it binds the renderer to this resource; render
        // then writes directly to the response.
        renderer.reset(resource);
        renderer.render(request, response);
        
        if (traceIt)
            cLogger.exit(111, "processRendering()");
    }

    
    protected LayoutControl getResourceToRender()
    {
        // A target that is some other kind of LayoutNode makes the cast below throw
        // ClassCastException; a null target passes the cast and is returned as null.
        LayoutNode rNode = StateHelper.getResourceTarget(request);
        assert rNode instanceof LayoutControl;
        return (LayoutControl)rNode;
    }
    
    /**
     * Protected and overridable, so a subclass can supply a different Renderer without changing
     * processRendering.
     */
    protected Renderer createRenderer()
    {
        final boolean traceIt = cLogger.isLogging(111);
        if (traceIt)
            cLogger.entry(111, "createRenderer()");
        Renderer renderer = new ResourceServingRenderer();
        if (traceIt)
            cLogger.exit(111, "createRenderer()", renderer);
        return renderer;
    }
    
    /**
     * This method removes the resource target from the request and forwards the
     * request to the super class implementation.
     * 
     * @see com.ibm.wps.state.phases.RenderPhase#processPostRendering(com.ibm.portal.state.StateHolder, com.ibm.portal.state.StateManager)
     */
    protected void processPostRendering( StateHolder state, StateManager stateManager )
        throws PhaseException
    {
        final boolean traceIt = cLogger.isLogging(111);

        if (traceIt)
            cLogger.entry(111, "processPostRendering()");

        // clean up request of resource serving objects
        StateHelper.removeResourceTarget(request);

        // Checked only when assertions are enabled; it confirms that the target is gone before the
        // base class cleanup runs.
        assert !StateHelper.isResourceTarget(request);

        // perform the super class post rendering
        super.processPostRendering(state, stateManager);

        if (traceIt)
            cLogger.exit(111, "processPostRendering()");
    }

    /**
     * This method has been overwritten to nop all header writing.
     * 
     * @see com.ibm.wps.state.phases.RenderPhase#processSetResponseHeaders(com.ibm.portal.state.StateHolder,
     *      com.ibm.portal.state.StateManager)
     */
    protected void processSetResponseHeaders( StateHolder state, StateManager stateManager )
        throws PhaseException
    {
        // do nothing
    }

    public String toString()
    {
        return "WPResourceRenderPhase";
    }
}
