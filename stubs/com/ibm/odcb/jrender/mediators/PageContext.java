/*
 * Stand-in for the browser component renderer (com.ibm.odcb), outside code that is not to be had:
 * the page context its components of one page share (kept on the request).
 */
package com.ibm.odcb.jrender.mediators;

public class PageContext {
}
