package com.ibm.utilities.collections.stl;

import com.ibm.utilities.collections.Unmodifiable;
import com.ibm.utilities.collections.maps.AbstractMapEntry;
import com.ibm.utilities.collections.reference.ByteReference;
import com.ibm.utilities.collections.reference.ByteReferenceImpl;
import com.ibm.utilities.collections.reference.DoubleReference;
import com.ibm.utilities.collections.reference.DoubleReferenceImpl;
import com.ibm.utilities.collections.reference.FloatReference;
import com.ibm.utilities.collections.reference.FloatReferenceImpl;
import com.ibm.utilities.collections.reference.IntReference;
import com.ibm.utilities.collections.reference.IntReferenceImpl;
import com.ibm.utilities.collections.reference.LongReference;
import com.ibm.utilities.collections.reference.LongReferenceImpl;
import com.ibm.utilities.collections.reference.Reference;
import com.ibm.utilities.collections.reference.ReferenceImpl;
import com.ibm.utilities.collections.reference.ShortReference;
import com.ibm.utilities.collections.reference.ShortReferenceImpl;

import java.io.Closeable;
import java.io.IOException;
import java.io.ObjectStreamException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.Serializable;
import java.io.Writer;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Queue;
import java.util.Random;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Sub-package of <i>STL</i> dedicated to functional operators.
 * <br/>&nbsp;<br/>
 * Offers functors for tests, processing values over collections etc.
 * <br/>&nbsp;<br/>
 * Procedural classes associated with this package are: <ul>
 * <li>{@link Algorithm}, that implements some commonly used algorithms
 * based on functional concepts.
 * </ul>
 **/
public class Functional {

	//
	// Section: Unary Operators
	//

	// TODO: add javadoc
	public static interface UnaryOperator<K, V> {
		public V unFct(K data) throws StlException;
	}

	// TODO: add javadoc
	public static interface UnaryOperatorFlyweight<K, V, P> {
		public V unFct(K data, P instance) throws StlException;
	}

	/**
	 * Unary test on a single value.
	 */
	public static interface UnaryCompare<K> {
		public boolean unCmp(K data);
	}

	/**
	 * Binary test on the two members of a pair.
	 */
	public static interface BinaryCompare<K, V> {
		public boolean binCmp(K first, V second);
	}

	/**
	 * Function of two arguments.
	 */
	public static interface BinaryOperator<K, L, V> {
		public V binFct(K first, L second) throws StlException;
	}

	/**
	 * Provides the operator that turns a value into its serialized form.
	 */
	public static interface SerializerProvider<T, S> {
		public UnaryOperator<? super T, ? extends S> getSerializer();
	}

	/**
	 * A pair of operators turning values into their serialized form and back.
	 */
	public static interface Serializer<T, S> extends SerializerProvider<T, S> {
		public UnaryOperator<? super S, ? extends T> getDeserializer();
	}

	private static final class SerializerImpl<T, S> implements Serializer<T, S>, Serializable {
		private static final long serialVersionUID = 1L;

		private final UnaryOperator<? super T, ? extends S> serializer;
		private final UnaryOperator<? super S, ? extends T> deserializer;

		private SerializerImpl(UnaryOperator<? super T, ? extends S> aSerializer, UnaryOperator<? super S, ? extends T> aDeserializer) {
			serializer = aSerializer;
			deserializer = aDeserializer;
		}

		public UnaryOperator<? super T, ? extends S> getSerializer() {
			return serializer;
		}

		public UnaryOperator<? super S, ? extends T> getDeserializer() {
			return deserializer;
		}
	}

	/**
	 * Joins a serializing and a deserializing operator into a {@link Serializer}.
	 */
	public static final <T, S> Serializer<T, S> serializer(UnaryOperator<? super T, ? extends S> aSerializer,
			UnaryOperator<? super S, ? extends T> aDeserializer) {
		assert aSerializer != null;
		assert aDeserializer != null;
		return new SerializerImpl<T, S>(aSerializer, aDeserializer);
	}

	/**
	 * Chains two serializers: the first serializes a value, the second serializes the result;
	 * deserializing runs the two deserializers the other way round.
	 */
	public static final <T, V, W> Serializer<T, W> concat(Serializer<T, V> aFirst, Serializer<V, W> aSecond) {
		assert aFirst != null;
		assert aSecond != null;
		return serializer(Functional.<T, V, W> concat(aFirst.getSerializer(), aSecond.getSerializer()),
				Functional.<W, V, T> concat(aSecond.getDeserializer(), aFirst.getDeserializer()));
	}

	private static final class SetSerializerOperator<T, S> implements UnaryOperator<Set<? extends T>, S[]>, Serializable {
		private static final long serialVersionUID = 1L;

		private final UnaryOperator<? super T, ? extends S> serializer;
		private final Comparator<? super T> cmp;
		private final S[] empty;

		private SetSerializerOperator(UnaryOperator<? super T, ? extends S> aSerializer, Comparator<? super T> aCmp, S[] aEmpty) {
			serializer = aSerializer;
			cmp = aCmp;
			empty = aEmpty;
		}

		public S[] unFct(Set<? extends T> set) throws StlException {
			if (set == null) {
				return null;
			}
			// the elements are serialized in the comparator's order
			final List<T> values = new ArrayList<T>(set);
			Collections.sort(values, cmp);
			final S[] result = java.util.Arrays.copyOf(empty, values.size());
			for (int i = 0; i < result.length; ++i) {
				result[i] = serializer.unFct(values.get(i));
			}
			return result;
		}
	}

	private static final class SetDeserializerOperator<T, S> implements UnaryOperator<S[], Set<? extends T>>, Serializable {
		private static final long serialVersionUID = 1L;

		private final UnaryOperator<? super S, ? extends T> deserializer;

		private SetDeserializerOperator(UnaryOperator<? super S, ? extends T> aDeserializer) {
			deserializer = aDeserializer;
		}

		public Set<? extends T> unFct(S[] values) throws StlException {
			if (values == null) {
				return null;
			}
			final Set<T> result = new HashSet<T>(values.length);
			for (S value : values) {
				result.add(deserializer.unFct(value));
			}
			return result;
		}
	}

	/**
	 * Serializer between sets and arrays of the element's string forms, built on the element's
	 * serializer; the comparator orders the array.
	 */
	public static final <T> Serializer<Set<? extends T>, String[]> setSerializer(Serializer<T, String> aSerializer,
			Comparator<? super T> aCmp) {
		assert aSerializer != null;
		assert aCmp != null;
		return serializer(new SetSerializerOperator<T, String>(aSerializer.getSerializer(), aCmp, new String[0]),
				new SetDeserializerOperator<T, String>(aSerializer.getDeserializer()));
	}

	/**
	 * Serializer between sets and arrays of the element's string forms, the array in the
	 * elements' natural order.
	 */
	public static final <T extends Comparable<? super T>> Serializer<Set<? extends T>, String[]> setSerializer(
			Serializer<T, String> aSerializer) {
		return setSerializer(aSerializer, Comparator.<T>naturalOrder());
	}

	private static final class ConstantOperator<K, V> implements UnaryOperator<K, V> {
		private final V value;

		private ConstantOperator(V aValue) {
			value = aValue;
		}

		public V unFct(K data) {
			return value;
		}
	}

	/**
	 * Operator returning the given value for every argument.
	 */
	public static final <K, V> UnaryOperator<K, V> constant(V aValue) {
		return new ConstantOperator<K, V>(aValue);
	}

	private static final UnaryOperator<Object, Object> IDENTITY = new UnaryOperator<Object, Object>() {
		public Object unFct(Object data) {
			return data;
		}
	};

	/**
	 * Operator returning its argument.
	 */
	@SuppressWarnings("unchecked")
	public static final <T> UnaryOperator<T, T> identity() {
		return (UnaryOperator<T, T>) IDENTITY;
	}

	private static final class CacheOperator<K, V> implements UnaryOperator<K, V> {
		private final UnaryOperator<? super K, ? extends V> delegate;
		private final Map<K, V> cache;

		private CacheOperator(UnaryOperator<? super K, ? extends V> aDelegate, Map<K, V> aCache) {
			delegate = aDelegate;
			cache = aCache;
		}

		public V unFct(K data) throws StlException {
			V result = cache.get(data);
			if (result == null && !cache.containsKey(data)) {
				result = delegate.unFct(data);
				cache.put(data, result);
			}
			return result;
		}
	}

	/**
	 * Operator that asks the delegate once per argument and keeps its results in the given map.
	 */
	public static final <K, V> UnaryOperator<K, V> cache(UnaryOperator<? super K, ? extends V> aDelegate, Map<K, V> aCache) {
		assert aDelegate != null;
		assert aCache != null;
		return new CacheOperator<K, V>(aDelegate, aCache);
	}

	private static final UnaryOperator<Locale, Collator> COLLATORS = new UnaryOperator<Locale, Collator>() {
		public Collator unFct(Locale locale) {
			return Collator.getInstance(locale);
		}
	};

	/**
	 * Operator returning the collator of a locale.
	 */
	@SuppressWarnings("unchecked")
	public static final <T extends Locale> UnaryOperator<T, Collator> collators() {
		return (UnaryOperator<T, Collator>) (UnaryOperator<?, Collator>) COLLATORS;
	}

	// TODO: add javadoc
	private static final class EqualsOperator<T> implements UnaryOperator<T, Boolean> {
		private final T object;

		private EqualsOperator(T aObj) {
			object = aObj;
		}

		public String toString() {
			return "=(" + object + ")";
		}

		@Override
		public Boolean unFct(T obj) throws StlException {
			// Compares the held object with each operand. The held object is fixed at
			// construction.
			return Algorithm.equal(object, obj);
		}
	}

	/**
	 * Creates an operator testing the equality of its operand with the provided object.
	 */
	public static final <T> UnaryOperator<T, Boolean> equal(T obj) {
		return new EqualsOperator<T>(obj);
	}

	// TODO: add javadoc
	private static final class AndOperator<T> implements UnaryOperator<T, Boolean> {
		private final UnaryOperator<? super T, Boolean> left;
		private final UnaryOperator<? super T, Boolean> right;

		private AndOperator(UnaryOperator<? super T, Boolean> aLeft,
				UnaryOperator<? super T, Boolean> aRight) {
			left = aLeft;
			right = aRight;
		}

		public String toString() {
			return "(" + left + ")&(" + right + ")";
		}

		@Override
		public Boolean unFct(T obj) throws StlException {
			Boolean bLeft = left.unFct(obj);
			// A null from left is returned as it is, and right is not evaluated. Only TRUE from
			// left leads to evaluating right, whose result is then returned.
			return bLeft == null || !bLeft.booleanValue() 
				? bLeft 
				: right.unFct(obj);
		}
	}

	// TODO: add javadoc
	private static final class OrOperator<T> implements UnaryOperator<T, Boolean> {
		private final UnaryOperator<? super T, Boolean> left;
		private final UnaryOperator<? super T, Boolean> right;

		private OrOperator(UnaryOperator<? super T, Boolean> aLeft,
				UnaryOperator<? super T, Boolean> aRight) {
			left = aLeft;
			right = aRight;
		}	

		public String toString() {
			return "(" + left + ")|(" + right + ")";
		}

		@Override
		public Boolean unFct(T obj) throws StlException {
			Boolean bLeft = left.unFct(obj);
			// Only TRUE from left short-circuits. FALSE or null from left hands the decision to
			// right, and right's result is returned.
			return bLeft != null && bLeft.booleanValue() 
				? bLeft 
				: right.unFct(obj);
		}
	}

	// TODO: add javadoc
	private static final class NegateOperator<T> implements UnaryOperator<T, Boolean> {
		private final UnaryOperator<? super T, Boolean> delegate;

		private NegateOperator(UnaryOperator<? super T, Boolean> aDelegate) {
			delegate = aDelegate;
		}

		public String toString() {
			return "^(" + delegate + ")";
		}

		@Override
		public Boolean unFct(T obj) throws StlException {
			Boolean result = delegate.unFct(obj);
			// A null result is passed through unchanged rather than negated. Only TRUE and FALSE
			// are flipped.
			return result != null 
				? result.booleanValue() ? Boolean.FALSE : Boolean.TRUE
				: null;
		}
	}

	// TODO: add javadoc
	private static final class TruthOperator<T> implements UnaryOperator<T, Boolean>, UnaryCompare<T> {
		@Override
		public boolean unCmp(T obj) {
			// Accepts every value, including null.
			return true;
		}

		@Override
		public Boolean unFct(T obj) throws StlException {
			// Always TRUE, so in and(), or() and tee() it never stops a chain.
			return Boolean.TRUE;
		}
	}

	// TODO: add javadoc
	private static final class TeeOperator<T> implements UnaryOperator<T, Boolean> {
		private final UnaryOperator<? super T, Boolean> left;
		private final UnaryOperator<? super T, Boolean> right;

		private TeeOperator(
				UnaryOperator<? super T, Boolean> aLeft,
				UnaryOperator<? super T, Boolean> aRight) {
			assert aLeft != null; 
			assert aRight != null;

			left = aLeft;
			right = aRight;
		}

		@Override
		public Boolean unFct(T obj) throws StlException {
			Boolean result = left.unFct(obj);
			// Unlike and(), a null from left counts as going on: right runs, and its result
			// replaces left's. Only FALSE stops the chain, and it is returned.
			if(result == null || result.booleanValue()) result = right.unFct(obj);
			return result;
		}
	}

	// TODO: add javadoc
	private static final class TeeOperatorFlyweight<T, P> implements UnaryOperatorFlyweight<T, Boolean, P> {
		private final UnaryOperatorFlyweight<? super T, Boolean, ? super P> left;
		private final UnaryOperatorFlyweight<? super T, Boolean, ? super P> right;

		private TeeOperatorFlyweight(
				UnaryOperatorFlyweight<? super T, Boolean, ? super P> aLeft,
				UnaryOperatorFlyweight<? super T, Boolean, ? super P> aRight) {
			assert aLeft != null; 
			assert aRight != null;

			left = aLeft;
			right = aRight;
		}

		@Override
		public Boolean unFct(T obj, P param) throws StlException {
			Boolean result = left.unFct(obj, param);
			// Same rule as TeeOperator: right runs when left returns null or TRUE, with the same
			// param, and FALSE from left is returned unchanged.
			if(result == null || result.booleanValue()) result = right.unFct(obj, param);
			return result;
		}
	}

	// TODO: add javadoc
	private static final class UnmapOperator<T> implements UnaryOperator<Object, T> {
		private final Map<?, ? extends T> map;

		private UnmapOperator(Map<?, ? extends T> aMap) {
			assert aMap != null;
			map = aMap;
		}

		@Override
		public T unFct(Object obj) throws StlException {
			// The map is kept by reference, so later changes to it show in the results. An absent
			// key and a key mapped to null both give null.
			return map.get(obj);
		}
	}
	
	// TODO: add javadoc
	private static final class UnmapOperatorFlyweight<K, V> implements UnaryOperatorFlyweight<K, V, Map<? super K, ? extends V>>, Serializable {
		private static final long serialVersionUID = 70L;
		
		// Make sure to return the singleton on de-serialization
		private Object readResolve() throws ObjectStreamException {
			// Returning the shared instance keeps a single flyweight after deserialization, so
			// map() results stay identical.
			return UNMAP_OPERATOR;
		}
		
		@Override
		public V unFct(K obj, Map<? super K, ? extends V> param) throws StlException {
			return param.get(obj);
		}
	}

	private static final UnmapOperatorFlyweight UNMAP_OPERATOR = new UnmapOperatorFlyweight();

	// TODO: add javadoc
	public static final <K, V> UnaryOperatorFlyweight<K, V, Map<? super K, ? extends V>> map(){
		return UNMAP_OPERATOR;
	}

	// TODO: add javadoc
	public static final <T> UnaryOperator<Object, T> map(Map<?, ? extends T> map){
		assert map != null;
		return new UnmapOperator<T>(map);
	}

	// TODO: add javadoc
	private static final class SelectKey<K, V> implements UnaryOperator<Map.Entry<K, V>, K> {
		@Override
		public K unFct(Map.Entry<K, V> obj) throws StlException {
			// A null entry yields null instead of throwing.
			return obj != null ? obj.getKey() : null;
		}
	}

	// TODO: add javadoc
	private static final class SelectValue<K, V> implements UnaryOperator<Map.Entry<K, V>, V> {
		@Override
		public V unFct(Map.Entry<K, V> obj) throws StlException {
			// A null entry yields null instead of throwing.
			return obj != null ? obj.getValue() : null;
		}
	}

	private static final UnaryOperator SELECT_KEY = new SelectKey();
	private static final UnaryOperator SELECT_VALUE = new SelectValue();

	// TODO: add javadoc
	private static final class SwapOperator<K, V, W> implements UnaryOperator<Map.Entry<K, V>, W> {
		private final UnaryOperator<? super Map.Entry<? extends V, ? extends K>, ? extends W> dst;
		private final ResettablePair<V, K> entry = new ResettablePair<V, K>();

		private SwapOperator(UnaryOperator<? super Map.Entry<? extends V, ? extends K>, ? extends W> aDst) {
			assert aDst != null;
			dst = aDst;
		}

		@Override
		public W unFct(Map.Entry<K, V> obj) throws StlException {
			// One ResettablePair is refilled on every call, so dst must not keep the entry it
			// receives. The operator is not reentrant. A null obj is not accepted.
			entry.key = obj.getValue();
			entry.value = obj.getKey();
			return dst.unFct(entry);
		}
	}
	
	// TODO: add javadoc
	private static final class SwapOperatorFlyweight<K, V, W, P> implements UnaryOperatorFlyweight<Map.Entry<K, V>, W, P> {
		private final UnaryOperatorFlyweight<? super Map.Entry<? extends V, ? extends K>, ? extends W, ? super P> dst;
		private final ResettablePair<V, K> entry = new ResettablePair<V, K>();

		private SwapOperatorFlyweight(UnaryOperatorFlyweight<? super Map.Entry<? extends V, ? extends K>, ? extends W, ? super P> aDst) {
			assert aDst != null;
			dst = aDst;
		}

		@Override
		public W unFct(Map.Entry<K, V> obj, P param) throws StlException {
			// One ResettablePair is refilled on every call, so dst must not keep the entry, and
			// concurrent evaluation is not supported.
			entry.key = obj.getValue();
			entry.value = obj.getKey();
			return dst.unFct(entry, param);
		}
	}

	/**
	 * Creates an operator exchanging key and value of an entry before applying the provided operator.
	 * The swapped entry is reused between evaluations.
	 */
	public static final <K, V, W> UnaryOperator<Map.Entry<K, V>, W> swap(UnaryOperator<? super Map.Entry<? extends V, ? extends K>, ? extends W> aDst) {
		assert aDst != null;
		return new SwapOperator<K, V, W>(aDst);
	}

	/**
	 * Creates a flyweight operator exchanging key and value of an entry before applying the provided operator.
	 * The swapped entry is reused between evaluations.
	 */
	public static final <K, V, W, P> UnaryOperatorFlyweight<Map.Entry<K, V>, W, P> swap(UnaryOperatorFlyweight<? super Map.Entry<? extends V, ? extends K>, ? extends W, ? super P> aDst) {
		assert aDst != null;
		return new SwapOperatorFlyweight<K, V, W, P>(aDst);
	}

	// TODO: add javadoc
	private static final class CombineOperator<K, V1, V2, W> implements UnaryOperator<K, W> {
		private final UnaryOperator<? super K, ? extends V1> left;
		private final UnaryOperator<? super K, ? extends V2> right;
		private final UnaryOperator<? super Map.Entry<? extends V1, ? extends V2>, ? extends W> dst;
		private final ResettablePair<V1, V2> entry = new ResettablePair<V1, V2>();

		private CombineOperator(
				UnaryOperator<? super Map.Entry<? extends V1, ? extends V2>, ? extends W> aDst,
				UnaryOperator<? super K, ? extends V1> aLeft,
				UnaryOperator<? super K, ? extends V2> aRight)
		{
			left = aLeft;
			right = aRight;
			dst = aDst;
		}

		@Override
		public W unFct(K obj) throws StlException {
			// left is always evaluated before right. The pair given to dst is reused on every
			// call, so dst must not keep it.
			entry.key = left.unFct(obj);
			entry.value = right.unFct(obj);
			return dst.unFct(entry);
		}
	}

	// TODO: add javadoc
	private static final class CombineOperatorFlyweight<K, V1, V2, W, P> implements UnaryOperatorFlyweight<K, W, P> {
		private final UnaryOperatorFlyweight<? super K, ? extends V1, ? super P> left;
		private final UnaryOperatorFlyweight<? super K, ? extends V2, ? super P> right;
		private final UnaryOperatorFlyweight<? super Map.Entry<? extends V1, ? extends V2>, ? extends W, ? super P> dst;
		private final ResettablePair<V1, V2> entry = new ResettablePair<V1, V2>();

		private CombineOperatorFlyweight(
			UnaryOperatorFlyweight<? super Map.Entry<? extends V1, ? extends V2>, ? extends W, ? super P> aDst,
			UnaryOperatorFlyweight<? super K, ? extends V1, ? super P> aLeft,
			UnaryOperatorFlyweight<? super K, ? extends V2, ? super P> aRight)
		{
			left = aLeft;
			right = aRight;
			dst = aDst;
		}

		@Override
		public W unFct(K obj, P param) throws StlException {
			// left runs before right, both with the same param. The pair given to dst is reused,
			// so it must not be kept.
			entry.key = left.unFct(obj, param);
			entry.value = right.unFct(obj, param);
			return dst.unFct(entry, param);
		}
	}

	/**
	 * Creates an operator applying two operators to the same operand and
	 * providing both results, as an entry, to a third operator.
	 */
	public static final <K, V1, V2, W> UnaryOperator<K, W> combine(
			UnaryOperator<? super Map.Entry<? extends V1, ? extends V2>, ? extends W> aDst,
			UnaryOperator<? super K, ? extends V1> aFirst,
			UnaryOperator<? super K, ? extends V2> aSecond) {
		assert aDst != null;
		assert aFirst != null;
		assert aSecond != null;
		return new CombineOperator<K, V1, V2, W>(aDst, aFirst, aSecond);
	}

	/**
	 * Creates a flyweight operator applying two operators to the same operand and
	 * providing both results, as an entry, to a third operator.
	 */
	public static final <K, V1, V2, W, P> UnaryOperatorFlyweight<K, W, P> combine(
			UnaryOperatorFlyweight<? super Map.Entry<? extends V1, ? extends V2>, ? extends W, ? super P> aDst,
			UnaryOperatorFlyweight<? super K, ? extends V1, ? super P> aFirst,
			UnaryOperatorFlyweight<? super K, ? extends V2, ? super P> aSecond) {
		assert aDst != null;
		assert aFirst != null;
		assert aSecond != null;
		return new CombineOperatorFlyweight<K, V1, V2, W, P>(aDst, aFirst, aSecond);
	}

	/**
	 * Procedural method to construct a {@link UnaryOperator} sequentially evaluating the delegate operator.
	 * 
	 * @param <K> provide type of the first operator to apply 
	 * @param <V> type of generated data by the first operator and provided to the second operator
	 * @param <W> type of generated data by second operator, the result of the operation
	 * @param aFirst first operator to apply
	 * @param aSecond second operator to apply, to compute the result of the operation
	 * 
	 * @return A {@link UnaryOperator<K, W>} implementing the behaviour described by the following pseudo code:
	 * <pre>
	 * K key
	 * W result
	 * operator1: UnaryOperator<K, V>
	 * operator2: UnaryOperator<V, W>
	 * begin
	 *        result <- operation2.unFct(operation1.unFct(key))
	 * end
	 */
	public static final <K, V, W> UnaryOperator<K, W> concat(
			UnaryOperator<? super K, ? extends V> aFirst,
			UnaryOperator<? super V, ? extends W> aSecond) {
		assert aFirst != null;
		assert aSecond != null;
		return new ConcatOperator<K, V, W>(aFirst, aSecond);
	}

	// TODO: add javadoc
	private static final class ConcatOperator<K, V, W> implements UnaryOperator<K, W> {
		private final UnaryOperator<? super K, ? extends V> first;
		private final UnaryOperator<? super V, ? extends W> second;

		private ConcatOperator(
				UnaryOperator<? super K, ? extends V> aFirst,
				UnaryOperator<? super V, ? extends W> aSecond) {
			assert aFirst != null;
			assert aSecond != null;

			first = aFirst;
			second = aSecond;
		}

		@Override
		public W unFct(K obj) throws StlException {
			return second.unFct(first.unFct(obj));
		}
	}

	// TODO: add javadoc
	private static final class ConcatOperatorFlyweight2<K, V, W, P> implements UnaryOperatorFlyweight<K, W, P> {
		private final UnaryOperator<? super K, ? extends V> first;
		private final UnaryOperatorFlyweight<? super V, ? extends W, ? super P> second;

		private ConcatOperatorFlyweight2(
				UnaryOperator<? super K, ? extends V> aFirst,
				UnaryOperatorFlyweight<? super V, ? extends W, ? super P> aSecond) {
			assert aFirst != null;
			assert aSecond != null;

			first = aFirst;
			second = aSecond;
		}

		@Override
		public W unFct(K obj, P param) throws StlException {
			return second.unFct(first.unFct(obj), param);
		}
	}

	/**
	 * Constructs an creates a functional operator that acts as a modus,
	 * by chaining a first functional operator and applying its result as argument
	 * of a second functional operator.
	 */
	public static final <K, V, W, P> UnaryOperatorFlyweight<K, W, P> concat(
			UnaryOperator<? super K, ? extends V> aFirst,
			UnaryOperatorFlyweight<? super V, ? extends W, ? super P> aSecond) {
		assert aFirst != null;
		assert aSecond != null;
		return new ConcatOperatorFlyweight2<K, V, W, P>(aFirst, aSecond);
	}

	//
	// Section: I/O Operators
	//

	/**
	 * Creates a {@link UnaryOperatorFlyweight}
	 * that acts as printer on a {@link PrintWriter}.
	 */
	public static final <T> UnaryOperatorFlyweight<T, Boolean, PrintWriter> printer() {
		// The default separator is the platform line separator, so every value after the first
		// starts a new line.
		return printer(LINE_SEPARATOR);
	}

	// TODO: add javadoc
	private final static class PrinterFunctionalFlyweight<T> implements UnaryOperatorFlyweight<T, Boolean, PrintWriter> {
		private final String separator;
		private boolean isFirst = true;

		private PrinterFunctionalFlyweight(String aSeparator) {
			super();
			assert aSeparator != null;
			separator = aSeparator;
		}

		@Override
		public Boolean unFct(T obj, PrintWriter param) throws StlException {
			// isFirst belongs to this operator and not to the writer passed in. The separator goes
			// before every value except the very first one this instance ever prints, even across
			// different PrintWriter arguments. With ", " the values a, b, c print as "a, b, c".
			if (this.isFirst)
				isFirst = false;
			else
				param.print(separator);
			param.print(obj);
			return Boolean.TRUE;
		}
	}

	/**
	 * Creates a {@link UnaryOperatorFlyweight}
	 * that acts as printer on a {@link PrintWriter}.
	 */
	public static final <T> UnaryOperatorFlyweight<T, Boolean, PrintWriter> printer(String aSeparator) {
		assert aSeparator != null;
		return new PrinterFunctionalFlyweight<T>(aSeparator);
	}


	// TODO: add javadoc
	private static final class InserterOnQueue<T> implements UnaryOperator<T, Boolean> {
		private final Queue<? super T> dst;

		private InserterOnQueue(Queue<? super T> aDst) {
			super();
			assert aDst != null;
			dst = aDst;
		}

		@Override
		public Boolean unFct(T obj) throws StlException {
			// Returns the result of offer, so a queue that refuses the element yields FALSE, which
			// stops a tee chain.
			return dst.offer(obj);
		}
	}

	/**
	 * Creates a unary operator that inserts objects into a queue on each evaluation
	 */
	public static final <T> UnaryOperator<? super T, Boolean> inserter(Queue<? super T> dst) {
		assert dst != null;
		return new InserterOnQueue<T>(dst);
	}

	// TODO: add doc
	private static final class InserterOnQueueFlyweight<T> implements UnaryOperatorFlyweight<T, Boolean, Queue<? super T>> {
		@Override
		public Boolean unFct(T obj, Queue<? super T> dst) throws StlException {
			// Returns the result of offer, so a refused element yields FALSE.
			return dst.offer(obj);
		} 

	}

	private static final UnaryOperatorFlyweight QUEUE_INSERTER = new InserterOnQueueFlyweight();

	// TODO: add doc
	private static final class PrintStreamFunctional<T> implements UnaryOperator<T, Boolean> {
		private final PrintStream printer;
		private final String separator;
		private boolean isFirst = true;

		private PrintStreamFunctional(String aSeparator, PrintStream aPrinter) {
			super();
			assert aPrinter != null;
			assert aSeparator != null;
			separator = aSeparator;
			printer = aPrinter;
		}

		@Override
		public Boolean unFct(T obj) throws StlException {
			// The separator goes before every value except the first one this instance prints.
			// With ", " the values a, b, c print as "a, b, c". One instance is meant for one
			// output sequence.
			if (this.isFirst)
				isFirst = false;
			else
				printer.print(separator);
			printer.print(obj);
			return Boolean.TRUE;
		}
	}

	// TODO: add doc
	public static final <T> UnaryOperator<T, Boolean> printer(String aSeparator, PrintStream aPrinter) {
		assert aSeparator != null;
		assert aPrinter != null;
		return new PrintStreamFunctional<T>(aSeparator, aPrinter);
	}
	
	// TODO: add doc
	private static final class PrintWriterFunctional<T> implements UnaryOperator<T, Boolean> {
		private final PrintWriter printer;
		private final String separator;
		private boolean isFirst = true;

		private PrintWriterFunctional(String aSeparator, PrintWriter aPrinter) {
			super();
			assert aPrinter != null;
			assert aSeparator != null;
			separator = aSeparator;
			printer = aPrinter;
		}

		@Override
		public Boolean unFct(T obj) throws StlException {
			// The separator goes before every value except the first one this instance prints.
			// With ", " the values a, b, c print as "a, b, c".
			if (this.isFirst)
				isFirst = false;
			else
				printer.print(separator);
			printer.print(obj);
			return Boolean.TRUE;
		}
	}

	/**
	 * (TODO: Add javadoc)
	 */
	public static final <T> UnaryOperator<T, Boolean> printer(String aSeparator, PrintWriter aPrinter) {
		assert aSeparator != null;
		assert aPrinter != null;
		return new PrintWriterFunctional<T>(aSeparator, aPrinter);
	}

	/**
	 * Creates a {@link UnaryOperatorFlyweight}
	 * that acts as printer on a {@link PrintStream}.
	 */
	public static final <T> UnaryOperator<T, Boolean> printer(PrintStream aPrinter) {
		assert aPrinter != null;
		// Uses the platform line separator between values.
		return printer(LINE_SEPARATOR, aPrinter);
	}

	/**
	 * Creates a {@link UnaryOperatorFlyweight}
	 * that acts as printer on a {@link PrintWriter}.
	 */
	public static final <T> UnaryOperator<T, Boolean> printer(PrintWriter aPrinter) {
		assert aPrinter != null;
		return printer(LINE_SEPARATOR, aPrinter);
	}

	// Appends each evaluated character sequence to the held destination
	private static final class AppendableOperator implements UnaryOperator<CharSequence, Boolean> {
		private final Appendable dst;

		private AppendableOperator(Appendable aDst) {
			dst = aDst;
		}

		@Override
		public Boolean unFct(CharSequence obj) throws StlException {
			try {
				// The IOException is wrapped here so that writer() can unwrap it again for Writer
				// callers.
				dst.append(obj);
			} catch (IOException ex) {
				throw new StlException(ex);
			}
			return Boolean.TRUE;
		}
	}

	// Appends each evaluated character sequence to the provided destination
	private static final class AppendableOperatorFlyweight implements UnaryOperatorFlyweight<CharSequence, Boolean, Appendable> {
		@Override
		public Boolean unFct(CharSequence obj, Appendable dst) throws StlException {
			try {
				dst.append(obj);
			} catch (IOException ex) {
				throw new StlException(ex);
			}
			return Boolean.TRUE;
		}
	}

	private static final UnaryOperatorFlyweight APPENDABLE_OPERATOR = new AppendableOperatorFlyweight();

	/**
	 * Creates a flyweight operator appending character sequences to an {@link Appendable}.
	 */
	public static final UnaryOperatorFlyweight<CharSequence, Boolean, Appendable> appender() {
		return APPENDABLE_OPERATOR;
	}

	/**
	 * Creates an operator appending character sequences to the provided {@link Appendable}.
	 */
	public static final UnaryOperator<CharSequence, Boolean> appender(Appendable dst) {
		assert dst != null;
		return new AppendableOperator(dst);
	}

	// TODO: Add doc
	private static final class WriterOnOperator extends Writer {
		private static final class SubSequence implements CharSequence, Closeable
		{
			private char[] buffer;
			private int off;
			private int len;
			
			/*
			 * (non-Javadoc)
			 * @see java.lang.CharSequence#charAt(int)
			 */
			@Override
			public char charAt(int index) {
				// The index is relative to the slice start off.
				return buffer[off + index];
			}

			/* (non-Javadoc)
			 * @see java.io.Closeable#close()
			 */
			@Override
			public void close() {
				// Drops the buffer reference so a closed sequence reports length 0.
				buffer = null;
				len = off = 0;
			}

			/*
			 * (non-Javadoc)
			 * @see java.lang.CharSequence#length()
			 */
			@Override
			public int length() {
				return len;
			}

			/*
			 * (non-Javadoc)
			 * @see java.lang.CharSequence#subSequence(int, int)
			 */
			@Override
			public CharSequence subSequence(int start, int end) {
				// The slice shares the backing array instead of copying it, so later changes to
				// that array show through. start and end are relative to this sequence: off 4,
				// start 2 and end 5 give off 6 and len 3.
				SubSequence seq = new SubSequence();
				seq.buffer = buffer;
				seq.off = off + start;
				seq.len = end-start;
				return seq;
			}
		}
		
		private SubSequence charSequence;
		private final UnaryOperator<? super CharSequence, Boolean> dst;
		private final char[] singleCharBuffer = new char[1];
		private Boolean bContinue;

		private WriterOnOperator(UnaryOperator<? super CharSequence, Boolean> aDst) {
			super();

			assert aDst != null;

			dst = aDst;
		}

		/* (non-Javadoc)
		 * @see java.lang.Appendable#append(char)
		 */
		@Override
		public Writer append(char c) throws IOException {
			// singleCharBuffer is shared by append(char) and write(int), so these calls must not
			// run concurrently on one writer.
			singleCharBuffer[0] = c;
			write(singleCharBuffer, 0, 1);
			return this;
		}

		/* (non-Javadoc)
		 * @see java.lang.Appendable#append(java.lang.CharSequence)
		 */
		@Override
		public Writer append(CharSequence csq) throws IOException {
			// A null sequence writes nothing.
			if(csq != null) write(csq);			
			return this;
		}

		/* (non-Javadoc)
		 * @see java.lang.Appendable#append(java.lang.CharSequence, int, int)
		 */
		@Override
		public Writer append(CharSequence csq, int start, int end) throws IOException {
			// start and end follow the CharSequence.subSequence contract. A null csq is ignored
			// rather than written as "null".
			if(csq != null) append(csq.subSequence(start, end));
			return this;
		}

		/* (non-Javadoc)
		 * @see java.io.Writer#close()
		 */
		@Override
		public void close() throws IOException {
			// Only the reused sequence is dropped. The operator is not closed, and a later write
			// creates a new sequence.
			charSequence = null;
		}

		/* (non-Javadoc)
		 * @see java.io.Flushable#flush()
		 */
		@Override
		public void flush() throws IOException {
			//No-op
		}

		/**
		 * Checks iff processing shall continue on subsequent actions.
		 * 
		 * @return <code>true</code> iff and only iff processing results, 
		 * 		from the last action, indicates processing shall continue
		 */
		private final boolean isContinue() {
			// Nothing written yet, or an operator returning null, both count as going on.
			return bContinue == null || bContinue.booleanValue();
		}
		
		/*
		 * (non-Javadoc)
		 * @see java.io.Writer#write(char[], int, int)
		 */
		@Override
		public void write(char[] aBuffer, int aOff, int aLen) throws IOException {
			if(isContinue()) 
			{		
				// One SubSequence is created lazily and then repointed at each caller buffer. The
				// operator must not keep the sequence after it returns, because its content
				// changes on the next write.
				if(charSequence == null) charSequence = new SubSequence();
				charSequence.buffer = aBuffer;
				charSequence.off = aOff;
				charSequence.len = aLen;
				write(charSequence);
			}
		}

		private final void write(CharSequence aSequence) throws IOException
		{
			assert aSequence != null;
			try
			{
				// bContinue keeps the last result of the operator. A FALSE makes later
				// write(char[], int, int) calls drop their characters, and write(int) and
				// append(char) go through that path too. A null or TRUE lets them through.
				bContinue = dst.unFct(aSequence);
			}
			catch(StlException ex)
			{
				// An IOException that an operator such as appender() wrapped into an StlException
				// is unwrapped here. Writer callers then see the IOException itself, and any other
				// StlException propagates unchanged.
				final Throwable cause = ex.getCause();
				if(cause instanceof IOException) throw (IOException)cause;
				throw ex;
			}
		}

		/* (non-Javadoc)
		 * @see java.io.Writer#write(int)
		 */
		@Override
		public void write(int c) throws IOException {
			singleCharBuffer[0] = (char) c;
			write(singleCharBuffer, 0, 1);
		}

		/* (non-Javadoc)
		 * @see java.io.Writer#write(java.lang.String)
		 */
		@Override
		public void write(String str) throws IOException {
			append(str);
		}

		/* (non-Javadoc)
		 * @see java.io.Writer#write(java.lang.String, int, int)
		 */
		@Override
		public void write(String str, int off, int len) throws IOException {
			// The range covers off up to off + len, following the Writer contract. A null string
			// writes nothing.
			if(str != null) append(str.subSequence(off, off + len));
		}
	}

	/**
	 * Creates a {@link Writer} forwarding written characters to the provided operator.
	 * Writing stops once the operator returns <code>false</code>.
	 */
	public static final Writer writer(UnaryOperator<? super CharSequence, Boolean> dst) {
		assert dst != null;
		return new WriterOnOperator(dst);
	}
	
	private static final UnaryOperatorFlyweight<FloatReference, Boolean, FloatReference> FLOAT_SUM = new FloatReferenceSum();

	private static final class FloatReferenceSum implements UnaryOperatorFlyweight<FloatReference, Boolean, FloatReference> {
		public 	Boolean unFct(FloatReference src, FloatReference dst) throws StlException {
			// Accumulates the value of src into dst. The same dst can be passed for every element
			// to build a total.
			dst.inc(src.get());
			// Returns null rather than TRUE or FALSE. tee() treats that as going on, whereas and()
			// returns it without evaluating its second operand.
			return null;
		}
	}

	/**
	 * Flyweight operator to be used in conjunction with a  {@link FloatReference} instances
	 */
	public static final UnaryOperatorFlyweight<FloatReference, Boolean, FloatReference> floatSum(){
		return FLOAT_SUM;
	}
	
	private static final UnaryOperatorFlyweight<DoubleReference, Boolean, DoubleReference> DOUBLE_SUM = new DoubleReferenceSum();

	private static final class DoubleReferenceSum implements UnaryOperatorFlyweight<DoubleReference, Boolean, DoubleReference> {
		public 	Boolean unFct(DoubleReference src, DoubleReference dst) throws StlException {
			dst.inc(src.get());
			// Returns null like the other sum operators.
			return null;
		}
	}

	/**
	 * Flyweight operator to be used in conjunction with a  {@link DoubleReference} instances
	 */
	public static final UnaryOperatorFlyweight<DoubleReference, Boolean, DoubleReference> doubleSum(){
		return DOUBLE_SUM;
	}
	
	
	private static final UnaryOperatorFlyweight<IntReference, Boolean, IntReference> INT_SUM = new IntReferenceSum();

	private static final class IntReferenceSum implements UnaryOperatorFlyweight<IntReference, Boolean, IntReference> {
		public 	Boolean unFct(IntReference src, IntReference dst) throws StlException {
			dst.inc(src.get());
			// Returns null like the other sum operators. The width of the sum is that of
			// IntReference.inc.
			return null;
		}
	}

	/**
	 * Flyweight operator to be used in conjunction with a {@link IntReference} instances
	 */
	public static final UnaryOperatorFlyweight<IntReference, Boolean, IntReference> intSum(){
		return INT_SUM;
	}
	

	private static final UnaryOperatorFlyweight<ShortReference, Boolean, ShortReference> SHORT_SUM = new ShortReferenceSum();

	private static final class ShortReferenceSum implements UnaryOperatorFlyweight<ShortReference, Boolean, ShortReference> {
		public 	Boolean unFct(ShortReference src, ShortReference dst) throws StlException {
			dst.inc(src.get());
			return null;
		}
	}

	/**
	 * Flyweight operator to be used in conjunction with a {@link ShortReference} instances
	 */
	public static final UnaryOperatorFlyweight<ShortReference, Boolean, ShortReference> shortSum(){
		return SHORT_SUM;
	}
	
	private static final UnaryOperatorFlyweight<ByteReference, Boolean, ByteReference> BYTE_SUM = new ByteReferenceSum();

	private static final class ByteReferenceSum implements UnaryOperatorFlyweight<ByteReference, Boolean, ByteReference> {
		public 	Boolean unFct(ByteReference src, ByteReference dst) throws StlException {
			dst.inc(src.get());
			return null;
		}
	}

	/**
	 * Flyweight operator to be used in conjunction with a {@link ByteReference} instances
	 */
	public static final UnaryOperatorFlyweight<ByteReference, Boolean, ByteReference> byteSum(){
		return BYTE_SUM;
	}
	
	private static final UnaryOperatorFlyweight<LongReference, Boolean, LongReference> LONG_SUM = new LongReferenceSum();

	private static final class LongReferenceSum implements UnaryOperatorFlyweight<LongReference, Boolean, LongReference> {
		public 	Boolean unFct(LongReference src, LongReference dst) throws StlException {
			dst.inc(src.get());
			return null;
		}
	}

	
	/**
	 * Flyweight operator to be used in conjunction with a {@link LongReference} instances
	 */
	public static final UnaryOperatorFlyweight<LongReference, Boolean, LongReference> longSum(){
		return LONG_SUM;
	}

	//
	// Section: References
	//

	// Creates a mutable reference initialized with the provided value
	public static final ByteReference reference(byte ref) {
		return new ByteReferenceImpl(ref);
	}

	// Creates a mutable reference initialized with the provided value
	public static final DoubleReference reference(double ref) {
		return new DoubleReferenceImpl(ref);
	}

	// Creates a mutable reference initialized with the provided value
	public static final FloatReference reference(float ref) {
		return new FloatReferenceImpl(ref);
	}

	// Creates a mutable reference initialized with the provided value
	public static final IntReference reference(int ref) {
		return new IntReferenceImpl(ref);
	}

	// Creates a mutable reference initialized with the provided value
	public static final LongReference reference(long ref) {
		return new LongReferenceImpl(ref);
	}

	// Creates a mutable reference initialized with the provided value
	public static final ShortReference reference(short ref) {
		return new ShortReferenceImpl(ref);
	}

	// Creates a mutable reference initialized with the provided value
	public static final <T> Reference<T> reference(T ref) {
		return new ReferenceImpl<T>(ref);
	}
	
	
	//
	// Section: Unary Operators 
	//

	private static final ContainsCollectionOperatorFlyweight CONTAINS_COLLECTION_OPERATOR = new ContainsCollectionOperatorFlyweight();
	
	// TODO: add javadoc
	private static final class ContainsCollectionOperator<T> implements UnaryOperator<T, Boolean> {
		private final Collection<? super T> coll;

		public ContainsCollectionOperator(Collection<? super T> aColl) {
			coll = aColl;
		}

		@Override
		public Boolean unFct(T obj) throws StlException
		{
			// Membership follows the contains rule of the given collection, which may use equals
			// or a comparator.
			return coll.contains(obj);
		}
	}
	
	// TODO: add javadoc
	private static final class ContainsCollectionOperatorFlyweight<T> implements UnaryOperatorFlyweight<T, Boolean, Collection<? super T>> {
		@Override
		public Boolean unFct(T obj, Collection<? super T> coll) throws StlException
		{
			return coll.contains(obj);
		}
	}

	/**
	 * Creates flyweight operator to check if a value is present within a collection.
	 * <p>
	 * Pseudo code of the operation:
	 * <pre>
	 *   Obj: T 
	 *   CONTAINS: Collection<? super T>
	 *   begin
	 *      return CONTAINS.contains(Obj)
	 *   end 
	 * </pre>
	 * </p>
	 */
	public static final <T> UnaryOperatorFlyweight<T, Boolean, Collection<? super T>> collectionContains(){
		return CONTAINS_COLLECTION_OPERATOR;
	}

	/**
	 * Creates operator to check if a value is present within a collection.
	 * <p>
	 * Pseudo code of the operation:
	 * <pre>
	 *   Obj: T 
	 *   CONTAINS: Collection< ? super T>
	 *   begin
	 *       return CONTAINS.contains(Obj)
	 *   end 
	 * </pre>
	 * </p>
	 */
	public static final <T> UnaryOperator<T, Boolean> contains(Collection<? super T> aColl) {
		// aColl is kept by reference, so later changes to it affect the results.
		return new ContainsCollectionOperator<T>(aColl);
	}


	private static final CopySet COPY_SET = new CopySet();
	// TODO: add javadoc
	private static final class CopySet<T> implements UnaryOperator<Collection<? extends T>, Set<T>> {
		@Override
		public Set<T> unFct(Collection<? extends T> obj) throws StlException
		{
			// An empty input gives the immutable empty set instead of a new HashSet, so callers
			// must not add to the result. Duplicates in the input collapse to one element.
			return obj.isEmpty() ? Collections.<T>emptySet() : new  HashSet<T>(obj);
		}
	}

	/**
	 * Creates operator that returns a set provided with all elements.
	 * <p>
	 * Pseudo code of the operation:
	 * <pre>
	 *   result: Set<T>
	 *   Obj: Collection<? extends T>
	 * begin
	 *   for e: Element in Obj do
	 *      result.insert(e)
	 *   done
	 *   return result
	 * end
	 * </pre>
	 * </p>
	 */
	public static final <T> UnaryOperator<Collection<? extends T>, Set<T>> copySet(){
		return COPY_SET;
	}

	private static final CopyList COPY_LIST = new CopyList();

	// TODO: add javadoc
	private static final class  CopyList<T> implements UnaryOperator<Collection<? extends T>, List<T>> {
		@Override
		public List<T> unFct(Collection<? extends T> obj) throws StlException
		{
			// An empty input gives the immutable empty list, so callers must not add to the
			// result. Otherwise a new ArrayList keeps the iteration order of the input, duplicates
			// included.
			return obj.isEmpty() 
				? Collections.<T>emptyList()
				: new  ArrayList<T>(obj);
		}
	}
	
	/**
	 * Creates operator that returns a list provided with all elements.
	 * <p>
	 * Pseudo code of the operation:
	 * <pre>
	 *   result: List<T>
	 *   Obj: Collection<? extends T>
	 * begin
	 *   for e: Element in Obj do
	 *      result.insert(e)
	 *   done
	 *   return result
	 * end
	 * </pre>
	 * </p>
	 */
	public static final <T> UnaryOperator<Collection<? extends T>, List<T>> copyList(){
		return COPY_LIST;
	}

	private static final PatternOperatorFlyweight PATTERN_OPERATOR = new PatternOperatorFlyweight();

	// TODO: add javadoc
	private static final class PatternOperatorFlyweight implements UnaryOperatorFlyweight<String, Boolean, Pattern> {
		@Override
		public Boolean unFct(String obj, Pattern pattern) throws StlException {
			// matches() requires the whole string to match, not just a part of it. A null string
			// is not accepted by Pattern.matcher.
			return pattern.matcher(obj).matches();
		}
	}
	
	/**
	 * Function to be used as predicate in operations as finds, copy ... .
	 * This class implements functor {@link UnaryOperatorFlyweight#unFct(Object, Object)} that takes two objects in arguments:
	 * <ol>
	 *   <li> A String to be tested against the pattern
	 *   <li> A Pattern
	 * </ol>
	 */
	public static final UnaryOperatorFlyweight<String, Boolean, Pattern> pattern(){
		return PATTERN_OPERATOR;
	}

	// TODO: add javadoc
	private static final class PatternOperator implements UnaryOperator<String, Boolean> {
		private final Pattern pattern;

		private PatternOperator(Pattern aPattern) {
			super();

			pattern = aPattern;
		}

		@Override
		public Boolean unFct(String obj) throws StlException {
			// The whole string must match the pattern. A null operand is not accepted by
			// Pattern.matcher.
			return pattern.matcher(obj).matches();
		}

		public String toString() {
			return "regex(" + pattern.pattern() + ")";
		}
	}

	/**
	 * Function to be used as predicate in operations as finds, copy ...
	 * This functor compares a {@link String} object against a {@link Pattern}. <br/>
	 * 
	 * @param aPattern pattern to be located
	 * 
	 * @see #pattern()
	 */
	public static final UnaryOperator<String, Boolean> pattern(Pattern aPattern) {
		return new PatternOperator(aPattern);
	}


	/**
	 * Function to be used as predicate in operations as finds, copy ...
	 * This functor compares a {@link String} object against a {@link Pattern}. <br/>
	 * Note: Consider using {@link #pattern(Pattern)} if you intend to test a large set of string.
	 * 
	 * @param aPattern pattern to be located
	 * 
	 * @see #pattern(Pattern)
	 */
	public static final UnaryOperator<String, Boolean> pattern(String aPattern) {
		// The pattern is compiled on every call to this method, not once per evaluation.
		return pattern(Pattern.compile(aPattern));
	}

	/**
	 * (TODO: Add javadoc)
	 */
	public static final StlException exception(Exception cause) {
		// The returned exception reports cause as its cause.
		return new WrapperException(cause);
	}

	//
	// Section: Binary Compare
	//

	// TODO: add javadoc
	private static final class BinaryAnd<K, V> extends BinaryOpertator<K, V> {
		private BinaryAnd(UnaryCompare<K> aCompare1, UnaryCompare<V> aCompare2) {
			super(aCompare1, aCompare2);
		}

		@Override
		protected boolean operation(boolean b1, boolean b2) {
			return b1 && b2;
		}
	}

	// TODO: add javadoc
	private static final class BinaryOr<K, V> extends BinaryOpertator<K, V> {
		private BinaryOr(UnaryCompare<K> aCompare1, UnaryCompare<V> aCompare2) {
			super(aCompare1, aCompare2);
		}

		@Override
		protected boolean operation(boolean b1, boolean b2) {
			return b1 || b2;
		}
	}

	// TODO: add javadoc
	private static final class BinaryXor<K, V> extends BinaryOpertator<K, V> {
		private BinaryXor(UnaryCompare<K> aCompare1, UnaryCompare<V> aCompare2) {
			super(aCompare1, aCompare2);
		}

		@Override
		protected boolean operation(boolean b1, boolean b2) {
			return b1 ^ b2;
		}
	}

	// TODO: add javadoc
	private static final class UnaryNegate<T> implements UnaryCompare<T> {
		private final UnaryCompare<T> delegate;

		private UnaryNegate(UnaryCompare<T> aDelegate) {
			assert aDelegate != null;
			delegate = aDelegate;
		}

		@Override
		public boolean unCmp(T obj)
		{
			return !delegate.unCmp(obj);
		}
	}

	// TODO: add javadoc
	private static final class BinaryNegate<K, V> implements BinaryCompare<K, V> {
		private final BinaryCompare<K, V> delegate;

		private BinaryNegate(BinaryCompare<K, V> aDelegate) {
			assert aDelegate != null;
			delegate = aDelegate;
		}

		@Override
		public boolean binCmp(K o1, V o2)
		{
			return !delegate.binCmp(o1, o2);
		}
	}

	// TODO: add doc
	private static abstract class BinaryOpertator<K, V> implements BinaryCompare<K, V> {
		private final UnaryCompare<K> compare1;
		private final UnaryCompare<V> compare2;

		private BinaryOpertator(UnaryCompare<K> aCompare1, UnaryCompare<V> aCompare2) {
			assert aCompare1 != null;
			assert aCompare2 != null;

			compare1 = aCompare1;
			compare2 = aCompare2;
		}

		@Override
		public boolean binCmp(K o1, V o2) {
			// Both tests always run, with no short-circuit, because operation only receives their
			// two results.
			return operation(compare1.unCmp(o1), compare2.unCmp(o2));
		}

		/**
		 * Constructs an unary test which each test on both members of a pair.
		 * <p>
		 * Pseudo-code of the operation:
		 * <pre>
		 * x: K
		 * y: V
		 * begin
		 *    return Functor.unCmp(x) op Functor.unCmp(y)
		 * end
		 * </pre>
		 * Operator 'op' is abstracted by this method.
		 * </p>
		 * 
		 * @return result of the test
		 */
		protected abstract boolean operation(boolean b1, boolean b2);
	}


	/**
	 * Constructs an unary test returning the result of an And operation.
	 * <p>
	 * Pseudo-code of the operation:
	 * <pre>
	 * Functor1: UnaryCompare&lt;K&gt;
	 * Functor2: UnaryCompare&lt;K&gt;
	 * T: K
	 * begin
	 *    return Functor1.unCmp(T) and Functor2.unCmp(T)
	 * end
	 * </pre>
	 * </p>
	 */
	public static final <K, V> BinaryCompare<K, V> logical_and(UnaryCompare<K> aCompare1, UnaryCompare<V> aComapare2) {
		assert aCompare1 != null;
		assert aComapare2 != null;
		return new BinaryAnd<K, V>(aCompare1, aComapare2);
	}


	/**
	 * Constructs an unary test returning the result of an And operation.
	 * <p>
	 * Pseudo-code of the operation:
	 * <pre>
	 * Functor1: UnaryCompare&lt;T&gt;
	 * Functor2: UnaryCompare&lt;T&gt;
	 * T: Type
	 * begin
	 *    return Functor1.unCmp(T) and Functor2.unCmp(T)
	 * end
	 * </pre>
	 * </p>
	 */
	public static final <T> BinaryCompare<T, T> logical_and(UnaryCompare<T> aCompare1) {
		assert aCompare1 != null;
		// The same test is applied to both members of the pair.
		return logical_and(aCompare1, aCompare1);
	}


	/**
	 * Constructs an unary test returning the result of the Or operation.
	 * <p>
	 * Pseudo-code of the operation:
	 * <pre>
	 * Functor1: UnaryCompare&lt;K&gt;
	 * Functor2: UnaryCompare&lt;K&gt;
	 * T: K
	 * begin
	 *    return Functor1.unCmp(T) or Functor2.unCmp(T)
	 * end
	 * </pre>
	 * </p>
	 */
	public static final <K, V> BinaryCompare<K, V> logical_or(UnaryCompare<K> aCompare1, UnaryCompare<V> aCompare2) {
		assert aCompare1 != null;
		assert aCompare2 != null;
		return new BinaryOr<K, V>(aCompare1, aCompare2);
	}


	/**
	 * Constructs an unary test returning the result of the Or operation.
	 * <p>
	 * Pseudo-code of the operation:
	 * <pre>
	 * Functor: UnaryCompare&lt;T&gt;
	 * T: Type
	 * begin
	 *    return Functor.unCmp(T) or Functor2.unCmp(T)
	 * end
	 * </pre>
	 * </p>
	 */
	public static final <T> BinaryCompare<T, T> logical_or(UnaryCompare<T> aCompare1) {
		assert aCompare1 != null;
		// The same test is applied to both members of the pair.
		return logical_or(aCompare1, aCompare1);
	}

	/**
	 * Constructs an unary test returning the result of a Xor operation.
	 * <p>
	 * Pseudo-code of the operation:
	 * <pre>
	 * Functor1: UnaryCompare&lt;K&gt;
	 * Functor2: UnaryCompare&lt;K&gt;
	 * T: K
	 * begin
	 *    return Functor1.unCmp(T) xor Functor2.unCmp(T)
	 * end
	 * </pre>
	 * </p>
	 */
	public static final <K, V> BinaryCompare<K, V> logical_xor(UnaryCompare<K> aCompare1, UnaryCompare<V> aCompare2) {
		assert aCompare1 != null;
		assert aCompare2 != null;
		return new BinaryXor<K, V>(aCompare1, aCompare2);
	}


	/**
	 * Constructs an unary test returning the result of a Xor operation.
	 * <p>
	 * Pseudo-code of the operation:
	 * <pre>
	 * Functor: UnaryCompare&lt;T&gt;
	 * T: Type
	 * begin
	 *    return Functor.unCmp(T) xor Functor.unCmp(T)
	 * end
	 * </pre>
	 * </p>
	 */
	public static final <T> BinaryCompare<T, T> logical_xor(UnaryCompare<T> aCompare1)
	{ 
		assert aCompare1 != null;
		// The same test is applied to both members, so the result is true only when the two
		// members test differently.
		return logical_xor(aCompare1, aCompare1);
	}

	/**
	 * Returns an {@link UnaryCompare} instance representing a functor.
	 * This functor applies negation to the output of the provided functor.
	 * 
	 * @param aDelegate functor to be negated.
	 * 
	 * @return negation of the provided functor.
	 */
	public static final <T> UnaryCompare<T> negate(UnaryCompare<T> aDelegate) {
		assert aDelegate != null;
		return new UnaryNegate<T>(aDelegate);
	}

	/**
	 * Returns an {@link BinaryCompare} instance representing a functor.
	 * This functor applies negation to the output of the provided functor.
	 * 
	 * @param aDelegate functor to be negated.
	 * 
	 * @return negation of the provided functor.
	 */
	public static final <K, V> BinaryCompare<K, V> negate(BinaryCompare<K, V> aDelegate) {
		assert aDelegate != null;
		return new BinaryNegate<K, V>(aDelegate);
	}

	//
	// Section: Binary Operators
	//


	// TODO: add javadoc
	private static final class EqualsComparable<T, V> implements BinaryCompare<T, V> {
		@Override
		public boolean binCmp(T o1, V o2)
		{
			// Identical references, including two nulls, are equal. Otherwise o1.equals(o2)
			// decides, so a null o1 with a non-null o2 is unequal.
			return o1 == o2 || (o1 != null && o1.equals(o2));
		}
	}

	// TODO: add javadoc
	private static final class NotEqualsComparable<T, V> implements BinaryCompare<T, V> {
		@Override
		public boolean binCmp(T o1, V o2)
		{
			// Exact complement of EqualsComparable for every pair of arguments, nulls included.
			return o1 != o2 && (o1 == null || !o1.equals(o2));
		}
	}

	private static final BinaryCompare EQUALS_COMPARE = new EqualsComparable();

	/**
	 * Creates operator to check if both elements of a pair are equal.
	 * <p>
	 * Pseudo code of the operation:
	 * <pre>
	 *   First: K 
	 *   Last: V
	 *   begin
	 *      return First == Last
	 *   end 
	 * </pre>
	 * </p>
	 */
	public static final <K, V> BinaryCompare<K, V> equal(){
		return EQUALS_COMPARE;
	}

	// TODO: add javadoc
	private static final BinaryCompare NOT_EQUALS_COMPARE = new NotEqualsComparable();
	
	/**
	 * Creates operator to check if both elements of a pair differs.
	 * <p>
	 * Pseudo code of the operation:
	 * <pre>
	 *   First: K 
	 *   Last: V
	 *   begin
	 *      return First != Last
	 *   end 
	 * </pre>
	 * </p>
	 */
	public static final <K, V> BinaryCompare<K, V> not_equals(){
		return NOT_EQUALS_COMPARE ;
	}


	/**
	 * Projector: returns the key of the provided entry, or <code>null</code> for a <code>null</code> entry.
	 * 
	 * @see #select2nd()
	 */
	public static final <T> UnaryOperator<Map.Entry<? extends T, ?>, T> select1st() {
		return SELECT_KEY;
	}

	/**
	 * Projector: returns the value of the provided entry, or <code>null</code> for a <code>null</code> entry.
	 * 
	 * @see #select1st()
	 */
	public static final <T> UnaryOperator<Map.Entry<?, ? extends T>, T> select2nd() {
		return SELECT_VALUE;
	}

	/**
	 * Operator that maps two arguments into a result.
	 * <p>
	 * Pseudo code of the operation:
	 * <pre>
	 *   begin
	 *      if compare.binCmp(x, y) then
	 *        return true
	 *      else
	 *        return false
	 *      end if
	 *   end
	 * </pre>
	 * </p>
	 */
	public static final <T> BinaryCompare<T, T> greater(Comparator<T> aCmp) {
		assert aCmp != null;
		return new BinaryGreater<T>(aCmp);
	}

	/**
	 * Operator that maps two arguments into a result
	 * <p>
	 * Pseudo code of the operation:
	 * <pre>
	 *   begin
	 *      if compare.binCmp(x, y) then
	 *        return true
	 *      else
	 *        return false
	 *      end if
	 *   end
	 * </pre>
	 * </p>
	 */
	public static final <T> BinaryCompare<T, T> greater_equal(Comparator<T> aCmp) {
		assert aCmp != null;
		return new BinaryGreaterEqual<T>(aCmp);
	}

	/**
	 * Operator that maps two arguments into a result.
	 * <p>
	 * Pseudo code of the operation:
	 * <pre>
	 *   begin
	 *      if compare.binCmp(x, y) then
	 *        return true
	 *      else
	 *        return false
	 *      end if
	 *   end
	 * </pre>
	 * </p>
	 */
	public static final <T> BinaryCompare<T, T> less(Comparator<T> aCmp) {
		assert aCmp != null;
		return new BinaryLess<T>(aCmp);
	}

	/**
	 * Operator that maps two arguments into a result.
	 * <p>
	 * Pseudo code of the operation:
	 * <pre>
	 *   begin
	 *      if compare.binCmp(x, y) then
	 *        return true
	 *      else
	 *        return false
	 *      end if
	 *   end
	 * </pre>
	 * </p>
	 */
	public static final <T> BinaryCompare<T, T> less_equal(Comparator<T> aCmp){
		assert aCmp != null;
		return new BinaryLessEqual<T>(aCmp);
	}

	// TODO: add doc
	private final static class BinaryComparable<T extends Comparable<T>> implements BinaryCompare<T, T> { 
		@Override
		public boolean binCmp(T o1, T o2) {
			// Identical references, including two nulls, count as equal without calling compareTo.
			// A null o1 against a non-null o2 gives false.
			return o1 == o2 || (o1 != null && o1.compareTo(o2) == 0);
		}

	}

	// TODO: add doc
	private final static class BinaryComparator<T> implements BinaryCompare<T, T> { 
		private final Comparator<T> comparator;

		private BinaryComparator(Comparator<T> aComparator) {
			super();
			assert aComparator != null;
			comparator = aComparator;
		}

		@Override
		public boolean binCmp(T o1, T o2) {
			// Equality here means a compare result of 0, which need not agree with equals. Nulls
			// are handed to the comparator as they are.
			return comparator.compare(o1, o2) == 0;
		}
	}

	private static final BinaryCompare BINARY_COMPARABLE = new BinaryComparable(); 

	/**
	 * (TODO: Add javadoc)
	 */
	public static final <T extends Comparable<T>> BinaryCompare<T, T> comparable(){
		return BINARY_COMPARABLE;
	}

	/**
	 * (TODO: Add javadoc)
	 */
	public static final <T> BinaryCompare<T, T> comparable(Comparator<T> aCmp) {
		assert aCmp != null;
		return new BinaryComparator<T>(aCmp);
	}

	// TODO: add doc
	private final static class BinaryGreater<T> implements BinaryCompare<T, T> {

		private final Comparator<T> delegate;

		private BinaryGreater(Comparator<T> aDelegate) {
			super();
			delegate = aDelegate;
		}

		@Override
		public boolean binCmp(T o1, T o2) {
			// Only the sign of the comparator result matters: any positive value means o1 is
			// greater.
			return delegate.compare(o1, o2) > 0;
		}
	}

	// TODO: add doc
	private final static class BinaryGreaterEqual<T> implements BinaryCompare<T, T> {

		private final Comparator<T> delegate;

		private BinaryGreaterEqual(Comparator<T> aDelegate) {
			super();
			delegate = aDelegate;
		}

		@Override
		public boolean binCmp(T o1, T o2) {
			return delegate.compare(o1, o2) >= 0;
		}
	}

	// TODO: add doc
	private final static class BinaryLess<T> implements BinaryCompare<T, T> {

		private final Comparator<T> delegate;

		private BinaryLess(Comparator<T> aDelegate) {
			super();
			delegate = aDelegate;
		}

		@Override
		public boolean binCmp(T o1, T o2) {
			return delegate.compare(o1, o2) < 0;
		}
	}

	// TODO: add doc
	private final static class BinaryLessEqual<T> implements BinaryCompare<T, T> {

		private final Comparator<T> delegate;

		private BinaryLessEqual(Comparator<T> aDelegate) {
			super();
			delegate = aDelegate;
		}

		@Override
		public boolean binCmp(T o1, T o2) {
			return delegate.compare(o1, o2) <= 0;
		}
	}

	//
	// Section: Generators
	//

	/**
	 * Generates an object of type <code>T</code>
	 */
	public interface Generator<T> {
		T generate() throws StlException;
	}

	/**
	 * Generates an object of type <code>T</code>
	 */
	public interface GeneratorFlyweight<K, P> {
		K generate(P generator) throws StlException;
	}

	private static abstract class AbstractRandomGenerator<T> implements Generator<T>, GeneratorFlyweight<T, Random> {
		/**
		 * Counts values handed out so far, starting at 0.
		 */
		private int idx;
		private final int count;
		private final Random random = new Random();

		private AbstractRandomGenerator(int aCount) {
			super();
			count = aCount;
		}

		/**
		 * Called only while the count budget lasts. The Random to use is passed in.
		 */
		protected abstract T create(Random generator) throws StlException;

		@Override
		public T generate() throws StlException {
			// Uses the Random embedded in this generator. The counter is still shared with
			// generate(Random).
			return generate(random);
		}

		@Override
		public T generate(Random param) throws StlException {
			// The counter advances on calls through either generate method, so both share the same
			// budget of count values. After that, every call returns null, and a count of zero or
			// less yields null at once.
			return idx++ < count ? create(param) : null;
		}
	}

	// TODO: add doc
	private final static class RandomIntegerGenerator extends AbstractRandomGenerator<Integer> {
		private RandomIntegerGenerator(int aCount) {
			super(aCount);
		}

		@Override
		protected Integer create(Random param) throws StlException {
			return param.nextInt();
		}
	}

	// TODO: add doc
	private final static class RandomFloatGenerator extends AbstractRandomGenerator<Float> {
		private RandomFloatGenerator(int aCount) {
			super(aCount);
		}

		@Override
		protected Float create(Random param) throws StlException {
			return param.nextFloat();
		}
	}
	
	// TODO: add doc
	private final static class RandomDoubleGenerator extends AbstractRandomGenerator<Double> {
		private RandomDoubleGenerator(int aCount) {
			super(aCount);
		}

		@Override
		protected Double create(Random param) throws StlException {
			return param.nextDouble();
		}
	}

	private static final class ConstantGenerator<T> implements Generator<T>, Serializable {
		private static final long serialVersionUID = 1L;

		private final T value;

		private ConstantGenerator(T aValue) {
			value = aValue;
		}

		public T generate() {
			return value;
		}
	}

	/**
	 * Creates a generator returning the given value on every call.
	 */
	public static final <T> Generator<T> generator(T aValue) {
		return new ConstantGenerator<T>(aValue);
	}

	/**
	 * Creates a generator producing random integers.
	 * Supplied generator is self-contained: it embed a random number generator &
	 * returns randomly chosen numbers.
	 * 
	 * @param count 	number elements to generate
	 */
	public static final RandomIntegerGenerator randomInteger(int count) {
		return new RandomIntegerGenerator(count);
	}


	/**
	 * Creates a generator producing random floats.
	 * Supplied generator is self-contained: it embed a random number generator &
	 * returns randomly chosen numbers.
	 * 
	 * @param count 	number of element to generate
	 */
	public static final RandomFloatGenerator randomFloat(int count) {
		return new RandomFloatGenerator(count);
	}

	
	/**
	 * Creates a generator producing random double.
	 * Supplied generator is self-contained: it embed a random number generator &
	 * returns randomly chosen numbers.
	 * 
	 * @param count number of double to generate
	 */
	public static final RandomDoubleGenerator randomDouble(int count) {
		return new RandomDoubleGenerator(count);
	}

	//
	// Section: Collections
	//

	// TODO: add doc
	private static final class InserterOnCollection<T> implements UnaryOperator<T, Boolean> {
		private final Collection<? super T> dst;

		private InserterOnCollection(Collection<? super T> aDst) {
			super();
			assert aDst != null;
			dst = aDst;
		}

		@Override
		public Boolean unFct(T obj) throws StlException {
			// Always returns TRUE whatever add returns, so an element refused by a set does not
			// stop a chain.
			dst.add(obj);
			return Boolean.TRUE;
		}
	}

	/**
	 * Creates a unary operator that inserts objects into a collection on each evaluation
	 */
	public static final <T> UnaryOperator<? super T, Boolean> inserter(Collection<? super T> dst) {
		assert dst != null;
		return new InserterOnCollection<T>(dst);
	}
	
	private static final UnaryOperatorFlyweight COLLECTION_INSERTER = new InserterOnCollectionFlyweight();
	
	// TODO: add doc
	private static final class InserterOnCollectionFlyweight<T> implements UnaryOperatorFlyweight<T, Boolean, Collection<? super T>> {

		@Override
		public Boolean unFct(T obj, Collection<? super T> dst) throws StlException {
			// Always returns TRUE, even when add leaves the collection unchanged.
			dst.add(obj);
			return Boolean.TRUE;
		}
	}

	/**
	 * Creates a flyweight operator that inserts objects into a collection on each evaluation
	 */
	public static final <T> UnaryOperatorFlyweight<? super T, Boolean, Collection<? super T>> inserter() {
		return COLLECTION_INSERTER;
	}

	/**
	 * Creates an operator evaluating the second operator only when the first one
	 * does not return <code>false</code>.
	 */
	public static final <T> UnaryOperator<T, Boolean> tee(UnaryOperator<? super T, Boolean> left, UnaryOperator<? super T, Boolean> right) {
		assert left != null;
		assert right != null;
		return new TeeOperator<T>(left, right);
	}

	/**
	 * Creates a flyweight operator evaluating the second operator only when the first one
	 * does not return <code>false</code>.
	 */
	public static final <T, P> UnaryOperatorFlyweight<T, Boolean, P> tee(UnaryOperatorFlyweight<? super T, Boolean, ? super P> left, UnaryOperatorFlyweight<? super T, Boolean, ? super P> right) {
		assert left != null;
		assert right != null;
		return new TeeOperatorFlyweight<T, P>(left, right);
	}

	// TODO: add javadoc
	public static final <T> UnaryOperator<T, Boolean> not(UnaryOperator<? super T, Boolean> aFunctor) {
		// The result is null whenever aFunctor returns null.
		return new NegateOperator<T>(aFunctor);
	}

	// TODO: add doc
	public static final <T> UnaryOperator<T, Boolean> and(UnaryOperator<? super T, Boolean> aFist, UnaryOperator<? super T, Boolean> aSecond) {
		assert aFist != null;
		assert aSecond != null;
		return new AndOperator<T>(aFist, aSecond);
	}

	// TODO: add doc
	public static final <T> UnaryOperator<T, Boolean> or(UnaryOperator<? super T, Boolean> aFist, UnaryOperator<? super T, Boolean> aSecond) {
		assert aFist != null;
		assert aSecond != null;
		return new OrOperator<T>(aFist, aSecond);
	}

	// TODO: Add doc
	public static final <K, V> Map.Entry<K, V> pair(K key, V value) {
		// The pair cannot be modified, and it is serializable only when its key and value are.
		return new Pair<K, V>(key, value);
	}

	// TODO: add javadoc
	private static final class EntriesIterable<K, V> implements Iterable<Map.Entry<K, V>> {

		private final Iterable<? extends K> delegate;
		private final V value;

		// The iterator itself serves as the current entry, reused on each step
		private class EntriesIterator extends AbstractMapEntry<K, V> implements Iterator<Map.Entry<K, V>>, Unmodifiable {			
			private final Iterator<? extends K> it = EntriesIterable.this.delegate.iterator();
			private K key;

			@Override
			public K getKey() {
				return key;
			}

			@Override
			public V getValue() {
				return EntriesIterable.this.value;
			}

			@Override
			public boolean hasNext() {
				return it.hasNext();
			}

			@Override
			public Map.Entry<K, V> next() {
				// The iterator returns itself as the entry, so the key seen through an earlier
				// result changes on each next(). Copy key and value before advancing if they must
				// be kept. Each iterator() call gives an independent pass over the delegate.
				key = it.next();
				return this;
			}

			@Override
			public void remove() {
				throw new UnsupportedOperationException();
			}

			@Override
			public V setValue(V object) {
				throw new UnsupportedOperationException();
			}
		};

		private EntriesIterable(Iterable<? extends K> aDelegate, V aValue) {
			super();
			delegate = aDelegate;
			value = aValue;
		}

		@Override
		public EntriesIterator iterator() {
			return new EntriesIterator();
		}
	}

	/**
	 * Returns an {@link Iterable} over entries pairing each element of the provided
	 * {@link Iterable}, as key, with the provided value.
	 */
	public static final <K, V> Iterable<Map.Entry<K, V>> pairs(Iterable<? extends K> aDelegate, V aValue) { 
		// Each entry pairs one element of aDelegate with the same value, and the entry objects are
		// reused while iterating.
		return new EntriesIterable<K, V>(aDelegate, aValue);
	}

	private static final TruthOperator TRUTH_OPERATOR = new TruthOperator();

	// TODO: add javadoc
	public static final <T> UnaryOperator<T, Boolean> truth() {
		return TRUTH_OPERATOR;
	}

	private final static class FallbackOperator<K, V> implements UnaryOperator<K, V> {

		private final UnaryOperator<? super K, ? extends V>[] fallbacks;
		private final int size;

		private FallbackOperator(UnaryOperator<? super K, ? extends V>[] aDelegate) {
			fallbacks = aDelegate;
			// The length is cached once. The array is kept as given, not copied.
			size = fallbacks.length;
		}

		@Override
		public V unFct(K aKey) throws StlException {
			V value = null;
			// Delegates run in array order and the first non-null result wins. Later delegates are
			// not evaluated. If every delegate returns null, or the array is empty, null is
			// returned.
			for(int i = 0; i < size; i++) {
				value = fallbacks[i].unFct(aKey);
				if(value != null) break;
			}
			return value;
		}

	}

	// TODO: add javadoc
	public static final <K, V> UnaryOperator<K, V> fallback(UnaryOperator<? super K, ? extends V> aFallback1, UnaryOperator<? super K, ? extends V> aFallback2) {
		assert aFallback1 != null;
		assert aFallback2 != null;
		// Built as a raw array, since Java cannot create an array of a generic type. The order of
		// the parameters sets the order of evaluation.
		UnaryOperator<K, ? extends V>[] params = new UnaryOperator[]{aFallback1, aFallback2};
		return new FallbackOperator<K, V>(params);
	}

	// TODO: add javadoc
	private final static class Pair<K, V> implements Map.Entry<K, V>, Unmodifiable, Serializable {
		private static final long serialVersionUID = 1L;

		private final K key;
		private final V value;

		private Pair(K aKey, V aValue) {
			super();
			key = aKey;
			value = aValue;
		}

		@Override
		public boolean equals(Object o) {
			if (o == this)
				return true;
			if (!(o instanceof Map.Entry))
				return false;
			Map.Entry<?, ?> e1 = this;
			Map.Entry<?, ?> e2 = (Map.Entry) o;
			Object key1 = e1.getKey();
			Object key2 = e2.getKey();
			Object value1 = e1.getValue();
			Object value2 = e2.getValue();
			// Follows the Map.Entry equality rule: keys and values are compared with equals, and
			// null matches only null. A Pair therefore equals any Map.Entry with the same key and
			// value.
			return (key1 == null ? e2.getKey() == null : key1.equals(key2)) &&
				(value1 == null ? e2.getValue() == null : value1.equals(value2));
		}

		@Override
		public K getKey() {
			return key;
		}

		@Override
		public V getValue() {
			return value;
		}

		@Override
		public int hashCode() {
			K key = getKey();
			V value = getValue();
			// Map.Entry hash rule: key hash XOR value hash, with 0 for null. A key hash of 3 and a
			// value hash of 5 give 6.
			return (key == null ? 0 : key.hashCode()) ^
				(value == null ? 0 : value.hashCode());
		}

		@Override
		public V setValue(V v) {
			throw new UnsupportedOperationException();
		}

		public String toString() {
			return "[" + key + ", " + value + "]";
		}
	}

	// TODO: add javadoc
	private final static class ResettablePair<K, V> implements Map.Entry<K, V> {

		private K key;
		private V value;

		/*
		 * @see java.lang.Object#equals(java.lang.Object)
		 */
		@Override
		public boolean equals(Object o) {
			// Equality and hash read the current fields, so a ResettablePair must not stay in a
			// hash collection while it is refilled.
			if (o == this)
				return true;
			if (!(o instanceof Map.Entry))
				return false;
			Map.Entry<?, ?> e1 = this;
			Map.Entry<?, ?> e2 = (Map.Entry) o;
			Object key1 = e1.getKey();
			Object key2 = e2.getKey();
			Object value1 = e1.getValue();
			Object value2 = e2.getValue();
			return (key1 == null ? e2.getKey() == null : key1.equals(key2)) &&
				(value1 == null ? e2.getValue() == null : value1.equals(value2));
		}

		/*
		 * @see java.util.Map.Entry#getKey()
		 */
		@Override
		public K getKey() {
			return key;
		}

		/*
		 * @see java.util.Map.Entry#getValue()
		 */
		@Override
		public V getValue() {
			return value;
		}

		/*
		 * @see java.lang.Object#hashCode()
		 */
		@Override
		public int hashCode() {
			K key = getKey();
			V value = getValue();
			return (key == null ? 0 : key.hashCode()) ^
				(value == null ? 0 : value.hashCode());
		}

		/*
		 * @see java.util.Map.Entry#setValue(java.lang.Object)
		 */
		@Override
		public V setValue(V v) {
			// The fields are only set from within Functional, and callers cannot change them
			// through the entry.
			throw new UnsupportedOperationException();
		}

		/*
		 * @see java.lang.Object#toString()
		 */
		public String toString() {
			return "[" + key + ", " + value + "]";
		}
	}

	// TODO: add javadoc
	private final static class ContainsMapOperator<K, V> implements UnaryOperator<Map.Entry<? extends K, ? extends V>, Boolean> {
		private final Map<? super K, ? extends V> map;

		private ContainsMapOperator(Map<? super K, ? extends V> aMap) {
			super();
			map = aMap;
		}

		@Override
		public Boolean unFct(Map.Entry<? extends K, ? extends V> e)	throws StlException {
			// map.get returns null for an absent key, so a missing key is compared as a null
			// value.
			return Algorithm.equal(e.getValue(), map.get(e.getKey()));
		}

	}

	private static final ContainsMapOperatorFlyweight CONTAINS_OPERATOR = new ContainsMapOperatorFlyweight();

	// TODO: add javadoc
	private static final class ContainsMapOperatorFlyweight<K, V> implements UnaryOperatorFlyweight<Map.Entry<? extends K, ? extends V>, Boolean, Map<? super K, ? extends V>> {
		@Override
		public Boolean unFct(Map.Entry<? extends K, ? extends V> e, Map<? super K, ? extends V> map)	throws StlException {
			// An absent key is looked up as null and compared with the entry value.
			return Algorithm.equal(e.getValue(), map.get(e.getKey()));
		}
	}

	/**
	 * Creates operator to check if an entry is present within a map.
	 * <p>
	 * Pseudo code of the operation:
	 * <pre>
	 *   Obj: Entry < K, V>
	 *   MAP: Map < ? super K, ? extends V>
	 *   begin
	 *      return Obj.value == MAP.get(Obj.key)
	 *   end 
	 * </pre>
	 * The result of this operator is <code>true</code> 
	 * if the value of the provided entry equals the value mapped to its key.
	 * </p>
	 * 
	 * @param aMap map to search values in.
	 */
	public static final <K, V> UnaryOperator<Map.Entry<? extends K, ? extends V>, Boolean> contains(Map<? super K, ? extends V> aMap) {
		return new ContainsMapOperator<K, V>(aMap);
	}

	/**
	 * Creates flyweight operator to check if an entry is present within a map.
	 * <p>
	 * Pseudo code of the operation:
	 * <pre>
	 *   Obj: Entry < K, V>
	 *   MAP: Map < ? super K, ? extends V>
	 *   begin
	 *      return Obj.value == MAP.get(Obj.key)
	 *   end 
	 * </pre>
	 * The result of this operator is <code>true</code> 
	 * if the value of the provided entry equals the value mapped to its key.
	 * </p>
	 */
	public static final <K, V> UnaryOperatorFlyweight<Map.Entry<? extends K, ? extends V>, Boolean, Map<? super K, ? extends V>> mapContains(){
		return CONTAINS_OPERATOR;
	}


	/**
	 * {@link UnaryOperator} used to invoke a method on an object.
	 * Key and value of the operand replace the arguments at the configured indexes,
	 * others are values to apply for invocation.
	 */
	private final static class MemFun2<K, V, W> implements UnaryOperator<Map.Entry<K, V>, W> {
		private final Object[] args;
		private final Object obj;
		private final Method method;
		/**
		 * Positions in args receiving the entry key and value on each call.
		 */
		private final int idxFirst;
		private final int idxSecond;

		private MemFun2(Object aObj, Method aMethod, Object[] aArgs, int aIdxFirst, int aIdxSecond) {
			obj = aObj;
			method = aMethod;
			args = aArgs;
			idxFirst = aIdxFirst;
			idxSecond = aIdxSecond;
		}

		@Override
		public W unFct(Map.Entry<K, V> param) throws StlException {
			// The args array given to mem_fun is written in place on every call, key first and
			// then value. The same operator must therefore not be evaluated from two threads at
			// once. If aKeyIdx equals aValueIdx, the value overwrites the key.
			args[idxFirst] = param.getKey();
			args[idxSecond] = param.getValue();
			try {
				return (W) method.invoke(obj, args);
			} catch (InvocationTargetException ex) {
				if (ex.getTargetException() instanceof Error) throw (Error) ex.getTargetException();
				throw new WrapperException((Exception) ex.getTargetException());
			} catch (Exception ex) {
				throw new WrapperException(ex);
			}
		}
	}

	/**
	 * {@link UnaryOperator} used to invoke a method on an object.
	 * The operand replaces the argument at the configured index,
	 * others are values to apply for invocation.
	 */
	private final static class MemFun<K, V> implements UnaryOperator<K, V> {
		private final Object[] args;
		private final Object obj;
		private final Method method;
		private final int idx;

		private MemFun(Object aObj, Method aMethod, Object[] aArgs, int aIdx) {
			obj = aObj;
			method = aMethod;
			args = aArgs;
			idx = aIdx;
		}

		@Override
		public V unFct(K param) throws StlException {
			// The args array given to mem_fun is written in place on every call. The same operator
			// must not be evaluated concurrently, and after a call the caller's array holds the
			// last operand.
			args[idx] = param;
			try {
				return (V) method.invoke(obj, args);
			} catch (InvocationTargetException ex) {
				if (ex.getTargetException() instanceof Error) throw (Error) ex.getTargetException();
				throw new WrapperException((Exception) ex.getTargetException());
			} catch (Exception ex) {
				throw new WrapperException(ex);
			}
		}
	}

	/**
	 * (TODO: Add javadoc)
	 */
	public static final <K, V> UnaryOperator<K, V> mem_fun(Object aObj, Method aMethod, int aIdx, Object... aArgs) {
		assert aObj != null; 
		assert aMethod != null; 
		// The index must address a slot of aArgs, and the method must take exactly as many
		// parameters as aArgs holds.
		assert aIdx >= 0; 
		assert aIdx < aArgs.length; 
		assert aMethod.getParameterTypes().length == aArgs.length; 
		return new MemFun<K, V>(aObj, aMethod, aArgs, aIdx);
	}

	/**
	 * (TODO: Add javadoc)
	 */
	public static final <K, V, W> UnaryOperator<Map.Entry<K, V>, W> mem_fun(Object aObj, Method aMethod, int aKeyIdx, int aValueIdx, Object... aArgs) {
		assert aObj != null; 
		assert aMethod != null; 
		assert aKeyIdx >= 0; 
		assert aKeyIdx < aArgs.length; 
		assert aValueIdx >= 0; 
		assert aValueIdx < aArgs.length; 
		assert aMethod.getParameterTypes().length == aArgs.length; 
		return new MemFun2<K, V, W>(aObj, aMethod, aArgs, aKeyIdx, aValueIdx);
	}

	// TODO: add doc
	private static final boolean isCompatible(Object[] args, Class<?>[] cls) {
		// Arity must match exactly, since varargs methods are not expanded.
		if(args.length == cls.length)
		{
			for(int i =0, len = args.length; i < len; i++)
			{
				Object o = args[i];
				// A null argument matches any parameter type. A boxed value never matches a
				// primitive parameter, because isAssignableFrom does not unbox: an Integer against
				// int fails.
				if(o != null && !cls[i].isAssignableFrom(o.getClass())) return false;
			}
			return true;
		}
		return false;
	}

	/**
	 * Creates an operator invoking the first public method, whatever its name,
	 * whose parameters accept the provided arguments.
	 */
	public static final <K, V> UnaryOperator<K, V> mem_fun(Object aObj, int aIdx, Object... aArgs) {
		final Class<?> cls = aObj.getClass();
		final Method[] methods = cls.getMethods();
		// getMethods returns all public methods, inherited ones included, in no fixed order. When
		// several methods are compatible, which one is used is not fixed. With a single argument,
		// for example, Object.equals(Object) already qualifies.
		for(Method method : methods) {
			if(isCompatible(aArgs, method.getParameterTypes())) return mem_fun(aObj, method, aIdx, aArgs);
		}
		throw new IllegalArgumentException("Unable to find a method to call.");
	}

	/**
	 * (TODO: Add javadoc)
	 */
	public static final <K, V> UnaryOperator<K, V> mem_fun(Object aObj, String aName, int aIdx, Object... aArgs) {
		final Class<?> cls = aObj.getClass();
		final Method[] methods = cls.getMethods();
		// Among public methods with this name, the first whose parameters accept the arguments is
		// used. Overloads are seen in no fixed order, and null arguments match any overload of the
		// right arity.
		for(Method method : methods) {
			if(aName.equals(method.getName()) && isCompatible(aArgs, method.getParameterTypes())) return mem_fun(aObj, method, aIdx, aArgs);
		}
		throw new IllegalArgumentException("Unable to find a method to call.");
	}

	/**
	 * (TODO: Add javadoc)
	 */
	public static final <K, V, W> UnaryOperator<Map.Entry<K, V>, W> mem_fun(Object aObj, String aName, int aKeyIdx, int aValueIdx, Object... aArgs) {
		final Class<?> cls = aObj.getClass();
		final Method[] methods = cls.getMethods();
		// Same lookup as the single-index variant. The chosen method's key and value slots are
		// filled on each call.
		for (Method method : methods) {
			if (aName.equals(method.getName()) && isCompatible(aArgs, method.getParameterTypes())) return mem_fun(aObj, method, aKeyIdx, aValueIdx, aArgs);
		}
		throw new IllegalArgumentException("Unable to find a method to call.");
	}

	/**
	 * (TODO: Add javadoc)
	 */
	public static final <K, V> UnaryOperator<K, V> mem_fun(Object aObj, String aName, Class<K> aClass) throws NoSuchMethodException {
		// Looks up a public method by its exact single parameter type. The operand is written into
		// slot 0 of a fresh one-element array.
		return mem_fun(aObj, aObj.getClass().getMethod(aName, new Class[] {aClass}), 0, new Object[] {null});
	}

	/**
	 * (TODO: Add javadoc)
	 */
	public static final <K, V, W> UnaryOperator<Map.Entry<K, V>, W> mem_fun(Object aObj, String aName, Class<K> aKeyClass, Class<V> aValueClass) throws NoSuchMethodException {
		// Looks up a public method by its exact two parameter types. The key goes into slot 0 and
		// the value into slot 1 of a fresh array.
		return mem_fun(aObj, aObj.getClass().getMethod(aName, new Class[] {aKeyClass, aValueClass}), 0, 1, new Object[] {null, null});
	}

	/**
	 * Read once at class initialization. Later changes to the property are not seen by the
	 * printers.
	 */
	private static final String LINE_SEPARATOR = System.getProperty("line.separator");



	//
	// Section: Exception
	//

	// TODO: add javadoc
	private final static class WrapperException extends StlException {
		private static final long serialVersionUID = 1L;
		/**
		 * Kept in a field so getCause returns exactly the exception given at construction.
		 */
		private final Exception cause;

		private WrapperException(Exception aCause) {
			super(aCause);
			assert aCause != null;
			cause = aCause;
		}

		/* (non-Javadoc)
		 * @see java.lang.Throwable#getCause()
		 */
		@Override
		public Throwable getCause() {
			return cause;
		}
	}
}
