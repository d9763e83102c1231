package com.ibm.portal.resolver.webdav.commands;

/**
 * The command of a WebDAV SEARCH request.
 */
public interface WebdavSearchCommand extends WebdavCommand {
}
