package com.ibm.wps.util;

import com.ibm.utilities.collections.stl.Functional;

/**
 * Utility class to handle {@link NameValuePairs NameValuePairs} instances. In particular, its purpose is to provide
 * utility functions to use {@link NameValuePairs NameValuePairs} instances in
 * the context of algorithmic methods such as those working with the {@link Functional} library.
 */
public class NameValuePairsUtils
{

    /**
     * Binary Operator class which simply extracts a value
     * from a {@link NameValuePairs} object given its name and a specified default value.
     * <p/>
     * Instances of this class are returned by the <code>NameValuePairsUtils.selectValue( Boolean )</code> method.
     */
    private final static class BooleanOperator implements Functional.BinaryOperator<String, NameValuePairs, Boolean>
    {

        /**
         * A <code>Boolean</code> which represents the default value to be returned when the given name is not found
         * in the specified NameValuePairs objects.
         */
        private final Boolean defaultValue;

        /**
         * Creates a new BooleanOperator with the given default value.
         *
         * @param arDefaultValue A <code>Boolean</code> which represents the default value
         *                       to be returned when the given name is not found in the specified
         *                       NameValuePairs objects.
         */
        private BooleanOperator(final Boolean arDefaultValue)
        {
            // The default may be null; binFct then returns null for an absent name.
            this.defaultValue = arDefaultValue;
        }

        /**
         * Returns the value associated with the specified name in the given
         * {@link NameValuePairs NameValuePairs} argument.
         *
         * @param arName A non-null String which represents the name whose value is to be
         *               retrieved in the given {@link NameValuePairs} argument.
         * @param arArg2 A Non-null {@link NameValuePairs} instance that holds the associated value.
         * @return The <code>Boolean</code> value associated with the specified name in the given
         *         {@link NameValuePairs} instance or the default value specified in this object, if the name is
         *         not found in the given parameters.
         */
        @Override
        public Boolean binFct(final String arName, final NameValuePairs arArg2)
        {
            // These assertions run only when assertions are enabled. Otherwise a null arArg2 fails
            // with NullPointerException on the call below.
            assert (arName != null);
            assert (arArg2 != null);
            // defaultValue is a Boolean, so the object overload is used and a null default is
            // returned as is rather than unboxed.
            return arArg2.getBoolean(arName, defaultValue);
        }
    }

    /**
     * Binary Operator class which simply extracts a value
     * from a {@link NameValuePairs} object given its name and a specified default value.
     * <p/>
     * Instances of this class are returned by the <code>NameValuePairsUtils.selectValue( Double )</code> method.
     */
    private final static class DoubleOperator implements Functional.BinaryOperator<String, NameValuePairs, Double>
    {

        /**
         * A <code>Double</code> which represents the default value to be returned when the given name is not found
         * in the specified NameValuePairs objects.
         */
        private final Double defaultValue;

        /**
         * Creates a new DoubleOperator with the given default value.
         *
         * @param arDefaultValue A <code>Double</code> which represents the default value
         *                       to be returned when the given name is not found in the specified
         *                       NameValuePairs objects.
         */
        private DoubleOperator(final Double arDefaultValue)
        {
            // The default may be null; binFct then returns null for an absent name.
            this.defaultValue = arDefaultValue;
        }

        /**
         * Returns the value associated with the specified name in the given
         * {@link NameValuePairs NameValuePairs} argument.
         *
         * @param arName A non-null String which represents the name whose value is to be
         *               retrieved in the given {@link NameValuePairs} argument.
         * @param arArg2 A Non-null {@link NameValuePairs} instance that holds the associated value.
         * @return The <code>Double</code> value associated with the specified name in the given
         *         {@link NameValuePairs} instance or the default value specified in this object, if the name is
         *         not found in the given parameters.
         */
        @Override
        public Double binFct(final String arName, final NameValuePairs arArg2)
        {
            assert (arName != null);
            assert (arArg2 != null);
            // Uses Double.valueOf on the first value. An unparseable value throws
            // NumberFormatException out of binFct rather than producing the default.
            return arArg2.getDouble(arName, defaultValue);
        }
    }

    /**
     * Binary Operator class which simply extracts a value
     * from a {@link NameValuePairs} object given its name and a specified default value.
     * <p/>
     * Instances of this class are returned by the <code>NameValuePairsUtils.selectValue( Integer )</code> method.
     */
    private final static class IntegerOperator implements Functional.BinaryOperator<String, NameValuePairs, Integer>
    {

        /**
         * An <code>Integer</code> which represents the default value to be returned when the given name is not found
         * in the specified NameValuePairs objects.
         */
        private final Integer defaultValue;

        /**
         * Creates a new IntegerOperator with the given default value.
         *
         * @param arDefaultValue The Integer value to be returned when the given name is not found in the specified
         *                       NameValuePairs objects.
         */
        private IntegerOperator(final Integer arDefaultValue)
        {
            // The default may be null; binFct then returns null for an absent name.
            this.defaultValue = arDefaultValue;
        }

        /**
         * Returns the value associated with the specified name in the given
         * {@link NameValuePairs NameValuePairs} argument.
         *
         * @param arName A non-null String which represents the name whose value is to be
         *               retrieved in the given {@link NameValuePairs} argument.
         * @param arArg2 A Non-null {@link NameValuePairs} instance that holds the associated value.
         * @return The <code>Integer</code> value associated with the specified name in the given
         *         {@link NameValuePairs} instance or the default value specified in this object, if the name is
         *         not found in the given parameters.
         */
        @Override
        public Integer binFct(final String arName, final NameValuePairs arArg2)
        {
            // These assertions run only when assertions are enabled. Otherwise a null arArg2 fails
            // with NullPointerException on the call below.
            assert (arName != null);
            assert (arArg2 != null);
            // defaultValue is an Integer, so getInteger(String, Integer) is chosen rather than the
            // int overload, and a null default is never unboxed.
            return arArg2.getInteger(arName, defaultValue);
        }
    }

    /**
     * Binary Operator class which simply extracts a value
     * from a {@link NameValuePairs} object given its name and a specified default value.
     * <p/>
     * Instances of this class are returned by the <code>NameValuePairsUtils.selectValue( Long )</code> method.
     */
    private final static class LongOperator implements Functional.BinaryOperator<String, NameValuePairs, Long>
    {

        /**
         * A <code>Long</code> which represents the default value to be returned when the given name is not found
         * in the specified NameValuePairs objects.
         */
        private final Long defaultValue;

        /**
         * Creates a new LongOperator with the given default value.
         *
         * @param arDefaultValue The Long value to be returned when the given name is not found in the specified
         *                       NameValuePairs objects.
         */
        private LongOperator(final Long arDefaultValue)
        {
            // The default may be null; binFct then returns null for an absent name.
            this.defaultValue = arDefaultValue;
        }

        /**
         * Returns the value associated with the specified name in the given
         * {@link NameValuePairs NameValuePairs} argument.
         *
         * @param arName A non-null String which represents the name whose value is to be
         *               retrieved in the given {@link NameValuePairs} argument.
         * @param arArg2 A Non-null {@link NameValuePairs} instance that holds the associated value.
         * @return The <code>Long</code> value associated with the specified name in the given
         *         {@link NameValuePairs} instance or the default value specified in this object, if the name is
         *         not found in the given parameters.
         */
        @Override
        public Long binFct(final String arName, final NameValuePairs arArg2)
        {
            assert (arName != null);
            assert (arArg2 != null);
            // defaultValue is a Long, so the object overload is chosen and a null default is never
            // unboxed. An unparseable value throws NumberFormatException.
            return arArg2.getLong(arName, defaultValue);
        }
    }

    /**
     * Binary Operator class which simply extracts a value
     * from a {@link NameValuePairs} object given its name and a specified default value.
     * <p/>
     * Instances of this class are returned by the <code>NameValuePairsUtils.selectValue( String )</code> method.
     */
    private final static class StringOperator implements Functional.BinaryOperator<String, NameValuePairs, String>
    {

        /**
         * A <code>String</code> which represents the default value to be returned when the given name is not found
         * in the specified NameValuePairs objects.
         */
        private final String defaultValue;

        /**
         * Creates a new StringOperator with the given default value.
         *
         * @param arDefaultValue The String value to be returned when the given name is not found in the specified
         *                       NameValuePairs objects.
         */
        private StringOperator(final String arDefaultValue)
        {
            // The default may be null; binFct then returns null for an absent name.
            this.defaultValue = arDefaultValue;
        }

        /**
         * Returns the value associated with the specified name in the given
         * {@link NameValuePairs NameValuePairs} argument.
         *
         * @param arName A non-null String which represents the name whose value is to be
         *               retrieved in the given {@link NameValuePairs} argument.
         * @param arArg2 A Non-null {@link NameValuePairs} instance that holds the associated value.
         * @return The <code>String</code> value associated with the specified name in the given
         *         {@link NameValuePairs} instance or the default value specified in this object, if the name is
         *         not found in the given parameters.
         */
        @Override
        public String binFct(final String arName, final NameValuePairs arArg2)
        {
            assert (arName != null);
            assert (arArg2 != null);
            // Only an absent name or an empty value array yields the default. Any stored value is
            // returned as is, without parsing, so nothing is thrown for content.
            return arArg2.getString(arName, defaultValue);
        }
    }

    /**
     * Returns a new BinaryOperator object which, applied to a couple composed of a non-null String representing a name
     * and a non-null NameValuePairs instance, return the Boolean value associated with the given name provided by
     * the NameValuePairs object. If the name is not found in this object, then the <code>aDefaultValue</code> value is
     * returned instead.
     *
     * @param aDefaultValue A Boolean object which represents the value that will be returned if the give name is not found in the
     *                      given NameValuePairs object.
     * @return A BinaryOperator object that applied to a couple representing a name and a NameValuePairs object
     * return the value associated with this name in the given NameValuePairs object.
     * Please note this this method never return null.
     */
    public static final Functional.BinaryOperator<String, NameValuePairs, Boolean> selectValue(final Boolean aDefaultValue)
    {
        // Each call creates a new operator. The only state it holds is the final default value.
        return new BooleanOperator(aDefaultValue);
    }

    /**
     * Returns a new BinaryOperator object which, applied to a couple composed of a non-null String representing a name
     * and a non-null NameValuePairs instance, return the Double value associated with the given name provided by
     * the NameValuePairs object. If the name is not found in this object, then the <code>aDefaultValue</code> value is
     * returned instead.
     *
     * @param aDefaultValue A Double object which represents the value that will be returned if the give name is not found in the
     *                      given NameValuePairs object.
     * @return A BinaryOperator object that applied to a couple representing a name and a NameValuePairs object
     * return the value associated with this name in the given NameValuePairs object.
     * Please note this this method never return null.
     */
    public static final Functional.BinaryOperator<String, NameValuePairs, Double> selectValue(final Double aDefaultValue)
    {
        // A bare selectValue(null) does not compile, because null matches all five overloads.
        // Callers must cast, as in selectValue((Double) null).
        return new DoubleOperator(aDefaultValue);
    }

    /**
     * Returns a new BinaryOperator object which, applied to a couple composed of a non-null String representing a name
     * and a non-null NameValuePairs instance, return the Integer value associated with the given name provided by
     * the NameValuePairs object. If the name is not found in this object, then the <code>aDefaultValue</code> value is
     * returned instead.
     *
     * @param aDefaultValue An Integer object which represents the value that will be returned if the give name is not found in the
     *                      given NameValuePairs object.
     * @return A BinaryOperator object that applied to a couple representing a name and a NameValuePairs object
     * return the value associated with this name in the given NameValuePairs object.
     * Please note this this method never return null.
     */
    public static final Functional.BinaryOperator<String, NameValuePairs, Integer> selectValue(final Integer aDefaultValue)
    {
        // Returns a new operator on every call. A null default makes binFct return null for absent
        // names.
        return new IntegerOperator(aDefaultValue);
    }

    /**
     * Returns a new BinaryOperator object which, applied to a couple composed of a non-null String representing a name
     * and a non-null NameValuePairs instance, return the Long value associated with the given name provided by
     * the NameValuePairs object. If the name is not found in this object, then the <code>aDefaultValue</code> value is
     * returned instead.
     *
     * @param aDefaultValue A Long object which represents the value that will be returned if the give name is not found in the
     *                      given NameValuePairs object.
     * @return A BinaryOperator object that applied to a couple representing a name and a NameValuePairs object
     * return the value associated with this name in the given NameValuePairs object.
     * Please note this this method never return null.
     */
    public static final Functional.BinaryOperator<String, NameValuePairs, Long> selectValue(final Long aDefaultValue)
    {
        // Returns a new operator on every call. A null default makes binFct return null for absent
        // names.
        return new LongOperator(aDefaultValue);
    }

    /**
     * Returns a new BinaryOperator object which, applied to a couple composed of a non-null String representing a name
     * and a non-null NameValuePairs instance, return the String value associated with the given name provided by
     * the NameValuePairs object. If the name is not found in this object, then the <code>aDefaultValue</code> value is
     * returned instead.
     *
     * @param aDefaultValue A String object which represents the value that will be returned if the give name is not found in the
     *                      given NameValuePairs object.
     * @return A BinaryOperator object that applied to a couple representing a name and a NameValuePairs object
     * return the value associated with this name in the given NameValuePairs object.
     * Please note this this method never return null.
     */
    public static final Functional.BinaryOperator<String, NameValuePairs, String> selectValue(final String aDefaultValue)
    {
        // Returns a new operator on every call. A null default makes binFct return null for absent
        // names.
        return new StringOperator(aDefaultValue);
    }

}
