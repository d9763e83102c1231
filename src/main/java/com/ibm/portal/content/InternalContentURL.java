package com.ibm.portal.content;

import com.ibm.portal.Identifiable;
import com.ibm.portal.admin.Markup;

/**
 * Resource which forwards to another internal resource.
 * 
 */
public interface InternalContentURL extends ContentURL
{

    /**
     * @return The default target of this resource
     */
    public Identifiable getTarget();

    /**
     * @param markup The markup of the launch operation. The markup might be used by the receiving resource to decide on
     *        context parameters that should be passed to the launched resource.
     * @return the target of this resource for a given markup (if "redirect" is chosen as launch mode for the given
     *         markup, which suits "redirection".
     */
    public Identifiable getTarget(Markup markup);

    /**
     * @param markupName The markup name of the launch operation. This markup might be used by the receiving resource to decide on
     *        context parameters that should be passed to the launched resource. 
     * @return The target of this resource for a given markup (if "redirect" is chosen as launch mode for the given
     *         markup, which suits "redirection" to happen).
     */
    public Identifiable getTarget(String markupName);
}
