/*
 * Checks the text StaffResultSetConverter makes from a staff result set for a locale.
 */
package com.ibm.task.clientmodel.converter;

import static org.junit.Assert.assertEquals;

import com.ibm.bpe.api.StaffResultSet;

import java.lang.reflect.Proxy;
import java.util.Locale;

import org.junit.Test;

/** A task's potential owners as the task client shows them. */
public class StaffResultSetConverterTest {

    static StaffResultSet staff(int type, String[] users, String[] groups) {
        // getResultType and getUserIDs answer from the arguments; every other method returns the
        // groups array.
        return (StaffResultSet) Proxy.newProxyInstance(StaffResultSet.class.getClassLoader(),
                new Class[] {StaffResultSet.class}, (proxy, m, a) -> m.getName().equals("getResultType") ? type
                        : m.getName().equals("getUserIDs") ? users : groups);
    }

    @Test
    public void usersAndGroupsAreSortedAndJoinedEverybodyIsNamed() {
        StaffResultSetConverter converter = new StaffResultSetConverter();
        // User ids bob and ann come out sorted as ann, bob, followed by the group, joined with a
        // comma and space.
        assertEquals("ann, bob, Clerks", converter.getAsString(
                staff(5, new String[] {"bob", "ann"}, new String[] {"Clerks"}), Locale.ENGLISH));
        assertEquals("STAFF.EVERYBODY", converter.getAsString(staff(1, null, null), Locale.ENGLISH));
        // Result type 1 gives the STAFF.EVERYBODY key even with null arrays, and type 3 gives it
        // for a single empty user id.
        assertEquals("STAFF.EVERYBODY", converter.getAsString(staff(3, new String[] {""}, null), Locale.ENGLISH));
    }
}
