package com.ibm.portal.model.derivation;

/**
 * This interface is implemented by nodes that represent the derived content or model
 * (e.g a model containing a search result), but do NOT represent the derivation relation
 * between the derived and the derivation source (e.g. the <em>search</em> that produced
 * the search result).
 *
 * @ibm-api
 * @ibm-version $__VERSION__$
 */
public interface ExplicitDerivationNode extends DerivationNode{
    // this is a tagging interface
}
