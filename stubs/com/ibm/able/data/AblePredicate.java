/* Stand-in for the Able agent toolkit (com.ibm.able, a rule engine with its ARL rule language; not
 * served), which the dependency checker (com.ibm.wps.depcheck) runs its Prolog rules on. A plain
 * stand-in: it holds terms, facts and rule blocks, but has no ARL parser and no inference: parsing
 * refuses with AbleParException and a goal finds no solution. */
package com.ibm.able.data;

import java.util.Vector;

/**
 * A Prolog term: a functor with arguments. A list is a chain of "." cells (head, tail) ending in
 * the empty list "[]"; a "." term made from more than two arguments is built as that chain.
 */
public class AblePredicate {
    public static final AblePredicate EmptyListPredicate = new AblePredicate("[]", new Vector());

    private final String functor;
    private final Vector arguments;

    public AblePredicate(String functor, Vector arguments) {
        this.functor = functor;
        if (".".equals(functor) && arguments != null && arguments.size() > 2) {
            Vector cell = new Vector();
            cell.add(arguments.get(0));
            cell.add(new AblePredicate(".", new Vector(arguments.subList(1, arguments.size()))));
            arguments = cell;
        }
        this.arguments = arguments == null ? new Vector() : arguments;
    }

    public String getFunctor() {
        return functor;
    }

    public Vector getArguments() {
        return arguments;
    }

    public int getArity() {
        return arguments.size();
    }

    public boolean isEmptyList() {
        return "[]".equals(functor) && arguments.isEmpty();
    }

    public boolean isList() {
        return ".".equals(functor) || isEmptyList();
    }

    /** The arguments that are bound variables. */
    public Vector getBoundVariables() {
        Vector bound = new Vector();
        for (Object a : arguments) {
            if (a instanceof AbleVariable && ((AbleVariable) a).isBound()) {
                bound.add(a);
            }
        }
        return bound;
    }

    public String toString() {
        return functor + arguments;
    }
}
