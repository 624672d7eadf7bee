// Plain stand-in for the host tool's API: file path helpers.
package dreisoft.tresos.lib2.util;

import java.nio.file.Path;
import java.nio.file.Paths;

public final class Files {

	private Files() {
	}

	/**
	 * The path filePath relative to basePath when it lies below it, else the given file unchanged.
	 */
	public static String getRelativePath(String basePath, String filePath, String file) {
		Path base = Paths.get(basePath);
		Path path = Paths.get(filePath);
		return path.startsWith(base) ? base.relativize(path).toString() : file;
	}
}
