/*
 * Stand-in for the web component library (com.ibm.psw.wcl), outside code that is not to be had:
 * the resource loaders of a facade, by key.
 */
package com.ibm.psw.wcl.core.resource;

public interface IResourceLoaderManager {
    void setResourceLoader(String key, IResourceLoader loader);
}
