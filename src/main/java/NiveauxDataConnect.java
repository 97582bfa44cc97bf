/*
 * Opens JDBC connections to the SQLite file Niveaux.db and maps rows of its niveau table to Niveau
 * objects. Each getConnection call first asks bddInit.init whether the file already existed. When
 * it did not and the static tablesCreees flag is still false, it creates the table and inserts
 * four fixed levels before handing the connection back. The constructor only checks that a
 * connection can be opened, and recupererNiveau reads one level by id from a connection the caller
 * obtained through getConnection.
 */
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class NiveauxDataConnect {
    private static final String url = "jdbc:sqlite:Niveaux.db";
    /**
     * Static, so it is shared by all instances and lasts for the whole run; once true, later
     * getConnection calls no longer create or fill the table even if bddInit.init reports no
     * existing file.
     */
    private static boolean tablesCreees = false; // Variable pour suivre la création initiale de la table

    /**
     * Opens a connection only to test it and closes it at once; a null from getConnection, which
     * is how that method reports any failure, becomes an SQLException.
     */
    public NiveauxDataConnect() throws ClassNotFoundException, SQLException {
        Connection connection = NiveauxDataConnect.getConnection();
        if (connection != null) {
            connection.close();
            System.out.println("Connexion Ã  la base de donnÃ©es rÃ©ussie !");
        } else {
            System.out.println("Connexion Ã©chouÃ©e !");
            throw new SQLException("Connexion impossible : " + url);
        }
    }

    /**
     * The returned connection belongs to the caller, who must close it; any exception while
     * connecting or seeding the table is printed and turned into a null return.
     */
    public static Connection getConnection() {
    	boolean existeDeja = bddInit.init();
        try {
            // Connexion à la base de données
            Connection connection = DriverManager.getConnection(url);
            System.out.println("Connexion Ã  la base de donnÃ©es rÃ©ussie !");
            if (!existeDeja && !tablesCreees) {
                CreerTableNiveaux(connection);
                tablesCreees = true;
                insererNiveau(connection);
            }
        
            return connection;
            

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    private static void CreerTableNiveaux(Connection connection) {
        
        String sql = "CREATE TABLE IF NOT EXISTS niveau("
                + " id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + " nom TEXT NOT NULL,"
                + " vitesse_ligne INTEGER NOT NULL,"
                + " nb_segments INTEGER NOT NULL,"
                + " image TEXT NOT NULL,"
                + " multiplicateur_score INTEGER,"
                + " couleur_cercle TEXT NOT NULL"
                + " );";

        try (Statement statement = connection.createStatement()) {
            statement.execute(sql);
            statement.close();
        } catch (SQLException e) {
            System.err.println("Erreur lors de la crÃ©ation de la table Niveaux : " + e.getMessage());
            System.out.println("Connexion Ã©chouÃ©e !");
            e.printStackTrace();
        }
    }

    /**
     * Each INSERT runs as its own statement, so if one fails the rows already inserted stay; on a
     * freshly created table the AUTOINCREMENT ids follow the order written, so id 1 is 'Facile'
     * and id 4 is 'Ultime'.
     */
    public static void insererNiveau(Connection connection) {
        
    	String sql1 = "INSERT INTO niveau(nom, vitesse_ligne, nb_segments, image, multiplicateur_score, couleur_cercle) VALUES('Facile', 5, 50, 'images/ciel.jpeg', 1, '#0000FF');";
    	String sql2 = "INSERT INTO niveau(nom, vitesse_ligne, nb_segments, image, multiplicateur_score, couleur_cercle) VALUES('IntermÃ©diaire', 7, 100, 'images/montagnes.jpg', 2, '#808080');";
    	String sql3 = "INSERT INTO niveau(nom, vitesse_ligne, nb_segments, image, multiplicateur_score, couleur_cercle) VALUES('Difficile', 9, 100, 'images/volcan.jpg', 3, '#8B4513');";
    	String sql4 = "INSERT INTO niveau(nom, vitesse_ligne, nb_segments, image, multiplicateur_score, couleur_cercle) VALUES('Ultime', 10, 150, 'images/espace.jpg', 4, '#9400D3');";
    	

        try (Statement statement = connection.createStatement()) {
            statement.execute(sql1);
            statement.execute(sql2);
            statement.execute(sql3);
            statement.execute(sql4);
            tablesCreees = true;

            statement.close();
        } catch (SQLException e) {
            System.err.println("Erreur lors de l'insertion des niveaux : " + e.getMessage());
        }
    };

    /**
     * Returns null when no row has this id or the query fails; a SQL NULL multiplicateur_score
     * comes back as 0 from getInt.
     */
    public static Niveau recupererNiveau(Connection connection, int id) {
        Niveau niveau = null;
        String sql = "SELECT * FROM niveau WHERE id = ?;";

        try (PreparedStatement statement = connection.prepareStatement(sql)) {
            statement.setInt(1, id);
            try (ResultSet resultSet = statement.executeQuery()) {
                while (resultSet.next()) {
                    int idNiveau = resultSet.getInt("id");
                    String nom = resultSet.getString("nom");
                    int vitLigne = resultSet.getInt("vitesse_ligne");
                    int nbSegments = resultSet.getInt("nb_segments");
                    String image = resultSet.getString("image");
                    int multiplicateur_score = resultSet.getInt("multiplicateur_score");
                    String couleurCercle = resultSet.getString("couleur_cercle");
                    
                    niveau = new Niveau(idNiveau, nom, vitLigne, nbSegments, image, multiplicateur_score, couleurCercle);
                }
            }
        } catch (SQLException e) {
            System.err.println("Erreur lors de la rÃ©cupÃ©ration des niveaux : " + e.getMessage());
        }

        return niveau;
    }
}
