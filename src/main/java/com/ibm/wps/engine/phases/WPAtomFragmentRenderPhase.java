/*
 * Writes the selected fragment to the response as an Atom feed by running an identity transform
 * whose SAX source is the feed itself. processRendering resolves the selected content page, resets
 * a renderer to the selection's layout node, and lets the feed emit events that the transformer
 * copies into a Result from newResult. The response content type comes from getContentType: a
 * request parameter, then a request attribute, with application/xml used when neither is set or
 * the type is HTML or SVG. A text/plain type switches the output to an XML-escaping character
 * writer; any other type gets raw bytes on the servlet output stream.
 */
package com.ibm.wps.engine.phases;

import com.ibm.portal.ModelException;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.extensions.render.RenderException;
import com.ibm.portal.extensions.render.Renderer;
import com.ibm.portal.resolver.xml.DisposableTransformer;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateManager;
import com.ibm.wps.engine.dpr.Constants;
import com.ibm.wps.engine.dpr.atom.FragmentAtomFeed;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.nls.exceptions.NlsPhaseException;
import com.ibm.wps.state.phases.RenderPhase;
import com.ibm.wps.state.phases.exceptions.PhaseException;
import com.ibm.wps.state.services.selection.FragmentSelection;
import com.ibm.wps.state.streams.ResettableWriter;
import com.ibm.wps.state.streams.misc.ResettableXmlEscapeWriter;
import com.ibm.wps.state.utils.LeafWriter;

import java.io.IOException;
import java.util.Locale;

import javax.mail.internet.ContentType;
import javax.mail.internet.ParseException;
import javax.servlet.ServletOutputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.transform.Result;
import javax.xml.transform.TransformerException;
import javax.xml.transform.sax.SAXSource;
import javax.xml.transform.stream.StreamResult;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Fragment based render phase.
 * 
 * Serializes the fragment Atom feed of the selected content page.
 * 					
 */
public class WPAtomFragmentRenderPhase extends WPFragmentRenderPhase implements
        Constants, com.ibm.wps.state.services.selection.Constants {

    private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright IBM Corp. 2001, 2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(WPAtomFragmentRenderPhase.class);
 
    protected WPAtomFragmentRenderPhase(WPBaseRenderPhase.Parameters params,
            HttpServletRequest request, HttpServletResponse response,
            RenderPhase successor) {
        super(params, request, response, successor);
    }

    protected void processRendering(StateHolder stateHolder,
            StateManager stateManager, FragmentSelection fragmentSelection)
            throws IOException, RenderException, PhaseException {

        // Checked only when assertions are enabled; the selection supplies the portlet-window flag
        // and the layout node below.
        assert fragmentSelection != null;

        boolean isLoggingEntry = LOGGER.isLogging(111);
        if (isLoggingEntry)
            LOGGER.entry(111, "processRendering()", fragmentSelection);

        try {
            // Get the selected content page.
            ContentPage selectedContentNode = (ContentPage) WPPhaseUtils.getSelectedContentNode(
                    request, response);

            // Picks the renderer by whether the selection is a portlet window, then resets it to
            // the layout node so the feed renders only that fragment.
            final Renderer renderer = getRenderer(fragmentSelection
                    .isPortletWindow());
            renderer.reset(fragmentSelection.getLayoutNode());

            // The Fragment Atom feed.
            FragmentAtomFeed feed = params
                    .getFragmentFeedService().newFragmentFeed();

            // The transformer is disposed in the inner finally, even when building the input
            // source or transforming fails.
            final DisposableTransformer xformer = params.getPortalPocServiceHome()
                    .getIdentityTemplates().newDisposableTransformer();

            try {
                final InputSource inputSource = feed.getInputSource(request,
                        response, stateHolder, selectedContentNode,
                        fragmentSelection, renderer);

                final Result result = newResult();
                // The feed is the XMLReader of the SAXSource, so the transform drives the feed to
                // parse its own input source, and the identity transformer copies those events
                // unchanged into the result.
                xformer.transform(new SAXSource(feed, inputSource), result);
            } finally {
                xformer.dispose();
            }

        } catch (SAXException e) {
            // SAX, transformer and model failures are wrapped as NlsPhaseException; IOException
            // and RenderException pass through unwrapped.
            throw new NlsPhaseException(this, e);
        } catch (TransformerException e) {
            throw new NlsPhaseException(this, e);
        } catch (ModelException e) {
            throw new NlsPhaseException(this, e);
        }
        // Logged only on normal completion, since every exception path leaves before this point.
        if (isLoggingEntry)
            LOGGER.exit(111, "processRendering()");
    }

    protected void setContentType() throws ParseException {

        boolean isLoggingFine = LOGGER.isLogging(111);
        if (isLoggingFine)
            LOGGER.entry(111, "setContentType()");

        // The request's character encoding becomes both the response encoding and the charset
        // parameter, e.g. application/xml with UTF-8 gives "application/xml; charset=UTF-8".
        final String characterEncoding = request.getCharacterEncoding();
        final ContentType ct = new ContentType(getContentType());
        ct.setParameter("charset", characterEncoding);

        final String ct_str = ct.toString();

        if (isLoggingFine) {
            LOGGER.text(111, "setContentType()",
                    "setting response character encoding to "
                            + characterEncoding);
        }
        response.setCharacterEncoding(characterEncoding);

        if (isLoggingFine) {
            LOGGER.exit(111, "setContentType()",
                    "setting content type to: " + ct_str);
        }
        response.setContentType(ct_str);

        if (isLoggingFine) {
            LOGGER.exit(111, "setContentType()");
        }
    }

    private String getContentType() {

        // The parameter takes precedence over the attribute of the same name.
        String type = request.getParameter("ibm.web2.contentType");
        if (type == null) {
            type = (String) request.getAttribute("ibm.web2.contentType");
        }
        // Keeps the response from being served as active markup; for example "text/HTML" and
        // "application/xhtml+xml" both contain "html" and become application/xml.
        if (type == null || isActiveMarkupType(type)) {
            type = "application/xml";
        }

        return type;
    }

    private static boolean isActiveMarkupType(String contentType) {
        // Lower-casing with Locale.ENGLISH keeps the match independent of the default locale's
        // case rules.
        String type = contentType.toLowerCase(Locale.ENGLISH);
        return type.indexOf("html") >= 0 || type.indexOf("svg") >= 0;
    }

    private Result newResult() throws IOException {

        boolean isLoggingFine = LOGGER.isLogging(111);
        if (isLoggingFine)
            LOGGER.entry(111, "newResult()");

        Result result;

        // Reads the type again through getContentType, so the writer choice agrees with the
        // content type set by setContentType.
        if ("text/plain".equals(getContentType())) {
            /*
             * The response is sent as plain text, so escape the XML.
             */
            if (isLoggingFine) {
                LOGGER.text(111, "newResult()",
                        "Need to escape the XML response (multipart form upload on IE).");
            }

            // The escaping writer is built around a LeafWriter and then reset onto the response's
            // character writer.
            final ResettableWriter out = new ResettableXmlEscapeWriter(
                    new LeafWriter());
            out.reset(response.getWriter());
            result = new StreamResult(out);

        } else {

            /*
             * Otherwise write directly to the servlet output stream.
             */
            final ServletOutputStream out = response.getOutputStream();
            result = new StreamResult(out);
        }

        if (isLoggingFine) {
            LOGGER.exit(111, "newResult()", result);
        }
        return result;
    }


}
