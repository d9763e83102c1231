/*
 * Stand-in for the web component library (com.ibm.psw.wcl), outside code that is not to be had:
 * finds the URL of a resource (an image, a style sheet) by its path.
 */
package com.ibm.psw.wcl.core.resource;

public interface IResourceLoader {
    String getResourceURL(String path);
}
