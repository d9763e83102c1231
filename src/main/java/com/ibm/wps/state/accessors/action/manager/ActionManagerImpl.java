/*
 * Runs portal engine actions against a state document and records in an ActionExecutionRecord
 * whether each action ran and which document is the final state. executeAction hands off to
 * internalExecuteAction, which picks one of three paths. A SafeEngineAction runs directly. When an
 * action id is set, a session must exist and the per-request id handler must accept the id, and
 * then processValidAction either restores a stored result or runs the action. With no id, an
 * authenticated request fails and any other request runs the action. The id set by reset is shared
 * instance state that every later execute and saveActionResult call reads, so reset must come
 * first.
 */
package com.ibm.wps.state.accessors.action.manager;

import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.WpsException;
import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.StateHolderController;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.SafeEngineAction;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.accessors.action.manager.exceptions.CannotExecuteActionException;
import com.ibm.wps.state.accessors.action.manager.exceptions.CannotValidateActionIDException;
import com.ibm.wps.state.accessors.action.manager.exceptions.InvalidActionIdException;
import com.ibm.wps.state.accessors.action.manager.exceptions.MissingActionIDException;
import com.ibm.wps.state.nls.accessors.action.manager.exceptions.NlsCannotExecuteActionException;
import com.ibm.wps.state.nls.accessors.action.manager.exceptions.NlsInvalidActionIdException;
import com.ibm.wps.state.nls.accessors.action.manager.exceptions.NlsMissingActionIDException;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.util.BasicMap;

import java.io.IOException;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.xml.sax.SAXException;

/**
 * <p>
 * Default implementation of the action manager.
 * </p>
 * <p>
 * The action result document is stored in the session via the action result manager.
 * </p>
 */
@SuppressWarnings("unchecked")
public class ActionManagerImpl implements ActionManager, com.ibm.wps.state.accessors.state.Constants {
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Corp, "
      + "5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. "
      + "2001, 2008 - All Rights reserved. US Government Users Restricted Rights "
      + "- Use, duplication or disclosure restricted by GSA ADP Schedule "
      + "Contract with Example Corp.";

  private static final Logger LOGGER  = LogManager.getLogManager().getLogger(
                                          ActionManagerImpl.class);

  /** the current action id, or null if there is none */
  protected String                    iActionId            = null;

  /**
   * Pool that dispose returns this instance to; when null, dispose does nothing.
   */
  protected final ObjectPool          iPool;
  /**
   * Session store for finished state documents, written by saveActionResult and read back by
   * processValidAction under the current action id.
   */
  protected final ActionResultManager iResultManager;

  /**
   * Supplies a handler for each request, used to validate iActionId before an action with an id is
   * run.
   */
  protected final ActionIdHandlerFactory iActionIdHandlerFactory;
  
  

  /**
   * iActionId stays null until reset is called, so a fresh instance takes the no-id path.
   */
  public ActionManagerImpl(ObjectPool pool,
                           ActionIdHandlerFactory actionIdHandlerFactory,
                           ActionResultManager resultManager) {
    iPool                  = pool;
    iActionIdHandlerFactory = actionIdHandlerFactory;
    iResultManager         = resultManager;
  }
  
  
  /**
   * The four checked exception types from execution are rethrown as
   * NlsCannotExecuteActionException naming the failing action. Id exceptions raised by
   * internalExecuteAction are not caught here.
   */
  public void executeAction(
      HttpServletRequest requestRest,
      StateHolderController stateDoc,
      BasicMap session,
      ActionExecutionData action,
      ActionExecutionRecord result
      ) throws CannotExecuteActionException {
    if (LOGGER.isLogging(112)) {
      LOGGER.entry(112, "executeAction()", new Object[] {requestRest, stateDoc, action, result});
    }
    
    try {
      internalExecuteAction(requestRest, stateDoc, session, action, result);
    
    } catch (ModelException e) {
      throw new NlsCannotExecuteActionException(action.getAction(), this, e);
      
    } catch (WpsException e) {
      throw new NlsCannotExecuteActionException(action.getAction(), this, e);
      
    } catch (SAXException e) {
      throw new NlsCannotExecuteActionException(action.getAction(), this, e);
      
    } catch (IOException e) {
      throw new NlsCannotExecuteActionException(action.getAction(), this, e);
      
    } finally {
      // Runs on success and on failure, so the record always ends with a final state: the input
      // document is used when no path set one, for example when the id check threw before
      // execution.
      if (result.getFinalState() == null) {
        result.setFinalState(stateDoc);
      }

      if (LOGGER.isLogging(112)) {
        LOGGER.text(
              112,
              "executeAction()",
              "State after action execution: " + StateHelper.writeState(result.getFinalState())
            );
      }
    }

  }

  
  
  /**
   * Runs the actions in list order on the same state document and the same record. A failure stops
   * the loop, so later actions do not run. After a full run the record holds the executed flag and
   * final state of the last action.
   */
  public void executeActions(HttpServletRequest httpReq, StateHolderController stateDoc, 
      BasicMap session, ListModel actions, ActionExecutionRecord result) throws CannotExecuteActionException
  {    
    if (LOGGER.isLogging(112)) {
      LOGGER.entry(112, "WPActionManagerImpl.executeEngineActions()",
                   new Object[] {httpReq, stateDoc, actions, result});
    }
    
    try {
      for (Iterator it = actions.iterator(); it.hasNext(); ) {
        ActionManager.ActionExecutionData next = 
          (ActionManager.ActionExecutionData) it.next();
        executeAction(httpReq, stateDoc, session, next, result);
      }
      
    } catch (ModelException e) {
      // The ModelException comes from the list iterator rather than from one action, so no action
      // is named.
      throw new NlsCannotExecuteActionException(null, this, e);
      
    }
    
  }
  
  

  /*
   * Stores the calculated action result in the session.
   */
  public void saveActionResult(StateHolderController stateDoc, BasicMap session) {
    if (LOGGER.isLogging(112)) {
      LOGGER.text(
            112,
            "saveActionResult",
            "Action state will be stored for action " + iActionId +
            ": " + StateHelper.writeState(stateDoc)
          );
    }

    // Stores only with a session and a non-empty id from reset; otherwise the call does nothing.
    // Serialization failures are logged and not thrown, so the caller goes on with the request.
    if ((session != null) && (iActionId != null) && (iActionId.length() > 0)) {
      try {
        iResultManager.storeDocument(iActionId, session, stateDoc.getModel());

      } catch (SAXException e) {
        LOGGER.text(100, "saveActionResult", "An exception occured.", e);

      } catch (IOException e) {
        LOGGER.text(100, "saveActionResult", "An exception occured.", e);

      }

    }

  }

  
  
  /**
   * A request counts as authenticated exactly when this request attribute is present, whatever its
   * value.
   */
  private boolean isProtected(HttpServletRequest request) {
    // An authenticated request carries the request user attribute
    Object rqUser = request.getAttribute("com.ibm.portal.puma.request-user");
    return rqUser != null;
  }

  
  
  /**
   * Validates the action id where needed and executes the action, delegating
   * to 'processValidAction' for valid action ids.
   * 
   * @throws InvalidActionIdException
   * @throws MissingActionIDException
   */
  protected final void internalExecuteAction(
        HttpServletRequest request,
        StateHolderController stateDoc,
        BasicMap session,
        ActionExecutionData action,
        ActionExecutionRecord result
      )
        throws InvalidActionIdException, MissingActionIDException, WpsException,
               ModelException, SAXException, IOException {
    boolean isLogging = LOGGER.isLogging(112);

    // Safe actions skip every id and authentication check, even when an id is set or a user is
    // logged in.
    if (action.getAction() instanceof SafeEngineAction) {
      if (isLogging) {
        LOGGER.text(
              112,
              "internalExecuteAction",
              "Action is a safe action; no validation needed."
            );
      }

      StateHolderController t = internalExecuteAction(request, stateDoc, action);
      // Action was executed. Set the execution result.
      result.setExecuted(true);
      result.setFinalState(t);
      return;
    }
    
    if (iActionId != null) {
      if (isLogging) {
        LOGGER.text(112, "internalExecuteAction", "Action ID available.");
      }

      if (session == null) {
        if (isLogging) {
          LOGGER.text(112, "internalExecuteAction", "No session available.");
        }

        // An action id without a session cannot be checked
        throw new NlsInvalidActionIdException(iActionId, action.getAction(), this);
      }

      if (isLogging) {
        LOGGER.text(112, "internalExecuteAction", "Session available.");
      }

      try {
        // A fresh handler is fetched for each request. A false result and a
        // CannotValidateActionIDException both end as an invalid-id exception, the latter keeping
        // the cause.
        if (!iActionIdHandlerFactory.getActionIdHandler(request).validateActionID(iActionId)) {
          if (LOGGER.isLogging(101)) {
            LOGGER.text(101, "internalExecuteAction", "id = " + iActionId + " is invalid.");
          }

          throw new NlsInvalidActionIdException(iActionId, action.getAction(), this);
        }

        if (isLogging) {
          LOGGER.text(112, "internalExecuteAction", "id = " + iActionId + " is valid.");
        }
        
        processValidAction(request, stateDoc, session, action, result);

      } catch (CannotValidateActionIDException e) {
        throw new NlsInvalidActionIdException(iActionId, action.getAction(), this, e);
      }

    } else {
      // Reached after reset(null) or reset("0").
      if (isLogging) {
        LOGGER.text(
              112,
              "internalExecuteAction",
              "No action available. " +
              "We must be in the unauthenticated case."
            );
      }

      // Fail if we are in authenticated mode
      if (isProtected(request)) {
        if (isLogging) {
          LOGGER.text(
                112,
                "internalExecuteAction",
                "Authenticated user found -> Action ID missing."
              );
        }

        throw new NlsMissingActionIDException(action.getAction(), this);
      }

      // The action is valid in this case!
      if (isLogging) {
        LOGGER.text(
              112,
              "internalExecuteAction",
              "No authenticated user found -> Action is valid."
            );
      }

      StateHolderController t = internalExecuteAction(request, stateDoc, action);
      // Action was executed. Set the execution result.
      result.setExecuted(true);
      result.setFinalState(t);
    }

  }

  
  
  /*
   * Calculates the action result for this request.
   */
  protected void processValidAction(HttpServletRequest request,
                                    StateHolderController stateDoc,
                                    BasicMap session,
                                    ActionExecutionData action,
                                    ActionExecutionRecord result) throws WpsException, ModelException, SAXException, IOException {
    
    // A stored result is reused only for GET requests, and restoreDocument is not called at all
    // for other methods. Example: a GET with id "7" after saveActionResult stored "RES#7" refills
    // stateDoc from the session, and the action is not run again. When nothing is stored,
    // restoreDocument returns false and the action runs.
    if ("GET".equalsIgnoreCase(request.getMethod()) &&
        iResultManager.restoreDocument(iActionId, session, stateDoc.getModelController())) {
      // The stored result was restored; the action is not executed again
      result.setExecuted(false);
      result.setFinalState(stateDoc);
    } else {
      StateHolderController t = internalExecuteAction(request, stateDoc, action);
      result.setExecuted(true);
      result.setFinalState(t);
    }
  }

  
  
  /**
   * Leaves the input document unchanged as the final state and marks the action as not run.
   */
  protected void processInvalidAction(HttpServletRequest request,
                                      StateHolderController stateDoc,
                                      BasicMap session,
                                      ActionExecutionRecord result) throws SAXException, IOException {
    result.setExecuted(false);
    result.setFinalState(stateDoc);
  }

  
  
  /*
   * The default implementation calls the action's execute method.
   * 
   * @return the object that serves as the action result.
   * 
   * @throws WpsException
   * @throws ModelException
   */
  protected StateHolderController internalExecuteAction(HttpServletRequest request,
                                                        StateHolderController stateDoc,
                                                        ActionExecutionData action) throws WpsException, ModelException {
    // Parameters reach the action only through a request attribute. The finally block removes it
    // even when execute throws, so a later action on the same request does not see them.
    Map parameters = action.getParameters();
    
    if (parameters != null) {
      // Pass the parameters to the action via a request attribute
      request.setAttribute("com.ibm.wps.engine.command.parameters", parameters);
    }
    
    try {
      action.getAction().execute(RunData.from(request));
    } finally {
      if (parameters != null) {
        request.removeAttribute("com.ibm.wps.engine.command.parameters");
      }
    }
    
    // The default returns the document it was given. Subclasses can override this method to return
    // a different document, which callers then record as the final state.
    return stateDoc;
  }

  
  
  /**
   * iActionId is not cleared here, so a pooled instance must get reset before reuse.
   */
  public void dispose() {
    if (iPool != null) {
      iPool.put(this);
    }

  }

  
  
  /**
   * Null and "0" both mean there is no action id. Example: reset("0") leaves iActionId null, so
   * the next execution takes the unauthenticated path, while reset("12") makes it validate "12".
   */
  public void reset(String actionId) {
    if ((actionId != null) && !actionId.equals("0")) {
      iActionId = actionId;

    } else {
      iActionId = null;
    }

  }

}
