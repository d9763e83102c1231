// Stand-in for the web crawler's URL stream handler factory
// (com.tivoli.xtela.core.util.CrossSiteURLStreamHandlerFactory): it leaves every protocol to the
// JDK's own handlers, which fetch from any site.
package com.tivoli.xtela.core.util;

import java.net.URLStreamHandler;
import java.net.URLStreamHandlerFactory;

public class CrossSiteURLStreamHandlerFactory implements URLStreamHandlerFactory {
    public URLStreamHandler createURLStreamHandler(String protocol) {
        return null;
    }
}
