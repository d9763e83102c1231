/* Stand-in for the application server tools' editor data: a MIME type and its extensions
 * (com.ibm.etools.websphere.tools.internal.util.MimeTypeInfo): only the members the project calls. */
package com.ibm.etools.websphere.tools.internal.util;

public class MimeTypeInfo {
    private String type;
    private String extensionStr;

    public MimeTypeInfo(String type, String extensionStr) {
        this.type = type;
        this.extensionStr = extensionStr;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getExtensionStr() {
        return extensionStr;
    }

    public void setExtensionStr(String extensionStr) {
        this.extensionStr = extensionStr;
    }
}
