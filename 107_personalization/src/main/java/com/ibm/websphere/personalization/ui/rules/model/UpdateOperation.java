/*
 * Models one update action in a rule as a single operation keyword, such as setTo or incrementBy,
 * which is read from and written to the operation attribute of a DOM element. Static helpers
 * decide which operations fit a left-hand Java type. getOperationMap resolves that type through
 * getDisplayType and copies the matching entries out of the shared table that
 * getUpdateOperationMap builds once. Instance methods hold the chosen keyword. hasData and isValid
 * report whether a keyword is set, and getNumberOfRightOperands says how many right-hand values it
 * takes.
 */
package com.ibm.websphere.personalization.ui.rules.model;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.util.Hashtable;

import org.w3c.dom.Element;


public class UpdateOperation extends RuleArtifact 
{   
   private static final String COPYRIGHT = 
      "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, (C) Copyright IBM Corp. 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";


   /**
    * Obtains the logger for this class. The Class object is looked up by name through loadClass
    * and cached in updateOperationClass, and every logging call below repeats the same expression.
    */
   private static final Logger log = LogFactory.getLog(UpdateOperation.updateOperationClass == null ? (UpdateOperation.updateOperationClass = loadClass("com.ibm.websphere.personalization.ui.rules.model.UpdateOperation")) : UpdateOperation.updateOperationClass);
   private static final String copyright = 
   "Licensed Materials - Property of IBM"
   +"\n\n5724-B88"
   +"\n\n\u00a9 Copyright IBM Corp.  2001, 2002";

   /**
    * Holds an operation keyword such as setTo or removeAll. It is null until set. After
    * initializeFromDOM reads an element that lacks the attribute, it is empty, because DOM
    * getAttribute returns an empty string in that case.
    */
   protected String operation;
   /**
    * Shared keyword-to-token table, built lazily by getUpdateOperationMap and read by every
    * getOperationMap call.
    */
   static Hashtable operationMapTable;
   /**
    * Cached Class object for this class, filled on first use by the logging expressions and reused
    * afterwards.
    */
   static Class updateOperationClass;

   public String getDefaultTagName() 
   {
      return "updateOperation";
   }


   public String getOperation()
   {
      if(log.isEntryExitEnabled()) 
      {
         log.exiting((UpdateOperation.updateOperationClass == null ? (UpdateOperation.updateOperationClass = loadClass("com.ibm.websphere.personalization.ui.rules.model.UpdateOperation")) : UpdateOperation.updateOperationClass).getName(), "getOperation", operation);
      }

      return operation;
   }

   public void setOperation(String operation)
   {
      this.operation = operation;
   }

   protected static String getDefaultOperation() {
      return "setTo";
   }

   /**
    * Returns a new instance set to the keyword from getDefaultOperation(), which is setTo; the
    * left type passed in does not change the result.
    */
   public static UpdateOperation getDefaultOperation(String leftTypeJava) 
   {
      UpdateOperation defaultOperation = new UpdateOperation();
      defaultOperation.setOperation(getDefaultOperation());
      return defaultOperation;
   }



   /**
    * Builds a fresh table on each call that holds only the operations allowed for the given
    * left-hand type. Keys are keywords and values are the tokens taken from the shared table, so
    * the caller gets its own copy rather than the shared instance.
    */
   public static Hashtable getOperationMap(String leftTypeJava) 
   {

	     if (log.isEntryExitEnabled()) {
	        log.entering((UpdateOperation.updateOperationClass == null ? (UpdateOperation.updateOperationClass = loadClass("com.ibm.websphere.personalization.ui.rules.model.UpdateOperation")) : UpdateOperation.updateOperationClass).getName(), "getOperationMap", new Object[] {leftTypeJava});
	     }
	     // Get the opearations table that we will use if necessary.
	     Hashtable operationMap = getUpdateOperationMap();
	     Hashtable opMap = new Hashtable();

	     // Operations depend on the type of the left side.
	     String displayType = getDisplayType(leftTypeJava);


	     // The setTo operation is available for every type.
	     opMap.put("setTo", operationMap.get("setTo"));

	     // If the left side is a numeric type then we can increment, decrement, multiply and divide.
	     if ("TYPE_INTEGER".equals(displayType) || "TYPE_FLOAT".equals(displayType)) 
	     {
	        opMap.put("incrementBy", operationMap.get("incrementBy"));
	        opMap.put("decrementBy", operationMap.get("decrementBy"));
	        opMap.put("multiplyBy", operationMap.get("multiplyBy"));
	        opMap.put("divideBy", operationMap.get("divideBy"));
	      }

	     // For an array, a vector or a string we can append and prepend.
	     if (leftTypeJava.endsWith("[]") || "TYPE_VECTOR".equals(displayType) || "TYPE_STRING".equals(displayType)) 
	     {
	        opMap.put("append", operationMap.get("append"));
	        opMap.put("prepend", operationMap.get("prepend"));
	     }

	     // For an array or a vector datatype can delete any element, or delete all
	     // elements with that value.
	     if (leftTypeJava.endsWith("[]") || "TYPE_VECTOR".equals(displayType)) 
	     {
	        opMap.put("remove", operationMap.get("remove"));
	        opMap.put("removeAll", operationMap.get("removeAll"));
	     }

	     if (log.isEntryExitEnabled()) {
	        log.exiting((UpdateOperation.updateOperationClass == null ? (UpdateOperation.updateOperationClass = loadClass("com.ibm.websphere.personalization.ui.rules.model.UpdateOperation")) : UpdateOperation.updateOperationClass).getName(), "getOperationMap", opMap);
	     }


	     return opMap;

   }

   /**
    * Synchronized so that concurrent first calls build the table only once. Every later call
    * returns that same instance, so a change made by any caller would be seen by all later
    * callers.
    */
   protected static synchronized Hashtable getUpdateOperationMap()
   {
      if (operationMapTable == null) {
         operationMapTable = new Hashtable();
         operationMapTable.put("setTo", "OPERATION_SET_TO");
         
         operationMapTable.put("prepend", "OPERATION_PREPEND");         
         operationMapTable.put("append", "OPERATION_APPEND");
         
         operationMapTable.put("remove", "OPERATION_REMOVE");
         operationMapTable.put("removeAll", "OPERATION_REMOVE_ALL");
         
         // i/d/m/d operations
         operationMapTable.put("incrementBy", "OPERATION_INCREMENT_BY");
         operationMapTable.put("decrementBy", "OPERATION_DECREMENT_BY");
         operationMapTable.put("multiplyBy", "OPERATION_MULTIPLY_BY");
         operationMapTable.put("divideBy", "OPERATION_DIVIDE_BY");

      }

      return operationMapTable;
      
   }

   /**
    * Resolves a Java type name to a display type. It first tries Operation's display-type map.
    * Failing that, a name of the form [L...; becomes TYPE_VECTOR, and a dotted name is cut to the
    * text before its last dot. Any other name is returned unchanged.
    */
   public static String getDisplayType(String propertyTypeJava)
   {
	        String type = (String)Operation.getDisplayTypeMap().get(propertyTypeJava);

	        if (type == null) {
	        // Object arrays are treated as vectors.
	              if (propertyTypeJava.startsWith("[L") && propertyTypeJava.endsWith(";")) {
	                 type = "TYPE_VECTOR";
	              }
	              else {
	                 // assume the rest are objects.
	                int j = propertyTypeJava.lastIndexOf(".");
	                // j must be above 0. For a.b.Widget, j is 3 and the result is a.b. A name with
	                // no dot, or with only a leading dot, leaves j at -1 or 0, so the method
	                // returns the input as it is.
	                if (j > 0) {
	                   type = propertyTypeJava.substring(0, j);
	                }
	              }
	        }

	        if (type == null) {
	           type = propertyTypeJava;
	        }
	        
	        return type;
	   }

  

   public void initializeFromDOM(Element element)
   {
      if(log.isEntryExitEnabled()) 
      {
         log.entering((UpdateOperation.updateOperationClass == null ? (UpdateOperation.updateOperationClass = loadClass("com.ibm.websphere.personalization.ui.rules.model.UpdateOperation")) : UpdateOperation.updateOperationClass).getName(), "initializeFromDOM");
      }

      // When the attribute is absent this sets an empty string, which hasData treats the same as
      // null.
      operation = element.getAttribute("operation");
   }  

   public void generateContentsToDOM(Element element)
   {
      if(log.isEntryExitEnabled()) 
      {
         log.entering((UpdateOperation.updateOperationClass == null ? (UpdateOperation.updateOperationClass = loadClass("com.ibm.websphere.personalization.ui.rules.model.UpdateOperation")) : UpdateOperation.updateOperationClass).getName(), "generateContentsToDOM");
      }

      // Writes the attribute only when a keyword is set, so an element read without the attribute
      // is written back without it.
      if (operation != null && operation.length() > 0)
      {
         element.setAttribute("operation", operation);
      }
   }

   public boolean hasData()
   {
      if(log.isEntryExitEnabled()) 
      {
         log.entering((UpdateOperation.updateOperationClass == null ? (UpdateOperation.updateOperationClass = loadClass("com.ibm.websphere.personalization.ui.rules.model.UpdateOperation")) : UpdateOperation.updateOperationClass).getName(), "hasData");
      }


      boolean hasData = (operation != null && !operation.equals(""));

      if(log.isEntryExitEnabled()) 
      {
         log.exiting((UpdateOperation.updateOperationClass == null ? (UpdateOperation.updateOperationClass = loadClass("com.ibm.websphere.personalization.ui.rules.model.UpdateOperation")) : UpdateOperation.updateOperationClass).getName(), "hasData", new Boolean(hasData));
      }

      return hasData;
   }

   public boolean isValid()
   {
      if (log.isEntryExitEnabled())
      {log.entering((UpdateOperation.updateOperationClass == null ? (UpdateOperation.updateOperationClass = loadClass("com.ibm.websphere.personalization.ui.rules.model.UpdateOperation")) : UpdateOperation.updateOperationClass).getName(), "isValid");}
      
       // no data for update op == no valid data
      boolean valid = hasData();
      if (log.isEntryExitEnabled())
      {log.exiting((UpdateOperation.updateOperationClass == null ? (UpdateOperation.updateOperationClass = loadClass("com.ibm.websphere.personalization.ui.rules.model.UpdateOperation")) : UpdateOperation.updateOperationClass).getName(), "isValid", new Boolean(valid));}
       return valid;
   }

   /**
    * Returns how many right-hand values the operation needs: 0 for removeAll and 1 otherwise,
    * including when no keyword is set.
    */
   public int getNumberOfRightOperands() 
   {

      int count = 1;
      
      // removeAll does not need a argument    
      if ("removeAll".equals(operation) )
      {
      	count = 0;
      }
      return count;
	 }


   /**
    * Loads the named class, reporting a missing class as NoClassDefFoundError.
    * @return java.lang.Class
    * @param className java.lang.String
    */
   static Class loadClass(String className) {
        try {
                // ClassNotFoundException is a checked exception, so it is rethrown as an unchecked
                // error. That lets the static field initializers call this method without a try
                // block.
                return Class.forName(className);
        } catch (java.lang.ClassNotFoundException ex) {
                throw new java.lang.NoClassDefFoundError(ex.getMessage());
        }
   }

}
