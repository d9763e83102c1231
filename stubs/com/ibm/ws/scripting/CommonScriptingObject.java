// Stand-in for the application server's scripting base object (com.ibm.ws.scripting), which no
// registry serves: holds the admin client that the scripting host connected.
package com.ibm.ws.scripting;

import com.ibm.websphere.management.AdminClient;

public abstract class CommonScriptingObject {

    protected static AdminClient _client;

    protected CommonScriptingObject(Object host, Object properties) {
    }
}
