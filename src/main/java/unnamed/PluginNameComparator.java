/*
 * Sorts plugin names so that "lib" comes ahead of every other name and the rest follow natural
 * String order.
 */
package unnamed;

import com.wb.plugin.PluginManager;

import java.util.Comparator;

public class PluginNameComparator implements Comparator<String> {

    final PluginManager pluginManager;

    public PluginNameComparator(PluginManager pluginManager) {
        this.pluginManager = pluginManager;
    }

    @Override
    public int compare(String s1, String s2) {
        //lib，永远放在首位
        if (s1.equals("lib"))
            return -1;
        // Example: ("a", "lib") returns 1, so "lib" sorts ahead of "a".
        if (s2.equals("lib"))
            return 1;

        //其他插件按插件名称顺序排列
        return s1.compareTo(s2);
    }
}
