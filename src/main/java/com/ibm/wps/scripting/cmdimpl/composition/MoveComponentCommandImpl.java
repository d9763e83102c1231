/*
 * Moves a layout component within its parent container by swapping it with a neighbouring sibling
 * one step at a time. Execute loads the composition's layout model through Util, finds the
 * component and its parent, and copies the parent's children into a list. It then runs a
 * SwapComponentCommand for each step until numOfMoves swaps are done or the first or last position
 * is reached. User, model context, component, composition and a direction of 87 or 3696 must be
 * set first; reset clears them for reuse.
 */
package com.ibm.wps.scripting.cmdimpl.composition;

import com.ibm.portal.ObjectID;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.content.runtime.RuntimeAdminLayoutModel;
import com.ibm.portal.puma.User;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.command.MissingParameterException;
import com.ibm.wps.command.ObjectKey;
import com.ibm.wps.command.composition.SwapComponentCommand;
import com.ibm.wps.model.factory.ModelContext;
import com.ibm.wps.scripting.cmdadapter.Helper;
import com.ibm.wps.scripting.cmdifce.composition.MoveComponentCommand;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MoveComponentCommandImpl implements MoveComponentCommand 
{
	public static final String COPYRIGHT = "Licensed Materials - Property of ExampleSoft, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright ExampleSoft 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with ExampleSoft.";
	
	/** The  internal command **/
    private SwapComponentCommand command = null;
    
    /** The ObjectID of the composition. **/
    private ObjectID composition_oid = null;
    
    /** The ObjectID of the component to move. **/
    private ObjectID component_oid = null;
    
     /** The move count **/
    private int numOfMoves = 0;

    /** The direction to move: 87 towards the first child, 3696 towards the last **/
    private int direction = 0;
    
	/** The ModelContext of the object **/
	private ModelContext modelContext  = null;
	
	/** The User. **/
	private User user = null;
	/** The runtime context for finding objects. **/
	private static final RuntimeContext ctx = null;

    /** the execute status: 0 = not started, 1 = ok, 2 = error
     */
    private int execStatus = 0;
    
	public void setComponent(ObjectID oid) {
		this.component_oid = oid;
	}

	public void setComposition(ObjectID oid) {
		this.composition_oid = oid;
	}

	public void setModelContext(ModelContext aModelContext) {
		this.modelContext = aModelContext;
	}

	public void execute() throws CommandException {
		// The readiness check does not look at numOfMoves; that is handled next.
		if (!isReadyToCallExecute()) {
		    execStatus = 2;
			throw new MissingParameterException(CommandMessages.MISSING_INPUT_PARAMETER_1, new Object[] {"MoveComponentCommand.execute"});
		}
		// A negative count fails, while zero succeeds at once without loading the model.
		if (numOfMoves < 0) {
			execStatus = 2;
			throw new MissingParameterException(CommandMessages.MISSING_INPUT_PARAMETER_1, new Object[] {"MoveComponentCommand.execute", "Number of moves has to be positive"});		
		} else if (numOfMoves == 0) {
			execStatus = 1;
			return; // nothing to do
		}
		
		RuntimeAdminLayoutModel model = null;
		
		try {
			// Any failure while loading the layout model is wrapped in a CommandException with the
			// cause attached.
			model = Util.getLayoutModel(modelContext, composition_oid);
		} catch (Exception e) {
		    execStatus = 2;
			throw new CommandException(CommandMessages.EXCEPTION_0, new Object[] {"MoveCompositionCommand.execute"}, e);
		}
		// ctx is a static null, so this lookup and the model calls below all receive a null
		// context.
		LayoutNode component = (LayoutNode) model.getRuntimeLocator().findByID(ctx, component_oid);
		if( component == null) {
		    execStatus = 2;
			throw new CommandException(CommandMessages.EXCEPTION_0, new Object[] {"MoveCompositionCommand.execute"}, new IllegalStateException("No component with OID " + component_oid + " found in composition model of node with OID " + composition_oid));			
		}
		LayoutNode parent = null;
		try {
			parent = (LayoutNode) model.getParent(ctx, component);
		} catch (Exception e) {
		    execStatus = 2;
			throw new CommandException(CommandMessages.EXCEPTION_0, new Object[] {"MoveCompositionCommand.execute"}, e);	
		}
		// A node with no parent is the root of the layout and has no siblings to swap with.
		if (parent == null) {
		    execStatus = 2;
			throw new CommandException(CommandMessages.EXCEPTION_0, new Object[] {"MoveCompositionCommand.execute"}, new IllegalStateException("The component with OID " + component_oid + " is the root-node on composition with OID " + composition_oid + " and cannot be moved"));			
		}

		Iterator it = null;
		try {
			it = model.getChildren(ctx, parent);
		} catch (Exception e) {
		    execStatus = 2;
			throw new CommandException(CommandMessages.EXCEPTION_0, new Object[] {"MoveCompositionCommand.execute"}, e);			
		}

 		// The children are copied into a list so neighbours can be read by index.
 		List children = new ArrayList();
 		while (it.hasNext()) {
 			children.add(it.next());
 		}	
 		
 		int pos = children.indexOf(component);
 		if (pos == -1) {
		    execStatus = 2;
			throw new CommandException(CommandMessages.EXCEPTION_0, new Object[] {"MoveCompositionCommand.execute"}, new IllegalStateException("Unexcepted Exception: Component not found in list of children"));			 			
 		}
 		
 		// The list is not updated after swaps, yet children.get(newPos) is still the real
 		// neighbour, because only the moved component passes the siblings ahead of it. For
 		// example, with [A, B, C, D], C at 2, direction 87 and 5 moves, C swaps with B and then A,
 		// and the loop stops at position 0 after two swaps.
 		command = new SwapComponentCommand();
 		int currMove = 1;
 		int newPos;
 		int maxPos = children.size() - 1;
 		
 		// swap with the neighbour until the moves are done or the edge is reached
 		while ( ((direction == 87 && pos > 0) || (direction == 3696 && pos < maxPos)) && currMove <= numOfMoves) {
 			if (direction == 87) {
 				newPos = pos - 1;
 			} else {
 				newPos = pos + 1;
 			}
 			
 			LayoutNode compToSwitch = (LayoutNode) children.get(newPos);
 			// The command is reset after each swap, so every parameter is set again on each pass.
 			command.setUser(Helper.getWpsPumaUser(user));
 			command.setModelContext(modelContext);
 			command.setComposition(ObjectKey.getObjectKey(composition_oid));
 			command.setComponent(ObjectKey.getObjectKey(component.getObjectID()));
 			command.setSecondComponent(ObjectKey.getObjectKey(compToSwitch.getObjectID()));
 			
 			try {
 				command.execute();
 			} catch (CommandException ce) {
			    execStatus = 2;
 				throw new CommandException(CommandMessages.EXCEPTION_0, new Object[] {"MoveCompositionCommand.execute"}, ce);
 			}
			 command.reset();
 			pos = newPos;
 			currMove++;
 		}
 		// Also reached when the edge stops the loop before numOfMoves swaps were made.
 		execStatus = 1;
	}

    public int getExecuteStatus()
    {
        return execStatus;
    }
	
	public boolean isReadyToCallExecute() {
		// Only the two direction values used by the loop are accepted; any other value, including
		// the initial 0, fails the check.
		if (user != null && modelContext != null && component_oid != null && composition_oid != null && (direction == 87 || direction == 3696))  {
			return true;	
		}
		return false;
	}
	
	/**
	 * Clears all inputs and the status so the same object can be configured again.
	 */
	public void reset() {
		user = null;
		modelContext = null;
		component_oid = null;
		composition_oid = null;
		numOfMoves = 0;
		direction = 0;
        execStatus = 0;
	}

	public void setUser(User aUser) {
		this.user = aUser;
	}
	
	public void setDirection(int direction) {
		this.direction = direction;
	}

	/**
	 * Not checked until execute: negative fails, zero does nothing.
	 */
	public void setNumberOfMoves(int num) {
		this.numOfMoves = num;
	}

}
