package com.ibm.wps.engine.dpr.atom;

import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.resolver.atom.AtomXMLReaderFactory;
import com.ibm.portal.resolver.atom.DefaultAtomContentHandler;
import com.ibm.portal.serialize.SerializationException;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.accessors.portlet.PortletAccessor;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.definition.PortletDefinition;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.util.WindowStateHelper;
import com.ibm.wps.state.services.StateManagerService;
import com.ibm.wps.state.services.selection.FragmentSelection;
import com.ibm.wps.util.PortletHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.portlet.WindowState;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Handles the window state links for window fragments.
 */
public class WindowStateHandler extends AbstractFragmentHandler {

  /** This class' logger instance. */
  private static final Logger LOGGER = LogManager.getLogManager().getLogger(
      WindowStateHandler.class);

  /** The stored specific context. */
  protected final Context ctx;

  /**
   * Creates a new instance.
   */
  public WindowStateHandler(WindowStateHandler.Context ctx,
      DefaultAtomContentHandler atomHandler) throws SAXException {
    super(ctx, atomHandler);
    // Kept with the narrower Context type so getWindowState can reach getStateManagerService
    // without a cast.
    this.ctx = ctx;
  }

  /**
   * @see org.xml.sax.XMLReader#parse(org.xml.sax.InputSource)
   */
  @Override
  public void parse(InputSource input) throws SAXException, IOException {
    // Links are written through atomHandler, so it must be set before parsing.
    assert atomHandler != null;

    // Only the InternalInputSource from getInputSource carries the state holder and page read
    // below.
    assert input instanceof InternalInputSource;

    if (LOGGER.isLogging(111)) {
      LOGGER.entry(111, "parse()", input);
    }

    InternalInputSource inputExt = (InternalInputSource) input;
    HttpServletRequest request = inputExt.getRequest();
    StateHolder stateHolder = inputExt.getStateHolder();
    ContentPage page = inputExt.getContentPage();
    FragmentSelection fragmentSelection = inputExt.getFragmentSelection();
    assert fragmentSelection.isPortletWindow();
    try {
      ObjectID fragmentOID = fragmentSelection.getObjectID();
      PortletWindow portletWindow = (PortletWindow) fragmentSelection
          .getLayoutNode();
      Collection supportedWINStates = getSupportedWindowStates(page,
          portletWindow, request);
      // The current state is read from the given state holder, not from the request, so links
      // reflect the state the caller renders under.
      WindowState currentWINState = getWindowState(stateHolder, fragmentOID);
      // The fragment URI is built once and reused for every window state link.
      String fragmentURI = getFragmentURI(page.getObjectID(), fragmentOID);

      for (Iterator iterator = supportedWINStates.iterator(); iterator
          .hasNext();) {
        WindowState windowState = (WindowState) iterator.next();

        if (LOGGER.isLogging(112)) {
          LOGGER.text(112, "parse()", "Processing window state "
              + windowState);
        }

        // Create a link element only, if the supported window state is not the
        // current window state.
        if (!windowState.equals(currentWINState)) {
          // Each URL targets one window state and keeps the fragment's render mode setting.
          String resURL = getFragmentURL(fragmentURI, fragmentSelection
                                            .keepRenderMode(), true, null,
              windowState);
          // attr is shared; clearing it leaves each link with only its own rel attribute.
          attr.clear();
          attr.addAttribute("portal:rel", "NMTOKEN", "window-state");
          // Each link is opened and closed at once with no content. Its title is the window
          // state's string form.
          atomHandler.startLink(resURL, "related",
              "application/xml", null, windowState.toString(), null, attr);
          atomHandler.endLink();
        }
      }
    } catch (StateException e) {
      // State and serialization failures are wrapped so they fit the SAXException signature of
      // parse.
      throw new SAXException(e);
    } catch (SerializationException e) {
      throw new SAXException(e);
    }

    if (LOGGER.isLogging(111)) {
      LOGGER.exit(111, "parse()");
    }
  }

  /**
   * Creates an instance of an {@link InputSource} for the current fragment.   
   * @param request the request.
   * @param response the response.
   * @param stateHolder the state under which fragment links should be rendered. 
   * @param page the page the window belongs to.
   * @param fragmentSelection the fragment for which to get an input source
   * instance.
   * @return the input source.
   */
  public InputSource getInputSource(HttpServletRequest request,
      HttpServletResponse response, StateHolder stateHolder, ContentPage page,
      FragmentSelection fragmentSelection) {
    return new InternalInputSource(request, response, stateHolder, page,
        fragmentSelection);
  }

  /**
   * Calculates the supported window states for this fragment. 
   * @param page the current page.
   * @param portletWindow the portlet window.
   * @param request the request.
   * @return a collection of supported window states.
   */
  protected Collection getSupportedWindowStates(ContentPage page,
      PortletWindow portletWindow, HttpServletRequest request) {
    // Standard portlets get the predefined window states; for other portlets
    // only maximized and minimized (where supported) and normal are offered.
    Collection supportedWINStates;
    PortletDefinition portletDefinition = portletWindow.getPortletDefinition();
    if (portletDefinition.isStandard()) {
      // This is the shared collection itself, not a copy, so callers must not modify the result.
      supportedWINStates = WindowStateHelper.SUPPORTED_WINDOW_STATES;
    } else {
      // For non-standard portlets a fresh list is built in this order: maximized, minimized,
      // normal. Links are emitted in the same order.
      supportedWINStates = new ArrayList();
      if (PortletHelper
          .supportsState(portletDefinition.getObjectID(),
              org.apache.jetspeed.portlet.PortletWindow.State.MAXIMIZED,
              request, true)) {
        supportedWINStates.add(WindowState.MAXIMIZED);
      }

      if (PortletHelper
          .supportsState(portletDefinition.getObjectID(),
              org.apache.jetspeed.portlet.PortletWindow.State.MINIMIZED,
              request, true)) {
        supportedWINStates.add(WindowState.MINIMIZED);
      }

      // Normal is always offered, even when neither maximized nor minimized is supported.
      supportedWINStates.add(WindowState.NORMAL);
    }

    return supportedWINStates;
  }

  /**
   * Returns the current window state of the fragment.
   * @param stateHolder the state under which the window state should be
   * evaluated. 
   * @param objectID the portlet / plugin or page object identifier.
   * @return the current window state.
   * @throws StateException in case the state could not be acquired.
   */
  protected WindowState getWindowState(StateHolder stateHolder,
      ObjectID objectID) throws StateException {
    PortletAccessorFactory pAccessorFactory = ctx
        .getStateManagerService().getStateManager()
        .getAccessorFactory(PortletAccessorFactory.class);
    PortletAccessor pAccessor = pAccessorFactory.getPortletAccessor(objectID,
        stateHolder);

    // The window state is read before the accessor is disposed; finally releases the accessor even
    // if the read throws.
    try {
      return pAccessor.getWindowState();
    } finally {
      pAccessor.dispose();
    }
  }

  /**
   * An interface for external constraints.
   * 
   */
  public static interface Context extends AbstractFragmentHandler.Context {
    
    /**
     * Returns the (configured) Atom XML reader factory.
     * 
     * @return the Atom XML reader factory
     */
    @Override
    AtomXMLReaderFactory getAtomXMLReaderFactory();

    /**
     * Returns the state manager service.
     * 
     * @return the state manager service.
     */
    @Override
    public StateManagerService getStateManagerService();

  }

  /**
   * An extended input source interface that includes additional attributes
   * acquired from the dynamic page rendering source.
   */
  protected static class InternalInputSource extends InputSource {

    /** The pending request. */
    protected final HttpServletRequest request;
    /** The pending response. */
    protected final HttpServletResponse response;
    /** The state under which fragment links should be processed. */
    protected final StateHolder stateHolder;
    /** The current page fragment belongs to. */
    protected final ContentPage contentPage;
    /** The current fragment to process. */
    protected final FragmentSelection frgSel;

    /**
     * Creates an instance. 
     * @param request the request.
     * @param response the response.
     * @param stateHolder the state under which fragment links should be processed. 
     * @param contentPage the current page fragment belongs to.
     * @param fragmentSelection the current fragment to process.
     */
    public InternalInputSource(HttpServletRequest request,
        HttpServletResponse response, StateHolder stateHolder,
        ContentPage contentPage, FragmentSelection fragmentSelection) {
      // References are stored as given, with no null checks.
      this.request = request;
      this.response = response;
      this.stateHolder = stateHolder;
      this.contentPage = contentPage;
      this.frgSel = fragmentSelection;
    }

    /** @return the portal request. */
    public HttpServletRequest getRequest() {
      return request;
    }

    /** @return the portal response. */
    public HttpServletResponse getResponse() {
      return response;
    }

    /** @return the state holder. */
    public StateHolder getStateHolder() {
      return stateHolder;
    }

    /** @return the current content page. */
    public ContentPage getContentPage() {
      return contentPage;
    }

    /** @return the current fragment being processed. */
    public FragmentSelection getFragmentSelection() {
      return frgSel;
    }
  }
}
