package com.ibm.wcp.runtime.feedback.lm.engine;

import com.ibm.wcp.analysis.likeminds.Copyright;

/**
 * The recommender engines' common notice, which each engine class keeps as its COPYRIGHT.
 */
public final class Recommender {

    public static final String COPYRIGHT = Copyright.SHORT;

    private Recommender() {
    }
}
