/* Stand-in for the Able agent toolkit (com.ibm.able, a rule engine with its ARL rule language; not
 * served), which the dependency checker (com.ibm.wps.depcheck) runs its Prolog rules on. A plain
 * stand-in: it holds terms, facts and rule blocks, but has no ARL parser and no inference: parsing
 * refuses with AbleParException and a goal finds no solution. */
package com.ibm.able.rules;

import com.ibm.able.AbleException;
import com.ibm.able.data.AblePredicate;
import com.ibm.able.data.AbleRd;
import com.ibm.logging.Handler;

import java.io.DataInputStream;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.Map;

public class AbleRuleSet {
    private static final String NO_PARSER = "The ARL rule language parser is not available (stand-in rule engine)";

    private final Map<String, AbleRuleBlock> blocks = new LinkedHashMap<String, AbleRuleBlock>();
    private final Hashtable declaredPredicates = new Hashtable();
    private String name;
    private String comment;

    public AbleRuleSet() throws AbleException {
        this("RuleSet");
    }

    public AbleRuleSet(String name) throws AbleException {
        this.name = name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setInferenceEngine(String type) {
    }

    public void setInferenceTraceHandler(Handler handler, long level) {
    }

    public void setInferenceTraceLevel(long level) {
    }

    public void addRuleBlock(String blockName, String returnType) {
        blocks.put(blockName, new AbleRuleBlock(blockName));
    }

    public AbleRuleBlock getRuleBlock(String blockName) {
        return blocks.get(blockName);
    }

    public void removeRuleBlock(String blockName) {
        blocks.remove(blockName);
    }

    public AbleWorkingMemory getWorkingMemory(String blockName) {
        AbleRuleBlock block = blocks.get(blockName);
        return block == null ? null : block.getWorkingMemory();
    }

    public void addRule(AbleRuleBlock block, AbleRule rule) {
        block.getRules().add(rule);
    }

    public void removeRule(AbleRule rule) {
        for (AbleRuleBlock block : blocks.values()) {
            block.getRules().remove(rule);
        }
    }

    /** Drops the rules and facts of every block and the declared predicates; the blocks stay. */
    public void clear() {
        for (AbleRuleBlock block : blocks.values()) {
            block.getRules().clear();
            block.getWorkingMemory().clear();
        }
        declaredPredicates.clear();
    }

    public Hashtable getDeclaredPredicates() {
        return declaredPredicates;
    }

    public void declarePredicate(String predicateName) throws AbleParException {
        declaredPredicates.put(predicateName, predicateName);
    }

    public boolean predicateNameIsBuiltIn(String predicateName) {
        return false;
    }

    public void init() throws AbleException {
    }

    public void parseFromARL(DataInputStream in) throws AbleException {
        throw new AbleParException(NO_PARSER);
    }

    public AbleRuleBlock parseConsultRuleBlockFromARL(String source) throws AbleException {
        throw new AbleParException(NO_PARSER);
    }

    public AbleRd parseExpressionFromARL(String text) throws AbleException {
        throw new AbleParException(NO_PARSER);
    }

    /** Hands a control parameter to a block's engine; "Goal" is the query of a predicate engine. */
    public void setControlParameter(String blockName, String parameter, AblePredicate value) {
        AbleRuleBlock block = blocks.get(blockName);
        if (block != null && "Goal".equals(parameter) && block.getInferenceEngine() instanceof AblePredicateEngine) {
            ((AblePredicateEngine) block.getInferenceEngine()).setPredicateQuery(value);
        }
    }

    /** Runs a block: with no inference here, a goal finds no solution. */
    public void invokeRuleBlock(String blockName) throws AbleException {
        if (!blocks.containsKey(blockName)) {
            throw new AbleException("No rule block " + blockName);
        }
    }

    public String toString() {
        return name + (comment == null ? "" : " (" + comment + ")");
    }
}
