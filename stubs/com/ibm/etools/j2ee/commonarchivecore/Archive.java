// Stand-in for the IDE's J2EE archive API (com.ibm.etools.j2ee.commonarchivecore), a host
// framework: an opened module archive (type only).
package com.ibm.etools.j2ee.commonarchivecore;

public interface Archive {
}
