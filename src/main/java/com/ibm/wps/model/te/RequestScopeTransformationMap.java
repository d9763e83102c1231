/*
 * Groups object IDs under the runtime tree model they were recorded for. put appends to that
 * model's list and creates the list on first use, so IDs keep insertion order and duplicates are
 * kept. Callers walk the models seen so far and then, for each one, its IDs; a model with no
 * entries yields an empty iterator rather than null.
 */
package com.ibm.wps.model.te;

import com.ibm.portal.ObjectID;
import com.ibm.portal.runtime.RuntimeTreeModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class RequestScopeTransformationMap {

	private static final String COPYRIGHT =  "Licensed Materials - Property of Acme Systems, 5724-E76,"
		+ " 5655-R17, and 5655-M44, (C) Copyright Acme Systems 2001, "
		+ "2008 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or "
		+ "disclosure restricted by GSA ADP Schedule Contract with Acme Systems."; 


	private final Map iMap = new HashMap();

	protected void put(RuntimeTreeModel model,final ObjectID id) {
		List list = (List)iMap.get(model);
		if (list==null) {
			list = new ArrayList();
			iMap.put(model,list);
		}
		list.add(id);
	}
	
	protected Iterator getInvolvedDATreeModelWrappers() {
		return iMap.keySet().iterator();
	}
	
	protected Iterator getSubModelRootIDs(RuntimeTreeModel model) {
		List list = (List)iMap.get(model);
		if (list!=null) return list.iterator();
		return Collections.EMPTY_LIST.iterator();
	}
	
}
