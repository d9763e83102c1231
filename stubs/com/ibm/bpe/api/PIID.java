// Stand-in for an object id of the process server's business process API (com.ibm.bpe.api).
package com.ibm.bpe.api;

import java.io.Serializable;

public class PIID implements Serializable {

    private final String id;

    public PIID(String id) {
        this.id = id;
    }

    public boolean equals(Object other) {
        return other instanceof PIID && id.equals(((PIID) other).id);
    }

    public int hashCode() {
        return id.hashCode();
    }

    public String toString() {
        return id;
    }
}
