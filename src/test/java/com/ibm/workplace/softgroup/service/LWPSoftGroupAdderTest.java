/*
 * Names FriendsAdapter as the soft group adapter through a system property, then calls addGroups
 * twice for the same member, each time on a new LWPSoftGroupAdder. The first call's group comes
 * from the adapter. The second is answered without asking the adapter again, since asked stays at
 * one, so the stored answer outlives the adder instance. The group read back the second time
 * carries a cn attribute equal to the unique id, although the adapter never set one.
 */
package com.ibm.workplace.softgroup.service;

import static org.junit.Assert.assertEquals;

import com.ibm.websphere.wmm.datatype.Member;
import com.ibm.websphere.wmm.datatype.MemberIdentifier;
import com.ibm.websphere.wmm.datatype.MemberIdentifierSet;
import com.ibm.websphere.wmm.datatype.MemberSet;
import com.ibm.websphere.wmm.datatype.SearchCriteria;
import com.ibm.websphere.wmm.extension.SoftGroupAdder;
import com.ibm.ws.wmm.datatype.impl.MemberFactory;
import com.ibm.ws.wmm.datatype.impl.MemberIdentifierFactory;
import com.ibm.ws.wmm.datatype.impl.MemberSetFactory;

import org.junit.Test;

public class LWPSoftGroupAdderTest {

    /** The adapter the settings name: every member is in the group "friends". */
    public static class FriendsAdapter implements SoftGroupAdder {
        /**
         * Counts addGroups calls; it is static because the adder makes its own adapter instance
         * from the configured class name.
         */
        static int asked;
        public MemberSet addGroups(MemberIdentifier memberId, MemberSet groups) {
            asked++;
            Member friends = MemberFactory.getInstance();
            // Only the identifier is set here, with no attributes.
            friends.setMemberIdentifier(MemberIdentifierFactory.getInstance("cn=friends,o=example", "friends-id"));
            MemberSet result = MemberSetFactory.getInstance();
            result.add(friends);
            return result;
        }
        /**
         * The remaining interface methods answer null or false.
         */
        public MemberIdentifierSet addGroupIdentifiers(MemberIdentifier memberId, MemberIdentifierSet groupIds) { return null; }
        public Member getMember(MemberIdentifier memberId) { return null; }
        public boolean isMemberInGroup(MemberIdentifier memberId, MemberIdentifier groupId) { return false; }
        public MemberSet search(SearchCriteria criteria) { return null; }
        public MemberSet getGroupMembers(MemberIdentifier groupId) { return null; }
    }

    @Test
    public void theConfiguredAdaptersAddTheirGroupsOnceAndTheCacheAnswersAgain() throws Exception {
        // The property holds the adapter's class name, which is why FriendsAdapter is public and
        // static with a default constructor.
        System.setProperty(LWPSoftGroupProperties.SOFTGROUP_ADAPTERS, FriendsAdapter.class.getName());
        MemberIdentifier ann = MemberIdentifierFactory.getInstance("uid=ann,o=example", "ann-id");

        MemberSet groups = new LWPSoftGroupAdder().addGroups(ann, MemberSetFactory.getInstance());
        MemberSet again = new LWPSoftGroupAdder().addGroups(ann, MemberSetFactory.getInstance());

        assertEquals("friends-id", groups.toMemberArray()[0].getMemberIdentifier().getMemberUniqueId());
        assertEquals("friends-id", again.toMemberArray()[0].getAttribute("cn").getValue());
        // One adapter call for two addGroups calls shows that the second was served from a cache
        // shared across adder instances; the static counter is never reset.
        assertEquals(1, FriendsAdapter.asked);
    }
}
