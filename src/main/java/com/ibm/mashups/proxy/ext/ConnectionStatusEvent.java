package com.ibm.mashups.proxy.ext;

import com.ibm.mashups.proxy.Context;

import java.net.URL;
import java.util.Locale;

/**
 * An interface representing a connection status event.  This may be OK or error.
 *
 */
public interface ConnectionStatusEvent {
    /**
     * Returns the name of the property bundle associated with this service.
     *
     * @return property bundle path
     */
    String getBundle();

    /**
     * The Message Id.  
     *
     * @return String - the message id or null
     */
    String getID();

    /**
     * Returns the locale for this message.
     *
     * @return locale
     */
    Locale getLocale();

    /**
     * The HTTP status code for this this connection
     *
     * @return int - the status code
     */
    int getHttpStatus();

    /**
     * Returns the proxy Context for this message.
     * {@code getContext().getMappingPath()} returns the proxy mappingPath
     *
     * @return Context
     */
    Context getContext();

    /**
     * Return the URL for this connection
     *
     * @return URL - the connection's URL
     */
    URL getUrl();

    /**
     * Returns any parameters for this message.
     *
     * @return String[]
     */
    String[] getParams();

}
