/* Stand-in for the application server tools' version 5.1 editor data of a JDBC provider
 * (com.ibm.etools.websphere.tools.v51.internal.util.DatabaseInfo): the version 5 stand-in under its
 * version 5.1 name. Only the members the project calls. */
package com.ibm.etools.websphere.tools.v51.internal.util;

public class DatabaseInfo extends com.ibm.etools.websphere.tools.v5.internal.util.DatabaseInfo {

    public DatabaseInfo(String name, String description, String className, String[] classpaths, String[] nativepaths) {
        super(name, description, className, classpaths, nativepaths);
    }
}
