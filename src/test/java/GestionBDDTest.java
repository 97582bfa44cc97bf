/*
 * Tests GestionBDD's account and score calls against the SQLite file UserScoreBDD.db in the
 * working directory. Before each test, the file is deleted and then the user table and the score
 * table are recreated, so no accounts or scores carry over between tests. Most checks go through
 * GestionBDD itself, with -1 standing for a refused account or login. One test opens its own JDBC
 * connection to the same file to inspect the raw stored password column.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class GestionBDDTest {

    @BeforeEach
    void nouvelleBase() throws Exception {
        // Without this delete, accounts from an earlier test would remain, and
        // creerCompte("alice", ...) would return -1 as a duplicate.
        Files.deleteIfExists(Path.of("UserScoreBDD.db"));
        GestionBDD.creerTableUtilisateurSiAbsente();
        GestionBDD.creerTableScoreSiAbsente();
    }

    @Test
    void creerCompteRetrouveParLaConnexionEtRefuseUnNomPrisOuUnMotDePasseVide() {
        // The id returned on creation must be the same id that a successful login returns.
        int id = GestionBDD.creerCompte("alice", "secret");
        assertNotEquals(-1, id);
        assertEquals(id, GestionBDD.verifierConnexion("alice", "secret"));
        // A name already taken is refused even with a different password.
        assertEquals(-1, GestionBDD.creerCompte("alice", "autre"));
        // A password of a single space counts as empty.
        assertEquals(-1, GestionBDD.creerCompte("bob", " "));
    }

    @Test
    void leMotDePasseNestPasStockeEnClairEtChaqueCompteASonSel() throws Exception {
        GestionBDD.creerCompte("alice", "secret");
        GestionBDD.creerCompte("bob", "secret");
        List<String> stockes = new ArrayList<>();
        // This reads the column directly, bypassing GestionBDD, to see exactly what was written.
        try (Connection connection = DriverManager.getConnection("jdbc:sqlite:UserScoreBDD.db");
                ResultSet resultat = connection.createStatement().executeQuery("SELECT password FROM utilisateur")) {
            while (resultat.next()) {
                stockes.add(resultat.getString("password"));
            }
        }
        assertEquals(2, stockes.size());
        // The stored value must not contain the plain password.
        assertFalse(stockes.get(0).contains("secret"));
        // Two accounts with the same password "secret" must store different values, which requires
        // a per-account salt. The next check confirms that the salted value still verifies.
        assertNotEquals(stockes.get(0), stockes.get(1));
        assertNotEquals(-1, GestionBDD.verifierConnexion("bob", "secret"));
    }

    @Test
    void connexionAccepteLeBonMotDePasseEtRefuseUnMauvais() {
        int id = GestionBDD.creerCompte("alice", "secret");
        assertEquals(id, GestionBDD.verifierConnexion("alice", "secret"));
        // A wrong password gives -1 rather than an exception.
        assertEquals(-1, GestionBDD.verifierConnexion("alice", "faux"));
    }

    @Test
    void mesScoresDuPlusHautAuPlusBasAvecLeMeilleur() {
        int id = GestionBDD.creerCompte("alice", "secret");
        int autre = GestionBDD.creerCompte("bob", "secret");
        // The scores are inserted out of order (10, 30, 20), so the descending list must come from
        // the query, and bob's 99 must not appear in alice's list or best score.
        GestionBDD.ajouterScore(10, id);
        GestionBDD.ajouterScore(30, id);
        GestionBDD.ajouterScore(20, id);
        GestionBDD.ajouterScore(99, autre);
        assertEquals(List.of(30, 20, 10), GestionBDD.recupererScoresUtilisateur(id));
        assertEquals(30, GestionBDD.recupererMeilleurScoreUtilisateur(id));
        // Le bouton ne prend pas le clavier : UP et SPACE restent au jeu après la boîte de dialogue
        assertFalse(BoutonScoresUtilisateur.creerBouton(null, id).isFocusable());
    }

    @Test
    void appelsOffertsAuxAutresCodes() {
        // The id returned by creerCompte is used directly as the owner of the score.
        GestionBDD.ajouterScore(40, GestionBDD.creerCompte("alice", "secret"));
        GestionBDD.ajouterScore(70, GestionBDD.creerCompte("bob", "secret"));
        // A name made only of a space is refused like an empty password.
        assertEquals(-1, GestionBDD.creerCompte(" ", "secret"));
        assertTrue(GestionBDD.utilisateurExiste("alice"));
        assertFalse(GestionBDD.utilisateurExiste("carol"));
        // The global best spans all users: bob's 70 beats alice's 40.
        assertEquals(70, GestionBDD.recupererMeilleurScoreGlobal());
    }
}
