/*
 * Callback through which WebDAV command code sets a named response header.
 */
package com.ibm.wps.resolver.webdav.commands;

public interface WebdavResponseHeaders {
  public abstract void setHeader(String aName, String aValue);
}
