/* Stand-in for the application server tools' memento (com.ibm.etools.websphere.tools.internal.util.IMemento):
 * only the members the project calls. */
package com.ibm.etools.websphere.tools.internal.util;

public interface IMemento {
	void putString(String key, String value);
}
