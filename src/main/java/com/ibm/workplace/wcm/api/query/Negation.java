package com.ibm.workplace.wcm.api.query;

import java.util.Collections;
import java.util.List;

import javax.xml.bind.annotation.XmlAnyElement;
import javax.xml.bind.annotation.XmlRootElement;

/**
 * A selector that negates the given selector.
 */
@XmlRootElement(name = "not")
public final class Negation implements Selector {

	/**
	 * The negated selector.
	 */
	@XmlAnyElement(lax = true)
	private Selector selector;

	/**
	 * Constructs a negation with no selector; an object of this instance is not valid until a {@linkplain #set(Selector)
	 * selector has been added}.
	 */
	public Negation() {}

	/**
	 * Constructs a negation that will invert the given selector.
	 * 
	 * @param selector
	 *            Selector - The selector that will be negated, can not be null.
	 */
	public Negation(final Selector selector) {
		this.selector = selector;
	}

	/**
	 * Sets the selector that will be negated.
	 * 
	 * @param selector
	 *            Selector - the selector that will be negated, can not be null.
	 */
	public void set(final Selector selector) {
		this.selector = selector;
	}

	/**
	 * Gets the negated selector
	 * 
	 * @return Selector - the negated selector, can not be null.
	 */
	public Selector getSelector() {
		return selector;
	}

	/**
	 * Returns <code>true</code> if a selector to negate has been set.
	 */
	@Override
	public boolean hasElements() {
		// This is the only validity test. A Negation built with the no-argument constructor
		// reports no elements until set is called.
		return selector != null;
	}

	/**
	 * Always returns an empty list, as Negation is a composite selector.
	 */
	@Override
	public List<? extends QueryElement> getElements() {
        // Empty even when a selector is set. Code that walks the tree must read the negated
        // selector through getSelector.
        return Collections.<Selector>emptyList();
	}
}
