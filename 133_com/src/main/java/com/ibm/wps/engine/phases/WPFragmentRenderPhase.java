package com.ibm.wps.engine.phases;

import com.ibm.portal.LocatorFilter;
import com.ibm.portal.ModelException;
import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.extensions.render.RenderException;
import com.ibm.portal.extensions.render.Renderer;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateManager;
import com.ibm.wps.engine.extension.render.LayoutNodeRendererHack;
import com.ibm.wps.engine.extension.render.PortletFragmentRenderer;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.impl.TreeModelHelper;
import com.ibm.wps.pe.pc.PortletContainerMgr;
import com.ibm.wps.state.nls.exceptions.NlsPhaseException;
import com.ibm.wps.state.phases.RenderPhase;
import com.ibm.wps.state.phases.exceptions.PhaseException;
import com.ibm.wps.state.preprocessors.Constants;
import com.ibm.wps.util.RemoteCacheInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.portlet.PortletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.PortletContainerException;

/**
Base class for fragment render phase implementation. This class supports rendering of 
a layout node as a portlet container fragment.
*/
public class WPFragmentRenderPhase extends WPBaseRenderPhase implements Constants
{

    private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, 5724-E76 and 5655-R17, (C) Copyright Example Corp. 2001, 2006 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
    Logger.
    */
    private static final Logger LOGGER = LogManager.getLogManager ().getLogger (WPFragmentRenderPhase.class);


    protected WPFragmentRenderPhase (HttpServletRequest pRequest, HttpServletResponse pResponse, RenderPhase pNextPhase)
    {
        super (pRequest, pResponse, pNextPhase);
    }


    /**
     * Initializes the portlets of the selected fragment before rendering. This requires
     * FRAGMENT_SELECTION on the request to hold a LayoutNode.
     */
    protected void processInitPage (LayoutModel pModel, StateHolder pState, StateManager pManager)
    throws PhaseException
    {
        if (LOGGER.isLogging (111))
        {
            LOGGER.entry (111, "processInitPage()", pModel);
        }
        try
        {
            // Obtain the selected layout node.
            LayoutNode selectedNode = getSelectedLayoutNode();
            // A missing selection is only caught when assertions are enabled. Otherwise
            // getPortletWindows receives null and takes the tree-walk branch.
            assert selectedNode != null;
            if (LOGGER.isLogging (112))
            {
                LOGGER.text (112, "processInitPage()", "Selected layout node: {0}", new Object[] {selectedNode});
            }
            // Obtain the portlet windows that we should initialize the portlets for.
            List windows = getPortletWindows (selectedNode, pModel);
            if (LOGGER.isLogging (112))
            {
                LOGGER.text (112, "processInitPage()", "Selected layout node: {0}", new Object[] {windows});
            }
            // Initialize the portlets.
            RemoteCacheInfo remoteCacheInfo = WPPhaseUtils.getRemoteCacheInfoFrom (request);
            // Portlet, model and container failures below are all wrapped in NlsPhaseException, so
            // callers see one exception type.
            PortletContainerMgr.getContainer ().
                initPage (windows, windows, (HttpServletRequest) request,
                          (HttpServletResponse) response, remoteCacheInfo);
        }
        catch (PortletException pe)
        {
            throw new NlsPhaseException(this, pe);
        }
        catch (ModelException me)
        {
            throw new NlsPhaseException(this, me);
        }
        catch (PortletContainerException pce)
        {
            throw new NlsPhaseException(this, pce);
        }
        if (LOGGER.isLogging (111))
        {
            LOGGER.exit (111, "processInitPage()");
        }
    }


    /**
     * Renders only the selected fragment, not the whole page. It reads the selection and the
     * portlet-window flag that are already on the request.
     */
    protected void processRendering (StateHolder pState, StateManager pManager)
    throws PhaseException
    {
        if (LOGGER.isLogging (111))
        {
            LOGGER.entry (111, "processRendering()");
        }
        try
        {
            // Obtain the selected layout node.
            LayoutNode selectedNode = getSelectedLayoutNode();
            assert selectedNode != null;
            if (LOGGER.isLogging (112))
            {
                LOGGER.text (112, "processRendering()", "Selected layout node: {0}", new Object[] {selectedNode});
            }
            // Set the selected layout node attribute.
            request.setAttribute ("com.ibm.wps.composition.element", selectedNode);
            // Indicates that the selected layout node is a portlet window.
            Boolean isPortletWindow = (Boolean) request.getAttribute (FRAGMENT_SELECTION_PORTLET_WINDOW);
            // The flag attribute may be absent. Null is treated as false, both here and in
            // getRenderer.
            if (LOGGER.isLogging (112) && (isPortletWindow != null) && isPortletWindow.booleanValue())
            {
                LOGGER.text (112, "processRendering()", "Selected layout node is a portlet window.");
            }
            // Render the selected layout node.
            processRendering (pState, pManager, selectedNode, isPortletWindow);
        }
        catch (RenderException re)
        {
            throw new NlsPhaseException(this, re);
        }
        catch (IOException ioe)
        {
            throw new NlsPhaseException(this, ioe);
        }
        if (LOGGER.isLogging (111))
        {
            LOGGER.exit (111, "processRendering()");
        }
    }


    /**
     * Both fragment attributes are removed before the base post-rendering runs, so it and anything
     * after it see the request without them.
     */
    protected void processPostRendering (StateHolder pState, StateManager pManager) throws PhaseException 
    {
        if (LOGGER.isLogging (111))
        {
            LOGGER.entry (111, "processPostRendering()");
        }
        // Clean-up fragment request attributes.
        request.removeAttribute (FRAGMENT_SELECTION);
        request.removeAttribute (FRAGMENT_SELECTION_PORTLET_WINDOW);
        // Continue post rendering processing.
        super.processPostRendering (pState, pManager);
        if (LOGGER.isLogging (111))
        {
            LOGGER.exit (111, "processPostRendering()");
        }
    }


    /**
    Returns the selected layout node for the current request.

    @return The selected layout node for the current request.
    */
    protected LayoutNode getSelectedLayoutNode ()
    {
        // Returns null when no selection was stored. It throws ClassCastException if the attribute
        // holds something other than a LayoutNode.
        return (LayoutNode) request.getAttribute (FRAGMENT_SELECTION);
    }


    /**
     * A fresh renderer is obtained per call, so no renderer state is shared between requests.
     */
    protected void processRendering (StateHolder pState,
                                     StateManager pManager,
                                     LayoutNode pNode,
                                     Boolean pIsPortletWindow) throws IOException, RenderException, PhaseException
    {
        if (LOGGER.isLogging (111))
        {
            LOGGER.entry (111, "processRendering()", pNode, pIsPortletWindow);
        }
        // Obtain the appropriate renderer and reset it to the specified layout node.
        Renderer renderer = getRenderer (pIsPortletWindow);
        // reset must come before render, or the renderer would not be bound to pNode when it
        // writes the output.
        renderer.reset (pNode);
        // Produce the fragment output.
        renderer.render (request, response);
        if (LOGGER.isLogging (111))
        {
            LOGGER.exit (111, "processRendering()");
        }
    }


    /**
    Returns a portlet fragment renderer if the layout node is a portlet window,
    otherwise a layout node renderer.

    @return The layout node renderer.
    */
    protected Renderer getRenderer (Boolean pIsPortletWindow)
    {
        if (LOGGER.isLogging (111))
        {
            LOGGER.entry (111, "getRenderer()", pIsPortletWindow);
        }
        Renderer renderer;
        // Both null and FALSE select the layout node renderer.
        if ((pIsPortletWindow != null) && pIsPortletWindow.booleanValue())
        {
            renderer = new PortletFragmentRenderer ();
        }
        else
        {
            renderer = new LayoutNodeRendererHack ();
        }
        if (LOGGER.isLogging (111))
        {
            LOGGER.exit (111, "getRenderer()", renderer);
        }
        return renderer;
    }


    /**
    Returns the portlet windows to be initialized, starting at the specified layout node.

    @param pNode The starting layout node.
    @param pModel The layout model.

    @return The portlet windows to be initialized.
    */
    private List getPortletWindows (LayoutNode pNode, LayoutModel pModel) throws ModelException
    {
        List windows;
        // A layout control is itself the only window to initialize, so the tree is not walked. The
        // singleton list is immutable.
        if (pNode instanceof LayoutControl)
        {
            windows = Collections.singletonList (pNode);
        }
        else
        {
            windows = new ArrayList ();
            // Otherwise every layout control reached from pNode is collected in depth-first
            // pre-order. If none is found, the list stays empty and initPage receives an empty
            // list.
            TreeModelHelper.apply (pModel, pNode,
                                   new TreeModelHelper.FilteredCollector (new LayoutControlFilter (), windows),
                                   TreeModelHelper.DEPTH_FIRST_PRE_ORDER);
        }
        return windows;
    }


    /**
    Filters (selects) layout nodes which are layout controls.
    */
    private static class LayoutControlFilter implements LocatorFilter
    {
        public boolean accept (Object pObject)
        {
            // A null argument yields false, because instanceof is false for null.
            return pObject instanceof LayoutControl;
        }
    }
}
