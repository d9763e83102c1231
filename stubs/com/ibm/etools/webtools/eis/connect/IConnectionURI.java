// Stand-in for the IDE's EIS tools API (com.ibm.etools.webtools.eis.connect.IConnectionURI): the
// address of a back-end connection; each connector's URI gives its connect string by toString().
package com.ibm.etools.webtools.eis.connect;

public interface IConnectionURI {
}
