/*
 * Makes sure the topology holds an entity for one object ID, with a parent link, a derivation
 * path, a known visibility and a state of at least 1. doItYourself reuses an entity already in the
 * topology or builds one through createTEPath. createTEPath checks permission, has the validator
 * mount a missing parent, links child and parent, can clear resource visibility on the parent or
 * the derivation parent so it is computed again, and only then stores the entity.
 * validateTEVisibility walks up to the nearest ancestor whose visibility is known and passes a
 * result down the chain. Callers read the entity through getResult, which is null when no
 * permission exists or no parent can be found.
 */
package com.ibm.wps.model.content.impl;

import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.model.content.impl.topology.AbstractSmartTopologyEntity;
import com.ibm.wps.model.factory.IsolationMode;
import com.ibm.wps.model.impl.AbstractTreeModel;
import com.ibm.wps.util.Stack;

final class MountTeTask extends ConcurrentTask {

	private static final Logger cLogger = LogManager.getLogManager().getLogger(
			MountTeTask.class);

	private final ObjectID iObjectID;

	/**
	 * Set by either doItYourself or anotherTaskDidIt; it stays null when the entity could not be
	 * built.
	 */
	private AbstractSmartTopologyEntity result;

	private final ContentModelImpl iModel;

	private final SmartTopologyValidator iValidator;

	private final AbstractTreeModel.Topology iTopology;

	public MountTeTask(ObjectID objectID, ContentModelImpl model) {
		iObjectID = objectID;
		iModel = model;
		// The model's validator must be a SmartTopologyValidator, or construction fails with a
		// ClassCastException.
		iValidator = (SmartTopologyValidator) iModel.getTopologyValidator();
		iTopology = iModel.getTopology();
	}

	@Override
	public void anotherTaskDidIt() {
		// Only reads the entity another run already stored; the assertions expect it to be at
		// least state 1 with a visibility that is already decided.
		result = (AbstractSmartTopologyEntity) iTopology.get(iObjectID);
		if (result != null) {
			assert result.getState() >= 1;
			assert result.isTEVisible() || result.isTENotVisible();
		}
	}

	@Override
	public void doItYourself() throws ModelException {
		boolean logging = cLogger.isLogging(112);
		// An entity already in the topology is reused, so only missing entities are built.
		result = (AbstractSmartTopologyEntity) iTopology.get(iObjectID);
		if (result == null) {
			result = createTEPath(iObjectID);
		}
		if (result != null) {
			// A reused entity can still lack derivation parents, so the path is completed here as
			// well.
			if (result.getDerivationParents() == null) {
				iValidator.createDerivationPath(result);
			}
			if (result.isTEVisibilityUnknown()) {
				if (logging) {
					cLogger.text(112, "doItYourself()",
							"validating te visibility for " + result);
				}
				validateTEVisibility(result);
				if (logging) {
					cLogger.text(112, "doItYourself()",
							"te is now " + result);
				}
			}
			// Only state 0 is raised; entities already past 1 keep their state.
			if (result.getState() == 0) {
				result
						.setState(1);
			}
		}
	}

	@Override
	public Object getIdentifier() {
		return iObjectID;
	}

	public AbstractSmartTopologyEntity getResult() {
		return result;
	}

	/**
	 * Returns null, and stores nothing for this ID, when the model denies permission, when a
	 * non-root node has no parent ID, or when the parent cannot be mounted.
	 */
	private AbstractSmartTopologyEntity createTEPath(ObjectID objectID)
			throws ModelException {
		boolean logging = cLogger.isLogging(112);
		if (!iModel.hasPermission(objectID)) {
			if (logging) {
				cLogger
						.text(
								112,
								"createTEPath()",
								iModel
										+ " says, there is no permission on the node "
										+ objectID + ", returning null");
			}
			return null;
		}
		AbstractSmartTopologyEntity currentTE = (AbstractSmartTopologyEntity) iModel
				.createTopologyEntity(objectID);
		// The root has no parent, so linking and the parent checks are skipped for it.
		if (!objectID.equals(iModel.getRootID())) {
			ObjectID parentID = iModel.getParentID(objectID);
			if (parentID == null) {
				if (logging) {
					cLogger
							.text(
									112,
									"createTEPath()",
									"could not determine the ID of the parent for "
											+ currentTE
											+ ", but it's not root. returning null.");
				}
				return null;
			} else {
				if (logging) {
					cLogger.text(112, "createTEPath()",
							"parent of currentTE should have id " + parentID);
				}
			}
			AbstractSmartTopologyEntity parentTE = (AbstractSmartTopologyEntity) iTopology
					.get(parentID);
			if (parentTE == null) {
				if (logging) {
					cLogger.text(112, "createTEPath()",
							"need to create the parentTE");
				}
				// Building a missing parent is left to the validator's mountTE, so the chain is
				// filled in upward before this child is linked.
				parentTE = iValidator.mountTE(parentID);
			}
			if (parentTE == null) {
				if (logging) {
					cLogger
							.text(
									112,
									"createTEPath()",
									"could not create parentTE, abort.");
				}
				return null;
			}
			// The child ID is registered with the parent before the parent is set on the child.
			iValidator.addChildID(parentTE, objectID);
			if (logging) {
				cLogger.text(112, "createTEPath()",
						"setting " + parentTE + " as parentTE to " + currentTE);
			}
			currentTE.setParent(parentTE);
			// check if the resource visibility of the parent must be recalculated
			if (iValidator.isResourceNotVisible(parentID)) {
				if (logging) {
					cLogger
							.text(
									112,
									"createTEPath()",
									"need to recalculate the resource visibility, because parent is resource hidden");
				}
				iValidator.unsetResourceVisibility(parentID);
			}
		}
		if (currentTE.getDerivationParents() == null) {
			iValidator.createDerivationPath(currentTE);
		}
		if (logging) {
			cLogger.text(112, "createTEPath()", "put "
					+ currentTE + " to topology");
		}
		ObjectID derivationParentID = currentTE.getDerivationParent();
		// A visible derivation parent on which the model grants no manage permission also has its
		// resource visibility cleared so it is computed again.
		if (derivationParentID != null
				&& iValidator.isResourceVisible(derivationParentID)) {
			if (!iModel.hasManagePermission(derivationParentID)) {
				if (logging) {
					cLogger
							.text(
									112,
									"createTEPath()",
									"found a derivation parent for "
											+ currentTE
											+ " which resource visibility must be recalculated.");
				}
				iValidator.unsetResourceVisibility(derivationParentID);
			}
		}
		// The entity is stored only after it is linked and has its derivation path, so lookups
		// never find a half-built entity.
		iTopology.put(objectID, currentTE);
		return currentTE;
	} // createTEPath

	private void validateTEVisibility(AbstractSmartTopologyEntity te)
			throws ModelException {
		if (cLogger.isLogging(112)) {
			cLogger.entry(112, "validateTEVisibility()", te);
		}
		AbstractSmartTopologyEntity currentTE = te;
		Stack stack = new Stack(8);
		// Pushes the entity and each ancestor with unknown visibility; the highest such ancestor
		// ends on top of the stack.
		while (currentTE != null && currentTE.isTEVisibilityUnknown()) {
			stack.push(currentTE);
			currentTE = (AbstractSmartTopologyEntity) currentTE.getParent();
		}
		// In isolated mode every unresolved entity on the chain becomes visible without checking
		// the model.
		if (iModel.iIsolationMode == IsolationMode.ISOLATED) {
			while (!stack.isEmpty()) {
				((AbstractSmartTopologyEntity) stack.pop()).setTEVisible();
			}
			return;
		}
		// the nearest ancestor with known visibility is hidden, so all are hidden
		if (currentTE != null && currentTE.isTENotVisible()) {
			while (!stack.isEmpty()) {
				((AbstractSmartTopologyEntity) stack.pop()).setTENotVisible();
			}
			return;
		}
		boolean allVisible = true;
		// Pops from the top ancestor downward. For a chain where A and B are unknown under a
		// visible ancestor, the stack is [C, B, A]: A passes and becomes visible, B fails and
		// becomes hidden, the loop ends, and C is hidden by the cleanup below.
		while (!stack.isEmpty() && allVisible) {
			currentTE = (AbstractSmartTopologyEntity) stack.pop();
			if (currentTE.getDerivationParents() == null) {
				iValidator.createDerivationPath(currentTE);
			}
			ObjectID objectID = currentTE.getObjectID();
			if (iModel.iIsolationMode != IsolationMode.ISOLATED
					&& !iModel.isVisible(objectID)) {
				allVisible = false;
				currentTE.setTENotVisible();
			} else {
				currentTE.setTEVisible();
			}
		}
		if (!allVisible) {
			// Descendants of the first hidden entity are hidden without asking the model.
			while (!stack.isEmpty()) {
				((AbstractSmartTopologyEntity) stack.pop()).setTENotVisible();
			}
		}
	} // validateTEVisibility

} // MountTeTask
