package com.ibm.websphere.personalization.service.feedback;

import com.ibm.wcp.analysis.event.LogManager;
import com.ibm.wcp.analysis.event.ResourceInfo;
import com.ibm.wcp.analysis.event.RuleEvent;
import com.ibm.wcp.analysis.event.RuleInfo;
import com.ibm.wcp.analysis.util.LogSettings;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.websphere.personalization.service.ServiceException;

import javax.servlet.http.HttpServletRequest;

/**
 * 
 * <br><br><code>FeedbackServiceImpl</code> is the implementation of <code>IFeedbackService</code>. 
 * used to log rule information used to generate requested resource(s).
 * 
 *
 */
public class FeedbackServiceImpl implements IFeedbackService{
    
	/**
	 * Logger keyed by this class.
	 */
	private static final Logger	log = LogFactory.getLog(FeedbackServiceImpl.class);
	
    /**
	 * Query whether rule info events (log interest 32) are of interest. This should return true
	 * if an Event of the kind reported here is of interest to the caller.
	 * 
     */
	public boolean queryRuleInterest() {
        // logRuleInfo does not check this itself. It always hands its event to LogManager, so
        // callers use this to skip building the content array.
        return (LogSettings.getInstance().queryLogInterest(32));
    }
	
	 
    /**
	 * <br><br>Logs RULEINFO events. RULEINFO denotes collection of content defined by the set
	 * of rules that triggered. This function collects the information required for the
	 * event and passes it to the LogManager.
	 * 
	 * @param request            Request Object
	 * @param name 				 Name of the rule triggered
	 * @param campaignName		 Name of the campaign the rule belongs to
	 * @param collectionName     Name of collection
	 * @param content            Content associated with the rule.
	 * 
	 * @exception ServiceException Thrown when an element of content is not a Resource
     */
    public void logRuleInfo(HttpServletRequest request, String name, String campaignName, String collectionName, Object[] content)
    	throws ServiceException{
        
        	if (log.isEntryExitEnabled())
    		log.entering(this.getClass().toString(), "logRuleInfo");
        
		
    		RuleInfo ruleInfo = new RuleInfo(name, campaignName);
		
			// Prepare input for RulesEvent
			ResourceInfo[] resInfo = new ResourceInfo[(content == null) ? 0 : content.length];
		
			// A null content array gives an empty ResourceInfo array, so the event is still
			// logged, with no resources.
			for(int i = 0; i < resInfo.length; i++){
			    
				// A null element also fails this test and throws. The first bad element aborts the
				// whole call: no event is logged and the exit trace is skipped.
				if (content[i] instanceof Resource)
					resInfo[i] = new ResourceInfo((Resource)content[i], collectionName);
				else{
					ServiceException se = new ServiceException("content is not of type Resource: " + content[i]);
					if (log.isDebugEnabled())
						log.debug("logRuleInfo", "content is not of type Resource", se);
					throw se;
				}
			}
            
			// Register an event for LogManager to collect it
			RuleEvent ruleEvent = new RuleEvent(request, ruleInfo, resInfo);
			// Reached only after every element has been converted, so an event never carries a
			// partial resource list.
			LogManager.getInstance().processEvent(ruleEvent);

        
        	if (log.isEntryExitEnabled())
    		log.exiting(this.getClass().toString(), "logRuleInfo");
    }


}
