// Stand-in for the IDE's relational database model (com.ibm.etools.rdbschema), a host framework:
// a database vendor domain; its type is a model enumeration literal (name and value).
package com.ibm.etools.rdbschema;

import org.eclipse.emf.common.util.Enumerator;

public interface SQLVendor {
    Enumerator getDomainType();
}
