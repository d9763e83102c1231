package com.ibm.mashups.proxy.ext;

/**
 * Handed to each OutboundServiceFilter callback so a filter can end the chain with an error or
 * send the request to another mapped service.
 */
public interface FlowControl {
    /**
     * Set control in an error state.  All further filter processing will be stopped
     * and the response will be handled as an error.  Additional content will be appended to the
     * payload, however, headers will not be added.
     *
     * @param httpStatus HttpConnection status
     * @param message Content to be appended to HTTP body
     */
    public void setError(int httpStatus, String message);

    /**
     * Set control in a redirect state.  Due to mime encoding issues, it is only
     * safe to call this method in a pre-connect state.
     *
     * @param url Redirect URL. Must be a proxy mapped service.
     */
    public void setRedirect(String url);
}
