/*
 * Checks the status code and English title of three resolver exceptions. Also checks that
 * findLocalizedStatus finds a LocalizedStatus in a wrapping IOException's cause, so the status
 * passed in is not used.
 */
package com.ibm.portal.resolver.exceptions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.ibm.portal.LocalizedStatus;

import java.io.IOException;
import java.net.URI;
import java.util.Locale;

import org.junit.Test;

/**
 * The resolver's error answers: status codes and titles from the resolver API's messages.
 */
public class ResolverExceptionsTest {

    @Test
    public void titleNamesServiceAndUriAndStatusIsNotFound() {
        final URI uri = URI.create("cm:oid:1234");
        final ServiceHandlerNotFoundException e = new ServiceHandlerNotFoundException(Runnable.class, uri);

        assertEquals(404, e.getStatus());
        assertEquals("No handler was found for the service java.lang.Runnable of the URI cm:oid:1234.",
                e.getTitle(Locale.ENGLISH));
        assertSame(uri, e.getURI());
    }

    @Test
    public void wrappedResolutionExceptionKeepsItsStatus() {
        final ServiceNotFoundException cause = new ServiceNotFoundException("svc");
        // The IOException carries no status of its own. The result is its cause, with 404 rather
        // than the 500 passed in.
        final LocalizedStatus found = ResolutionException.findLocalizedStatus(500, new IOException(cause));

        assertSame(cause, found);
        assertEquals(404, found.getStatus());
        assertEquals("The service svc was not found.", found.getTitle(Locale.ENGLISH));
    }

    @Test
    public void accessControlFailureIsUnauthorized() {
        // An empty anonymous subclass, so the 401 status and the title come from
        // AccessControlFailedException itself.
        final AccessControlFailedException e = new AccessControlFailedException() {
        };
        assertEquals(401, e.getStatus());
        assertEquals("Access to the resource was denied.", e.getTitle(Locale.ENGLISH));
    }
}
