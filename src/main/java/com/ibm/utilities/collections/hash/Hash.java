/*
 * Builds 32-bit and 64-bit hash values step by step: each public method other than the two seed
 * getters takes the running hash, folds in one value and returns the new one, so callers start
 * from hash() or longHash() and chain calls. Primitive values and primitive arrays are reduced to
 * bytes, ints or longs and mixed by the private combine steps, and the byte path reads a lookup
 * table filled once at class load. The deepHash overloads dispatch on runtime type and recurse
 * into arrays and collections, while the plain hash overloads use each element's hashCode. Maps
 * and sets add up per-element hashes, so their result ignores iteration order.
 */
package com.ibm.utilities.collections.hash;

import com.ibm.utilities.collections.stl.Algorithm;

import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Hash {
	/**
	 * These evaluate to 4 and 8: the byte[] overloads pack this many bytes into each word.
	 */
	private static final int BYTES_IN_INT = (Integer.SIZE / Byte.SIZE);
	private static final int BYTES_IN_LONG = (Long.SIZE / Byte.SIZE);
	private static final int GOLDEN_RATIO_32 = -1640531527;
	private static final long GOLDEN_RATIO_64 = 1140071481932319848L;
	private static final int HASH_SEED_32 = 1968045306;
	private static final long HASH_SEED_64 = 5177618702824567974L;
	/**
	 * Indexed by an unsigned byte value from 0 to 255 in combine(int, byte) and written only by
	 * the static block below.
	 */
	private static final int[] HASHTABLE = new int[256];
	private static final int LCG_A = 1664525;
	private static final int LCG_C = 1013904223;
	private static final int SEED = -410218073;
	// Fill the byte lookup table with xorshift-scrambled values.
	static {
		int h = SEED;
		for (int i = 0; i < HASHTABLE.length; i++) {
			// h carries over between slots, so each entry depends on all earlier ones; 006 and 007
			// are octal literals for shifts of 6 and 7, and >> 21 copies the sign bit.
			for (int j = 0; j < 31; j++) {
				h ^= h << 006;
				h ^= h >> 21;
				h ^= h << 007;
			}
			HASHTABLE[i] = h;
		}
	}

	/**
	 * A multiply-add step on the old hash, XORed with the table entry for the byte; the 0xFF mask
	 * turns a negative byte into an index, so byte -1 reads HASHTABLE[255].
	 */
	private static final int combine(final int oldHash, final byte data) {
		return (oldHash * LCG_A + LCG_C) ^ HASHTABLE[data & 0xFF];
	}

	/**
	 * Adds the data, a constant and shifted copies of the old hash, then XORs the sum into the old
	 * hash; int overflow wraps.
	 */
	private static final int combine(final int oldHash, final int data) {
		return oldHash ^ (data + GOLDEN_RATIO_32 + (oldHash << 6) + (oldHash >> 2));
	}

	private static final long combine(final long oldHash, final long data) {
		return oldHash ^ (data + GOLDEN_RATIO_64 + (oldHash << 6) + (oldHash >> 2));
	}

	/**
	 * Order-sensitive: elements are deep-hashed one after another, so nested arrays and
	 * collections are recursed into; a null or empty list returns oldHash.
	 */
	public static final int deepHash(final int oldHash, final List<?> list) {
		int newHash = oldHash;

		if (list != null && !list.isEmpty()) {
			for (Object obj : list) {
				newHash = deepHash(newHash, obj);
			}
		}

		return newHash;
	}

	public static final int deepHash(final int oldHash, final Map.Entry<?, ?> entry) {
		return deepHash(deepHash(oldHash, entry.getKey()), entry.getValue());
	}

	/**
	 * Each entry is hashed from the fresh seed and the results are summed onto oldHash, so equal
	 * maps give the same value whatever order the entries come in.
	 */
	public static final int deepHash(final int oldHash, final Map<?, ?> map) {
		int newHash = oldHash;

		if (map != null && !map.isEmpty()) {
			for (Map.Entry<?, ?> e : Algorithm.iterable(map)) {
				newHash += deepHash(hash(), e);
			}
		}

		return newHash;
	}

	/**
	 * The order of checks matters: String[] must come before Object[], which it also matches, and
	 * String before CharSequence. A String goes through String.hashCode while other CharSequences
	 * are hashed char by char, so the same text gives different results. Null matches nothing and
	 * leaves the hash unchanged through the last branch.
	 */
	public static final int deepHash(final int oldHash, final Object obj) {
		int newHash = oldHash;

		if (obj instanceof byte[]) {
			newHash = hash(newHash, (byte[]) obj);
		} else if (obj instanceof char[]) {
			newHash = hash(newHash, (char[]) obj);
		} else if (obj instanceof int[]) {
			newHash = hash(newHash, (int[]) obj);
		} else if (obj instanceof short[]) {
			newHash = hash(newHash, (short[]) obj);
		} else if (obj instanceof long[]) {
			newHash = hash(newHash, (long[]) obj);
		} else if (obj instanceof String[]) {
			newHash = hash(newHash, (String[]) obj);
		} else if (obj instanceof Object[]) {
			newHash = deepHash(newHash, (Object[]) obj);
		} else if (obj instanceof String) {
			newHash = hash(newHash, (String) obj);
		} else if (obj instanceof CharSequence) {
			newHash = hash(newHash, (CharSequence) obj);
		} else if (obj instanceof Map<?, ?>) {
			newHash = deepHash(newHash, (Map<?, ?>) obj);
		} else if (obj instanceof Set<?>) {
			newHash = deepHash(newHash, (Set<?>) obj);
		} else if (obj instanceof List<?>) {
			newHash = deepHash(newHash, (List<?>) obj);
		} else {
			newHash = hash(newHash, obj);
		}

		return newHash;
	}

	public static final int deepHash(final int oldHash, final Object[] buf) {
		return deepHash(oldHash, buf, 0, buf.length);
	}

	/**
	 * Walks from the last index down to off, as all the array overloads do; buf must be non-null,
	 * and len 0 returns oldHash.
	 */
	public static final int deepHash(final int oldHash, final Object[] buf, final int off,
			final int len) {
		int newHash = oldHash;
		for (int i = off + len - 1; i >= off; i--) {
			newHash = deepHash(newHash, buf[i]);
		}

		return newHash;
	}

	/**
	 * Null elements are skipped; the others are deep-hashed from the seed and summed, so iteration
	 * order does not matter.
	 */
	public static final int deepHash(final int oldHash, final Set<?> set) {
		int newHash = oldHash;

		if (set != null && !set.isEmpty()) {
			for (Object obj : set) {
				if (obj != null) {
					newHash += deepHash(hash(), obj);
				}
			}
		}

		return newHash;
	}

	public static final int hash() {
		return HASH_SEED_32;
	}

	public static final int hash(final int oldHash, final boolean value) {
		return hash(oldHash, ((value) ? LCG_A : LCG_C));
	}

	/**
	 * A null box leaves the hash unchanged, as do the other boxed and reference overloads.
	 */
	public static final int hash(final int oldHash, final Boolean value) {
		return (value != null) ? hash(oldHash, value.booleanValue()) : oldHash;
	}

	public static final int hash(final int oldHash, final byte data) {
		return combine(oldHash, data);
	}

	public static final int hash(final int oldHash, final byte[] buf) {
		return hash(oldHash, buf, 0, buf.length);
	}

	/**
	 * Packs 4 bytes per int, then any 1 to 3 leftover bytes into one more int; for example, len 6
	 * gives one full word and a 2-byte tail word.
	 */
	public static final int hash(final int oldHash, final byte[] buf, final int off,
			final int len) {
		int newHash = oldHash;
		int count = len / BYTES_IN_INT;
		int endIdx = off + len;
		int idx = off;
		for (; count > 0; count--, idx += BYTES_IN_INT) {
			newHash = combine(newHash, toInteger(buf, idx, BYTES_IN_INT));
		}
		if (idx < endIdx) {
			newHash = combine(newHash, toInteger(buf, idx, endIdx - idx));
		}

		return newHash;
	}

	/**
	 * The char's 16 bits go through the short overload, so 'A' (0x0041) mixes 0x41 and then 0x00.
	 */
	public static final int hash(final int oldHash, final char data) {
		return hash(oldHash, (short) data);
	}

	public static final int hash(final int oldHash, final char[] buf) {
		return hash(oldHash, buf, 0, buf.length);
	}

	public static final int hash(final int oldHash, final char[] buf, final int off, final int len) {
		int newHash = oldHash;
		for (int i = off + len - 1; i >= off; i--) {
			newHash = hash(newHash, buf[i]);
		}

		return newHash;
	}

	public static final int hash(final int oldHash, final CharSequence s) {
		return hash(oldHash, s, 0, s.length());
	}

	/**
	 * Chars are mixed from the end of the range back to off; a String passed as a CharSequence is
	 * also hashed this way, not through its hashCode.
	 */
	public static final int hash(final int oldHash, final CharSequence s, final int off,
			final int len) {
		int newHash = oldHash;
		for (int i = off + len - 1; i >= off; i--) {
			newHash = hash(newHash, s.charAt(i));
		}

		return newHash;
	}

	public static final int hash(final int oldHash, final Date date) {
		return (date != null) ? hash(oldHash, date.getTime()) : oldHash;
	}

	/**
	 * doubleToLongBits maps every NaN to one pattern and keeps 0.0 and -0.0 apart.
	 */
	public static final int hash(final int oldHash, final double data) {
		return hash(oldHash, Double.doubleToLongBits(data));
	}

	public static final int hash(final int oldHash, final Double data) {
		return (data != null) ? hash(oldHash, data.doubleValue()) : oldHash;
	}

	/**
	 * Enum.hashCode is identity-based, so this value can differ between JVM runs.
	 */
	public static final int hash(final int oldHash, final Enum<?> value) {
		return (value != null) ? hash(oldHash, value.hashCode()) : oldHash;
	}

	public static final int hash(final int oldHash, final float data) {
		return hash(oldHash, Float.floatToIntBits(data));
	}

	public static final int hash(final int oldHash, final Float data) {
		return (data != null) ? hash(oldHash, data.floatValue()) : oldHash;
	}

	public static final int hash(final int oldHash, final int data) {
		return combine(oldHash, data);
	}

	public static final int hash(final int oldHash, final int[] buf) {
		return hash(oldHash, buf, 0, buf.length);
	}

	public static final int hash(final int oldHash, final int[] buf, final int off, final int len) {
		int newHash = oldHash;
		for (int i = off + len - 1; i >= off; i--) {
			newHash = hash(newHash, buf[i]);
		}

		return newHash;
	}

	/**
	 * Unlike deepHash, an array element adds its identity-based hashCode rather than its contents.
	 */
	public static final int hash(final int oldHash, final List<?> list) {
		int newHash = oldHash;

		if (list != null && !list.isEmpty()) {
			for (Object obj : list) {
				newHash = hash(newHash, obj);
			}
		}

		return newHash;
	}

	/**
	 * Low 32 bits first, then the high 32, so 0x0000000100000002L mixes 2 and then 1.
	 */
	public static final int hash(final int oldHash, final long data) {
		return hash(hash(oldHash, (int) data), (int) (data >> 32));
	}

	public static final int hash(final int oldHash, final Long data) {
		return (data != null) ? hash(oldHash, data.longValue()) : oldHash;
	}

	public static final int hash(final int oldHash, final long[] buf) {
		return hash(oldHash, buf, 0, buf.length);
	}

	public static final int hash(final int oldHash, final long[] buf, final int off, final int len) {
		int newHash = oldHash;
		for (int i = off + len - 1; i >= off; i--) {
			newHash = hash(newHash, buf[i]);
		}

		return newHash;
	}

	public static final int hash(final int oldHash, final Map.Entry<?, ?> entry) {
		return hash(hash(oldHash, entry.getKey()), entry.getValue());
	}

	/**
	 * Entries are hashed from the seed through their key and value hashCodes and summed, which
	 * makes the result independent of order.
	 */
	public static final int hash(final int oldHash, final Map<?, ?> map) {
		int newHash = oldHash;

		if (map != null && !map.isEmpty()) {
			for (Map.Entry<?, ?> e : Algorithm.iterable(map)) {
				newHash += hash(hash(), e);
			}
		}

		return newHash;
	}

	public static final int hash(final int oldHash, final Object obj) {
		return (obj != null) ? hash(oldHash, obj.hashCode()) : oldHash;
	}

	public static final int hash(final int oldHash, final Object[] buf) {
		return hash(oldHash, buf, 0, buf.length);
	}

	/**
	 * Elements go through the Object overload, so nested arrays add only their own hashCode.
	 */
	public static final int hash(final int oldHash, final Object[] buf, final int off,
			final int len) {
		int newHash = oldHash;
		for (int i = off + len - 1; i >= off; i--) {
			newHash = hash(newHash, buf[i]);
		}

		return newHash;
	}

	/**
	 * A plain sum of element hashCodes with no mixing; null elements are skipped.
	 */
	public static final int hash(final int oldHash, final Set<?> set) {
		int newHash = oldHash;

		if (set != null && !set.isEmpty()) {
			for (Object obj : set) {
				if (obj != null) {
					newHash += obj.hashCode();
				}
			}
		}

		return newHash;
	}

	/**
	 * Low byte first, then the high byte; the byte cast keeps only bits 8 to 15 of the
	 * sign-extended shift.
	 */
	public static final int hash(final int oldHash, final short data) {
		return combine(combine(oldHash, (byte) data), (byte) (data >> 8));
	}

	public static final int hash(final int oldHash, final short[] buf) {
		return hash(oldHash, buf, 0, buf.length);
	}

	public static final int hash(final int oldHash, final short[] buf, final int off,
			final int len) {
		int newHash = oldHash;
		for (int i = off + len - 1; i >= off; i--) {
			newHash = hash(newHash, buf[i]);
		}

		return newHash;
	}

	public static final int hash(final int oldHash, final String s) {
		return (s != null) ? hash(oldHash, s.hashCode()) : oldHash;
	}

	/**
	 * A null or empty array returns oldHash, and null elements are skipped by the String overload.
	 */
	public static final int hash(final int oldHash, final String[] buf) {
		return ((buf == null) || (buf.length <= 0)) ? oldHash : hash(oldHash, buf, 0, buf.length);
	}

	public static final int hash(final int oldHash, final String[] buf, final int off,
			final int len) {
		int newHash = oldHash;
		for (int i = off + len - 1; i >= off; i--) {
			newHash = hash(newHash, buf[i]);
		}

		return newHash;
	}

	public static final long hash(final long oldHash, final byte[] buf) {
		return hash(oldHash, buf, 0, buf.length);
	}

	/**
	 * Same packing with 8 bytes per long and a tail of 1 to 7 bytes.
	 */
	public static final long hash(final long oldHash, final byte[] buf, final int off,
			final int len) {
		long newHash = oldHash;
		int count = len / BYTES_IN_LONG;
		int endIdx = off + len;
		int idx = off;
		for (; count > 0; count--, idx += BYTES_IN_LONG) {
			newHash = combine(newHash, toLong(buf, idx, BYTES_IN_LONG));
		}
		if (idx < endIdx) {
			newHash = combine(newHash, toLong(buf, idx, endIdx - idx));
		}

		return newHash;
	}

	public static final long hash(final long oldHash, final Date date) {
		return (date != null) ? hash(oldHash, date.getTime()) : oldHash;
	}

	public static final long hash(final long oldHash, final double data) {
		return hash(oldHash, Double.doubleToLongBits(data));
	}

	public static final long hash(final long oldHash, final Double data) {
		return (data != null) ? hash(oldHash, data.doubleValue()) : oldHash;
	}

	public static final long hash(final long oldHash, final long data) {
		return combine(oldHash, data);
	}

	public static final long hash(final long oldHash, final Long data) {
		return (data != null) ? hash(oldHash, data.longValue()) : oldHash;
	}

	public static final long hash(final long oldHash, final long[] buf) {
		return hash(oldHash, buf, 0, buf.length);
	}

	public static final long hash(final long oldHash, final long[] buf, final int off,
			final int len) {
		long newHash = oldHash;
		for (int i = off + len - 1; i >= off; i--) {
			newHash = hash(newHash, buf[i]);
		}

		return newHash;
	}

	public static final long longHash() {
		return HASH_SEED_64;
	}

	/**
	 * Little-endian: the loop starts at the last byte and shifts earlier bytes in below it, so
	 * bytes 01 02 03 04 give 0x04030201; with len under 4 the upper bytes stay zero.
	 */
	private static final int toInteger(final byte[] data, final int off, final int len) {
		int result = 0x0;
		for (int i = len - 1; i >= 0; i--) {
			result = (result << Byte.SIZE) | (data[i + off] & 0x000000FF);
		}

		return result;
	}

	/**
	 * The masked value is never negative, so widening it to long adds no sign bits.
	 */
	private static final long toLong(final byte[] data, final int off, final int len) {
		long result = 0x0L;
		for (int i = len - 1; i >= 0; i--) {
			result = (result << Byte.SIZE) | (data[i + off] & 0x000000FF);
		}

		return result;
	}

	/**
	 * i1 fills the high half and the masked i2 fills the low half, so (1, -1) gives
	 * 0x00000001FFFFFFFF.
	 */
	private static final long toLong(final int i1, final int i2) {
		return (((long) i1) << 32) | (i2 & 0xFFFFFFFFL);
	}
}
