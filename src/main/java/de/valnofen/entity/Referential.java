package de.valnofen.entity;

/**
 * Base of the id/code/label lookup entities. ReferentialDAO creates the subclasses through their
 * public no-argument constructor and fills the three fields from the table's columns.
 */
public class Referential {
    private int id;
    private String code;
    private String label;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
