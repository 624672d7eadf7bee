/*
 * Checks how getInputFiles picks files from a folder with both exclude and include patterns. Files
 * matching the pattern are dropped in exclude mode and kept alone in include mode. The Rest file
 * and files of other extensions are never returned, in either mode.
 */
package eb.tresos.splitimex.importer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.HostPlatform;

class InputFileSelectionTest {

    @Test
    void patternsExcludeOrIncludeAndRestAndOtherExtensionsAreSkipped(@TempDir Path folder) throws Exception {
        // The platform is started before the backend is created.
        HostPlatform.start();
        for (String name : new String[] { "Can.A.arxml", "Can.B.arxml", "Can_STUDIO_CALCULATED.arxml", "Can.Rest.arxml",
                "notes.txt" }) {
            Files.createFile(folder.resolve(name));
        }
        ImportBackend backend = new ImportBackend();

        // The flag true means exclude mode: the calculated file is dropped, and so are the Rest
        // file and notes.txt.
        assertEquals(Set.of("Can.A.arxml", "Can.B.arxml"),
                names(backend.getInputFiles(folder.toFile(), "*_STUDIO_CALCULATED.arxml", true)));
        // The flag false means include mode, so only the file matching the pattern is returned.
        assertEquals(Set.of("Can_STUDIO_CALCULATED.arxml"),
                names(backend.getInputFiles(folder.toFile(), "*_STUDIO_CALCULATED.arxml", false)));
        // Patterns are split at the comma and the spaces around it are ignored. "*.A.arxml" drops
        // Can.A.arxml and "Can_*" drops the calculated file, which leaves Can.B.arxml.
        assertEquals(Set.of("Can.B.arxml"), names(backend.getInputFiles(folder.toFile(), "*.A.arxml , Can_*", true)));
    }

    private static Set<String> names(List<File> files) {
        Set<String> names = new TreeSet<String>();
        files.forEach(f -> names.add(f.getName()));
        return names;
    }
}
