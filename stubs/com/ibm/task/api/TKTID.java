// Stand-in for an id of the human task API (com.ibm.task.api).
package com.ibm.task.api;

import com.ibm.bpe.api.OID;

import java.io.Serializable;

public class TKTID implements OID, Serializable {

    private final String id;

    public TKTID(String id) {
        this.id = id;
    }

    public String toString() {
        return id;
    }
}
