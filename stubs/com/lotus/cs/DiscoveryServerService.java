// Stand-in for the Discovery Server (knowledge map) service of the awareness client (com.lotus.cs),
// an outside server product that no registry serves and that is not rebuilt. The stand-in's factory
// hands out no service; the static URL forms of a 1.1 server have no server to point at here and
// give no URL (null), so the callers leave their menu items out.
package com.lotus.cs;

public abstract class DiscoveryServerService {

    public static String getKMapURL_DS11(String server) {
        return null;
    }

    public static String getProfileURL_DS11(String server, String commonName) {
        return null;
    }

    public static String getProfileURL_DS20(String server, String commonName) {
        return null;
    }

    public abstract String getKMapURL();
}
