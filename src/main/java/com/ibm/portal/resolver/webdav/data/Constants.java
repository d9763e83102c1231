package com.ibm.portal.resolver.webdav.data;

/**
 * The constants of the WebDAV data factories. Its implementers name none of its members yet.
 */
public interface Constants {
}
