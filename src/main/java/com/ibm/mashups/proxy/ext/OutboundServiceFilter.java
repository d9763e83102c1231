package com.ibm.mashups.proxy.ext;

import java.net.HttpURLConnection;
import java.util.List;
import java.util.Map;

/**
 * This interface defines methods called before and after a connection is obtained.
 *
 */
public interface OutboundServiceFilter {

	/**
	 * Called prior to connection.
	 *
	 * @param connect - the HttpURLConnection that is about to be made
	 * @param control - the Flow control for the OutboundServiceFilterChain
	 */
    void preConnect(HttpURLConnection connect, FlowControl control);

    /**
	 * Called after client received and processed all http headers from server.
	 *
	 * @param connect - the HttpURLConnection
     * @param requestHeaders - the headers which will be sent to the server
	 * @param control - the Flow control for the OutboundServiceFilterChain
	 */
    void postConnect(HttpURLConnection connect, Map<String, List<String>> requestHeaders, FlowControl control);

    /**
     * Error event called before payload is returned to client.
     *
	 * @param event - the connection status event
	 * @param control - the Flow control for the OutboundServiceFilterChain
     */
    public void handleError(ConnectionStatusEvent event, FlowControl control);
}
