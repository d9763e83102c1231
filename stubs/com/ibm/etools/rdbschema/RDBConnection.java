// Stand-in for the IDE's relational database model (com.ibm.etools.rdbschema), a host framework:
// a saved database connection, its JDBC settings and the databases read through it.
package com.ibm.etools.rdbschema;

import java.util.List;

public interface RDBConnection {
    String getUrl();

    String getUserid();

    String getPassword();

    String getDriver();

    List getDatabase();
}
