/*
 * Checks that CommunicationDataTypeImpl equality and hashing compare class name, type QName and
 * alias list, including a null class name and aliases given in a different order or with
 * duplicates.
 */
package com.ibm.wps.portletmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.util.Arrays;

import javax.xml.namespace.QName;

import org.junit.Test;

/** Equality and hash of the datatypes that property broker parameters carry. */
public class CommunicationDataTypeImplTest {

    private static final QName TYPE = new QName("urn:test", "city");
    private static final QName A = new QName("urn:test", "town");
    private static final QName B = new QName("urn:test", "place");

    @Test
    public void equalDatatypesShareHashWhateverTheAliasOrder() {
        // The same aliases in swapped order must still be equal with equal hashes, so neither
        // equals nor hashCode may depend on list order.
        CommunicationDataTypeImpl one = new CommunicationDataTypeImpl("java.lang.String", TYPE, Arrays.asList(A, B));
        CommunicationDataTypeImpl two = new CommunicationDataTypeImpl("java.lang.String", TYPE, Arrays.asList(B, A));
        assertEquals(one, two);
        assertEquals(one.hashCode(), two.hashCode());
    }

    @Test
    public void datatypeWithoutClassNameEqualsItsTwin() {
        CommunicationDataTypeImpl one = new CommunicationDataTypeImpl(null, TYPE, Arrays.asList(A));
        assertEquals(one, new CommunicationDataTypeImpl(null, TYPE, Arrays.asList(A)));
    }

    @Test
    public void datatypesWithOtherAliasesDifferEitherWay() {
        // [A, A] against [A, B] have the same size and every alias of one occurs in the other, so
        // asserting in both directions catches a one-sided containment check.
        CommunicationDataTypeImpl one = new CommunicationDataTypeImpl("java.lang.String", TYPE, Arrays.asList(A, A));
        CommunicationDataTypeImpl two = new CommunicationDataTypeImpl("java.lang.String", TYPE, Arrays.asList(A, B));
        assertNotEquals(one, two);
        assertNotEquals(two, one);
    }
}
