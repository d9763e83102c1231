package com.ibm.portal.resolver.webdav.commands;

/**
 * The constants of the WebDAV commands, shared by the classes that implement them.
 */
public interface Constants {
}
