/* Stand-in for the IDE's web page wizard framework (com.ibm.etools.webtools.wizards.regiondata.IWTFieldData),
 * a host framework: a field of a page the wizard lays out; type only. */
package com.ibm.etools.webtools.wizards.regiondata;

public interface IWTFieldData {
}
