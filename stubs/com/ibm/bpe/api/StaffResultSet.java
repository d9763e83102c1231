// Stand-in for the process server's business process API (com.ibm.bpe.api): the people a staff
// query resolved, by result type (nobody, everybody, users, groups, or both).
package com.ibm.bpe.api;

public interface StaffResultSet {

    int getResultType();

    String[] getUserIDs();

    String[] getGroupIDs();
}
