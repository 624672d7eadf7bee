package eb.tresos.splitimex.common;

import dreisoft.tresos.guidedconfig.api.backend.AbstractBackend;

/**
 * Common base of the split exporter and importer backends.
 */
public abstract class AbstractSplitableBackend extends AbstractBackend {
}
