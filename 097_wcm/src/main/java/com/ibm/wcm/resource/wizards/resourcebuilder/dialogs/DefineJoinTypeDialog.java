/*
 * Lets the user choose between an inner join and a left outer join of two named join sides,
 * showing a formatted description of the chosen kind. The constructor takes the starting join kind
 * and the two names; JFace later calls configureShell and createDialogArea, which builds the radio
 * buttons and the description label, wires the shared selection listener and then applies the
 * starting kind through initButtons. Each radio change rewrites the label through
 * protocolModified. buttonPressed copies the radio choice into joinKind only for button id 0, and
 * callers read the result with getJoinType once the dialog has closed.
 */
package com.ibm.wcm.resource.wizards.resourcebuilder.dialogs;

import com.ibm.etools.sqlbuilder.SQLBuilderPlugin;
import com.ibm.wcm.resource.wizards.WizardEnvironment;
import com.ibm.wcm.resource.wizards.model.IResourceModel;
import com.ibm.wcm.resource.wizards.plugin.PluginMessages;
import com.ibm.wcm.resource.wizards.util.ViewUtility;

import java.text.MessageFormat;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.FontData;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class DefineJoinTypeDialog extends Dialog
{
   Button innerJoinRadio;
   Button leftOuterJoinRadio;
   /**
    * Holds the starting kind until button id 0 is pressed, then the kind picked with the radios; 1
    * and 3 are the only values this class writes.
    */
   int joinKind;
   IResourceModel domainModel;
   
   Label textLabel;
   /**
    * Starts empty and is replaced in the constructor before createInputPanel reads it for the
    * instruction label.
    */
   String dialogInstr = "";
   /**
    * Both description patterns are loaded when the instance is created and are formatted with the
    * left name as argument 0 and the right name as argument 1.
    */
   String JOINSINNNERJOINDESCRIPTION = PluginMessages.getString("DefineJoinTypeDialog.innerText");
   String JOINSOUTERJOINDESCRIPTION  = PluginMessages.getString("DefineJoinTypeDialog.outerText");

   String leftJoinName = null;
   String rightJoinName = null;

   public DefineJoinTypeDialog(Shell shell, int joinKind, IResourceModel domainModel, String leftJoinName, String rightJoinName)
   {
      super(shell); 
      WizardEnvironment.traceEntry(DefineJoinTypeDialog.class, "DefineJoinTypeDialog");
      dialogInstr = SQLBuilderPlugin.getGUIString("_UI_DEFINE_JOIN_DIALOG_INSTR");
      
      this.joinKind = joinKind;
      this.domainModel = domainModel;
      
      setShellStyle(133232);

      this.leftJoinName  = leftJoinName;

      this.rightJoinName  = rightJoinName;
      WizardEnvironment.traceExit(DefineJoinTypeDialog.class, "DefineJoinTypeDialog");
   }

   protected void configureShell(Shell shell)
   {
      WizardEnvironment.traceEntry(DefineJoinTypeDialog.class, "configureShell");
      super.configureShell(shell);

      shell.setText(SQLBuilderPlugin.getGUIString("_UI_DEFINE_JOIN_DIALOG_TITLE"));
      WizardEnvironment.traceExit(DefineJoinTypeDialog.class, "configureShell");
   }

   // join kind 1 is the inner join, 3 the left outer join
   protected void initButtons() 
   {
      WizardEnvironment.traceEntry(DefineJoinTypeDialog.class, "initButtons");
      // A joinKind other than 1 or 3 selects no radio and leaves the label with the inner join
      // text that createInputPanel already set.
      if(joinKind == 1)
      {
         innerJoinRadio.setSelection(true);
         String desc = formatText(JOINSINNNERJOINDESCRIPTION, new Object[]{leftJoinName, rightJoinName});
         textLabel.setText(desc);
      }
      else if(joinKind == 3)
      {
         leftOuterJoinRadio.setSelection(true);         
         String desc = formatText(JOINSOUTERJOINDESCRIPTION,  new Object[]{leftJoinName, rightJoinName});
         textLabel.setText(desc);
      }
      WizardEnvironment.traceExit(DefineJoinTypeDialog.class, "initButtons");
   }

   protected void buttonPressed(int buttonId) 
   {
      WizardEnvironment.traceEntry(DefineJoinTypeDialog.class, "buttonPressed");
      // Only for button id 0 is the radio state copied; any other id closes the dialog with
      // joinKind left as the constructor gave it.
      if (buttonId == 0)
      {
         if (innerJoinRadio.getSelection())
         {
            joinKind = 1;
         }
         else if (leftOuterJoinRadio.getSelection())
         {
            joinKind = 3;
         }
      }
      close();
      WizardEnvironment.traceExit(DefineJoinTypeDialog.class, "buttonPressed");
   }
   
   public Control createDialogArea(Composite parent) 
   {
      WizardEnvironment.traceEntry(DefineJoinTypeDialog.class, "createDialogArea");
      Composite composite = new Composite(parent, 0);
      GridLayout layout = new GridLayout();
      layout.numColumns = 1;
      composite.setLayout(layout);
      GridData data = new GridData();
      data.verticalAlignment = GridData.FILL;
      data.horizontalAlignment = GridData.FILL;
      data.grabExcessHorizontalSpace = true;
      data.grabExcessVerticalSpace = true;
      composite.setLayoutData(data);
      // This must run first, because the next lines and initButtons dereference the radio fields
      // and the label that it assigns.
      createInputPanel(composite);

      innerJoinRadio.addSelectionListener(selectionListener);
      leftOuterJoinRadio.addSelectionListener(selectionListener);
      initButtons();

      WizardEnvironment.traceExit(DefineJoinTypeDialog.class, "createDialogArea");
      return composite;
   }

   public static String formatText(String string, Object[] test) 
   {
      WizardEnvironment.traceEntry(DefineJoinTypeDialog.class, "formatText");
      // The caller's array is changed in place: each null becomes an empty string, so
      // MessageFormat inserts nothing rather than the text "null".
      for (int i = 0; i < test.length; i++) 
      {
         if (test[i] == null) 
         {
            test[i] = "";
         }
      }
      WizardEnvironment.traceExit(DefineJoinTypeDialog.class, "formatText");
      // For example, a pattern "{0} joined with {1}" and the arguments null and "B" give " joined
      // with B".
      return MessageFormat.format(string, test);
   }
   
   SelectionListener selectionListener = new SelectionListener() 
   {
      public void widgetSelected(SelectionEvent e) 
      {
         WizardEnvironment.traceEntry(DefineJoinTypeDialog.class, "widgetSelected");
         // Radio buttons in one group send events both to the button being deselected and to the
         // one being selected, so protocolModified reads the current selections rather than the
         // event source.
         protocolModified();
         WizardEnvironment.traceExit(DefineJoinTypeDialog.class, "widgetSelected");
      }
      
      public void widgetDefaultSelected(SelectionEvent e) 
      {
         WizardEnvironment.traceEntry(DefineJoinTypeDialog.class, "widgetDefaultSelected no-opt");
         WizardEnvironment.traceExit(DefineJoinTypeDialog.class, "widgetDefaultSelected no-opt");
      }     
   };

   protected void protocolModified() 
   {
      WizardEnvironment.traceEntry(DefineJoinTypeDialog.class, "protocolModified");
      String desc = null;
      
      // If neither radio is selected, desc stays null and the label keeps its previous text.
      if (innerJoinRadio.getSelection())
      {
         desc = formatText(JOINSINNNERJOINDESCRIPTION, new Object[]{leftJoinName, rightJoinName});
         textLabel.setText(desc);
      }
      else if(leftOuterJoinRadio.getSelection())
      {
         desc = formatText(JOINSOUTERJOINDESCRIPTION, new Object[]{leftJoinName, rightJoinName});
         textLabel.setText(desc);
      }
      WizardEnvironment.traceExit(DefineJoinTypeDialog.class, "protocolModified");
   }

   Composite createInputPanel(Composite parent) 
   {
      WizardEnvironment.traceEntry(DefineJoinTypeDialog.class, "createInputPanel");
      Composite panel = ViewUtility.createComposite(parent, 1);
      ViewUtility.createLabel(panel, dialogInstr);
      leftOuterJoinRadio = ViewUtility.createRadioButton(panel, SQLBuilderPlugin.getGUIString("_UI_RADIO_LEFT_OUTER_JOIN"));
      innerJoinRadio     = ViewUtility.createRadioButton(panel, SQLBuilderPlugin.getGUIString("_UI_RADIO_INNER_JOIN"));

      // The label is added to parent rather than panel, so it sits below the panel as its own row
      // in the one-column grid from createDialogArea.
      textLabel = new Label(parent, SWT.HORIZONTAL|SWT.BORDER|SWT.WRAP);
      GridData data1 = new GridData();
      data1.verticalAlignment = GridData.FILL;
      data1.horizontalAlignment = GridData.FILL;
      data1.grabExcessHorizontalSpace = true;
      data1.grabExcessVerticalSpace = true;
      textLabel.setLayoutData(data1);
      // The label starts with the inner join text; initButtons replaces it afterwards when the
      // starting kind is 3.
      String desc = formatText(JOINSINNNERJOINDESCRIPTION, new Object[]{leftJoinName, rightJoinName});
      textLabel.setText(desc);

      String findTextString = SQLBuilderPlugin.getGUIString("_UI_DEFINE_JOIN_DIALOG_TITLE");
      Label filler = ViewUtility.createHorizontalFiller(parent, 1);
      String blanks = "       ";
      StringBuffer stringBuffer = new StringBuffer().append(blanks).append(findTextString).append("      ");
      int widthHint = 50;
      String width = PluginMessages.getString("DefineJoinTypeDialog.width");
      String height = PluginMessages.getString("DefineJoinTypeDialog.height");
      int intwidth = 0;
      int intheight = 0;
      // A missing or non-numeric width or height becomes 0, so the hints then come from the
      // description lengths alone.
      try
      {
         intwidth = Integer.parseInt(width);
      }
      catch (Exception ex)
      {
         intwidth = 0;
      }
      try  
      {
         intheight = Integer.parseInt(height);
      }
      catch (Exception ex)
      {
         intheight = 0;
      }
      // Values above 200 are cut back to 50, for example a height of "250" gives a height hint of
      // 50.
      if (intwidth > 200)  
      {
         intwidth = 50;
      }
      if (intheight > 200)  
      {
         intheight = 50;
      }
      int heightHint = 0;
      // The width hint is three times the length of the longer description plus intwidth: 40 and
      // 60 character descriptions with a width of "20" give 140 and 200, so 200 is used.
      int innerWidth = (JOINSINNNERJOINDESCRIPTION.length()*3) + intwidth;
      int outerWidth = JOINSOUTERJOINDESCRIPTION.length()*3 + + intwidth;
      
      if(innerWidth > outerWidth)
         widthHint = innerWidth;
      else
         widthHint = outerWidth;
         
      heightHint = intheight;  
      data1.widthHint = widthHint;
      data1.heightHint = heightHint;

      try 
      {
         Font font = parent.getFont();
         if (font != null) 
         {
            // Changing the style of the first FontData entry does not alter parent's font; a new
            // Font is built from that entry.
            FontData fontData[] = font.getFontData();
            if (fontData != null) 
            {
                  FontData boldFontData = fontData[0];
                  boldFontData.setStyle(SWT.BOLD);
                  final Font dFont = new Font(Display.getCurrent(), boldFontData);
                  filler.setFont(dFont);
                  // A Font created here must be disposed by this code, so it is released when the
                  // filler label is disposed.
                  filler.addDisposeListener(new DisposeListener()
                  {
                     public void widgetDisposed(DisposeEvent e)
                     {
                        dFont.dispose();
                     }
                  });
            }
         }
      } catch (Exception ex) 
      {               
      }
      filler.setVisible(false);
      
      WizardEnvironment.traceExit(DefineJoinTypeDialog.class, "createInputPanel");
      return panel;
   }

   public int getJoinType()
   {
      WizardEnvironment.traceEntry(DefineJoinTypeDialog.class, "getJoinType");
      WizardEnvironment.traceExit(DefineJoinTypeDialog.class, "getJoinType");
      // After a press of button id 0 this is the selected radio's kind; after any other button it
      // is still the value passed to the constructor.
      return joinKind;
   }
}
