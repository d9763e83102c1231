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

/**
 * This is the tag class for the jsp tag that creates an editor url.
 * It will create a url that calls a json tab editor and returns an item selected in that editor.
 * 
 * <li>type: (required for mode "create")  The type of result this editor will return. If you wish it to return embedded rules, the type must set to "rule"</li>
 * <li>embedded: (optional) Indicates whether or not the item is an embedded item. Defaults to false.</li>
 * <li>mode: (optional)  This indicates what mode the editor should be in when edited. Valid values are "create", "edit", and "view".
 * create: Use the create mode when creating a new item from a json tab editor.  
 * edit: Use the edit mode when editing an existing item in a json tab editor.
 * view: Use the view mode when displaying an existing item in a json tab editor.
 * </li>
 * 
 * <li>functionName: (required unless the url is inline) 
 * The name of a javascript function that will be called to return the editor's selection.</li>
 * 
 * <li>itemUuid: (optional for mode "create", required for modes of "edit" or "view") 
 * The uuid of the item that you wish to edit or view inside a json tab editor.</li>
 * 
 * <li>parentUuid: (optional) The uuid of a containing folder to create your item inside.</li>
 * 
 * <li>defaultName: (optional) A default name to suggest to the user if creating a new item.</li>
 */

public class PersonalizationEditorUrlTag extends PersonalizationAuthoringUrlTag {
	public static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724S31, "
			+ "\u00a9 Copyright Acme Software 2007 - All Rights reserved. US Government Users Restricted Rights - "
			+ "Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
	private static final Logger log = LogFactory.getLog(PersonalizationEditorUrlTag.class);
	private String editorType = null;
	private String mode = "view";
	private String defaultName = null;
	private String parentUuid = null;
	private boolean isEmbedded = false;

	/**
	 * An editor always returns a single item, whatever attributes the tag was given.
	 */
	@Override
	protected boolean isMultiSelect() {
		return false;
	}
	/**
	 * A selection is never required, so the editor can be closed without choosing anything.
	 */
	@Override
	protected boolean isSelectionRequired() {
		return false;
	}


	/**
	 * Gets the ID of the item to be edited or viewed
	 * 
	 * @return the item uuid
	 */
	public String getItemUuid() {
		// The item uuid is stored as the inherited selected item, so the getSelectedItem() checks
		// in generateEvent are the itemUuid checks.
		return getSelectedItem();
	}
	/**
	 * Sets the ID of the item to be edited or viewed
	 * @param id the item uuid
	 */
	public void setItemUuid(String id) {
		setSelectedItem(id);
	}

	/**
	 * Maps the short type names to node type references. For example, "rule" becomes
	 * "jcr/node#ibmpersonalization:rule". Null gives the bare "jcr/node", and any other value
	 * passes through unchanged.
	 */
	protected String getPznType(String type) {
		String str = null;
		if ("rule".equals(type)) {
			str = "jcr/node#ibmpersonalization:rule";
		} else if ("contentSpot".equals(type))
			str = "jcr/node#ibmpersonalization:contentSpot";
		else if (type == null)
			str = "jcr/node";
		else {
			str = type;
		}

		return str;
	}

	/**
	 * Builds a reference whose fields are separated by an escaped "\;", so they stay apart from
	 * the ";" that ends each event field. With type "jcr/node", workspace "ws" and uuid "u1" this
	 * gives jcr/node\;ws\;\;\;u1\; and with a null uuid it gives jcr/node\;ws\;\;/\;\; A null
	 * workspace leaves that field empty.
	 */
	protected String generateCmReference(String type, String workspace, String uuid)
	{
		StringBuffer sbf = new StringBuffer();
		sbf.append(type).append("\\;");
		sbf.append(workspace != null?workspace:"").append("\\;\\;");
		if (uuid != null) {
			sbf.append("\\;").append(uuid);
		} else {
			sbf.append("/\\;");
		}
		sbf.append("\\;");
		return sbf.toString();
	}

	/**
	 * Builds the event as "key=value;" pairs. Create and edit are matched exactly, and any other
	 * mode, including null, takes the view branch. A JspException is thrown when an attribute the
	 * mode needs is missing.
	 */
	protected String generateEvent() throws JspException
	{
		StringBuffer sbfEvent = new StringBuffer();
		if ("create".equals(this.mode)) {
			if (this.editorType == null)
				throw new JspException("When creating an item, the type attribute must be specified as 'rule' or 'contentSpot'");
			else if (isEmbedded()) {
				// The picker type is set to "embed" before the type check below. If that check
				// throws, the picker type has already changed.
				setPickerType("embed");
				sbfEvent.append("rsbr/id=newEmbeddedResource;");
				if (!"rule".equals(this.editorType)) {
					throw new JspException("When creating an embedded item, the type attribute must be specified as 'rule'");
				}
				// An embedded item is always created at the root path, so parentUuid is ignored
				// here.
				sbfEvent.append("rsbr/pth=").append(generateCmReference(getPznType(null), getWorkspace(), null)).append(";");
			} else {
				sbfEvent.append("rsbr/id=newResource;");
				sbfEvent.append("rsbr/pth=").append(generateCmReference(getPznType(null), getWorkspace(), this.parentUuid)).append(";");
			}
			sbfEvent.append("rsbr/typ=").append(getPznType(this.editorType)).append(";");
			if (this.defaultName != null)
				sbfEvent.append("defaultName=").append(this.defaultName).append(";");
		}
		else if ("edit".equals(this.mode)) {
			if (isEmbedded()) {
				setPickerType("embed");
				sbfEvent.append("rsbr/id=editEmbeddedResource;");
				// An embedded item can be edited from a uuid or from rule XML given in the
				// "loadFromXML" property. When both are present, the XML is used and the uuid is
				// not sent.
				String xml = getProperties().getProperty("loadFromXML");
				if ((getSelectedItem() == null) && (xml == null)) {
					throw new JspException("When editing an embedded item, a uuid OR rule xml must be specified");
				}
				if (xml != null)
				{
					sbfEvent.append("loadFromXML=").append(xml).append(";");
					sbfEvent.append("rsbr/typ=").append(getPznType(this.editorType)).append(";");
					// When the item is loaded from XML, the path points at the root, and the type
					// travels separately in rsbr/typ.
					sbfEvent.append("rsbr/pth=").append(generateCmReference(getPznType(null), getWorkspace(), null)).append(";");
				}
				else
				{
					sbfEvent.append("rsbr/pth=").append(generateCmReference(getPznType(this.editorType), getWorkspace(), getSelectedItem())).append(";");
				}
			} else {
				sbfEvent.append("rsbr/id=editResource;");
				if (getSelectedItem() == null) {
					throw new JspException("When editing an item, a uuid of an item must be specified");
				}
				sbfEvent.append("rsbr/pth=").append(generateCmReference(getPznType(this.editorType), getWorkspace(), getSelectedItem())).append(";");
			}
		}
		else
		{
			// This branch covers every mode other than "create" and "edit", including a null mode.
			if (getSelectedItem() == null) {
				throw new JspException("When viewing an item, a uuid of an item must be specified");
			}
			sbfEvent.append("rsbr/id=viewResource;");
			sbfEvent.append("rsbr/pth=").append(generateCmReference(getPznType(this.editorType), getWorkspace(), getSelectedItem())).append(";");
		}

		if (getPickerRoot() != null) {
			sbfEvent.append("visibleRoot=").append(getPickerRoot()).append(";");
		}

		if (getVocabularyContext() != null) {
			sbfEvent.append("pzn.vocabularyContext=").append(new StringEncoder().encode(getVocabularyContext())).append(";");
		}

		// The fixed fields come first, then this flag, and the descriptor's own fields are
		// appended last.
		sbfEvent.append("rmtInvk=true;");

		// The descriptor is optional for editors. Without one, the event ends at rmtInvk.
		if (getDescriptor() != null) {
			getDescriptor().apply(new PersonalizationAuthoringUrlTag.EventStringBufferContextWrapper(sbfEvent));
		}
		return sbfEvent.toString();
	}

	protected void writeContent(PageContext pageContext, String content)
	throws JspException, IOException
	{
		// The tag body is not used. A null URL is written as "#" so the link target is never
		// empty.
		String url = createUrl(getPortletRequest(pageContext), getPortletResponse(pageContext));
		if (url != null) {
			pageContext.getOut().write(url);
		} else
			pageContext.getOut().write("#");
	}

	public String createUrl(PortletRequest request) throws JspException
	{
		// Passes a null response. An internal request made through this overload therefore ends in
		// an IllegalArgumentException.
		return createUrl(request, null);
	}

	public String createUrl(PortletRequest request, PortletResponse response) throws JspException {
		// The event is validated before the callback check, so attribute errors are reported
		// first.
		String event = generateEvent();
		if ((isInline()) || (getFunctionName() != null)) {
			// The internal flag only matters once the inline or callback condition has passed.
			if (isInternal()) {
				return generateInternalUrl(response, event);
			}
			return generateExternalUrl(request, event, getDescriptor());
		}

		throw new JspException("Javascript callback function must be specified");
	}

	protected String generateInternalUrl(PortletResponse response, String event)
	{
		String methodName = "generateInternalUrl";
		if (log.isEntryExitEnabled()) {
			log.entering(PersonalizationEditorUrlTag.class.getName(), "generateInternalUrl", new Object[] { event });
		}
		if (response != null) {
			PortletURI uri = response.createURI();
			uri.addAction("raEvent");
			uri.addParameter("eb", event);
			String url = uri.toString();

			if (log.isEntryExitEnabled()) {
				log.exiting(PersonalizationEditorUrlTag.class.getName(), "generateInternalUrl", url);
			}
			return url;
		}

		throw new IllegalArgumentException("Response cannot be null for an internal inline picker");
	}

	protected String generateExternalUrl(PortletRequest request, String event, IPickerDescriptor descriptor)
	{
		String methodName = "generateExternalUrl";
		if (log.isEntryExitEnabled()) {
			log.entering(PersonalizationEditorUrlTag.class.getName(), "generateExternalUrl", new Object[] { event });
		}

		String url = null;
		try
		{
			RunData runData = RunData.from(request);

			CreateUrlCommand command = new CreateUrlCommand();

			RepositoryProperties props = new RepositoryProperties(request.getLocale());
			ObjectID objID = convertToObjectID(props.getString("pickerPageOid"));
			command.setRunData(runData);
			command.setContentNode(objID);

			ObjectID layoutNode = getControlOidFromPage(request, objID, convertToObjectID(props.getString("pickerPortletOid")));

			command.setLayoutNode(layoutNode);
			command.setPacCheck("NoCheck");
			command.setPortletWindowState("Solo");
			command.setNewWindow(!isInline());

			// The tag properties are copied into the query first. The fixed keys urlAction, eb and
			// p are added after them.
			Iterator iter = getProperties().keySet().iterator();
			while (iter.hasNext()) {
				String key = (String)iter.next();
				command.addQueryData(key, getProperties().getProperty(key));
			}

			command.addQueryData("urlAction", "editor");
			command.addQueryData("eb", event);

			command.addQueryData("p", convertToString(getControlOid(request)));

			if (!isInline()) {
				// This NullPointerException is caught by the RuntimeException handler below. It is
				// logged, the method returns null, and writeContent then writes "#".
				if ((getFunctionName() == null) || (getFunctionName().trim().length() == 0)) {
					throw new NullPointerException("The functionName attribute must be specified for picker requests opened in a new window");
				}
				command.addQueryData("func", getFunctionName());
				command.addQueryData("nw", "1");
			}
			else {
				// Unlike the picker, an inline editor only logs a missing action id, and actId is
				// added even when it is null.
				if (((getActionId() == null) || (getActionId().trim().length() == 0)) && 
						(log.isDebugEnabled())) {
					log.debug("generateUrl", "warning, this is an inline request and no action id was specified, you will not be notified of the items new UUID");
				}

				command.addQueryData("actId", getActionId());
			}
			if (getOriginatingTaskDescription() != null) {
				command.addQueryData("oTd", getOriginatingTaskDescription());
			}
			if (getCurrentTaskDescription() != null) {
				command.addQueryData("cTd", getCurrentTaskDescription());
			}
			if (request.getMode() != null) {
				command.addQueryData("m", request.getMode().toString());
			}

			if (descriptor != null) {
				PersonalizationAuthoringUrlTag.CommandParameterWrapper wrapper = new PersonalizationAuthoringUrlTag.CommandParameterWrapper(command);
				descriptor.apply(wrapper);
			}

			command.execute();
			StringWriter writer = new StringWriter();

			command.getURL().write(writer);
			url = writer.toString();
			// A blank URL is treated the same as no URL.
			if ((url != null) && (url.trim().length() == 0)) {
				url = null;
			}
		} catch (CommandException e) {
			log.error(PersonalizationEditorUrlTag.class.getName(), "generateExternalUrl", "can't create url", e);
		}
		catch (RuntimeException e) {
			log.error(PersonalizationEditorUrlTag.class.getName(), "generateExternalUrl", "can't create url", e);
		}
		if (log.isEntryExitEnabled()) {
			log.exiting(PersonalizationEditorUrlTag.class.getName(), "generateExternalUrl", url);
		}
		return url;
	}



	/**
	 * A default name to suggest to the user for the new item.  <em>Used with a mode of "create"</em>.
	 * @param defaultName
	 */
	public void setDefaultName(String defaultName)
	{
		this.defaultName = defaultName;
	}

	/**
	 * This is the mode that you wish the editor to appear in.
	 * Possible values for the property named "mode": "create", "edit", "view"
	 * <ul>
	 * <li><em>create</em>: Use the create mode when creating a new item from a json tab editor.</li>
	 * <li><em>edit</em>: Use the edit mode when editing an existing item in a json tab editor.</li>
	 * <li><em>view</em>: Use the view mode when displaying an existing item in a json tab editor.</li>
	 * </ul>
	 * @param editMode optional, defaults to "view"
	 */
	public void setMode(String editMode) {
		// The mode is not validated. An unknown value behaves like "view".
		this.mode = editMode;
	}

	/**
	 * This is the type of item that this JSON tab editor is editing.
	 * Possible values for the property named "type": "rule", "contentSpot"
	 * @param editorType required for mode "create"
	 */
	public void setType(String editorType)
	{
		this.editorType = editorType;
	}

	/**
	 * This is the uuid of the Content Object under which you wish this item to be created.
	 * @param parentUUID
	 */
	public void setParentUuid(String parentUUID)
	{
		this.parentUuid = parentUUID;
	}

	public boolean isEmbedded() {
		return isEmbedded;
	}

	public void setEmbedded(boolean isEmbedded) {
		this.isEmbedded = isEmbedded;
	}
}
