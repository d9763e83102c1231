package com.ibm.ws.wmm.common;

import com.ibm.websphere.wmm.exception.InvalidMemberDNException;
import java.util.ArrayList;
import java.util.List;
import javax.naming.InvalidNameException;
import javax.naming.ldap.LdapName;

/**
 * Reads and writes member distinguished names ("cn=Ann+sn=Lee,o=sample"): the plain form of a
 * name, its relative name (the first component), its parent and the attribute types of its
 * relative name.
 */
public class MemberDNHelper {
    private static final String CLASSNAME = "com.ibm.ws.wmm.common.MemberDNHelper";

    /**
     * The name in its plain form: each component "type=value" with no blanks around its ',', '+'
     * and '=', the types and values as written.
     */
    public static String formatDN(String DN) throws InvalidMemberDNException {
        if (DN == null || !isValid(DN))
            throw new InvalidMemberDNException("_ERR_INVALID_MEMBER_DN", CLASSNAME, "formatDN", new Object[] {DN});
        StringBuffer out = new StringBuffer();
        String[] rdns = split(DN, ',');
        for (int i = 0; i < rdns.length; i++) {
            if (i > 0)
                out.append(',');
            String[] components = split(rdns[i], '+');
            for (int j = 0; j < components.length; j++) {
                if (j > 0)
                    out.append('+');
                int eq = components[j].indexOf('=');
                out.append(components[j].substring(0, eq).trim()).append('=').append(components[j].substring(eq + 1).trim());
            }
        }
        return out.toString();
    }

    /** The plain form of the name when it is a distinguished name, else null. */
    public static String isDN(String name) {
        try {
            return name == null || name.indexOf('=') < 0 ? null : formatDN(name);
        } catch (InvalidMemberDNException e) {
            return null;
        }
    }

    /** The member's distinguished name when the security name is one, else null. */
    public static String getMemberDN(String userSecurityName) {
        return isDN(userSecurityName);
    }

    /** The name without its first component; "" for a name of one component. */
    public static String getParentDN(String DN) {
        String[] rdns = split(DN, ',');
        StringBuffer parent = new StringBuffer();
        for (int i = 1; i < rdns.length; i++) {
            if (i > 1)
                parent.append(',');
            parent.append(rdns[i].trim());
        }
        return parent.toString();
    }

    /** The first component of the name, such as "cn=Ann+sn=Lee". */
    public static String getRDN(String DN) {
        return split(DN, ',')[0].trim();
    }

    /** The "type=value" parts of a relative name. */
    public static String[] getRDNComponents(String RDN) {
        String[] components = split(RDN, '+');
        for (int i = 0; i < components.length; i++)
            components[i] = components[i].trim();
        return components;
    }

    /** The types of "type=value" parts. */
    public static String[] getRDNAttrTypesByRDNComponents(String[] components) {
        String[] types = new String[components.length];
        for (int i = 0; i < components.length; i++) {
            int eq = components[i].indexOf('=');
            types[i] = (eq < 0 ? components[i] : components[i].substring(0, eq)).trim();
        }
        return types;
    }

    /** The types in the form they are compared in: lower case. */
    public static String[] getRDNAttrTypesForComparison(String[] types) {
        String[] lower = new String[types.length];
        for (int i = 0; i < types.length; i++)
            lower[i] = types[i].toLowerCase();
        return lower;
    }

    private static boolean isValid(String DN) {
        try {
            new LdapName(DN);
        } catch (InvalidNameException e) {
            return false;
        } catch (IllegalArgumentException e) {
            return false;
        }
        String[] rdns = split(DN, ',');
        for (int i = 0; i < rdns.length; i++) {
            String[] components = split(rdns[i], '+');
            for (int j = 0; j < components.length; j++)
                if (components[j].indexOf('=') <= 0 || components[j].substring(0, components[j].indexOf('=')).trim().length() == 0)
                    return false;
        }
        return true;
    }

    /** Splits at the separators that are neither escaped with '\' nor quoted. */
    private static String[] split(String s, char separator) {
        List parts = new ArrayList();
        StringBuffer part = new StringBuffer();
        boolean quoted = false;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\' && i + 1 < s.length()) {
                part.append(c).append(s.charAt(++i));
                continue;
            }
            if (c == '"')
                quoted = !quoted;
            if (c == separator && !quoted) {
                parts.add(part.toString());
                part.setLength(0);
            } else {
                part.append(c);
            }
        }
        parts.add(part.toString());
        return (String[]) parts.toArray(new String[parts.size()]);
    }
}
