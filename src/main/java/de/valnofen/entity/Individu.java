/*
 * Models one surveyed person as a mutable bean that can be passed between Android components as a
 * Parcelable. Plain answers are kept as Strings or ints, coded answers as their own entity types
 * such as Parente or Nationalite, and answers with several values as lists. The long constructor
 * fills most answers at once and the setters fill the rest. The pair writeToParcel and the Parcel
 * constructor flatten and rebuild only the id, the sexe code and most of the String fields, in one
 * fixed order. Questionnaire holds a list of these objects.
 */
package de.valnofen.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Individu implements Parcelable {

    private String role;
    /**
     * The lists are stored and returned by reference exactly as given; nothing here copies them or
     * turns null into an empty list.
     */
    private List<DocumentIdentite> identite;
    private List<Maladie> maladies;
    private List<Handicap> handicap;

    /**
     * img, estMalade and estHandiape are set only through their setters and are never written to a
     * parcel, so they come back null after a parcel round trip.
     */
    private String img, estMalade, estHandiape;

    /**
     * id is not a parameter of the long constructor; it stays 0 until setId is called, and it is
     * the first value written to the parcel.
     */
    private int id;
    private String repondant;
    private String prenom;
    private String nom;
    private Parente parente;
    private StatutResidence residence;
    private String date_arrivee;
    private String date_naissance;
    private String lieu_naissance;
    /**
     * sexe is a plain int code, and no range is checked anywhere in this class.
     */
    private int sexe;
    private Nationalite nationalite;
    private String nina;
    private SituationMatrimoniale matrimoniale;
    private ParentVie parent_vie;
    private Ethnie ethnie;
    private List<Langue> langue;
    private String alleecole;
    private String frequenteecole;
    /**
     * classe and niveauinstruction share the NiveauInstruction type but are separate fields; the
     * long constructor sets only niveauinstruction, so classe needs setClasse.
     */
    private NiveauInstruction classe;
    private NiveauInstruction niveauinstruction;
    private RaisonNonFrequentationEcole raisonnonfrequentationecole;
    private String enceinte;
    private String allaite;
    private String naissanceenfant;
    private String suivigrossesse;
    private String rougeole;
    private SituationOccupation situationoccupation;
    private ActivitePrincipale activiteprincipale;
    private SituationActivite situationactivite;
    private BrancheActivite brancheactivite;
    private AutreActivite autreactivite;
    /**
     * Four per-section int flags set through the constructor or the setters; they are not
     * parceled, so a rebuilt Individu has all four at 0.
     */
    private int validDemographie, validSante, validEducation, validEmploi;

    /**
     * Leaves every object field null and every int at 0, ready to be filled through the setters.
     */
    public Individu() {
    }

    /**
     * Assigns each argument to the field of the same name without checking or copying it, so the
     * lists passed in stay shared with the caller; id, img, estMalade, estHandiape, maladies and
     * classe are not parameters and keep their defaults.
     */
    public Individu(String role, String repondant, String prenom, String nom, Parente parente, StatutResidence residence,
                    String date_arrivee, String date_naissance, String lieu_naissance, int sexe, Nationalite nationalite,
                    List<DocumentIdentite> identite, String nina, SituationMatrimoniale matrimoniale, ParentVie parent_vie,
                    Ethnie ethnie, List<Langue> langue, String alleecole, String frequenteecole, NiveauInstruction niveauinstruction,
                    RaisonNonFrequentationEcole raisonnonfrequentationecole, List<Handicap> handicap,
                    String enceinte, String allaite, String naissanceenfant, String suivigrossesse, String rougeole,
                    SituationOccupation situationoccupation, ActivitePrincipale activiteprincipale,
                    SituationActivite situationactivite, BrancheActivite brancheactivite, AutreActivite autreactivite, int validDemographie,
                    int validSante, int validEducation, int validEmploi) {
        this.role = role;
        this.repondant = repondant;
        this.prenom = prenom;
        this.nom = nom;
        this.parente = parente;
        this.residence = residence;
        this.date_arrivee = date_arrivee;
        this.date_naissance = date_naissance;
        this.lieu_naissance = lieu_naissance;
        this.sexe = sexe;
        this.nationalite = nationalite;
        this.identite = identite;
        this.nina = nina;
        this.matrimoniale = matrimoniale;
        this.parent_vie = parent_vie;
        this.ethnie = ethnie;
        this.langue = langue;
        this.alleecole = alleecole;
        this.frequenteecole = frequenteecole;
        this.niveauinstruction = niveauinstruction;
        this.raisonnonfrequentationecole = raisonnonfrequentationecole;
        this.handicap = handicap;
        this.enceinte = enceinte;
        this.allaite = allaite;
        this.naissanceenfant = naissanceenfant;
        this.suivigrossesse = suivigrossesse;
        this.rougeole = rougeole;
        this.situationoccupation = situationoccupation;
        this.activiteprincipale = activiteprincipale;
        this.situationactivite = situationactivite;
        this.brancheactivite = brancheactivite;
        this.autreactivite = autreactivite;
        this.validDemographie = validDemographie;
        this.validSante = validSante;
        this.validEducation = validEducation;
        this.validEmploi = validEmploi;
    }

    /**
     * Reads id, then seven Strings, then sexe, then eight more Strings, which is the same sequence
     * writeToParcel writes. A Parcel carries no field names, so adding, removing or reordering a
     * read on only one side shifts every later value into the wrong field. Fields not read here
     * stay null or 0.
     */
    protected Individu(Parcel in) {
        id = in.readInt();
        role = in.readString();
        repondant = in.readString();
        prenom = in.readString();
        nom = in.readString();
        date_arrivee = in.readString();
        date_naissance = in.readString();
        lieu_naissance = in.readString();
        sexe = in.readInt();
        nina = in.readString();
        alleecole = in.readString();
        frequenteecole = in.readString();
        enceinte = in.readString();
        allaite = in.readString();
        naissanceenfant = in.readString();
        suivigrossesse = in.readString();
        rougeole = in.readString();
    }

    /**
     * Android finds this public static CREATOR field when unparceling an Individu;
     * createFromParcel delegates to the Parcel constructor, and newArray returns an array of the
     * requested size with every slot null.
     */
    public static final Creator<Individu> CREATOR = new Creator<Individu>() {
        @Override
        public Individu createFromParcel(Parcel in) {
            return new Individu(in);
        }

        @Override
        public Individu[] newArray(int size) {
            return new Individu[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRepondant() {
        return repondant;
    }

    public void setRepondant(String repondant) {
        this.repondant = repondant;
    }

    public String getPrenom() {
        return prenom;
    }

    public void setPrenom(String prenom) {
        this.prenom = prenom;
    }

    public String getNom() {
        return nom;
    }

    public void setNom(String nom) {
        this.nom = nom;
    }

    public Parente getParente() {
        return parente;
    }

    public void setParente(Parente parente) {
        this.parente = parente;
    }

    public StatutResidence getResidence() {
        return residence;
    }

    public void setResidence(StatutResidence residence) {
        this.residence = residence;
    }

    public String getDate_arrivee() {
        return date_arrivee;
    }

    public void setDate_arrivee(String date_arrivee) {
        this.date_arrivee = date_arrivee;
    }

    public String getDate_naissance() {
        return date_naissance;
    }

    public void setDate_naissance(String date_naissance) {
        this.date_naissance = date_naissance;
    }

    public String getLieu_naissance() {
        return lieu_naissance;
    }

    public void setLieu_naissance(String lieu_naissance) {
        this.lieu_naissance = lieu_naissance;
    }

    public int getSexe() {
        return sexe;
    }

    public void setSexe(int sexe) {
        this.sexe = sexe;
    }

    public Nationalite getNationalite() {
        return nationalite;
    }

    public void setNationalite(Nationalite nationalite) {
        this.nationalite = nationalite;
    }

    /**
     * Returns the stored list itself, so a caller that adds to or removes from it changes this
     * Individu as well.
     */
    public List<DocumentIdentite> getIdentite() {
        return identite;
    }

    public void setIdentite(List<DocumentIdentite> identite) {
        this.identite = identite;
    }

    public String getNina() {
        return nina;
    }

    public void setNina(String nina) {
        this.nina = nina;
    }

    public SituationMatrimoniale getMatrimoniale() {
        return matrimoniale;
    }

    public void setMatrimoniale(SituationMatrimoniale matrimoniale) {
        this.matrimoniale = matrimoniale;
    }

    public ParentVie getParent_vie() {
        return parent_vie;
    }

    public void setParent_vie(ParentVie parent_vie) {
        this.parent_vie = parent_vie;
    }

    public Ethnie getEthnie() {
        return ethnie;
    }

    public void setEthnie(Ethnie ethnie) {
        this.ethnie = ethnie;
    }

    public List<Langue> getLangue() {
        return langue;
    }

    public void setLangue(List<Langue> langue) {
        this.langue = langue;
    }

    public String getAlleecole() {
        return alleecole;
    }

    public void setAlleecole(String alleecole) {
        this.alleecole = alleecole;
    }

    public String getFrequenteecole() {
        return frequenteecole;
    }

    public void setFrequenteecole(String frequenteecole) {
        this.frequenteecole = frequenteecole;
    }

    public NiveauInstruction getClasse() {
        return classe;
    }

    public void setClasse(NiveauInstruction classe) {
        this.classe = classe;
    }

    public NiveauInstruction getNiveauinstruction() {
        return niveauinstruction;
    }

    public void setNiveauinstruction(NiveauInstruction niveauinstruction) {
        this.niveauinstruction = niveauinstruction;
    }

    public RaisonNonFrequentationEcole getRaisonnonfrequentationecole() {
        return raisonnonfrequentationecole;
    }

    public void setRaisonnonfrequentationecole(RaisonNonFrequentationEcole raisonnonfrequentationecole) {
        this.raisonnonfrequentationecole = raisonnonfrequentationecole;
    }

    public String getEstMalade() {
        return estMalade;
    }

    public void setEstMalade(String estMalade) {
        this.estMalade = estMalade;
    }

    public String getEstHandiape() {
        return estHandiape;
    }

    public void setEstHandiape(String estHandiape) {
        this.estHandiape = estHandiape;
    }

    public List<Maladie> getMaladies() {
        return maladies;
    }

    public void setMaladies(List<Maladie> maladies) {
        this.maladies = maladies;
    }

    public List<Handicap> getHandicap() {
        return handicap;
    }

    public void setHandicap(List<Handicap> handicap) {
        this.handicap = handicap;
    }

    public String getEnceinte() {
        return enceinte;
    }

    public void setEnceinte(String enceinte) {
        this.enceinte = enceinte;
    }

    public String getAllaite() {
        return allaite;
    }

    public void setAllaite(String allaite) {
        this.allaite = allaite;
    }

    public String getNaissanceenfant() {
        return naissanceenfant;
    }

    public void setNaissanceenfant(String naissanceenfant) {
        this.naissanceenfant = naissanceenfant;
    }

    public String getSuivigrossesse() {
        return suivigrossesse;
    }

    public void setSuivigrossesse(String suivigrossesse) {
        this.suivigrossesse = suivigrossesse;
    }

    public String getRougeole() {
        return rougeole;
    }

    public void setRougeole(String rougeole) {
        this.rougeole = rougeole;
    }

    public SituationOccupation getSituationoccupation() {
        return situationoccupation;
    }

    public void setSituationoccupation(SituationOccupation situationoccupation) {
        this.situationoccupation = situationoccupation;
    }

    public ActivitePrincipale getActiviteprincipale() {
        return activiteprincipale;
    }

    public void setActiviteprincipale(ActivitePrincipale activiteprincipale) {
        this.activiteprincipale = activiteprincipale;
    }

    public SituationActivite getSituationactivite() {
        return situationactivite;
    }

    public void setSituationactivite(SituationActivite situationactivite) {
        this.situationactivite = situationactivite;
    }

    public BrancheActivite getBrancheactivite() {
        return brancheactivite;
    }

    public void setBrancheactivite(BrancheActivite brancheactivite) {
        this.brancheactivite = brancheactivite;
    }

    public AutreActivite getAutreactivite() {
        return autreactivite;
    }

    public void setAutreactivite(AutreActivite autreactivite) {
        this.autreactivite = autreactivite;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public int getValidDemographie() {
        return validDemographie;
    }

    public void setValidDemographie(int validDemographie) {
        this.validDemographie = validDemographie;
    }

    public int getValidEducation() {
        return validEducation;
    }

    public void setValidEducation(int validEducation) {
        this.validEducation = validEducation;
    }

    public int getValidSante() {
        return validSante;
    }

    public void setValidSante(int validSante) {
        this.validSante = validSante;
    }

    public int getValidEmploi() {
        return validEmploi;
    }

    public void setValidEmploi(int validEmploi) {
        this.validEmploi = validEmploi;
    }


    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the same 17 values that the Parcel constructor reads, in the same order: 2 ints and
     * 15 Strings; the flags argument is not consulted. Object-typed answers, the lists, img,
     * estMalade, estHandiape, classe and the four valid flags are not written. For example, an
     * Individu with both prenom and parente set comes back after a round trip with the same prenom
     * and a null parente.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(role);
        dest.writeString(repondant);
        dest.writeString(prenom);
        dest.writeString(nom);
        dest.writeString(date_arrivee);
        dest.writeString(date_naissance);
        dest.writeString(lieu_naissance);
        dest.writeInt(sexe);
        dest.writeString(nina);
        dest.writeString(alleecole);
        dest.writeString(frequenteecole);
        dest.writeString(enceinte);
        dest.writeString(allaite);
        dest.writeString(naissanceenfant);
        dest.writeString(suivigrossesse);
        dest.writeString(rougeole);
    }
}
