// Stand-in for the rows of a human task query, read with a cursor.
package com.ibm.task.api;

public interface QueryResultSet {

    int size();

    boolean next();

    Object getOID(int column);
}
