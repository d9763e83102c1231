package com.ibm.workplace.wcm.api.pzn;

/**
  * Segment defines the Personalization Segment Item that is retrieved from the API.
  * <P><B>Note:</B><i> This is currently used for representation only since persistent Segment data is stored in an external Personalization
  * Server. There is no create/edit API for Segments.</i>
  * 
  */
public interface Segment extends PersonalizationItem  {

}
