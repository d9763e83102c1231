package com.ibm.websphere.personalization.ui.rules.model;

import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The body of a binding rule: its rule bindings, the actions always run, the otherwise list and
 * the ordering. Action and profiler references are by context id.
 */
public interface IBindingProfiler {

    void generateToDOMParent(Node parent);

    ActionList getAlwaysActionList();

    Vector getIRuleBindings();

    OrderGroup getOrderGroup();

    ConditionalActionList getOtherwiseList();

    boolean hasOtherTypedActions(Vector actionNames, Hashtable actions);

    boolean hasTypedActions(Hashtable actions);

    void initializeFromDOM(Element element);

    boolean isValid();

    void pseudoCopyFrom(IBindingProfiler source);

    void removeAllTypedActions(Hashtable actions);

    void deleteReference(String contextId);

    void renameReference(String oldContextId, String newContextId);

    boolean isReferenceTo(String contextId);

    void reset();

    void resetOrderGroups();

    String[] getReferencedActionNames();

    String[] getReferencedProfilerNames();
}
