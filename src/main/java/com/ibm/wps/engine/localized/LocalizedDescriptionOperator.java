package com.ibm.wps.engine.localized;

import com.ibm.portal.Localized;
import com.ibm.portal.model.LocalizedContext;
import com.ibm.utilities.collections.stl.Functional;
import com.ibm.utilities.collections.stl.StlException;

import java.util.Locale;
import java.util.Map;

/**
 * This implementation gets the localized description for a given locale.
 *
 * @param <T> The Localized type
 */

public class LocalizedDescriptionOperator<T extends Localized>
    implements Functional.UnaryOperator<T, Map.Entry<Locale, String>> {
    // Instance Fields ------------------------------------------------------

    /**
     * The context to be used when getting localized description.
     */

    private final LocalizedContext context;

    // Instance Methods -----------------------------------------------------

    /**
     * Construct a new <code>LocalizedDescriptionOperator</code> object.
     *
     * @param aContext The locale context.
     */

    public LocalizedDescriptionOperator(LocalizedContext aContext) {
        super();

        // Checked only when assertions are on. Otherwise a null context fails with
        // NullPointerException at the first unFct call.
        assert aContext != null;

        context = aContext;
    }

    // UnaryOperator Impl ---------------------------------------------------

    /**
     * This method returns the <code>Map.Entry</code> descriptor for a given <code>Localized</code> object.
     *
     * @param aLocalized The given <code>Localized</code> object.
     *
     * @return A Map Entry descriptor for a given <code>Localized</code>
     *         object.
     *
     * @exception StlException Thrown should any exceptional condition arise -- e.g., an operator can not be applied to the
     *            argument.
     */

    @Override
    public Map.Entry<Locale, String> unFct(T aLocalized) throws StlException {
        assert aLocalized != null;

        // Returns whatever the context yields. With LocalizedContextImpl this is never null, since
        // it falls back to the root locale and an empty string.
        return
            context.getLocalizedDescription(aLocalized);
    }
}
