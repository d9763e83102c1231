package com.ibm.workplace.wcm.api;

import com.ibm.workplace.wcm.api.exceptions.AuthorizationException;
import com.ibm.workplace.wcm.api.exceptions.PropertyRetrievalException;

/**
 * The top of a site framework: site areas and content are placed below it.
 */
public interface Site extends SiteFrameworkContainer
{
    public void removeTemplateMapping(DocumentId authoringTemplateId);

    public void setDefaultContent(DocumentId contentId);

    public DocumentId getDefaultContent() throws AuthorizationException, PropertyRetrievalException;
}
