package com.ibm.wps.vmm.adapter.softgroups;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This interface will provide various methods to maintain softgroups.
 * 
 * 
 */
public interface SoftgroupService {
    /**
     * Creates a new Softgroup.
     * 
     * @param softgroup
     *            the softgroup to be created.
     * @throws SoftgroupServiceException
     *             if the softgroup cannot be created.
     */
    public void createSoftgroup(final Softgroup softgroup) throws SoftgroupServiceException;

    /**
     * Modifies an existing Softgroup.
     * 
     * @param oldGroupName
     *            the group name to be modified.
     * @param softgroup
     *            the modified softgroup.
     * @throws SoftgroupServiceException
     *             if the softgroup cannot be modified.
     */
    public void modifySoftgroup(final String oldGroupName, final Softgroup softgroup) throws SoftgroupServiceException;

    /**
     * Delete an existing Softgroup.
     * 
     * @param groupName
     *            the name of the group to be deleted.
     * @throws SoftgroupServiceException
     *             if the softgroup cannot be deleted.
     */
    public void deleteSoftgroup(final String groupName) throws SoftgroupServiceException;

    /**
     * Gets a specific Softgroup for as identified by the given name.
     * 
     * @param groupName
     *            the name of the group to be return.
     * @throws SoftgroupServiceException
     *             if the softgroup cannot be retrieved.
     */
    public Softgroup getSoftgroup(final String groupName) throws SoftgroupServiceException;

    /**
     * Gets a specific Softgroup for as identified by the given name from the
     * cache.
     * 
     * @param groupName
     *            the name of the group to be return.
     * @throws SoftgroupServiceException
     *             if the softgroup cannot be retrieved.
     */
    public Softgroup getSoftgroupFromCache(final String groupName) throws SoftgroupServiceException;

    /**
     * Gets a specific Softgroup for as identified by the given id.
     * 
     * @param id
     *            the id of the group to be return.
     * @throws SoftgroupServiceException
     *             if the softgroup cannot be retrieved.
     */
    public Softgroup getSoftgroupById(final long id) throws SoftgroupServiceException;

    /**
     * Gets all the Softgroup.
     * 
     * @return Set<Softgroup> all the softgroup.
     * @throws SoftgroupServiceException
     *             if the softgroups cannot be retrieved.
     */
    public Set<Softgroup> getAllSoftgroups() throws SoftgroupServiceException;

    /**
     * Gets the relevant attributes from the attributes deployed
     * 
     * @return Set<String> the set of relevant attributes.
     * @throws SoftgroupServiceException
     */
    public Set<String> getRelevantAttributes() throws SoftgroupServiceException;

    /**
     * Gets the Softgroups a user is member of.
     * 
     * @param userAttributes
     *            the attributes that identify the user.
     * @return Set<Softgroup> the softgroups applicable for the given user.
     * @throws SoftgroupServiceException
     */
    public Set<Softgroup> getSoftgroupsForUser(final Map<String, List<String>> userAttributes)
	    throws SoftgroupServiceException;

    /**
     * Traverses through the Rule Expression and retrieves the search
     * attributes from the SoftGroup cache.
     * 
     * @param expr
     *            the rule expression
     * @param sCallback
     *            the callback that builds the search filter
     * @param isNegated
     *            whether the expression is negated
     * @throws SoftgroupServiceException
     */
    public void getSearchAttributesForSoftgroup(final String expr, SearchFilterCallback sCallback, boolean isNegated)
	    throws SoftgroupServiceException;

}
