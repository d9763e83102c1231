/*
 * Writes generated members into a Java class through the javamodel command API, using a code
 * generation model that supplies fields, methods and import type names. executeTask works in a
 * fixed order: first every field, then every method, then the imports, with all commands run
 * against the same JavaModel and progress monitor. Each field and method is first deleted by name
 * and then created again, so a second run replaces members instead of declaring them twice. All
 * three arrays from the model must be non-null, and an empty array just skips that step.
 */
package com.ibm.etools.portal.pagedataview.wbitasks.wizard;

import com.ibm.etools.webtools.javamodel.api.AbstractJavaModelTask;
import com.ibm.etools.webtools.javamodel.api.IJavaCommand;
import com.ibm.etools.webtools.javamodel.api.JavaDocInfo;
import com.ibm.etools.webtools.javamodel.api.JavaModel;
import com.ibm.etools.webtools.javamodel.commands.CreateFieldCommand;
import com.ibm.etools.webtools.javamodel.commands.CreateImportCommand;
import com.ibm.etools.webtools.javamodel.commands.DeleteFieldCommand;
import com.ibm.etools.webtools.javamodel.commands.DeleteMethodCommand;
import com.ibm.etools.webtools.javamodel.commands.MethodManipulationBaseCommand;
import com.ibm.etools.webtools.javamodel.commands.UpdateMethodCommand;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.JavaModelException;

public class PageCodeGenerationTask extends AbstractJavaModelTask
{
    private PageCodeGenerationModel codeGenModel;

    public PageCodeGenerationTask( PageCodeGenerationModel codeGenModel )
    {
        this.codeGenModel=codeGenModel;
    }

    /**
     * A JavaModelException from any command propagates at once, so fields, methods and imports
     * after the failing one are not processed.
     */
    public void executeTask(JavaModel model, IProgressMonitor monitor) throws JavaModelException
    {
        Field[] fields=this.codeGenModel.getFields();

        for (int i=0;i<fields.length;i++)
            createOrUpdateField(fields[i],model,monitor);

        Method[] methods=this.codeGenModel.getMethods();

        for (int i=0;i<methods.length;i++)
            createOrUpdateMethod(methods[i],model,monitor);

        addImports(this.codeGenModel.getImportStatements(),model,monitor);
    }

    private void addImports(String[] importStatements, JavaModel model, IProgressMonitor monitor) throws JavaModelException
    {
        // Each entry is a fully qualified type name, and each gets its own import command.
        for (int i=0;i<importStatements.length;i++)
        {
            CreateImportCommand importCommand=new CreateImportCommand();
            importCommand.setFullyQualifiedType(importStatements[i]);
            importCommand.execute(model,monitor);
        }

    }

    private void createOrUpdateField(Field field, JavaModel model, IProgressMonitor monitor) throws JavaModelException
    {
        // The field is deleted by name before it is created, so rerunning the task does not leave
        // two declarations with the same name.
        DeleteFieldCommand deleteCommand=new DeleteFieldCommand();
        deleteCommand.setIdentifier(field.name);
        deleteCommand.execute(model,monitor);

        CreateFieldCommand fieldCommand=new CreateFieldCommand();
        fieldCommand.setFullyQualifiedType(field.type);
        fieldCommand.setIdentifier(field.name);
        fieldCommand.setModifier(field.visibility);

        // A class name takes priority over an initial value. For example, classname Foo gives the
        // initializer "= new Foo();\n", and initialValue is then ignored even if it is set.
        if (field.classname!=null)
        {
            StringBuffer buffer=new StringBuffer("= new ");
            buffer.append(field.classname);
            buffer.append("();\n");
            fieldCommand.setVariableInitExpression(buffer.toString());
        }
        else if (field.initialValue!=null)
        {
            // The value is wrapped in double quotes as a string literal, so initialValue abc gives
            // = "abc". When neither value is set, the field is created with no initializer.
            StringBuffer buffer=new StringBuffer("= \"");
            buffer.append(field.initialValue);
            buffer.append("\"");
            fieldCommand.setVariableInitExpression(buffer.toString());
        }

        fieldCommand.execute(model,monitor);
    }

    private void createOrUpdateMethod(Method method, JavaModel model, IProgressMonitor monitor) throws JavaModelException
    {
        // The existing method with this name is removed first, so the command below writes a fresh
        // declaration rather than adding a second one.
        DeleteMethodCommand deleteCommand=new DeleteMethodCommand();
        deleteCommand.setIdentifier(method.name);
        deleteCommand.execute(model,monitor);

        IJavaCommand methodCommand=(IJavaCommand)createMethodCommand(method.javadoc,
                                                       method.modifier,
                                                       method.name,
                                                       method.bodySource,
                                                       method.returnType);
        methodCommand.execute(model,monitor);
    }

    private MethodManipulationBaseCommand createMethodCommand( 
    		JavaDocInfo javadoc, String modifier, String name, String contents, String returnType)
    {
        // Both parameter arrays are empty, so this only produces methods with no arguments.
        // contents is the body source taken from the model, and force is set to true.
        MethodManipulationBaseCommand command = new UpdateMethodCommand();

        command.setIdentifier(name);
        command.setModifier(modifier);
        command.setParameters(new String[0]);
        command.setParameterNames(new String[0]);
        command.setReturnType(returnType);
        command.setForce(true);
        command.setContents(contents);
        command.setJavadoc(javadoc);
        return command;
    }
}
