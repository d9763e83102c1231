/*
 * Every command creator takes the same four inputs: the resource URI, a mode string, the request
 * parameters as a map from name to value array, and the operations Context. A dispatcher can
 * therefore call any of them the same way. There are creators for COPY, DELETE, LOCK, MKCOL, MOVE,
 * UNLOCK and both PROPFIND forms, while reading and writing content go through DataSource and
 * DataSink.
 */
package com.ibm.portal.resolver.webdav.commands;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.data.DataSink;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.exceptions.ResolutionException;

import java.io.IOException;
import java.net.URI;
import java.util.Map;

/**
 * Creates the WebDAV commands, sources and sinks for the resources of one URI scheme; looked up
 * by scheme in the content operations registry. A method returns <code>null</code> when the
 * factory does not support the command.
 */
public interface WebdavCommandFactory {

    /**
     * A null result and an exception mean different things: null marks an unsupported command,
     * while IOException or ResolutionException report a failure to build one.
     */
    WebdavCopyCommand createWebdavCopyCommand(URI uri, String mode, Map<String, String[]> params, Context ctx)
            throws IOException, ResolutionException;

    WebdavDeleteCommand createWebdavDeleteCommand(URI uri, String mode, Map<String, String[]> params, Context ctx)
            throws IOException, ResolutionException;

    WebdavLockCommand createWebdavLockCommand(URI uri, String mode, Map<String, String[]> params, Context ctx)
            throws IOException, ResolutionException;

    WebdavMkColCommand createWebdavMkColCommand(URI uri, String mode, Map<String, String[]> params, Context ctx)
            throws IOException, ResolutionException;

    WebdavMoveCommand createWebdavMoveCommand(URI uri, String mode, Map<String, String[]> params, Context ctx)
            throws IOException, ResolutionException;

    WebdavPropFindPropertiesCommand createWebdavPropFindPropertiesCommand(URI uri, String mode,
            Map<String, String[]> params, Context ctx) throws IOException, ResolutionException;

    WebdavPropFindPropertyNamesCommand createWebdavPropFindPropertyNamesCommand(URI uri, String mode,
            Map<String, String[]> params, Context ctx) throws IOException, ResolutionException;

    WebdavUnlockCommand createWebdavUnlockCommand(URI uri, String mode, Map<String, String[]> params, Context ctx)
            throws IOException, ResolutionException;

    /**
     * The source takes no method string, unlike the two sink creators below.
     */
    DataSource createWebdavDataSource(URI uri, String mode, Map<String, String[]> params, Context ctx)
            throws IOException, ResolutionException;

    /**
     * Writing content has two sinks, one for create and one for update, and the caller picks
     * between them; both also receive the method string.
     */
    DataSink createWebdavCreateDataSink(URI uri, String mode, Map<String, String[]> params, String method,
            Context ctx) throws IOException, ResolutionException;

    DataSink createWebdavUpdateDataSink(URI uri, String mode, Map<String, String[]> params, String method,
            Context ctx) throws IOException, ResolutionException;
}
