/*
 * Holds one household's survey record as a plain mutable bean: housing descriptors, counts of
 * owned items and livestock, land areas, spending amounts, food purchase and consumption answers,
 * and lists for income sources and benefits. Fields marked with the MicroOrm @Column annotation
 * are tied by name to table columns. The descriptor objects, food source objects and lists carry
 * no annotation and can be filled only through the long constructor or the setters. The
 * no-argument constructor presets most numeric fields to -1, while the long constructor assigns
 * only its own parameters and leaves every other field at Java's default. Each getter returns the
 * stored field, and each setter overwrites it with no check or copy.
 */
package de.valnofen.entity;

import java.util.List;

import org.chalup.microorm.annotations.Column;

/**
 * Declares no equals, hashCode or toString of its own. Two instances holding identical answers
 * therefore compare as different objects and print in the default Object form.
 */
public class Menage {
    /**
     * Both constructors can leave this at 0. The no-argument constructor never touches it, so an
     * empty Menage reports 0 here rather than the -1 marker the answer fields get.
     */
    @Column("id")
    private int id;
    /**
     * A String column, so it is null until mapped, passed to the long constructor or set; no code
     * here checks its format or uniqueness.
     */
    @Column("nummenage")
    private String nummenage;
    private String      numero;

    //Habitat
    private TypeHabitat          typehabibat;
    private StatutOccupationLogement statutoccupationlogement;
    private MateriauToit         materiautoit;
    private MateriauMur          materiaumur;
    private MateriauSol          materiausol;
    private TypeAisance          typeaisance;
    /**
     * The Eclairage object here and the int depense_eclairage further down are separate fields,
     * and only the int is bound to a column.
     */
    private Eclairage            eclairage;
    private EnergieCuisine       energiecuisine;
    private EndroitCuisine       endroitcuisine;
    private SourceEau            sourceeau;
    private EauSaine             eausaine;
    private EvacuationOrdure     evacuationordure;

    /**
     * The item counts from moustiquaire through ordinateur start at -1 in the no-argument
     * constructor, so -1 means no answer and 0 means an answer of none. A sum must skip -1: a
     * household with 2 radios and an unanswered velo would otherwise total 2 + (-1) = 1.
     */
    @Column("moustiquaire")
    private int moustiquaire;
    @Column("charrue")
    private int charrue;
    @Column("herse")
    private int herse;
    @Column("motoculteur")
    private int motoculteur;
    @Column("batteuse")
    private int batteuse;
    @Column("decortiqueuse")
    private int decortiqueuse;
    @Column("charette")
    private int charette;
    @Column("moulin")
    private int moulin;
    @Column("moto")
    private int moto;
    @Column("velo")
    private int velo;
    @Column("pirogue")
    private int pirogue;
    @Column("radio")
    private int radio;
    /**
     * An owned-item count. depense_telephone further down is a separate spending field with its
     * own column.
     */
    @Column("telephone")
    private int telephone;
    @Column("foyeameliore")
    private int foyeameliore;
    @Column("etang")
    private int etang;
    @Column("grenier")
    private int grenier;
    @Column("arrosoir")
    private int arrosoir;
    @Column("brouette")
    private int brouette;
    @Column("motopompe")
    private int motopompe;
    @Column("poussepousse")
    private int poussepousse;
    @Column("filetpeche")
    private int filetpeche;
    @Column("pinasse")
    private int pinasse;
    @Column("television")
    private int television;
    @Column("panneauxsolaire")
    private int panneauxsolaire;
    @Column("bijou")
    private int bijou;
    @Column("lits")
    private int lits;
    @Column("matelas")
    private int matelas;
    @Column("ordinateur")
    private int ordinateur;
    /**
     * terreelevage, pluviale, irrigue and cultive are floats, so fractional areas are kept. The -1
     * marker assigned to them is widened to -1.0f and reads back as -1.0.
     */
    @Column("terreelevage")
    private float terreelevage;
    @Column("pluviale")
    private float pluviale;
    @Column("irrigue")
    private float irrigue;
    @Column("cultive")
    private float cultive;
    /**
     * Declared with the assets. In the long constructor its parameter comes right after internet,
     * which sits between cultive and this field rather than beside its own declaration.
     */
    @Column("reservecerealiere")
    private int reservecerealiere;

    /**
     * The column name possede_animaux differs from the field name, so the link rests only on this
     * annotation string. The long constructor has no parameter for it, so it stays null unless
     * mapped or set.
     */
    @Column("possede_animaux")
    private String      possedeAnimaux;
    /**
     * Neither constructor assigns this field, so every new instance holds 0 here rather than -1. A
     * reader cannot tell an answer of zero from no answer.
     */
    @Column("animaux_traits")
    private int animauxTraits;

    /**
     * The livestock counts equin through asin follow the -1 not-entered rule of the no-argument
     * constructor. They are passed to the long constructor in this same order, all as ints, so two
     * swapped arguments compile without complaint.
     */
    @Column("equin")
    private int equin;
    @Column("porcin")
    private int porcin;
    @Column("bovin")
    private int bovin;
    /**
     * A livestock count. depense_volaille in the spending block is a different field and column.
     */
    @Column("volaille")
    private int volaille;
    @Column("camelin")
    private int camelin;
    /**
     * A livestock count, distinct from the spending field caprins declared in the block below.
     * Mixing up the two names reads or writes the wrong column.
     */
    @Column("caprin")
    private int caprin;
    @Column("ovin")
    private int ovin;
    @Column("asin")
    private int asin;

    //Depense
    @Column("logement")
    private int logement;
    /**
     * logement, depense_eau and every field from depense_transport to depense_vetement are absent
     * from the long constructor. An instance built that way holds 0 in them, while an empty one
     * holds -1, so code that treats -1 as unanswered will read those zeros as real answers.
     */
    @Column("depense_eclairage")
    private int depense_eclairage;
    /**
     * Holds spending, unlike the owned-item count telephone, and is the second spending parameter
     * of the long constructor after depense_eclairage.
     */
    @Column("depense_telephone")
    private int depense_telephone;
    @Column("combustible")
    private int combustible;
    @Column("meulage")
    private int meulage;
    @Column("alcool")
    private int alcool;
    @Column("hygiene")
    private int hygiene;
    @Column("produitsentretient")
    private int produitsentretient;
    @Column("medicale")
    private int medicale;
    @Column("medicaletraditionnelle")
    private int medicaletraditionnelle;
    /**
     * vetement and depense_vetement are two separate fields and columns. Only vetement is a
     * parameter of the long constructor.
     */
    @Column("vetement")
    private int vetement;
    /**
     * Bound to column caprins among the spending amounts and passed to the long constructor right
     * after vetement. No code links it to the livestock count caprin.
     */
    @Column("caprins")
    private int caprins;
    @Column("education")
    private int education;
    @Column("dete")
    private int dete;
    @Column("impot")
    private int impot;
    @Column("evenement")
    private int evenement;
    /**
     * A spending amount bound to its own column. It is independent of the volaille count, and
     * setting one never changes the other.
     */
    @Column("depense_volaille")
    private int depense_volaille;
    @Column("assistance")
    private int assistance;
    @Column("construction")
    private int construction;
    /**
     * The last spending field the long constructor accepts. Its next parameters jump to the food
     * purchase groups, starting with cereale_achat.
     */
    @Column("pret")
    private int pret;
    /**
     * Has a getter and setter but no long-constructor parameter, so after that constructor it is 0
     * until setDepense_eau is called.
     */
    @Column("depense_eau")
    private int depense_eau;
    @Column("depense_transport")
    private int depense_transport;
    @Column("depense_parure")
    private int depense_parure;
    @Column("depense_moyen_transport")
    private int depense_moyen_transport;
    @Column("depense_mobilier")
    private int depense_mobilier;
    @Column("depense_main_oeuvre_agricole")
    private int depense_main_oeuvre_agricole;
    @Column("depense_main_oeuvre_elevage")
    private int depense_main_oeuvre_elevage;
    @Column("depense_intrant_agricole")
    private int depense_intrant_agricole;
    @Column("depense_intrant_elevage")
    private int depense_intrant_elevage;
    @Column("depense_eau_agriculture")
    private int depense_eau_agriculture;
    @Column("depense_eau_betail")
    private int depense_eau_betail;
    @Column("depense_investissement_betail")
    private int depense_investissement_betail;
    @Column("depense_intrant_peche")
    private int depense_intrant_peche;
    @Column("depense_autre")
    private int depense_autre;
    /**
     * Its getter and setter sit between those of depense_transport and depense_parure rather than
     * near this declaration. Like the other later spending fields, it gets -1 only from the
     * no-argument constructor.
     */
    @Column("depense_vetement")
    private int depense_vetement;

    // Achat
    @Column("cereale_espece")
    private int cereale_espece;
    /**
     * Each food group from cereale to autre has three int purchase fields (espece, credit,
     * non_achat), all preset to -1 when built empty. A total must drop -1 values: espece 500,
     * credit -1 and non_achat 0 gives 500, not 499.
     */
    @Column("cereale_credit")
    private int cereale_credit;
    /**
     * The field, column string, getter, setter and constructor parameter all use the spelling
     * cerale. A search for cereale_non_achat finds nothing.
     */
    @Column("cerale_non_achat")
    private int cerale_non_achat;
    @Column("racine_espece")
    private int racine_espece;
    @Column("racine_credit")
    private int racine_credit;
    @Column("racine_non_achat")
    private int racine_non_achat;

    /**
     * The legumineuse purchase ints follow the same -1 rule as the other groups. Their consumption
     * string uses a different spelling, further down.
     */
    @Column("legumineuse_espece")
    private int legumineuse_espece;
    @Column("legumineuse_credit")
    private int legumineuse_credit;
    @Column("legumineuse_non_achat")
    private int legumineuse_non_achat;

    @Column("legume_espece")
    private int legume_espece;
    @Column("legume_credit")
    private int legume_credit;
    @Column("legume_non_achat")
    private int legume_non_achat;

    @Column("fruit_espece")
    private int fruit_espece;
    @Column("fruit_credit")
    private int fruit_credit;
    @Column("fruit_non_achat")
    private int fruit_non_achat;

    @Column("viande_espece")
    private int viande_espece;
    @Column("viande_credit")
    private int viande_credit;
    @Column("viande_non_achat")
    private int viande_non_achat;

    @Column("lait_espece")
    private int lait_espece;
    @Column("lait_credit")
    private int lait_credit;
    @Column("lait_non_achat")
    private int lait_non_achat;

    @Column("huile_espece")
    private int huile_espece;
    @Column("huile_credit")
    private int huile_credit;
    /**
     * Spelled hule in the field, column string, getter, setter and constructor parameter, while
     * every other oil field uses huile. Code that builds names from the group prefix will not
     * reach it.
     */
    @Column("hule_non_achat")
    private int hule_non_achat;

    @Column("sucre_espece")
    private int sucre_espece;
    @Column("sucre_credit")
    private int sucre_credit;
    @Column("sucre_non_achat")
    private int sucre_non_achat;

    /**
     * Like epice and autre, the the group is not part of the long constructor. After that
     * constructor its three ints stay 0 and its strings and source stay null; only the no-argument
     * constructor puts -1 in the ints.
     */
    @Column("the_espece")
    private int the_espece;
    @Column("the_credit")
    private int the_credit;
    @Column("the_non_achat")
    private int the_non_achat;

    @Column("epice_espece")
    private int epice_espece;
    @Column("epice_credit")
    private int epice_credit;
    @Column("epice_non_achat")
    private int epice_non_achat;

    @Column("autre_espece")
    private int autre_espece;
    @Column("autre_credit")
    private int autre_credit;
    @Column("autre_non_achat")
    private int autre_non_achat;


    /**
     * There are seventeen conso_jours ints, one per food item from cereale to epice, each preset
     * to -1 when built empty. The long constructor takes each one between its matching conso_hier
     * string and conso_source object.
     */
    @Column("cereale_conso_jours")
    private int cereale_conso_jours;
    @Column("racine_conso_jours")
    private int racine_conso_jours;
    @Column("legumineuse_conso_jours")
    private int legumineuse_conso_jours;
    @Column("lait_conso_jours")
    private int lait_conso_jours;
    /**
     * viandes and viande are separate fields with their own columns, getters and constructor
     * parameters. The constructor takes the viandes trio before the viande trio.
     */
    @Column("viandes_conso_jours")
    private int viandes_conso_jours;
    /**
     * The singular viande counterpart of viandes_conso_jours. It is stored independently, so one
     * can be -1 while the other holds a real count.
     */
    @Column("viande_conso_jours")
    private int viande_conso_jours;
    /**
     * foie and poisson each keep their own day count. No code here derives one from another or
     * from viande.
     */
    @Column("foie_conso_jours")
    private int foie_conso_jours;
    @Column("poisson_conso_jours")
    private int poisson_conso_jours;
    @Column("oeuf_conso_jours")
    private int oeuf_conso_jours;
    @Column("legume_conso_jours")
    private int legume_conso_jours;
    @Column("legume_orange_conso_jours")
    private int legume_orange_conso_jours;
    @Column("legume_verte_conso_jours")
    private int legume_verte_conso_jours;
    @Column("fruit_conso_jours")
    private int fruit_conso_jours;
    @Column("fruit_orange_conso_jours")
    private int fruit_orange_conso_jours;

    /**
     * huile, sucre and epice close the day-count list. Their order here matches the order of their
     * parameters near the end of the long constructor.
     */
    @Column("huile_conso_jours")
    private int huile_conso_jours;
    @Column("sucre_conso_jours")
    private int sucre_conso_jours;
    @Column("epice_conso_jours")
    private int epice_conso_jours;

    /**
     * The achat and consommation strings for the group are stored as given. Null and any text are
     * accepted, and the no-argument constructor leaves them null.
     */
    @Column("the_achat")
    private String the_achat;
    /**
     * Another the-group string with no long-constructor parameter. Only column mapping or
     * setThe_consommation fills it.
     */
    @Column("the_consommation")
    private String the_consommation;
    /**
     * the_source, epice_source, autre_source, and the sources from legume_source through
     * sucre_source, have no access modifier. Any class in de.valnofen.entity can read or write them
     * directly, without going through the setters.
     */
    DepenseAlimentaire the_source;

    /**
     * The epice purchase strings and ints, like those of the and autre, come only from mapping or
     * setters, never from the long constructor.
     */
    @Column("epice_achat")
    private String epice_achat;
    @Column("epice_consommation")
    private String epice_consommation;
    DepenseAlimentaire epice_source;

    /**
     * The autre group mirrors the: three ints preset to -1 when built empty, two mapped strings
     * and an unannotated source.
     */
    @Column("autre_achat")
    private String autre_achat;
    @Column("autre_consommation")
    private String autre_consommation;
    /**
     * Null unless setAutre_source or code in the same package assigns it, since neither
     * constructor touches it.
     */
    DepenseAlimentaire autre_source;

    /**
     * nb_meal and nb_preparation are the final two long-constructor parameters and start at -1
     * when built empty.
     */
    @Column("nb_meal")
    private int nb_meal;
    @Column("nb_preparation")
    private int nb_preparation;

    /**
     * A String sitting among numeric asset answers. The no-argument constructor leaves it null,
     * since only numeric fields get the -1 marker. The long constructor takes it between cultive
     * and reservecerealiere.
     */
    @Column("internet")
    private String internet;
    /**
     * For each food group, the long constructor takes the fields in the order achat, espece,
     * credit, consommation, non_achat, source, which differs from the declaration order in this
     * class. Passing values in declaration order would put an amount or a string into the wrong
     * slot.
     */
    @Column("cereale_achat")
    private String cereale_achat;
    @Column("cereale_consommation")
    private String cereale_consommation;
    private DepenseAlimentaire cereale_source;

    @Column("racine_achat")
    private String racine_achat;
    @Column("racine_consommation")
    private String racine_consommation;
    private DepenseAlimentaire racine_source;

    @Column("legumineuse_achat")
    private String legumineuse_achat;
    /**
     * The column string, field, getter, setter and constructor parameter all use cosommation,
     * unlike every other group's consommation. The annotation string must match the table column
     * exactly for the mapping to hold.
     */
    @Column("legumineuse_cosommation")
    private String legumineuse_cosommation;
    private DepenseAlimentaire legumineuse_source;

    @Column("legume_achat")
    private String legume_achat;
    @Column("legume_consommation")
    private String legume_consommation;
    /**
     * Package-private like the other sources from fruit to sucre. Unlike the_source, epice_source
     * and autre_source, these are long-constructor parameters.
     */
    DepenseAlimentaire legume_source;

    @Column("fruit_achat")
    private String fruit_achat;
    @Column("fruit_consommation")
    private String fruit_consommation;
    DepenseAlimentaire fruit_source;

    @Column("viande_achat")
    private String viande_achat;
    @Column("viande_consommation")
    private String viande_consommation;
    DepenseAlimentaire viande_source;

    @Column("lait_achat")
    private String lait_achat;
    @Column("lait_consommation")
    private String lait_consommation;
    DepenseAlimentaire lait_source;

    @Column("huile_achat")
    private String huile_achat;
    @Column("huile_consommation")
    private String huile_consommation;
    DepenseAlimentaire huile_source;

    @Column("sucre_achat")
    private String sucre_achat;
    @Column("sucre_consommation")
    private String sucre_consommation;
    DepenseAlimentaire sucre_source;

    /**
     * Each conso_hier string is bound to a column. The ConsommationAlimentaire that follows it has
     * no annotation and stays null until the long constructor or its setter assigns it.
     */
    @Column("cereale_conso_hier")
    private String          cereale_conso_hier;
    /**
     * Private, so unlike the package-private purchase sources it can be reached only through the
     * constructor or its getter and setter.
     */
    private ConsommationAlimentaire cereale_conso_source;

    @Column("racine_conso_hier")
    private String          racine_conso_hier;
    private ConsommationAlimentaire racine_conso_source;

    @Column("legumineuse_conso_hier")
    private String          legumineuse_conso_hier;
    private ConsommationAlimentaire legumineuse_conso_source;

    @Column("lait_conso_hier")
    private String          lait_conso_hier;
    private ConsommationAlimentaire lait_conso_source;

    /**
     * The plural viandes trio is declared, passed and read separately from the singular viande
     * trio that follows it.
     */
    @Column("viandes_conso_hier")
    private String          viandes_conso_hier;
    private ConsommationAlimentaire viandes_conso_source;

    @Column("viande_conso_hier")
    private String          viande_conso_hier;
    private ConsommationAlimentaire viande_conso_source;

    @Column("foie_conso_hier")
    private String          foie_conso_hier;
    private ConsommationAlimentaire foie_conso_source;

    @Column("poisson_conso_hier")
    private String          poisson_conso_hier;
    private ConsommationAlimentaire poisson_conso_source;

    @Column("oeuf_conso_hier")
    private String          oeuf_conso_hier;
    private ConsommationAlimentaire oeuf_conso_source;

    @Column("legume_conso_hier")
    private String          legume_conso_hier;
    private ConsommationAlimentaire legume_conso_source;

    @Column("legume_orange_conso_hier")
    private String          legume_orange_conso_hier;
    private ConsommationAlimentaire legume_orange_conso_source;

    @Column("legume_verte_conso_hier")
    private String          legume_verte_conso_hier;
    private ConsommationAlimentaire legume_verte_conso_source;

    @Column("fruit_conso_hier")
    private String          fruit_conso_hier;
    private ConsommationAlimentaire fruit_conso_source;

    @Column("fruit_orange_conso_hier")
    private String          fruit_orange_conso_hier;
    private ConsommationAlimentaire fruit_orange_conso_source;

    @Column("huile_conso_hier")
    private String          huile_conso_hier;
    private ConsommationAlimentaire huile_conso_source;

    @Column("sucre_conso_hier")
    private String          sucre_conso_hier;
    private ConsommationAlimentaire sucre_conso_source;

    @Column("epice_conso_hier")
    private String          epice_conso_hier;
    private ConsommationAlimentaire epice_conso_source;


    private List<SourceRevenue> sourceRevenues;

    /**
     * A list of boxed Integer, null until set. An element that is null would throw
     * NullPointerException when unboxed to int, and nothing here filters such elements.
     */
    private List<Integer> apports;

    /**
     * benefits and organizations, like every list here, start null and are filled only through
     * their setters.
     */
    private List<Benefit>      benefits;
    private List<Organization> organizations;
    /**
     * Boxed Integer values, so null entries are possible. No code in this class relates its size
     * or order to benefits, organizations or dates.
     */
    private List<Integer>      amount;
    /**
     * Holds plain strings, so no code here parses or checks their format.
     */
    private List<String>       dates;

    /**
     * Assigns each parameter straight to its field with no checks and without calling the
     * no-argument constructor, so no -1 markers apply. Fields it omits keep 0 or null: logement,
     * possedeAnimaux, animauxTraits, depense_eau through depense_vetement, the the, epice and
     * autre groups, and all six lists. Many neighbouring parameters are ints, so a misordered call
     * compiles and silently swaps values.
     */
    public Menage(int id, String nummenage, String numero, TypeHabitat typehabibat, StatutOccupationLogement statutoccupationlogement, MateriauToit materiautoit, MateriauMur materiaumur, MateriauSol materiausol, TypeAisance typeaisance, Eclairage eclairage, EnergieCuisine energiecuisine, EndroitCuisine endroitcuisine, SourceEau sourceeau, EauSaine eausaine, EvacuationOrdure evacuationordure, int moustiquaire, int charrue, int herse, int motoculteur, int batteuse, int decortiqueuse, int charette, int moulin, int moto, int velo, int pirogue, int radio, int telephone, int foyeameliore, int etang, int grenier, int arrosoir, int brouette, int motopompe, int poussepousse, int filetpeche, int pinasse, int television, int panneauxsolaire, int bijou, int lits, int matelas, int ordinateur, float terreelevage, float pluviale, float irrigue, float cultive, String internet, int reservecerealiere, int equin, int porcin, int bovin, int volaille, int camelin, int caprin, int ovin, int asin, int depense_eclairage, int depense_telephone, int combustible, int meulage, int alcool, int hygiene, int produitsentretient, int medicale, int medicaletraditionnelle, int vetement, int caprins, int education, int dete, int impot, int evenement, int depense_volaille, int assistance, int construction, int pret, String cereale_achat, int cereale_espece, int cereale_credit, String cereale_consommation, int cerale_non_achat, DepenseAlimentaire cereale_source, String racine_achat, int racine_espece, int racine_credit, String racine_consommation, int racine_non_achat, DepenseAlimentaire racine_source, String legumineuse_achat, int legumineuse_espece, int legumineuse_credit, String legumineuse_cosommation, int legumineuse_non_achat, DepenseAlimentaire legumineuse_source, String legume_achat, int legume_espece, int legume_credit, String legume_consommation, int legume_non_achat, DepenseAlimentaire legume_source, String fruit_achat, int fruit_espece, int fruit_credit, String fruit_consommation, int fruit_non_achat, DepenseAlimentaire fruit_source, String viande_achat, int viande_espece, int viande_credit, String viande_consommation, int viande_non_achat, DepenseAlimentaire viande_source, String lait_achat, int lait_espece, int lait_credit, String lait_consommation, int lait_non_achat, DepenseAlimentaire lait_source, String huile_achat, int huile_espece, int huile_credit, String huile_consommation, int hule_non_achat, DepenseAlimentaire huile_source, String sucre_achat, int sucre_espece, int sucre_credit, String sucre_consommation, int sucre_non_achat, DepenseAlimentaire sucre_source, String cereale_conso_hier, int cereale_conso_jours, ConsommationAlimentaire cereale_conso_source, String racine_conso_hier, int racine_conso_jours, ConsommationAlimentaire racine_conso_source, String legumineuse_conso_hier, int legumineuse_conso_jours, ConsommationAlimentaire legumineuse_conso_source, String lait_conso_hier, int lait_conso_jours, ConsommationAlimentaire lait_conso_source, String viandes_conso_hier, int viandes_conso_jours, ConsommationAlimentaire viandes_conso_source, String viande_conso_hier, int viande_conso_jours, ConsommationAlimentaire viande_conso_source, String foie_conso_hier, int foie_conso_jours, ConsommationAlimentaire foie_conso_source, String poisson_conso_hier, int poisson_conso_jours, ConsommationAlimentaire poisson_conso_source, String oeuf_conso_hier, int oeuf_conso_jours, ConsommationAlimentaire oeuf_conso_source, String legume_conso_hier, int legume_conso_jours, ConsommationAlimentaire legume_conso_source, String legume_orange_conso_hier, int legume_orange_conso_jours, ConsommationAlimentaire legume_orange_conso_source, String legume_verte_conso_hier, int legume_verte_conso_jours, ConsommationAlimentaire legume_verte_conso_source, String fruit_conso_hier, int fruit_conso_jours, ConsommationAlimentaire fruit_conso_source, String fruit_orange_conso_hier, int fruit_orange_conso_jours, ConsommationAlimentaire fruit_orange_conso_source, String huile_conso_hier, int huile_conso_jours, ConsommationAlimentaire huile_conso_source, String sucre_conso_hier, int sucre_conso_jours, ConsommationAlimentaire sucre_conso_source, String epice_conso_hier, int epice_conso_jours, ConsommationAlimentaire epice_conso_source, int nb_meal, int nb_preparation) {
        // The caller supplies the id, and this constructor never checks it for sign or for a
        // duplicate of another row's id.
        this.id = id;
        this.nummenage = nummenage;
        this.numero = numero;
        this.typehabibat = typehabibat;
        this.statutoccupationlogement = statutoccupationlogement;
        this.materiautoit = materiautoit;
        this.materiaumur = materiaumur;
        this.materiausol = materiausol;
        this.typeaisance = typeaisance;
        this.eclairage = eclairage;
        this.energiecuisine = energiecuisine;
        this.endroitcuisine = endroitcuisine;
        this.sourceeau = sourceeau;
        this.eausaine = eausaine;
        this.evacuationordure = evacuationordure;
        // From here to asin the assignments follow declaration order, except that internet comes
        // between cultive and reservecerealiere.
        this.moustiquaire = moustiquaire;
        this.charrue = charrue;
        this.herse = herse;
        this.motoculteur = motoculteur;
        this.batteuse = batteuse;
        this.decortiqueuse = decortiqueuse;
        this.charette = charette;
        this.moulin = moulin;
        this.moto = moto;
        this.velo = velo;
        this.pirogue = pirogue;
        this.radio = radio;
        this.telephone = telephone;
        this.foyeameliore = foyeameliore;
        this.etang = etang;
        this.grenier = grenier;
        this.arrosoir = arrosoir;
        this.brouette = brouette;
        this.motopompe = motopompe;
        this.poussepousse = poussepousse;
        this.filetpeche = filetpeche;
        this.pinasse = pinasse;
        this.television = television;
        this.panneauxsolaire = panneauxsolaire;
        this.bijou = bijou;
        this.lits = lits;
        this.matelas = matelas;
        this.ordinateur = ordinateur;
        this.terreelevage = terreelevage;
        this.pluviale = pluviale;
        this.irrigue = irrigue;
        this.cultive = cultive;
        // internet is a String reference stored as passed, so null passes through unchanged.
        this.internet = internet;
        this.reservecerealiere = reservecerealiere;
        this.equin = equin;
        this.porcin = porcin;
        this.bovin = bovin;
        this.volaille = volaille;
        this.camelin = camelin;
        this.caprin = caprin;
        this.ovin = ovin;
        this.asin = asin;
        this.depense_eclairage = depense_eclairage;
        this.depense_telephone = depense_telephone;
        this.combustible = combustible;
        this.meulage = meulage;
        this.alcool = alcool;
        this.hygiene = hygiene;
        this.produitsentretient = produitsentretient;
        this.medicale = medicale;
        this.medicaletraditionnelle = medicaletraditionnelle;
        this.vetement = vetement;
        this.caprins = caprins;
        this.education = education;
        this.dete = dete;
        this.impot = impot;
        this.evenement = evenement;
        this.depense_volaille = depense_volaille;
        this.assistance = assistance;
        this.construction = construction;
        // After pret the constructor skips logement and the later depense_* fields entirely and
        // moves on to the food groups.
        this.pret = pret;
        // Each food group is copied as achat, espece, credit, consommation, non_achat, source. No
        // assignment touches the, epice or autre.
        this.cereale_achat = cereale_achat;
        this.cereale_espece = cereale_espece;
        this.cereale_credit = cereale_credit;
        this.cereale_consommation = cereale_consommation;
        // The non_achat value goes into the field spelled cerale_non_achat, matching that field's
        // getter.
        this.cerale_non_achat = cerale_non_achat;
        this.cereale_source = cereale_source;
        this.racine_achat = racine_achat;
        this.racine_espece = racine_espece;
        this.racine_credit = racine_credit;
        this.racine_consommation = racine_consommation;
        this.racine_non_achat = racine_non_achat;
        this.racine_source = racine_source;
        this.legumineuse_achat = legumineuse_achat;
        this.legumineuse_espece = legumineuse_espece;
        this.legumineuse_credit = legumineuse_credit;
        this.legumineuse_cosommation = legumineuse_cosommation;
        this.legumineuse_non_achat = legumineuse_non_achat;
        this.legumineuse_source = legumineuse_source;
        this.legume_achat = legume_achat;
        this.legume_espece = legume_espece;
        this.legume_credit = legume_credit;
        this.legume_consommation = legume_consommation;
        this.legume_non_achat = legume_non_achat;
        this.legume_source = legume_source;
        this.fruit_achat = fruit_achat;
        this.fruit_espece = fruit_espece;
        this.fruit_credit = fruit_credit;
        this.fruit_consommation = fruit_consommation;
        this.fruit_non_achat = fruit_non_achat;
        this.fruit_source = fruit_source;
        this.viande_achat = viande_achat;
        this.viande_espece = viande_espece;
        this.viande_credit = viande_credit;
        this.viande_consommation = viande_consommation;
        this.viande_non_achat = viande_non_achat;
        this.viande_source = viande_source;
        this.lait_achat = lait_achat;
        this.lait_espece = lait_espece;
        this.lait_credit = lait_credit;
        this.lait_consommation = lait_consommation;
        this.lait_non_achat = lait_non_achat;
        this.lait_source = lait_source;
        this.huile_achat = huile_achat;
        this.huile_espece = huile_espece;
        this.huile_credit = huile_credit;
        this.huile_consommation = huile_consommation;
        this.hule_non_achat = hule_non_achat;
        this.huile_source = huile_source;
        this.sucre_achat = sucre_achat;
        this.sucre_espece = sucre_espece;
        this.sucre_credit = sucre_credit;
        this.sucre_consommation = sucre_consommation;
        this.sucre_non_achat = sucre_non_achat;
        this.sucre_source = sucre_source;
        // Consumption answers are copied per item as hier, jours, source, for the seventeen items
        // in declaration order from cereale to epice.
        this.cereale_conso_hier = cereale_conso_hier;
        this.cereale_conso_jours = cereale_conso_jours;
        this.cereale_conso_source = cereale_conso_source;
        this.racine_conso_hier = racine_conso_hier;
        this.racine_conso_jours = racine_conso_jours;
        this.racine_conso_source = racine_conso_source;
        this.legumineuse_conso_hier = legumineuse_conso_hier;
        this.legumineuse_conso_jours = legumineuse_conso_jours;
        this.legumineuse_conso_source = legumineuse_conso_source;
        this.lait_conso_hier = lait_conso_hier;
        this.lait_conso_jours = lait_conso_jours;
        this.lait_conso_source = lait_conso_source;
        // The plural viandes trio is assigned before the singular viande trio, matching the
        // parameter order.
        this.viandes_conso_hier = viandes_conso_hier;
        this.viandes_conso_jours = viandes_conso_jours;
        this.viandes_conso_source = viandes_conso_source;
        this.viande_conso_hier = viande_conso_hier;
        this.viande_conso_jours = viande_conso_jours;
        this.viande_conso_source = viande_conso_source;
        this.foie_conso_hier = foie_conso_hier;
        this.foie_conso_jours = foie_conso_jours;
        this.foie_conso_source = foie_conso_source;
        this.poisson_conso_hier = poisson_conso_hier;
        this.poisson_conso_jours = poisson_conso_jours;
        this.poisson_conso_source = poisson_conso_source;
        this.oeuf_conso_hier = oeuf_conso_hier;
        this.oeuf_conso_jours = oeuf_conso_jours;
        this.oeuf_conso_source = oeuf_conso_source;
        this.legume_conso_hier = legume_conso_hier;
        this.legume_conso_jours = legume_conso_jours;
        this.legume_conso_source = legume_conso_source;
        this.legume_orange_conso_hier = legume_orange_conso_hier;
        this.legume_orange_conso_jours = legume_orange_conso_jours;
        this.legume_orange_conso_source = legume_orange_conso_source;
        this.legume_verte_conso_hier = legume_verte_conso_hier;
        this.legume_verte_conso_jours = legume_verte_conso_jours;
        this.legume_verte_conso_source = legume_verte_conso_source;
        this.fruit_conso_hier = fruit_conso_hier;
        this.fruit_conso_jours = fruit_conso_jours;
        this.fruit_conso_source = fruit_conso_source;
        this.fruit_orange_conso_hier = fruit_orange_conso_hier;
        this.fruit_orange_conso_jours = fruit_orange_conso_jours;
        this.fruit_orange_conso_source = fruit_orange_conso_source;
        this.huile_conso_hier = huile_conso_hier;
        this.huile_conso_jours = huile_conso_jours;
        this.huile_conso_source = huile_conso_source;
        this.sucre_conso_hier = sucre_conso_hier;
        this.sucre_conso_jours = sucre_conso_jours;
        this.sucre_conso_source = sucre_conso_source;
        this.epice_conso_hier = epice_conso_hier;
        this.epice_conso_jours = epice_conso_jours;
        this.epice_conso_source = epice_conso_source;
        // nb_meal and nb_preparation are the last two parameters. Any value, including negatives,
        // is stored as given.
        this.nb_meal = nb_meal;
        this.nb_preparation = nb_preparation;
    }

    /**
     * Returns 0 for an empty instance that has not been given an id, because no constructor except
     * the long one assigns it.
     */
    public int getId() {
        return id;
    }

    /**
     * Overwrites the id with no check, so a negative value or another instance's id is accepted.
     */
    public void setId(int id) {
        this.id = id;
    }

    public String getNummenage() {
        return nummenage;
    }

    public void setNummenage(String nummenage) {
        this.nummenage = nummenage;
    }

    public String getNumero() {
        return numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    /**
     * Returns null unless a TypeHabitat was passed to the long constructor or setTypehabibat. The
     * accessor keeps the field's spelling.
     */
    public TypeHabitat getTypehabibat() {
        return typehabibat;
    }

    /**
     * Stores the reference as given. Null is accepted and clears any earlier value.
     */
    public void setTypehabibat(TypeHabitat typehabibat) {
        this.typehabibat = typehabibat;
    }

    public StatutOccupationLogement getStatutoccupationlogement() {
        return statutoccupationlogement;
    }

    public void setStatutoccupationlogement(StatutOccupationLogement statutoccupationlogement) {
        this.statutoccupationlogement = statutoccupationlogement;
    }

    public MateriauToit getMateriautoit() {
        return materiautoit;
    }

    public void setMateriautoit(MateriauToit materiautoit) {
        this.materiautoit = materiautoit;
    }

    public MateriauMur getMateriaumur() {
        return materiaumur;
    }

    public void setMateriaumur(MateriauMur materiaumur) {
        this.materiaumur = materiaumur;
    }

    public MateriauSol getMateriausol() {
        return materiausol;
    }

    public void setMateriausol(MateriauSol materiausol) {
        this.materiausol = materiausol;
    }

    public TypeAisance getTypeaisance() {
        return typeaisance;
    }

    public void setTypeaisance(TypeAisance typeaisance) {
        this.typeaisance = typeaisance;
    }

    public Eclairage getEclairage() {
        return eclairage;
    }

    public void setEclairage(Eclairage eclairage) {
        this.eclairage = eclairage;
    }

    public EnergieCuisine getEnergiecuisine() {
        return energiecuisine;
    }

    public void setEnergiecuisine(EnergieCuisine energiecuisine) {
        this.energiecuisine = energiecuisine;
    }

    public EndroitCuisine getEndroitcuisine() {
        return endroitcuisine;
    }

    public void setEndroitcuisine(EndroitCuisine endroitcuisine) {
        this.endroitcuisine = endroitcuisine;
    }

    public SourceEau getSourceeau() {
        return sourceeau;
    }

    public void setSourceeau(SourceEau sourceeau) {
        this.sourceeau = sourceeau;
    }

    public EauSaine getEausaine() {
        return eausaine;
    }

    public void setEausaine(EauSaine eausaine) {
        this.eausaine = eausaine;
    }

    public EvacuationOrdure getEvacuationordure() {
        return evacuationordure;
    }

    public void setEvacuationordure(EvacuationOrdure evacuationordure) {
        this.evacuationordure = evacuationordure;
    }

    /**
     * On an empty instance, -1 here means the count has not been set. Callers should test for it
     * before adding or comparing.
     */
    public int getMoustiquaire() {
        return moustiquaire;
    }

    /**
     * Accepts any int. Passing -1 restores the not-entered state, and other negative values are
     * stored unchanged.
     */
    public void setMoustiquaire(int moustiquaire) {
        this.moustiquaire = moustiquaire;
    }

    public int getCharrue() {
        return charrue;
    }

    public void setCharrue(int charrue) {
        this.charrue = charrue;
    }

    public int getHerse() {
        return herse;
    }

    public void setHerse(int herse) {
        this.herse = herse;
    }

    public int getMotoculteur() {
        return motoculteur;
    }

    public void setMotoculteur(int motoculteur) {
        this.motoculteur = motoculteur;
    }

    public int getBatteuse() {
        return batteuse;
    }

    public void setBatteuse(int batteuse) {
        this.batteuse = batteuse;
    }

    public int getDecortiqueuse() {
        return decortiqueuse;
    }

    public void setDecortiqueuse(int decortiqueuse) {
        this.decortiqueuse = decortiqueuse;
    }

    public int getCharette() {
        return charette;
    }

    public void setCharette(int charette) {
        this.charette = charette;
    }

    public int getMoulin() {
        return moulin;
    }

    public void setMoulin(int moulin) {
        this.moulin = moulin;
    }

    public int getMoto() {
        return moto;
    }

    public void setMoto(int moto) {
        this.moto = moto;
    }

    public int getVelo() {
        return velo;
    }

    public void setVelo(int velo) {
        this.velo = velo;
    }

    public int getPirogue() {
        return pirogue;
    }

    public void setPirogue(int pirogue) {
        this.pirogue = pirogue;
    }

    public int getRadio() {
        return radio;
    }

    public void setRadio(int radio) {
        this.radio = radio;
    }

    /**
     * Returns the owned-item count, not the spending amount read by getDepense_telephone.
     */
    public int getTelephone() {
        return telephone;
    }

    public void setTelephone(int telephone) {
        this.telephone = telephone;
    }

    public int getFoyeameliore() {
        return foyeameliore;
    }

    public void setFoyeameliore(int foyeameliore) {
        this.foyeameliore = foyeameliore;
    }

    public int getEtang() {
        return etang;
    }

    public void setEtang(int etang) {
        this.etang = etang;
    }

    public int getGrenier() {
        return grenier;
    }

    public void setGrenier(int grenier) {
        this.grenier = grenier;
    }

    public int getArrosoir() {
        return arrosoir;
    }

    public void setArrosoir(int arrosoir) {
        this.arrosoir = arrosoir;
    }

    public int getBrouette() {
        return brouette;
    }

    public void setBrouette(int brouette) {
        this.brouette = brouette;
    }

    public int getMotopompe() {
        return motopompe;
    }

    public void setMotopompe(int motopompe) {
        this.motopompe = motopompe;
    }

    public int getPoussepousse() {
        return poussepousse;
    }

    public void setPoussepousse(int poussepousse) {
        this.poussepousse = poussepousse;
    }

    public int getFiletpeche() {
        return filetpeche;
    }

    public void setFiletpeche(int filetpeche) {
        this.filetpeche = filetpeche;
    }

    public int getPinasse() {
        return pinasse;
    }

    public void setPinasse(int pinasse) {
        this.pinasse = pinasse;
    }

    public int getTelevision() {
        return television;
    }

    public void setTelevision(int television) {
        this.television = television;
    }

    public int getPanneauxsolaire() {
        return panneauxsolaire;
    }

    public void setPanneauxsolaire(int panneauxsolaire) {
        this.panneauxsolaire = panneauxsolaire;
    }

    public int getBijou() {
        return bijou;
    }

    public void setBijou(int bijou) {
        this.bijou = bijou;
    }

    public int getLits() {
        return lits;
    }

    public void setLits(int lits) {
        this.lits = lits;
    }

    public int getMatelas() {
        return matelas;
    }

    public void setMatelas(int matelas) {
        this.matelas = matelas;
    }

    public int getOrdinateur() {
        return ordinateur;
    }

    public void setOrdinateur(int ordinateur) {
        this.ordinateur = ordinateur;
    }

    /**
     * Returns the float as stored. An empty instance yields -1.0 until setTerreelevage is called.
     */
    public float getTerreelevage() {
        return terreelevage;
    }

    /**
     * Stores any float, including negatives and NaN, with no range check.
     */
    public void setTerreelevage(float terreelevage) {
        this.terreelevage = terreelevage;
    }

    public float getPluviale() {
        return pluviale;
    }

    public void setPluviale(float pluviale) {
        this.pluviale = pluviale;
    }

    public float getIrrigue() {
        return irrigue;
    }

    public void setIrrigue(float irrigue) {
        this.irrigue = irrigue;
    }

    public float getCultive() {
        return cultive;
    }

    public void setCultive(float cultive) {
        this.cultive = cultive;
    }

    public String getInternet() {
        return internet;
    }

    /**
     * Stores the reference as given, so null and empty text are both accepted and remain
     * different.
     */
    public void setInternet(String internet) {
        this.internet = internet;
    }

    public int getReservecerealiere() {
        return reservecerealiere;
    }

    public void setReservecerealiere(int reservecerealiere) {
        this.reservecerealiere = reservecerealiere;
    }

    /**
     * Returns null on any instance whose field was neither mapped nor set, since neither
     * constructor assigns it.
     */
    public String getPossedeAnimaux() {
        return possedeAnimaux;
    }

    /**
     * Besides column mapping, the only way to fill this field, because the long constructor has no
     * parameter for it.
     */
    public void setPossedeAnimaux(String possedeAnimaux) {
        this.possedeAnimaux = possedeAnimaux;
    }

    /**
     * Returns 0 when nothing has set the field, since no constructor gives it the -1 marker.
     */
    public int getAnimauxTraits() {
        return animauxTraits;
    }

    public void setAnimauxTraits(int animauxTraits) {
        this.animauxTraits = animauxTraits;
    }

    public int getEquin() {
        return equin;
    }

    public void setEquin(int equin) {
        this.equin = equin;
    }

    public int getPorcin() {
        return porcin;
    }

    public void setPorcin(int porcin) {
        this.porcin = porcin;
    }

    public int getBovin() {
        return bovin;
    }

    public void setBovin(int bovin) {
        this.bovin = bovin;
    }

    public int getVolaille() {
        return volaille;
    }

    public void setVolaille(int volaille) {
        this.volaille = volaille;
    }

    public int getCamelin() {
        return camelin;
    }

    public void setCamelin(int camelin) {
        this.camelin = camelin;
    }

    public int getCaprin() {
        return caprin;
    }

    public void setCaprin(int caprin) {
        this.caprin = caprin;
    }

    public int getOvin() {
        return ovin;
    }

    public void setOvin(int ovin) {
        this.ovin = ovin;
    }

    public int getAsin() {
        return asin;
    }

    public void setAsin(int asin) {
        this.asin = asin;
    }

    /**
     * On an instance from the long constructor this is 0 unless setLogement was called afterwards.
     * The no-argument constructor gives -1 instead.
     */
    public int getLogement() {
        return logement;
    }

    public void setLogement(int logement) {
        this.logement = logement;
    }

    /**
     * Reads the spending int, not the Eclairage descriptor returned by getEclairage.
     */
    public int getDepense_eclairage() {
        return depense_eclairage;
    }

    public void setDepense_eclairage(int depense_eclairage) {
        this.depense_eclairage = depense_eclairage;
    }

    public int getDepense_telephone() {
        return depense_telephone;
    }

    public void setDepense_telephone(int depense_telephone) {
        this.depense_telephone = depense_telephone;
    }

    public int getCombustible() {
        return combustible;
    }

    public void setCombustible(int combustible) {
        this.combustible = combustible;
    }

    public int getMeulage() {
        return meulage;
    }

    public void setMeulage(int meulage) {
        this.meulage = meulage;
    }

    /**
     * Reads 0 after the long constructor and -1 after the no-argument one, until setDepense_eau
     * assigns a value.
     */
    public int getDepense_eau() {
        return depense_eau;
    }

    public void setDepense_eau(int depense_eau) {
        this.depense_eau = depense_eau;
    }

    public int getDepense_transport() {
        return depense_transport;
    }

    public void setDepense_transport(int depense_transport) {
        this.depense_transport = depense_transport;
    }

    /**
     * Reads the later spending field depense_vetement, which is separate from the value behind
     * getVetement.
     */
    public int getDepense_vetement() {
        return depense_vetement;
    }

    public void setDepense_vetement(int depense_vetement) {
        this.depense_vetement = depense_vetement;
    }

    public int getDepense_parure() {
        return depense_parure;
    }

    public void setDepense_parure(int depense_parure) {
        this.depense_parure = depense_parure;
    }

    public int getDepense_mobilier() {
        return depense_mobilier;
    }

    public void setDepense_mobilier(int depense_mobilier) {
        this.depense_mobilier = depense_mobilier;
    }

    public int getDepense_moyen_transport() {
        return depense_moyen_transport;
    }

    public void setDepense_moyen_transport(int depense_moyen_transport) {
        this.depense_moyen_transport = depense_moyen_transport;
    }

    public int getDepense_main_oeuvre_agricole() {
        return depense_main_oeuvre_agricole;
    }

    public void setDepense_main_oeuvre_agricole(int depense_main_oeuvre_agricole) {
        this.depense_main_oeuvre_agricole = depense_main_oeuvre_agricole;
    }

    public int getDepense_main_oeuvre_elevage() {
        return depense_main_oeuvre_elevage;
    }

    public void setDepense_main_oeuvre_elevage(int depense_main_oeuvre_elevage) {
        this.depense_main_oeuvre_elevage = depense_main_oeuvre_elevage;
    }

    public int getDepense_intrant_agricole() {
        return depense_intrant_agricole;
    }

    public void setDepense_intrant_agricole(int depense_intrant_agricole) {
        this.depense_intrant_agricole = depense_intrant_agricole;
    }

    public int getDepense_intrant_elevage() {
        return depense_intrant_elevage;
    }

    public void setDepense_intrant_elevage(int depense_intrant_elevage) {
        this.depense_intrant_elevage = depense_intrant_elevage;
    }

    public int getDepense_eau_agriculture() {
        return depense_eau_agriculture;
    }

    public void setDepense_eau_agriculture(int depense_eau_agriculture) {
        this.depense_eau_agriculture = depense_eau_agriculture;
    }

    public int getDepense_eau_betail() {
        return depense_eau_betail;
    }

    public void setDepense_eau_betail(int depense_eau_betail) {
        this.depense_eau_betail = depense_eau_betail;
    }

    public int getDepense_investissement_betail() {
        return depense_investissement_betail;
    }

    public void setDepense_investissement_betail(int depense_investissement_betail) {
        this.depense_investissement_betail = depense_investissement_betail;
    }

    public int getDepense_intrant_peche() {
        return depense_intrant_peche;
    }

    public void setDepense_intrant_peche(int depense_intrant_peche) {
        this.depense_intrant_peche = depense_intrant_peche;
    }

    public int getDepense_autre() {
        return depense_autre;
    }

    public void setDepense_autre(int depense_autre) {
        this.depense_autre = depense_autre;
    }

    /**
     * Reads the alcool spending field. Its getter sits after the later depense_* accessors, not
     * next to its declaration.
     */
    public int getAlcool() {
        return alcool;
    }

    public void setAlcool(int alcool) {
        this.alcool = alcool;
    }

    public int getHygiene() {
        return hygiene;
    }

    public void setHygiene(int hygiene) {
        this.hygiene = hygiene;
    }

    public int getProduitsentretient() {
        return produitsentretient;
    }

    public void setProduitsentretient(int produitsentretient) {
        this.produitsentretient = produitsentretient;
    }

    public int getMedicale() {
        return medicale;
    }

    public void setMedicale(int medicale) {
        this.medicale = medicale;
    }

    public int getMedicaletraditionnelle() {
        return medicaletraditionnelle;
    }

    public void setMedicaletraditionnelle(int medicaletraditionnelle) {
        this.medicaletraditionnelle = medicaletraditionnelle;
    }

    public int getVetement() {
        return vetement;
    }

    public void setVetement(int vetement) {
        this.vetement = vetement;
    }

    /**
     * Reads the spending field caprins, not the livestock count returned by getCaprin.
     */
    public int getCaprins() {
        return caprins;
    }

    public void setCaprins(int caprins) {
        this.caprins = caprins;
    }

    public int getEducation() {
        return education;
    }

    public void setEducation(int education) {
        this.education = education;
    }

    public int getDete() {
        return dete;
    }

    public void setDete(int dete) {
        this.dete = dete;
    }

    public int getImpot() {
        return impot;
    }

    public void setImpot(int impot) {
        this.impot = impot;
    }

    public int getEvenement() {
        return evenement;
    }

    public void setEvenement(int evenement) {
        this.evenement = evenement;
    }

    /**
     * Reads the spending field, separate from the count returned by getVolaille.
     */
    public int getDepense_volaille() {
        return depense_volaille;
    }

    public void setDepense_volaille(int depense_volaille) {
        this.depense_volaille = depense_volaille;
    }

    public int getAssistance() {
        return assistance;
    }

    public void setAssistance(int assistance) {
        this.assistance = assistance;
    }

    public int getConstruction() {
        return construction;
    }

    public void setConstruction(int construction) {
        this.construction = construction;
    }

    public int getPret() {
        return pret;
    }

    public void setPret(int pret) {
        this.pret = pret;
    }

    /**
     * Returns the stored string. It is null on an empty instance, since string answers get no
     * marker.
     */
    public String getCereale_achat() {
        return cereale_achat;
    }

    public void setCereale_achat(String cereale_achat) {
        this.cereale_achat = cereale_achat;
    }

    public int getCereale_espece() {
        return cereale_espece;
    }

    public void setCereale_espece(int cereale_espece) {
        this.cereale_espece = cereale_espece;
    }

    public int getCereale_credit() {
        return cereale_credit;
    }

    public void setCereale_credit(int cereale_credit) {
        this.cereale_credit = cereale_credit;
    }

    public String getCereale_consommation() {
        return cereale_consommation;
    }

    public void setCereale_consommation(String cereale_consommation) {
        this.cereale_consommation = cereale_consommation;
    }

    /**
     * The accessor keeps the field's cerale spelling, so getCereale_non_achat does not exist.
     */
    public int getCerale_non_achat() {
        return cerale_non_achat;
    }

    public void setCerale_non_achat(int cerale_non_achat) {
        this.cerale_non_achat = cerale_non_achat;
    }

    /**
     * Returns the stored DepenseAlimentaire reference itself, so changes made through it are seen
     * by this Menage.
     */
    public DepenseAlimentaire getCereale_source() {
        return cereale_source;
    }

    /**
     * Keeps the caller's reference. Later changes the caller makes to that object show through
     * this Menage too.
     */
    public void setCereale_source(DepenseAlimentaire cereale_source) {
        this.cereale_source = cereale_source;
    }

    public String getRacine_achat() {
        return racine_achat;
    }

    public void setRacine_achat(String racine_achat) {
        this.racine_achat = racine_achat;
    }

    public int getRacine_espece() {
        return racine_espece;
    }

    public void setRacine_espece(int racine_espece) {
        this.racine_espece = racine_espece;
    }

    public int getRacine_credit() {
        return racine_credit;
    }

    public void setRacine_credit(int racine_credit) {
        this.racine_credit = racine_credit;
    }

    public String getRacine_consommation() {
        return racine_consommation;
    }

    public void setRacine_consommation(String racine_consommation) {
        this.racine_consommation = racine_consommation;
    }

    public int getRacine_non_achat() {
        return racine_non_achat;
    }

    public void setRacine_non_achat(int racine_non_achat) {
        this.racine_non_achat = racine_non_achat;
    }

    public DepenseAlimentaire getRacine_source() {
        return racine_source;
    }

    public void setRacine_source(DepenseAlimentaire racine_source) {
        this.racine_source = racine_source;
    }

    public String getLegumineuse_achat() {
        return legumineuse_achat;
    }

    public void setLegumineuse_achat(String legumineuse_achat) {
        this.legumineuse_achat = legumineuse_achat;
    }

    public int getLegumineuse_espece() {
        return legumineuse_espece;
    }

    public void setLegumineuse_espece(int legumineuse_espece) {
        this.legumineuse_espece = legumineuse_espece;
    }

    public int getLegumineuse_credit() {
        return legumineuse_credit;
    }

    public void setLegumineuse_credit(int legumineuse_credit) {
        this.legumineuse_credit = legumineuse_credit;
    }

    /**
     * Named with cosommation to match its field and column. getLegumineuse_consommation does not
     * exist.
     */
    public String getLegumineuse_cosommation() {
        return legumineuse_cosommation;
    }

    public void setLegumineuse_cosommation(String legumineuse_cosommation) {
        this.legumineuse_cosommation = legumineuse_cosommation;
    }

    public int getLegumineuse_non_achat() {
        return legumineuse_non_achat;
    }

    public void setLegumineuse_non_achat(int legumineuse_non_achat) {
        this.legumineuse_non_achat = legumineuse_non_achat;
    }

    public DepenseAlimentaire getLegumineuse_source() {
        return legumineuse_source;
    }

    public void setLegumineuse_source(DepenseAlimentaire legumineuse_source) {
        this.legumineuse_source = legumineuse_source;
    }

    public String getLegume_achat() {
        return legume_achat;
    }

    public void setLegume_achat(String legume_achat) {
        this.legume_achat = legume_achat;
    }

    public int getLegume_espece() {
        return legume_espece;
    }

    public void setLegume_espece(int legume_espece) {
        this.legume_espece = legume_espece;
    }

    public int getLegume_credit() {
        return legume_credit;
    }

    public void setLegume_credit(int legume_credit) {
        this.legume_credit = legume_credit;
    }

    public String getLegume_consommation() {
        return legume_consommation;
    }

    public void setLegume_consommation(String legume_consommation) {
        this.legume_consommation = legume_consommation;
    }

    public int getLegume_non_achat() {
        return legume_non_achat;
    }

    public void setLegume_non_achat(int legume_non_achat) {
        this.legume_non_achat = legume_non_achat;
    }

    public DepenseAlimentaire getLegume_source() {
        return legume_source;
    }

    public void setLegume_source(DepenseAlimentaire legume_source) {
        this.legume_source = legume_source;
    }

    public String getFruit_achat() {
        return fruit_achat;
    }

    public void setFruit_achat(String fruit_achat) {
        this.fruit_achat = fruit_achat;
    }

    public int getFruit_espece() {
        return fruit_espece;
    }

    public void setFruit_espece(int fruit_espece) {
        this.fruit_espece = fruit_espece;
    }

    public int getFruit_credit() {
        return fruit_credit;
    }

    public void setFruit_credit(int fruit_credit) {
        this.fruit_credit = fruit_credit;
    }

    public String getFruit_consommation() {
        return fruit_consommation;
    }

    public void setFruit_consommation(String fruit_consommation) {
        this.fruit_consommation = fruit_consommation;
    }

    public int getFruit_non_achat() {
        return fruit_non_achat;
    }

    public void setFruit_non_achat(int fruit_non_achat) {
        this.fruit_non_achat = fruit_non_achat;
    }

    public DepenseAlimentaire getFruit_source() {
        return fruit_source;
    }

    public void setFruit_source(DepenseAlimentaire fruit_source) {
        this.fruit_source = fruit_source;
    }

    public String getViande_achat() {
        return viande_achat;
    }

    public void setViande_achat(String viande_achat) {
        this.viande_achat = viande_achat;
    }

    public int getViande_espece() {
        return viande_espece;
    }

    public void setViande_espece(int viande_espece) {
        this.viande_espece = viande_espece;
    }

    public int getViande_credit() {
        return viande_credit;
    }

    public void setViande_credit(int viande_credit) {
        this.viande_credit = viande_credit;
    }

    public String getViande_consommation() {
        return viande_consommation;
    }

    public void setViande_consommation(String viande_consommation) {
        this.viande_consommation = viande_consommation;
    }

    public int getViande_non_achat() {
        return viande_non_achat;
    }

    public void setViande_non_achat(int viande_non_achat) {
        this.viande_non_achat = viande_non_achat;
    }

    public DepenseAlimentaire getViande_source() {
        return viande_source;
    }

    public void setViande_source(DepenseAlimentaire viande_source) {
        this.viande_source = viande_source;
    }

    public String getLait_achat() {
        return lait_achat;
    }

    public void setLait_achat(String lait_achat) {
        this.lait_achat = lait_achat;
    }

    public int getLait_espece() {
        return lait_espece;
    }

    public void setLait_espece(int lait_espece) {
        this.lait_espece = lait_espece;
    }

    public int getLait_credit() {
        return lait_credit;
    }

    public void setLait_credit(int lait_credit) {
        this.lait_credit = lait_credit;
    }

    public String getLait_consommation() {
        return lait_consommation;
    }

    public void setLait_consommation(String lait_consommation) {
        this.lait_consommation = lait_consommation;
    }

    public int getLait_non_achat() {
        return lait_non_achat;
    }

    public void setLait_non_achat(int lait_non_achat) {
        this.lait_non_achat = lait_non_achat;
    }

    public DepenseAlimentaire getLait_source() {
        return lait_source;
    }

    public void setLait_source(DepenseAlimentaire lait_source) {
        this.lait_source = lait_source;
    }

    public String getHuile_achat() {
        return huile_achat;
    }

    public void setHuile_achat(String huile_achat) {
        this.huile_achat = huile_achat;
    }

    public int getHuile_espece() {
        return huile_espece;
    }

    public void setHuile_espece(int huile_espece) {
        this.huile_espece = huile_espece;
    }

    public int getHuile_credit() {
        return huile_credit;
    }

    public void setHuile_credit(int huile_credit) {
        this.huile_credit = huile_credit;
    }

    public String getHuile_consommation() {
        return huile_consommation;
    }

    public void setHuile_consommation(String huile_consommation) {
        this.huile_consommation = huile_consommation;
    }

    /**
     * The only oil accessor spelled hule, matching its field and column.
     */
    public int getHule_non_achat() {
        return hule_non_achat;
    }

    public void setHule_non_achat(int hule_non_achat) {
        this.hule_non_achat = hule_non_achat;
    }

    public DepenseAlimentaire getHuile_source() {
        return huile_source;
    }

    public void setHuile_source(DepenseAlimentaire huile_source) {
        this.huile_source = huile_source;
    }

    public String getSucre_achat() {
        return sucre_achat;
    }

    public void setSucre_achat(String sucre_achat) {
        this.sucre_achat = sucre_achat;
    }

    public int getSucre_espece() {
        return sucre_espece;
    }

    public void setSucre_espece(int sucre_espece) {
        this.sucre_espece = sucre_espece;
    }

    public int getSucre_credit() {
        return sucre_credit;
    }

    public void setSucre_credit(int sucre_credit) {
        this.sucre_credit = sucre_credit;
    }

    public String getSucre_consommation() {
        return sucre_consommation;
    }

    public void setSucre_consommation(String sucre_consommation) {
        this.sucre_consommation = sucre_consommation;
    }

    public int getSucre_non_achat() {
        return sucre_non_achat;
    }

    public void setSucre_non_achat(int sucre_non_achat) {
        this.sucre_non_achat = sucre_non_achat;
    }

    public DepenseAlimentaire getSucre_source() {
        return sucre_source;
    }

    public void setSucre_source(DepenseAlimentaire sucre_source) {
        this.sucre_source = sucre_source;
    }

    public String getCereale_conso_hier() {
        return cereale_conso_hier;
    }

    public void setCereale_conso_hier(String cereale_conso_hier) {
        this.cereale_conso_hier = cereale_conso_hier;
    }

    public int getCereale_conso_jours() {
        return cereale_conso_jours;
    }

    public void setCereale_conso_jours(int cereale_conso_jours) {
        this.cereale_conso_jours = cereale_conso_jours;
    }

    /**
     * Returns null until the long constructor or setCereale_conso_source supplies an object.
     * Column mapping does not fill it.
     */
    public ConsommationAlimentaire getCereale_conso_source() {
        return cereale_conso_source;
    }

    /**
     * Stores the reference as passed, with no copy, so the caller and this Menage share the
     * object.
     */
    public void setCereale_conso_source(ConsommationAlimentaire cereale_conso_source) {
        this.cereale_conso_source = cereale_conso_source;
    }

    public String getRacine_conso_hier() {
        return racine_conso_hier;
    }

    public void setRacine_conso_hier(String racine_conso_hier) {
        this.racine_conso_hier = racine_conso_hier;
    }

    public int getRacine_conso_jours() {
        return racine_conso_jours;
    }

    public void setRacine_conso_jours(int racine_conso_jours) {
        this.racine_conso_jours = racine_conso_jours;
    }

    public ConsommationAlimentaire getRacine_conso_source() {
        return racine_conso_source;
    }

    public void setRacine_conso_source(ConsommationAlimentaire racine_conso_source) {
        this.racine_conso_source = racine_conso_source;
    }

    public String getLegumineuse_conso_hier() {
        return legumineuse_conso_hier;
    }

    public void setLegumineuse_conso_hier(String legumineuse_conso_hier) {
        this.legumineuse_conso_hier = legumineuse_conso_hier;
    }

    public int getLegumineuse_conso_jours() {
        return legumineuse_conso_jours;
    }

    public void setLegumineuse_conso_jours(int legumineuse_conso_jours) {
        this.legumineuse_conso_jours = legumineuse_conso_jours;
    }

    public ConsommationAlimentaire getLegumineuse_conso_source() {
        return legumineuse_conso_source;
    }

    public void setLegumineuse_conso_source(ConsommationAlimentaire legumineuse_conso_source) {
        this.legumineuse_conso_source = legumineuse_conso_source;
    }

    public String getLait_conso_hier() {
        return lait_conso_hier;
    }

    public void setLait_conso_hier(String lait_conso_hier) {
        this.lait_conso_hier = lait_conso_hier;
    }

    public int getLait_conso_jours() {
        return lait_conso_jours;
    }

    public void setLait_conso_jours(int lait_conso_jours) {
        this.lait_conso_jours = lait_conso_jours;
    }

    public ConsommationAlimentaire getLait_conso_source() {
        return lait_conso_source;
    }

    public void setLait_conso_source(ConsommationAlimentaire lait_conso_source) {
        this.lait_conso_source = lait_conso_source;
    }

    /**
     * Reads the plural viandes string, which is independent of the one returned by
     * getViande_conso_hier.
     */
    public String getViandes_conso_hier() {
        return viandes_conso_hier;
    }

    public void setViandes_conso_hier(String viandes_conso_hier) {
        this.viandes_conso_hier = viandes_conso_hier;
    }

    public int getViandes_conso_jours() {
        return viandes_conso_jours;
    }

    public void setViandes_conso_jours(int viandes_conso_jours) {
        this.viandes_conso_jours = viandes_conso_jours;
    }

    public ConsommationAlimentaire getViandes_conso_source() {
        return viandes_conso_source;
    }

    public void setViandes_conso_source(ConsommationAlimentaire viandes_conso_source) {
        this.viandes_conso_source = viandes_conso_source;
    }

    /**
     * Reads the singular viande string, which may differ from or be null alongside the plural
     * viandes value.
     */
    public String getViande_conso_hier() {
        return viande_conso_hier;
    }

    public void setViande_conso_hier(String viande_conso_hier) {
        this.viande_conso_hier = viande_conso_hier;
    }

    public int getViande_conso_jours() {
        return viande_conso_jours;
    }

    public void setViande_conso_jours(int viande_conso_jours) {
        this.viande_conso_jours = viande_conso_jours;
    }

    public ConsommationAlimentaire getViande_conso_source() {
        return viande_conso_source;
    }

    public void setViande_conso_source(ConsommationAlimentaire viande_conso_source) {
        this.viande_conso_source = viande_conso_source;
    }

    public String getFoie_conso_hier() {
        return foie_conso_hier;
    }

    public void setFoie_conso_hier(String foie_conso_hier) {
        this.foie_conso_hier = foie_conso_hier;
    }

    public int getFoie_conso_jours() {
        return foie_conso_jours;
    }

    public void setFoie_conso_jours(int foie_conso_jours) {
        this.foie_conso_jours = foie_conso_jours;
    }

    public ConsommationAlimentaire getFoie_conso_source() {
        return foie_conso_source;
    }

    public void setFoie_conso_source(ConsommationAlimentaire foie_conso_source) {
        this.foie_conso_source = foie_conso_source;
    }

    public String getPoisson_conso_hier() {
        return poisson_conso_hier;
    }

    public void setPoisson_conso_hier(String poisson_conso_hier) {
        this.poisson_conso_hier = poisson_conso_hier;
    }

    public int getPoisson_conso_jours() {
        return poisson_conso_jours;
    }

    public void setPoisson_conso_jours(int poisson_conso_jours) {
        this.poisson_conso_jours = poisson_conso_jours;
    }

    public ConsommationAlimentaire getPoisson_conso_source() {
        return poisson_conso_source;
    }

    public void setPoisson_conso_source(ConsommationAlimentaire poisson_conso_source) {
        this.poisson_conso_source = poisson_conso_source;
    }

    public String getOeuf_conso_hier() {
        return oeuf_conso_hier;
    }

    public void setOeuf_conso_hier(String oeuf_conso_hier) {
        this.oeuf_conso_hier = oeuf_conso_hier;
    }

    public int getOeuf_conso_jours() {
        return oeuf_conso_jours;
    }

    public void setOeuf_conso_jours(int oeuf_conso_jours) {
        this.oeuf_conso_jours = oeuf_conso_jours;
    }

    public ConsommationAlimentaire getOeuf_conso_source() {
        return oeuf_conso_source;
    }

    public void setOeuf_conso_source(ConsommationAlimentaire oeuf_conso_source) {
        this.oeuf_conso_source = oeuf_conso_source;
    }

    public String getLegume_conso_hier() {
        return legume_conso_hier;
    }

    public void setLegume_conso_hier(String legume_conso_hier) {
        this.legume_conso_hier = legume_conso_hier;
    }

    public int getLegume_conso_jours() {
        return legume_conso_jours;
    }

    public void setLegume_conso_jours(int legume_conso_jours) {
        this.legume_conso_jours = legume_conso_jours;
    }

    public ConsommationAlimentaire getLegume_conso_source() {
        return legume_conso_source;
    }

    public void setLegume_conso_source(ConsommationAlimentaire legume_conso_source) {
        this.legume_conso_source = legume_conso_source;
    }

    public String getLegume_orange_conso_hier() {
        return legume_orange_conso_hier;
    }

    public void setLegume_orange_conso_hier(String legume_orange_conso_hier) {
        this.legume_orange_conso_hier = legume_orange_conso_hier;
    }

    public int getLegume_orange_conso_jours() {
        return legume_orange_conso_jours;
    }

    public void setLegume_orange_conso_jours(int legume_orange_conso_jours) {
        this.legume_orange_conso_jours = legume_orange_conso_jours;
    }

    public ConsommationAlimentaire getLegume_orange_conso_source() {
        return legume_orange_conso_source;
    }

    public void setLegume_orange_conso_source(ConsommationAlimentaire legume_orange_conso_source) {
        this.legume_orange_conso_source = legume_orange_conso_source;
    }

    public String getLegume_verte_conso_hier() {
        return legume_verte_conso_hier;
    }

    public void setLegume_verte_conso_hier(String legume_verte_conso_hier) {
        this.legume_verte_conso_hier = legume_verte_conso_hier;
    }

    public int getLegume_verte_conso_jours() {
        return legume_verte_conso_jours;
    }

    public void setLegume_verte_conso_jours(int legume_verte_conso_jours) {
        this.legume_verte_conso_jours = legume_verte_conso_jours;
    }

    public ConsommationAlimentaire getLegume_verte_conso_source() {
        return legume_verte_conso_source;
    }

    public void setLegume_verte_conso_source(ConsommationAlimentaire legume_verte_conso_source) {
        this.legume_verte_conso_source = legume_verte_conso_source;
    }

    public String getFruit_conso_hier() {
        return fruit_conso_hier;
    }

    public void setFruit_conso_hier(String fruit_conso_hier) {
        this.fruit_conso_hier = fruit_conso_hier;
    }

    public int getFruit_conso_jours() {
        return fruit_conso_jours;
    }

    public void setFruit_conso_jours(int fruit_conso_jours) {
        this.fruit_conso_jours = fruit_conso_jours;
    }

    public ConsommationAlimentaire getFruit_conso_source() {
        return fruit_conso_source;
    }

    public void setFruit_conso_source(ConsommationAlimentaire fruit_conso_source) {
        this.fruit_conso_source = fruit_conso_source;
    }

    public String getFruit_orange_conso_hier() {
        return fruit_orange_conso_hier;
    }

    public void setFruit_orange_conso_hier(String fruit_orange_conso_hier) {
        this.fruit_orange_conso_hier = fruit_orange_conso_hier;
    }

    public int getFruit_orange_conso_jours() {
        return fruit_orange_conso_jours;
    }

    public void setFruit_orange_conso_jours(int fruit_orange_conso_jours) {
        this.fruit_orange_conso_jours = fruit_orange_conso_jours;
    }

    public ConsommationAlimentaire getFruit_orange_conso_source() {
        return fruit_orange_conso_source;
    }

    public void setFruit_orange_conso_source(ConsommationAlimentaire fruit_orange_conso_source) {
        this.fruit_orange_conso_source = fruit_orange_conso_source;
    }

    public String getHuile_conso_hier() {
        return huile_conso_hier;
    }

    public void setHuile_conso_hier(String huile_conso_hier) {
        this.huile_conso_hier = huile_conso_hier;
    }

    public int getHuile_conso_jours() {
        return huile_conso_jours;
    }

    public void setHuile_conso_jours(int huile_conso_jours) {
        this.huile_conso_jours = huile_conso_jours;
    }

    public ConsommationAlimentaire getHuile_conso_source() {
        return huile_conso_source;
    }

    public void setHuile_conso_source(ConsommationAlimentaire huile_conso_source) {
        this.huile_conso_source = huile_conso_source;
    }

    public String getSucre_conso_hier() {
        return sucre_conso_hier;
    }

    public void setSucre_conso_hier(String sucre_conso_hier) {
        this.sucre_conso_hier = sucre_conso_hier;
    }

    public int getSucre_conso_jours() {
        return sucre_conso_jours;
    }

    public void setSucre_conso_jours(int sucre_conso_jours) {
        this.sucre_conso_jours = sucre_conso_jours;
    }

    public ConsommationAlimentaire getSucre_conso_source() {
        return sucre_conso_source;
    }

    public void setSucre_conso_source(ConsommationAlimentaire sucre_conso_source) {
        this.sucre_conso_source = sucre_conso_source;
    }

    public String getEpice_conso_hier() {
        return epice_conso_hier;
    }

    public void setEpice_conso_hier(String epice_conso_hier) {
        this.epice_conso_hier = epice_conso_hier;
    }

    public int getEpice_conso_jours() {
        return epice_conso_jours;
    }

    public void setEpice_conso_jours(int epice_conso_jours) {
        this.epice_conso_jours = epice_conso_jours;
    }

    public ConsommationAlimentaire getEpice_conso_source() {
        return epice_conso_source;
    }

    public void setEpice_conso_source(ConsommationAlimentaire epice_conso_source) {
        this.epice_conso_source = epice_conso_source;
    }

    /**
     * Returns -1 on an empty instance until a meal count is set.
     */
    public int getNb_meal() {
        return nb_meal;
    }

    public void setNb_meal(int nb_meal) {
        this.nb_meal = nb_meal;
    }

    /**
     * Like nb_meal, starts at -1 when built empty and accepts any int through its setter.
     */
    public int getNb_preparation() {
        return nb_preparation;
    }

    public void setNb_preparation(int nb_preparation) {
        this.nb_preparation = nb_preparation;
    }

    /**
     * Returns the stored list itself, not a copy. Adding to it changes this Menage's data, and it
     * is null until setSourceRevenues runs.
     */
    public List<SourceRevenue> getSourceRevenues() {
        return sourceRevenues;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list also
     * appear here.
     */
    public void setSourceRevenues(List<SourceRevenue> sourceRevenues) {
        this.sourceRevenues = sourceRevenues;
    }


    /**
     * Returns null until setApports is called, because neither constructor creates a list.
     */
    public List<Integer> getApports() {
        return apports;
    }

    /**
     * Stores the list without copying or checking its elements.
     */
    public void setApports(List<Integer> apports) {
        this.apports = apports;
    }

    /**
     * For the the, epice and autre groups, these accessors are the only way besides column
     * mapping, and package access to the source fields, to fill the fields, since the long
     * constructor skips them.
     */
    public String getThe_achat() {
        return the_achat;
    }

    public void setThe_achat(String the_achat) {
        this.the_achat = the_achat;
    }

    public int getThe_espece() {
        return the_espece;
    }

    public void setThe_espece(int the_espece) {
        this.the_espece = the_espece;
    }

    public int getThe_credit() {
        return the_credit;
    }

    public void setThe_credit(int the_credit) {
        this.the_credit = the_credit;
    }

    public String getThe_consommation() {
        return the_consommation;
    }

    public void setThe_consommation(String the_consommation) {
        this.the_consommation = the_consommation;
    }

    /**
     * Returns -1 on an empty instance but 0 after the long constructor, because that constructor
     * does not assign this group.
     */
    public int getThe_non_achat() {
        return the_non_achat;
    }

    public void setThe_non_achat(int the_non_achat) {
        this.the_non_achat = the_non_achat;
    }

    /**
     * Public access to a field that is also package-private. Both paths read the same reference.
     */
    public DepenseAlimentaire getThe_source() {
        return the_source;
    }

    /**
     * Has the same effect as assigning the_source directly from within the package.
     */
    public void setThe_source(DepenseAlimentaire the_source) {
        this.the_source = the_source;
    }

    /**
     * Returns null until mapped or set, since no constructor assigns epice strings.
     */
    public String getEpice_achat() {
        return epice_achat;
    }

    public void setEpice_achat(String epice_achat) {
        this.epice_achat = epice_achat;
    }

    public int getEpice_espece() {
        return epice_espece;
    }

    public void setEpice_espece(int epice_espece) {
        this.epice_espece = epice_espece;
    }

    public int getEpice_credit() {
        return epice_credit;
    }

    public void setEpice_credit(int epice_credit) {
        this.epice_credit = epice_credit;
    }

    public String getEpice_consommation() {
        return epice_consommation;
    }

    public void setEpice_consommation(String epice_consommation) {
        this.epice_consommation = epice_consommation;
    }

    public int getEpice_non_achat() {
        return epice_non_achat;
    }

    public void setEpice_non_achat(int epice_non_achat) {
        this.epice_non_achat = epice_non_achat;
    }

    public DepenseAlimentaire getEpice_source() {
        return epice_source;
    }

    public void setEpice_source(DepenseAlimentaire epice_source) {
        this.epice_source = epice_source;
    }

    /**
     * The autre group's accessors follow the same pattern as those of the and epice.
     */
    public String getAutre_achat() {
        return autre_achat;
    }

    public void setAutre_achat(String autre_achat) {
        this.autre_achat = autre_achat;
    }

    public int getAutre_espece() {
        return autre_espece;
    }

    public void setAutre_espece(int autre_espece) {
        this.autre_espece = autre_espece;
    }

    public int getAutre_credit() {
        return autre_credit;
    }

    public void setAutre_credit(int autre_credit) {
        this.autre_credit = autre_credit;
    }

    public String getAutre_consommation() {
        return autre_consommation;
    }

    public void setAutre_consommation(String autre_consommation) {
        this.autre_consommation = autre_consommation;
    }

    public int getAutre_non_achat() {
        return autre_non_achat;
    }

    public void setAutre_non_achat(int autre_non_achat) {
        this.autre_non_achat = autre_non_achat;
    }

    /**
     * Returns null unless setAutre_source ran or code in the package assigned the field directly.
     */
    public DepenseAlimentaire getAutre_source() {
        return autre_source;
    }

    public void setAutre_source(DepenseAlimentaire autre_source) {
        this.autre_source = autre_source;
    }

    /**
     * Returns the stored list itself, or null if setBenefits was never called.
     */
    public List<Benefit> getBenefits() {
        return benefits;
    }

    public void setBenefits(List<Benefit> benefits) {
        this.benefits = benefits;
    }

    /**
     * Returns the live list reference, or null before setOrganizations.
     */
    public List<Organization> getOrganizations() {
        return organizations;
    }

    public void setOrganizations(List<Organization> organizations) {
        this.organizations = organizations;
    }

    /**
     * Returns boxed values. A null element would throw NullPointerException when unboxed by a
     * caller.
     */
    public List<Integer> getAmount() {
        return amount;
    }

    public void setAmount(List<Integer> amount) {
        this.amount = amount;
    }

    /**
     * Returns the stored strings without parsing them.
     */
    public List<String> getDates() {
        return dates;
    }

    /**
     * Stores the caller's list without copying it, and null is accepted.
     */
    public void setDates(List<String> dates) {
        this.dates = dates;
    }

    // -1 marks a value that has not been entered yet
    public Menage() {
        // Only int and float answer fields receive the marker. id and animauxTraits stay 0, and
        // every String, descriptor object, food source and list stays null. A new numeric field
        // left out of this constructor would start at 0 and read as a real answer.
        the_non_achat = -1;

        the_espece = -1;
        the_credit = -1;

        epice_espece = -1;
        epice_credit = -1;
        epice_non_achat = -1;

        // The autre group's three ints are set here and again in the lines below, since the long
        // constructor never assigns them.
        autre_non_achat = -1;

        autre_espece = -1;
        autre_credit = -1;
        // Asset counts begin here. Any -1 still present after data entry means not entered.
        moustiquaire = -1;
        charrue = -1;
        herse = -1;
        motoculteur = -1;
        batteuse = -1;
        decortiqueuse = -1;
        charette = -1;
        moulin = -1;
        moto = -1;
        velo = -1;
        pirogue = -1;
        radio = -1;
        telephone = -1;
        foyeameliore = -1;
        etang = -1;
        grenier = -1;
        arrosoir = -1;
        brouette = -1;
        motopompe = -1;
        poussepousse = -1;
        filetpeche = -1;
        pinasse = -1;
        television = -1;
        panneauxsolaire = -1;
        bijou = -1;
        lits = -1;
        matelas = -1;
        ordinateur = -1;
        // The int literal -1 is widened to -1.0f for these float land fields.
        terreelevage = -1;
        pluviale = -1;
        irrigue = -1;
        cultive = -1;
        // reservecerealiere and the livestock counts that follow share the asset marker.
        reservecerealiere = -1;
        equin = -1;
        porcin = -1;
        bovin = -1;
        volaille = -1;
        camelin = -1;
        caprin = -1;
        ovin = -1;
        asin = -1;
        // Unlike the long constructor, this one covers logement and the later depense_* fields.
        // Their starting values therefore differ between the two ways of building a Menage: -1
        // here, 0 there.
        logement = -1;
        depense_eclairage = -1;
        depense_telephone = -1;
        combustible = -1;
        meulage = -1;
        alcool = -1;
        hygiene = -1;
        produitsentretient = -1;
        medicale = -1;
        medicaletraditionnelle = -1;
        vetement = -1;
        // This marks the spending field caprins. The livestock caprin got its own -1 a few lines
        // above.
        caprins = -1;
        education = -1;
        dete = -1;
        impot = -1;
        evenement = -1;
        depense_volaille = -1;
        assistance = -1;
        construction = -1;
        pret = -1;
        depense_eau = -1;
        depense_transport = -1;
        depense_parure = -1;
        depense_moyen_transport = -1;
        depense_mobilier = -1;
        depense_main_oeuvre_agricole = -1;
        depense_main_oeuvre_elevage = -1;
        depense_intrant_agricole = -1;
        depense_intrant_elevage = -1;
        depense_eau_agriculture = -1;
        depense_eau_betail = -1;
        depense_investissement_betail = -1;
        depense_intrant_peche = -1;
        depense_autre = -1;
        depense_vetement = -1;
        // Each food group's espece, credit and non_achat are marked in turn from cereale to sucre.
        // the, epice and autre were handled at the top.
        cereale_espece = -1;
        cereale_credit = -1;
        cerale_non_achat = -1;
        racine_espece = -1;
        racine_credit = -1;
        racine_non_achat = -1;
        legumineuse_espece = -1;
        legumineuse_credit = -1;
        legumineuse_non_achat = -1;
        legume_espece = -1;
        legume_credit = -1;
        legume_non_achat = -1;
        fruit_espece = -1;
        fruit_credit = -1;
        fruit_non_achat = -1;
        viande_espece = -1;
        viande_credit = -1;
        viande_non_achat = -1;
        lait_espece = -1;
        lait_credit = -1;
        lait_non_achat = -1;
        huile_espece = -1;
        huile_credit = -1;
        // Uses the hule spelling of the field, matching its declaration.
        hule_non_achat = -1;
        sucre_espece = -1;
        sucre_credit = -1;
        sucre_non_achat = -1;
        // All seventeen day counts start at -1, so a count of 0 always comes from a mapping or
        // setter.
        cereale_conso_jours = -1;
        racine_conso_jours = -1;
        legumineuse_conso_jours = -1;
        lait_conso_jours = -1;
        viandes_conso_jours = -1;
        viande_conso_jours = -1;
        foie_conso_jours = -1;
        poisson_conso_jours = -1;
        oeuf_conso_jours = -1;
        legume_conso_jours = -1;
        legume_orange_conso_jours = -1;
        legume_verte_conso_jours = -1;
        fruit_conso_jours = -1;
        fruit_orange_conso_jours = -1;
        huile_conso_jours = -1;
        sucre_conso_jours = -1;
        epice_conso_jours = -1;

        // nb_meal and nb_preparation also start at -1, so an empty instance reports -1 meals
        // rather than 0.
        nb_meal = -1;
        nb_preparation = -1;
    }
}
