package de.cybevio.dsnesds.core.wizards.create.file;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Named values that describe a new file, kept in insertion order.
 */
public class MetadataObject {

	private final LinkedHashMap<String, String> values = new LinkedHashMap<String, String>();

	public void setValue(String name, Object value) {
		values.put(name, String.valueOf(value));
	}

	/**
	 * One key=value line for each value, the way project.meta is written.
	 */
	public String getContent() {
		String content = "";
		for (Map.Entry<String, String> entry : values.entrySet()) {
			content += entry.getKey() + "=" + entry.getValue() + "\n";
		}
		return content;
	}
}
