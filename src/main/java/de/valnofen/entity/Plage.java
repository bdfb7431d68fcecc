/*
 * Holds an id, an int adresse, a village id, an int used and a user id. The fields are public and
 * also have plain getters and setters, so code can bypass the accessors. Questionnaire keeps one
 * of these as its plage.
 */
package de.valnofen.entity;

public class Plage {
    public long id;
    public int adresse;
    public long idVillage;
    public int used;
    public int idUser;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getAdresse() {
        return adresse;
    }

    public void setAdresse(int adresse) {
        this.adresse = adresse;
    }

    public long getIdVillage() {
        return idVillage;
    }

    public void setIdVillage(long idVillage) {
        this.idVillage = idVillage;
    }

    public int getUsed() {
        return used;
    }

    public void setUsed(int used) {
        this.used = used;
    }

    public int getIdUser() {
        return idUser;
    }

    public void setIdUser(int idUser) {
        this.idUser = idUser;
    }
}
