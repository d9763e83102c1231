package com.ibm.wps.engine.dpr.atom;

import com.ibm.portal.content.ContentPage;
import com.ibm.portal.extensions.render.Renderer;
import com.ibm.portal.state.StateHolder;
import com.ibm.wps.state.services.selection.FragmentSelection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

/**
 * Reader producing the atom feed of a page fragment.
 */
public interface FragmentAtomFeed extends XMLReader {

    /**
     * Creates the input source to parse for the given fragment selection.
     * 
     * @param request <code>HttpServletRequest</code>.
     * @param response <code>HttpServletResponse</code>.
     * @return input source to pass to <code>parse</code>.
     */
    public InputSource getInputSource(final HttpServletRequest request, 
            final HttpServletResponse response,
            final StateHolder stateHolder,
            final ContentPage contentPage,
            final FragmentSelection fragmentSelection,
            final Renderer layoutNodeRenderer);
}
