/*
 * Logs a user in from the login form, then opens the questionnaire list and finishes this screen.
 * A click checks the fields, then either runs loginOnline on a worker thread or, without network,
 * matches the stored account through checkUserOffline. An accepted online login saves or updates
 * the account with its token. storeData then writes the villages, address ranges and every lookup
 * list of the reply. lookupWriters opens one DAO per list through opened, and storeData closes
 * them all once the rows are written. utilisateurDAO is opened in onCreate and closed when the
 * list is opened.
 */
package de.valnofen;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import de.valnofen.DAO.ActivitePrinciapleDAO;
import de.valnofen.DAO.AutreActiviteDAO;
import de.valnofen.DAO.BenefitDAO;
import de.valnofen.DAO.BrancheActiviteDAO;
import de.valnofen.DAO.ConsommationAlimentaireDAO;
import de.valnofen.DAO.DepenseAlimentaireDAO;
import de.valnofen.DAO.DocumentIdentiteDAO;
import de.valnofen.DAO.EauSaineDAO;
import de.valnofen.DAO.EclairageDAO;
import de.valnofen.DAO.EndroitCuisineDAO;
import de.valnofen.DAO.EnergieCuisineDAO;
import de.valnofen.DAO.EthnieDAO;
import de.valnofen.DAO.EvacuationOrdureDAO;
import de.valnofen.DAO.HandicapDAO;
import de.valnofen.DAO.LangueDAO;
import de.valnofen.DAO.MaladieDAO;
import de.valnofen.DAO.MateriauMurDAO;
import de.valnofen.DAO.MateriauSolDAO;
import de.valnofen.DAO.MateriauToitDAO;
import de.valnofen.DAO.NationaliteDAO;
import de.valnofen.DAO.NiveauInstructionDAO;
import de.valnofen.DAO.OrganizationDAO;
import de.valnofen.DAO.ParentVieDAO;
import de.valnofen.DAO.ParenteDAO;
import de.valnofen.DAO.PlageDAO;
import de.valnofen.DAO.RaisonNonFrequentationEcoleDAO;
import de.valnofen.DAO.ReferentialDAO;
import de.valnofen.DAO.SituationActiviteDAO;
import de.valnofen.DAO.SituationMatrimonialeDAO;
import de.valnofen.DAO.SituationOccupationDAO;
import de.valnofen.DAO.SourceEauDAO;
import de.valnofen.DAO.SourceRevenueDAO;
import de.valnofen.DAO.StatutOccupationLogementDAO;
import de.valnofen.DAO.StatutResidenceDAO;
import de.valnofen.DAO.TypeAisanceDAO;
import de.valnofen.DAO.TypeHabitatDAO;
import de.valnofen.DAO.UtilisateurDAO;
import de.valnofen.DAO.VillageDAO;
import de.valnofen.entity.Plage;
import de.valnofen.entity.Utilisateur;
import de.valnofen.entity.Village;
import de.valnofen.helper.ConfigurationHelper;
import de.valnofen.helper.RestHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Logs the interviewer in: online against the survey server (URL_LOGIN), which also sends the
 * villages, address ranges and lookup lists to store, or offline against an account stored on
 * the device.
 */
public class LoginActivity extends RsuCompactActivity {

    /** Stores one lookup row; each DAO keeps its own parameter order behind it. */
    private interface LookupWriter {
        /**
         * Argument order follows the reply's row: id, then label, then code. The adapters in
         * lookupWriters reorder them where a DAO takes another order.
         */
        long createNew(int id, String label, String code);
    }

    private EditText usernameText;
    private EditText passwordText;
    private UtilisateurDAO utilisateurDAO;
    /**
     * Every DAO opened by opened is added here, so storeData can close it after writing the lookup
     * rows.
     */
    private final List<ReferentialDAO<?>> lookupDAOs = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        usernameText = (EditText) findViewById(R.id.edit_username);
        passwordText = (EditText) findViewById(R.id.edit_password);
        // Opened here for both login paths and closed only in openQuestionnaireList, just before
        // this screen finishes.
        utilisateurDAO = new UtilisateurDAO(this);
        utilisateurDAO.open();

        findViewById(R.id.btn_login).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the username is trimmed. The password is kept as typed, so a password of
                // spaces passes the empty check, while a blank username does not.
                final String username = usernameText.getText().toString().trim();
                final String password = passwordText.getText().toString();
                if (StringUtils.isBlank(username) || StringUtils.isEmpty(password)) {
                    Toast.makeText(LoginActivity.this, "Merci de saisir l'identifiant et le mot de passe.", Toast.LENGTH_LONG).show();
                } else if (isNetworkAvailable()) {
                    // The request and the database writes run off the UI thread. loginOnline posts
                    // its toast back with runOnUiThread, since a toast is shown from the UI
                    // thread.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            loginOnline(username, password);
                        }
                    }).start();
                } else if (utilisateurDAO.checkUserOffline(username, password) != null) {
                    // Offline, a stored account that matches both fields is enough to go on, and
                    // no token is refreshed.
                    openQuestionnaireList();
                } else {
                    Toast.makeText(LoginActivity.this, "Identifiant ou mot de passe incorrect.", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    private void loginOnline(String username, String password) {
        String message;
        try {
            JSONObject credentials = new JSONObject();
            credentials.put("username", username);
            credentials.put("password", password);
            // A reply that is not a JSON object raises JSONException and ends in the
            // unreadable-reply toast.
            JSONObject reply = new JSONObject(RestHelper.post(ConfigurationHelper.URL_LOGIN, credentials.toString()));
            // Only a reply carrying token counts as accepted. Any other object shows its message
            // text, or the default refusal when it has none.
            if (reply.has("token")) {
                int enqueteurId = reply.getInt("enqueteur_id");
                // An existing account keeps its stored password and only gets the new token and
                // interviewer id. An unknown one is created with the typed password.
                if (utilisateurDAO.checkUser(username)) {
                    utilisateurDAO.updateToken(reply.getString("token"), username, enqueteurId, 1);
                } else {
                    utilisateurDAO.createUser(username, password, enqueteurId, reply.getString("token"), 1);
                }
                // getConnectedUser supplies the id given to each stored address range, so the
                // account must be saved before this call.
                storeData(reply, utilisateurDAO.getConnectedUser());
                openQuestionnaireList();
                return;
            }
            message = reply.optString("message", "Connexion refusée.");
        } catch (JSONException e) {
            // A JSONException from storeData also lands here, after the account has already been
            // saved.
            message = "Réponse du serveur illisible.";
        }
        // message is assigned on more than one path, so a final copy is needed for the Runnable to
        // capture it.
        final String shown = message;
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(LoginActivity.this, shown, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Stores the villages with the user's address ranges that the device does not hold yet, and
     * every lookup list of the reply.
     */
    private void storeData(JSONObject reply, Utilisateur utilisateur) throws JSONException {
        VillageDAO villageDAO = new VillageDAO(this);
        villageDAO.open();
        PlageDAO plageDAO = new PlageDAO(this);
        plageDAO.open();
        // getJSONArray and the getters below throw JSONException when a key is missing, which
        // stops the storing there.
        JSONArray villages = reply.getJSONArray("villages");
        for (int i = 0; i < villages.length(); i++) {
            JSONObject json = villages.getJSONObject(i);
            Village village = new Village();
            village.setId(json.getLong("id"));
            village.setCode(json.getLong("code"));
            village.setIdRegion(json.getInt("id_region"));
            village.setIdCercle(json.getInt("id_cercle"));
            village.setIdCommune(json.getInt("id_commune"));
            village.setVillage(json.getString("village"));
            village.setRegion(json.getString("region"));
            village.setCercle(json.getString("cercle"));
            village.setCommune(json.getString("commune"));
            villageDAO.createNew(village);
            JSONArray adresses = json.getJSONArray("plages");
            for (int j = 0; j < adresses.length(); j++) {
                Plage plage = new Plage();
                plage.setIdVillage(village.getId());
                plage.setAdresse(adresses.getInt(j));
                // Each range starts unused and belongs to the connected account. exists skips
                // ranges already stored, so logging in again adds only new ones.
                plage.setUsed(0);
                plage.setIdUser(utilisateur.getId());
                if (!plageDAO.exists(plage)) {
                    plageDAO.createNew(plage);
                }
            }
        }

        // referentiels itself is required, but each list inside it is optional. optJSONArray gives
        // null for a missing key, and the loop then writes nothing for that list.
        JSONObject lists = reply.getJSONObject("referentiels");
        // Calling lookupWriters opens all the lookup DAOs at once. The loop below over lookupDAOs
        // closes them.
        for (Map.Entry<String, LookupWriter> entry : lookupWriters().entrySet()) {
            JSONArray rows = lists.optJSONArray(entry.getKey());
            for (int i = 0; rows != null && i < rows.length(); i++) {
                JSONObject row = rows.getJSONObject(i);
                // Each row needs id, label and code. For example, {id: 2, label: "A", code: "B"}
                // becomes createNew(2, "A", "B"), or createNew(2, "B", "A") for the six lists
                // registered last.
                entry.getValue().createNew(row.getInt("id"), row.getString("label"), row.getString("code"));
            }
        }
        for (ReferentialDAO<?> dao : lookupDAOs) {
            dao.close();
        }
        villageDAO.close();
        plageDAO.close();
    }

    /** The lookup lists by the name of their table, which is also their key in the reply. */
    private Map<String, LookupWriter> lookupWriters() {
        // A LinkedHashMap keeps the lists in the order below, so they are written in that order.
        Map<String, LookupWriter> writers = new LinkedHashMap<>();
        // Each method reference is bound to the DAO instance that opened returns, so the writer
        // keeps using that open DAO.
        writers.put("ActivitePrincipale", opened(new ActivitePrinciapleDAO(this))::createNew);
        writers.put("AutreActivite", opened(new AutreActiviteDAO(this))::createNew);
        writers.put("Benefit", opened(new BenefitDAO(this))::createNew);
        writers.put("BrancheActivite", opened(new BrancheActiviteDAO(this))::createNew);
        writers.put("ConsommationAlimentaire", opened(new ConsommationAlimentaireDAO(this))::createNew);
        writers.put("DepenseAlimentaire", opened(new DepenseAlimentaireDAO(this))::createNew);
        writers.put("DocumentIdentite", opened(new DocumentIdentiteDAO(this))::createNew);
        writers.put("EauSaine", opened(new EauSaineDAO(this))::createNew);
        writers.put("Eclairage", opened(new EclairageDAO(this))::createNew);
        writers.put("EndroitCuisine", opened(new EndroitCuisineDAO(this))::createNew);
        writers.put("EnergieCuisine", opened(new EnergieCuisineDAO(this))::createNew);
        writers.put("Ethnie", opened(new EthnieDAO(this))::createNew);
        writers.put("EvacuationOrdure", opened(new EvacuationOrdureDAO(this))::createNew);
        writers.put("Handicap", opened(new HandicapDAO(this))::createNew);
        writers.put("Langue", opened(new LangueDAO(this))::createNew);
        writers.put("Maladie", opened(new MaladieDAO(this))::createNew);
        writers.put("MateriauMur", opened(new MateriauMurDAO(this))::createNew);
        writers.put("MateriauSol", opened(new MateriauSolDAO(this))::createNew);
        writers.put("MateriauToit", opened(new MateriauToitDAO(this))::createNew);
        writers.put("Nationalite", opened(new NationaliteDAO(this))::createNew);
        writers.put("NiveauInstruction", opened(new NiveauInstructionDAO(this))::createNew);
        writers.put("Organization", opened(new OrganizationDAO(this))::createNew);
        writers.put("ParentVie", opened(new ParentVieDAO(this))::createNew);
        writers.put("Parente", opened(new ParenteDAO(this))::createNew);
        writers.put("RaisonNonFrequentationEcole", opened(new RaisonNonFrequentationEcoleDAO(this))::createNew);
        writers.put("SituationActivite", opened(new SituationActiviteDAO(this))::createNew);
        writers.put("SituationMatrimoniale", opened(new SituationMatrimonialeDAO(this))::createNew);
        writers.put("SituationOccupation", opened(new SituationOccupationDAO(this))::createNew);
        // These six take the code before the label.
        final SourceEauDAO sourceEau = opened(new SourceEauDAO(this));
        // The lambda swaps label and code back into the order this DAO takes.
        writers.put("SourceEau", (id, label, code) -> sourceEau.createNew(id, code, label));
        final SourceRevenueDAO sourceRevenue = opened(new SourceRevenueDAO(this));
        writers.put("SourceRevenue", (id, label, code) -> sourceRevenue.createNew(id, code, label));
        final StatutOccupationLogementDAO statutOccupationLogement = opened(new StatutOccupationLogementDAO(this));
        writers.put("StatutOccupationLogement", (id, label, code) -> statutOccupationLogement.createNew(id, code, label));
        final StatutResidenceDAO statutResidence = opened(new StatutResidenceDAO(this));
        writers.put("StatutResidence", (id, label, code) -> statutResidence.createNew(id, code, label));
        final TypeAisanceDAO typeAisance = opened(new TypeAisanceDAO(this));
        writers.put("TypeAisance", (id, label, code) -> typeAisance.createNew(id, code, label));
        final TypeHabitatDAO typeHabitat = opened(new TypeHabitatDAO(this));
        writers.put("TypeHabitat", (id, label, code) -> typeHabitat.createNew(id, code, label));
        return writers;
    }

    /**
     * Returning T keeps the concrete DAO type, so the method references and lambdas in
     * lookupWriters resolve createNew on the subclass with its own parameter order.
     */
    private <T extends ReferentialDAO<?>> T opened(T dao) {
        dao.open();
        lookupDAOs.add(dao);
        return dao;
    }

    private void openQuestionnaireList() {
        // utilisateurDAO is closed before leaving. finish takes the login screen off the back
        // stack, so the back key does not return to it.
        utilisateurDAO.close();
        startActivity(new Intent(this, ListeQuestionnairesActivity.class));
        finish();
    }
}
