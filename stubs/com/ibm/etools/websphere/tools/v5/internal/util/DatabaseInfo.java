/* Stand-in for the application server tools' editor data of a JDBC provider
 * (com.ibm.etools.websphere.tools.v5.internal.util.DatabaseInfo): only the members the project calls. */
package com.ibm.etools.websphere.tools.v5.internal.util;

import com.ibm.ejs.models.base.resources.jdbc.JDBCProvider;

public class DatabaseInfo {
    private String name;
    private String description;
    private String className;
    private String[] classpaths;
    private String[] nativepaths;

    public DatabaseInfo() {
    }

    public DatabaseInfo(JDBCProvider provider) {
        this(provider.getName(), provider.getDescription(), provider.getImplementationClassName(),
                (String[]) provider.getClasspath().toArray(new String[0]), (String[]) provider.getNativepath().toArray(new String[0]));
    }

    public DatabaseInfo(String name, String description, String className, String[] classpaths, String[] nativepaths) {
        this.name = name;
        this.description = description;
        this.className = className;
        this.classpaths = classpaths;
        this.nativepaths = nativepaths;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getClassName() {
        return className;
    }

    public String[] getClasspaths() {
        return classpaths;
    }

    public String[] getNativepaths() {
        return nativepaths;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setClasspaths(String[] classpaths) {
        this.classpaths = classpaths;
    }

    public void setNativepaths(String[] nativepaths) {
        this.nativepaths = nativepaths;
    }
}
