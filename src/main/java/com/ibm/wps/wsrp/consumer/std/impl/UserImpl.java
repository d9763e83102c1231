package com.ibm.wps.wsrp.consumer.std.impl;

import com.ibm.portal.ObjectID;
import com.ibm.wps.puma.User;
import com.ibm.wps.wsrp.consumer.Producer;
import com.ibm.wps.wsrp.consumer.factory.ConsumerEnvironmentManager;
import com.ibm.wps.wsrp.exception.WSRPException;

import java.util.Calendar;

import oasis.names.tc.wsrp.v1.types.Contact;
import oasis.names.tc.wsrp.v1.types.EmployerInfo;
import oasis.names.tc.wsrp.v1.types.Online;
import oasis.names.tc.wsrp.v1.types.PersonName;
import oasis.names.tc.wsrp.v1.types.Postal;
import oasis.names.tc.wsrp.v1.types.Telecom;
import oasis.names.tc.wsrp.v1.types.TelephoneNum;
import oasis.names.tc.wsrp.v1.types.UserContext;
import oasis.names.tc.wsrp.v1.types.UserProfile;

/**
 * Builds the WSRP UserContext for a portal user as seen by one producer, filling the UserProfile
 * only with attributes that producer is allowed to see.
 */
public class UserImpl extends com.ibm.wps.wsrp.consumer.impl.UserImpl {
    public static final String COPYRIGHT = "Licensed Materials - Property of IBM, 5724-E76 and 5724-E77, " + "(C) Copyright IBM Corp. 2001, 2003 " + "- All Rights reserved. US Government Users Restricted Rights "
            + "- Use, duplication or disclosure restricted by GSA ADP Schedule " + "Contract with IBM Corp.";

    /**
     * WSRP Producer id that owns the user session
     */
    private final ObjectID producerID;
    /**
     * portal user instance
     */
    private final User portalUser;
    /**
     * current producer
     */
    private final Producer producer;

    /**
     * Throws WSRPException if the producer registry lookup fails; attribute lookups inside the
     * profile getters never propagate a WSRPException.
     */
    public UserImpl(ObjectID producerID, User portalUser) throws WSRPException {
        super(portalUser.getUserID());
        this.producerID = producerID;
        // producerID must already be assigned because getProducerID() reads it, and producer must
        // be set before fillUserProfile() runs, since every attribute getter consults it.
        producer = ConsumerEnvironmentManager.getConsumerEnvironment().getProducerRegistry().getProducer(getProducerID());
        // Assign portalUser before line 48; the profile getters read attributes from it.
        this.portalUser = portalUser;
        // create a new user context carrying the user profile
        UserContext userContext = new UserContext();
        // we set the user context key to be the user id
        userContext.setUserContextKey(getUserID());
        // The profile is built once, here, so later changes to the portal user or to the
        // producer's attribute permissions are not reflected in this UserContext.
        userContext.setProfile(fillUserProfile());
        setUserContext(userContext);
    }

    /**
     * @return Returns the producerID.
     */
    public ObjectID getProducerID() {
        return producerID;
    }

    /**
     * Each profile part is attached only when its getter found at least one value, so a user with
     * no readable attributes yields an empty UserProfile rather than one holding empty
     * sub-objects.
     */
    private UserProfile fillUserProfile() {
        UserProfile userProfile = new UserProfile();
        PersonName name = getName();
        if (name != null) {

            userProfile.setName(name);
        }
        Calendar date = getBirthDate();
        if (date != null) {

            userProfile.setBdate(date);
        }
        String gender = getGender();
        if (gender != null) {

            userProfile.setGender(gender);
        }
        EmployerInfo eInfo = getEmployerInfo();
        if (eInfo != null) {

            userProfile.setEmployerInfo(eInfo);
        }
        Contact home = getHomeInfo();
        if (home != null) {

            userProfile.setHomeInfo(home);
        }
        Contact business = getBusinessInfo();
        if (business != null) {

            userProfile.setBusinessInfo(business);
        }
        return userProfile;
    }

    /**
     * Returns null rather than an empty PersonName when no component could be read.
     */
    private PersonName getName() {
        // The person name contains the full name broken into its components.
        // We just read the portal user object and set fill the name fields.
        // However if user attributes are not available from the user store (dominolessldap)
        // or the user attribute is not permitted to be viewed by its producer
        // or the portal server does not have such field
        // we just assume the field is null or not available.
        // If all fields are not available we do not send the person name object.
        boolean foundName = false;
        PersonName name = new PersonName();
        try {
            String familyName = null;
            // Permission is checked before the value is read, so an attribute the producer may not
            // see is never fetched from the portal user.
            if (producer.isUserAttributeAvailable("sn")) {

                if ((familyName = portalUser.getFamilyName()) != null) {

                    foundName = true;
                    name.setFamily(familyName);
                }
            }
        } catch (WSRPException e) {
            // assume attribute is read protected or does not exist 
            // if it throws permission denied or if server does not have the field.
        }
        // givenName and the firstName fallback share one try block, so an exception from the
        // givenName lookup also skips the firstName fallback.
        try {
            String givenName = null;
            if (producer.isUserAttributeAvailable("givenName")) {

                if ((givenName = portalUser.getGivenName()) != null) {

                    foundName = true;
                    name.setGiven(givenName);
                }
            }
            // The firstName attribute is consulted only when givenName is unavailable or null; a
            // non-null givenName always wins.
            if (givenName == null) {

                if (producer.isUserAttributeAvailable("firstName")) {

                    if ((givenName = (String) portalUser.getAttribute("firstName")) != null) {

                        foundName = true;
                        name.setGiven(givenName);
                    }
                }
            }
        } catch (WSRPException e) {
            // assume attribute is read protected or does not exist 
            // if it throws permission denied or if server does not have the field.
        }
        try {
            String nickName = null;
            if (producer.isUserAttributeAvailable("nickName")) {

                if ((nickName = portalUser.getNickName()) != null) {

                    foundName = true;
                    name.setNickname(nickName);
                }
            }
        } catch (WSRPException e) {
            // assume attribute is read protected or does not exist 
            // if it throws permission denied or if server does not have the field.
        }
        try {
            String middle = null;
            if (producer.isUserAttributeAvailable("ibm-middleName")) {

                if ((middle = (String) portalUser.getAttribute("ibm-middleName")) != null) {

                    foundName = true;
                    name.setMiddle(middle);
                }
            }
        } catch (WSRPException e) {
            // assume attribute is read protected or does not exist 
            // if it throws permission denied or if server does not have the field.
        }
        try {
            String prefix = null;

            if (prefix == null) {

                if (producer.isUserAttributeAvailable("ibm-personalTitle")) {

                    if ((prefix = (String) portalUser.getAttribute("ibm-personalTitle")) != null) {

                        foundName = true;
                        name.setPrefix(prefix);
                    }
                }
            }
        } catch (WSRPException e) {
            // assume attribute is read protected or does not exist 
            // if it throws permission denied or if server does not have the field.
        }
        // foundName is set by any single component; for example, a user with only a nickname still
        // produces a PersonName holding just that nickname.
        return foundName ? name : null;
    }

    private Calendar getBirthDate() {
        return null;
    }

    /**
     * Returns the ibm-gender value if the producer may see it and it is non-null, otherwise null;
     * lookup failures also give null.
     */
    private String getGender() {
        String gender = null;
        try {
            if (producer.isUserAttributeAvailable("ibm-gender")) {

                if ((gender = (String) portalUser.getAttribute("ibm-gender")) != null) {

                    return gender;
                }
            }
        } catch (WSRPException e) {
            // assume attribute is read protected or does not exist 
            // if it throws permission denied or if server does not have the field.
        }
        return null;
    }

    /**
     * Returns null rather than an empty EmployerInfo when neither department nor job title could
     * be read.
     */
    private EmployerInfo getEmployerInfo() {
        // The EmployerInfo contains the employment level information.
        // We just read the portal user object and set fill the employer info fields.
        // However if user attributes are not available from the user store (dominolessldap)
        // or the user attribute is not permitted to be viewed by its producer
        // or the portal server does not have such field
        // we just assume the field is null or not available.
        // If all fields are not available we do not send the employer info object.
        boolean foundInfo = false;
        EmployerInfo info = new EmployerInfo();
        try {
            String department = null;
            if (producer.isUserAttributeAvailable("departmentNumber")) {

                if ((department = portalUser.getDepartmentNumber()) != null) {

                    foundInfo = true;
                    info.setDepartment(department);
                }
            }
        } catch (Exception e) {
            // assume attribute is read protected or does not exist 
            // if it throws permission denied or if server does not have the field.
        }
        // employeeType and the ibm-jobTitle fallback share one try block, so a failure in the
        // first lookup also skips the fallback.
        try {
            String jobTitle = null;
            if (producer.isUserAttributeAvailable("employeeType")) {

                if ((jobTitle = portalUser.getEmployeeType()) != null) {

                    foundInfo = true;
                    info.setJobtitle(jobTitle);
                }
            }
            // ibm-jobTitle is read only when employeeType gave no value; employeeType takes
            // precedence for the job title.
            if (jobTitle == null) {

                if (producer.isUserAttributeAvailable("ibm-jobTitle")) {

                    if ((jobTitle = (String) portalUser.getAttribute("ibm-jobTitle")) != null) {

                        foundInfo = true;
                        info.setJobtitle(jobTitle);
                    }
                }
            }
        } catch (Exception e) {
            // assume attribute is read protected or does not exist 
            // if it throws permission denied or if server does not have the field.
        }
        return foundInfo ? info : null;
    }

    /**
     * Builds the Contact from three independent groups (online, postal, telecom); each group is
     * attached only if one of its fields was found, and the Contact itself only if any group was.
     */
    private Contact getHomeInfo() {
        // The Contact contains the home contact info.
        // We just read the portal user object and set fill the contact fields.
        // However if user attributes are not available from the user store (dominolessldap)
        // or the user attribute is not permitted to be viewed by its producer
        // or the portal server does not have such field
        // we just assume the field is null or not available.
        // If all fields are not available we do not send the contact object.
        boolean foundInfo = false;
        Contact info = new Contact();
        {
            // Each block has its own found flag and object so one group's result does not leak
            // into another's.
            boolean foundOnline = false;
            Online online = new Online();
            // A failure reading the primary mail skips the fallback mail lookup too, as both are
            // inside this try block.
            try {
                String mail = null;
                if (producer.isUserAttributeAvailable("ibm-primaryEmail")) {

                    if ((mail = portalUser.getMail()) != null) {

                        foundOnline = true;
                        online.setEmail(mail);
                    }
                }
                // The fallback address is tried only when the primary mail gave no value.
                if (mail == null) {

                    if (producer.isUserAttributeAvailable("ibm-otherEmail")) {

                        if ((mail = (String) portalUser.getAttribute("ibm-otherEmail")) != null) {

                            foundOnline = true;
                            online.setEmail(mail);
                        }
                    }
                }
            } catch (Exception e) {
                // assume attribute is read protected or does not exist 
                // if it throws permission denied or if server does not have the field.
            }
            try {
                String uri = null;
                if (producer.isUserAttributeAvailable("labeledURI")) {

                    if ((uri = (String) portalUser.getAttribute("labeledURI")) != null) {

                        foundOnline = true;
                        online.setUri(uri);
                    }
                }
            } catch (Exception e) {
                // assume attribute is read protected or does not exist 
                // if it throws permission denied or if server does not have the field.
            }
            // foundInfo is only ever raised, never cleared, so a later empty group cannot hide an
            // earlier found one.
            foundInfo = foundOnline ? true : foundInfo;
            // Setting null instead of the empty Online keeps an element with no fields out of the
            // profile.
            info.setOnline(foundOnline ? online : null);
        }
        {
            boolean foundPostal = false;
            Postal postal = new Postal();
            try {
                String pName = null;
                if (producer.isUserAttributeAvailable("cn")) {

                    // The postal name comes from the portal user's full name when the producer may
                    // see "cn".
                    if ((pName = portalUser.getFullName()) != null) {

                        foundPostal = true;
                        postal.setName(pName);
                    }
                }
            } catch (Exception e) {
                // assume attribute is read protected or does not exist 
                // if it throws permission denied or if server does not have the field.
            }
            try {
                String zip = null;
                if (producer.isUserAttributeAvailable("postalCode")) {

                    if ((zip = portalUser.getPostalCode()) != null) {

                        foundPostal = true;
                        postal.setPostalcode(zip);
                    }
                }
            } catch (Exception e) {
                // assume attribute is read protected or does not exist 
                // if it throws permission denied or if server does not have the field.
            }
            try {
                String street = null;
                if (producer.isUserAttributeAvailable("street")) {

                    if ((street = portalUser.getStreet()) != null) {

                        foundPostal = true;
                        postal.setStreet(street);
                    }
                }
            } catch (Exception e) {
                // assume attribute is read protected or does not exist 
                // if it throws permission denied or if server does not have the field.
            }
            try {
                String country = null;
                if (producer.isUserAttributeAvailable("countryName")) {

                    if ((country = (String) portalUser.getAttribute("countryName")) != null) {

                        foundPostal = true;
                        postal.setCountry(country);
                    }
                }
            } catch (Exception e) {
                // assume attribute is read protected or does not exist 
                // if it throws permission denied or if server does not have the field.
            }
            try {
                String state = null;
                if (producer.isUserAttributeAvailable("stateOrProvinceName")) {

                    if ((state = (String) portalUser.getAttribute("stateOrProvinceName")) != null) {

                        foundPostal = true;
                        postal.setStateprov(state);
                    }
                }
            } catch (Exception e) {
                // assume attribute is read protected or does not exist 
                // if it throws permission denied or if server does not have the field.
            }
            // For example, a user with only a postal code still gets a Postal and so a Contact
            // with just that field.
            foundInfo = foundPostal ? true : foundInfo;
            info.setPostal(foundPostal ? postal : null);
        }
        {
            boolean foundTele = false;
            Telecom telecom = new Telecom();
            {
                // Each telephone kind gets its own TelephoneNum, attached only when its number was
                // found.
                boolean foundFax = false;
                TelephoneNum faxNum = new TelephoneNum();
                try {
                    String fax = null;
                    if (producer.isUserAttributeAvailable("facsimileTelephoneNumber")) {

                        if ((fax = portalUser.getFacsimileTelephoneNumber()) != null) {

                            foundFax = true;
                            faxNum.setNumber(fax);
                        }
                    }
                } catch (Exception e) {
                    // assume attribute is read protected or does not exist 
                    // if it throws permission denied or if server does not have the field.
                }
                // foundTele becomes true if any of fax, mobile, pager or phone was found.
                foundTele = foundFax ? true : foundTele;
                telecom.setFax(foundFax ? faxNum : null);
            }
            {
                boolean foundMobile = false;
                TelephoneNum mobNum = new TelephoneNum();
                try {
                    String mobile = null;
                    if (producer.isUserAttributeAvailable("mobile")) {

                        if ((mobile = portalUser.getMobile()) != null) {

                            foundMobile = true;
                            mobNum.setNumber(mobile);
                        }
                    }
                } catch (Exception e) {
                    // assume attribute is read protected or does not exist 
                    // if it throws permission denied or if server does not have the field.
                }
                foundTele = foundMobile ? true : foundTele;
                telecom.setMobile(foundMobile ? mobNum : null);
            }
            {
                boolean foundPage = false;
                TelephoneNum pageNum = new TelephoneNum();
                try {
                    String pager = null;
                    if (producer.isUserAttributeAvailable("pager")) {

                        if ((pager = portalUser.getPager()) != null) {

                            foundPage = true;
                            pageNum.setNumber(pager);
                        }
                    }
                } catch (Exception e) {
                    // assume attribute is read protected or does not exist 
                    // if it throws permission denied or if server does not have the field.
                }
                foundTele = foundPage ? true : foundTele;
                telecom.setPager(foundPage ? pageNum : null);
            }
            {
                boolean foundPhone = false;
                TelephoneNum phoneNum = new TelephoneNum();
                try {
                    String phone = null;
                    if (producer.isUserAttributeAvailable("telephoneNumber")) {

                        if ((phone = portalUser.getTelephoneNumber()) != null) {
                            foundPhone = true;
                            phoneNum.setNumber(phone);
                        }
                    }
                } catch (Exception e) {
                    // assume attribute is read protected or does not exist 
                    // if it throws permission denied or if server does not have the field.
                }
                foundTele = foundPhone ? true : foundTele;
                telecom.setTelephone(foundPhone ? phoneNum : null);
            }
            // Telecom is attached only when at least one of the four numbers was set; otherwise
            // null is sent instead of an empty Telecom.
            info.setTelecom(foundTele ? telecom : null);
            foundInfo = foundTele ? true : foundInfo;
        }
        // Returns null when no online, postal or telecom field was found.
        return foundInfo ? info : null;
    }

    /**
     * Same structure and rules as getHomeInfo: each group is attached only if one of its fields
     * was found, and the Contact only if any group was.
     */
    private Contact getBusinessInfo() {
        // The Contact contains the business contact info.
        // We just read the portal user object and set fill the contact fields.
        // However if user attributes are not available from the user store (dominolessldap)
        // or the user attribute is not permitted to be viewed by its producer
        // or the portal server does not have such field
        // we just assume the field is null or not available.
        // If all fields are not available we do not send the contact object.
        boolean foundInfo = false;
        Contact info = new Contact();
        {
            boolean foundOnline = false;
            Online online = new Online();
            try {
                String mail = null;
                if (producer.isUserAttributeAvailable("ibm-primaryEmail")) {

                    if ((mail = portalUser.getMail()) != null) {

                        foundOnline = true;
                        online.setEmail(mail);
                    }
                }
                if (mail == null) {

                    if (producer.isUserAttributeAvailable("ibm-otherEmail")) {

                        if ((mail = (String) portalUser.getAttribute("ibm-otherEmail")) != null) {

                            foundOnline = true;
                            online.setEmail(mail);
                        }
                    }
                }
            } catch (Exception e) {
                // assume attribute is read protected or does not exist 
                // if it throws permission denied or if server does not have the field.
            }
            try {
                String uri = null;
                if (producer.isUserAttributeAvailable("labeledURI")) {

                    if ((uri = (String) portalUser.getAttribute("labeledURI")) != null) {

                        foundOnline = true;
                        online.setUri(uri);
                    }
                }
            } catch (Exception e) {
                // assume attribute is read protected or does not exist 
                // if it throws permission denied or if server does not have the field.
            }
            foundInfo = foundOnline ? true : foundInfo;
            info.setOnline(foundOnline ? online : null);
        }
        {
            boolean foundPostal = false;
            Postal postal = new Postal();
            try {
                String pName = null;
                if (producer.isUserAttributeAvailable("cn")) {

                    if ((pName = portalUser.getFullName()) != null) {

                        foundPostal = true;
                        postal.setName(pName);
                    }
                }
            } catch (Exception e) {
                // assume attribute is read protected or does not exist 
                // if it throws permission denied or if server does not have the field.
            }
            try {
                String zip = null;
                if (producer.isUserAttributeAvailable("postalCode")) {

                    if ((zip = portalUser.getPostalCode()) != null) {

                        foundPostal = true;
                        postal.setPostalcode(zip);
                    }
                }
            } catch (Exception e) {
                // assume attribute is read protected or does not exist 
                // if it throws permission denied or if server does not have the field.
            }
            try {
                String street = null;
                if (producer.isUserAttributeAvailable("street")) {

                    if ((street = portalUser.getStreet()) != null) {

                        foundPostal = true;
                        postal.setStreet(street);
                    }
                }
            } catch (Exception e) {
                // assume attribute is read protected or does not exist 
                // if it throws permission denied or if server does not have the field.
            }
            try {
                String country = null;
                if (producer.isUserAttributeAvailable("countryName")) {

                    if ((country = (String) portalUser.getAttribute("countryName")) != null) {

                        foundPostal = true;
                        postal.setCountry(country);
                    }
                }
            } catch (Exception e) {
                // assume attribute is read protected or does not exist 
                // if it throws permission denied or if server does not have the field.
            }
            try {
                String state = null;
                if (producer.isUserAttributeAvailable("stateOrProvinceName")) {

                    if ((state = (String) portalUser.getAttribute("stateOrProvinceName")) != null) {

                        foundPostal = true;
                        postal.setStateprov(state);
                    }
                }
            } catch (Exception e) {
                // assume attribute is read protected or does not exist 
                // if it throws permission denied or if server does not have the field.
            }
            foundInfo = foundPostal ? true : foundInfo;
            info.setPostal(foundPostal ? postal : null);
        }
        {
            boolean foundTele = false;
            Telecom telecom = new Telecom();
            {
                boolean foundFax = false;
                TelephoneNum faxNum = new TelephoneNum();
                try {
                    String fax = null;
                    if (producer.isUserAttributeAvailable("facsimileTelephoneNumber")) {

                        if ((fax = portalUser.getFacsimileTelephoneNumber()) != null) {

                            foundFax = true;
                            faxNum.setNumber(fax);
                        }
                    }
                } catch (Exception e) {
                    // assume attribute is read protected or does not exist 
                    // if it throws permission denied or if server does not have the field.
                }
                foundTele = foundFax ? true : foundTele;
                telecom.setFax(foundFax ? faxNum : null);
            }
            {
                boolean foundMobile = false;
                TelephoneNum mobNum = new TelephoneNum();
                try {
                    String mobile = null;
                    if (producer.isUserAttributeAvailable("mobile")) {

                        if ((mobile = portalUser.getMobile()) != null) {

                            foundMobile = true;
                            mobNum.setNumber(mobile);
                        }
                    }
                } catch (Exception e) {
                    // assume attribute is read protected or does not exist 
                    // if it throws permission denied or if server does not have the field.
                }
                foundTele = foundMobile ? true : foundTele;
                telecom.setMobile(foundMobile ? mobNum : null);
            }
            {
                boolean foundPage = false;
                TelephoneNum pageNum = new TelephoneNum();
                try {
                    String pager = null;
                    if (producer.isUserAttributeAvailable("pager")) {

                        if ((pager = portalUser.getPager()) != null) {

                            foundPage = true;
                            pageNum.setNumber(pager);
                        }
                    }
                } catch (Exception e) {
                    // assume attribute is read protected or does not exist 
                    // if it throws permission denied or if server does not have the field.
                }
                foundTele = foundPage ? true : foundTele;
                telecom.setPager(foundPage ? pageNum : null);
            }
            {
                boolean foundPhone = false;
                TelephoneNum phoneNum = new TelephoneNum();
                try {
                    String phone = null;
                    if (producer.isUserAttributeAvailable("telephoneNumber")) {

                        if ((phone = portalUser.getTelephoneNumber()) != null) {
                            foundPhone = true;
                            phoneNum.setNumber(phone);
                        }
                    }
                } catch (Exception e) {
                    // assume attribute is read protected or does not exist 
                    // if it throws permission denied or if server does not have the field.
                }
                foundTele = foundPhone ? true : foundTele;
                telecom.setTelephone(foundPhone ? phoneNum : null);
            }
            info.setTelecom(foundTele ? telecom : null);
            foundInfo = foundTele ? true : foundInfo;
        }
        // Returns null when no online, postal or telecom field was found.
        return foundInfo ? info : null;
    }
}
