/*
 * Adapts a runtime navigation model to the NavigationModel API by passing the stored runtime
 * context to every call. It serves as its own locator and forwards ID and unique-name lookups,
 * child counts and child positions to the runtime model's locator, which must be a
 * RuntimeTreePositionLocator. State queries go to the runtime model when it implements state
 * access, otherwise to a fallback that reports every node as expanded.
 */
package com.ibm.wps.model.wrappers;

import com.ibm.portal.Identifiable;
import com.ibm.portal.InvalidationType;
import com.ibm.portal.ListModel;
import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.ObjectNotFoundException;
import com.ibm.portal.navigation.NavigationModel;
import com.ibm.portal.navigation.runtime.RuntimeNavigationModel;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.state.StateModel;
import com.ibm.portal.state.StateType;
import com.ibm.portal.state.runtime.RuntimeStateModelAccess;
import com.ibm.wps.model.RuntimeTreePositionLocator;
import com.ibm.wps.model.TreePositionLocator;
import com.ibm.wps.model.impl.ListModelHelper;

import java.util.Iterator;

public class NavigationModelWrapper implements NavigationModel,
		TreePositionLocator, StateModel{
	private final RuntimeContext iCtx;

	private final RuntimeNavigationModel iModel;

	private final RuntimeStateModelAccess iStateAccess;
	
	private final RuntimeTreePositionLocator iTreePositionLocator;

	public NavigationModelWrapper(RuntimeContext ctx,
			RuntimeNavigationModel model) {
		iCtx = ctx;
		iModel = model;

		if (model instanceof RuntimeStateModelAccess)
			iStateAccess = (RuntimeStateModelAccess) model;
		else
			iStateAccess = RuntimeStateModelAccessImpl.DEFAULT;
		// The cast throws ClassCastException in the constructor if the runtime locator is not a
		// RuntimeTreePositionLocator. The locator is fetched once, so every later lookup uses this
		// instance.
		iTreePositionLocator = (RuntimeTreePositionLocator) iModel.getRuntimeLocator();
	}

	public boolean hasChildren(Object parent) throws ModelException,
			ObjectNotFoundException {
		return iModel.hasChildren(iCtx, parent);
	}

	public Iterator getChildren(Object parent) throws ModelException,
			ObjectNotFoundException {
		return iModel.getChildren(iCtx, parent);
	}

	public Object getParent(Object child) throws ModelException,
			ObjectNotFoundException {
		return iModel.getParent(iCtx, child);
	}

	public Object getRoot() throws ModelException, ObjectNotFoundException {
		return iModel.getRoot(iCtx);
	}

	/**
	 * Unlike the layout wrapper, invalidation goes straight to the runtime model instead of being
	 * deferred.
	 */
	public void invalidate() {
		iModel.invalidate();
	}

	public void invalidate(ObjectID id, InvalidationType type) {
		iModel.invalidate(id, type);
	}

	/**
	 * The wrapper itself answers locator calls, so callers' lookups reach iTreePositionLocator
	 * with the stored context.
	 */
	public Locator getLocator() {
		return this;
	}

	public Object findByID(ObjectID id) {
		return iTreePositionLocator.findByID(iCtx, id);
	}

	public Object findByUniqueName(String name) {
		return iTreePositionLocator.findByUniqueName(iCtx, name);
	}

	public int getChildrenCount(Identifiable target) throws ModelException {
		return iTreePositionLocator.getChildrenCount(iCtx, target);
	}

	public int getChildPosition(Identifiable parent, Identifiable child)
			throws ModelException {
		return iTreePositionLocator.getChildPosition(iCtx, parent, child);
	}

	public Object getState(Object target, StateType stateType) {
		return iStateAccess.getState(iCtx, target, stateType);
	}

	public ListModel getStates(Object target) {
		return iStateAccess.getStates(iCtx, target);
	}

	public Object getDefaultState(Object target, StateType stateType) {
		return iStateAccess.getDefaultState(iCtx, target, stateType);
	}

	public boolean supportsType(Object target, StateType type) {
		return iStateAccess.supportsType(iCtx, target, type);
	}

	/**
	 * Answers TRUE for the expansion state of any target and null for every other state or default
	 * state. supportsType still reports false, even for expansion, and getStates gives an empty
	 * list rather than null.
	 */
	private static class RuntimeStateModelAccessImpl implements
			RuntimeStateModelAccess {

		public static final RuntimeStateModelAccess DEFAULT = new RuntimeStateModelAccessImpl();

		public boolean supportsType(RuntimeContext context, Object target,
				StateType type) {
			return false;
		}

		public Object getState(RuntimeContext context, Object target,
				StateType stateType) {
			// Reference comparison against the constant, so only the EXPANSION instance itself
			// yields TRUE.
			if(stateType == StateType.EXPANSION )
				return Boolean.TRUE;
			return null;
		}

		public ListModel getStates(RuntimeContext context, Object target) {
			return ListModelHelper.EMPTY_LIST;
		}

		public Object getDefaultState(RuntimeContext context, Object target, StateType stateType)
		{
			return null;
		}
		
	}

}
