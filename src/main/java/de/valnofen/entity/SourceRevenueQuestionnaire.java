/*
 * Pairs a questionnaire id with a source-revenue id and an int apport_monetaire, using raw ints
 * rather than object references. Because it has only the default constructor, all three fields
 * start at 0 until they are set.
 */
package de.valnofen.entity;

public class SourceRevenueQuestionnaire {

    private int id_source_revenue;
    private int apport_monetaire;
    private int id_questionnaire;


    public int getId_source_revenue() {
        return id_source_revenue;
    }

    public void setId_source_revenue(int id_source_revenue) {
        this.id_source_revenue = id_source_revenue;
    }

    public int getApport_monetaire() {
        return apport_monetaire;
    }

    public void setApport_monetaire(int apport_monetaire) {
        this.apport_monetaire = apport_monetaire;
    }


    public int getId_questionnaire() {
        return id_questionnaire;
    }

    public void setId_questionnaire(int id_questionnaire) {
        this.id_questionnaire = id_questionnaire;
    }
}
