// Stand-in for the IDE's attributes view (com.ibm.etools.attrview), a host framework: the view,
// holding data that contributors keep by key.
package com.ibm.etools.attrview;

import java.util.HashMap;
import java.util.Map;

public class AttributesView {
	private final Map data = new HashMap();

	public Object getData(String key) {
		return data.get(key);
	}

	public void setData(String key, Object value) {
		data.put(key, value);
	}

	public void removeData(String key) {
		data.remove(key);
	}
}
