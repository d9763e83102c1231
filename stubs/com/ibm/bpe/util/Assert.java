// Stand-in for the process server's assertions (com.ibm.bpe.util): a failed assertion is an error.
package com.ibm.bpe.util;

public class Assert {

    public static void assertion(boolean condition, String text) {
        if (!condition) {
            throw new IllegalStateException(text);
        }
    }
}
