/* Stand-in for the Able agent toolkit (com.ibm.able, a rule engine with its ARL rule language; not
 * served), which the dependency checker (com.ibm.wps.depcheck) runs its Prolog rules on. A plain
 * stand-in: it holds terms, facts and rule blocks, but has no ARL parser and no inference: parsing
 * refuses with AbleParException and a goal finds no solution. */
package com.ibm.able.rules;

import java.util.Vector;

public class AbleRuleBlock {
    private final String name;
    private final Vector rules = new Vector();
    private final AbleWorkingMemory workingMemory = new AbleWorkingMemory();
    private AbleInferenceEngine engine = new AbleInferenceEngine();

    AbleRuleBlock(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** "Predicate" gives the block a predicate engine; any other type a plain one. */
    public void setEngineType(String type) {
        engine = "Predicate".equals(type) ? new AblePredicateEngine() : new AbleInferenceEngine();
    }

    public AbleInferenceEngine getInferenceEngine() {
        return engine;
    }

    public Vector getRules() {
        return rules;
    }

    public Vector getPredicateRules() {
        Vector predicateRules = new Vector();
        for (Object r : rules) {
            if (r instanceof AblePredicateRule || r instanceof AblePredicateFact) {
                predicateRules.add(r);
            }
        }
        return predicateRules;
    }

    AbleWorkingMemory getWorkingMemory() {
        return workingMemory;
    }
}
