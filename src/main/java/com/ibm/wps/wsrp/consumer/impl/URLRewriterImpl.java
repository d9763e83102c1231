/*
 * Scans producer markup once from left to right and replaces each WSRP rewrite URL and each
 * namespace token with what the current URL generator returns. getInstance creates one instance
 * lazily and shares it. The generator set through setURLGenerator is used by every later
 * rewriteURLs call, so it must be set before rewriting; with none set, markup is returned
 * unchanged.
 */
package com.ibm.wps.wsrp.consumer.impl;

import com.ibm.wps.wsrp.consumer.URLGenerator;
import com.ibm.wps.wsrp.consumer.URLRewriter;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Rewrites the WSRP URLs of a producer's markup ("wsrp_rewrite?wsrp-urlType=render&amp;.../wsrp_rewrite") into the
 * consumer's URLs, and the "wsrp_rewrite_" namespace tokens into the portlet's namespace, through the URL generator
 * of the request at hand.
 */
public class URLRewriterImpl implements URLRewriter {

    private static final String REWRITE_START = "wsrp_rewrite?";

    private static final String REWRITE_END = "/wsrp_rewrite";

    private static final String NAMESPACE_PREFIX = "wsrp_rewrite_";

    private static URLRewriter instance = null;

    private URLGenerator urlGenerator;

    private URLRewriterImpl() {
    }

    public static URLRewriter getInstance() {
        if (instance == null)
            instance = new URLRewriterImpl();
        return instance;
    }

    public void setURLGenerator(URLGenerator urlGenerator) {
        this.urlGenerator = urlGenerator;
    }

    public String rewriteURLs(String markup) {
        if (markup == null || urlGenerator == null)
            return markup;
        StringBuffer result = new StringBuffer(markup.length());
        int pos = 0;
        // Each turn handles whichever marker comes first from pos. Example: in "x
        // wsrp_rewrite?wsrp-urlType=render&amp;a=1/wsrp_rewrite y", the text "x " is copied,
        // "wsrp-urlType=render&amp;a=1" goes to rewriteURL, and scanning resumes at " y".
        while (true) {
            int start = markup.indexOf(REWRITE_START, pos);
            int token = markup.indexOf(NAMESPACE_PREFIX, pos);
            if (start < 0 && token < 0)
                break;
            if (start >= 0 && (token < 0 || start <= token)) {
                int end = markup.indexOf(REWRITE_END, start);
                // A rewrite URL without its end marker stops the scan, and the rest of the markup,
                // tokens included, is copied unchanged.
                if (end < 0)
                    break;
                result.append(markup.substring(pos, start));
                result.append(rewriteURL(markup.substring(start + REWRITE_START.length(), end)));
                pos = end + REWRITE_END.length();
            } else {
                // The token's name runs over Java identifier characters, so wsrp_rewrite_submit()
                // passes submit to getNamespacedToken and keeps the "()" after it.
                int nameEnd = token + NAMESPACE_PREFIX.length();
                while (nameEnd < markup.length() && Character.isJavaIdentifierPart(markup.charAt(nameEnd)))
                    nameEnd++;
                result.append(markup.substring(pos, token));
                result.append(urlGenerator.getNamespacedToken(markup.substring(token + NAMESPACE_PREFIX.length(), nameEnd)));
                pos = nameEnd;
            }
        }
        result.append(markup.substring(pos));
        return result.toString();
    }

    /** The consumer URL for the parameters of one rewrite URL ("wsrp-urlType=...&amp;name=value..."). */
    private String rewriteURL(String query) {
        Map params = new HashMap();
        // Escaped ampersands are turned into plain ones before splitting. Pairs with no '=' or an
        // empty name are dropped, and a repeated name keeps its last value.
        String[] pairs = query.replaceAll("&amp;", "&").split("&");
        for (int i = 0; i < pairs.length; i++) {
            int eq = pairs[i].indexOf('=');
            if (eq > 0)
                params.put(pairs[i].substring(0, eq), decode(pairs[i].substring(eq + 1)));
        }
        String type = (String) params.get("wsrp-urlType");
        // Any type other than blockingAction or resource, including a missing one, yields a render
        // URL.
        if ("blockingAction".equals(type))
            return urlGenerator.getBlockingActionURL(params);
        if ("resource".equals(type))
            return urlGenerator.getResourceURL(params);
        return urlGenerator.getRenderURL(params);
    }

    private static String decode(String value) {
        try {
            // UTF-8 is a charset every Java platform must support, so the fallback to the raw
            // value is not expected to run.
            return URLDecoder.decode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
