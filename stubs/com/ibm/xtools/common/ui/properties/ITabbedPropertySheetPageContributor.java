// Stand-in for the IDE's tabbed properties kit (com.ibm.xtools.common.ui.properties, which no
// registry serves): only the members the project calls.
package com.ibm.xtools.common.ui.properties;

public interface ITabbedPropertySheetPageContributor {
  String getContributorId();
}
