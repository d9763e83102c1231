package com.ibm.utilities.collections.iterators;

import com.ibm.utilities.collections.stl.Functional.Generator;
import com.ibm.utilities.collections.stl.Functional.GeneratorFlyweight;

/**
 * Iterates over the values that a flyweight generator produces from a fixed parameter, until it
 * produces null.
 */
public class IteratorOnGeneratorFlyweight<T, P> extends IteratorOnGenerator<T> {

	public IteratorOnGeneratorFlyweight(final GeneratorFlyweight<? extends T, ? super P> aGenerator, final P aParam) {
		super(new Generator<T>() {
			public T generate() {
				return aGenerator.generate(aParam);
			}
		});
	}
}
