package com.ibm.websphere.personalization.migration.v40.com.ibm.websphere.personalization.rules.model;

import org.w3c.dom.Element;

/**
 * List of conditions to test for.
 */

public abstract class RuleConditionGroup extends RuleArtifact implements IConditionStatement {
        private static final String copyright = "Licensed Materials - Property of Acme\n\n5724-B88\n\n\u00a9 Copyright Acme Corp.  2001, 2002";
        private static final String COPYRIGHT = "Licensed Materials - Property of Acme, 5724S31, \u00a9 Copyright Acme Corp. 2007 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";

        /*
         * RuleConditionGroup is the aggregator class for RuleCondition. The
         * rules conditions are organized logically. Therefore one may have a
         * higher-level condition for which the subconditions are ANDed/ORed.
         */
        public String operation;
        /**
         * IConditionStatement items in declaration order; null until first read through
         * getIConditionStatements.
         */
        public java.util.Vector iConditionStatements;

        public RuleConditionGroup() {
                super();
        }

        /**
         * Factory method. Create that kind of subclass. Used internally by
         * parent class.
         */
        protected abstract IConditionStatement createIConditionStatement(
                        String tagName);

        /**
         * Factory method. Create that kind of subclass. Used internally by
         * parent class.
         */
        public abstract RuleConditionGroup createRuleConditionGroup();

        /**
         * Put the model out to the given element.
         */
        public void generateContentsToDOM(Element element) {
                // The operation attribute is omitted when null or empty. The child statements are
                // then written in vector order.
                String op = getOperation();
                if (op != null && op.length() > 0)
                        element.setAttribute("operation", op);
                java.util.Vector items = getIConditionStatements();
                if (items == null)
                        return;
                for (int i = 0; i < items.size(); i++) {
                        ((IConditionStatement) items.elementAt(i))
                                .generateToDOMParent(element);
                }
        }

        /**
         * Return the direct condition groups in the order they are declared in
         * the model.
         */
        public java.util.Vector getConditionGroups() {
                // Builds a new vector holding only the direct members that report
                // isConditionGroup. Adding to or removing from it leaves this group unchanged.
                java.util.Vector result = new java.util.Vector();
                for (java.util.Enumeration e = getIConditionStatements().elements(); e
                                .hasMoreElements();) {
                        IConditionStatement stm = (IConditionStatement) e
                                        .nextElement();
                        if (stm.isConditionGroup())
                                result.addElement(stm);
                }
                return result;
        }

        /**
         * return the contentName value.
         */
        public String getContentName() {
                // Taken from the first statement only. An empty group gives "".
                String result = "";
                java.util.Enumeration e = getIConditionStatements()
                                .elements();
                if (e.hasMoreElements())
                        return ((IConditionStatement) e.nextElement())
                                        .getContentName();
                return result;
        }

        protected abstract java.util.Vector getIConditionStatementNames();

        /**
         * Return the instance variable iConditionStatements.
         */
        public java.util.Vector getIConditionStatements() {
                // Created lazily, so this getter never returns null.
                if (iConditionStatements == null)
                        iConditionStatements = new java.util.Vector();
                return iConditionStatements;
        }

        /**
         * Return the operation value of the primitive conditions.
         */
        public java.lang.String getOperation() {
                return operation;
        }

        /**
         * Return the direct primitive conditions of this conditionGroup.
         */
        public java.util.Vector getPrimitiveConditionStatements() {
                // The complement of getConditionGroups: the direct members that are not groups, in
                // order.
                java.util.Vector result = new java.util.Vector();
                for (java.util.Enumeration e = getIConditionStatements().elements(); e
                                .hasMoreElements();) {
                        IConditionStatement stm = (IConditionStatement) e
                                        .nextElement();
                        if (!stm.isConditionGroup())
                                result.addElement(stm);
                }
                return result;
        }

        /**
         * For UI: replace the given rule and its successor by a new group,
         * with the given operation, that contains both.
         */
        public void group(RuleArtifact rule, String op) {
                // Wraps the rule and the statement right after it in a new group with op, at the
                // rule's old position. For example, [a, r, c, d] becomes [a, G(r, c), d]. When the
                // rule is last, nothing changes.
                java.util.Vector cnds = getIConditionStatements();
                int iRule = cnds.indexOf(rule);
                RuleConditionGroup result = createRuleConditionGroup();
                result.setOperation(op);
                java.util.Vector newCnds = new java.util.Vector();
                iRule++;
                if (iRule < cnds.size()) {
                        // The successor is removed first, so the rule's index is unchanged when it
                        // is taken out next.
                        Object cond = cnds.elementAt(iRule);
                        cnds.remove(cond);
                        newCnds.addElement(cond);
                        iRule--;
                        int idx = newCnds.indexOf(cond);
                        cond = cnds.elementAt(iRule);
                        cnds.remove(cond);
                        newCnds.add(idx, cond);
                        result.setIConditionStatements(newCnds);
                        cnds.add(iRule, result);
                }
        }

        /**
         * For UI: group around all other rules than current in the condition
         * group.
         */
        public void groupOther(RuleArtifact rule, String op) {
                java.util.Vector cnds = getIConditionStatements();
                int iRule = cnds.indexOf(rule);
                int iBefore = iRule;
                int iAfter = cnds.size() - iRule - 1;

                if (iAfter > 1) {
                        RuleConditionGroup result = createRuleConditionGroup();
                        java.util.Vector newCnds = new java.util.Vector();
                        // The wrapping groups copy this group's current operation.
                        // setOperation(op) runs only at the end, so they get the old value.
                        result.setOperation(getOperation());
                        for (int i = cnds.size() - 1; i > iRule; i--) {
                                Object cond = cnds.elementAt(i);
                                cnds.remove(cond);
                                newCnds.add(0, cond);
                        }
                        result.setIConditionStatements(newCnds);
                        cnds.addElement(result);
                }
                if (iBefore > 1) {
                        RuleConditionGroup result = createRuleConditionGroup();
                        java.util.Vector newCnds = new java.util.Vector();
                        result.setOperation(getOperation());
                        for (int i = iBefore - 1; i >= 0; i--) {
                                Object cond = cnds.elementAt(i);
                                cnds.remove(cond);
                                newCnds.add(0, cond);
                        }
                        result.setIConditionStatements(newCnds);
                        if (!newCnds.isEmpty())
                                cnds.add(0, result);
                }
                setOperation(op);
        }

        /**
         * <P>
         * The default method just checks for the sub-items that are statements.
         * </P>
         * <P>
         * The method should be overridden by the subclasses that are more
         * complex.
         * </P>
         */
        public boolean hasData() {
                // Despite the variable name, this becomes true as soon as any statement reports
                // data, and the loop stops there. An empty group gives false.
                boolean hasMissingData = false;
                for (java.util.Enumeration e = getIConditionStatements()
                                .elements(); !hasMissingData && e.hasMoreElements();) {
                        hasMissingData = hasMissingData
                                        || ((IConditionStatement) e.nextElement())
                                                        .hasData();
                }
                return hasMissingData;
        }

        /**
         * A single member delegates to that member, so a group holding one group with two
         * statements counts as more than one. An empty group gives false.
         */
        public boolean hasMoreThanOneConditionStatement() {
                java.util.Vector innerConds = getIConditionStatements();
                if (innerConds == null || innerConds.isEmpty())
                        return false;
                else if (innerConds.size() == 1) {
                        return ((IConditionStatement) innerConds.firstElement())
                                        .hasMoreThanOneConditionStatement();
                } else {
                        // more than one
                        return innerConds.size() > 0;
                }
        }

        protected void init() {
                // The default operation for a new group.
                setOperation("and");
        }

        /**
         * Read the tags.
         */
        public void initializeFromDOM(Element element) {
                // DOM getAttribute returns "" for a missing attribute, so operation becomes ""
                // rather than null. It is then left out when written back.
                setOperation(element.getAttribute("operation"));
                // Replaces the list, dropping any statements from an earlier read.
                iConditionStatements = new java.util.Vector();
                java.util.Vector subEls = getDOMChildElements(element,
                                getIConditionStatementNames());
                for (java.util.Enumeration e = subEls.elements(); e
                                .hasMoreElements();) {
                        Element subEl = (Element) e.nextElement();

                        // The subclass factory picks the statement type from the tag name. Only
                        // tags listed by getIConditionStatementNames are read, and they are kept
                        // in document order.
                        IConditionStatement cond = createIConditionStatement(subEl
                                        .getTagName());
                        iConditionStatements.addElement(cond);
                        cond.initializeFromDOM(subEl);
                }
        }

        /**
         * Used by the viewer, to find out how to handle the right mouse click.
         */
        public boolean isConditionGroup() {
                return true;
        }

        /**
         * Tells whether the clause is the first primitive condition of its
         * group.
         */
        public boolean isFirstStatement(IConditionStatement rbclause) {

                // Only primitive statements count, compared by identity. A group passed in always
                // gives false.
                java.util.Vector items = getPrimitiveConditionStatements();
                return items.size() > 0 && items.firstElement() == rbclause;
        }

        /**
         * For UI: return true if the condition group is the last one in this
         * group.
         */
        public boolean isLastGroup(RuleConditionGroup group) {
                java.util.Vector innerCondGroups = getConditionGroups();
                if (innerCondGroups.size() == 0)
                        return false;
                // A group that is not a direct member gives -1 here, which never equals size - 1,
                // so the result is false.
                int idx = innerCondGroups.indexOf(group);
                return idx == innerCondGroups.size() - 1;
        }

        /**
         * Tells whether the clause is the last primitive condition of its
         * group.
         */
        public boolean isLastStatement(IConditionStatement rbclause) {
                java.util.Vector items = getPrimitiveConditionStatements();
                return items.size() > 0
                                && items.elementAt(items.size() - 1) == rbclause;
        }

        /**
         * An empty group is invalid, and checking stops at the first invalid statement.
         */
        public boolean isValid() {
                java.util.Enumeration e = getIConditionStatements().elements();
                // an empty group is not valid
                boolean isValid = e.hasMoreElements();
                for (; isValid && e.hasMoreElements();) {
                        isValid = isValid
                                        && ((IConditionStatement) e.nextElement())
                                                        .isValid();
                }
                return isValid;
        }

        /**
         * Set the instance variable iConditionStatements.
         */
        public void setIConditionStatements(
                        java.util.Vector newIConditionStatements) {
                // Stores the caller's vector itself with no copy, so later changes to it show in
                // this group.
                iConditionStatements = newIConditionStatements;
        }

        /**
         * Set the operation value of the primitive conditions.
         */
        public void setOperation(java.lang.String newOperation) {
                operation = newOperation;
        }

        /**
         * For UI: moves the given rule out of the given group into this group,
         * in front of the group. If only one member is then left in the group,
         * that member is moved out as well and the group is removed.
         */
        public void ungroup(RuleConditionGroup group,
                        RuleArtifact rule) {
                // Example: root [a, G(x, y), b] with rule x becomes [a, x, G(y), b]. Because G
                // then holds one member, the result becomes [a, x, y, b].
                java.util.Vector rootCnds = getIConditionStatements();
                int iRule = rootCnds.indexOf(group);

                java.util.Vector cnds = group.getIConditionStatements();
                int i = cnds.indexOf(rule);
                Object cond = cnds.elementAt(i);
                cnds.remove(cond);
                // Inserting at the group's index pushes the group to iRule + 1.
                rootCnds.add(iRule, cond);

                if (cnds.size() == 1) {
                        cond = cnds.firstElement();

                        cnds.remove(cond);
                        // The last member goes right after the moved rule and ahead of the group,
                        // and then the group itself is removed.
                        rootCnds.add(iRule + 1, cond);
                        rootCnds.remove(group);
                }
        }

        /**
         * Operation for UI. Removes the condition from this group. If only one
         * member is then left, that member replaces this group in its parent
         * group, searched below the given base group.
         */
        public void removeStatement(RuleConditionGroup rcgBase,
                        RuleArtifact rcOrRcg) {
                // Vector.remove(Object) drops the first element equal to the argument.
                java.util.Vector items = getIConditionStatements();
                items.remove(rcOrRcg);
                if (items.size() == 1) {
                        // only one member left: dissolve this group into its parent
                        RuleConditionGroup rcgFound = rcgBase.findParentGroup(
                                        rcgBase, this);
                        // No parent is found when this group is the base itself or lies outside
                        // it. In that case the group keeps its single member.
                        if (rcgFound != null) {
                                Object thisCond = items.firstElement();
                                // in case this group was a group itself
                                items.remove(thisCond);

                                java.util.Vector foundItems = rcgFound
                                                .getIConditionStatements();
                                int iFound = foundItems.indexOf(this);

                                // Inserting after this group before removing it keeps iFound
                                // valid. For example, parent [a, G(y), b] becomes [a, y, b].
                                foundItems.add(iFound + 1, thisCond);
                                foundItems.remove(this);
                        }
                }
        }

        /**
         * Operation for UI. Removes the condition from this group. If only one
         * member is then left, that member replaces this group in its parent
         * group, searched below each of the given base groups in turn.
         */
        public void removeStatement(java.util.Vector rcgBases,
                        RuleArtifact rcOrRcg) {
                java.util.Vector items = getIConditionStatements();
                items.remove(rcOrRcg);
                if (items.size() == 1) {
                        // only one member left: dissolve this group into its parent
                        RuleConditionGroup rcgFound = null;
                        RuleConditionGroup rcgBase = null;
                        // The bases are tried in order, and the first one under which a parent is
                        // found is used.
                        for (java.util.Enumeration rcbs = rcgBases.elements(); rcbs
                                        .hasMoreElements();) {
                                rcgBase = (RuleConditionGroup) rcbs.nextElement();
                                rcgFound = rcgBase.findParentGroup(rcgBase,
                                                this);
                                if (rcgFound != null)
                                        break;
                        }
                        if (rcgFound != null) {
                                Object thisCond = items.firstElement();
                                // in case this group was a group itself
                                items.remove(thisCond);

                                java.util.Vector foundItems = rcgFound
                                                .getIConditionStatements();
                                int iFound = foundItems.indexOf(this);

                                foundItems.add(iFound + 1, thisCond);
                                foundItems.remove(this);
                        }
                }
        }

        /**
         * Operation for UI. Main purpose: Find the given group at any level of
         * the given group (itself or any group below the given group). Should
         * be called recursively.
         */
        public RuleConditionGroup findParentGroup(
                        RuleConditionGroup rcgBase, RuleConditionGroup rcgFind) {
                // Depth-first search. A base's direct members are checked before its subgroups,
                // and the first match in declaration order wins. The base itself is never matched,
                // and null means not found.
                RuleConditionGroup result = null;
                java.util.Vector conds = rcgBase
                                .getIConditionStatements();
                int iFound = conds.indexOf(rcgFind);
                if (iFound > -1)
                        // this is base
                        result = rcgBase;
                else {
                        java.util.Vector groups = rcgBase
                                        .getConditionGroups();
                        if (groups.size() > 0) {
                                RuleConditionGroup rgc = null;
                                for (java.util.Enumeration e = groups.elements(); e
                                                .hasMoreElements();) {
                                        rgc = (RuleConditionGroup) e.nextElement();
                                        result = findParentGroup(rgc, rcgFind);
                                        if (result != null)
                                                break;
                                }
                        }
                }
                return result;
        }

}
