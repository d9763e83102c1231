/*
 * Models the comparison operator of a rule condition as one string, and through static helpers
 * tells a rule editor which operators fit a property's Java type and which one to preselect.
 * getDisplayType first reduces a Java type name to a display type, using the lazily built display
 * type map and falling back to array detection or the part of the name before its last dot.
 * getOpBundleKeyMap and getDefaultOperation then branch on that display type. An instance stores
 * the chosen operator, writes it to and reads it from the "operation" attribute of a DOM element,
 * and from it tells how many right operands the condition takes. The static tables and cached
 * Class objects are built on first use and shared by every caller.
 */
package com.ibm.websphere.personalization.ui.rules.model;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.ui.beanmr.DateBeanTypes;

import java.util.Hashtable;
import java.util.Map;

import org.w3c.dom.Element;

public class Operation extends RuleArtifact
{



   // Constants and attributes
   private static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77,"
                                         + " (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved."
                                         + " US Government Users Restricted Rights - Use, duplication or"
                                         + " disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

   /**
    * The Class object is looked up by name once and cached in operationClass; classForName turns a
    * missing class into a NoClassDefFoundError, so a failed lookup here stops the class from
    * initializing.
    */
   private static final Logger log      = LogFactory.getLog( Operation.operationClass==null?operationClass=classForName("com.ibm.websphere.personalization.ui.rules.model.Operation"):Operation.operationClass );

   /**
    * Maps operator names to resource bundle keys; built on first call of getConditionOperationMap
    * and reused after that.
    */
   static Hashtable operationMapTable = null;
   /**
    * Maps Java type names to display type constants such as TYPE_INTEGER; built on first call of
    * getDisplayTypeMap.
    */
   static Hashtable displayTypeMap = null;

   /**
    * Defines the default operation.
    */
   private static final String DEFAULT_OPERATION_STRING = "equal";



   /**
    * May hold null after setOperation(null), and an empty string after initializeFromDOM on an
    * element without the attribute; hasData treats both as no data.
    */
   private String _operation;

   /*******************************************************************************************************************
    *
    * Returns true if the property type passed in is numeric
    *
    *******************************************************************************************************************/
   public static boolean isNumericPropertyType(String propertyTypeJava)
   {


      // A null argument fails every equals test, so the result then rests on DateBeanTypes alone.
      return "java.lang.Integer".equals(propertyTypeJava) ||
              "int".equals(propertyTypeJava) ||
              "java.lang.Long".equals(propertyTypeJava) ||
              "long".equals(propertyTypeJava) ||
              "java.lang.Short".equals(propertyTypeJava) ||
              "short".equals(propertyTypeJava) ||
              "java.math.BigInteger".equals(propertyTypeJava) ||
              "java.lang.Number".equals(propertyTypeJava) ||
              "java.lang.Float".equals(propertyTypeJava) ||
              "float".equals(propertyTypeJava) ||
              "java.lang.Double".equals(propertyTypeJava) ||
              "double".equals(propertyTypeJava) ||
              "java.math.BigDecimal".equals(propertyTypeJava)||
                     DateBeanTypes.isAtomicDateBeanClassName(propertyTypeJava);

   }

   /**
    * Only the exact name java.lang.String counts; a primitive char or a char array does not.
    */
   public static boolean isTextPropertyType(String propertyTypeJava)
   {
      return "java.lang.String".equals(propertyTypeJava);
   }

   public static boolean isListPropertyType(String propertyTypeJava)
   {
      // Accepts source-style array names ending in "[]" and JVM names such as
      // "[Ljava.lang.String;"; a null argument throws NullPointerException at the endsWith call.
      return "java.util.Vector".equals(propertyTypeJava) ||
              "java.util.Enumeration".equals(propertyTypeJava) ||
              propertyTypeJava.endsWith("[]") ||
              ( propertyTypeJava.startsWith("[L")
              && propertyTypeJava.endsWith(";"));
   }

   /**
    * Delegates entirely to DateBeanTypes; this set of names is separate from the atomic date names
    * that isNumericPropertyType accepts.
    */
   public static boolean isNumericDatePropertyType(String propertyTypeJava)
   {
      return DateBeanTypes.isExtendedComplexDateClassName(propertyTypeJava);
   }

   public static boolean isBooleanPropertyType(String propertyTypeJava)
   {

      // Compares against "java.lang.Boolean" and "boolean", so both the wrapper and the primitive
      // count.
      if (    (booleanClass==null?booleanClass=classForName("java.lang.Boolean"):booleanClass).getName().equals(propertyTypeJava)
           || boolean.class.getName().equals(propertyTypeJava))

         return true;
      else
         return false;
   }

   /**
    * Synchronized so two first callers cannot both fill displayTypeMap at once. It returns the
    * shared static table itself, so any change a caller makes is seen by every later lookup.
    */
   public static synchronized Hashtable getDisplayTypeMap(){

      // Keys are exact type names: primitives, wrappers and the java.sql date types map to the
      // same constant as their counterparts, for example "long" and java.lang.Long both give
      // TYPE_INTEGER.
      if(displayTypeMap == null){
         displayTypeMap = new Hashtable();
         displayTypeMap.put("java.lang.String","TYPE_STRING");
         displayTypeMap.put("java.util.Vector","TYPE_VECTOR");
         displayTypeMap.put("java.util.Enumeration","TYPE_VECTOR");
         displayTypeMap.put("java.lang.Integer","TYPE_INTEGER");
         displayTypeMap.put("int","TYPE_INTEGER");
         displayTypeMap.put("java.lang.Long","TYPE_INTEGER");
         displayTypeMap.put("long","TYPE_INTEGER");
         displayTypeMap.put("java.lang.Short","TYPE_INTEGER");
         displayTypeMap.put("short","TYPE_INTEGER");
         displayTypeMap.put("java.math.BigInteger","TYPE_INTEGER");
         displayTypeMap.put("java.lang.Number","TYPE_FLOAT");
         displayTypeMap.put("java.lang.Float","TYPE_FLOAT");
         displayTypeMap.put("float","TYPE_FLOAT");
         displayTypeMap.put("java.lang.Double","TYPE_FLOAT");
         displayTypeMap.put("double","TYPE_FLOAT");
         displayTypeMap.put("java.math.BigDecimal","TYPE_FLOAT");
         displayTypeMap.put("java.lang.Boolean","TYPE_BOOLEAN");
         displayTypeMap.put("boolean","TYPE_BOOLEAN");
         // The beanmr date and time classes are resolved by name and cached, so a missing one
         // throws NoClassDefFoundError while the map is being filled and leaves displayTypeMap
         // only partly filled.
         displayTypeMap.put((timestampClass==null?timestampClass=classForName("com.ibm.websphere.personalization.ui.beanmr.Timestamp"):timestampClass).getName(),"TYPE_DATETIME");
         displayTypeMap.put("java.sql.Timestamp","TYPE_DATETIME");
         displayTypeMap.put((dateClass==null?dateClass=classForName("com.ibm.websphere.personalization.ui.beanmr.Date"):dateClass).getName(),"TYPE_DATE");
         displayTypeMap.put("java.sql.Date","TYPE_DATE");
         displayTypeMap.put("java.util.Date","TYPE_DATE");
         displayTypeMap.put((timeClass==null?timeClass=classForName("com.ibm.websphere.personalization.ui.beanmr.Time"):timeClass).getName(),"TYPE_TIME");
         displayTypeMap.put("java.sql.Time","TYPE_TIME");
         displayTypeMap.put((weekdayClass==null?weekdayClass=classForName("com.ibm.websphere.personalization.ui.beanmr.Weekday"):weekdayClass).getName(),"TYPE_WEEKDAY");
         displayTypeMap.put((dayClass==null?dayClass=classForName("com.ibm.websphere.personalization.ui.beanmr.Day"):dayClass).getName(),"TYPE_DAY");
         displayTypeMap.put((yearClass==null?yearClass=classForName("com.ibm.websphere.personalization.ui.beanmr.Year"):yearClass).getName(),"TYPE_YEAR");
         displayTypeMap.put((monthClass==null?monthClass=classForName("com.ibm.websphere.personalization.ui.beanmr.Month"):monthClass).getName(),"TYPE_MONTH");
         displayTypeMap.put("java.lang.Object","TYPE_OBJECT");

      }

      // Only exact names are listed; getDisplayType handles names that are not found here.
      return displayTypeMap;

   }

   /**
    * Always returns a new instance, so the caller may change it without affecting other callers.
    */
   public static Operation getDefaultOperation(String leftTypeJava)
   {
      if(log.isEntryExitEnabled()){
         log.entering((operationClass==null?operationClass=classForName("com.ibm.websphere.personalization.ui.rules.model.Operation"):operationClass).getName(), "getDefaultOperation", leftTypeJava);
      }
      Operation defaultOperation;
      defaultOperation = new Operation();
      defaultOperation.setOperation( DEFAULT_OPERATION_STRING );
      // Without a type there is nothing to branch on, so the plain "equal" default is returned.
      if ( leftTypeJava == null ) {
         if(log.isEntryExitEnabled()){
            log.exiting((operationClass==null?operationClass=classForName("com.ibm.websphere.personalization.ui.rules.model.Operation"):operationClass).getName(), "getDefaultOperation", defaultOperation);
         }
         return defaultOperation;
      }
      // If the selected property is a CmResource, then the default operation should be "includesAny"
      // Otherwise, for every other type of property, the default operation is equals ("is")
      if(leftTypeJava.indexOf((cmResourceClass==null?cmResourceClass=classForName("com.ibm.websphere.personalization.resources.cm.CmResource"):cmResourceClass).getName()) != -1) {
         // The test is a substring match, so any type string that contains the CmResource class
         // name, not just the class name itself, gets "includesAny". This check comes before the
         // vector check, so such a type never reaches the "includes" branch.
         Operation includesAnyOfOperation = new Operation();
         includesAnyOfOperation.setOperation("includesAny");

         if(log.isEntryExitEnabled()){
            log.exiting((operationClass==null?operationClass=classForName("com.ibm.websphere.personalization.ui.rules.model.Operation"):operationClass).getName(), "getDefaultOperation", includesAnyOfOperation);
         }
         return includesAnyOfOperation;
      }
      // Vectors, text searches and group ids default to "includes"
      else if ("TYPE_VECTOR".equals(getDisplayType(leftTypeJava)) || "CmResource-textSearch".equals(leftTypeJava) || "Groups-id".equals(leftTypeJava)) {
         // TYPE_VECTOR comes only from java.util.Vector, java.util.Enumeration or a "[L...;" name;
         // for example "[Ljava.lang.String;" gives "includes", while "int[]" gives "equal" because
         // getDisplayType does not map it.
         Operation includesOperation;
         includesOperation = new Operation();
         includesOperation.setOperation( "includes" );

         if(log.isEntryExitEnabled()){
            log.exiting((operationClass==null?operationClass=classForName("com.ibm.websphere.personalization.ui.rules.model.Operation"):operationClass).getName(), "getDefaultOperation", includesOperation);
         }
         return includesOperation;
      }else{

         if(log.isEntryExitEnabled()){
            log.exiting((operationClass==null?operationClass=classForName("com.ibm.websphere.personalization.ui.rules.model.Operation"):operationClass).getName(), "getDefaultOperation", defaultOperation);
         }
         return defaultOperation;
      }
   }


   /**
    * Gets a map of all the operations that can apply to the left operand selected,
    * each mapped to its resource bundle key.
    * Examples : If left operand is a text string, then OPERATION_IS (is)
    * If left operand is a number then OPERATION_IS_LESS_THAN etc
    */
   public static Map getOpBundleKeyMap(String leftEvaluationPropertyType) {
      // The isEntryExitEnabled guard keeps the Class lookup and argument building out of the path
      // when tracing is off.
      if(log.isEntryExitEnabled()){
         log.entering((operationClass==null?operationClass=classForName("com.ibm.websphere.personalization.ui.rules.model.Operation"):operationClass).getName(), "getOpBundleMap", leftEvaluationPropertyType);
      }

      // Every key looked up below exists in this table; Hashtable rejects null values, so adding a
      // new operator here without a matching table entry would throw NullPointerException on put.
      Hashtable conditionOperationMap = getConditionOperationMap();
      // A new map on each call, so the caller owns it and may change it.
      Map opBundleMap = new Hashtable();
      // For example "com.acme.Foo" is not in the display map and becomes "com.acme", which matches
      // none of the named branches and ends up in the final else with the comparison operators.
      String type = getDisplayType(leftEvaluationPropertyType);
      // type is null only when the argument is null, so a missing type offers just "equal".
      if (type == null) {
          opBundleMap.put("equal", conditionOperationMap.get("equal"));
      } else if("TYPE_VECTOR".equals(type)) {
         // The same substring match as in getDefaultOperation, so CmResource list types offer only
         // "includesAny".
         if (leftEvaluationPropertyType != null && leftEvaluationPropertyType.indexOf((cmResourceClass==null?cmResourceClass=classForName("com.ibm.websphere.personalization.resources.cm.CmResource"):cmResourceClass).getName()) != -1) {
            opBundleMap.put("includesAny", conditionOperationMap.get("includesAny"));
         }
         else {
            opBundleMap.put("includes", conditionOperationMap.get("includes"));
            opBundleMap.put("includesAny", conditionOperationMap.get("includesAny"));
            opBundleMap.put("isEmpty", conditionOperationMap.get("isEmpty"));
            opBundleMap.put("isNotEmpty", conditionOperationMap.get("isNotEmpty"));
         }
      } else if ("CmResource-name".equals(type)) {
         opBundleMap.put("equal", conditionOperationMap.get("equal"));
      } else if ("CmResource-folder".equals(type)) {
         opBundleMap.put("equal", conditionOperationMap.get("equal"));
         opBundleMap.put("startsWith", conditionOperationMap.get("startsWith"));
         opBundleMap.put("includes", conditionOperationMap.get("includes"));
      } else if ("CmResource-textSearch".equals(type)) {
         opBundleMap.put("includes", conditionOperationMap.get("includes"));
      }
      else if ("".equals(type)) {
         // An empty type string is not in the display map and has no dot, so getDisplayType
         // returns it unchanged and it lands here.
         opBundleMap.put("includes", conditionOperationMap.get("includes"));
         opBundleMap.put("equal", conditionOperationMap.get("equal"));
      }
      else if ("CmResource-WcmTemplate".equals(type)) {
    	  // These keys are given directly rather than taken from the condition table, so they do
    	  // not change with that table.
    	  opBundleMap.put("equal", "OPERATION_ATOMIC_IS");
          opBundleMap.put("notEqual", "OPERATION_ATOMIC_IS_NOT");    	 
      }
      else if("CmResource-Category".equals(type)) {
     	  // The "equal" operator here uses a category-specific bundle key instead of OPERATION_IS.
     	  opBundleMap.put("equal", "CATEGORY_OPERATION_IS_ASSOCIATED_WITH");
          opBundleMap.put("isExactly", conditionOperationMap.get("isExactly"));
          opBundleMap.put("fallsUnder", conditionOperationMap.get("fallsUnder"));
       }
      else if("CmResource-Library".equals(type)) {
     	  opBundleMap.put("equal", conditionOperationMap.get("equal"));
        }
      else if("CmResource-WcmSite".equals(type)) {
     	  opBundleMap.put("equal", conditionOperationMap.get("equal"));
        }
      else if("CmResource-WcmSiteArea".equals(type)) {
       	  opBundleMap.put("equal", conditionOperationMap.get("equal"));
          opBundleMap.put("startsWith", conditionOperationMap.get("startsWith"));
          opBundleMap.put("includedIn", conditionOperationMap.get("includedIn"));
        }
      else if("Groups-id".equals(type)) {
       	  opBundleMap.put("includes", conditionOperationMap.get("includes"));
       	  opBundleMap.put("includedIn", conditionOperationMap.get("includedIn"));
       	  opBundleMap.put("includesAny", conditionOperationMap.get("includesAny"));
      }
      else if("CmResource-Language".equals(type)) {
          opBundleMap.put("equal", conditionOperationMap.get("equal"));
          opBundleMap.put("notEqual", conditionOperationMap.get("notEqual"));
          
      }
      else if("TYPE_DATE".equals(type))  {
          opBundleMap.put("equal", conditionOperationMap.get("equal"));
          opBundleMap.put("notEqual", conditionOperationMap.get("notEqual"));
          opBundleMap.put("lessThan", conditionOperationMap.get("lessThan"));
          opBundleMap.put("greaterThan", conditionOperationMap.get("greaterThan"));
          opBundleMap.put("lessThanOrEqual", conditionOperationMap.get("lessThanOrEqual"));
          opBundleMap.put("greaterThanOrEqual", conditionOperationMap.get("greaterThanOrEqual"));
          opBundleMap.put("isBetween", conditionOperationMap.get("isBetween"));
          opBundleMap.put("isBetweenButNotEqual", conditionOperationMap.get("isBetweenButNotEqual"));
          opBundleMap.put("isEmpty", conditionOperationMap.get("isEmpty"));
          opBundleMap.put("isNotEmpty", conditionOperationMap.get("isNotEmpty"));    	  
      }
      else {
         // Reached by the numeric, string, boolean, object, time, datetime and date-part display
         // types, and by any package prefix that getDisplayType returns for an unlisted class.
         opBundleMap.put("equal", conditionOperationMap.get("equal"));
         opBundleMap.put("notEqual", conditionOperationMap.get("notEqual"));

         // Boolean and object types get only equal and notEqual; every other type in this branch
         // also gets ordering, range, inclusion and emptiness operators.
         if (!"TYPE_BOOLEAN".equals(type) && !"TYPE_OBJECT".equals(type)) {
            opBundleMap.put("lessThan", conditionOperationMap.get("lessThan"));
            opBundleMap.put("greaterThan", conditionOperationMap.get("greaterThan"));
            opBundleMap.put("lessThanOrEqual", conditionOperationMap.get("lessThanOrEqual"));
            opBundleMap.put("greaterThanOrEqual", conditionOperationMap.get("greaterThanOrEqual"));
            opBundleMap.put("isBetween", conditionOperationMap.get("isBetween"));
            opBundleMap.put("includedIn", conditionOperationMap.get("includedIn"));
           	opBundleMap.put("isBetweenButNotEqual", conditionOperationMap.get("isBetweenButNotEqual"));
            opBundleMap.put("isEmpty", conditionOperationMap.get("isEmpty"));
            opBundleMap.put("isNotEmpty", conditionOperationMap.get("isNotEmpty"));           
         }
         // Only strings add "includes" on top of the comparison set.
         if("TYPE_STRING".equals(type)) {
            opBundleMap.put("includes", conditionOperationMap.get("includes"));
         }
      }

      if(log.isEntryExitEnabled()){
         log.exiting((operationClass==null?operationClass=classForName("com.ibm.websphere.personalization.ui.rules.model.Operation"):operationClass).getName(), "getOpBundleMap", opBundleMap);
      }

      return opBundleMap;
   }

   /**
    * Not synchronized. The table is filled in a local variable and assigned only when complete, so
    * a concurrent reader sees either null or a full table; two first callers may each build one,
    * and the last assignment wins.
    */
   private static Hashtable getConditionOperationMap(){
      if(operationMapTable == null){
         Hashtable newOperationMapTable = new Hashtable();
         newOperationMapTable.put("equal", "OPERATION_IS");
            newOperationMapTable.put("notEqual", "OPERATION_IS_NOT");
            newOperationMapTable.put("lessThan", "OPERATION_IS_LESS_THAN");
            newOperationMapTable.put("greaterThan", "OPERATION_IS_GREATER_THAN");
            newOperationMapTable.put("lessThanOrEqual", "OPERATION_IS_LESS_THAN_OR_EQUAL_TO");
            newOperationMapTable.put("greaterThanOrEqual", "OPERATION_IS_GREATER_THAN_OR_EQUAL_TO");
            newOperationMapTable.put("isBetween", "OPERATION_IS_BETWEEN");
            newOperationMapTable.put("startsWith", "OPERATION_STARTS_WITH");
            newOperationMapTable.put("includes", "OPERATION_INCLUDES");
            newOperationMapTable.put("includedIn", "OPERATION_IS_INCLUDED_IN");
           	newOperationMapTable.put("isBetweenButNotEqual", "OPERATION_IS_BETWEEN_BUT_NOT_EQUAL_TO");
            newOperationMapTable.put("includesAny", "OPERATION_INCLUDES_ANY_OF");
            newOperationMapTable.put("isEmpty", "OPERATION_IS_EMPTY");
            newOperationMapTable.put("isNotEmpty", "OPERATION_IS_NOT_EMPTY");
            //Operations for CM categories
            newOperationMapTable.put("isExactly", "OPERATION_IS_EXACTLY");
            newOperationMapTable.put("fallsUnder", "OPERATION_FALLS_UNDER");
            operationMapTable = newOperationMapTable;
      }

      return operationMapTable;
   }

    /**
     * Returns the display type of the given java type. If the type is not part of the
     * display type map, array types give TYPE_VECTOR and other types give the text
     * before their last dot; otherwise the java type is returned as is.
     *
     * @param propertyTypeJava The java type of the property whose display equivalent is needed
     */
    private static String getDisplayType(String propertyTypeJava) {

        if(log.isEntryExitEnabled()){
            log.entering((operationClass==null?operationClass=classForName("com.ibm.websphere.personalization.ui.rules.model.Operation"):operationClass).getName(), "getDisplayType", propertyTypeJava);
        }

        // Lookup order: an exact map entry, then "[L...;" array names as TYPE_VECTOR, then the
        // text before the last dot, and finally the input itself.
        String type = null;
        if (propertyTypeJava != null) {
            type = (String)getDisplayTypeMap().get(propertyTypeJava);
            if (type == null) {
                // Only the JVM array form is handled here; a name such as "String[]" has no dot
                // and comes back unchanged.
                if(propertyTypeJava.startsWith("[L") && propertyTypeJava.endsWith(";")) {
                    type = "TYPE_VECTOR";
                } else {
                    // j > 0 skips names with no dot and names whose only dot is at the start, so
                    // such names fall through and are returned as they are. For example
                    // "java.util.ArrayList" becomes "java.util".
                    int j = propertyTypeJava.lastIndexOf(".");
                    if (j > 0) {
                        type = propertyTypeJava.substring(0, j);
                    }
                }
            }
        }
        // Covers a null input, which stays null, and names with no usable dot, which are returned
        // unchanged; "Groups-id" therefore comes back as "Groups-id".
        if (type == null) {
            type = propertyTypeJava;
        }

        if(log.isEntryExitEnabled()){
            log.exiting((operationClass==null?operationClass=classForName("com.ibm.websphere.personalization.ui.rules.model.Operation"):operationClass).getName(), "getDisplayType", type);
        }

        return type;
    }



   /**
    * New instances start as "equal", so hasData and isValid are true until the operation is
    * cleared.
    */
   public Operation() {
      setOperation( DEFAULT_OPERATION_STRING );
   }

   public String getDefaultTagName()
   {
      return "operation";
   }

   public String getOperation()
   {
      return _operation;
   }


   public void setOperation( String operation )
   {
      _operation = operation;
   }


   public void generateContentsToDOM( Element element )
   {
       if(log.isEntryExitEnabled()){
         log.entering((operationClass==null?operationClass=classForName("com.ibm.websphere.personalization.ui.rules.model.Operation"):operationClass).getName(), "generateContentsToDOM");
      }

       // A null or empty operation writes no attribute, and reading it back through
       // initializeFromDOM then gives an empty string.
       if ( _operation != null && _operation.length() > 0 )
           element.setAttribute( "operation", _operation );
   }


   public void initializeFromDOM( Element element )
   {
      if(log.isEntryExitEnabled()){
         log.entering((operationClass==null?operationClass=classForName("com.ibm.websphere.personalization.ui.rules.model.Operation"):operationClass).getName(), "initializeFromDOM");
      }
      // Per DOM, getAttribute returns an empty string, not null, when the attribute is absent, so
      // this never sets null; a null element throws NullPointerException.
      _operation = element.getAttribute( "operation" );
   }


   public boolean hasData()
   {
      if(log.isEntryExitEnabled()){
         log.entering((operationClass==null?operationClass=classForName("com.ibm.websphere.personalization.ui.rules.model.Operation"):operationClass).getName(), "hasData");
      }

      // A null operation and an empty one both count as having no data.
      boolean hasData = _operation != null && !_operation.equals( "" );

      if(log.isEntryExitEnabled()){
         log.exiting((operationClass==null?operationClass=classForName("com.ibm.websphere.personalization.ui.rules.model.Operation"):operationClass).getName(), "hasData", new Boolean(hasData));
      }

      return hasData;
   }


   public boolean isValid()
   {
      if(log.isEntryExitEnabled()){
         log.entering((operationClass==null?operationClass=classForName("com.ibm.websphere.personalization.ui.rules.model.Operation"):operationClass).getName(), "isValid");
      }

      boolean valid = hasData();

      if(log.isEntryExitEnabled()){
         log.exiting((operationClass==null?operationClass=classForName("com.ibm.websphere.personalization.ui.rules.model.Operation"):operationClass).getName(), "isValid", new Boolean(valid));
      }

      return valid;
   }

   /**
    * The count sizes the right-hand side of a condition; any other operator, including null or an
    * unknown name, takes one operand.
    */
   public int getNumberOfRightOperands(){

      int count = 1;

      // "removeAll" also takes no operand, although getOpBundleKeyMap never offers it.
      if("isEmpty".equals(_operation) || "isNotEmpty".equals(_operation) || "removeAll".equals(_operation)){

         count = 0;

      }else if("isBetween".equals(_operation) || "isBetweenButNotEqual".equals(_operation)){

         count = 2;

      }

      return count;

   }


   // from Object
   public String toString()
   {
      StringBuffer sbf = new StringBuffer();
      sbf.append( "[Operation@" );
      // Uses the identity hash so that the text tells apart instances holding the same operation,
      // whatever hashCode a subclass may define.
      sbf.append( System.identityHashCode( this ) );
      sbf.append( " operation=");
      sbf.append( _operation );
      sbf.append( "]" );
      return sbf.toString();
   }

   /**
    * Cached Class objects, each filled lazily by the ternary expressions above through
    * classForName and reused after that.
    */
   static Class operationClass;
   static Class booleanClass;
   static Class timestampClass;
   static Class dateClass;
   static Class timeClass;
   static Class weekdayClass;
   static Class dayClass;
   static Class yearClass;
   static Class monthClass;
   static Class cmResourceClass;
   /**
    * Converts the checked ClassNotFoundException into an unchecked NoClassDefFoundError so that it
    * can be used inside field initializers and expressions.
    */
   static Class classForName(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException e) {
         throw new NoClassDefFoundError(e.getMessage());
      }
   }

}
