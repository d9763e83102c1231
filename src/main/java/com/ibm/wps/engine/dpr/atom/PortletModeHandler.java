/*
 * Writes one Atom link for each portlet mode that the selected portlet window supports and the
 * user may use, skipping the mode the window is in now. parse reads the request, state, page and
 * fragment selection from the InternalInputSource made by getInputSource. It gathers candidate
 * modes with getSupportedModes, reads the current mode from state through a portlet accessor, and
 * writes the links to the atomHandler given at construction. It only writes link events and never
 * starts or ends a document, so the caller owns the surrounding document, the open element and the
 * declaration of the portal prefix.
 */
package com.ibm.wps.engine.dpr.atom;

import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.resolver.atom.DefaultAtomContentHandler;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.accessors.portlet.PortletAccessor;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.util.PortletModeHelper;
import com.ibm.wps.state.services.selection.FragmentSelection;
import com.ibm.wps.util.PortletHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.portlet.PortletMode;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class PortletModeHandler extends AbstractFragmentHandler {

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(PortletModeHandler.class);

    protected final PortletModeHandler.Context ctx;

    /**
     * The atomHandler comes from the caller, so the links land in the caller's output.
     */
    public PortletModeHandler(final PortletModeHandler.Context context, final DefaultAtomContentHandler atomHandler) throws SAXException {
        super(context, atomHandler);
        ctx = context;
    }

    public void parse(final InputSource input) throws SAXException, IOException {

        assert atomHandler != null;
        assert (input instanceof InternalInputSource);

        if (LOGGER.isLogging(111)) {
            LOGGER.entry(111, "parse()", input);
        }

        final InternalInputSource incomingInput = (InternalInputSource) input;
        final HttpServletRequest request = incomingInput.getRequest();
        final StateHolder stateHolder = incomingInput.getStateHolder();
        final ContentPage contentPage = incomingInput.getContentPage();
        final FragmentSelection frgSel = incomingInput.getFragmentSelection();
        // This holds only when the selection is a portlet window, and the cast to PortletWindow
        // below relies on it; the check runs only with assertions enabled.
        assert (frgSel.isPortletWindow());
        try {

            final ObjectID portletID = frgSel.getObjectID();

            final PortletWindow portletWindow = (PortletWindow) frgSel.getLayoutNode();
            final List supportedModes = getSupportedModes(contentPage, portletWindow, request);

            // Read from the request's state so that the mode the window is already in can be
            // skipped below.
            final PortletMode currentMode = getPortletMode(stateHolder, portletID);

            // The fragment URI is built once from the page and portlet IDs, and each mode's URL is
            // then derived from it with that target mode.
            final String pageHref = getFragmentURI(contentPage.getObjectID(), portletID);
            // The list runs from HELP up to VIEW, so iterating backward writes links in the order
            // VIEW, EDIT, EDIT_DEFAULTS, CONFIG, HELP. For example, if the list is [HELP, EDIT,
            // VIEW] and the current mode is VIEW, then j=2 is skipped, j=1 writes EDIT and j=0
            // writes HELP.
            for (int j = supportedModes.size() - 1; j >= 0; j--) {

                final PortletMode portletMode = (PortletMode) supportedModes.get(j);

                if (LOGGER.isLogging(112)) {
                    LOGGER.text(112, "parse()", "Processing portlet mode " + portletMode);
                }

                // do not render portlet mode URI for current mode
                if (portletMode.equals(currentMode)) continue;

                final String href = getFragmentURL(pageHref, frgSel.keepRenderMode(), true, portletMode, null);

                // attr is shared across iterations, so it is cleared first; otherwise the previous
                // link's attributes would carry over.
                attr.clear();
                // The portal:rel value marks the link as a mode switch, which separates it from
                // other links that are also related.
                attr.addAttribute("portal:rel", "NMTOKEN", "portlet-mode");
                // The link title is the mode name, and the link type is application/xml.
                atomHandler.startLink(href, "related", "application/xml", null, portletMode.toString(), null, attr);
                atomHandler.endLink();
            }

        } catch (final StateException e) {
            throw new SAXException(e);
        } catch (final SerializationException e) {
            throw new SAXException(e);
        }

        if (LOGGER.isLogging(111)) {
            LOGGER.exit(111, "parse()");
        }
    }

    public InputSource getInputSource(final HttpServletRequest request, final HttpServletResponse response, final StateHolder stateHolder,
            final ContentPage contentPage, final FragmentSelection frgSel) {
        return new InternalInputSource(request, response, stateHolder, contentPage, frgSel);
    }

    /**
     * Candidates are checked in a fixed order: HELP, CONFIG, EDIT_DEFAULTS, EDIT. VIEW is appended
     * unconditionally, so the list is never empty and VIEW is always last.
     */
    protected List getSupportedModes(final ContentPage contentPage, final PortletWindow portletWindow, final HttpServletRequest request) {
        final List modes = new ArrayList();

        if (isModeSupportedAndAllowed(PortletMode.HELP, contentPage, portletWindow, request)) {
            modes.add(PortletMode.HELP);
        }
        if (isModeSupportedAndAllowed(PortletModeHelper.CONFIG_MODE, contentPage, portletWindow, request)) {
            modes.add(PortletModeHelper.CONFIG_MODE);
        }
        if (isModeSupportedAndAllowed(PortletModeHelper.EDIT_DEFAULTS_MODE, contentPage, portletWindow, request)) {
            modes.add(PortletModeHelper.EDIT_DEFAULTS_MODE);
        }
        if (isModeSupportedAndAllowed(PortletMode.EDIT, contentPage, portletWindow, request)) {
            modes.add(PortletMode.EDIT);
        }

        modes.add(PortletMode.VIEW);
        return modes;
    }

    /**
     * A mode the portlet definition does not support returns false without any authorization
     * check. HELP needs only support, while every other mode also needs authorization for this
     * page and window through the request's RunData.
     */
    protected boolean isModeSupportedAndAllowed(final PortletMode mode, final ContentPage contentPage, final PortletWindow portletWindow,
            final HttpServletRequest request) {
        final boolean supportsMode = PortletHelper.supportsMode(portletWindow.getPortletDefinition().getObjectID(), mode, request, true);
        boolean isAllowed = false;
        if (supportsMode) {
            if (!PortletMode.HELP.equals(mode)) {
                final RunData rd = RunData.from(request);
                isAllowed = PortletHelper.isAuthorized(rd, contentPage, portletWindow, mode);
            } else {
                isAllowed = true;
            }
        }
        return isAllowed;
    }

    /**
     * A fresh accessor is made for this portlet and state on each call and disposed in finally, so
     * it is released even when reading the mode throws.
     */
    protected PortletMode getPortletMode(final StateHolder state, final ObjectID portletID) throws StateException {
        final PortletAccessorFactory portletAccessorFactory = ctx.getStateManagerService().getStateManager()
                .getAccessorFactory(PortletAccessorFactory.class);
        final PortletAccessor portletAccessor = portletAccessorFactory.getPortletAccessor(portletID, state);
        try {
            return portletAccessor.getPortletMode();
        } finally {
            portletAccessor.dispose();
        }
    }

    /**
     * Carries the five objects that parse needs; like the other input sources here, it has no
     * stream of its own.
     */
    static protected class InternalInputSource extends InputSource {

        protected final HttpServletRequest request;

        protected final HttpServletResponse response;

        protected final StateHolder stateHolder;

        protected final ContentPage contentPage;

        protected final FragmentSelection frgSel;

        public InternalInputSource(final HttpServletRequest request, final HttpServletResponse response, final StateHolder stateHolder,
                final ContentPage contentPage, final FragmentSelection frgSel) {
            this.request = request;
            this.response = response;
            this.stateHolder = stateHolder;
            this.contentPage = contentPage;
            this.frgSel = frgSel;
        }

        public HttpServletRequest getRequest() {
            return this.request;
        }

        public HttpServletResponse getResponse() {
            return this.response;
        }

        public StateHolder getStateHolder() {
            return stateHolder;
        }

        public ContentPage getContentPage() {
            return contentPage;
        }

        public FragmentSelection getFragmentSelection() {
            return frgSel;
        }
    }

    /**
     * Adds nothing to the base context; the handler uses only the base services, such as the state
     * manager service.
     */
    public interface Context extends AbstractFragmentHandler.Context {

    }
}
