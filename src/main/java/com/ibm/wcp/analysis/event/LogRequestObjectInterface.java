package com.ibm.wcp.analysis.event;

import com.ibm.websphere.personalization.PznRequestObjectInterface;
import java.util.Enumeration;

/**
 * The request as the analysis log events read it: its headers, address, URL, method, protocol
 * and session, beside the personalization request view.
 */
public interface LogRequestObjectInterface extends PznRequestObjectInterface {

    String getHeader(String headerName);

    long getDateHeader(String headerName);

    int getIntHeader(String headerName);

    Enumeration getHeaders(String headerName);

    Enumeration getHeaderNames();

    /** The client's IP address. */
    String getRemoteAddress();

    /** The request URL without its query string. */
    String getURL();

    String getQueryString();

    String getMethod();

    String getProtocol();

    String getSessionId();
}
