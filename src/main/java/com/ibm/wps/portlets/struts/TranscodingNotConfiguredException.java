package com.ibm.wps.portlets.struts;

/**
 * Thrown by the static and XML view commands when their markup needs transcoding and no
 * transcoding filter is configured for the portlet.
 */
public class TranscodingNotConfiguredException extends WpsStrutsException {

    public TranscodingNotConfiguredException() {
        super("Transcoding Not Configured or Portlet Filters Not Enabled");
    }
}
