/*
 * Defines the schema of the local SQLite database file rsu.db and lets the Android framework
 * create or rebuild it. Column-name and table-name string constants are joined into CREATE TABLE
 * statements. onCreate runs those statements when the file has no schema yet. onUpgrade drops
 * every table that onCreate builds and then calls onCreate again. Other classes can reuse the
 * public name constants to build queries, so a constant's string value is the exact name SQLite
 * stores. No statement declares REFERENCES, NOT NULL, UNIQUE or DEFAULT, so links between tables
 * are kept only by the code that writes the rows.
 */
package de.valnofen.dbHelper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Constructing the helper does not open the file. The first call to the inherited
 * getReadableDatabase or getWritableDatabase opens it and compares its stored version with
 * DATABASE_VERSION. It then calls onCreate for a new file or onUpgrade for an older version. Both
 * callbacks run inside one framework transaction, so a failing statement leaves nothing
 * half-built.
 */
public class MySQLiteHelper extends SQLiteOpenHelper {

    /**
     * This number is written into the database's user_version once creation or upgrade succeeds.
     * For example, raising it from 1 to 2 makes every installed copy still at version 1 call
     * onUpgrade(db, 1, 2) on its next open. That call wipes and recreates all tables. Lowering it
     * below an installed version reaches the inherited onDowngrade, which this class does not
     * override, so the open fails with an SQLiteException.
     */
    public static final int DATABASE_VERSION = 1;

    /**
     * This is the file name inside the app's databases directory. Changing it makes the helper
     * open, and then create, a separate empty file; the old file stays on disk untouched.
     */
    public static final String DATABASE_NAME = "rsu.db";
    /**
     * Most tables use this as their key column. Village, Utilisateur, Individu, Menage,
     * Questionnaire, Plage and every code/label table declare it as INTEGER PRIMARY KEY. The
     * Individu_Identite, Individu_Langue, Individu_Maladie and Individu_Handicap tables declare it
     * as a plain INTEGER, and four link tables do not have it at all.
     */
    public static final String COLUMN_ID = "id";
    /**
     * COLUMN_CODE and COLUMN_LABEL make up, with id, the three-column layout shared by the
     * code/label tables. Village also uses code, but as INTEGER rather than TEXT.
     */
    public static final String COLUMN_CODE = "code";
    public static final String COLUMN_LABEL = "label";
    /**
     * These constants for each food group belong to Menage. There, the *_achat and *_consommation
     * columns are TEXT and the *_credit, *_espece, *_non_achat and *_source columns are INTEGER.
     * The constants are declared in a different order from the one used in CREATE_TABLE_MENAGE.
     * Column order only matters to code that reads cursor columns by index instead of by name.
     */
    public static final String COLUMN_FRUIT_ACHAT = "fruit_achat";
    public static final String COLUMN_FRUIT_CONSOMMATION = "fruit_consommation";
    public static final String COLUMN_FRUIT_CREDIT = "fruit_credit";
    public static final String COLUMN_FRUIT_ESPECE = "fruit_espece";
    public static final String COLUMN_FRUIT_NON_ACHAT = "fruit_non_achat";
    public static final String COLUMN_FRUIT_SOURCE= "fruit_source";
    public static final String COLUMN_CEREALE_CONSOMMATION = "cereale_consommation";
    public static final String COLUMN_CEREALE_CREDIT = "cereale_credit";
    public static final String COLUMN_CEREALE_ESPECE = "cereale_espece";
    /**
     * SQLite creates this column under the string value cerale_non_achat, not under the constant's
     * spelling. Hand-written SQL or a getColumnIndex lookup must use that exact value, and so must
     * the other constants below whose string differs from their name. Editing such a string
     * renames the column only in freshly created databases, or after DATABASE_VERSION is raised.
     */
    public static final String COLUMN_CEREALE_NON_ACHAT = "cerale_non_achat";
    public static final String COLUMN_CEREALE_SOURCE = "cereale_source";
    public static final String COLUMN_CEREALE_ACHAT = "cereale_achat";

    /**
     * This group follows the same six-column pattern as the cereal group: achat and consommation
     * are TEXT in Menage, and the other four are INTEGER.
     */
    public static final String COLUMN_RACINE_ACHAT = "racine_achat";
    public static final String COLUMN_RACINE_CONSOMMATION = "racine_consommation";
    public static final String COLUMN_RACINE_CREDIT = "racine_credit";
    public static final String COLUMN_RACINE_ESPECE = "racine_espece";
    public static final String COLUMN_RACINE_NON_ACHAT = "racine_non_achat";
    public static final String COLUMN_RACINE_SOURCE = "racine_source";

    public static final String COLUMN_LEGUMINEUSE_ACHAT = "legumineuse_achat";
    /**
     * The stored name is legumineuse_cosommation as written. Queries must use this constant or
     * that exact string to find the column.
     */
    public static final String COLUMN_LEGUMINEUSE_CONSOMMATION = "legumineuse_cosommation";
    public static final String COLUMN_LEGUMINEUSE_CREDIT = "legumineuse_credit";
    public static final String COLUMN_LEGUMINEUSE_ESPECE= "legumineuse_espece";
    public static final String COLUMN_LEGUMINEUSE_NON_ACHAT = "legumineuse_non_achat";
    public static final String COLUMN_LEGUMINEUSE_SOURCE = "legumineuse_source";

    /**
     * This is the six-column purchase group for legume. It is separate from the legume_conso_* and
     * legume_orange/verte_conso_* triples further down.
     */
    public static final String COLUMN_LEGUME_ACHAT = "legume_achat";
    public static final String COLUMN_LEGUME_CONSOMMATION = "legume_consommation";
    public static final String COLUMN_LEGUME_CREDIT = "legume_credit";
    public static final String COLUMN_LEGUME_ESPECE = "legume_espece";
    public static final String COLUMN_LEGUME_NON_ACHAT = "legume_non_achat";
    public static final String COLUMN_LEGUME_SOURCE = "legume_source";


    /**
     * The viande purchase group is six columns. The viande_conso_* triple and the separate
     * viandes_conso_* triple are distinct columns as well.
     */
    public static final String COLUMN_VIANDE_ACHAT = "viande_achat";
    public static final String COLUMN_VIANDE_CONSOMMATION = "viande_consommation";
    public static final String COLUMN_VIANDE_CREDIT = "viande_credit";
    public static final String COLUMN_VIANDE_ESPECE = "viande_espece";
    public static final String COLUMN_VIANDE_NON_ACHAT = "viande_non_achat";
    public static final String COLUMN_VIANDE_SOURCE= "viande_source";


    /**
     * This is the six-column purchase group for lait; it has the same types as the other groups.
     */
    public static final String COLUMN_LAIT_ACHAT = "lait_achat";
    public static final String COLUMN_LAIT_CONSOMMATION = "lait_consommation";
    public static final String COLUMN_LAIT_CREDIT= "lait_credit";
    public static final String COLUMN_LAIT_ESPECE = "lait_espece";
    public static final String COLUMN_LAIT_NON_ACHAT = "lait_non_achat";
    public static final String COLUMN_LAIT_SOURCE = "lait_source";


    /**
     * The non_achat column of this group is stored as hule_non_achat, the value of
     * COLUMN_HUILE_NON_ACHAT. The other five use the huile_ prefix.
     */
    public static final String COLUMN_HUILE_ACHAT = "huile_achat";
    public static final String COLUMN_HUILE_CONSOMMATION = "huile_consommation";
    public static final String COLUMN_HUILE_CREDIT= "huile_credit";
    public static final String COLUMN_HUILE_ESPECE = "huile_espece";
    public static final String COLUMN_HUILE_NON_ACHAT = "hule_non_achat";
    public static final String COLUMN_HUILE_SOURCE = "huile_source";

    /**
     * This is the six-column purchase group for sucre, created in Menage right after the huile
     * group.
     */
    public static final String COLUMN_SUCRE_ACHAT = "sucre_achat";
    public static final String COLUMN_SUCRE_CONSOMMATION = "sucre_consommation";
    public static final String COLUMN_SUCRE_CREDIT= "sucre_credit";
    public static final String COLUMN_SUCRE_ESPECE = "sucre_espece";
    public static final String COLUMN_SUCRE_NON_ACHAT = "sucre_non_achat";
    public static final String COLUMN_SUCRE_SOURCE = "sucre_source";

    /**
     * Each *_CONSO_* triple becomes three Menage columns: *_conso_hier as TEXT, and *_conso_jours
     * and *_conso_source as INTEGER. In CREATE_TABLE_MENAGE they appear in the order hier, jours,
     * source, not in the order the constants are declared here.
     */
    public static final String COLUMN_CEREALE_CONSO_HIER = "cereale_conso_hier";
    public static final String COLUMN_CEREALE_CONSO_SOURCE = "cereale_conso_source";
    public static final String COLUMN_CEREALE_CONSO_JOURS = "cereale_conso_jours";

    public static final String COLUMN_RACINE_CONSO_HIER = "racine_conso_hier";
    public static final String COLUMN_RACINE_CONSO_SOURCE= "racine_conso_source";
    public static final String COLUMN_RACINE_CONSO_JOURS = "racine_conso_jours";

    public static final String COLUMN_LEGUMINEUSE_CONSO_HIER = "legumineuse_conso_hier";
    public static final String COLUMN_LEGUMINEUSE_CONSO_SOURCE = "legumineuse_conso_source";
    public static final String COLUMN_LEGUMINEUSE_CONSO_JOURS = "legumineuse_conso_jours";

    public static final String COLUMN_LAIT_CONSO_HIER = "lait_conso_hier";
    public static final String COLUMN_LAIT_CONSO_SOURCE= "lait_conso_source";
    public static final String COLUMN_LAIT_CONSO_JOURS = "lait_conso_jours";

    /**
     * The viandes_conso_* and viande_conso_* triples differ by one letter and are both created in
     * Menage. Writing to one never fills the other, so code must pick the constant it means.
     */
    public static final String COLUMN_VIANDES_CONSO_HIER = "viandes_conso_hier";
    public static final String COLUMN_VIANDES_CONSO_SOURCE = "viandes_conso_source";
    public static final String COLUMN_VIANDES_CONSO_JOURS = "viandes_conso_jours";

    public static final String COLUMN_VIANDE_CONSO_HIER = "viande_conso_hier";
    public static final String COLUMN_VIANDE_CONSO_SOURCE= "viande_conso_source";
    public static final String COLUMN_VIANDE_CONSO_JOURS = "viande_conso_jours";

    /**
     * This is the foie_conso triple, created in Menage between the viande_conso and poisson_conso
     * triples.
     */
    public static final String COLUMN_FOIE_CONSO_HIER = "foie_conso_hier";
    public static final String COLUMN_FOIE_CONSO_SOURCE = "foie_conso_source";
    public static final String COLUMN_FOIE_CONSO_JOURS = "foie_conso_jours";

    /**
     * These are the poisson_conso and, below, oeuf_conso triples, with the same
     * TEXT/INTEGER/INTEGER types as the other triples.
     */
    public static final String COLUMN_POISSON_CONSO_HIER = "poisson_conso_hier";
    public static final String COLUMN_POISSON_CONSO_SOURCE= "poisson_conso_source";
    public static final String COLUMN_POISSON_CONSO_JOURS = "poisson_conso_jours";

    public static final String COLUMN_OEUF_CONSO_HIER = "oeuf_conso_hier";
    public static final String COLUMN_OEUF_CONSO_SOURCE = "oeuf_conso_source";
    public static final String COLUMN_OEUF_CONSO_JOURS = "oeuf_conso_jours";

    /**
     * The three legume triples (plain, orange, verte) are independent columns of Menage, so each
     * must be read and written on its own.
     */
    public static final String COLUMN_LEGUME_CONSO_HIER = "legume_conso_hier";
    public static final String COLUMN_LEGUME_CONSO_SOURCE = "legume_conso_source";
    public static final String COLUMN_LEGUME_CONSO_JOURS = "legume_conso_jours";

    public static final String COLUMN_LEGUME_ORANGE_CONSO_HIER = "legume_orange_conso_hier";
    public static final String COLUMN_LEGUME_ORANGE_CONSO_SOURCE = "legume_orange_conso_source";
    public static final String COLUMN_LEGUME_ORANGE_CONSO_JOURS = "legume_orange_conso_jours";

    public static final String COLUMN_LEGUME_VERTE_CONSO_HIER = "legume_verte_conso_hier";
    public static final String COLUMN_LEGUME_VERTE_CONSO_SOURCE = "legume_verte_conso_source";
    public static final String COLUMN_LEGUME_VERTE_CONSO_JOURS = "legume_verte_conso_jours";

    /**
     * These are the fruit_conso and fruit_orange_conso triples, two separate sets of three Menage
     * columns.
     */
    public static final String COLUMN_FRUIT_CONSO_HIER = "fruit_conso_hier";
    public static final String COLUMN_FRUIT_CONSO_SOURCE = "fruit_conso_source";
    public static final String COLUMN_FRUIT_CONSO_JOURS = "fruit_conso_jours";

    public static final String COLUMN_FRUIT_ORANGE_CONSO_HIER = "fruit_orange_conso_hier";
    public static final String COLUMN_FRUIT_ORANGE_CONSO_SOURCE = "fruit_orange_conso_source";
    public static final String COLUMN_FRUIT_ORANGE_CONSO_JOURS = "fruit_orange_conso_jours";

    /**
     * These are the huile, sucre and epice conso triples, which are the last triples created in
     * Menage before nb_meal and nb_preparation.
     */
    public static final String COLUMN_HUILE_CONSO_HIER = "huile_conso_hier";
    public static final String COLUMN_HUILE_CONSO_SOURCE = "huile_conso_source";
    public static final String COLUMN_HUILE_CONSO_JOURS = "huile_conso_jours";

    public static final String COLUMN_SUCRE_CONSO_HIER = "sucre_conso_hier";
    public static final String COLUMN_SUCRE_CONSO_SOURCE = "sucre_conso_source";
    public static final String COLUMN_SUCRE_CONSO_JOURS = "sucre_conso_jours";

    public static final String COLUMN_EPICE_CONSO_HIER = "epice_conso_hier";
    public static final String COLUMN_EPICE_CONSO_SOURCE = "epice_conso_source";
    public static final String COLUMN_EPICE_CONSO_JOURS = "epice_conso_jours";

    /**
     * Both are INTEGER columns of Menage. CREATE_TABLE_MENAGE lists nb_meal before nb_preparation,
     * the reverse of their order here.
     */
    public static final String COLUMN_NB_PREPARATION = "nb_preparation";
    public static final String COLUMN_NB_MEAL = "nb_meal";

    /**
     * This is the six-column purchase group for the, created in Menage after nb_preparation, with
     * the same types as the other purchase groups.
     */
    public static final String COLUMN_THE_ACHAT = "the_achat";
    public static final String COLUMN_THE_CONSOMMATION = "the_consommation";
    public static final String COLUMN_THE_CREDIT= "the_credit";
    public static final String COLUMN_THE_ESPECE = "the_espece";
    public static final String COLUMN_THE_NON_ACHAT = "the_non_achat";
    public static final String COLUMN_THE_SOURCE = "the_source";

    /**
     * The epice purchase group has six columns. It is separate from the epice_conso_* triple,
     * which Menage also holds.
     */
    public static final String COLUMN_EPICE_ACHAT = "epice_achat";
    public static final String COLUMN_EPICE_CONSOMMATION= "epice_consommation";
    public static final String COLUMN_EPICE_CREDIT = "epice_credit";
    public static final String COLUMN_EPICE_ESPECE = "epice_espece";
    public static final String COLUMN_EPICE_NON_ACHAT = "epice_non_achat";
    public static final String COLUMN_EPICE_SOURCE = "epice_source";

    /**
     * The autre purchase group is the last six-column group in Menage. It is followed only by
     * reasons, technical_status and controlled_at.
     */
    public static final String COLUMN_AUTRE_ACHAT = "autre_achat";
    public static final String COLUMN_AUTRE_CONSOMMATION = "autre_consommation";
    public static final String COLUMN_AUTRE_CREDIT = "autre_credit";
    public static final String COLUMN_AUTRE_ESPECE = "autre_espece";
    public static final String COLUMN_AUTRE_NON_ACHAT= "autre_non_achat";
    public static final String COLUMN_AUTRE_SOURCE = "autre_source";

    /**
     * apport is an INTEGER column in two tables: Menage_apport, and Menage_source_revenue, where
     * it sits next to id_source_revenue.
     */
    public static final String COLUMN_APPORT = "apport";


    /**
     * These four columns exist only in Menage_benefit_organization_amount. There, amount, benefit
     * and organization are INTEGER and subscription_date is TEXT. SQLite has no date storage
     * class, so any date must be written in a format the readers agree on.
     */
    public static final String COLUMN_AMOUNT = "amount";
    public static final String COLUMN_BENEFIT = "benefit";
    public static final String COLUMN_ORGANIZATION = "organization";
    public static final String COLUMN_SUBSCRIPTION_DATE = "subscription_date";
    /**
     * These are link columns holding integer ids. No REFERENCES clause backs them, so SQLite
     * accepts any value, including an id with no matching row in the table it names.
     */
    public static final String COLUMN_ID_SOURCE_REVENUE = "id_source_revenue";
    public static final String COLUMN_ID_MENAGE = "id_menage";
    public static final String COLUMN_ID_QUESTIONNAIRE = "id_questionnaire";
    /**
     * menage is the Questionnaire column that holds an integer. The link tables instead use the
     * separate id_menage column, so code must use whichever constant the target table was created
     * with.
     */
    public static final String COLUMN_MENAGE = "menage";
    /**
     * id_user appears in both Questionnaire and Plage. Changing this string renames the column in
     * both tables at once.
     */
    public static final String COLUMN_ID_USER= "id_user";
    /**
     * date is a TEXT column of Questionnaire. Sorting or comparing it works as plain string
     * ordering, so a consistent format decides whether that order matches time order.
     */
    public static final String COLUMN_DATE= "date";
    /**
     * region is TEXT in both Village and Questionnaire. The numeric id_region column of Village is
     * a separate constant.
     */
    public static final String COLUMN_REGION= "region";
    public static final String COLUMN_ID_PLAGE= "id_plage";

    /**
     * These constants name the columns of Individu. In its CREATE statement, prenom comes before
     * image and nom, so index-based cursor reads must follow that order rather than this one.
     */
    public static final String COLUMN_NOM = "nom";
    public static final String COLUMN_PRENOM = "prenom";
    public static final String COLUMN_ROLE = "role";
    public static final String COLUMN_REPONDANT = "repondant";
    public static final String COLUMN_PARENTE= "parente";
    public static final String COLUMN_RESIDENCE = "residence";
    public static final String COLUMN_DATE_ARRIVEE = "date_arrivee";
    public static final String COLUMN_LIEU_NAISSANCE = "lieu_naissance";
    public static final String COLUMN_DATE_NAISSANCE = "date_naissance";
    public static final String COLUMN_SEXE = "sexe";
    public static final String COLUMN_NATIONALITE = "nationalite";
    public static final String COLUMN_NINA = "nina";
    public static final String COLUMN_MATRIMONIALE = "matrimoniale";
    public static final String COLUMN_PARENT_VIE = "parent_vie";
    public static final String COLUMN_ETHNIE= "ethnie";
    public static final String COLUMN_ALLE_ECOLE = "alleecole";
    public static final String COLUMN_FREQUENTE_ECOLE = "frequenteecole";
    public static final String COLUMN_CLASSE= "classe";
    public static final String COLUMN_NIVEAU_INSTRUCTION= "niveauinstruction";
    public static final String COLUMN_RAISON_NON_FREQUENTATION_ECOLE = "raisonnonfrequentationecole";
    /**
     * The est_malade, est_handicape, enceinte, allaite, naissanceenfant, suivigrossesse and
     * rougeole columns are all TEXT in Individu. The columns around them are INTEGER, so reads
     * must use getString rather than getInt to get back what was stored.
     */
    public static final String COLUMN_EST_MALADE = "est_malade";
    public static final String COLUMN_EST_HANDICAPE = "est_handicape";
    public static final String COLUMN_ENCEINTE= "enceinte";
    public static final String COLUMN_ALLAITE = "allaite";
    public static final String COLUMN_NAISSANCE_ENFANT = "naissanceenfant";
    public static final String COLUMN_SUIVI_GROSSESSE= "suivigrossesse";
    public static final String COLUMN_ROUGEOLE = "rougeole";
    /**
     * These five activity columns are INTEGER in Individu. COLUMN_SITUATION_ACTIVITE maps to the
     * stored name situation_ativite.
     */
    public static final String COLUMN_SITUATION_OCCUPE= "situation_occupe";
    public static final String COLUMN_ACTIVITE_PRINCIPALE = "activite_principale";
    public static final String COLUMN_SITUATION_ACTIVITE = "situation_ativite";
    public static final String COLUMN_BRANCHE_ACTIVITE = "branche_activite";
    public static final String COLUMN_AUTRE_ACTIVITE= "autre_activite";
    /**
     * COLUMN_ID_IDIVIDU and COLUMN_ID_INDIVIDU both hold the string id_individu, so they name the
     * same column. The four Individu_* link tables use the first, and Questionnaire_Individu uses
     * the second. Editing only one of the two strings would split these tables onto different
     * column names.
     */
    public static final String COLUMN_ID_IDIVIDU = "id_individu";
    public static final String COLUMN_ID_INDIVIDU = "id_individu";
    /**
     * These name the second column of the Individu_Identite, Individu_Langue, Individu_Maladie and
     * Individu_Handicap link tables, each paired with id_individu.
     */
    public static final String COLUMN_ID_IDENTITE = "id_identite";
    public static final String COLUMN_ID_LANGUE = "id_langue";
    public static final String COLUMN_ID_MALADIE = "id_maladie";
    public static final String COLUMN_ID_HANDICAP = "id_handicap";
    /**
     * image is a TEXT column of Individu, so whatever is kept for it must be a string.
     */
    public static final String COLUMN_IMAGE = "image";

    /**
     * Both are Questionnaire columns: reference_id as TEXT and security as INTEGER.
     */
    public static final String COLUMN_REFERENCE_ID = "reference_id";
    public static final String COLUMN_SECURITY= "security";


    /**
     * valid is an INTEGER column of Questionnaire.
     */
    public static final String COLUMN_VALID = "valid";

    /**
     * numero and nummenage are both TEXT in Menage. Values such as 007 therefore keep their
     * leading zeros instead of becoming 7.
     */
    public static final String COLUMN_NUMERO = "numero";
    /**
     * The dwelling columns below are INTEGER in Menage. COLUMN_TYPE_HABITAT is stored as
     * typehabibat, and COLUMN_STATUT_OCCUPATION_MENAGE is stored as statutoccupationlogement.
     */
    public static final String COLUMN_TYPE_HABITAT = "typehabibat";
    public static final String COLUMN_STATUT_OCCUPATION_MENAGE = "statutoccupationlogement";
    public static final String COLUMN_MATERIAU_TOIT = "materiautoit";
    public static final String COLUMN_MATERIAU_MUR = "materiaumur";
    public static final String COLUMN_MATERIAU_SOL = "materiausol";
    public static final String COLUMN_TYPE_AISANCE = "typeaisance";
    public static final String COLUMN_ECLAIRAGE= "eclairage";
    public static final String COLUMN_ENERGIE_CUISINE = "energiecuisine";
    public static final String COLUMN_ENDROIT_CUISINE = "endroitcuisine";
    public static final String COLUMN_SOURCE_EAU= "sourceeau";
    public static final String COLUMN_EAU_SAINE= "eausaine";
    public static final String COLUMN_EVACUATION_ORDURE = "evacuationordure";
    public static final String COLUMN_MOUSTIQUAIRE = "moustiquaire";
    public static final String COLUMN_NUMERO_MENAGE = "nummenage";
    /**
     * reasons (TEXT), technical_status (INTEGER) and controlled_at (TEXT) are each created in both
     * Menage and Questionnaire, so one constant change alters both tables.
     */
    public static final String COLUMN_REASONS= "reasons";
    public static final String COLUMN_TECHNICAL_STATUS= "technical_status";
    public static final String COLUMN_CONTROLLED_AT = "controlled_at";




    /**
     * Every constant from here to ordinateur becomes an INTEGER column of Menage.
     */
    public static final String COLUMN_CHARRUE = "charrue";
    public static final String COLUMN_HERSE = "herse";
    public static final String COLUMN_MOTOCULTEUR = "motoculteur";
    public static final String COLUMN_BATTEUSE= "batteuse";
    public static final String COLUMN_DECORTIQUEUSE = "decortiqueuse";
    public static final String COLUMN_CHARETTE = "charette";
    public static final String COLUMN_MOULIN= "moulin";
    public static final String COLUMN_MOTO= "moto";
    public static final String COLUMN_VELO= "velo";
    public static final String COLUMN_PIROGUE= "pirogue";
    public static final String COLUMN_RADIO = "radio";
    public static final String COLUMN_TELEPHONE= "telephone";
    public static final String COLUMN_FOYER_AMELIORE= "foyeameliore";

    public static final String COLUMN_ETANG = "etang";
    public static final String COLUMN_GRENIER = "grenier";
    public static final String COLUMN_ARROSOIR= "arrosoir";
    public static final String COLUMN_BROUETTE= "brouette";
    public static final String COLUMN_MOTO_POMPE = "motopompe";
    public static final String COLUMN_POUSSE_POUSSE= "poussepousse";
    public static final String COLUMN_FILET_PECHE = "filetpeche";
    public static final String COLUMN_PINASSE= "pinasse";

    public static final String COLUMN_TELEVISION= "television";
    public static final String COLUMN_PANNEAUX_SOLAIRE = "panneauxsolaire";
    public static final String COLUMN_BIJOU= "bijou";
    public static final String COLUMN_LITS= "lits";
    public static final String COLUMN_MATELAS = "matelas";
    public static final String COLUMN_ORDINATEUR= "ordinateur";
    /**
     * terreelevage, pluviale, irrigue and cultive are the only REAL columns in the schema. Under
     * REAL affinity SQLite stores an integer input as floating point, so writing 3 reads back as
     * 3.0 and 2.5 stays 2.5.
     */
    public static final String COLUMN_TERRE_ELEVAGE= "terreelevage";
    public static final String COLUMN_PLUVIALE = "pluviale";
    public static final String COLUMN_IRRIGUE= "irrigue";
    public static final String COLUMN_CULTIVE = "cultive";
    /**
     * internet is TEXT, while reservecerealiere below is INTEGER. Readers must use the getter that
     * matches each declared type.
     */
    public static final String COLUMN_INTERNET= "internet";
    public static final String COLUMN_RESERVE_CEREALIERE= "reservecerealiere";

    /**
     * possede_animaux is TEXT. animaux_traits and the species columns after it are INTEGER in
     * Menage.
     */
    public static final String COLUMN_POSSEDE_ANIMAUX = "possede_animaux";
    public static final String COLUMN_ANIMAUX_TRAITS = "animaux_traits";
    public static final String COLUMN_EQUIN= "equin";
    public static final String COLUMN_PORCIN = "porcin";
    public static final String COLUMN_BOVIN= "bovin";
    public static final String COLUMN_VOLAILLE= "volaille";
    public static final String COLUMN_CAMELIN= "camelin";
    public static final String COLUMN_CAPRIN = "caprin";
    public static final String COLUMN_OVIN= "ovin";
    public static final String COLUMN_ASIN= "asin";

    /**
     * Menage creates the expense columns from logement through pret as INTEGER.
     * COLUMN_DEPESNE_ECLAIRAGE maps to depense_eclairage and COLUMN_DEPENSE_EAU_AGRICULURE maps to
     * depense_eau_agriculture, so use the constants rather than retyping the names.
     */
    public static final String COLUMN_LOGEMENT = "logement";
    public static final String COLUMN_DEPESNE_ECLAIRAGE = "depense_eclairage";
    public static final String COLUMN_DEPENSE_TELEPHONE = "depense_telephone";
    public static final String COLUMN_COMBUSTIBLE= "combustible";
    public static final String COLUMN_DEPENSE_EAU= "depense_eau";

    public static final String COLUMN_DEPENSE_TRANSPORT= "depense_transport";
    public static final String COLUMN_DEPENSE_VETEMENT = "depense_vetement";
    public static final String COLUMN_DEPENSE_PARURE = "depense_parure";
    public static final String COLUMN_DEPENSE_MOBILIER= "depense_mobilier";
    public static final String COLUMN_DEPENSE_MOYEN_TRANSPORT= "depense_moyen_transport";
    public static final String COLUMN_DEPENSE_MAIN_OEUVRE_AGRICOLE= "depense_main_oeuvre_agricole";

    public static final String COLUMN_DEPENSE_MAIN_OEUVRE_ELEVAGE = "depense_main_oeuvre_elevage";
    public static final String COLUMN_DEPENSE_INTRANT_AGRICOLE = "depense_intrant_agricole";
    public static final String COLUMN_DEPENSE_INTRANT_ELEVAGE= "depense_intrant_elevage";
    public static final String COLUMN_DEPENSE_EAU_AGRICULURE= "depense_eau_agriculture";

    public static final String COLUMN_DEPENSE_EAU_BETAIL = "depense_eau_betail";
    public static final String COLUMN_DEPENSE_INVESTISSEMENT_BETAIL= "depense_investissement_betail";
    public static final String COLUMN_DEPENSE_INTRANT_PECHE = "depense_intrant_peche";
    public static final String COLUMN_DEPENSE_AUTRE = "depense_autre";


    /**
     * These are also INTEGER expense columns of Menage. COLUMN_PRODUIT_ENTRETIEN is stored as
     * produitsentretient.
     */
    public static final String COLUMN_MEULAGE= "meulage";
    public static final String COLUMN_ALCOOL = "alcool";
    public static final String COLUMN_HYGIENE= "hygiene";

    public static final String COLUMN_PRODUIT_ENTRETIEN = "produitsentretient";
    public static final String COLUMN_MEDICALE= "medicale";
    public static final String COLUMN_MEDICALE_TRADITION  = "medicaletraditionnelle";
    public static final String COLUMN_VETEMENT = "vetement";
    /**
     * caprins is a column separate from caprin above, and Menage creates both as INTEGER.
     */
    public static final String COLUMN_CAPRINS= "caprins";

    public static final String COLUMN_EDUCATION= "education";
    public static final String COLUMN_DETE = "dete";
    public static final String COLUMN_IMPOT = "impot";
    public static final String COLUMN_EVENEMENT = "evenement";
    public static final String COLUMN_DEPENSE_VOLAILLE = "depense_volaille";
    public static final String COLUMN_ASSISTANCE = "assistance";
    public static final String COLUMN_CONSTRUCTION = "construction";
    public static final String COLUMN_PRET = "pret";

    /**
     * The three ids are INTEGER columns of Village, stored next to the TEXT names region, cercle,
     * commune and village.
     */
    public static final String COLUMN_ID_COMMUNE= "id_commune";
    public static final String COLUMN_ID_CERCLE = "id_cercle";
    public static final String COLUMN_ID_REGION = "id_region";

    public static final String COLUMN_COMMUNE = "commune";
    public static final String COLUMN_CERCLE= "cercle";
    public static final String COLUMN_VILLAGE = "village";
    /**
     * adresse, id_village and used are INTEGER columns of Plage. id_village is also created in
     * Questionnaire.
     */
    public static final String COLUMN_PLAGE_ADRESSE = "adresse";
    public static final String COLUMN_PLAGE_ID_VILLAGE = "id_village";
    public static final String COLUMN_PLAGE_USED = "used";

    /**
     * These columns make up Utilisateur. connected and enqueteur_id are INTEGER, and username,
     * password and token are TEXT.
     */
    public static final String COLUMN_ENQUETEUR_ID= "enqueteur_id";
    public static final String COLUMN_TOKEN= "token";
    public static final String COLUMN_USERNAME= "username";
    public static final String COLUMN_PASSWORD= "password";
    public static final String COLUMN_CONNECTED = "connected";
    /**
     * numTel is declared INTEGER in Questionnaire. SQLite matches column names case-insensitively,
     * so numtel in hand-written SQL finds the same column.
     */
    public static final String COLUMN_NUMTEL = "numTel";
    public static final String COLUMN_OBSERVATION = "observation";

    /**
     * The eight constants from isValidIdentite to isValidSourceRevenue are INTEGER columns of
     * Questionnaire. isValidDimographie, isValidSante, isValidEmploi and isValidEducation are
     * INTEGER columns of Individu instead.
     */
    public static final String COLUMN_isValidIdentite = "isValidIdentite";
    public static final String COLUMN_isValidCommodite= "isValidCommodite";
    public static final String COLUMN_isValidEquipement = "isValidEquipement";
    public static final String COLUMN_isValidAnimaux= "isValidAnimaux";
    public static final String COLUMN_isValidDepense = "isValidDepense";
    public static final String COLUMN_isValidAlimentation = "isValidAlimentation";
    public static final String COLUMN_isValidConsoAlimentation= "isValidConsoAlimentation";
    public static final String COLUMN_isValidSourceRevenue = "isValidSourceRevenue";
    public static final String COLUMN_isValidDimographie = "isValidDimographie";
    public static final String COLUMN_isValidSante = "isValidSante";
    public static final String COLUMN_isValidEmploi = "isValidEmploi";
    public static final String COLUMN_isValidEducation = "isValidEducation";





        /********************************************* Rule Table********************************************************/
    public static final String TABLE_VILLAGE = "Village";

    /**
     * SQLite matches table names case-insensitively. A new table whose name differs only in letter
     * case from one of these would therefore clash with it in onCreate.
     */
    public static final String TABLE_CONSOMMATION_ALIMENTAIRE = "ConsommationAlimentaire";

    public static final String TABLE_SITUATION_MATRIMONIALE = "SituationMatrimoniale";
    public static final String TABLE_LANGUE = "Langue";
    public static final String TABLE_NIVEAU_INSTRUCTION = "NiveauInstruction";
    public static final String TABLE_MALADIE = "Maladie";
    public static final String TABLE_HANDICAP = "Handicap";
    public static final String TABLE_DEPENSE_ALIMENTAIRE = "DepenseAlimentaire";
    public static final String TABLE_SITUATION_OCCUPATION = "SituationOccupation";
    public static final String TABLE_ACTIVITE_PRINCIPALE = "ActivitePrincipale";
    public static final String TABLE_SITUATION_ACTIVITE = "SituationActivite";
    public static final String TABLE_BRANCHE_ACTIVITE = "BrancheActivite";
    public static final String TABLE_AUTRE_ACTIVITE = "AutreActivite";
    public static final String TABLE_TYPE_HABITAT = "TypeHabitat";
    public static final String TABLE_STATUT_OCCUPATION_LOGEMENT = "StatutOccupationLogement";
    public static final String TABLE_MATERIAU_TOIT = "MateriauToit";
    public static final String TABLE_MATERIAU_SOL = "MateriauSol";
    public static final String TABLE_TYPE_AISANCE = "TypeAisance";
    public static final String TABLE_ECLAIRAGE = "Eclairage";
    public static final String TABLE_SOURCE_EAU = "SourceEau";
    public static final String TABLE_ENDROIT_CUISINE = "EndroitCuisine";
    public static final String TABLE_ENERGIE_CUISINE = "EnergieCuisine";
    public static final String TABLE_EVACUATION_ORDURE = "EvacuationOrdure";
    public static final String TABLE_PARENTE = "Parente";
    public static final String TABLE_STATUT_RESIDENCE = "StatutResidence";
    public static final String TABLE_NATIONALITE = "Nationalite";
    public static final String TABLE_PARENT_VIE = "ParentVie";
    public static final String TABLE_RAISON_NON_FREQUENTATION_ECOLE = "RaisonNonFrequentationEcole";
    public static final String TABLE_DOCUMENT_IDENTITE = "DocumentIdentite";
    public static final String TABLE_SOURCE_REVENUE = "SourceRevenue";
    public static final String TABLE_ORGANIZATION = "Organization";
    public static final String TABLE_BENEFIT = "Benefit";
    public static final String TABLE_ETHNIE = "Ethnie";
    public static final String TABLE_EAU_SAINE = "EauSaine";
    public static final String TABLE_MATERIAU_MUR = "MateriauMur";
    /**
     * These name the person table, the main record tables and their link tables. Nothing in the
     * schema ties them together, so deleting an Individu or Menage row leaves its link rows in
     * place.
     */
    public static final String TABLE_INDIVIDU= "Individu";
    public static final String TABLE_INDIVIDU_IDENTITE= "Individu_Identite";
    public static final String TABLE_MENAGE= "Menage";
    public static final String TABLE_QUESTIONNAIRE= "Questionnaire";
    public static final String TABLE_QUESTIONNAIRE_INDIVIDU= "Questionnaire_Individu";
    public static final String TABLE_MENAGE_APPORT= "Menage_apport";
    public static final String TABLE_MENAGE_SOURCE_REVENUE= "Menage_source_revenue";
    public static final String TABLE_PLAGE= "Plage";
    public static final String TABLE_MENAGE_BENEFIT_ORGANIZATION_AMOUNT= "Menage_benefit_organization_amount";
    public static final String TABLE_INDIVIDU_LANGUE= "Individu_Langue";
    public static final String TABLE_INDIVIDU_MALADIE= "Individu_Maladie";
    public static final String TABLE_INDIVIDU_HANDICAP= "Individu_Handicap";


    /**
     * This statement is public so other classes can run it directly, for example to rebuild
     * Village on its own. It expands to CREATE TABLE Village(id INTEGER PRIMARY KEY, code INTEGER,
     * id_region INTEGER, ... , village TEXT ). Because id has no AUTOINCREMENT, a supplied id is
     * kept as given, and a null id gets one more than the current largest id.
     */
    public static final String CREATE_TABLE_VILLAGE="CREATE TABLE "+ TABLE_VILLAGE+"(" +
            COLUMN_ID+" INTEGER PRIMARY KEY, "
                    +COLUMN_CODE+" INTEGER, "
                    +COLUMN_ID_REGION+" INTEGER, "
                    +COLUMN_ID_CERCLE+" INTEGER, "
                    +COLUMN_ID_COMMUNE+" INTEGER, "
                    +COLUMN_REGION+" TEXT, "
                    +COLUMN_CERCLE+" TEXT, "
                    +COLUMN_COMMUNE+" TEXT, "
                    +COLUMN_VILLAGE+" TEXT "+")";


    /**
     * The table name is public for queries, but its CREATE string is private, so only onCreate
     * builds this table.
     */
    public static final String TABLE_UTILISATEUR = "Utilisateur";
    /**
     * With AUTOINCREMENT, SQLite records the highest id ever used in its sqlite_sequence table and
     * never hands an id out twice. For example, after rows 1 to 5 are inserted and row 5 is
     * deleted, the next insert still gets 6.
     */
    private static final String CREATE_TABLE_UTILISATEUR="CREATE TABLE "+ TABLE_UTILISATEUR+"(" +
            COLUMN_ID+" INTEGER PRIMARY KEY AUTOINCREMENT,"
            +COLUMN_USERNAME+" TEXT,"
            +COLUMN_PASSWORD+" TEXT,"
            +COLUMN_TOKEN +" TEXT, "
            +COLUMN_CONNECTED +" INTEGER,"
            +COLUMN_ENQUETEUR_ID+" INTEGER "
            + ")";

    /**
     * This is the code/label layout shared by the tables below. It expands to CREATE TABLE
     * ConsommationAlimentaire(id INTEGER PRIMARY KEY, code TEXT, label TEXT ). Without
     * AUTOINCREMENT, ids can be reused: with rows 1 to 5, deleting 5 and inserting a null id
     * yields 5 again.
     */
    private static final String CREATE_TABLE_CONSOMMATION_ALIMENTAIRE="CREATE TABLE "+ TABLE_CONSOMMATION_ALIMENTAIRE+"(" +
            COLUMN_ID+" INTEGER PRIMARY KEY, "
            +COLUMN_CODE+" TEXT, "
            +COLUMN_LABEL+" TEXT "+")";


    /**
     * This table has the same three columns as the one above. Since code is TEXT, a lookup by code
     * must compare against a string, such as '1', to hit an index-free equality reliably.
     */
    private static final String CREATE_TABLE_SITUATION_MATRIMONIALE="CREATE TABLE "+ TABLE_SITUATION_MATRIMONIALE +"(" +
            COLUMN_ID +" INTEGER PRIMARY KEY, "
            +COLUMN_CODE+" TEXT, "
            +COLUMN_LABEL +" TEXT "+")";


    private static final String CREATE_TABLE_LANGUE="CREATE TABLE "+ TABLE_LANGUE +"(" +
            COLUMN_ID +" INTEGER PRIMARY KEY, "
            +COLUMN_CODE+" TEXT, "
            +COLUMN_LABEL +" TEXT "+")";

    /**
     * The missing space after PRIMARY KEY, before the comma, does not change the SQL, so this
     * table gets the same layout as its neighbours.
     */
    private static final String CREATE_TABLE_NIVEAU_INSTRUCTION="CREATE TABLE "+ TABLE_NIVEAU_INSTRUCTION +"(" +
            COLUMN_ID +" INTEGER PRIMARY KEY,"
            +COLUMN_CODE+" TEXT, "
            +COLUMN_LABEL +" TEXT "+")";


    private static final String CREATE_TABLE_MALADIE="CREATE TABLE "+ TABLE_MALADIE +"(" +
            COLUMN_ID +" INTEGER PRIMARY KEY, "
            +COLUMN_CODE+" TEXT, "
            +COLUMN_LABEL +" TEXT "+")";

    private static final String CREATE_TABLE_HANDICAP="CREATE TABLE "+ TABLE_HANDICAP +"(" +
            COLUMN_ID +" INTEGER PRIMARY KEY, "
            +COLUMN_CODE+" TEXT, "
            +COLUMN_LABEL +" TEXT "+")";

    /**
     * DepenseAlimentaire is a code/label table like the others. None of these statements uses IF
     * NOT EXISTS, so running one on a database that already has the table throws.
     */
    private static final String CREATE_TABLE_DEPENSE_ALIMENTAIRE="CREATE TABLE "+ TABLE_DEPENSE_ALIMENTAIRE +"(" +
            COLUMN_ID +" INTEGER PRIMARY KEY, "
            +COLUMN_CODE+" TEXT, "
            +COLUMN_LABEL +" TEXT "+")";

    private static final String CREATE_TABLE_SITUATION_OCCUPATION="CREATE TABLE "+ TABLE_SITUATION_OCCUPATION +"(" +
            COLUMN_ID +" INTEGER PRIMARY KEY, "
            +COLUMN_CODE+" TEXT, "
            +COLUMN_LABEL +" TEXT "+")";


    private static final String CREATE_TABLE_ACTIVITE_PRINCIPALE="CREATE TABLE "+ TABLE_ACTIVITE_PRINCIPALE +"(" +
            COLUMN_ID +" INTEGER PRIMARY KEY, "
            +COLUMN_CODE+" TEXT, "
            +COLUMN_LABEL +" TEXT "+")";


    private static final String CREATE_TABLE_SITUATION_ACTIVITE="CREATE TABLE "+ TABLE_SITUATION_ACTIVITE +"(" +
            COLUMN_ID +" INTEGER PRIMARY KEY, "
            +COLUMN_CODE+" TEXT, "
            +COLUMN_LABEL +" TEXT "+")";


    private static final String CREATE_TABLE_BRANCHE_ACTIVITE="CREATE TABLE "+ TABLE_BRANCHE_ACTIVITE +"(" +
            COLUMN_ID +" INTEGER PRIMARY KEY, "
            +COLUMN_CODE+" TEXT, "
            +COLUMN_LABEL +" TEXT "+")";


    private static final String CREATE_TABLE_AUTRE_ACTIVITE="CREATE TABLE "+ TABLE_AUTRE_ACTIVITE +"(" +
            COLUMN_ID +" INTEGER PRIMARY KEY, "
            +COLUMN_CODE+" TEXT, "
            +COLUMN_LABEL +" TEXT "+")";


    /**
     * The tables from here to MateriauMur all repeat the id/code/label layout; only the table name
     * changes between them.
     */
    private static final String CREATE_TABLE_TYPE_HABITAT="CREATE TABLE "+ TABLE_TYPE_HABITAT +"(" +
            COLUMN_ID +" INTEGER PRIMARY KEY, "
            +COLUMN_CODE+" TEXT, "
            +COLUMN_LABEL +" TEXT "+")";



    private static final String CREATE_TABLE_STATUT_OCCUPATION_LOGEMENT="CREATE TABLE "+ TABLE_STATUT_OCCUPATION_LOGEMENT +"(" +
            COLUMN_ID +" INTEGER PRIMARY KEY, "
            +COLUMN_CODE+" TEXT, "
            +COLUMN_LABEL +" TEXT "+")";


    private static final String CREATE_TABLE_MATERIAU_TOIT="CREATE TABLE "+ TABLE_MATERIAU_TOIT +"(" +
            COLUMN_ID +" INTEGER PRIMARY KEY, "
            +COLUMN_CODE+" TEXT, "
            +COLUMN_LABEL +" TEXT "+")";


    private static final String CREATE_TABLE_MATERIAU_SOL="CREATE TABLE "+ TABLE_MATERIAU_SOL +"(" +
            COLUMN_ID +" INTEGER PRIMARY KEY, "
            +COLUMN_CODE+" TEXT, "
            +COLUMN_LABEL +" TEXT "+")";


    private static final String CREATE_TABLE_TYPE_AISANCE="CREATE TABLE "+ TABLE_TYPE_AISANCE +"(" +
            COLUMN_ID +" INTEGER PRIMARY KEY, "
            +COLUMN_CODE+" TEXT, "
            +COLUMN_LABEL +" TEXT "+")";


    private static final String CREATE_TABLE_ECLAIRAGE="CREATE TABLE "+ TABLE_ECLAIRAGE +"(" +
            COLUMN_ID +" INTEGER PRIMARY KEY, "
            +COLUMN_CODE+" TEXT, "
            +COLUMN_LABEL +" TEXT "+")";


    private static final String CREATE_TABLE_SOURCE_EAU="CREATE TABLE "+ TABLE_SOURCE_EAU +"(" +
            COLUMN_ID +" INTEGER PRIMARY KEY, "
            +COLUMN_CODE+" TEXT, "
            +COLUMN_LABEL +" TEXT "+")";


    private static final String CREATE_TABLE_ENDROIT_CUISINE="CREATE TABLE "+ TABLE_ENDROIT_CUISINE +"(" +
            COLUMN_ID +" INTEGER PRIMARY KEY, "
            +COLUMN_CODE+" TEXT, "
            +COLUMN_LABEL +" TEXT "+")";


    private static final String CREATE_TABLE_ENERGIE_CUISINE="CREATE TABLE "+ TABLE_ENERGIE_CUISINE +"(" +
            COLUMN_ID +" INTEGER PRIMARY KEY, "
            +COLUMN_CODE+" TEXT, "
            +COLUMN_LABEL +" TEXT "+")";


    /**
     * EauSaine is created in onCreate between EnergieCuisine and EvacuationOrdure. Since no
     * statement references another table, the order of creation has no effect on the result.
     */
    private static final String CREATE_TABLE_EAU_SAINE="CREATE TABLE "+ TABLE_EAU_SAINE+"(" +
            COLUMN_ID +" INTEGER PRIMARY KEY, "
            +COLUMN_CODE+" TEXT, "
            +COLUMN_LABEL +" TEXT "+")";



    private static final String CREATE_TABLE_EVACUATION_ORDURE="CREATE TABLE "+ TABLE_EVACUATION_ORDURE+"(" +
            COLUMN_ID +" INTEGER PRIMARY KEY, "
            +COLUMN_CODE+" TEXT, "
            +COLUMN_LABEL+" TEXT "+")";

    private static final String CREATE_TABLE_PARENTE="CREATE TABLE "+ TABLE_PARENTE+"(" +
            COLUMN_ID +" INTEGER PRIMARY KEY, "
            +COLUMN_CODE+" TEXT, "
            +COLUMN_LABEL +" TEXT "+")";

    private static final String CREATE_TABLE_STATUT_RESIDENCE="CREATE TABLE "+ TABLE_STATUT_RESIDENCE+"(" +
            COLUMN_ID +" INTEGER PRIMARY KEY, "
            +COLUMN_CODE+" TEXT, "
            +COLUMN_LABEL +" TEXT "+")";

    private static final String CREATE_TABLE_NATIONALITE="CREATE TABLE "+ TABLE_NATIONALITE+"(" +
            COLUMN_ID +" INTEGER PRIMARY KEY, "
            +COLUMN_CODE+" TEXT, "
            +COLUMN_LABEL +" TEXT "+")";


    private static final String CREATE_TABLE_PARENT_VIE="CREATE TABLE "+ TABLE_PARENT_VIE+"(" +
            COLUMN_ID +" INTEGER PRIMARY KEY, "
            +COLUMN_CODE+" TEXT, "
            +COLUMN_LABEL +" TEXT "+")";

    private static final String CREATE_TABLE_RAISON_NON_FREQUENTATION_ECOLE="CREATE TABLE "+ TABLE_RAISON_NON_FREQUENTATION_ECOLE+"(" +
            COLUMN_ID +" INTEGER PRIMARY KEY, "
            +COLUMN_CODE+" TEXT, "
            +COLUMN_LABEL +" TEXT "+")";

    private static final String CREATE_TABLE_DOCUMENT_IDENTITE="CREATE TABLE "+ TABLE_DOCUMENT_IDENTITE+"(" +
            COLUMN_ID +" INTEGER PRIMARY KEY, "
            +COLUMN_CODE+" TEXT, "
            +COLUMN_LABEL +" TEXT "+")";

    private static final String CREATE_TABLE_SOURCE_REVENUE="CREATE TABLE "+ TABLE_SOURCE_REVENUE+"(" +
            COLUMN_ID +" INTEGER PRIMARY KEY, "
            +COLUMN_CODE+" TEXT, "
            +COLUMN_LABEL +" TEXT "+")";

    private static final String CREATE_TABLE_ORGANIZATION="CREATE TABLE "+ TABLE_ORGANIZATION+"(" +
            COLUMN_ID +" INTEGER PRIMARY KEY, "
            +COLUMN_CODE+" TEXT, "
            +COLUMN_LABEL +" TEXT "+")";

    private static final String CREATE_TABLE_BENEFIT="CREATE TABLE "+ TABLE_BENEFIT+"(" +
            COLUMN_ID +" INTEGER PRIMARY KEY, "
            +COLUMN_CODE+" TEXT, "
            +COLUMN_LABEL +" TEXT "+")";

    private static final String CREATE_TABLE_ETHNIE="CREATE TABLE "+ TABLE_ETHNIE +"(" +
            COLUMN_ID +" INTEGER PRIMARY KEY, "
            +COLUMN_CODE+" TEXT, "
            +COLUMN_LABEL +" TEXT "+")";

    private static final String CREATE_TABLE_MATERIAU_MUR="CREATE TABLE "+ TABLE_MATERIAU_MUR +"(" +
            COLUMN_ID +" INTEGER PRIMARY KEY, "
            +COLUMN_CODE+" TEXT, "
            +COLUMN_LABEL +" TEXT "+")";

    /**
     * With AUTOINCREMENT, Individu ids are never reused. Other tables keep these ids in their
     * id_individu columns, so a deleted person's id cannot later point to a new person. Every
     * column here accepts null, so a row can be inserted before most answers are known.
     */
    private static final String CREATE_TABLE_INDIVIDU= "CREATE TABLE "+ TABLE_INDIVIDU+"(" +
            COLUMN_ID+" INTEGER PRIMARY KEY AUTOINCREMENT,"
            +COLUMN_PRENOM + " TEXT , "
            +COLUMN_IMAGE + " TEXT ,"
            +COLUMN_NOM+" TEXT ,"
            +COLUMN_ROLE+" TEXT ,"
            +COLUMN_REPONDANT+" TEXT ,"
            +COLUMN_PARENTE+" INTGER ,"
            +COLUMN_RESIDENCE+" INTEGER ,"
            +COLUMN_DATE_ARRIVEE+" TEXT ,"
            +COLUMN_DATE_NAISSANCE+" TEXT ,"
            +COLUMN_LIEU_NAISSANCE+" TEXT ,"
            +COLUMN_SEXE+" INTEGER ,"
            +COLUMN_NATIONALITE+" INTEGER ,"
            +COLUMN_NINA+" TEXT ,"
            +COLUMN_MATRIMONIALE+" INTEGER ,"
            +COLUMN_PARENT_VIE+" INTEGER ,"
            +COLUMN_ETHNIE+" INTEGER ,"
            +COLUMN_ALLE_ECOLE+" INTEGER ,"
            +COLUMN_FREQUENTE_ECOLE+" INTEGER , "
            +COLUMN_CLASSE+" INTEGER, "
            +COLUMN_NIVEAU_INSTRUCTION+" INTEGER,"
            +COLUMN_RAISON_NON_FREQUENTATION_ECOLE+ " INTEGER, "
            +COLUMN_EST_MALADE+" TEXT, "
            +COLUMN_EST_HANDICAPE+" TEXT, "
            +COLUMN_ENCEINTE+ " TEXT ,"
            +COLUMN_ALLAITE+" TEXT ,"
            +COLUMN_NAISSANCE_ENFANT+" TEXT ,"
            +COLUMN_SUIVI_GROSSESSE+" TEXT ,"
            +COLUMN_ROUGEOLE+" TEXT ,"
            +COLUMN_SITUATION_OCCUPE +" INTEGER ,"
            +COLUMN_ACTIVITE_PRINCIPALE + " INTEGER , "
            +COLUMN_SITUATION_ACTIVITE + " INTEGER , "
            +COLUMN_BRANCHE_ACTIVITE+ " INTEGER , "
            +COLUMN_AUTRE_ACTIVITE + " INTEGER , "
            +COLUMN_isValidDimographie + " INTEGER ,"
            +COLUMN_isValidSante +" INTEGER , "
            +COLUMN_isValidEmploi +" INTEGER , "
            +COLUMN_isValidEducation +" INTEGER )";


    /**
     * Here id is a plain INTEGER, not a key, so SQLite keeps its own hidden rowid apart from it.
     * Nothing stops two rows with the same (id_individu, id_identite) pair, so callers must delete
     * old pairs before rewriting a person's list. The three link tables below behave the same way.
     */
    private static final String CREATE_TABLE_INDIVIDU_IDENTITE= "CREATE TABLE "+ TABLE_INDIVIDU_IDENTITE+"(" +
            COLUMN_ID+" INTEGER ,"
            +COLUMN_ID_IDIVIDU +" INTEGER , "
            +COLUMN_ID_IDENTITE + " INTEGER )";

    /**
     * This table links individuals to Langue entries by id_langue, following the same no-key
     * layout as Individu_Identite.
     */
    private static final String CREATE_TABLE_INDIVIDU_LANGUE= "CREATE TABLE "+ TABLE_INDIVIDU_LANGUE+"(" +
            COLUMN_ID+" INTEGER ,"
            +COLUMN_ID_IDIVIDU +" INTEGER , "
            +COLUMN_ID_LANGUE + " INTEGER )";


    /**
     * This table links individuals to Maladie entries by id_maladie; as in the other link tables,
     * duplicate pairs are accepted.
     */
    private static final String CREATE_TABLE_INDIVIDU_MALADIE= "CREATE TABLE "+ TABLE_INDIVIDU_MALADIE+"(" +
            COLUMN_ID+" INTEGER ,"
            +COLUMN_ID_IDIVIDU +" INTEGER , "
            +COLUMN_ID_MALADIE + " INTEGER )";


    /**
     * This table links individuals to Handicap entries by id_handicap, and is created last in
     * onCreate.
     */
    private static final String CREATE_TABLE_INDIVIDU_HANDICAP= "CREATE TABLE "+ TABLE_INDIVIDU_HANDICAP+"(" +
            COLUMN_ID+" INTEGER ,"
            +COLUMN_ID_IDIVIDU +" INTEGER , "
            +COLUMN_ID_HANDICAP + " INTEGER )";

    /**
     * This statement is public, like the Village and Plage statements. Its column order is the
     * order in which this string lists them, and that order is what index-based cursor access
     * sees. Menage's id uses AUTOINCREMENT, so deleted household ids are not reused for new rows.
     */
    public static final String CREATE_TABLE_MENAGE= "CREATE TABLE "
            + TABLE_MENAGE
            + "( "
            + COLUMN_ID+" INTEGER PRIMARY KEY AUTOINCREMENT , "
            + COLUMN_NUMERO+" TEXT, "
            + COLUMN_NUMERO_MENAGE+" TEXT, "
            + COLUMN_TYPE_HABITAT+" INTEGER , "
            + COLUMN_STATUT_OCCUPATION_MENAGE+" INTEGER, "
            + COLUMN_MATERIAU_TOIT+" INTEGER , "
            + COLUMN_MATERIAU_MUR+" INTEGER ,"
            + COLUMN_MATERIAU_SOL+" INTEGER, "
            + COLUMN_TYPE_AISANCE+" INTEGER, "
            + COLUMN_ECLAIRAGE+" INTEGER, "
            + COLUMN_ENERGIE_CUISINE+" INTEGER, "
            + COLUMN_ENDROIT_CUISINE+" INTEGER, "
            + COLUMN_SOURCE_EAU+" INTEGER, "
            + COLUMN_EAU_SAINE+" INTEGER, "
            + COLUMN_EVACUATION_ORDURE+" INTEGER, "
            + COLUMN_MOUSTIQUAIRE+" INTEGER, "
            + COLUMN_CHARRUE+" INTEGER, "
            + COLUMN_HERSE+" INTEGER, "
            + COLUMN_MOTOCULTEUR+" INTEGER, "
            + COLUMN_BATTEUSE+" INTEGER, "
            + COLUMN_DECORTIQUEUSE+" INTEGER, "
            + COLUMN_CHARETTE+" INTEGER, "
            + COLUMN_MOULIN+" INTEGER, "
            + COLUMN_MOTO+" INTEGER, "
            + COLUMN_VELO+" INTEGER, "
            + COLUMN_PIROGUE+" INTEGER, "
            + COLUMN_RADIO+" INTEGER, "
            + COLUMN_TELEPHONE+" INTEGER, "
            + COLUMN_FOYER_AMELIORE+" INTEGER, "
            + COLUMN_ETANG+" INTEGER, "
            + COLUMN_GRENIER+" INTEGER, "
            + COLUMN_ARROSOIR+" INTEGER, "
            + COLUMN_BROUETTE+" INTEGER, "
            + COLUMN_MOTO_POMPE+" INTEGER, "
            + COLUMN_POUSSE_POUSSE+" INTEGER, "
            + COLUMN_FILET_PECHE+" INTEGER, "
            + COLUMN_PINASSE+" INTEGER, "
            + COLUMN_TELEVISION+" INTEGER, "
            + COLUMN_PANNEAUX_SOLAIRE+" INTEGER, "
            + COLUMN_BIJOU+" INTEGER, "
            + COLUMN_LITS+" INTEGER, "
            + COLUMN_MATELAS+" INTEGER, "
            + COLUMN_ORDINATEUR+" INTEGER, "
            + COLUMN_TERRE_ELEVAGE+" REAL, "
            + COLUMN_PLUVIALE+" REAL, "
            + COLUMN_IRRIGUE+" REAL, "
            + COLUMN_CULTIVE+" REAL, "
            + COLUMN_INTERNET+" TEXT, "
            + COLUMN_RESERVE_CEREALIERE+" INTEGER, "
            + COLUMN_POSSEDE_ANIMAUX+" TEXT, "
            + COLUMN_ANIMAUX_TRAITS+" INTEGER, "
            + COLUMN_EQUIN+" INTEGER, "
            + COLUMN_PORCIN+" INTEGER, "
            + COLUMN_BOVIN+" INTEGER, "
            + COLUMN_VOLAILLE+" INTEGER, "
            + COLUMN_CAMELIN+" INTEGER, "
            + COLUMN_CAPRIN+" INTEGER, "
            + COLUMN_OVIN+" INTEGER, "
            + COLUMN_ASIN+" INTEGER, "
            + COLUMN_LOGEMENT+" INTEGER, "
            + COLUMN_DEPESNE_ECLAIRAGE+" INTEGER, "
            + COLUMN_DEPENSE_TELEPHONE+" INTEGER, "
            + COLUMN_COMBUSTIBLE+" INTEGER, "
            + COLUMN_DEPENSE_EAU+" INTEGER, "
            + COLUMN_DEPENSE_TRANSPORT+" INTEGER, "
            + COLUMN_DEPENSE_VETEMENT+" INTEGER, "
            + COLUMN_DEPENSE_PARURE+" INTEGER, "
            + COLUMN_DEPENSE_MOBILIER+" INTEGER, "
            + COLUMN_DEPENSE_MOYEN_TRANSPORT+" INTEGER, "
            + COLUMN_DEPENSE_MAIN_OEUVRE_AGRICOLE+" INTEGER, "
            + COLUMN_DEPENSE_MAIN_OEUVRE_ELEVAGE+" INTEGER, "
            + COLUMN_DEPENSE_INTRANT_AGRICOLE+" INTEGER, "
            + COLUMN_DEPENSE_INTRANT_ELEVAGE+" INTEGER, "
            + COLUMN_DEPENSE_EAU_AGRICULURE+" INTEGER, "
            + COLUMN_DEPENSE_EAU_BETAIL+" INTEGER, "
            + COLUMN_DEPENSE_INVESTISSEMENT_BETAIL+" INTEGER, "
            + COLUMN_DEPENSE_INTRANT_PECHE+" INTEGER, "
            + COLUMN_DEPENSE_AUTRE+" INTEGER, "
            + COLUMN_MEULAGE+" INTEGER, "
            + COLUMN_ALCOOL+" INTEGER, "
            + COLUMN_HYGIENE+" INTEGER, "
            + COLUMN_PRODUIT_ENTRETIEN+" INTEGER, "
            + COLUMN_MEDICALE+" INTEGER, "
            + COLUMN_MEDICALE_TRADITION+" INTEGER, "
            + COLUMN_VETEMENT+" INTEGER, "
            + COLUMN_CAPRINS+" INTEGER, "
            + COLUMN_EDUCATION+" INTEGER, "
            + COLUMN_DETE+" INTEGER, "
            + COLUMN_IMPOT+" INTEGER, "
            + COLUMN_EVENEMENT+" INTEGER, "
            + COLUMN_DEPENSE_VOLAILLE+" INTEGER, "
            + COLUMN_ASSISTANCE+" INTEGER, "
            + COLUMN_CONSTRUCTION+" INTEGER, "
            + COLUMN_PRET+" INTEGER, "
            + COLUMN_CEREALE_ACHAT +" TEXT, "
            + COLUMN_CEREALE_ESPECE+" INTEGER, "
            + COLUMN_CEREALE_CREDIT+" INTEGER, "
            + COLUMN_CEREALE_CONSOMMATION +" TEXT, "
            + COLUMN_CEREALE_NON_ACHAT+" INTEGER, "
            + COLUMN_CEREALE_SOURCE+" INTEGER, "

            + COLUMN_RACINE_ACHAT+" TEXT, "
            + COLUMN_RACINE_ESPECE+" INTEGER, "
            + COLUMN_RACINE_CREDIT+" INTEGER, "
            + COLUMN_RACINE_CONSOMMATION+" TEXT, "
            + COLUMN_RACINE_NON_ACHAT+" INTEGER, "
            + COLUMN_RACINE_SOURCE+" INTEGER, "

          + COLUMN_LEGUMINEUSE_ACHAT+" TEXT, "
        + COLUMN_LEGUMINEUSE_ESPECE+" INTEGER, "
        + COLUMN_LEGUMINEUSE_CREDIT+" INTEGER, "
        + COLUMN_LEGUMINEUSE_CONSOMMATION+" TEXT, "
        + COLUMN_LEGUMINEUSE_NON_ACHAT+" INTEGER, "
        + COLUMN_LEGUMINEUSE_SOURCE+" INTEGER, "

        + COLUMN_LEGUME_ACHAT+" TEXT, "
        + COLUMN_LEGUME_ESPECE+" INTEGER, "
        + COLUMN_LEGUME_CREDIT+" INTEGER, "
        + COLUMN_LEGUME_CONSOMMATION+" TEXT, "
        + COLUMN_LEGUME_NON_ACHAT+" INTEGER, "
        + COLUMN_LEGUME_SOURCE+" INTEGER, "

        + COLUMN_FRUIT_ACHAT+" TEXT, "
        + COLUMN_FRUIT_ESPECE+" INTEGER, "
        + COLUMN_FRUIT_CREDIT+" INTEGER, "
        + COLUMN_FRUIT_CONSOMMATION+" TEXT, "
        + COLUMN_FRUIT_NON_ACHAT+" INTEGER, "
        + COLUMN_FRUIT_SOURCE+" INTEGER, "

        + COLUMN_VIANDE_ACHAT+" TEXT, "
        + COLUMN_VIANDE_ESPECE+" INTEGER, "
        + COLUMN_VIANDE_CREDIT+" INTEGER, "
        + COLUMN_VIANDE_CONSOMMATION+" TEXT, "
        + COLUMN_VIANDE_NON_ACHAT+" INTEGER, "
        + COLUMN_VIANDE_SOURCE+" INTEGER, "

        + COLUMN_LAIT_ACHAT+" TEXT, "
        + COLUMN_LAIT_ESPECE+" INTEGER, "
        + COLUMN_LAIT_CREDIT+" INTEGER, "
        + COLUMN_LAIT_CONSOMMATION+" TEXT, "
        + COLUMN_LAIT_NON_ACHAT+" INTEGER, "
        + COLUMN_LAIT_SOURCE+" INTEGER, "

        + COLUMN_HUILE_ACHAT+" TEXT, "
        + COLUMN_HUILE_ESPECE+" INTEGER, "
        + COLUMN_HUILE_CREDIT+" INTEGER, "
        + COLUMN_HUILE_CONSOMMATION+" TEXT, "
        + COLUMN_HUILE_NON_ACHAT+" INTEGER, "
        + COLUMN_HUILE_SOURCE+" INTEGER, "


        + COLUMN_SUCRE_ACHAT+" TEXT, "
        + COLUMN_SUCRE_ESPECE+" INTEGER, "
        + COLUMN_SUCRE_CREDIT+" INTEGER, "
        + COLUMN_SUCRE_CONSOMMATION+" TEXT, "
        + COLUMN_SUCRE_NON_ACHAT+" INTEGER, "
        + COLUMN_SUCRE_SOURCE+" INTEGER, "

        + COLUMN_CEREALE_CONSO_HIER +" TEXT, "
        + COLUMN_CEREALE_CONSO_JOURS+" INTEGER, "
        + COLUMN_CEREALE_CONSO_SOURCE+" INTEGER, "

        + COLUMN_RACINE_CONSO_HIER+" TEXT, "
        + COLUMN_RACINE_CONSO_JOURS+" INTEGER, "
        + COLUMN_RACINE_CONSO_SOURCE+" INTEGER, "


        + COLUMN_LEGUMINEUSE_CONSO_HIER+" TEXT, "
        + COLUMN_LEGUMINEUSE_CONSO_JOURS+" INTEGER, "
        + COLUMN_LEGUMINEUSE_CONSO_SOURCE+" INTEGER, "

        + COLUMN_LAIT_CONSO_HIER+" TEXT, "
        + COLUMN_LAIT_CONSO_JOURS+" INTEGER, "
        + COLUMN_LAIT_CONSO_SOURCE+" INTEGER, "

        + COLUMN_VIANDES_CONSO_HIER+" TEXT, "
        + COLUMN_VIANDES_CONSO_JOURS+" INTEGER, "
        + COLUMN_VIANDES_CONSO_SOURCE+" INTEGER, "

        + COLUMN_VIANDE_CONSO_HIER+" TEXT, "
        + COLUMN_VIANDE_CONSO_JOURS+" INTEGER, "
        + COLUMN_VIANDE_CONSO_SOURCE+" INTEGER, "

        + COLUMN_FOIE_CONSO_HIER+" TEXT, "
        + COLUMN_FOIE_CONSO_JOURS+" INTEGER, "
        + COLUMN_FOIE_CONSO_SOURCE+" INTEGER, "

        + COLUMN_POISSON_CONSO_HIER+" TEXT, "
        + COLUMN_POISSON_CONSO_JOURS+" INTEGER, "
        + COLUMN_POISSON_CONSO_SOURCE+" INTEGER, "

        + COLUMN_OEUF_CONSO_HIER+" TEXT, "
        + COLUMN_OEUF_CONSO_JOURS+" INTEGER, "
        + COLUMN_OEUF_CONSO_SOURCE+" INTEGER, "

            + COLUMN_LEGUME_CONSO_HIER+" TEXT, "
        + COLUMN_LEGUME_CONSO_JOURS+" INTEGER, "
        + COLUMN_LEGUME_CONSO_SOURCE+" INTEGER, "

            + COLUMN_LEGUME_ORANGE_CONSO_HIER+" TEXT, "
        + COLUMN_LEGUME_ORANGE_CONSO_JOURS+" INTEGER, "
        + COLUMN_LEGUME_ORANGE_CONSO_SOURCE+" INTEGER, "

        + COLUMN_LEGUME_VERTE_CONSO_HIER+" TEXT, "
        + COLUMN_LEGUME_VERTE_CONSO_JOURS+" INTEGER, "
        + COLUMN_LEGUME_VERTE_CONSO_SOURCE+" INTEGER,"

        + COLUMN_FRUIT_CONSO_HIER+" TEXT, "
            + COLUMN_FRUIT_CONSO_JOURS+" INTEGER, "
            + COLUMN_FRUIT_CONSO_SOURCE+" INTEGER, "
            + COLUMN_FRUIT_ORANGE_CONSO_HIER+" TEXT, "
                + COLUMN_FRUIT_ORANGE_CONSO_JOURS+" INTEGER, "
            + COLUMN_FRUIT_ORANGE_CONSO_SOURCE+" INTEGER, "

            + COLUMN_HUILE_CONSO_HIER+" TEXT, "
                + COLUMN_HUILE_CONSO_JOURS+" INTEGER, "
            + COLUMN_HUILE_CONSO_SOURCE+" INTEGER, "

            + COLUMN_SUCRE_CONSO_HIER+" TEXT, "
                + COLUMN_SUCRE_CONSO_JOURS+" INTEGER, "
            + COLUMN_SUCRE_CONSO_SOURCE+" INTEGER, "

            + COLUMN_EPICE_CONSO_HIER+" TEXT, "
                + COLUMN_EPICE_CONSO_JOURS+" INTEGER, "
            + COLUMN_EPICE_CONSO_SOURCE+" INTEGER, "

            + COLUMN_NB_MEAL +" INTEGER, "
                + COLUMN_NB_PREPARATION+" INTEGER, "



            + COLUMN_THE_ACHAT+" TEXT, "
                + COLUMN_THE_ESPECE+" INTEGER, "
            + COLUMN_THE_CREDIT+" INTEGER, "
                + COLUMN_THE_CONSOMMATION+" TEXT, "
            + COLUMN_THE_NON_ACHAT+" INTEGER, "
                + COLUMN_THE_SOURCE+" INTEGER, "

            + COLUMN_EPICE_ACHAT+" TEXT, "
                +COLUMN_EPICE_ESPECE+" INTEGER, "
            + COLUMN_EPICE_CREDIT+" INTEGER, "
                + COLUMN_EPICE_CONSOMMATION+" TEXT, "
            + COLUMN_EPICE_NON_ACHAT+" INTEGER, "
                + COLUMN_EPICE_SOURCE+" INTEGER, "

            + COLUMN_AUTRE_ACHAT+" TEXT, "
            + COLUMN_AUTRE_ESPECE+" INTEGER, "
            + COLUMN_AUTRE_CREDIT+" INTEGER, "
            + COLUMN_AUTRE_CONSOMMATION+" TEXT, "
            + COLUMN_AUTRE_NON_ACHAT+" INTEGER, "
            + COLUMN_AUTRE_SOURCE+" INTEGER, "
            + COLUMN_REASONS+" TEXT, "
            + COLUMN_TECHNICAL_STATUS+" INTEGER, "
            + COLUMN_CONTROLLED_AT+" TEXT" + ") ";

    /**
     * Questionnaire uses an AUTOINCREMENT id. Its menage, id_user, id_village and id_plage columns
     * are plain INTEGERs, so the database does not check that the rows they name exist.
     */
    private static final String CREATE_TABLE_QUESTIONNAIRE= "CREATE TABLE "
            + TABLE_QUESTIONNAIRE
            + "(" + COLUMN_ID+" INTEGER PRIMARY KEY AUTOINCREMENT,"
            + COLUMN_MENAGE+" INTEGER, "
            + COLUMN_VALID+" INTEGER, "
            + COLUMN_NUMTEL+" INTEGER, "
            + COLUMN_OBSERVATION+" TEXT, "
            + COLUMN_isValidIdentite+" INTEGER, "
            + COLUMN_isValidCommodite+" INTEGER, "
            + COLUMN_isValidEquipement+" INTEGER, "
            + COLUMN_isValidAnimaux+" INTEGER, "
            + COLUMN_isValidDepense+" INTEGER, "
            + COLUMN_isValidAlimentation+" INTEGER, "
            + COLUMN_isValidConsoAlimentation+" INTEGER, "
            + COLUMN_isValidSourceRevenue+" INTEGER, "
            + COLUMN_ID_USER +" INTEGER, "
            + COLUMN_REFERENCE_ID+" TEXT, "
            + COLUMN_SECURITY+" INTEGER, "
            + COLUMN_REASONS+" TEXT, "
            + COLUMN_TECHNICAL_STATUS+" INTEGER, "
            + COLUMN_CONTROLLED_AT+" TEXT, "
            + COLUMN_DATE+" TEXT, "
            + COLUMN_REGION+" TEXT, "
            + COLUMN_PLAGE_ID_VILLAGE+" INTEGER, "
            + COLUMN_ID_PLAGE+" INTEGER"+ ") ";

    /**
     * Here id_individu is the INTEGER PRIMARY KEY and therefore aliases the rowid. Each individual
     * can appear in at most one row: a second plain insert of the same id fails with a UNIQUE
     * constraint error, while a null id gets a new automatic value.
     */
    private static final String CREATE_TABLE_QUESTIONNAIRE_INDIVIDU= "CREATE TABLE "
            + TABLE_QUESTIONNAIRE_INDIVIDU
            + "(" + COLUMN_ID_QUESTIONNAIRE+" INTEGER,"
            + COLUMN_ID_INDIVIDU+" INTEGER PRIMARY KEY"+ ") ";


    /**
     * This table has no key column, so the same (id_menage, apport) pair can be stored many times.
     * Updates and deletes must filter on id_menage.
     */
    private static final String CREATE_TABLE_MENAGE_APPORT= "CREATE TABLE "
            + TABLE_MENAGE_APPORT
            + "(" + COLUMN_ID_MENAGE+" INTEGER,"
            + COLUMN_APPORT+" INTEGER" + ") ";



    /**
     * This table also has no key, so one household can have several rows, each with its own source
     * id and apport value.
     */
    private static final String CREATE_TABLE_MENAGE_SOURE_REVENUE= "CREATE TABLE "
            + TABLE_MENAGE_SOURCE_REVENUE
            + "(" + COLUMN_ID_MENAGE+" INTEGER,"
            +COLUMN_ID_SOURCE_REVENUE+" INTEGER,"
            + COLUMN_APPORT+" INTEGER" + ") ";



    /**
     * This table has no key. A household gets one row per (benefit, organization, amount,
     * subscription_date) entry the caller inserts, and duplicates are accepted.
     */
    private static final String CREATE_TABLE_MENAGE_BENEFIT_ORGANIZATION_AMOUNT= "CREATE TABLE "
            + TABLE_MENAGE_BENEFIT_ORGANIZATION_AMOUNT
            + "(" + COLUMN_ID_MENAGE+" INTEGER,"
            +COLUMN_BENEFIT+" INTEGER,"
            +COLUMN_ORGANIZATION+" INTEGER,"
            + COLUMN_AMOUNT+" INTEGER,"
            + COLUMN_SUBSCRIPTION_DATE+" TEXT" + ") ";

    /**
     * This statement is public. id is declared last, but as INTEGER PRIMARY KEY AUTOINCREMENT it
     * still aliases the rowid, and the column's position does not matter to SQLite.
     */
    public static final String CREATE_TABLE_PLAGE= "CREATE TABLE "
            + TABLE_PLAGE
            + "( "
            + COLUMN_PLAGE_ADRESSE+" INTEGER, "
            + COLUMN_PLAGE_ID_VILLAGE+" INTEGER, "
            + COLUMN_PLAGE_USED+" INTEGER, "
            + COLUMN_ID_USER+" INTEGER, "
            + COLUMN_ID+" INTEGER PRIMARY KEY AUTOINCREMENT )";



    /**
     * Passing null as the CursorFactory makes queries return the framework's default cursor type.
     * The superclass stores the name and version, and opens nothing yet.
     */
    public MySQLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }
    /**
     * The framework calls this only when the stored user_version is 0, which means a new file. If
     * any execSQL throws, the surrounding framework transaction rolls back every table created so
     * far, and the version stays 0, so the next open retries from scratch.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // No statement declares a foreign key, so these calls may run in any order. A new CREATE
        // string only needs its own execSQL line here, plus a matching drop in onUpgrade.
        db.execSQL(CREATE_TABLE_VILLAGE);
        db.execSQL(CREATE_TABLE_UTILISATEUR);
        db.execSQL(CREATE_TABLE_CONSOMMATION_ALIMENTAIRE);

        db.execSQL(CREATE_TABLE_SITUATION_MATRIMONIALE);

        db.execSQL(CREATE_TABLE_LANGUE);
        db.execSQL(CREATE_TABLE_NIVEAU_INSTRUCTION);
        db.execSQL(CREATE_TABLE_MALADIE);
        db.execSQL(CREATE_TABLE_HANDICAP);

        db.execSQL(CREATE_TABLE_DEPENSE_ALIMENTAIRE);
        db.execSQL(CREATE_TABLE_SITUATION_OCCUPATION);
        db.execSQL(CREATE_TABLE_ACTIVITE_PRINCIPALE);
        db.execSQL(CREATE_TABLE_SITUATION_ACTIVITE);
        db.execSQL(CREATE_TABLE_BRANCHE_ACTIVITE);
        db.execSQL(CREATE_TABLE_AUTRE_ACTIVITE);
        db.execSQL(CREATE_TABLE_TYPE_HABITAT);
        db.execSQL(CREATE_TABLE_STATUT_OCCUPATION_LOGEMENT);
        db.execSQL(CREATE_TABLE_MATERIAU_TOIT);
        db.execSQL(CREATE_TABLE_MATERIAU_SOL);
        db.execSQL(CREATE_TABLE_TYPE_AISANCE);
        db.execSQL(CREATE_TABLE_ECLAIRAGE);
        db.execSQL(CREATE_TABLE_SOURCE_EAU);
        db.execSQL(CREATE_TABLE_ENDROIT_CUISINE);
        db.execSQL(CREATE_TABLE_ENERGIE_CUISINE);
        db.execSQL(CREATE_TABLE_EAU_SAINE);
        db.execSQL(CREATE_TABLE_EVACUATION_ORDURE);
        db.execSQL(CREATE_TABLE_PARENTE);
        db.execSQL(CREATE_TABLE_STATUT_RESIDENCE);
        db.execSQL(CREATE_TABLE_NATIONALITE);
        db.execSQL(CREATE_TABLE_PARENT_VIE);
        db.execSQL(CREATE_TABLE_RAISON_NON_FREQUENTATION_ECOLE);
        db.execSQL(CREATE_TABLE_DOCUMENT_IDENTITE);

        db.execSQL(CREATE_TABLE_SOURCE_REVENUE);
        db.execSQL(CREATE_TABLE_ORGANIZATION);
        db.execSQL(CREATE_TABLE_BENEFIT);
        db.execSQL(CREATE_TABLE_ETHNIE);

        db.execSQL(CREATE_TABLE_MATERIAU_MUR);

        // Individu, Menage, Questionnaire and their link tables hold the data entered on the
        // device. All the other tables hold id/code/label rows and Village rows.
        db.execSQL(CREATE_TABLE_INDIVIDU);
        db.execSQL(CREATE_TABLE_INDIVIDU_IDENTITE);
        db.execSQL(CREATE_TABLE_MENAGE);
        db.execSQL(CREATE_TABLE_QUESTIONNAIRE);
        db.execSQL(CREATE_TABLE_QUESTIONNAIRE_INDIVIDU);
        db.execSQL(CREATE_TABLE_MENAGE_APPORT);
        db.execSQL(CREATE_TABLE_MENAGE_BENEFIT_ORGANIZATION_AMOUNT);
        db.execSQL(CREATE_TABLE_MENAGE_SOURE_REVENUE);

        // Plage is created before the three Individu link tables. As noted above, this order
        // carries no dependency.
        db.execSQL(CREATE_TABLE_PLAGE);

        db.execSQL(CREATE_TABLE_INDIVIDU_LANGUE);
        db.execSQL(CREATE_TABLE_INDIVIDU_MALADIE);
        db.execSQL(CREATE_TABLE_INDIVIDU_HANDICAP);


    }

    /**
     * The framework calls this when the stored version is lower than DATABASE_VERSION. It ignores
     * oldVersion and newVersion and drops every table, including Individu, Menage and
     * Questionnaire, so any records not yet copied elsewhere are lost on upgrade.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // IF EXISTS keeps a missing table from raising an error, so a partly built file can still
        // be upgraded.
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_UTILISATEUR);
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_CONSOMMATION_ALIMENTAIRE);

        db.execSQL("DROP TABLE IF EXISTS "+TABLE_SITUATION_MATRIMONIALE);

        db.execSQL("DROP TABLE IF EXISTS "+TABLE_LANGUE);
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_NIVEAU_INSTRUCTION);
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_MALADIE);
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_HANDICAP);
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_DEPENSE_ALIMENTAIRE);
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_SITUATION_OCCUPATION);
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_ACTIVITE_PRINCIPALE);
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_SITUATION_ACTIVITE);
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_BRANCHE_ACTIVITE);
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_AUTRE_ACTIVITE);
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_TYPE_HABITAT);
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_STATUT_OCCUPATION_LOGEMENT);
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_MATERIAU_TOIT);
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_MATERIAU_SOL);
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_TYPE_AISANCE);
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_ECLAIRAGE);
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_SOURCE_EAU);
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_ENDROIT_CUISINE);
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_ENERGIE_CUISINE);
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_EVACUATION_ORDURE);
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_PARENTE);
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_STATUT_RESIDENCE);
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_NATIONALITE);
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_PARENT_VIE);
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_RAISON_NON_FREQUENTATION_ECOLE);
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_DOCUMENT_IDENTITE);

        db.execSQL("DROP TABLE IF EXISTS "+TABLE_SOURCE_REVENUE);
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_ORGANIZATION);
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_BENEFIT);
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_ETHNIE);
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_EAU_SAINE);
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_MATERIAU_MUR);

        // These drops remove the entered records along with their link tables. After onCreate,
        // AUTOINCREMENT counters restart too, because dropping a table also removes its
        // sqlite_sequence entry.
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_INDIVIDU);
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_INDIVIDU_IDENTITE);
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_MENAGE);
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_QUESTIONNAIRE);
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_QUESTIONNAIRE_INDIVIDU);
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_MENAGE_APPORT);
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_MENAGE_BENEFIT_ORGANIZATION_AMOUNT);
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_MENAGE_SOURCE_REVENUE);

        // Village must be dropped like the rest. onCreate uses plain CREATE TABLE, so any table
        // left in place would make the onCreate call below throw and roll back the whole upgrade.
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_VILLAGE);

        // Plage and the three Individu link tables are dropped last. Order does not matter here
        // either, since no table references another.
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_PLAGE);
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_INDIVIDU_LANGUE);
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_INDIVIDU_MALADIE);
        db.execSQL("DROP TABLE IF EXISTS "+TABLE_INDIVIDU_HANDICAP);

        // This rebuilds the empty schema inside the same framework transaction as the drops. The
        // framework then writes DATABASE_VERSION as the file's new version only if this call
        // returns without an exception.
        onCreate(db);
    }
}
