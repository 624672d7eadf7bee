/*
 * Collects, for the current project, which data-model paths carry which splittag and writes the
 * result into a table memento. createTagsTable walks each enabled module configuration depth-first
 * and records each node's XPath under a (module, tag) key in the static dataMap, keeping insertion
 * order. It then calls createTableRows to turn the map into child mementos of rootMemento.
 * setMemento must therefore be called before createTagsTable; both the root memento and the map
 * are static state shared by all callers.
 */
package eb.tresos.splitimex.utils;

import static eb.tresos.splitimex.utils.Constants.*;

import dreisoft.tresos.datamodel2.api.model.DCtxt;
import dreisoft.tresos.guidedconfig.api.context.ECUConfigContext;
import dreisoft.tresos.guidedconfig.api.memento.Memento;
import dreisoft.tresos.launcher2.api.project.ModuleConfiguration;
import dreisoft.tresos.launcher2.api.project.Project;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.eclipse.core.runtime.Assert;

public final class SplitableTableUtils {


    /**
     * Group used for a module's root node when it has no splittag.
     */
    public static final String REST_SPLITTAG = "Rest";

    public static Memento rootMemento = null;
    /**
     * Recreated at the start of each createTagsTable run, so rows from an earlier run never carry
     * over.
     */
    private static Map<TagModuleNamePair, Set<String>> dataMap;

    SplitableTableUtils() {
    }

    /**
     * An inner class with no equals override, so addTagToMap finds existing keys by comparing
     * fields itself. Being non-static, an instance needs an enclosing SplitableTableUtils.
     */
    public class TagModuleNamePair {
        String splitTag;
        String moduleName;
        TagModuleNamePair(String moduleName, String splitTag) {
            this.splitTag = splitTag;
            this.moduleName = moduleName;
        }
    }

    public static void setMemento(Memento memento) {
        rootMemento = memento;
    }


    public static void createTagsTable() {

        dataMap = new LinkedHashMap<TagModuleNamePair, Set<String>>();

        Project prj = obtainProjectFromEcuConfigContext();

        if (prj == null)
        {
            // Without a project nothing is written, and the table memento keeps its earlier rows.
            return;
        }


        List<ModuleConfiguration> moduleConfigurations = prj.getModuleConfigurations();

        // disabled modules and modules without a configuration context are not added to the map
        for (ModuleConfiguration modCfg: moduleConfigurations) {

            if (!modCfg.isEnabled())
            {
                continue;
            }

            List<DCtxt> cfgCtxts = modCfg.getConfigurations();

            // Eclipse Assert throws an assertion failure here, so an enabled module must have a
            // non-null list holding at most one configuration context.
            Assert.isNotNull(cfgCtxts);

            if (cfgCtxts.isEmpty())
            {
                continue;
            }

            Assert.isTrue(cfgCtxts.size() == 1);

            DCtxt modCfgDCtxt = cfgCtxts.get(0);

            String modCfgName = modCfg.getName();

            // Only the first tag value is used; any further values are ignored.
            String[] tags = modCfgDCtxt.any.getCustomAttributeValues(SPLITTAG_ATTR_ID);

            if (tags == null || tags.length == 0)

            {
                addTagToMap(modCfgName, REST_SPLITTAG, modCfgDCtxt);
            }
            else
            {
                addTagToMap(modCfgName, tags[0], modCfgDCtxt);
            }

            // parse through each child
            parseChildren(modCfgDCtxt.getChildren(), modCfgName);
        }

        // Rows are written only after every module has been walked, so each group's paths appear
        // together.
        createTableRows();

    }


    private static void createTableRows() {

        Memento tableMemento = rootMemento.setMemento(MEMENTO_TABLE);
        // Old rows are removed first; otherwise each run would append a second copy of the table.
        tableMemento.unsetAllChildren();
        tableMemento.setPersistent(false, false);

        for (Map.Entry<TagModuleNamePair, Set<String>> entry : dataMap.entrySet()) {

            TagModuleNamePair tagModuleNamePair = entry.getKey();
            String splitTag = tagModuleNamePair.splitTag;

            // Each group gives one row with tag and file name, followed by one row per path. For
            // example, Can with tag A and two paths gives three rows.
            Memento tagsMemento = tableMemento.setMemento();

            tagsMemento.setString(MEMENTO_COLUMN_TAG, splitTag);
            tagsMemento.setString(MEMENTO_COLUMN_FILE, getFileName(tagModuleNamePair.moduleName, splitTag));

            for (String path : entry.getValue()) {

                Memento pathMemento = tableMemento.setMemento();
                pathMemento.setString(MEMENTO_COLUMN_PATH, path);
            }
        }

    }



    /**
     * Looks up the set for this module and tag and creates an empty LinkedHashSet when the pair is
     * new. Adding the node's XPath to a set drops repeated paths but keeps first-seen order.
     */
    private static void addTagToMap(String moduleName, String splitTag, DCtxt dCtxt) {

        String path = dCtxt.getPath(PATH_XPATH);

        Set<String> toAddTo = null;

        for (Map.Entry<TagModuleNamePair, Set<String>> entry : dataMap.entrySet()) {

            TagModuleNamePair tagModuleNamePair = entry.getKey();

            if (moduleName.equals(tagModuleNamePair.moduleName) && splitTag.equals(tagModuleNamePair.splitTag)) {
                toAddTo = entry.getValue();
                break;
            }
        }

        // first entry for this module and tag
        if (toAddTo == null) {
            toAddTo = new LinkedHashSet<String>();
            dataMap.put(new SplitableTableUtils().new TagModuleNamePair(moduleName, splitTag), toAddTo);
        }

        toAddTo.add(path);

    }



    /**
     * Recurses through every level of the tree. A node that is neither calculated nor tagged adds
     * nothing, but its children are still visited. An explicit splittag overrides the calculated
     * grouping.
     */
    protected static void parseChildren(List<DCtxt> nodes, String moduleName) {

        if (nodes == null) {
            return;
        }

        for (DCtxt dCtxt : nodes) {

            String[] tags = dCtxt.any.getCustomAttributeValues(SPLITTAG_ATTR_ID);

            boolean splitTagDirectlySet = isSplitTagSetExplicitly(dCtxt);

            // calculated values (importer info 8 or 12) of non-container nodes without an explicit splittag
            if (        (
                   dCtxt.any.getImporterInfo() == 8
                || dCtxt.any.getImporterInfo() == 12
                        )
                && dCtxt.getKind() != 5
                && !splitTagDirectlySet
                ) {
                addTagToMap(moduleName, LABEL_ATTR_CALCULATED, dCtxt);
            } else  {

                if ( tags != null && tags.length > 0 ) {
                    addTagToMap(moduleName, tags[0], dCtxt);
                }
            }

            parseChildren(dCtxt.getChildren(), moduleName);
        }
    }

    /**
     * Having tag values is not enough; the attribute must also report as set on this node itself.
     */
    public static boolean isSplitTagSetExplicitly(DCtxt from) {

        String[] tags = from.any.getCustomAttributeValues(SPLITTAG_ATTR_ID);

        return tags != null && tags.length > 0 && from.any.isCustomAttributeValueSet(SPLITTAG_ATTR_ID);

    }

    /**
     * Builds the name of the file for a module and tag. For example, ("Can", "A") gives
     * Can.A.arxml and ("Can", STUDIO_CALCULATED) gives Can_STUDIO_CALCULATED.arxml.
     */
    public static String getFileName(String moduleCfgName, String splittag) {

        String separator = ".";

        if (LABEL_ATTR_CALCULATED.equals(splittag)) {
            separator = "_";
        }

        return moduleCfgName+separator+splittag+FILE_EXTENSION_ARXML;

    }

    /**
     * createTagsTable stops when this returns null.
     */
    public static Project obtainProjectFromEcuConfigContext() {

        return Project.get(ECUConfigContext.getInstance().getDCtxt());

    }

}
