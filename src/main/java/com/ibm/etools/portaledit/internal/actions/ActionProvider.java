/*
 * Keeps one registry of the editor's actions, built once and reached through getInstance(). The
 * private constructor makes a HashMap and fills it in createActions(), keyed by each action's id.
 * getAction(id) looks the action up and, for AbstractUpdateAction subclasses, calls update()
 * first, so the enabled state it returns matches the selection at the time of the call. The same
 * action objects are handed out on every call, so any state they keep, such as a stored target, is
 * shared by all callers.
 */
package com.ibm.etools.portaledit.internal.actions;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.jface.action.IAction;

public class ActionProvider {
	
	/**
	 * Created when the class is first initialized, so every action's constructor runs then, along
	 * with its message and image lookups.
	 */
	private static ActionProvider instance = new ActionProvider();
	private Map actions;
	/**
	 * Constructor for ActionProvider.
	 */
	private ActionProvider() {
		super();
		actions = new HashMap(20);
		createActions();
	}
	
	/**
	 * Called once from the constructor, while the map is still empty; if two actions report the
	 * same id, the later put replaces the earlier action.
	 */
	protected void createActions() {
		IAction action = new RevertAction();
		actions.put(action.getId(), action);

		action = new CopyAction();
		actions.put(action.getId(), action);

		action = new EditStyleAction();
		actions.put(action.getId(), action);
		
		action = new EditThemeAction();
		actions.put(action.getId(), action);
		
		action = new EditPortletAction();
		actions.put(action.getId(), action);

		action = new SpellCheckAction();
		actions.put(action.getId(), action);

		action = new InsertPageChildAction();
		actions.put(action.getId(), action);
		
		action = new InsertPageBeforeAction();
		actions.put(action.getId(), action);

		action = new InsertPageAfterAction();
		actions.put(action.getId(), action);

		action = new InsertLabelChildAction();
		actions.put(action.getId(), action);
		
		action = new InsertLabelBeforeAction();
		actions.put(action.getId(), action);

		action = new InsertLabelAfterAction();
		actions.put(action.getId(), action);

		action = new InsertURLChildAction();
		actions.put(action.getId(), action);
		
		action = new InsertURLBeforeAction();
		actions.put(action.getId(), action);

		action = new InsertURLAfterAction();
		actions.put(action.getId(), action);
		
		action = new AddPortletAction();
		actions.put(action.getId(), action);
		
		action = new AddPortletBeforeAction();
		actions.put(action.getId(), action);
				
		action = new AddPortletAfterAction();
		actions.put(action.getId(), action);
		
		action = new AddRowChildAction();
		actions.put(action.getId(), action);

		action = new AddRowAboveAction();
		actions.put(action.getId(), action);

		action = new AddRowBelowAction();
		actions.put(action.getId(), action);
		
		action = new AddColumnChildAction();
		actions.put(action.getId(), action);

		action = new AddColumnLeftAction();
		actions.put(action.getId(), action);

		action = new AddColumnRightAction();
		actions.put(action.getId(), action);
		
		action = new JoinRowAboveAction();
		actions.put(action.getId(), action);

		action = new JoinRowBelowAction();
		actions.put(action.getId(), action);

		action = new JoinColumnLeftAction();
		actions.put(action.getId(), action);

		action = new JoinColumnRightAction();
		actions.put(action.getId(), action);
		
		action = new ShowPropertiesAction();
		actions.put(action.getId(), action);
	}
	
	public static ActionProvider getInstance() {
		return instance;
	}

	public IAction getAction(String id) {
		// A null id skips the map and yields null; an unknown id also yields null.
		IAction action = (id!=null)?(IAction)actions.get(id):null;
		// Only actions built on AbstractUpdateAction are refreshed: update() sets their enabled
		// flag from validateSelection(). Any other action is returned as it stands.
		if (action!=null && action instanceof AbstractUpdateAction) {
			((AbstractUpdateAction)action).update();
		}
		return action;
	}
}
