/*
 * Holds one questionnaire record as a mutable bean: int ids and per-section validation codes,
 * String fields for region, dates, observation, reference and reasons, and references to a
 * Utilisateur, a Menage, a Village, a Plage and a list of Individu. There is no logic beyond the
 * accessors and toString. Each field is read and written on its own, so no call order is required.
 * Unlike Individu, it is not Parcelable.
 */
package de.valnofen.entity;

import java.util.List;

public class Questionnaire {
    /**
     * valid and the isValid* ints are plain codes with no range checked here; each stays 0 until
     * its setter runs.
     */
    private int id, valid,enqueteId, isValidIdentite, isValidCommodite, isValidEquipement, isValidAnimaux, isValidDepense, isValidAlimentation,isValidConsoAlimentation, isValidSourceRevenue;
    /**
     * date and controlledAt are kept as Strings, so this class does no date parsing or format
     * check.
     */
    private String region, date,controlledAt, observation,referenceID, reasons;
    /**
     * security has accessors but is left out of toString.
     */
    private int security, technicalStatus;
    private Utilisateur utilisateur;
    /**
     * numTel is a long and reads 0 when it has never been set.
     */
    private long numTel;
    private Menage menage;
    /**
     * Kept by reference: getIndividus returns the same list object that setIndividus received.
     */
    private List<Individu> individus;
    private Village village;
    private Plage plage;

    public Questionnaire() {
    }

    /**
     * Sets only id, region and date; every other field keeps its default of 0 or null.
     */
    public Questionnaire(int id, String region, String date) {
        this.id = id;
        this.region = region;
        this.date = date;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public long getNumTel() {
        return numTel;
    }

    public void setNumTel(long numTel) {
        this.numTel = numTel;
    }

    public int getSecurity() {
        return security;
    }

    public void setSecurity(int security) {
        this.security = security;
    }

    public String getObservation() {
        return observation;
    }

    public void setObservation(String observation) {
        this.observation = observation;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public Menage getMenage() {
        return menage;
    }

    public void setMenage(Menage menage) {
        this.menage = menage;
    }

    public List<Individu> getIndividus() {
        return individus;
    }

    public void setIndividus(List<Individu> individus) {
        this.individus = individus;
    }

    public int getValid() {
        return valid;
    }

    public void setValid(int valid) {
        this.valid = valid;
    }

    public Village getVillage() {
        return village;
    }

    public void setVillage(Village village) {
        this.village = village;
    }

    public Plage getPlage() {
        return plage;
    }

    public void setPlage(Plage plage) {
        this.plage = plage;
    }

    public int getIsValidIdentite() {
        return isValidIdentite;
    }

    public void setIsValidIdentite(int isValidIdentite) {
        this.isValidIdentite = isValidIdentite;
    }

    public int getIsValidCommodite() {
        return isValidCommodite;
    }

    public void setIsValidCommodite(int isValidCommodite) {
        this.isValidCommodite = isValidCommodite;
    }

    public int getIsValidEquipement() {
        return isValidEquipement;
    }

    public void setIsValidEquipement(int isValidEquipement) {
        this.isValidEquipement = isValidEquipement;
    }

    public int getIsValidAnimaux() {
        return isValidAnimaux;
    }

    public void setIsValidAnimaux(int isValidAnimaux) {
        this.isValidAnimaux = isValidAnimaux;
    }

    public int getIsValidDepense() {
        return isValidDepense;
    }

    public void setIsValidDepense(int isValidDepense) {
        this.isValidDepense = isValidDepense;
    }

    public int getIsValidAlimentation() {
        return isValidAlimentation;
    }

    public void setIsValidAlimentation(int isValidAlimentation) {
        this.isValidAlimentation = isValidAlimentation;
    }

    public int getIsValidConsoAlimentation() {
        return isValidConsoAlimentation;
    }

    public void setIsValidConsoAlimentation(int isValidConsoAlimentation) {
        this.isValidConsoAlimentation = isValidConsoAlimentation;
    }

    public int getIsValidSourceRevenue() {
        return isValidSourceRevenue;
    }

    public void setIsValidSourceRevenue(int isValidSourceRevenue) {
        this.isValidSourceRevenue = isValidSourceRevenue;
    }

    public String getReasons() {
        return reasons;
    }

    public void setReasons(String reasons) {
        this.reasons = reasons;
    }

    public int getTechnicalStatus() {
        return technicalStatus;
    }

    public void setTechnicalStatus(int technicalStatus) {
        this.technicalStatus = technicalStatus;
    }

    public String getControlledAt() {
        return controlledAt;
    }

    public void setControlledAt(String controlledAt) {
        this.controlledAt = controlledAt;
    }

    public Utilisateur getUtilisateur() {
        return utilisateur;
    }

    public void setUtilisateur(Utilisateur utilisateur) {
        this.utilisateur = utilisateur;
    }

    public String getReferenceID() {
        return referenceID;
    }

    public void setReferenceID(String referenceID) {
        this.referenceID = referenceID;
    }

    public int getEnqueteId() {
        return enqueteId;
    }

    public void setEnqueteId(int enqueteId) {
        this.enqueteId = enqueteId;
    }

    /**
     * Builds a one-line dump by appending each field through StringBuilder, which prints null
     * references as null and nested objects through their own toString. Individu declares no
     * toString, so each element of individus prints in Object's default class-name-and-hash form.
     * For example, new Questionnaire(5, "R", "D").toString() begins with
     * Questionnaire{utilisateur=null, id=5, region='R', date='D', numTel=0.
     */
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("Questionnaire{");
        sb.append("utilisateur=").append(utilisateur);
        sb.append(", id=").append(id);
        sb.append(", region='").append(region).append('\'');
        sb.append(", date='").append(date).append('\'');
        sb.append(", numTel=").append(numTel);
        sb.append(", referenceID='").append(referenceID).append('\'');
        sb.append(", enqueteID='").append(enqueteId).append('\'');
        sb.append(", observation='").append(observation).append('\'');
        sb.append(", isValidIdentite=").append(isValidIdentite);
        sb.append(", isValidCommodite=").append(isValidCommodite);
        sb.append(", isValidEquipement=").append(isValidEquipement);
        sb.append(", isValidAnimaux=").append(isValidAnimaux);
        sb.append(", isValidDepense=").append(isValidDepense);
        sb.append(", isValidAlimentation=").append(isValidAlimentation);
        sb.append(", isValidConsoAlimentation=").append(isValidConsoAlimentation);
        sb.append(", isValidSourceRevenue=").append(isValidSourceRevenue);
        sb.append(", valid=").append(valid);
        sb.append(", menage=").append(menage);
        sb.append(", individus=").append(individus);
        sb.append(", village=").append(village);
        sb.append(", plage=").append(plage);
        sb.append(", reasons='").append(reasons).append('\'');
        sb.append(", technicalStatus=").append(technicalStatus);
        sb.append(", controlledAt='").append(controlledAt).append('\'');
        sb.append('}');
        return sb.toString();
    }
}
