/*
 * Static helpers for split import and export. They resolve the workspace project, list the AUTOSAR
 * release versions on offer, read a splittag back out of a file name, and open a file as a
 * data-model resource. They also pick the input files of a folder by extension and by an include
 * or exclude set. URI and resource calls report failure through the OperationStatus passed in, and
 * getURI checks it after each step.
 */
package eb.tresos.splitimex.utils;

import dreisoft.tresos.datamodel2.resource.AbstractResource;
import dreisoft.tresos.datamodel2.resource.ContentType;
import dreisoft.tresos.datamodel2.resource.URI;
import dreisoft.tresos.guidedconfig.api.context.ECUConfigContext;
import dreisoft.tresos.launcher2.api.project.Project;
import dreisoft.tresos.launcher2.module.ReleaseVersion;
import dreisoft.tresos.lib2.util.OperationStatus;
import dreisoft.tresos.lib2.util.SystemProperties;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;

public class SplitableUtil {

	public static final String AUTOSAR_VERSION_MIXED = "*";
	public static final String DEFAULT_AUTOSAR_VERSION = "4.0.3";

    /**
     * getURI passes this content type to autoDetectContentType.
     */
    public static final ContentType CONTENT_TYPE_ASC = new ContentType("asc");

    public static final String REST_SPLITTAG = "Rest";


    /**
     * The workspace project is found by the same name as the project of the current configuration
     * context.
     */
    public static IProject getCurrentPrj() {
        String name = Project.get(ECUConfigContext.getInstance().getDCtxt()).getName();
        return ResourcesPlugin.getWorkspace().getRoot().getProject(name);
    }

	/**
	 * Keeps the order in which ReleaseVersion returns the versions and drops only the
	 * mixed-version marker.
	 */
	public static String[] getAutosarVersionTypes() {

		final List<String> list = new ArrayList<String>();

		final ReleaseVersion[] availableReleaseVersions = ReleaseVersion.getAvailableReleaseVersions(true);

		for (final ReleaseVersion availableReleaseVersion : availableReleaseVersions) {
			// skip the mixed version entry
			if (!AUTOSAR_VERSION_MIXED.equals(String.valueOf(availableReleaseVersion))) {
				list.add(String.valueOf(availableReleaseVersion));
			}
		}

		return asVersionStringArray(list);
	}

	private static String[] asVersionStringArray(final List<String> list) {

		final String[] strArray = new String[list.size()];

		for (int i = 0; i < list.size(); i++) {
			strArray[i] = list.get(i);
		}

		return strArray;
	}

	/**
	 * Returns 4.0.3 only when that version is among those on offer; otherwise the result is null.
	 */
	public static String getDefaultAutosarVersion() {

		String version = null;

		final String[] autosarVersionTypes = getAutosarVersionTypes();

		for (final String autosarVersion : autosarVersionTypes) {
			if (DEFAULT_AUTOSAR_VERSION.equals(autosarVersion))
			{
				version = autosarVersion;
			}
		}

		return version;
	}

	/**
	 * Returns the text between the first and the last dot. "Can.A.arxml" gives "A",
	 * "Can.A.B.arxml" gives "A.B", and "Can.arxml" or a name without a dot gives null. Names built
	 * by getFileName for calculated values hold one dot, so they also give null.
	 */
	public static String fetchSplitTag(String filename) {

        final int indexOfFirstDot = filename.indexOf('.');

        final int indexOfLastDot = filename.lastIndexOf('.');

        if( indexOfFirstDot != -1 && indexOfLastDot != -1) {

            if (indexOfFirstDot == indexOfLastDot)
            {
                // no splittag found
                return null;
            }
            else
            {
                return filename.substring(indexOfFirstDot+1, indexOfLastDot);
            }
        }

        return null;


    }

    /**
     * Creates the URI, detects its content type, loads its resource and sets that type on it. If
     * the status reports a failure after any step, the method returns null, so a non-null result
     * has passed every step.
     */
    public static URI getURI( final File file, final OperationStatus status ) {

        URI uri = URI.createFileURI( file, true, status );

        if( uri != null && status.isOk() ) {
            ContentType contentType = uri.autoDetectContentType( CONTENT_TYPE_ASC, status );

            if(! status.isOk() ) {
                return null;
            }
            AbstractResource res  = uri.getResource( status );

            if(! status.isOk() ) {
                return null;
            }

            res.setContentType( contentType, status );
            if( !status.isOk() ) {
                return null;
            }

            return uri;
        } else {
            return null;
        }
    }


    /**
     * Exclude mode keeps only regular files that have a supported extension and are not in the
     * set. A name containing Rest anywhere, such as Can.Rest.arxml, is skipped. The set is matched
     * with File.equals, which compares path strings, so its entries must use the same path form as
     * the folder's children.
     */
    public static List<File> getAcceptedInputFilesToExclude(final File inputFolder, final Set<File> excludedOrIncludedFiles) {

        if( inputFolder != null && inputFolder.isDirectory() ) {

            final File[] listFiles = inputFolder.listFiles(new FileFilter() {
                @Override
                public boolean accept(final File file) {

                    if (!file.isFile()) {
                        return false;
                    }

                    if(file.getName().contains(REST_SPLITTAG)) {
                        return false;
                    }

                    String name = file.getName();
                    final int indexOfDot = name.lastIndexOf('.');
                    if (indexOfDot == -1) {
                        return false;
                    }
                    // The extension keeps its dot: "Can.A.arxml" gives ".arxml".
                    final String extension = name.substring(indexOfDot);
                    boolean inputFile = excludedOrIncludedFiles.contains(file);

                    if (ESupportedFileExtensions.stringValues().contains(extension) && (!inputFile) ) {
                        return true;
                    }
                    return false;
                }
            });

            return Arrays.asList(listFiles);
        } else {
            return Collections.emptyList();
        }
    }


    /**
     * Include mode uses the same filters as the exclude variant, but keeps a file only when the
     * set contains it. The order follows File.listFiles, which guarantees no order.
     */
    public static List<File> getAcceptedInputFilesToInclude(final File inputFolder, final Set<File> excludedOrIncludedFiles) {

        if( inputFolder != null && inputFolder.isDirectory() ) {

            final File[] listFiles = inputFolder.listFiles(new FileFilter() {
                @Override
                public boolean accept(final File file) {

                    if (!file.isFile()) {
                        return false;
                    }

                    if(file.getName().contains(REST_SPLITTAG)) {
                        return false;
                    }

                    String name = file.getName();
                    final int indexOfDot = name.lastIndexOf('.');
                    if (indexOfDot == -1) {
                        return false;
                    }
                    final String extension = name.substring(indexOfDot);
                    boolean inputFile = excludedOrIncludedFiles.contains(file);

                    if (ESupportedFileExtensions.stringValues().contains(extension) && inputFile) {
                        return true;
                    }
                    return false;
                }
            });

            return Arrays.asList(listFiles);
        } else {
            return Collections.emptyList();
        }
    }

    /**
     * Returns a string describing the current OS name.
     *
     * @return windows,linux or other depending on the OS name.
     */
    public static String getOSName() {
        String osName = SystemProperties.getString("os.name", "");
        // Lower-casing lets names such as "Windows 10" match. A missing property yields an empty
        // string and therefore "other".
        osName = osName.toLowerCase();
        if (osName.indexOf("windows") != -1) {
            return "windows";
        }

        if (osName.indexOf("linux") != -1) {
            return "linux";
        }

        return "other";
    }


}
