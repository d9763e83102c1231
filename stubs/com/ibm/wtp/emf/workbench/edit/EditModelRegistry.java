// Stand-in for the IDE's edit model registry (com.ibm.wtp.emf.workbench.edit), a host framework:
// the edit model factories by edit model key, which the IDE reads from the plug-ins' declarations.
package com.ibm.wtp.emf.workbench.edit;

import java.util.HashMap;
import java.util.Map;

public class EditModelRegistry {
	private static final Map factories = new HashMap();

	public static synchronized void register(String editModelKey, EditModelFactory factory) {
		factories.put(editModelKey, factory);
	}

	/** The factory of that key; a plain edit model factory when none is declared. */
	public static synchronized EditModelFactory getFactory(String editModelKey) {
		EditModelFactory factory = (EditModelFactory) factories.get(editModelKey);
		return factory != null ? factory : new EditModelFactory();
	}
}
