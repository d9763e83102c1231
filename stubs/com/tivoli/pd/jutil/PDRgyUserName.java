/* Stand-in for the access manager's Java admin API (com.tivoli.pd.jutil.PDRgyUserName): the name of a
 * user in the user registry. */
package com.tivoli.pd.jutil;

public class PDRgyUserName {
    private final String name;

    public PDRgyUserName(String name) {
        this.name = name;
    }

    public String toString() {
        return name;
    }
}
