/*
 * Provides static access to a SQLite file holding user accounts and game scores. Every method
 * opens its own connection and closes it with try-with-resources. SQL errors are printed and
 * turned into a neutral result (false, -1, 0 or an empty list) rather than thrown. Passwords are
 * stored as a random Base64 salt and a PBKDF2 hash joined by a colon; account creation writes that
 * form and login recomputes the hash with the stored salt to compare.
 */
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

public class GestionBDD {
    /**
     * A relative SQLite path, so the database file is opened or created in the process's working
     * directory.
     */
    private static final String URL = "jdbc:sqlite:UserScoreBDD.db";

    /**
     * Iteration count fed to PBKDF2; changing it makes every stored hash stop matching, since the
     * count is not saved alongside them.
     */
    private static final int ITERATIONS = 600000;

    private static Connection connecter() throws SQLException {
        return DriverManager.getConnection(URL);
    }

    // Le mot de passe n'est jamais stocké en clair : "sel:empreinte PBKDF2", sel aléatoire par compte
    private static String hacherMotDePasse(String motDePasse, String sel) {
        try {
            // The salt bytes are the UTF-8 encoding of the Base64 salt text, not the decoded
            // random bytes, and checks must do the same to reproduce the 256-bit hash.
            PBEKeySpec spec = new PBEKeySpec(motDePasse.toCharArray(), sel.getBytes(StandardCharsets.UTF_8), ITERATIONS, 256);
            byte[] empreinte = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
            return sel + ":" + Base64.getEncoder().encodeToString(empreinte);
        } catch (GeneralSecurityException e) {
            // Wrapped unchecked, so a missing algorithm propagates out of the callers instead of
            // being caught by their SQLException handlers.
            throw new IllegalStateException(e);
        }
    }

    private static String hacherMotDePasse(String motDePasse) {
        // 16 random bytes become a 24-character Base64 string; Base64 never contains ':', so the
        // first colon in the stored value marks the end of the salt.
        byte[] sel = new byte[16];
        new SecureRandom().nextBytes(sel);
        return hacherMotDePasse(motDePasse, Base64.getEncoder().encodeToString(sel));
    }

    // Une valeur stockée sans sel ne correspond à aucun mot de passe
    private static boolean motDePasseCorrect(String motDePasse, String stocke) {
        int separateur = stocke.indexOf(':');
        // The whole stored string is compared with the recomputed "salt:hash" one, and
        // MessageDigest.isEqual compares every byte rather than stopping at the first difference.
        // No colon, or a colon at index 0, fails before any hashing.
        return separateur > 0 && MessageDigest.isEqual(stocke.getBytes(StandardCharsets.UTF_8),
                hacherMotDePasse(motDePasse, stocke.substring(0, separateur)).getBytes(StandardCharsets.UTF_8));
    }

    public static void creerTableUtilisateurSiAbsente() {
        // IF NOT EXISTS lets this run at every start; UNIQUE on username makes a duplicate insert
        // raise SQLException.
        String sql = "CREATE TABLE IF NOT EXISTS utilisateur (\n" +
                "    id INTEGER PRIMARY KEY AUTOINCREMENT,\n" +
                "    username TEXT NOT NULL UNIQUE,\n" +
                "    password TEXT NOT NULL\n" +
                ");\n";

        try (Connection connection = connecter();
                Statement statement = connection.createStatement()) {
            statement.execute(sql);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static void creerTableScoreSiAbsente() {
        String sql = "CREATE TABLE IF NOT EXISTS score (\n" +
                "    id INTEGER PRIMARY KEY AUTOINCREMENT,\n" +
                "    valeur INTEGER NOT NULL,\n" +
                "    utilisateur_id INTEGER,\n" +
                "    FOREIGN KEY(utilisateur_id) REFERENCES utilisateur(id)\n" +
                ");\n";

        try (Connection connection = connecter();
                Statement statement = connection.createStatement()) {
            statement.execute(sql);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static boolean creerUtilisateur(String nomUtilisateur, String motDePasse) {
        String requete = "INSERT INTO utilisateur(username, password) VALUES(?, ?)";
        try (Connection connection = connecter();
                PreparedStatement statement = connection.prepareStatement(requete)) {
            statement.setString(1, nomUtilisateur);
            statement.setString(2, hacherMotDePasse(motDePasse));
            statement.executeUpdate();
            return true;
        } catch (SQLException e) {
            // Returns false for any SQLException, including a duplicate username rejected by the
            // UNIQUE constraint.
            System.out.println("Utilisateur d\u00c3\u00a9j\u00c3\u00a0 existant !");
            return false;
        }
    }

    public static int verifierConnexion(String nomUtilisateur, String motDePasse) {
        String requete = "SELECT id, password FROM utilisateur WHERE username = ?";
        try (Connection connection = connecter();
                PreparedStatement statement = connection.prepareStatement(requete)) {
            statement.setString(1, nomUtilisateur);
            // Closing the statement also closes this result set, so it needs no try block of its
            // own.
            ResultSet resultat = statement.executeQuery();
            // An unknown name (no row) and a wrong password both fall through to -1, the same
            // value as a database error.
            if (resultat.next() && motDePasseCorrect(motDePasse, resultat.getString("password"))) {
                return resultat.getInt("id");
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return -1;
    }

    public static void ajouterScore(int valeur, int utilisateurId) {
        String sql = "INSERT INTO score(valeur, utilisateur_id) VALUES(?, ?)";
        try (Connection connection = connecter();
                PreparedStatement statement = connection.prepareStatement(sql)) {
            statement.setInt(1, valeur);
            statement.setInt(2, utilisateurId);
            statement.executeUpdate();
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public static List<Integer> recupererScoresUtilisateur(int utilisateurId) {
        List<Integer> scores = new ArrayList<>();
        // Highest score first; an empty list when the user has none or the query fails.
        String sql = "SELECT valeur FROM score WHERE utilisateur_id = ? ORDER BY valeur DESC";
        try (Connection connection = connecter();
                PreparedStatement statement = connection.prepareStatement(sql)) {
            statement.setInt(1, utilisateurId);
            ResultSet resultat = statement.executeQuery();
            while (resultat.next()) {
                scores.add(resultat.getInt("valeur"));
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return scores;
    }

    public static int recupererMeilleurScoreUtilisateur(int utilisateurId) {
        String sql = "SELECT MAX(valeur) as meilleur FROM score WHERE utilisateur_id = ?";
        try (Connection connection = connecter();
                PreparedStatement statement = connection.prepareStatement(sql)) {
            statement.setInt(1, utilisateurId);
            ResultSet resultat = statement.executeQuery();
            if (resultat.next()) {
                // MAX over no rows still yields one row holding NULL, which getInt reads as 0, so
                // a user without scores gets 0.
                return resultat.getInt("meilleur");
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static int recupererMeilleurScoreGlobal() {
        String sql = "SELECT MAX(valeur) as meilleur FROM score";
        try (Connection connection = connecter()) {
            try (Statement statement = connection.createStatement();
                    ResultSet resultat = statement.executeQuery(sql)) {
                if (resultat.next()) {
                    // As for one user, an empty score table gives 0.
                    return resultat.getInt("meilleur");
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static boolean utilisateurExiste(String nomUtilisateur) {
        String requete = "SELECT 1 FROM utilisateur WHERE username = ?";
        try (Connection connection = connecter();
                PreparedStatement statement = connection.prepareStatement(requete)) {
            statement.setString(1, nomUtilisateur);
            // True when at least one matching row exists.
            return statement.executeQuery().next();
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    public static int creerCompte(String nomUtilisateur, String motDePasse) {
        // isBlank also rejects whitespace-only values such as "   ".
        if (nomUtilisateur == null || nomUtilisateur.isBlank()
                || motDePasse == null || motDePasse.isBlank()) {
            return -1;
        }
        // A known duplicate returns -1 before any insert; a duplicate that appears in between is
        // still rejected by the UNIQUE constraint and ends in the catch below.
        if (utilisateurExiste(nomUtilisateur)) {
            return -1;
        }

        String requete = "INSERT INTO utilisateur(username, password) VALUES(?, ?)";
        try (Connection connection = connecter()) {
            try (PreparedStatement statement = connection.prepareStatement(requete,
                    Statement.RETURN_GENERATED_KEYS)) {
                statement.setString(1, nomUtilisateur);
                statement.setString(2, hacherMotDePasse(motDePasse));
                int lignes = statement.executeUpdate();
                if (lignes == 0)
                    return -1;
                // The generated key is the new row's AUTOINCREMENT id, returned as the account id;
                // -1 if none comes back.
                try (ResultSet cles = statement.getGeneratedKeys()) {
                    if (cles.next()) {
                        return cles.getInt(1);
                    }
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return -1;
    }
}
