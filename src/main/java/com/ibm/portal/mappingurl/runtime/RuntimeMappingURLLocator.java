/*
 * Offers compound-name and best-match lookups of mapping URL contexts as a runtime locator of
 * Context, each lookup taking a RuntimeContext as an extra argument.
 */
package com.ibm.portal.mappingurl.runtime;

import com.ibm.portal.mappingurl.BestMatchResult;
import com.ibm.portal.mappingurl.Context;
import com.ibm.portal.runtime.RuntimeContext;
import com.ibm.portal.runtime.RuntimeLocator;

public interface RuntimeMappingURLLocator extends RuntimeLocator<Context>
{
    Context findByCompoundName( RuntimeContext ctx, String compoundName );

    BestMatchResult findBestMatch( RuntimeContext ctx, String compoundName );
}
