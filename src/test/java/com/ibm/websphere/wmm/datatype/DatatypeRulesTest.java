/*
 * Exercises the member manager's data types through their factories. It covers how member
 * identifiers are typed, normalised and compared, and how identifier, member and definition sets
 * reject equal entries. It also covers how search conditions stack and clone, how context
 * attributes group their values, and how exceptions build their messages. Each test makes its own
 * objects.
 */
package com.ibm.websphere.wmm.datatype;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifier;
import com.ibm.websphere.wmm.adapter.datatype.ExternalMemberIdentifierSet;
import com.ibm.websphere.wmm.exception.MemberNotFoundException;
import com.ibm.websphere.wmm.exception.WMMException;
import com.ibm.ws.wmm.ras.WMMMessageHelper;
import java.util.Arrays;
import org.junit.Test;

public class DatatypeRulesTest {

    @Test
    public void memberIdentifiersAreNamedByDnOrUniqueIdAndCompareSo() throws Exception {
        // A DN with no unique id gives a DN-typed identifier; formatMemberDN below turns ' cn =
        // Ann , o=Sample ' into 'cn=Ann,o=Sample', dropping the spaces but keeping the case.
        MemberIdentifier byDn = MemberIdentifier.Factory.getInstance(" cn = Ann , o=Sample ", null);
        assertEquals(MemberIdentifier.DN_TYPE, byDn.getIdentifierType());
        byDn.formatMemberDN();
        assertEquals("cn=Ann,o=Sample", byDn.getMemberDN());
        assertEquals(MemberIdentifier.UNIQUE_ID_TYPE, MemberIdentifier.Factory.getInstance(null, "u1").getIdentifierType());

        // When only one side has a unique id, the DNs decide and are compared without regard to
        // case; when both have one, as in the next check, differing ids make them unequal despite
        // the same DN.
        assertEquals(byDn, MemberIdentifier.Factory.getInstance("CN=ann,o=sample", "u1"));
        assertFalse(MemberIdentifier.Factory.getInstance("cn=Ann,o=Sample", "u1")
            .equals(MemberIdentifier.Factory.getInstance("cn=Ann,o=Sample", "u2")));

        MemberIdentifierSet set = MemberIdentifierSet.Factory.getInstance();
        assertTrue(set.add(byDn));
        // add returns false for an identifier equal to one already held, here the same DN in other
        // case and spacing, so the set keeps one.
        assertFalse(set.add(MemberIdentifier.Factory.getInstance("cn=ANN, o=sample", null)));
        assertEquals(1, set.size());
    }

    @Test
    public void externalIdentifiersCompareByExternalIdWithinTheirRepository() {
        ExternalMemberIdentifier a = ExternalMemberIdentifier.Factory.getInstance("cn=a", "1", "db");
        // Within one repository the external id decides, so a different DN with id "1" is equal;
        // the same DN and id in another repository is not.
        assertEquals(a, ExternalMemberIdentifier.Factory.getInstance("cn=other", "1", "db"));
        assertFalse(a.equals(ExternalMemberIdentifier.Factory.getInstance("cn=a", "1", "ldap")));
        // The two-argument form with a null second value still equals a, matching on the DN
        // regardless of case.
        assertEquals(a, ExternalMemberIdentifier.Factory.getInstance("CN=A", null));

        ExternalMemberIdentifierSet left = ExternalMemberIdentifierSet.Factory.getInstance();
        left.add(a);
        left.add(ExternalMemberIdentifier.Factory.getInstance("cn=b", "2", "db"));
        ExternalMemberIdentifierSet right = ExternalMemberIdentifierSet.Factory.getInstance();
        right.add(ExternalMemberIdentifier.Factory.getInstance(null, "2", "db"));
        // retainAll returns true because the set changed; the kept entry is left's own, whose DN
        // "cn=b" survives rather than the null DN of the matching entry in right.
        assertTrue(left.retainAll(right));
        assertEquals("cn=b", left.iterator().next().getMemberDN());
    }

    @Test
    public void searchConditionsAreReadFromTheEndAndACloneKeepsThem() {
        AttributeSearchConditions asc = AttributeSearchConditions.Factory.getInstance("sn");
        SearchCondition c1 = SearchCondition.Factory.getInstance();
        c1.setValue("Lee");
        asc.addSearchCondition(c1);
        asc.addSearchCondition(SearchCondition.Factory.getInstance());
        // The list now holds three elements in the order added: two conditions, then the OR
        // operator.
        asc.addLogicalOperator(AttributeSearchConditions.OPERATOR_OR);

        SearchCriteria criteria = SearchCriteria.Factory.getInstance();
        criteria.addAttributeSearchConditions(asc);
        // Cloned before removeLastElement, so the copy still counts three elements afterwards
        // while the original loses its last.
        SearchCriteria copy = (SearchCriteria) criteria.clone();

        // removeLastElement returns the element taken from the end, here the operator added last.
        assertEquals(AttributeSearchConditions.OPERATOR_OR, asc.removeLastElement());
        assertEquals(c1, asc.getElementAt(0));
        // An index past the end yields null, not an exception.
        assertNull(asc.getElementAt(5));
        assertEquals(3, copy.getAttributeSearchConditions("sn").size());
        assertTrue(copy.getSearchAttributes().contains("sn"));
    }

    @Test
    public void contextAttributesKeepValuesByContext() {
        ContextAttribute attr = ContextAttribute.Factory.getInstance("description");
        // A list added under one context becomes that context's values, so 'en' holds a and b; a
        // null context is kept as a context of its own.
        attr.addValue("en", Arrays.asList(new String[] {"a", "b"}));
        attr.addValue("de", "c");
        attr.addValue(null, "d");
        assertEquals(Arrays.asList(new String[] {"a", "b"}), attr.getValues("en"));
        // Contexts come back in the order they were first added, including the null one.
        assertEquals(Arrays.asList(new String[] {"en", "de", null}), Arrays.asList(attr.getContexts()));
        // size counts values across every context: two for en, one for de and one for null make 4.
        assertEquals(4, attr.size());

        Attribute plain = Attribute.Factory.getInstance("mail", Arrays.asList(new String[] {"x", "y"}));
        // Built from a list, the attribute reports the list's first element as its single value.
        assertEquals("x", plain.getValue());
        assertEquals(1, Attribute.Factory.getInstance("mail", "x").getValues().size());
    }

    @Test
    public void memberListsPageAndSetsKeepOneOfEachMember() {
        MemberList list = MemberList.Factory.getInstance();
        MemberSet set = MemberSet.Factory.getInstance();
        for (int i = 0; i < 4; i++) {
            Member m = Member.Factory.getInstance((short) 0, MemberIdentifier.Factory.getInstance("cn=m" + i, null));
            list.add(m);
            set.add(m);
            // Each pass also adds a member whose DN differs only in case; the set treats it as
            // equal, so four passes leave 4 members, while the list holds just the first of each
            // pair.
            set.add(Member.Factory.getInstance((short) 0, MemberIdentifier.Factory.getInstance("CN=M" + i, null)));
        }
        assertEquals(4, set.size());
        // subList(1, 3) takes indices 1 and 2, the end being exclusive.
        assertEquals(2, list.subList(1, 3).size());
        // removeRange(0, 3) drops indices 0 to 2, leaving cn=m3 at index 0.
        list.removeRange(0, 3);
        assertEquals("cn=m3", list.elementAt(0).getMemberIdentifier().getMemberDN());

        AttributeDefinitionSet defs = AttributeDefinitionSet.Factory.getInstance();
        assertTrue(defs.add(AttributeDefinition.Factory.getInstance("sn", null)));
        // A second definition with the same name is rejected.
        assertFalse(defs.add(AttributeDefinition.Factory.getInstance("sn", null)));
    }

    @Test
    public void exceptionsCarryTheirKeyAndParameters() {
        // getMessage appends the generated parameters to the key in brackets, as "key [cn=x, db]";
        // with no parameters the message is the key alone.
        WMMException e = new MemberNotFoundException("_ERR_MEMBER_NOT_FOUND", 4L, "C", "m",
            WMMMessageHelper.generateMsgParms("cn=x", "db"));
        assertEquals("_ERR_MEMBER_NOT_FOUND", e.getMessageKey());
        assertEquals("_ERR_MEMBER_NOT_FOUND [cn=x, db]", e.getMessage());
        assertEquals("_ERR_GENERIC", new WMMException("_ERR_GENERIC", "C", "m").getMessage());
    }
}
