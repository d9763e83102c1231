/*
 * Stand-in for the web component library (com.ibm.psw.wcl), outside code that is not to be had:
 * the resource loader of components in a portlet; a portal's loader extends it.
 */
package com.ibm.psw.wcl.portlet;

import com.ibm.psw.wcl.core.resource.ResourceLoader;

public abstract class WclPortletResourceLoader extends ResourceLoader {
}
