/* Stand-in for the Able agent toolkit (com.ibm.able, a rule engine with its ARL rule language; not
 * served), which the dependency checker (com.ibm.wps.depcheck) runs its Prolog rules on. A plain
 * stand-in: it holds terms, facts and rule blocks, but has no ARL parser and no inference: parsing
 * refuses with AbleParException and a goal finds no solution. */
package com.ibm.able.rules;

import com.ibm.able.data.AblePredicate;

import java.util.Vector;

public class AblePredicateRule extends AbleRule {
    private final AblePredicate consequent;
    private final Vector antecedents;

    public AblePredicateRule(String label, AblePredicate consequent, Vector antecedents) {
        super(label);
        this.consequent = consequent;
        this.antecedents = antecedents;
    }

    public AblePredicate getConsequent() {
        return consequent;
    }

    public Vector getAntecedents() {
        return antecedents;
    }
}
