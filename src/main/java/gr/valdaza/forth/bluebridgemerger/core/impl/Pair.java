package gr.valdaza.forth.bluebridgemerger.core.impl;

/**
 * A URI (the key) with its name or label (the value).
 */
public class Pair {

    private final String key;
    private final String value;

    public Pair(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
