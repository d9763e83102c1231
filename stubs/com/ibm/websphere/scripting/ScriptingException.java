// Stand-in for the application server's scripting exception (com.ibm.websphere.scripting), which no
// registry serves: the base of the portal scripting client's exceptions.
package com.ibm.websphere.scripting;

public class ScriptingException extends Exception {

    public ScriptingException(String message) {
        super(message);
    }
}
