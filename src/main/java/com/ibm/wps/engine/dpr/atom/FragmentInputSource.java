/*
 * Carries the request, response, state holder, state manager, content page, layout model, layout
 * node and the node's renderer into the Atom handlers as a SAX InputSource. It sets no byte
 * stream, character stream or system id, so a handler must read these objects through the getters
 * instead of parsing it as XML. Every field is final and is assigned once in the constructor.
 */
package com.ibm.wps.engine.dpr.atom;

import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.extensions.render.Renderer;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateManager;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.xml.sax.InputSource;

/**
 * Data structure for passing context objects into the Atom handlers.
 * The implementation does NOT perform any validation.
 */
public class FragmentInputSource extends InputSource {

    protected final HttpServletRequest request;

    protected final HttpServletResponse response;

    /**
     * The request's state; the state manager is carried separately so that handlers can reach
     * accessors for it.
     */
    protected final StateHolder state;

    protected final StateManager stateManager;

    protected final ContentPage contentPage;

    protected final LayoutModel layoutModel;

    protected final LayoutNode layoutNode;

    protected final Renderer layoutNodeRenderer;

    /**
     * Arguments are stored exactly as passed, with no null or consistency checks, so a handler
     * must not assume that the layout node belongs to the layout model or page.
     */
    public FragmentInputSource(final HttpServletRequest request, final HttpServletResponse response, final StateHolder state,
            final StateManager stateManager, final ContentPage contentPage, final LayoutModel layoutModel, final LayoutNode layoutNode,
            final Renderer layoutNodeRenderer) {
        this.request = request;
        this.response = response;
        this.state = state;
        this.stateManager = stateManager;
        this.contentPage = contentPage;
        this.layoutModel = layoutModel;
        this.layoutNode = layoutNode;
        this.layoutNodeRenderer = layoutNodeRenderer;
    }

    public HttpServletRequest getRequest() {
        return request;
    }

    public HttpServletResponse getResponse() {
        return response;
    }

    public StateHolder getStateHolder() {
        return state;
    }

    public StateManager getStateManager() {
        return stateManager;
    }

    public ContentPage getContentPage() {
        return contentPage;
    }

    public LayoutModel getLayoutModel() {
        return layoutModel;
    }

    public LayoutNode getLayoutNode() {
        return layoutNode;
    }

    public Renderer getLayoutNodeRenderer() {
        return layoutNodeRenderer;
    }
}
