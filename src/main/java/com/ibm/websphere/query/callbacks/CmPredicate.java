package com.ibm.websphere.query.callbacks;

import com.ibm.websphere.query.base.Condition;
import com.ibm.websphere.query.base.Constants;
import com.ibm.websphere.query.base.IAttribute;
import com.ibm.websphere.query.base.IOperator;
import com.ibm.websphere.query.base.ISelectQueryCallback;
import com.ibm.websphere.query.base.Predicate;
import com.ibm.websphere.query.base.PredicateBase;
import com.ibm.websphere.query.base.QueryException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class CmPredicate {
  
	/**
	 * A shared SQL callback used only by toString.
	 */
	private static ISelectQueryCallback callback = new SqlSelectQueryCallback(); 

  // CM reserved attributes
  public static final String CM_NODE_NAME   = "nodeName";
  public static final String CM_NODE_PATH   = "folder";
  public static final String CM_NODE_PARENT = "parent";
  public static final String CM_NODE_CHILD  = "child";

  public static final Set CM_RESERVED_ATTR_SET = new HashSet();
  static {
    CM_RESERVED_ATTR_SET.add(CM_NODE_NAME);
    CM_RESERVED_ATTR_SET.add(CM_NODE_PATH);
  }

  Condition path = null;
  ArrayList predicates = new ArrayList();
  ArrayList conditions = new ArrayList();
  ArrayList pathConditionList = new ArrayList();
  IOperator _operator;
  boolean hasPath = false;


  /**
   * Walk predicate and normalize it into a logical predicate tree
   * containing just one path.
   */
  private void init(Predicate predicate) throws QueryException
  {
    CmPredicate cmp = null;
    CmPredicate prevCmp = null;

    // The operator must be set before any child is added, because setPath and addPredicate branch
    // on the operator name.
    setOperator(predicate.getOperator());

    PredicateBase[] pbArray = predicate.getPredicateBases();

    for (int i=0; i<pbArray.length; i++) {
      cmp = new CmPredicate(pbArray[i]);

      if (cmp.hasPath()) {
        // Under AND at most one child may carry a path. That child is held in prevCmp and added
        // only after the loop, so it is placed after the other predicates, or is distributed over
        // them below.
        if ("AND".equals(getOperatorName())) {

          if (prevCmp != null) {
            // NOT SUPPORTED by CM
            throw new QueryException("Anding multiple paths not supported");
          }
          else { 
            prevCmp = cmp;
          }
        }
        else {
          addPath(cmp); 
          prevCmp = cmp;
        }
      }
      else {
        predicates.add(cmp);
      }
    } 

    //  Flatten nested ORs into this OR predicate
    if ("OR".equals(getOperatorName())) {
      CmPredicate newCmp = null;

      // Walk backwards so remove(i) never shifts an index not yet visited. Entries appended at the
      // end sit above i and are not revisited, so only one level of nested OR is flattened.
      for (int i=predicates.size()-1; i>=0; i--) {
        newCmp = (CmPredicate)predicates.get(i);

        if ("OR".equals(newCmp.getOperatorName())) {

          // move predicates
          for (int j=0; j<newCmp.getNumPredicates(); j++) {
            predicates.add(newCmp.getPredicate(j));
          } 

          // move conditions
          for (int j=0; j<newCmp.conditions.size(); j++) {
            conditions.add(newCmp.conditions.get(j));
          }

          // remove predicate
          predicates.remove(i);
        }
      }
    }

    // handle path in an AND condition's predicate
    // if the child with the path is an OR, this becomes an OR of ANDs,
    // each AND combining one branch of the child with the other predicates.
    if ("AND".equals(getOperatorName()) && prevCmp != null) {

      // Distributes AND over the path child's OR, e.g. (a OR folder=x) AND b becomes (a AND b) OR
      // (folder=x AND b), so every branch holds at most one path.
      if ("OR".equals(prevCmp.getOperatorName())) { 

        setOperator(Constants.OP_OR);

        CmPredicate andCmp = null;
        ArrayList newPredList = new ArrayList();

        for (int i=0; i<prevCmp.predicates.size(); i++) {
          // Branches with no conditions apart from a path are skipped; their paths come through
          // pathConditionList instead.
          if (prevCmp.getPredicate(i).hasConditions()) { 
            // The operator is set right after construction, before addPredicate, because path
            // promotion depends on it being AND.
            andCmp = new CmPredicate();
            andCmp.setOperator(Constants.OP_AND);
            andCmp.addPredicate(prevCmp.getPredicate(i));

            // then add the other predicates (this)
            for (int j=0; j<predicates.size(); j++) {
              // The same child instances are shared by every generated AND rather than copied.
              andCmp.addPredicate(getPredicate(j));
            }

            newPredList.add(andCmp);
          }
        }

        // move each path condition of prevCmp into an AND CmPredicate.
        for (int i=0; i<prevCmp.pathConditionList.size(); i++) {
          andCmp = new CmPredicate();
          andCmp.setOperator(Constants.OP_AND);
          Condition c = prevCmp.getPathCondition(i);
          andCmp.setPath(c); 

          // then add the other predicates (this)
          for (int j=0; j<predicates.size(); j++) {
            andCmp.addPredicate(getPredicate(j));
          }

          newPredList.add(andCmp);
        }

        // Indicate we have a path because the new OR of ANDs will have a path 
        // that will need to be processed. 
        hasPath = true;

        // replace predicates
        predicates = newPredList;
      }
      else {
        addPredicate(prevCmp);
      }
    }
  }

  /**
   * Does this CmPredicate have conditions other than the path condition.
   * Helper method used by init(Predicate).
   */  
  private boolean hasConditions() {

    // ignore path.
    if (getNumConditions() > 0) return true;

    for (int i=0; i<predicates.size(); i++) {
      if (getPredicate(i).hasConditions()) return true;
    }

    return false;
  } 


  private void setOperator(IOperator primaryOp) { 
    _operator = primaryOp;
  } 

  private String getOperatorName() 
  {
    if (getOperator() != null) {
      return getOperator().getName(); 
    } 

    // Returns the text "null" rather than null, so the name comparisons never dereference a
    // missing operator.
    return "null";
  }

  protected CmPredicate() throws QueryException {
  }


  private void init(Condition condition) throws QueryException 
  {
    // Conditions whose left operand is not an attribute go straight to the
    // conditions array. 
    if(!(condition.getLeftOperand() instanceof IAttribute))
      conditions.add(condition);
    else {
      IAttribute attr = (IAttribute)condition.getLeftOperand();

      if (attributeIsReserved( attr.getName() ) ) {
        setPath(condition);
      }
      else {
        conditions.add(condition); 
      }
    }
  }


  /**
   * Wraps a query predicate or condition.
   */  
  public CmPredicate(PredicateBase predicateBase) throws QueryException 
  {
    if (predicateBase instanceof Predicate) {
      init( (Predicate)predicateBase ); 
    } 
    else if (predicateBase instanceof Condition) {
      init( (Condition)predicateBase ); 
    } 
    else {
      throw new QueryException("Unknown predicate type "+ predicateBase.getClass());
    }   
  }


  /**
   * Returns true if the attribute name contains any of the names in
   * CM_RESERVED_ATTR_SET.
   */
  private boolean attributeIsReserved(String interior)
  {
    Iterator iter = CM_RESERVED_ATTR_SET.iterator();

    while (iter.hasNext()) {
      String name = (String)iter.next();

      // Substring match, not equality: "myfolder" or "nodeNameX" also count as reserved. Only
      // nodeName and folder are in the set; parent and child are not checked.
      if (interior.indexOf( name ) != -1) {
        return true;
      }
    }

    return false;
  }


  /**
   * Returns true if this predicate or its child predicates contain a path condition.
   */  
  public boolean hasPath() {
    return hasPath;
  }


  /**
   * Record a child predicate that has a path: an AND child is kept as a
   * predicate, otherwise its path condition is added to the path condition list.
   */
  private void addPath(CmPredicate p) 
  {
  
    // if "And", keep the whole predicate.
    if ("AND".equals(p.getOperatorName())) {
      predicates.add(p);
    }	
    else if (p.getOperator() == null) {
      // A plain condition child gives up its single path field.
      pathConditionList.add(p.path);
    }
    else {
      // Any other child gives up its path condition list and keeps its other branches.
      pathConditionList.addAll(p.pathConditionList);
      if (p.getNumPredicates() > 0 || p.getNumConditions() > 0) {
        predicates.add(p);
      }
    }
    // set has path any time 
    hasPath = true; 
  }


  /**
   * Set the path condition on this predicate.
   */  
  private void setPath(Condition condition)
  {
    if (condition != null) {

      // Under OR every path is kept in the list; otherwise a later path replaces the earlier one.
      if ("OR".equals(getOperatorName())) {
        pathConditionList.add(condition); 
      } 
      else {
        path = condition;
      } 

      // Stays false for a null condition.
      hasPath = true;
    }
  }


  /**
   * Return the operator part of this predicate.
   */  
  public IOperator getOperator() {  
    return _operator;
  }


  /**
   * Return the path condition at the given index of the path condition list
   */  
  public Condition getPathCondition(int i) {
    return (Condition)pathConditionList.get(i);
  }


  /**
   * Return the condition for path
   */  
  public Condition getPath() {
    return getPath(false);
  }


  /**
   * Return the condition for path; null for a predicate whose operator is
   * not AND unless forceReturn is set.
   */  
  public Condition getPath(boolean forceReturn) 
  {
    // A plain condition has no operator, so its path is still returned.
    if (!forceReturn && getOperator() != null && !"AND".equals(getOperatorName())) {
      return null; 
    } 

    return path;
  }

  /**
   * Clear a path from this predicate.
   */  
  protected void clearPath() {
    path = null;
  } 


  /**
   * Returns the number of nested predicates 
   */  
  public int getNumPredicates() {
    return predicates.size();
  }


  /**
   * Returns the number of conditions  
   */  
  public int getNumConditions() {
    return conditions.size();
  }


  /**
   * Returns a nested predicate given a valid index
   */  
  public CmPredicate getPredicate(int index) 
  {
    // Past the end gives null; a negative index still throws.
    if (index >= predicates.size()) {
      return null; 
    }

    return (CmPredicate)predicates.get(index);
  }

  /**
   * Returns a condition given a valid index
   */  
  public Condition getCondition(int index) 
  {
    if (index >= conditions.size()) {
      return null; 
    }

    return (Condition)conditions.get(index);
  }


  /*
   * Add a predicate.
   * If and, the path might/should BE PROMOTED up.
   * If or  the path cannot be promoted.
   */
  private void addPredicate(CmPredicate pred)
  {
    boolean promote = getOperatorName().equals("AND");

    if (promote && pred.hasPath()) {
      // Under AND the child's path moves up to this predicate and is cleared on the child, so it
      // exists in one place only.
      setPath(pred.getPath(true));
      pred.clearPath();
    } 

    predicates.add(pred); 
  }


  public String toString() 
  { 
    StringBuffer sb = new StringBuffer(); 

    try {
      buildString(callback, sb);
      return sb.toString();
    }
    catch (QueryException qe) { 
      // Falls back to the identity string when rendering fails.
      return super.toString();
    }
  }

  public void buildString(ISelectQueryCallback callback, StringBuffer sb) throws QueryException {
    sb.append("(");
    // Nested predicates are written before plain conditions. The operator goes only between items
    // of the same list, and the path is not written.
    for(int i=0; i < getNumPredicates(); i++) {
      getPredicate(i).buildString(callback, sb);
      if(i+1 < getNumPredicates())
        getOperator().buildString(callback, sb);
    }
    for(int i=0; i < getNumConditions(); i++) {
      getCondition(i).buildString(callback, sb);
      if(i+1 < getNumConditions())
        getOperator().buildString(callback, sb);
    }
    sb.append(")");
  }

}
