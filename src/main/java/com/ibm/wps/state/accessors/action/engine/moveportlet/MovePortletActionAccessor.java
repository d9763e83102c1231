/*
 * Read-only view of a move-portlet engine action that gives the layout model, the portlet to move
 * and the direction to move it. Each getter reports a bad or absent value through its own checked
 * exception, so a caller reading all three values must handle three distinct failures.
 */
package com.ibm.wps.state.accessors.action.engine.moveportlet;

import com.ibm.portal.ObjectID;
import com.ibm.portal.content.Direction;
import com.ibm.wps.state.accessors.action.engine.EngineActionAccessor;
import com.ibm.wps.state.accessors.action.engine.exceptions.InvalidDirectionException;
import com.ibm.wps.state.accessors.action.engine.exceptions.InvalidLayoutModelIdException;
import com.ibm.wps.state.accessors.action.engine.exceptions.InvalidPortletIdException;

public interface MovePortletActionAccessor extends EngineActionAccessor {

	/**
	 * Identifies the layout model that holds the portlet.
	 */
	public ObjectID getLayoutModelID()
	        throws InvalidLayoutModelIdException;

	public ObjectID getPortletID()
	        throws InvalidPortletIdException;

	public Direction getDirection()
	        throws InvalidDirectionException;

}
