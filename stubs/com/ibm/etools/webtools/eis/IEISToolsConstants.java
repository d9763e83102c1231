// Stand-in for the IDE's EIS tools API (com.ibm.etools.webtools.eis.IEISToolsConstants): the base
// interface that each back-end connector's constants extend; the connectors read none of its own.
package com.ibm.etools.webtools.eis;

public interface IEISToolsConstants {
}
