package com.ibm.wps.engine.dpr.atom;

import com.ibm.portal.ModelException;
import com.ibm.portal.resolver.atom.DefaultAtomContentHandler;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.state.services.selection.FragmentPathSelectorService;
import com.ibm.wps.state.services.selection.FragmentPathSelectorServiceProvider;
import com.ibm.wps.state.services.selection.FragmentSelection;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Handles the state-vary for fragments.
 */
public class StateVaryHandler extends AbstractFragmentHandler {

  /** This class' logger instance. */
  private static final Logger LOGGER = LogManager.getLogManager().getLogger(
      StateVaryHandler.class);

  /**
   * Creates a new instance.
   */
  public StateVaryHandler(StateVaryHandler.Context ctx,
      DefaultAtomContentHandler atomHandler) throws SAXException {
    super(ctx, atomHandler);
  }

  /**
   * @see org.xml.sax.XMLReader#parse(org.xml.sax.InputSource)
   */
  @Override
  public void parse(InputSource input) throws SAXException, IOException {
    // parse only works with the InternalInputSource built by getInputSource; with assertions off,
    // any other source fails the cast below with a ClassCastException.
    assert input instanceof InternalInputSource;

    if (LOGGER.isLogging(111)) {
      LOGGER.entry(111, "parse()", input);
    }

    InternalInputSource inputExt = (InternalInputSource) input;
    HttpServletRequest request = inputExt.getRequest();
    HttpServletResponse response = inputExt.getResponse();
    final FragmentSelection fragmentSelection = inputExt.getFragmentSelection();
    // The fragment must be a portlet window, because its layout node is cast to PortletWindow
    // next.
    assert fragmentSelection.isPortletWindow();
    final PortletWindow pwin = (PortletWindow) fragmentSelection
        .getLayoutNode();
    
    try {  
        // The empty prefix makes the state-vary namespace the default, so the emitted elements
        // carry no prefix. The matching endPrefixMapping("") runs only after the root element is
        // closed.
        startPrefixMapping("", "http://www.ibm.com/xmlns/prod/websphere/portal/v6.1/portal-state-vary");
        startElement("http://www.ibm.com/xmlns/prod/websphere/portal/v6.1/portal-state-vary", "state-vary",
            "state-vary", attr);
        
        // This cast holds because the constructor accepts only a StateVaryHandler.Context.
        FragmentPathSelectorService pathSelectorService = 
            ((Context) ctx).getPathSelectorServiceProvider().getFragmentPathSelectorService(request, response);
        // The service is disposed in finally, so it is released even when getPathExpressions or a
        // SAX callback throws.
        try {
          // Get all state path expressions
          for (String expr : pathSelectorService.getPathExpressions(pwin, "state")) {
            // attr is shared across elements; clearing it keeps attributes of the previous element
            // off each expr.
            attr.clear();
            startElement("http://www.ibm.com/xmlns/prod/websphere/portal/v6.1/portal-state-vary", "expr",
                "expr", attr);
            // Each expression becomes the text of its own expr element. If there are no
            // expressions, the result is an empty state-vary element.
            characters(expr.toCharArray(), 0, expr.length());
            endElement("http://www.ibm.com/xmlns/prod/websphere/portal/v6.1/portal-state-vary", "expr", "expr");
          }
        }
        finally {
          pathSelectorService.dispose();
        }
        
        endElement("http://www.ibm.com/xmlns/prod/websphere/portal/v6.1/portal-state-vary", "state-vary",
            "state-vary");
        endPrefixMapping("");
      }
      catch (ModelException e) {
        // Checked model and state exceptions are wrapped so they fit the SAXException signature of
        // parse.
        throw new SAXException(e);
      }
      catch (StateException e) {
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
   * @param fragmentSelection the fragment for which to get an input source
   * instance.
   * @return the input source.
   */
  public InputSource getInputSource(HttpServletRequest request,
      HttpServletResponse response, FragmentSelection fragmentSelection) {
    // This is the only input source type that parse accepts.
    return new InternalInputSource(request, response, fragmentSelection);
  }

  /**
   * An interface for external constraints.
   * 
   */
  public static interface Context extends AbstractFragmentHandler.Context {
    
    /**
     * Returns the provider of the fragment path selector service used to get
     * all path expressions.
     * @return the fragment path selector service provider.
     * @throws StateManagerException
     *           in case the fragment path selector service could not be acquired.
     */
    public FragmentPathSelectorServiceProvider getPathSelectorServiceProvider() throws StateManagerException;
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
    /** The current fragment to process. */
    protected final FragmentSelection fragmentSelection;

    /**
     * Creates an instance. 
     * @param request the request.
     * @param response the response.   
     * @param fragmentSelection the current fragment to process.
     */
    public InternalInputSource(HttpServletRequest request,
        HttpServletResponse response, FragmentSelection fragmentSelection) {
      this.request = request;
      this.response = response;
      this.fragmentSelection = fragmentSelection;
    }

    /** @return the portal request. */
    public HttpServletRequest getRequest() {
      return request;
    }

    /** @return the portal response. */
    public HttpServletResponse getResponse() {
      return response;
    }

    /** @return the current fragment being processed. */
    public FragmentSelection getFragmentSelection() {
      return fragmentSelection;
    }
  }
}
