package com.ibm.wps.pe.ext.ppr.pipes;

import com.ibm.portal.Disposable;

/**
 * The write end of a pooled pipe: disposing it gives back the reference it holds on the pipe.
 */
public interface DisposableOutputPipe extends OutputPipe, Disposable {
}
