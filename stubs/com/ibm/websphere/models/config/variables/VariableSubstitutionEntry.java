/* Stand-in for the application server's configuration model: one variable of a variable map
 * (com.ibm.websphere.models.config.variables.VariableSubstitutionEntry). */
package com.ibm.websphere.models.config.variables;

public interface VariableSubstitutionEntry {
    String getSymbolicName();

    String getValue();

    void setValue(String value);

    void setDescription(String description);

    String getDescription();

    void setSymbolicName(String name);
}
