package com.ibm.portal.mappingurl;

import com.ibm.portal.Locator;

/**
 * Provides methods to locate {@link Context}s by their
 * compound name.
 */
public interface MappingURLLocator extends Locator<Context>
{
    /**
     * Returns the {@link Context} that is registered under the given compoundName.
     * 
     * @param compoundName
     * @return a {@link Context} or <code>null</code> if no Context could
     * be found with the given compound name
     */
    Context findByCompoundName( String compoundName );

    /**
     * Returns the {@link BestMatchResult} where the {@link Context} in the result is the match
     * that matches the compound name best and the {@link BestMatchResult#getCompoundNamePart()}
     * is the part of the compound name that was matched with the context.
     * If the given compound name does not match a context, then the compound name is split at each slash
     * as follows:
     * The compound name is split at the last slash and the first part is interpreted as a (new) label.
     * This is repeated until there is a matching context.
     *
     * @param compoundName the compound name to find the match for
     * @return a {@link BestMatchResult} if there exists a context that matches the given compound name or any of its parent paths
     */
    BestMatchResult findBestMatch( String compoundName );
}
