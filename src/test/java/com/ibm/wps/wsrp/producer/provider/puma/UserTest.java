/*
 * Fills an UnauthenticatedUser's profile from a consumer's UserContext and reads the attributes
 * back by key. userContext builds a profile whose only data are the street and state of the
 * business postal address.
 */
package com.ibm.wps.wsrp.producer.provider.puma;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import oasis.names.tc.wsrp.v1.types.Contact;
import oasis.names.tc.wsrp.v1.types.Postal;
import oasis.names.tc.wsrp.v1.types.UserContext;
import oasis.names.tc.wsrp.v1.types.UserProfile;

import org.junit.Test;

/**
 * The user attributes that the producer hands to a portlet come from the consumer's user profile
 * of the current request.
 */
public class UserTest {

    /**
     * The key "st" yields the address's state or province, and "street" yields its street.
     */
    @Test
    public void stateAndStreetAreReadFromTheBusinessPostalAddress() throws Exception {
        User user = new UnauthenticatedUser();
        user.fillProfile(userContext("Main Street 1", "Bavaria"), null);
        assertEquals("Bavaria", user.get("st"));
        assertEquals("Main Street 1", user.get("street"));
    }

    @Test
    public void aRequestWithoutUserContextKeepsNoProfileOfAnEarlierRequest() throws Exception {
        User user = new UnauthenticatedUser();
        user.fillProfile(userContext("Main Street 1", "Bavaria"), null);
        // A later request without a user context clears the profile, so the earlier street reads
        // as null.
        user.fillProfile(null, null);
        assertNull(user.get("street"));
    }

    /**
     * The context also carries a user context key next to its profile.
     */
    private static UserContext userContext(String street, String state) {
        Postal postal = new Postal();
        postal.setStreet(street);
        postal.setStateprov(state);
        Contact business = new Contact();
        business.setPostal(postal);
        UserProfile profile = new UserProfile();
        profile.setBusinessInfo(business);
        UserContext context = new UserContext();
        context.setUserContextKey("jdoe");
        context.setProfile(profile);
        return context;
    }
}
