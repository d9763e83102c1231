/*
 * Exercises the collection utilities through their public entry points: unmodifiable and
 * case-insensitive maps, the package's own Collections factories, unmodifiable lists and sets,
 * iterator transforms, the STL-style Algorithm and Functional helpers, a lazily generated weak
 * reference and enum serializers. Each test builds small inputs and asserts both the results and
 * the rules around them, such as which calls throw, when an existing instance comes back, and how
 * often a generator or cached function runs.
 */
package com.ibm.utilities.collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.utilities.collections.enums.Enums;
import com.ibm.utilities.collections.iterators.Iterators;
import com.ibm.utilities.collections.lists.Lists;
import com.ibm.utilities.collections.maps.CaseInsensitiveArrayMap;
import com.ibm.utilities.collections.maps.Maps;
import com.ibm.utilities.collections.reference.IntReference;
import com.ibm.utilities.collections.reference.SynchronizedWeakReference;
import com.ibm.utilities.collections.sets.Sets;
import com.ibm.utilities.collections.stl.Algorithm;
import com.ibm.utilities.collections.stl.Functional;
import com.ibm.utilities.collections.stl.StlException;

import java.io.IOException;
import java.io.Writer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import javax.xml.namespace.QName;

import org.junit.Test;

public class CollectionsTest {

	@Test
	public void mapsLookUpCopiesByTheirKeyRule() {
		final Map<String, Integer> src = new HashMap<String, Integer>();
		src.put("Host", 1);
		src.put("Accept", 2);
		src.put("Cookie", 3);
		// The exact copy matches keys case-sensitively and the other ignores case, so Accept is
		// found only as written while COOKIE still finds Cookie.
		final Map<String, ? extends Integer> exact = Maps.unmodifiableStringMap(src);
		final Map<String, ? extends Integer> anyCase = Maps.unmodifiableCaseInsensitiveStringMap(src);
		assertEquals(Integer.valueOf(2), exact.get("Accept"));
		assertNull(exact.get("accept"));
		assertEquals(Integer.valueOf(3), anyCase.get("COOKIE"));
		assertEquals(src, exact);
		// Wrapping a map that is already such an unmodifiable string map returns that same
		// instance.
		assertSame(exact, Maps.unmodifiableStringMap(exact));
		try {
			anyCase.clear();
			fail("an unmodifiable map was cleared");
		} catch (UnsupportedOperationException expected) {
		}
		src.remove("Host");
		src.remove("Cookie");
		assertEquals(src, Maps.unmodifiableStringMap(src));
		assertTrue(Maps.unmodifiableStringMap(new HashMap<String, Integer>()).isEmpty());

		final CaseInsensitiveArrayMap<Integer> map = new CaseInsensitiveArrayMap<Integer>();
		map.put("Content-Type", 1);
		// A key differing only in case replaces the entry and returns the old value 1, so the size
		// stays 1.
		assertEquals(Integer.valueOf(1), map.put("content-type", 2));
		assertEquals(1, map.size());
		assertEquals(Integer.valueOf(2), map.get("CONTENT-TYPE"));
	}

	@Test
	public void addingAPresentKeyToAnArrayMapsKeySetKeepsItsValue() {
		final CaseInsensitiveArrayMap<Integer> map = new CaseInsensitiveArrayMap<Integer>();
		map.put("Host", 1);
		// add on the key set returns false for a key already present in any case, and the stored
		// value is left as it was.
		assertFalse(map.keySet().add("host"));
		assertEquals(Integer.valueOf(1), map.get("Host"));
	}

	@Test(timeout = 10000)
	public void hashMapAfterPutAndRemoveChurnAnswersAnAbsentKey() {
		// Collections here is the package's own class; java.util.Collections is not imported. The
		// timeout fails the test instead of letting the lookup after the churn run on.
		final Map<Integer, Integer> map = Collections.newHashMap();
		for (int i = 0; i < 100; i++) {
			map.put(i, i);
			map.remove(i);
		}
		assertNull(map.get(-1));
	}

	@Test
	public void listsAndIteratorsServeTheirElements() {
		final List<String> list = Lists.unmodifiableList("a", "b", "c");
		assertEquals(Arrays.asList("a", "b", "c"), list);
		assertEquals(Arrays.asList("x"), Lists.unmodifiableList(Arrays.asList("x")));
		assertTrue(Lists.unmodifiableList().isEmpty());
		try {
			list.add("d");
			fail("an unmodifiable list grew");
		} catch (UnsupportedOperationException expected) {
		}
		final List<Object> copy = Collections.newList(Arrays.<Object>asList("a", 1, "b", null));
		copy.add(2);
		// The copy is [a, 1, b, null, 2]; the transform yields only the String elements, so 1,
		// null and 2 are skipped and a, b remain.
		final Iterator<String> strings = Iterators.transform(copy.iterator(), String.class);
		assertEquals(Arrays.asList("a", "b"), Algorithm.copy(strings, new java.util.ArrayList<String>()));
		assertFalse(Iterators.emptyIterator().hasNext());
	}

	@Test
	public void algorithmsSumIntoReferencesAndIterateGenerators() {
		final IntReference sum = Functional.reference(0);
		// intSum adds each reference's value into sum: 0 + 3 + 4 = 7.
		Algorithm.for_each(Arrays.asList(Functional.reference(3), Functional.reference(4)), Functional.intSum(), sum);
		assertEquals(7, sum.get());

		final AtomicInteger next = new AtomicInteger();
		final Iterator<Integer> it = Algorithm.iterator(new Functional.Generator<Integer>() {
			public Integer generate() {
				final int i = next.incrementAndGet();
				// Returning null after the third value ends the iterator, so the copy holds
				// exactly 1, 2, 3.
				return i <= 3 ? i : null;
			}
		});
		assertEquals(Arrays.asList(1, 2, 3), Algorithm.copy(it, new java.util.ArrayList<Integer>()));
	}

	@Test
	public void referenceGeneratesOnceWhileHeld() {
		final AtomicInteger calls = new AtomicInteger();
		final SynchronizedWeakReference<Object> ref = new SynchronizedWeakReference<Object>(new Functional.Generator<Object>() {
			public Object generate() {
				calls.incrementAndGet();
				return new Object();
			}
		});
		// The local first keeps the referent strongly reachable, so the second get returns it
		// without a new generate; after clear the next get generates again.
		final Object first = ref.get();
		assertSame(first, ref.get());
		assertEquals(1, calls.get());
		ref.clear();
		ref.get();
		assertEquals(2, calls.get());
	}

	@Test
	public void writerOnOperatorRethrowsWrappedIOException() throws Exception {
		final IOException cause = new IOException("full");
		final Writer writer = Functional.writer(new Functional.UnaryOperator<CharSequence, Boolean>() {
			public Boolean unFct(CharSequence data) {
				// Functional.exception wraps the IOException in an unchecked StlException; write
				// unwraps it and rethrows the original IOException instance.
				throw Functional.exception(cause);
			}
		});
		try {
			writer.write("x");
			fail("the operator's failure was lost");
		} catch (IOException e) {
			assertSame(cause, e);
		}
		// With a cause that is not an IOException, the StlException itself passes through write
		// unchanged.
		final StlException other = Functional.exception(new IllegalStateException());
		final Writer failing = Functional.writer(new Functional.UnaryOperator<CharSequence, Boolean>() {
			public Boolean unFct(CharSequence data) {
				throw other;
			}
		});
		try {
			failing.write("x");
			fail("the operator's failure was lost");
		} catch (StlException e) {
			assertSame(other, e);
		}
	}

	@Test
	public void setsKeepOneElementPerComparatorClass() {
		// The two names with local part b differ only in prefix, which QName equality ignores, so
		// the set keeps two elements, iterated in comparator order a then b.
		final Set<QName> names = Sets.unmodifiableSet(Algorithm.qNameComparator(), new QName("u", "b", "p"), new QName("u", "a"),
				new QName("u", "b"));
		assertEquals(Arrays.asList(new QName("u", "a"), new QName("u", "b")), new java.util.ArrayList<QName>(names));
		assertTrue(names.contains(new QName("u", "b", "other")));
		assertFalse(names.contains("u:b"));
		// The duplicate b collapses, leaving two elements.
		final Set<String> strings = Sets.unmodifiableStringSet("b", "a", "b");
		assertEquals(2, strings.size());
		assertSame(strings, Sets.unmodifiableStringSet(strings));
		try {
			strings.iterator().remove();
			fail("an unmodifiable set lost an element");
		} catch (UnsupportedOperationException expected) {
		}
	}

	private enum Mode { VIEW, EDIT }

	@Test
	public void serializersCachesAndEntryOrderFollowTheirRules() {
		final Functional.Serializer<Mode, String> modes = Enums.caseInsensitiveSerializer(Mode.class);
		assertEquals("EDIT", modes.getSerializer().unFct(Mode.EDIT));
		// Deserializing matches constant names without regard to case; an unknown name gives null,
		// not an exception.
		assertSame(Mode.VIEW, modes.getDeserializer().unFct("View"));
		assertNull(modes.getDeserializer().unFct("print"));

		final AtomicInteger calls = new AtomicInteger();
		final Functional.UnaryOperator<String, Integer> length = Functional.cache(new Functional.UnaryOperator<String, Integer>() {
			public Integer unFct(String data) {
				calls.incrementAndGet();
				return data.isEmpty() ? null : data.length();
			}
		}, new HashMap<String, Integer>());
		assertEquals(Integer.valueOf(3), length.unFct("abc"));
		assertNull(length.unFct(""));
		length.unFct("abc");
		length.unFct("");
		// Four lookups call the function only twice: abc and the empty string are each computed
		// once, and the null result for the empty string is cached as well.
		assertEquals(2, calls.get());

		final java.util.Comparator<Map.Entry<? extends String, ? extends Integer>> order =
				Algorithm.entryComparator(Algorithm.stringComparator(), Algorithm.<Integer>comparator());
		// Entries compare by key first and by value only on equal keys: (a, 2) sorts before (b,
		// 1), and after (a, 1).
		assertTrue(order.compare(Functional.pair("a", 2), Functional.pair("b", 1)) < 0);
		assertTrue(order.compare(Functional.pair("a", 2), Functional.pair("a", 1)) > 0);
		// The English collator puts a before B, where plain String comparison would put B (code
		// 66) before a (code 97).
		assertTrue(Functional.<Locale>collators().unFct(Locale.ENGLISH).compare("a", "B") < 0);
	}
}
