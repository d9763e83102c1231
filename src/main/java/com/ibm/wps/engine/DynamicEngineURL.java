package com.ibm.wps.engine;

import com.ibm.portal.state.DisposableURL;

/**
 * Dynamic URL that is also a disposable URL.
 */
public interface DynamicEngineURL extends DynamicURL, DisposableURL {}
