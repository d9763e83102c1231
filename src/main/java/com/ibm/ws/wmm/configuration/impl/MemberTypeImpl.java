/*
 * Holds the settings of one member type. The RDN attribute types are stored as the raw
 * ';'-separated string and split again by split on each read. split is package-visible and also
 * splits the profile entry type's lists.
 */
package com.ibm.ws.wmm.configuration.impl;

import com.ibm.websphere.wmm.configuration.MemberType;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

public class MemberTypeImpl implements MemberType {
    private Short name;
    private String stringName;
    private String rdnAttrTypes;
    private String defaultParentMember;
    private String defaultProfileRepository;

    /** The parts of a list separated by ';', without blanks. */
    static String[] split(String list) {
        List parts = new ArrayList();
        if (list != null)
            for (StringTokenizer st = new StringTokenizer(list, ";"); st.hasMoreTokens();) {
                // trim drops blanks around each part, and the length test drops parts made only of
                // blanks; for example "uid; cn ; ;" gives {"uid", "cn"}, while StringTokenizer
                // already skips the empty token between two ';'.
                String part = st.nextToken().trim();
                if (part.length() > 0)
                    parts.add(part);
            }
        // A null or empty list gives an empty array, never null.
        return (String[]) parts.toArray(new String[parts.size()]);
    }

    public Short getName() { return name; }
    public void setName(Short name) { this.name = name; }
    public String getStringName() { return stringName; }
    public void setStringName(String s) { stringName = s; }
    /**
     * Each call returns a new array, so changing it leaves the stored string unchanged.
     */
    public String[] getRDNAttrTypes() { return split(rdnAttrTypes); }
    public void setRDNAttrTypes(String types) { rdnAttrTypes = types; }
    public String getDefaultParentMember() { return defaultParentMember; }
    public void setDefaultParentMember(String s) { defaultParentMember = s; }
    public void setDefaultProfileRepository(String s) { defaultProfileRepository = s; }
}
