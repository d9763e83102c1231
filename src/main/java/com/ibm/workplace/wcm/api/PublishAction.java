package com.ibm.workplace.wcm.api;

/**
* The publish action is an action object that represents an Scheduled request to publish an item.
* It encapsulates the action object returned from the publish call so that the action can
* be cancelled at a later time.
* @ibm-spi 
*/
public interface PublishAction extends Document
{

}
