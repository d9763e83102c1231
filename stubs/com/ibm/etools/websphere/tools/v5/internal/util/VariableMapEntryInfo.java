/* Stand-in for the application server tools' editor data: a variable of a variable map
 * (com.ibm.etools.websphere.tools.v5.internal.util.VariableMapEntryInfo): only the members the project calls. */
package com.ibm.etools.websphere.tools.v5.internal.util;

import com.ibm.websphere.models.config.variables.VariableSubstitutionEntry;

public class VariableMapEntryInfo {
    private String name;
    private String value;
    private String description;

    public VariableMapEntryInfo(VariableSubstitutionEntry entry) {
        this(entry.getSymbolicName(), entry.getValue(), entry.getDescription());
    }

    public VariableMapEntryInfo(String name, String value, String description) {
        this.name = name;
        this.value = value;
        this.description = description;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
