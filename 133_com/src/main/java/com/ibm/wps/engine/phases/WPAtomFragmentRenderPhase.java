package com.ibm.wps.engine.phases;

import com.ibm.portal.ModelException;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.extensions.render.RenderException;
import com.ibm.portal.extensions.render.Renderer;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateManager;
import com.ibm.wps.engine.dpr.Constants;
import com.ibm.wps.engine.dpr.FragmentFeedService;
import com.ibm.wps.engine.dpr.atom.FragmentAtomFeed;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.nls.exceptions.NlsPhaseException;
import com.ibm.wps.state.phases.RenderPhase;
import com.ibm.wps.state.phases.exceptions.PhaseException;

import java.io.IOException;
import java.util.Locale;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * A rendering phase that writes portlet fragments to the response as an
 * <i>atom</i> feed.
 */
public class WPAtomFragmentRenderPhase extends WPFragmentRenderPhase implements Constants  {

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(WPAtomFragmentRenderPhase.class);
    private static TransformerFactory transformerFactory = TransformerFactory.newInstance();
    protected final FragmentFeedService feedService = FragmentFeedService.SINGLETON;
    private static final String CONTENT_TYPE_PARAM = "com.ibm.wps.web2.contenttype";
    
    /**
     * Constructor
     *
     * @param request HTTP Servlet request
     * @param response HTTP Servlet response
     * @param nextPhase next phase in the chain
     */
    protected WPAtomFragmentRenderPhase(HttpServletRequest request, HttpServletResponse response, RenderPhase nextPhase) {
        super(request, response, nextPhase);
    }

    /**
     * Renders the given layout node as a fragment feed and writes the result
     * to the response.
     *
     * @param currentState current state
     * @param stateManger state manager
     * @param layoutNode layout node to render
     * @param fullRenderMode selects the renderer to use
     * @throws PhaseException if the rendering fails
     */
    protected void processRendering(StateHolder currentState, StateManager stateManger, LayoutNode layoutNode, Boolean fullRenderMode)
            throws IOException, RenderException, PhaseException {
        assert layoutNode != null;

        if (LOGGER.isLogging(111)) {
            LOGGER.entry(111, "processRendering()", layoutNode, fullRenderMode);
        }

        try {
            ContentPage contentPage = (ContentPage) WPPhaseUtils.getSelectedContentNode(request);
            LayoutModel layoutModel = WPPhaseUtils.getSelectedLayoutModel(request, contentPage);
            Renderer renderer = getRenderer(fullRenderMode);
            renderer.reset(layoutNode);

            FragmentAtomFeed feed = feedService.newFragmentFeed();
            Transformer transformer = transformerFactory.newTransformer();

            final InputSource inputSource = feed.getInputSource(request, response, currentState, contentPage, layoutModel, layoutNode, renderer);

            transformer.transform(new SAXSource(feed, inputSource), new StreamResult(response.getWriter()));

        } catch (SAXException e) {
            throw new NlsPhaseException(this, e);
        } catch (TransformerException e) {
            throw new NlsPhaseException(this, e);
        } catch (ModelException e) {
            throw new NlsPhaseException(this, e);
        }

        if (LOGGER.isLogging(111)) {
            LOGGER.exit(111, "processRendering()", layoutNode);
        }
    }

    /**
     * Sets the content type for the response
     */
    protected void determineContentType() {
        if (LOGGER.isLogging(111)) {
            LOGGER.entry(111, "determineContentType()");
        }
        
        /**
         * Fetches the desired content type via a request parameter.
         */
        String contentType = request.getParameter(CONTENT_TYPE_PARAM);

        if (contentType == null || isActiveMarkupType(contentType)) {
            contentType = "application/xml";
        }

        response.setContentType(contentType);

        if (LOGGER.isLogging(111)) {
            LOGGER.exit(111, "determineContentType()", contentType);
        }
    }

    private static boolean isActiveMarkupType(String contentType) {
        String type = contentType.toLowerCase(Locale.ENGLISH);
        return type.indexOf("html") >= 0 || type.indexOf("svg") >= 0;
    }

}
