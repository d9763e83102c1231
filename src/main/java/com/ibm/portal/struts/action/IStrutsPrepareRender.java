package com.ibm.portal.struts.action;

/**
 * Marks an action that runs in the render phase: the request processor records a view command
 * for it in the action phase and executes it when the portlet renders.
 */
public interface IStrutsPrepareRender {
}
