/* Stand-in for the application server tools' version 5.1 plug-in
 * (com.ibm.etools.websphere.tools.v51.internal.WebSpherePluginV51), a host plug-in: only the members
 * the project calls. It is the version 5 plug-in
 * stand-in; the host's texts are not shipped, so a text is answered by its key. */
package com.ibm.etools.websphere.tools.v51.internal;

public class WebSpherePluginV51 extends com.ibm.etools.websphere.tools.v5.internal.WebSpherePluginV5 {
    public static String getResourceStr(String key) {
        return key;
    }
}
