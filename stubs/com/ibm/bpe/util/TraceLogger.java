// Stand-in for the process server's trace (com.ibm.bpe.util): the trace record types.
package com.ibm.bpe.util;

public interface TraceLogger {

    int TYPE_EVENT = 1;

    int TYPE_DEBUG = 2;
}
