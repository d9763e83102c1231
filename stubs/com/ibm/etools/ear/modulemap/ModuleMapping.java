/* Stand-in for the IDE module map entry of an enterprise application (com.ibm.etools.ear.modulemap.ModuleMapping): type only. */
package com.ibm.etools.ear.modulemap;

public interface ModuleMapping {
}
