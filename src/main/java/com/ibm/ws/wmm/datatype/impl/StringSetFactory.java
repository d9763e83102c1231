package com.ibm.ws.wmm.datatype.impl;

import com.ibm.websphere.wmm.datatype.StringSet;

public class StringSetFactory {
    public static StringSet getInstance() {
        return new HashStringSet();
    }

    public static StringSet getInstance(int initialCapacity) {
        return new HashStringSet(initialCapacity);
    }
}
