/* Stand-in for the commerce installer's minimal native toolkit (com.ibm.commerce.minimalitj; not
 * served), which the dependency checker asks for the Windows registry and short file names. No
 * native library here: no platform object is had. */
package com.ibm.commerce.minimalitj;

/** A registry key request: its root, key name and value type. */
public class RegistryObject {
    private int keyRoot;
    private String keyName;
    private String type;

    public void setTypeString() {
        type = "string";
    }

    public void setKeyRoot(int keyRoot) {
        this.keyRoot = keyRoot;
    }

    public void setKeyName(String keyName) {
        this.keyName = keyName;
    }
}
