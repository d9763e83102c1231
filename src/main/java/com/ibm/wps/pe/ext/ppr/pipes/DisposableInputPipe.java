package com.ibm.wps.pe.ext.ppr.pipes;

import com.ibm.portal.Disposable;

/**
 * The read end of a pooled pipe: disposing it gives back the reference it holds on the pipe.
 */
public interface DisposableInputPipe extends InputPipe, Disposable {
}
