/*
 * Unary operator that maps a string ID to a generator of XML sources.
 */
package com.ibm.wps.state.xml;

import com.ibm.utilities.collections.stl.Functional;

import javax.xml.transform.Source;

public interface DigestModel extends Functional.UnaryOperator<String, Functional.Generator<? extends Source>> {
}
