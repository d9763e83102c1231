/*
 * Shared element and attribute names for the XML stream that records document operations, plus the
 * names used for node ids, names and values.
 */
package com.ibm.wps.state.dom.xml;

public interface Constants
{
	static final String KEY_ROOT = "DeltaOperations";
	static final String KEY_ADD_ATTRIBUTE = "AddAttr";
	static final String KEY_APPEND_NODE = "AppendNode";
	static final String KEY_CLEAR_ATTRIBUTES = "ClearAttributes";
	static final String KEY_CREATE_NODE = "CreateNode";
	static final String KEY_INSERT_NODE = "InsertNode";

	static final String KEY_NODE = "node";
	/**
	 * new and next name the wrapper elements for the newNode and nextNode arguments of an insert
	 * record.
	 */
	static final String KEY_NEW_NODE = "new";
	static final String KEY_NEXT_NODE = "next";
	/**
	 * Written as the id of the model's root node in place of an identity hash, so the root can be
	 * recognized in the record.
	 */
	static final String KEY_ROOT_NODE = "ROOT";
	static final String KEY_NAME = "name";
	static final String KEY_PARENT = "parent";
	static final String KEY_ATTRIBUTES = "attrs";
	static final String KEY_ATTRIBUTE = "attr";
	static final String KEY_REMOVE_ATTRIBUTE = "RemoveAttr";
	static final String KEY_REMOVE_NODE = "RemoveNode";
	static final String KEY_SET_ATTRIBUTES = "SetAttr";
	static final String KEY_SET_VALUE = "SetValue";


	static final String NODE_ID = "id";
	static final String NODE_NAME = "name";
	static final String NODE_VALUE = "value";

}
