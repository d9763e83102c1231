/*
 * A JSP tag that renders the portal page chosen for the current request. When the request carries
 * "navigation.not.rendered", it only includes the skin's LayeredContainer template, which renders
 * the page itself. Otherwise doStartTag picks a layout model in this order: the selected
 * navigation node, then an object addressed through a portal URL, then a unique-name alias, with
 * later sources overriding earlier ones. It then chooses a root node (solo portlet, maximized
 * portlet from getPortletMax, or page root) and renders it between portlet-container
 * beginPage/endPage and page-render events. doEndTag removes the page request attribute, undoes a
 * forced skin and calls resetCustomAttributes, so setter values do not carry over into the next
 * use of this tag instance.
 */
package com.ibm.wps.engine.tags2;

import com.ibm.portal.Identifiable;
import com.ibm.portal.Locator;
import com.ibm.portal.ModelException;
import com.ibm.portal.ObjectID;
import com.ibm.portal.SearchableTreeModel;
import com.ibm.portal.admin.Skin;
import com.ibm.portal.admin.Theme;
import com.ibm.portal.content.ContentModel;
import com.ibm.portal.content.ContentNode;
import com.ibm.portal.content.ContentNodeType;
import com.ibm.portal.content.ContentPage;
import com.ibm.portal.content.ControlLocator;
import com.ibm.portal.content.LayoutModel;
import com.ibm.portal.content.LayoutNode;
import com.ibm.portal.events.PageRenderEventListener;
import com.ibm.portal.layout.rendering.PortalLayoutModelRenderServiceHome;
import com.ibm.portal.mappingurl.PortalURL;
import com.ibm.portal.navigation.NavigationNode;
import com.ibm.portal.state.StateHolder;
import com.ibm.portal.state.StateManager;
import com.ibm.portal.state.accessors.portlet.PortletAccessorFactory;
import com.ibm.portal.state.accessors.portlet.PortletListAccessor;
import com.ibm.portal.state.accessors.solo.SoloAccessor;
import com.ibm.portal.state.accessors.solo.SoloAccessorFactory;
import com.ibm.utilities.collections.Collections;
import com.ibm.wps.engine.EngineMessages;
import com.ibm.wps.engine.Problem;
import com.ibm.wps.engine.RunData;
import com.ibm.wps.engine.RunDataWrapper;
import com.ibm.wps.engine.ThemeHelper;
import com.ibm.wps.engine.tags.UrlParentTagBase;
import com.ibm.wps.logging.LogManager;
import com.ibm.wps.logging.Logger;
import com.ibm.wps.mappingurl.impl.Constants;
import com.ibm.wps.model.ModelMessages;
import com.ibm.wps.model.ModelUtil;
import com.ibm.wps.model.exceptions.NlsModelException;
import com.ibm.wps.model.impl.TreeModelHelper;
import com.ibm.wps.pe.pc.PortletContainer;
import com.ibm.wps.pe.pc.PortletContainerMgr;
import com.ibm.wps.services.dispatcher.Dispatcher;
import com.ibm.wps.services.events.EventBroker;
import com.ibm.wps.services.finder.Finder;
import com.ibm.wps.services.identification.IdentificationMgr;
import com.ibm.wps.state.utils.StateHelper;
import com.ibm.wps.util.StringUtils;

import java.io.IOException;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

import javax.ccpp.Profile;
import javax.ccpp.ProfileFactory;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.portlet.WindowState;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;

public class PageRenderTag extends UrlParentTagBase implements Constants {

	private static final String COPYRIGHT =
		"Licensed Materials - Property of Acme, 5724-E76, 5724-E77, 5724-I29 and 5655-Y16, "
			+ "(C) Copyright Acme Ltd. 2001, 2014 - All Rights reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
			+ "by GSA ADP Schedule Contract with Acme Ltd.";

	private static final long serialVersionUID = 800L;

	/**
	 * Static, so it is shared by every tag instance: the LayeredContainer warning in doStartTag is
	 * logged once per loaded class, not once per request.
	 */
	private static boolean fShowedWarning = false;

	private static Logger ivjLogger = null;

	/**
	 * Creates the logger on first use and returns the cached instance after that.
	 */
	public static Logger getLogger() {
		if (ivjLogger == null) {
			ivjLogger = LogManager.getLogManager().getLogger(PageRenderTag.class);
		}
		return ivjLogger;
	}

	/**
	 * Fetched once at class initialization and used by doStartTag for the beginRender,
	 * renderFailed and endRender notifications.
	 */
	private static final PageRenderEventListener pageTrigger =
		(PageRenderEventListener) EventBroker.getTrigger(PageRenderEventListener.class);

	/**
	 * Cached after the first successful JNDI lookup in getLayoutNodeRenderServiceHome and shared
	 * by all instances.
	 */
	private static PortalLayoutModelRenderServiceHome layoutNodeRenderServiceHome;
	/**
	 * Unique name of a page to render; when it resolves to a content page it overrides both the
	 * navigation selection and a portal URL target.
	 */
	private String iAlias;

	/**
	 * Returns true only for a non-null ContentPage, and every cast to ContentPage in this class is
	 * guarded by it.
	 */
	private static final boolean isContentPage(ContentNode aContentNode) {
		return ((aContentNode != null) && (aContentNode instanceof ContentPage)) ? true : false;
	} // end-method: isContentPage

	/**
	 * Get service home interface
	 */
	private static PortalLayoutModelRenderServiceHome getLayoutNodeRenderServiceHome()
		throws ModelException {
		// If the lookup fails, the NamingException is wrapped in an NlsModelException and the
		// field stays null, so the next call tries the lookup again.
		if (layoutNodeRenderServiceHome == null) {
			try {
				InitialContext initialContext = new InitialContext();
				// use the fixed JNDI name for the service home of the layout model rendering
				// service
				Object obj = initialContext.lookup("portal:service/model/layout/rendering/LayoutModelRenderService");
				layoutNodeRenderServiceHome = (PortalLayoutModelRenderServiceHome) obj;
			} catch (NamingException ne) {
				throw new NlsModelException(ModelMessages.LOGEXCP_0, ne);
			}
		} // end:if
		return layoutNodeRenderServiceHome;
	}

	/**
	 * Both flags default to true and go back to true in resetCustomAttributes; the string setters
	 * below change them.
	 */
	private boolean iIncludeBeginPage = true;
	private boolean iIncludeEndPage = true;
	/**
	 * Set when this tag forced the skin on RunData, so doEndTag knows to switch the force off
	 * again.
	 */
	private boolean iResetSkinForce;
	private String iSkin;
	/**
	 * Refreshed at the start of doStartTag and doEndTag; getPortletMax reads it too, so it relies
	 * on doStartTag having set it first.
	 */
	private boolean fTraceHigh;

	@Override
	public int doEndTag() throws JspException {
		fTraceHigh = getLogger().isLogging(112);
		
		// This check must come before resetCustomAttributes, which clears iResetSkinForce and
		// would otherwise leave the forced skin in place.
		if (iResetSkinForce) {
			RunData.from(pageContext.getRequest()).setSkinForce(false);
		}
		resetCustomAttributes();
		if (fTraceHigh) {
			getLogger().text(
				112,
				"doStartTag()",
				"Removing attribute [{0}].",
				new Object[] { "com.ibm.wps.content.page"});
		}
		((HttpServletRequest) pageContext.getRequest()).removeAttribute("com.ibm.wps.content.page"); // Cleanup
		// The page attribute removed above was set by doStartTag when it found a content page.
		return super.doEndTag();
	}

	/**
	 * Render the page.
	 * @return int
	 * @throws JspException
	 */
	@Override
	public int doStartTag() throws JspException {
		fTraceHigh = getLogger().isLogging(112);
		// The tag body is skipped by default and included only on the paths that set
		// CONTENT_NOT_AVAILABLE, letting the body act as fallback content.
		int ivjState = SKIP_BODY;

		HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
		HttpServletResponse response = (HttpServletResponse) pageContext.getResponse();
		RunData data = RunData.from(request);
		ModelUtil modelUtil;
		try {
			// Without a ModelUtil nothing can be resolved, so the problem is recorded and the body
			// is included instead of rendering.
			modelUtil = ModelUtil.from(request);
		} catch (ModelException e) {
			data.setProblem(Problem.CONTENT_NOT_AVAILABLE);
			getLogger().message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);
			return EVAL_BODY_INCLUDE;
		}

		// Check if the navigation has not been rendered yet.
		// If the attribute is null, then render the page directly.

		if (fTraceHigh) {
			getLogger().text(
				112,
				"doStartTag()",
				"looking for navigation.not.rendered in request " + pageContext.getRequest());
		}

		// When this attribute is present, the LayeredContainer template renders the navigation and
		// the page, and this tag only includes it and returns SKIP_BODY.
		if (pageContext.getRequest().getAttribute("navigation.not.rendered") != null) {
			// Render the layered container first, which renders this page

			if (fTraceHigh) {
				getLogger().text(
					112,
					"doStartTag()",
					"attribute found, that means we have to render the navigation first.");
			}

			// Cleanup settings.
			pageContext.getRequest().removeAttribute("navigation.not.rendered");

			// Only the first request that reaches this branch logs the warning, because the flag
			// is static and never reset.
			if (fShowedWarning == false) {
				// the warning is logged only once
				fShowedWarning = true;
				getLogger().message(
					101,
					"doStartTag()",
					EngineMessages.WARNING_COMPOSITIONRENDERTAG_0);
			}

			try {

				Theme theme = ThemeHelper.getInstance().getTheme(pageContext.getRequest());

				// Set the skin in the request for the LayeredContainer rendering
				if (theme != null) {
					ObjectID skinID = null;
					Skin skinObj = null;

					// if a skin is set, force it:
					if (iSkin != null) {
						data.setSkin(iSkin);
						data.setSkinForce(true);
						iResetSkinForce = true;

					} else {
						// skin is null so use the default skin
						skinID = theme.getDefaultSkinObjectID();
						if (skinID == null) {
							skinObj = modelUtil.getSkinList().getDefault();
						} else {
							skinObj = (Skin) modelUtil.getSkinList().
                            getLocator().findByID(skinID);
						}
						data.setSkin(skinObj.getResourceRoot());
					}
				}

				ServletContext portalCtx = request.getServletContext();

				// The template is located for the requesting client's profile, the request locale
				// and the skin just set on RunData.
				Profile profile = ProfileFactory.getInstance().newProfile(request);
				String path;
				try {
					path = Finder.findSkinTemplate(portalCtx, profile, request.getLocale(), data.getSkin(), "LayeredContainer");
				} catch (Exception e) {
					getLogger().message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);
					data.setProblem(Problem.CONTENT_NOT_AVAILABLE);
					return EVAL_BODY_INCLUDE;
				}

				if (fTraceHigh) {
					getLogger().text(112, "render()", "Passing request on to " + path);
				}

				// The wrapper is closed in the finally block whether or not the include throws.
				RunDataWrapper wrapper = new RunDataWrapper(pageContext);
                try {
                    // Render the layered container skin template
                    Dispatcher.include(wrapper.getContext(), wrapper.getRequest(), wrapper.getResponse(), path);
                } finally {
                    wrapper.close();
                }
			} catch (IOException e) {
                if (getLogger().isLogging(112)) {
                	getLogger().message(101, "doStartTag", EngineMessages.WARNING_IO_OCCURED_0, e);
                }
				// I/O failures during the include propagate as a JspException, while model
				// failures are turned into a CONTENT_NOT_AVAILABLE problem.
				throw new JspException(e);
			} catch (ModelException e) {
				getLogger().message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);
				data.setProblem(Problem.CONTENT_NOT_AVAILABLE);
				return EVAL_BODY_INCLUDE;
			}

			// skip the rendering of the page as the included template does it.
			return ivjState;
		}

		if (fTraceHigh) {
			getLogger().text(112, "doStartTag()", "nothing found, just render page content then.");
		}

		// Same skin handling as the LayeredContainer branch, except that with no tag skin the
		// force flag is cleared explicitly.
		if (iSkin != null) {
			data.setSkin(iSkin);
			data.setSkinForce(true);
			iResetSkinForce = true;
		} else {
			iResetSkinForce = false;
		}

		LayoutModel composition = null;
		ContentNode contentNode = null;
		try {
			PortletContainer container = PortletContainerMgr.getContainer();

			// The navigation selection is the first source of the page; a null selection leaves
			// composition null unless an alias is set.
			NavigationNode selectedNode =
				(NavigationNode) modelUtil.getNavigationSelectionModel().getSelectedNode();

			if (fTraceHigh) {
				getLogger().text(112, "doStartTag()", "selected NavigationNode is " + selectedNode);
			}

			if (selectedNode != null) {
				contentNode = selectedNode.getContentNode();
				if (fTraceHigh) {
					getLogger().text(
						112,
						"doStartTag()",
						"assigned ContentNode is " + contentNode);
				}
				// if there is a content node that isn't the label type, then we
				// know we have some content
				if (contentNode != null
					&& contentNode.getContentNodeType() != ContentNodeType.LABEL) {

					ContentModel contentModel = modelUtil.getContentModel();
					// Boolean.TRUE.equals treats a missing or non-Boolean attribute as false, so
					// the normal navigation path is taken.
					if (Boolean.TRUE.equals(
						request.getAttribute("PortalURL.OverwriteComposition"))) {
						// An object node has been addressed via a portalURL.
						// In this case, use the page referenced by that URL.

						if (fTraceHigh) {
							getLogger().text(
								112,
								"doStartTag()",
								"PortalURL.OverwriteComposition found in runData");
						}

						PortalURL pURL =
							(PortalURL) request.getAttribute("PortalURL");

						if (pURL != null) {
							if (fTraceHigh) {
								getLogger().text(
									112,
									"doStartTag()",
									"Component != null Portal URL mode");
							}
							ObjectID refResID = pURL.getReferencedResourceID();
							if (refResID != null) {
								if (fTraceHigh) {
									getLogger().text(
										112,
										"doStartTag()",
										"Mapping URL, referenced Resource=" + refResID);
								}
								// find the node requested in a mapping URL
								// This is either a labelID or a contentNodeID

								contentNode = (ContentNode) contentModel.getLocator().findByID(refResID);
								// Only a content page yields a layout model; a referenced label or
								// other node leaves composition null, which later sets
								// CONTENT_NOT_AVAILABLE.
								if (isContentPage(contentNode)) {
									composition = contentModel.getLayoutModel((ContentPage) contentNode);
									if (fTraceHigh) {
										getLogger().text(
											112,
											"doStartTag()",
											"Setting attribute [{0}] to [{1}].",
											new Object[] { "com.ibm.wps.content.page", contentNode });
									}
									// Published for code that runs during rendering and removed
									// again in doEndTag.
									request.setAttribute("com.ibm.wps.content.page", contentNode);
								}
							}
						}
					} else {

						// find the layout model based on the content node
						if (isContentPage(contentNode)) {
							composition = contentModel.getLayoutModel((ContentPage) contentNode);
							if (fTraceHigh) {
								getLogger().text(
									112,
									"doStartTag()",
									"Setting attribute [{0}] to [{1}].",
									new Object[] { "com.ibm.wps.content.page", contentNode });
							}							
							request.setAttribute("com.ibm.wps.content.page", contentNode);
						}
						if (fTraceHigh) {
							getLogger().text(
								112,
								"doStartTag()",
								"got " + composition + " for contentNode with oid " + contentNode.getObjectID());
						}
					}
				} else {
					// no content means we show that there is no content available.
					if (fTraceHigh) {
						getLogger().text(112, "doStartTag()", "no Content available");
					}
					// Reached when the selected node has no content node or only a label.
					data.setProblem(Problem.CONTENT_NOT_AVAILABLE);
				}
			}

			// Checked after the navigation and URL cases, so a resolvable alias replaces their
			// result; composition and the page attribute change only when the alias resolves to a
			// content page.
			if (iAlias != null) {
				// In this case we have a custom composition tree. This case
				// supercedes an object node addressed via a portal URL.

				// resolve the page id for the unique alias
				ObjectID pageID = IdentificationMgr.getIdentification().resolveUniqueName(iAlias);
				if (fTraceHigh) {
					getLogger().text(112, "doStartTag()", "an alias is set: " + pageID);
				}

				if (pageID != null) {

					ContentModel contentModel = modelUtil.getContentModel();

					contentNode = (ContentNode) contentModel.getLocator().findByID(pageID);

					// find the layout model based on the content node
					if (isContentPage(contentNode)) {
						composition = contentModel.getLayoutModel((ContentPage) contentNode);

						if (fTraceHigh) {
							getLogger().text(
								112,
								"doStartTag()",
								"Setting attribute [{0}] to [{1}].",
								new Object[] { "com.ibm.wps.content.page", contentNode });
						}
						
						request.setAttribute("com.ibm.wps.content.page", contentNode);
					}
					if (fTraceHigh) {
						getLogger().text(
							112,
							"doStartTag()",
							"currentComposition is now " + composition);
					}
				}
			}

			if (composition != null) {
				if (fTraceHigh) {
					getLogger().text(112, "doStartTag()", "composition != null");
				}
				// The chosen layout model is exposed to code that runs during rendering.
				request.setAttribute("com.ibm.wps.composition", composition);

				// Returns the first maximized portlet that exists in this layout, or null.
				ObjectID maximizedID = getPortletMax(pageContext, composition);

                StateManager mgr = StateHelper.getStateManager();
                StateHolder holder = this.getStateHolder();
                SoloAccessorFactory soloFactory = (SoloAccessorFactory)
                mgr.getAccessorFactory(SoloAccessorFactory.class);
                // The accessor is disposed as soon as the solo portlet ID has been read.
                SoloAccessor soloAccessor =  soloFactory.getSoloAccessor(holder);
                ObjectID soloID = soloAccessor.getSoloPortlet();
				if (fTraceHigh) {
					getLogger().text(112, "doStartTag()", "soloPortlet=" + soloID);
				}
				soloAccessor.dispose();
				LayoutNode root = null;

				// Precedence is solo, then maximized, then page root. For example, a solo portlet
				// that lives on another page is not found by findByID, so the whole page root is
				// rendered.
				if (soloID != null) {
					// soloID: render only the solo portlet. Overrides potentially set maximizedID
                    root = (LayoutNode) composition.getLocator().findByID(soloID);
                    // fall back to the page root if the portlet is not on this page
                    if (root == null) root=(LayoutNode)composition.getRoot();
				} else if (maximizedID == null) {
					root = (LayoutNode) composition.getRoot();
				} else {
					// a maximized ID is not null and the page is not
					// in a solo view. just get the root for the maximized portlet.
					root = (LayoutNode) composition.getLocator().findByID(maximizedID);
                    // fall back to the page root if the portlet is not on this page
                    if (root == null) root=(LayoutNode)composition.getRoot();
				}
				
				if (fTraceHigh) {
					getLogger().text(112, "doStartTag()", "root=" + root);
				}
                /*
                 * Notify of beginning composition rendition
                 */
                if(isContentPage(contentNode)) {
                    // Sent only for content pages, while endRender in the outer finally is sent on
                    // every path through this part, even when contentNode is null.
                    pageTrigger.beginRender(data.getRequest(), contentNode);
                }

				if (root != null) {
					RunDataWrapper wrapper = new RunDataWrapper(pageContext);
                    try {
                        // The request attribute ensures that only one tag per request calls
                        // beginPage when several of these tags render within it.
                        if (iIncludeBeginPage && request.getAttribute("com.ibm.wps.composition.beginpagecalled") == null) {
                            container.beginPage(wrapper.getRequest(), wrapper.getResponse());
                            request.setAttribute("com.ibm.wps.composition.beginpagecalled", "true");
                        }
                        try {
                            ContentModel contentModel = modelUtil.getContentModel();
                            // Render failures are logged and passed to renderFailed rather than
                            // thrown, so endPage still runs and the wrapper is closed.
                            getLayoutNodeRenderServiceHome().
                                getLayoutModelRenderService(request, response).render(
                                composition,
                                root,
                                null,
                                request,
                                response);
                        } catch (Exception exc) {
                            getLogger().message(100, "doStartTag", EngineMessages.ERROR_COMPOSITION_TREE_0, exc);
                            // pass the failure to the page render event
                            pageTrigger.renderFailed(wrapper.getRequest(), contentNode, exc);
                        }

                        if (iIncludeEndPage) {
                            container.endPage(wrapper.getRequest(), wrapper.getResponse());
                        }
					} finally {
                        wrapper.close();
                    }
				} else {
					// Reached only if the layout model returns no root node.
					if (getLogger().isLogging(110)) {
						getLogger().text(110, "doStartTag()", "The composition tree could not be loaded.");
					}

				}
			} else {
                if (getLogger().isLogging(111)) {
                	getLogger().text(111, "doStartTag()", "composition == null");
                }

				// No layout model was found, so the problem is recorded and the body is included
				// as fallback.
				data.setProblem(Problem.CONTENT_NOT_AVAILABLE);
				ivjState = EVAL_BODY_INCLUDE;
			}

        } catch (Throwable e) {
        	((PageRenderEventListener) EventBroker.getTrigger(PageRenderEventListener.class)).renderFailed(data.getRequest(), contentNode, e);
			// Any throwable is reported and logged here and not rethrown, so the method still
			// returns ivjState, which is normally SKIP_BODY.
			getLogger().message(100, "doStartTag", EngineMessages.ERROR_UNEXPECTED_EXCEPTION_0, e);
		} finally {
            // Pairs with beginRender for every outcome in this part, including the failure above.
            pageTrigger.endRender(data.getRequest(), contentNode);
        }

		return ivjState;
	}

	/**
	 * Reads the maximized portlets from the navigational state and returns the first one whose ID
	 * occurs among the layout's nodes, or null. Controls come from a ControlLocator when the
	 * locator provides one; otherwise every node is collected by a depth-first post-order walk.
	 * For example, maximized {A, B} with only B on this page returns B.
	 */
	private ObjectID getPortletMax(PageContext ctx, SearchableTreeModel tm) throws Exception {
		if (fTraceHigh) {
			getLogger().entry(112, "getPortletMax()", new Object[] { ctx, tm });
		}

		Collection c;
		ObjectID matchingID = null;

        StateManager mgr = StateHelper.getStateManager();
        StateHolder holder = this.getStateHolder();
        PortletAccessorFactory factory = (PortletAccessorFactory)
                mgr.getAccessorFactory(PortletAccessorFactory.class);
        PortletListAccessor accessor = factory.getPortletListAccessor(holder);
        c = accessor.getPortlets(WindowState.MAXIMIZED);
        // Disposed right after the collection is read; the loop below uses only the returned IDs.
        accessor.dispose();

		// A null or empty collection skips the tree walk and returns null.
		if (c != null && c.size() > 0) {
			Locator loc = tm.getLocator();
			Iterator iter;
			if (loc instanceof ControlLocator) {
				iter = ((ControlLocator) loc).findAllControls().iterator();
			} else {
				TreeModelHelper.Collector coll = new TreeModelHelper.Collector();
				TreeModelHelper.apply(tm, tm.getRoot(), coll, TreeModelHelper.DEPTH_FIRST_POST_ORDER);
				iter = coll.iterator();
			}
			// The layout's IDs go into a set, so each maximized ID is checked in constant time and
			// the first match in the accessor's order ends the loop.
			Set s = Collections.newHashSet();
			while (iter.hasNext()) {
				s.add(((Identifiable) iter.next()).getObjectID());
			}
			iter = c.iterator();
			while (iter.hasNext()) {
				ObjectID oid = (ObjectID) iter.next();
				if (getLogger().isLogging(110)) {
					getLogger().text(
						110,
						"getMaximizedID",
						"Looking for maximized ObjectID: " + oid.toString());
				}
				if (s.contains(oid)) {
					matchingID = oid;
					break;
				}
			}
		}
		if (fTraceHigh) {
			getLogger().exit(112, "getPortletMax()", matchingID);
		}

		return matchingID;
	}

	/**
	 * Restores every tag attribute to its default; doEndTag calls it after undoing the skin force,
	 * because the container may reuse this instance.
	 */
	public void resetCustomAttributes() {
		this.iIncludeBeginPage = true;
		this.iIncludeEndPage = true;
		this.iAlias = null;
		this.iSkin = null;
		this.iResetSkinForce = false;
	}
	/**
	 * Sets the iAlias.
	 * @param aAlias The unique name of the page to render
	 */
	public void setAlias(String aAlias) {
		this.iAlias = aAlias;
	}

	/**
	 * Sets the iIncludeBeginPage.
	 * @param aBeginPage The iIncludeBeginPage to set
	 */
	public void setIncludeBeginPage(String aBeginPage) {
		// Strings that StringUtils.booleanOf cannot parse are logged, and the earlier value stays
		// in effect.
		Boolean tempBoolean = StringUtils.booleanOf(aBeginPage);
		if (tempBoolean != null) {
			iIncludeBeginPage = tempBoolean.booleanValue();
		} else {
			getLogger().message(
				101,
				"setIncludeBeginPage",
				EngineMessages.WARNING_INVALID_ARGUMENT_1,
				new Object[] { aBeginPage });
		}
	}

	/**
	 * Sets the iIncludeEndPage.
	 * @param aEndPage The iIncludeEndPage to set
	 */
	public void setIncludeEndPage(String aEndPage) {
		// As with setIncludeBeginPage, a string that cannot be parsed keeps the previous value and
		// only logs a warning.
		Boolean tempBoolean = StringUtils.booleanOf(aEndPage);
		if (tempBoolean != null) {
			iIncludeEndPage = tempBoolean.booleanValue();
		} else {
			getLogger().message(
				101,
				"setIncludeEndPage",
				EngineMessages.WARNING_INVALID_ARGUMENT_1,
				new Object[] { aEndPage });
		}
	}

	/**
		 * The name of the skin to use to render the page.
		 * Takes precedence over the theme.defaultSkin.
		 *
		 * @param aSkin
		 */
	public void setSkin(String aSkin) {
		// A non-null skin is forced on RunData in doStartTag and cleared again in doEndTag.
		iSkin = aSkin;
	}	
}
