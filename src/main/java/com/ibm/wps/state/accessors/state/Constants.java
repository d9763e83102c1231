package com.ibm.wps.state.accessors.state;

import com.ibm.portal.state.accessors.StateAccessor;
import com.ibm.portal.state.accessors.StateAccessorController;
import com.ibm.portal.state.accessors.url.ServerContext;
import com.ibm.wps.state.accessors.action.manager.ActionManager;
import com.ibm.wps.state.accessors.url.UrlEncodingAccessor;

public interface Constants extends com.ibm.wps.state.accessors.Constants {
    /**
     * Request attribute names are the fully qualified names of these types.
     */
    String STATE_ATTRIBUTE = StateAccessor.class.getName();
    String STATE_CONTROLLER_ATTRIBUTE = StateAccessorController.class.getName();
    String URL_ENCODING_STRATEGY_ATTRIBUTE = UrlEncodingAccessor.class.getName();
    String ACTION_MANAGER = ActionManager.class.getName();

    /**
     * A fixed string, not derived from a class.
     */
    String URL_ENCODING_CONTEXT = "com.ibm.portal.URLEncodingContext";

    /** the request attribute holding the response that writes the URLs (set by the init phase) */
    String URL_WRITER_PROVIDER = "com.ibm.portal.state.accessors.url.URLWriterProvider";

	String SERVER_CONTEXT_ATTRIBUTE = ServerContext.class.getName();

}
