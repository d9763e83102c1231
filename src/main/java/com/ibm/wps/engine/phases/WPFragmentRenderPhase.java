/*
 * Renders a single fragment of a portal page, either one portlet window or a layout subtree,
 * rather than the full page. processInitPage reads the fragment selection from the request,
 * collects the portlet windows under the selected layout node and passes only those to the portlet
 * container's page initialization. processRendering reads the same selection again, checks
 * authorization for portlet windows, and then delegates to a renderer chosen by whether the
 * selection is a portlet window. Both phase methods wrap their checked failures in
 * NlsPhaseException and assert that the selection is not in full-page mode.
 */
package com.ibm.wps.engine.phases;

import com.ibm.portal.LocatorFilter;
import com.ibm.portal.ModelException;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.LayoutControl;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.extensions.render.RenderException;
import com.ibm.portal.extensions.render.Renderer;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.portlet.PortletAccessor;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.extension.render.LayoutNodeRendererHack;
import com.ibm.wps.engine.extension.render.PortletFragmentRenderer;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.impl.TreeModelHelper;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.PortletContainerMgr;
import com.ibm.wps.state.nls.exceptions.NlsPhaseException;
import com.ibm.wps.state.phases.RenderPhase;
import com.ibm.wps.state.phases.exceptions.PhaseException;
import com.ibm.wps.state.preprocessors.Constants;
import com.ibm.wps.state.services.selection.FragmentSelection;
import com.ibm.wps.state.services.selection.RenderMode;
import com.ibm.wps.util.PortletHelper;
import com.ibm.wps.util.RemoteCacheInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.portlet.PortletException;
import javax.portlet.PortletMode;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.pluto.PortletContainerException;

public class WPFragmentRenderPhase extends WPBaseRenderPhase implements Constants {

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(WPFragmentRenderPhase.class);

    /**
     * Accepts only LayoutControl instances, so the tree walk in getPortletWindows collects the
     * controls below a container and skips every other node.
     */
    private static class LayoutControlFilter implements LocatorFilter {
        @Override
        public boolean accept(Object object) {
            return object instanceof LayoutControl;
        }
    }

    protected WPFragmentRenderPhase(WPBaseRenderPhase.Parameters params, HttpServletRequest request,
            HttpServletResponse response, RenderPhase renderPhase) {
        super(params, request, response, renderPhase);
    }

    @Override
    protected void processInitPage(LayoutModel sourceModel, StateHolder aState, StateManager aStateManager)
            throws PhaseException {
        if (LOGGER.isLogging(111)) {
            LOGGER.entry(111, "processInitPage()", sourceModel);
        }

        try {
            FragmentSelection selection = params.getFragmentSelectionService().getFragmentSelection(request);
            if (LOGGER.isLogging(112)) {
                LOGGER.text(112, "processRendering()", "Fragment selection: " + selection);
            }
            // The asserts run only when assertions are enabled; without them a null selection
            // fails with a NullPointerException at getLayoutNode instead.
            assert selection != null;
            assert selection.getRenderMode() != RenderMode.FULL_PAGE_RENDERING;

            LayoutNode layoutNode = selection.getLayoutNode();
            List windows = getPortletWindows(layoutNode, sourceModel);
            if (LOGGER.isLogging(112)) {
                LOGGER.text(112, "processInitPage()", "Selected layout node: {0}", new Object[] {windows});
            }

            RemoteCacheInfo cacheInfo = WPPhaseUtils.getRemoteCacheInfoFrom(request);
            // Only the windows inside the selected fragment are initialized, not every window on
            // the page.
            PortletContainerMgr.getContainer().initPage(windows, windows, Collections.EMPTY_LIST, request, response, cacheInfo);

        } catch (PortletException e) {
            throw new NlsPhaseException(this, e);
        } catch (ModelException e) {
            throw new NlsPhaseException(this, e);
        } catch (PortletContainerException e) {
            throw new NlsPhaseException(this, e);
        }

        if (LOGGER.isLogging(111)) {
            LOGGER.exit(111, "processInitPage()");
        }
    }

    @Override
    protected void processRendering(StateHolder aState, StateManager aStateManager) throws PhaseException {
        if (LOGGER.isLogging(111)) {
            LOGGER.entry(111, "processRendering()");
        }

        try {
            FragmentSelection selection = params.getFragmentSelectionService().getFragmentSelection(request);
            if (LOGGER.isLogging(112)) {
                LOGGER.text(112, "processRendering()", "Fragment selection: " + selection);
            }
            assert selection != null;
            assert selection.getRenderMode() != RenderMode.FULL_PAGE_RENDERING;

            LayoutNode layoutNode = selection.getLayoutNode();
            // The cast throws ClassCastException if the selected content node is not a
            // ContentPage; this happens before authorization is checked.
            ContentPage contentNode = (ContentPage) WPPhaseUtils.getSelectedContentNode(request, response);

            if (isAuthorized(request, layoutNode, contentNode, aState, aStateManager)) {
                // The attribute is set only on the authorized path and before rendering starts, so
                // code running inside the renderer can look up the selected node under this key.
                request.setAttribute("com.ibm.wps.composition.element", layoutNode);
                processRendering(aState, aStateManager, selection);
            } else {
                // An unauthorized request logs its URI and gets a 403 response; the method then
                // returns normally, so the phase completes without an exception.
                LOGGER.message(100, "processRendering", EngineMessages.INFO_UNAUTHORIZED_ACCESS_TO_URI_1,
                        new Object[] {this.request.getRequestURI()});
                response.sendError(HttpServletResponse.SC_FORBIDDEN);
            }
        } catch (RenderException e) {
            throw new NlsPhaseException(this, e);
        } catch (IOException e) {
            throw new NlsPhaseException(this, e);
        } catch (ModelException e) {
            throw new NlsPhaseException(this, e);
        } catch (StateException e) {
            throw new NlsPhaseException(this, e);
        }

        if (LOGGER.isLogging(111)) {
            LOGGER.exit(111, "processRendering()");
        }
    }

    /**
     * Adds only trace output around the inherited post-rendering step.
     */
    @Override
    protected void processPostRendering(StateHolder aState, StateManager aStateManager)
        throws PhaseException {

        if (LOGGER.isLogging(111)) {
            LOGGER.entry(111, "processPostRendering()");
        }

        super.processPostRendering(aState, aStateManager);

        if (LOGGER.isLogging(111)) {
            LOGGER.exit(111, "processPostRendering()");
        }
    }

    /**
     * A new renderer is created on every call, then reset to the selected layout node before it
     * writes into the response, so no renderer state is carried over between requests.
     */
    protected void processRendering(StateHolder aState, StateManager aStateManager,
            FragmentSelection selection) throws IOException, RenderException, PhaseException {

        if (LOGGER.isLogging(111)) {
            LOGGER.entry(111, "processRendering()", selection);
        }

        Renderer renderer = getRenderer(selection.isPortletWindow());
        renderer.reset(selection.getLayoutNode());
        renderer.render(request, response);

        if (LOGGER.isLogging(111)) {
            LOGGER.exit(111, "processRendering()");
        }
    }

    /**
     * A null Boolean counts as false: Boolean.TRUE yields a PortletFragmentRenderer, while null or
     * Boolean.FALSE yields a LayoutNodeRendererHack.
     */
    protected Renderer getRenderer(Boolean isPortletWindow) {
        if (LOGGER.isLogging(111)) {
            LOGGER.entry(111, "getRenderer()", isPortletWindow);
        }

        Renderer renderer;
        if (isPortletWindow != null && isPortletWindow.booleanValue()) {
            renderer = new PortletFragmentRenderer();
        } else {
            renderer = new LayoutNodeRendererHack();
        }

        if (LOGGER.isLogging(111)) {
            LOGGER.exit(111, "getRenderer()", renderer);
        }
        return renderer;
    }

    /**
     * If the node is itself a control, it is cast to PortletWindow and returned alone, so a
     * LayoutControl that is not a PortletWindow throws ClassCastException. Otherwise the subtree
     * of sourceModel rooted at the node is walked depth first in pre-order, and the controls are
     * collected in that order. A container with no controls gives an empty list, and the capacity
     * of 12 is only a sizing hint.
     */
    private List getPortletWindows(LayoutNode layoutNode, LayoutModel sourceModel)
        throws ModelException {

        List result;
        if (layoutNode instanceof LayoutControl) {
            result = Collections.singletonList((PortletWindow) layoutNode);
        } else {
            List matches = new ArrayList(12);
            LayoutControlFilter filter = new LayoutControlFilter();
            TreeModelHelper.FilteredCollector collector = new TreeModelHelper.FilteredCollector(filter, matches);
            TreeModelHelper.apply(sourceModel, layoutNode, collector, TreeModelHelper.DEPTH_FIRST_PRE_ORDER);
            result = matches;
        }
        return result;
    }

    /**
     * Nodes that are not portlet windows are always authorized. For a window, the current portlet
     * mode is read from the request state and checked together with the content node and the
     * window. The accessor is disposed in the finally block even if the check throws.
     */
    protected boolean isAuthorized(HttpServletRequest req, LayoutNode layoutNode, ContentNode cn,
            StateHolder state, StateManager stateManager) throws StateException {

        if (LOGGER.isLogging(112)) {
            LOGGER.entry(112, "isAuthorized()", layoutNode);
        }

        boolean result = true;

        if (layoutNode instanceof PortletWindow) {

            PortletAccessorFactory factory = stateManager
                .getAccessorFactory(PortletAccessorFactory.class);

            PortletAccessor accessor = factory.getPortletAccessor(layoutNode
                .getObjectID(), state);

            try {
                PortletMode pn = accessor.getPortletMode();

                RunData runData = RunData.from(req);
                result = PortletHelper.isAuthorized(runData, cn, (PortletWindow) layoutNode, pn);
            } finally {
                accessor.dispose();
            }
        }

        if (LOGGER.isLogging(112)) {
            LOGGER.exit(112, "isAuthorized()", Boolean.valueOf(result));
        }

        return result;
    }
}
