// Stand-in for the IDE's relational database model (com.ibm.etools.rdbschema), a host framework:
// a database read through a connection, with the vendor domain it belongs to.
package com.ibm.etools.rdbschema;

public interface RDBDatabase {
    SQLVendor getDomain();
}
