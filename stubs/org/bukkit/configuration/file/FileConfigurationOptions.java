// Stands in for the Bukkit API: a configuration's options, not acted on.
package org.bukkit.configuration.file;

public class FileConfigurationOptions
{
	/**
	 * Ignored here; in Bukkit it makes default values be copied in.
	 */
	public FileConfigurationOptions copyDefaults(boolean value) {
		return this;
	}
}
