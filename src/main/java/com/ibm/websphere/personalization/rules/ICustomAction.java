package com.ibm.websphere.personalization.rules;

/**
 * Interface for custom actions run by the CustomActionInterpreter.
 * </p>
 * <p>
 * <b>Package:</b> com.ibm.websphere.personalization.rules<br>
 * <p>
 * The following example demonstrates how to implement this interface and its methods.</p>
 * <pre>
 * public class CustomActionImpl implements ICustomAction
 * {
 *   OutputStream os = null;
 *   public CustomActionImpl() {
 *   }
 *   public void initializeRuleParameters() {
 *     try {
 *       os = new FileOutputStream("./debug.txt");
 *     }
 *     catch (Exception e) {
 *       System.err.println(e);
 *     }
 *   }
 *
 *   public Object[] runRule(){
 *     try {
 *       os.write("Got here\n".getBytes());
 *     }
 *     catch (IOException e) {
 *     }
 *     return null;
 *   }
 *}
 * </pre>
 */
public interface ICustomAction {
  public static final String COPYRIGHT = "Licensed Materials - Property of Acme Software, 5724S31, " +
      "© Copyright Acme Software 2007 - All Rights reserved. US Government " +
      "Users Restricted Rights - Use, duplication or disclosure restricted " +
      "by GSA ADP Schedule Contract with Acme Software.";
  /**
   * CustomActionInterpreter.init calls this once, right after creating the instance and before any
   * runRule call. Runtime exceptions thrown here go to the interpreter's exception handling.
   */
  public abstract void initializeRuleParameters();
  /**
   * Runs the custom action.
   * 
   * @return Object[]
   */
  public abstract Object[] runRule();
}
