/*
 * Saves and loads household (Menage) records in SQLite, together with two link tables: one joins a
 * household to revenue sources with a contribution each, the other to benefits with an
 * organization, an amount and a date. open() must run before createNew, getOneById,
 * getSourceRevenue or getBenefits, because all of them use the database handle it sets. createNew
 * writes the link rows first, then the main row in replace mode, and finally moves links written
 * under id 0 to the new row id. getOneById maps the row with MicroOrm, turns each stored lookup id
 * back into an object through the matching DAO, and then fills the revenue and benefit lists from
 * the link tables.
 */
package de.valnofen.DAO;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import de.valnofen.dbHelper.MySQLiteHelper;
import de.valnofen.entity.Benefit;
import de.valnofen.entity.Menage;
import de.valnofen.entity.Organization;
import de.valnofen.entity.SourceRevenue;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.collections4.CollectionUtils;
import org.chalup.microorm.MicroOrm;

/**
 * Data Access Object class applying create and read operations for Menage entity
 * 
 */
public class MenageDAO {

	/**
	 * Stays null until open() is called; each read and write method uses it directly, so calling
	 * one before open() fails with a NullPointerException.
	 */
	private SQLiteDatabase database;
	/**
	 * Created once per DAO in the constructor; open() takes the writable database from it and
	 * close() shuts it.
	 */
	private MySQLiteHelper dbHelper;
	/**
	 * Shared mapper that fills the plain columns of a Menage from a cursor row; the lookup objects
	 * are set by hand afterwards in cursorToEntity.
	 */
	MicroOrm microOrm = new MicroOrm();
	/**
	 * Kept so that cursorToEntity, getSourceRevenue and getBenefits can build and open the other
	 * DAOs they need for lookups.
	 */
	private Context context;

/**
 * Constructor 
 * @param context
 */
	public MenageDAO(Context context) {
		// The constructor only creates the helper; no database is opened until open() is called.
		dbHelper = new MySQLiteHelper(context);
		this.context = context;
	}
	
	/**
	 * Must be called before any query or insert in this class; getWritableDatabase may create or
	 * upgrade the schema on first use.
	 */
	public void open() throws SQLException {
		database = dbHelper.getWritableDatabase();
	}

	/**
	 * Closes the helper and the database it handed out; open() has to be called again before this
	 * DAO is used for further reads or writes.
	 */
	public void close() {
		dbHelper.close();
	}

	
	/**
	 * Create a new Menage entity in the database
	 * @param menage : a Menage object to be added in Menage table
	 * @return New id of the menage
	 */
	public long createNew(Menage menage) {
		// Collects one column per Menage field; the same map is written at the end with
		// insertWithOnConflict, after the link tables have been handled.
		ContentValues values = new ContentValues();
		// With id 0 the column is left out, so the database assigns the id. A nonzero id targets
		// that row, and CONFLICT_REPLACE below then replaces an existing row with the same id.
		if(menage.getId()!=0) values.put("id", menage.getId());
		values.put("nummenage", menage.getNummenage());
		values.put("numero", menage.getNumero());
		// Lookup references are stored by their id. A null reference leaves the column out of the
		// map. Because REPLACE deletes the old row and inserts a new one, a column left out does
		// not keep its earlier value.
		if(menage.getTypehabibat()!=null) values.put("typehabibat", menage.getTypehabibat().getId());
		if(menage.getStatutoccupationlogement() !=null)values.put("statutoccupationlogement", menage.getStatutoccupationlogement().getId());
		if(menage.getMateriautoit() !=null)values.put("materiautoit", menage.getMateriautoit().getId());
		if(menage.getMateriausol() !=null)values.put("materiausol", menage.getMateriausol().getId());
		if(menage.getMateriaumur() !=null)values.put("materiaumur", menage.getMateriaumur().getId());
		if(menage.getTypeaisance() !=null)values.put("typeaisance", menage.getTypeaisance().getId());
		if(menage.getEclairage() !=null)values.put("eclairage", menage.getEclairage().getId());
		if(menage.getEnergiecuisine() !=null)values.put("energiecuisine", menage.getEnergiecuisine().getId());
		if(menage.getEndroitcuisine() !=null)values.put("endroitcuisine", menage.getEndroitcuisine().getId());
		if(menage.getSourceeau() !=null)values.put("sourceeau", menage.getSourceeau().getId());
		if(menage.getEausaine() !=null)values.put("eausaine", menage.getEausaine().getId());
		if(menage.getEvacuationordure() !=null)values.put("evacuationordure", menage.getEvacuationordure().getId());
		// From here the livestock counts, expenses, equipment and land fields are written without
		// a null check, one column per getter.
		values.put("possede_animaux", menage.getPossedeAnimaux());
		values.put("animaux_traits", menage.getAnimauxTraits());
		values.put("equin", menage.getEquin());
		values.put("porcin", menage.getPorcin());
		values.put("bovin", menage.getBovin());
		values.put("volaille", menage.getVolaille());
		values.put("camelin", menage.getCamelin());
		values.put("ovin", menage.getOvin());
		values.put("asin", menage.getAsin());
		values.put("caprins", menage.getCaprins());
		values.put("logement", menage.getLogement());
		// Household expense amounts, each written under its own column.
		values.put("depense_eclairage", menage.getDepense_eclairage());
		values.put("depense_eau", menage.getDepense_eau());
		values.put("depense_telephone", menage.getDepense_telephone());
		values.put("combustible", menage.getCombustible());
		values.put("depense_transport", menage.getDepense_transport());
		values.put("meulage", menage.getMeulage());
		values.put("alcool", menage.getAlcool());
		values.put("hygiene", menage.getHygiene());
		values.put("produitsentretient", menage.getProduitsentretient());
		values.put("medicale", menage.getMedicale());
		values.put("medicaletraditionnelle", menage.getMedicaletraditionnelle());
		values.put("depense_vetement", menage.getDepense_vetement());
		values.put("education", menage.getEducation());
		values.put("dete", menage.getDete());
		values.put("impot", menage.getImpot());
		values.put("depense_parure", menage.getDepense_parure());
		values.put("depense_mobilier", menage.getDepense_mobilier());
		values.put("depense_moyen_transport", menage.getDepense_moyen_transport());
		values.put("depense_main_oeuvre_elevage", menage.getDepense_main_oeuvre_elevage());
		values.put("depense_main_oeuvre_agricole", menage.getDepense_main_oeuvre_agricole());
		values.put("depense_intrant_agricole", menage.getDepense_intrant_agricole());
		values.put("depense_intrant_elevage", menage.getDepense_intrant_elevage());
		values.put("depense_eau_agriculture", menage.getDepense_eau_agriculture());
		values.put("depense_eau_betail", menage.getDepense_eau_betail());
		values.put("depense_investissement_betail", menage.getDepense_investissement_betail());
		values.put("depense_intrant_peche", menage.getDepense_intrant_peche());
		values.put("depense_autre", menage.getDepense_autre());
		values.put("evenement", menage.getEvenement());
		values.put("depense_volaille", menage.getDepense_volaille());
		values.put("assistance", menage.getAssistance());
		values.put("construction", menage.getConstruction());
		values.put("pret", menage.getPret());
		// Equipment and possessions block, one column per item.
		values.put("moustiquaire", menage.getMoustiquaire());
		values.put("charrue", menage.getCharrue());
		values.put("herse", menage.getHerse());
		values.put("motoculteur", menage.getMotoculteur());
		values.put("batteuse", menage.getBatteuse());
		values.put("decortiqueuse", menage.getDecortiqueuse());
		values.put("charette", menage.getCharette());
		values.put("moulin", menage.getMoulin());
		values.put("moto", menage.getMoto());
		values.put("velo", menage.getVelo());
		values.put("pirogue", menage.getPirogue());
		values.put("radio", menage.getRadio());
		values.put("telephone", menage.getTelephone());
		values.put("foyeameliore", menage.getFoyeameliore());
		values.put("etang", menage.getEtang());
		values.put("grenier", menage.getGrenier());
		values.put("arrosoir", menage.getArrosoir());
		values.put("brouette", menage.getBrouette());
		values.put("motopompe", menage.getMotopompe());
		values.put("poussepousse", menage.getPoussepousse());
		values.put("filetpeche", menage.getFiletpeche());
        values.put("pinasse", menage.getPinasse());
        values.put("television", menage.getTelevision());
        values.put("panneauxsolaire", menage.getPanneauxsolaire());
        values.put("bijou", menage.getBijou());
        values.put("lits", menage.getLits());
        values.put("matelas", menage.getMatelas());
        values.put("ordinateur", menage.getOrdinateur());
        values.put("terreelevage", menage.getTerreelevage());
        values.put("pluviale", menage.getPluviale());
        values.put("irrigue", menage.getIrrigue());
        values.put("cultive", menage.getCultive());
        values.put("internet", menage.getInternet());
        values.put("reservecerealiere", menage.getReservecerealiere());
        values.put("caprin", menage.getCaprin());
        // Food purchase groups follow one pattern: purchase, cash, credit, consumption and
        // non-purchase values, then an optional source id when the source object is set.
        values.put("cereale_achat", menage.getCereale_achat());
        values.put("cereale_espece", menage.getCereale_espece());
        values.put("cereale_credit", menage.getCereale_credit());
        values.put("cereale_consommation", menage.getCereale_consommation());
        // The column name and the getter both read cerale_non_achat, and cursorToEntity relies on
        // MicroOrm to map it back by that name.
        values.put("cerale_non_achat", menage.getCerale_non_achat());
        if(menage.getCereale_source()!=null) values.put("cereale_source", menage.getCereale_source().getId());
        values.put("racine_achat", menage.getRacine_achat());
        values.put("racine_espece", menage.getRacine_espece());
        values.put("racine_credit", menage.getRacine_credit());
        values.put("racine_consommation", menage.getRacine_consommation());
        values.put("racine_non_achat", menage.getRacine_non_achat());
        if(menage.getRacine_source()!=null) values.put("racine_source", menage.getRacine_source().getId());
        values.put("legumineuse_achat", menage.getLegumineuse_achat());
        values.put("legumineuse_espece", menage.getLegumineuse_espece());
        values.put("legumineuse_credit", menage.getLegumineuse_credit());
        values.put("legumineuse_cosommation", menage.getLegumineuse_cosommation());
        values.put("legumineuse_non_achat", menage.getLegumineuse_non_achat());
        if(menage.getLegumineuse_source()!=null) values.put("legumineuse_source", menage.getLegumineuse_source().getId());
        values.put("legume_achat", menage.getLegume_achat());
        values.put("legume_espece", menage.getLegume_espece());
        values.put("legume_credit", menage.getLegume_credit());
        values.put("legume_consommation", menage.getLegume_consommation());
        values.put("legume_non_achat", menage.getLegume_non_achat());
        if(menage.getLegume_source()!=null) values.put("legume_source", menage.getLegume_source().getId());
        values.put("fruit_achat", menage.getFruit_achat());
        values.put("fruit_espece", menage.getFruit_espece());
        values.put("fruit_credit", menage.getFruit_credit());
        values.put("fruit_consommation", menage.getFruit_consommation());
        values.put("fruit_non_achat", menage.getFruit_non_achat());
        if(menage.getFruit_source()!=null) values.put("fruit_source", menage.getFruit_source().getId());
        values.put("viande_achat", menage.getViande_achat());
        values.put("viande_espece", menage.getViande_espece());
        values.put("viande_credit", menage.getViande_credit());
        values.put("viande_consommation", menage.getViande_consommation());
        values.put("viande_non_achat", menage.getViande_non_achat());
        if(menage.getViande_source()!=null) values.put("viande_source", menage.getViande_source().getId());
        values.put("lait_achat", menage.getLait_achat());
        values.put("lait_espece", menage.getLait_espece());
        values.put("lait_credit", menage.getLait_credit());
        values.put("lait_consommation", menage.getLait_consommation());
        values.put("lait_non_achat", menage.getLait_non_achat());
        if(menage.getLait_source()!=null) values.put("lait_source", menage.getLait_source().getId());
        values.put("huile_achat", menage.getHuile_achat());
        values.put("huile_espece", menage.getHuile_espece());
        values.put("huile_credit", menage.getHuile_credit());
        values.put("huile_consommation", menage.getHuile_consommation());
        // Column hule_non_achat pairs with getHule_non_achat; any rename must change the table
        // column and the entity together.
        values.put("hule_non_achat", menage.getHule_non_achat());
        if(menage.getHuile_source()!=null) values.put("huile_source", menage.getHuile_source().getId());
        values.put("sucre_achat", menage.getSucre_achat());
        values.put("sucre_espece", menage.getSucre_espece());
        values.put("sucre_credit", menage.getSucre_credit());
        values.put("sucre_consommation", menage.getSucre_consommation());
        values.put("sucre_non_achat", menage.getSucre_non_achat());
        if(menage.getSucre_source()!=null) values.put("sucre_source", menage.getSucre_source().getId());
        values.put("the_achat", menage.getThe_achat());
        values.put("the_espece", menage.getThe_espece());
        values.put("the_credit", menage.getThe_credit());
        values.put("the_consommation", menage.getThe_consommation());
        values.put("the_non_achat", menage.getThe_non_achat());
        if(menage.getThe_source()!=null) values.put("the_source", menage.getThe_source().getId());
        values.put("epice_achat", menage.getEpice_achat());
        values.put("epice_espece", menage.getEpice_espece());
        values.put("epice_credit", menage.getEpice_credit());
        values.put("epice_consommation", menage.getEpice_consommation());
        values.put("epice_non_achat", menage.getEpice_non_achat());
        if(menage.getEpice_source()!=null) values.put("epice_source", menage.getEpice_source().getId());
        values.put("autre_achat", menage.getAutre_achat());
        values.put("autre_espece", menage.getAutre_espece());
        values.put("autre_credit", menage.getAutre_credit());
        values.put("autre_consommation", menage.getAutre_consommation());
        values.put("autre_non_achat", menage.getAutre_non_achat());
        if(menage.getAutre_source()!=null) values.put("autre_source", menage.getAutre_source().getId());
        // Consumption groups follow a second pattern: a value for the previous day, a number of
        // days, and an optional source id.
        values.put("cereale_conso_hier", menage.getCereale_conso_hier());
        values.put("cereale_conso_jours", menage.getCereale_conso_jours());
        if(menage.getCereale_conso_source()!=null) values.put("cereale_conso_source", menage.getCereale_conso_source().getId());
        values.put("racine_conso_hier", menage.getRacine_conso_hier());
        values.put("racine_conso_jours", menage.getRacine_conso_jours());
        if(menage.getRacine_conso_source()!=null) values.put("racine_conso_source", menage.getRacine_conso_source().getId());
        values.put("legumineuse_conso_hier", menage.getLegumineuse_conso_hier());
        values.put("legumineuse_conso_jours", menage.getLegumineuse_conso_jours());
        if(menage.getLegumineuse_conso_source()!=null) values.put("legumineuse_conso_source", menage.getLegumineuse_conso_source().getId());
        values.put("lait_conso_hier", menage.getLait_conso_hier());
        values.put("lait_conso_jours", menage.getLait_conso_jours());
        if(menage.getLait_conso_source()!=null) values.put("lait_conso_source", menage.getLait_conso_source().getId());
        // viandes and viande are two separate groups with separate columns, and cursorToEntity
        // resolves each source column on its own.
        values.put("viandes_conso_hier", menage.getViandes_conso_hier());
        values.put("viandes_conso_jours", menage.getViandes_conso_jours());
        if(menage.getViandes_conso_source()!=null) values.put("viandes_conso_source", menage.getViandes_conso_source().getId());
        values.put("viande_conso_hier", menage.getViande_conso_hier());
        values.put("viande_conso_jours", menage.getViande_conso_jours());
        if(menage.getViande_conso_source()!=null) values.put("viande_conso_source", menage.getViande_conso_source().getId());
        values.put("foie_conso_hier", menage.getFoie_conso_hier());
        values.put("foie_conso_jours", menage.getFoie_conso_jours());
        if(menage.getFoie_conso_source()!=null) values.put("foie_conso_source", menage.getFoie_conso_source().getId());
        values.put("poisson_conso_hier", menage.getPoisson_conso_hier());
        values.put("poisson_conso_jours", menage.getPoisson_conso_jours());
        if(menage.getPoisson_conso_source()!=null) values.put("poisson_conso_source", menage.getPoisson_conso_source().getId());
        values.put("oeuf_conso_hier", menage.getOeuf_conso_hier());
        values.put("oeuf_conso_jours", menage.getOeuf_conso_jours());
        if(menage.getOeuf_conso_source()!=null) values.put("oeuf_conso_source", menage.getOeuf_conso_source().getId());
        values.put("legume_conso_hier", menage.getLegume_conso_hier());
        values.put("legume_conso_jours", menage.getLegume_conso_jours());
        if(menage.getLegume_conso_source()!=null) values.put("legume_conso_source", menage.getLegume_conso_source().getId());
        values.put("legume_orange_conso_hier", menage.getLegume_orange_conso_hier());
        values.put("legume_orange_conso_jours", menage.getLegume_orange_conso_jours());
        if(menage.getLegume_orange_conso_source()!=null) values.put("legume_orange_conso_source", menage.getLegume_orange_conso_source().getId());
        values.put("legume_verte_conso_hier", menage.getLegume_verte_conso_hier());
        values.put("legume_verte_conso_jours", menage.getLegume_verte_conso_jours());
        if(menage.getLegume_verte_conso_source()!=null) values.put("legume_verte_conso_source", menage.getLegume_verte_conso_source().getId());
        values.put("fruit_conso_hier", menage.getFruit_conso_hier());
        values.put("fruit_conso_jours", menage.getFruit_conso_jours());
        if(menage.getFruit_conso_source()!=null) values.put("fruit_conso_source", menage.getFruit_conso_source().getId());
        values.put("fruit_orange_conso_hier", menage.getFruit_orange_conso_hier());
        values.put("fruit_orange_conso_jours", menage.getFruit_orange_conso_jours());
        if(menage.getFruit_orange_conso_source()!=null) values.put("fruit_orange_conso_source", menage.getFruit_orange_conso_source().getId());
        values.put("huile_conso_hier", menage.getHuile_conso_hier());
        values.put("huile_conso_jours", menage.getHuile_conso_jours());
        if(menage.getHuile_conso_source()!=null) values.put("huile_conso_source", menage.getHuile_conso_source().getId());
        values.put("sucre_conso_hier", menage.getSucre_conso_hier());
        values.put("sucre_conso_jours", menage.getSucre_conso_jours());
        if(menage.getSucre_conso_source()!=null) values.put("sucre_conso_source", menage.getSucre_conso_source().getId());
        values.put("epice_conso_hier", menage.getEpice_conso_hier());
        values.put("epice_conso_jours", menage.getEpice_conso_jours());
        if(menage.getEpice_conso_source()!=null) values.put("epice_conso_source", menage.getEpice_conso_source().getId());
        // Meal and preparation counts are the last plain columns, which completes the map for the
        // Menage row itself.
        values.put("nb_meal", menage.getNb_meal());
        values.put("nb_preparation", menage.getNb_preparation());
		
        // Revenue links are keyed by menage.getId() as it stands at this point. A new household (id
        // 0) has its links moved to its new row id once the row is inserted below. A non-null but
        // empty list still runs the delete and clears every earlier link. Only null leaves the old
        // links in place.
        if (menage.getSourceRevenues()!=null){
        	// Logs how many revenue links are about to be written.
        	Log.i("SOURCE REVENU SIZE", String.valueOf(menage.getSourceRevenues().size()));
        	//first delete every previous record in the many to many table Menage_source_revenue
        	String where= "id_menage="+menage.getId();
        	database.delete("Menage_source_revenue", where, null);
        	
        	// Index i pairs source i with apport i, so the apports list must hold at least as many
        	// entries as the source list, or get(i) throws IndexOutOfBoundsException.
        	for(int i=0; i<menage.getSourceRevenues().size(); i++) {
        	ContentValues sourceRevenueMenageValues = new ContentValues(); 
        	sourceRevenueMenageValues.put("id_source_revenue",
        			menage.getSourceRevenues().get(i).getId());
        	sourceRevenueMenageValues.put("apport",
        			menage.getApports().get(i));
        	// Written with the current id; for a new household this is 0 until the update after
        	// the main insert rewrites it.
        	sourceRevenueMenageValues.put("id_menage",menage.getId());
        	database.insert("Menage_source_revenue", null, sourceRevenueMenageValues);
        	}
        	//apport to sources record completed
		}
        
        // As in the revenue block, only a null benefit list skips the delete; an empty one clears
        // the earlier benefit rows. The organization, amount and date lists are read by the same
        // index as the benefit list. Each must hold at least as many entries as benefits, or
        // get(i) throws IndexOutOfBoundsException.
        if (menage.getBenefits() != null) {
			// Logs how many benefit links are about to be written.
			Log.i("BENEFIT SIZE", String.valueOf(menage.getBenefits().size()));
			//first delete every previous record in the many to many table Menage_benefit_organization_amount
			String where = "id_menage="+menage.getId();
			// Deletes every benefit link for this id before the new set is inserted, so the table
			// ends with exactly the rows from the current lists.
			database.delete("Menage_benefit_organization_amount", where, null);
			for (int i = 0; i < menage.getBenefits().size(); i++) {
				ContentValues benefitValues = new ContentValues();
				benefitValues.put(
						"organization",
						menage.getOrganizations().get(i).getId());
				benefitValues.put(
						"benefit",
						menage.getBenefits().get(i).getId());
				benefitValues.put(
						"amount",
						menage.getAmount().get(i));
				// The subscription date is stored as it comes from the entity, with no formatting;
				// getBenefits reads it back as a string.
				benefitValues.put("subscription_date", menage.getDates().get(i));
				benefitValues.put("id_menage",
						menage.getId());
				database.insert(
						"Menage_benefit_organization_amount",
						null, benefitValues);
				}
		}
        
		// insertWithOnConflict returns the row id of the inserted row, or -1 if the insert fails.
		// Under CONFLICT_REPLACE, an existing row with the same id is removed first.
		long insertId = database.insertWithOnConflict("Menage", null, values, SQLiteDatabase.CONFLICT_REPLACE);
		// Only a new household needs this step. For example, with two revenue sources the links
		// are inserted with id_menage 0, the Menage insert returns 17, and both rows are updated
		// to id_menage 17. The update has to come after the insert, because the new id is not
		// known before it.
		if (menage.getId() == 0) {
			ContentValues linkValues = new ContentValues();
			linkValues.put("id_menage", insertId);
			// Moves every link row still keyed by 0 to the new id; a failed insert would write its
			// -1 result here as well.
			database.update("Menage_source_revenue", linkValues, "id_menage=0", null);
			database.update("Menage_benefit_organization_amount", linkValues, "id_menage=0", null);
		}
		// Callers get the database row id, which for an existing household equals the id they
		// passed in.
		return insertId;
	}


	/**
	 * Get a Menage by its id.
	 * @param id Local id of the menage in database
	 * @return Object Menage corresponding to the provided ID
	 */
	public Menage getOneById(long id) {
		Menage menage;
		// The id is bound as a parameter rather than concatenated into the SQL text.
		String query = "SELECT * FROM Menage WHERE id=?";
		Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(id)});
		Log.i(" MENAGE SIZE", String.valueOf(cursor.getCount()));
		// If no row matches, cursorToEntity returns a freshly constructed Menage instead of null.
		menage = cursorToEntity(cursor);
		// The cursor is closed before the link queries, which open cursors of their own on the
		// same database.
		cursor.close();
		// Both link loaders only replace lists when rows exist, so a household with no links keeps
		// whatever lists the mapped object already has.
		getSourceRevenue(menage);
		getBenefits(menage);

		return menage;
	}
	
	@SuppressWarnings("deprecation")
	private Menage cursorToEntity(Cursor cursor) {
		//instances of the DAO classes of other entities used in the Menage class
		TypeHabitatDAO typeHabitatDAO = new TypeHabitatDAO(context);
		// Each lookup DAO gets its own helper from the shared context and has to be opened before
		// its getOneById is used in the loop.
		StatutOccupationLogementDAO statutOccupationLogementDAO = new StatutOccupationLogementDAO(context);
		MateriauMurDAO materiauMurDAO = new MateriauMurDAO(context);
		MateriauSolDAO materiauSolDAO = new MateriauSolDAO(context);
		MateriauToitDAO materiauToitDAO = new MateriauToitDAO(context);
		TypeAisanceDAO typeAisanceDAO = new TypeAisanceDAO(context);
		EclairageDAO eclairageDAO = new EclairageDAO(context);
		EnergieCuisineDAO energieCuisineDAO = new EnergieCuisineDAO(context);
		EndroitCuisineDAO endroitCuisineDAO = new EndroitCuisineDAO(context);
		SourceEauDAO sourceEauDAO = new SourceEauDAO(context);
		EauSaineDAO eauSaineDAO = new EauSaineDAO(context);
		EvacuationOrdureDAO evacuationOrdureDAO = new EvacuationOrdureDAO(context);
		DepenseAlimentaireDAO depenseAlimentaireDAO = new DepenseAlimentaireDAO(context);
		ConsommationAlimentaireDAO consommationAlimentaireDAO = new ConsommationAlimentaireDAO(context);
		
		// All lookup DAOs are opened once here, not inside the loop, and closed together after it.
		typeHabitatDAO.open();
		statutOccupationLogementDAO.open();
		materiauMurDAO.open();
		materiauSolDAO.open();
		materiauToitDAO.open();
		typeAisanceDAO.open();
		eclairageDAO.open();
		energieCuisineDAO.open();
		endroitCuisineDAO.open();
		sourceEauDAO.open();
		eauSaineDAO.open();
		evacuationOrdureDAO.open();
		depenseAlimentaireDAO.open();
		consommationAlimentaireDAO.open();

		// Default result when the cursor is empty; it carries no row data.
		Menage menage = new Menage();
		// Each row replaces menage entirely, so if the cursor held more than one row, only the
		// last would be returned.
		while (cursor.moveToNext()) {
			// MicroOrm fills the plain columns; the object-valued fields are then set from the
			// stored ids one by one.
			menage = microOrm.fromCursor(cursor, Menage.class);
			// Each lookup column holds the id that createNew wrote with getId(), and it is turned
			// back into an object through the matching DAO.
			menage.setTypehabibat(typeHabitatDAO.getOneById(cursor.getInt(cursor.getColumnIndex("typehabibat"))));
			menage.setStatutoccupationlogement(statutOccupationLogementDAO.getOneById(cursor.getInt(cursor.getColumnIndex("statutoccupationlogement"))));
			menage.setMateriaumur(materiauMurDAO.getOneById(cursor.getInt(cursor.getColumnIndex("materiaumur"))));
			menage.setMateriautoit(materiauToitDAO.getOneById(cursor.getInt(cursor.getColumnIndex("materiautoit"))));
			menage.setMateriausol(materiauSolDAO.getOneById(cursor.getInt(cursor.getColumnIndex("materiausol"))));
			menage.setTypeaisance(typeAisanceDAO.getOneById(cursor.getInt(cursor.getColumnIndex("typeaisance"))));
			menage.setEclairage(eclairageDAO.getOneById(cursor.getInt(cursor.getColumnIndex("eclairage"))));
			menage.setEnergiecuisine(energieCuisineDAO.getOneById(cursor.getInt(cursor.getColumnIndex("energiecuisine"))));
			menage.setEndroitcuisine(endroitCuisineDAO.getOneById(cursor.getInt(cursor.getColumnIndex("endroitcuisine"))));
			menage.setSourceeau(sourceEauDAO.getOneById(cursor.getInt(cursor.getColumnIndex("sourceeau"))));
			menage.setEausaine(eauSaineDAO.getOneById(cursor.getInt(cursor.getColumnIndex("eausaine"))));
			menage.setEvacuationordure(evacuationOrdureDAO.getOneById(cursor.getInt(cursor.getColumnIndex("evacuationordure"))));
			// One food-expense DAO resolves every purchase source column, from cereale_source to
			// autre_source.
			menage.setCereale_source(depenseAlimentaireDAO.getOneById(cursor.getInt(cursor.getColumnIndex("cereale_source"))));
			menage.setRacine_source(depenseAlimentaireDAO.getOneById(cursor.getInt(cursor.getColumnIndex("racine_source"))));
			menage.setLegumineuse_source(depenseAlimentaireDAO.getOneById(cursor.getInt(cursor.getColumnIndex("legumineuse_source"))));
			menage.setLegume_source(depenseAlimentaireDAO.getOneById(cursor.getInt(cursor.getColumnIndex("legume_source"))));
			menage.setFruit_source(depenseAlimentaireDAO.getOneById(cursor.getInt(cursor.getColumnIndex("fruit_source"))));
			menage.setViande_source(depenseAlimentaireDAO.getOneById(cursor.getInt(cursor.getColumnIndex("viande_source"))));
			menage.setLait_source(depenseAlimentaireDAO.getOneById(cursor.getInt(cursor.getColumnIndex("lait_source"))));
			menage.setHuile_source(depenseAlimentaireDAO.getOneById(cursor.getInt(cursor.getColumnIndex("huile_source"))));
			menage.setSucre_source(depenseAlimentaireDAO.getOneById(cursor.getInt(cursor.getColumnIndex("sucre_source"))));
			menage.setThe_source(depenseAlimentaireDAO.getOneById(cursor.getInt(cursor.getColumnIndex("the_source"))));
			menage.setEpice_source(depenseAlimentaireDAO.getOneById(cursor.getInt(cursor.getColumnIndex("epice_source"))));
			menage.setAutre_source(depenseAlimentaireDAO.getOneById(cursor.getInt(cursor.getColumnIndex("autre_source"))));
			// One food-consumption DAO resolves every consumption source column written in
			// createNew.
			menage.setCereale_conso_source(consommationAlimentaireDAO.getOneById(cursor.getInt(cursor.getColumnIndex("cereale_conso_source"))));
			menage.setRacine_conso_source(consommationAlimentaireDAO.getOneById(cursor.getInt(cursor.getColumnIndex("racine_conso_source"))));
			menage.setLegumineuse_conso_source(consommationAlimentaireDAO.getOneById(cursor.getInt(cursor.getColumnIndex("legumineuse_conso_source"))));
			menage.setLait_conso_source(consommationAlimentaireDAO.getOneById(cursor.getInt(cursor.getColumnIndex("lait_conso_source"))));
			// viande_conso_source and viandes_conso_source are resolved separately to match their
			// separate columns.
			menage.setViande_conso_source(consommationAlimentaireDAO.getOneById(cursor.getInt(cursor.getColumnIndex("viande_conso_source"))));
			menage.setViandes_conso_source(consommationAlimentaireDAO.getOneById(cursor.getInt(cursor.getColumnIndex("viandes_conso_source"))));
			menage.setFoie_conso_source(consommationAlimentaireDAO.getOneById(cursor.getInt(cursor.getColumnIndex("foie_conso_source"))));
			menage.setPoisson_conso_source(consommationAlimentaireDAO.getOneById(cursor.getInt(cursor.getColumnIndex("poisson_conso_source"))));
			menage.setOeuf_conso_source(consommationAlimentaireDAO.getOneById(cursor.getInt(cursor.getColumnIndex("oeuf_conso_source"))));
			menage.setLegume_conso_source(consommationAlimentaireDAO.getOneById(cursor.getInt(cursor.getColumnIndex("legume_conso_source"))));
			menage.setLegume_orange_conso_source(consommationAlimentaireDAO.getOneById(cursor.getInt(cursor.getColumnIndex("legume_orange_conso_source"))));
			menage.setLegume_verte_conso_source(consommationAlimentaireDAO.getOneById(cursor.getInt(cursor.getColumnIndex("legume_verte_conso_source"))));
			menage.setFruit_conso_source(consommationAlimentaireDAO.getOneById(cursor.getInt(cursor.getColumnIndex("fruit_conso_source"))));
			menage.setFruit_orange_conso_source(consommationAlimentaireDAO.getOneById(cursor.getInt(cursor.getColumnIndex("fruit_orange_conso_source"))));
			menage.setHuile_conso_source(consommationAlimentaireDAO.getOneById(cursor.getInt(cursor.getColumnIndex("huile_conso_source"))));
			menage.setSucre_conso_source(consommationAlimentaireDAO.getOneById(cursor.getInt(cursor.getColumnIndex("sucre_conso_source"))));
			menage.setEpice_conso_source(consommationAlimentaireDAO.getOneById(cursor.getInt(cursor.getColumnIndex("epice_conso_source"))));
		}
		// Closing the lookup DAOs here releases their helpers; their results were already copied
		// into menage inside the loop.
		typeHabitatDAO.close();
		statutOccupationLogementDAO.close();
		materiauMurDAO.close();
		materiauSolDAO.close();
		materiauToitDAO.close();
		typeAisanceDAO.close();
		eclairageDAO.close();
		energieCuisineDAO.close();
		endroitCuisineDAO.close();
		sourceEauDAO.close();
		eauSaineDAO.close();
		evacuationOrdureDAO.close();
		depenseAlimentaireDAO.close();
		consommationAlimentaireDAO.close();
		return menage;
	}


	/**
	 * Get a list of the revenue sources and their related apports for a given menage
	 * @param menage a Menage object
	 */
	public void getSourceRevenue(Menage menage) {
		// Opens its own SourceRevenueDAO to turn each stored source id into an object; it is
		// closed once the cursor has been read.
		SourceRevenueDAO sourceRevenueDAO = new SourceRevenueDAO(context);
		sourceRevenueDAO.open();
		List<Integer> apports = new ArrayList<Integer>();
		List<SourceRevenue> sourceRevenues=new ArrayList<SourceRevenue>();
		// Reads every link row for this household; the id comes from the Menage passed in, so it
		// must already be set.
		String query = "SELECT * FROM Menage_source_revenue WHERE id_menage=?";
		Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(menage.getId())});
		Log.i("CURSOR COUNT", String.valueOf(cursor.getCount()));
		// With no rows, moveToFirst leaves the cursor past the end and the loop body does not run.
		cursor.moveToFirst();
		while (!cursor.isAfterLast()){
			// The apport and the source id are taken from the same row, keeping the two lists in
			// step.
			int apport = cursor.getInt(cursor.getColumnIndex("apport"));
			SourceRevenue sourceRevenue = sourceRevenueDAO.getOneById(cursor.getInt(cursor.getColumnIndex("id_source_revenue")));
			// Both lists grow in the same iteration, so apports.get(i) belongs to
			// sourceRevenues.get(i), the pairing createNew relies on when writing them back.
			apports.add(apport);
			sourceRevenues.add(sourceRevenue);
			cursor.moveToNext();
		}
		cursor.close();
		sourceRevenueDAO.close();
		// The lists are set only when rows were found; with none, the Menage keeps its earlier
		// lists and is not given empty ones.
		if(!apports.isEmpty() && !sourceRevenues.isEmpty()) {
			menage.setApports(apports);
			menage.setSourceRevenues(sourceRevenues);
		}		
	}

	
	
	/**
	 * Get the Benefits, Organizations which granted them, and related amounts for a given Menage
	 * @param menage a Menage object
	 */
	public void getBenefits(Menage menage) {
		// Opens one DAO for benefits and one for organizations; both are closed after the cursor
		// is read.
		BenefitDAO benefitDAO = new BenefitDAO(context);
		OrganizationDAO organizationDAO = new OrganizationDAO(context);
		benefitDAO.open();
		organizationDAO.open();
		List<Integer> amounts = new ArrayList<Integer>();
		List<Benefit> benefits=new ArrayList<Benefit>();
		List<Organization> organizations=new ArrayList<Organization>();
		List<String> dates = new ArrayList<String>();

		// Reads every benefit link for this household's id, in the order the database returns
		// them.
		String query = "SELECT * FROM Menage_benefit_organization_amount WHERE id_menage=?";
		Cursor cursor = database.rawQuery(query, new String[]{String.valueOf(menage.getId())});
		Log.i("CURSOR COUNT", String.valueOf(cursor.getCount()));
		cursor.moveToFirst();
		while (!cursor.isAfterLast()){
			int amount = cursor.getInt(cursor.getColumnIndex("amount"));
			// The date is read as a string, matching how createNew stores it.
			String date = cursor.getString(cursor.getColumnIndex("subscription_date"));
			Benefit benefit = benefitDAO.getOneById(cursor.getInt(cursor.getColumnIndex("benefit")));
			Organization organization = organizationDAO.getOneById(cursor.getInt(cursor.getColumnIndex("organization")));
			// All four lists gain one entry per row, so index i in dates, amounts, benefits and
			// organizations always describes the same link row.
			dates.add(date);
			amounts.add(amount);
			benefits.add(benefit);
			organizations.add(organization);	
			cursor.moveToNext();
		}
		cursor.close();
		benefitDAO.close();
		organizationDAO.close();
		// Only the benefit list is checked, which is enough because the four lists always have the
		// same size; with no rows nothing on the Menage changes.
		if(CollectionUtils.isNotEmpty(benefits)) {
			menage.setDates(dates);
			menage.setAmount(amounts);
			menage.setBenefits(benefits);
			menage.setOrganizations(organizations);
		}
	}
}
