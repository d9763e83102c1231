package com.ibm.portal.cp.tagging;

import java.util.Locale;

/**
 * Represents the normalizer that is used by the tagging service to match different tags.
 * 
 * 
 */
public interface TagNormalizer
{
    /**
     * The ID of the extension point at which tag normalizers are registered.
     */
    public static final java.lang.String EXTENSION_POINT_ID = "com.ibm.portal.cp.TagNormalizer";

    /**
     * The 'class' property points to the implementation of a normalizer.
     */
    public static final java.lang.String ATTR_CLASS         = "class";

    /**
     * Normalizes the given input string, for example, by modifying
     * the case and text according to its semantics.
     * 
     * @param input
     *            the input string, never null
     * @param locale
     *            the locale of this string
     * @return the normalized string, or null
     */
    public String normalize( String input, Locale locale );

    /**
     * Returns if the normalizer output depends on the locale.
     * 
     * @return if the normalizer output depends on the locale
     */
    public boolean isLocaleSensitive();
}
