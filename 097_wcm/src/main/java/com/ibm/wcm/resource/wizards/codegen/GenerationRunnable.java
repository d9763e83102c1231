/*
 * Generates files from a resource model, either into an Eclipse workspace project or onto plain
 * file-system paths given on the command line. main parses an hrf XML file, builds a model from
 * its first ResourceCollectionDefinition element and runs a runnable with no shell. run calls
 * generateModelToFiles, which asks the generation scheme for the model's protocol for output
 * descriptors, picks a base folder for each from its generation root and passes it to createFile.
 * createFile creates parent folders, reads and updates the overwrite field that is shared across
 * descriptors, generates the text and writes it as UTF-8, merging each failure into one
 * MultiStatus that is shown in an error dialog only when a shell is set.
 */
package com.ibm.wcm.resource.wizards.codegen;

import com.ibm.wcm.resource.wizards.WizardEnvironment;
import com.ibm.wcm.resource.wizards.codegen.schemes.IOutputDescriptor;
import com.ibm.wcm.resource.wizards.model.IResourceColumn;
import com.ibm.wcm.resource.wizards.model.IResourceModel;
import com.ibm.wcm.resource.wizards.model.IResourceTable;
import com.ibm.wcm.resource.wizards.model.impl.ResourceModelImpl;
import com.ibm.wcm.resource.wizards.plugin.ExtensionsMitigator;
import com.ibm.wcm.resource.wizards.plugin.WCMPlugin;
import com.ibm.websphere.personalization.xml.DTDClassLoaderEntityResolver;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.Iterator;
import java.util.Locale;
import java.util.ResourceBundle;

import org.apache.xerces.parsers.DOMParser;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.widgets.Shell;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * 
 * Wraps generation to provide dialog reporting and progress monitoring
 */
public class GenerationRunnable implements IRunnableWithProgress {
  private static final String copyright = 
"Licensed Materials - Property of IBM\n" +
"\n" +
"5724-B88\n" +
"\n" +
"© Copyright IBM Corp.  2001, 2002";
  /**
   * Loaded for the default locale; supplies the progress, dialog and status texts, so every key
   * used below must exist in the bundle or getString throws MissingResourceException.
   */
  final private ResourceBundle messages = ResourceBundle
    .getBundle("com.ibm.wcm.resource.wizards.codegen.CodegenMessages",
               Locale.getDefault());
  	
		private final static String OUTPUT_FORMATTING_PROPERTY_NAME = "outputFormatting";  
  	
		
		/**
		 * Used only when no project is set, as the folder names joined onto the project root path
		 * in generateModelToFiles; the string constructor replaces both defaults.
		 */
		private String defaultWebApplication = "webApplication";
		private String defaultWebInf = "WEB_INF";
		/**
		 * Set only by the string constructor; run uses it as the base output path when project is
		 * null.
		 */
		private String defaultProjectRootPath;
  	
  /**
   * The single model that every output descriptor generates from in createFile.
   */
  private IResourceModel model;
  
  /**
   * IProject can be null
   */
  private IProject project;
  
  /**
   * Base folder for descriptors whose generation root is not 1 to 4.
   */
  private IPath sourcePath;
  
  /**
   * Null means non-interactive: no overwrite prompts are shown, no error dialog is opened and
   * existing files are overwritten.
   */
  private Shell shell;
  
  /**
   * Reset to false at the start of run and set true only when generation returns 0.
   */
  private boolean complete = false;
  
  /**
   * 0 overwrites existing files without asking; otherwise the user is asked
   * and this holds the index of the chosen button (2 = do not overwrite).
   */
  private int overwrite = 0;
	
	/**
	 * Static and set only by main, from the eighth argument or as an empty string when there are
	 * only seven.
	 */
	private static String templatePath = null;
  
  public static void main(final String args[])
  {
		WizardEnvironment.traceEntry(GenerationRunnable.class, "main");
  	try {

    	// With fewer than seven arguments only the usage text is traced and nothing is generated;
    	// the eighth argument is optional.
    	if(args.length < 7)
    	{
    		WizardEnvironment.trace("Invalid number of arguments - " + args.length, (short) 0);
    		
    		WizardEnvironment.trace("Please supply all of the following arguments:", (short) 0);
    		WizardEnvironment.trace("\t1) A complete path to an hrf to generate", (short) 0);
    		WizardEnvironment.trace("\t2) A complete path to the project root", (short) 0);
    		WizardEnvironment.trace("\t3) A package to which the hrf should be generated", (short) 0);
    		WizardEnvironment.trace("\t4) A name of the webApplication directory (relative to its parent)", (short) 0);
    		WizardEnvironment.trace("\t5) A name of the WEB-INF directory (relative to its parent)", (short) 0);
    		
    		WizardEnvironment.trace("\t6) A path to the source root (relative to the project)", (short) 0);
    		WizardEnvironment.trace("\t7) A path to the folder which contains the PznResource.dtd", (short) 0);
    		WizardEnvironment.trace("\t8) A path to the folder which contains the directories scripts and styles for the template CSS and JS files", (short) 0);
    	}
    	else
    	{
	    	String hrfPath = args[0];
	    	WizardEnvironment.trace("hrfPath=" + hrfPath, (short) 0);
	    	String projectRoot = args[1];
	    	WizardEnvironment.trace("projectRoot=" + projectRoot, (short) 0);
	    	String packageName = args[2];
	    	WizardEnvironment.trace("packageName=" + packageName, (short) 0);
	    	String webApplication = args[3];
	    	WizardEnvironment.trace("webApplication=" + webApplication, (short) 0);
	    	String webInf = args[4];
	    	WizardEnvironment.trace("WEB-INF=" + webInf, (short) 0);
	    	String relativeSourcePath = args[5];
		WizardEnvironment.trace("relativeSourcePath=" + relativeSourcePath, (short) 0);
	    	String dtdPath = args[6];
		WizardEnvironment.trace("dtdPath=" + dtdPath, (short) 0);
		if (args.length >= 8) {
		    templatePath = args[7];
		    WizardEnvironment.trace("templatePath=" + templatePath, (short) 0);
		} else
		    templatePath = new String();
	
	    	Element element = null;
	  	FileInputStream fis = new FileInputStream(hrfPath);
	  	if(fis != null)
	  	{
	  	try {
				DOMParser parser = new DOMParser();
				// External general entities are not expanded, and DTD references are handed to the
				// entity resolver set next.
				parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
				parser.setEntityResolver(new DTDClassLoaderEntityResolver());
				InputSource is = new InputSource(fis);
				parser.parse(is);
				Document document = parser.getDocument();
	
	    	if(document != null)
	    	{
	    		// Only the first ResourceCollectionDefinition is used; any further ones in the
	    		// file are ignored.
	    		NodeList nl = document.getElementsByTagName("ResourceCollectionDefinition");
	    		if(nl.getLength() > 0)
	    		{
	    			element = (Element) nl.item(0);
					}
				}
	  	} finally {
	  		// Closes the stream whether or not parsing succeeded.
	  		fis.close();
	  	}
			}					
			
			if(element != null)
			{
				ResourceModelImpl model = new ResourceModelImpl(null);
				IStatus modelstatus = model.initializeFromDOM(element);
				// The package name is applied before the status check, so it is set even on a
				// model that is then rejected.
				model.setPackageName(packageName);
					
				// OK and INFO statuses proceed; WARNING, ERROR and CANCEL only trace a message.
				if((modelstatus.getSeverity() == IStatus.OK) ||
					 (modelstatus.getSeverity() == IStatus.INFO))
				{
					// A null shell keeps the run silent, and run(null) substitutes a
					// NullProgressMonitor.
					GenerationRunnable generationRunnable = new GenerationRunnable(model,
																																				 projectRoot,
																																				 webApplication,
																																				 webInf,
																																				 relativeSourcePath,
																																				 null);
					generationRunnable.run(null);
				}
				else
				{
					WizardEnvironment.trace("a problem occured generating a resource collection", (short) 0);
				}
			}
			else
			{
				WizardEnvironment.trace("unable to find ResourceCollectionDefinition", (short) 0);
			}
		}
		}
		catch(Exception e)
		{
			// Any failure, including a missing hrf file or a parse error, ends here without
			// generating anything.
			WizardEnvironment.handleThrowable(e);
		}

		WizardEnvironment.traceExit(GenerationRunnable.class, "main");
	}
  
  /**
   * Project mode: the project supplies the base output path and, through WCMPlugin, the
   * resource-collection, rule and web-root folders.
   */
  public GenerationRunnable(
    IResourceModel model,
    IProject project,
    IPath sourcePath,
    Shell shell)
  {
    this.model = model;
    this.project = project;
    this.sourcePath = sourcePath;
    this.shell = shell;
  }
  
 /**
  * File-system mode: project stays null; for example root "/work/app" with relative path "src"
  * gives a source path of "/work/app/src".
  */
 public GenerationRunnable(
		IResourceModel model,
		String projectRootPath,
		String webApplication,
		String webInf,
		String relativeSourcePath,
    Shell shell)
  {
    this.model = model;
    this.defaultWebApplication = webApplication;
    this.defaultWebInf = webInf;
    this.defaultProjectRootPath = projectRootPath;
	this.sourcePath = new Path(projectRootPath).append(relativeSourcePath);
    this.shell = shell;
  }
  
  public void run(IProgressMonitor monitor)
  {
    complete = false;
    if(monitor == null)
    {
      monitor = new NullProgressMonitor();
    }
    int runnability = generateModelToFiles(
			model,
			project,
			(project != null) ? project.getFullPath() : new Path(this.defaultProjectRootPath),
      sourcePath,
      shell,
      monitor);
    // Without a shell the result is always 0; with one it is whatever ErrorDialog.openError
    // returned.
    complete = (runnability ==  0);
  }
  
  /**
   * Generate all files from the model
   */
  private int generateModelToFiles(
    IResourceModel far_model,
    IProject project,
    IPath baseOutputPath,
    IPath baseInputPath,
    Shell shell,
    IProgressMonitor monitor)
  {
	WizardEnvironment.traceEntry(GenerationRunnable.class, "generateModelToFiles");

    // Stays 0 unless a shell is set and the error dialog returns another code.
    int result = 0;

    MultiStatus status = null;

    // get the output descriptors 
    String protocol = far_model.getDeploymentProtocol();
    // A model with no deployment protocol falls back to the SQL generation scheme.
    if(protocol == null)
    {
      WizardEnvironment.trace("WARNING: protocol is null from model; using SQL protocol", (short) 0);
      protocol = "SQL";
    }
    Collection outputDescriptors = ExtensionsMitigator.getRuntimeGenerationScheme(protocol)
      .getOutputDescriptors(far_model);

    boolean hasRuntimePreferences = false;
    IResourceTable table = far_model.getPrimaryTable();
    if(table != null)
    {
      IResourceColumn columns[] = table.getResourceColumns();
      for(int i = 0; i < columns.length; i++)
      {
        if(columns[i].getUserPreferenceType() != 0)
        {
          hasRuntimePreferences = true;
        }
      }
    }

    // for each output descriptor, acquire a suitable
    // output path and create a file handle to represent it
    monitor.beginTask(
      messages.getString("Generating_file_colon"),
      outputDescriptors.size() +1);
    monitor.worked(1);
    
    // Starts at OK; each merged error raises its severity, which decides whether openError shows
    // anything.
    status = new MultiStatus(
			WCMPlugin.getUniqueIdentifier(),
      IStatus.OK,
      (String)messages.getString("ER_STATUS_TITLE"),
      null);

    // if we're in UI mode, then isOverwrite depends on the result
    // of the dialog box; otherwise, we should assume it's OK to overwrite
    overwrite = (shell == null) ? 0 : 2;

    for (Iterator it = outputDescriptors.iterator(); it.hasNext();)
    {
		WizardEnvironment.trace("handling next output descriptor", (short) 0);
    	
      IOutputDescriptor descriptor = (IOutputDescriptor) it.next();

      IPath baseOutputPathFinal = null;
      // Maps generation roots 1 to 4 to collection, rule, web root and project folders; e.g. root
      // 1 with no project and base "/work/app" gives
      // "/work/app/webApplication/WEB_INF/pzn-resourceCollections" with the default folder names.
      switch (descriptor.getGenerationRoot()) {
      	case 1:
      		baseOutputPathFinal = (project != null) ? WCMPlugin.getResourceCollectionPath(project)
      				: baseOutputPath.append(this.defaultWebApplication + '/' + this.defaultWebInf + '/' + "pzn-resourceCollections");
      		break;
      	case 2:
      		baseOutputPathFinal = (project != null) ? WCMPlugin.getRulePath(project)
							: baseOutputPath.append(this.defaultWebApplication + '/' + this.defaultWebInf + '/' + "pzn-rules");
      		break;
      	case 3:
      		baseOutputPathFinal = (project != null) ? WCMPlugin.getWebRootPath(project)
      				: baseOutputPath.append(this.defaultWebApplication);
      		break;
      	case 4:
      		baseOutputPathFinal = (project != null) ? project.getFullPath() : baseOutputPath;
      		break;
      	default :
      		// Any other root writes under the source path.
      		baseOutputPathFinal = baseInputPath;
        	break;
      }

		  // createFile catches its own exceptions, so one failing descriptor does not stop the
		  // rest.
		  createFile(baseOutputPathFinal, descriptor, monitor, status);
		  WizardEnvironment.trace("done handling output descriptor", (short) 0);
    }

    if (shell != null)
    {
      // always display an error dialog which accepts the object
      // and maps appropriately if it's a multiple status or a simple status
      result = ErrorDialog.openError(
        shell,
        (String)messages.getString("ER_DIALOG_TITLE"),
        (String)messages.getString("ER_DIALOG_MESSAGE"),
        status,
        IStatus.INFO | IStatus.WARNING | IStatus.ERROR);
    }
    
	WizardEnvironment.trace("return code=" + result, (short) 1);

	WizardEnvironment.traceExit(GenerationRunnable.class, "generateModelToFiles");

    return result;
  }

	/**
	 * Walks up through missing parent folders and creates them top-down before this one, stopping
	 * at a parent that is not a folder; returns true only if this folder itself was created.
	 */
	private static boolean createFolder(IFolder folder) throws CoreException {
		boolean result = false;
		IContainer parent = folder.getParent();
		if (parent instanceof IFolder) {
			if (!parent.exists()) {
				createFolder((IFolder)parent);
			}
		}
		if (!folder.exists()) {
			// force=false and local=true, so the folder is made on disk as well as in the
			// workspace.
			folder.create(false, true, null);
			result = true;
		}
		return result;
	}

  
  public boolean isComplete()
  {
    return complete;
  }
  
  private void createFile(
			IPath baseOutputPath,
      IOutputDescriptor descriptor,
      IProgressMonitor monitor,
      MultiStatus status)
  {  	
  	String output = null;
  	
		// Final path is base, then the descriptor's relative path, then its file name.
		IPath outputPath = baseOutputPath.append(descriptor.getRelativePath()).append(descriptor.getFileName());
		
    IFile eclipseOutputFile = null;
    File outputFile = null;

		try
		{
			// Exactly one of the two handles is set: a workspace file when a workspace exists,
			// otherwise a java.io.File on the raw path.
			if(ResourcesPlugin.getWorkspace() != null)
			{
				eclipseOutputFile = ResourcesPlugin.getWorkspace().getRoot().getFile(outputPath);
			}
			else
			{
				outputFile = new File(outputPath.toString());
			}
	
			WizardEnvironment.trace("baseOutputPath=" + baseOutputPath + "; " +
				"outputPath=" + outputPath + "; " +
				"eclipseOutputFile=" + eclipseOutputFile + "; " +
				"outputFile=" + outputFile, (short) 0);
	
			monitor.subTask(eclipseOutputFile != null ? eclipseOutputFile.getFullPath().toString() : outputFile.getPath());
	
			if(eclipseOutputFile != null)
			{
			  try
			  {	
				IContainer parentFolder = eclipseOutputFile.getParent();
			  	// The segment check limits folder creation to folders below the project level.
			  	if((parentFolder.getFullPath().segmentCount() > 1) && parentFolder instanceof IFolder)
			  	{
			  		boolean createdFolder = createFolder((IFolder)parentFolder);
					if(createdFolder)
					{
					  WizardEnvironment.trace("created folder=" + parentFolder + "; refreshing parent", (short) 2);
					  //force the file to be displayed.
						parentFolder.getParent().refreshLocal(IResource.DEPTH_INFINITE, null);
					}
			  	}    
			  }
			  catch (CoreException e)
			  {
				// A folder failure is recorded but the write is still attempted.
				WizardEnvironment.handleThrowable(e);
			  	status.merge(
			      new Status(
					IStatus.ERROR,
                    WCMPlugin.getUniqueIdentifier(),
						0,
						e.getLocalizedMessage(),
						e));
			  }
			}
	  	else
	  	{
	  	  // Plain-file mode creates every missing parent directory; the boolean result is not
	  	  // checked.
	  	  outputFile.getParentFile().mkdirs();
	  	}
	
	      // if we're supposed to check before overwriting,
	      // then evaluate the file to see if it exists already
	      if(overwrite != 0 && (eclipseOutputFile != null ? eclipseOutputFile.exists() : outputFile.exists()))
	      {          
	            // Button indexes are 0 "Yes to all", 1 "Yes" and 2 "No", with "Yes to all" as the
	            // default.
	            MessageDialog md = new MessageDialog(
                shell,
	              messages.getString("File_already_exists"),              
	              null,
	              new MessageFormat(messages.getString("Overwrite_file"))
                .format(new Object [] {eclipseOutputFile != null ? eclipseOutputFile.getName() : outputFile.getName()}),
	              MessageDialog.QUESTION,
	              new String[]
                { messages.getString("Yes_to_all"), 
                 messages.getString("Yes"), 
                 messages.getString("No")},
	                0);
	                                  
	            md.setBlockOnOpen(true);
	
	            overwrite = md.open();
	      }
	
	        // 2 is the "No" button: keep the existing file
	        if(!(eclipseOutputFile != null ? eclipseOutputFile.exists() : outputFile.exists()) || overwrite != 2)
	        {
				  try
				  {
					WizardEnvironment.trace("generating contents of output descriptor", (short) 0);
				  	output = descriptor.generate(model);
			  }	
			  catch(Throwable e)
			  {
				WizardEnvironment.handleThrowable(e);
				StringWriter sw = new StringWriter();
				PrintWriter pw = new PrintWriter(sw);
				e.printStackTrace(pw);
				pw.flush();
				String message = sw.toString();
				  	status.merge(
				  		new Status(
				  			IStatus.ERROR,
                WCMPlugin.getUniqueIdentifier(),
				  			0, message, e));
				  } finally {
					  // Progress advances once per descriptor that reaches generation; a null
					  // output, including after an exception, also adds an error naming the target
					  // file.
					  monitor.worked(1);
					  if(output == null)
					  {
					  	String message = (new MessageFormat(
							messages.getString("ER_OUTPUT_NULL_FROM_GENERATOR"))).format(
							new Object []
							{
								eclipseOutputFile != null ? eclipseOutputFile.getFullPath().toString() : outputFile.getPath()
						  	});
						  	status.merge(
						  		new Status(
  					  			IStatus.ERROR,
                    WCMPlugin.getUniqueIdentifier(),
					  			0, message, null));
							}
					}
	
					if(output != null) {
	
						// Encodes as UTF-8 whatever the platform default encoding is.
						byte [] bytesToWrite = output.getBytes("UTF-8");
						ByteArrayInputStream bais = new ByteArrayInputStream(bytesToWrite);
		              	if(eclipseOutputFile != null ? eclipseOutputFile.exists() : outputFile.exists())
		              	{
							WizardEnvironment.trace("output file exists; setting contents", (short) 1);
			              	if(eclipseOutputFile != null)
			              	{
						    	// force=true and keepHistory=true, so out-of-sync content is
						    	// replaced and the old version kept in local history.
						    	eclipseOutputFile.setContents(
						    		bais,
						    		true,
						    		true,
						    		null);
			              	}
			              	else
			              	{
									// The existing plain file is deleted and then written afresh.
									outputFile.delete();
									FileOutputStream fos = new FileOutputStream(outputFile);
									try {
										fos.write(bytesToWrite);
									} finally {
										fos.close();
									}
			                }
			            }
		              	else
		             	{
							WizardEnvironment.trace("output file does not exist; creating new file", (short) 1);
			              	if(eclipseOutputFile != null)
			              	{
						    	// force=true lets creation proceed even when the workspace is out
						    	// of sync with the file system.
						    	eclipseOutputFile.create(
						    			bais,
										true,
										null);
			              	}
			              	else
			              	{
								FileOutputStream fos = new FileOutputStream(outputFile);
								try {
									fos.write(bytesToWrite);
								} finally {
									fos.close();
								}
			              	}
			            }
					}
					else
					{
						WizardEnvironment.trace("output is null", (short) 0);
					}
	        }
		}
		catch(Exception e)
    {
			// Any other exception, such as an I/O failure while writing, is recorded and this
			// descriptor is abandoned.
			WizardEnvironment.handleThrowable(e);
      status.merge(
    		  new Status(	
		  			IStatus.ERROR,
                WCMPlugin.getUniqueIdentifier(),
		  			0, e.getLocalizedMessage(), e));
    }
  }
}
