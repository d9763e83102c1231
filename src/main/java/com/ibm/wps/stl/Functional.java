/*
 * Supplies function objects to use as predicates and operators: tests over one or two values, AND,
 * OR, XOR and negation built from those tests, selectors for map entries, copy and insert
 * operators, and reflective calls that turn a method of some object into a unary operator.
 * Factories either return a new object holding their inputs or, for stateless kinds such as
 * equals(), not_equals(), comparable(), select1st(), select2nd(), copySet() and copyList(), one
 * shared static instance through an unchecked raw conversion. Failures inside an operator surface
 * as StlException through WrapperException, which adapts any Exception to Localized. The null
 * checks in factories are asserts and run only with assertions enabled.
 */
package com.ibm.wps.stl;

import com.ibm.portal.IterableListModel;
import com.ibm.portal.ListModel;
import com.ibm.portal.Localized;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

public class Functional {
    public static final String COPYRIGHT = "Licensed Materials - Property of Example Corp., 5724-E76, 5655-R17, and 5655-M44, (C) Copyright Example Corp. 2001, 2009 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * True only when the first test accepts the key and the second accepts the value.
     */
    private static final class BinaryAnd<K, V> extends
            BinaryOpertator<K, V> {
        private BinaryAnd(UnaryCompare<K> compare1,
                UnaryCompare<V> compare2) {
            super(compare1, compare2);
        }

        protected boolean operation(boolean value1, boolean value2) {
            return value1 && value2;
        }
    }

    private static final class BinaryComparable<T extends Comparable<T>>
            implements BinaryCompare<T, T> {
        public boolean binCmp(T t1, T t2) {
            // Identical references, including two nulls, count as equal. A null first argument
            // with a non-null second gives false without calling compareTo. Otherwise the call is
            // delegated, so Integer 3 and Integer 3 compare to 0 and give true.
            return (t1 == t2) || ((t1 != null) && (0 == t1.compareTo(t2)));
        }
    }

    private static final BinaryCompare BINARY_COMPARABLE = new BinaryComparable();

    public static final <T extends Comparable<T>> BinaryCompare<T, T> comparable() {
        return BINARY_COMPARABLE;
    }

    private static final class BinaryComparator<T> implements BinaryCompare<T, T> {
        private final Comparator<T> _cmp;

        private BinaryComparator(Comparator<T> cmp) {
            assert cmp != null;
            _cmp = cmp;
        }

        public boolean binCmp(T t1, T t2) {
            // Equality is decided by the comparator alone, so two objects that are not equals()
            // but compare to 0 still match; null handling is left to the comparator.
            return 0 == _cmp.compare(t1, t2);
        }
    }

    public static final <T> BinaryCompare<T, T> comparable(Comparator<T> cmp) {
        assert cmp != null;
        return new BinaryComparator<T>(cmp);
    }

    private static final class BinaryGreater<T> implements BinaryCompare<T, T> {
        private final Comparator<T> _cmp;

        private BinaryGreater(Comparator<T> cmp) {
            _cmp = cmp;
        }

        public boolean binCmp(T t1, T t2) {
            // A strictly positive result means t1 sorts after t2; under natural order, 5 and 3
            // give true and 3 and 3 give false.
            return _cmp.compare(t1, t2) > 0;
        }
    }

    public static final <T> BinaryCompare<T, T> greater(Comparator<T> cmp) {
        assert cmp != null;
        return new BinaryGreater<T>(cmp);
    }

    private static final class BinaryGreaterEqual<T> implements BinaryCompare<T, T> {
        private final Comparator<T> _cmp;

        private BinaryGreaterEqual(Comparator<T> cmp) {
            _cmp = cmp;
        }

        public boolean binCmp(T t1, T t2) {
            return _cmp.compare(t1, t2) >= 0;
        }
    }

    public static final <T> BinaryCompare<T, T> greater_equal(Comparator<T> cmp) {
        assert cmp != null;
        return new BinaryGreaterEqual<T>(cmp);
    }

    private static final class BinaryLess<T> implements BinaryCompare<T, T> {
        private final Comparator<T> _cmp;

        private BinaryLess(Comparator<T> cmp) {
            _cmp = cmp;
        }

        public boolean binCmp(T t1, T t2) {
            // Mirrors BinaryGreater: 3 and 5 give true, 5 and 5 give false.
            return _cmp.compare(t1, t2) < 0;
        }
    }

    public static final <T> BinaryCompare<T, T> less(Comparator<T> cmp) {
        assert cmp != null;
        return new BinaryLess<T>(cmp);
    }

    private static final class BinaryLessEqual<T> implements BinaryCompare<T, T> {
        private final Comparator<T> _cmp;

        private BinaryLessEqual(Comparator<T> cmp) {
            _cmp = cmp;
        }

        public boolean binCmp(T t1, T t2) {
            // Ties count, so 5 and 5 give true.
            return _cmp.compare(t1, t2) <= 0;
        }
    }

    public static final <T> BinaryCompare<T, T> less_equal(Comparator<T> cmp) {
        assert cmp != null;
        return new BinaryLessEqual<T>(cmp);
    }

    /**
     * Base for the two-test combinators: subclasses supply only the boolean operation applied to
     * the result of the key test and the result of the value test.
     */
    private abstract static class BinaryOpertator<K, V> implements BinaryCompare<K, V> {
        private final UnaryCompare<K> _compare1;
        private final UnaryCompare<V> _compare2;

        private BinaryOpertator(UnaryCompare<K> compare1, UnaryCompare<V> compare2) {
            assert compare1 != null;
            assert compare2 != null;
            _compare1 = compare1;
            _compare2 = compare2;
        }

        public boolean binCmp(K key, V value) {
            // Both unary tests run before operation is called, so AND and OR here never
            // short-circuit and any side effect of the second test always happens.
            return operation(_compare1.unCmp(key), _compare2.unCmp(value));
        }

        protected abstract boolean operation(boolean value1, boolean value2);
    }

    private static final class SelectKey<K, V> implements
            UnaryOperator<Map.Entry<K, V>, K> {
        /**
         * A null entry maps to null instead of raising NullPointerException.
         */
        public K unFct(Map.Entry<K, V> entry) throws StlException {
            return (entry != null) ? entry.getKey() : null;
        }
    }

    /**
     * Holds no state, so one raw instance serves every key and value type.
     */
    private static final UnaryOperator SELECT_KEY = new SelectKey();

    public static final <K, V> UnaryOperator<Map.Entry<K, V>, K> select1st() {
        return SELECT_KEY;
    }

    private static final class SelectValue<K, V> implements
            UnaryOperator<Map.Entry<K, V>, V> {
        public V unFct(Map.Entry<K, V> entry) throws StlException {
            return (entry != null) ? entry.getValue() : null;
        }
    }

    private static final UnaryOperator SELECT_VALUE = new SelectValue();

    public static final <K, V> UnaryOperator<Map.Entry<K, V>, K> select2nd() {
        return SELECT_VALUE;
    }

    public interface UnaryOperator<K, V> {
        V unFct(K k) throws StlException;
    }

    public interface UnaryCompare<K> {
        boolean unCmp(K k);
    }

    public interface BinaryCompare<K, V> {
        boolean binCmp(K k, V v);
    }

    /**
     * Unary function that also receives an extra parameter P alongside the operand.
     */
    public interface UnaryOperatorFlyweight<K, V, P> {
        V unFct(K k, P p) throws StlException;
    }

    /**
     * When the exception also implements Localized, its title, description and locales are passed
     * through; otherwise its localized message is used.
     */
    public static final StlException exception(Exception exception) {
        return new WrapperException(exception);
    }

    public static final <K, V> BinaryCompare<K, V> logical_and(
            UnaryCompare<K> compare1, UnaryCompare<V> compare2) {
        assert compare1 != null;
        assert compare2 != null;
        return new BinaryAnd<K, V>(compare1, compare2);
    }

    /**
     * Applies the same test to both arguments, so the result is true only when both arguments pass
     * it.
     */
    public static final <T> BinaryCompare<T, T> logical_and(UnaryCompare<T> compare) {
        assert compare != null;
        return logical_and(compare, compare);
    }

    private static final class BinaryOr<K, V> extends
            BinaryOpertator<K, V> {
        private BinaryOr(UnaryCompare<K> compare1,
                UnaryCompare<V> compare2) {
            super(compare1, compare2);
        }

        protected boolean operation(boolean value1, boolean value2) {
            return value1 || value2;
        }
    }

    public static final <K, V> BinaryCompare<K, V> logical_or(
            UnaryCompare<K> compare1, UnaryCompare<V> compare2) {
        assert compare1 != null;
        assert compare2 != null;
        return new BinaryOr<K, V>(compare1, compare2);
    }

    /**
     * True when at least one of the two arguments passes the test.
     */
    public static final <T> BinaryCompare<T, T> logical_or(UnaryCompare<T> compare) {
        assert compare != null;
        return logical_or(compare, compare);
    }

    private static final class BinaryXor<K, V> extends
            BinaryOpertator<K, V> {
        private BinaryXor(UnaryCompare<K> compare1,
                UnaryCompare<V> compare2) {
            super(compare1, compare2);
        }

        protected boolean operation(boolean value1, boolean value2) {
            return value1 ^ value2;
        }
    }

    public static final <K, V> BinaryCompare<K, V> logical_xor(
            UnaryCompare<K> compare1, UnaryCompare<V> compare2) {
        assert compare1 != null;
        assert compare2 != null;
        return new BinaryXor<K, V>(compare1, compare2);
    }

    /**
     * True when exactly one argument passes; with the test "is even", 2 and 3 give true and 2 and
     * 4 give false.
     */
    public static final <T> BinaryCompare<T, T> logical_xor(UnaryCompare<T> compare) {
        assert compare != null;
        return logical_xor(compare, compare);
    }

    /**
     * The result is read-only: setValue throws UnsupportedOperationException.
     */
    public static final <K, V> Map.Entry<K, V> pair(K key, V value) {
        return new Pair<K, V>(key, value);
    }

    /**
     * Matches arguments to parameter types by count and position. A null entry matches any type,
     * and a non-null entry must be an instance of the parameter class. Because the Class objects
     * are compared directly, a primitive parameter such as int accepts only a null entry, never a
     * boxed value.
     */
    private static final boolean isCompatible(Object[] args,
            Class[] types) {
        int size = args.length;
        if (size == types.length) {
            for (int i = 0; i < size; ++i) {
                Object arg = args[i];
                if ((arg != null)
                        && !types[i].isAssignableFrom(arg.getClass())) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Takes the first public method, in the order getMethods returns them, whose parameters fit
     * args, whatever its name; idx marks the slot the operand will fill. Throws
     * IllegalArgumentException when no method fits.
     */
    public static final <K, V> UnaryOperator<K, V> mem_fun(Object obj,
            int idx, Object... args) {
        Method[] methods = obj.getClass().getMethods();
        for (Method element : methods) {
            Method method = element;
            if (isCompatible(args, method.getParameterTypes())) {
                return mem_fun(obj, method, idx, args);
            }
        }
        throw new IllegalArgumentException("Unable to find a method to call.");
    }

    /**
     * Same search, limited to methods with the given name; among overloads, the first in
     * getMethods order whose parameters fit args wins.
     */
    public static final <K, V> UnaryOperator<K, V> mem_fun(Object obj,
            String name, int idx, Object... args) {
        Method[] methods = obj.getClass().getMethods();
        for (Method element : methods) {
            Method method = element;
            if (name.equals(method.getName())
                    && isCompatible(args, method.getParameterTypes())) {
                return mem_fun(obj, method, idx, args);
            }
        }
        throw new IllegalArgumentException("Unable to find a method to call.");
    }

    /**
     * Finds the public one-parameter method mtd that takes exactly type, throwing
     * NoSuchMethodException if there is none; a new one-slot array with idx 0 makes the operator
     * call mtd(k).
     */
    public static final <K, V> UnaryOperator<K, V> mem_fun(Object obj,
            String mtd, Class<K> type) throws NoSuchMethodException {
        Method method = obj.getClass().getMethod(mtd, type);
        return mem_fun(obj, method, 0, new Object[]{null});
    }

    /**
     * The asserts require idx to address a slot of args and args to hold one entry per parameter
     * of mtd.
     */
    public static final <K, V> UnaryOperator<K, V> mem_fun(Object obj,
            Method mtd, int idx, Object... args) {
        assert obj != null;
        assert mtd != null;
        assert args != null;
        assert (idx >= 0);
        assert (idx < args.length);
        assert (mtd.getParameterTypes().length == args.length);
        return new MemFun<K,V>(obj, mtd, args, idx);
    }

    private static final class MemFun<K, V> implements UnaryOperator<K, V> {
        private final Object _obj;

        private final Method _mtd;

        /**
         * Passed to every invoke; this is the caller's array itself, so its slot at _idx is
         * overwritten on each call and its earlier content there only fixes the array length.
         */
        private final Object[] _args;

        private final int _idx;

        private MemFun(Object obj, Method mtd, Object[] args, int idx) {
            _obj = obj;
            _mtd = mtd;
            _args = args;
            _idx = idx;
        }

        public V unFct(K k) throws StlException {
            // the operand replaces the argument at position _idx of the shared argument array
            _args[_idx] = k;
            try {
                // The cast to V is unchecked, so a result of the wrong type shows up as a
                // ClassCastException where the caller uses it.
                return (V) _mtd.invoke(_obj, _args);
            } catch (InvocationTargetException ite) {
                Throwable target = ite.getTargetException();
                // An Error thrown by the target is rethrown unchanged; any other target exception
                // is wrapped, so callers see StlException with the original as cause.
                if (target instanceof Error) {
                    throw (Error) target;
                }
                throw new WrapperException((Exception) target);
            } catch (Exception cause) {
                throw new WrapperException(cause);
            }
        }
    }

    public static final <K, V> BinaryCompare<K, V> negate(BinaryCompare<K, V> compare) {
        assert compare != null;
        return new BinaryNegate<K, V>(compare);
    }

    public static final <T> UnaryCompare<T> negate(UnaryCompare<T> compare) {
        assert compare != null;
        return new UnaryNegate<T>(compare);
    }

    private static final class UnaryNegate<T> implements UnaryCompare<T> {
        private final UnaryCompare<T> _compare;

        private UnaryNegate(UnaryCompare<T> compare) {
            assert compare != null;
            _compare = compare;
        }

        public boolean unCmp(T value) {
            return !_compare.unCmp(value);
        }
    }

    private static final class BinaryNegate<K, V> implements BinaryCompare<K, V> {
        private final BinaryCompare<K, V> _compare;

        private BinaryNegate(BinaryCompare<K, V> compare) {
            assert compare != null;
            _compare = compare;
        }

        public boolean binCmp(K key, V value) {
            return !_compare.binCmp(key, value);
        }
    }

    /**
     * Immutable key-value pair that compares and hashes like any Map.Entry, so it can be matched
     * against entries from standard maps.
     */
    private static final class Pair<K, V> implements Map.Entry<K, V>, Serializable {
        private final K _key;

        private final V _value;

        private static final long serialVersionUID = 70L;

        private Pair(K key, V value) {
            _key = key;
            _value = value;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof Map.Entry)) {
                return false;
            } else {
                Map.Entry<K, V> that = this;
                Map.Entry<K, V> other = (Map.Entry<K, V>) obj;
                K thatKey = that.getKey();
                K otherKey = other.getKey();
                V thatValue = that.getValue();
                V otherValue = other.getValue();
                // Keys and values are compared null-safely with equals, so pair("a", null) equals
                // any entry whose key equals "a" and whose value is null.
                return ((thatKey == null) ? (other.getKey() == null) : thatKey.equals(otherKey))
                        && ((thatValue == null) ? (other.getValue() == null) : thatValue.equals(otherValue));
            }
        }

        public K getKey() {
            return _key;
        }

        public V getValue() {
            return _value;
        }

        public int hashCode() {
            K key = getKey();
            V value = getValue();
            // XOR of the key and value hashes, with 0 for null, as the Map.Entry contract
            // requires, so equal entries from different implementations hash alike.
            return ((key == null) ? 0 : key.hashCode())
                    ^ ((value == null) ? 0 : value.hashCode());
        }

        public V setValue(V value) {
            throw new UnsupportedOperationException();
        }

        public String toString() {
            // Formats as [key, value], for example [a, 1].
            return "[" + _key + ", " + _value + "]";
        }
    }

    private static final class NotEqualsComparable<T, V> implements BinaryCompare<T, V> {
        public boolean binCmp(T t, V v) {
            // Exact inverse of EqualsComparable: two nulls give false, null against non-null gives
            // true, and otherwise the result is !t.equals(v).
            return (t != v) && !((t != null) && t.equals(v));
        }
    }

    private static final BinaryCompare NOT_EQUALS_COMPARE = new NotEqualsComparable();

    public static final <K, V> BinaryCompare<K, V> not_equals() {
        return NOT_EQUALS_COMPARE;
    }

    private static final class EqualsComparable<T, V> implements BinaryCompare<T, V> {
        public boolean binCmp(T t, V v) {
            // Identity is checked first, so two nulls are equal; a null first argument with a
            // non-null second gives false without calling equals.
            return (t == v) || ((t != null) && t.equals(v));
        }
    }

    private static final BinaryCompare EQUALS_COMPARE = new EqualsComparable();

    public static final <K, V> BinaryCompare<K, V> equals() {
        return EQUALS_COMPARE;
    }

    /**
     * Adapts an arbitrary Exception to StlException and Localized. When the cause is Localized,
     * every Localized call is delegated to it; otherwise title and description both fall back to
     * the cause's getLocalizedMessage, and the locale list holds only the default locale.
     */
    private static final class WrapperException extends StlException {
        private static final long serialVersionUID = 1L;

        private final Localized _localized;

        private final Exception _cause;

        private WrapperException(Exception cause) {
            super(cause);
            assert cause != null;
            _localized = (cause instanceof Localized) ? (Localized) cause
                    : null;
            _cause = cause;
        }

        public String getDescription(Locale locale) {
            return (_localized != null) ? _localized.getDescription(locale)
                    : _cause.getLocalizedMessage();
        }

        public ListModel<Locale> getLocales() {
            return (_localized != null) ? _localized.getLocales() : DEFAULT_LIST_MODEL;
        }

        public String getTitle(Locale locale) {
            return (_localized != null) ? _localized.getTitle(locale)
                    : _cause.getLocalizedMessage();
        }

        /**
         * Returns the stored cause typed as Exception, the same object passed to super.
         */
        public Throwable getCause() {
            return _cause;
        }
    }

    private static final class DefaultLocaleListModel implements IterableListModel<Locale> {
        /**
         * Reads the default locale once, when Functional initializes its static
         * DEFAULT_LIST_MODEL, so later changes to the default locale are not seen.
         */
        private final Collection<Locale> _list = Arrays.asList(Locale.getDefault());

        public Iterator<Locale> iterator() {
            return _list.iterator();
        }
    }

    private static final ListModel<Locale> DEFAULT_LIST_MODEL = new DefaultLocaleListModel();

    private static final CopySet COPY_SET = new CopySet();

    private static final class CopySet<T> implements UnaryOperator<Collection<? extends T>, Set<T>> {
        public Set<T> unFct(Collection<? extends T> collection) throws StlException {
            // Builds a new HashSet on each call, so duplicates in the source collapse and order is
            // not kept; the elements themselves are shared, not copied.
            return new HashSet<T>(collection);
        }
    }

    public static final <T> UnaryOperator<Collection<? extends T>, Set<T>> copySet() {
        return COPY_SET;
    }

    private static final CopyList COPY_LIST = new CopyList();

    private static final class CopyList<T> implements UnaryOperator<Collection<? extends T>, List<T>> {
        public List<T> unFct(Collection<? extends T> collection) throws StlException {
            // Builds a new ArrayList in the source's iteration order, keeping duplicates; the
            // result can be changed without touching the source.
            return new ArrayList<T>(collection);
        }
    }

    public static final <T> UnaryOperator<Collection<? extends T>, List<T>> copyList() {
        return COPY_LIST;
    }

    public static final <T> UnaryOperator<T, Boolean> inserter(
            Collection<? super T> collection) {
        return new Inserter<T>(collection);
    }

    private static final class Inserter<T> implements UnaryOperator<T, Boolean> {
        private final Collection<? super T> _dst;

        private Inserter(Collection<? super T> dst) {
            assert dst != null;
            _dst = dst;
        }

        public Boolean unFct(T t) throws StlException {
            // Returns what add reports, for example false when the destination is a Set that
            // already holds t, so a caller can tell whether the collection changed.
            return _dst.add(t);
        }
    }
}
