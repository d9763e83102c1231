package com.ibm.etools.portal.runtime.core;

import com.ibm.wtp.server.core.model.IRuntimeWorkingCopyDelegate;

/**
 * This is the index to the WPS runtime information for its working copy
 * implementation.
 */
public interface IWPSRuntimeWorkingCopy extends IWPSRuntime, IRuntimeWorkingCopyDelegate {
}
