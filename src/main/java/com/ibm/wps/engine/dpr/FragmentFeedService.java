package com.ibm.wps.engine.dpr;

import com.ibm.portal.content.ContentPage;
import com.ibm.portal.extensions.render.Renderer;
import com.ibm.portal.state.StateHolder;
import com.ibm.wps.engine.dpr.atom.FragmentFeedFactory;
import com.ibm.wps.state.services.selection.FragmentSelection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.transform.Result;
import javax.xml.transform.TransformerException;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Service of the engine's phases for fragment (Atom) feeds: creates the feeds, the input source of
 * a page fragment and transforms such a source into a result.
 */
public interface FragmentFeedService extends FragmentFeedFactory
{
    InputSource createInputSource(HttpServletRequest inRequest, HttpServletResponse outResponse, StateHolder stateHolder,
            ContentPage page, FragmentSelection selection, Renderer renderer);

    void transform(InputSource inputSource, Result result) throws SAXException, TransformerException;
}
