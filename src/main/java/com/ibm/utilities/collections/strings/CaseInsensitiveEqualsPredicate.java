package com.ibm.utilities.collections.strings;

import com.ibm.utilities.collections.EqualsPredicate;
import com.ibm.utilities.collections.hash.Hash;

import java.io.Serializable;
import java.util.Comparator;

/**
 * <p>
 * Compares strings without regard to case. This class implements both
 * {@link EqualsPredicate} and {@link Comparator}.</p>
 */
public class CaseInsensitiveEqualsPredicate implements EqualsPredicate, Comparator<CharSequence>, Serializable
{
	/**
	 * Lower case characters.
	 */
	private static final int[] LOWER_CASE = getLowerCaseMap();

	/**
	 * Number of entries for mapping upper to lowercase.
	 */
	private static final int MAPPING_SIZE = 256;

	/**
	 * Class version identifier.
	 */
	private static final long serialVersionUID = 85L;

	public static final CaseInsensitiveEqualsPredicate SINGLETON = new CaseInsensitiveEqualsPredicate();

	/**
	 * Computes an iterative hash for the specified sequence, extending the hash
	 * with 2 adjacent lowercase characters packed into one integer, as 2
	 * 16-bit characters per step.
	 * <p>
	 * If the count of characters (<code>CharSequence#length()</code>
	 * ) is an odd number, then the remaining character is computed separately,
	 * without integer packing. In this case zero is implicitly
	 * encoded at the leftmost, most-significant 16 bits of the value.
	 *
	 * @param value
	 *            sequence the hash code is being computed for; never null
	 * @return hash code for parameter <code>value</code> in case-insensitive
	 *         form
	 * @see String#hashCode()
	 */
	private static final int caseInsensitiveHash(
		final int oldHash,
		final CharSequence value)
	{
		return caseInsensitiveHash(oldHash, value, 0, value.length());
	}

	/**
	 * Computes an iterative hash for the specified subsequence, extending the
	 * hash with 2 adjacent lowercase characters packed into one integer, as 2
	 * 16-bit characters per step.
	 * <p>
	 * If the count of substring characters (<code>len</code>
	 * ) is an odd number, then the remaining character is computed separately,
	 * without integer packing. In this case zero is implicitly
	 * encoded at the leftmost, most-significant 16 bits of the value.
	 *
	 * @param value
	 *            sequence the hash code is being computed for; never null
	 * @param off
	 *            substring starting index
	 * @param len
	 *            substring character count. The index of the first character is
	 *            the value of the <code>off</code> parameter and the last
	 *            character is the character at <code>off + len - 1</code>.
	 * @return hash code for parameter <code>value</code> in case-insensitive
	 *         form
	 * @see String#hashCode()
	 */
	private static final int caseInsensitiveHash(
		final int oldHash,
		final CharSequence value,
		final int off,
		final int len)
	{
		// Empty input (len 0) returns oldHash unchanged. Sequences equal ignoring case hash
		// equally because each character is folded by internalToLowerCase, as in equals.
		int newHash = oldHash;

		/**
		 * Compute packed full integer range in reverse, two characters at a
		 * time.
		 */
		int i = (off + len) - 1;
		// i > off means two characters, i and i - 1, remain. Example with off 0 and len 3: one
		// step packs chars 2 and 1, i ends at 0 and char 0 is hashed alone. With len 2, i ends at
		// -1 and no tail step runs.
		while (i > off)
		{
			// The left operand is evaluated first, so the later character takes the high 16 bits.
			// Folded chars are at most 0xFFFF, so the halves never overlap.
			final int data =
				(internalToLowerCase(value.charAt(i--)) << 16)
					| internalToLowerCase(value.charAt(i--));

			newHash = Hash.hash(newHash, data);
		}

		if (i == off)
		{
			newHash = Hash.hash(newHash, internalToLowerCase(value.charAt(off)));
		}

		return newHash;
	}

	/**
	 * Compares two sequences of characters, ignoring the case of each
	 * character.
	 *
	 * @param aLeft
	 *            1st sequence of characters; never null
	 * @param aLeftOffset
	 *            the offset in <code>aLeft</code> of the first character to
	 *            compare
	 * @param aLeftLen
	 *            the number of characters in <code>aLeft</code> to compare
	 * @param aRight
	 *            2nd sequence of characters; never null
	 * @param aRightOffset
	 *            the offset in <code>aRight</code> of the first character to
	 *            compare
	 * @param aRightLen
	 *            the number of characters in <code>aRight</code> to compare
	 * @return 0 if the sequences of characters are equal (ignoring case)
	 */
	public static final int compare(
		final CharSequence aLeft,
		final int aLeftOffset,
		final int aLeftLen,
		final CharSequence aRight,
		final int aRightOffset,
		final int aRightLen)
	{
		int idxLeft = aLeftOffset;
		int idxRight = aRightOffset;

		// endIdx counts from the left offset; idxRight advances in step with idxLeft.
		for (
			final int endIdx = idxLeft + Math.min(aLeftLen, aRightLen);
			idxLeft < endIdx;
			)
		{
			final char cLeft = aLeft.charAt(idxLeft++);
			final char cRight = aRight.charAt(idxRight++);

			// Identical chars skip case folding; differing ones may still match once lowered, as
			// 'a' and 'A' do.
			if (cLeft != cRight)
			{
				final int result =
					compare(internalToLowerCase(cLeft), internalToLowerCase(cRight));

				if (result != 0)
				{
					return result;
				}
			}
		}

		// A common prefix ranks the shorter sequence first: "ab" against "ABC" gives 2 - 3 = -1.
		return compare(aLeftLen, aRightLen);
	}

	/**
	 * Compares two integer values.
	 *
	 * @param aLeft
	 *            value to compare
	 * @param aRight
	 *            value to compare
	 * @return difference between numeric values of parameter <code>aLeft</code>
	 *         compared to parameter <code>aRight</code> where positive values
	 *         indicate parameter <code>aLeft</code> is greater.
	 */
	private static final int compare(final int aLeft, final int aRight)
	{
		// Subtraction cannot overflow for folded chars (0 to 0xFFFF) or for non-negative lengths.
		return aLeft - aRight;
	}

	/**
	 * Gets the array that maps upper to the corresponding lowercase character.
	 *
	 * @return these mappings; never null, and never unmodifiable data
	 * @see #internalToLowerCase
	 */
	private static final int[] getLowerCaseMap()
	{
		// MAPPING_SIZE is a compile-time constant, so it is already 256 here although LOWER_CASE
		// is initialized earlier; a non-constant initializer would still be 0 at this point.
		final int[] mapping = new int[MAPPING_SIZE];

		for (int i = mapping.length - 1; i >= 0; --i)
		{
			// Same folding as the non-table path, so both paths return equal results.
			mapping[i] = toLowerCase((char) i);
		}

		return mapping;
	}

	/**
	 * Computes an iterative hash for the specified sequence, extending the hash
	 * with 2 adjacent lowercase characters packed into one integer, as 2
	 * 16-bit characters per step.
	 * <p>
	 * If the count of characters (<code>cseq.length()</code>
	 * ) is an odd number, then the remaining character is computed separately,
	 * without integer packing. In this case zero is implicitly
	 * encoded at the leftmost, most-significant 16 bits of the value.
	 *
	 * @param cseq
	 *            sequence the hash code is being computed for; never null
	 * @return hash code for parameter <code>cseq</code> in case-insensitive
	 *         form
	 * @see java.lang.String#hashCode
	 */
	public static final int hash(
		final int oldHash,
		final CharSequence cseq)
	{
		// Passing a previous result as oldHash extends that hash with this sequence.
		return caseInsensitiveHash(oldHash, cseq, 0, cseq.length());
	}

	/**
	 * Computes an iterative hash for the specified subsequence, extending the
	 * hash with 2 adjacent lowercase characters packed into one integer, as 2
	 * 16-bit characters per step.
	 * <p>
	 * If the count of substring characters (<code>len</code>
	 * ) is an odd number, then the remaining character is computed separately,
	 * without integer packing. In this case zero is implicitly
	 * encoded at the leftmost, most-significant 16 bits of the value.
	 *
	 * @param cseq
	 *            sequence the hash code is being computed for; never null
	 * @param off
	 *            substring starting index
	 * @param len
	 *            substring character count. The index of the first character is
	 *            the value of the <code>off</code> parameter and the last
	 *            character is the character at <code>off + len - 1</code>.
	 * @return hash code for parameter <code>cseq</code> in case-insensitive
	 *         form
	 * @see java.lang.String#hashCode
	 */
	public static final int hash(
		final int oldHash,
		final CharSequence cseq,
		final int off,
		final int len)
	{
		return caseInsensitiveHash(oldHash, cseq, off, len);
	}

	/**
	 * Computes 32-bit code for the character sequence specified.
	 *
	 * @param cseq
	 *            sequence the hash code is being computed for; never null
	 * @return hash code for character sequences ignoring case
	 * @see java.lang.String#hashCode()
	 */
	public static final int hashCode(final CharSequence cseq)
	{
		// Same seed as hashCode(Object), so the static and instance forms agree for a
		// CharSequence.
		return caseInsensitiveHash(Hash.hash(), cseq);
	}

	/**
	 * Extension of <code>hashCode(CharSequence)</code> for a character
	 * subsequence of the parameter <code>cseq</code>.
	 *
	 * @param off
	 *            zero-based character index of the first character in
	 *            the subsequence
	 * @param len
	 *            character count for the subsequence
	 * @see #hashCode(CharSequence)
	 */
	public static final int hashCode(
		final CharSequence cseq,
		final int off,
		final int len)
	{
		return caseInsensitiveHash(Hash.hash(), cseq, off, len);
	}

	/**
	 * Converts to lowercase. If a character is a member of
	 * the first 256 Unicode characters, a lookup table is used instead of a
	 * complete computation using Java native methods.
	 *
	 * @param ch
	 *            character to convert
	 * @return lowercase character
	 */
	private static final int internalToLowerCase(final char ch)
	{
		// Characters below 256 use the precomputed table; all others are folded on each call.
		return (ch >= 0 && ch < MAPPING_SIZE) ? LOWER_CASE[ch] : toLowerCase(ch);
	}

	/**
	 * Converts to lowercase, passing through uppercase first so that
	 * characters with several case forms map to a single lowercase form.
	 *
	 * @param ch
	 *            character to convert
	 * @return lowercase character
	 */
	private static final int toLowerCase(final char ch)
	{
		// Upper then lower maps every case form to one: 's', 'S' and long s (U+017F) all give 's'.
		return Character.toLowerCase(Character.toUpperCase(ch));
	}

	/*
	 * Constructor
	 */

	private CaseInsensitiveEqualsPredicate()
	{
		// Private, so SINGLETON is the only instance built through a constructor.
		super();
	}

	/*
	 * Comparator (public interface) implementation
	 */

	@Override
	public int compare(final CharSequence aLeft, final CharSequence aRight)
	{
		return compare(aLeft, 0, aLeft.length(), aRight, 0, aRight.length());
	}

	/*
	 * EqualsPredicate (public interface) implementation
	 */

	/**
	 * Determines if these arguments are string objects having sequence
	 * equivalence without regard to the case of the characters.
	 *
	 * @param o1
	 *            left side of comparison
	 * @param o2
	 *            right side of comparison
	 * @return true if the string objects are equal without regard to case,
	 *         otherwise false
	 * @see EqualsPredicate#equals(Object, Object)
	 */
	@Override
	public boolean equals(final Object o1, final Object o2)
	{
		// Also true when both are null; a single null or a non-CharSequence argument gives false.
		if (o1 == o2)
		{
			return true;
		}
		else if ((o1 instanceof CharSequence) && (o2 instanceof CharSequence))
		{
			final CharSequence left = (CharSequence) o1;
			final CharSequence right = (CharSequence) o2;
			final int l1 = left.length();
			final int l2 = right.length();

			if (l1 != l2)
			{
				return false;
			}

			for (int i = l1 - 1; i >= 0; --i)
			{
				if (internalToLowerCase(left.charAt(i)) !=
					internalToLowerCase(right.charAt(i)))
				{
					return false;
				}
			}
			return true;
		}
		return false;
	}

	@Override
	public int hashCode(final Object o)
	{
		// Null and non-CharSequence objects hash to 0; equals never matches them to a
		// CharSequence.
		return (o instanceof CharSequence) ?
			caseInsensitiveHash(Hash.hash(), (CharSequence) o)
			:
			0;
	}

	/*
	 * Serialization support
	 */

	/**
	 * @return the singleton instance
	 */
	private final Object readResolve()
	{
		// Each deserialized copy is replaced, so all users share SINGLETON.
		return SINGLETON;
	}
}
