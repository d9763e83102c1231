package com.ibm.wps.engine.action;

import com.ibm.utilities.collections.stl.Functional;
import com.ibm.utilities.collections.stl.StlException;
import com.ibm.utilities.streams.base64.Base64Alphabet;
import com.ibm.wps.util.Hash;

import java.security.SecureRandom;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The default action ID generator,
 * having an internal monotonically increasing seed ensures the uniqueness,
 * using a random seed (plus time and address changes) ensures that it is not predictable.
 */
public class ActionIDGeneratorImpl implements Functional.Generator<String> {

    /**
     * The sequence number used to differentiate the generated action IDs.
     */
    private final AtomicInteger counter = new AtomicInteger();

    /**
     * The final shift used to determine the initial value of the sequence number.
     */
    private final int seed;
    
    /**
     * The character set used to create the string representation of the ID.
     */
    private final Base64Alphabet alphabet;

    /**
     * The random keys used to scramble the sequence number into the ID.
     */
    private final int[] roundKeys = new int[4];

    /**
     * Creates a new action ID generator instance using a random seed,
     * derived from {@link System#nanoTime()}.
     */
    public ActionIDGeneratorImpl() {
	this(System.nanoTime(), Base64Alphabet.URL);
    }

    /**
     * Creates a new action ID generator using the provided random seed.
     * 
     * @param randomSeed the seed as long
     * @param alphabet the character set used to make the ID, as {@link Base64Alphabet}
     */
    public ActionIDGeneratorImpl(long randomSeed, Base64Alphabet alphabet) {
	final SecureRandom random = new SecureRandom();
	random.setSeed(randomSeed);
	final int rand_seed = random.nextInt();
	final int id_seed = System.identityHashCode(this);
	this.seed = (Hash.hash(rand_seed, id_seed));
	this.alphabet = alphabet; 
	for (int i = 0; i < this.roundKeys.length; i++) {
	    this.roundKeys[i] = random.nextInt();
	}
    }

    /**
     * Maps the value one to one onto a value that depends on the random round keys.
     */
    private int permute(int value) {
	int left = value >>> 16;
	int right = value & 0xFFFF;
	for (int roundKey : this.roundKeys) {
	    int h = Hash.hash(roundKey, right);
	    int next = left ^ ((h ^ (h >>> 16)) & 0xFFFF);
	    left = right;
	    right = next;
	}
	return (left << 16) | right;
    }

    /** {@inheritDoc} */
    @Override
    public String generate() throws StlException {
	int adjustedSeqNumber = permute(this.seed + this.counter.incrementAndGet());
	return alphabet.valueOf(adjustedSeqNumber);
    }
}
