package com.ibm.sdcommons.net.impl.mime;

/**
 * A MIME content type: media type, sub type and charset.
 */
public interface ContentType {

    public String getMediaType();

    public String getSubType();

    public String getCharset();

    /**
     * @return media type and sub type, as in "text/html"
     */
    public String getType();

    public String getEncoding();
}
