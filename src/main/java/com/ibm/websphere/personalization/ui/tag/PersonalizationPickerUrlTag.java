/*
 * Builds the URL that a JSP tag writes to open a picker. The URL is either an internal portlet
 * action URI carrying an event string, or a portal URL made by CreateUrlCommand that targets the
 * picker page and portlet named in RepositoryProperties. writeContent checks the descriptor and
 * the callback, then calls createUrl, which hands off to generateUrl. generateUrl picks the path
 * and turns a blank URL, a CommandException or a RuntimeException into null, so the page gets "#".
 * In both paths the descriptor applies its own entries after the built-in ones.
 */
package com.ibm.websphere.personalization.ui.tag;

import com.ibm.portal.ObjectID;
import com.ibm.websphere.personalization.log.LogFactory;
import com.ibm.websphere.personalization.log.Logger;
import com.ibm.websphere.personalization.resources.cm.RepositoryProperties;
import com.ibm.wps.command.CommandException;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.util.CreateUrlCommand;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Iterator;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

import org.apache.jetspeed.portlet.PortletRequest;
import org.apache.jetspeed.portlet.PortletResponse;
import org.apache.jetspeed.portlet.PortletURI;

public class PersonalizationPickerUrlTag extends PersonalizationAuthoringUrlTag {
	private static final Logger log = LogFactory.getLog(PersonalizationPickerUrlTag.class);
	private boolean allowEditors = true;
	private boolean requiresSelection = true;
	private boolean multiSelect = false;

	protected void writeContent(PageContext pageContext, String contentsOfTagBody)
	throws JspException, IOException
	{
		// Fails early, because generateUrl would otherwise return null for a missing descriptor
		// and the page would only get "#".
		if (getDescriptor() == null)
		{
			throw new NullPointerException("No picker descriptor was provided");
		}

		// A request that is neither inline nor given a function name gets no URL. Calling
		// createUrl directly skips this check.
		if ((isInline()) || (getFunctionName() != null)) {
			String url = createUrl(getPortletRequest(pageContext), getPortletResponse(pageContext));
			if (url != null)
				pageContext.getOut().write(url);
			else
				pageContext.getOut().write("#");
		}
		else {
			throw new JspException("Javascript callback function must be specified");
		}
	}

	/**
	 * With a null response, an inline internal picker makes generateInternalUrl throw
	 * IllegalArgumentException. generateUrl logs it and returns null.
	 */
	public String createUrl(PortletRequest request) throws JspException {
		return createUrl(request, null);
	}

	public String createUrl(PortletRequest request, PortletResponse response) throws JspException
	{
		return generateUrl(request, response);
	}





	/**
	 * The event string is a run of key=value entries, each ending in ";", sent as the single "eb"
	 * parameter of a "raEvent" action.
	 */
	protected String generateInternalUrl(PortletResponse response,
			IPickerDescriptor descriptor)
	{
		if (response != null) {
			PortletURI uri = response.createURI();
			uri.addAction("raEvent");

			StringBuffer sbfEvent = new StringBuffer();
			sbfEvent.append("rsbr/id=pickResource;");
			// The pickerId, actId and visibleRoot values are passed through StringEncoder. The
			// vocabulary context below is encoded the same way.
			sbfEvent.append("pickerId=").append(new StringEncoder().encode(getDescriptor().getPickerId())).append(";");
			sbfEvent.append("actId=").append(new StringEncoder().encode(getActionId())).append(";");
			sbfEvent.append("rmtInvk=true;");
			if (getPickerRoot() != null) {
				sbfEvent.append("visibleRoot=").append(new StringEncoder().encode(getPickerRoot())).append(";");
			}

			if (getVocabularyContext() != null) {
				sbfEvent.append("pzn.vocabularyContext=").append(new StringEncoder().encode(getVocabularyContext())).append(";");
			}

			// Runs after the built-in entries are appended, so the descriptor's entries come at
			// the end of the event string.
			descriptor.apply(new PersonalizationAuthoringUrlTag.EventStringBufferContextWrapper(sbfEvent));

			uri.addParameter("eb", sbfEvent.toString());
			return uri.toString();
		}
		throw new IllegalArgumentException("Response cannot be null for an internal inline picker");
	}

	/**
	 * Page properties go into the query data first, then the fixed keys such as "urlAction", "p"
	 * and "m". The descriptor's parameters go in last, just before execute.
	 */
	protected String generateExternalUrl(PortletRequest request, PortletResponse portletResponse, IPickerDescriptor descriptor)
	throws CommandException
	{
		String url = null;
		RunData runData = RunData.from(request);
		CreateUrlCommand command = new CreateUrlCommand();

		RepositoryProperties props = new RepositoryProperties(request.getLocale());
		ObjectID pageObjectID = convertToObjectID(props.getString("pickerPageOid"));
		command.setRunData(runData);
		command.setContentNode(pageObjectID);
		ObjectID layoutNode = getControlOidFromPage(request, pageObjectID, convertToObjectID(props.getString("pickerPortletOid")));
		command.setLayoutNode(layoutNode);
		command.setPacCheck("NoCheck");
		command.setPortletWindowState("Solo");
		command.setNewWindow(!isInline());

		Iterator iter = getProperties().keySet().iterator();
		while (iter.hasNext()) {
			String key = (String)iter.next();
			command.addQueryData(key, getProperties().getProperty(key));
		}
		command.addQueryData("urlAction", "picker");

		command.addQueryData("p", convertToString(getControlOid(request)));

		if (request.getMode() != null) {
			command.addQueryData("m", request.getMode().toString());
		}

		if (request.getWindow() != null) {
			// Sends the calling window's state as "ws".
			command.addQueryData("ws", request.getWindow().getWindowState().toString());
		}

		command.addQueryData("pickerId", descriptor.getPickerId());

		if (getVocabularyContext() != null) {
			command.addQueryData("pzn.vocabularyContext", getVocabularyContext());
		}

		// A new window needs a callback named in "func" plus "nw=1". An inline request instead
		// needs an action id, and sends "caId" only when the cancel id is not blank.
		if (!isInline()) {
			if ((getFunctionName() == null) || (getFunctionName().trim().length() == 0)) {
				throw new NullPointerException("The functionName attribute must be specified for picker requests opened in a new window");
			}
			command.addQueryData("func", getFunctionName());
			command.addQueryData("nw", "1");
		}
		else {
			if ((getActionId() == null) || (getActionId().trim().length() == 0)) {
				// This NullPointerException is caught in generateUrl. For example, an inline
				// request with actionId "" produces a logged error, a null URL and "#" in the
				// page.
				throw new NullPointerException("The actionId attribute must be specified for inline picker requests");
			}

			command.addQueryData("actId", getActionId());
			if ((getCancelActionId() != null) && (getCancelActionId().trim().length() != 0)) {
				command.addQueryData("caId", getCancelActionId());
			}

		}
		if (getOriginatingTaskDescription() != null) {
			command.addQueryData("oTd", getOriginatingTaskDescription());
		}
		if (getCurrentTaskDescription() != null) {
			command.addQueryData("cTd", getCurrentTaskDescription());
		}

		PersonalizationAuthoringUrlTag.CommandParameterWrapper wrapper = new PersonalizationAuthoringUrlTag.CommandParameterWrapper(command);
		descriptor.apply(wrapper);
		command.execute();
		StringWriter writer = new StringWriter();

		command.getURL().write(writer);
		url = writer.toString();

		return url;
	}

	protected String generateUrl(PortletRequest request, PortletResponse response) {
		if (log.isEntryExitEnabled()) {
			log.entering(PersonalizationPickerUrlTag.class.getName(), "generateUrl", new Object[] { request, response, getDescriptor() });
		}

		String url = null;

		IPickerDescriptor descriptor = getDescriptor();
		if (descriptor != null) {
			try {
				// The internal path is taken only when both flags are true. For example,
				// inline=true with internal=false still builds a portal URL through
				// CreateUrlCommand.
				if ((isInline()) && (isInternal())) {
					url = generateInternalUrl(response, descriptor);
				}
				else {
					url = generateExternalUrl(request, response, descriptor);
				}
				// An all-whitespace result counts as no URL, so writeContent writes "#" for it, as
				// it does for a failure.
				if ((url != null) && (url.trim().length() == 0)) {
					url = null;
				}
			} catch (CommandException e) {
				log.error(PersonalizationPickerUrlTag.class.getName(), "generateUrl", "can't create url", e);
			} catch (RuntimeException e) {
				log.error(PersonalizationPickerUrlTag.class.getName(), "generateUrl", "can't create url", e);
			}
		}
		else if (log.isDebugEnabled()) {
			log.debug("generateUrl", "descriptor is null");
		}

		if (log.isEntryExitEnabled()) {
			log.exiting(PersonalizationPickerUrlTag.class.getName(), "generateUrl", url);
		}

		return url;
	}

	/**
	 * These flags are only stored and read here. They default to single selection with a required
	 * choice, and allowEditors defaults to true.
	 */
	public boolean isMultiSelect()
	{
		return this.multiSelect;
	}

	public boolean isSelectionRequired()
	{
		return this.requiresSelection;
	}

	public void setMultiSelect(boolean b) {
		this.multiSelect = b;
	}

	public void setSelectionRequired(boolean b) {
		this.requiresSelection = b;
	}

	public boolean isAllowEditors()
	{
		return this.allowEditors;
	}

	public void setAllowEditors(boolean b) {
		this.allowEditors = b;
	}
}
