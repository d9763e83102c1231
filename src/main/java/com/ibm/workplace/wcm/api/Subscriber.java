package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.SyndicationDeploymentException;
import com.ibm.workplace.wcm.api.exceptions.SyndicationNotEnabledException;

/**
 * The receiving end of a syndication: it takes the libraries that a syndicator sends.
 */
public interface Subscriber extends Document
{
    public SyndicationStatus getStatus();

    public boolean isEnabled();

    public void setEnabled(boolean enabled, Workspace workspace);

    public void update() throws SyndicationNotEnabledException, SyndicationDeploymentException;

    public void rebuild() throws SyndicationNotEnabledException, SyndicationDeploymentException;
}
