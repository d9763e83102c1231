package com.ibm.workplace.wcm.api.query;

import java.util.List;

/**
 * A selector made of other selectors (such as an association of selectors joined by an
 * operator); its elements are those selectors.
 */
public abstract class CompoundSelector implements Selector {

    /** The selectors this one is made of, in order. */
    public abstract List<Selector> getSelectors();

    public boolean hasElements() {
        return !getSelectors().isEmpty();
    }

    public List<? extends QueryElement> getElements() {
        return getSelectors();
    }
}
