/*
 * Like StateWriterFactory, but it takes only a charset and no document.
 */
package com.ibm.wps.state.xml;

import java.io.IOException;
import java.nio.charset.Charset;

public interface StateWriterProvider {

    StateWriter newStateWriter(Charset charset) throws IOException;

}
