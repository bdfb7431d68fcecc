package de.valnofen;

import android.content.Context;
import android.os.Looper;

import de.valnofen.DAO.PlageDAO;
import de.valnofen.DAO.UtilisateurDAO;
import de.valnofen.DAO.VillageDAO;
import de.valnofen.entity.Plage;
import de.valnofen.entity.Village;

import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Data that the tests put in the app's database, and waiting for the app's worker threads. */
public final class TestData {

    private TestData() {
    }

    /** A connected interviewer; returns its local id. */
    public static int connectedUser(Context context) {
        UtilisateurDAO dao = new UtilisateurDAO(context);
        dao.open();
        return (int) dao.createUser("agent", "secret", 7, "token-1", 1);
    }

    /** Village 1 (code 1101001, commune KYS) with free address ranges 1..count for the user. */
    public static void villageWithRanges(Context context, int idUser, int count) {
        VillageDAO villageDAO = new VillageDAO(context);
        villageDAO.open();
        Village village = new Village();
        village.setId(1);
        village.setCode(1101001);
        village.setVillage("Kayes N'di");
        village.setCommune("Kayes");
        village.setCercle("Kayes");
        village.setRegion("Kayes");
        villageDAO.createNew(village);
        PlageDAO plageDAO = new PlageDAO(context);
        plageDAO.open();
        for (int i = 1; i <= count; i++) {
            Plage plage = new Plage();
            plage.setIdVillage(1);
            plage.setAdresse(i);
            plage.setIdUser(idUser);
            plageDAO.createNew(plage);
        }
    }

    /** Runs the main looper until the condition holds, while the app's threads work. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
