package com.ibm.workplace.wcm.api.query;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

/**
 * The WCM query API's associations as a caller builds a query: AND into AND is flattened, OR
 * into AND is nested, and createAssociation gives the association of an operator.
 */
public class AssociationTest {

    private final Selector a = new Negation();
    private final Selector b = new Negation();
    private final Selector c = new Negation();

    @Test
    public void sameOperatorIsFlattenedOtherIsNested() {
        Conjunction and = new Conjunction();
        assertFalse(and.hasElements());
        and.add(a, new Conjunction(Arrays.asList(b, c)));
        assertEquals(Arrays.asList(a, b, c), and.getSelectors());

        Disjunction or = new Disjunction(Arrays.asList(a, b));
        and.add(or);
        assertEquals(4, and.getElements().size());
        assertSame(or, and.getSelectors().get(3));
        assertTrue(and.hasElements());
    }

    @Test
    public void createAssociationFollowsTheOperator() {
        Conjunction and = new Conjunction();
        assertTrue(and.createAssociation(Operator.OR) instanceof Disjunction);
        assertEquals(Operator.AND, and.createAssociation(Operator.AND).getOperator());
    }
}
