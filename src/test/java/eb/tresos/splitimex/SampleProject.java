/*
 * Test helper that starts HostPlatform and copies the stubs/sample-project tree into a given
 * folder. It then opens that copy as the current configuration project, so each test works on its
 * own files. codes reduces validation results to their status codes, so tests can compare them as
 * plain lists.
 */
package eb.tresos.splitimex;

import dreisoft.tresos.guidedconfig.api.backend.ValidationResult;
import dreisoft.tresos.launcher2.project.ConfigurationProject;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import standin.HostPlatform;

/**
 * Opens a copy of stubs/sample-project as the current project, the way the host does.
 */
public final class SampleProject {

    private SampleProject() {
    }

    public static ConfigurationProject open(Path folder) throws Exception {
        HostPlatform.start();
        Path sample = Paths.get("stubs/sample-project");
        // Files.walk visits each directory before its contents, so every target directory exists
        // before files are copied into it. The stream is closed by the try block.
        try (Stream<Path> paths = Files.walk(sample)) {
            for (Path path : (Iterable<Path>) paths::iterator) {
                // Relativizing against the sample root keeps the same layout under folder. The
                // root itself maps to folder, which createDirectories accepts even though it
                // already exists.
                Path target = folder.resolve(sample.relativize(path).toString());
                if (Files.isDirectory(path)) {
                    Files.createDirectories(target);
                } else {
                    // Files.copy fails on an existing target, so folder must not already hold
                    // files of the same names.
                    Files.copy(path, target);
                }
            }
        }
        return HostPlatform.openProject(folder.toFile());
    }

    /** The status codes of the validation results. */
    public static List<String> codes(List<ValidationResult> results) {
        List<String> codes = new ArrayList<String>();
        // The codes keep the order of the results, so tests also check the order when they compare
        // lists.
        results.forEach(r -> codes.add(r.getStatus().getCode()));
        return codes;
    }
}
