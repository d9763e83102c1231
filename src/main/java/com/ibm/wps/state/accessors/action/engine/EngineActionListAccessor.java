package com.ibm.wps.state.accessors.action.engine;

import com.ibm.portal.state.accessors.Accessor;

import java.util.List;

/**
 * Read-only view of the actions below one engine-actions root; getActions fills the caller's list
 * with action ids.
 */
public interface EngineActionListAccessor extends Accessor {
 /**
  * Reads the identifiers of all actions available from the given DOM
  * tree specified by the <code>Node</code> and <code>DocumentModel</code>
  * that are defined at the Accessor's creation.
  *  
  * @param dst the list used to transfer the action identifiers
  * @return a list of Strings with all action identifiers
  */
 public List getActions(List dst);
 
 /**
  * Returns the identifier of the root node of the action list.
  * @return the identifier of the root node
  */
 public String getId();
 
}
