/*
 * Stand-in for the web component library (com.ibm.psw.wcl), outside code that is not to be had:
 * the context a component is triggered or rendered in (the facade keeps its renderer factory and
 * resource loaders per context).
 */
package com.ibm.psw.wcl.core;

public abstract class AContext {
    /** the text encoded for a URL's query in UTF-8 */
    public static String URLEncodeUTF8(String text) throws java.io.UnsupportedEncodingException {
        return java.net.URLEncoder.encode(text, "UTF-8");
    }
}
