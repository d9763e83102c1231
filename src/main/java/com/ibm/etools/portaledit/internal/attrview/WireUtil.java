/*
 * Builds the data behind the dialog that wires portlets on a page: which portlet windows can send
 * or receive cross-portlet messages, and which wires already exist. The constructor collects one
 * WirablePortletInfo per window in the page's container tree. It resolves each to its application
 * element, project and title, and for project-backed portlets builds input and output message
 * infos with localized captions from the C2A portlet and schema info. It then reads the page's
 * wires and links each to its source and target infos. Static queries filter this data down to
 * sources, targets and actions that still have an unwired combination.
 */
package com.ibm.etools.portaledit.internal.attrview;

import com.ibm.etools.portal.designtime.project.AbstractC2APortletEnabler;
import com.ibm.etools.portal.designtime.project.C2ADataTypeInfo;
import com.ibm.etools.portal.designtime.project.C2AMessageInfo;
import com.ibm.etools.portal.designtime.project.C2AModelUtil;
import com.ibm.etools.portal.designtime.project.C2APortletEnabler;
import com.ibm.etools.portal.designtime.project.C2APortletInfo;
import com.ibm.etools.portal.designtime.project.C2ASchemaInfo;
import com.ibm.etools.portal.designtime.project.C2AStdPortletEnabler;
import com.ibm.etools.portal.designtime.utils.DesignTimeUtil;
import com.ibm.etools.portal.model.locale.ResourceBundleCollector;
import com.ibm.etools.portal.model.wps.ConcretePortlet;
import com.ibm.etools.portal.model.wps.PortletAppDef;
import com.ibm.etools.portal.tools.editmodel.PortletEditModel;
import com.ibm.etools.portal.tools.nature.IPortletProjectNature;
import com.ibm.etools.portal.tools.nature.PortletProjectNatureRuntime;
import com.ibm.etools.portaledit.PortalEditPlugin;
import com.ibm.etools.portaledit.internal.model.ModelUtil;
import com.ibm.etools.portaledit.internal.model.base.NlsString;
import com.ibm.etools.portaledit.internal.model.base.Title;
import com.ibm.etools.portaledit.internal.model.topology.ApplicationElement;
import com.ibm.etools.portaledit.internal.model.topology.Container;
import com.ibm.etools.portaledit.internal.model.topology.IbmPortalTopology;
import com.ibm.etools.portaledit.internal.model.topology.LayoutElement;
import com.ibm.etools.portaledit.internal.model.topology.Window;
import com.ibm.etools.portaledit.internal.project.PortletUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.Set;
import java.util.Vector;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.TreeIterator;

/**
 * This is the Utility class for Dialog of Wiring between Portlets on WYSIWYG.
 * 
 * 
 */

public class WireUtil
{

	/** Default value of the immediate switch for wiring. */
	public static final boolean immediateSwitch_default = false;

	/** This parameter is Portlet Instance Ref. field of Wire Info. */
	private static final String PARAM_SOURCE_PORTLET = "source-portletinstanceref"; //$NON-NLS-1$
	/**
	 * Parameter names read from a wire application element to rebuild its source window, target
	 * window, property, action and action parameter.
	 */
	private static final String PARAM_TARGET_PORTLET = "target-portletinstanceref"; //$NON-NLS-1$

	/** Wire parameters for the source property, target action and target parameter. */
	private static final String PARAM_SOURCE_PROP = "source-property"; //$NON-NLS-1$
	private static final String PARAM_TARGET_ACTION = "target-action"; //$NON-NLS-1$
	private static final String PARAM_TARGET_PARAM = "target-param"; //$NON-NLS-1$

	public static final String GLOBAL_WIRE_USER = "anonymous portal user"; //$NON-NLS-1$ 

	/** All wirable portlets of the page */
	private List wirableInfos = null;

	/**
	 * Wires found on the page, each already linked to the matching wirable infos; null when the
	 * page has no parseable wires.
	 */
	private WireInfo[] currentWires = null;

	/**
	 * Page the data was built from; refreshData reuses it, so it stays null when the constructor
	 * got a null page.
	 */
	private LayoutElement currentPage;

	/**
	 * Returns null both for a null page and for a page without portlets, which makes every later
	 * project lookup yield null.
	 */
	private Set getProjects(LayoutElement page)
	{
		if (page == null)
			return null;

		List	portlets = ModelUtil.getPortlets(page);
		if(portlets == null || portlets.isEmpty())
			return null;
		
		return PortletUtil.getPortletProjects(portlets);
	}


	/**
	 * Wirable infos must be built before the wires, because resolving a wire's source and target
	 * reads the wirableInfos field. With a null page all three fields stay null.
	 */
	public WireUtil(LayoutElement page)
	{
		if (page != null)
		{
			this.currentPage = page;
			this.wirableInfos = getWirableInfos(page);
			this.currentWires = getCurrentWires(page);
		}
	}
	

	/**
	 * Refresh Data in this dialog.
	 * @param wirableInfoMode <code>true</code> means data of WirablePortletInfo is not changed and this value will be used.
	 */
	public void refreshData(boolean wirableInfoMode)
	{
		// Rebuilding the wirable infos first keeps the wires linked to the fresh infos; passing
		// true keeps the old infos and only re-reads the wires.
		if (!wirableInfoMode)
		{
			this.wirableInfos = getWirableInfos(this.currentPage);
		}
		this.currentWires = getCurrentWires(this.currentPage);
		return;
	}


	public List getWirableInfos()
	{
		return wirableInfos;
	}


	/**
	 * Enriches the raw window list in place: each info gets its portlet element, project and
	 * title. Only infos with a project get the API flag, C2A portlet and schema info. Message data
	 * is added only when both C2A lookups succeed. Returns null for a null page or a page with no
	 * windows.
	 */
	private List getWirableInfos(LayoutElement page)
	{
		if (page == null)
			return null;

		// Computed once, then shared by every window's project lookup.
		Set	projects = getProjects(page);

		EList containers = page.getContainer();
		List all = getWirableInfos(containers);
		if (all == null || all.isEmpty())
			return null;

		List dest = new ArrayList();

		Iterator i = all.iterator();

		while (i.hasNext())
		{
			WirablePortletInfo info = (WirablePortletInfo) i.next();

			ApplicationElement portlet = getPortletEntity(page, info.getPortletEntity());

			IProject project = getPortletProject(portlet, projects);

			String title = getTitle(portlet, project);

			info.setPortlet(portlet);
			info.setProject(project);
			info.setTitle(title);

			if (project != null)
			{
				boolean isWPproject = isWPproject(project);

				C2APortletInfo c2aPortlet = getC2APortletInfo(portlet, project);
				C2ASchemaInfo schemaInfo = getC2ASchemaInfo(c2aPortlet, project);

				info.setIsWPproject(isWPproject);
				info.setPortletInfo(c2aPortlet);
				info.setSchemaInfo(schemaInfo);

				// An info without project or C2A data is still kept, so it appears in the list but
				// has no inputs or outputs.
				if (c2aPortlet != null && schemaInfo != null)
					info = setC2AData(info);
			}

			dest.add(info);
		}

		return dest;
	}

	/**
	 * @return never null; empty when no windows are found.
	 */
	private static List getWirableInfos(EList containers)
	{
		// The recursion visits nested containers before the container's own windows. A window in a
		// child container therefore precedes its parent's windows in the result. Items that are
		// not Container or Window are skipped.
		List result = new Vector();
		if (containers == null)
			return result;

		Iterator i = containers.iterator();
		while (i.hasNext())
		{
			Object obj = i.next();
			if (obj instanceof Container)
			{
				Container container = (Container) obj;

				List dest = getWirableInfos(container.getContainer());
				if (dest != null && !dest.isEmpty())
				{
					result.addAll(dest);
				}

				EList windows = container.getWindow();
				if (windows != null)
				{
					Iterator iter = windows.iterator();
					while (iter.hasNext())
					{
						Object windowObj = iter.next();
						if (windowObj instanceof Window)
						{
							Window window = (Window) windowObj;
							// The application element ref later identifies the portlet element;
							// the unique name is the window name that wires refer to.
							String				portletElementRef = window.getApplicationElementRef();
							String				portletWindow = window.getUniqueName();
							WirablePortletInfo	info =
								new WirablePortletInfo(portletElementRef, portletWindow);

							if (result != null)
								result.add(info);
						}
					}
				}

			}
		}

		return result;
	}

	private static ApplicationElement getPortletEntity(
		LayoutElement page,
		String applicationRef)
	{
		if (page == null || applicationRef == null)
			return null;

		// Searches the whole application tree of the topology root, not just the page, depth-first
		// through eAllContents.
		IbmPortalTopology root = ModelUtil.getRoot(page);
		if (root == null)
			return null;

		final int PORTLET = 1;

		TreeIterator iter = root.getApplicationTree().eAllContents();
		while (iter.hasNext())
		{
			Object obj = iter.next();
			if (obj instanceof ApplicationElement)
			{
				ApplicationElement element = (ApplicationElement) obj;
				// Only elements whose type value is 1 are accepted. The first one whose unique
				// name equals the window's ref is returned.
				if (element.getType().getValue() == PORTLET)
				{
					if (applicationRef.equals(element.getUniqueName()))
						return element;
				}
			}
		}

		return null;
	}

	/**
	 * Picks the first project whose set of portlet UIDs contains the portlet's "portlet-app-uid"
	 * parameter. The iteration order of the set decides when several projects match.
	 */
	private static IProject getPortletProject(
		ApplicationElement portlet,
		Set projects)
	{
		if (portlet == null || projects == null) 
		{
			return null;
		}

		String portletUID = getPortletUID(portlet);

		if (portletUID == null)
			return null;

		Iterator iter = projects.iterator();
		while (iter.hasNext())
		{
			IProject project = (IProject) iter.next();
						
			Set portletUIDs = PortletUtil.getInstance().getPortletUIDs(project.getName());
			if (portletUIDs.contains(portletUID))
			{
				return project;
			}
		}

		return null;
	}

	private C2ASchemaInfo getC2ASchemaInfo(C2APortletInfo portlet, IProject project)
	{
		if (portlet == null || project == null)
			return null;

		// The WSDL named by the C2A portlet info is parsed by the enabler that matches the project
		// type.
		String wsdlFile = portlet.getWsdlFile();

		AbstractC2APortletEnabler portletEnabler = getEnabler(project);
		if (portletEnabler != null)
			return portletEnabler.getSchemaInfo(wsdlFile);
		else
			return null;
	}

	/**
	 * Only an explicit "JSR168" portlet type gives false. "WP4", any other type, or a project
	 * without portlet nature all count as a WP project.
	 */
	private boolean isWPproject(IProject project)
	{
		if (project != null)
		{
			IPortletProjectNature portletNature = PortletProjectNatureRuntime.getNature(project);

			if (portletNature != null)
			{
				if ("JSR168".equals(portletNature.getPortletType())) //$NON-NLS-1$
				{
					return false;
				}
				else if ("WP4".equals(portletNature.getPortletType())) //$NON-NLS-1$
				{
					return true;
				}
			}
		}

		// Default is WP project.
		return true;
	}

	
	/**
	 * The enabler type is chosen by DesignTimeUtil.isWPPortletProject, which is a separate check
	 * from isWPproject above.
	 */
	private static AbstractC2APortletEnabler getEnabler(IProject project)
	{
		if (project == null) return null;
		
		Object enabler;
		if (DesignTimeUtil.isWPPortletProject(project))
			enabler = new C2APortletEnabler(project);
		else
			enabler = new C2AStdPortletEnabler(project);

		return (AbstractC2APortletEnabler) enabler;
	}

	private static String getPortletUID(ApplicationElement portlet)
	{
		if (portlet == null)
			return null;

		EList parameter = portlet.getParameter();
		return ModelUtil.getParameter(parameter, "portlet-app-uid"); //$NON-NLS-1$
	}

	private static String getPortletName(ApplicationElement portlet)
	{
		if (portlet == null)
		{
			return null;
		}

		EList parameter = portlet.getParameter();
		return ModelUtil.getParameter(parameter, "portlet-name"); //$NON-NLS-1$
	}

	/**
	 * For a WP project the id comes from the first concrete portlet in the portlet application
	 * whose name matches; with no match the result is null. For other projects the portlet name
	 * itself is the id.
	 */
	private String getPortletId(String portletName, IProject portletProject)
	{
		if (portletName == null || portletProject == null)
		{
			return null;
		}

		boolean isWPProject = DesignTimeUtil.isWPPortletProject(portletProject);

		IPortletProjectNature nature = PortletProjectNatureRuntime.getNature(portletProject);
		// The edit model is opened for reading with this object as accessor and released only
		// after the lookup. A null model returns early, before any release.
		PortletEditModel		editModel = nature.getPortletAppEditModelForRead(this);

		if (editModel == null)
			return null;

		String portletId = null;

		if(isWPProject)
		{
			PortletAppDef portletAppDef = (PortletAppDef)editModel.getPortletAppModel();
			EList portlets = C2AModelUtil.getConcretePortlets(portletAppDef);
			if (portlets != null)
			{
				for (int i = 0; i < portlets.size(); i++)
				{
					ConcretePortlet obj = (ConcretePortlet) portlets.get(i);

					if (portletName.equals(obj.getPortletName()))
					{
						portletId = C2AModelUtil.getConcretePortletId(obj, portletAppDef);		
						break;
					}
				}
			}
		}
		else
			portletId = portletName;

		// Releasing the read access here balances the getPortletAppEditModelForRead call on every
		// path that got a model.
		editModel.releaseAccess(this);

		return portletId;
	}

	private C2APortletInfo getC2APortletInfo(
		ApplicationElement portlet,
		IProject project)
	{
		if (portlet == null || project == null)
			return null;

		String portletName = getPortletName(portlet);
		// A null id means no matching concrete portlet, so no C2A portlet info is fetched.
		String portletId = getPortletId(portletName, project);

		if (portletId != null)
			return AbstractC2APortletEnabler.getPortletInfo(project, portletId);
		else
			return null;
	}

	/**
	 * With a project the title comes from PortletUtil for the UI locale. Without one, the
	 * element's own NLS titles are searched.
	 */
	private static String getTitle(ApplicationElement portlet, IProject project)
	{
		if (portlet == null)
		{
			return null;
		}

		Locale uiLocale = PortalEditPlugin.getDefault().getUILocale();

		String portletTitle = null;

		// When portlet project exists.
		if (project != null)
		{
			portletTitle = PortletUtil.getInstance().getTitle(project, portlet, uiLocale);
		}
		else
		{
			String localeString = uiLocale.toString();
			String language = uiLocale.getLanguage();
			Title title = portlet.getTitle();

			if (title != null)
			{
				EList nlsString = title.getNlsString();

				if (nlsString == null || nlsString.isEmpty())
				{
					return null;
				}

				// Example with UI locale "ja_JP" and titles "en", "ja", "ja_JP" in that order.
				// "en" fills the empty title as a fallback. "ja" starts with language "ja" and
				// replaces it. "ja_JP" matches exactly and is returned at once. A later partial
				// match overrides an earlier one, and a non-matching entry is used only while no
				// title is set.
				for (Iterator iter = nlsString.iterator(); iter.hasNext();)
				{

					// Non locale string
					NlsString nlsObject = (NlsString) iter.next();
					String lang = nlsObject.getLang();

					if (lang != null)
					{
						if (lang.equals(localeString))
						{
							return nlsObject.getValue();
						}
						else if (lang.startsWith(language))
						{
							// When exact matching can't be used, partial match of language code is used.
							portletTitle = nlsObject.getValue();
						}
					}

					// Set Value of ELement when Value is not set yet.
					// This means, Non locale value is set as default.
					if (portletTitle == null)
					{
						portletTitle = nlsObject.getValue();
					}
				}
			}
		}

		return portletTitle;
	}

	/**
	 * Splits the combined message list into inputs and outputs by isInput and gives each a
	 * caption. An array is stored only when it has entries, so a portlet with no outputs keeps
	 * whatever outputs the info already held.
	 */
	private WirablePortletInfo setC2AData(WirablePortletInfo info)
	{
		if (info == null)
			return null;

		IProject project = info.getProject();
		C2APortletInfo pInfo = info.getPortletInfo();
		C2ASchemaInfo sInfo = info.getSchemaInfo();

		if (project == null || pInfo == null || sInfo == null)
			return info;

		AbstractC2APortletEnabler c2aEnabler = getEnabler(project);
		List dataTypes = sInfo.getDataTypes();
		IFile wsdl = sInfo.getFile();

		C2AMessageInfo[] messageInfos = getMessageInfos(c2aEnabler, dataTypes, pInfo, wsdl);

		List outputs = new ArrayList();
		List inputs = new ArrayList();

		if (messageInfos != null && messageInfos.length > 0)
		{
			for (int i = 0; i < messageInfos.length; i++)
			{
				if (messageInfos[i].isInput())
				{
					inputs.add(messageInfos[i]);
				}
				else
				{
					outputs.add(messageInfos[i]);
				}
			}
		}

		if (!inputs.isEmpty())
		{
			C2AMessageInfo[] ci = new C2AMessageInfo[inputs.size()];
			inputs.toArray(ci);
			// Inputs get their caption resolved from the action name and outputs from the
			// parameter name; the boolean chooses which one.
			String[] captions = getCaptions(ci, pInfo, project, true);
			ci = setCaptionTexts(ci, captions);
			info.setInputs(ci);
		}

		if (!outputs.isEmpty())
		{
			C2AMessageInfo[] co = new C2AMessageInfo[outputs.size()];
			outputs.toArray(co);
			String[] captions = getCaptions(co, pInfo, project, false);
			co = setCaptionTexts(co, captions);
			info.setOutputs(co);
		}

		return info;
	}

	/**
	 * Collects the messages for each data type declared in the schema, keeping the order of the
	 * data types. Returns null when the enabler or data types are missing or no message is found.
	 */
	private C2AMessageInfo[] getMessageInfos(
		AbstractC2APortletEnabler c2aEnabler,
		List dataTypes,
		C2APortletInfo pInfo,
		IFile wsdl)
	{

		if (c2aEnabler == null || dataTypes == null || dataTypes.isEmpty())
			return null;

		List messageInfoList = new ArrayList();

		Iterator iter = dataTypes.iterator();
		while (iter.hasNext())
		{
			C2ADataTypeInfo ci = (C2ADataTypeInfo) iter.next();
			String dataType = ci.getDataType();
			C2AMessageInfo[] messageInfos
				= c2aEnabler.getMessageInfos(pInfo, wsdl, dataType);
			if (messageInfos != null && messageInfos.length > 0)
			{
				for (int i = 0; i < messageInfos.length; i++)
				{
					messageInfoList.add(messageInfos[i]);
				}
			}
		}

		if (messageInfoList.isEmpty())
			return null;

		C2AMessageInfo[] result = new C2AMessageInfo[messageInfoList.size()];
		messageInfoList.toArray(result);
		return result;
	}

	/**
	 * When both portlet info and project are null, the array keeps its length but every entry
	 * stays null. setCaptionTexts then clears those captions.
	 */
	private String[] getCaptions(
		C2AMessageInfo[] messageInfos,
		C2APortletInfo portletInfo,
		IProject project,
		boolean isSource)
	{
		if (messageInfos == null)
			return null;

		int length = messageInfos.length;

		String[] texts = new String[length];
		boolean nlsMode = (portletInfo != null || project != null);

		if (nlsMode)
		{
			for (int i = 0; i < length; i++)
			{
				texts[i] = getCaptionString(messageInfos[i], portletInfo, project, isSource);
			}
		}

		return texts;
	}

	private C2AMessageInfo[] setCaptionTexts(
		C2AMessageInfo[] messages,
		String[] texts)
	{
		if (messages == null || texts == null)
			return messages;

		// Only the shorter length is used, so a caption array of a different length never indexes
		// past either array.
		int max = (messages.length <= texts.length) ? messages.length : texts.length;
		for (int i = 0; i < max; i++)
		{
			messages[i].setCaption(texts[i]);
		}

		return messages;
	}

	public WireInfo[] getCurrentWires()
	{
		return currentWires;
	}

	/**
	 * Each wire is built from its parameters and then linked to the wirable infos. Returns null
	 * for a null page, for a page without wires, or when no wire could be built.
	 */
	private WireInfo[] getCurrentWires(LayoutElement page)
	{
		if (page == null)
		{
			return null;
		}

		List wires = ModelUtil.getWires(page);

		if (wires == null || wires.isEmpty())
		{
			return null;
		}

		List result = new ArrayList();
		Iterator iter = wires.iterator();
		while (iter.hasNext())
		{
			ApplicationElement wire = (ApplicationElement) iter.next();
			WireInfo wi = getWireInfo(wire, page);
			if (wi != null)
			{
				wi = addWireInfo(wi, this.wirableInfos);
				result.add(wi);
			}
		}

		if (result.isEmpty())
		{
			return null;
		}

		WireInfo[] ret = new WireInfo[result.size()];
		result.toArray(ret);
		return ret;

	}

	private WireInfo getWireInfo(ApplicationElement wire, LayoutElement page)
	{
		if (wire == null)
			return null;

		String wname = wire.getUniqueName();

		EList parameter = wire.getParameter();

		String sourcePortlet = ModelUtil.getParameter(parameter, PARAM_SOURCE_PORTLET);
		String outputProperty = ModelUtil.getParameter(parameter, PARAM_SOURCE_PROP);
		String targetPortlet = ModelUtil.getParameter(parameter, PARAM_TARGET_PORTLET);
		String action = ModelUtil.getParameter(parameter, PARAM_TARGET_ACTION);
		String paramForAction = ModelUtil.getParameter(parameter, PARAM_TARGET_PARAM);

		return
			new WireInfo(
				wname,
				sourcePortlet,
				outputProperty,
				targetPortlet,
				action,
				paramForAction);
	}

	/**
	 * Finds the first wirable info whose window name equals the wire's source and the first whose
	 * name equals its target. One info can fill both roles, and the loop stops once both are
	 * found. Unmatched ends stay unset.
	 */
	private WireInfo addWireInfo(WireInfo info, List wirableInfos)
	{
		if (info == null || this.wirableInfos == null || this.wirableInfos.isEmpty())
			return info;

		String source = info.getSourcePortletWindow();
		String target = info.getTargetPortletWindow();

		boolean foundSource = false;
		boolean foundTarget = false;

		Iterator iter = wirableInfos.iterator();
		while (iter.hasNext())
		{
			WirablePortletInfo wpi = (WirablePortletInfo) iter.next();
			String windowName = wpi.getWindowName();
			if (windowName == null)
				continue;

			if (!foundSource && windowName.equals(source))
			{
				info.setSourceWirableInfo(wpi);
				info.setSrcPortletTitle(wpi.getTitle());
				info = addPropertyInfo(info, wpi);
				foundSource = true;
			}
			if (!foundTarget && windowName.equals(target))
			{
				info.setTargetWirableInfo(wpi);
				info.setTrgPortletTitle(wpi.getTitle());
				info = addActionInfo(info, wpi);
				foundTarget = true;
			}

			if (foundSource && foundTarget)
				break;
		}

		return info;
	}

	/**
	 * The wire's stored property is matched against each output's parameter name. The first match
	 * supplies the caption and message info.
	 */
	private WireInfo addPropertyInfo(WireInfo info, WirablePortletInfo source)
	{
		if (info == null || source == null)
			return info;

		C2AMessageInfo[] outputs = source.getOutputs();
		String property = info.getProperty();

		if (property == null || outputs == null || outputs.length <= 0)
			return info;

		for (int i = 0; i < outputs.length; i++)
		{
			String parameter = outputs[i].getParameter();
			if (property.equals(parameter))
			{
				info.setPropertyCaption(outputs[i].getCaption());
				info.setPropertyMessageInfo(outputs[i]);
				break;
			}
		}

		return info;
	}

	/**
	 * The wire's stored action is matched against each input's action name. The first match
	 * supplies the caption and message info.
	 */
	private WireInfo addActionInfo(WireInfo info, WirablePortletInfo target)
	{
		if (info == null || target == null)
			return info;

		C2AMessageInfo[] inputs = target.getInputs();

		String action = info.getAction();

		if (action == null || inputs == null || inputs.length <= 0)
			return info;

		for (int i = 0; i < inputs.length; i++)
		{
			String actionString = inputs[i].getAction();
			if (action.equals(actionString))
			{
				info.setActionCaption(inputs[i].getCaption());
				info.setActionMessageInfo(inputs[i]);
				break;
			}
		}

		return info;
	}

	/**
	 * A portlet is listed as a source only if the chain of checks finds at least one combination
	 * of output, target and input that is not wired yet. Returns null when the list is empty or
	 * nothing qualifies.
	 */
	public static WirablePortletInfo[] getSourcePortlets(List all, WireInfo[] currentWires)
	{
		if (all == null || all.isEmpty()) 
			return null;

		List result = new ArrayList();

		Iterator iter = all.iterator();

		while (iter.hasNext())
		{
			WirablePortletInfo info = (WirablePortletInfo) iter.next();

			if (info.isSourcePortlet() && anyUnwired(info, all, currentWires))
			{
				result.add(info);
			}
		}

		if (result.isEmpty()) 
			return null;
		
		WirablePortletInfo[] ret = new WirablePortletInfo[result.size()];

		result.toArray(ret);
		return ret;
	}

	/**
	 * anyUnwiredProperty
	 * Check if any property of this is still unwired.
	 * @param info
	 */
	private static boolean anyUnwired(WirablePortletInfo info, List all, WireInfo[] exisiting)
	{
		// A source counts as unwired when at least one of its outputs still has a reachable
		// target.
		C2AMessageInfo[] properties = getProperties(info, all, exisiting);
		if (properties == null || properties.length <= 0)
		{
			return false;
		}
		else
			return true;
	}

	/**
	 * Get unwired properties of this.
	 */
	public static C2AMessageInfo[] getProperties(WirablePortletInfo info, List all, WireInfo[] exisiting)
	{
		// Keeps outputs that are not inputs, have a parameter name, and still reach some target
		// with a free action. Returns null when nothing qualifies, never an empty array.
		if (info == null || all == null || all.isEmpty())
			return null;

		C2AMessageInfo[]	outputs = info.getOutputs();

		if (outputs == null)
		{
			return null;
		}

		List unwired = new ArrayList();

		for(int i=0; i<outputs.length; i++)
		{
			C2AMessageInfo output = outputs[i];

			if(!output.isInput())
			{
				if(output.getParameter() != null)
				{
					if(anyUnwired(info, output, all, exisiting))
					{
						unwired.add(output);
					}
				}
			}
		}

		if(unwired.isEmpty()) return null;

		C2AMessageInfo[]	result = new C2AMessageInfo[unwired.size()];

		unwired.toArray(result);
		return result;
	}


	/**
	 * Return if any target portlets are available.
	 */
	private static boolean anyUnwired(WirablePortletInfo info, C2AMessageInfo output, List all, WireInfo[] exisiting)
	{
		// An output is still usable when at least one target portlet can take it.
		WirablePortletInfo[]	targets = getTargetPortlets(info, output, all, exisiting);

		return (targets != null && targets.length > 0);
	}
	
	/**
	 * All Target Portlets which aren't wired with specified source.
	 * 
	 */
	public static WirablePortletInfo[] getTargetPortlets(WirablePortletInfo source, C2AMessageInfo output, List all, WireInfo[] existing)
	{
		// A target must accept input, share the source's API flag, and offer at least one matching
		// action not yet wired from this output. The source itself is not excluded from the
		// candidates.
		if(all == null || all.isEmpty()) return null;

		if(source == null || output == null) return null; 

		List	result = new ArrayList();

		Iterator	iter = all.iterator();
		while(iter.hasNext())
		{
			WirablePortletInfo	targetPortlet = (WirablePortletInfo)iter.next();

			if(	targetPortlet.isTargetPortlet() 	&&
				isSamePortletAPI(source, targetPortlet) &&
				anyUnwired(source, output, targetPortlet, all, existing))
			{
				result.add(targetPortlet);
			}
		}
		
		if(result.isEmpty()) return null;
		WirablePortletInfo[] ret = new WirablePortletInfo[result.size()];

		result.toArray(ret);
		return ret;
	}

	private static boolean isSamePortletAPI(WirablePortletInfo source, WirablePortletInfo target)
	{
		if(source == null || target == null) 
			return false;
		
		// The isWPproject flags must be equal, so WP and JSR168 portlets are never offered to each
		// other.
		boolean	sourceAPI = source.isWPproject();
		boolean	targetAPI = target.isWPproject();

		return (sourceAPI == targetAPI);
	}

	/*
	 * Return if any actions are available.
	 * @param source
	 * @param output
	 * @param target
	 * @param all
	 * @param existing
	 */
	private static boolean anyUnwired(
		WirablePortletInfo source,
		C2AMessageInfo output,
		WirablePortletInfo target,
		List all,
		WireInfo[] existing)
	{
		// The list of all infos is passed through but not used; only the existing wires affect the
		// result.
		C2AMessageInfo[] actions = getActions(source, output, target, existing);
		if (actions == null || actions.length <= 0)
		{
			return false;
		}
		else
		{
			return true;
		}
	}

	/**
	 * Get unwired actions
	 */
	public static C2AMessageInfo[] getActions(WirablePortletInfo source, C2AMessageInfo output, WirablePortletInfo target, WireInfo[] existing)
	{
		// An input qualifies when its data type string equals the output's exactly and no
		// identical wire exists. Null data types, or a target without inputs, give null.
		if(source == null || output == null || target == null) 
			return null;

		String			outputDataType = output.getDataType();
		C2AMessageInfo[]	inputs = target.getInputs();
		List			result = new ArrayList();
		
		if (outputDataType != null && inputs != null && inputs.length > 0)
		{
			for (int i = 0; i < inputs.length; i++)
			{
				String dataType = inputs[i].getDataType();
				if (outputDataType.equals(dataType)
					&& isNewWire(	source, output,
									target, inputs[i], existing))
				{
					result.add(inputs[i]);
				}
			}
		}
		
		if (result.isEmpty())
		{
			return null;
		}

		C2AMessageInfo[] ret = new C2AMessageInfo[result.size()];

		result.toArray(ret);
		
		return ret;
	}

	private static boolean isNewWire(
		WirablePortletInfo source,
		C2AMessageInfo output,
		WirablePortletInfo target,
		C2AMessageInfo input,
		WireInfo[] existing)
	{
		
		if (source == null
			|| output == null
			|| target == null
			|| input == null)
		{
			return false;
		}

		// With no existing wires, every type-compatible combination is new, so no WireInfo needs
		// to be built.
		if (existing == null || existing.length == 0)
		{
			return true;
		}

		WireInfo wire = getWireInfo(source, output, target, input);
		return isNewWire(existing, wire);
	}

	/**
	 * Titles keep the order of the array, so a selection index in the title list maps back to the
	 * same info; entries may be null.
	 */
	public static String[] getPortletTitles(WirablePortletInfo[] infoArray)
	{
		
		if (infoArray == null || infoArray.length == 0)
		{
			return null;
		}

		String[] titles = new String[infoArray.length];

		for (int i = 0; i < infoArray.length; i++)
		{
			titles[i] = infoArray[i].getTitle();
		}

		return titles;
	}

	/**
	 * getC2ACaptions
	 */
	public static String[] getC2ACaptions(C2AMessageInfo[] array)
	{
		if (array == null || array.length == 0)
		{
			return null;
		}

		String[] captions = new String[array.length];
		for (int i = 0; i < array.length; i++)
		{
			captions[i] = array[i].getCaption();
		}
		return captions;
	}

	/**
	 * getWireInfo
	 */
	public static WireInfo getWireInfo(
		WirablePortletInfo source,
		C2AMessageInfo output,
		WirablePortletInfo target,
		C2AMessageInfo input)
	{
		
		// Dereferences all four arguments without null checks, so callers must pass non-null
		// values. The wire gets no name, and the parameter comes from the input, not the output.
		String portletSrc = source.getWindowName();
		String prop = output.getParameter();
		String portletTar = target.getWindowName();
		String action = input.getAction();
		String param = input.getParameter();
		
		return
			new WireInfo(
				portletSrc,
				prop,
				portletTar,
				action,
				param);
	}

	/**
	 * Relies on WireInfo.equals to detect a duplicate. A null wire is never new; a null existing
	 * array makes any wire new.
	 */
	public static boolean isNewWire(WireInfo[] existing, WireInfo wire)
	{
		
		if (wire == null)
			return false;
		
		if (existing == null)
			return true;
		
		for (int i = 0; i < existing.length; i++)
		{
			if (wire.equals(existing[i]))
				return false;
		}
		return true;
	}

	/**
	 * For inputs the fallback text is the action and the bundle key is the caption; for outputs
	 * they are the parameter and the parameter caption. Every missing step (no key, bundle name,
	 * file or value, or an empty value) falls back to the plain action or parameter name.
	 */
	private static String getCaptionString(
		C2AMessageInfo mInfo,
		C2APortletInfo portletInfo,
		IProject project,
		boolean isInput)
	{

		if (mInfo == null)
			return null;

		String resourceName = null;
		String rawCaption = null;

		if (isInput)
		{
			resourceName = mInfo.getAction();
			rawCaption = mInfo.getCaption();
		}
		else
		{
			resourceName = mInfo.getParameter();
			rawCaption = mInfo.getParamCaption();
		}

		if (rawCaption == null)
			return resourceName;

		if (portletInfo == null || project == null)
			return resourceName;
		
		String bundlename = portletInfo.getResourceBundle();
		if (bundlename == null)
			return resourceName;
		
		Properties prop = getNLSProperty(bundlename, project);

		if (prop == null)
			return resourceName;
		
		String value = prop.getProperty(rawCaption);
		if (value == null || value.equals(""))
			value = resourceName;

		return value;
	}

	/**
	 * getNLSProperty
	 */
	private static Properties getNLSProperty(String bundlename, IProject project)
	{
		if (bundlename == null || project == null)
			return null;

			// A null UI locale gives an empty suffix, which still adds the underscore, e.g.
			// "/Res_.properties".
			Locale uiLocale = PortalEditPlugin.getDefault().getUILocale();
			String suffix = (uiLocale == null) ? "" : uiLocale.toString(); //$NON-NLS-1$

			final String NAME_SEPARATOR = "/"; //$NON-NLS-1$
			final String EXTENSION = ".properties"; //$NON-NLS-1$
			final String UNDERLINE = "_"; //$NON-NLS-1$

			IPath path = getBundlePath(project, uiLocale);
			if (path == null)
				return null;

			Properties prop = new Properties();
			// Example: bundle "com.x.nls.Res", locale "de_DE" and first search folder "src" give
			// "src/com/x/nls/Res_de_DE.properties" and the fallback
			// "src/com/x/nls/Res.properties". Only these two names are tried.
			bundlename = bundlename.replace('.', '/');

			StringBuffer nlsBundleName = new StringBuffer();
			nlsBundleName.append(NAME_SEPARATOR)
							.append(bundlename)
							.append(UNDERLINE)
							.append(suffix)
							.append(EXTENSION);

			StringBuffer defaultBundleName = new StringBuffer();
			defaultBundleName.append(NAME_SEPARATOR)
							.append(bundlename)
							.append(EXTENSION);

			IFile file = project.getFile(path.append(nlsBundleName.toString()));

			if (!file.exists()) {
				// Revert to default properties file
				file = project.getFile(path.append(defaultBundleName.toString()));

				if (!file.exists()) {
					return null;
				}
			}

			InputStream in = null;
			try {
				in = file.getContents();
				// If reading fails, the possibly partly filled properties are still returned; the
				// stream is closed in the finally block either way.
				prop.load(in);
			} catch (Exception e) {
				return prop;
			} finally {
				if (in != null) {
					try {
						in.close();
					} catch (IOException e) {
						// Nothing more can be done when closing fails.
					}
				}
			}
		
		return prop;
	}

	private static IPath getBundlePath(IProject project, Locale locale)
	{
		if (project == null)
			return null;

		// Only the first folder returned by the resource bundle search is used, as a
		// project-relative path. The locale argument does not affect the result.
		List folders = ResourceBundleCollector.getSearchFolders(project);

		if (folders == null || folders.isEmpty())
			return null;

		return ((IFolder) folders.get(0)).getProjectRelativePath();
	}

}
