/*
 * Stand-in for the browser component renderer (com.ibm.odcb), outside code that is not to be had:
 * only the members the project calls. It turns the URLs that rendered links name into the URLs the
 * page writes.
 */
package com.ibm.odcb.jrender.misc;

public interface URLRewriter {
    String Rewrite(String url);
}
