// Stand-in for the IDE's web project nature (com.ibm.itp.wt.nature), a host framework: only the members
// the project calls.
package com.ibm.itp.wt.nature;

public interface IBaseWebNature {
	/** The project-relative name of the folder the server serves the module from. */
	String getModuleServerRootName();
}
