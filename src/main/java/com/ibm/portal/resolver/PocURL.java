package com.ibm.portal.resolver;

import com.ibm.portal.resolver.accessors.url.ParameterAccessorController;
import com.ibm.portal.state.DisposableURL;

import java.net.URI;

/**
 * A URL that addresses a POC URI, with its parameters and mode.
 */
public interface PocURL extends DisposableURL, ParameterAccessorController {

    URI getURI();

    void setURI(URI uri);

    String getMode();

    void setMode(String mode);

    void setProtected(Boolean flag);

    void setSecure(Boolean flag);
}
