package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.SyndicationDeploymentException;
import com.ibm.workplace.wcm.api.exceptions.SyndicationNotEnabledException;
import com.ibm.workplace.wcm.api.exceptions.SyndicationRuntimeException;

/**
 * Syndicator is a legacy component for building of XML metadata for Syndicated Content based on Document Libraries.
 * Its duty is to determine a set of Documents within a Document Library and to produce a set
 * of XML metadata files which can be published to a remote server.
 *
*/
public interface Syndicator extends Document
{
    /**
     * Returns the last rebuild status.
     * @see SyndicationStatus
     * @return SyndicationStatus
     */
    public SyndicationStatus getStatus();

    /**
     * Returns the libraries which this Syndicator is managing.
     * @param workspace which is used for the retrieval of the libraries.
     * @return the libraries which this Syndicator is managing.
     */
    public DocumentLibrary[] getLibraries(Workspace workspace);

    /**
     * Sets the enable state for this Syndicator.
     * @param enabled The enable state. Must be one of the following: true (enabled) or false (disabled).
     * @param workspace Used to perform permissions check.
     */
    public void setEnabled(boolean enabled, Workspace workspace);

    /**
     * Returns true if this Syndicator is enabled, otherwise false.
     * @return true if this Syndicator is enabled, otherwise false.
     */
    public boolean isEnabled();

    /**
     * Retrieves the name of the Syndicator
     */
    @Override
    public String getName();

    /**
     * Notifies the Syndicator to rebuild the generated XML metadata.
     * @return boolean true if rebuild was processed normally else false if a job is still running
     */
    public boolean rebuild()
    throws SyndicationNotEnabledException, SyndicationDeploymentException;

    /**
     * Notifies the Syndicator to rebuild the generated XML metadata using the given rebuild type.
     * @param rebuildType the type of rebuild to perform
     * @return boolean true if rebuild was processed normally else false if a job is still running
     */
    public boolean rebuild(RebuildType rebuildType)
    throws SyndicationNotEnabledException, SyndicationDeploymentException;

    /**
     * Notifies the Syndicator to update the generated XML metadata.
     * @return boolean true if update was processed normally else false if job is still running
     */
    public boolean update()
    throws SyndicationNotEnabledException, SyndicationDeploymentException;

    /**
     * Returns the current set of items which will be processed at the next rebuild/update call.
     * @return the current set of items which will be processed at the next rebuild/update call.
     */
    public DocumentIdIterator getPendingItems();

    /**
     * Returns a set of items which were not processed because an error occurred during the rebuild/update call.
     * @return a set of items which were not processed because an error occurred during the rebuild/update call.
     * @throws SyndicationRuntimeException if an error occurred during retrieval of the failed items.
     */
    public DocumentIdIterator getFailedItems() throws SyndicationRuntimeException;
}
