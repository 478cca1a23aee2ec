package com.wb.plugin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import unnamed.PluginNameComparator;

/**
 * Keeps the names of the game's plugins, the base "lib" first and the others by name.
 */
public class PluginManager {
    private static final PluginManager INSTANCE = new PluginManager();
    private final List<String> mPlugins = new ArrayList<>();

    public static PluginManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addPlugin(String name) {
        if (!mPlugins.contains(name)) {
            mPlugins.add(name);
            Collections.sort(mPlugins, new PluginNameComparator(this));
        }
    }

    public synchronized List<String> getPluginNames() {
        return new ArrayList<>(mPlugins);
    }
}
