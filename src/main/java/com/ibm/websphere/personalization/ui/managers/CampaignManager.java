/*
 * Manages campaign artifacts for the personalization authoring layer. createNewObject builds a
 * default campaign, and validate checks its date window after the inherited checks. save writes
 * the campaign and then each of its rule mappings inside one transaction wrapper. A new campaign
 * gets a priority one higher than the largest found by querying the campaign repository.
 * getAllCampaigns loads every stored campaign through the inherited createObjects conversion, and
 * persistence and common validation also come from AbstractPznManagedArtifactManager.
 */
package com.ibm.websphere.personalization.ui.managers;

import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.Resource;
import com.ibm.websphere.personalization.resources.cm.CmResource;
import com.ibm.websphere.personalization.ui.IArtifact;
import com.ibm.websphere.personalization.ui.PersonalizationAuthoringException;
import com.ibm.websphere.personalization.ui.PznContext;
import com.ibm.websphere.personalization.ui.campaigns.Campaign;
import com.ibm.websphere.personalization.ui.campaigns.RuleMapping;
import com.ibm.websphere.personalization.ui.utils.PznUtility;
import com.ibm.websphere.personalization.ui.utils.Transaction;
import com.ibm.websphere.query.base.QueryException;

import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * The CampaignManager class is responsible for operations on Campaigns,
 * like instantiating, validating and saving.
 */
public class CampaignManager extends AbstractPznManagedArtifactManager {
    private static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724-E76 and 5724-E77, (C) Copyright Acme Software 2001, 2004 - All Rights reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
    
    private static final Logger log = LogFactory.getLog(CampaignManager.class);

    /**
     * Saves the campaign first and then every rule mapping it holds, each through the inherited
     * save, so a failure in any of them marks the whole transaction for rollback; each mapping
     * passes its own isNew flag rather than fNew.
     */
    public void save( IArtifact authorBean, boolean fNew, PznContext context ) throws PersonalizationAuthoringException {
        if (log.isEntryExitEnabled()) {
            log.entering(CampaignManager.class.getName(), "save",
                         new Object[]{ authorBean, new Boolean(fNew), context } );
        }

        Transaction tx = PznUtility.getTransactionWrapper(context);
        try {
            tx.begin();
            // A bean that is not a Campaign fails here with a ClassCastException, which the
            // RuntimeException branch below turns into ERR_UNKNOWN.
            Campaign campaign = (Campaign)authorBean;

            super.save( authorBean, fNew, context );

            RuleMapping[] ruleMappings = campaign.getRuleMappings();
            for (int i=0; i<ruleMappings.length; i++) {
                super.save( ruleMappings[i], ruleMappings[i].isNew(), context );
            }
        }
        catch (PersonalizationAuthoringException e) {
            // Authoring errors are rethrown unchanged once the transaction is marked for rollback.
            tx.setRollbackOnly();
            throw e;
        } catch (RuntimeException e) {
            // Any other runtime failure is logged and rewrapped as ERR_UNKNOWN in the caller's
            // locale, keeping the original as the cause.
            tx.setRollbackOnly();
            log.error(CampaignManager.class.getName(), "save", "unexpected exception", e);
            throw new PersonalizationAuthoringException("ERR_UNKNOWN", null, e, context.getLocale());
        } finally {
            // commit runs on every path, including both failure paths, which is why each catch
            // block calls setRollbackOnly first.
            tx.commit();
        }

        if (log.isEntryExitEnabled()) {
            log.exiting(CampaignManager.class.getName(), "save",
                        new Object[]{} );
        }
    }

    public void validate( IArtifact bean, PznContext context ) throws PersonalizationAuthoringException {
        // The inherited checks run first, and the date check runs only if they pass.
        super.validate( bean, context );
        validateDate( (Campaign)bean, context );
    }

    private void validateDate( Campaign campaign, PznContext context ) throws PersonalizationAuthoringException {
        if (log.isEntryExitEnabled()) {
            log.entering(CampaignManager.class.getName(), "validateDate",
                         new Object[]{ campaign } );
        }

        Date start = campaign.getStart();
        Date stop = campaign.getStop();

        // A missing start or stop is rejected with its own message key before any comparison is
        // made.
        if (null == start) {
            throw( new PersonalizationAuthoringException("invalidCampaignStartDate",
                                                         null, context.getLocale() ) );
        }
        if (null == stop) {
            throw( new PersonalizationAuthoringException("invalidCampaignStoptDate",
                                                         null, context.getLocale() ) );
        }
        Calendar cal = Calendar.getInstance();
        cal.set( Calendar.HOUR_OF_DAY, 0 );
        cal.set( Calendar.MINUTE, 0 );
        cal.set( Calendar.SECOND, 0 );
        cal.set( Calendar.MILLISECOND, 0 );
                
        Date now = cal.getTime();
        // Only a stop strictly earlier than the start is rejected, so equal start and stop values,
        // for example both at 10:00 on the same day, pass.
        if (stop.before(start)) {
            throw new PersonalizationAuthoringException("WRN_CAMPAIGN_STOP", null, context.getLocale());
        }
    }

    protected String getDefaultObjectName( PznContext context ) {
        return context.getCoreBundle().getString("defaultResourceName.campaign");
    }

    /**
     * Defaults are a split of 100 and a window from the current hour, with minutes, seconds and
     * milliseconds cleared, to the same moment one year later. For example, creation at 14:37:22
     * gives a start of 14:00:00.000 and a stop of 14:00:00.000 on the same date next year.
     */
    protected IArtifact createNewObject( String path, PznContext context ) {
        Campaign campaign = new Campaign(path, context);
        updateCommonProperties(campaign, context);
        campaign.setSplit( 100L );
        long currentTime = System.currentTimeMillis();
        Calendar calFrom = new GregorianCalendar();
        calFrom.setTime( new Date(currentTime) );
        calFrom.set( Calendar.MINUTE, 0 );
        calFrom.set( Calendar.SECOND, 0 );
        calFrom.set( Calendar.MILLISECOND, 0 );

        Calendar calTo = new GregorianCalendar();
        calTo.setTime( calFrom.getTime() );
        calTo.set( Calendar.MINUTE, 0 );
        calTo.set( Calendar.SECOND, 0 );
        calTo.set( Calendar.MILLISECOND, 0 );
        // The default GregorianCalendar is lenient, so a start on 29 February gives a stop that
        // rolls forward to 1 March of the next year.
        calTo.set(Calendar.YEAR, calFrom.get( Calendar.YEAR) + 1);

        campaign.setStart( new Timestamp(calFrom.getTime().getTime()) );
        campaign.setStop( new Timestamp(calTo.getTime().getTime()) );
	
	// The new campaign takes the next priority above all stored ones. With no stored campaigns, or
	// when the query fails, the maximum is 0 and the priority becomes 1.
	long maxPriority = getMaxPriority(context);
	++maxPriority;
        campaign.setPriority(maxPriority);

        return campaign;
    }

    protected IArtifact createObject(Resource resource, PznContext context) throws PersonalizationAuthoringException {
        return new Campaign( resource, context );
    }

    /**
     * Scans every campaign resource and keeps the largest priority; because the scan starts at 0,
     * null or negative priorities never raise it.
     */
    protected long getMaxPriority( PznContext context ) {
        if (log.isEntryExitEnabled()) {
            log.entering(CampaignManager.class.getName(), "getMaxPriority",
			 new Object[] {context});
        }
	long result = 0;
	try {
	    String queryString = "// element(*, ibmpersonalization:campaign)";
	    Enumeration campaignResources = PznUtility.getRepositoryManager(context, "ibmpersonalization:campaign").findResourcesByQueryString(queryString, context.getRequestContext());
	    while (campaignResources.hasMoreElements()){
		CmResource campaignResource  = (CmResource) campaignResources.nextElement();
		Long p = (Long)campaignResource.get("ibmpersonalization:priority");
		if(p != null && p.longValue() > result)
		    result = p.longValue();
	    }
	}
	catch(QueryException qe) {
	    // A failed query is only logged at debug level, and the method returns whatever maximum
	    // had been reached, which can be 0.
	    log.debug("getMaxPriority", "can't get maximum priority", qe);
	}
        if (log.isEntryExitEnabled()) {
            log.exiting(CampaignManager.class.getName(), "getMaxPriority",
			String.valueOf(result));
        }
	return result;
    }


    
    public Campaign[] getAllCampaigns( PznContext context ) throws PersonalizationAuthoringException {
        if (log.isEntryExitEnabled()) {
            log.entering(CampaignManager.class.getName(), "getAllCampaigns",
                         new Object[] { context });
        }
        Enumeration allCampaigns = PznUtility.getRepositoryManager(context, "ibmpersonalization:campaign").findAllResources(context.getRequestContext());
        List campaigns = createObjects(allCampaigns, context);

        if (log.isEntryExitEnabled()) {
            log.exiting(getClass().getName(), "getAllCampaigns",
                        campaigns);
        }

        // The typed toArray needs every element returned by createObjects to be a Campaign.
        return (Campaign[])campaigns.toArray(new Campaign[campaigns.size()]);
    }
}
