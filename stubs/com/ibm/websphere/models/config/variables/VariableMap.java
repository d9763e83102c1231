/* Stand-in for the application server's configuration model: a variables.xml map
 * (com.ibm.websphere.models.config.variables.VariableMap). */
package com.ibm.websphere.models.config.variables;

import org.eclipse.emf.common.util.EList;

public interface VariableMap {
    EList getEntries();
}
