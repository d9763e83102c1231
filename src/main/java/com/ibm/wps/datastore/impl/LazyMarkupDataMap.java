package com.ibm.wps.datastore.impl;

import java.util.Iterator;
import java.util.Map;

/**
 * This class extends the DependantMap and handles
 * it specifically. The reason for the specific handling
 * is that especially the value objects carry special semantic
 * when doing comparisons.
 */
public class LazyMarkupDataMap extends DependantMap {
    
	/**
	 * Overridden equals method
	 */
	public boolean equals(Object obj) {
		if(obj == null) return false;
		if(!(obj instanceof LazyMarkupDataMap)) return false;
		
		LazyMarkupDataMap o2 = (LazyMarkupDataMap) obj;

		// first they both must have the same keysets
		if(!this.keySet().equals(o2.keySet())) return false;
		
		// then they must not differ in any values
		Iterator iterator = this.entrySet().iterator();
		while(iterator.hasNext()) {
			Map.Entry aEntry = (Map.Entry) iterator.next();
			Object v1 = aEntry.getValue();
			// A placeholder on either side is skipped, so an unloaded value matches any value
			// under the same key.
			if(LazyMarkupDataMapping.isPlaceholder(v1)) continue;
			Object v2 = o2.get(aEntry.getKey());
			if(LazyMarkupDataMapping.isPlaceholder(v2)) continue;
			if(v1 == null ? v2 != null : !v1.equals(v2)) return false;
		}
		return true;
	}
}
