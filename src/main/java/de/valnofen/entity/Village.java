/*
 * Plain holder of one village from the login reply, with no logic of its own. LoginActivity fills
 * each field from the keys id, code, id_region, id_cercle, id_commune, village, region, cercle and
 * commune. It then stores the village through VillageDAO and gives its id to every address range
 * of that village.
 */
package de.valnofen.entity;

/**
 * A village with the ids and names of its region, cercle and commune. The code is the village
 * reference whose first five characters are the commune code (see UtilsHelper.generateRefID).
 */
public class Village {
    /**
     * Read with getLong from the reply and copied into each Plage as its idVillage.
     */
    private long id;
    private long code;
    private int idRegion;
    private int idCommune;
    private int idCercle;
    /**
     * The village's own name. region, commune and cercle hold the names that go with the three
     * ids.
     */
    private String village;
    private String region;
    private String commune;
    private String cercle;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public long getCode() {
        return code;
    }

    public void setCode(long code) {
        this.code = code;
    }

    public int getIdRegion() {
        return idRegion;
    }

    public void setIdRegion(int idRegion) {
        this.idRegion = idRegion;
    }

    public int getIdCommune() {
        return idCommune;
    }

    public void setIdCommune(int idCommune) {
        this.idCommune = idCommune;
    }

    public int getIdCercle() {
        return idCercle;
    }

    public void setIdCercle(int idCercle) {
        this.idCercle = idCercle;
    }

    public String getVillage() {
        return village;
    }

    public void setVillage(String village) {
        this.village = village;
    }

    public String getRegion() {
        return region;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public String getCommune() {
        return commune;
    }

    public void setCommune(String commune) {
        this.commune = commune;
    }

    public String getCercle() {
        return cercle;
    }

    public void setCercle(String cercle) {
        this.cercle = cercle;
    }
}
