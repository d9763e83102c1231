package com.ibm.wps.resolver.accessors.url.lookup;

import java.io.IOException;
import java.io.Writer;
import java.net.URL;

/**
 * Callback interface to write a URL.
 */
public interface UrlWriter
{
    /**
     * Write out the resolved url.
     * 
     * @param out out
     * @param resolved resolved
     * @return writer
     * @throws IOException indicates a problem in retrieving and writing the URL
     */
    Writer write(Writer out, URL resolved)
        throws IOException;

}
