package com.ibm.wps.app.cai.guid;

/**
 * The identifier of a composite application template.
 */
public class TemplateID extends GUID {

    private static final long serialVersionUID = 1L;

    public TemplateID(String id) {
        super(id);
    }
}
