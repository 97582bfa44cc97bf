/*
 * Checks that constructing NiveauxDataConnect with no Niveaux.db present creates the level data. A
 * second connection then reads levels 1 to 4 back as Niveau objects, and id 5 finds nothing.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;

import org.junit.jupiter.api.Test;

class NiveauxDataConnectTest {

    @Test
    void premierePartieCreeLesQuatreNiveauxUneSeuleFois() throws Exception {
        // Removing the file forces the creation path rather than reuse of an existing base.
        Files.deleteIfExists(Path.of("Niveaux.db"));
        // Comme Jeu.demarrer, puis une seconde connexion sur la base déjà créée
        new NiveauxDataConnect();
        try (Connection connection = NiveauxDataConnect.getConnection()) {
            // Level 2 is checked field by field, and the other levels only by name.
            Niveau niveau = NiveauxDataConnect.recupererNiveau(connection, 2);
            assertEquals(2, niveau.id);
            assertEquals(7, niveau.vitesseLigne);
            assertEquals(100, niveau.nbSegments);
            assertEquals("images/montagnes.jpg", niveau.image);
            assertEquals(2, niveau.multiplicateurScore);
            assertEquals("#808080", niveau.couleurCercle);
            assertEquals("Facile", NiveauxDataConnect.recupererNiveau(connection, 1).nom);
            assertEquals("Difficile", NiveauxDataConnect.recupererNiveau(connection, 3).nom);
            assertEquals("Ultime", NiveauxDataConnect.recupererNiveau(connection, 4).nom);
            // A null for id 5 shows that no level is stored past the fourth.
            assertNull(NiveauxDataConnect.recupererNiveau(connection, 5));
        }
    }
}
