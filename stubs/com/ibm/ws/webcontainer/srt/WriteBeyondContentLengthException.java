/* Stand-in for the application server web container's exception (com.ibm.ws.webcontainer.srt.WriteBeyondContentLengthException):
 * a response was written past its content length. Jetty raises a plain IOException instead. */
package com.ibm.ws.webcontainer.srt;

import java.io.IOException;

public class WriteBeyondContentLengthException extends IOException {
    private static final long serialVersionUID = 1L;
}
