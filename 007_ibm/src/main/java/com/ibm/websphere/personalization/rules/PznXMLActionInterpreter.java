/*
 * Translates an XML action rule into a SelectQuery, runs it against the domain of a named resource
 * collection, and returns the matching resources as an array. evaluateXML hands the first child of
 * the inherited ruleElement to evaluateActionXML, which walks that element's children.
 * actionStatements become a Predicate through evaluateActionStatements, which recurses into
 * evaluateActionCondition, evaluateActionOperands and evaluateResource; orderStatements become an
 * OrderBy or a random flag; and a limitStatement becomes an ILimit. doQuery then looks the
 * collection up in ResourceCollectionRegistry and calls findResourcesByQuery. The attrValues map
 * is shared across these calls: it supplies the rule executor and the categorization comparator,
 * and it carries the cacheable flag that the query picks up.
 */
package com.ibm.websphere.personalization.rules;

import com.ibm.websphere.personalization.AbstractRuleExecutor;
import com.ibm.websphere.personalization.PersonalizationException;
import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.RuleTrigger;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.websphere.personalization.resources.ResourceDomainWrapper;
import com.ibm.websphere.personalization.resources.collections.ResourceCollection;
import com.ibm.websphere.personalization.resources.collections.ResourceCollectionRegistry;
import com.ibm.websphere.query.base.ArithmeticCondition;
import com.ibm.websphere.query.base.Attribute;
import com.ibm.websphere.query.base.Condition;
import com.ibm.websphere.query.base.Constants;
import com.ibm.websphere.query.base.IAttribute;
import com.ibm.websphere.query.base.ILeftOperand;
import com.ibm.websphere.query.base.ILimit;
import com.ibm.websphere.query.base.IOrderBy;
import com.ibm.websphere.query.base.IOrderByExpression;
import com.ibm.websphere.query.base.IRightOperand;
import com.ibm.websphere.query.base.IValue;
import com.ibm.websphere.query.base.Limit;
import com.ibm.websphere.query.base.Operator;
import com.ibm.websphere.query.base.OrderBy;
import com.ibm.websphere.query.base.OrderByExpression;
import com.ibm.websphere.query.base.Predicate;
import com.ibm.websphere.query.base.PredicateBase;
import com.ibm.websphere.query.base.SelectQuery;
import com.ibm.websphere.query.base.Value;
import com.ibm.websphere.query.callbacks.SqlSelectQueryCallback;

import java.math.BigDecimal;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;
import java.util.Map;

import org.w3c.dom.Element;

/**
 * Interprets XML based action rules and turns them into
 * select queries against a resource collection.
 */
public class PznXMLActionInterpreter extends PznXMLInterpreter  {
  private static final String COPYRIGHT = "Licensed Materials - Property of Example Vendor, " +
													"All Rights reserved.";
  
  private static Hashtable operationMap = new Hashtable();
  /**
   * Key under which evaluateXML stores Boolean true in attrValues; evaluateActionXML reads it back
   * just before running the query, so whatever value the map holds at that moment becomes the
   * query's cacheable flag.
   */
  public static final String CACHEABLE_KEY = "WPCP_IS_QUERY_CACHEABLE";

  
  
  private static final Logger log = LogFactory.getLog(PznXMLActionInterpreter.class);
    

  /**
   * Evaluates the action rule and returns the matching resources,
   * sorted by the categorization order if one is given.
   */
  public Object[] evaluateXML (RequestContext persContext, Map firingParams, Map attrValues) throws PersonalizationException {
      if (log.isEntryExitEnabled())
          log.entering(PznXMLActionInterpreter.class.getName(), "evaluateXML", new Object[] {persContext, firingParams, attrValues})  ;
      // The executor must be in attrValues under this key; without it re is null and the next line
      // throws NullPointerException before any query is built.
      AbstractRuleExecutor re = (AbstractRuleExecutor)attrValues.get("ibmpzn:ruleExecutor");
      re.setContentRule(true);

      // Defaults every query from this entry point to cacheable; evaluateActionXML later copies
      // the value from the map onto the SelectQuery.
      attrValues.put(CACHEABLE_KEY, new Boolean(true));
      // The rule element's first child must be the select-action parameters element whose children
      // are actionStatements, orderStatements and limitStatement; a non-element first child, such
      // as a text node, makes the cast throw ClassCastException.
      Element actionParamNode = (Element)ruleElement.getFirstChild();

      RuleResultSet results = evaluateActionXML(actionParamNode, attrValues, firingParams, persContext);
      
      try {
              // The categorization comparator runs after the query's own order, randomization and
              // limit have been applied. Any exception from sorting, including a
              // ClassCastException when the map value is not a Comparator, is caught and logged,
              // and the results are still returned.
              if (attrValues.get("ibmpzn:categorizationOrder")!=null){
                      Collections.sort(results.values(),(Comparator)attrValues.get("ibmpzn:categorizationOrder"));
              }
      } catch (Exception ex){
              log.error(PznXMLActionInterpreter.class.getName(), "evaluateXML", "Categorization Failed", ex);
      }

      if (log.isEntryExitEnabled())
          log.exiting(PznXMLActionInterpreter.class.getName(), "evaluateXML", results);
      return results.toArray();
  }

  /**
   * Retrieve the conditions associated with this rule.
   */
  public Predicate resolvePredicate(Map attrValues) throws PersonalizationException {
      Element selectActionParams = (Element)ruleElement.getFirstChild();

      for ( Element child = (Element)selectActionParams.getFirstChild();
      child != null;
      child = (Element)child.getNextSibling() ) {
        // Only the first actionStatements child is used, and null is passed as the request context
        // for building its predicate.
        if (child.getTagName().equals("actionStatements"))
            return evaluateActionStatements(child, attrValues, null);
      }

      // No actionStatements child means the rule has no conditions, so callers receive null rather
      // than an empty predicate.
      return null;
  }

  /**
   * Creates a result set from the output of an action rule match.
   * @param selectActionParams	Element containing all of the action
   * 								parameters. This includes the action
   * 								statements, order statements, and limit.
   * @param persContext
     */
  public RuleResultSet evaluateActionXML(Element selectActionParams, Map attrValues,
                       Map params, RequestContext persContext)
                throws PersonalizationException {
    if (log.isEntryExitEnabled())
        log.entering(PznXMLActionInterpreter.class.getName(),
                "evaluateActionXML", new Object[] { selectActionParams, attrValues, params, persContext });

    boolean toRandomize = false;
    RuleResultSet results = null;
    // -1 means no limit; a limitStatement that yields a value replaces it, and that value is
    // applied to the results after the query returns.
    int limit = -1;
    try
    {
      SelectQuery sq = new SelectQuery();
      String resourceCollection = selectActionParams.getAttribute("resourceCollection");
            // Registers the collection name against this rule's name with RuleTrigger before the
            // query runs.
            RuleTrigger.addContentResourceCollectionName(resourceCollection, getRuleName(), persContext);
      for ( Element child = (Element)selectActionParams.getFirstChild();
            child != null;
            child = (Element)child.getNextSibling() )
      {
        if (child.getTagName().equals("actionStatements"))
            sq.setPredicate(evaluateActionStatements(child, attrValues, persContext));
        else if (child.getTagName().equals("orderStatements"))
        {
           String orderType = child.getAttribute("orderType");
           // Any orderType other than sort or random leaves the query unordered and the results
           // unshuffled.
           if (orderType.equals("sort"))
              sq.setOrderBy(evaluateSortStatement(child));
           else if (orderType.equals("random"))
              toRandomize = true;
        }
        else if (child.getTagName().equals("limitStatement"))
              
        {
            // Children are handled in document order. With random order, the limit is kept off the
            // query so that the full set is fetched, shuffled and only then cut. For example, 20
            // matches with limit 5 come back as all 20, are shuffled, and are trimmed to 5. This
            // works only when orderStatements precedes limitStatement.
            ILimit queryLimit = evaluateLimitStatment(child, attrValues, persContext);
            if (!toRandomize)
              sq.setLimit(queryLimit);
           // The limit is recorded even when it was also set on the query, so results.limit trims
           // once more after the query returns.
           if (queryLimit != null)
             limit = queryLimit.getLimitValue();
        }
      }

      // A value under CACHEABLE_KEY that is not a Boolean throws ClassCastException here, which
      // the catch below routes to handleException.
      sq.setCacheable((Boolean)attrValues.get(CACHEABLE_KEY));

      results = doQuery(sq, resourceCollection, attrValues, persContext);

      // Shuffling must come before the limit is applied, so that the kept items are a random
      // sample of all matches rather than the first rows.
      if (toRandomize)
        randomizeResults(results);
      if (limit > -1)
        results.limit(limit);
    }
    catch (Throwable e)
    {
      // Any Throwable, including an Error, goes to handleException with an empty message. If that
      // call returns, results is whatever was assigned before the failure, which may be null.
      handleException(e, "", persContext);
    }

    if (log.isEntryExitEnabled())
        log.exiting(PznXMLActionInterpreter.class.getName(), "evaluateActionXML", results);
    return results;
  }


  /**
   * Executes the query against the resource domain of the given
   * resource collection and returns the results.
   * @param sq	The select query to be executed.
   * @param resourceCollection	The resource collection against
   * 								which the query is to be executed.
   * @param attrValues	The attrValues map from the action or
   * 						audience rule.
   * @param persContext	The request context.
     * @return RuleResultSet	The result set of the query.
     */
  private RuleResultSet doQuery(SelectQuery sq, String resourceCollection, Map attrValues, RequestContext persContext) throws PersonalizationException {
      if (log.isEntryExitEnabled())
          log.entering(PznXMLActionInterpreter.class.getName(), "doQuery", new Object[] {sq, resourceCollection, attrValues, persContext});

    // Starts empty, so when the resource domain is missing the caller gets an empty result set and
    // not null.
    RuleResultSet results = new RuleResultSet();

    try {
         // A name with no registered collection is turned into a PersonalizationException, which
         // the Throwable catch below passes to handleException.
         ResourceCollection rc = ResourceCollectionRegistry.getResourceCollection(resourceCollection, persContext);
              
            if (rc == null) {
                              throw new PersonalizationException("ResourceCollection not found for " + resourceCollection);
            }
            rc.getResourceClass();
            ResourceDomainWrapper rd = rc.getResourceDomain(persContext);

        // SQL text is built only when debug logging is on; any exception while building it is
        // swallowed, so logging cannot change the query's outcome.
        if (log.isDebugEnabled()) {
                    try {
                              SqlSelectQueryCallback sqsqc = new SqlSelectQueryCallback();
                              String sqlString = sqsqc.buildSelectQuery(sq);
                              log.debug("doQuery", sqlString);
                    } catch (Exception ex) {}
          }

          Object runtimeResults = null;
                      Resource previewUser = null;
                      // Without a resource domain, runtimeResults stays null and is still passed
                      // to addToResults.
                      if (rd != null) {
                runtimeResults = rd.findResourcesByQuery(sq, persContext);
            } else if (log.isDebugEnabled()) {
                log.debug("doQuery", "RuntimeResourceDomain not found");
            }

                    addToResults(runtimeResults, results);

     }
     catch (Throwable t) {
              handleException(t, "Exception Thrown in PznXMLActionInterpreter.doQuery()", persContext);
    }

      if (log.isEntryExitEnabled())
          log.exiting(PznXMLActionInterpreter.class.getName(), "doQuery", results);
    return results;
  }

  /**
   * This method is responsible for determining if the preview user should
   * be tested against the conditions in this action/audience rule.
   * @param condition	The predicate for which the check must be made.
   * @param resourceCollection	The resource collection for this rule
   */
  private boolean includePreviewUser(Predicate condition, String resourceCollection,
                                                Map attrValues, RequestContext persContext)
  {
      if (log.isEntryExitEnabled())
          log.entering(PznXMLActionInterpreter.class.getName(), "includePreviewUser", new Object[] {condition, resourceCollection, attrValues, persContext});
      boolean includeUser = false;

      try
      {
        String operation = condition.getOperator().getName();
        // The accumulator starts at the identity value for the operator: true for AND and false
        // for OR. An empty AND therefore includes the user and an empty OR excludes them. For AND
        // over [true, false], it goes true, then true, then false.
        boolean anded = operation.equals("AND");
        includeUser = anded;
        PredicateBase[] conditions = condition.getPredicateBases();
        for (int i=0; i < conditions.length; i++)
        {
          boolean include = false;
          // Nested predicates recurse. Any PredicateBase that is neither a Predicate nor a
          // Condition contributes false.
          if (conditions[i] instanceof Predicate)
            include = includePreviewUser((Predicate)conditions[i], resourceCollection, attrValues, persContext) ;
          else if (conditions[i] instanceof Condition)
            include = executePreviewUserCondition((Condition)conditions[i], resourceCollection, attrValues, persContext);

          if (anded)
            includeUser &= include;
          else
            includeUser |= include;
        }
      }
      catch (Exception e)
      {
        // Exceptions are printed to standard output, and the value combined so far is returned.
        e.printStackTrace(System.out);
      }

      if (log.isEntryExitEnabled())
          log.exiting(PznXMLActionInterpreter.class.getName(), "includePreviewUser", Boolean.valueOf(includeUser));
      return includeUser;
  }

  /**
   * This method executes a condition against the preview user to determine
   * if the preview user should be included in the results.
   * @param condition	The condition to be evaluated.
   * @param resourceCollection	The resource collection for this rule
   * @return	A flag indicating whether or not the user should be included
   * 			in the results for this condition
   */
  private boolean executePreviewUserCondition(Condition condition, String resourceCollection,
                                                          Map attrValues, RequestContext persContext)
  {
      if (log.isEntryExitEnabled())
          log.entering(PznXMLActionInterpreter.class.getName(), "executePreviewUserCondition", new Object[] {condition, resourceCollection, attrValues, persContext});
      boolean includePreviewUser = false;

      // Any exception while reading or converting operands is swallowed, leaving the result false.
      try
      {
        Object leftSide = null;
        // The left side is either an arithmetic result or the value of the named attribute, read
        // through performEvalAttribute with "pzn.user" as its third argument.
        if (condition.getLeftOperand() instanceof ArithmeticCondition)
          leftSide = performArithmeticCondition((ArithmeticCondition)condition.getLeftOperand(), resourceCollection, attrValues, persContext);
        else
          leftSide = performEvalAttribute(null, ((Attribute)condition.getLeftOperand()).getName(), "pzn.user", resourceCollection, attrValues, persContext);

        condition.getOperator().getName();

        IRightOperand[] rightOperands = condition.getRightOperands();
        Object rightSide = null;
        // A single right operand is converted according to its SQL type code. The null-constant
        // check is reached only when the type is not DATE, TIMESTAMP or TIME.
        if (rightOperands.length == 1)
        {
          rightSide = ((Value)rightOperands[0]).getValueString();
          int datatype = ((Value)rightOperands[0]).getDataType();
              if (datatype == Types.DATE)
                rightSide = convertValueToSQLDate(rightSide, persContext);
          else if (datatype == Types.TIMESTAMP)
                rightSide = convertValueToSQLTimestamp(rightSide, persContext);
        else if (datatype == Types.TIME)
                rightSide = convertValueToSQLTime(rightSide, persContext);
        else if (rightSide.equals(Constants.VALUE_NULL))
            rightSide = null;
        }
        else if (rightOperands.length > 1)
        {
          // With several right operands, each string is converted by its own data type, and the
          // null constant is not mapped to null on this path.
          rightSide = new Object[rightOperands.length];
          for (int i=0; i < rightOperands.length; i++)
          {
            ((Object[])rightSide)[i] = ((Value)rightOperands[i]).getValueString();
            int datatype = ((Value)rightOperands[i]).getDataType();

            if (datatype == Types.DATE)
              ((Object[])rightSide)[i]  = convertValueToSQLDate(((Object[])rightSide)[i], persContext);
            else if (datatype == Types.TIMESTAMP)
              ((Object[])rightSide)[i]  = convertValueToSQLTimestamp(((Object[])rightSide)[i], persContext);
            else if (datatype == Types.TIME)
              ((Object[])rightSide)[i]  = convertValueToSQLTime(((Object[])rightSide)[i], persContext);
          }
        }

        // The preview user is never included.
        includePreviewUser = false;
      } catch (Exception e) {}

      if (log.isEntryExitEnabled())
          log.exiting(PznXMLActionInterpreter.class.getName(), "executePreviewUserCondition", Boolean.valueOf(includePreviewUser));
      return includePreviewUser;
  }

  /**
   * Folds the operands left to right with a single operation, starting from null, so the first
   * call to performArithmeticOperation receives null as the accumulated value. For operands 2 and
   * 3 under +, the calls are op(null, 2.0) and then op(that result, 3.0). Attribute and literal
   * values are parsed with new Double, so a non-numeric string throws NumberFormatException.
   * Operands of any other type are skipped.
   */
  private Object performArithmeticCondition(ArithmeticCondition arithCond, String resourceCollection,
                                         Map attrValues,RequestContext persContext) throws PersonalizationException
  {
    Object returnVal = null;
    String operation = arithCond.getArithmeticOperation();

    ILeftOperand[] operands = arithCond.getArithmeticConditionElements();
    for (int i=0; i < operands.length; i++)
    {
      if (operands[i] instanceof ArithmeticCondition)
        returnVal = performArithmeticOperation(returnVal, performArithmeticCondition((ArithmeticCondition)operands[i], resourceCollection, attrValues, persContext), operation);
      else if (operands[i] instanceof Attribute)
        returnVal = performArithmeticOperation(returnVal, new Double(performEvalAttribute(null, ((Attribute)operands[i]).getName(), "pzn.user",
                                                        resourceCollection, attrValues, persContext).toString()), operation);
      else if (operands[i] instanceof Value)
        returnVal = returnVal = performArithmeticOperation(returnVal, new Double(((Value)operands[i]).getValueString()), operation);
    }

    return returnVal;
  }

  /**
   * Re-sorts the results by the given order-by expressions.
   * @param orderBy	The IOrderBy statement to be used in performing the re-sort
   * @param results	The results to be re-sorted.
   */
  public static void resortResults(IOrderBy orderBy, RuleResultSet results)
  {
    // A null orderBy leaves the results untouched.
    if (orderBy != null)
    {
      IOrderByExpression[] sortConditions = orderBy.getOrderByExpressions();

      PznOrderComparator orderCondition = new PznOrderComparator();
      String getter;
      String direction;
      for(int i = 0; i < sortConditions.length; i++)
      {
              getter = ((Attribute) sortConditions[i].getOrderByElement()).getName();
              // Turns a property name into a getter name, so price becomes getPrice. An empty
              // property name makes substring(0, 1) throw StringIndexOutOfBoundsException.
              getter = "get"+getter.substring(0, 1).toUpperCase()+getter.substring(1);
              direction = sortConditions[i].getOperator().getName();
              // Only DES counts as descending, matching what getOrderDirection produces; every
              // other operator name sorts ascending.
              if(direction.equals("DES"))
                direction = "descending";
              else
                direction = "ascending";
              if(!direction.equals("") && !getter.equals(""))
                orderCondition.addCondition(getter, direction);
      }
      // Collections.sort is stable, so elements that the comparator treats as equal keep their
      // existing relative order.
      Collections.sort(results.values(), orderCondition);      
    }
  }

  /**
   * Retrieves the sorts associated with this rule.
   */
  public OrderBy evaluateSortStatement(Element orderStatements) {
    if (log.isEntryExitEnabled())
        log.entering(PznXMLActionInterpreter.class.getName(),
        "evaluateSortStatement", orderStatements );

    OrderBy orderBy = new OrderBy();

    // Each child becomes one OrderByExpression in document order. A child without sortOrder reads
    // as an empty string, which getOrderDirection maps to ascending. Non-element children such as
    // whitespace text fail the cast.
    for ( Element child = (Element)orderStatements.getFirstChild();
    child != null;
    child = (Element)child.getNextSibling() )
    {
      OrderByExpression obe = new OrderByExpression();
      obe.setOperator(getOrderDirection(child.getAttribute("sortOrder")));
      obe.setOrderByElement(new Attribute(child.getAttribute("propertyName")));
      orderBy.addOrderByExpression(obe);
    }
    if (log.isEntryExitEnabled())
        log.exiting(PznXMLActionInterpreter.class.getName(), "evaluateSortStatement", orderBy);
    return orderBy;
  }

  /**
   * Retrieves the limit associated with this rule.
   */
  public ILimit evaluateLimitStatment(Element limitStatement, Map attrValues,
                                   RequestContext persContext)
              throws PersonalizationException {
    if (log.isEntryExitEnabled())
        log.entering(PznXMLActionInterpreter.class.getName(),
                                    "evaluateLimitStatment", new Object[] { limitStatement, attrValues, persContext });
    Limit myLimit = null;
    // The limit comes from the operands of the first child. With no child, or a null resolved
    // value, null is returned and evaluateActionXML applies no limit.
    Element operandsElement = (Element) limitStatement.getFirstChild();
    if (operandsElement != null) {
      Object limitVal = handleOperands(operandsElement, attrValues, persContext);

      if (limitVal != null) {
        // Parsing through BigDecimal accepts decimal strings and truncates them, so "7.9" gives 7.
        // intValue keeps only the low 32 bits for values beyond int range, and a non-numeric
        // string throws NumberFormatException.
        BigDecimal v = new BigDecimal(limitVal.toString());
        int limitValue = v.intValue();
        myLimit = new Limit(limitValue);
      }
    }
    if (log.isEntryExitEnabled())
        log.exiting(PznXMLActionInterpreter.class.getName(), "evaluateLimitStatement", myLimit);
    return myLimit;
  }

  public Predicate evaluateActionStatements(Element actionStatements, Map attrValues,
                                                       RequestContext persContext)
                throws PersonalizationException
  {
      if (log.isEntryExitEnabled())
          log.entering(PznXMLActionInterpreter.class.getName(), "evaluateActionStatements",
                                   new Object[] {actionStatements, attrValues, persContext});

    Predicate pred = new Predicate();
    // The operation attribute, usually and or or, becomes the operator that joins the children. A
    // missing or unknown value gets getOperator's fallback of <>.
    pred.setOperator(getOperator(actionStatements.getAttribute("operation")));

    // Children are handled in document order. A resourceInstance child replaces the whole
    // predicate built so far, including its operator, and later siblings are added to the
    // replacement.
    for ( Element actionStatementsChild = (Element)actionStatements.getFirstChild();
    actionStatementsChild != null;
    actionStatementsChild = (Element)actionStatementsChild.getNextSibling() )
    {
        if (actionStatementsChild.getTagName().equals("actionCondition"))
        {
                   PredicateBase base = evaluateActionCondition(actionStatementsChild, attrValues, persContext);
        // "between but not equal" becomes BETWEEN and-ed with two not-equal conditions
        if (base instanceof Condition && (((Condition)base).getOperator().getName().equals("isBetweenButNotEqual")))
        {
                     // For x isBetweenButNotEqual 10 and 20, this builds (x BETWEEN 10 AND 20) AND
                     // x <> 10 AND x <> 20. It relies on evaluateActionCondition having left
                     // exactly two right operands with the lower bound first.
                     Predicate newPred = new Predicate();
                     newPred.setOperator(new Operator("AND"));
                     ((Condition)base).setOperator(new Operator("BETWEEN"));
                     newPred.addPredicateBase(base);
                     Condition firstNotEqual = new Condition(((Condition)base).getLeftOperand(), new Operator("<>"), ((Condition)base).getRightOperands()[0]);
                     Condition secondNotEqual = new Condition(((Condition)base).getLeftOperand(), new Operator("<>"), ((Condition)base).getRightOperands()[1]);
                     newPred.addPredicateBase(firstNotEqual);
                     newPred.addPredicateBase(secondNotEqual);
                     pred.addPredicateBase(newPred);
                   }
             else
                 pred.addPredicateBase(base);
        } else if (actionStatementsChild.getTagName().equals("actionStatements"))
            pred.addPredicateBase(evaluateActionStatements(actionStatementsChild, attrValues, persContext));
        else if (actionStatementsChild.getTagName().equals("resourceInstance"))
            pred = evaluateResourceInstance(actionStatementsChild);
    }

    if (log.isEntryExitEnabled())
        log.exiting(PznXMLActionInterpreter.class.getName(), "evaluateActionStatements", pred);
    return pred;
  }

  public Predicate evaluateResourceInstance(Element resourceInstance)
  {
      if (log.isEntryExitEnabled())
          log.entering(PznXMLActionInterpreter.class.getName(), "evaluateResourceInstance", resourceInstance );

    Predicate pred = new Predicate();
    Condition cond = new Condition();
    // Every keyField writes into one Condition. Each overwrites the left operand and the operator
    // but appends a right operand, so two keyFields leave the last id with both values.
    for ( Element keyField = (Element)resourceInstance.getFirstChild();
    keyField != null;
    keyField = (Element)keyField.getNextSibling() )
    {
        if (keyField.getTagName().equals("keyField"))
        {
            cond.setLeftOperand(new Attribute(keyField.getAttribute("id")));
            cond.setOperator(getOperator("equal"));
            cond.addRightOperand(new Value(keyField.getAttribute("value"), keyField.getAttribute("type")));
        }
    }
    // With no keyField children, the returned predicate has no members and no operator set.
    if (cond.getLeftOperand() != null)
        pred.addPredicateBase(cond);
    if (log.isEntryExitEnabled())
        log.exiting(PznXMLActionInterpreter.class.getName(), "evaluateResourceInstance", pred);
    return pred;
  }

  public PredicateBase evaluateActionCondition(Element actionCondition, Map attrValues,
                                       RequestContext persContext)
                throws PersonalizationException
  {
      if (log.isEntryExitEnabled())
          log.entering(PznXMLActionInterpreter.class.getName(), "evaluateActionCondition",
                                   new Object[] {actionCondition, attrValues, persContext});
    // values keeps the raw resolved operands in document order, so the range check below compares
    // typed values instead of the string form stored in each Value.
    ArrayList values = new ArrayList();
    Condition condition = new Condition();
    for ( Element actionConditionChild = (Element)actionCondition.getFirstChild();
    actionConditionChild != null;
    actionConditionChild = (Element)actionConditionChild.getNextSibling() )
    {
        if (actionConditionChild.getTagName().equals("actionOperands"))
           condition.setLeftOperand(((ILeftOperand)evaluateActionOperands(actionConditionChild, attrValues, persContext)));
        else if (actionConditionChild.getTagName().equals("operation"))
        {
          String op = actionConditionChild.getAttribute("operation");
          Operator operation = getOperator(op);
          condition.setOperator(operation);
                    // For IS and ISNOT, the null constant is the only right operand, and the break
                    // skips all remaining children, including any operands.
                    if (operation.getName().equals("IS") || operation.getName().equals("ISNOT"))
                    {
                      condition.addRightOperand(new Value(Constants.VALUE_NULL));
                      break;
                    }
        }
        else if (actionConditionChild.getTagName().equals("operands"))
        {
          Object value = handleOperands(actionConditionChild, attrValues, persContext);
          values.add(value);
          // Requires the actionOperands and operation children to come before operands, because
          // the left operand and operator are read here. A scalar whose type code differs from the
          // left operand's turns LIKE into MVALL, and the value is stored as a string tagged with
          // the left operand's type, not its own.
          if (value!=null && !value.getClass().isArray()) {
                    if (getType(value.getClass().getName()) != condition.getLeftOperand().getDataType()) {
                  if (condition.getOperator().getName().equals("LIKE"))
                    condition.setOperator(new Operator("MVALL"));
                    }
              condition.addRightOperand(new Value(value.toString(), condition.getLeftOperand().getDataType()));
          } else if (value!=null) {
                    // An array value always turns LIKE into MVALL and adds one right operand per
                    // element, each tagged with the left operand's type.
                    if (condition.getOperator().getName().equals("LIKE"))
                condition.setOperator(new Operator("MVALL"));
                    for (int i=0; i<((Object[])value).length;i++)
                          condition.addRightOperand(new Value(((Object[])value)[i].toString(), condition.getLeftOperand().getDataType()));
                }
        }
    }

    // keep the lower bound of a range first
    if (condition.getOperator().getName().equals("BETWEEN") || condition.getOperator().getName().equals("isBetweenButNotEqual"))
    {
      // Compares the first two raw values and swaps the right operands when the first is larger,
      // so operands 20 then 10 become BETWEEN 10 AND 20. This needs at least two operands
      // children.
      IRightOperand[] rightOperands = condition.getRightOperands();
      if (compare(values.get(0), values.get(1), "greaterThan", persContext))
      {
        IRightOperand rightOp = rightOperands[0];
        rightOperands[0] = rightOperands[1];
        rightOperands[1] = rightOp;
        condition.setRightOperands(rightOperands);
      }
    }
    ILeftOperand l = condition.getLeftOperand();
    IRightOperand[] r = condition.getRightOperands();

    // parent and child conditions refer to another rule whose predicate becomes the right operand
    if (l instanceof IAttribute && r[0] instanceof IValue) {
              if (((IAttribute)l).getName().equals("parent")) {
                PredicateBase base = resolveRuleRef(((IValue)r[0]).getValueString(), attrValues);
                    condition.setRightOperand((IRightOperand)base);
                }
                if (((IAttribute)l).getName().equals("child")) {
                            PredicateBase base = resolveRuleRef(((IValue)r[0]).getValueString(), attrValues);
                    condition.setRightOperand((IRightOperand)base);
                }
    }
    if (log.isEntryExitEnabled())
        log.exiting(PznXMLActionInterpreter.class.getName(), "evaluateActionCondition", condition);
    return condition;
  }

  protected Predicate resolveRuleRef(String rulePath, Map attrValues) throws PersonalizationException {
          // A new RuntimeRuleExecutor is created on each call and builds the referenced rule's
          // predicate with the caller's attrValues, so nested references share one map.
          RuntimeRuleExecutor executor = new RuntimeRuleExecutor();
          return executor.createPredicate(rulePath, attrValues);
  }

  public ILeftOperand evaluateActionOperands(Element actionOperands, Map attrValues,
                                          RequestContext persContext)
                throws PersonalizationException
  {
      if (log.isEntryExitEnabled())
          log.entering(PznXMLActionInterpreter.class.getName(), "evaluateActionOperands",
                                   new Object[] {actionOperands, attrValues, persContext});

    ILeftOperand leftOperand = null;
    String arithmeticOperation = actionOperands.getAttribute("arithmetic");
    // Any value other than none, including the empty string of a missing attribute, takes the
    // arithmetic branch. An unrecognized name gives a null operation from
    // getQueryArithmeticOperation.
    if (!arithmeticOperation.equals("none"))
    {
      ArithmeticCondition arithmeticOperand = new ArithmeticCondition();
      arithmeticOperand.setArithmeticOperation(getQueryArithmeticOperation(arithmeticOperation));
      for ( Element actionOperandsChild = (Element)actionOperands.getFirstChild();
      actionOperandsChild != null;
      actionOperandsChild = (Element)actionOperandsChild.getNextSibling() )
      {
        // Elements are added in document order, and literal operands are tagged with the
        // arithmetic operand's data type. A null result from handleOperands throws
        // NullPointerException on toString.
        if (actionOperandsChild.getTagName().equals("resource"))
          arithmeticOperand.addArithmeticConditionElement(evaluateResource(actionOperandsChild));
        else if (actionOperandsChild.getTagName().equals("actionOperands"))
          arithmeticOperand.addArithmeticConditionElement(evaluateActionOperands(actionOperandsChild, attrValues, persContext));
        else if (actionOperandsChild.getTagName().equals("operands"))
          arithmeticOperand.addArithmeticConditionElement(new Value(handleOperands(actionOperandsChild, attrValues, persContext).toString(), arithmeticOperand.getDataType()));
      }
      leftOperand = (ILeftOperand)arithmeticOperand;

    } // End if operation not none
    else
      leftOperand = (ILeftOperand)evaluateResource((Element)actionOperands.getFirstChild());
    if (log.isEntryExitEnabled())
        log.exiting(PznXMLActionInterpreter.class.getName(), "evaluateActionOperands", leftOperand);

    return leftOperand;
  }

  public IAttribute evaluateResource(Element resource)
  {
    // Builds an attribute whose type code comes from getType, so propertyTypeJava must be a
    // qualified class name for the code to be recognized.
    String propertyName = resource.getAttribute("propertyName");
    String propertyTypeJava = resource.getAttribute("propertyTypeJava");

    return (new Attribute(propertyName, getType(propertyTypeJava)));
  }

  public String getQueryArithmeticOperation(String arithmeticOperation)
  {
    String queryOperation = null;
    // Any name other than the four listed returns null.
    if (arithmeticOperation.equals("add"))
      queryOperation = "+";
    else if (arithmeticOperation.equals("subtract"))
      queryOperation = "-";
    else if (arithmeticOperation.equals("multiply"))
      queryOperation = "*";
    else if (arithmeticOperation.equals("divide"))
      queryOperation = "/";

    return queryOperation;
  }

  public Operator getOperator(String myOperation)
  {
    Operator operator = null;
    // Any name not listed, including an empty string, maps to <>.
    if (myOperation.equals("equal"))
      operator = new Operator("=");
    else if (myOperation.equals("notEqual"))
      operator = new Operator("<>");
    else if (myOperation.equals("lessThan"))
      operator = new Operator("<");
    else if (myOperation.equals("greaterThan"))
      operator = new Operator(">");
    else if (myOperation.equals("lessThanOrEqual"))
      operator = new Operator("<=");
    else if (myOperation.equals("greaterThanOrEqual"))
      operator = new Operator(">=");
    else if (myOperation.equals("isBetween"))
      operator = new Operator("BETWEEN");
    else if (myOperation.equals("isBetweenButNotEqual"))
      operator = new Operator("isBetweenButNotEqual");
    else if (myOperation.equals("includes"))
      operator = new Operator("LIKE");
    else if (myOperation.equals("includesAny"))
      operator = new Operator("MVANY");
    else if (myOperation.equals("includedIn"))
      operator = new Operator("IN");
    else if (myOperation.equals("isEmpty"))
      operator = new Operator("IS");
    else if (myOperation.equals("isNotEmpty"))
      operator = new Operator("ISNOT");
    else if (myOperation.equals("or"))
      operator = new Operator("OR");
    else if (myOperation.equals("and"))
      operator = new Operator("AND");
    else if (myOperation.equals("startsWith"))
      operator = new Operator("STARTSWITH");
    else
            operator = new Operator("<>");
    return operator;
  }

  public int getType(String propertyTypeJava)
  {
          // Each match needs the substring after index 0, so qualified names are expected:
          // java.lang.String gives VARCHAR, while a bare String falls through to INTEGER. A String
          // name that starts with [, such as [Ljava.lang.String;, returns -1. Timestamp is tested
          // before Time, so java.sql.Timestamp gives TIMESTAMP. java.lang.Boolean returns -2, and
          // every other name gives INTEGER.
          if (propertyTypeJava.indexOf("String")>0) {
                      if (propertyTypeJava.startsWith("["))
                                  return -1;
            return Types.VARCHAR;
          }
          else if(propertyTypeJava.indexOf("Date")>0)
            return Types.DATE;
          else if(propertyTypeJava.indexOf("Timestamp")>0)
                  return Types.TIMESTAMP;
          else if(propertyTypeJava.indexOf("Time")>0)
                  return Types.TIME;
          else if(propertyTypeJava.equals("java.lang.Boolean"))
                  return -2;
          else
                  return Types.INTEGER;
  }

  public Operator getOrderDirection(String direction)
  {
    // Matching ignores case. DES is the descending name that resortResults checks for, and
    // anything unrecognized, including an empty string, is ascending.
    if (direction.equalsIgnoreCase("ascending"))
      return (new Operator("ASC"));
    else if (direction.equalsIgnoreCase("descending"))
      return (new Operator("DES"));
    else
      return (new Operator("ASC"));
  }

}
