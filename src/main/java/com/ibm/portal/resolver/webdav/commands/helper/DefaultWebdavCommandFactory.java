/*
 * Gives a command factory whose every creation method returns null, for each of the eight command
 * kinds as well as the WebDAV data source and the create and update data sinks. No method reads
 * its arguments or any state, and the class has no fields, so a result never depends on the URI,
 * mode, parameters or context passed in. A subclass replaces only the methods for the commands it
 * can carry out, and each method it leaves alone keeps answering null for that command.
 */
package com.ibm.portal.resolver.webdav.commands.helper;

import com.ibm.content.operations.registry.api.Context;
import com.ibm.portal.resolver.data.DataSink;
import com.ibm.portal.resolver.data.DataSource;
import com.ibm.portal.resolver.exceptions.ResolutionException;
import com.ibm.portal.resolver.webdav.commands.WebdavCommandFactory;
import com.ibm.portal.resolver.webdav.commands.WebdavCopyCommand;
import com.ibm.portal.resolver.webdav.commands.WebdavDeleteCommand;
import com.ibm.portal.resolver.webdav.commands.WebdavLockCommand;
import com.ibm.portal.resolver.webdav.commands.WebdavMkColCommand;
import com.ibm.portal.resolver.webdav.commands.WebdavMoveCommand;
import com.ibm.portal.resolver.webdav.commands.WebdavPropFindPropertiesCommand;
import com.ibm.portal.resolver.webdav.commands.WebdavPropFindPropertyNamesCommand;
import com.ibm.portal.resolver.webdav.commands.WebdavUnlockCommand;

import java.io.IOException;
import java.net.URI;
import java.util.Map;

/**
 * A {@link WebdavCommandFactory} that offers no command: each method returns <code>null</code>.
 * Subclasses override the commands they support.
 */
public class DefaultWebdavCommandFactory implements WebdavCommandFactory {

    /**
     * Declares IOException and ResolutionException although this body throws neither, so an
     * override that resolves the URI may throw them without changing the signature.
     */
    public WebdavCopyCommand createWebdavCopyCommand(URI uri, String mode, Map<String, String[]> params, Context ctx)
            throws IOException, ResolutionException {
        return null;
    }

    /**
     * Returns null whatever the uri is, so a DELETE on any resource gets no command until a
     * subclass supplies one.
     */
    public WebdavDeleteCommand createWebdavDeleteCommand(URI uri, String mode, Map<String, String[]> params, Context ctx)
            throws IOException, ResolutionException {
        return null;
    }

    public WebdavLockCommand createWebdavLockCommand(URI uri, String mode, Map<String, String[]> params, Context ctx)
            throws IOException, ResolutionException {
        return null;
    }

    public WebdavMkColCommand createWebdavMkColCommand(URI uri, String mode, Map<String, String[]> params, Context ctx)
            throws IOException, ResolutionException {
        return null;
    }

    public WebdavMoveCommand createWebdavMoveCommand(URI uri, String mode, Map<String, String[]> params, Context ctx)
            throws IOException, ResolutionException {
        return null;
    }

    /**
     * There is one factory per PROPFIND command type, WebdavPropFindPropertiesCommand and
     * WebdavPropFindPropertyNamesCommand; overriding one of them leaves the other returning null.
     */
    public WebdavPropFindPropertiesCommand createWebdavPropFindPropertiesCommand(URI uri, String mode,
            Map<String, String[]> params, Context ctx) throws IOException, ResolutionException {
        return null;
    }

    public WebdavPropFindPropertyNamesCommand createWebdavPropFindPropertyNamesCommand(URI uri, String mode,
            Map<String, String[]> params, Context ctx) throws IOException, ResolutionException {
        return null;
    }

    public WebdavUnlockCommand createWebdavUnlockCommand(URI uri, String mode, Map<String, String[]> params, Context ctx)
            throws IOException, ResolutionException {
        return null;
    }

    public DataSource createWebdavDataSource(URI uri, String mode, Map<String, String[]> params, Context ctx)
            throws IOException, ResolutionException {
        return null;
    }

    /**
     * Takes a method string that the command creators lack. It is ignored here, and the same holds
     * for the update sink below.
     */
    public DataSink createWebdavCreateDataSink(URI uri, String mode, Map<String, String[]> params, String method,
            Context ctx) throws IOException, ResolutionException {
        return null;
    }

    public DataSink createWebdavUpdateDataSink(URI uri, String mode, Map<String, String[]> params, String method,
            Context ctx) throws IOException, ResolutionException {
        return null;
    }
}
