package com.ibm.wps.engine.phases;

import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.StateAccessorController;
import com.ibm.portal.state.accessors.StateAccessorFactory;
import com.ibm.portal.state.accessors.exceptions.StateNotInRequestException;
import com.ibm.portal.state.accessors.exceptions.StateNotWriteableException;
import com.ibm.portal.state.exceptions.CannotInstantiateAccessorException;
import com.ibm.portal.state.exceptions.StateException;
import com.ibm.portal.state.exceptions.StateManagerException;
import com.ibm.portal.state.exceptions.StorageException;
import com.ibm.portal.state.exceptions.UnknownAccessorTypeException;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.state.phases.ActionPhase;
import com.ibm.wps.state.phases.RenderPhase;
import com.ibm.wps.state.phases.UrlGenerationPhaseImpl;
import com.ibm.wps.state.phases.exceptions.PhaseException;

import java.io.IOException;

/**
 * Empty implementation of the WPS specific ActionPhase
 */
public class WPEmptyActionPhase extends UrlGenerationPhaseImpl
  implements ActionPhase {

  private final static Logger cLogger =
    LogManager.getLogManager().getLogger(WPEmptyActionPhase.class);

  final ActionPhase parent;

  /**
   * Creates an instance for the specified parent processing phase. Must not be <code>null</code>.
   *
   * @param parent       parent phase.
   */
  public WPEmptyActionPhase(ActionPhase parent) {
    assert (null != parent);
    this.parent = parent;
  }

  /**
   * Get the state accessor for the current client.
   *
   * @return the state accessor for the current client.
   * @throws UnknownAccessorTypeException      thrown in case the accessor was not previously defined, e.g. for accessors
   * @throws CannotInstantiateAccessorException thrown if the accessor could not be instantiated
   */
  public StateAccessorController getStateAccessor(StateManager client)
    throws UnknownAccessorTypeException, CannotInstantiateAccessorException {
    StateAccessorFactory factory = (StateAccessorFactory) client.getAccessorFactory(StateAccessorFactory.class);
    return factory.getStateAccessorController();
  }

  /**
   * Returns an empty render phase that wraps the render phase of the parent phase.
   *
   * @throws StateException             if processing of this chain element fails.
   * @throws StateNotWriteableException if write operations are not valid
   * @throws StateNotInRequestException if the current state cannot be found in the current request
   * @throws StateManagerException      if the state manager was closed prior or during call
   * @throws UnknownAccessorTypeException if an accessor is used, that has not been defined in the properties
   * @throws CannotInstantiateAccessorException if an accessor could not be instantiated
   * @throws IOException                if an I/O error occurs
   * @throws StorageException           if no storage is found for the specified scope.
   */
  public RenderPhase next(StateManager stateManager)
    throws StateException,
           StateNotWriteableException,
           StateNotInRequestException,
           StateManagerException,
           UnknownAccessorTypeException,
           CannotInstantiateAccessorException,
           StorageException,
           IOException,
           PhaseException {

    boolean traceDebugMin = cLogger.isLogging(112);
    if (traceDebugMin) cLogger.entry(112, "next()", stateManager);

    RenderPhase render = new WPEmptyRenderPhase(parent.next(stateManager));

    if (traceDebugMin) cLogger.exit(112, "next()", render);

    return render;
  }
}
