package com.ibm.wps.ac.impl;

import java.util.Set;
import java.util.Stack;

/**
 * <p>
 * Visits the k-combinations of the elements of a set.
 * </p>
 * <p>
 * The number of visited combinations grows quickly with the size of the set, so use it with small values only.
 * </p>
 * <p>
 * Each subset of k elements of a set of n elements is called k-combination and the number of possible k-combinations is represented as (nCk), from this point on we'll call this number of
 * combinations (NOC)
 * </p>
 */

public class Combinations {
	
	protected final Stack elements = new Stack(); 
		
	/**
	 * reference used for the visitor appliying the logic for each n-combination
	 */
	protected Visitor callback;
	
	/**
	 * handback object we've to pass down to the visitor for every nCk generated
	 */
	protected Object handback;
	
	/**
	 * this are the possible permutation which will be always substituted inside this buffer and passed to a visitor as nCk-combinations
	 */
	protected Object[] perm;
	
	
	/**
	 * starting combinations from which this permutations/combinations are born
	 */
	protected Object[] input;
	
	/**
	 * Computes the number of k-combinations of n elements.
	 * 
	 * @param k -> the size of the combination, if you want to go from 3 dimensional to 2 dimensional this number will be 2. The returned combinations will be k sized
	 * @param n -> the size of the "abstract bag of balls" from which the combinations are empowered 
	 * @return the number of possible combinations of k elements from a collection of n elements
	 */
	public static int getCombinations(int k, int n){
		// For example, k=2 and n=4 give 24/(2*2) = 6. Because of the factorial limit, n must stay
		// at 12 or below.
		return (Combinations.getFactorial(n))/(Combinations.getFactorial(n - k) * Combinations.getFactorial(k));
	}
	
	/**
	 * Recursive factorial; the int result overflows for numbers greater than 12.
	 *
	 * @param number -> the number whose factorial is computed
	 * @return the factorial of the number
	 */
	public static int getFactorial(int number){
		// number must be 0 or more; 0 ends the recursion.
		return number == 0 ? 1 : Combinations.getFactorial(number - 1) * number;
	}
	
	/**
	 * set used as input for nCk
	 * nSubSet is k -> the k dynamic variable 
	 * aCallback is the visitor, a visitor contains the logic used to process a single combination
	 * 
	 * ex:
	 * 
	 * <pre>
	 * 	final Set ret = new HashSet();
	 *	for (int c = 0; c < typeDescription.getNumberOfCoordinates(); c++) {
	 *		ret.add("coord" + (c + 1));
	 *	}
	 * 
	 * 	final Combinations combinations = new Combinations();
	 *	combinations.visitPermutations(ret, coordGroup.getNumberOfElements(), new Combinations.Visitor() {
	 *	public void onCombination(Object[] combination, Object handback) {
	 * 		//combination contains an nCk permutation of elements from ret set
	 *		((Collection) handback).add(Arrays.asList(combination));
	 *	}
	 * }, ret);
	 * </pre> 
	 * 
	 * @param aIn
	 * @param nSubSet
	 * @param aCallback
	 * @param aHandback
	 */
	public void visitPermutations(Set aIn, int nSubSet, Combinations.Visitor aCallback, Object aHandback)

	{
		// k equal to the set size is allowed and yields exactly one combination.
		if (nSubSet > aIn.size())
		throw new IllegalStateException("are you kidding?");
		
		// The same buffer is passed to every callback and overwritten afterwards, so a visitor
		// must copy it to keep a combination.
		this.perm = new Object[nSubSet];
		// Combinations follow the set's iteration order.
		this.input = aIn.toArray(new Object[0]);
		this.handback = aHandback;
		this.callback = aCallback;
		
		// The first slot may take indices 0 to n-k, leaving room for the remaining k-1 slots.
		visitPermutations(nSubSet, 0, this.input.length - nSubSet, 0);
		
	}
	
	/**
	 * reentrant recursive function used to generate the possible permuations of elements from the original set
	 * starting combination.
	 * @param k
	 * @param a
	 * @param b
	 * @param p
	 */
	private void visitPermutations(int k, int a, int b, int p)
	{
		// Slot p takes indices a to b. The next slot starts after z, and its upper bound moves one
		// further. For n=4 and k=2 this gives (0,1), (0,2), (0,3), (1,2), (1,3) and (2,3): six
		// combinations.
		for (int z = a; z <= b; z++)
		{
			// Store the current element
			this.perm[p] = this.input[z];
			
			// Stop if we've reached the last element to permute
			if (k == 1)
				this.callback.onCombination(this.perm, this.handback); // preform callback
			else
				this.visitPermutations(k - 1, z + 1, b + 1, p + 1); // permute some more
		}
	}

	public static interface Visitor{
		
		
		/**
		 * 
		 * @param combination -> an nCk combination 
		 * @param handback -> a common value we hand over to any selected combination 
		 */
		public void onCombination(Object[] combination, Object handback);
		

	}

}
