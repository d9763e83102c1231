package com.ibm.websphere.query.callbacks;

import com.ibm.icm.jcr.encdec.EncoderDecoderException;
import com.ibm.icm.jcr.encdec.EncoderDecoderFactory;
import com.ibm.websphere.personalization.RequestContext;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.pdm.PdmDocumentHelperManager;
import com.ibm.websphere.personalization.resources.ResourceDomain3;
import com.ibm.websphere.personalization.resources.cm.CachingCmResourceManagerWrapper;
import com.ibm.websphere.personalization.resources.cm.CmResource;
import com.ibm.websphere.personalization.resources.cm.CmResourceManager;
import com.ibm.websphere.personalization.resources.cm.WcmGenericResourceManager;
import com.ibm.websphere.personalization.resources.collections.ResourceCollection;
import com.ibm.websphere.personalization.util.PathUtil;
import com.ibm.websphere.personalization.utils.XPathDateFormatter;
import com.ibm.websphere.query.base.Attribute;
import com.ibm.websphere.query.base.Condition;
import com.ibm.websphere.query.base.Constants;
import com.ibm.websphere.query.base.IAttribute;
import com.ibm.websphere.query.base.ICondition;
import com.ibm.websphere.query.base.IFrom;
import com.ibm.websphere.query.base.IJoin;
import com.ibm.websphere.query.base.ILeftOperand;
import com.ibm.websphere.query.base.IOperator;
import com.ibm.websphere.query.base.IOrderBy;
import com.ibm.websphere.query.base.IOrderByElement;
import com.ibm.websphere.query.base.IOrderByExpression;
import com.ibm.websphere.query.base.IPredicate;
import com.ibm.websphere.query.base.IQuery;
import com.ibm.websphere.query.base.IRightOperand;
import com.ibm.websphere.query.base.ISelectQuery;
import com.ibm.websphere.query.base.ITable;
import com.ibm.websphere.query.base.IValue;
import com.ibm.websphere.query.base.Operator;
import com.ibm.websphere.query.base.Predicate;
import com.ibm.websphere.query.base.PredicateBase;
import com.ibm.websphere.query.base.QueryException;
import com.ibm.websphere.query.base.SelectQuery;
import com.ibm.websphere.query.base.Value;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

// ----------------------------------------------------------
/**
 * Callback implementation for building an PortalContent Resource Query string.
 * <p>
 */

public class CmQueryCallback extends SqlSelectQueryCallback {

	public static final String COPYRIGHT = ("Licensed Materials - Property of Example Vendor, 5724S31, " +
		     "\u00a9 Copyright Example Vendor 2007 - All Rights reserved. US Government Users Restricted " +
		     "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract " +
		     "with Example Vendor.");


	private static final Logger log =
		LogFactory.getLog(CmQueryCallback.class);


	/**********************************************************************/
	/****************************  Constants ******************************/
	/**********************************************************************/

	/* Special Strings */
	/** Quote to be used around values to be query safe */
	public static final String CM_QUERY_STRINGSEP = "\"";
	/** <code>"element"</code> String */
	public static final String CM_QUERY_ELEMENT = "element";
	/** <code>"["</code> Predicate operations string*/
	public static final String CM_QUERY_LEFTSQUAREBRACE = "[";
	/** <code>"and"</code> String */
	public static final String CM_QUERY_AND = "and";
	/** <code>"intersect"</code> String */
	public static final String CM_QUERY_AND_QUERIES = "intersect";
	/** <code>"or"</code> String */
	public static final String CM_QUERY_OR_CONDITIONS = "or";
	/** <code>"|"</code> String */
	public static final String CM_QUERY_OR_QUERIES = "|";
	/** <code>"]"</code> Predicate operations string*/
	public static final String CM_QUERY_RIGHTSQUAREBRACE = "]";
	/** <code>"*"</code> Wildcard String */
	public static final String CM_QUERY_WILDCARD = "*";
	/** <code>"!"</code> NOT operator String */
	public static final String CM_OPERATOR_NOT = "!";
	/** <code>"fn:text-contains"</code> Function for check text search   */
	public static final String CM_QUERY_TEXT_SEARCH = "fn:text-contains";
	/** <code>"icm:LIKE"</code> Function for check like */
	public static final String CM_QUERY_LIKE = "icm:LIKE";
	/** <code>"isNotNull"</code> Function for check for not nulls */
	public static final String CM_QUERY_ISNOTNULL = "isNotNull";
	/** <code>"isnull"</code> Function for check nulls */
	public static final String CM_QUERY_ISNULL = "isnull";
	/** <code>"not"</code> Function for NOT boolean operator */
	public static final String CM_QUERY_NOT = "not";
	/** <code>"="</code> EQUAL operator String */
	public static final String CM_QUERY_EQ = "=";
	/** <code>"!="</code> NOT-EQUAL operator String */
	public static final String CM_QUERY_NEQ = "!=";
	/** <code>"order by "</code> For order by clause*/
	public static final String CM_QUERY_ORDERBYHEAD = "order by ";
	/** <code>"ascending"</code> For order by clause*/
	public static final String CM_QUERY_ORDERBYASC = "ascending";
	/** <code>"descending"</code> For order by clause*/
	public static final String CM_QUERY_ORDERBYDES = "descending";
	/** <code>"true()"</code> Function for always true*/
	public static final String CM_QUERY_TRUE = "true()";
	/** <code>"false()"</code> Function for always false*/
	public static final String CM_QUERY_FALSE = "false()";
	/** <code>"&"</code> Path AND operator*/
	public static final String CM_QUERY_PATH_AND = "&";
	/** <code>"|"</code> Path OR operator*/
	public static final String CM_QUERY_PATH_OR = "|";

	/* Path Components */
	/** <code>"/"</code> Absolute search in CM Content to replace XPATH Absolute query (/) */
	public static final String CM_ABSOLUTE_SEARCH = "/";

	/** <code>"//"</code> Recursive search in CM Content to replace XPATH Recursive query (//) */
	public static final String CM_RECURSIVE_SEARCH = "//";

	/** <code>"/"</code>  Separator between path segments. */
	public static final String CM_PATH_SEPARATOR = "/";

	/** <code>"XYZCM_NT_PLACEXYZ"</code>  Placeholder to build query without yet knowing the Resource Type */
	public static final String CM_NT_PLACEHOLDER = "XYZCM_NT_PLACEXYZ";

	/* CM Predicates */
	/** <code>"nodeName"</code>  Name of CM Attribute for Resource Nodename. Note that this is an invalid 
	 * CM Attribute name. 
	 */
	public static final String CM_NODE_NAME = "nodeName";

	/** <code>"folder"</code>  Name of CM Attribute for Resource Path. Note that this is an invalid 
	 * CM Attribute name.
	 */
	public static final String CM_NODE_PATH = "folder";

	/** <code>"parent"</code>  Name of CM Attribute for Resource Parent. Note that this is an invalid 
	 * CM Attribute name.
	 */
	public static final String CM_NODE_PARENT = "parent";

	/** <code>"child"</code>  Name of CM Attribute for Resource Child. Note that this is an invalid 
	 * CM Attribute name.
	 */
	public static final String CM_NODE_CHILD = "child";

	/** <code>"template"</code>  Name of CM Attribute for Template Resource. Note that this is an invalid 
	 * CM Attribute name.
	 */
	public static final String CM_NODE_TEMPLATE = "template";


	/**********************************************************************/
	/********************* Static Data Structures *************************/
	/**********************************************************************/
	
	/** Predefined Resource attributes which are supposed to
	    be used with CMQueries only */
	public final static Set CM_RESERVED_ATTR_SET = new HashSet();
	static {
		// Membership is tested by substring in attributeIsReserved, so any name containing
		// nodeName or folder counts as reserved. parent and child are not in this set.
		CM_RESERVED_ATTR_SET.add(CM_NODE_NAME);
		CM_RESERVED_ATTR_SET.add(CM_NODE_PATH);
	}
	
	/** Translate InfoBus Operators to CmQuery Path Operators */
	public final static Map CM_PATH_OPERATOR_MAP = new HashMap();
	static {
		// These operators join whole path expressions, as in the OR branch of buildPredicate.
		CM_PATH_OPERATOR_MAP.put("AND", CM_QUERY_PATH_AND);
		CM_PATH_OPERATOR_MAP.put("OR", CM_QUERY_PATH_OR);
	}
	
	/** Translate InfoBus Operators to CmQuery Operators */
	public final static Map CM_OPERATOR_MAP = new HashMap();
	static {
		// IS and ISNOT compare like "=" and "!=". Operators that are not listed are written by the
		// superclass.
		CM_OPERATOR_MAP.put("=",CM_QUERY_EQ);
		CM_OPERATOR_MAP.put("<>",CM_QUERY_NEQ);
		CM_OPERATOR_MAP.put("IS",CM_QUERY_EQ);
		CM_OPERATOR_MAP.put("ISNOT",CM_QUERY_NEQ);
		CM_OPERATOR_MAP.put("ASC",CM_QUERY_ORDERBYASC);
		CM_OPERATOR_MAP.put("DES",CM_QUERY_ORDERBYDES);
		CM_OPERATOR_MAP.put("AND",CM_QUERY_AND);
		CM_OPERATOR_MAP.put("OR",CM_QUERY_OR_CONDITIONS);
	}



	/* Operations available in a binary condition. */
	private static final List BINARY_OPERATIONS = new ArrayList(12);
	static {
		// AND and OR are included, so conditions using them take the binary path in
		// buildCondition.
		BINARY_OPERATIONS.add("=");
		BINARY_OPERATIONS.add("<>");
		BINARY_OPERATIONS.add(">");
		BINARY_OPERATIONS.add(">=");
		BINARY_OPERATIONS.add("<");
		BINARY_OPERATIONS.add("<=");
		BINARY_OPERATIONS.add("IS");
		BINARY_OPERATIONS.add("ISNOT");
		BINARY_OPERATIONS.add("LIKE");
		BINARY_OPERATIONS.add("NOTLIKE");
		BINARY_OPERATIONS.add("OR");
		BINARY_OPERATIONS.add("AND");
	}

	/**********************************************************************/
	/********************************  Data *******************************/
	/**********************************************************************/

	protected RequestContext _context;

	/** Returns the request context. */
	protected RequestContext getRequestContext() {
		return _context;
	}

	/**********************************************************************/
	/*****************************  Methods *******************************/
	/**********************************************************************/

	/**
	 * Create a new CmQueryCallback
	 */
	public CmQueryCallback(RequestContext context) {
		// This constructor starts with empty maps, so no attribute is renamed and no type is
		// looked up.
		super(new HashMap(), new HashMap());
		_context = context;
	}

	public CmQueryCallback(Map propertyColumnMap, RequestContext context) {
		super(propertyColumnMap, new HashMap());
		_context = context;
	}

	public CmQueryCallback(Map propertyColumnMap, Map propertyTypeMap, RequestContext context) {
		super(propertyColumnMap, propertyTypeMap);
		_context = context;
	}

  // ----------------------------------------------------------
  /**
	 * Build an Attribute in the Condition Statement.  If an
	 * attribute is one of the reserved attributes, it will be
	 * translated to the correct path query
	 * 
	 * @param a the attribute
	 * @param sb the string buffer
	 * @exception com.ibm.websphere.query.base.QueryException if unable to 
	 * build the query.
	 * 
	 * @see com.ibm.websphere.query.base.IAttribute#buildString
	 */
  public void buildAttribute(IAttribute a, StringBuffer sb) throws QueryException {
	  // nodeName, folder, parent and child write nothing here, because buildPath has already
	  // turned them into the location path.
	  String myAttribute = a.getName();
	  // Don't process reserved attributes..wait to build value
	  if (myAttribute.equals(CM_NODE_CHILD) ||
		  myAttribute.equals(CM_NODE_NAME) ||
		  myAttribute.equals(CM_NODE_PARENT) ||
		  myAttribute.equals(CM_NODE_PATH)) {
		  // These are ok
	  } else {

		  // A mapping can point to a join, whose compare attribute is written instead, or to a
		  // property name that gets a table alias when a table name is known.
		  if (propertyColumnMap != null && propertyColumnMap.containsKey(myAttribute)) {
			 Object mappedObject = propertyColumnMap.get(myAttribute);
			 if (mappedObject instanceof IJoin) {

				IJoin join = (IJoin)mappedObject;
				// only support simple joins - all attributes must be resolved in
				// in the CM Query
				IAttribute compAttr = join.getCompareAttribute();

				if (compAttr == null) {
				   throw new QueryException ("Cannot build join as attribute without compareAttribute",1);
				}
				
				compAttr.buildString(this, sb);
				myAttribute="";
				
			 } else {
				ITable aTable = a.getTable();
				String tName;
				if (aTable!=null) {
					tName=aTable.getName();
				} else {
					tName=getTableName();
				}
				if (tName==null) {
					myAttribute = mappedObject.toString();
				} else {
					String tAlias = getTableAlias(tName);
					myAttribute = tAlias + ".";
					myAttribute += mappedObject;
				}
			 }
		  }

		  // Names without "@" are encoded and prefixed with it. For example, title becomes @title.
		  // Names that already contain "@" are written as they are.
		  if (myAttribute.indexOf("@") == -1)	
		  	 myAttribute = "@" + PathUtil.xmlEncodePath(myAttribute);

		  sb.append(myAttribute);
	  }
   }


/**
 * Used between OR branches, where union needs "|" instead of the word "or".
 */
private void buildPathOperator(IOperator o, StringBuffer sb)
throws QueryException {
	// Process the operator string
	String operator = (String)CM_PATH_OPERATOR_MAP.get(o.getName());
	if (operator != null) {
		sb.append(operator);
	} else {
		// NOt needing adjustement
		buildOperator(o, sb);
	}
}


  // ----------------------------------------------------------
  /**
	 * Build the operator for the condition
	 * @param o IOperator the operator
	 * @param sb StringBuffer where its to be built
	 */

public void buildOperator(IOperator o, StringBuffer sb)
	throws QueryException {
	// Process the operator string
	String operator = (String)CM_OPERATOR_MAP.get(o.getName());
	// For example, "<>" becomes "!=" and ASC becomes ascending.
	if (operator != null) {
		sb.append(operator);
	} else {
		// NOt needing adjustement
		super.buildOperator(o, sb);
	}
}

  // ----------------------------------------------------------
  
public static boolean orderBySupported (IOrderBy ob)
throws QueryException {
  if (log.isEntryExitEnabled())
    log.entering(CmQueryCallback.class.getName(), "orderBySupported", ob);


  // Ordering is not possible on any attribute whose name contains nodeName, folder or template. A
  // null order-by counts as supported.
  boolean retval = true;
    
  if (ob!=null) {
	IOrderByExpression[] ose = ob.getOrderByExpressions();
    for (int i=0;i<ose.length;i++) {
      IOrderByElement e = ose[i].getOrderByElement();
      if (e instanceof IAttribute && attributeIsReserved(((IAttribute)e).getName())) {
        retval = false;
		break;
	  } else if ((e instanceof IAttribute && ((IAttribute)e).getName().indexOf("template")!=-1)) {
		  retval = false;
		  break;
	  }
    }
  } else {
    retval = true;
  }

  if (log.isEntryExitEnabled())
    log.debug(CmQueryCallback.class.getName(), "orderBySupport", new Boolean(retval));

  return retval;
}

public void buildOrderBy(ISelectQuery s, StringBuffer sb) throws QueryException {
	
  if (log.isEntryExitEnabled())
    log.entering(CmQueryCallback.class.getName(), "buildOrderBy", new Object [] {s,sb} );

  
  IOrderBy o = s.getOrderBy();
  if (o != null) {
	StringBuffer sb2 = new StringBuffer();
	o.buildString(this, sb2);
	// "order by " is written only when at least one element produced text.
	if (sb2.length()>0) {
	  sb.append (CmQueryCallback.CM_QUERY_ORDERBYHEAD);
	  sb.append (sb2.toString());
	}
  }
}

public void buildOrderBy(IOrderBy o, StringBuffer sb) throws QueryException {
	
  if (log.isEntryExitEnabled())
    log.entering(CmQueryCallback.class.getName(), "buildOrderBy(IOrderby)");

  IOrderByExpression[] oa = o.getOrderByExpressions();
  StringBuffer tmpsb = new StringBuffer();
  for (int i=0;i<oa.length;i++) {
    StringBuffer sb2 = new StringBuffer();
    oa[i].buildString(this, sb2);
	// Elements that write nothing are dropped together with their comma.
	if (sb2.length()>0) {
      if (tmpsb.length()>0) 
        tmpsb.append (", ");
      tmpsb.append(sb2.toString());
    }
  }
  sb.append(tmpsb.toString());
}

public void buildOrderByExpression (IOrderByExpression ose, StringBuffer sb) throws QueryException {

  if (log.isEntryExitEnabled())
    log.entering(CmQueryCallback.class.getName(), "buildOrderByExpression", new Object [] {ose,sb} );

  IOperator o = ose.getOperator();
  IOrderByElement oe = ose.getOrderByElement();
  
  StringBuffer sb2 = new StringBuffer();
  // An element that writes nothing, such as a reserved attribute, is dropped together with its
  // direction. Otherwise ASC and DES become ascending and descending.
  oe.buildString(this, sb2);
  if (sb2.length()>0) {
    sb.append(sb2.toString());
    sb.append(" ");
    o.buildString(this, sb);
    
  }
}

/**
 * Joins the non-empty sub-predicates and then the non-empty conditions with the predicate's
 * operator. Empty parts are dropped, so no dangling operator appears.
 */
public void buildPredicate(CmPredicate predicate, StringBuffer sb) throws QueryException {
  if(predicate == null) {return;}
  IOperator predicateOperator = predicate.getOperator();
  int numPredicates = predicate.getNumPredicates();
  // first turns true once something has been written. used turns true once an operator has joined
  // two parts.
  boolean first = false;
  boolean used = false;
  StringBuffer condSb = new StringBuffer();
  StringBuffer tmpSb;
  for (int i=0; i<numPredicates; i++){
    tmpSb = new StringBuffer();
    buildPredicate(predicate.getPredicate(i), tmpSb);
    if (first && tmpSb.length() > 0){
      used = true;
      condSb.append(" ");
      predicateOperator.buildString(this, condSb);
      condSb.append(" ");                
    }
    if (tmpSb.length() > 0){
      condSb.append(tmpSb.toString());
      first=true;
    }
  }
  numPredicates = predicate.getNumConditions();
  for(int i=0; i<numPredicates; i++) {
    tmpSb = new StringBuffer();
    buildCondition(predicate.getCondition(i), tmpSb);  
    if (first && tmpSb.length() > 0){
      used = true;
      condSb.append(" ");
      predicateOperator.buildString(this, condSb);
      condSb.append(" ");                
    }    
    if (tmpSb.length() > 0){
      first=true;
      condSb.append(tmpSb.toString());
    }             
  }
  // Parentheses are added only when two or more parts were joined, so a single condition is
  // written bare.
  if (used){
    sb.append("(");
    condSb.append(")");
  } 
  
  sb.append(condSb.toString());
 }

  public void buildPredicate(IPredicate predicate, StringBuffer sb) throws QueryException {
      if(predicate == null) {return;}
      PredicateBase[] predBArray = predicate.getPredicateBases();
      int start = sb.length();
      for (int i=0; i<predBArray.length;i++){
          if (predBArray[i] instanceof Condition) {
          	continue;
          }      	
          if (sb.length() > start) {
              sb.append(" ");
              predicate.getOperator().buildString(this, sb);
              sb.append(" ");
          }
          predBArray[i].buildString(this,sb) ;
      }
  }


private String getNodeType(IFrom fo) {
    // Falls back to the wildcard when there is no from clause or no table.
    String retVal = CM_QUERY_WILDCARD;
    if (fo != null && fo.getTable() != null) {
      retVal = fo.getTable().getName();
    }
	return retVal;
}

/**
 * Every occurrence of the placeholder in the buffer is replaced, including any that came in
 * through a value, so this must run after the path and filter are written. The node type comes
 * from the from clause, or "*" when there is none.
 */
public void buildFrom(IFrom fo, StringBuffer sb) throws QueryException {
  String nType = getNodeType(fo);
  int indx = sb.indexOf(CM_NT_PLACEHOLDER);
  while (indx!=-1) {
    sb.replace(sb.indexOf(CM_NT_PLACEHOLDER),indx+CM_NT_PLACEHOLDER.length(),CM_QUERY_WILDCARD.equals(nType) ? nType : PathUtil.xmlEncodePath(nType));
    indx = sb.indexOf(CM_NT_PLACEHOLDER);
  } 
}

private void printBase(IQuery query)
{
  PredicateBase base = query.getPredicate();
  printBase(base);
}

/**
 * Writes the predicate tree to the debug log, recursing through predicates and looking only at the
 * first right operand of each condition.
 */
private void printBase(PredicateBase base)
{
  if(base instanceof Predicate)
  {
    Predicate pred = (Predicate)base;
    PredicateBase array[] = pred.getPredicateBases();
    for(int i = 0; i < array.length; i++)
      printBase(array[i]);
    return;
  }
  if(base instanceof Condition)
  {
    Condition cond = (Condition)base;
    log.debug("printBase", (new StringBuilder()).append("Condition: ").append(cond.getOperator().getName()).toString());
    if(cond.getLeftOperand() instanceof Attribute)
      log.debug("printBase", (new StringBuilder()).append("Attribute: ").append(((Attribute)cond.getLeftOperand()).getName()).toString());
    else
      log.debug("printBase", (new StringBuilder()).append("Attribute Class: ").append(cond.getLeftOperand().getClass().getName()).toString());
    if(cond.getRightOperands().length == 0)
      log.debug("printBase", "Right operands is empty");
    else
    if(cond.getRightOperands()[0] instanceof Value)
      log.debug("printBase", (new StringBuilder()).append("Value: ").append(((Value)cond.getRightOperands()[0]).getValueString()).toString());
    else
      log.debug("printBase", (new StringBuilder()).append("Value Class: ").append(cond.getRightOperands()[0].getClass().getName()).toString());
    log.debug("printBase", "End Condition");
  }
}

/**
 * Writes the location path first and then its bracketed filter. For an OR predicate each branch
 * gets its own path and filter, and the branches are joined by the path union operator.
 */
public void buildPredicate(IQuery query, StringBuffer sb) throws QueryException {
  if(log.isEntryExitEnabled())
    log.entering(CmQueryCallback.class.getName(), "buildPredicate", new Object[] {
      query, sb
    });

  if(query instanceof ISelectQuery)
  {
    ISelectQuery selectQuery = (ISelectQuery)query;
    // resourceNodeType stays on the instance after this call. buildCondition and buildPathString
    // read it, so one instance must not build two queries at once, and a query that is not a
    // select keeps the type left by the previous query.
    resourceNodeType = getNodeType(selectQuery.getFrom());
  }
  PredicateBase base = query.getPredicate();
    printBase(base);
    if(base == null)
    {
      buildPath(null, sb, resourceNodeType);
    } else
    if(!(base instanceof Predicate))
    {
      Condition cond = base instanceof Condition ? (Condition)base : null;
      buildPath(cond, sb, resourceNodeType);
      // The filter is built straight after the path. " [" goes in at the saved index only when the
      // condition actually wrote text, so an empty condition leaves the bare path. For example
      // "//element(*,P)" plus "(@a = 1)" gives "//element(*,P) [(@a = 1)]".
      int condStringStartIndex = sb.length();
      if(cond == null || !(cond.getLeftOperand() instanceof IAttribute)
         || !attributeIsReserved(((IAttribute)cond.getLeftOperand()).getName()))
        base.buildString(this, sb);
      if(sb.length() != condStringStartIndex)
      {
        sb.insert(condStringStartIndex, "[");
        sb.insert(condStringStartIndex, " ");
        sb.append("]");
      }
    } else
    {
      CmPredicate pred = new CmPredicate((Predicate)base);
      // For AND, a single path taken from the predicate is filtered by all of its parts. For OR,
      // each sub-predicate becomes its own path expression.
      if("AND".equals(pred.getOperator().getName()))
      {
        buildPath(pred.getPath(), sb, resourceNodeType);
        StringBuffer predSb = new StringBuffer();
        buildPredicate(pred, predSb);
        if(predSb.length() > 0)
        {
          sb.append("[");
          sb.append(predSb.toString());
          sb.append("]");
        }
      } else
      if("OR".equals(pred.getOperator().getName()))
      {
        // Every branch repeats its own path, so a branch with an empty filter matches all nodes on
        // that path.
        for(int i = 0; i < pred.getNumPredicates(); i++)
        {
          if(i > 0)
          {
            sb.append(" ");
            buildPathOperator(pred.getOperator(), sb);
            sb.append(" ");
          }
          buildPath(pred.getPredicate(i).getPath(), sb, resourceNodeType);
          StringBuffer predSb = new StringBuffer();
          buildPredicate(pred.getPredicate(i), predSb);
          if(predSb.length() > 0)
          {
            sb.append("[");
            sb.append(predSb.toString());
            sb.append("]");
          }
        }

      } else
      {
        // Only AND and OR are accepted as top-level predicate operators.
        throw new QueryException((new StringBuilder()).append("Invalid predicate operation: ").append(pred.getOperator()).append(". Expected AND or OR.").toString());
      }
    }
    if(log.isEntryExitEnabled())
      log.exiting(CmQueryCallback.class.getName(), "buildPredicate");
}

  public void buildSelectQuery(ISelectQuery s, StringBuffer sb) throws QueryException {
	// Trimmed lengths are compared, so whitespace alone does not count as a predicate. When
	// nothing else was written, a path for all nodes of the type is written.
	int startLength = sb.toString().trim().length();
  	buildPredicate(s, sb);
	int endLength = sb.toString().trim().length();
	if (startLength == endLength) {
		  buildPath(null, sb, getNodeType(s.getFrom()));
	}
  	// Must run after the path and filter are complete, because they hold the placeholder.
  	buildFrom(s.getFrom(), sb);
    sb.append(" ");
	buildOrderBy(s,sb);
    sb.append(" ");
  	buildLimit(s, sb);
  }


/**
 * Based on the passed in value, build the most restrictive path. Note that the passed in value must be already a query-safe value.
 * If the passed in attribute name is not one of the reserved attributes, then a wild card search is performed for objects of the specified type.
 */
private void buildPath(Condition cond, StringBuffer sb, String resourceNodeType) throws QueryException {
	if(cond != null)
	{
		ILeftOperand ao = cond.getLeftOperand();
		IOperator op = cond.getOperator();
		String attrName = "";
		if(ao instanceof IAttribute) attrName = ((IAttribute)ao).getName();
		// The condition's first right operand must be a Value, and its text is used as an already
		// query-safe path.
		if(attributeIsReserved(attrName)) {
			sb.append(convertAttribute(attrName, op.getName(), ((Value)cond.getRightOperands()[0]).getValueString(), resourceNodeType));
			return;
		}
	}
	sb.append("//");
	sb.append("element");
	sb.append("(*,");
	// The node type is not known while the path is built, so the placeholder stands in until
	// buildFrom swaps it for the encoded type.
	sb.append(CM_NT_PLACEHOLDER);
	sb.append(")");
}
  
/** Get the Document Library Locations */
private Map getDocumentLibraryMap()
throws QueryException {
	if (log.isEntryExitEnabled()) {
		log.entering(CmQueryCallback.class.getName(), "getDocumentLibraryMap");
	}

	// This query string doubles as the value of the "*" entry, so a lookup for "*" returns a whole
	// path instead of a node name.
	String allDocumentLibrariesQueryString = CM_ABSOLUTE_SEARCH + "contentRoot" +
		CM_PATH_SEPARATOR + CM_QUERY_ELEMENT + "(" + CM_QUERY_WILDCARD +
		"," + DOCUMENT_LIBRARY_NODETYPE + ")";
	Enumeration libEnum = CATEGORY_MANAGER.findResourcesByQueryString(
		allDocumentLibrariesQueryString,getRequestContext());
	Map libraryMap = new HashMap();
	while( libEnum.hasMoreElements() ) {
		String title = null;
		String name = null;
		CmResource libraryResource = (CmResource)libEnum.nextElement();
		title = libraryResource.getString(CM_TITLE_PROPERTY);
		name = libraryResource.getNodeName();
		if (log.isDebugEnabled())
			log.debug("getDocumentLibraryMap", "library title and node name", new Object[] { title, name });
		// Support the 'icm:libraries' folder
		if (name.equals("icm:libraries"))
			name = new StringBuffer().append(name).append("[1]").toString();
		// Libraries with a null or blank title are left out. When titles repeat, the library read
		// last wins.
		if (title != null && !title.trim().equals(""))
			libraryMap.put(title,name);
	}
	// Add the special '*' mapping
	libraryMap.put(CM_QUERY_WILDCARD, allDocumentLibrariesQueryString);

	if(log.isEntryExitEnabled())
		log.exiting(CmQueryCallback.class.getName(),"getDocumentLibraryMap", libraryMap);

	return libraryMap;
}
  
/**
 * Builds a path string. Uses the provided type as the type of the last element in the path.
 */
private String buildPathString(String[] pathArray,String comparisonOp,String type,String resourceNodeType)
throws QueryException {
	StringBuffer buf = new StringBuffer();
	// The path array is changed in place for the document type, so the caller's array holds the
	// rewritten segments afterwards.
	for (int i = 0; i < pathArray.length; i++) {
		// Handle the case of *=STARTSWITH where the Content Root Node translates to a Document Library location
		if( ( i == 0) &&
			((comparisonOp.equals("=") ||
			comparisonOp.equals("STARTSWITH"))) &&
			resourceNodeType.equals(DOCUMENT_NODETYPE) ) {
			// The library map is built from a repository query each time this branch runs. It runs
			// only for the first segment.
			Map documentLibraryMap = getDocumentLibraryMap();
			// Handle /DM/<library> as well as /<library>
			if (pathArray[0].equals("DM")) {
				// A path starting "DM" is rewritten only when it has a second segment. That segment is looked
				// up as a library title, and when it is found both segments are rewritten.
				String libraryLocation = pathArray.length > 1 ? (String) documentLibraryMap.get(pathArray[1]) : null;
				if( libraryLocation != null ) {
					pathArray[0] = "contentRoot";
					pathArray[1] = libraryLocation;
				}
			} else if (pathArray[0].equals("contentRoot")) {
				// /Root/Folder is legal - so keep processing as is
			} else {
				// Root as non-special so check if in the map
				String rootLocation = (String) documentLibraryMap.get(pathArray[0]);
				// A known library title becomes the library's node name below "/contentRoot/".
				if (rootLocation != null) {
					// its in the map
					pathArray[0] = rootLocation;
					buf.append("/");
					buf.append("contentRoot");
					buf.append("/");
				} else {
					// start from any root and find icm:libraries
					buf.append("element");
					buf.append("(");
					buf.append("contentRoot");
					buf.append(",");
					buf.append(CM_QUERY_WILDCARD);
					buf.append(")");
					buf.append("/");
					buf.append("element");
					buf.append("(");
					buf.append("icm:libraries");
					buf.append(",");
					buf.append(CM_QUERY_WILDCARD);
					buf.append(")");
					buf.append("/");
				}
			}
		}
		String thisEncodedPathString = PathUtil.xmlEncodePath(pathArray[i]);
		// A segment whose encoded form already carries an elementIndex predicate is written as it
		// is, without an element() wrapper.
		if (thisEncodedPathString.indexOf("[elementIndex(.)=") != -1) {
			buf.append(thisEncodedPathString);
			if (i != pathArray.length -1 )
				buf.append("/");
		} else { 
			buf.append("element");
			buf.append("(");
			buf.append(PathUtil.xmlEncodePath(pathArray[i]));
			buf.append(",");
			// Only the last segment gets the requested type. The earlier segments take any type. A
			// wildcard type is left unencoded so it stays a wildcard.
			if (i == pathArray.length -1) {
				if (!CM_QUERY_WILDCARD.equals(type)) type = PathUtil.xmlEncodePath(type);
				buf.append(type);
				buf.append(")");
			} else {
				buf.append(CM_QUERY_WILDCARD);
				buf.append(")");
				buf.append("/");
			}
		}
	}
	return buf.toString();
}

// -------------------------------------------------------------------------------
	private String convertAttribute(String finalAttribute, String comparisonOp, String thePath, String resourceNodeType)
		throws QueryException {

		boolean containsNodeName = false;
		boolean containsFolder = false;
		boolean containsParent = false;
		boolean containsChild = false;
		// Names are matched by substring, so one name may carry both a node part (nodeName or
		// folder) and a relation part (parent or child).
		String startOfPath = CM_RECURSIVE_SEARCH;

		// Process the attribute
		if (finalAttribute.indexOf(CM_NODE_NAME) != -1) {
			containsNodeName = true;
		} else if (finalAttribute.indexOf(CM_NODE_PATH) != -1) {
			containsFolder = true;
			// A folder tested with "=" or STARTSWITH is anchored at the root. Other operators
			// search at any depth.
			if ("=".equals(comparisonOp)
				|| "STARTSWITH".equals(comparisonOp))
				startOfPath = CM_ABSOLUTE_SEARCH;
		}

		if (finalAttribute.indexOf(CM_NODE_PARENT) != -1) {
			containsParent = true;
		} else if (finalAttribute.indexOf(CM_NODE_CHILD) != -1) {
			containsChild = true;
		}

		// A leading "//" or "/" in the value overrides the default start. "//" is tested first
		// because it also starts with "/".
		if (thePath.startsWith(CM_RECURSIVE_SEARCH)) {
			thePath = thePath.substring(2);
			startOfPath = CM_RECURSIVE_SEARCH;
		} else if (thePath.startsWith(CM_ABSOLUTE_SEARCH)) {
			thePath = thePath.substring(1);
			startOfPath = CM_ABSOLUTE_SEARCH;
		}

		if (containsFolder) {

			String pathArray[] = PathUtil.getSegments(thePath);

			// for "=" only direct children of the folder are matched
			String trailer = CM_RECURSIVE_SEARCH;
			// With any operator other than "=", the trailer "//" matches descendants at any depth
			// below the folder.
			if ("=".equals(comparisonOp)) {
				trailer = CM_ABSOLUTE_SEARCH;
			}

			// Selects nodes whose parent lies in the folder: a direct child for "=", otherwise at
			// any depth.
			if (containsParent) {
				thePath =
					startOfPath
						+ buildPathString(
							pathArray,
							comparisonOp,
							CM_QUERY_WILDCARD,resourceNodeType)
						+ trailer
						+ CM_QUERY_WILDCARD + CM_PATH_SEPARATOR;
				thePath +=
					CM_QUERY_ELEMENT
						+ "("
						+ CM_QUERY_WILDCARD
						+ ","
						+ CM_NT_PLACEHOLDER
						+ ")";
			} else if (containsChild) {

				if ("=".equals(comparisonOp)) {
					thePath =
						startOfPath
							+ buildPathString(
								pathArray,
								comparisonOp,
								CM_NT_PLACEHOLDER,resourceNodeType)
							+ "/*/..";
				} else {
					// build it in a union
					thePath = "(";

					// First option -- ie /ab/cd/@folder != ef will return /ab/cd
					thePath +=
						startOfPath
							+ buildPathString(
								pathArray,
								comparisonOp,
								CM_NT_PLACEHOLDER, resourceNodeType)
							+ " "
							+ CM_QUERY_OR_QUERIES
							+ " ";
	
					// Second Option /ab/cd/@folder != ef will return
					// in theory ab/cd/xyz
					thePath +=
						startOfPath
							+ buildPathString(
								pathArray,
								comparisonOp,
								CM_QUERY_WILDCARD, resourceNodeType)
							+ trailer
							+ CM_QUERY_ELEMENT
							+ "("
							+ CM_QUERY_WILDCARD
							+ ","
							+ CM_NT_PLACEHOLDER
							+ ") ";
	
					thePath += ")" + CM_PATH_SEPARATOR + "*/..";
				}
			} else {
				// <retrievedNodes>[folder=''] or retrievedNodes[folder LIKE '%']
				thePath =
						startOfPath
							+ buildPathString(
								pathArray,
								comparisonOp,
								CM_QUERY_WILDCARD, resourceNodeType)
							+ trailer
							+ CM_QUERY_ELEMENT
							+ "("
							+ CM_QUERY_WILDCARD
							+ ","
							+ CM_NT_PLACEHOLDER
							+ ")";

			}

		} else if (containsNodeName) {
			// A trailing slash is dropped, and the whole remaining value is encoded as one node
			// name, with no splitting into segments.
			if (thePath.endsWith("/"))
				thePath = thePath.substring(0, thePath.length() - 1);
			String nodeNamePaths = PathUtil.xmlEncodePath(thePath);
			// With parent, the result is the children of nodes with that name. With child, it is
			// the nodes that have a child with that name.
			if (containsParent) {
				// get child
				thePath =
					startOfPath
						+ CM_QUERY_ELEMENT
						+ "("
						+ nodeNamePaths
						+ ","
						+ CM_QUERY_WILDCARD
						+ ")"
						+ CM_PATH_SEPARATOR
						+ CM_QUERY_ELEMENT
						+ "("
						+ CM_QUERY_WILDCARD
						+ ","
						+ CM_NT_PLACEHOLDER
						+ ")";
			} else if (containsChild) {
				thePath =
					startOfPath
						+ CM_QUERY_ELEMENT
						+ "("
						+ CM_QUERY_WILDCARD
						+ ","
						+ CM_NT_PLACEHOLDER
						+ ")"
						+ CM_PATH_SEPARATOR
						+ CM_QUERY_ELEMENT
						+ "("
						+ nodeNamePaths
						+ ","
						+ CM_QUERY_WILDCARD
						+ ")"
						+ CM_PATH_SEPARATOR
						+ "..";
			} else {
				// folder node name
				thePath =
					startOfPath
						+ CM_QUERY_ELEMENT
						+ "("
						+ nodeNamePaths
						+ ","
						+ CM_NT_PLACEHOLDER
						+ ")";
			}
		}

		return thePath;

	}



private static boolean attributeIsReserved(String attrName)
{
  boolean retval = false;
  // A substring test, so for example myfolderX counts as reserved.
  for (Iterator iter = CM_RESERVED_ATTR_SET.iterator();iter.hasNext();) {
  	if (attrName.indexOf((String) iter.next())!=-1) {
      retval = true;
      break;
    }
  }
  return retval;
}

  // ----------------------------------------------------------
  /** 
    * Builds the expression for the value.  If the value is a literal, this method
    * surrounds the value in quotes.
    * @param val Value the value object
    * @param sb StringBuffer where the value string or column index are written
    */
  public void buildValue(IValue val, StringBuffer sb)
    throws QueryException {
	if (log.isEntryExitEnabled())
		log.entering(CmQueryCallback.class.getName(), "buildValue", new Object[] {val,sb});

	// A value holding a double quote gets its quotes doubled. A null value or "NULL" in any case
	// becomes empty text before typing.
	String valString = val.getValueString();
	if (valString != null && valString.indexOf(CM_QUERY_STRINGSEP) != -1)
	  valString =  makeQuerySafeValue(valString);
	else
	  if (valString == null || valString.equalsIgnoreCase("NULL"))
	  	valString = "";

	// Calculate the datatype to be used when evaluating.
	int myDataType = val.getDataType();

	// if the propertyTypeMap is not null, the value's datatype is unassigned (-99) and the propertyName is not null,
	// then try and get the datatype from the propertyTypeMap using the propertyName. If no type is found there,
	// the value stays unassigned and is written without quotes only as a number.
	if (propertyTypeMap != null && myDataType == -99)
	{
		String propertyName = val.getPropertyName();
		if (propertyName != null)
		{
			Object propertyTypeObj = propertyTypeMap.get(propertyName);
	  	if (propertyTypeObj instanceof Integer)
		    myDataType = ((Integer)propertyTypeObj).intValue();
		}
	}

	// switch on datatype and convert the value as needed
	switch (myDataType)
	{
	  // Unlike the date types, the converted time is written without quotes.
	  case 94:
	  	// PDM time datatype, convert to xpath time format if a valid time
	  	if (XPathDateFormatter.getInstance().isPdmTime(valString))
	  		valString = XPathDateFormatter.getInstance().formatFromPdmTime(valString);
	  	break;
	  case java.sql.Types.DATE:
	  case java.sql.Types.TIME:
	  case java.sql.Types.TIMESTAMP:
	  	// date/time/timestamp datatype, convert to date or xpath datetime format if a valid datetime
	  	if (XPathDateFormatter.getInstance().isDate(valString))
	  		valString = XPathDateFormatter.getInstance().formatFromDate(valString);
	  	else if (XPathDateFormatter.getInstance().isTimestamp(valString))
	  		valString = XPathDateFormatter.getInstance().formatFromTimestamp(valString);
	    // A value that is neither a date nor a timestamp is still quoted as given.
	    valString = CM_QUERY_STRINGSEP+valString+CM_QUERY_STRINGSEP;
	    break;
	  case -99:
	  case java.sql.Types.NULL:
	  case java.sql.Types.DECIMAL:
	  case java.sql.Types.BIGINT:
	  case java.sql.Types.INTEGER:
	  case java.sql.Types.SMALLINT:
	  case java.sql.Types.TINYINT:
	  case java.sql.Types.FLOAT:
	  case java.sql.Types.REAL:
	  case java.sql.Types.DOUBLE:
	  case java.sql.Types.NUMERIC:
	  	// unassigned and numeric types are written bare only as a number (or empty); other text
	  	// is quoted for the unassigned and null types, and refused for the numeric ones
	  	if (valString.length() > 0 && !valString.trim().matches("[-+]?(\\d+\\.?\\d*|\\.\\d+)([eE][-+]?\\d+)?")) {
	  		if (myDataType != -99 && myDataType != java.sql.Types.NULL)
	  			throw new QueryException("Invalid numeric value.", 3);
	  		valString = CM_QUERY_STRINGSEP+valString+CM_QUERY_STRINGSEP;
	  	}
	  	break;
	  case java.sql.Types.BIT:
	  	// Only true, on or yes in any case give true(). Everything else, the empty value included,
	  	// gives false().
	  	if (valString.equalsIgnoreCase("true") || valString.equalsIgnoreCase("on") || valString.equalsIgnoreCase("yes"))
	  		valString = CM_QUERY_TRUE;
	  	else
	  		valString = CM_QUERY_FALSE;
	  	break;
	  case java.sql.Types.BINARY:
	  case java.sql.Types.LONGVARCHAR:
	  case java.sql.Types.VARCHAR:
	  case java.sql.Types.CHAR:
	  	// string datatypes, add quotes
	    valString = CM_QUERY_STRINGSEP+valString+CM_QUERY_STRINGSEP;
	  	break;
	  // Any type not listed, such as a large object type, stops the build with error code 3.
	  default:
	  	throw new QueryException("Data type '" + myDataType + "' not supported." ,3);
	}

	sb.append(valString);

	  if (log.isEntryExitEnabled())
		log.exiting(CmQueryCallback.class.getName(), "buildValue");
	}
  


	// --------------------------------------

  public String makeQuerySafeValue(String s) {
  	// The separator is returned as its own token, so every double quote can be doubled. For
  	// example, say "hi" becomes say ""hi"". The capacity of twice the length covers an input made
  	// only of quotes.
  	StringTokenizer st = new StringTokenizer(s,CM_QUERY_STRINGSEP,true);
    StringBuffer sb = new StringBuffer(s.length()*2);
    while (st.hasMoreTokens()) {
      String tmp = st.nextToken();
      String quote = CM_QUERY_STRINGSEP;
	  if (tmp.equals(quote)) {
        sb.append(quote+quote);
      } else {
        sb.append(tmp);
      }
    }
	return sb.toString();
  }

	// --------------------------------------

	/**
	* Prefix predicate conditions whose left operand is an attribute name with
	* "../" for a parent or "./*&#47;" for a child.
	*
	* @param pred the predicate the conditions of which we modify.  It can
	* contain Predicate and Condition objects.
	* @param type the node attribute. eg: parent, child etc.
	*/

	private void prefixAttributes(PredicateBase pred, String type) {
		// Names are rewritten in place through setName, so a second pass over the same tree would
		// prefix them again.
		if (pred instanceof Predicate) {
			Predicate predicate = (Predicate) pred;
			PredicateBase [] bases = predicate.getPredicateBases();

			for (int i = 0; i < bases.length; i++) {
				prefixAttributes(bases[i],type);
			}

		} else if (pred instanceof Condition) {
			Condition cond = (Condition) pred;
			ILeftOperand left = cond.getLeftOperand();

			if (left instanceof IAttribute) {
				    String attr = ((IAttribute)left).getName();

					String append = "./*/" ;
					if (type.equals("parent")) {
						append = "../" ;
					}

					if (attr.startsWith("./") && attr.length() > 2
							&& type.equals("child"))
						attr = attr.substring(2);

					if (attr.indexOf("@") == -1){
						attr = append + "@" + PathUtil.xmlEncodePath(attr);
					} else {
						attr = append + attr;
					}

					((IAttribute)left).setName(attr);
			}

		}
	}

	// -------------------------------------------------------------------------------

  public void buildCondition(ICondition c, StringBuffer sb) throws QueryException {
    String theAttributeName;
    boolean isLeftOperandMVAttribute;
    ILeftOperand leftOperand;
    IOperator operator;
    String operatorName;
    IRightOperand [] rightOperandArray;
    String methodName = "buildCondition";

    if (log.isEntryExitEnabled()) {
    	log.entering(CmQueryCallback.class.getName(), methodName, new Object[] {c, sb});
    }
      
  	operator = c.getOperator();
  	operatorName = operator.getName();
    leftOperand = c.getLeftOperand();
    rightOperandArray = c.getRightOperands();
    if (log.isDebugEnabled()) {
    	log.debug(methodName, "operator,leftOperand,rightOperandArray",
        	new Object[] {operator,operatorName,leftOperand,rightOperandArray});
    }
      
    //Locating the left operand
    isLeftOperandMVAttribute = false;
    theAttributeName = null;
    if (leftOperand instanceof IAttribute) {
      // check for multi-valued attribute
      IAttribute leftAttribute = (IAttribute) leftOperand;
      isLeftOperandMVAttribute = isMultiValueAttribute(leftAttribute);
      theAttributeName = leftAttribute.getName();
      // Mapped names replace the attribute name before the special cases below are checked, so a
      // mapped name can reach those branches.
      if (propertyColumnMap.containsKey(theAttributeName)
          && !(propertyColumnMap.get(theAttributeName) instanceof IJoin)) {
        theAttributeName = (String) propertyColumnMap.get(theAttributeName);
      }
      if (log.isDebugEnabled()) {
      	log.debug(methodName, "leftAttributeName", theAttributeName);
      }
      // parent and child conditions never get the surrounding parentheses written further down.
      if (theAttributeName.equals(CM_NODE_PARENT) || theAttributeName.equals(CM_NODE_CHILD)) {
        if (operator.getName().equals("MVALL")) {
          if (theAttributeName.equals(CM_NODE_CHILD)) {
            if (rightOperandArray.length >= 1 && rightOperandArray[0] instanceof Predicate) {
              String theNodeType = null;
              // get the nodeType
              Predicate predicate = (Predicate) rightOperandArray[0];
              PredicateBase [] curBases = predicate.getPredicateBases();

              // Only the first jcr:nodeType condition is used as the node test. It is removed from
              // the predicate so it is not written again inside the brackets.
              for (int i = 0; i < curBases.length && theNodeType == null; i++) {
                if (curBases[i] instanceof Condition && ((Condition) curBases[i]).getLeftOperand() instanceof Attribute) {
                  Attribute attr = (Attribute) ((Condition) curBases[i]).getLeftOperand();

                  if (log.isDebugEnabled()) {
                    log.debug(methodName, "i,bases[i],attr", new Object[] {i + "",curBases[i],attr});
                  }

                  if (attr.getName().equals("jcr:nodeType")) {
                    theNodeType = ((Value) ((Condition) curBases[i]).getRightOperands()[0]).getValueString();
                    if (log.isDebugEnabled()) {
                      log.debug(methodName, "nodeType", theNodeType);
                    }
                    // remove the nodetype predicate here

                    if (curBases.length > 1) {
                      // For example, bases [A, T, B] with T at index 1 become [A, B].
                      PredicateBase [] newList = new PredicateBase[curBases.length - 1];
                      for (int j = 0; j < newList.length; j++) {
                        if (j < i) {
                          newList[j] = curBases[j];
                        } else {
                          newList[j] = curBases[j+1];
                        }
                      }

                      // replace the right operand by the predicate without the nodeType condition
                      rightOperandArray[0] = new Predicate(predicate.getOperator(), newList);
                      if (log.isDebugEnabled()) {
                        log.debug(methodName, "newList", newList);
                      }
                    } else {
                      // When the node type was the only condition, the slot is cleared and only
                      // the node step "./element(*,T) " is written.
                      rightOperandArray[0] = null;
                    }
                  }
                }
              }

			  // If couldn't find node type, simply use wild card
			  if (theNodeType != null) {
			    sb.append (
				   "./"+CM_QUERY_ELEMENT+"("+CM_QUERY_WILDCARD + ","
				   + theNodeType + ") ");
			  } else {
			    sb.append (
				  "./"+CM_QUERY_WILDCARD + " ");
			  }

              // reparse the remaining exp tree as it no longer contains the nodeType
              if (rightOperandArray[0] != null) {
              
                sb.append(CM_QUERY_LEFTSQUAREBRACE);

			    // An IS condition whose right operand is a value of data type 0 is
			    // turned into ISNOT, and the predicate is then wrapped in not.

			    boolean foundIt = false;
			    // This is the rebuilt predicate without the node type. The IS to ISNOT change
			    // below edits its bases in place.
			    Predicate pred = ((Predicate) rightOperandArray[0]);
			    PredicateBase[] predBases=pred.getPredicateBases();

			    for (int h=0;h<predBases.length;h++) {
				    if (predBases[h] instanceof Condition) {
					    Condition currentCondition=(Condition) predBases[h];
					    if (currentCondition.getOperator().equals(Constants.OP_IS) &&
						    currentCondition.getRightOperands().length ==1 && 
						    currentCondition.getRightOperands()[0] instanceof Value) {
						    Value thisValue = (Value) currentCondition.getRightOperands()[0];
						    if (thisValue.getDataType()==0) {
							    foundIt=true;
							    ((Condition)predBases[h]).setOperator(Constants.OP_ISNOT);
						    }
					    }
				    }
			    }
			    // Refill in the right operand
			    if (foundIt) {
				    sb.append(CM_QUERY_NOT);
				    ((Predicate) rightOperandArray[0]).setPredicateBases(predBases);
			    }

			    // Use existing sql-like builder as it handles nesting so well

			    buildPredicate(new CmPredicate(pred), sb);

                sb.append(CM_QUERY_RIGHTSQUAREBRACE);
              }

              if (log.isDebugEnabled()) {
                log.exiting(CmQueryCallback.class.getName(), methodName + "-exit2", sb);
              }
              // MVALL on child writes at most a node step and a filter. For MVALL on parent, or
              // child without a predicate operand, nothing is written.
              return;
            }
            if (log.isDebugEnabled()) {
              log.exiting(CmQueryCallback.class.getName(), methodName + "-exit1", sb);
            }
            return;
          }
        } else if (rightOperandArray.length > 0 && rightOperandArray[0] instanceof PredicateBase) {
		  // Attribute names in the nested predicate are rewritten to point at the parent or the
		  // children, and then the predicate is built as usual. A right operand that is not a
		  // predicate falls through to the general handling.
		  prefixAttributes((PredicateBase)rightOperandArray[0],theAttributeName);
		  rightOperandArray[0].buildString(this, sb);
		  return;
	    }
      } else {
        // Each special property below returns early without the outer parentheses, or throws if
        // its right operands do not fit.
        if (theAttributeName.equals(JCR_UUID_PROPERTY)) {
          if (rightOperandArray.length >= 1 && rightOperandArray[0] instanceof IValue) {
            if (operatorName.equals("IN")) {
              buildInCondition(leftOperand, rightOperandArray, sb);
            } else {
              buildUuidCondition(leftAttribute, operator, rightOperandArray, sb);
            }
            if (log.isDebugEnabled()) {
              log.exiting(CmQueryCallback.class.getName(), methodName + "-exit3", sb);
            }
            return;
          }
          throw new QueryException("Invalid right operand for uuid condition.  Right operand must have at least one uuid value: " + rightOperandArray);
        }
        if (theAttributeName.equals(CM_TEXT_SEARCH_PROPERTY)) {
          if (rightOperandArray.length >= 1 && rightOperandArray[0] instanceof IValue) {
            buildTextSearchCondition(leftAttribute, operator, (IValue) rightOperandArray[0], sb);
            if (log.isDebugEnabled()) {
              log.exiting(CmQueryCallback.class.getName(), methodName + "-exit4", sb);
            }
            return;
          }
          throw new QueryException("Invalid right operands for category condition.  Right operand must be a single uuid value: " + rightOperandArray);
        }
        if (theAttributeName.equals(CM_CATEGORY_PROPERTY) || theAttributeName.equals(CM_CATEGORY_UUID_PROPERTY)) {
          buildCategoryCondition(leftAttribute, operator, rightOperandArray, sb);
          if (log.isDebugEnabled()) {
            log.exiting(CmQueryCallback.class.getName(), methodName + "-exit5", sb);
          }
          return;
        }
        if (theAttributeName.equals(WCM_TEMPLATE_PROPERTY)) {
          if (rightOperandArray.length == 1 && rightOperandArray[0] instanceof IValue) {
            buildTemplateCondition(leftAttribute, operator, (IValue) rightOperandArray[0], sb);
            if (log.isDebugEnabled()) {
              log.exiting(CmQueryCallback.class.getName(), methodName + "-exit6", sb);
            }
            return;
          }
          throw new QueryException("Invalid right operands for template condition.  Right operand must be a single uuid value: " + rightOperandArray);
        }
        if (theAttributeName.equals(WCM_SITE_AREA_PROPERTY)) {
          if (rightOperandArray.length == 1 && rightOperandArray[0] instanceof IValue) {
            buildSiteAreaCondition(leftAttribute, operator, (IValue) rightOperandArray[0], sb);
            if (log.isDebugEnabled()) {
              log.exiting(CmQueryCallback.class.getName(), methodName + "-exit7", sb);
            }
            return;
          }
          throw new QueryException("Invalid right operands for site area condition.  Right operand must be a single uuid value: " + rightOperandArray);
        }
        // The language is treated specially only when the query selects document libraries.
        // Otherwise icm:language is an ordinary attribute.
        if (DOCUMENT_LIBRARY_NODETYPE.equals(resourceNodeType) && theAttributeName.equals(CM_LANGUAGE_PROPERTY)) {
          if (rightOperandArray.length == 1 && rightOperandArray[0] instanceof IValue) {
            buildDocumentLibraryLanguageCondition(leftAttribute, operator, (IValue) rightOperandArray[0], sb);
            if (log.isDebugEnabled()) {
              log.exiting(CmQueryCallback.class.getName(), methodName + "-exit8", sb);
            }
            return;
          }
          throw new QueryException("Invalid right operands for document library language condition. Right operand must be a single language code: " + rightOperandArray);
        }
      }
    }
      
  	sb.append("(");
    if (log.isDebugEnabled()) {
    	log.debug(methodName, "operatorName", operatorName);
    	}
      
    // The order of these checks matters. A missing or NULL value wins over every operator, and
    // LIKE wins over the date and timestamp handling.
    if (isRightOperandsEmpty(rightOperandArray))
    {
      	buildUnaryCondition(sb, leftOperand, operatorName);
    }
    else if (operatorName.equals("LIKE")) {
      	buildLikeCondition(sb, leftOperand, rightOperandArray, operatorName);
    }
    else if (isValidDateOperandsArray(rightOperandArray) && operatorName.equals("="))
    {
    	// A date equality covers the whole day. It becomes a between from the given date to the
    	// end of that day, or its negation for "<>".
    	buildDateEqualCondition(leftOperand, rightOperandArray, true, sb);
    }
    else if (isValidDateOperandsArray(rightOperandArray) && operatorName.equals("<>"))
    {
    	buildDateEqualCondition(leftOperand, rightOperandArray, false, sb);
    }
    else if (isValidDateOperandsArray(rightOperandArray) && operatorName.equals("BETWEEN"))
    {
    	// BETWEEN needs two right operands. The upper bound is moved to the end of its day so that
    	// the whole last day is included.
    	buildBetweenCondition(leftOperand, new IRightOperand [] { rightOperandArray[0], formatDateValueToEndOfDay((Value) rightOperandArray[1]) }, true, sb);
    }
    else if (isValidDateOperandsArray(rightOperandArray) && operatorName.equals("<="))
    {
    	// For "<=" and ">" the bound moves to the end of the day, so a value later on that date
    	// counts as equal to it. ">=" and "<" keep the value as given.
    	buildBinaryCondition(leftOperand, operator, new IRightOperand [] { formatDateValueToEndOfDay((Value) rightOperandArray[0]) }, sb);
    }
    else if (isValidDateOperandsArray(rightOperandArray) && operatorName.equals(">"))
    {
    	buildBinaryCondition(leftOperand, operator, new IRightOperand [] { formatDateValueToEndOfDay((Value) rightOperandArray[0]) }, sb);
    }
    else if (isValidTimestampOperandsArray(rightOperandArray) && operatorName.equals("="))
    {
    	// Timestamps are compared at minute resolution. Equality spans from the given value to the
    	// end of that minute.
    	buildTimestampEqualCondition(leftOperand, rightOperandArray, true, sb);
    }
    else if (isValidTimestampOperandsArray(rightOperandArray) && operatorName.equals("<>"))
    {
    	buildTimestampEqualCondition(leftOperand, rightOperandArray, false, sb);
    }
    else if (isValidTimestampOperandsArray(rightOperandArray) && operatorName.equals("BETWEEN"))
    {
    	buildBetweenCondition(leftOperand, new IRightOperand [] { rightOperandArray[0], formatTimestampValueToEndOfMinute((Value) rightOperandArray[1]) }, true, sb);
    }
    else if (isValidTimestampOperandsArray(rightOperandArray) && (operatorName.equals(">")
    		                                                   || operatorName.equals("<=")))
    {
    	// ">" and "<=" compare against the end of the given minute. ">=" and "<" keep the value as given.
    	buildBinaryCondition(leftOperand, operator, new IRightOperand [] { formatTimestampValueToEndOfMinute((Value) rightOperandArray[0]) }, sb);
    }
    else if (isBinaryOperation(operator))
    {
  		// Multi-valued attributes go through the superclass builder instead of a plain comparison.
  		if (isLeftOperandMVAttribute) {
  			if (log.isDebugEnabled()) {
  				log.debug(methodName, "buildSMVCondition executing (isBinaryOperation)",c);
  			}
  			buildSMVCondition(c, sb);
  		}
  		else {
  			if (log.isDebugEnabled()) {
  				log.debug(methodName, "buildBinaryCondition executing", new Object [] {leftOperand,operator,rightOperandArray});
  			}
  			buildBinaryCondition(leftOperand, operator, rightOperandArray, sb);
  		}
    }
    else if (operatorName.equals("BETWEEN")) {
      if (isLeftOperandMVAttribute) {
      	if (log.isDebugEnabled()) {
      		log.debug(methodName, "buildSMVCondition executing(Operator_BTW)",c);
      	}
        buildSMVCondition(c, sb);
      }
      else {
      	if (log.isDebugEnabled()) {
      	    log.debug(methodName, "buildBetweenCondition excuting", new Object [] {leftOperand,rightOperandArray});
      	}
        buildBetweenCondition(leftOperand, rightOperandArray, true, sb);
      }
    }
    else if (operatorName.equals("IN") ||
             operatorName.equals("MVALL") ||
             operatorName.equals("MVANY")) {
      if (isLeftOperandMVAttribute) {
      	if (log.isDebugEnabled()) {
      	   log.debug(methodName, "buildSMVCondition executing(In/mvall/vmany)",c);
      	}
        buildSMVCondition(c, sb);
      }
      else {
      	if (log.isDebugEnabled()) {
      		log.debug(methodName, "buildInCondition excuting", new Object [] {leftOperand,rightOperandArray} );
      	}
        buildInCondition(leftOperand, rightOperandArray, sb);
      }
    }
    else
      {
       	if (log.isDebugEnabled()) {
       		log.debug(methodName, "calling super.buildCondition");
       	}
      // Operators not handled here are written by the superclass inside the same parentheses.
      super.buildCondition(c, sb);
      }
    sb.append(")");

    if (log.isDebugEnabled()) {
    	log.exiting(CmQueryCallback.class.getName(), methodName + "-final", sb);
    }
  }
  
  // ----------------------------------------------------------

	private void buildDateEqualCondition(ILeftOperand leftOperand,
			IRightOperand [] rightOperandArray, boolean leftEqualSign, StringBuffer sb)
			throws QueryException {
		// convert to between using same date values, except set the time for the second date value to the end of the day
		IRightOperand [] betweenArray = new IRightOperand [] {
				rightOperandArray[0],
				formatDateValueToEndOfDay((Value) rightOperandArray[0])
		};
		buildBetweenCondition(leftOperand, betweenArray, leftEqualSign, sb);
	}
  
  // ----------------------------------------------------------

	private void buildTimestampEqualCondition(ILeftOperand leftOperand,
			IRightOperand [] rightOperandArray, boolean leftEqualSign, StringBuffer sb)
			throws QueryException {
		// convert to between using same timestamp values, except set the time for the second timestamp value to the end of the minute
		IRightOperand [] betweenArray = new IRightOperand [] {
				rightOperandArray[0],
				formatTimestampValueToEndOfMinute((Value) rightOperandArray[0])
		};
		buildBetweenCondition(leftOperand, betweenArray, leftEqualSign, sb);
	}
  
  // ----------------------------------------------------------
  
  private Value formatDateValueToEndOfDay(Value dateValue) {
    String valueString = dateValue.getValueString();
    valueString = XPathDateFormatter.getInstance().formatFromDateToEndOfDay(valueString);
    // The result stays typed DATE, so buildValue quotes it and formats it again.
    return new Value (valueString, java.sql.Types.DATE);
  }
  
  // ----------------------------------------------------------
  
  private Value formatTimestampValueToEndOfMinute(Value dateValue) {
    String valueString = dateValue.getValueString();
    valueString = XPathDateFormatter.getInstance().formatFromTimestampToEndOfMinute(valueString);
    return new Value (valueString, java.sql.Types.TIMESTAMP);
  }
  
  // ----------------------------------------------------------
  
  private void buildInCondition(ILeftOperand leftOperand,
      IRightOperand [] rightOperandArray, StringBuffer sb)
    throws QueryException {

  	  // An in condition becomes: leftOperand = (1,2,...)

	  String methodName = "buildInCondition";
	  if (log.isEntryExitEnabled()) {
		log.entering(CmQueryCallback.class.getName(), methodName, new Object [] {leftOperand,rightOperandArray,sb});
	  }

      // Written as a comparison with a parenthesized sequence, for example "@a = ("x","y")". In
      // XPath this holds when any one of the values matches.
      leftOperand.buildString(this, sb);

      sb.append(" ");
      sb.append(CM_QUERY_EQ);
      sb.append(" ");

      sb.append("(");

	  for (int i=0;i<rightOperandArray.length;i++) {

		if (i>0)
		  sb.append(",");

		rightOperandArray[i].buildString(this, sb);

	  }
      sb.append(")");

	  if (log.isEntryExitEnabled()) {
		log.exiting(CmQueryCallback.class.getName(), methodName, sb);
	  }

	}
  
  // ----------------------------------------------------------

private void buildBetweenCondition(ILeftOperand leftOperand,
    IRightOperand [] rightOperandArray, boolean leftEqualSign, StringBuffer sb)
  throws QueryException {

  	// A between condition becomes: leftOperand >= rightOperand[0] and leftOperand <= rightOperand[1]

	leftOperand.buildString(this, sb);
	// With leftEqualSign true this writes "x >= a and x <= b". With false it writes the negation,
	// "x < a or x > b". For example, x with 1 and 5 gives "@x >= 1 and @x <= 5".
	sb.append(" ");
	if (!leftEqualSign) {
		Constants.OP_LT.buildString(this, sb);
	}
	else {
		Constants.OP_GEQ.buildString(this, sb);
	}
	sb.append(" ");
	rightOperandArray[0].buildString(this, sb);
	sb.append(" ");
	if (!leftEqualSign) {
		Constants.OP_OR.buildString(this, sb);
	}
	else {
		Constants.OP_AND.buildString(this, sb);
	}
	sb.append(" ");
	leftOperand.buildString(this, sb);
	sb.append(" ");
	if (!leftEqualSign) {
		Constants.OP_GT.buildString(this, sb);
	}
	else {
		Constants.OP_LEQ.buildString(this, sb);
	}
	sb.append(" ");
	rightOperandArray[1].buildString(this, sb);

  }
  
  // ----------------------------------------------------------
  
  private boolean isValidDateOperandsArray(IRightOperand [] rightOperandArray)
  {
  	// The type check must run first. The value check casts every operand to Value, and the
  	// short-circuit keeps that cast from meeting a non-Value.
  	return rightOperandArrayIsDateDatatype(rightOperandArray)
  	   	&& rightOperandsAreValidDateValues(rightOperandArray);
  }
  
  // ----------------------------------------------------------
  
  private boolean isValidTimestampOperandsArray(IRightOperand [] rightOperandArray)
  {
  	return rightOperandArrayIsTimestampDatatype(rightOperandArray)
  	   	&& rightOperandsAreValidTimestampValues(rightOperandArray);
  }
  
  // ----------------------------------------------------------

	private boolean rightOperandsAreValidDateValues(IRightOperand [] rightOperandsArray) {
		if (rightOperandsArray == null)
			throw new IllegalArgumentException("rightOperandsArray cannot be null");

		for (int i = 0; i < rightOperandsArray.length; i++)
		{
			Value value = (Value) rightOperandsArray[i];
			if (!XPathDateFormatter.getInstance().isDate(value.getValueString()))
				return false;
		}

		return true;
	}

	// ----------------------------------------------------------

	private boolean rightOperandsAreValidTimestampValues(IRightOperand [] rightOperandsArray) {
		if (rightOperandsArray == null)
			throw new IllegalArgumentException("rightOperandsArray cannot be null");

		for (int i = 0; i < rightOperandsArray.length; i++)
		{
			Value value = (Value) rightOperandsArray[i];
			if (!XPathDateFormatter.getInstance().isTimestamp(value.getValueString()))
				return false;
		}

		return true;
	}

	// ----------------------------------------------------------

	private boolean operatorIsEqualorNotEqual(String operatorName) {
		return operatorName.equals("=")
			|| operatorName.equals("<>");
	}

	// ----------------------------------------------------------

	private boolean rightOperandArrayIsDateDatatype(IRightOperand [] rightOperandArray) {
		return rightOperandArray != null
			&& rightOperandArray.length > 0
			&& allRightOperandsHaveDateDataTypes(rightOperandArray);
	}

	// ----------------------------------------------------------

	private boolean rightOperandArrayIsTimestampDatatype(IRightOperand [] rightOperandArray) {
		return rightOperandArray != null
			&& rightOperandArray.length > 0
			&& allRightOperandsHaveTimestampDataTypes(rightOperandArray);
	}

	// ----------------------------------------------------------

  private boolean allRightOperandsHaveDateDataTypes(IRightOperand [] rightOperandsArray)
  {
	  return allRightOperandsHaveDataTypes(rightOperandsArray, java.sql.Types.DATE);
  }

	// ----------------------------------------------------------

  private boolean allRightOperandsHaveTimestampDataTypes(IRightOperand [] rightOperandsArray)
  {
	  return allRightOperandsHaveDataTypes(rightOperandsArray, java.sql.Types.TIMESTAMP);
  }

	// ----------------------------------------------------------

	private boolean allRightOperandsHaveDataTypes(IRightOperand [] rightOperandsArray, int dataType)
	{
		if (rightOperandsArray == null)
			throw new IllegalArgumentException("rightOperandsArray cannot be null");

		for (int i = 0; i < rightOperandsArray.length; i++)
		{
			if (!(rightOperandsArray[i] instanceof Value))
				return false;
			Value value = (Value) rightOperandsArray[i];
			if (value.getDataType() != dataType)
				return false;
		}

		return true;
	}
  
  // ----------------------------------------------------------
  
/**
 * Build the language condition.  Condition must check for a capability that starts with "LANGUAGE=" and has a value of the
 * language code.  For "en" (english/default language), the 1st capability is also valid.
 * 
 * @param languageAttribute the icm:language atrribute from the where clause of the query.
 * @param operator the operator for the condition that is at the same level as the language attribute.
 * @param value the 2 or 3 letter ISO language code for the condition that is at the same level as the language attribute.
 * @param sb the string buffer to build the condition from.
 * 
 * @throws QueryException if any problem occurs.
 */

  private void buildDocumentLibraryLanguageCondition(IAttribute languageAttribute, IOperator operator, IValue value, StringBuffer sb) throws QueryException {

  	if (CM_LANGUAGE_PROPERTY.equals(languageAttribute.getName()) && 
	   DOCUMENT_LIBRARY_NODETYPE.equals(resourceNodeType)) {

		// A null value makes the condition always false.
		if (value == null) {
	  	  log.warning("No languages were given");
		  sb.append(CM_QUERY_FALSE);
		  return;
		}

		// For example, "de" with "=" gives "@icm:capabilities = 'LANGUAGE=de'", and with "<>"
		// gives the same wrapped in not( ).
		if ("<>".equals(operator.getName())) {
			// negation is wrapped in a not()
			sb.append(CM_QUERY_NOT);
			sb.append("(");
		}
		// else proceed

		buildAttribute(CAPABILITY_ATTRIBUTE, sb);
		sb.append(" ");

		if ("<>".equals(operator.getName())) {
			buildOperator(new Operator("="),sb);
		} else {
			buildOperator(operator, sb);
		}
		sb.append(" ");

		sb.append("'");
		sb.append(escapeSingleQuotes(LIBRARY_LANGUAGE_PREFIX + value.getValueString()));
		sb.append("'");

		// For "en" the first element also matches, through "or elementIndex(.) = 1".
		if ("en".equals(value.getValueString())) {
			sb.append(" ");
			sb.append(CM_QUERY_OR_CONDITIONS);
			sb.append(" ");
			sb.append("elementIndex(.) = 1");
		}

		if ("<>".equals(operator.getName())) {
			sb.append(")");
		}

  	} else {
		throw new QueryException ("Resource must query Document Libraries and left side must be icm:language");
  	}
  }

  // ----------------------------------------------------------
  
/**
 * Build the site area condition.  Condition is a reference to an Site Area using a UUID reference
 * 
 * @param siteAreaAttribute the ibmwcm_siteArea atrribute from the where clause of the query.
 * @param operator the operator for the condition that is at the same level as the category attribute.
 * @param value the Site Area identifier for the condition that is at the same level as the categories attribute.
 * @param sb the string buffer to build the condition from.
 * 
 * @throws QueryException if any problem occurs.
 */

	private void buildSiteAreaCondition(IAttribute siteAreaAttribute, IOperator operator, IValue value, StringBuffer sb) throws QueryException {
		if (!WCM_SITE_AREA_PROPERTY.equals(siteAreaAttribute.getName()))
			throw new QueryException("Invalid site area condition.  Left side is not a category attribute: " + siteAreaAttribute);

		String siteAreaUuid = value.getValueString();

		if ("<>".equals(operator.getName())) {
			sb.append(CM_QUERY_NOT);
			sb.append("(");
		}
	}

  // ----------------------------------------------------------

/**
 * Build the template condition.  Condition is a reference to an Authoring Template using a UUID
 * 
 * @param wcmTemplateAttribute the ibmcontentwcm:authoringTemplateUuid atrribute from the where clause of the query.
 * @param operator the operator for the condition that is at the same level as the category attribute.
 * @param value the template for the condition that is at the same level as the template attribute.
 * @param sb the string buffer to build the condition from.
 * 
 * @throws QueryException if any problem occurs.
 */

  private void buildTemplateCondition(IAttribute wcmTemplateAttribute, IOperator operator, IValue value, StringBuffer sb)
  	throws QueryException {
	  if (!WCM_TEMPLATE_PROPERTY.equals(wcmTemplateAttribute.getName()))
		throw new QueryException("Invalid category condition.  Left side is not a category attribute: " +
			wcmTemplateAttribute);

	  Set templateUuidSet = resolveReferenceValue(value.getValueString(), TEMPLATE_MANAGER);
	  // A template that cannot be resolved makes the condition always false, for "<>" as well.
	  if (templateUuidSet.isEmpty()) {
		log.warning("Template value '" + value.getValueString() + "' does " +
		"not match any WCM Template resource in repository.");
		sb.append(CM_QUERY_FALSE);
		return;
	  }

	  /* set predicate conditions */

	  if ("<>".equals(operator.getName())) {
		  // negation is wrapped in a not()
		  sb.append(CM_QUERY_NOT);
		  sb.append("(");
		}

	  // For example, a single resolved id t1 with "=" gives "@ibmcontentwcm:authoringTemplateUuid
	  // = 't1'", and with "<>" gives the same wrapped in not( ).
	  buildAttribute(wcmTemplateAttribute,sb);
	  sb.append(" ");

	  if ("<>".equals(operator.getName())) {
		buildOperator(new Operator("="), sb);
	  } else {
		buildOperator(operator, sb);
	  }

	  sb.append(" ");

	  String valueString = formatValueCollectionForXpath(templateUuidSet);
	  sb.append(valueString);

	  if ("<>".equals(operator.getName())) {
	  		sb.append(")");
	  }
  }
  
   // ----------------------------------------------------------

/**
 * Build the uuid condition.
 * 
 * @param uuidAttribute the jcr:uuid atrribute from the where clause of the query.
 * @param operator the operator for the condition that is at the same level as the category attribute.
 * @param values one or more uuid values.
 * @param sb the string buffer to build the condition from.
 * 
 * @throws QueryException if any problem occurs.
 */
  
  private void buildUuidCondition(IAttribute uuidAttribute, IOperator operator, IRightOperand [] values, StringBuffer sb)
  	throws QueryException {

  			  String methodName = "buildUuidCondition";
			  if (log.isEntryExitEnabled()) {
				log.entering(CmQueryCallback.class.getName(), methodName, new Object [] {uuidAttribute,operator,values,sb});
			  }


	  if (!JCR_UUID_PROPERTY.equals(uuidAttribute.getName()))
		throw new QueryException("Invalid uuid condition. Left side is not a uuid attribute: " +
			uuidAttribute);

	  // The "uuid:" prefix is stripped, so "uuid:abc" and "abc" collapse into one entry. Values
	  // that are not IValue are skipped.
	  Set uuidSet = new HashSet();
	  for (int i = 0; i < values.length; i++)
	  {
	    if (!(values[i] instanceof IValue)) continue;
		IValue tval = (IValue) values[i];
		String uuid = tval.getValueString();
		// remove uuid: part
		if (uuid != null && uuid.startsWith(UUID_PREFIX))
			uuid = uuid.substring(UUID_PREFIX.length());
		uuidSet.add(uuid);
	  }

	  /* set predicate conditions */

	  if ("<>".equals(operator.getName())) {
		  // negation is wrapped in a not()
		  sb.append(CM_QUERY_NOT);
		  sb.append("(");
		}

	  buildAttribute(uuidAttribute,sb);
	  sb.append(" ");

	  if ("<>".equals(operator.getName())) {
		buildOperator(new Operator("="), sb);
	  } else {
		buildOperator(operator, sb);
	  }

	  sb.append(" ");

	  String valueString = formatValueCollectionForXpath(uuidSet);
	  sb.append(valueString);

	  if ("<>".equals(operator.getName())) {
	  		sb.append(")");
	  }

	  if (log.isEntryExitEnabled()) {
		log.exiting(CmQueryCallback.class.getName(), methodName, sb);
	  }


  }

  // ----------------------------------------------------------

/**
 * Build the category condition.  Category condition can be either a taxonomy path or a category name.
 * 
 * @param categoryAttribute the icm:categories or ibmcontentwcm:categoriesUuids atrribute from the where clause of the query.
 * @param operator the operator for the condition that is at the same level as the category attribute.
 * @param values one or more category references.  May be a a taxonomy path or a category title.
 * @param sb the string buffer to build the condition from.
 * 
 * @throws QueryException if any problem occurs.
 */

  private void buildCategoryCondition(IAttribute categoryAttribute, IOperator operator, IRightOperand [] values, StringBuffer sb)
  	throws QueryException {
  	
	if (log.isEntryExitEnabled()) {
		log.entering(CmQueryCallback.class.getName(), "buildCategoryCondition", new Object [] {categoryAttribute,operator,values,sb});
	}

	// The left side must be one of the two category properties, or a name that propertyColumnMap
	// maps to icm:categories.
	if (!CM_CATEGORY_PROPERTY.equals(categoryAttribute.getName()) &&
		!CM_CATEGORY_UUID_PROPERTY.equals(categoryAttribute.getName()) &&
		(!(propertyColumnMap.containsKey(categoryAttribute.getName())) ||
			!CM_CATEGORY_PROPERTY.equals((String)propertyColumnMap.get(categoryAttribute.getName())))) {
	  throw new QueryException("Invalid category condition.  Left side is not a category attribute: " +
		categoryAttribute);
	}

	Set categoryUuidSet = new HashSet();
	// Each value may be a taxonomy path, "uuid:" plus an id, or a title. Values that are not
	// IValue are skipped.
	for (int i = 0; i < values.length; i++)
	{
	  if (!(values[i] instanceof IValue)) continue;
	  categoryUuidSet.addAll(resolveCategoryReferenceValue(((IValue) values[i]).getValueString()));
	}


	  String op = operator.getName();
	  // References that resolve to nothing make the condition constant instead of failing. isEmpty
	  // and isNotEmpty go on, because they need no values.
	  if (categoryUuidSet.isEmpty() && !"isEmpty".equals(op) &&
	  	  !"isNotEmpty".equals(op)) {
	  	StringBuffer buf = new StringBuffer();
	  	for (int i = 0; i < values.length; i++)
		{
		  if (!(values[i] instanceof IValue)) continue;
		  buf.append(((IValue) values[i]).getValueString());
		  if (i + 1 < values.length)
		  {
		  	buf.append(",");
		  }
		}
		log.warning("Category value '" + buf.toString() + "' does not match any category resource in repository.");
		// With nothing to exclude, isNot is true for every node.
		if ("isNot".equals(op)) sb.append(CM_QUERY_TRUE);
		else
			sb.append(CM_QUERY_FALSE);
		  
		if (log.isEntryExitEnabled()) {
			log.exiting(CmQueryCallback.class.getName(), "buildCategoryCondition", null);
		}
		
		return;
	  }
	  
	  boolean func = true;
	  
	  // For these three operators the opening parenthesis is written here, and it is closed in the
	  // second branch below without any value list.
	  if ("isEmpty".equals(op)) {
	  	sb.append("isnull");
	  	sb.append("(");
	  	} else if ("isNotEmpty".equals(op)) {
	  	  sb.append("isNotNull");
	  	  sb.append("(");
	  	} else if ("isNot".equals(op)) {
	  	  sb.append(CM_QUERY_NOT);
	  	  sb.append("(");
	  	} else {
	  	  func = false;
	  	}
	  
	  buildAttribute(categoryAttribute, sb);
	  
	  if (!func) {
		sb.append(" ");
		buildOperator(new Operator("="),sb);
		sb.append(" ");
	  }

	// For example, a single resolved id u1 gives "@icm:categories = 'u1'". Here the attribute is
	// written by buildAttribute, with any mapping.
	if ("isExactly".equals(op) ||
		"includes".equals(op) ||
		"includedIn".equals(op) ||
		"LIKE".equals(op)) {
	  	
	  	sb.append(formatValueCollectionForXpath(categoryUuidSet));
	  	
	  	} else if ("isEmpty".equals(op) ||
	  		"isNotEmpty".equals(op) ||
	  		"isNot".equals(op)) {
	  	  
	  	  // we already appended it for these
	  	  sb.append(")");
	  	
	  	} else if ("fallsUnder".equals(op)) {
	  		// fallsUnder also matches every category below the given ones, at any depth.
	  		categoryUuidSet.addAll(getSubCategorySet(categoryUuidSet, categoryAttribute.getName()));
	  		sb.append(formatValueCollectionForXpath(categoryUuidSet));
	  				  } else if ("=".equals(op)) {
	  		// "=" matches the given categories, their descendants and their parents.
	  		Set categoriesAncestorsAndDescendantsSet = new HashSet(categoryUuidSet);
	  		categoriesAncestorsAndDescendantsSet.addAll(getSubCategorySet(categoryUuidSet, categoryAttribute.getName()));
	  		categoriesAncestorsAndDescendantsSet.addAll(getSuperCategorySet(categoryUuidSet, categoryAttribute.getName()));
	  		categoryUuidSet.addAll(categoriesAncestorsAndDescendantsSet);
	  		sb.append(formatValueCollectionForXpath(categoriesAncestorsAndDescendantsSet));
	  	} else {
	  		// By the time this throws, the attribute has already been written to the buffer.
	  		throw new QueryException ("unsupported operator: " + operator);
	  }
	  	
	if (log.isEntryExitEnabled()) {
		log.exiting(CmQueryCallback.class.getName(), "buildCategoryCondition", null);
	}

  }

  // ----------------------------------------------------------

/**
 * Get the subcategories of the specified category uuid set.
 * 
 * @param uuidSet the Set of category UUIDS.
 * @param categoryAttribute the attribute to use to build the uuid set string from (icm:category or ibmcontentwcm:webCategory)
 * 
 * @return the subcategories of the categories that were passed in, together with the passed in categories.
 * 
 * @throws QueryException if any problem occurs.
 */

  private Set getSubCategorySet(Set uuidSet, String categoryAttribute) throws QueryException {
  	if (log.isEntryExitEnabled()) {
		log.entering(CmQueryCallback.class.getName(), "getSubCategorySet", new Object [] {uuidSet,categoryAttribute});
	}

	String subCategoryQueryString = "";
	// Selects categories of the Category classification at any depth below the given ones. For a
	// single id u1 this is
	// "//element(*,ibmcontentwcm:webCategory)[@jcr:uuid='u1']//element(*,ibmcontentwcm:webCategory)[@ibmcontentwcm:classification='Category']".
	subCategoryQueryString = 
		CM_RECURSIVE_SEARCH + CM_QUERY_ELEMENT + "(*," + WCM_CATEGORY_NODETYPE + ")" + CM_QUERY_LEFTSQUAREBRACE +
		"@" + JCR_UUID_PROPERTY + CM_QUERY_EQ + formatValueCollectionForXpath(uuidSet) + 
		CM_QUERY_RIGHTSQUAREBRACE + CM_RECURSIVE_SEARCH +
		CM_QUERY_ELEMENT + "(*," + WCM_CATEGORY_NODETYPE + ")" + CM_QUERY_LEFTSQUAREBRACE +
		"@ibmcontentwcm:classification" + CM_QUERY_EQ + "'" + WCM_CATEGORY_CLASSIFICATION + "'" +
        CM_QUERY_RIGHTSQUAREBRACE;

	Enumeration subCategoryEnumeration = CATEGORY_MANAGER.findResourcesByQueryString(subCategoryQueryString, getRequestContext());
	// The result always contains the input ids, even when the query finds nothing.
	Set subCategorySet = new HashSet(uuidSet);
	while (subCategoryEnumeration.hasMoreElements()) {
	  CmResource subCategory = (CmResource) subCategoryEnumeration.nextElement();
	  subCategorySet.add(subCategory.getString(JCR_UUID_PROPERTY));
	}

	if (log.isEntryExitEnabled()) {
		log.exiting(CmQueryCallback.class.getName(), "getSubCategorySet", new Object [] {subCategorySet});
	}

	return subCategorySet;
  }
  
  // ----------------------------------------------------------

/**
 * Get the super categories of the specified category uuid set.
 * 
 * @param uuidSet the Set of category UUIDS.
 * @param categoryAttribute the attribute to use to build the uuid set string from (icm:category or ibmcontentwcm:webCategory)
 * 
 * @return the super categories of the categories that were passed in, together with the passed in categories.
 * 
 * @throws QueryException if any problem occurs.
 */

  private Set getSuperCategorySet(Set uuidSet, String categoryAttribute) throws QueryException {
  	if (log.isEntryExitEnabled()) {
		log.entering(CmQueryCallback.class.getName(), "getSuperCategorySet", new Object [] {uuidSet,categoryAttribute});
	}

	String superCategoryQueryString = "";
	// The inner element(...) step is a child step, so this selects only the direct parents of the
	// given categories.
	superCategoryQueryString = 
		CM_RECURSIVE_SEARCH + CM_QUERY_ELEMENT + "(*," + WCM_CATEGORY_NODETYPE + ")" + CM_QUERY_LEFTSQUAREBRACE +
		"@ibmcontentwcm:classification" + CM_QUERY_EQ + "'" + WCM_CATEGORY_CLASSIFICATION + "'" +
        " " + CM_QUERY_AND + " " + CM_QUERY_ELEMENT + "(*," + WCM_CATEGORY_NODETYPE + ")" + CM_QUERY_LEFTSQUAREBRACE +  
		"@" + JCR_UUID_PROPERTY + CM_QUERY_EQ + formatValueCollectionForXpath(uuidSet) + 
		CM_QUERY_RIGHTSQUAREBRACE + CM_QUERY_RIGHTSQUAREBRACE;

	Enumeration superCategoryEnumeration = CATEGORY_MANAGER.findResourcesByQueryString(superCategoryQueryString, getRequestContext());
	Set superCategorySet = new HashSet(uuidSet);
	while (superCategoryEnumeration.hasMoreElements()) {
	  CmResource superCategory = (CmResource) superCategoryEnumeration.nextElement();
	  superCategorySet.add(superCategory.getString(JCR_UUID_PROPERTY));
	}

	if (log.isEntryExitEnabled()) {
		log.exiting(CmQueryCallback.class.getName(), "getSuperCategorySet", new Object [] {superCategorySet});
	}

	return superCategorySet;
  }
  
  // ----------------------------------------------------------

/**
 * Resolve the specified reference value.
 * 
 * @param referenceValueString the reference value as either a uuid (uuid:) or a title.
 * @param resourceDomainManager the resource domain manager to lookup the resource title in.
 * 
 * @return the resolved uuids.  Empty if no uuid can be resolved for the specified reference value.
 * 
 * @throws QueryException if any problem occurs.
 */

  private Set resolveReferenceValue(String referenceValueString, ResourceDomain3 resourceDomainManager) throws QueryException {
	if (log.isEntryExitEnabled()) {
	  log.entering(CmQueryCallback.class.getName(), "resolveReferenceValue", new Object [] {referenceValueString,resourceDomainManager});
	}
    // if a uuid is specified, then use it. else if a title is specified, resolve it to a uuid.
	if (referenceValueString.startsWith(UUID_PREFIX))
	{
		Set uuidSet = new HashSet();
		// For example, "uuid:abc" resolves to {"abc"} without a repository lookup.
		uuidSet.add(referenceValueString.substring(UUID_PREFIX.length()));
		if (log.isEntryExitEnabled()) {
			log.exiting(CmQueryCallback.class.getName(), "resolveReferenceValue", uuidSet);
		}
		return uuidSet;
	}
	else
	{
		Set uuidSet = titleToUuidSet(referenceValueString, resourceDomainManager);
		if (log.isEntryExitEnabled()) {
			log.exiting(CmQueryCallback.class.getName(), "resolveReferenceValue", uuidSet);
		}
		return uuidSet;
	}
  }
  
  // ----------------------------------------------------------

/**
 * Resolve the specified category reference value.
 * 
 * @param categoryReferenceValueString the category reference value as either a uuid (uuid:), a
 * title, or a taxonomy path.
 * 
 * @return the resolved uuids.  Empty if no uuid can be resolved for the specified category reference value.
 * 
 * @throws QueryException if any problem occurs.
 */

  private Set resolveCategoryReferenceValue(String categoryReferenceValueString) throws QueryException {
	if (log.isEntryExitEnabled()) {
	  log.entering(CmQueryCallback.class.getName(), "resolveCategoryReferenceValue", categoryReferenceValueString);
	}
    // if the reference is a taxonomy path, then query against the path.  else, treat as a category reference.
	if (categoryReferenceValueString.indexOf(CM_PATH_SEPARATOR) != -1)
	{
		try {
		  // Any value containing "/" counts as a taxonomy path. Slashes are trimmed from both
		  // ends, the path is translated to query syntax and lower-cased, and a failure to encode
		  // stops the build.
		  categoryReferenceValueString = EncoderDecoderFactory.getQuerySyntaxTranslator().translatePath(PathUtil.trimSlashes(categoryReferenceValueString)).toLowerCase();
		} catch (EncoderDecoderException e) {
		  throw new QueryException("Failed to encode the category path when generating the xpath query");
		}
		// The combined path is run as a query of its own below the fixed taxonomy root, and every
		// node it returns contributes its id.
		Set uuidSet = pathToUuidSet(PathUtil.combinePaths(ROOT_TAXONOMY_DIRECTORY, categoryReferenceValueString.toLowerCase()));
		if (log.isEntryExitEnabled()) {
			log.exiting(CmQueryCallback.class.getName(), "resolveCategoryReferenceValue", uuidSet);
		}
		return uuidSet;
	}
	else
	{
	  Set uuidSet = resolveReferenceValue(categoryReferenceValueString, CATEGORY_MANAGER);
	  if (log.isEntryExitEnabled()) {
		  log.exiting(CmQueryCallback.class.getName(), "resolveCategoryReferenceValue", uuidSet);
	  }
	  return uuidSet;
	}
  }
  
  // ----------------------------------------------------------

/**
 * Format the set of values into a string that can be used within a xpath conditional to search for strings in the set.
 * 
 * @param collection the value set
 * 
 * @return xpath snippet, ie ('abc','def','xyz') that can be used within the square braces of an xpath condition.  Note
 * that the format will be just 'abc' if there is a single value in the collection.
 */

  private String formatValueCollectionForXpath(Collection collection) {

  	// An empty collection throws, so callers must deal with no matches before they get here.
  	if (collection == null || collection.size() < 1)
  		throw new IllegalArgumentException("collection is empty: " + collection);

	// A single value is written bare, as 'abc'. Several values become ('a', 'b') in the
	// collection's iteration order, which for a HashSet is not fixed.
	if (collection.size() == 1)
	{
		StringBuffer stringBuffer = new StringBuffer();
		stringBuffer.append("'");
		stringBuffer.append(escapeSingleQuotes((String) collection.iterator().next()));
		stringBuffer.append("'");
		return stringBuffer.toString();		
	}

	StringBuffer stringBuffer = new StringBuffer();
	stringBuffer.append("(");
	for (Iterator iter = collection.iterator(); iter.hasNext(); )
	{
		String stringValue = (String) iter.next();
		stringBuffer.append("'");
		stringBuffer.append(escapeSingleQuotes(stringValue));
		stringBuffer.append("'");
		if (iter.hasNext())
		{
			stringBuffer.append(", ");
		}
	}
	stringBuffer.append(")");
	return stringBuffer.toString();
  }

  /**
   * Doubles single quotes so the value can be used within a single-quoted xpath string literal.
   */
  private static String escapeSingleQuotes(String s) {
	if (s == null)
		return s;
	// For example, O'Brien becomes O''Brien. A null is returned unchanged.
	return s.replace("'", "''");
  }
  

	private void buildLikeCondition(StringBuffer sb, ILeftOperand l,
			IRightOperand[] r, String operatorName) throws QueryException {

		sb.append(CM_QUERY_LIKE);
		sb.append("(");
		l.buildString(this, sb);
		sb.append(",");
		sb.append(" ");
		if (r[0] instanceof Value) {
			Value v = (Value) r[0];
			int dt = v.getDataType();
			// LIKE accepts only character data types.
			if (dt != java.sql.Types.CHAR && dt != java.sql.Types.LONGVARCHAR
					&& dt != java.sql.Types.VARCHAR) {
				throw new QueryException("Invalid data type for operator '"
						+ operatorName + "'.", 1);
			}
			String vs = makeQuerySafeValue(v.getValueString());
			// A pattern without "%" becomes a substring match. For example abc becomes "%abc%",
			// while ab% stays "ab%".
			if (vs.indexOf("%") == -1) {
				vs = CM_QUERY_STRINGSEP+"%" + vs + "%"+CM_QUERY_STRINGSEP;
			} else {
				vs = CM_QUERY_STRINGSEP+vs+CM_QUERY_STRINGSEP;
			}
			sb.append(vs);
			sb.append(")");
		} else {
			throw new QueryException("Operator '" + operatorName
					+ "' not supported in this context.",
					1);
		}
	}

	// -------------------------------------------------------------------------------

  private void buildTextSearchCondition(ILeftOperand l, IOperator operator, IValue r, StringBuffer sb) throws QueryException {

	// The search applies to the context node. The built value is enclosed in a double quote and
	// then in single quotes.
	sb.append(CM_QUERY_TEXT_SEARCH);
	sb.append("(");
	sb.append (".");
	sb.append (",");
	sb.append("'");
	sb.append(CM_QUERY_STRINGSEP);
    StringBuffer valSb = new StringBuffer();
    r.buildString(this,valSb);
    sb.append(escapeSingleQuotes(valSb.toString()));
    sb.append(CM_QUERY_STRINGSEP);
	sb.append("'");
	sb.append(")");
  }
	// -------------------------------------------------------------------------------

  private void buildUnaryCondition(
    StringBuffer sb,
    ILeftOperand l,
    String operatorName)
      throws QueryException {

    String methodName = "buildUnaryCondition";
    if (log.isEntryExitEnabled()) {
      log.entering(CmQueryCallback.class.getName(), methodName, new Object [] {sb,l,operatorName});
    }

    // With no right operand, the equality-like operators test for a null and the negated ones test
    // for not null. Any other operator is rejected.
    if ((operatorName.equals("IS")) ||
      (operatorName.equals("=")) ||
      (operatorName.equals("LIKE")) ||
      (operatorName.equals("IN")) ||
      (operatorName.equals("MVANY"))) {

      sb.append (CM_QUERY_ISNULL+"(");
      l.buildString(this,sb);
      sb.append(")");

    }	else if ((operatorName.equals("ISNOT")) ||
               (operatorName.equals("<>")) ||
               (operatorName.equals("NOTLIKE")) ) {

	  sb.append (CM_QUERY_ISNOTNULL+"(");
      l.buildString(this,sb);
      sb.append(")");

	} else{
      throw new QueryException ("right operand is null for invalid operator " + operatorName);
    }

    if (log.isEntryExitEnabled()) {
      log.exiting(CmQueryCallback.class.getName(), methodName, sb);
    }

  }

  // -------------------------------------------------------------------------------

  private boolean isRightOperandsEmpty(IRightOperand [] r) {
	boolean returnValue = true;
	// Only the first operand is looked at. A null, the exact text "NULL", or the NULL data type
	// counts as empty.
	if (r.length!=0 &&  r[0]!=null) {
		returnValue = false;
		if (r[0] instanceof Value) {
		    Value value = (Value) r[0];
	  		if (value.getValueString() == null
		      	|| value.getValueString().equals("NULL")
		      	|| value.getDataType() == java.sql.Types.NULL)
				returnValue = true;
	 	}
	}
	return returnValue;
  }

  // --------------------------------------------------------
  
  /** 
   * return true if the operator is '=', '<>', '<', '<=', '>', '>=', 'IS', 'ISNOT', 'LIKE', 'NOTLIKE',
   * 'OR' or 'AND', otherwise return false.
   * 
   * @param o IOperator 
   * @return true if the operator is one of the binary operations, otherwise false.
   */
  protected boolean isBinaryOperation(IOperator o) {
    // Membership is an exact match on the operator name, so names differing in case are not binary
    // here.
    return (BINARY_OPERATIONS.contains(o.getName()));
  }
  
  // ----------------------------------------------------------

/**
 * Builds a binary condition in XPath format.
 * 
 * @param leftOperand the left operand
 * @param operator the comparison operator
 * @param rightOperandArray the right operands
 * @param sb the string buffer to build the condition into
 */
protected void buildBinaryCondition(ILeftOperand leftOperand,
    IOperator operator, IRightOperand [] rightOperandArray, StringBuffer sb)
  throws QueryException {

	  // Handle <> by doing not(leftOperand = value)

	  if (operator.getName().equals("<>")) {
		  // In XPath, "!=" on a multi-valued attribute holds when any one value differs. not(a =
		  // b) instead holds only when no value is equal.
		  sb.append(CM_QUERY_NOT);
		  sb.append("(");
	  }

      leftOperand.buildString(this, sb);
      sb.append(" ");

	  if (operator.getName().equals("<>")) {
	  	(new Operator("=")).buildString(this,sb);
	  }
	  else {
		operator.buildString(this, sb);
	  }
      sb.append(" ");

	  // Several right operands become a parenthesized sequence, so the comparison holds when any
	  // one of them matches.
	  if (rightOperandArray.length>1) {
	  	sb.append("(");
	  }

	  for (int i=0;i<rightOperandArray.length;i++) {

		if (i>0) {
		  sb.append(",");
		  sb.append(" ");
		}

		rightOperandArray[i].buildString(this, sb);

	  }

	  if (rightOperandArray.length>1) {
	  	sb.append(")");
	  }
	  if (operator.getName().equals("<>")) {
	  	sb.append(")");
	  }

}

// -------------------------------------------------------------------------------
private Set pathToUuidSet(String categoryPathString)
{
  Enumeration nodeEnumeration = CATEGORY_MANAGER.findResourcesByQueryString(categoryPathString, getRequestContext());
  Set uuidSet = new HashSet();
  while (nodeEnumeration.hasMoreElements())
  {
    CmResource subCategory = (CmResource) nodeEnumeration.nextElement();
    uuidSet.add(subCategory.getString(JCR_UUID_PROPERTY));
  }
  return uuidSet;
}

// -------------------------------------------------------------------------------
private Set titleToUuidSet(String title, ResourceDomain3 resourceDomainManager)
	throws QueryException
{
  SelectQuery query = new SelectQuery();
  query.setPredicate(new Condition(TITLE_ATTRIBUTE, Constants.OP_EQ, new Value(title, CM_TITLE_PROPERTY)));
  Enumeration enumeration = resourceDomainManager.findResourcesByQuery(query, getRequestContext());
  if (!enumeration.hasMoreElements()) {
  	// This set is immutable. Callers may read it or copy it, but must not add to it.
  	return Collections.EMPTY_SET;
  } else {
  	Set uuidSet = new HashSet();
  	while (enumeration.hasMoreElements())
  	{
  	  CmResource cmResource = (CmResource) enumeration.nextElement();
  	  uuidSet.add(cmResource.get(JCR_UUID_PROPERTY));
  	}
	return uuidSet;
  }
}

// -------------------------------------------------------------------------------

public static final String UUID_PREFIX = "uuid:";
private static final String CM_TEXT_SEARCH_PROPERTY = "icm:textSearch";
private static final String CM_CATEGORY_PROPERTY = "icm:categories";
private static final String CM_CATEGORY_UUID_PROPERTY = "ibmcontentwcm:categoriesUuids";
private static final String WCM_TEMPLATE_PROPERTY = "ibmcontentwcm:authoringTemplateUuid";
private static final String WCM_SITE_AREA_PROPERTY = "ibmwcm_siteArea";
private static final String CM_TITLE_PROPERTY = "icm:title";
private static final String CM_CAPABILITY_PROPERTY = "icm:capabilities";
private static final String CM_LANGUAGE_PROPERTY = "icm:language";
private static final Attribute CAPABILITY_ATTRIBUTE = new Attribute(CM_CAPABILITY_PROPERTY);
private static final Attribute TITLE_ATTRIBUTE = new Attribute(CM_TITLE_PROPERTY);
private static final String CM_CATEGORY_NODETYPE = "icm:category";
private static final String WCM_CATEGORY_NODETYPE = "ibmcontentwcm:webCategory";
private static final String WCM_CATEGORY_CLASSIFICATION = "Category";
private static final String WCM_TEMPLATE_NODETYPE = "ibmcontentwcm:authoringTemplate";
private static final String WCM_SITE_AREA_NODETYPE = "ibmcontentwcm:webContent";
private static final String WCM_SITE_AREA_CLASSIFICATION = "Site Area";
/**
 * Read once when the class loads. All later comparisons with document and library types use these
 * values.
 */
private static final String DOCUMENT_LIBRARY_NODETYPE = PdmDocumentHelperManager.getInstance().getLibraryNodeType();
private static final String DOCUMENT_NODETYPE = PdmDocumentHelperManager.getInstance().getDocumentNodeType();
private static final String DOCUMENT_CATEGORY_ATTRIBUTE_NAME = "icm:categories";
private static final String LIBRARY_LANGUAGE_PREFIX = "LANGUAGE=";
private static final String JCR_UUID_PROPERTY = "jcr:uuid";

/**
 * Built once and shared by every instance for all category, path and library lookups.
 */
private static final CachingCmResourceManagerWrapper CATEGORY_MANAGER =
	new
	 CachingCmResourceManagerWrapper(
		new 
		CmResourceManager(WCM_CATEGORY_NODETYPE, WCM_CATEGORY_NODETYPE, true),
		new ResourceCollection(CM_CATEGORY_NODETYPE, "CONTENT", CmResource.class.getName(), CmResourceManager.class.getName(), CmResourceManager.class.getName(), null, null));
private static final CachingCmResourceManagerWrapper TEMPLATE_MANAGER =
	new CachingCmResourceManagerWrapper(
		new WcmGenericResourceManager(WCM_TEMPLATE_NODETYPE, WCM_TEMPLATE_NODETYPE, true),
		new ResourceCollection(WCM_TEMPLATE_NODETYPE, "CONTENT", CmResource.class.getName(), CmResourceManager.class.getName(), CmResourceManager.class.getName(), null, null));
private static final CachingCmResourceManagerWrapper LIBRARY_MANAGER =
	new CachingCmResourceManagerWrapper(
		new CmResourceManager(DOCUMENT_LIBRARY_NODETYPE, DOCUMENT_LIBRARY_NODETYPE, true),
		new ResourceCollection(WCM_TEMPLATE_NODETYPE, "CONTENT", CmResource.class.getName(), CmResourceManager.class.getName(), CmResourceManager.class.getName(), null, null));
private static final String ROOT_TAXONOMY_DIRECTORY = "/contentRoot/element(*,icm:documentLibrary)/Taxonomies";
/**
 * Starts as the wildcard, so a query with no from clause matches any node type.
 */
protected String resourceNodeType = CM_QUERY_WILDCARD;

}
