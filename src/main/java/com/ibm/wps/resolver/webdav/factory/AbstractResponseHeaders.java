/*
 * Declares an abstract base joining the WebDAV response-header contract with disposal; it adds no
 * instance state or methods, so concrete subclasses provide every operation of both interfaces.
 */
package com.ibm.wps.resolver.webdav.factory;

import com.ibm.portal.Disposable;
import com.ibm.wps.resolver.webdav.commands.WebdavResponseHeaders;

public abstract class AbstractResponseHeaders implements WebdavResponseHeaders, Disposable
{
  private static final String COPYRIGHT =
     "Licensed Materials - Property of Example Corp, 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

}
