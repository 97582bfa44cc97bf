/*
 * Drives a Jeu with no visible window. The timer is built but never started, so each
 * actionPerformed(null) is exactly one tick, and keys are fed straight into keyPressed and
 * keyReleased. Tests place the line's current segment, the two half circles and the bonus or malus
 * objects by hand to force hits and misses. They then check the score, partiePerdue and the score
 * saved in UserScoreBDD.db, which is deleted first so that a lost game's score is the only one
 * stored for that user.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.swing.Timer;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class JeuTest {

    private Jeu jeu;

    @BeforeEach
    void nouvellePartie() throws Exception {
        Files.deleteIfExists(Path.of("UserScoreBDD.db"));
        // 7 is the user whose score is saved when the game is lost, as the first test reads back.
        jeu = new Jeu(7);
        // L'horloge de demarrer, sans la lancer : chaque tick est un appel à actionPerformed
        jeu.horloge = new Timer(40, jeu);
    }

    private void touche(int id, int code) {
        // Time and modifiers are 0 and there is no character, so only the key code varies.
        KeyEvent e = new KeyEvent(jeu.ecran, id, 0, 0, code, KeyEvent.CHAR_UNDEFINED);
        if (id == KeyEvent.KEY_PRESSED)
            jeu.keyPressed(e);
        else
            jeu.keyReleased(e);
    }

    @Test
    void laLigneDansLeCerclePuisHorsDuCercleTermineLaPartie() {
        // This fixes the current segment under the front half circle, so one tick adds 5 to the
        // score.
        jeu.laLigne.SegCourant = new Segment(380, 200, 40, 0);
        jeu.actionPerformed(null);
        assertEquals(5, jeu.score);
        assertFalse(jeu.ecran.partiePerdue);

        // Pushing the front half circle down to y 300 takes it off the line, so the next tick ends
        // the game and saves 5.
        jeu.demiCercleAvant.y = 300;
        jeu.actionPerformed(null);
        assertTrue(jeu.ecran.partiePerdue);
        assertEquals(List.of(5), GestionBDD.recupererScoresUtilisateur(7));
    }

    @Test
    void hautSouleveLesDeuxDemiCerclesEtLesLacherLesFaitRetomber() {
        touche(KeyEvent.KEY_PRESSED, KeyEvent.VK_UP);
        for (int i = 0; i < 5; i++) {
            jeu.demiCercleAvant.Animer();
            jeu.demiCercleArriere.Animer();
        }
        // A smaller y is higher: five steps with UP held lift both halves above 200.
        assertTrue(jeu.demiCercleAvant.y < 200);
        assertTrue(jeu.demiCercleArriere.y < 200);

        touche(KeyEvent.KEY_RELEASED, KeyEvent.VK_UP);
        double y = jeu.demiCercleAvant.y;
        for (int i = 0; i < 20; i++)
            jeu.demiCercleAvant.Animer();
        // After release, twenty steps must increase y, so the circle falls.
        assertTrue(jeu.demiCercleAvant.y > y);
    }

    @Test
    void modeTricheRemetLeCercleSurLaLigne() {
        // SPACE toggles cheat mode: the first press shows the label and the second press hides it.
        touche(KeyEvent.KEY_PRESSED, KeyEvent.VK_SPACE);
        assertTrue(jeu.labTriche.isVisible());

        jeu.laLigne.SegCourant = new Segment(380, 200, 40, 0);
        jeu.demiCercleAvant.y = 300;
        jeu.actionPerformed(null);
        assertFalse(jeu.ecran.partiePerdue);
        // Even with the circle pushed to 300, the tick keeps the game going and snaps both halves
        // back to 200.
        assertEquals(200, jeu.demiCercleAvant.y);
        assertEquals(200, jeu.demiCercleArriere.y);

        touche(KeyEvent.KEY_PRESSED, KeyEvent.VK_SPACE);
        assertFalse(jeu.labTriche.isVisible());
    }

    @Test
    void bonusEtMalusTouchesComptentUneSeuleFois() {
        // The bonus sits on the front half circle and is hit on the first tick, while the malus at
        // (0, 0) is not.
        BonusMalus bonus = new BonusMalus(jeu.demiCercleAvant.x, jeu.demiCercleAvant.y, true);
        BonusMalus malus = new BonusMalus(0, 0, false);
        jeu.listeBonusMalus.add(bonus);
        jeu.listeBonusMalus.add(malus);

        jeu.actionPerformed(null);
        assertEquals(50, jeu.score);

        // Moving the malus onto the circle takes the score from 50 back to 0.
        malus.x = jeu.demiCercleAvant.x;
        malus.y = jeu.demiCercleAvant.y;
        jeu.actionPerformed(null);
        assertEquals(0, jeu.score);

        // A third tick with both objects still overlapping leaves 0, so each object counts only
        // once.
        jeu.actionPerformed(null);
        assertEquals(0, jeu.score);
    }
}
