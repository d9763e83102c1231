// Stand-in for the process server's trace (com.ibm.bpe.util): off, as the process server's trace
// is not to be had here.
package com.ibm.bpe.util;

public class TraceLog {

    public static boolean isTracing = false;

    public static void trace(int type, String text) {
    }
}
