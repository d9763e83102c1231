// Stand-in for an object id of the process server's business process API (com.ibm.bpe.api).
package com.ibm.bpe.api;

import java.io.Serializable;

public class AIID implements Serializable {

    private final String id;

    public AIID(String id) {
        this.id = id;
    }

    public boolean equals(Object other) {
        return other instanceof AIID && id.equals(((AIID) other).id);
    }

    public int hashCode() {
        return id.hashCode();
    }

    public String toString() {
        return id;
    }
}
