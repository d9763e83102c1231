package com.ibm.websphere.personalization.security;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/**
 * The default translator turns an authenticated distinguished name into the user id that a
 * resource collection looks the user up by.
 */
public class RegularExpressionSecurityTranslatorTest {

    @Test
    public void takesTheUserIdAheadOfTheContainerName() {
        assertEquals("bob", new RegularExpressionSecurityTranslator()
                .translateAuthID("uid=bob,cn=users,dc=example,dc=com"));
    }
}
