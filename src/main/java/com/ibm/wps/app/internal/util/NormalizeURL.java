package com.ibm.wps.app.internal.util;

import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.util.Locale;

/**
 * Brings URLs that name the same resource to one form, so that they can be compared: scheme and
 * host in lower case, the scheme's default port dropped, "." and ".." segments of the path resolved.
 */
public final class NormalizeURL {

    private NormalizeURL() {
    }

    /** The normalized URL; the URL itself when it cannot be read as a URI. */
    public static URL getNormalizedURL(URL url) {
        try {
            URI uri = url.toURI().normalize();
            String scheme = uri.getScheme() == null ? null : uri.getScheme().toLowerCase(Locale.ENGLISH);
            String host = uri.getHost() == null ? null : uri.getHost().toLowerCase(Locale.ENGLISH);
            int port = uri.getPort();
            if (port != -1 && port == url.getDefaultPort()) {
                port = -1;
            }
            if (host == null) {
                return new URI(scheme, uri.getSchemeSpecificPart(), uri.getFragment()).toURL();
            }
            return new URI(scheme, uri.getUserInfo(), host, port, uri.getPath(), uri.getQuery(), uri.getFragment()).toURL();
        } catch (URISyntaxException e) {
            return url;
        } catch (MalformedURLException e) {
            return url;
        } catch (IllegalArgumentException e) {
            return url;
        }
    }
}
