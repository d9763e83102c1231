package com.ibm.sdcommons.net.impl.mime;

import java.util.Iterator;

/**
 * The body of a MIME message: its content type and its data, or its parts if it is multipart.
 */
public interface MimeBody {

    public ContentType getContentType();

    public boolean isMultipart();

    public byte[] getData();

    public int getPartCount();

    public MimePart[] getParts();

    public Iterator iterator();
}
