/*
 * Stand-in for the web component library (com.ibm.psw.wcl), outside code that is not to be had:
 * the base of the resource loaders; a portal's loaders extend it.
 */
package com.ibm.psw.wcl.core.resource;

public abstract class ResourceLoader implements IResourceLoader {
}
