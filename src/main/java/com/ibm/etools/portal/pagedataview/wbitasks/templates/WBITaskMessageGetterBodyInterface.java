package com.ibm.etools.portal.pagedataview.wbitasks.templates;

import com.ibm.etools.webtools.pagedatamodel.databinding.api.Interface;

/**
 * Java body template interface which provides a set of properties used by the body template.
 */
public interface WBITaskMessageGetterBodyInterface extends Interface {
    /**
     * Values the getter template joins into a lazy session-scope lookup.
     */
    public boolean isJSRPortlet();
    public String getTaskHelperClassName();
    public String getMessageId();
    public String getMessageVariableName();
}
