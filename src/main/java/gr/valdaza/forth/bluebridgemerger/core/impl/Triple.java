package gr.valdaza.forth.bluebridgemerger.core.impl;

/**
 * A Pair with a third string, the code (an acronym, a year or a timestamp, as the caller uses it).
 */
public class Triple extends Pair {

    private final String code;

    public Triple(String key, String value, String code) {
        super(key, value);
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
