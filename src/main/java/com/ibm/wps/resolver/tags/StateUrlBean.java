package com.ibm.wps.resolver.tags;

import com.ibm.portal.state.service.StateManagerService;

/**
 * JavaBean interface for managing tag URL states.
 * <p>
 * A tag URL state manages all state information which is needed to render a specific URL output.
 * <p>
 * After a tag URL state has been set with the corresponding set methods you can output the tag URL
 * state with the inherited <code>write()</code> method. <code>StateUrlBean.dispose()</code> clears
 * all tag URL state information which is needed for rendering the specific tag URL.
 */
public interface StateUrlBean extends UrlBean {

    /**
     * Resets the JavaBean to the specified <code>StateManagerService</code>. It is only possible to
     * reset the JavaBean if the <code>dispose()</code> method has been called before.
     * <p>
     * If the <code>aStateManagerService</code> parameter is <code>null</code> no state manager is
     * available for the current request. If a tag URL is specified, it will rendered as unbound url
     * within the current portlet application context or without any portlet application context if
     * the current request is not a portlet request.
     * 
     * @param aStateManagerService
     *            <b>OPTIONAL</b> <code>StateManagerService</code> out of which the
     *            <code>URLFactory</code> will be requested to create the <code>PocURL</code>
     */
    public void reset(StateManagerService aStateManagerService);

    /**
     * Sets whether relative URLs are allowed.
     * 
     * @param aFlag
     *            To have a flag set to <b>true</b>from a string use the following expression:
     *            "${!empty param.allowRelativeURL}"
     * 
     * @jsp.attribute rtexprvalue="true" required="false"
     */
    public void setAllowRelativeURL(String aFlag);

    /**
     * Sets the value of the "keepNavigationalState" flag.
     * 
     * @param aFlag
     *            To have a flag set to <b>true</b>from a string use the following expression:
     *            "${!empty param.keepNavigationalState}"
     * 
     * @jsp.attribute rtexprvalue="true" required="false"
     */
    public void setKeepNavigationalState(String aFlag);

}
