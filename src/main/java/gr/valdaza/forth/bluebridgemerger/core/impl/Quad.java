package gr.valdaza.forth.bluebridgemerger.core.impl;

/**
 * A Triple with the code system that its code belongs to, e.g. "fao_major".
 */
public class Quad extends Triple {

    private final String system;

    /**
     * An empty entry: key, value, code and system are all "".
     */
    public Quad() {
        this("", "", "", "");
    }

    public Quad(String key, String value, String code, String system) {
        super(key, value, code);
        this.system = system;
    }

    public String getSystem() {
        return system;
    }
}
