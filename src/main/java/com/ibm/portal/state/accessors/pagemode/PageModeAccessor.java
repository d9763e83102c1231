package com.ibm.portal.state.accessors.pagemode;

import com.ibm.portal.state.accessors.Accessor;

import java.util.Set;

/**
 * An interface which can be used to query the various (EDIT, HELP, INFO) active page modes.
 * 
 * <p>
 * Portal page modes parallel portlet modes in some respects (e.g., several of them can be active at the same time).
 * </p>
 */
public interface PageModeAccessor extends Accessor
{
    /**
     * Returns {@code true} if the given page mode is active.
     * 
     * @param pageMode The {@link PageMode} to query.
     * @return {@code true} if the given portal page mode is active.
     */
    boolean isActive(PageMode pageMode);


    /**
     * Returns the set of currently active portal page modes or the empty set if no page modes are active.
     * 
     * <p>
     * The method may return one of {@link PageMode#EDIT}, {@link PageMode#HELP}, {@link PageMode#INFO}, the combination of those or the empty set. The returned
     * portal page modes do not provide any information about the usability of the corresponding items (links, forms for edit modes, etc.) by the current user.
     * </p>
     * 
     * @return The active pageMode values.
     */
    Set<PageMode> getActive();


    /**
     * Returns the set of currently active pageModes &mdash; as in getActive (see above) &mdash; but as strings.
     * 
     * The returned pageMode values do not provide any information about the usability of the corresponding items (links, forms for edit modes, etc.) by the
     * current user.
     * 
     * @return The set of active values.
     */
    Set<String> getActiveAsString();
}
