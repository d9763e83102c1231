// Stand-in for the rows of a process server query, read with a cursor.
package com.ibm.bpe.api;

public interface QueryResultSet {

    int size();

    boolean next();

    Object getOID(int column);
}
