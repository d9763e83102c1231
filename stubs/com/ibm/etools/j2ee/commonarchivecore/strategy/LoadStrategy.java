// Stand-in for the IDE's J2EE archive API (com.ibm.etools.j2ee.commonarchivecore.strategy), a host
// framework: where an archive reads its entries from (type only).
package com.ibm.etools.j2ee.commonarchivecore.strategy;

public interface LoadStrategy {
}
