package com.ibm.wps.portlets.shipping;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionMapping;

/**
 * Form bean for the TrackingId form.
 */
public final class TrackingIdForm extends ActionForm
{
    private static Log log = LogFactory.getLog(TrackingIdForm.class);
	private String trackingId = null;

    /**
     * Return the tracking id
     */
    public String getTrackingId()
    {
	return (this.trackingId);

    }

    /**
     * Set the tracking id
     * @param trackingId The tracking id
     */
    public void setTrackingId(String trackingId)
    {
	this.trackingId = trackingId;

    }

    /**
     * Reset all properties to their default values
     */
    public void reset(ActionMapping mapping, HttpServletRequest request)
    {

	// Struts calls reset before populating the bean, so an id from an earlier request cannot
	// survive when the field is absent.
	this.trackingId = null;

    }

    /**
     * Validate the properties that have been set from this HTTP request,
     * and return an <code>ActionErrors</code> object that encapsulates
     * any validation errors that have been found.  If no errors are found,
     * return an empty <code>ActionErrors</code> object.
     */
    public ActionErrors validate(ActionMapping mapping,
				 HttpServletRequest request)
    {
        if (log.isDebugEnabled()) {
            log.debug ("Validating TrackingIdForm");
        }
	ActionErrors errors = new ActionErrors();

	// Only null or an exact empty string fails; a value of spaces passes. The error is filed under
	// the global message key, so it shows among page-wide messages, not beside the field.
	if (this.trackingId == null ||
		this.trackingId.equals(""))
	    errors.add("org.apache.struts.action.GLOBAL_MESSAGE",
		new ActionError("trackingdetails.error.tracking.id.is.null"));

	return (errors);



    }


}
