package com.ibm.wps.command.webservices;

import java.io.Serializable;

import org.uddi4j.datatype.binding.BindingTemplate;

/** One binding of a published service: where the service is reached. */
public class BindingTemplateStub implements Serializable {

    private final transient BindingTemplate binding;

    public BindingTemplateStub(BindingTemplate template) {
        binding = template;
    }

    public BindingTemplate getBindingTemplate() {
        return binding;
    }
}
