/*
 * Captures the builder's ConfigCore in a final field when constructed.
 */
package app.model;

public final class ConfigHolder {
    public final ConfigCore config;

    public ConfigHolder(ConfigBuilder configBuilder) {
        this.config = configBuilder.config;
    }
}
