package com.ibm.wps.services.executionstate;

/**
 * The ExecutionState service allows keeping track of potentially open resources that are associated with particular
 * contexts in the portal framework, registering them with the portal's execution state service. This service is able
 * to clean those resources up after they are no longer needed, based on the execution state.
 *
 * <br />
 * The ExecutionState service is a administered object, it is available in the application web module via WebSphere
 * Portal JNDI administered object binding with the name specified in the JNDI_NAME variable.
 */
public interface ExecutionStateService {

    /***************************************************************************
     *               EXTENSION DEFINITION
     **************************************************************************/
    /**
     * Extension Point ID of the service
     */
    public static final String EXTENSION_POINT_ID = "wp.base.ExecutionStateService";

    /**
     * ID of the attribute which should refer to the class implementing the service
     */
    public static final String ATTR_CLASS = "class";

    /**
     * ID to use for registering this extension in plugin.xml
     */
    public static final String DEFAULT_EXTENSION_ID = "com.ibm.wps.services.ExecutionStateServiceImpl";

    /**
     * JNDI name for looking up the ExecutionState service in the web container java: namespace.
     */
    public static final String JNDI_NAME = "portal:extensions/" + EXTENSION_POINT_ID + "/" + DEFAULT_EXTENSION_ID;

    /**
     * Provides the state of the WebSphere Portal system at the current point of execution.
     * <p>
     * This method is usually only directly invoked by WebSphere Portal framework code and should not be used in
     * portlet code.
     * </p>
     *
     * @return the current portal execution state.
     */
    ExecutionState getState();

    /**
     * This method allows running portlet code under a different execution state to reflect a different processing
     * context, a thread switch or other processing scenario in which an exection state mismatch may be prevented. The
     * method is capable of running a sequence of nested state changes (eg portlet1 invokes portlet2, etc) and will
     * restore the execution state after the runnable has been processed.
     *
     * @param r runnable to be executed
     * @param s new execution state
     */
    public void runInState(Runnable r, ExecutionState s);
}
