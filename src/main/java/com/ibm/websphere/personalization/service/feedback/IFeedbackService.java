package com.ibm.websphere.personalization.service.feedback;

import com.ibm.websphere.personalization.service.ServiceException;

import javax.servlet.http.HttpServletRequest;

/**
 * The feedback service, found through the ServiceManager: RuleTrigger logs the results of a content
 * rule through it when it has an interest in rules.
 */
public interface IFeedbackService {

    public boolean queryRuleInterest();

    public void logRuleInfo(HttpServletRequest request, String name, String campaignName, String collectionName, Object[] content)
            throws ServiceException;
}
