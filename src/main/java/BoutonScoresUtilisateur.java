/*
 * Builds a button that, on each click, reads the given user's scores and best score from the
 * database and shows them in a dialog over the parent window.
 */
import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JOptionPane;

public class BoutonScoresUtilisateur {
    public static JButton creerBouton(JFrame parent, int utilisateurId) {
        JButton bouton = new JButton("Voir mes scores");
        bouton.setBackground(Color.BLACK);
        bouton.setForeground(Color.WHITE);
        // Fixed bounds only take effect when the container has no layout manager.
        bouton.setBounds(300, 20, 160, 30);
        bouton.setFocusable(false); // le clavier reste à la zone de dessin du jeu
        bouton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                // Queried fresh on every click, so newly saved scores appear; with none, the list
                // is empty and best is 0.
                List<Integer> scores = GestionBDD.recupererScoresUtilisateur(utilisateurId);
                int best = GestionBDD.recupererMeilleurScoreUtilisateur(utilisateurId);
                StringBuilder sb = new StringBuilder();
                sb.append("Meilleur score : ").append(best).append("\n\nTous les scores :\n");
                for (Integer s : scores)
                    sb.append(s).append("\n");
                JOptionPane.showMessageDialog(parent, sb.toString(), "Mes Scores", JOptionPane.INFORMATION_MESSAGE);
            }
        });
        return bouton;
    }
}
