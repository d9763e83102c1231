package com.ibm.sdcommons.net.impl.mime;

/**
 * A part of a multipart MIME body: its headers and its body.
 */
public interface MimePart {

    public MimeHeaders getHeaders();

    public MimeBody getBody();

    public boolean isMultipart();
}
