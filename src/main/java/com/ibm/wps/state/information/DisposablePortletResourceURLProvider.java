package com.ibm.wps.state.information;

import com.ibm.portal.Disposable;
import com.ibm.wsspi.portletcontainer.services.information.PortletResourceURLProvider;

/**
 * A resource URL provider that is taken from a pool and given back with {@link #dispose()}.
 */
public interface DisposablePortletResourceURLProvider extends PortletResourceURLProvider, Disposable {
}
