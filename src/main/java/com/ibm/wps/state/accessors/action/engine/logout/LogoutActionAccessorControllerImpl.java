package com.ibm.wps.state.accessors.action.engine.logout;

import com.ibm.portal.pool.ObjectPool;
import com.ibm.portal.state.accessors.action.engine.logout.LogoutActionAccessorController;
import com.ibm.portal.state.dom.DocumentController;
import com.ibm.portal.state.dom.Node;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.services.loader.LoaderService;
import com.ibm.wps.state.accessors.mappers.ObjectIDMapper;
import com.ibm.wps.state.config.Instantiator;
import com.ibm.wps.state.dom.PathSelector;

/**
 * The default implementation of a LogoutActionAccessorController.
 * 
 */
public class LogoutActionAccessorControllerImpl extends LogoutActionAccessorImpl
        implements LogoutActionAccessorController {

    private static final Logger LOGGER = LogManager.getLogManager().getLogger(LogoutActionAccessorControllerImpl.class);

    /**
     * Constructor
     * 
     * @param pool
     * @param relativeParamsSelector
     * @param relativeParamSelector
     * @param relativeParamValueSelector
     * @param mapper
     * @param instantiator
     * @param service
     */
    public LogoutActionAccessorControllerImpl(final ObjectPool pool, final PathSelector relativeParamsSelector,
            final PathSelector relativeParamSelector, final PathSelector relativeParamValueSelector,
            final ObjectIDMapper mapper, final Instantiator instantiator, final LoaderService service) {
        // The pool given here is the pool this instance returns to; the factory passes its
        // controller pool, so controllers and plain accessors never mix.
        super(pool, relativeParamsSelector, relativeParamSelector, relativeParamValueSelector, mapper,
                instantiator, service);
    }

    /**
     * Resets this instance to a new start location, and to new controller. 
     */
    public void reset(final Node start, final DocumentController controller) {
        // Pooled controllers are reused, so every instance taken from the pool must be reset to
        // its new node and controller before use; this only delegates to the inherited reset.
        super.reset(start, controller);
    }
}
