/*
 * Parses an LDAP URL once, in the constructor, into its DN, attribute names, scope and filter,
 * each percent-decoded except the scope; malformed input never throws but leaves parsedOK false.
 */
package com.ibm.ws.wmm.ldap;

import java.net.URLDecoder;
import java.util.StringTokenizer;

/**
 * An LDAP URL as a dynamic group's member URL holds it:
 * <code>ldap://host:port/dn?attributes?scope?filter</code>. Its parts are read with the
 * get_ methods once parsedOK; the scope is base, one or sub (0, 1, 2 as a search scope; sub when
 * not given).
 */
public class LdapURL {

    private final String url;

    private boolean parsedOK;

    private String dn;

    private String[] attributes;

    private String scope;

    private String filter;

    public LdapURL(String url) {
        this.url = url;
        try {
            String rest = url.trim();
            int scheme = rest.indexOf("://");
            if (scheme < 0 || !rest.substring(0, scheme).toLowerCase().startsWith("ldap")) {
                return;
            }
            rest = rest.substring(scheme + 3);
            int slash = rest.indexOf('/');
            // Host and port are dropped; with no slash after them, the rest is empty and every
            // part below comes out empty.
            rest = slash < 0 ? "" : rest.substring(slash + 1);
            // The four appended '?' and the limit of -1 keep empty fields, so parts[1] to parts[3]
            // always exist; for example, "o=x??sub" yields "o=x", "", "sub", "" and further empty
            // parts.
            String[] parts = (rest + "????").split("\\?", -1);
            dn = decode(parts[0]);
            if (parts[1].length() > 0) {
                StringTokenizer names = new StringTokenizer(parts[1], ",");
                attributes = new String[names.countTokens()];
                for (int i = 0; i < attributes.length; i++) {
                    attributes[i] = decode(names.nextToken().trim());
                }
            }
            scope = parts[2].length() > 0 ? parts[2] : null;
            filter = parts[3].length() > 0 ? decode(parts[3]) : null;
            parsedOK = true;
        } catch (Exception e) {
            // Any failure, such as a bad percent escape, lands here; fields set before the failure
            // keep their values.
            parsedOK = false;
        }
    }

    private static String decode(String text) throws Exception {
        // Plus signs become %2B first, so URLDecoder keeps a literal '+' instead of turning it
        // into a space.
        return URLDecoder.decode(text.replaceAll("\\+", "%2B"), "UTF-8");
    }

    public String get_url() {
        return url;
    }

    public boolean parsedOK() {
        return parsedOK;
    }

    public String get_dn() {
        return dn;
    }

    public String[] get_attributes() {
        return attributes;
    }

    public String get_scope() {
        return scope;
    }

    /**
     * Any scope other than base or one, including null, maps to 2, the subtree scope.
     */
    public int get_searchScope() {
        if ("base".equalsIgnoreCase(scope)) {
            return 0;
        }
        return "one".equalsIgnoreCase(scope) ? 1 : 2;
    }

    public String get_filter() {
        return filter;
    }
}
