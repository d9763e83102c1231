package com.ibm.websphere.personalization.ui.beanmr;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.util.Set;
import java.util.TreeSet;

/**
 * Fixed lookup of fully qualified class names, grouped as date bean kinds. The sets are filled
 * once in the static initializer and never changed afterwards, so every method here only reads
 * them. The private constructor keeps the class from being instantiated.
 */
public class DateBeanTypes {
   private static final Logger log;
   /**
    * All seven bean names: Date, Day, Month, Time, Timestamp, Weekday and Year.
    */
   private static Set dateClassNameSet;
   /**
    * Day, Month, Weekday and Year. This set and the complex set share no names, and together they
    * equal dateClassNameSet.
    */
   private static Set atomicDateClassNameSet;
   private static Set complexDateClassNameSet;
   /**
    * The complex set plus four JDK date classes, giving seven names in all.
    */
   private static Set extendedComplexDateClassNameSet;
   // Lazily resolved class references
   static Class class$com$ibm$websphere$personalization$ui$beanmr$DateBeanTypes;
   /**
    * Each field caches its Class on first use. Every use checks for null and calls loadClass only
    * then.
    */
   static Class class$com$ibm$websphere$personalization$ui$beanmr$Date;
   static Class class$com$ibm$websphere$personalization$ui$beanmr$Day;
   static Class class$com$ibm$websphere$personalization$ui$beanmr$Month;
   static Class class$com$ibm$websphere$personalization$ui$beanmr$Time;
   static Class class$com$ibm$websphere$personalization$ui$beanmr$Timestamp;
   static Class class$com$ibm$websphere$personalization$ui$beanmr$Weekday;
   static Class class$com$ibm$websphere$personalization$ui$beanmr$Year;
   
   static {
      // The logger is assigned first because every method traces through it.
      log = LogFactory.getLog((class$com$ibm$websphere$personalization$ui$beanmr$DateBeanTypes == null?(class$com$ibm$websphere$personalization$ui$beanmr$DateBeanTypes = loadClass("com.ibm.websphere.personalization.ui.beanmr.DateBeanTypes")):class$com$ibm$websphere$personalization$ui$beanmr$DateBeanTypes));
      // With TreeSet, contains(null) throws NullPointerException, so a null className passed to
      // any method here throws instead of returning false. Matching is exact and case-sensitive.
      dateClassNameSet = new TreeSet();
      dateClassNameSet.add(((class$com$ibm$websphere$personalization$ui$beanmr$Date == null?(class$com$ibm$websphere$personalization$ui$beanmr$Date = loadClass("com.ibm.websphere.personalization.ui.beanmr.Date")):class$com$ibm$websphere$personalization$ui$beanmr$Date)).getName());
      dateClassNameSet.add(((class$com$ibm$websphere$personalization$ui$beanmr$Day == null?(class$com$ibm$websphere$personalization$ui$beanmr$Day = loadClass("com.ibm.websphere.personalization.ui.beanmr.Day")):class$com$ibm$websphere$personalization$ui$beanmr$Day)).getName());
      dateClassNameSet.add(((class$com$ibm$websphere$personalization$ui$beanmr$Month == null?(class$com$ibm$websphere$personalization$ui$beanmr$Month = loadClass("com.ibm.websphere.personalization.ui.beanmr.Month")):class$com$ibm$websphere$personalization$ui$beanmr$Month)).getName());
      dateClassNameSet.add(((class$com$ibm$websphere$personalization$ui$beanmr$Time == null?(class$com$ibm$websphere$personalization$ui$beanmr$Time = loadClass("com.ibm.websphere.personalization.ui.beanmr.Time")):class$com$ibm$websphere$personalization$ui$beanmr$Time)).getName());
      dateClassNameSet.add(((class$com$ibm$websphere$personalization$ui$beanmr$Timestamp == null?(class$com$ibm$websphere$personalization$ui$beanmr$Timestamp = loadClass("com.ibm.websphere.personalization.ui.beanmr.Timestamp")):class$com$ibm$websphere$personalization$ui$beanmr$Timestamp)).getName());
      dateClassNameSet.add(((class$com$ibm$websphere$personalization$ui$beanmr$Weekday == null?(class$com$ibm$websphere$personalization$ui$beanmr$Weekday = loadClass("com.ibm.websphere.personalization.ui.beanmr.Weekday")):class$com$ibm$websphere$personalization$ui$beanmr$Weekday)).getName());
      dateClassNameSet.add(((class$com$ibm$websphere$personalization$ui$beanmr$Year == null?(class$com$ibm$websphere$personalization$ui$beanmr$Year = loadClass("com.ibm.websphere.personalization.ui.beanmr.Year")):class$com$ibm$websphere$personalization$ui$beanmr$Year)).getName());
      atomicDateClassNameSet = new TreeSet();
      atomicDateClassNameSet.add(((class$com$ibm$websphere$personalization$ui$beanmr$Day == null?(class$com$ibm$websphere$personalization$ui$beanmr$Day = loadClass("com.ibm.websphere.personalization.ui.beanmr.Day")):class$com$ibm$websphere$personalization$ui$beanmr$Day)).getName());
      atomicDateClassNameSet.add(((class$com$ibm$websphere$personalization$ui$beanmr$Month == null?(class$com$ibm$websphere$personalization$ui$beanmr$Month = loadClass("com.ibm.websphere.personalization.ui.beanmr.Month")):class$com$ibm$websphere$personalization$ui$beanmr$Month)).getName());
      atomicDateClassNameSet.add(((class$com$ibm$websphere$personalization$ui$beanmr$Weekday == null?(class$com$ibm$websphere$personalization$ui$beanmr$Weekday = loadClass("com.ibm.websphere.personalization.ui.beanmr.Weekday")):class$com$ibm$websphere$personalization$ui$beanmr$Weekday)).getName());
      atomicDateClassNameSet.add(((class$com$ibm$websphere$personalization$ui$beanmr$Year == null?(class$com$ibm$websphere$personalization$ui$beanmr$Year = loadClass("com.ibm.websphere.personalization.ui.beanmr.Year")):class$com$ibm$websphere$personalization$ui$beanmr$Year)).getName());
      complexDateClassNameSet = new TreeSet();
      complexDateClassNameSet.add(((class$com$ibm$websphere$personalization$ui$beanmr$Date == null?(class$com$ibm$websphere$personalization$ui$beanmr$Date = loadClass("com.ibm.websphere.personalization.ui.beanmr.Date")):class$com$ibm$websphere$personalization$ui$beanmr$Date)).getName());
      complexDateClassNameSet.add(((class$com$ibm$websphere$personalization$ui$beanmr$Time == null?(class$com$ibm$websphere$personalization$ui$beanmr$Time = loadClass("com.ibm.websphere.personalization.ui.beanmr.Time")):class$com$ibm$websphere$personalization$ui$beanmr$Time)).getName());
      complexDateClassNameSet.add(((class$com$ibm$websphere$personalization$ui$beanmr$Timestamp == null?(class$com$ibm$websphere$personalization$ui$beanmr$Timestamp = loadClass("com.ibm.websphere.personalization.ui.beanmr.Timestamp")):class$com$ibm$websphere$personalization$ui$beanmr$Timestamp)).getName());
      // The copy constructor keeps the JDK names below out of complexDateClassNameSet.
      extendedComplexDateClassNameSet = new TreeSet(complexDateClassNameSet);
      // The JDK classes are only in this set, so isDateBeanClassName("java.util.Date") returns
      // false.
      extendedComplexDateClassNameSet.add("java.util.Date");
      extendedComplexDateClassNameSet.add("java.sql.Timestamp");
      extendedComplexDateClassNameSet.add("java.sql.Date");
      extendedComplexDateClassNameSet.add("java.sql.Time");
   }
   
   private DateBeanTypes() {
   }
   
   /**
    * True only for the seven bean names in this package.
    */
   public static boolean isDateBeanClassName(String className) {
      if(log.isEntryExitEnabled()) {
         log.entering(((class$com$ibm$websphere$personalization$ui$beanmr$DateBeanTypes == null?(class$com$ibm$websphere$personalization$ui$beanmr$DateBeanTypes = loadClass("com.ibm.websphere.personalization.ui.beanmr.DateBeanTypes")):class$com$ibm$websphere$personalization$ui$beanmr$DateBeanTypes)).getName(), "isDateClassName", className);
      }
      
      boolean result = dateClassNameSet.contains(className);
      if(log.isEntryExitEnabled()) {
         log.exiting(((class$com$ibm$websphere$personalization$ui$beanmr$DateBeanTypes == null?(class$com$ibm$websphere$personalization$ui$beanmr$DateBeanTypes = loadClass("com.ibm.websphere.personalization.ui.beanmr.DateBeanTypes")):class$com$ibm$websphere$personalization$ui$beanmr$DateBeanTypes)).getName(), "isDateClassName", Boolean.valueOf(result));
      }
      
      return result;
   }
   
   /**
    * True for Day, Month, Weekday and Year.
    */
   public static boolean isAtomicDateBeanClassName(String className) {
      if(log.isEntryExitEnabled()) {
         log.entering(((class$com$ibm$websphere$personalization$ui$beanmr$DateBeanTypes == null?(class$com$ibm$websphere$personalization$ui$beanmr$DateBeanTypes = loadClass("com.ibm.websphere.personalization.ui.beanmr.DateBeanTypes")):class$com$ibm$websphere$personalization$ui$beanmr$DateBeanTypes)).getName(), "isAtomicDateBeanClass", className);
      }
      
      boolean result = atomicDateClassNameSet.contains(className);
      if(log.isEntryExitEnabled()) {
         log.exiting(((class$com$ibm$websphere$personalization$ui$beanmr$DateBeanTypes == null?(class$com$ibm$websphere$personalization$ui$beanmr$DateBeanTypes = loadClass("com.ibm.websphere.personalization.ui.beanmr.DateBeanTypes")):class$com$ibm$websphere$personalization$ui$beanmr$DateBeanTypes)).getName(), "isAtomicDateBeanClass", Boolean.valueOf(result));
      }
      
      return result;
   }
   
   /**
    * True for Date, Time and Timestamp in this package, but not for the java.util or java.sql
    * classes.
    */
   public static boolean isComplexDateBeanClassName(String className) {
      if(log.isEntryExitEnabled()) {
         log.entering(((class$com$ibm$websphere$personalization$ui$beanmr$DateBeanTypes == null?(class$com$ibm$websphere$personalization$ui$beanmr$DateBeanTypes = loadClass("com.ibm.websphere.personalization.ui.beanmr.DateBeanTypes")):class$com$ibm$websphere$personalization$ui$beanmr$DateBeanTypes)).getName(), "isComplexDateBeanClass", className);
      }
      
      boolean result = complexDateClassNameSet.contains(className);
      if(log.isEntryExitEnabled()) {
         log.exiting(((class$com$ibm$websphere$personalization$ui$beanmr$DateBeanTypes == null?(class$com$ibm$websphere$personalization$ui$beanmr$DateBeanTypes = loadClass("com.ibm.websphere.personalization.ui.beanmr.DateBeanTypes")):class$com$ibm$websphere$personalization$ui$beanmr$DateBeanTypes)).getName(), "isComplexDateBeanClass", Boolean.valueOf(result));
      }
      
      return result;
   }
   
   /**
    * Accepts the bean and JDK variants of Date, Time and Timestamp, plus java.util.Date.
    */
   public static boolean isExtendedComplexDateClassName(String className) {
      if(log.isEntryExitEnabled()) {
         log.entering(((class$com$ibm$websphere$personalization$ui$beanmr$DateBeanTypes == null?(class$com$ibm$websphere$personalization$ui$beanmr$DateBeanTypes = loadClass("com.ibm.websphere.personalization.ui.beanmr.DateBeanTypes")):class$com$ibm$websphere$personalization$ui$beanmr$DateBeanTypes)).getName(), "isExtendedComplexDateClassName", className);
      }
      
      boolean result = extendedComplexDateClassNameSet.contains(className);
      if(log.isEntryExitEnabled()) {
         log.exiting(((class$com$ibm$websphere$personalization$ui$beanmr$DateBeanTypes == null?(class$com$ibm$websphere$personalization$ui$beanmr$DateBeanTypes = loadClass("com.ibm.websphere.personalization.ui.beanmr.DateBeanTypes")):class$com$ibm$websphere$personalization$ui$beanmr$DateBeanTypes)).getName(), "isExtendedComplexDateClassName", Boolean.valueOf(result));
      }
      
      return result;
   }
   
   public static boolean isRuleModelDateClassName(String className) {
      if(log.isEntryExitEnabled()) {
         log.entering(((class$com$ibm$websphere$personalization$ui$beanmr$DateBeanTypes == null?(class$com$ibm$websphere$personalization$ui$beanmr$DateBeanTypes = loadClass("com.ibm.websphere.personalization.ui.beanmr.DateBeanTypes")):class$com$ibm$websphere$personalization$ui$beanmr$DateBeanTypes)).getName(), "isRuleModelDateClassName", className);
      }
      
      // The union covers all eleven names: the seven bean types plus the four JDK classes.
      // Short-circuiting means the atomic check, and its trace, run only when the extended check
      // fails.
      boolean result = isExtendedComplexDateClassName(className) || isAtomicDateBeanClassName(className);
      if(log.isEntryExitEnabled()) {
         log.exiting(((class$com$ibm$websphere$personalization$ui$beanmr$DateBeanTypes == null?(class$com$ibm$websphere$personalization$ui$beanmr$DateBeanTypes = loadClass("com.ibm.websphere.personalization.ui.beanmr.DateBeanTypes")):class$com$ibm$websphere$personalization$ui$beanmr$DateBeanTypes)).getName(), "isRuleModelDateClassName", Boolean.valueOf(result));
      }
      
      return result;
   }
   
   /**
    * Turns the checked ClassNotFoundException into an Error so it can be called from field
    * expressions and the static initializer. An Error thrown during static initialization
    * propagates as is, and the class is then unusable.
    */
   static Class loadClass(String sClass) {
      try {
         return Class.forName(sClass);
      } catch (ClassNotFoundException ex) {
         throw new java.lang.NoClassDefFoundError(ex.getMessage());
      }
   }
}
