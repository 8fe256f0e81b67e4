// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	final Map<String, Object> values = new LinkedHashMap<>();
	Map<String, Object> defaults = Map.of();

	Object get(String path) { return values.containsKey(path) ? values.get(path) : defaults.get(path); }

	public String getString(String path) { return get(path) == null ? null : get(path).toString(); }
	public int getInt(String path) { return get(path) instanceof Number number ? number.intValue() : 0; }
	public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }
	/**
	 * The deep flag is ignored and nested paths are never listed, unlike Bukkit, where true also
	 * returns keys inside sections.
	 */
	public Set<String> getKeys(boolean deep) { return Set.copyOf(values.keySet()); }
	public void setDefaults(Map<String, Object> defaults) { this.defaults = defaults; }
	public FileConfiguration options() { return this; }

	public void copyDefaults(boolean copy) { if (copy) defaults.forEach(values::putIfAbsent); }

	public void set(String path, Object value) {
		if (value == null) values.remove(path);
		else values.put(path, value);
	}

	public void save(File file) throws IOException {
		file.getParentFile().mkdirs();
		Files.writeString(file.toPath(), new Yaml().dumpAsMap(values));
	}
}
