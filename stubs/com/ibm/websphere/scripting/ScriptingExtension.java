// Stand-in for the application server's scripting extension type (com.ibm.websphere.scripting),
// which no registry serves: the mark of the beans that the scripting client offers to its scripts.
package com.ibm.websphere.scripting;

public interface ScriptingExtension {

    boolean isEnabled();
}
