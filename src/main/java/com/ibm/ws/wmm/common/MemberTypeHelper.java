package com.ibm.ws.wmm.common;

import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * The member types the member manager supports: each a number (its index), a name and an
 * abbreviation, the capitals of the name (Person P, Group G, Organization O, OrganizationalUnit
 * OU), which the repositories store. The configuration sets them; until then the four types
 * above stand, with their usual relative name types.
 */
public class MemberTypeHelper {
    private static short[] memberTypes = {0, 1, 2, 3};
    private static String[] memberTypeNames = {"Person", "Group", "Organization", "OrganizationalUnit"};
    private static String[][] memberRDNAttrTypes = {{"uid"}, {"cn"}, {"o"}, {"ou"}};

    public static void setMemberTypes(short[] types) {
        memberTypes = types;
    }

    public static void setMemberTypeNames(String[] names) {
        memberTypeNames = names;
    }

    public static void setMemberRDNAttrTypes(String[][] rdnAttrTypes) {
        memberRDNAttrTypes = rdnAttrTypes;
    }

    public static short[] getMemberTypes() {
        return memberTypes;
    }

    public static int getNumberOfMemberTypes() {
        return memberTypes.length;
    }

    public static boolean isValidMemberType(short memberType) {
        return contains(memberTypes, memberType);
    }

    public static boolean contains(short[] types, short memberType) {
        if (types != null)
            for (int i = 0; i < types.length; i++)
                if (types[i] == memberType)
                    return true;
        return false;
    }

    /** The type's name, or null for a type that is not supported. */
    public static String getMemberTypeName(short memberType) {
        return isValidMemberType(memberType) ? memberTypeNames[memberType] : null;
    }

    public static String getMemberTypeAbbrName(short memberType) {
        String name = getMemberTypeName(memberType);
        if (name == null)
            return null;
        StringBuffer abbr = new StringBuffer();
        for (int i = 0; i < name.length(); i++)
            if (Character.isUpperCase(name.charAt(i)))
                abbr.append(name.charAt(i));
        return abbr.toString();
    }

    /** The type of a name or an abbreviation, in any case; -1 when none has it. */
    public static short getMemberType(String name) {
        if (name != null)
            for (int i = 0; i < memberTypes.length; i++)
                if (name.trim().equalsIgnoreCase(memberTypeNames[memberTypes[i]])
                    || name.trim().equalsIgnoreCase(getMemberTypeAbbrName(memberTypes[i])))
                    return memberTypes[i];
        return -1;
    }

    public static short getMemberTypeFromAbbrName(String abbrName) {
        return getMemberType(abbrName);
    }

    public static String getMemberTypeNameFromAbbrName(String abbrName) {
        return getMemberTypeName(getMemberType(abbrName));
    }

    /** The names of the types, separated by ';'; null for none. */
    public static String getMemberTypeNames(short[] types) {
        if (types == null || types.length == 0)
            return null;
        StringBuffer names = new StringBuffer();
        for (int i = 0; i < types.length; i++) {
            if (i > 0)
                names.append(';');
            names.append(getMemberTypeName(types[i]));
        }
        return names.toString();
    }

    /** The types named (or abbreviated) in a list separated by ';', ',' or blanks. */
    public static short[] getMemberTypes(String names) {
        List found = new ArrayList();
        if (names != null)
            for (StringTokenizer st = new StringTokenizer(names, ";, \t"); st.hasMoreTokens();) {
                short type = getMemberType(st.nextToken());
                if (type >= 0)
                    found.add(new Short(type));
            }
        short[] types = new short[found.size()];
        for (int i = 0; i < types.length; i++)
            types[i] = ((Short) found.get(i)).shortValue();
        return types;
    }

    public static String[] getMemberRDNAttrTypes(short memberType) {
        return isValidMemberType(memberType) ? memberRDNAttrTypes[memberType] : null;
    }

    /** The relative name types of every type, in lower case. */
    public static String[][] getMemberRDNAttrTypesForComparison() {
        String[][] lower = new String[memberRDNAttrTypes.length][];
        for (int i = 0; i < lower.length; i++)
            lower[i] = memberRDNAttrTypes[i] == null ? new String[0] : MemberDNHelper.getRDNAttrTypesForComparison(memberRDNAttrTypes[i]);
        return lower;
    }
}
