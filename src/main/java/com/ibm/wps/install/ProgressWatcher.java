package com.ibm.wps.install;

/**
 * Interface used to allow our install to follow the progress of any external
 * commands. Any external commands specified in the ExternalCommandAction have
 * their progress tracked if a class provided using the
 * <code>progressWatcherClass</code> property implements this class.
 * 
 * @see com.ibm.wps.install.ExternalCommandAction
 */
public interface ProgressWatcher {

    /**
     * An implementation is created with newInstance, once at build time and again at run time, so
     * it needs a public no-argument constructor. setArguments receives the resolved arguments once
     * before polling starts. getProgress is polled every progressUpdateInterval, and its value is
     * shown unchanged as a percentage. If it throws, 0 is shown for that round.
     */
    public final static String COPYRIGHT = "Licensed Materials - Property of Example Vendor, 5724-E76, 5724-E77, "
            + "(C) Copyright Example Vendor Corp. 2001, 2003 - All Rights reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with Example Vendor Corp.";

    /**
     * Sets the arguments for the ProgressWatcher class.
     * @param args String[] arguments passed to external command from the
     *        calling action. In the case of the ExternalCommandAction these are
     *        the progressWatcherArguments specified on the calling action.
     */
    public void setArguments(String[] args);

    /**
     * Indicates the external command's rough % completedness.
     * @return int the % completedness of the external action.
     * @exception Exception external actions should throw an Exception if
     *            runtime error occurs.
     */
    public int getProgress() throws Exception;

    /**
     * Method to determine what classes are required to run the ProgressWatcher.
     * Similar to the build method of a wizard bean. Any extra classes which
     * are needed to run the ProgressWatcher should be returned as an array of
     * classes by this method.
     * 
     * @return Class array. Return an empty array if you have no additional
     *         classes to declare
     */
    public java.lang.Class[] getRequiredClasses();

} // end of ProgressWatcher interface
