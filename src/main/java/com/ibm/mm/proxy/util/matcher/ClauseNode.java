package com.ibm.mm.proxy.util.matcher;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * A node of the URIMatcher's tree: one path segment (clause), the target stored for the path
 * that ends here, and the child segments, kept in a ClauseTable by the clause's hash.
 */
public class ClauseNode {

    private final String clause;

    private final int hash;

    private final boolean scalable;

    private Object target;

    private ClauseTable children;

    /**
     * @param clause the path segment
     * @param target the target of the path ending at this segment, or null
     * @param scalable whether the children are kept in a hash map rather than the bucket array
     */
    public ClauseNode(String clause, Object target, boolean scalable) {
        this.clause = clause;
        this.target = target;
        this.scalable = scalable;
        this.hash = URIMatcher.computeHash(clause) & 0x7FFFFFFF;
    }

    public int hashCode() {
        return hash;
    }

    public String getClause() {
        return clause;
    }

    public Object getTarget() {
        return target;
    }

    public void setTarget(Object target) {
        this.target = target;
    }

    /**
     * Adds a child segment. If a child with the same clause is there, it is kept, takes the new
     * node's target if that has one, and is returned.
     *
     * @return the child node for the segment
     */
    public ClauseNode add(ClauseNode node) {
        if (children == null) {
            children = new ClauseTable(scalable);
        }
        ClauseNode existing = (ClauseNode) children.get(node.hash);
        if (existing != null) {
            if (node.target != null) {
                existing.target = node.target;
            }
            return existing;
        }
        children.add(node);
        return node;
    }

    /**
     * @param clauseHash the hash of a segment, as URIMatcher.computeHash gives it
     * @return the child for the segment, or null
     */
    public ClauseNode traverse(int clauseHash) {
        if (children == null) {
            return null;
        }
        return (ClauseNode) children.get(clauseHash & 0x7FFFFFFF);
    }

    /**
     * @return the targets of this node and of all nodes below it
     */
    public List targets() {
        List result = new ArrayList();
        if (target != null) {
            result.add(target);
        }
        if (children != null) {
            for (Object child : children.getList()) {
                result.addAll(((ClauseNode) child).targets());
            }
        }
        return result;
    }

    /**
     * Removes the target of the path below this node.
     *
     * @param path a path of segments separated by '/'
     */
    public void remove(String path) {
        ClauseNode node = this;
        StringTokenizer tok = new StringTokenizer(path, "/");
        while (node != null && tok.hasMoreTokens()) {
            node = node.traverse(URIMatcher.computeHash(tok.nextToken()));
        }
        if (node != null && node != this) {
            node.target = null;
        }
    }

    public String toString() {
        return clause + (target != null ? "=" + target : "");
    }
}
