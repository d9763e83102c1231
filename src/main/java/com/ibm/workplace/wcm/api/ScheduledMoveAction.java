package com.ibm.workplace.wcm.api;

/**
* The scheduled move action is an action object that represents an Scheduled request to move an item.
* It encapsulates the action object returned from the move call so that the action can
* be cancelled at a later time.
* @ibm-spi 
*/
public interface ScheduledMoveAction extends Document
{

}
