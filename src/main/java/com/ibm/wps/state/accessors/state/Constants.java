package com.ibm.wps.state.accessors.state;

public interface Constants extends com.ibm.wps.state.accessors.Constants {
    /**
     * Request attribute names are the fully qualified names of these types. Each class is loaded
     * once by name and cached in ClassLookup. A missing class fails the interface's initialization
     * with NoClassDefFoundError.
     */
    String STATE_ATTRIBUTE = (ClassLookup.stateAccessorClass == null?(ClassLookup.stateAccessorClass = ClassLookup.loadClass("com.ibm.portal.state.accessors.StateAccessor")):ClassLookup.stateAccessorClass).getName();
    String STATE_CONTROLLER_ATTRIBUTE = (ClassLookup.stateAccessorControllerClass == null?(ClassLookup.stateAccessorControllerClass = ClassLookup.loadClass("com.ibm.portal.state.accessors.StateAccessorController")):ClassLookup.stateAccessorControllerClass).getName();
    String URL_ENCODING_STRATEGY_ATTRIBUTE = (ClassLookup.urlEncodingAccessorClass == null?(ClassLookup.urlEncodingAccessorClass = ClassLookup.loadClass("com.ibm.wps.state.accessors.url.UrlEncodingAccessor")):ClassLookup.urlEncodingAccessorClass).getName();
    String ACTION_MANAGER = (ClassLookup.actionManagerClass == null?(ClassLookup.actionManagerClass = ClassLookup.loadClass("com.ibm.wps.state.accessors.action.manager.ActionManager")):ClassLookup.actionManagerClass).getName();

    /**
     * A fixed string, not derived from a class.
     */
    String URL_ENCODING_CONTEXT = "com.ibm.portal.URLEncodingContext";

    /** the request attribute holding the response that writes the URLs (set by the init phase) */
    String URL_WRITER_PROVIDER = "com.ibm.portal.state.accessors.url.URLWriterProvider";

	String SERVER_CONTEXT_ATTRIBUTE = (ClassLookup.serverContextClass == null?(ClassLookup.serverContextClass = ClassLookup.loadClass("com.ibm.portal.state.accessors.url.ServerContext")):ClassLookup.serverContextClass).getName();

}
