package com.ibm.websphere.personalization.ui.beanmr;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;

import java.util.Set;
import java.util.TreeSet;

/**
 * Utility class to provide methods to determine if a name of a bean
 * is a date bean type used by the MR
 */
public class DateBeanTypes
{

    /**
     * These are Class objects cached on first use. Each reference below tests the field for null,
     * loads the class by name if it is null, and stores the result.
     */
    static Class dateBeanTypesClass;

    static Class dateClass;

    static Class dayClass;

    static Class monthClass;

    static Class timeClass;

    static Class pdmTimeClass;

    static Class timestampClass;

    static Class weekdayClass;

    static Class yearClass;

    /**
     * Static initializers run in textual order and this is the first one. So dateBeanTypesClass is
     * still null here, and the class is looked up by name.
     */
    private static final Logger log =
        LogFactory.getLog(
            dateBeanTypesClass == null
                ? (dateBeanTypesClass =
                    classForName(
                        "com.ibm.websphere.personalization.ui.beanmr.DateBeanTypes"))
                : dateBeanTypesClass);

    /**
     * The sets hold fully qualified names as returned by getName(). A TreeSet with natural
     * ordering rejects null, so every is...ClassName(null) call below throws NullPointerException
     * instead of returning false.
     */
    private static Set dateClassNameSet = new TreeSet();
    /**
     * If a listed bean class is absent, classForName throws NoClassDefFoundError. Being an Error,
     * it escapes this initializer, DateBeanTypes fails to initialize, and every later use of it
     * throws NoClassDefFoundError.
     */
    static
    {
        // This set holds all eight bean types. The atomic and complex sets below split exactly
        // these names between them, with no name in both.
        dateClassNameSet.add(
            (dateClass =
                dateClass == null
                    ? (dateClass =
                        classForName(
                            "com.ibm.websphere.personalization.ui.beanmr.Date"))
                    : dateClass)
                .getName());
        dateClassNameSet.add(
            (dayClass =
                dayClass == null
                    ? (dayClass =
                        classForName(
                            "com.ibm.websphere.personalization.ui.beanmr.Day"))
                    : dayClass)
                .getName());
        dateClassNameSet.add(
            (monthClass =
                monthClass == null
                    ? (monthClass =
                        classForName(
                            "com.ibm.websphere.personalization.ui.beanmr.Month"))
                    : monthClass)
                .getName());
        dateClassNameSet.add(
            (timeClass =
                timeClass == null
                    ? (timeClass =
                        classForName(
                            "com.ibm.websphere.personalization.ui.beanmr.Time"))
                    : timeClass)
                .getName());
        dateClassNameSet.add(
            (pdmTimeClass =
                pdmTimeClass == null
                    ? (pdmTimeClass =
                        classForName(
                            "com.ibm.websphere.personalization.ui.beanmr.PdmTime"))
                    : pdmTimeClass)
                .getName());
        dateClassNameSet.add(
            (timestampClass =
                timestampClass == null
                    ? (timestampClass =
                        classForName(
                            "com.ibm.websphere.personalization.ui.beanmr.Timestamp"))
                    : timestampClass)
                .getName());
        dateClassNameSet.add(
            (weekdayClass =
                weekdayClass == null
                    ? (weekdayClass =
                        classForName(
                            "com.ibm.websphere.personalization.ui.beanmr.Weekday"))
                    : weekdayClass)
                .getName());
        dateClassNameSet.add(
            (yearClass =
                yearClass == null
                    ? (yearClass =
                        classForName(
                            "com.ibm.websphere.personalization.ui.beanmr.Year"))
                    : yearClass)
                .getName());
    }

    /**
     * The atomic types are Day, Month, Weekday and Year.
     */
    private static Set atomicDateClassNameSet = new TreeSet();
    static
    {
        atomicDateClassNameSet.add(
            (dayClass =
                dayClass == null
                    ? (dayClass =
                        classForName(
                            "com.ibm.websphere.personalization.ui.beanmr.Day"))
                    : dayClass)
                .getName());
        atomicDateClassNameSet.add(
            (monthClass =
                monthClass == null
                    ? (monthClass =
                        classForName(
                            "com.ibm.websphere.personalization.ui.beanmr.Month"))
                    : monthClass)
                .getName());
        atomicDateClassNameSet.add(
            (weekdayClass =
                weekdayClass == null
                    ? (weekdayClass =
                        classForName(
                            "com.ibm.websphere.personalization.ui.beanmr.Weekday"))
                    : weekdayClass)
                .getName());
        atomicDateClassNameSet.add(
            (yearClass =
                yearClass == null
                    ? (yearClass =
                        classForName(
                            "com.ibm.websphere.personalization.ui.beanmr.Year"))
                    : yearClass)
                .getName());
    }

    /**
     * The complex types are Date, Time, PdmTime and Timestamp.
     */
    private static Set complexDateClassNameSet = new TreeSet();
    static
    {
        complexDateClassNameSet.add(
            (dateClass =
                dateClass == null
                    ? (dateClass =
                        classForName(
                            "com.ibm.websphere.personalization.ui.beanmr.Date"))
                    : dateClass)
                .getName());
        complexDateClassNameSet.add(
            (timeClass =
                timeClass == null
                    ? (timeClass =
                        classForName(
                            "com.ibm.websphere.personalization.ui.beanmr.Time"))
                    : timeClass)
                .getName());
        complexDateClassNameSet.add(
            (pdmTimeClass =
                pdmTimeClass == null
                    ? (pdmTimeClass =
                        classForName(
                            "com.ibm.websphere.personalization.ui.beanmr.PdmTime"))
                    : pdmTimeClass)
                .getName());
        complexDateClassNameSet.add(
            (timestampClass =
                timestampClass == null
                    ? (timestampClass =
                        classForName(
                            "com.ibm.websphere.personalization.ui.beanmr.Timestamp"))
                    : timestampClass)
                .getName());
    }

    /**
     * The copy constructor snapshots complexDateClassNameSet at this point. This declaration must
     * stay after the static block that fills that set, or the copy would be empty. Later changes
     * to either set do not reach the other.
     */
    private static Set extendedComplexDateClassNameSet = new TreeSet(complexDateClassNameSet);
    static
    {
        // These are added as plain strings, not through classForName. Matching is by exact name,
        // so subclasses of these types return false.
        extendedComplexDateClassNameSet.add("java.util.Date");
        extendedComplexDateClassNameSet.add("java.sql.Timestamp");
        extendedComplexDateClassNameSet.add("java.sql.Date");
        extendedComplexDateClassNameSet.add("java.sql.Time");
    }

    /**
     * No instances are made; only the static lookups are used.
     */
    private DateBeanTypes()
    {
    }

    /**
     * This method returns true if the class name provided as the "className" parameter is 
     * a matches the class name of a date bean used by the MR.
     * 
     * @param className The fully qualified class name of the bean this method 
     *                  tests to determine if that bean is one of the date beans 
     *                  used by the MR.
     * @return a <CODE>boolean</CODE>, true if className is the name of a MR date
     *         bean, false if it's not.
     */
    public static boolean isDateBeanClassName(String className)
    {

        // Trace calls are guarded so the class-name lookup and argument wrapping only run when
        // entry/exit tracing is on.
        if (log.isEntryExitEnabled())
        {
            log.entering(
                (dateBeanTypesClass == null
                    ? (dateBeanTypesClass =
                        classForName(
                            "com.ibm.websphere.personalization.ui.beanmr.DateBeanTypes"))
                    : dateBeanTypesClass)
                    .getName(),
                "isDateClassName",
                className);
        }
        // This is an exact, case-sensitive match on the fully qualified name. A simple name such
        // as "Date", or the name of a subclass, returns false.
        boolean result = dateClassNameSet.contains(className);
        if (log.isEntryExitEnabled())
        {
            log.exiting(
                (dateBeanTypesClass == null
                    ? (dateBeanTypesClass =
                        classForName(
                            "com.ibm.websphere.personalization.ui.beanmr.DateBeanTypes"))
                    : dateBeanTypesClass)
                    .getName(),
                "isDateClassName",
                Boolean.valueOf(result));
        }
        return result;
    }

    /**
     * This method returns true if the class name provided as the "className" parameter is 
     * for an atomic date bean as defined below: <br />
     * <br />
     * Atomic Data Bean: a bean type that does not have any sub-beans, but 
     * directly represents a single data time unit. e.g. the
     * "Weekday" date bean type is an atomic date bean.
     * 
     * @param className The fully qualified class name of the bean this method 
     *                  tests to determine if that bean is an atomic date bean.
     * @return a <CODE>boolean</CODE>, true if className is the name of a MR atomic date
     *         bean, false if it's not.
     */
    public static boolean isAtomicDateBeanClassName(String className)
    {
        if (log.isEntryExitEnabled())
        {
            log.entering(
                (dateBeanTypesClass == null
                    ? (dateBeanTypesClass =
                        classForName(
                            "com.ibm.websphere.personalization.ui.beanmr.DateBeanTypes"))
                    : dateBeanTypesClass)
                    .getName(),
                "isAtomicDateBeanClass",
                className);
        }

        // Returns true only for the Day, Month, Weekday and Year names.
        boolean result = atomicDateClassNameSet.contains(className);

        if (log.isEntryExitEnabled())
        {
            log.exiting(
                (dateBeanTypesClass == null
                    ? (dateBeanTypesClass =
                        classForName(
                            "com.ibm.websphere.personalization.ui.beanmr.DateBeanTypes"))
                    : dateBeanTypesClass)
                    .getName(),
                "isAtomicDateBeanClass",
                Boolean.valueOf(result));
        }
        return result;
    }

    /**
     * This method returns true if the class name provided as the "className" parameter is 
     * a matches the class name of a complex (i.e. non-atomic) date bean used by the MR as defined below:
     * a bean type that has sub-beans, each of which represents a single data time unit. 
     * e.g. the "Time" date bean type is a complex (i.e. non-atomic) date bean.
     * 
     * @param className The fully qualified class name of the bean this method 
     *                  tests to determine if that bean is a complex date bean.
     * @return a <CODE>boolean</CODE>, true if className is the name of a MR complex date
     *         bean, false if it's not.
     */
    public static boolean isComplexDateBeanClassName(String className)
    {
        if (log.isEntryExitEnabled())
        {
            log.entering(
                (dateBeanTypesClass == null
                    ? (dateBeanTypesClass =
                        classForName(
                            "com.ibm.websphere.personalization.ui.beanmr.DateBeanTypes"))
                    : dateBeanTypesClass)
                    .getName(),
                "isComplexDateBeanClass",
                className);
        }

        boolean result = complexDateClassNameSet.contains(className);

        if (log.isEntryExitEnabled())
        {
            log.exiting(
                (dateBeanTypesClass == null
                    ? (dateBeanTypesClass =
                        classForName(
                            "com.ibm.websphere.personalization.ui.beanmr.DateBeanTypes"))
                    : dateBeanTypesClass)
                    .getName(),
                "isComplexDateBeanClass",
                Boolean.valueOf(result));
        }
        return result;
    }

    /**
     * This method returns true if the class name provided as the "className" parameter is 
     * a matches the class name of a MR complex date bean, or a java.util.Date, java.sql.Date,
     * java.sql.Time or java.sql.Timestamp.
     * 
     * @param className The fully qualified class name of the bean that this method 
     * 	                tests to determine if that bean is a complex date bean, or a
     *                  java.util.Date, java.sql.Date, java.sql.Time or java.sql.Timestamp.
     * @return a <CODE>boolean</CODE>, true if className is the name of a MR complex date
     *         bean, or a java.util.Date, java.sql.Date, java.sql.Time or java.sql.Timestamp.
     *         False if it's not.
     */
    public static boolean isExtendedComplexDateClassName(String className)
    {
        if (log.isEntryExitEnabled())
        {
            log.entering(
                (dateBeanTypesClass == null
                    ? (dateBeanTypesClass =
                        classForName(
                            "com.ibm.websphere.personalization.ui.beanmr.DateBeanTypes"))
                    : dateBeanTypesClass)
                    .getName(),
                "isExtendedComplexDateClassName",
                className);
        }

        // Returns true for the four complex bean names plus java.util.Date, java.sql.Date,
        // java.sql.Time and java.sql.Timestamp.
        boolean result = extendedComplexDateClassNameSet.contains(className);

        if (log.isEntryExitEnabled())
        {
            log.exiting(
                (dateBeanTypesClass == null
                    ? (dateBeanTypesClass =
                        classForName(
                            "com.ibm.websphere.personalization.ui.beanmr.DateBeanTypes"))
                    : dateBeanTypesClass)
                    .getName(),
                "isExtendedComplexDateClassName",
                Boolean.valueOf(result));
        }
        return result;
    }

    /**
     * This method returns true if the class name provided as the "className" parameter corresponds 
     * to a date beans which should be available in the rule editor.
     * 
     * The method is equivalent to combining
     *    DateBeanTypes.isExtendedComplexDateClassName(className)
     *    ||
     *    DateBeanTypes.isAtomicDateBeanClassName(className)
     * 
     * @param className The fully qualified class name of the bean that this method 
     *                  tests to determine if that bean is a complex date bean, an
     *                  atomic date bean, or one of java.util.Date, java.sql.Date,
     *                  java.sql.Time and java.sql.Timestamp.
     * @return a <CODE>boolean</CODE>, true if className is the name of a MR complex date
     *                  bean, a MR atomic date bean, or one of java.util.Date, java.sql.Date,
     *                  java.sql.Time and java.sql.Timestamp. False if it's not.
     */
    public static boolean isRuleModelDateClassName(String className)
    {
        if (log.isEntryExitEnabled())
        {
            log.entering(
                (dateBeanTypesClass == null
                    ? (dateBeanTypesClass =
                        classForName(
                            "com.ibm.websphere.personalization.ui.beanmr.DateBeanTypes"))
                    : dateBeanTypesClass)
                    .getName(),
                "isRuleModelDateClassName",
                className);
        }

        // Together these cover twelve names: all eight bean types and the four JDK types. The ||
        // skips the atomic lookup, and its trace output, once the first check succeeds.
        boolean result = isExtendedComplexDateClassName(className) || isAtomicDateBeanClassName(className);

        if (log.isEntryExitEnabled())
        {
            log.exiting(
                (dateBeanTypesClass == null
                    ? (dateBeanTypesClass =
                        classForName(
                            "com.ibm.websphere.personalization.ui.beanmr.DateBeanTypes"))
                    : dateBeanTypesClass)
                    .getName(),
                "isRuleModelDateClassName",
                Boolean.valueOf(result));
        }
        return result;
    }

    /**
     * Turns the checked ClassNotFoundException into an unchecked Error, so the lookup can sit
     * inside field initializers and ternary expressions. The error keeps the original message.
     */
    static Class classForName(String className)
    {
        try
        {
            // The one-argument form uses this class's loader and initializes the loaded class.
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
