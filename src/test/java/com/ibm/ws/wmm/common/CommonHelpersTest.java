/*
 * Checks the shared helpers by their results alone: distinguished names are normalized and split,
 * member type codes map to and from names and abbreviations, data type names map to codes and
 * table names, and super nodes are chosen from a node list. Every call is to a static helper, so
 * the tests share no state.
 */
package com.ibm.ws.wmm.common;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.websphere.wmm.exception.InvalidMemberDNException;
import com.ibm.ws.wmm.plugin.PluginHelper;
import org.junit.Test;

public class CommonHelpersTest {

    @Test
    public void distinguishedNamesAreReadAndWrittenInTheirPlainForm() throws Exception {
        // Spaces around separators and at both ends are dropped, but the escaped comma and the
        // space after it stay inside the organization value, so the parent part remains one
        // component.
        String dn = MemberDNHelper.formatDN(" cn = Ann + sn=Lee , o = sample\\, inc ");
        assertEquals("cn=Ann+sn=Lee,o=sample\\, inc", dn);
        assertEquals("cn=Ann+sn=Lee", MemberDNHelper.getRDN(dn));
        assertEquals("o=sample\\, inc", MemberDNHelper.getParentDN(dn));
        // A single-component name has no parent and yields the empty string rather than null.
        assertEquals("", MemberDNHelper.getParentDN("o=sample"));
        assertArrayEquals(new String[] {"CN", "sn"},
            MemberDNHelper.getRDNAttrTypesByRDNComponents(MemberDNHelper.getRDNComponents("CN=Ann+sn=Lee")));
        assertNull(MemberDNHelper.isDN("ann"));
        try {
            MemberDNHelper.formatDN("cn=a,,o=b");
            throw new AssertionError("an empty component was taken");
        } catch (InvalidMemberDNException expected) {
        }
    }

    @Test
    public void memberTypesAreFoundByNameOrAbbreviation() {
        assertEquals("OU", MemberTypeHelper.getMemberTypeAbbrName((short) 3));
        assertEquals(1, MemberTypeHelper.getMemberTypeFromAbbrName("g"));
        assertEquals(-1, MemberTypeHelper.getMemberType("Robot"));
        // Tokens are split on semicolons and spaces, the abbreviation OU counts like a full name,
        // and the unknown Robot is dropped, leaving codes 0 and 3.
        short[] types = MemberTypeHelper.getMemberTypes("Person; OU Robot");
        assertArrayEquals(new short[] {0, 3}, types);
        assertEquals("Person;OrganizationalUnit", MemberTypeHelper.getMemberTypeNames(types));
        assertNull(MemberTypeHelper.getMemberTypeName((short) 9));
        assertEquals(6, DataTypeHelper.getDataType("memberRef"));
        assertEquals("WMMDBARVAL", AttributeTypeID.getTableName(AttributeTypeID.getDataTypeID("MEMBERREF")));
        assertEquals("false", DataTypeHelper.getBooleanString(DataTypeHelper.getBooleanValue("no")));
    }

    @Test
    public void aNodeUnderAnotherNodeIsNoSuperNode() {
        // The first entry lies under the organization node and is dropped, and the two spellings
        // that differ only in case count as one, so the first, o=ibm, is kept in input order.
        String[] supers = PluginHelper.getSuperNodes(new String[] {"ou=A, o=IBM", "o=ibm", "o=Other", "O=IBM"});
        assertArrayEquals(new String[] {"o=ibm", "o=Other"}, supers);
    }

    @Test
    public void aNodeWhoseTextOnlyEndsLikeAnotherIsStillASuperNode() {
        // Only whole components count: dc=us ends with the text c=us but is not beneath it, so
        // both stay.
        assertArrayEquals(new String[] {"c=us", "dc=us"}, PluginHelper.getSuperNodes(new String[] {"c=us", "dc=us"}));
    }
}
