/* Stand-in for the Able agent toolkit (com.ibm.able, a rule engine with its ARL rule language; not
 * served), which the dependency checker (com.ibm.wps.depcheck) runs its Prolog rules on. A plain
 * stand-in: it holds terms, facts and rule blocks, but has no ARL parser and no inference: parsing
 * refuses with AbleParException and a goal finds no solution. */
package com.ibm.able.rules;

import com.ibm.able.data.AblePredicate;

import java.util.Vector;

/** The backward-chaining engine of a rule block: here it keeps the goal and finds no solution. */
public class AblePredicateEngine extends AbleInferenceEngine {
    private AblePredicate query;
    private final Vector solutions = new Vector();

    void setPredicateQuery(AblePredicate query) {
        this.query = query;
        solutions.clear();
    }

    public AblePredicate getPredicateQuery() {
        return query;
    }

    public Vector getSolutionList() {
        return solutions;
    }
}
