package com.ibm.portal.mappingurl;

/**
 * The result of {@link MappingURLLocator#findBestMatch(String)}
 */
public interface BestMatchResult
{
    /**
     * Returns the context that is the best match for the given compound name
     * @return never <code>null</code>
     */
    Context getContext();

    /**
     * Returns that part of the compound name that was matched with the context of the result
     * @return never <code>null</code>
     */
    String getCompoundNamePart(); 
}
