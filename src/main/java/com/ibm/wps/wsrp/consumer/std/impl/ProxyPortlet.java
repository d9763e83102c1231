package com.ibm.wps.wsrp.consumer.std.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.pe.om.window.PortletWindow;
import com.ibm.wps.pe.pc.std.core.PortletUtils;
import com.ibm.wps.pe.pc.util.PortletModeHelper;
import com.ibm.wps.services.config.Config;
import com.ibm.wps.wsrp.consumer.ConsumerMessages;
import com.ibm.wps.wsrp.consumer.GroupSession;
import com.ibm.wps.wsrp.consumer.InteractionRequest;
import com.ibm.wps.wsrp.consumer.MarkupRequest;
import com.ibm.wps.wsrp.consumer.PortletDriver;
import com.ibm.wps.wsrp.consumer.PortletWindowSession;
import com.ibm.wps.wsrp.consumer.Producer;
import com.ibm.wps.wsrp.consumer.URLGenerator;
import com.ibm.wps.wsrp.consumer.URLTemplateComposer;
import com.ibm.wps.wsrp.consumer.User;
import com.ibm.wps.wsrp.consumer.UserSession;
import com.ibm.wps.wsrp.consumer.WSRPPortlet;
import com.ibm.wps.wsrp.consumer.WSRPPortletSession;
import com.ibm.wps.wsrp.consumer.factory.ConsumerEnvironmentManager;
import com.ibm.wps.wsrp.consumer.std.SessionHandler;
import com.ibm.wps.wsrp.exception.WSRPException;
import com.ibm.wps.wsrp.util.ParameterChecker;

import java.io.IOException;

import javax.portlet.ActionRequest;
import javax.portlet.ActionResponse;
import javax.portlet.GenericPortlet;
import javax.portlet.PortletConfig;
import javax.portlet.PortletException;
import javax.portlet.PortletMode;
import javax.portlet.PortletModeException;
import javax.portlet.PortletRequest;
import javax.portlet.RenderRequest;
import javax.portlet.RenderResponse;
import javax.portlet.WindowState;
import javax.portlet.WindowStateException;
import javax.servlet.http.HttpSession;

import oasis.names.tc.wsrp.v1.types.BlockingInteractionResponse;
import oasis.names.tc.wsrp.v1.types.MarkupContext;
import oasis.names.tc.wsrp.v1.types.MarkupResponse;
import oasis.names.tc.wsrp.v1.types.PortletContext;
import oasis.names.tc.wsrp.v1.types.PortletDescription;
import oasis.names.tc.wsrp.v1.types.SessionContext;
import oasis.names.tc.wsrp.v1.types.UpdateResponse;

/**
 * The consumer side WSRP proxy portlet implementation.
 */
public class ProxyPortlet extends GenericPortlet {

  private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor - All Rights reserved.";
  
  /**
   * Shared by all instances and replaced on every init; it is only read while level 112 tracing is
   * enabled.
   */
  private static ParameterChecker checker = null;

  private static final Logger logger = 
          LogManager.getLogManager().getLogger(ProxyPortlet.class);

  /**
   * Read once when the class loads, so a change to portal.enable.wsrp takes effect only after the
   * class is loaded again.
   */
  private static final boolean enabled = 
                Config.getParameters().getBoolean("portal.enable.wsrp", false);
                
  /**
   * lock keeps the two URL generator setters in render together, and lock1 guards setSession on
   * the shared session handler.
   */
  private static final Object lock = new Object();
  private static final Object lock1 = new Object();

  /**
   * Render parameter carrying the navigational state returned by the producer.
   */
  public static final String NAVIGATIONAL_STATE = "wsrp.navigational.state";

  /**
   * constructor
   */
  public ProxyPortlet() {
  }

  /**
   * Portlet initialization method.
   * 
   * @param config  portlet configuration instance
   */
  public void init(PortletConfig config) throws PortletException { 
      // The switch is checked before super.init, so with WSRP disabled the portlet never
      // initializes and every request fails the same way.
      if (!enabled) {
          throw new PortletException("WSRP support is not enabled!");
      }
      super.init(config);
      String MN = "init";  // method name
      // trace and log
      if (logger.isLogging(112)) {
          logger.entry(112, MN);
      }
      try {
          super.init(config);
          checker = new ParameterChecker();
      } finally {
          // log this situation
          if (logger.isLogging(112)) {
              logger.exit(112, MN);
          }
      }
  }                

  /** 
   * Process an action request. 
   * 
   * @param request request instance with the parameters that need to be set into the 
   *                portlet window session.
   * @param actionResponse  action response instance, needed for redirection
   * @exception  PortletException
   */ 
  public void processAction(ActionRequest request, ActionResponse actionResponse) 
                                        throws PortletException {
      if (!enabled) {
          throw new PortletException("WSRP support is not enabled!");
      }
      String MN = "processAction(ActionRequest request, ActionResponse actionResponse)"; // log with logman
      if (logger.isLogging(112)) {
          logger.entry(112, MN);      
      }
      try {
          // get the WSRPPortlet instance for the portlet in this window session
          WSRPPortlet portlet = getPortlet(request);
          // The user is null when the request has no portal user. Then userID stays null, no
          // cleanup handler is installed and the window session is null.
          User user = getUser(request, portlet);
          String userID = null;
          if (user != null) {
              userID = user.getUserID();
              // The handler is stored under the portlet ObjectID string, so each HTTP session gets
              // at most one per portlet.
              setSessionCleanupHandler(userID, portlet.getObjectID(), 
                                  PortletUtils.getInternalRequest(request).getHttpServletRequest().getSession());
          }
          // get the correct PortletDriver instance for the portlet
          PortletDriver portletDriver = 
              ConsumerEnvironmentManager.getConsumerEnvironment().getPortletDriverRegistry().getPortletDriver(portlet);
          // get the WSRPWindowSession instance for the portlet in this window session
          PortletWindowSession windowSession = getWindowSession(userID, portlet, request);
          // convert the ActionRequest in a WSRP block interaction request
          InteractionRequest actionRequest = new WSRPRequestImpl(windowSession, request);
          // if the portlet is not initialized, do so now
          if (portlet.getPortletHandle() == null) {
              // Runs only while the portlet has no handle. It first records the producer offered
              // handle and then tries to clone.
              initPortlet(portletDriver, userID);
          }
          // Used only for the trace text below.
          PortletWindow myWindow = PortletUtils.getInternalRequest(request).getPortletWindow();
          if (logger.isLogging(112)) {
              logger.text(112, MN, "proxyporltet(" + 
                  myWindow.getPortletEntity().getId() + ") invokes action on portlet " 
                  + portlet.getPortletHandle());
          }
          // process the action on the underlying portlet then return the response
          BlockingInteractionResponse response = null;
              // A null response skips all further processing and leaves the action response
              // untouched.
              response = portletDriver.performBlockingInteraction(actionRequest, userID);
          if (logger.isLogging(112)) {
              // The response check runs only when level 112 tracing is on.
              checker.check(response);
          }
          // if result is not null, perform further processing
          if (response != null) {
              // get the update (NavState, markup, ...) and redirect (URL)responses
              UpdateResponse updateResponse = response.getUpdateResponse();
              // The redirect is honoured only when there is no update response; an update response
              // always takes precedence.
              String redirectURL  = response.getRedirectURL();
              // process the update response values
              if (updateResponse != null) {
                  // Without a user there is no window session, so the session context and markup
                  // cache are skipped. The portlet context below is still updated.
                  if (windowSession != null) {
                      // process and update the portlet session in the portlet window
                      // session
                      updateSessionContext(updateResponse.getSessionContext(), 
                                           windowSession.getPortletSession());
                      // cache the portlet markup
                      windowSession.updateMarkupCache(updateResponse.getMarkupContext());
                  }
                  // process and update the portlet context in the portlet definition
                  updatePortletContext(updateResponse.getPortletContext(), portlet);
                  // set the (possibly new) navigational state in the response
                  String navState = updateResponse.getNavigationalState();
                  if (navState != null) {
                      // Same key as NAVIGATIONAL_STATE.
                      actionResponse.setRenderParameter("wsrp.navigational.state", navState);
                  }
                  // set the (possibly new) portlet mode in the response
                  String newMode = updateResponse.getNewMode();
                  if (newMode != null) {
                      try {
                          // The comparison ignores case. A mode string not listed here is ignored
                          // and leaves the portlet mode unchanged.
                          if (newMode.equalsIgnoreCase("wsrp:view")) {
                              actionResponse.setPortletMode(PortletMode.VIEW);
                          } else if (newMode.equalsIgnoreCase("wsrp:edit")) {
                              actionResponse.setPortletMode(PortletMode.EDIT);
                          } else if (newMode.equalsIgnoreCase("wsrp:help")) {
                              actionResponse.setPortletMode(PortletMode.HELP);
                          } else if (newMode.equalsIgnoreCase("urn:javax:portlet:mode:custom:configure")) {
                              actionResponse.setPortletMode(PortletModeHelper.CONFIG_MODE);
                          }
                      } catch (PortletModeException e) {
                          // A mode the container rejects is logged at level 102 and the action
                          // still completes.
                          if (logger.isLogging(102)) {
                              logger.text(102, MN, "The portlet='" + portlet.getObjectID() + 
                                      "' does not support the mode="+e.getMode());
                          }
                      }
                  }
                  // set the (possibly new) window state in the response
                  String newWindowState = updateResponse.getNewWindowState();
                  if (newWindowState != null) {
                      try {
                          // Same mapping rules as for modes: case is ignored and unknown window
                          // states are ignored.
                          if (newWindowState.equalsIgnoreCase("wsrp:maximized")) {
                              actionResponse.setWindowState(WindowState.MAXIMIZED);
                          } else if (newWindowState.equalsIgnoreCase("wsrp:minimized")) {
                              actionResponse.setWindowState(WindowState.MINIMIZED);
                          } else if (newWindowState.equalsIgnoreCase("wsrp:normal")) {
                              actionResponse.setWindowState(WindowState.NORMAL);
                          }
                      } catch (WindowStateException e) {
                          if (logger.isLogging(102)) {
                              logger.text(102, MN, "The portlet='" + portlet.getObjectID() + 
                                      "' does not support the window state="+e.getState());
                          }
                      }
                  }
              } // if updateResponse...
              // process the reponse's redirect
              else if (redirectURL != null) {
                  try {
                      actionResponse.sendRedirect(redirectURL);
                  } catch (IOException e) {
                      // Wrapped so that the outer catch turns it into a PortletException.
                      throw new WSRPException(ConsumerMessages.REDIRECT_ERROR, new Object[]{redirectURL}, e);
                  }
              }
          } // if response...
      }  catch (WSRPException e) {
          // Every WSRPException reaches the container as a PortletException; unchecked exceptions
          // pass through unchanged.
          throw new PortletException(e);
      } finally {
          // log this situation
          if (logger.isLogging(112)) {
              logger.exit(112, MN);
          }
      }
  }  

  /**
   * render method, overriding <code>GenericPortlet.render</code> to retrieve
   *                the markup from the remote portlet.
   * 
   * @param request request instance with the parameters that need to be set into the 
   *                portlet window session.
   * @param renderResponse  the render response instance to write the render response to
   * @exception  PortletException
   * @exception  IOException
   */  
  public void render(RenderRequest request, RenderResponse renderResponse) 
                                                 throws PortletException, IOException {
      if (!enabled) {
          throw new PortletException("WSRP support is not enabled!");
      }
      // trace & log
      String MN = "render(RenderRequest, RenderResponse)";
      if (logger.isLogging(112)) {
          logger.entry(112, MN);
      }
      try {
          // set the content type
          renderResponse.setContentType(request.getResponseContentType());

          // get the WSRPPortlet instance for the portlet in this window session
          WSRPPortlet portlet = getPortlet(request);
          User user = getUser(request, portlet);
          String userID = null;
          if (user != null) {
              userID = user.getUserID();
              setSessionCleanupHandler(userID, portlet.getObjectID(), 
                                  PortletUtils.getInternalRequest(request).getHttpServletRequest().getSession());
          }
          // get PortletDriver instance to perform Interaction with the producer
          PortletDriver portletDriver = 
              ConsumerEnvironmentManager.getConsumerEnvironment().getPortletDriverRegistry().getPortletDriver(portlet);
          // get the WSRPWindowSession instance for the portlet in this window session
          PortletWindowSession windowSession = getWindowSession(userID, portlet, request);
          // convert the RenderRequest in a WSRP markup request
          MarkupRequest markupRequest = new WSRPRequestImpl(windowSession, request);
          // if the portlet is not initialized, do so now
          if (portlet.getPortletHandle() == null) {
              initPortlet(portletDriver, userID);
          }
          if (logger.isLogging(112)) {
              logger.text(112, MN, "proxyporltet(" + 
                  PortletUtils.getInternalRequest(request).getPortletWindow().getPortletEntity().getId() + 
                  ") renders portlet " + portlet.getPortletHandle());
          }

          // hand the URL generator for this response to the template composer and URL rewriter
          synchronized(lock){
              // Both setters run under one lock so the template composer and the URL rewriter are
              // handed the generator of the same response.
              URLGenerator urlGeneratorImpl = URLGeneratorImpl.getInstance(renderResponse);
              URLTemplateComposer templateComposer = 
                        ConsumerEnvironmentManager.getConsumerEnvironment().getTemplateComposer();
              // The template composer may be absent, while the URL rewriter is always called.
              if (templateComposer != null) {
                  templateComposer.setURLGenerator(urlGeneratorImpl);
              }
              ConsumerEnvironmentManager.getConsumerEnvironment()
                                            .getURLRewriter().setURLGenerator(urlGeneratorImpl);
          }
          // process the markup on the target portlet and get the markup response
          MarkupResponse markupResponse = null;
              // A null markup response writes nothing; only the markup cache is cleared below.
              markupResponse = portletDriver.getMarkup(markupRequest, userID);
          if (markupResponse != null) {
              if (logger.isLogging(112)) {
                  checker.check(markupResponse);
              }
              // update the portlet session, to have the updated cookies
              if (windowSession != null) {
                  // The session context is updated before the markup is written, so the stored
                  // cookies reflect this response.
                  updateSessionContext(markupResponse.getSessionContext(), 
                                       windowSession.getPortletSession());
              }
              processMarkupContext(portlet, markupResponse.getMarkupContext(), renderResponse);
          }
          // Cleared even when no markup came back, but not when a WSRPException was thrown above.
          if (windowSession != null) {
              // clear the markup cache after rendering has ended 
              windowSession.updateMarkupCache(null);
          }
      } catch (WSRPException e) {
          // Render failures are written into the page as HTML instead of being thrown. The content
          // type set above still applies.
          renderResponse.getWriter().write(e.toHTMLString());
      } finally {
          // log this situation
          if (logger.isLogging(112)) {
              logger.exit(112, MN);
          }
      }
  }

  /**
   * Sets the session cleanup handler into the servlet session. 
   * It will clean up the session for this user when the session will get invalidated
   * which is driven by the servlet session invalidation.
   */
  private void setSessionCleanupHandler(String userID, ObjectID portletID, HttpSession session) {
      // get the servlet session cleanup handler object
      if (session != null) {
         // The key is the portlet ObjectID string. The userID of the first request in the session
         // stays with the handler.
         Object handler = session.getAttribute(portletID.toString());
         // if not installed, install it
         if (handler == null) {
             // creates the session cleanup object to take care of the closure of the session
             handler = new SessionCleanupHelper(userID, portletID);
             session.setAttribute(portletID.toString(), handler);
         }
      }
  }
  
  /**
   * Process the markupContext by adding information (optionally markup) 
   * to the render response.
   * <p>
   * Method's flow:
   * i) adds the title to the renderResponse
   * ii)adds markupString to the renderResponse
   * 
   * @param portlet  WSRPPortlet instance containing the render response 
   * @param markupContext  the markupContext to be processed
   * @param portletResponse  the portletRenderResponse to write markup string to
   * @return  the markup string written to the response
   */
  private String processMarkupContext(WSRPPortlet         portlet,
                                      MarkupContext       markupContext,
                                      RenderResponse      portletResponse) 
                                              throws WSRPException {
      String MN = // method name
     "processMarkupContext(WSRPPortlet,MarkupContext,PortletResponse,PortletRequest)";
      if (logger.isLogging(112)) {
          logger.entry(112, MN, new Object[] { portlet, markupContext });
      }
      String markup = null;
      // only process processMarkupContext if markupContext && portletResponse are not null
      if (markupContext != null && portletResponse != null) {
          // set the response title if the response title is not null 
          String title = markupContext.getPreferredTitle();
          // A null title leaves the current title unchanged.
          if (title != null) {
              portletResponse.setTitle(title);
          }
          // write the markup, if not null
          markup = markupContext.getMarkupString();
          if (markup != null) {
              try {
                  portletResponse.getWriter().write(markup);
              } catch (IOException e) {
                  throw new WSRPException(ConsumerMessages.RESPONSE_WRITE_ERROR);
              }
          }
      }
      if (logger.isLogging(112)) {
          logger.exit(112, MN, markup);
      }
      // Null when the markup context or response is null, or the producer sent no markup string.
      return markup;
  }

  /**
   * Get the WSRPPortlet instance for the portlet in this window session
   * 
   * @param request PortletRequest instance containing the portlet ObjectID
   * @return the WSRPPortlet with this ObjectID 
   */
  private WSRPPortlet getPortlet(PortletRequest request) throws WSRPException {
      // get the WSRPPortlet instance for the portlet in this window session
      ObjectID proxyPortletID = PortletUtils.getInternalRequest(request)
                                               .getPortletWindow().getPortletEntity().getId();
      // The lookup is keyed by the portlet entity ID of this window.
      return ConsumerEnvironmentManager.getConsumerEnvironment()
                          .getPortletRegistry().getPortlet(proxyPortletID);            
  }

  /**
   * Get the consumer User for the portal user of this request, registering
   * a new one with the user registry if none exists yet.
   * 
   * @param request PortletRequest instance of the portal user
   * @param portlet WSRPPortlet instance containing the producer ObjectID
   * @return the User, or null if the request has no portal user
   */
  private User getUser(PortletRequest request, WSRPPortlet portlet) throws WSRPException {
      User user = null;
      com.ibm.wps.puma.User proxyUser = 
        RunData.from(PortletUtils.getInternalRequest(request).getHttpServletRequest()).getUser();
      // With no portal user the method returns null, and callers then work without a user ID.
      if (proxyUser != null) {
          String internalUserID = proxyUser.getID();
          // Users are keyed by the pair of internal user ID and producer ObjectID. The first
          // request for a pair creates and registers the User.
          user = ConsumerEnvironmentManager.getConsumerEnvironment()
                        .getUserRegistry().getUser(internalUserID, portlet.getProducerObjectID());
          if (user == null) {
              user = new UserImpl(portlet.getProducerObjectID(), proxyUser);
              ConsumerEnvironmentManager.getConsumerEnvironment()
                    .getUserRegistry().addUser(user, portlet.getProducerObjectID());
          }
      }
      return user;
  }

  /**
   * Gets the portlet window session for this portlet window
   * 
   * <p>
   * Method's flow: <br>
   * i) retrieve the UserSession from the session handler <br>
   * ii)retrieve the GroupSession object from the UserSession <br>
   * iii)retrieve the WSRPPortletSession object from the GroupSession <br>
   * iv)retrieve the PortletWindowSession object from the WSRPPortletSession <br>
   * 
   * @param userID userID instance containing the userID
   * @param portlet WSRPPortlet instance containing the portlet ObjectID
   * @param request PortletRequest instance
   * @return the PortletWindowSession instance, or null if there is no userID
   */
  private PortletWindowSession getWindowSession(String userID, WSRPPortlet portlet, PortletRequest request) 
                                                  throws WSRPException {
      // window session is null when there is no userID
      if (userID == null) {
          // Callers treat a null window session as "no user" and skip all session updates.
          return null;
      }
      UserSession userSession = null;
      // get the externalUserSession for this user
      SessionHandler sessionHandler = null;
      // The session handler is one shared object; it keeps the session that setSession gives per
      // thread, so getUserSession below reads this request's session.
      synchronized(lock1) {
          sessionHandler = (SessionHandler) ConsumerEnvironmentManager.getConsumerEnvironment().getSessionHandler();
          sessionHandler
                  .setSession(PortletUtils.getInternalRequest(request).getHttpServletRequest().getSession());
      }
      userSession = sessionHandler.getUserSession(portlet.getProducerObjectID(), userID);
      // process the external user session
      if (userSession != null) {
          // retrieve the corresponding GroupSession, given the portlet's group ID
          String groupID = getPortletDescription(portlet).getGroupID();
          // use string 'default', if the groupID is null
          groupID = (groupID == null) ? "default" : groupID;
          // A portlet without a group ID shares the group session named "default".
          GroupSession groupSession = userSession.getGroupSession(groupID);
          // process the users's group session bean
          if (groupSession != null) {
              // Portlet sessions are keyed by the portlet entity ID string, while window sessions
              // below are keyed by the window ID.
              String handle = PortletUtils.getInternalRequest(request).getPortletWindow().getPortletEntity().getId().toString();
              WSRPPortletSession portletSession = groupSession.getPortletSession(handle);
              // process the users's portlet session bean
              if (portletSession != null) {
                  // retrieve the corresponding window session, given the portlet window ID
                  String windowID = 
                      PortletUtils.getInternalRequest(request).getPortletWindow().getId().toString();
                  // This may be null; the callers check for null before using it.
                  return portletSession.getPortletWindowSession(windowID);
              } // if portletSession...
              else {
                 // Unlike a missing user, a missing session at any level is an error.
                 throw new WSRPException(ConsumerMessages.PORTLET_SESSION_NOT_FOUND, new Object[] { handle });
              }
          } // if groupSession...
          else {
              throw new WSRPException(ConsumerMessages.GROUP_SESSION_NOT_FOUND, new Object[] { groupID });
          }
      } // if userSession...
      else {
          // The user is known but has no session with this producer.
          throw new WSRPException(ConsumerMessages.USER_SESSION_NOT_FOUND, new Object[] { userID });
      }
    }


  /**
   * Get the <code>PortletDescription</code> of the Portlet instance,
   * registered with the Producer it is associated with. <br>
   * 
   * @return the <code>PortletDescription</code> of the Portlet instance
   * @throws WSRPException if the <code>Producer</code> offers no description
   *           for the portlet's <code>producerOfferedPortletHandle</code>
   */
  private PortletDescription getPortletDescription(WSRPPortlet portlet)
      throws WSRPException {
      // Get the Producer
      ObjectID producerID = portlet.getProducerObjectID();
      Producer producer = getProducer(producerID);
      // Get the PortletDescription from the Producer
      PortletDescription portletDesc = producer.getPortletDescription(portlet.getProducerOfferedHandle());
      if (portletDesc == null) {
          // A producer without a description for the offered handle is an error here.
          throw new WSRPException(ConsumerMessages.PORTLET_DESC_NOT_FOUND, new Object[] {portlet.getProducerOfferedHandle()});
      }
      return portletDesc;
  }

  /**
   * Retrieve the <code>Producer</code> with the ObjectID
   * <code>producerID</code> from the <code>ProducerRegistry</code>.
   * 
   * @param producerID
   *          <code>ObjectID</code> of the Producer pertaining to the
   *          requesting Portlet
   * @return <code>Producer</code> instance corresponding to the
   *         <code>producerID</code>
   * @throws WSRPException if the <code>ProducerRegistry</code> fails
   */
  private Producer getProducer(ObjectID producerID) throws WSRPException {
      // Now load the producer
      if (logger.isLogging(112)) {
          logger.text(112, "getProducer", 
                      "Trying to load producer with ID :" + producerID);
      }
      return
          ConsumerEnvironmentManager.getConsumerEnvironment().getProducerRegistry().getProducer(producerID);
  }

  /**
   * Initializes a portlet and makes a clone.
   * <p>
   * The portlet context in the registry is set to the producer offered handle,
   * then the portlet is cloned at the producer; a failed clone is only traced.
   */
  private void initPortlet(PortletDriver portletDriver, String userID) throws WSRPException {
      String MN = "initPortlet(PortletDriver, String)";
      if (logger.isLogging(112)) {
          logger.entry(112, MN, portletDriver, userID);
      }
      // update the portlet handle and state
      PortletContext portletContext = new PortletContext();
      // The first update uses isNew true with the producer offered handle and the current state.
      // If cloning fails, the portlet keeps pointing at the offered handle.
      portletContext.setPortletHandle(portletDriver.getPortlet().getProducerOfferedHandle());
      portletContext.setPortletState(portletDriver.getPortlet().getPortletContext().getPortletState());
      ConsumerEnvironmentManager.getConsumerEnvironment().getPortletRegistry()
          .modify(portletDriver.getPortlet().getObjectID(), portletContext, true);

      PortletContext newContext = null;
      try {
          // A failed clone is only traced, so initialization still completes.
          newContext = portletDriver.clonePortlet(userID);
      } catch (WSRPException e) {
          if (logger.isLogging(112)) {
              logger.text(112, MN, 
                  "A error occured while trying to clone the portlet", 
                  new Object[]{portletDriver.getPortlet()}, e);
          }
      }
      // update the portlet handle, if not null
      if (portletContext != null && newContext != null && portletContext.getPortletHandle() != null) {
          // portletContext is never null here, so only a clone result and a non-null offered
          // handle lead to this update. It replaces the context with isNew false.
          ConsumerEnvironmentManager.getConsumerEnvironment().getPortletRegistry()
                  .modify(portletDriver.getPortlet().getObjectID(), newContext, false);
      }

      if (logger.isLogging(112)) {
          logger.exit(112, MN);
      }
  }

  /**
   * Update the WSRPPortletSession instance with the SessionContext object, if
   * both are not null.
   * 
   * @param sessionContext
   *          SessionContext object that needs to be processed.
   * @param portletSession
   *          portlet session to be updated.
   */
  private void updateSessionContext(SessionContext sessionContext,
      WSRPPortletSession portletSession) {
      // Either argument being null leaves the session untouched.
      if (sessionContext != null && portletSession != null) {
          portletSession.setSessionContext(sessionContext);
      }
  }

  /**
   * Process the WSRPPortlet instance with the PortletContext object. If
   * PortletContext object is not null then PortletDefinition will be updated.
   * 
   * @param portletContext PortletContext object that needs to be processed.
   * @param portlet WSRPPortlet instance with a given portlet that handles events
   * @throws WSRPException if the registry update fails
   */
  private void updatePortletContext(PortletContext portletContext,
      WSRPPortlet portlet) throws WSRPException {
      // update the PortletDefinition instance in the registry
      if (portletContext != null && portlet != null) {
          ObjectID oid = portlet.getObjectID();
          // the isNew flag of the registry's modify method is turned on
          // unless this portlet is consumer configured
          ConsumerEnvironmentManager.getConsumerEnvironment().getPortletRegistry()
                  .modify(oid, portletContext, !portlet.isConsumerConfigured());
      }
  }

}
