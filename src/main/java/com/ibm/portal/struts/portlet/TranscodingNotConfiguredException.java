package com.ibm.portal.struts.portlet;

/**
  *  TranscodingNotConfiguredException
  *  A custom exception class which is thrown if the transcoding
  *  functionality is not configured or portlet filters are not enabled.
  */
public class TranscodingNotConfiguredException extends WpsStrutsException {

    private static final String COPYRIGHT =
        "Licensed Materials - Property of Example Corp, 5724-B88, (C) "
        + "Copyright Example Corp. 2002 - All Rights reserved.";

    /**
     * Used when no detail is given; the fixed message covers both causes, transcoding not
     * configured or portlet filters not enabled.
     */
    public TranscodingNotConfiguredException() {
        super(
            "Transcoding Not Configured or Portlet Filters Not Enabled");
    }

    /**
     * Lets the caller name the specific cause instead.
     */
    public TranscodingNotConfiguredException(String message) {
        super(message);
    }
}
