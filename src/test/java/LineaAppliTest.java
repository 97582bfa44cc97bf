import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.awt.HeadlessException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

class LineaAppliTest {

    @Test
    void lesTablesExistentAvantLaFenetreDeConnexion() throws Exception {
        Files.deleteIfExists(Path.of("UserScoreBDD.db"));
        // Les tests tournent sans écran : la fenêtre échoue, les tables doivent déjà être là
        assertThrows(HeadlessException.class, () -> LineaAppli.main(new String[0]));
        // This account only gets created if main made the tables before the window failed.
        assertNotEquals(-1, GestionBDD.creerCompte("alice", "secret"));
    }
}
