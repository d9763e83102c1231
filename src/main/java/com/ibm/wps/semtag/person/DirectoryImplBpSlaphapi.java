/*
 * Looks up a person in Bluepages through SLAPHAPI requests by email and returns a map keyed by
 * dotted hCard names such as tel.voice or adr.locality. getPersonByEmail calls runRequest, which
 * queries the ibmperson entry for the attributes in _bpAttributes and copies them under their
 * hCard keys. runRequest then replaces locality, region and org through two further lookups. The
 * results of those lookups are cached in static tables shared by every instance. addPhotoUrl
 * finally adds a photo URL to the returned map.
 */
package com.ibm.wps.semtag.person;

import com.ibm.bluepages.BluePages;
import com.ibm.bluepages.slaphapi.LDAPAttribute;
import com.ibm.bluepages.slaphapi.LDAPEntry;
import com.ibm.bluepages.slaphapi.SLAPHAPIResults;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/** Returns Directory info matching the -hcard microformat specification
 * from Bluepages using SLAPHAPI requests
 *
 */
public class DirectoryImplBpSlaphapi implements Directory {

    private static final String THIS_CLASS = "com.ibm.wps.semtag.person.DirectoryImplSlaphapi";

    /**
     * Caches each work location code as a two-element array of city and region. Only successful
     * lookups are stored, so a code that fails to resolve is queried again on every call.
     */
    private static Hashtable _workLocToValue = new Hashtable();
    /**
     * Caches organization codes to their display names, and is filled only by getOrganization.
     */
    private static Hashtable _orgToValue = new Hashtable();

    private static final String[] _workLocAttrs =
        {"l",                   // locality (city)
         "st"};                 // region

    private static final String[] _orgAttributes =
        {"hrorganizationdisplay"};

    /**
     * Maps each hCard key to the LDAP attribute requested and read for it. setWorkLocation
     * overwrites the adr.locality and adr.region values when the work location resolves.
     */
    private static HashMap _hcardBluepagesMap = new HashMap();

    static {
        // hcard and Bluepages attribute names mapping (sample one)
        _hcardBluepagesMap.put("fn", "cn");
        _hcardBluepagesMap.put("email.internet", "mail");
        _hcardBluepagesMap.put("email.X_notes", "notesemail");
        _hcardBluepagesMap.put("tel.voice", "telephonenumber");
        _hcardBluepagesMap.put("tel.cell", "mobile");
        _hcardBluepagesMap.put("tel.X_tieline", "tieline");
        _hcardBluepagesMap.put("title", "jobresponsibilities");
        _hcardBluepagesMap.put("adr.extendedaddress", "workloc");
        _hcardBluepagesMap.put("adr.locality", "locality");
        _hcardBluepagesMap.put("adr.region", "region");
        _hcardBluepagesMap.put("adr.countryname", "co");
        _hcardBluepagesMap.put("org", "hrorganizationcode");
        _hcardBluepagesMap.put("adr.X_building_name", "buildingname");
        _hcardBluepagesMap.put("adr.X_building_floor", "floor");
        _hcardBluepagesMap.put("adr.X_office", "physicaldeliveryofficename");
    }

    private static String[] _bpAttributes = null;


    static {
        // This block has to follow the one that fills the map, because static initializers run in
        // textual order and the array is sized from the map's entry count.
        _bpAttributes = new String[_hcardBluepagesMap.size()];
        int i = 0;
        for (Iterator iter = _hcardBluepagesMap.entrySet().iterator();
             iter.hasNext();) {

            Map.Entry entry = (Map.Entry) iter.next();
            _bpAttributes[i] = (String) entry.getValue();
            i++;
        }
    }

    // escapes LDAP filter special characters in a value
    private static String escapeFilterValue(String value) {
        // A null value is returned unchanged.
        if (value == null)
            return value;
        // Each backslash, asterisk, parenthesis and NUL becomes a backslash followed by two hex
        // digits, so "a(b)" becomes "a\28b\29" and is matched literally instead of being read as
        // filter syntax.
        StringBuffer escaped = new StringBuffer();
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '\\': escaped.append("\\5c"); break;
                case '*': escaped.append("\\2a"); break;
                case '(': escaped.append("\\28"); break;
                case ')': escaped.append("\\29"); break;
                case '\0': escaped.append("\\00"); break;
                default: escaped.append(c);
            }
        }
        return escaped.toString();
    }

    private HashMap runRequest(String email) {

        HashMap map = new HashMap();

        String restPassthrough = null;
        String emailEncoded = null;

        // use Bluepages API to retrieve info
        try {
            // The escaped filter is URL-encoded because it is appended to a request path. UTF-8 is
            // a charset every Java platform must support, so the catch branch, which builds an
            // unencoded uid filter, is not reached in practice.
            emailEncoded = URLEncoder.encode("(emailaddress=" + escapeFilterValue(email) + ")", "utf-8");
        } catch (UnsupportedEncodingException e) {
            emailEncoded = "(uid=" + escapeFilterValue(email) + ")";
        }
        restPassthrough = "ibmperson/" + emailEncoded;

        SLAPHAPIResults slaphapiResults = BluePages.callSLAPHAPI(restPassthrough, _bpAttributes);
        // Anything other than a successful result with exactly one entry leaves the map empty, so
        // a missing person and several matching entries are treated alike.
        if ((slaphapiResults.succeeded()) &&
            (slaphapiResults.getSize() == 1)) {

            LDAPEntry ldapEntry = slaphapiResults.getEntry();

            if (ldapEntry != null) {
                // loop on -hcard keys to match Bluepages specific attributes
                Set keysSet = _hcardBluepagesMap.keySet();
                Iterator iter = keysSet.iterator();
                while (iter.hasNext()) {
                    String fieldName = (String) iter.next();

                    String bpAttrName = (String) _hcardBluepagesMap.get(fieldName);
                    String bpAttrValue = "";
                    if (bpAttrName != null) {
                        LDAPAttribute ldapAttr = ldapEntry.getAttribute(bpAttrName);
                        if (ldapAttr != null) {
                            // Notes addresses arrive with name-part prefixes, and stripping CN=,
                            // OU= and O= turns "CN=A B/OU=X/O=Y" into "A B/X/Y".
                            if ((bpAttrName.equals("notesemail")) &&
                                (ldapAttr.getValue() != null)) {
                                // Notes email cleanup in slaphapi
                                bpAttrValue = ldapAttr.getValue().replaceAll("CN=|OU=|O=","");
                            } else {
                                bpAttrValue = ldapAttr.getValue();
                            }
                        }
                    }
                    // An attribute absent from the entry is stored as an empty string, while a
                    // present attribute whose getValue returns null stores null.
                    map.put(fieldName, bpAttrValue);
                }
            }

            // This call has to come after the copy loop because it needs the workloc value just
            // stored. It then overwrites adr.locality and adr.region with the resolved city and
            // region.
            setWorkLocation((String) map.get("adr.extendedaddress"), map);
            // Replaces the organization code with its display name, or with "N/A" when the code
            // cannot be resolved.
            map.put("org",getOrganization((String) map.get("org")));

        }

        return map;
    }

    private static void setWorkLocation(String wLoc, HashMap map) {

        // The lock covers both the cache check and the remote lookup, so concurrent callers wait
        // for one another, and a code that resolves is fetched only once.
        synchronized (_workLocToValue) {
            String[] cityState = (String[]) _workLocToValue.get(wLoc);

            if (cityState == null) {
                // we have to look up location value
                String workLocRestString = null;
                try {
                    workLocRestString = "IbmWorkLocation/" + URLEncoder.encode("(workLoc=" + wLoc + ")", "utf-8");
                } catch (UnsupportedEncodingException e) {
                    workLocRestString = "IbmWorkLocation/" + "(workLoc=" + wLoc + ")";
                }

                SLAPHAPIResults slaphapiResults = BluePages.callSLAPHAPI(workLocRestString, _workLocAttrs);
                if (slaphapiResults.succeeded()) {
                    LDAPEntry ldapEntry = slaphapiResults.getEntry();

                    if (ldapEntry != null) {
                        LDAPAttribute cityAttr = ldapEntry.getAttribute("l");
                        LDAPAttribute stateAttr = ldapEntry.getAttribute("st");
                        // The pair is cached only when both city and region are present. Otherwise
                        // nothing is stored, and the map keeps the values copied from the person
                        // entry.
                        if ((cityAttr != null) &&
                            (stateAttr != null)) {

                            cityState = new String[2];
                            cityState[0] = cityAttr.getValue();
                            cityState[1] = stateAttr.getValue();

                            _workLocToValue.put(wLoc, cityState);

                        }
                    }
                }
            }

            if (cityState != null) {
                map.put("adr.locality", cityState[0]);
                map.put("adr.region", cityState[1]);
            }
        }
    }

    private static String getOrganization(String orgCode) {

        synchronized (_orgToValue) {
            // A cached name is returned without sending a request.
            String orgDesc = (String) _orgToValue.get(orgCode);
            if (orgDesc != null) {
                return orgDesc;
            }

            // we have to look up organization value
            String orgRestString = null;
            try {
                orgRestString = "ibmorganization/" + URLEncoder.encode("(hrorganizationcode=" + orgCode + ")", "utf-8");
            } catch (UnsupportedEncodingException e) {
                orgRestString = "ibmorganization/" + "(hrorganizationcode=" + orgCode + ")";
            }

            SLAPHAPIResults slaphapiResults = BluePages.callSLAPHAPI(orgRestString, _orgAttributes);
            if (slaphapiResults.succeeded()) {
                LDAPEntry ldapEntry = slaphapiResults.getEntry();

                if (ldapEntry != null) {
                    LDAPAttribute cityAttr = ldapEntry.getAttribute("hrorganizationdisplay");
                    if (cityAttr != null) {
                        _orgToValue.put(orgCode, cityAttr.getValue());
                    }
                }
            }

            // Reading the cache again covers both outcomes of the lookup: a stored name is
            // returned, while a failed or empty lookup stores nothing and so gives "N/A".
            orgDesc = (String) _orgToValue.get(orgCode);

            if (orgDesc != null) {
                return orgDesc;
            } else {
                return "N/A";
            }
        }
    }

    private void addPhotoUrl(HashMap map, String email) {

        // setup Bluepages photo api url
        String emailParam = null;
        try {
            emailParam = URLEncoder.encode(email, "utf-8");
        } catch (UnsupportedEncodingException e) {
            emailParam = email;
        }
        // The URL always uses http and is keyed by the URL-encoded email. It is added even when
        // runRequest returned an empty map, so in that case photo is the map's only key.
        map.put("photo", "http://intranet.example/bluepages/api/BluePagesPhoto.jsp?EMAIL=" + emailParam);
    }

    /* Returns the person's info matching the -hcard microformat
     */
    public HashMap getPersonByEmail(String email, String[] fields, String currentProtocol) {

        // addPhotoUrl writes into the map that runRequest builds, so it must run second.
        HashMap personsMap = runRequest(email);
        addPhotoUrl(personsMap, email);

        return personsMap;

    }

}
