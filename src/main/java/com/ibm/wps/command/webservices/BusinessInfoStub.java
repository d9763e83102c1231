package com.ibm.wps.command.webservices;

import java.io.Serializable;

import org.uddi4j.response.BusinessInfo;

/** A business that a registry inquiry found: its name and key. */
public class BusinessInfoStub implements Serializable {

    private final String name;
    private final String businessKey;

    public BusinessInfoStub(BusinessInfo info) {
        name = info.getNameString();
        businessKey = info.getBusinessKey();
    }

    public String getNameString() {
        return name;
    }

    public String getBusinessKey() {
        return businessKey;
    }
}
