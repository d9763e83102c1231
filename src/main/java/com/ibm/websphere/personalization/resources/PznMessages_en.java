/*
 * Supplies the English text for the personalization message keys as a Java class-based resource
 * bundle. The class hands a static table of key and text pairs to the standard ListResourceBundle
 * machinery, which reads the table on the first lookup and serves later getString or getObject
 * calls from its own map. Each text starts with its own key followed by a colon, so a displayed
 * message names its code. Texts holding {0} or {1} are patterns to be filled in with arguments
 * when formatted, for example with java.text.MessageFormat.
 */
package com.ibm.websphere.personalization.resources;

import java.util.ListResourceBundle;

public class PznMessages_en extends ListResourceBundle {

    /**
     * The default constructor.
     */
    public PznMessages_en() {
        // ResourceBundle.getBundle creates class-based bundles by reflection through a public
        // no-argument constructor, so this constructor must stay public and take no parameters or
        // the bundle cannot be loaded. The call itself only runs the ListResourceBundle setup. The
        // message table is not touched here, because it is a static field filled when the class is
        // initialized, before any instance exists.
        super();
    }

    /**
     * @see java.util.ListResourceBundle#getContents()
     */
    @Override
    public Object[][] getContents() {
        // Returns the shared static array itself rather than a copy. ListResourceBundle calls this
        // once, when a key is first looked up, and copies every pair into an internal map.
        // Changing the array after that first lookup would therefore not change what lookups
        // return. Each inner array must hold exactly a String key at index 0 and a non-null value
        // at index 1, because a null key or value makes the base class fail while it builds that
        // map. Placeholders must match the arguments callers pass: EJPVP1302E formatted with 64
        // and 70 reads "Names must be less than 64 characters long and this name contains 70
        // characters." For EJPVP1342E the end date is argument {0} and the start date is {1}, the
        // reverse of where they appear in the sentence.
        return resources;
    }

    /**
     * The message key and message text pairs returned by this bundle.
     */
    private static final Object[][] resources = {
        {
            "EJPVP0001E",
            "EJPVP0001E: Unknown error while saving the portlet.  Contact your system administrator."},
        {
            "EJPVP0002E",
            "EJPVP0002E: Unable to save user preferences.  Contact your system administrator."},
        {
            "EJPVP0003E",
            "EJPVP0003E: Unable to save user preferences because the portlet has been altered.  Restart your WebSphere Portal application server and try again."},
        {
            "EJPVP0004E",
            "EJPVP0004E: This portlet has not been configured.  There are no settings to display."},
        {
            "EJPVP0010E",
            "EJPVP0010E: There is no location specified for the details template JSP."},
        {
            "EJPVP0011E",
            "EJPVP0011E: Cannot save your settings to the database because the portlet has changed.  Restart your WebSphere Portal application server and try again."},
        {
            "EJPVP0012E",
            "EJPVP0012E: The configuration of this portlet or Personalization changed while you were editing.  Please re-enter the configuration mode and contact your system administrator if this occurs again."},
        {
            "EJPVP0013E",
            "EJPVP0013E: A resource title attribute must be specified"},
        {
            "EJPVP0014E",
            "EJPVP0014E: A detail attribute must be specified"},
        {
            "EJPVP0015E",
            "EJPVP0015E: A categorization attribute must be specified"},
        {
            "EJPVP0016E",
            "EJPVP0016E: Could not connect to the Personalization repository."},
        {
            "EJPVP0101E",
            "EJPVP0101E: An error occurred when saving the configuration settings.  Please try again."},
        {
            "EJPVP0202E",
            "EJPVP0202E: The destination path \"{0}\" no longer exists."},
        {
            "EJPVP0301E",
            "EJPVP0301E: Could not copy the specified item(s) due to an error."},
        {
            "EJPVP0303E",
            "EJPVP0303E: An item with the path {0} already exists."},
        {
            "EJPVP0401E",
            "EJPVP0401E: You do not have permission to delete these item(s)."},
        {
            "EJPVP0402E",
            "EJPVP0402E: An unknown error occurred while deleting the item(s)."},
        {
            "EJPVP0501E",
            "EJPVP0501E: An unknown error occurred when moving the item(s) to \"{0}\"."},
        {
            "EJPVP0502E",
            "EJPVP0502E: The selected destination is one of the items being moved."},
        {
            "EJPVP0503E",
            "EJPVP0503E: An item with the path {0} already exists."},
        {
            "EJPVP0601E",
            "EJPVP0601E: An unknown error occurred while uploading the file."},
        {
            "EJPVP0602E",
            "EJPVP0602E: File could not be uploaded.  The file to upload must have one of the following extensions: {0}."},
        {
            "EJPVP0603E",
            "EJPVP0603E: File could not be uploaded.  An error occurred while reading the contents of the file."},
        {
            "EJPVP0604E",
            "EJPVP0604E: You do not have permission to upload \"{0}\" at this location."},
        {
            "EJPVP0605E",
            "EJPVP0605E: File \"{0}\" does not exist."},
        {
            "EJPVP0606E",
            "EJPVP0606E: Item(s) to be imported already exist in the workspace."},
        {
            "EJPVP0701E",
            "EJPVP0701E: An unknown error occurred while creating the version."},
        {
            "EJPVP0702E",
            "EJPVP0702E: You do not have permission to version \"{0}\"."},
        {
            "EJPVP0703E",
            "EJPVP0703E: A version with the label \"{0}\" already exists."},
        {
            "EJPVP0801E",
            "EJPVP0801E: An unknown error occurred while restoring a version."},
        {
            "EJPVP0802E",
            "EJPVP0802E: You do not have permission to restore version \"{0}\" at location \"{1}\"."},
        {
            "EJPVP1001E",
            "EJPVP1001E: Unable to begin publishing.  Contact your system administrator."},
        {
            "EJPVP1002E",
            "EJPVP1002E: The local publish service was not available (''{0}'')."},
        {
            "EJPVP1003E",
            "EJPVP1003E: The publish job could not be started: ''{0}''"},
        {
            "EJPVP1004E",
            "EJPVP1004E: The remote publish server could not be contacted (''{0}'')."},
        {
            "EJPVP1005E",
            "EJPVP1005E: Authorization failed - check your username and password."},
        {
            "EJPVP1104E",
            "EJPVP1104E: The object has been unlocked, and changes cannot be saved."},
        {
            "EJPVP1201E",
            "EJPVP1201E: An unknown error has occurred."},
        {
            "EJPVP1202E",
            "EJPVP1202E: You do not have permission to perform the specified operation."},
        {
            "EJPVP1203E",
            "EJPVP1203E: Operation not supported by the repository."},
        {
            "EJPVP1204E",
            "EJPVP1204E: This resource cannot be created under this root node"},
        {
            "EJPVP1301E",
            "EJPVP1301E: A name must be specified."},
        {
            "EJPVP1302E",
            "EJPVP1302E: The name is too long.  Names must be less than {0} characters long and this name contains {1} characters."},
        {
            "EJPVP1303E",
            "EJPVP1303E: Invalid name.  The name contains the following restricted character(s): ''{0}''"},
        {
            "EJPVP1304E",
            "EJPVP1304E: The name ''{0}'' is invalid.  You must specify a valid name for this object."},
        {
            "EJPVP1305E",
            "EJPVP1305E: An error occurred when creating the event ''{0}''."},
        {
            "EJPVP1306E",
            "EJPVP1306E: An error occurred when saving the event ''{0}''."},
        {
            "EJPVP1307E",
            "EJPVP1307E: An error occurred when creating the preview profile ''{0}''."},
        {
            "EJPVP1308E",
            "EJPVP1308E: An error occurred when saving the preview profile ''{0}''."},
        {
            "EJPVP1309E",
            "EJPVP1309E: An error occurred when creating the rule ''{0}''."},
        {
            "EJPVP1310E",
            "EJPVP1310E: An error occurred when saving the rule ''{0}''."},
        {
            "EJPVP1311E",
            "EJPVP1311E: An error occurred when creating the campaign ''{0}''."},
        {
            "EJPVP1312E",
            "EJPVP1312E: An error occurred when saving the campaign ''{0}''."},
        {
            "EJPVP1313E",
            "EJPVP1313E: An error occurred when creating the rule mapping ''{0}''."},
        {
            "EJPVP1314E",
            "EJPVP1314E: An error occurred when saving the rule mapping ''{0}''."},
        {
            "EJPVP1315E",
            "EJPVP1315E: An error occurred when creating the publish server definition ''{0}''."},
        {
            "EJPVP1316E",
            "EJPVP1316E: An error occurred when saving the publish server definition ''{0}''."},
        {
            "EJPVP1317E",
            "EJPVP1317E: An error occurred when creating the application object ''{0}''."},
        {
            "EJPVP1318E",
            "EJPVP1318E: An error occurred when saving the application object ''{0}''."},
        {
            "EJPVP1319E",
            "EJPVP1319E: An error occurred when creating the content spot ''{0}''."},
        {
            "EJPVP1320E",
            "EJPVP1320E: An error occurred when saving the content spot ''{0}''."},
        {
            "EJPVP1321E",
            "EJPVP1321E: An error occurred when creating the folder ''{0}''."},
        {
            "EJPVP1322E",
            "EJPVP1322E: An error occurred when saving the folder ''{0}''."},
        {
            "EJPVP1323E",
            "EJPVP1323E: A folder named ''{0}'' already exists."},
        {
            "EJPVP1324E",
            "EJPVP1324E: The object cannot be created because the destination in the repository was removed: ''{0}''."},
        {
            "EJPVP1325E",
            "EJPVP1325E: You must specify a class name for this application object."},
        {
            "EJPVP1326E",
            "EJPVP1326E: You must specify a session key for this application object."},
        {
            "EJPVP1327E",
            "EJPVP1327E: The application object class ''{0}'' could not be located.  Specify a valid class for this application object."},
        {
            "EJPVP1328E",
            "EJPVP1328E: Campaign end date must occur after campaign start date."},
        {
            "EJPVP1329E",
            "EJPVP1329E: The specified collection ''{0}'' does not exist."},
        {
            "EJPVP1330E",
            "EJPVP1330E: You must specify a preview profile name."},
        {
            "EJPVP1331E",
            "EJPVP1331E: The application object ''{0}'' does not exist."},
        {
            "EJPVP1332E",
            "EJPVP1332E: The specified destination publish server URL is not a properly formed URL."},
        {
            "EJPVP1333E",
            "EJPVP1333E: You must specificy a resource class for this resource collection."},
        {
            "EJPVP1334E",
            "EJPVP1334E: You must specificy a domain class for this resource collection."},
        {
            "EJPVP1335E",
            "EJPVP1335E: You must specificy a manager class for this resource collection."},
        {
            "EJPVP1336E",
            "EJPVP1336E: An error occured retrieving resource collections."},
        {
            "EJPVP1337E",
            "EJPVP1337E: An unknown error occured when accessing the content repository: {0}"},
        {
            "EJPVP1338E",
            "EJPVP1338E: Cannot create the dynamic property ''{0}''"},
        {
            "EJPVP1339E",
            "EJPVP1339E: An error occurred when attempting to delete the dynamic property ''{0}''."},
        {
            "EJPVP1340E",
            "EJPVP1340E: A content spot must be specified for this rule mapping."},
        {
            "EJPVP1341E",
            "EJPVP1341E: A rule must be specified for this rule mapping."},
        {
            "EJPVP1342E",
            "EJPVP1342E: Rule mapping start date: {1} must precede rule mapping end date: {0}."},
        {
            "EJPVP1343E",
            "EJPVP1343E: Rule mapping cannot start: {0} before the campaign start date: {1}."},
        {
            "EJPVP1344E",
            "EJPVP1344E: Rule mapping end date: {0} cannot extend beyond the campaign end date: {1}."},
        {
            "EJPVP1345E",
            "EJPVP1345E: Cannot find this rule mapping's parent campaign."},
        {
            "EJPVP1346E",
            "EJPVP1346E: A valid rule must be specified for the list of users."},
        {
            "EJPVP1347E",
            "EJPVP1347E: A valid rule to execute must be specified."},
        {
            "EJPVP1348E",
            "EJPVP1348E: The rule ''{0}'' does not specify a rule type so it cannot be edited."},
        {
            "EJPVP1349E",
            "EJPVP1349E: The rule type ''{0}'' has not been defined so the rule cannot be edited."},
        {
            "EJPVP1350E",
            "EJPVP1350E: Please complete all invalid (red asterisk) links before saving."},
        {
            "EJPVP1351E",
            "EJPVP1351E: Unable to log into the IBM CM repository.  Contact your system administrator."},
        {
            "EJPVP1352E",
            "EJPVP1352E: An error occurred retrieving rules."},
        {
            "EJPVP1353E",
            "EJPVP1353E: The arithmetic expression contains an error. Make sure that at least one non-current resource is selected."},
        {
            "EJPVP1354E",
            "EJPVP1354E: The selected attribute is not valid."},
        {
            "EJPVP1355E",
            "EJPVP1355E: An Attribute must be specified"},
        {
            "EJPVP1356E",
            "EJPVP1356E: Please specify an attribute before specifying an evaluation."},
        {
            "EJPVP1357E",
            "EJPVP1357E: Please specify an attribute before specifying a value."},
        {
            "EJPVP1358E",
            "EJPVP1358E: No Personalization resources were found. Please make sure that the current project has the correct resource paths."},
        {
            "EJPVP1359E",
            "EJPVP1359E: No value entered."},
        {
            "EJPVP1360E",
            "EJPVP1360E: The selected actions return different data types. Ensure returned data is of the same type."},
        {
            "EJPVP1361E",
            "EJPVP1361E: Invalid e-mail address.  Please enter a valid e-mail address."},
        {
            "EJPVP1362E",
            "EJPVP1362E: Sender cannot have more than one e-mail address."},
        {
            "EJPVP1363E",
            "EJPVP1363E: Invalid URI.  Please enter a valid URI."},
        {
            "EJPVP1364E",
            "EJPVP1364E: Arithmetic expression is not valid."},
        {
            "EJPVP1365E",
            "EJPVP1365E: You did not enter a profile name."},
        {
            "EJPVP1366E",
            "EJPVP1366E: The text cannot contain any of the following characters: \\\\/:*?'<>|+#%&"},
        {
            "EJPVP1367E",
            "EJPVP1367E: The profile name you entered is not unique."},
        {
            "EJPVP1368E",
            "EJPVP1368E: Please specify an attribute before specifying an operation."},
        {
            "EJPVP1369E",
            "EJPVP1369E: No sort criteria were specified for the selected sort option."},
        {
            "EJPVP1370E",
            "EJPVP1370E: Limit must be a positive integer."},
        {
            "EJPVP1371E",
            "EJPVP1371E: There was an error contacting the FileNet server."},
        {
            "EJPVP1372E",
            "EJPVP1372E: An object named ''{0}'' already exists.  Please specify a different name."},
        {
            "EJPVP1400E",
            "EJPVP1400E: Name cannot exceed the max length of {0} characters. Please shorten the name to continue."},
        {
            "EJPVP1401E",
            "EJPVP1401E: Class name cannot exceed the max length of {0} characters. Please shorten the name to continue."},
        {
            "EJPVP1402E",
            "EJPVP1402E: The description is too long.  Descriptions must be less than {0} characters long and this description contains {1} characters."},
        {
            "EJPVP1403E",
            "EJPVP1403E: The path for the referenced content spot is too long.  You must select a spot with a path length less than 240 characters."},
        {
            "EJPVP1404E",
            "EJPVP1404E: The path for the referenced rule is too long.  You must select a rule with a path length less than 240 characters."},
        {
            "EJPVP5001I",
            "EJPVP5001I: Preferences saved successfully."},
        {
            "EJPVP5002I",
            "EJPVP5002I: Portlet configuration saved successfully."},
        {
            "EJPVP5003I",
            "EJPVP5003I: There are no workspaces visible to you in the Personalization authoring system."},
        {
            "EJPVP5101I",
            "EJPVP5101I: Settings were successfully saved"},
        {
            "EJPVP5301I",
            "EJPVP5301I: Item(s) copied successfully."},
        {
            "EJPVP5401I",
            "EJPVP5401I: Successfully deleted the specified item(s)."},
        {
            "EJPVP5501I",
            "EJPVP5501I: The specified item(s) were moved to \"{0}\" successfully."},
        {
            "EJPVP5601I",
            "EJPVP5601I: Successfully uploaded file."},
        {
            "EJPVP5602I",
            "EJPVP5602I: Successfully uploaded file.  One or more objects were overwritten by the upload."},
        {
            "EJPVP5701I",
            "EJPVP5701I: Successfully created version."},
        {
            "EJPVP5801I",
            "EJPVP5801I: Successfully restored version."},
        {
            "EJPVP6001I",
            "EJPVP6001I: The publish job was started. {0}"},
        {
            "EJPVP6201I",
            "EJPVP6201I: A new item has been created: \"{0}\"."},
        {
            "EJPVP6202I",
            "EJPVP6202I: There are {0} new items available."},
        {
            "EJPVP6203I",
            "EJPVP6203I: Operation completed successfully."},
        {
            "EJPVP9999E",
            "EJPVP9999E: An unknown error has occurred.  Contact your system administrator."},};
}
