/*
 * Gives the two outcomes of an action request by filling an ActionResult. For a valid action it
 * runs the actions on the input state and returns the resulting state marked as executed. For an
 * invalid one it returns the input state unchanged and marked as not executed.
 */
package com.ibm.wps.state.accessors.action.manager;

import com.ibm.portal.ListModel;
import com.ibm.portal.ModelException;
import com.ibm.portal.WpsException;
import com.ibm.portal.state.StateHolderController;
import com.ibm.wps.state.dom.PathSelectorFactory;
import com.ibm.wps.state.dom.selectors.exceptions.SelectorException;
import com.ibm.wps.util.BasicMap;
import com.ibm.wps.util.pool.ObjectPool;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;

import org.xml.sax.SAXException;

public class RequestIdBasedActionManager extends ActionManagerImpl {
   public RequestIdBasedActionManager(final ObjectPool actionManagerPool, final PathSelectorFactory aSelectorFactory)
         throws SelectorException {
      super(actionManagerPool, aSelectorFactory);
   }

   protected void processValidAction(final ActionManager.ActionResult result, final StateHolderController inputState, final ListModel actions,
         final BasicMap workingMap, final HttpServletRequest request) throws WpsException, ModelException, SAXException,
         IOException {
      // executeActions comes from the superclass and builds a new state from the input state and
      // the action list.
      final StateHolderController resultState = executeActions(inputState, actions, request);
      result.setExecuted(true);
      result.setState(resultState);
   }

   protected void processInvalidAction(final ActionManager.ActionResult result, final StateHolderController inputState,
         final BasicMap sessionMap, final HttpServletRequest request) throws SAXException, IOException {
      // Passing back the input state unchanged means the caller gets the state from before the
      // actions, with nothing applied.
      result.setExecuted(false);
      result.setState(inputState);
   }
}
