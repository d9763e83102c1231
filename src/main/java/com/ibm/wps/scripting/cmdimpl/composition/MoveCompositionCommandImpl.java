/*
 * Moves a composition among its siblings in the content model by swapping it with the adjacent
 * sibling one step at a time. Execute loads the content model from the model context alone, finds
 * the composition and its parent, and copies the parent's children into a list. It then repeats a
 * SwapCompositionCommand until numOfMoves swaps are done or the first or last position is reached.
 * User, model context, composition and a direction of 87 or 3696 must be set first, and
 * getExecuteStatus reports 0, 1 or 2.
 */
package com.ibm.wps.scripting.cmdimpl.composition;

import com.ibm.portal.ObjectID;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.runtime.RuntimeContentModel;
import com.ibm.portal.puma.User;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.command.CommandMessages;
import com.ibm.wps.command.MissingParameterException;
import com.ibm.wps.command.composition.SwapCompositionCommand;
import com.ibm.wps.model.factory.ModelContext;
import com.ibm.wps.scripting.cmdifce.composition.MoveCompositionCommand;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class MoveCompositionCommandImpl implements MoveCompositionCommand 
{
 	public static final String COPYRIGHT = "Licensed Materials - Property of ExampleSoft, 5724-E76, 5724-E77, and 5655-M44, (C) Copyright ExampleSoft 2001, 2005 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with ExampleSoft.";
 	
    /** The runtime context for finding objects. **/
    private static final RuntimeContext ctx = null;
	
	/** The  internal command **/
    private SwapCompositionCommand command = null;
    
    /** The ObjectID of the composition to move. **/
    private ObjectID comp_oid = null;
    
     /** The move count **/
    private int numOfMoves = 0;

    /** The direction to move: 87 towards the first child, 3696 towards the last **/
    private int direction = 0;
    
	/** The ModelContext of the object **/
	private ModelContext modelContext  = null;
	
	/** The User. **/
	private User user = null;

    /** the execute status: 0 = not started, 1 = ok, 2 = error
     */
    private int execStatus = 0;
    
	public void setComposition(ObjectID oid) {
		this.comp_oid = oid;
	}
	
	public void setNumberOfMoves(int num) {
		this.numOfMoves = num;
	}

	public void setDirection(int direction) {
		this.direction = direction;
	}

	public void setModelContext(ModelContext aModelContext) {
		this.modelContext = aModelContext;
	}

	public void execute() throws CommandException {
		// The readiness check does not cover numOfMoves; it is checked next.
		if (!isReadyToCallExecute()) {
		    execStatus = 2;
			throw new MissingParameterException(CommandMessages.MISSING_INPUT_PARAMETER_1, new Object[] {"MoveCompositionCommand.execute"});
		}
		// Negative counts fail, while zero ends with status 1 before the model is loaded.
		if (numOfMoves < 0) {
			execStatus = 2;
			throw new MissingParameterException(CommandMessages.MISSING_INPUT_PARAMETER_1, new Object[] {"MoveCompositionCommand.execute", "Number of moves has to be positive"});		
		} else if (numOfMoves == 0) {
			execStatus = 1;
			return; // nothing to do
		}
		
		RuntimeContentModel model = null;
		
		try {
			// Unlike the component move, the model comes from the model context alone, with no
			// composition ID.
			model = Util.getContentModel(modelContext);
		} catch (Exception e) {
			execStatus = 2;
			throw new CommandException(CommandMessages.EXCEPTION_0, new Object[] {"MoveCompositionCommand.execute"}, e);
		}
		// ctx is a static null, so this lookup and the model calls below receive a null context.
		ContentNode comp = (ContentNode) model.getRuntimeLocator().findByID(ctx, comp_oid);
		if( comp == null) {
			execStatus = 2;
			throw new CommandException(CommandMessages.EXCEPTION_0, new Object[] {"MoveCompositionCommand.execute"}, new IllegalStateException("No composition with OID " + comp_oid + " found in model"));			
		}
		ContentNode parent = null;
		try {
			parent = (ContentNode) model.getParent(ctx, comp);
		} catch (Exception e) {
		    execStatus = 2;
			throw new CommandException(CommandMessages.EXCEPTION_0, new Object[] {"MoveCompositionCommand.execute"}, e);	
		}
		// The root composition has no parent and therefore no siblings.
		if (parent == null) {
			execStatus = 2;
			throw new CommandException(CommandMessages.EXCEPTION_0, new Object[] {"MoveCompositionCommand.execute"}, new IllegalStateException("The composition with OID " + comp_oid + " is the root-node and cannot be moved"));			
		}

		Iterator it = null;
		try {
			it = model.getChildren(ctx, parent);
		} catch (Exception e) {
			execStatus = 2;
			throw new CommandException(CommandMessages.EXCEPTION_0, new Object[] {"MoveCompositionCommand.execute"}, e);			
		}

 		// The children are copied into a list so the neighbour at each step can be read by index.
 		List children = new ArrayList();
 		while (it.hasNext()) {
 			children.add(it.next());
 		}	
 		
 		int pos = children.indexOf(comp);
 		if (pos == -1) {
			execStatus = 2;
			throw new CommandException(CommandMessages.EXCEPTION_0, new Object[] {"MoveCompositionCommand.execute"}, new IllegalStateException("Unexcepted Exception: Composition not found in list of children"));			 			
 		}
 		
 		// The snapshot is never refreshed, but the element at newPos is still the real neighbour
 		// because only the moving composition changes place. For example, with [P, Q, R], P at 0,
 		// direction 3696 and 1 move, P swaps with Q once and the loop ends.
 		command = new SwapCompositionCommand();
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
 			
 			ContentNode compToSwitch = (ContentNode) children.get(newPos);
 			// The swap command receives the user unchanged and the node objects themselves rather
 			// than object keys.
 			command.setUser(user);
 			command.setModelContext(modelContext);
 			command.setComposition(comp);
 			command.setSecondComposition(compToSwitch);
 			
 			try {
 				command.execute();
 			} catch (CommandException ce) {
 				// A failed swap stops the loop; swaps already made before it are not undone here.
 				execStatus = 2;
				throw new CommandException(CommandMessages.EXCEPTION_0, new Object[] {"MoveCompositionCommand.execute"}, ce);
 			}
 			
			// Reset clears the command, so every parameter is set again on the next pass.
			command.reset();
			
			pos = newPos;
 			currMove++;
 		}
 		// Also reached when the edge stops the loop early, so fewer than numOfMoves swaps may have
 		// been made.
 		execStatus = 1;
	}

    public int getExecuteStatus()
    {
        return execStatus;
    }
    
	public boolean isReadyToCallExecute() {
		// Any direction other than the two used by the loop, including the initial 0, fails the
		// check.
		if (user != null && modelContext != null && comp_oid != null && (direction == 87 || direction == 3696))  {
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
		comp_oid = null;
		numOfMoves = 0;
		direction = 0;
        execStatus = 0;
	}

	public void setUser(User aUser) {
		this.user = aUser;
	}

}
