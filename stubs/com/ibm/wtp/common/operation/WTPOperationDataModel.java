// Stand-in for the IDE's operation data model (com.ibm.wtp.common.operation): the portlet
// templates hand it on and call none of its members.
package com.ibm.wtp.common.operation;

public class WTPOperationDataModel {
}
