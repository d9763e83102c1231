// Stand-in for the IDE's validation framework (com.ibm.etools.validation), a host framework: only the
// members the project calls.
package com.ibm.etools.validation;

/** A changed file of a build, by its project-relative name. */
public interface IFileDelta {
	String getFileName();
}
