/* Stand-in for the Able agent toolkit (com.ibm.able, a rule engine with its ARL rule language; not
 * served), which the dependency checker (com.ibm.wps.depcheck) runs its Prolog rules on. A plain
 * stand-in: it holds terms, facts and rule blocks, but has no ARL parser and no inference: parsing
 * refuses with AbleParException and a goal finds no solution. */
package com.ibm.able.rules;

import java.util.LinkedList;

/** The facts of a rule block, in order. */
public class AbleWorkingMemory {
    private final LinkedList<AbleRule> facts = new LinkedList<AbleRule>();

    public void asserta(AbleRule fact) {
        facts.addFirst(fact);
    }

    public void assertz(AbleRule fact) {
        facts.addLast(fact);
    }

    public void retract(AbleRule fact) {
        facts.remove(fact);
    }

    void clear() {
        facts.clear();
    }
}
