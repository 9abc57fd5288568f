package net.solmerex;

/**
 * A value saved under a code.
 */
public class ConfigItem {
    final String code;
    final String value;

    /**
     * Both fields are fixed at construction.
     */
    ConfigItem(String code, String value) {
        this.code = code;
        this.value = value;
    }
}
