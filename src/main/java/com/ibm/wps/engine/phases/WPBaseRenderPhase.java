/*
 * Runs one portal render request through a fixed order of hooks: page init, session init, response
 * headers, pre-rendering, then the subclass's rendering. Post-rendering and portlet page release
 * follow in a finally block. Session init runs only when a session already exists. The header step
 * sets the content type from the CC/PP profile, adds a location header built from the current
 * state, and applies navigator headers. Pre-rendering stores the access control user context for
 * later use. Subclasses supply page init and rendering, and the Parameters object supplies the
 * profile factory and portlet container that the shared steps use.
 */
package com.ibm.wps.engine.phases;

import com.ibm.portal.ModelException;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.model.MarkupListProvider;
import com.ibm.portal.model.NavigationSelectionModelProvider;
import com.ibm.portal.puma.User;
import com.ibm.portal.resolver.service.PortalPocServiceHome;
import com.ibm.portal.state.EngineURL;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;
import com.ibm.portal.state.accessors.url.URLAccessorFactory;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.wps.ac.ACManager;
import com.ibm.wps.ac.AccessControlUserContext;
import com.ibm.wps.ac.AuthorizationDataException;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.ccpp.CcppUtils;
import com.ibm.wps.engine.dpr.FragmentFeedService;
import com.ibm.wps.engine.phases.exceptions.CannotDetermineACUserContextException;
import com.ibm.wps.engine.phases.exceptions.nls.NlsCannotDetermineACUserContextException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.pc.PortletContainer;
import com.ibm.wps.services.ac.AccessControl;
import com.ibm.wps.services.navigator.Navigator;
import com.ibm.wps.state.nls.exceptions.NlsPhaseException;
import com.ibm.wps.state.phases.RenderPhase;
import com.ibm.wps.state.phases.TerminalPhase;
import com.ibm.wps.state.phases.TerminalPhaseImpl;
import com.ibm.wps.state.phases.exceptions.PhaseException;
import com.ibm.wps.state.services.selection.FragmentSelectionService;
import com.ibm.wps.state.utils.CharWriter;
import com.ibm.wps.state.utils.StateHelper;

import java.io.IOException;

import javax.ccpp.ProfileFactory;
import javax.mail.internet.ContentType;
import javax.mail.internet.ParseException;
import javax.portlet.PortletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.pluto.PortletContainerException;

/**
 * Subclasses must implement processInitPage and processRendering; the other hooks have defaults
 * that they may override but that execute always calls in the same order.
 */
public abstract class WPBaseRenderPhase extends WPAbstractRenderPhase
{

  /**
   * The request and response go to the superclass and are read later through its fields; params is
   * stored unchecked but must not be null, because setContentType and processReleasePage call
   * through it.
   */
  protected WPBaseRenderPhase(Parameters params, HttpServletRequest request, HttpServletResponse response,
      RenderPhase parent)
  {
    super(request, response, parent);
    this.params = params;
  }

  protected void execute(final HttpServletRequest request, final HttpServletResponse response,
      final StateManager stateManager) throws PhaseException, UnknownAccessorTypeException,
      CannotInstantiateAccessorException, StateNotInRequestException, StateManagerException
  {
    // These checks only run when assertions are enabled; otherwise a null argument fails later at
    // its first use.
    assert request != null;
    assert response != null;
    assert stateManager != null;

    // The state is read once and the same holder is passed to every hook, so all steps of one
    // request see one state object.
    final StateHolder state = StateHelper.getCurrentState(request);
    if (cLogger.isLogging(111))
    { // begin traceLog...entering...
      cLogger.entry(111, "execute()", StateHelper.writeState(state));
    } // end traceLog...entering...

    try
    {
      // do some initialization of the page and the session
      processInitPage(WPPhaseUtils.getSelectedLayoutModel(request, WPPhaseUtils.getSelectedContentNode(request)), state,
          stateManager);
      // allow subclasses to perform init session.  subs may override or keep parent impl.
      final HttpSession session = request.getSession(false);
      // getSession(false) never creates a session, so a request without one skips session init
      // rather than starting a session just for rendering.
      if (session != null)
      {
        processInitSession(session, state, stateManager);
      }

      // do some processing of the request in the phase
      // (mimetype, pre and post rendering)
      processSetResponseHeaders(state, stateManager);
      // Headers and the access control context are set before rendering starts because the
      // renderer writes the body, and headers cannot change once the response is committed.
      processPreRendering(state, stateManager);
      // render some content for the user
      processRendering(state, stateManager);
    }
    catch (final ModelException e)
    {
      // Only ModelException is wrapped here; other failures propagate as they are, and the finally
      // block still runs in every case.
      throw new NlsPhaseException(this, e);
    }
    finally
    {
      // clean up the page
      processPostRendering(state, stateManager);
      // Post-rendering and page release run even when a step above throws; if one of them throws
      // in turn, that exception replaces the earlier one.
      processReleasePage();
    }

    // The superclass execute runs only when the try block completed without an exception.
    super.execute(request, response, stateManager);

    if (cLogger.isLogging(111))
    { // begin traceLog...exiting...
      cLogger.exit(111, "execute()");
    } // end traceLog...exiting...
  }

  /**
   * Allow the layer above the engine to perform initialization of the current
   * page.
   * @throws PhaseException 
   */
  protected abstract void processInitPage(LayoutModel layoutModel, StateHolder state, StateManager stateManager)
      throws PhaseException;

  /**
   * Initializes the session map for the current request.
   * 
   * @throws PhaseException if an error occurs.
   */
  protected void processInitSession(final HttpSession session, StateHolder state, StateManager stateManager)
      throws PhaseException
  {
    if (cLogger.isLogging(111))
    { // begin traceLog...entering...
      cLogger.entry(111, "processInitSession()", session);
    } // end traceLog...entering...

    try
    {
      // Fills the session map from the request and current state through the state manager; the
      // session argument is used only for tracing.
      WPPhaseUtils.initSessionMap(request, stateManager, state);
    }
    catch (StateException e)
    {
      // A PhaseException is rethrown unchanged so that it is not wrapped a second time.
      if (e instanceof PhaseException)
      {
        throw (PhaseException) e;
      }

      throw new NlsPhaseException(this, e);
    }

    if (cLogger.isLogging(111))
    { // begin traceLog...exiting...
      cLogger.exit(111, "processInitSession()", session);
    } // end traceLog...exiting...
  }

  protected void processSetResponseHeaders(StateHolder state, StateManager stateManager) throws PhaseException
  {
    if (cLogger.isLogging(111))
    {
      cLogger.entry(111, "processSetResponseHeaders()");
    }

    try
    {
      // Order matters: the content type and character encoding come first, then the location
      // header, then the navigator's headers.
      setContentType();
      setContentLocationHeader(stateManager);
      Navigator.setHttpResponseHeaders(request, response);

    }
    catch (final ParseException e)
    {
      throw new NlsPhaseException(this, e);
    }
    catch (final StateException e)
    {
      throw new NlsPhaseException(this, e);
    }
    catch (final IOException e)
    {
      throw new NlsPhaseException(this, e);
    }

    if (cLogger.isLogging(111))
    {
      cLogger.exit(111, "processSetResponseHeaders()", response);
    }
  }

  /**
   * To be called prior to the start of processing or determining of data to be
   * rendered.
   * 
   */
  protected void processPreRendering(StateHolder state, StateManager stateManager) throws PhaseException
  {
    if (cLogger.isLogging(111))
    {
      cLogger.entry(111, "processPreRendering()");
    }

    // Builds the user context that later rendering reads from the RunData and from the request.
    determineACUserContext();

    if (cLogger.isLogging(111))
    {
      cLogger.exit(111, "processPreRendering()");
    }
  }

  /**
   * Called to render the requested data.
   */
  protected abstract void processRendering(StateHolder state, StateManager stateManager) throws PhaseException;

  /**
   * To be called after the data to be rendered has been determined and the
   * rendering has been done.
   * 
   */
  protected void processPostRendering(StateHolder state, StateManager stateManager) throws PhaseException
  {
  }

  /**
   * Releases the page in the portlet container taken from params; both container exception types
   * become a phase exception for this phase.
   */
  private void processReleasePage() throws PhaseException
  {
    if (cLogger.isLogging(111))
    {
      cLogger.entry(111, "processReleasePage()");
    }

    try
    {
      // This call only reaches the portlet container, which must be present in params.
      params.getPortletContainer().releasePage(request, response);
    }
    catch (final PortletContainerException e)
    {
      throw new NlsPhaseException(this, e);
    }
    catch (final PortletException e)
    {
      throw new NlsPhaseException(this, e);
    }

    if (cLogger.isLogging(111))
    {
      cLogger.exit(111, "processReleasePage()");
    }
  }

  /**
   * The terminalPhase argument is only traced; the method always returns the instance's own
   * terminal phase.
   */
  protected TerminalPhase next(final HttpServletRequest request, final HttpServletResponse response,
      final StateManager stateManager, final TerminalPhase terminalPhase) throws PhaseException
  {
    if (cLogger.isLogging(111))
    { // begin traceLog...entering...
      cLogger.entry(111, "next()", terminalPhase);
    } // end traceLog...entering...

    // re-set the key manager session attribute
    final HttpSession session = request.getSession(false);
    if (session != null)
    {
      // The attribute is removed and set again with the same object, which makes the container
      // fire unbind and bind notifications and treat it as newly set. If the attribute is absent,
      // o is null, and setting null acts as a second removal.
      final Object o = session.getAttribute("com.ibm.wps.state.keymanager.KeyManager");
      session.removeAttribute("com.ibm.wps.state.keymanager.KeyManager");
      session.setAttribute("com.ibm.wps.state.keymanager.KeyManager", o);
    }

    if (cLogger.isLogging(111))
    { // begin traceLog...exiting...
      // The value logged and returned is this.terminalPhase, not the argument.
      cLogger.exit(111, "next()", this.terminalPhase);
    } // end traceLog...exiting...

    return this.terminalPhase;
  }

  /**
   * Chooses the principal from getUser and builds an access control context for it, then publishes
   * that context to both the RunData and the request attribute.
   */
  protected void determineACUserContext() throws CannotDetermineACUserContextException
  {
    final boolean b_traceIsEnabled = cLogger.isLogging(111);

    if (b_traceIsEnabled)
    {
      cLogger.entry(111, "determineACUserContext()");
    }

    // Get the RunData
    final RunData runData = RunData.from(request);

    // create the access control user context
    final AccessControl accessControl = ACManager.getAccessControl();
    try
    {

      final User user = getUser();
      AccessControlUserContext accessControlUserContext = null;

      // A null user means no user was attached to the request, so the anonymous user's context is
      // used.
      if (user == null)
      {
        // user is not logged in, use the anonymous role
        accessControlUserContext =
            accessControl.createAccessControlUserContext(accessControl.getAnonymousUser());
      }
      else
      {
        // Otherwise the user is logged in
        accessControlUserContext = accessControl.createAccessControlUserContext(accessControl.createPrincipal(user));
      }
      // Both stores get the same context object, so RunData readers and request attribute readers
      // see one instance.
      runData.setAccessControlUserContext(accessControlUserContext);
      request.setAttribute("com.ibm.wps.engine.acl.context", accessControlUserContext);
    }
    catch (AuthorizationDataException e)
    {
      // Only AuthorizationDataException is converted here; failures from other calls propagate
      // unchanged.
      throw new NlsCannotDetermineACUserContextException(this, e);
    }

    if (b_traceIsEnabled)
    {
      cLogger.exit(111, "determineACUserContext()");
    }
  }

  /**
   * Set the content type in the response header. We base this on the CC/PP
   * profile of the request.
   */
  protected void setContentType() throws ParseException
  {
    // Reads the accepted content type from the CcppAccept attribute of the request's CC/PP profile
    // and adds the request's character encoding as the charset parameter.
    final boolean b_traceIsEnabled = cLogger.isLogging(111);
    if (b_traceIsEnabled)
    { // begin traceLog...entering...
      cLogger.entry(111, "setContentType()");
    } // end traceLog...entering...

    // get the set of accepted content types from the CCPP profile
    final String ccppAcceptsTypes = CcppUtils.readStringAttribute("CcppAccept",
        params.getProfileFactory().newProfile(request));
    final String characterEncoding = request.getCharacterEncoding();

    // The ContentType parser throws ParseException on a malformed value; for example, "text/html"
    // with encoding UTF-8 becomes "text/html; charset=UTF-8".
    final ContentType newContentType = new ContentType(ccppAcceptsTypes);
    // change the character parameter
    newContentType.setParameter(MIME_CHARSET, characterEncoding);

    if (b_traceIsEnabled)
    { // begin traceLog...text message...
      cLogger.text(111, "setContentType()", "setting response character encoding to "
          + characterEncoding);
    } // end traceLog...text message...
    // The response encoding is set to the request's encoding, so the charset in the header and the
    // writer's encoding agree.
    response.setCharacterEncoding(characterEncoding);

    final String accept = newContentType.toString();
    if (b_traceIsEnabled)
    { // begin traceLog...exiting..
      cLogger.exit(111, "setContentType()", "setting content type to: " + accept);
    } // end traceLog...exiting..
    // The final header value is the parsed type with the charset replaced, not the raw profile
    // string.
    response.setContentType(accept);

    if (b_traceIsEnabled)
    { // begin traceLog...exiting..
      cLogger.exit(111, "setContentType()");
    } // end traceLog...exiting..
  }

  /**
   * Builds an engine URL for the current request and state, writes it into the shared CharWriter,
   * and adds the result as the IBM-Web2-Location header.
   */
  protected void setContentLocationHeader(final StateManager stateManager) throws StateException, IOException
  {
    final boolean b_traceIsEnabled = cLogger.isLogging(111);

    if (b_traceIsEnabled)
    {
      cLogger.entry(111, "setContentLocationHeader");
    }

    final URLAccessorFactory urlAccessorFactory = stateManager
          .getAccessorFactory(URLAccessorFactory.class);
    final EngineURL url = urlAccessorFactory.newURL(request, response, null);

    // The writer is an instance field reused across calls, so it must be cleared before each write
    // or old text would be prefixed to the header.
    charWriter.reset();

    // The URL object is not used after this write.
    url.writeDispose(charWriter);

    final String sLocationHeaderValue = charWriter.toString();
    // addHeader appends, so calling this method twice on one response yields two location headers.
    response.addHeader(WEB2_LOCATION_HEADER, sLocationHeaderValue);

    if (b_traceIsEnabled)
    {
      cLogger.exit(111, "setContentLocationHeader", sLocationHeaderValue);
    }

  }

  /**
   * Returns the user attached to the request under the request-user attribute, or null when there
   * is no request or no such attribute; determineACUserContext treats null as anonymous.
   */
  protected User getUser()
  {
    User user = null;
    if (request != null)
    {
      user = (User) request.getAttribute("com.ibm.portal.puma.request-user");
    }
    
    return user;
  }

  // //////////////////////////////////////////////////////
  // Classes
  // //////////////////////////////////////////////////////
  public interface Parameters
  {
    /**
     * Collaborators for the phase; within this class only getProfileFactory, used by
     * setContentType, and getPortletContainer, used by processReleasePage, are called.
     */
    public MarkupListProvider getMarkupListProvider();

    public NavigationSelectionModelProvider getNavigationSelectionModelProvider();

    public ProfileFactory getProfileFactory();

    public PortalPocServiceHome getPortalPocServiceHome();

    FragmentSelectionService getFragmentSelectionService();

    PortletContainer getPortletContainer();

    FragmentFeedService getFragmentFeedService();
  }

  // //////////////////////////////////////////////////////
  // Variables
  // //////////////////////////////////////////////////////
  protected final TerminalPhase terminalPhase = new TerminalPhaseImpl();

  /**
   * Set once in the constructor and shared with subclasses.
   */
  protected final Parameters params;

  /**
   * Name of the response header written by setContentLocationHeader.
   */
  protected static final String WEB2_LOCATION_HEADER = "IBM-Web2-Location";

  /**
   * Parameter name whose value setContentType replaces with the request's character encoding.
   */
  private static final String MIME_CHARSET = "charset";

  // /////////////////////////////////////////////////
  // variables used within methods, not thread safe
  // /////////////////////////////////////////////////
  private final CharWriter charWriter = new CharWriter();

  // /////////////////////////////////////////////////
  // variables for trace/logging
  // /////////////////////////////////////////////////
  private static final Logger cLogger = LogManager.getLogManager().getLogger(WPBaseRenderPhase.class);
}
