/*
 * Builds a ContentSpotModel through its setters, as the wizard page would, and checks the
 * generated source for its package, import, superclass, escaped display name and the element type
 * of the array that getRuleContent returns.
 */
package com.ibm.wcm.resource.wizards.codegen.templates;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.wcm.resource.wizards.model.contentspot.ContentSpotModel;

import org.junit.Test;

/**
 * The content spot wizard's generator, fed the model the way the wizard page fills it in: a
 * content spot class returning typed content, or plain objects when no return type is given.
 */
public class ContentSpotGeneratorTest {

    /**
     * The class name and folder stay fixed; only the package, display name and return type vary
     * between cases.
     */
    private static ContentSpotModel model(String packageName, String displayName, String returnType) {
        ContentSpotModel model = new ContentSpotModel();
        model.setClassName("NewsSpot");
        model.setDisplayName(displayName);
        model.setFolderName("src");
        model.setPackageName(packageName);
        model.setReturnType(returnType);
        return model;
    }

    @Test
    public void generatesATypedContentSpot() {
        // The display name holds double quotes, which must come out escaped inside the generated
        // string literal.
        String java = new ContentSpotGenerator().generate(model("com.example.spots", "News \"today\"", "com.example.News"));
        assertTrue(java, java.contains("package com.example.spots;"));
        assertTrue(java, java.contains("import com.example.News;"));
        assertTrue(java, java.contains("public class NewsSpot extends RuleTrigger"));
        // In the generated code this reads return "News \"today\""; — each quote of the display
        // name is preceded by a backslash.
        assertTrue(java, java.contains("return \"News \\\"today\\\"\";"));
        assertTrue(java, java.contains("public News[] getRuleContent() throws Throwable"));
    }

    @Test
    public void withoutReturnTypeOrPackageTheSpotReturnsObjectsUnderItsClassName() {
        // Empty strings, not nulls: there is no package line, the display name falls back to the
        // class name NewsSpot, and the return type falls back to java.lang.Object.
        String java = new ContentSpotGenerator().generate(model("", "", ""));
        assertFalse(java, java.contains("package "));
        assertTrue(java, java.contains("return \"NewsSpot\";"));
        assertTrue(java, java.contains("public java.lang.Object[] getRuleContent() throws Throwable"));
    }
}
