// Stand-in for the human task API's task instance id.
package com.ibm.task.api;

import com.ibm.bpe.api.OID;

import java.io.Serializable;

public class TKIID implements OID, Serializable {

    private final String id;

    public TKIID(String id) {
        this.id = id;
    }

    public boolean equals(Object other) {
        return other instanceof TKIID && id.equals(((TKIID) other).id);
    }

    public int hashCode() {
        return id.hashCode();
    }

    public String toString() {
        return id;
    }
}
