// Stand-in for the IDE's EIS tools API (com.ibm.etools.webtools.eis.core.IConnectionInterpreter): a
// connector's reading of a workspace connection as its mediator's connection properties.
package com.ibm.etools.webtools.eis.core;

import com.ibm.etools.webtools.eis.connect.Connection;

import java.util.Map;

import org.eclipse.core.runtime.CoreException;

public interface IConnectionInterpreter {

	Map createConnectionProperties(Connection connection) throws CoreException;
}
