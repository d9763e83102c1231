package com.ibm.wps.engine.localized;

import com.ibm.portal.Localized;
import com.ibm.portal.model.LocalizedContext;
import com.ibm.utilities.collections.Collections;
import com.ibm.utilities.collections.stl.Functional;

import java.util.Comparator;
import java.util.Locale;
import java.util.Map;

/**
 * Holds only static factory methods and has no instance state.
 */
public abstract class LocalizedContextUtils {
    /**
     * Return a comparator which utilizes the <code>LocalizedContext</code> and the specified main comparator in order to compare
     * <code>Localized</code> objects.
     *
     * @param aOp The locale to string < locale, string > entry operator.
     * @param aComparator The main comparator.
     *
     * @return A comparator which utilizes the <code>LocalizedContext</code> and the specified main comparator in order to compare
     *         <code>Localized</code> objects.
     * @param <T> The type of localized object.
     *
     * @see com.ibm.portal.Localized
     */

    public static final <T extends Localized> Comparator<T> comparator(final Functional.UnaryOperator<? super T , ? extends Map.Entry<Locale, String>> aOp,
                                                                       final Comparator<? super String> aComparator) {
        assert aOp != null;
        assert aComparator != null;

        // LocalizedComparator takes the string comparator first and the operator second, the
        // reverse of this method's parameter order.
        Comparator<T> result = new LocalizedComparator<T>(aComparator,
                                                          aOp);

        return result;
    }

    /**
     * Return a <code>UnaryOperator</code> which uses a <code>LocalizedContext</code> in order to return a <code>Localized</code>
     * object's description.
     *
     * @param aLocalizedCtx The <code>LocalizedContext</code> to be used within the lookup operator.
     *
     * @return A <code>UnaryOperator</code> which uses a <code>LocalizedContext</code> in order to return a
     *         <code>Localized</code> object's description.
     *
     * @param <T> The type of Localized object.
     * @see com.ibm.portal.Localized
     */

    public static final <T extends Localized> Functional.UnaryOperator<T , Map.Entry<Locale, String>> localizedDescription(final LocalizedContext aLocalizedCtx) {
        // The returned operator calls the context for every argument and caches nothing itself.
        assert aLocalizedCtx != null;

        Functional.UnaryOperator<T, Map.Entry<Locale, String>> result =
            new LocalizedDescriptionOperator<T>(aLocalizedCtx);

        return result;
    }

    /**
     * Return a <code>UnaryOperator</code> which uses a <code>LocalizedContext</code> in order to return a <code>Localized</code>
     * object's title.
     *
     * @param aLocalizedCtx The localized context.
     *
     * @return A <code>UnaryOperator</code> which uses a <code>LocalizedContext</code> in order to return a
     *         <code>Localized</code> object's title.
     * @param <T> The type of localized object.
     *
     * @see com.ibm.portal.Localized
     */

    public static final <T extends Localized> Functional.UnaryOperator<T , Map.Entry<Locale, String>> localizedTitle(final LocalizedContext aLocalizedCtx) {
        assert aLocalizedCtx != null;

        Functional.UnaryOperator<T, Map.Entry<Locale, String>> result = new LocalizedTitleOperator<T>(aLocalizedCtx);

        return result;
    }

    /**
     * Return a comparator which utilizes the specified <code>LocalizedContext</code> and the default main comparator, obtained
     * from the <code>LocalizedContext</code>, in order to compare <code>Localized</code> objects.
     *
     * @param aLocalizedCtx The localized context.
     *
     * @return A comparator which utilizes the specified <code>LocalizedContext</code> and the default main comparator, obtained
     *         from the <code>LocalizedContext</code>, in order to compare <code>Localized</code> objects.
     *
     * @param <T> The type of Localized object.
     * @see com.ibm.portal.Localized
     */

    public static final <T extends Localized> Comparator<T> titleComparator(LocalizedContext aLocalizedCtx) {
        assert aLocalizedCtx != null;

        // The raw cast is unchecked. If the context's comparator is not for strings, the failure
        // shows only when two objects are compared, as a ClassCastException.
        return titleComparator(aLocalizedCtx,
                               (Comparator)aLocalizedCtx.getLocalizedComparator().getValue());
    }

    /**
     * Return a comparator which utilizes the specified <code>LocalizedContext</code> and the main comparator in order to compare
     * <code>Localized</code> objects.
     *
     * @param aLocalizedCtx The localized context.
     * @param aComparator The main comparator.
     *
     * @return A comparator which utilizes the specified <code>LocalizedContext</code> and the main comparator in order to compare
     *         <code>Localized</code> objects.
     *
     * @param <T> The type of Localized object.
     * @see com.ibm.portal.Localized
     */

    public static final <T extends Localized> Comparator<T> titleComparator(LocalizedContext aLocalizedCtx, Comparator<? super String> aComparator) {
        assert aLocalizedCtx != null;
        assert aComparator != null;

        // A fresh HashMap per comparator means each object's title is resolved at most once while
        // that comparator lives. HashMap has no locking, and the cache uses the objects' equals
        // and hashCode.
        return titleComparator(aLocalizedCtx,
                               aComparator,
                               Collections.<T, Map.Entry<Locale, String>> newHashMap());
    }

    /**
     * Return a comparator which utilizes the specified <code>LocalizedContext</code>, specified main comparator and specified
     * cache in order to compare <code>Localized</code> objects.
     *
     * @param aLocalizedCtx The localized context.
     * @param aComparator The main comparator.
     * @param aCache The cache to use to store the results.
     *
     * @return A comparator which utilizes the specified <code>LocalizedContext</code> and the main comparator in order to compare
     *         <code>Localized</code> objects.
     *
     * @param <T> The type of Localized object.
     * @see com.ibm.portal.Localized
     */

    public static final <T extends Localized> Comparator<T> titleComparator(LocalizedContext aLocalizedCtx,
                                                                            Comparator<? super String> aComparator,
                                                                            Map<T, Map.Entry<Locale, String>> aCache) {
        assert aLocalizedCtx != null;
        assert aComparator != null;
        assert aCache != null;

        Functional.UnaryOperator<T, Map.Entry<Locale, String>> unFct =
            localizedTitle(aLocalizedCtx);

        // create a cache to be used with the specified unary operator
        unFct = Functional.cache(unFct,
                                 aCache);

        Comparator<T> result = comparator(unFct,
                                          aComparator);

        return result;
    }
}
