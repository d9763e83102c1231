/* Stand-in for the Able agent toolkit (com.ibm.able, a rule engine with its ARL rule language; not
 * served), which the dependency checker (com.ibm.wps.depcheck) runs its Prolog rules on. A plain
 * stand-in: it holds terms, facts and rule blocks, but has no ARL parser and no inference: parsing
 * refuses with AbleParException and a goal finds no solution. */
package com.ibm.able.rules;

import com.ibm.able.data.AblePredicate;

public class AblePredicateFact extends AbleRule {
    private final AblePredicate assertion;

    public AblePredicateFact(String label, AblePredicate assertion, AbleRuleSet ruleSet) {
        super(label);
        this.assertion = assertion;
    }

    public AblePredicate getAssertion() {
        return assertion;
    }

    public boolean equals(Object o) {
        return o instanceof AblePredicateFact
            && String.valueOf(assertion).equals(String.valueOf(((AblePredicateFact) o).assertion));
    }

    public int hashCode() {
        return String.valueOf(assertion).hashCode();
    }

    public String toString() {
        return assertion + ".";
    }
}
