/* Stand-in for one field of the process server's data source description
 * (com.ibm.wbiserver.db.forms.Field). */
package com.ibm.wbiserver.db.forms;

public class Field {
    private final String value;

    public Field(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
