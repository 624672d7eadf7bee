/*
 * Holds each supported input type with its extension text, taken from Constants. stringValues
 * turns the constants into plain strings.
 */
package eb.tresos.splitimex.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * The file extensions that the importer reads.
 */
public enum ESupportedFileExtensions {

    ARXML(Constants.FILE_EXTENSION_ARXML);

    private final String extension;

    ESupportedFileExtensions(String extension) {
        this.extension = extension;
    }

    /**
     * Builds a new list of the extension strings in declaration order. With the single ARXML
     * constant, it holds exactly one entry.
     */
    public static List<String> stringValues() {
        List<String> values = new ArrayList<String>();
        for (ESupportedFileExtensions value : values()) {
            values.add(value.extension);
        }
        return values;
    }
}
