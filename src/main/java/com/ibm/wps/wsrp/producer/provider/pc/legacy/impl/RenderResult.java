package com.ibm.wps.wsrp.producer.provider.pc.legacy.impl;

import java.io.Serializable;

/**
 * The markup of a legacy portlet's render kept in the session, so that a later getMarkup of the
 * same portlet can be answered from it.
 */
public class RenderResult implements Serializable {

    private String markup;

    private String locale;

    private String mimeType;

    private String preferredTitle;

    public String getMarkup() {
        return markup;
    }

    public void setMarkup(String markup) {
        this.markup = markup;
    }

    public String getLocale() {
        return locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getPreferredTitle() {
        return preferredTitle;
    }

    public void setPreferredTitle(String preferredTitle) {
        this.preferredTitle = preferredTitle;
    }
}
