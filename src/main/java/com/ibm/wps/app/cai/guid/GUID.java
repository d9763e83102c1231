package com.ibm.wps.app.cai.guid;

import java.io.Serializable;

/**
 * The identifier of a composite application, a category or a template, as the application
 * descriptors and catalogs name it. Two GUIDs are equal when their texts are equal.
 */
public class GUID implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String id;

    public GUID(String id) {
        if (id == null) {
            throw new NullPointerException("id");
        }
        this.id = id;
    }

    public boolean equals(Object obj) {
        return obj instanceof GUID && id.equals(((GUID) obj).id);
    }

    public int hashCode() {
        return id.hashCode();
    }

    public String toString() {
        return id;
    }
}
