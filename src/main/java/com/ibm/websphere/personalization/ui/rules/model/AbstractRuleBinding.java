package com.ibm.websphere.personalization.ui.rules.model;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Element;

/**
 * Wraps an optional ConditionalActionList and delegates to it. bindingList may be null, and every
 * method here handles that case: queries fall back to fixed defaults and mutators do nothing.
 */
public abstract class AbstractRuleBinding extends RuleArtifact implements

IRuleBinding {

	static final private Logger log = LogFactory.getLog(AbstractRuleBinding.class);

	protected ConditionalActionList bindingList;

	//=========================================================================

	/**
	 * Generate the binding list into the given DOM element.
	 * 
	 * @see com.ibm.websphere.personalization.ui.rules.model.RuleArtifact
	 */
	public void generateContentsToDOM(Element rule) {

		if (log.isEntryExitEnabled()) {
			log.entering(AbstractRuleBinding.class.getName(), "generateContentsToDOM");
		}

		// With no binding list nothing is written, so the element gets no actions child.
		if (bindingList != null) {
			bindingList.generateToDOMParent(rule);
		}

	}

	//=========================================================================

	/**
	 * Return the vector of actions.
	 */
	public Vector getActions() {
		ConditionalActionList cal = getBindingList();
		if (cal != null) {
			return cal.getActionRefs();
		} else {
			// Returns null, not an empty vector, when there is no binding list, so callers must
			// check for it. getReferencedActionNames returns an empty array in the same case.
			return null;
		}
	}

	//=========================================================================

	public ConditionalActionList getBindingList() {
		return bindingList;
	}

	//=========================================================================

	/**
	 * Return the vector of profilers.
	 */
	public Vector getProfilers() {
		ConditionalActionList cal = getBindingList();
		if (cal != null) {
			return cal.getIBindingProfilers();
		} else {
			// Follows the same null convention as getActions.
			return null;
		}
	}

	//=========================================================================

	/**
	 * Determine whether this rule binding has any typed actions other than those with names in the
	 * "actionNames" parameter.
	 * 
	 * @param actionNames
	 *            Action names which are to be exempted; those other than those listed in this vector
	 *            will be ignored.
	 * @param actions
	 *            Typed actions against which action names should be tested.
	 * @return A boolean telling whether or not there is an action making reference to an object with an
	 *         action name not in the actionNames parameter.
	 */
	public boolean hasOtherTypedActions(Vector actionNames, Hashtable actions) {
		if (log.isEntryExitEnabled()) {
			log.entering(AbstractRuleBinding.class.getName(), "hasOtherTypedActions");
		}

		// Returns false when there is no binding list, since there are then no actions of any kind
		// to test.
		boolean temp = false;

		ConditionalActionList cal = getBindingList();
		if (cal != null) {
			temp = cal.hasOtherTypedActions(actionNames, actions);
		}

		if (log.isEntryExitEnabled()) {
			log.exiting(AbstractRuleBinding.class.getName(), "hasOtherTypedActions", new Boolean(temp));
		}

		return temp;
	}

	//=========================================================================

	/**
	 * Reveal whether or not this rule binding has any typed actions included.
	 * 
	 * @param actions
	 *            Typed actions against which names should be tested.
	 * @return A boolean telling whether or not this rule binding does, in fact, make use of any typed
	 *         actions -- regardless of the actual names of those actions.
	 */
	public boolean hasTypedActions(Hashtable actions) {
		if (log.isEntryExitEnabled()) {
			log.entering(AbstractRuleBinding.class.getName(), "hasTypedActions");
		}

		boolean temp = false;

		ConditionalActionList cal = getBindingList();
		if (cal != null) {
			temp = cal.hasTypedActions(actions);
		}

		if (log.isEntryExitEnabled()) {
			log.exiting(AbstractRuleBinding.class.getName(), "hasTypedActions", new Boolean(temp));
		}

		return temp;
	}

	//=========================================================================

	/**
	 * Init from a DOM fragment.
	 * 
	 * @see com.ibm.websphere.personalization.ui.rules.model.RuleArtifact
	 */
	public void initializeFromDOM(Element ruleBinding) {

		if (log.isEntryExitEnabled()) {
			log.entering(AbstractRuleBinding.class.getName(), "initializeFromDOM");
		}

		Element actions = getDOMChildElement(ruleBinding, "actions");

		if (actions != null) {
			// The binding list is rebuilt from scratch on each call rather than merged into the
			// existing one.
			ConditionalActionList cal = new ConditionalActionList("actions");
			cal.initializeFromDOM(actions);
			setBindingList(cal);
		} else {
			// A missing actions element clears any list held before, so reinitialising never keeps
			// stale actions.
			setBindingList(null);
		}

	}

	//=========================================================================

	/**
	 * Reveal whether or not this rule binding contains any of its data at all.
	 * 
	 * @return A boolean telling whether or not this rule binding contains any rule data whatsoever.
	 */
	public boolean isEmpty() {
		if (log.isEntryExitEnabled()) {
			log.entering(AbstractRuleBinding.class.getName(), "isEmpty");
		}

		// No binding list counts as empty, but isValid reports it as invalid, so an empty binding
		// is never valid.
		boolean temp = true;

		ConditionalActionList cal = getBindingList();
		if (cal != null) {
			temp = cal.isEmpty();
		}

		if (log.isEntryExitEnabled()) {
			log.exiting(AbstractRuleBinding.class.getName(), "isEmpty", new Boolean(temp));
		}

		return temp;
	}

	//=========================================================================

	/**
	 * Determine whether this rule binding represents valid data.
	 * 
	 * @return A boolean telling whether or not this binding is legal.
	 */
	public boolean isValid() {
		if (log.isEntryExitEnabled()) {
			log.entering(AbstractRuleBinding.class.getName(), "isValid");
		}

		boolean temp = false;

		ConditionalActionList cal = getBindingList();
		if (cal != null) {
			temp = cal.isValid();
		}

		if (log.isEntryExitEnabled()) {
			log.exiting(AbstractRuleBinding.class.getName(), "isValid", new Boolean(temp));
		}

		return temp;
	}

	//=========================================================================

	/**
	 * Copy the ConditionalActionList data from the original IRuleBinding.
	 * 
	 * @param oldBinding
	 *            The source of the ConditionalActionList data.
	 */
	public void pseudoCopyFrom(IRuleBinding oldBinding) {
		if (log.isEntryExitEnabled()) {
			log.entering(AbstractRuleBinding.class.getName(), "pseudoCopyFrom");
		}

		// Whatever object oldBinding returns is stored as-is by this method, and setBindingList
		// retags it as "actions". A null oldBinding throws NullPointerException.
		setBindingList(oldBinding.getBindingList());
	}

	//=========================================================================

	/**
	 * Remove all references to typed actions from the binding list.
	 * 
	 * @param actions
	 *            Typed actions against which names should be tested.
	 */
	public void removeAllTypedActions(Hashtable actions) {
		if (log.isEntryExitEnabled()) {
			log.entering(AbstractRuleBinding.class.getName(), "removeAllTypedActions");
		}

		ConditionalActionList cal = getBindingList();
		if (cal != null) {
			cal.removeAllTypedActions(actions);
		}
	}

	//=========================================================================

	/**
	 * Reset the state of any holder objects contained herein.
	 */
	public void reset() {
		if (log.isEntryExitEnabled()) {
			log.entering(AbstractRuleBinding.class.getName(), "reset");
		}

		ConditionalActionList cal = getBindingList();
		if (cal != null) {
			cal.reset();
		}
	}

	//=========================================================================

	/**
	 * Reset the order groups representation.
	 */
	public void resetOrderGroups() {
		if (log.isEntryExitEnabled()) {
			log.entering(AbstractRuleBinding.class.getName(), "resetOrderGroups");
		}

		ConditionalActionList cal = getBindingList();
		if (cal != null) {
			cal.resetOrderGroups();
		}
	}

	//=========================================================================

	/**
	 * Set the action vector.
	 * 
	 * @param actions
	 *            The vector of actions.
	 */
	public void setActions(Vector actions) {
		ConditionalActionList cal = getBindingList();
		if (cal != null) {
			// Without a binding list the new actions are dropped silently. Callers that need them
			// kept must set a binding list first.
			cal.setActionRefs(actions);
		}
	}

	//=========================================================================

	/**
	 * @param bindingList
	 *            The binding list; its tag name is set to "actions".
	 */
	public void setBindingList(ConditionalActionList bindingList) {
		this.bindingList = bindingList;
		if (this.bindingList != null) {
			// Forces the tag so the list is written under the same "actions" element that
			// initializeFromDOM reads back. This changes the tag on the passed object itself.
			this.bindingList.setTagName("actions");
		}
	}

	//=========================================================================

	/**
	 * Set the list of profilers.
	 * 
	 * @param profilers
	 *            The vector of profilers.
	 */
	public void setProfilers(Vector profilers) {
		ConditionalActionList cal = getBindingList();
		if (cal != null) {
			// The profilers are ignored silently when there is no binding list.
			cal.setProfilers(profilers);
		}
	}

	//=========================================================================

	/**
	 * Return a boolean indicating whether or not this binding entry represents an inline action.
	 * 
	 * @return Always false for this binding.
	 * @see com.ibm.websphere.personalization.ui.rules.model.IRuleBinding
	 */
	public boolean isInline() {
		return false;
	}

	//=========================================================================

	/**
	 * Retrieve the referenced action names.
	 * 
	 * @return An array of referenced action names, which may be empty.
	 * @see com.ibm.websphere.personalization.ui.rules.model.IRuleBinding
	 */
	public String[] getReferencedActionNames() {

		ConditionalActionList cal = getBindingList();

		if (cal != null) {
			return cal.getReferencedActionNames();
		}

		// Returns an empty array, never null, so callers can iterate without a check.
		return new String[] {
		};
	}

	//=========================================================================

	public String[] getReferencedProfilerNames() {
		ConditionalActionList cal = getBindingList();

		if (cal != null) {
			return cal.getReferencedProfilerNames();
		}

		return new String[] {
		};
	}

	//=========================================================================

	public void deleteReference(String contextId) {
		ConditionalActionList cal = getBindingList();
		if (cal != null) {
			cal.deleteReference(contextId);
		}
	}

	//=========================================================================

	public void renameReference(String oldContextId, String newContextId) {
		ConditionalActionList cal = getBindingList();
		if (cal != null) {
			cal.renameReference(oldContextId, newContextId);
		}
	}

	//=========================================================================

	/**
	 * Debugging method.
	 * 
	 * @return The identity hash code and binding list as a string.
	 */
	public String toString() {
		StringBuffer sbf = new StringBuffer();

		sbf.append("[AbstractRuleBinding@");
		// identityHashCode tells instances apart without relying on any hashCode override. A null
		// bindingList prints as "null".
		sbf.append(System.identityHashCode(this));
		sbf.append(" bindingList=");
		sbf.append(bindingList);
		sbf.append("]");

		return sbf.toString();
	}

}
