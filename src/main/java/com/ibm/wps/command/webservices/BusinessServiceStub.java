/*
 * Takes a snapshot of a UDDI business service. The constructor copies its keys, name and default
 * description into fields and wraps each of its binding templates, in order, in a
 * BindingTemplateStub. The getters only return those fields.
 */
package com.ibm.wps.command.webservices;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.uddi4j.datatype.binding.BindingTemplate;
import org.uddi4j.datatype.service.BusinessService;

/** A service of a registry, as its service detail gives it, with its bindings. */
public class BusinessServiceStub implements Serializable {

    private final String serviceKey;
    private final String businessKey;
    private final String name;
    private final String description;
    /**
     * Filled only by the constructor.
     */
    private final List bindings = new ArrayList();

    public BusinessServiceStub(BusinessService service) {
        serviceKey = service.getServiceKey();
        businessKey = service.getBusinessKey();
        name = service.getNameString();
        description = service.getDefaultDescriptionString();
        // A service without binding templates leaves the list empty rather than null.
        if (service.getBindingTemplates() != null) {
            Vector templates = service.getBindingTemplates().getBindingTemplateVector();
            for (int i = 0; i < templates.size(); i++) {
                bindings.add(new BindingTemplateStub((BindingTemplate) templates.elementAt(i)));
            }
        }
    }

    public String getServiceKey() {
        return serviceKey;
    }

    public String getBusinessKey() {
        return businessKey;
    }

    public String getNameString() {
        return name;
    }

    public String getDefaultDescription() {
        return description;
    }

    /**
     * Returns the stub's own list, not a copy.
     */
    public List getBindingTemplateStubs() {
        return bindings;
    }
}
