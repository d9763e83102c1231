package com.ibm.websphere.personalization.ui.rules.model;

import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * One binding of a binding rule: a profile (or inline condition) and the actions it selects.
 * Action and profiler references are by context id.
 */
public interface IRuleBinding {

    void generateToDOMParent(Node parent);

    ConditionalActionList getBindingList();

    boolean hasOtherTypedActions(Vector actionNames, Hashtable actions);

    void deleteReference(String contextId);

    void renameReference(String oldContextId, String newContextId);

    boolean hasTypedActions(Hashtable actions);

    void initializeFromDOM(Element element);

    boolean isEmpty();

    boolean isValid();

    void pseudoCopyFrom(IRuleBinding source);

    void removeAllTypedActions(Hashtable actions);

    void reset();

    void resetOrderGroups();

    String[] getReferencedActionNames();

    String[] getReferencedProfilerNames();
}
