package com.ibm.wps.resolver.tags;

import com.ibm.portal.Disposable;

import java.io.IOException;
import java.io.Writer;

/**
 * Defines methods implemented by all URL rendering Java Beans.
 */
public interface UrlBean extends Disposable {

    /**
     * Writes out the URL to <b>aOut</b>.
     * 
     * @param aOut
     *            output target
     * 
     * @return The <b>aOut</b> parameter.
     * 
     * @throws IOException
     */
    public Writer write(Writer aOut)
            throws IOException;

}
