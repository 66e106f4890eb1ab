/*
 * Holds one measured dimension as eleven strings: its own URI, plus a label and a URI for each of
 * type, value, unit, date and assessment. It has no logic beyond the two constructors and one
 * getter and setter per field. Instances are therefore filled either in one constructor call or
 * field by field, and read back unchanged.
 */
package gr.valdaza.forth.bluebridgemerger.core.model;

public class Dimension {
    private String uri;
    private String type;
    private String typeUri;
    private String value;
    private String valueUri;
    private String unit;
    private String unitUri;
    private String date;
    private String dateUri;
    private String assessment;
    private String assessmentUri;

    /**
     * Starts every field as an empty string rather than null, so each getter returns a non-null
     * value until a setter or the full constructor stores null.
     */
    public Dimension() {
        this.uri = "";
        this.type = "";
        this.typeUri = "";
        this.value = "";
        this.valueUri = "";
        this.unit = "";
        this.unitUri = "";
        this.date = "";
        this.dateUri = "";
        this.assessment = "";
        this.assessmentUri = "";
    }

    /**
     * Stores each argument as given, in the order uri, then label before URI for each of type,
     * value, unit, date and assessment; null arguments are kept and are not replaced by empty
     * strings.
     */
    public Dimension(String uri, String type, String typeUri, String value, String valueUri, String unit, String unitUri, String date, String dateUri, String assessment, String assessmentUri) {
        this.uri = uri;
        this.type = type;
        this.typeUri = typeUri;
        this.value = value;
        this.valueUri = valueUri;
        this.unit = unit;
        this.unitUri = unitUri;
        this.date = date;
        this.dateUri = dateUri;
        this.assessment = assessment;
        this.assessmentUri = assessmentUri;
    }

    public String getUri() {
        return uri;
    }

    public String getType() {
        return type;
    }

    public String getTypeUri() {
        return typeUri;
    }

    public String getValue() {
        return value;
    }

    public String getValueUri() {
        return valueUri;
    }

    public String getUnit() {
        return unit;
    }

    public String getUnitUri() {
        return unitUri;
    }

    public String getDate() {
        return date;
    }

    public String getDateUri() {
        return dateUri;
    }

    public String getAssessment() {
        return assessment;
    }

    public String getAssessmentUri() {
        return assessmentUri;
    }

    /**
     * Setters perform no checks, so an empty or null value directly replaces the previous one.
     */
    public void setUri(String uri) {
        this.uri = uri;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setTypeUri(String typeUri) {
        this.typeUri = typeUri;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setValueUri(String valueUri) {
        this.valueUri = valueUri;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public void setUnitUri(String unitUri) {
        this.unitUri = unitUri;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDateUri(String dateUri) {
        this.dateUri = dateUri;
    }

    public void setAssessment(String assessment) {
        this.assessment = assessment;
    }

    public void setAssessmentUri(String assessmentUri) {
        this.assessmentUri = assessmentUri;
    }

}
