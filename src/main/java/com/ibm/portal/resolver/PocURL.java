package com.ibm.portal.resolver;

import com.ibm.portal.resolver.accessors.url.ParameterAccessorController;
import com.ibm.portal.resolver.data.Addressable;
import com.ibm.portal.state.DisposableURL;
import com.ibm.portal.state.exceptions.StateException;

import java.net.URI;
import java.net.URISyntaxException;

/**
 * A URL that addresses a POC URI, with its parameters and mode.
 */
public interface PocURL extends DisposableURL, ParameterAccessorController {

    URI getURI();

    /**
     * Takes the URI and the parameters of the addressable.
     */
    void setAddressable(Addressable addressable) throws StateException, URISyntaxException;

    void setURI(URI uri);

    String getMode();

    void setMode(String mode);

    void setProtected(Boolean flag);

    void setSecure(Boolean flag);
}
