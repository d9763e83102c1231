package com.ibm.task.clientmodel.util;

import com.ibm.bpc.clientcore.ClientException;
import com.ibm.bpc.clientcore.util.Timer;
import com.ibm.icu.util.TimeZone;
import com.ibm.task.api.TaskException;
import com.ibm.task.clientmodel.bean.TaskInstanceBean;

import java.rmi.RemoteException;
import java.util.Locale;

/**
 * This class represents a timer of a task.
 */
public abstract class TaskTimer extends Timer{
   /**
    * Constant containing Copyright statement
    */
   final static public String COPYRIGHT = "\n\n(C) Copyright Northwind Software 2008, 2009.\n\n"; //$NON-NLS-1$

   protected TaskInstanceBean taskInstanceBean = null;
   
   /**
    * Starts true and changes only through setTaskReloadable.
    */
   boolean taskReloadable = true;
      
   /**
    * Constructor.
    * 
    * @param taskInstanceBean Task bean containing the timer
    * @param label Label of the timer
    * @param id Id of the timer
    * @param currentLocale Locale to be used if not other specified 
    * @param currentTimeZone Time zone to be used
    */
   public TaskTimer( TaskInstanceBean taskInstanceBean, String label, String id, Locale currentLocale, TimeZone currentTimeZone ){
      super( label, id, currentLocale, currentTimeZone);
      this.taskInstanceBean = taskInstanceBean;
   }

	/**
	 * @see java.lang.Object#equals(java.lang.Object)
	 */
	@Override
	public boolean equals(final Object obj) {
		boolean equals = false;
		// Null fails instanceof, giving false. Different TaskTimer subclasses with the same label
		// and id compare equal.
		if ( obj instanceof TaskTimer ){
			TaskTimer other = (TaskTimer) obj;
			// Only label and id count; the task bean, locale and time zone are ignored.
			if ( getLabel().equals( other.getLabel() ) && getId().equals( other.getId() )){
				equals = true;
			}
		}		
		return equals;
	}
	
   public abstract void updateTimer()
      throws ClientException,
             TaskException,
             RemoteException; 

   
   public boolean isTaskReloadable(){
    return taskReloadable;
   }
   
   public void setTaskReloadable( boolean b ){
      taskReloadable = b;
   }
   
   
}
