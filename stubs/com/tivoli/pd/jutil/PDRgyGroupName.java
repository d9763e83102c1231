/* Stand-in for the access manager's Java admin API (com.tivoli.pd.jutil.PDRgyGroupName): the name of a
 * group in the user registry. */
package com.tivoli.pd.jutil;

public class PDRgyGroupName {
    private final String name;

    public PDRgyGroupName(String name) {
        this.name = name;
    }

    public String toString() {
        return name;
    }
}
