// Stand-in for the Sametime awareness client's service factory (com.lotus.cs), an outside server
// product that no registry serves and that is not rebuilt. No awareness or discovery server is
// connected, so no service is handed out (null), which the callers take as "not available".
package com.lotus.cs;

public class CSFactory {

    public static Object getService(CSCredentials credentials, String serviceClassName) {
        return null;
    }

    public static Object getService(CSCredentials credentials, String serviceClassName, String server,
            String protocol) {
        return null;
    }
}
