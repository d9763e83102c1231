// Stand-in for the process server's client trace (com.ibm.bpe.client): off, as the process
// server's trace is not to be had here.
package com.ibm.bpe.client;

public class BPCClientTrace {

    public static boolean isTracing = false;

    public static void entry() {
    }

    public static void entry(Object text) {
    }

    public static void exit() {
    }

    public static void exit(String text) {
    }

    public static void trace(int type, Object text) {
    }
}
