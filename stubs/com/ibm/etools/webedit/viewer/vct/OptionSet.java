// Stand-in for the IDE's web page editor (com.ibm.etools.webedit.viewer.vct), a host program: the
// options of a design viewer that its custom tag renderers read, by tag library.
package com.ibm.etools.webedit.viewer.vct;

import java.util.HashMap;
import java.util.Map;

public class OptionSet {
	private final Map options = new HashMap();

	public Object getOption(String key) {
		return options.get(key);
	}

	public void addOption(String key, Object option) {
		options.put(key, option);
	}
}
