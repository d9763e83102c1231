package com.ibm.workplace.wcm.api;

/**
* The version action is an action object that represents an Scheduled request to version an item.
* It encapsulates the action object returned from the version call so that the action can
* be cancelled at a later time.
* @ibm-spi 
*/
public interface VersionAction extends Document
{

}
