/* Stand-in for the application server's variable map (com.ibm.ws.runtime.service.VariableMap):
 * expands ${name} references. */
package com.ibm.ws.runtime.service;

public interface VariableMap {
    String expand(String expression);

    void refresh();
}
