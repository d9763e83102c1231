package com.ibm.wps.resolver.streams;

import java.nio.charset.Charset;

/**
 * MIME type constants.
 */
public interface MimeConstants {
    /** Base64 identifier. */
    public static final String CONTENT_TRANSFER_ENCODING_BASE64 = "base64";

    /** Content encoding header. */
    public static final String CONTENT_TRANSFER_ENCODING_HEADER = "Content-Transfer-Encoding";

    /** Default buffer size. */
    public static final int DEFAULT_BUFFER_SIZE = 1024;

    /** Header charset name. */
    public static final String HEADER_CHARSET = "UTF-8";

    /** Multipart mixed type. */
    public static final String MULTIPART_CONTENT_TYPE = "multipart/mixed";

    /** 1M */
    public static final int MAX_BUFFER_SIZE = 1048576;
    /**
     * Recognised transfer encoding names besides base64.
     */
    public static final String CONTENT_TRANSFER_ENCODING_BINARY = "binary";
    public static final String CONTENT_TRANSFER_ENCODING_8BIT = "8bit";
    /**
     * Built from HEADER_CHARSET, so it is UTF-8. MimeBoundaryOutputStream hides this name with its
     * own US-ASCII charset.
     */
    public static final Charset CHARSET_HEADER = Charset.forName(HEADER_CHARSET);
}
