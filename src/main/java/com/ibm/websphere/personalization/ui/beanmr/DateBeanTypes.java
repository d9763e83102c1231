/*
 * Answers, by exact string lookup, whether a fully qualified class name belongs to one of several
 * fixed groups of date-related types. A static initializer fills four sorted sets once, when the
 * class loads, and each static test method only reads its set, wrapping the lookup in optional
 * entry/exit logging. The atomic and complex groups split the seven names of the full group
 * between them. The extended group adds four platform date classes to the complex group, and the
 * rule-model test joins the extended and atomic groups.
 */
package com.ibm.websphere.personalization.ui.beanmr;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.util.Set;
import java.util.TreeSet;

public class DateBeanTypes {
   private static final Logger log;
   /**
    * Holds all seven package date-type names, so it equals the union of the atomic and complex
    * sets below.
    */
   private static Set dateClassNameSet;
   private static Set atomicDateClassNameSet;
   private static Set complexDateClassNameSet;
   private static Set extendedComplexDateClassNameSet;
   
   static {
      log = LogFactory.getLog(DateBeanTypes.class);
      dateClassNameSet = new TreeSet();
      dateClassNameSet.add(Date.class.getName());
      dateClassNameSet.add(Day.class.getName());
      dateClassNameSet.add(Month.class.getName());
      dateClassNameSet.add(Time.class.getName());
      dateClassNameSet.add(Timestamp.class.getName());
      dateClassNameSet.add(Weekday.class.getName());
      dateClassNameSet.add(Year.class.getName());
      atomicDateClassNameSet = new TreeSet();
      atomicDateClassNameSet.add(Day.class.getName());
      atomicDateClassNameSet.add(Month.class.getName());
      atomicDateClassNameSet.add(Weekday.class.getName());
      atomicDateClassNameSet.add(Year.class.getName());
      complexDateClassNameSet = new TreeSet();
      complexDateClassNameSet.add(Date.class.getName());
      complexDateClassNameSet.add(Time.class.getName());
      complexDateClassNameSet.add(Timestamp.class.getName());
      // Copies the complex names first, so later additions here leave complexDateClassNameSet
      // unchanged; this set ends with seven names.
      extendedComplexDateClassNameSet = new TreeSet(complexDateClassNameSet);
      extendedComplexDateClassNameSet.add("java.util.Date");
      extendedComplexDateClassNameSet.add("java.sql.Timestamp");
      extendedComplexDateClassNameSet.add("java.sql.Date");
      extendedComplexDateClassNameSet.add("java.sql.Time");
   }
   
   /**
    * Private so the class is used only through its static methods.
    */
   private DateBeanTypes() {
   }
   
   /**
    * Matching is exact and case-sensitive on the fully qualified name, so a simple name such as
    * "Day" returns false; a null name throws NullPointerException from the TreeSet lookup.
    */
   public static boolean isDateBeanClassName(String className) {
      if(log.isEntryExitEnabled()) {
         log.entering(DateBeanTypes.class.getName(), "isDateClassName", className);
      }
      
      boolean result = dateClassNameSet.contains(className);
      if(log.isEntryExitEnabled()) {
         log.exiting(DateBeanTypes.class.getName(), "isDateClassName", Boolean.valueOf(result));
      }
      
      return result;
   }
   
   public static boolean isAtomicDateBeanClassName(String className) {
      if(log.isEntryExitEnabled()) {
         log.entering(DateBeanTypes.class.getName(), "isAtomicDateBeanClass", className);
      }
      
      boolean result = atomicDateClassNameSet.contains(className);
      if(log.isEntryExitEnabled()) {
         log.exiting(DateBeanTypes.class.getName(), "isAtomicDateBeanClass", Boolean.valueOf(result));
      }
      
      return result;
   }
   
   public static boolean isComplexDateBeanClassName(String className) {
      if(log.isEntryExitEnabled()) {
         log.entering(DateBeanTypes.class.getName(), "isComplexDateBeanClass", className);
      }
      
      boolean result = complexDateClassNameSet.contains(className);
      if(log.isEntryExitEnabled()) {
         log.exiting(DateBeanTypes.class.getName(), "isComplexDateBeanClass", Boolean.valueOf(result));
      }
      
      return result;
   }
   
   /**
    * True for the three complex package names and for java.util.Date, java.sql.Date, java.sql.Time
    * and java.sql.Timestamp, but not for their subclasses, since only names are compared.
    */
   public static boolean isExtendedComplexDateClassName(String className) {
      if(log.isEntryExitEnabled()) {
         log.entering(DateBeanTypes.class.getName(), "isExtendedComplexDateClassName", className);
      }
      
      boolean result = extendedComplexDateClassNameSet.contains(className);
      if(log.isEntryExitEnabled()) {
         log.exiting(DateBeanTypes.class.getName(), "isExtendedComplexDateClassName", Boolean.valueOf(result));
      }
      
      return result;
   }
   
   public static boolean isRuleModelDateClassName(String className) {
      if(log.isEntryExitEnabled()) {
         log.entering(DateBeanTypes.class.getName(), "isRuleModelDateClassName", className);
      }
      
      // The || stops early, so for "java.sql.Time" only the extended set is checked and the atomic
      // test and its logging never run; the package's Day class name fails the first test and
      // passes the second.
      boolean result = isExtendedComplexDateClassName(className) || isAtomicDateBeanClassName(className);
      if(log.isEntryExitEnabled()) {
         log.exiting(DateBeanTypes.class.getName(), "isRuleModelDateClassName", Boolean.valueOf(result));
      }
      
      return result;
   }
   
}
