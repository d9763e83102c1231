package com.ibm.websphere.personalization.ui.rules.model;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.util.Enumeration;
import java.util.Vector;

import org.w3c.dom.Element;

/**********************************************************************
 * Represents the condition part of a rule.  A rule condition group
 * can contain multiple condition statements, that are joined using
 * the operator "and" or "or".
 * 
 **********************************************************************
 */
public abstract class RuleConditionGroup extends RuleArtifact implements IConditionStatement {

  // ------------------------------------------------------------------------
  //                             CONSTANTS
  // ------------------------------------------------------------------------
  private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  private static final Logger log 
    = LogFactory.getLog(RuleConditionGroup.class);

  private static final String copyright = 
   "Licensed Materials - Property of IBM\n\n" +
   "5724-B88\n\n" +
   "\u00a9 Copyright IBM Corp.  2001, 2002";

  // ------------------------------------------------------------------------
  //                             MEMBERS
  // ------------------------------------------------------------------------
  public String operation; // "and" or "or"
  public Vector iConditionStatements;  // a vector of IConditionStatements

  // ------------------------------------------------------------------------
  //                             METHODS
  // ------------------------------------------------------------------------
  /**
   * Generate the XML for this object into the supplied DOM element.
   * @param element the <CODE> Element </CODE> to build the object into.
   */
  public void generateContentsToDOM(Element element) {
    if (log.isEntryExitEnabled())
      log.entering(RuleConditionGroup.class.getName(), "generateContentsToDOM");

    // set the operation attribute
    String op = getOperation();
    // A null or empty operation produces no attribute at all.
    if ((op != null) && (op.length() > 0))
      element.setAttribute("operation", op);
      
    // Add the condition assertions to the DOM
    Vector iConditions = getIConditionStatements();
    if (iConditions != null) {
      for (int i = 0; i < iConditions.size(); i++) {
        // Null entries and conditions without data are left out of the XML.
        if ((iConditions.elementAt(i) != null) &&
            ((IConditionStatement)iConditions.elementAt(i)).hasData()) {
          // generate the condition into the DOM under element as a parent.
          ((IConditionStatement)iConditions.elementAt(i)).generateToDOMParent(element);
        }
      }
    }
  }
  
  public Vector getConditionGroups() {
    if (log.isEntryExitEnabled()) 
      log.entering(RuleConditionGroup.class.getName(), "getConditionGroups");
    
    // This returns a new Vector holding only the direct child groups, in list order. Changing it
    // does not change this group.
    Vector conditions = new Vector();
    Enumeration e = getIConditionStatements().elements();
    while (e.hasMoreElements()) {
      IConditionStatement cond = (IConditionStatement)e.nextElement();
      if (cond.isConditionGroup()) {
        conditions.addElement(cond);
      }
    }
    
    if (log.isEntryExitEnabled()) 
      log.exiting(RuleConditionGroup.class.getName(), "getConditionGroups", conditions);       
      
    return conditions;
  } 
  
  public String getContentName() { 
    String contentName = "";    
    // Find the first element.
    Enumeration e = getIConditionStatements().elements();
    // Only the first statement is consulted. An empty group yields an empty string.
    if (e.hasMoreElements()) {
      IConditionStatement cond = (IConditionStatement)e.nextElement();
      contentName = cond.getContentName();
    }
    
    return contentName;
  }

  /** 
   * Get the element tag names that identify condition statements.
   * @return a <CODE> Vector </CODE> containing the element tag names of
   * condition statements.
   */
  protected abstract Vector getIConditionStatementNames();

  /**
   * Get the vector of condition statements
   */
  public Vector getIConditionStatements() {
    // The list is created lazily and returned live. group, groupOther, ungroup and removeStatement
    // all mutate this group through it.
    if(iConditionStatements == null) {
      iConditionStatements = new Vector();
    }

    return iConditionStatements;
  }

  /**
   * Get the operation joining the condition statements.
   * @return a <CODE> String </CODE> containing the operation.
   */
  public String getOperation() {
    return operation;
  }

  public Vector getPrimitiveConditionStatements() {
    Vector conditions = new Vector();
    
    Enumeration e = getIConditionStatements().elements();
    while (e.hasMoreElements()) {
      IConditionStatement cond = (IConditionStatement)e.nextElement();
      if (!(cond).isConditionGroup()) {
        conditions.addElement(cond);
      }
    }
    
    return conditions;    
  }
  
  /**
   * Group two conditions with the supplied string operation.
   */
  public void group(RuleArtifact groupWithCondition, String op) {
    // We assume that the groupWithCondition is part of this condition group
    Vector allConds = getIConditionStatements();
    // The given condition must be in this group's own list. If it is the last entry, there is
    // nothing to pair it with and the list is left unchanged.
    int index = allConds.indexOf(groupWithCondition);
    
    RuleConditionGroup newGroup = createRuleConditionGroup();
    newGroup.setOperation(op);
    
    Vector newGroupContents = new Vector();
    Object obj = null;
    // handle the first item
    index++;
    // Move the condition following the given one into the new group.
    if (index < allConds.size()) {
      obj = allConds.elementAt(index);
      // Vector.remove(Object) drops the first equal entry, so this relies on each condition
      // appearing only once in the list.
      allConds.remove(obj);
      newGroupContents.addElement(obj);
      
      // The new group ends up holding the given condition followed by its successor. For example,
      // [A, B, C] grouped on B gives [A, (B op C)], with the new group at B's old index 1.
      index--; // move back one place to get the condition belonging to the group
      int tempidx = newGroupContents.indexOf(obj);
      obj = allConds.elementAt(index);
      allConds.remove(obj);
      newGroupContents.add(tempidx, obj);
      
      // Add the new group to this conditional group at same position as the first item
      newGroup.setIConditionStatements(newGroupContents);
      allConds.add(index, newGroup);
    }
  }

  /**
   * Implement the Other grouping action to move everything before and after the given condition into
   * separate sub-groups.
   * @param groupItem a <CODE> RuleArtifact </CODE> specifying which condition to group on.
   * @param op a <CODE> String </CODE> specifying what operator (and/or) to use in the new condition group.
   */
  public void groupOther(RuleArtifact groupItem, String op) {
    // We assume that the groupItem is part of this condition group
    Vector allConds = getIConditionStatements();
    int index = allConds.indexOf(groupItem);
    int groupIndex = index;
    int otherCount = allConds.size() - index - 1;
    
    // Trailing conditions are split off before leading ones. Removing from the end leaves indexes
    // 0 through groupIndex - 1 unchanged for the second block.
    if (otherCount > 1) { 
      RuleConditionGroup newGroup = createRuleConditionGroup();
      Vector newGroupElements = new Vector();
      // Both new sub-groups keep this group's current operation. Only this group switches to op,
      // at the end.
      newGroup.setOperation(getOperation());
      
      // Move the trailing conditions into a new sub-group appended at the end.
      int start = allConds.size() - 1;
      Object obj = null;            
      // Walking from the highest index down means each removal never shifts the entries still to
      // be visited. Inserting at 0 keeps their original order.
      for(int i = start; i > index; i--) {
         obj = allConds.elementAt(i);
         allConds.remove(obj);
         newGroupElements.add(0, obj);
      }

      newGroup.setIConditionStatements(newGroupElements);      
      allConds.addElement(newGroup);              
    }
    
    // The leading count leaves groupItem out, since groupIndex is its position.
    int leftCount = groupIndex;    
    
      
    if (leftCount > 1) {
      RuleConditionGroup newGroup = createRuleConditionGroup();
      Vector newGroupElements = new Vector();
      newGroup.setOperation(getOperation());
      
      // Move the leading conditions into a new sub-group placed at the front.
      int start = groupIndex - 1;      
      Object obj = null;            
      for(int i = start; i >= 0; i--) {
         obj = allConds.elementAt(i);
         allConds.remove(obj);
         newGroupElements.add(0, obj);
      }
        
      newGroup.setIConditionStatements(newGroupElements);      
      if (!newGroupElements.isEmpty()) {
        allConds.add(0, newGroup);            
      }
    }    

    // This comes last so that the sub-groups above copied the operation from before the change.
    setOperation(op);
  }

  /**
   * Has data in this condition
   */
  public boolean hasData() {
    if (log.isEntryExitEnabled()) 
      log.entering(RuleConditionGroup.class.getName(), "hasData");
    
    Enumeration e = getIConditionStatements().elements();

    boolean hasData = false;
    
    // The loop stops at the first child with data. An empty group has no data.
    while(!hasData && e.hasMoreElements()) {
      hasData =  hasData || ((IConditionStatement)e.nextElement()).hasData();
    }

    if (log.isEntryExitEnabled()) 
      log.exiting(RuleConditionGroup.class.getName(), "hasData", new Boolean(hasData));       

    return hasData; 
  }
  
  /**
   * Does this condition hold more than one condition statement?
   */
  public boolean hasMoreThanOneConditionStatement() {
    if (log.isEntryExitEnabled()) 
      log.entering(RuleConditionGroup.class.getName(), "hasMoreThanOneConditionStatement");
    
    boolean hasMoreThan = false;
    Vector conditions = getIConditionStatements();
    if (conditions == null || conditions.isEmpty()) {
      hasMoreThan = false;
    }
    else if (conditions.size() == 1) { 
      // A single child that is itself a group defers to that child, so nested single-item groups
      // count as one statement.
      hasMoreThan = ((IConditionStatement)conditions.firstElement()).hasMoreThanOneConditionStatement();
    }
    else {
      // If there is more than one condition statement in the list, then return true.
      hasMoreThan = (conditions.size() > 0);
    }
    
    if (log.isEntryExitEnabled()) 
      log.exiting(RuleConditionGroup.class.getName(), "hasMoreThanOneConditionStatement", new Boolean(hasMoreThan));       
    
    return hasMoreThan; 
  }
  
  /**
   * Initialize
   */
  protected void init() {
    // New groups join their conditions with "and" unless told otherwise.
    setOperation("and");
  }

  /**
   * Initialize from a DOM
   */
  public void initializeFromDOM(Element element) {
    if (log.isEntryExitEnabled()) 
      log.entering(RuleConditionGroup.class.getName(), "initializeFromDOM");
    
    // Per the DOM standard, a missing attribute yields an empty string rather than null.
    // generateContentsToDOM then skips writing it.
    setOperation(element.getAttribute("operation"));

    // The list is replaced rather than appended to, so re-initializing discards any earlier
    // conditions.
    iConditionStatements = new Vector();

    // Walk the DOM and grab xml entries that begin with the predefined condition names.
    Enumeration list = getDOMChildElements(element, getIConditionStatementNames()).elements();

    while(list.hasMoreElements()) {
      Element conditionElement = (Element)list.nextElement();

      // create the appropriate condition.
      IConditionStatement condition = createIConditionStatement(conditionElement.getTagName());
      iConditionStatements.addElement(condition);
      // Call InitializeFromDOM on the element to initialize the child condition.
      condition.initializeFromDOM(conditionElement);
    }
  }
  
  /**
   * A condition group is always a group
   */
  public boolean isConditionGroup() {
    return true;
  }
 
  /**
   * Only direct, non-group children are considered, and they are compared by identity.
   */
  public boolean isFirstStatement(IConditionStatement cond) {
    // If the first element in the list is equal to the current statement, 
    // then the current statement is the "first statement".
    Vector allConds = getPrimitiveConditionStatements();
    
     return ((allConds.size() > 0) && (allConds.firstElement() == cond));
  }
  
  public boolean isLastGroup(RuleConditionGroup cond) {
    Vector conds = getConditionGroups();
    // Without this guard, a cond that is absent would compare -1 with -1 and be reported as the
    // last group.
    if (conds.size() == 0)
      return false;
    
    return conds.indexOf(cond) == conds.size() - 1;
  }
  
  /**
   * Is it the last statement in this condition?
   */
  public boolean isLastStatement(IConditionStatement cond) { 
    // Only direct, non-group children are considered, and they are compared by identity.
    Vector allConds = getPrimitiveConditionStatements();
    
    return ((allConds.size() > 0) && (allConds.elementAt(allConds.size() - 1) == cond));
  }
  
  /**
   * Is it a valid rule condition 
   */
  public boolean isValid() {
    if (log.isEntryExitEnabled()) 
      log.entering(RuleConditionGroup.class.getName(), "isValid");
    
    boolean isValid = false;
    // An empty group, or one without data, is never valid. Otherwise every direct child must be
    // valid.
    if (hasData()) {
      isValid = true;
      // walk the conditions and check to make sure they are not empty and are
      // valid
      Enumeration e = getIConditionStatements().elements();
      while(e.hasMoreElements()) {
        IConditionStatement con = null;
        if (!(con = ((IConditionStatement)e.nextElement())).isValid()) {
          isValid = false;
          break;
        }
      }
    }
    
    if (log.isEntryExitEnabled()) 
      log.exiting(RuleConditionGroup.class.getName(), "isValid", new Boolean(isValid));
    
    return isValid;
  }
  
  /**
   * Implement the abstract method of all condition statements.   This  
   * creates an appropriate IConditionStatement to be used in this aggregation.
   */
  protected abstract IConditionStatement createIConditionStatement(String name);
  
  /**
   * Implement the abstract method of all condition statements to create the 
   * subclass of RuleConditionGroup to be used in this aggregation.
   */
  public abstract RuleConditionGroup createRuleConditionGroup();  
  
  /**
   * Set the condition statements
   */
  public void setIConditionStatements(Vector conds) {
    iConditionStatements = conds;
  }

  /**
   * Sets the operator
   * @param op a <CODE> String </CODE> containing the operation.
   */
  public void setOperation(String op) {
    operation = op;
  }
  
  /**
   * The condition moves out of the sub-group and is placed just before it in this group. If only
   * one condition remains in the sub-group, that one is also lifted out and the sub-group is
   * dropped. For example, [X, G(A, B)] ungrouped on A becomes [X, A, B].
   */
  public void ungroup(RuleConditionGroup group, RuleArtifact condition) {
    // Get the conditional group this one belongs to
    Vector thisGroup = getIConditionStatements();
    int pos = thisGroup.indexOf(group);
    
    Vector groupBelongs = group.getIConditionStatements();  
    int index = groupBelongs.indexOf(condition);
  
    // Move the condition out of the sub-group into this group.
    Object obj = groupBelongs.elementAt(index);
    groupBelongs.remove(obj);
    thisGroup.add(pos, obj);
    
    if (groupBelongs.size() == 1) {
      obj = groupBelongs.firstElement();
      groupBelongs.remove(obj);
      // After the insert at pos, the group has shifted to pos + 1, so the survivor lands before it
      // and the group is then removed.
      thisGroup.add(pos+1, obj);
      thisGroup.remove(group);
    }
  }
  
  public void removeAllStatements() {
    getIConditionStatements().clear();
  }
  
  /**
   * A group left with a single condition collapses: the survivor takes this group's place in the
   * parent. With no parent found, such as at the root, the single condition stays here.
   */
  public void removeStatement(RuleConditionGroup base, RuleArtifact condStatement) {
    Vector allConds = getIConditionStatements();
    allConds.remove(condStatement);
    if (allConds.size() == 1) { 
      RuleConditionGroup parent = base.findParentGroup(base, this);
      if (parent != null) {
        Object otherCond = allConds.firstElement();
        allConds.remove(otherCond);
        
        Vector allParentConds = parent.getIConditionStatements();
        int pos = allParentConds.indexOf(this);
        allParentConds.add(pos+1, otherCond);
        allParentConds.remove(this);
      }
    }
  }
  
  /**
   * Each group in the list is tried as a search root, and the first one that contains this group
   * as a descendant is used.
   */
  public void removeStatement(Vector  groups , RuleArtifact condStatement) {
    Vector allConds = getIConditionStatements();
    allConds.remove(condStatement);
    if (allConds.size() == 1) { 
      RuleConditionGroup parent = null;
      RuleConditionGroup base = null;
      
      Enumeration e = groups.elements();
      while (e.hasMoreElements()) {
        base = (RuleConditionGroup)e.nextElement();
        parent = base.findParentGroup(base, this);
        if (parent != null)
          break;
      }
      
      if (parent != null) { 
        Object otherCond = allConds.firstElement();
        allConds.remove(otherCond);
        
        Vector allParentConds = parent.getIConditionStatements();
        int pos = allParentConds.indexOf(this);
        allParentConds.add(pos+1, otherCond);
        allParentConds.remove(this);
      }
    }
  }
  
  /**
   * This is a depth-first search that returns the first group whose own list holds find. It
   * returns from itself when find is a direct child, and null when find is nowhere below from.
   */
  public RuleConditionGroup findParentGroup(RuleConditionGroup from, RuleConditionGroup find) {
    if (log.isEntryExitEnabled())
      log.entering(RuleConditionGroup.class.getName(), "findParentGroup", new Object[] { from, find });
    
    RuleConditionGroup parent = null;
    
    Vector allConds = from.getIConditionStatements();
    int pos = allConds.indexOf(find);
    if (pos > -1) {
      parent = from;
    }
    else { 
      Vector conditionGroups = from.getConditionGroups();
      if ((conditionGroups.size() > 0)) { 
        Enumeration e = conditionGroups.elements();
        while (e.hasMoreElements()) {
          RuleConditionGroup child = (RuleConditionGroup)e.nextElement();
          RuleConditionGroup temp = findParentGroup(child, find);
          if (temp != null) { 
            parent = temp;
            break;
          }
        }
      }
    }
    
    if (log.isEntryExitEnabled())
      log.exiting(RuleConditionGroup.class.getName(), "findParentGroup", parent);      
    
    return parent;
  }
  
  public String toString() {
    StringBuffer sbf = new StringBuffer();
    sbf.append("[RuleConditionGroup@").append(System.identityHashCode(this)).append(" operation=").
        append(operation).append(" conditionStatements=").append(iConditionStatements).append("]");
    return sbf.toString();
  }  
}
